/*
 * Shows every Gender constant in a spinner in declaration order, so position, item and id all
 * follow the enum ordinal. The closed view and the drop-down both go through one private builder
 * and differ only in layout. A holder sets the localized label and a text colour: NONE is drawn in
 * gray and the other values in the base foreground colour.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.BaseActionBarActivity;
import cat.gencat.mobi.sem.model.Gender;

public class GenderSpinnerAdapter extends BaseAdapter {

    private BaseActionBarActivity _ctx;

    public GenderSpinnerAdapter(BaseActionBarActivity ctx) {
        _ctx = ctx;
    }
    @Override
    public int getCount() {
        return Gender.values().length;
    }

    @Override
    public Gender getItem(int position) {
        return Gender.values()[position];
    }

    @Override
    public long getItemId(int position) {
        // getItem indexes values() by position, so the id always equals the position.
        return getItem(position).ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, R.layout.adapter_gender_spinner);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, R.layout.adapter_gender_spinner_dropdown);
    }

    private View getView(int position, View convertView, int layoutID) {
        // A new view is inflated on every call with no parent and convertView is not reused, so
        // the tag set below is never read back by this adapter.
        View view = _ctx.getLayoutInflater().inflate(layoutID, null);

        GenderHolder holder = new GenderHolder(view);
        view.setTag(holder);
        holder.decorate(_ctx, getItem(position));

        return view;
    }

    /**
     * Gender views holder.
     */
    private static class GenderHolder {

        TextView _tvGender;

        public GenderHolder(View root){
            _tvGender = (TextView) root.findViewById(R.id.tv_gender);
        }

        public void decorate(BaseActionBarActivity ctx, Gender gender){
            Resources res = ctx.getResources();
            _tvGender.setText(res.getString(gender.getTextResId()));
            // E.g. NONE gets txt_gray, and any other constant gets base_fg, so a recycled TextView
            // never keeps the wrong colour.
            if (gender == Gender.NONE){
                _tvGender.setTextColor(ContextCompat.getColor(ctx, R.color.txt_gray));
            } else{
                _tvGender.setTextColor(ContextCompat.getColor(ctx, R.color.base_fg));
            }
        }
    }
}
