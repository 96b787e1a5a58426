/*
 * Records a screen view by building a TrackMe from the tracker's defaults, setting its URL path to
 * the screen's label, and sending it.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics

import android.app.Activity

import pro.piwik.sdk.QueryParams
import pro.piwik.sdk.TrackMe
import pro.piwik.sdk.Tracker

class ScreenTrackerImpl(private val tracker: Tracker) : ScreenTracker {

    override fun setCurrentScreen(activity: Activity, screen: ScreenNames) {

        val trackMe: TrackMe = TrackMe(tracker.defaultTrackMe)
        trackMe.set(QueryParams.URL_PATH, screen.value)

        tracker.track(trackMe)
    }
}
