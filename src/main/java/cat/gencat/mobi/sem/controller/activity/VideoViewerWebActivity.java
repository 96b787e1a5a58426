package cat.gencat.mobi.sem.controller.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cat.gencat.mobi.sem.R;

/**
 * Plays a YouTube video in a WebView. The video id comes in the "path" extra.
 */
public class VideoViewerWebActivity extends AppCompatActivity {

    private static final String YOUTUBE_EMBED_URL = "https://www.youtube.com/embed/";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewer_web);
        webView = findViewById(R.id.webview);
        // The embedded player needs JavaScript, and the chrome client for its full screen mode.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(YOUTUBE_EMBED_URL + getIntent().getStringExtra("path"));
    }

    @Override
    protected void onPause() {
        // Stops the playback while the screen is not visible.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
