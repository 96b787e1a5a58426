/*
 * Schedules AlarmReceiver through AlarmManager as a repeating wake-up broadcast that starts now
 * and repeats every hour. The last PendingIntent is kept so that cancelAlarm can remove the alarm
 * later.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

class JobSchedulerUtils {
    private val ALARM_REQUEST_CODE = 1
    private val TIME_REPEAT = (60 * 60 * 1000).toLong() // Time between every call of the scheduler. i.e. 1 hour in milliseconds

    var pendingIntent: PendingIntent? = null

    fun setAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        // From Android S a PendingIntent must declare whether it is mutable. This branch requests
        // mutable, and older versions get immutable. FLAG_CANCEL_CURRENT replaces any existing
        // matching intent.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context, ALARM_REQUEST_CODE, alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                ALARM_REQUEST_CODE,
                alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // pendingIntent is already assigned here, so this removes any alarm registered with a
        // matching intent before the new one is set.
        cancelAlarm(context) // cancel previous alarm
        val cal = Calendar.getInstance()

        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            cal.timeInMillis,
            TIME_REPEAT,
            pendingIntent
        )
    }

    fun cancelAlarm(context: Context) {
        // Before any setAlarm call there is no intent, and nothing is cancelled.
        if (pendingIntent != null) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }
    }
}
