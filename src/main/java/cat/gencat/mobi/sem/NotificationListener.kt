/*
 * Receives push messages through the push listener callback and stores each one as a
 * NotificationData record holding the title, the alert text, a local timestamp and the value of
 * the TIP_ID extra.
 */
package cat.gencat.mobi.sem

import android.content.Context
import cat.gencat.mobi.sem.model.NotificationData
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import java.text.SimpleDateFormat
import java.util.Calendar

class NotificationListener(val context: Context): PushListener {

    companion object {
        const val TIP_ID = "tipId"
        const val videoCallID = "videoCallId"
        const val tag = "tag"
    }

    override fun onPushReceived(message: PushMessage, isForeground: Boolean) {
        saveData(context, message)
    }

    private fun saveData(context: Context, message: PushMessage) {
        // The TIP_ID extra goes into the record's tag slot and is null when the message does not
        // carry it.
        val tag: String? = message.getExtra(TIP_ID)
        NotificationDataStorage.saveNotification(context, NotificationData(message.title,
                message.alert,
                getDate(),
                tag))
    }

    private fun getDate(): String? {
        return try {
            // The format gives day first with a 24-hour clock, e.g. "05/03/2021 14:07:09"; any
            // failure stores a null date instead.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            dateFormat.format(Calendar.getInstance().time)
        } catch (e: Exception) {
            null
        }
    }

}
