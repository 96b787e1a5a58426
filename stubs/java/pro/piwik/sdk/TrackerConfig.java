/*
 * Stand-in for the Piwik (Matomo) Android tracker SDK's tracker settings.
 */
package pro.piwik.sdk;

public class TrackerConfig {

    final String apiUrl;
    final String siteId;
    final String trackerName;

    public TrackerConfig(String apiUrl, String siteId, String trackerName) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.trackerName = trackerName;
    }
}
