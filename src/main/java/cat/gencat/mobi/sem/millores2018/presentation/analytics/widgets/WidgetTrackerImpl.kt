/*
 * Reports the widget events to a Piwik Tracker. Each of the five methods builds a query from the
 * tracker's default query, sets only the content name to the matching WidgetTracker constant, and
 * tracks it. Unlike the video events, no content target is set, so each widget event is told apart
 * by its name alone.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.widgets

import pro.piwik.sdk.QueryParams
import pro.piwik.sdk.TrackMe
import pro.piwik.sdk.Tracker

/**
 * Tracker implementation for the widget events
 */
class WidgetTrackerImpl(private val tracker: Tracker) : WidgetTracker {

    override fun makeWidgetCall() {
        // Every method below follows the same three steps, so renaming an event only needs a
        // change to its constant.
        var trackMeQuery = TrackMe(tracker.defaultTrackMe)
        trackMeQuery.set(QueryParams.CONTENT_NAME, WidgetTracker.makeWidgetCall)
        tracker.track(trackMeQuery)
    }

    override fun enableWidgetCall() {
        var trackMeQuery = TrackMe(tracker.defaultTrackMe)
        trackMeQuery.set(QueryParams.CONTENT_NAME, WidgetTracker.enableWidgetCall)
        tracker.track(trackMeQuery)
    }

    override fun disableWidgetCall() {
        var trackMeQuery = TrackMe(tracker.defaultTrackMe)
        trackMeQuery.set(QueryParams.CONTENT_NAME, WidgetTracker.disableWidgetCall)
        tracker.track(trackMeQuery)
    }

    override fun enableWidgetEquipment() {
        var trackMeQuery = TrackMe(tracker.defaultTrackMe)
        trackMeQuery.set(QueryParams.CONTENT_NAME, WidgetTracker.enableWidgetEquipment)
        tracker.track(trackMeQuery)
    }

    override fun disableWidgetEquipment() {
        var trackMeQuery = TrackMe(tracker.defaultTrackMe)
        trackMeQuery.set(QueryParams.CONTENT_NAME, WidgetTracker.disableWidgetEquipment)
        tracker.track(trackMeQuery)
    }

}
