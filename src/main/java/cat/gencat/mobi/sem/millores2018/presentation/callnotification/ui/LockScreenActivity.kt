/*
 * Shows an incoming-call screen above the lock screen and turns the display on. Accept and cancel
 * each broadcast an ACTION_TYPE to CallNotificationActionReceiver and then finish. Accept also
 * opens a video call link built from the application's videoRoomId. A looping video plays
 * meanwhile, and tapping it opens VideoViewerActivity. A delayed finish closes the screen once the
 * call time from the launching intent runs out.
 */
package cat.gencat.mobi.sem.millores2018.presentation.callnotification.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.Button
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.controller.activity.VideoViewerActivity
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationActionReceiver
import java.util.concurrent.TimeUnit

class LockScreenActivity : AppCompatActivity() {

    /**
     * Seconds before the screen closes itself. onCreate replaces it with the "tempsTrucada" extra,
     * which reads as 15 when the extra is missing, so 10 is kept only when there is no intent.
     */
    private var tempsRefresc: Int = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showOnLockScreenAndTurnScreenOn()

        intent?.let {
            tempsRefresc = it.getIntExtra("tempsTrucada", 15)
        }

        setContentView(R.layout.activity_lockscreen)

        val btnAccept: Button = findViewById(R.id.btn_accept_call)
        btnAccept.setOnClickListener {
            val actionIntent = Intent(this, CallNotificationActionReceiver::class.java).apply {
                putExtra("ACTION_TYPE", "DIALOG_CALL")
            }
            // The broadcast is sent before openVideoCall and finish, so the receiver learns of the
            // answer even though this activity closes right after.
            applicationContext.sendBroadcast(actionIntent)
            openVideoCall("com.mirial.lifesizecloud")

            finish()
        }

        val btnCancel: Button = findViewById(R.id.btn_cancel_call)
        btnCancel.setOnClickListener {
            val actionIntent = Intent(this, CallNotificationActionReceiver::class.java).apply {
                putExtra("ACTION_TYPE", "CANCEL_CALL")
            }
            applicationContext.sendBroadcast(actionIntent)

            finish()
        }

        val videoView = findViewById<VideoView>(R.id.video_view)
        val videoUrl = Uri.parse("android.resource://" + packageName + "/2131689512").toString()
        initializeVideoView(videoView, videoUrl)

        // Close the lock screen automatically after the call timeout
        Handler().postDelayed({ finish() }, TimeUnit.SECONDS.toMillis(tempsRefresc.toLong()))
    }

    private fun showOnLockScreenAndTurnScreenOn() {
        // setShowWhenLocked and setTurnScreenOn exist from API 27 on; older versions fall back to
        // the equivalent deprecated window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    private fun initializeVideoView(videoView: VideoView, videoUrl: String) {
        videoView.setVideoPath(videoUrl)
        videoView.setOnPreparedListener {
            videoView.start()
        }
        // Restarting on completion makes the video loop for as long as the screen is shown.
        videoView.setOnCompletionListener {
            videoView.start()
        }
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        videoView.setOnClickListener {
            val intent = Intent(this, VideoViewerActivity::class.java)
            intent.putExtra("path", videoUrl)
            startActivity(intent)
        }
    }

    private fun openVideoCall(applicationName: String) {
        val baseApplication = application as BaseApplication
        val videoCallUrl = "https://guest.lifesize.com/" + baseApplication.videoRoomId
        val videoCallIntent = Intent(Intent.ACTION_VIEW, Uri.parse(videoCallUrl))
        // NEW_TASK starts the call app in its own task, apart from this activity, which finishes
        // right after.
        videoCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        videoCallIntent.setPackage(applicationName)
        try {
            startActivity(videoCallIntent)
        } catch (e: ActivityNotFoundException) {
            videoCallIntent.setPackage(null)
            startActivity(videoCallIntent)
        }
    }
}
