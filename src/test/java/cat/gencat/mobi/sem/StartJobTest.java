/*
 * Drives the first run through Robolectric: the launch screen, a consent button, three onboarding
 * pages and the phone-number page, then checks the stored profile, the five main tabs, the exit
 * dialog and that a second launch goes straight to the tabs. Other tests check that a blank or
 * refused number keeps the user on onboarding, and that with the Play Services package removed the
 * launch stops on an error dialog. toPhonePage must run before enter, since enter fills fields
 * found only on the page that toPhonePage reaches.
 */
package cat.gencat.mobi.sem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.activity.OnBoardingActivity;
import cat.gencat.mobi.sem.controller.fragment.PhoneCallFragment;
import cat.gencat.mobi.sem.controller.fragment.ProfileParentFragment;
import cat.gencat.mobi.sem.controller.fragment.TipsParentFragment;
import cat.gencat.mobi.sem.controller.fragment.VideosParentFragment;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentFragment;
import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.entity.profile.ProfilePhoneNumber;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartJobTest extends AppTest {

    /** From the launcher to consent, onboarding and the main tabs. */
    private Activity toPhonePage() {
        // The 1500 ms wait lets the first screen start its follow-up, whose consent button is
        // pressed; next() then yields the onboarding activity it opens.
        launch();
        settle(1500);
        next().findViewById(R.id.dataTreatmentBt).performClick();
        Activity onBoarding = next();
        assertEquals(OnBoardingActivity.class, onBoarding.getClass());
        // Onboarding must have asked for at least one runtime permission as soon as it opened.
        assertTrue(shadowOf(onBoarding).getLastRequestedPermission().requestedPermissions.length > 0);
        // Three presses of next move to the page holding the number field and the checkbox.
        for (int i = 0; i < 3; i++) {
            onBoarding.findViewById(R.id.activity_onboarding_next).performClick();
            settle(500);
        }
        return onBoarding;
    }

    /**
     * Types the number, ticks the checkbox and presses next; the 300 ms wait lets the toast or the
     * finish that follows take effect.
     */
    private static void enter(Activity onBoarding, String number) {
        ((EditText) onBoarding.findViewById(R.id.fragment_onboarding_et)).setText(number);
        ((CheckBox) onBoarding.findViewById(R.id.fragment_onboarding_cb)).setChecked(true);
        onBoarding.findViewById(R.id.activity_onboarding_next).performClick();
        settle(300);
    }

    @Test
    public void firstRunGoesThroughConsentAndOnboardingToTheFiveTabs() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // An alarm is already scheduled before launch is called, so it is set when the application
        // itself starts.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        Activity onBoarding = toPhonePage();
        enter(onBoarding, "612345678");
        assertTrue(onBoarding.isFinishing());
        // The number is read back from the stored profile: the nine typed digits become the
        // national number, with country code 34 although none was typed.
        ProfilePhoneNumber phone = ProfileBo.Factory.newInstance().getUserFromFile(app).getSettings().getPhone();
        assertEquals("612345678", phone.getNationalNumber());
        assertEquals("34", phone.getCountryCode());

        FragmentActivity tabs = (FragmentActivity) next();
        assertEquals(MainTabsActivity.class, tabs.getClass());
        TabLayout tabLayout = tabs.findViewById(R.id.activity_main_tabs);
        Class<?>[] shown = {PhoneCallFragment.class, VideosParentFragment.class, EquipmentFragment.class,
                TipsParentFragment.class, ProfileParentFragment.class};
        // Going from the last tab down means each select() moves away from the tab on screen,
        // since a TabLayout has its first tab selected from the start.
        for (int i = shown.length - 1; i >= 0; i--) {
            tabLayout.getTabAt(i).select();
            settle(300);
            Fragment f = tabs.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout);
            assertEquals(shown[i], f.getClass());
        }
        // Back on the tabs only raises the exit confirmation; the activity keeps running.
        tabs.onBackPressed();
        settle(100);
        assertEquals(tabs.getString(R.string.exit_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(tabs.isFinishing());

        // The next start goes straight to the tabs.
        launch();
        // The saved profile is what lets this second launch skip consent and onboarding.
        settle(1500);
        assertEquals(MainTabsActivity.class, next().getClass());
    }

    @Test
    public void emptyOrInvalidNumberIsRefused() {
        Activity onBoarding = toPhonePage();
        // A blank field gives the blank-number toast; the nine-digit 512345678 gets past that
        // check and gives the invalid-number toast instead.
        enter(onBoarding, "");
        assertEquals(onBoarding.getString(R.string.alert_message_phoneInBlank), ShadowToast.getTextOfLatestToast());
        enter(onBoarding, "512345678");
        assertEquals(onBoarding.getString(R.string.alert_message_phoneInValid), ShadowToast.getTextOfLatestToast());
        assertFalse(onBoarding.isFinishing());
        // No activity was started, since both numbers were refused.
        assertNull(next());
    }

    @Test
    public void withoutPlayServicesTheSplashShowsTheErrorAndStops() {
        // Deleting this package from the shadow package manager makes Play Services look absent to
        // the app.
        shadowOf(app.getPackageManager()).deletePackage("com.google.android.gms");
        launch();
        settle(1500);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(next());
    }
}
