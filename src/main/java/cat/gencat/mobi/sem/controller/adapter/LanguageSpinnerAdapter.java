/*
 * Lists every ApplicationLanguage constant in a spinner: position i maps to values()[i] and its id
 * to the same ordinal. Views come from a private helper that reuses a recycled view and its tagged
 * holder when one is given, and the holder sets the language's localized text. Only getView is
 * overridden, so the drop-down uses BaseAdapter's default, which delegates to getView.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.BaseActionBarActivity;
import cat.gencat.mobi.sem.model.ApplicationLanguage;

public class LanguageSpinnerAdapter extends BaseAdapter {

    private BaseActionBarActivity _ctx;
    public LanguageSpinnerAdapter(BaseActionBarActivity ctx) {
        _ctx = ctx;
    }

    @Override
    public int getCount() {
        return ApplicationLanguage.values().length;
    }

    @Override
    public ApplicationLanguage getItem(int position) {
        return ApplicationLanguage.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, R.layout.adapter_language_spinner);
    }

    /**
     * Shared by the view paths; the layout id is a parameter so another layout can reuse the same
     * holder logic.
     */
    private View getView(int position, View convertView, int layoutID) {
        LanguageHolder holder;
        // A recycled view already carries its holder in the tag, so it is inflated and tagged only
        // once.
        if (convertView == null) {
            convertView = _ctx.getLayoutInflater().inflate(layoutID, null);
            holder = new LanguageHolder(convertView);
            convertView.setTag(holder);
        } else{
            holder = (LanguageHolder) convertView.getTag();
        }
        holder.decorate(_ctx, getItem(position));
        return convertView;
    }

    /**
     * Language views holder.
     */
    private static class LanguageHolder {

        TextView _tvLanguage;

        public LanguageHolder(View root){
            _tvLanguage = (TextView) root.findViewById(R.id.tv_language);
        }

        public void decorate(BaseActionBarActivity ctx, ApplicationLanguage language){
            // getText returns the resource as a CharSequence, so any styling in the string
            // resource is kept.
            _tvLanguage.setText(ctx.getText(language.getTextResId()));
        }
    }
}
