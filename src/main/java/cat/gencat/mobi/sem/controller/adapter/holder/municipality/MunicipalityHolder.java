/*
 * Row holder for a municipality with a checkbox: decorate copies the location's name and checked
 * flag into the views, while setCheckBox and isChecked let the caller toggle and read the box.
 */
package cat.gencat.mobi.sem.controller.adapter.holder.municipality;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.model.CatalunyaLocation;

public class MunicipalityHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private CheckBox checkBox;

    public static MunicipalityHolder createHolder(ViewGroup parent, int viewType){
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_municipality, parent, false);
        return new MunicipalityHolder(v);
    }


    public MunicipalityHolder(final View itemView) {
        super(itemView);
        title= (TextView) itemView.findViewById(R.id.item_municipality_tv);
        checkBox = (CheckBox) itemView.findViewById(R.id.item_municipality_cb);
    }

    /**
     * The checkbox is reset from the model on every bind, so a recycled row does not show the
     * previous item's state.
     */
    public void decorate(CatalunyaLocation location, final boolean showIconSocialShare) {
        checkBox.setChecked(location.isChecked());
        title.setText(location.getName());
    }


    /**
     * Flips only the view's state; the CatalunyaLocation given to decorate is not changed here, so
     * the caller has to keep the model in step.
     */
    public void setCheckBox() {
        checkBox.setChecked(!checkBox.isChecked());
    }

    public boolean isChecked(){
        return checkBox.isChecked();
    }

}
