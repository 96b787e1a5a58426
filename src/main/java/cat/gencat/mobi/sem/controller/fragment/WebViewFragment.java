/*
 * Shows a single bundled asset page in a WebView, chosen through fragment arguments. onCreateView
 * reads the asset name and optional zoom flag, sets up the WebView, and calls loadAsset. loadAsset
 * checks the name through assetExists. If the name is missing, empty or absent from the asset
 * root, it hides the WebView and adds an empty-content placeholder instead.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.utils.LogUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

/**
 * Fragment to show a webview with a custom html
 */
public class WebViewFragment extends BaseFragment {

    private static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * Argument keys: ARG_ASSET is a file name at the asset root, and ARG_ZOOM_ENABLED is an
     * optional boolean that defaults to false.
     */
    public static final String ARG_ASSET = "argAsset";
    public static final String ARG_ZOOM_ENABLED = "zoomEnabled";

    private final String BASE = "file:///android_asset/";

    private String _asset;
    private WebView _webview;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        boolean zoomEnabled = false;
        // read arguments
        Bundle args = getArguments();
        if (args != null) {
            _asset = args.getString(ARG_ASSET);
            if (args.containsKey(ARG_ZOOM_ENABLED)) zoomEnabled = args.getBoolean(ARG_ZOOM_ENABLED);
        }

        // setup webview
        _webview = view.findViewById(R.id.wv_webview);
        // Colour 0 is fully transparent, so the layout background shows behind the page.
        _webview.setBackgroundColor(0);

        _webview.setWebChromeClient(new WebChromeClient());

        if (zoomEnabled) {
            // Zoom controls and the wide viewport are turned on together, and only when the
            // argument requests zoom.
            _webview.getSettings().setBuiltInZoomControls(true);
            _webview.getSettings().setUseWideViewPort(true);
        }

        loadAsset(view);
        return view;
    }

    private void loadAsset(View view) {
        LogUtil.d(TAG, "Loading asset " + _asset);
        if (_asset == null || _asset.equals("") || !assetExists(_asset)) {
            _webview.setVisibility(View.GONE);
            // The placeholder is added to the inflated root, so the fragment_webview root must be
            // a LinearLayout for this cast to work.
            LinearLayout linearLayout = (LinearLayout) view;
            View emptyContent = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.include_empty_list, linearLayout, false);
            emptyContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.addView(emptyContent);
        } else {
            _webview.loadUrl(BASE + _asset);
        }
    }

    public boolean assetExists(String asset) {
        try {
            // Lists only the top level of the assets folder, so a name containing a subfolder
            // path, such as "docs/a.html", is reported as missing. An IOException is logged and
            // also counts as missing.
            return Arrays.asList(getResources().getAssets().list("")).contains(asset);
        } catch (IOException e) {
            LogUtil.e(TAG, "Error while checking if asset file exists " + asset);
        }
        return false;
    }

}
