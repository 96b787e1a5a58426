/*
 * Row holder for a static link. createHolder inflates the external-access item layout, and the
 * constructor caches its title, main image and small icon views. decorate sets the small icon and
 * the title, then hands the main image to genericData so that subclasses can reuse that single
 * step.
 */
package cat.gencat.mobi.sem.controller.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.model.StaticLink;

public class StaticViewHolder extends RecyclerView.ViewHolder{

    private TextView title;
    private ImageView ivImage;
    private ImageView ivSmallImage;

    /**
     * viewType does not change which layout is inflated; passing false leaves attaching the row to
     * RecyclerView.
     */
    public static StaticViewHolder createHolder(ViewGroup parent, int viewType){
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_external_access, parent, false);
        return new StaticViewHolder(v);
    }

    public StaticViewHolder(View itemView) {
        super(itemView);
        title= (TextView) itemView.findViewById(R.id.tv_title);
        ivImage=(ImageView) itemView.findViewById(R.id.iv_image);
        ivSmallImage=(ImageView) itemView.findViewById(R.id.item_small_icon);
    }

    public void decorate(StaticLink staticLink, boolean showIconSocialShare) {
        getIvSmallImage().setImageResource(R.drawable.icon_go);
        title.setText(staticLink.getTitle());
        genericData(staticLink, showIconSocialShare);
    }

    /**
     * Sets only the main image from the link's drawable resource id; the flag does not change what
     * is shown.
     */
    public void genericData(StaticLink staticLink, boolean showIconSocialShare) {
        ivImage.setImageResource(staticLink.getResourceImage());
    }

    public ImageView getIvSmallImage() {
        return ivSmallImage;
    }

}
