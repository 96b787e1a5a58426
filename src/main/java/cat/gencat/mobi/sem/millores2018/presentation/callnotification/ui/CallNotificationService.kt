/*
 * Rings, vibrates and shows a foreground incoming video-call notification, and turns it into a
 * missed-call notification when no one answers in time. Each start command either handles the stop
 * action or runs the whole flow in onStartCommand. That flow reports the push to the backend when
 * a room id is stored, plays the default ringtone under transient audio focus in normal ringer
 * mode, starts a repeating vibration, posts the notification and schedules a timeout on
 * handlerMissedCall. The player, vibrator, handlers and focus request are kept in fields so the
 * release helpers and onDestroy can free them. The stored push id serves as the notification id.
 */
package cat.gencat.mobi.sem.millores2018.presentation.callnotification.ui

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.CheckVideoCallNotificationResquestParams
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.entity.CheckVideoCallNotificationView
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.CheckVideoCallNotificationUseCase
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationActionReceiver
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationModule
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

import com.urbanairship.UAirship

import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CallNotificationService : Service(), MediaPlayer.OnPreparedListener {
    companion object {
        /**
         * Intent extra holding the ring timeout in seconds; it is also forwarded to
         * LockScreenActivity.
         */
        const val TEMPS_TRUCADA = "tempsTrucada"
        /**
         * Intent action that makes onStartCommand tear the call down instead of starting to ring.
         */
        const val STOPFOREGROUND_ACTION = "stopService"
        const val ID_ROOM = "idRoom"
    }

    /**
     * True only in RINGER_MODE_NORMAL; it decides whether the ringtone is played at all.
     */
    private var status = false
    private var vstatus = false
    var mediaPlayer: MediaPlayer? = null
    private val CHANNEL_ID = "CallChannel"
    private val CHANNEL_NAME = "Call Channel"
    var afChangeListener: AudioManager.OnAudioFocusChangeListener? =
        null
    private var audioManager: AudioManager? = null
    var mvibrator: Vibrator? = null
    /**
     * Runs the audio focus callbacks on O and above, and the delayed release after focus is lost.
     */
    private var handler: Handler? = null
    /**
     * Runs the missed-call timeout; it is kept across start commands so a later stop action can
     * cancel a timeout posted earlier.
     */
    private var handlerMissedCall: Handler? = null
    private var focusRequest: AudioFocusRequest? = null
    /**
     * Ring timeout in seconds, replaced by the TEMPS_TRUCADA extra when the intent has extras.
     */
    private var timeToDie = 30
    @Inject
    lateinit var checkVideoCallNotificationUseCase: CheckVideoCallNotificationUseCase
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Android calls this before any onStartCommand, so the injected use case is always set before
     * it is used.
     */
    override fun onCreate() {
        super.onCreate()
        (applicationContext as BaseApplication).applicationComponent.plus(
            CallNotificationModule()
        ).inject(this)
    }

    @SuppressLint("MissingSuperCall")
    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val builder: NotificationCompat.Builder?
        val sdk = Build.VERSION.SDK_INT
        // Created once and reused, so the stop branch clears the same handler that earlier starts
        // posted their timeout to.
        handlerMissedCall = handlerMissedCall ?: Handler()
        if (intent.action != null && intent.action != null && intent.action == STOPFOREGROUND_ACTION) {
            Log.i("LOG_TAG", "Received Stop Foreground Intent")
            // The stop path removes the notification and cancels the pending timeout, so no
            // missed-call notification follows; onDestroy then frees the audio and vibration.
            stopForeground(true)
            handlerMissedCall?.removeCallbacksAndMessages(null)
            stopSelf()
        } else {
            if (intent.extras != null) {
                // Falls back to 30 seconds when the extra is absent.
                timeToDie = intent.getIntExtra(
                    TEMPS_TRUCADA,
                    30
                )
                if (getVideoRoomId() !== null) {
                    // Reports that the push arrived, using the stored room id, the Urban Airship
                    // channel id, 0 and the push id; errors go to empty handlers and success is
                    // only logged.
                    checkVideoCallNotificationUseCase.performUseCase(
                        CheckVideoCallNotificationResquestParams(
                            object : GeneralView {
                                override fun onResultError(errorType: ErrorType) {}
                                override fun onMalFormattedCall(errorType: ErrorType) {}
                                override fun noConnectionError(errorType: ErrorType) {}
                            },
                            getVideoRoomId()!!,
                            UAirship.shared().channel.id!!, 0, getPushId()
                        ), UseCaseCallBack<CheckVideoCallNotificationView> { Log.i("CheckVideoCall", "messageReceived") })
                }
            }
            try {
                audioManager =
                    getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Silent mode leaves status false, so nothing is played; vibrate mode also sets
                // vstatus.
                when (audioManager!!.ringerMode) {
                    AudioManager.RINGER_MODE_NORMAL -> status = true
                    AudioManager.RINGER_MODE_SILENT -> status = false
                    AudioManager.RINGER_MODE_VIBRATE -> {
                        status = false
                        vstatus = true
                        Log.e("Service!!", "vibrate mode")
                    }
                }

                if (status) {
                    // Local to the focus listener: on AUDIOFOCUS_LOSS the ringtone is paused and,
                    // after timeToDie seconds, released.
                    val runnableStop = Runnable { releaseMediaPlayer() }
                    afChangeListener =
                        AudioManager.OnAudioFocusChangeListener { focusChange ->
                            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                                if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                                    mediaPlayer!!.pause()
                                }
                                (handler ?: Handler().also { handler = it }).postDelayed(
                                    runnableStop,
                                    TimeUnit.SECONDS.toMillis(timeToDie.toLong())
                                )
                            }
                        }

                    val myKM =
                        getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                    val strRingtonePreference =
                        Settings.System.DEFAULT_RINGTONE_URI
                    // MediaPlayer.create returns an already prepared player or null, which is why
                    // the later calls use safe access.
                    mediaPlayer = MediaPlayer.create(this, strRingtonePreference)
                    // Looping keeps the ringtone repeating until releaseMediaPlayer stops it.
                    mediaPlayer?.isLooping = true

                    if (sdk >= Build.VERSION_CODES.O) {
                        handler = Handler()
                        val myAudioAttrib = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                        // Transient focus is requested; the ringtone starts here only if the
                        // request is granted at once.
                        val request =
                            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                .setAudioAttributes(myAudioAttrib)
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(
                                    afChangeListener!!, handler!!
                                )
                                .build()
                        focusRequest = request
                        if (audioManager!!.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            mediaPlayer?.start()
                            myKM.requestDismissKeyguard(LockScreenActivity(),
                                object : KeyguardManager.KeyguardDismissCallback() {})
                        }
                    } else {
                        val result = audioManager!!.requestAudioFocus(
                            afChangeListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                        )
                        // Before O, the ringtone also needs the device to be unlocked.
                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && !myKM.isDeviceLocked) {
                            mediaPlayer?.start()
                        }
                    }

                }

                mvibrator =
                    getSystemService(VIBRATOR_SERVICE) as Vibrator
                // Values alternate between pause and vibrate durations in milliseconds, starting
                // with a 0 ms pause; repeat index 0 loops the whole pattern until releaseVibration
                // cancels it. This runs in every ringer mode.
                val pattern =
                    longArrayOf(0, 250, 200, 250, 150, 150, 75, 150, 75, 150)
                mvibrator?.vibrate(pattern, 0)
                Log.e("Service!!", "vibrate mode start")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var channelId = CHANNEL_ID
            val extras = intent.extras
            var initiatorName: String? = ""
            var callType = ""
            if (extras != null) {
                // The key is read exactly as spelled; any intent with extras gets callType
                // "Video", so the text reads "Incoming Video Call".
                initiatorName = extras.getString("inititator")
                callType = "Video"
            }
            // Push id from preferences; it is -1 when none is stored.
            val notificationId: Int = getPushId();
            try {
                // Broadcast for the reject button, carrying the action type and notification id
                // for CallNotificationActionReceiver.
                val intentCancelCall =
                    Intent(this, CallNotificationActionReceiver::class.java)
                // change the action in intentCancelCall
                intentCancelCall.putExtra(
                    "ConstantApp.CALL_RESPONSE_ACTION_KEY",
                    "ConstantApp.CALL_CANCEL_ACTION"
                )
                intentCancelCall.putExtra(
                    "ACTION_TYPE",
                    "CANCEL_CALL"
                )
                intentCancelCall.putExtra(
                    "NOTIFICATION_ID",
                    notificationId
                )
                // Distinct actions and request codes (1201, 1202) keep the reject and accept
                // PendingIntents separate; FLAG_UPDATE_CURRENT makes a reused one carry the new
                // notification id.
                intentCancelCall.action =
                    "CANCEL_CALL"
                val intentDialogCall =
                    Intent(this, CallNotificationActionReceiver::class.java)
                // change the action in intentDialogCall
                intentDialogCall.putExtra(
                    "ACTION_TYPE",
                    "DIALOG_CALL"
                )
                intentDialogCall.putExtra(
                    "NOTIFICATION_ID",
                    notificationId
                )
                intentDialogCall.action =
                    "DIALOG_CALL"

                val pendingCancelCall: PendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getBroadcast(
                            this, 1201,
                            intentCancelCall,
                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            this, 1201,
                            intentCancelCall,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                val pendingDialogCall: PendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getBroadcast(
                            this, 1202,
                            intentDialogCall,
                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            this, 1202,
                            intentDialogCall,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                // Custom layout whose reject and accept buttons fire the two broadcasts above; it
                // is used for both the collapsed and expanded views.
                var contentView: RemoteViews? = RemoteViews(packageName, R.layout.custom_call_notification);
                contentView!!.setOnClickPendingIntent(R.id.reject_call_button, pendingCancelCall);
                contentView!!.setOnClickPendingIntent(R.id.accept_call_button, pendingDialogCall);

                // Full-screen intent that opens LockScreenActivity with the same timeout.
                val fullScreenIntent = Intent(this, LockScreenActivity::class.java);
                fullScreenIntent.putExtra(
                    TEMPS_TRUCADA,
                    timeToDie
                )

                val fullScreenPendingIntent : PendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    fullScreenPendingIntent = PendingIntent.getActivity(this, 0, fullScreenIntent,
                        PendingIntent.FLAG_MUTABLE);
                } else {
                    fullScreenPendingIntent = PendingIntent.getActivity(this, 0, fullScreenIntent,
                        PendingIntent.FLAG_IMMUTABLE);
                }

                // On O and above a channel must exist before a notification is posted to it;
                // calling this on every start re-registers the same channel id.
                createChannel(channelId, CHANNEL_NAME)
                // A notification is only built when the intent has extras, because the title and
                // text come from them.
                builder = if (extras != null) {
                    NotificationCompat.Builder(this, channelId)
                        .setContentTitle(initiatorName)
                        .setContentText("Incoming $callType Call")
                        .setSmallIcon(R.drawable.icon_logo_061)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setCategory("call")
                        .setCustomContentView(contentView)
                        .setCustomBigContentView(contentView)
                        .setAutoCancel(true)
                        .setFullScreenIntent(fullScreenPendingIntent, true);
                } else {
                    null
                }
                val builtNotification = builder?.build()
                // Runs the service in the foreground under the push id, so the missed-call
                // notification can derive its id from the same value.
                startForeground(notificationId, builtNotification)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Timeout path, run in this order: stop the sound and vibration, post the missed-call
            // notification, broadcast MISSED_CALL, then stop the service. For example, with
            // timeToDie 45 it fires after 45000 ms unless the stop action or onDestroy removes it
            // first.
            val runnableStop = Runnable {
                releaseMediaPlayer()
                releaseVibration()
                createMissedCallNotification(notificationId)
                sendCheckMissedCall()
                stopSelf()
            }
            handlerMissedCall?.postDelayed(
                runnableStop,
                TimeUnit.SECONDS.toMillis(timeToDie.toLong())
            )
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated
        // unless there are pending intents to deliver.
        return Service.START_NOT_STICKY
    }

    /**
     * Explicit broadcast to CallNotificationActionReceiver that carries only the MISSED_CALL
     * action type.
     */
    private fun sendCheckMissedCall() {
        val receiver = Intent(this, CallNotificationActionReceiver::class.java)
        receiver.putExtra(
            "ACTION_TYPE",
            "MISSED_CALL"
        )
        applicationContext.sendBroadcast(receiver)
    }


    /**
     * Cleanup runs whether the service ends by timeout, stop action or the system. Removing
     * handlerMissedCall callbacks keeps the timeout from running after the service is gone.
     */
    override fun onDestroy() {
        releaseMediaPlayer()
        releaseVibration()
        handlerMissedCall?.removeCallbacksAndMessages(null)
        abandonAudioFocus()
        super.onDestroy()
    }

    /**
     * Gives up the focus the same way it was requested; when no ringtone was requested, both
     * focusRequest and afChangeListener are null and nothing happens.
     */
    @Suppress("DEPRECATION")
    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        } else if (afChangeListener != null) {
            audioManager?.abandonAudioFocus(afChangeListener)
        }
    }

    /**
     * High importance lets call notifications show as heads-up, and public lockscreen visibility
     * shows their content on the lock screen; any failure is only logged.
     */
    private fun createChannel(channelId: String, channelName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notificationUri = Settings.System.DEFAULT_RINGTONE_URI
                val notificationChannel =
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationChannel.description = "Call Notifications"
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
                val notificationManager = getSystemService(
                    NotificationManager::class.java
                )
                notificationManager.createNotificationChannel(notificationChannel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Setting the field to null makes a second call, such as timeout followed by onDestroy, do
     * nothing.
     */
    private fun releaseVibration() {
        try {
            if (mvibrator != null) {
                if (mvibrator!!.hasVibrator()) {
                    mvibrator?.cancel()
                }
                mvibrator = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops only a playing player, then resets and releases it and clears the field. Clearing the
     * field makes repeated calls from the focus-loss runnable, the timeout and onDestroy harmless.
     */
    private fun releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                }
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null;
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tapping the notification opens MainTabsActivity. It reuses CHANNEL_ID, which onStartCommand
     * creates earlier.
     */
    private fun createMissedCallNotification(notificationId: Int) {
        val intent = Intent(this, MainTabsActivity::class.java)
        val pendingIntent: PendingIntent
        val builderMissedCall: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
        builderMissedCall = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_logo_061)
            .setContentTitle(getString(R.string.videotrucada_perduda_title))
            .setContentText(getString(R.string.videotrucada_perduda_message))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        // Posted under notificationId + 1 so it has its own id; with push id 5 the call uses 5 and
        // the missed call uses 6, and with no stored push id the ids are -1 and 0.
        NotificationManagerCompat.from(this).notify(notificationId + 1, builderMissedCall.build())
    }

    /**
     * Private preferences file named after BaseApplication, where the push id and room id are
     * read.
     */
    private fun getSharedPreferences(): SharedPreferences? {
        return applicationContext
            ?.getSharedPreferences(
                BaseApplication::class.java.simpleName, Context.MODE_PRIVATE
            )
    }

    /**
     * Returns -1 when "idPush" is missing; the non-null assertion throws if no preferences object
     * is returned.
     */
    private fun getPushId(): Int {
        return getSharedPreferences()!!.getInt(
            "idPush",
            -1
        )
    }

    /**
     * Returns null when no "videoRoom" is stored, and in that case onStartCommand skips the
     * backend report.
     */
    private fun getVideoRoomId(): String? {
        return getSharedPreferences()?.getString(
            "videoRoom",
            null
        )
    }
    override fun onPrepared(mediaPlayer: MediaPlayer) { }
}
