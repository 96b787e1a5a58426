package cat.gencat.mobi.sem.millores2018.presentation.analytics.pushnotification

import android.content.Context
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage
import pro.piwik.sdk.QueryParams
import pro.piwik.sdk.TrackMe
import pro.piwik.sdk.Tracker

class PushNotificationTrackerImpl(private val tracker: Tracker) : PushNotificationTracker {

    override fun notificationReceivedEvent(context: Context, itemId: String) {
        val notificationTitle = getNotificationTitle(context, itemId)
        // No event is sent when no stored notification has this id, including when the stored list
        // is empty.
        if (notificationTitle != null) {
            val trackMe = TrackMe(tracker.defaultTrackMe)
            trackMe.set(QueryParams.CONTENT_NAME, PushNotificationTracker.notificationReceived)
            trackMe.set(QueryParams.CONTENT_TARGET, itemId)
            trackMe.set(PushNotificationTracker.notificationTitle, notificationTitle)
            tracker.track(trackMe)
        }
    }

    /**
     * Get a message title from its id
     *
     * @param context  Context
     * @param itemId The message id
     * @return the title of the matching notification, or null if none matches
     */
    private fun getNotificationTitle(context: Context, itemId: String): String? {
        val notificationsList = NotificationDataStorage.getNotificationsList(context)
        notificationsList.forEach {
            if (it.idTip != null) {
                // The first match wins. Entries with a null idTip are skipped and never match.
                if (it.idTip == itemId) return it.title
            }
        }
        return null
    }
}
