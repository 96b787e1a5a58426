package cat.gencat.mobi.sem.controller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.async.SITREMRequestAsyncTask;
import cat.gencat.mobi.sem.controller.utils.Constants;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.User;

/**
 *     Class which is triggered when a call is made so we can check if it's the configured target phone number.
 *     If that way then it invokes the SITREM (API REST) Service
 */
public class OutgoingCallBroadcastReceiver extends BroadcastReceiver implements SITREMRequestAsyncTask.OnSITREMResponseListener{

    private static final String TAG ="OutgoingCallBroadcastReceiver";

    /**
     * This method will capture the outgoing call and will decide if the number is the target or not and if that way then will proceed
     * to send a call to SITREM through an AsyncTask
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        String incomingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        final String phones =Constants.TARGET_PHONE_NUMBER;
        //Only filter the numbers to be forwarded
        LogUtil.d(TAG, "Receiving call. Incoming: " + incomingNumber + " configured: " + phones);
        // Only an exact string match with Constants.TARGET_PHONE_NUMBER starts the request. The
        // number is compared without normalisation, so a different format of the same number
        // counts as another number and does nothing.
        if(incomingNumber.equals(phones)) {

            // Get the user of the application from local storage
            BaseApplication baseApplication = (BaseApplication) context.getApplicationContext();

            User user = baseApplication.createUserBO().loadUser();
            // The location is always null here, so the SITREM request is built without a position.
            Location mLocation = null;
            LogUtil.d(TAG, "Call intercepted user is " + user + " calling sitrem");
            // Call AsyncTask
            new SITREMRequestAsyncTask(getBaseApplication(context), mLocation, user, this).execute();
        }
    }

    /**
     * Obtain App context so we can have global and common resources for the entire application
     *
     * @param context from obtain App context
     * @return BaseApplication reference
     */
    private BaseApplication getBaseApplication(Context context) {
        return (BaseApplication) context.getApplicationContext();
    }

    /**
     * Method invoked with the SITREM response. Does nothing.
     *
     * @param status true or false depending the outcome of the calling
     */
    @Override
    public void onSITREMResponse(final Boolean status) {
    }
}
