/*
 * Row holder for a YouTube video: it shows the thumbnail, the title and a formatted publish date,
 * and shades alternate rows in two colours. decorate reads the video's snippet on each bind. It
 * loads the standard thumbnail through the shared Universal Image Loader instance, or falls back
 * to a local drawable. The small icon is returned by getShareIcon for the caller.
 */
package cat.gencat.mobi.sem.controller.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.utils.DateUtils;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.youtubeobject.ItemVideoYoutube;

import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView pubDate;
    private ImageView ivImage;
    private ImageView ivSmallImage;
    private LinearLayout itemContent;

    public static VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_tip_list, parent, false);
        return new VideoViewHolder(v);
    }

    public VideoViewHolder(View v) {
        super(v);
        title = (TextView) v.findViewById(R.id.tv_title);
        pubDate = (TextView) v.findViewById(R.id.tv_pub_date);
        ivImage = (ImageView) v.findViewById(R.id.iv_image);
        ivSmallImage = (ImageView) v.findViewById(R.id.item_small_icon);
        itemContent = (LinearLayout) v.findViewById(R.id.item_content);
    }

    /**
     * position only picks the background: even positions such as 0 and 2 get bg_cards, and odd
     * ones get bg_videos. getSnippet is dereferenced without a check.
     */
    public void decorate(ItemVideoYoutube video, int position) {

        // Every link of the thumbnail chain is checked; if any is null, the pressed background
        // drawable is set instead of a loaded image.
        if (video.getSnippet().getThumbnails() != null &&
                video.getSnippet().getThumbnails().getStandard() != null &&
                video.getSnippet().getThumbnails().getStandard().getUrl() != null) {
            ImageLoader.getInstance().displayImage(video.getSnippet().getThumbnails().getStandard().getUrl(), ivImage);
        } else {
            ivImage.setImageResource(R.drawable.base_bg_pressed);
        }
        title.setText(video.getSnippet().getTitle());
        // The date is always formatted for Catalan, whatever the app's language; a null result
        // clears the field, so a recycled row keeps no old date.
        String publishDate = DateUtils.formatYoutubeDate(
                video.getSnippet().getPublishedAt(),
                ApplicationLanguage.CA);
        if (publishDate != null) {
            pubDate.setText(publishDate);
        } else {
            pubDate.setText("");
        }
        //Cambio de color del item dependiendo de la posicion
        if (position % 2 == 0) {
            itemContent.setBackground(itemView.getContext().getDrawable(R.color.bg_cards));
        } else {
            itemContent.setBackground(itemView.getContext().getDrawable(R.color.bg_videos));
        }
    }

    public View getShareIcon() {
        return ivSmallImage;
    }

}
