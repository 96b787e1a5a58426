/*
 * Robolectric tests that drive the home screen's call and video-call buttons end to end, then
 * check the requests the stub servers recorded and the intents the activity started. Each test
 * first calls mainScreen, which saves a filled-in profile, grants location and call permissions,
 * simulates a GPS fix and settles. As a result, every registration request carries the same name,
 * phone and coordinates. The shadow geocoder gives one fixed address, so the home screen's street
 * label can be compared with a constant. started then picks the expected intent out of the
 * activity's queue of started intents.
 */
package cat.gencat.mobi.sem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.fragment.PhoneCallFragment;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragment;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;
import cat.gencat.mobi.sem.model.entity.profile.Profile;
import cat.gencat.mobi.sem.model.entity.profile.ProfilePhoneNumber;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.StubServers;

/**
 * Installs StreetGeocoder for every test in the class, so any reverse geocoding the app does
 * during these tests goes through the shadow below.
 */
@Config(shadows = PhoneCallJobTest.StreetGeocoder.class)
public class PhoneCallJobTest extends AppTest {

    /** The device's geocoder: every place is on one street. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Ignores lat, lon and max and returns a new one-element list on each call, so the street
         * label does not depend on where the simulated fix lands.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.ROOT);
            a.setAddressLine(0, "Carrer de Pau Claris, 1");
            a.setLocality("Barcelona");
            return Collections.singletonList(a);
        }
    }

    /** Consent and onboarding done, permissions granted, a located user; then the main screen. */
    private MainTabsActivity mainScreen(boolean deaf) {
        // Both flags are stored before the activity is started further down, so they are already
        // in place when it is created.
        NotificationDataStorage.saveIsDataManagerAdviceRead(app, true);
        NotificationDataStorage.saveIsntFirstExecution(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        // Marked present for every test, including those that only place a voice call.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.front", true);
        Profile user = ((BaseApplication) app).getDefaultUser();
        user.setName("Anna");
        user.setSurname("Puig");
        // deaf is true only in the four video-call tests and false in the call and version tests.
        user.setPersonaSorda(deaf);
        user.getSettings().setPhone(new ProfilePhoneNumber("34", "612345678"));
        user.getSettings().setSendPersonalInfoEnabled(true);
        user.getSettings().setSendLocationEnabled(true);
        ((BaseApplication) app).saveUser();
        // Stamped with the current time so the fix is as fresh as the clock allows. The
        // coordinates reappear in the registration body with the trailing zero dropped, because
        // the double 41.3870 prints as 41.387.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.3870);
        here.setLongitude(2.1701);
        here.setTime(System.currentTimeMillis());
        MainTabsActivity main = start(new Intent(app, MainTabsActivity.class));
        // The fix is simulated only after the activity is running, and the 1500 settle that
        // follows gives it time to be handled before the screen is returned.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        settle(1500);
        return main;
    }

    /**
     * Drains the activity's started-intent queue in order and returns the first intent with the
     * given action, or null when none is left. Intents skipped on the way are consumed, so a
     * second call only sees intents started later.
     */
    private static Intent started(MainTabsActivity main, String action) {
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void callRegistersProfileAndLocationThenDials061() {
        MainTabsActivity main = mainScreen(false);
        // The expected text is the address line the shadow geocoder returns.
        assertEquals("Carrer de Pau Claris, 1", ((TextView) main.findViewById(R.id.fragment_home_street_tv)).getText().toString());
        main.findViewById(R.id.fragment_home_call_bt).performClick();
        settle(3000);
        // get(0) reads the first body recorded for api/intercanviInfo after the click.
        String sent = StubServers.received("api/intercanviInfo").get(0);
        // The whole body is used as the failure message so a mismatch shows what was sent.
        // Latitude is expected under posicio_y and longitude under posicio_x, and a plain call is
        // marked with videocall N.
        assertTrue(sent, sent.contains("\"nom\":\"Anna\"") && sent.contains("\"cognoms\":\"Puig\"")
                && sent.contains("612345678") && sent.contains("\"posicio_y\":\"41.387\"")
                && sent.contains("\"posicio_x\":\"2.1701\"") && sent.contains("\"videocall\":\"N\""));
        Intent call = started(main, Intent.ACTION_CALL);
        assertEquals("tel:061", call.getDataString());
    }

    @Test
    public void callStillDials061WhenTheRegistrationFails() {
        MainTabsActivity main = mainScreen(false);
        // The stubs are switched down only after mainScreen, so the startup requests still succeed
        // and only the call's registration fails.
        StubServers.setDown(true);
        main.findViewById(R.id.fragment_home_call_bt).performClick();
        settle(3000);
        // The request is still recorded while the stubs are down. Exactly one means the
        // registration was attempted once before the dial went ahead.
        assertEquals(1, StubServers.received("api/intercanviInfo").size());
        assertEquals("tel:061", started(main, Intent.ACTION_CALL).getDataString());
    }

    @Test
    public void olderInstalledVersionShowsTheVersionAlert() {
        // The version name is changed before mainScreen because the version check runs while the
        // screen starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "5.3.1";
        MainTabsActivity main = mainScreen(false);
        // Exactly one version request is made during startup.
        assertEquals(1, StubServers.received("api/obtenirVersio").size());
        assertEquals(main.getString(R.string.warning_version),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void newerInstalledVersionWithATwoDigitPartShowsNoAlert() {
        // Paired with the test above, this fixes the stub's version above 5.3.1 and not above
        // 5.3.10. 5.3.10 can only count as newer if the last parts are compared as numbers (10
        // against a single digit), not as characters.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "5.3.10";
        mainScreen(false);
        assertEquals(1, StubServers.received("api/obtenirVersio").size());
        // No dialog of any kind was shown during startup.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void videoCallWaitsForTheRoomAndOpensIt() {
        // Installing this package name is the only difference from the store test below, which
        // expects an install offer instead of the room.
        PackageInfo lifesize = new PackageInfo();
        lifesize.packageName = "com.mirial.lifesizecloud";
        shadowOf(app.getPackageManager()).installPackage(lifesize);
        MainTabsActivity main = mainScreen(true);
        main.findViewById(R.id.fragment_home_videocall_bt).performClick();
        settle(2000);
        // A video call is marked with videocall Y in the same registration request.
        assertTrue(StubServers.received("api/intercanviInfo").get(0).contains("\"videocall\":\"Y\""));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout) instanceof WaitingVideoCallFragment);
        // The room request sends idVideoCall=1001 as its body. The same id ends the room URL
        // checked below.
        assertEquals("idVideoCall=1001", StubServers.received("api/obtenirsala").get(0));
        // The further 6000 is what the room intent needs here. The store test settles 8000 in one
        // go to reach the same point.
        settle(6000);
        Intent room = started(main, Intent.ACTION_VIEW);
        assertEquals("https://guest.lifesize.com/sala1001", room.getDataString());
        // The room intent is addressed to the installed package, and afterwards the frame shows
        // PhoneCallFragment again.
        assertEquals("com.mirial.lifesizecloud", room.getPackage());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout) instanceof PhoneCallFragment);
    }

    @Test
    public void roomWithoutTheVideoCallAppOffersTheStore() {
        MainTabsActivity main = mainScreen(true);
        main.findViewById(R.id.fragment_home_videocall_bt).performClick();
        // Without the package, the room step ends in the install dialog rather than a VIEW intent.
        settle(8000);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.warning_instal_lifesize), shadowOf(offer).getMessage().toString());
        // Accepting the offer starts a store intent for the same package name, aimed at
        // com.android.vending.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(100);
        Intent store = started(main, Intent.ACTION_VIEW);
        assertEquals("https://play.google.com/store/apps/details?id=com.mirial.lifesizecloud", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void leavingTheWaitingRoomSendsAbandona() {
        MainTabsActivity main = mainScreen(true);
        main.findViewById(R.id.fragment_home_videocall_bt).performClick();
        settle(2000);
        // Opening the waiting room's button and then pressing the dialog's negative button is the
        // path that sends api/abandona.
        main.findViewById(R.id.bt_open_video_call).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(2000);
        // Exactly one abandona request carries the same id, the frame returns to PhoneCallFragment
        // and the stored video-call id is reset to -1.
        assertEquals(Collections.singletonList("idVideoCall=1001"), StubServers.received("api/abandona"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout) instanceof PhoneCallFragment);
        assertEquals(-1, ((BaseApplication) app).getVideoCallId());
    }

    @Test
    public void videoCallWithoutNetworkSendsNothingAndSaysSo() {
        MainTabsActivity main = mainScreen(true);
        // The network is removed after mainScreen, so the startup requests went through and only
        // the video call sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.fragment_home_videocall_bt).performClick();
        settle(1000);
        // No registration is attempted at all. Instead, the no-internet dialog is the latest one
        // shown.
        assertTrue(StubServers.received("api/intercanviInfo").isEmpty());
        assertEquals(main.getString(R.string.error_no_internet_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
