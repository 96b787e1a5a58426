/*
 * Stand-in for the Urban Airship push SDK's push message: the push's extras as a Bundle of
 * strings, with the title and alert under TITLE and ALERT.
 */
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {

    public static final String TITLE = "title";
    public static final String ALERT = "alert";

    private final Bundle bundle;

    public PushMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public String getTitle() {
        return bundle.getString(TITLE);
    }

    public String getAlert() {
        return bundle.getString(ALERT);
    }

    public String getExtra(String key) {
        return bundle.getString(key);
    }

    public String getExtra(String key, String defaultValue) {
        String value = bundle.getString(key);
        return value == null ? defaultValue : value;
    }
}
