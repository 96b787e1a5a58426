/*
 * Reports a chosen centre to Piwik: each call starts a new TrackMe from the tracker's defaults,
 * sets the fixed label as content name and the centre name as content target, then sends it.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.equipmentfilter

import pro.piwik.sdk.QueryParams
import pro.piwik.sdk.TrackMe
import pro.piwik.sdk.Tracker

class EquipmentFilterTrackerImpl(private val tracker: Tracker) : EquipmentFilterTracker {

    override fun selectedCenterEvent(centerName: String) {
        val trackMe = TrackMe(tracker.defaultTrackMe)
        trackMe.set(QueryParams.CONTENT_NAME, EquipmentFilterTracker.selectedCenter)
        trackMe.set(QueryParams.CONTENT_TARGET, centerName)
        tracker.track(trackMe)
    }
}
