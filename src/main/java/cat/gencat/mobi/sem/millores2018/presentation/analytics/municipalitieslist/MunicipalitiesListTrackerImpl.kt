/*
 * Reports push subscriptions to Piwik by sending one event for each checked location in the list
 * passed in, with the subscription label as content name and the location id as content target.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.municipalitieslist

import cat.gencat.mobi.sem.model.CatalunyaLocation
import pro.piwik.sdk.QueryParams
import pro.piwik.sdk.TrackMe
import pro.piwik.sdk.Tracker

class MunicipalitiesListTrackerImpl(private val tracker: Tracker) : MunicipalitiesListTracker {

    override fun selectedMunicipalitiesEvent(comarques: List<CatalunyaLocation>) {
        for (catalunyaLocation in comarques) {
            // Unchecked locations are skipped, so an empty list or one with nothing checked sends
            // no events. For example, three locations with two checked send two separate events.
            if (catalunyaLocation.isChecked) {
                val trackMe = TrackMe(tracker.defaultTrackMe)
                trackMe.set(QueryParams.CONTENT_NAME, MunicipalitiesListTracker.pushSubscription)
                trackMe.set(QueryParams.CONTENT_TARGET, catalunyaLocation.id)
                tracker.track(trackMe)
            }
        }
    }
}
