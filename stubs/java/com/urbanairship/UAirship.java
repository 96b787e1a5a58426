/*
 * Stand-in for the Urban Airship push SDK: the app never calls takeOff, so the instance is ready
 * as soon as it is asked for. Channel id, tags and push listeners live in memory, one set for the
 * running application (the process); a host that starts a fresh application (a new Robolectric
 * test) gets a fresh set, as a new process would.
 */
package com.urbanairship;

import android.app.ActivityThread;
import android.app.Application;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

import java.util.Locale;

public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static UAirship instance;

    private final Application application;
    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();
    private Locale localeOverride;

    private UAirship(Application application) {
        this.application = application;
    }

    public static synchronized UAirship shared() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.application != current) {
            instance = new UAirship(current);
        }
        return instance;
    }

    /** Calls back at once: without takeOff there is nothing to wait for. */
    public static void shared(OnReadyCallback callback) {
        callback.onAirshipReady(shared());
    }

    public static String getPackageName() {
        return shared().application.getPackageName();
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    /** Kept only: nothing here is localised. */
    public void setLocaleOverride(Locale locale) {
        localeOverride = locale;
    }

    /** The override when one is set, else the default locale, as the SDK's getLocale. */
    public Locale getLocale() {
        return localeOverride != null ? localeOverride : Locale.getDefault();
    }
}
