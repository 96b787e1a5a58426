/*
 * Sends the video list events to a Piwik Tracker as content interactions. Each method builds a
 * query from the tracker's default query and sets the content name to one of the interface
 * constants. It sets the content target to the video's name and then submits the query.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.videoslist

import cat.gencat.mobi.sem.model.youtubeobject.ItemVideoYoutube
import pro.piwik.sdk.QueryParams
import pro.piwik.sdk.TrackMe
import pro.piwik.sdk.Tracker

/**
 * Tracker implementation
 */
class VideosListTrackerImpl(private val tracker: Tracker) : VideosListTracker {

    override fun shareVideoEvent(videoName: String) {
        // Starting from the tracker's default query means each event carries the tracker's base
        // parameters before the event fields are added.
        var trackMeQuery = TrackMe(tracker.defaultTrackMe)
        trackMeQuery.set(QueryParams.CONTENT_NAME,VideosListTracker.sharedVideo)
        trackMeQuery.set(QueryParams.CONTENT_TARGET, videoName)
        tracker.track(trackMeQuery)
    }

    override fun watchVideoEvent(itemVideoYoutube: ItemVideoYoutube) {
        // Only the snippet title of the item is sent, so two different videos with the same title
        // are recorded as the same target.
        val videoName=itemVideoYoutube.snippet.title
        var trackMeQuery = TrackMe(tracker.defaultTrackMe)
        trackMeQuery.set(QueryParams.CONTENT_NAME,VideosListTracker.watchVideo)
        trackMeQuery.set(QueryParams.CONTENT_TARGET, videoName)
        tracker.track(trackMeQuery)
    }

}
