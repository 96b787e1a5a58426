/*
 * Shows a video playlist page in a WebView when the network is available, or an empty view
 * otherwise. A progress bar stays visible until the page finishes, and a load error replaces the
 * WebView with the empty view. The back button steps through the WebView history before it leaves
 * the activity.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.utils.ConnectivityUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;

public class HealthVideosActivity extends BaseActivity {

	private static final String TAG = "HealthVideosFragment";

	private WebView _wvVideos;

	private ProgressBar _progress;

	private View _empty;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance, getResources().getString(R.string.gai_HealthVideos));

		setContentView(R.layout.fragment_health_videos);

		initializeVideosWebView();
	}

	/**
	 * Configure WebView
	 * 
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initializeVideosWebView() {
		_wvVideos = (WebView) findViewById(R.id.wv_videos);
		_empty = (View)findViewById(R.id.empty_view);
		_progress = (ProgressBar) findViewById(R.id.progress);

		//Show Progress bar
		_progress.setVisibility(View.VISIBLE);

		_wvVideos.setWebChromeClient(new WebChromeClient());
		_wvVideos.setWebViewClient(new MyWebViewClient());

		//Comprobar si hay red
		if (ConnectivityUtils.isNetworkAvailable(this)){
			LogUtil.d(TAG,"Loading url");
			//Show Webview
			_empty.setVisibility(View.GONE);
			_wvVideos.setVisibility(View.VISIBLE);

			// JavaScript and DOM storage are enabled before loadUrl, so they already apply to the
			// first page.
			_wvVideos.getSettings().setJavaScriptEnabled(true);
			_wvVideos.getSettings().setDomStorageEnabled(true);

			_wvVideos.loadUrl("https://www.youtube.com/view_play_list?p=PLAydlOUpCxDnrfrxjpvKTT_GwJntad8AD");
		}else{
			//Hide progress bar
			_progress.setVisibility(View.GONE);
			//hide web view
			_wvVideos.setVisibility(View.GONE);
			_empty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {

		LogUtil.d(TAG,"Health videos fragment onBackPressed");
		// Goes back only while the index is above 1; for example at index 2 it returns to entry 1,
		// and at index 1 or 0 the press leaves the activity.
		if (_wvVideos.copyBackForwardList().getCurrentIndex() > 1){
			_wvVideos.goBack();
			LogUtil.d(TAG,"Health videos goback2");
		}else{
			super.onBackPressed();
		}
	}

	/**
	 * Show progress bar while html is loading or hide webview depending on fail load or not.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			_progress.setVisibility(View.GONE);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Any reported error replaces the page with the empty view.
			_wvVideos.setVisibility(View.GONE);
			_progress.setVisibility(View.GONE);
			_empty.setVisibility(View.VISIBLE);
		}
	}

}
