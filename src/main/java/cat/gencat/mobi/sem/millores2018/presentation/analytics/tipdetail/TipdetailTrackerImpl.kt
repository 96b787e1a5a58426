/*
 * Reports an opened tip detail to Piwik: a new TrackMe built from the tracker's defaults gets the
 * fixed label as content name and the tip id as content target.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.tipdetail

import pro.piwik.sdk.QueryParams
import pro.piwik.sdk.TrackMe
import pro.piwik.sdk.Tracker

class TipdetailTrackerImpl(private val tracker: Tracker) : TipDetailTracker {

    override fun selectedDetailEvent(tipId: String) {
        val trackMe = TrackMe(tracker.defaultTrackMe)
        trackMe.set(QueryParams.CONTENT_NAME, TipDetailTracker.selectedDetail)
        trackMe.set(QueryParams.CONTENT_TARGET, tipId)
        tracker.track(trackMe)
    }
}
