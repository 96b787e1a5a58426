/*
 * Declares the received-notification event; notificationTitle is the key of a custom parameter,
 * and notificationReceived is the content-name label.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.pushnotification

import android.content.Context

interface PushNotificationTracker {

    fun notificationReceivedEvent(context: Context, itemId: String)

    companion object {
        const val notificationTitle = "titol_notificacio"
        const val notificationReceived = "Recepció notificació"
    }
}
