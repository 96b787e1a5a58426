/*
 * Base for screens that report views to Google Analytics: subclasses pass a screen label when
 * created, and every start sends an app-view hit.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.app.Activity;
import android.os.Bundle;

import cat.gencat.mobi.sem.controller.utils.GoogleAnalyticsApplication;

import com.google.analytics.tracking.android.MapBuilder;

public abstract class BaseActivity extends Activity {

	/**
	 * Sets the tracker's screen-name field, so the app-view hit sent later from onStart is
	 * attributed to this label. Subclasses must call this overload rather than the plain onCreate
	 * for the label to be set.
	 */
	protected void onCreate(Bundle savedInstance, String screenLabel) {
		super.onCreate(savedInstance);
		(GoogleAnalyticsApplication.getGaTracker()).set("&cd", screenLabel);
	}

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalyticsApplication.getGaTracker().send(
				MapBuilder.createAppView().build());
	}

}
