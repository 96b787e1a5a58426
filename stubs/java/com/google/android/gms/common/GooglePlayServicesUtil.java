/*
 * Stand-in for Google Play services' GooglePlayServicesUtil: the availability check answers from
 * whether the package com.google.android.gms is installed and enabled on the device, and the
 * error dialog is a plain AlertDialog whose button opens the store page or the app settings with
 * startActivityForResult.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public final class GooglePlayServicesUtil {

    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    /**
     * This stub never returns SERVICE_VERSION_UPDATE_REQUIRED or SERVICE_INVALID because it only
     * asks whether the package is installed and enabled, while the library also checks the
     * installed version against the one the client needs.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return info.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED
                || errorCode == ConnectionResult.SERVICE_INVALID;
    }

    /** @return the dialog for a recoverable error code, null for any other code */
    public static Dialog getErrorDialog(int errorCode, final Activity activity, final int requestCode) {
        if (!isUserRecoverableError(errorCode)) {
            return null;
        }
        String message;
        String button;
        final Intent intent;
        if (errorCode == ConnectionResult.SERVICE_DISABLED) {
            message = "This app needs Google Play services, which is disabled on this device.";
            button = "Enable";
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + GOOGLE_PLAY_SERVICES_PACKAGE));
        } else {
            message = errorCode == ConnectionResult.SERVICE_MISSING
                    ? "This app needs Google Play services, which is not installed on this device."
                    : "This app needs an update of Google Play services.";
            button = errorCode == ConnectionResult.SERVICE_MISSING ? "Install" : "Update";
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + GOOGLE_PLAY_SERVICES_PACKAGE));
        }
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> activity.startActivityForResult(intent, requestCode))
                .create();
    }
}
