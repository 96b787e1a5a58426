/*
 * Waiting screen shown while a video-call room is being assigned. On resume it asks the presenter
 * for a room, and the presenter answers through the view callbacks. onObtenirSalaWaiting schedules
 * another request after a delay, onObtenirSala opens the room in an external call app or offers to
 * install it, and onObtenirSalaTimeOut shows an expiry dialog. A single Handler holds the delayed
 * request and is cleared on stop, on abandon and before each new delay. The room, timeout and
 * abandon outcomes send the host MainTabsActivity back to its phone fragment.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videocall.ui

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity
import cat.gencat.mobi.sem.controller.activity.VideoViewerActivity
import cat.gencat.mobi.sem.controller.fragment.BaseFragment
import cat.gencat.mobi.sem.millores2018.presentation.videocall.WaitingVideoCallFragmentModule

import java.util.concurrent.TimeUnit

class WaitingVideoCallFragment : BaseFragment(),
    WaitingVideoCallFragmentView {

    /**
     * Filled by Dagger in onCreate. Reading this lateinit property before then throws.
     */
    lateinit var waitingVideoCallPresenter: WaitingVideoCallFragmentPresenter
    companion object {
        private var fInstance: WaitingVideoCallFragment? = null
        // Always hands out the same shared instance
        fun newInstance(): WaitingVideoCallFragment {
            return if (fInstance == null) {
                fInstance = WaitingVideoCallFragment()
                fInstance!!
            } else {
                fInstance!!
            }
        }
    }

    /**
     * Holds the delayed room request. Every cancel passes null, so all of its pending callbacks
     * and messages are dropped.
     */
    private var getObtenirSalaHandler = Handler()
    /**
     * Package checked for installation, targeted by the call intent and used as the store listing
     * id.
     */
    private val lifeSizePackageName = "com.mirial.lifesizecloud"

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen here, before onResume calls the presenter. The module passes this
        // fragment as the view the presenter reports to.
        super.onCreate(savedInstanceState)
        (activity?.applicationContext as BaseApplication).applicationComponent
            .plus(WaitingVideoCallFragmentModule(this))
            .inject(this)

    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_waiting_for_video_call, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // defaultUser is force-unwrapped, so it must be set before the view is built. When
        // esPersonaSorda() is true, the two text notices are hidden and the waiting video is
        // shown. Otherwise the video is INVISIBLE, which still reserves its layout space.
        if (defaultUser!!.esPersonaSorda()) {

            requireView().findViewById<TextView>(R.id.text_mantinguis).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.text_warning).visibility =
                View.GONE
            requireView().findViewById<VideoView>(R.id.video_view_espera).visibility =
                View.VISIBLE

            // The video path needs the package name, so it is built only while the fragment is
            // attached to an activity.
            if (activity != null) {
                val videoView =
                    requireView().findViewById<VideoView>(R.id.video_view_espera)
                // An android.resource URI made from the package name and the raw resource id lets
                // VideoView play bundled media.
                val path = Uri.parse("android.resource://"
                        + activity!!.packageName + "/"
                        + R.raw.video_espera).toString()
                initializeVideoView(videoView, path)
            }

        } else {
            requireView().findViewById<VideoView>(R.id.video_view_espera).visibility =
                View.INVISIBLE
        }

        // This button does not open a call; it only asks whether to abandon the wait.
        requireView().findViewById<Button>(R.id.bt_open_video_call).setOnClickListener { alertAbandona() }
    }


    private fun initializeVideoView(videoView: VideoView, path: String) {
        videoView.setVideoPath(path)
        // Playback starts once prepared and restarts on completion, so the video loops while
        // waiting.
        videoView.setOnPreparedListener {
            videoView.start()
        }
        videoView.setOnCompletionListener {
            videoView.start()
        }
        // Tapping the video opens VideoViewerActivity with the same resource path under the "path"
        // extra.
        videoView.setOnClickListener {
            val intent = Intent(context, VideoViewerActivity::class.java)
            intent.putExtra("path", path)
            startActivity(intent)
        }
    }

    override fun showProgress() {
        // Both progress helpers do nothing when there is no host. The nullable cast would throw if
        // the host were a different activity type.
        val mainActivity = activity as MainTabsActivity?
        mainActivity?.showProgressDialog()
    }

    override fun hideProgress() {
        val mainActivity = activity as MainTabsActivity?
        mainActivity?.hideProgressDialog()
    }

    override fun onObtenirSalaTimeOut() {
        alertSalaTimeOut()
    }

    override fun onObtenirSala() {
        // openVideoCall reads videoRoomId, so it must run before the room id is cleared and
        // videoCallId is reset to -1 below.
        if (isLifeSizeInstalled()) {
            openVideoCall(lifeSizePackageName)
            (activity?.applicationContext as BaseApplication).videoCallId =
                -1
            (activity?.application as BaseApplication).videoRoomId = null
            val mainActivity = activity as MainTabsActivity?
            mainActivity?.loadPhoneFragment()
        } else {
            showDialogLifesize()
        }
    }

    private fun showDialogLifesize() {
        AlertDialog.Builder(context, R.style.AlertDialog)
            .setTitle(getString(R.string.waiting_room_error_title))
            .setMessage(getString(R.string.warning_instal_lifesize))
            .setPositiveButton(getText(R.string.acceptar)) { dialogInterface, i ->
                openPlayStore(lifeSizePackageName)
                dialogInterface.dismiss()
            }
            .create()
            .show()

    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package. A fragment with no
     * context also counts as not installed.
     */
    private fun isLifeSizeInstalled(): Boolean {
        val packageManager = context?.packageManager ?: return false
        return try {
            packageManager.getPackageInfo(lifeSizePackageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }

    private fun openVideoCall(packageName: String) {
        if (activity == null) return
        val url = "https://guest.lifesize.com/" +
                (activity?.application as BaseApplication).videoRoomId

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK starts the call app in its own task. If the pinned package has no matching
        // activity, the pin is removed and any app that handles the URL may open it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(packageName)

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.setPackage(null)
            startActivity(intent)
        }

    }

    private fun openPlayStore(packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        // Pins the intent to the store app so the listing opens there.
        intent.setPackage("com.android.vending")
        startActivity(intent)
    }

    override fun onObtenirSalaWaiting(secs: Int) {
        // Clearing first keeps only one retry pending. With secs = 5, earlier requests are dropped
        // and the runnable runs 5000 ms later.
        getObtenirSalaHandler.removeCallbacksAndMessages(null)
        getObtenirSalaHandler.postDelayed(runnableUpdateNotificationTime, TimeUnit.SECONDS.toMillis(secs.toLong()))
    }

    private fun alertSalaTimeOut() {
        context?.let {
            // This dialog has a single accept button, which sends the host back to its phone
            // fragment.
            AlertDialog.Builder(it, R.style.AlertDialog)
                .setTitle(getString(R.string.warning_abandonar_sala_title))
                .setMessage(getString(R.string.waiting_room_expired))
                .setPositiveButton(getString(R.string.acceptar)) { dialog, _ ->
                    dialog.dismiss()
                    val mainActivity = activity as MainTabsActivity?
                    mainActivity?.loadPhoneFragment()
                }
                .create()
                .show()
        }

    }

    private fun alertAbandona() {
        context?.let {
            // The negative button cancels any pending retry before asking the presenter to
            // abandon, so no room request fires afterwards. Progress stays up until
            // onAbandonaResult or onAbandonaError hides it. The positive button only closes the
            // dialog.
            AlertDialog.Builder(it, R.style.AlertDialog)
                .setTitle(getString(R.string.warning_abandonar_sala_title))
                .setMessage(getString(R.string.warning_abandonar_sala_message))
                .setNegativeButton(getText(R.string.acceptar)) { dialog, _ ->
                    getObtenirSalaHandler.removeCallbacksAndMessages(null)
                    waitingVideoCallPresenter.abandona()
                    dialog.dismiss()
                    showProgress()
                }
                .setPositiveButton(getString(R.string.button_abandona)) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }

    }

    // Asks for the room again while none has been assigned yet
    private val runnableUpdateNotificationTime: Runnable =
        Runnable {
            // Does nothing once the fragment is detached and has no context.
            context?.let { (it.applicationContext as BaseApplication).videoRoomId?: waitingVideoCallPresenter.obtenirSala() }
        }

    /**
     * Error and success are handled alike: progress is hidden and the host returns to its phone
     * fragment.
     */
    override fun onAbandonaError() {
        hideProgress()
        val mainActivity = activity as MainTabsActivity?
        mainActivity?.loadPhoneFragment()
    }

    override fun onAbandonaResult() {
        hideProgress()
        val mainActivity = activity as MainTabsActivity?
        mainActivity?.loadPhoneFragment()
    }

    override fun onStop() {
        super.onStop()
        // Stops retries while the fragment is not visible. onResume requests the room again, which
        // restarts the cycle.
        getObtenirSalaHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        waitingVideoCallPresenter.obtenirSala()
    }

    /**
     * Abandons through the presenter directly, without the dialog, without cancelling pending
     * retries and without showing progress.
     */
    fun abandona(){
        waitingVideoCallPresenter.abandona()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
