/*
 * Stand-in for the Piwik (Matomo) Android tracker SDK's tracker: each tracked event is written to
 * the log under the tag "Piwik", and nothing is sent.
 */
package pro.piwik.sdk;

import android.util.Log;

public class Tracker {

    private final TrackerConfig config;
    private final TrackMe defaultTrackMe = new TrackMe();

    Tracker(TrackerConfig config) {
        this.config = config;
    }

    /** The tracker's own defaults, the same object on every call. */
    public TrackMe getDefaultTrackMe() {
        return defaultTrackMe;
    }

    public void track(TrackMe trackMe) {
        Log.i("Piwik", config.trackerName + ", site " + config.siteId + ", not sent to " + config.apiUrl
                + ": " + trackMe);
    }
}
