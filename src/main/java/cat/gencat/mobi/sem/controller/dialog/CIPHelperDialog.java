/*
 * Shows a title-less help dialog whose text comes from an HTML-formatted string resource, and
 * closes when its OK button is clicked.
 */
package cat.gencat.mobi.sem.controller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;

public class CIPHelperDialog extends Dialog implements View.OnClickListener {

    //region ATTRIBUTES
    private TextView _tvText;
    //endregion

    //region CONSTRUCTOR

    public CIPHelperDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView; once content is added the
        // window rejects the request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_cip_help);
        this.initialize();
    }
    //endregion

    //region PRIVATE METHODS

    private void initialize() {
        findViewById(R.id.btn_ok).setOnClickListener(this);
        _tvText = (TextView) findViewById(R.id.tv_cip_help_text);
        // The resource is parsed with Html.fromHtml so its markup shows as styled text rather than
        // raw tags.
        _tvText.setText(Html.fromHtml(getContext().getString(R.string.vc_ajudaCIP_text)));
    }
    //endregion

    //region VIEW HANDLERS
    @Override
    public void onClick(View v) {
        this.dismiss();
    }
    //endregion
}
