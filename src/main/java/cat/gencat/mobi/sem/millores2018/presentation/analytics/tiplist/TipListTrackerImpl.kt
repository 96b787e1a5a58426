/*
 * Reports a shared tip to Piwik: the fixed label becomes the content name and the tip name the
 * content target, set on a new TrackMe built from the tracker's defaults.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.tiplist

import pro.piwik.sdk.QueryParams
import pro.piwik.sdk.TrackMe
import pro.piwik.sdk.Tracker

class TipListTrackerImpl(private val tracker: Tracker) : TipListTracker {


    override fun shareTipEvent(tipName: String) {
        val trackMe = TrackMe(tracker.defaultTrackMe)
        trackMe.set(QueryParams.CONTENT_NAME, TipListTracker.sharedTip)
        trackMe.set(QueryParams.CONTENT_TARGET, tipName)
        tracker.track(trackMe)
    }
}
