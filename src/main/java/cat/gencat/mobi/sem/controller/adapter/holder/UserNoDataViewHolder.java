/*
 * Row holder for a user entry with no data: it inflates the no-data user layout and reuses the
 * parent's view lookup, but decorate leaves every view as inflated, so the layout's own content is
 * what shows.
 */
package cat.gencat.mobi.sem.controller.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.model.StaticLink;

public class UserNoDataViewHolder extends StaticViewHolder {

    public static UserNoDataViewHolder createHolder(ViewGroup parent, int viewType){
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_no_data, parent, false);
        return new UserNoDataViewHolder(v);
    }

    public UserNoDataViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void decorate(StaticLink staticLink, boolean showIconSocialShare) {
        // Do Nothing
    }

}
