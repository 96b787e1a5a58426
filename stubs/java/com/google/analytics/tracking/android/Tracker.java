/*
 * Stand-in for the Google Analytics v2 Android SDK's tracker: values set on it go with every later
 * hit; each hit is written to the log under the tag "GAv2" (unless the app opted out) and nothing
 * is sent.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> values = new LinkedHashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        values.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> hit) {
        if (!analytics.appOptOut) {
            Map<String, String> all = new LinkedHashMap<>(values);
            all.putAll(hit);
            Log.i("GAv2", (analytics.dryRun ? "dry run: " : "not sent: ") + all);
        }
    }
}
