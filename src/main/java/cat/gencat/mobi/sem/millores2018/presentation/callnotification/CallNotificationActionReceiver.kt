/*
 * Handles taps on the actions of the video call notification. onReceive injects the use case,
 * keeps the context, and for an intent with extras runs the action named in ACTION_TYPE, then
 * closes system dialogs and stops CallNotificationService. When a room id is stored,
 * performClickAction reports it through CheckVideoCallNotificationUseCase with a status of 1 for
 * DIALOG_CALL, 3 for MISSED_CALL and 2 for anything else. The first two actions also open
 * MainTabsActivity. The pending room id lives in private shared preferences under videoRoom and is
 * cleared once it has been reported.
 */
package cat.gencat.mobi.sem.millores2018.presentation.callnotification

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.CheckVideoCallNotificationResquestParams
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.CheckVideoCallNotificationUseCase
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.ui.CallNotificationService
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

import com.urbanairship.UAirship

import javax.inject.Inject

class CallNotificationActionReceiver : BroadcastReceiver() {

    /**
     * Filled by the inject call at the start of onReceive, so it must not be read before that
     * call.
     */
    @Inject
    lateinit var checkVideoCallNotificationUseCase: CheckVideoCallNotificationUseCase

    /**
     * Set on each onReceive; getPushId and setVideoRoomId need it to be non-null.
     */
    private var mContext: Context? = null

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as BaseApplication).applicationComponent
            .plus(CallNotificationActionReceiverModule())
            .inject(this)
        mContext = context

        // Intents without extras are ignored entirely, so no action runs and the service is not
        // stopped.
        intent.extras?.let {
            intent.getStringExtra("ACTION_TYPE")?.let { action ->
                if (!action.equals("", true)) {
                    performClickAction(context, action)
                }
            }
            // Runs after the action, whichever action ran, including none.
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            context.stopService(Intent(context, CallNotificationService::class.java))
        }
    }

    /**
     * Handles the notification action: DIALOG_CALL opens the call, MISSED_CALL opens the app,
     * any other action reports the call as cancelled.
     */
    private fun performClickAction(context: Context,  action: String) {
        // Action names are compared ignoring case, so "dialog_call" also takes this branch.
        if (action.equals("DIALOG_CALL", true)) {
            if (getVideoRoomId() != null) {
                // Sends the stored room id, the Airship channel id, status 1 and the stored push
                // id. The GeneralView callbacks are empty, so only a successful check leaves a
                // trace, in the log.
                checkVideoCallNotificationUseCase.performUseCase(CheckVideoCallNotificationResquestParams(object : GeneralView {
                    override fun noConnectionError(errorType: ErrorType) {
                    }

                    override fun onResultError(errorType: ErrorType) {
                    }

                    override fun onMalFormattedCall(errorType: ErrorType) {
                    }
                }, getVideoRoomId()!!, UAirship.shared().channel.id!!,
                        1, getPushId()),
                        UseCaseCallBack({
                    Log.i("CheckVideoCall", "Call")
                }))
            }
            // The activity opens even when no room id is stored. FLAG_ACTIVITY_NEW_TASK is needed
            // to start an activity from a receiver's context, and CLEAR_TOP drops activities above
            // an existing MainTabsActivity.
            val intent = Intent(context, MainTabsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_NEW_TASK)
            // This is read before setVideoRoomId(null) below, so the activity gets the room.
            // Swapping the two lines would pass null.
            intent.putExtra("idRoom", getVideoRoomId())
            mContext!!.startActivity(intent)
            // Clearing the room after use stops a later tap from reporting the same room again.
            setVideoRoomId(null)
        } else if (action.equals("MISSED_CALL", true)) {
            if (getVideoRoomId() != null) {
                // Same report as above but with status 3. This path does not pass idRoom to the
                // activity.
                checkVideoCallNotificationUseCase.performUseCase(CheckVideoCallNotificationResquestParams(object : GeneralView {
                    override fun noConnectionError(errorType: ErrorType) {
                    }

                    override fun onResultError(errorType: ErrorType) {
                    }

                    override fun onMalFormattedCall(errorType: ErrorType) {
                    }
                }, getVideoRoomId()!!, UAirship.shared().channel.id!!,
                        3, getPushId()),
                        UseCaseCallBack({
                    Log.i("CheckVideoCall", "missed")
                }))
            }
            val intent = Intent(context, MainTabsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext!!.startActivity(intent)
            setVideoRoomId(null)
        } else {
            // Any other action only reports status 2 and clears the room, and no activity is
            // opened.
            if (getVideoRoomId() != null) {
                checkVideoCallNotificationUseCase.performUseCase(CheckVideoCallNotificationResquestParams(object : GeneralView {
                    override fun noConnectionError(errorType: ErrorType) {
                    }

                    override fun onResultError(errorType: ErrorType) {
                    }

                    override fun onMalFormattedCall(errorType: ErrorType) {
                    }
                }, getVideoRoomId()!!, UAirship.shared().channel.id!!,
                        2, getPushId()),
                        UseCaseCallBack({
                    Log.i("CheckVideoCall", "cancelCall")
                }))
                setVideoRoomId(null)
            }
        }
    }

    private fun checkAppPermissions(): Boolean {
        return hasReadPermissions() && hasWritePermissions() && hasCameraPermissions()
                && hasAudioPermissions()
    }

    private fun hasAudioPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(mContext!!,
                Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED
    }

    private fun hasReadPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(mContext!!,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
    }

    private fun hasWritePermissions(): Boolean {
        return ContextCompat.checkSelfPermission(mContext!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
    }

    private fun hasCameraPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(mContext!!,
                Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * All three preference accessors use this private file named after BaseApplication. It returns
     * null while mContext is unset.
     */
    private fun getSharedPreferences(): SharedPreferences? {
        return mContext?.getSharedPreferences(BaseApplication::class.java.simpleName,
                Context.MODE_PRIVATE)
    }


    /**
     * Falls back to -1 when no push id was stored, and that value is still sent to the use case.
     */
    private fun getPushId() = getSharedPreferences()!!.getInt("idPush", -1)

    /**
     * Null means no pending room (or no context), which performClickAction treats as nothing to
     * report.
     */
    private fun getVideoRoomId() = getSharedPreferences()?.getString("videoRoom", null)

    private fun setVideoRoomId(idVideoRoom: String?) {
        // Putting null removes the key, so the next getVideoRoomId returns null. apply() writes to
        // disk in the background.
        getSharedPreferences()!!.edit().putString("videoRoom", idVideoRoom).apply()
    }
}
