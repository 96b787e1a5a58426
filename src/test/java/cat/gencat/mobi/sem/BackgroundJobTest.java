/*
 * Checks the app's background work on a Robolectric host: the hourly alarm set at startup and set
 * again by the boot receiver, the location that alarm saves, and the device data posted to the
 * stub back end. Each test relies on AppTest having started the stub servers and the application
 * first. hourlyAlarm is the shared check that exactly one hourly broadcast to AlarmReceiver is
 * scheduled, and it returns that alarm for firing or cancelling.
 */
package cat.gencat.mobi.sem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;

import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.receivers.OnBootReceived;
import cat.gencat.mobi.sem.millores2018.presentation.general.AlarmReceiver;
import cat.gencat.mobi.sem.model.datastorage.LocationDataStorage;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;
import cat.gencat.mobi.sem.model.entity.profile.Profile;
import cat.gencat.mobi.sem.model.entity.profile.ProfilePhoneNumber;

import com.urbanairship.UAirship;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import stubserver.StubServers;

public class BackgroundJobTest extends AppTest {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The one alarm scheduled: hourly, a broadcast to AlarmReceiver. */
    private ShadowAlarmManager.ScheduledAlarm hourlyAlarm() {
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    @Test
    public void theHourlyAlarmIsSetAtStartAndAgainAfterABoot() throws Exception {
        // Nothing in this test schedules the alarm, so it must already be there from application
        // start.
        ShadowAlarmManager.ScheduledAlarm atStart = hourlyAlarm();
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(atStart.operation);
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(boot, 0);
        // Exactly one manifest receiver must answer BOOT_COMPLETED; it is created by reflection
        // from the resolved name and called directly, as the system would on boot.
        assertEquals(1, receivers.size());
        assertEquals(OnBootReceived.class.getName(), receivers.get(0).activityInfo.name);
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, boot);
        hourlyAlarm();
    }

    @Test
    public void theAlarmSavesTheNetworkLocation() {
        // Permission and an enabled network provider are set before the alarm fires, so its
        // location request can be served.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        alarms().fireAlarm(hourlyAlarm());
        // The first settle lets the alarm's work ask for updates before the fix is simulated; the
        // second lets the fix pass through the main looper into storage.
        settle(200);

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(41.3874);
        fix.setLongitude(2.1686);
        fix.setAccuracy(25f);
        fix.setTime(1_700_000_000_000L);
        shadowOf(locationManager).simulateLocation(fix);
        settle(200);

        // Coordinates and time must all match the simulated fix, which shows the stored value is
        // that fix and not a default.
        Location saved = LocationDataStorage.getInstance().getLocationFromPreferences(app);
        assertEquals(41.3874, saved.getLatitude(), 1e-9);
        assertEquals(2.1686, saved.getLongitude(), 1e-9);
        assertEquals(1_700_000_000_000L, saved.getTime());
    }

    @Test
    public void theDeviceDataAreSentOnceWhileTheStoredTokenMatches() {
        // Both flags are saved before launch so that launching leads to MainTabsActivity, as the
        // assertion below checks.
        NotificationDataStorage.saveIsDataManagerAdviceRead(app, true);
        NotificationDataStorage.saveIsntFirstExecution(app, true);
        BaseApplication base = (BaseApplication) app;
        Profile user = base.getDefaultUser();
        user.getSettings().setPhone(new ProfilePhoneNumber("34", "612345678"));
        // The stored token differs from the current channel id; after the send, the stored token
        // must equal the channel.
        user.setAirShipToken("channel-of-an-earlier-install");
        base.saveUser();

        launch();
        settle(1500);
        assertEquals(MainTabsActivity.class, next().getClass());
        settle(2000);
        String channel = UAirship.shared().getChannel().getId();
        List<String> sent = StubServers.received("api/enviarDadesDispositiu");
        assertEquals(1, sent.size());
        // The phone goes out as "+", country code and number: "34" and "612345678" give
        // "+34612345678".
        assertTrue(sent.get(0), sent.get(0).contains("\"telefon\":\"+34612345678\""));
        assertTrue(sent.get(0), sent.get(0).contains("\"deviceid\":\"" + channel + "\""));
        assertTrue(sent.get(0), sent.get(0).contains("\"devicetype\":\"Android\""));
        assertEquals(channel, base.getDefaultUser().getAirShipToken());

        // With the stored token now equal to the channel, starting the main screen again must not
        // send a second request, so the count stays at 1.
        start(new Intent(app, MainTabsActivity.class));
        settle(2000);
        assertEquals(1, StubServers.received("api/enviarDadesDispositiu").size());
    }
}
