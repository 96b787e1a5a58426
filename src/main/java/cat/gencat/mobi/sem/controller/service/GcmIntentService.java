/*
 * Handles a push message delivered through GCM on the IntentService worker thread. The message
 * type is checked first; for a regular message, the messageId extra is parsed, the detailed
 * message is fetched from the push server in the user's preferred language, and it is posted as a
 * system notification that opens SplashActivity. Send-error and deleted-message types are only
 * logged. The push client is initialized on the application before FrontController is used. The
 * wake lock taken by GcmBroadcastReceiver is released after the message-type handling, and any
 * fetch or parse failure is logged with no notification posted.
 */
package cat.gencat.mobi.sem.controller.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import cat.gencat.mobi.push.controller.FrontController;
import cat.gencat.mobi.push.handshake.exception.RequestMessageDetailsException;
import cat.gencat.mobi.push.handshake.exception.SendACKProcessedException;
import cat.gencat.mobi.push.handshake.exception.SendACKReceivedException;
import cat.gencat.mobi.push.message.DetailedMessage;
import cat.gencat.mobi.push.message.MessageTheme;
import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.SplashActivity;
import cat.gencat.mobi.sem.controller.receivers.GcmBroadcastReceiver;
import cat.gencat.mobi.sem.controller.utils.Constants;
import cat.gencat.mobi.sem.controller.utils.LogUtil;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Iterator;

/**
 *         <p/>
 *         This {@link IntentService} does the actual handling of the push message. {@link GcmBroadcastReceiver}
 *         holds a partial wake lock for this service while the service does its work. When the service is finished, it calls {@code completeWakefulIntent()} to release the wake lock.
 */
public class GcmIntentService extends IntentService {
    private static final String TAG = "GcmIntentService";


    public static final int NOTIFICATION_ID = 1;

    NotificationCompat.Builder builder;

    /**
     * The string passed to IntentService names its worker thread. Intents are queued and handled
     * there one at a time, so the network fetch in onHandleIntent does not block the main thread.
     */
    public GcmIntentService() {
        super(Constants.GCM_PROJECT_ID);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // Reading the Bundle unparcels it. An intent with no extras skips all handling but still
        // reaches the wake lock release below.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                LogUtil.w(TAG, "Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                LogUtil.w(TAG, "Deleted messages on server: " + extras.toString());
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                LogUtil.i(TAG, "GCM Received C2DM message");

                // The messageId extra arrives as a string and may be null or non-numeric; the
                // parse step further down turns both cases into a NumberFormatException.
                String notificationId = intent.getStringExtra("messageId");
                LogUtil.d(TAG, "GCM Extras = " + intent.getExtras().toString());
                requestAndSaveDetailedMessage(getApplicationContext(), notificationId);
                LogUtil.i(TAG, "Received: " + extras.toString());
            }
        }


        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * The push client is initialized on the application first, because FrontController's
     * preference and push-server services are read right after. The language stored in the user
     * preferences selects which language version of the message is fetched.
     */
    private void requestAndSaveDetailedMessage(Context context, String notificationId) {
        BaseApplication baseApplication = (BaseApplication) getBaseContext().getApplicationContext();
        baseApplication.initializePushNotificationClient();

        String language = FrontController.getInstance().getUserPreferencesService().getLanguage();
        requestAndSaveDetailedMesageForLanguage(context, notificationId, language);
    }

    /**
     * Parses the id, fetches the detailed message and shows it. A missing or non-numeric id
     * (Long.parseLong on null or "abc" throws NumberFormatException) and each checked exception
     * from the push-server call are logged as warnings, and handling ends without a notification.
     */
    private void requestAndSaveDetailedMesageForLanguage(Context context, String notificationId, String language) {
        try {
            LogUtil.d(TAG, "requestAndSaveDetailedMessageForLanguage. messageIdString: " + notificationId);
            Long messageId = Long.parseLong(notificationId);
            DetailedMessage detailedMessage = FrontController.getInstance().getPushServerService().getDetailedMessage(messageId, language);
            showMessageAsNotification(context, detailedMessage);
        } catch (SendACKReceivedException sendACKReceivedException) {
            LogUtil.w(TAG, "Error sending ACK for Message Received", sendACKReceivedException);
        } catch (RequestMessageDetailsException detailsException) {
            LogUtil.w(TAG, "Error requesting message details", detailsException);
        } catch (SendACKProcessedException sendACKProcessedException) {
            LogUtil.w(TAG, "Error sending ACK for Message Processed", sendACKProcessedException);
        } catch (NumberFormatException e) {
            LogUtil.w(TAG, "messageId is not a long", e);
        }
    }



    /**
     * Builds the title and theme list for the notification. The title is the installed app label,
     * or "(unknown)" if the package lookup fails.
     */
    private void showMessageAsNotification(Context context, DetailedMessage detailedMessage) {
        //First get appname
        PackageManager pm = this.getApplicationContext().getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(this.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
        // The array is sized from the theme collection and filled with each theme's id in
        // iteration order. For example, two themes with ids "a" and "b" give {"a", "b"}, and an
        // empty collection gives an empty array.
        String [] messageThemes = new String[detailedMessage.getThemes().size()];
        Iterator<MessageTheme> iteratorMessageTheme = detailedMessage.getThemes().iterator();
        int i = 0;
        while (iteratorMessageTheme.hasNext()) {
            MessageTheme messageTheme = (MessageTheme) iteratorMessageTheme.next();
            messageThemes[i] = messageTheme.getId();
            i++;
        }

        String message = detailedMessage.getMessage();
        String payload = detailedMessage.getPayload();
        Long messageId = detailedMessage.getId();
        showNotification(context, messageId, applicationName, message, payload, messageThemes);
    }

    /**
     * Posts one notification per message id. Tapping it opens SplashActivity with the message id,
     * the payload URL and the theme ids as extras.
     */
    private void showNotification(Context context, Long messageId, String applicationName, String message, String payLoad, String [] messageTheme) {
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(applicationName)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message))

                        .setContentText(message);

        Intent intent =new Intent();
        // Putting the message id in the action makes each message's Intent differ under
        // Intent.filterEquals. With request code 0 and FLAG_UPDATE_CURRENT, equal intents would
        // share one PendingIntent, and a newer message would overwrite the extras of an older
        // notification.
        intent.setAction("Notification" + messageId);
        intent.setClass(context, SplashActivity.class);
        LogUtil.d(TAG, "setting extra message id " + messageId );

        intent.putExtra("message_id", messageId);
        intent.putExtra("param_url", payLoad);
        intent.putExtra("theme_id", messageTheme);
        // NEW_TASK lets the activity start from outside an existing activity task when the
        // notification is tapped.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(pendingIntent);

        Notification notification = mBuilder.build();

        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The message id, narrowed to int, is the notification id, so a repeated message id
        // replaces the earlier notification instead of adding a second one.
        notificationManager.notify(messageId.intValue(), notification);

    }
}
