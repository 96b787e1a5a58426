/*
 * Runtime permission helper for an Activity: checkAndRequestPermission picks one of three flows by
 * typeOfPermission. Each flow checks which permissions are still missing, then either asks the
 * system directly or first shows an indefinite Snackbar whose OK action makes the request. Request
 * codes double as keys into a permission table and as indices into the reason, accepted and denied
 * string-array resources, so their order must match those arrays. The system's answer arrives
 * later in the Activity's onRequestPermissionsResult, which should pass it to
 * onRequestPermissionsResultFilter to get one granted flag and an optional message. The Context
 * passed in is cast to Activity for rationale checks, requests and view lookups.
 */
package cat.gencat.mobi.sem.controller.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cat.gencat.mobi.sem.R;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;


public abstract class PermissionsUtils {

    /**
     * Request codes; each is also the index into MESSAGE_PERMISSIONS_REQUEST_REASON_ARRAY and into
     * the accepted and denied message arrays, and codes 0 to 8 are keys of the permission table
     * below.
     */
    public static final int MY_PERMISSIONS_REQUEST_GROUP_CALENDAR = 0;
    public static final int MY_PERMISSIONS_REQUEST_GROUP_CAMERA = 1;
    public static final int MY_PERMISSIONS_REQUEST_GROUP_CONTACTS = 2;
    public static final int MY_PERMISSIONS_REQUEST_GROUP_LOCATION = 3;
    public static final int MY_PERMISSIONS_REQUEST_GROUP_MICROPHONE = 4;
    public static final int MY_PERMISSIONS_REQUEST_GROUP_CALL = 5;
    public static final int MY_PERMISSIONS_REQUEST_GROUP_SENSOR = 6;
    public static final int MY_PERMISSIONS_REQUEST_GROUP_SMS = 7;
    public static final int MY_PERMISSIONS_REQUEST_GROUP_STORAGE = 8;
    public static final int MY_PERMISSIONS_REQUEST_GROUP_LIST = 9;

    public static final String targetSdkVersion = "";

    /**
     * Values for typeOfPermission in checkAndRequestPermission; any other value matches no case
     * and makes it return null.
     */
    public static final int SINGLE_RATIONALE_REQUESTED = 1;
    public static final int LIST_RATIONALE_REQUESTED = 0;
    public static final int LIST_REQUESTED = 2;

    /**
     * Maps each single-permission request code to one representative manifest permission; only the
     * SINGLE_RATIONALE_REQUESTED flow reads it, and the list code has no entry.
     */
    private static SparseArray<String> MANIFEST_PERMISSION_STRING_SPARSE_ARRAY = new SparseArray<String>() {{

        put(MY_PERMISSIONS_REQUEST_GROUP_CALENDAR, android.Manifest.permission.READ_CALENDAR);
        put(MY_PERMISSIONS_REQUEST_GROUP_CAMERA, android.Manifest.permission.CAMERA);
        put(MY_PERMISSIONS_REQUEST_GROUP_CONTACTS, android.Manifest.permission.GET_ACCOUNTS);
        put(MY_PERMISSIONS_REQUEST_GROUP_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        put(MY_PERMISSIONS_REQUEST_GROUP_MICROPHONE, android.Manifest.permission.RECORD_AUDIO);
        put(MY_PERMISSIONS_REQUEST_GROUP_CALL, android.Manifest.permission.CALL_PHONE);
        put(MY_PERMISSIONS_REQUEST_GROUP_SENSOR, android.Manifest.permission.BODY_SENSORS);
        put(MY_PERMISSIONS_REQUEST_GROUP_SMS, android.Manifest.permission.SEND_SMS);
        put(MY_PERMISSIONS_REQUEST_GROUP_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);

    }};

    /**
     * Dispatches to the flow named by typeOfPermission. The result is true when everything is
     * already granted or the device is below API 23, false when a request or rationale was
     * started, and null for an unknown type. permissionsList is used only by the two list flows;
     * the single flow derives both the permission and its reason text from requestCode alone.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static Boolean checkAndRequestPermission(Context context, int requestCode, ArrayList<String>
            permissionsList, int typeOfPermission) {


        Boolean permission_check_result = null;

        switch (typeOfPermission) {
            case LIST_RATIONALE_REQUESTED:
                permission_check_result = checkPermissionListRationale(permissionsList, requestCode, context);
                break;
            case SINGLE_RATIONALE_REQUESTED:
                permission_check_result = checkPermission(MANIFEST_PERMISSION_STRING_SPARSE_ARRAY.get(requestCode),
                        requestCode, context.getResources().getStringArray(R.array
                                .MESSAGE_PERMISSIONS_REQUEST_REASON_ARRAY)
                        [requestCode], context);
                break;
            case LIST_REQUESTED:
                permission_check_result = checkPermissionList(permissionsList, requestCode, context);
                break;
        }

        return permission_check_result;

    }

    /**
     * Collects every permission in the list not yet granted and, if any, asks for all of them in
     * one batch. If the system advises a rationale for at least one of them, the batch waits
     * behind the rationale Snackbar instead. For example, with CAMERA granted and
     * ACCESS_FINE_LOCATION denied, only ACCESS_FINE_LOCATION is requested and false is returned.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static Boolean checkPermissionListRationale(ArrayList<String> permissionsList, int requestCode, Context
            context) {

        Boolean permission_check_result = true;

        ArrayList<String> permissionsToRequestArrayList = new ArrayList<>();

        // Runtime permissions exist only from API 23; below that they are granted at install time,
        // so the method skips everything and returns true.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            for (String permissionString : permissionsList) {

                if (ContextCompat.checkSelfPermission(context, permissionString) != PackageManager
                        .PERMISSION_GRANTED) {
                    permissionsToRequestArrayList.add(permissionString);
                    permission_check_result = false;
                }
            }

            if (permissionsToRequestArrayList.size() > 0) {

                if (shouldRequestPermissionList(permissionsToRequestArrayList, context)) {
                    showSnackBarRationale(context.getResources().getStringArray(R.array
                                    .MESSAGE_PERMISSIONS_REQUEST_REASON_ARRAY)[requestCode],
                            permissionsToRequestArrayList.toArray(new String[permissionsToRequestArrayList
                                    .size()]), requestCode, context);

                } else {
                    requestPermission(permissionsToRequestArrayList.toArray(new String[permissionsToRequestArrayList
                            .size()]), requestCode, context);
                }
            }
        }
        return permission_check_result;
    }

    /**
     * Same collection of missing permissions as the rationale variant, but it requests them
     * directly with no explanatory Snackbar.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static Boolean checkPermissionList(ArrayList<String> permissionsList, int requestCode, Context context) {

        Boolean permission_check_result = true;

        ArrayList<String> permissionsToRequestArrayList = new ArrayList<>();

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            for (String permissionString : permissionsList) {

                if (ContextCompat.checkSelfPermission(context, permissionString) != PackageManager
                        .PERMISSION_GRANTED) {
                    permissionsToRequestArrayList.add(permissionString);
                    permission_check_result = false;
                }
            }

            if (permissionsToRequestArrayList.size() > 0) {
                requestPermission(permissionsToRequestArrayList.toArray(new String[permissionsToRequestArrayList
                        .size()]), requestCode, context);
            }
        }
        return permission_check_result;
    }


    /**
     * True when the system advises a rationale for any one of the permissions; a single match is
     * enough to show the message for the whole batch.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static Boolean shouldRequestPermissionList(ArrayList<String> permissionsArray, Context context) {
        Boolean should_request = false;

        for (String perm : permissionsArray) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, perm)) {
                should_request = true;
            }
        }

        return should_request;
    }

    /**
     * Single-permission flow: returns true if granted or below API 23. Otherwise it shows the
     * rationale Snackbar when the system advises it and a message exists, else requests straight
     * away. In both cases it returns false, because the answer only arrives later through the
     * Activity callback.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static Boolean checkPermission(String permissionString, int requestCode, String message, Context context) {

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, permissionString) != PackageManager
                    .PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissionString) &&
                        message != null) {
                    showSnackBarRationale(message, new String[]{permissionString}, requestCode, context);
                } else {
                    requestPermission(new String[]{permissionString}, requestCode, context);
                }

                return false;
            }

            return true;
        }

        return true;
    }


    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermission(String[] permissionsArray, int requestCode, Context context) {
        ActivityCompat.requestPermissions((Activity) context, permissionsArray, requestCode);
    }

    /**
     * An empty result array counts as denied, as the system can deliver one when a request is
     * cancelled. Otherwise every entry must be PERMISSION_GRANTED.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean verifyPermissionsResult(int[] grantResults) {

        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Call from the Activity's onRequestPermissionsResult. Returns true only if every result was
     * granted. When showMessage is true it also shows the accepted or denied text at index
     * requestCode in a short Snackbar over the content view.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static Boolean onRequestPermissionsResultFilter(int requestCode, int[] grantResults, Boolean showMessage, Activity activity) {

        Boolean permissionResult = verifyPermissionsResult(grantResults);

        View viewSnack = activity.findViewById(android.R.id.content);


        if (showMessage) {
            try {

                String text;

                if (permissionResult) {
                    text = activity.getResources().getStringArray(R.array
                            .PERMISSIONS_ACCEPTED_MESSAGE_ARRAY)[requestCode];
                } else {
                    text = activity.getResources().getStringArray(R.array
                            .PERMISSIONS_DENIED_MESSAGE_ARRAY)[requestCode];
                }


                if (text != null) {
                    showSnackBar(text, viewSnack);
                }

            } catch (Exception e) {
                // A missing array or an index past its end lands here; the failure is only logged,
                // and the computed result is still returned.
                Log.d("Error", "No resources found to show " +
                        "message, Considere using string array resources for messages.");
            }
        }

        return permissionResult;
    }


    @TargetApi(Build.VERSION_CODES.M)
    private static void showSnackBar(String text, View snackBarView) {

        Snackbar snackbar = Snackbar.make(snackBarView, text, Snackbar.LENGTH_SHORT);

        snackbar.show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void showSnackBarRationale(String text, String[] permissionsArray, int requestCode, Context
            context) {

        // Copied into final locals so the anonymous click listener can capture them.
        final String[] permissionsTemp = permissionsArray;
        final int requestCodeTemp = requestCode;
        final Context context_final = context;

        View snackBarView = ((Activity) context).findViewById(android.R.id.content);

        // LENGTH_INDEFINITE keeps the rationale on screen until the user taps OK, and the
        // permission request is issued only from that tap.
        Snackbar snackbar = Snackbar.make(snackBarView, text, Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission(permissionsTemp, requestCodeTemp, context_final);
            }
        });

        // getColor with a Theme argument exists from API 23, which matches the SDK guard around
        // every caller of this method.
        final int colorResource = context.getResources().getColor(R.color.base_fg, null);
        snackbar.setActionTextColor(colorResource);

        snackbar.show();

    }


    /**
     * Plain granted check with no request and no UI, usable from any Context.
     */
    public static Boolean check(Context context, String permission) {

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

    }
}
