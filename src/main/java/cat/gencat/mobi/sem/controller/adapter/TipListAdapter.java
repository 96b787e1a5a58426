/*
 * Lists tips in the user's language, which is read from the activity once, at construction.
 * setTips keeps only tips that have a translation in that language, and each row shows the title,
 * publication date, an optional image and an optional share icon. The share icon appears only when
 * the translation has a second link, and tapping it records a tracker event with the title before
 * passing the title and link to the device share helper. Rows alternate two background colours by
 * position.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;
import cat.gencat.mobi.sem.controller.utils.DateUtils;
import cat.gencat.mobi.sem.controller.utils.DeviceUtils;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.tiplist.TipListTracker;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.Tip;
import cat.gencat.mobi.sem.model.TipTranslation;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TipListAdapter extends BaseAdapter {

    private UserAwareActivity _ctx;
    private List<Tip> _tips;
    private ApplicationLanguage _lang;
    private final TipListTracker tipListTracker;

    public TipListAdapter(UserAwareActivity ctx, TipListTracker tipListTracker) {
        this._ctx = ctx;
        _tips = new ArrayList<>();
        // The language is captured once, so a later change of the user language does not reach
        // this adapter instance.
        _lang = ctx.getUserLanguage();
        this.tipListTracker = tipListTracker;
    }

    public void setTips(List<Tip> tips){
        // A new list replaces the old one, so the caller's list is never modified. Tips without a
        // translation for _lang are dropped, which lets the row code call findTranslation(_lang)
        // without a null check; e.g. three tips where only two are translated give a count of 2.
        _tips = new ArrayList<>();
        for (Tip tip : tips){
            if (tip.findTranslation(_lang) != null)
                _tips.add(tip);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _tips.size();
    }

    @Override
    public Tip getItem(int position) {
        return _tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All ids are 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipViewHolder holder;
        // Rows are recycled: the layout is inflated and its holder tagged only when no view is
        // passed in.
        if (convertView == null){
            convertView = _ctx.getLayoutInflater().inflate(R.layout.single_item_tip_list, parent, false);
            holder = new TipViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TipViewHolder) convertView.getTag();
        }
        // The position is passed so that the holder can alternate backgrounds.
        holder.decorate(getItem(position), _lang, position);
        return convertView;
    }

    private class TipViewHolder {
        private TextView _title;
        private TextView _pubDate;
        private ImageView _ivImage;
        private ImageView _ivSmallImage;
        private LinearLayout itemContent;

        public TipViewHolder(View root){
            this._title = root.findViewById(R.id.tv_title);
            this._pubDate = root.findViewById(R.id.tv_pub_date);
            this._ivImage = root.findViewById(R.id.iv_image);
            this._ivSmallImage = root.findViewById(R.id.item_small_icon);
            this.itemContent = root.findViewById(R.id.item_content);
        }

        public void decorate(final Tip tip, ApplicationLanguage lang, int pos){
            TipTranslation translation = tip.findTranslation(lang);
            // Falls back to the CA translation when none exists for lang; the title is set only if
            // one of the two is found.
            if (translation == null){
                translation = tip.findTranslation(ApplicationLanguage.CA);
            }
            if (translation != null) {
                _title.setText(translation.getName());
            }
            if (tip.getImageUrl() != null){
                // The tip stores a path, which is appended to a fixed host to form the image
                // address; without a path the image view is removed from the layout.
                ImageLoader.getInstance().displayImage("http://sem.gencat.cat" + tip.getImageUrl(), _ivImage);
                _ivImage.setVisibility(View.VISIBLE);
            } else {
                _ivImage.setVisibility(View.GONE);
            }
            // Relies on the setTips filter for a non-null translation; the icon is hidden when the
            // translation has no URL object or its second link is null.
            if(tip.findTranslation(_lang).getTipTranslationUrl() == null || tip.findTranslation(_lang).getTipTranslationUrl().get_link2() == null){
                _ivSmallImage.setVisibility(View.GONE);
            }else{
                _ivSmallImage.setVisibility(View.VISIBLE);
            }

            // The icon resource is set on every bind, whether or not the icon is visible.
            _ivSmallImage.setImageResource(R.drawable.icon_go);

            _pubDate.setText(DateUtils.formatGECOResponseDate(tip.getDataPub(), lang));

            // A new listener is set on every bind, so a recycled row shares the tip it currently
            // shows, not an earlier one.
            _ivSmallImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Title and link are read at tap time from the translation for _lang.
                    String title = tip.findTranslation(_lang).getName();
                    String shareString = tip.findTranslation(_lang).getTipTranslationUrl().get_link2();
                    tipListTracker.shareTipEvent(title);
                    DeviceUtils.shareData(_ctx, title, shareString);
                }
            });
            // Even positions get bg_cards and odd positions bg_videos; e.g. positions 0, 1, 2 give
            // cards, videos, cards. Both branches set a background, so a recycled row never keeps
            // its old one.
            if(pos % 2 == 0){
                itemContent.setBackground(itemContent.getContext().getDrawable(R.color.bg_cards));
            }else{
                itemContent.setBackground(itemContent.getContext().getDrawable(R.color.bg_videos));
            }
        }
    }
}
