/*
 * Robolectric tests for incoming pushes. push builds a PushMessage from key and value pairs and
 * hands it to the push manager. A video-call push leads to CallNotificationService, which ring
 * then runs as the system would. That service shows a full-screen notification opening
 * LockScreenActivity and reports to api/checkVideoCallNotification. checks reads those reports
 * back as the sequence of check values: 0 on receipt, 0 then 1 on accept, 0 then 3 when
 * unanswered. Ordinary pushes start no service and are listed in NotificationsActivity, which the
 * tests reach from the settings page.
 */
package cat.gencat.mobi.sem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.activity.NotificationsActivity;
import cat.gencat.mobi.sem.controller.dialog.CustomDialog;
import cat.gencat.mobi.sem.controller.fragment.SettingsFragment;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.ui.CallNotificationService;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.ui.LockScreenActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServers;

public class PushJobTest extends AppTest {

    /**
     * extras alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on the
     * last key, because i + 1 runs past the end.
     */
    private static void push(String... extras) {
        Bundle b = new Bundle();
        for (int i = 0; i < extras.length; i += 2) b.putString(extras[i], extras[i + 1]);
        UAirship.shared().getPushManager().deliverPush(new PushMessage(b));
    }

    /** A video-call push arrives; the service the app asked for is started as the system would. */
    private CallNotificationService ring(String seconds) {
        // The room and push id given here are what checks requires in every report, with the push
        // id expected as the number 7.
        push("idVideoRoom", "room42", "tempsTrucada", seconds, "idPush", "7");
        Intent asked = shadowOf(app).getNextStartedService();
        assertEquals(CallNotificationService.class.getName(), asked.getComponent().getClassName());
        // Robolectric only records the start. The service is built from that same intent and sent
        // one start command with flags 0 and start id 1.
        CallNotificationService service = Robolectric.buildService(CallNotificationService.class, asked)
                .create().startCommand(0, 1).get();
        settle(500);
        return service;
    }

    /** The check values that reached api/checkVideoCallNotification, for room42 and push 7. */
    private static List<Integer> checks() {
        List<Integer> checks = new ArrayList<>();
        for (String body : StubServers.received("api/checkVideoCallNotification")) {
            // Any body lacking the room or push id fails with the body as the message. The values
            // come back in the order the stub recorded them.
            assertTrue(body, body.contains("\"room42\"") && body.contains("\"idPush\":7"));
            checks.add(JsonParser.parseString(body).getAsJsonObject().get("check").getAsInt());
        }
        return checks;
    }

    @Test
    public void videoCallPushRingsAndReportsReceipt() {
        CallNotificationService service = ring("30");
        Notification call = shadowOf(service).getLastForegroundNotification();
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(call.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        // Only the receipt report has been sent so far.
        assertEquals(Arrays.asList(0), checks());
    }

    @Test
    public void acceptReportsOneStopsTheRingingAndOpensTheRoom() {
        CallNotificationService service = ring("30");
        Notification call = shadowOf(service).getLastForegroundNotification();
        // The lock screen is started from the intent saved inside the notification's full-screen
        // PendingIntent.
        Activity lock = start(shadowOf(call.fullScreenIntent).getSavedIntent());
        lock.findViewById(R.id.btn_accept_call).performClick();
        settle(1000);
        assertEquals(Arrays.asList(0, 1), checks());
        assertEquals(CallNotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Accepting opens MainTabsActivity, which then starts a VIEW intent for the room URL
        // ending in room42.
        Activity tabs = next();
        assertEquals(MainTabsActivity.class, tabs.getClass());
        assertEquals("https://guest.lifesize.com/room42", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void unansweredCallReportsMissed() {
        // The ring time is 1 second, and the extra 1500 settle outlasts it, so the call goes
        // unanswered.
        ring("1");
        settle(1500);
        assertEquals(Arrays.asList(0, 3), checks());
        // The missed-call notification is looked up under id 8.
        Notification missed = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(8);
        assertEquals(app.getString(R.string.videotrucada_perduda_title), missed.extras.getString(Notification.EXTRA_TITLE));
    }

    /** Settings (profile tab, settings page), its notifications row. */
    private NotificationsActivity openFromSettings() {
        FragmentActivity tabs = start(new Intent(app, MainTabsActivity.class));
        settle(500);
        ((TabLayout) tabs.findViewById(R.id.activity_main_tabs)).getTabAt(4).select();
        settle(1000);
        // Keeps the last SettingsFragment in the fragment list; if there is none, the click line
        // fails with a NullPointerException.
        SettingsFragment settings = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) settings = (SettingsFragment) f;
        }
        settings.getView().findViewById(R.id.relative_notificacions).performClick();
        return (NotificationsActivity) next();
    }

    @Test
    public void ordinaryPushesAreListed() {
        push(PushMessage.TITLE, "Avís", PushMessage.ALERT, "Primer");
        push(PushMessage.TITLE, "Avís", PushMessage.ALERT, "Segon");
        // Pushes without video-call extras start no service.
        assertNull(shadowOf(app).getNextStartedService());
        NotificationsActivity screen = openFromSettings();
        RecyclerView list = screen.findViewById(R.id.myRecycler_notification);
        // Both pushes are listed, newest first, so Segon is the top row.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView newest = list.getChildAt(0).findViewById(R.id.text_view_notification);
        assertEquals("Segon", newest.getText().toString());
        // No dialog is shown when the list has entries.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noPushesGiveTheEmptyDialog() {
        // With no pushes stored, opening the list shows a CustomDialog carrying the empty-list
        // message.
        openFromSettings();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.notification_empty_dialog),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
    }
}
