/*
 * Stand-in for the Piwik (Matomo) Android tracker SDK: trackers log what they are given and send
 * nothing.
 */
package pro.piwik.sdk;

import android.content.Context;

public class Piwik {

    private static Piwik instance;

    public static synchronized Piwik getInstance(Context context) {
        if (instance == null) {
            instance = new Piwik();
        }
        return instance;
    }

    public Tracker newTracker(TrackerConfig config) {
        return new Tracker(config);
    }
}
