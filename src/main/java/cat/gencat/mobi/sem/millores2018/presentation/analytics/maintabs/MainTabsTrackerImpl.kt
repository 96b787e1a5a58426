/*
 * Reports main-tab actions to Piwik. Every method follows one pattern: build a new TrackMe from
 * the tracker's defaults, set that action's label from MainTabsTracker as the content name, and
 * send it.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.maintabs

import pro.piwik.sdk.QueryParams
import pro.piwik.sdk.TrackMe
import pro.piwik.sdk.Tracker

class MainTabsTrackerImpl(private val tracker: Tracker) : MainTabsTracker {


    override fun makePhoneCallEvent() {
        // Unlike the centre, tip and subscription events, these carry only a content name and
        // never a content target, so events differ only by their label.
        val trackMe = TrackMe(tracker.defaultTrackMe)
        trackMe.set(QueryParams.CONTENT_NAME, MainTabsTracker.makeCall)
        tracker.track(trackMe)
    }

    override fun makeVideoCallEvent() {
        val trackMe = TrackMe(tracker.defaultTrackMe)
        trackMe.set(QueryParams.CONTENT_NAME, MainTabsTracker.makeVideoCall)
        tracker.track(trackMe)
    }

    override fun openChat() {
        val trackMe = TrackMe(tracker.defaultTrackMe)
        trackMe.set(QueryParams.CONTENT_NAME, MainTabsTracker.openChat)
        tracker.track(trackMe)
    }

    override fun openChatLSC() {
        val trackMe = TrackMe(tracker.defaultTrackMe)
        trackMe.set(QueryParams.CONTENT_NAME, MainTabsTracker.openChatLSC)
        tracker.track(trackMe)
    }

    override fun openFaqs() {
        val trackMe = TrackMe(tracker.defaultTrackMe)
        trackMe.set(QueryParams.CONTENT_NAME, MainTabsTracker.openFaqs)
        tracker.track(trackMe)
    }
}
