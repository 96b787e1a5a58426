/*
 * Shows the tip the application has loaded, in the user's language: title, intro, an HTML body
 * with clickable links, the publication date, an image fetched in the background and a list of
 * link rows. onCreate creates the tracker, sets the layout, binds the views in initialize and then
 * fills them in loadTipDetail, so initialize must run before loadTipDetail, which writes to those
 * views. Link rows come from the translation's pre-title and from the tip's banner tips, and each
 * row opens its URL in a browser. The image-loading callback stores the bitmap that a tap on the
 * image compresses and hands to a full-screen viewer, and the menu steps the body text through
 * four styles.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.utils.DateUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.controller.utils.TagHandlerSEM;
import cat.gencat.mobi.sem.controller.utils.TipsUtils;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ProviderTrackers;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.tipdetail.TipDetailTracker;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.BannerTip;
import cat.gencat.mobi.sem.model.Tip;
import cat.gencat.mobi.sem.model.TipTranslation;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class TipDetailActivity extends BaseNavigationUpActivity implements View.OnClickListener {


    private static final String TAG = "TipDetailActivity";
    /**
     * Set in loadTipDetail and read by paintTips, which is only called once this is non-null.
     */
    private TipTranslation translation;
    private TextView _tvIntro;
    private TextView _tvText;
    private TextView _tvTitle;
    private ImageView _ivImage;
    private Bitmap bitmap;
    /**
     * Index from 0 to 3 into selectTextStyle; it starts at 0, the smallest style, and is not kept
     * when the activity is recreated.
     */
    private int textSize = 0;
    /**
     * Overwritten for each banner tip in paintTips, so these hold only the last banner's values
     * afterwards.
     */
    private String linkName;
    private String linkUrl;
    /**
     * Max number of Tips links to paint on the view
     */
    private static final int MAX_TIP_LINKS = 4;
    private TextView _tvPubDate;
    private LinearLayout _linearLayoutLinks;
    /**
     * List of titles of Tips links from GECO. Each item of the list contain the Name
     * and Link of Tips splited by ".**"
     */
    private List<String> _titleLinksTips;
    /**
     * Flag to test the saved tips in debug
     */
    private boolean debug = false;

    private TipDetailTracker tipDetailTracker;

    /**
     * Only completion has an effect; if loading fails or is cancelled, bitmap stays null and a tap
     * on the image does nothing.
     */
    private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            bitmap = loadedImage;
            _ivImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadTipDetail, which reports the selected tip through tipDetailTracker.
        inject();
        setActionBarHomeEnabled();
        setTittleActionBar(R.string.menu_option_05);
        setContentView(R.layout.activity_tip_detail);

        initialize();
        loadTipDetail();
    }

    @Override
    public ScreenNames getScreenName() {
        return ScreenNames.TIP_DETAILS;
    }

    private void initialize() {

        _tvTitle = (TextView) findViewById(R.id.tv_title);
        _tvIntro = (TextView) findViewById(R.id.tv_intro);
        _tvText = (TextView) findViewById(R.id.tv_text);
        _tvPubDate = (TextView) findViewById(R.id.tv_pub_date);
        _ivImage = (ImageView) findViewById(R.id.iv_image);
        _ivImage.setOnClickListener(this);
        _linearLayoutLinks = (LinearLayout) findViewById(R.id.linear_tips_links);
        _titleLinksTips = new ArrayList<String>();


    }

    private void inject() {
        ProviderTrackers providerTrackers = new ProviderTrackers(getApplicationContext());

        tipDetailTracker = providerTrackers.provideTipDetailTracker();
    }

    private void loadTipDetail() {
        ApplicationLanguage userLanguage = getUserLanguage();
        // With no loaded tip nothing is filled in, and the views keep whatever the layout defines.
        Tip tip = getBaseApplication().getLoadedTip();
        if (tip != null) {
            translation = tip.findTranslation(userLanguage);
            // A missing translation leaves the texts and links unset, but the image below is still
            // requested.
            if (translation != null) {
                String name = translation.getName();
                tipDetailTracker.selectedDetailEvent(name);
                setText(_tvTitle, name);
                setText(_tvIntro, translation.getIntro());
                paintTips(tip);
                _tvText.setClickable(true);
                _tvText.setMovementMethod(LinkMovementMethod.getInstance());
                _tvText.setText(Html.fromHtml(translation.getBody(), null, new TagHandlerSEM()));
                _tvPubDate.setText(DateUtils.formatGECOResponseDate(tip.getDataPub(), userLanguage));

            }
            if (tip.getImageUrl() != null) {
                // The tip holds a relative image path, so the host is prepended; the view is made
                // visible only once the image arrives.
                ImageLoader.getInstance().displayImage("http://sem.gencat.cat" + tip.getImageUrl(), _ivImage, imageLoadingListener);
            } else _ivImage.setVisibility(View.GONE);
        }

    }

    private void paintTips(Tip tip) {
        // The pre-title's links come first (parseTipLinksMap keeps at most MAX_TIP_LINKS), each
        // one "name**url"; a pre-title without that form adds no row.
        _titleLinksTips = debug ? getDummyDebug() : TipsUtils.getInstance().parseTipLinksMap(translation.getPreTitle());
        if (_titleLinksTips != null) {
            for (String titleLink : _titleLinksTips) {
                // Entries that do not split into exactly a name and a URL are skipped.
                String[] link = TipsUtils.getInstance().splitTitleLinkTip(titleLink);
                if (link != null && link.length == 2) addLink(link[0], link[1]);
            }
        }
        // Banner links are appended after the pre-title links in the same container; a banner with
        // a null name or URL adds no row.
        if (tip.getBannerTips() != null && tip.getBannerTips().size() > 0) {
            for (final BannerTip bannerTip : tip.getBannerTips()) {
                linkName = bannerTip.getName();
                linkUrl = bannerTip.getUrl();
                if (linkName != null && linkUrl != null) {
                    addLink(linkName, linkUrl);
                }
            }
        }
    }

    private void addLink(String name, final String url) {
        // Inflated against the root only for layout parameters (attachToRoot is false); the row is
        // then added to the links container.
        ViewGroup rootView = findViewById(R.id.layout_tip_detail);
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedLayout = inflater.inflate(R.layout.tip_links_item_linear_layout, rootView, false);
        RelativeLayout relative_Link_more_info = (RelativeLayout) inflatedLayout.findViewById(R.id.relative_Link_more_info);
        relative_Link_more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityLink(url);
            }
        });
        TextView tvItemTipLink = (TextView) inflatedLayout.findViewById(R.id.tv_item_tip_link);
        tvItemTipLink.setText(name);
        _linearLayoutLinks.addView(inflatedLayout);
        // The container becomes visible on the first row added, so with no links it keeps its
        // layout visibility.
        _linearLayoutLinks.setVisibility(View.VISIBLE);
    }

    private void setText(TextView textView, String text) {
        // A null or empty text hides the view instead of leaving a blank line.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);

        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // Acts only on the image view, and only after the image has finished loading.
        if (v.getId() == R.id.iv_image && bitmap != null) {
            LogUtil.d(TAG, "Bitmap correct to expand");
            Intent expandImage = new Intent(this, PhotoFullScreenActivity.class);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 50 is ignored; the bytes go to the viewer
            // under the "byteArray" extra.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
            expandImage.putExtra("byteArray", byteArrayOutputStream.toByteArray());
            startActivity(expandImage);
        }
    }

    private void startActivityLink(String url) {
        if (url != null) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
            if (Patterns.WEB_URL.matcher(url).matches()) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tip_detail_activity, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_text_bigger:
                setNewSizeText(true);
                break;

            case R.id.action_text_smaller:
                setNewSizeText(false);
                break;

        }

        // Every item, including the ones handled above, is still passed to the superclass.
        return super.onOptionsItemSelected(item);

    }

    /**
     * The size is clamped to 0..3: increasing at 3 stays 3 and decreasing at 0 stays 0. For
     * example, two increases from 0 give 2, which selects tips_text_24.
     */
    private void setNewSizeText(boolean increase) {
        if (increase) {
            if (textSize < 3) textSize++;
            else textSize = 3;
        } else {
            if (textSize > 0) textSize--;
            else textSize = 0;
        }
        // setTextAppearance(int) exists only from API 23; older versions need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= 23) _tvText.setTextAppearance(selectTextStyle());
        else
            _tvText.setTextAppearance(this, selectTextStyle());

    }


    private int selectTextStyle() {
        int id;
        // The default branch covers 0 and any value outside 1..3.
        switch (textSize) {
            case 3:
                id = R.style.tips_text_29;
                break;
            case 2:
                id = R.style.tips_text_24;
                break;
            case 1:
                id = R.style.tips_text_19;
                break;
            default:
                id = R.style.tips_text_14;


        }
        return id;
    }

    /**
     * Builds a sample of five "name**url" entries separated by "***" to exercise the link rows
     * when debug is true; parseTipLinksMap keeps only MAX_TIP_LINKS of them.
     */
    private List<String> getDummyDebug() {
        return TipsUtils.getInstance().parseTipLinksMap
                ("Consells per la tardor.**http://sem.gencat.cat/ca/061CatSalutRespon/app_mobil_061_catsalut_respon/***" +
                        "Consells per l'hivern.**http://sem.gencat.cat/ca/061CatSalutRespon/app_mobil_061_catsalut_respon/***" +
                        "Consells per l'hivern.**http://sem.gencat.cat/ca/061CatSalutRespon/app_mobil_061_catsalut_respon/***" +
                        "Consells per l'test.**http://sem.gencat.cat/ca/061CatSalutRespon/app_mobil_061_catsalut_respon/***" +
                        "Consells per debuggar.**http://sem.gencat.cat/ca/061CatSalutRespon/app_mobil_061_catsalut_respon/");
    }
}
