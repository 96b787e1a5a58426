/*
 * Lists the application languages in a title-less dialog and hands the tapped one to an optional
 * listener before closing. The layout and adapter are set up in the constructor, so the list is
 * ready as soon as the dialog exists.
 */
package cat.gencat.mobi.sem.controller.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.BaseActionBarActivity;
import cat.gencat.mobi.sem.controller.adapter.LanguageSpinnerAdapter;
import cat.gencat.mobi.sem.model.ApplicationLanguage;

public class SelectLanguageDialog extends Dialog implements AdapterView.OnItemClickListener {

    private LanguageSpinnerAdapter _adapter;
    private OnLanguageSetListener _listener;
    private ListView _lvLanguages;
    private BaseActionBarActivity _ctx;

    public interface OnLanguageSetListener {
        void onLanguageSet(ApplicationLanguage language);
    }

    public SelectLanguageDialog(BaseActionBarActivity ctx, OnLanguageSetListener listener) {
        super(ctx);
        // Requested before setContentView, as the window requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_select_language);
        _ctx = ctx;
        this._listener = listener;
        initialize();
    }

    private void initialize() {
        _lvLanguages = (ListView) findViewById(R.id.lv_languages);
        _adapter = new LanguageSpinnerAdapter(_ctx);
        _lvLanguages.setAdapter(_adapter);
        _lvLanguages.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null listener is allowed; the tap then only closes the dialog.
        if (_listener != null) {
            // The language passed on is the adapter's item at the tapped position.
            _listener.onLanguageSet(_adapter.getItem(position));
        }
        dismiss();
    }
}
