/*
 * Places a phone call to the fixed number in Constants.TARGET_PHONE_NUMBER, but only on devices
 * that report a telephony radio. phoneCall builds an ACTION_CALL intent and marks the loaded
 * user's settings as having called from the app. If CALL_PHONE is already granted it starts the
 * call for result with REQUEST_CODE_CALL; otherwise it goes through a permission request first.
 * The passed Context must be an Activity and its application a BaseApplication, because both are
 * cast without checks.
 */
package cat.gencat.mobi.sem.millores2018.presentation.register

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.controller.utils.Constants
import cat.gencat.mobi.sem.controller.utils.LogUtil
import cat.gencat.mobi.sem.controller.utils.PermissionsUtils

class PhoneCallHelper {
    companion object {
        /**
         * Request code the caller's Activity receives in onActivityResult when the call activity
         * returns.
         */
        const val REQUEST_CODE_CALL = 1

        fun phoneCall(context: Context) {

            /**
             * Check if user is a mobile device
             */

            LogUtil.d("TAG","phoneCall")

            if (isSmartPhone(context)) {

                LogUtil.d("TAG","calling")

                val phoneNumber = Constants.TARGET_PHONE_NUMBER

                val intent = Intent(Intent.ACTION_CALL)
                // The tel: scheme makes ACTION_CALL dial the number directly rather than opening
                // the dialer.
                intent.data = Uri.parse("tel:" + phoneNumber)

                /**
                 * Set the callFromApp to true because user is going to call from that app
                 */
                (context.applicationContext as BaseApplication).createProfileBO().getUserFromFile(context).settings.hasCallFromApp = true


                /**
                 * Check that user has makeCallPermission and if so, call the specified number,
                 * if not, then has to request this permission
                 */
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermissionAndCallIfGranted(intent, context)
                } else {
                    (context as Activity).startActivityForResult(intent, REQUEST_CODE_CALL)
                }
            } else {
                LogUtil.w("", "user has no phone")
            }
        }

        /**
         * Starts the call only when PermissionsUtils reports the permission as accepted at once;
         * if it is not, nothing is launched here and this method does not retry after the user
         * answers the prompt.
         */
        private fun requestCallPermissionAndCallIfGranted(intent: Intent, context: Context) {

            val acceptedPermission : Boolean = PermissionsUtils.checkAndRequestPermission(context,
                    PermissionsUtils.MY_PERMISSIONS_REQUEST_GROUP_CALL,null,PermissionsUtils.LIST_RATIONALE_REQUESTED)

            if(acceptedPermission) {
                (context as Activity).startActivityForResult(intent, REQUEST_CODE_CALL);
            }
        }

        /**
         * Devices without a telephony radio, such as a Wi-Fi-only tablet, report PHONE_TYPE_NONE
         * and are treated as not being phones.
         */
        private fun isSmartPhone(context: Context): Boolean {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
        }
    }
}
