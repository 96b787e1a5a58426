package cat.gencat.mobi.sem.controller.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * The tracker and SDK instance are static and set in onCreate, so the static getters and senders
 * see null until the application has been created.
 */
public class GoogleAnalyticsApplication extends Application {
    private static final String GA_PROPERTY_ID = Constants.GA_PROPERTY_ID;

    // Dispatch period in seconds.
    private static final int GA_DISPATCH_PERIOD = 1;

    // Prevent hits from being sent to reports, i.e. during testing.
    private static final boolean GA_IS_DRY_RUN = false;

    // GA Logger verbosity.
    private static final Logger.LogLevel GA_LOG_VERBOSITY = Logger.LogLevel.INFO;

    // Key used to store a user's tracking preferences in SharedPreferences.
    private static final String TRACKING_PREF_KEY = "trackingPreference";

    private static GoogleAnalytics mGa;
    private static Tracker mTracker;

    // Strong reference, since SharedPreferences holds its listeners only weakly.
    private SharedPreferences.OnSharedPreferenceChangeListener mTrackingPrefListener;

    /**
     * Initialize the SDK and the app-level tracker with the correct property ID.
     */
    private void initializeGa() {
        // Initialize the GoogleAnalytics SDK.
        mGa = GoogleAnalytics.getInstance(this);
        mTracker = mGa.getTracker(GA_PROPERTY_ID);

        // Set dispatch period.
        GAServiceManager.getInstance().setLocalDispatchPeriod(GA_DISPATCH_PERIOD);

        // Set DryRun flag.
        mGa.setDryRun(GA_IS_DRY_RUN);

        // Set Logger verbosity.
        mGa.getLogger().setLogLevel(GA_LOG_VERBOSITY);

        // Set the opt out flag when user updates a tracking preference.
        SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        userPrefs.registerOnSharedPreferenceChangeListener(mTrackingPrefListener =
                new SharedPreferences.OnSharedPreferenceChangeListener() {

                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                        // Only changes to TRACKING_PREF_KEY toggle opt-out, and a missing value
                        // means false (tracking on). The opt-out is applied when the preference
                        // changes, not read at start-up.
                        if (key.equals(TRACKING_PREF_KEY)) {
                            GoogleAnalytics.getInstance(getApplicationContext())
                                    .setAppOptOut(sharedPreferences.getBoolean(key, false));
                        }
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initializeGa();
    }

    /**
     * @return tracker
     */
    public static Tracker getGaTracker() {
        return mTracker;
    }

    /**
     * @return app
     */
    public static GoogleAnalytics getGaInstance() {
        return mGa;
    }

    public static void sendView(String label) {
        // Null or empty labels are ignored and nothing is sent.
        if (label != null & !"".equals(label)) {
            Tracker easyTracker = mTracker;
            // "&cd" set on the tracker stays in effect for every later hit, not only this screen
            // view.
            easyTracker.set("&cd", label);
            easyTracker.send(MapBuilder.createAppView().build());
        }
    }

    public static void sendEvent(String label) {
        if (label != null & !"".equals(label)) {
            Tracker easyTracker = mTracker;
            // category, action, label, value
            easyTracker.send(MapBuilder.createEvent("ui_action", // category
                    "button_press",  // action
                    label,           // label
                    null).build());
        }
    }
}
