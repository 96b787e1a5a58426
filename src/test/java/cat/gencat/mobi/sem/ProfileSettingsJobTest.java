/*
 * Robolectric tests for the main screen's profile tab. They cover profile editing, the phone
 * prefix dialog, language choice, the health notification switch, the location switch's permission
 * flow, and the comarques list. Most tests call openProfileTab first, which builds a fresh
 * MainTabsActivity into the tabs field through startTabs and selects tab 4. page then finds
 * fragments inside whichever activity was built last. Results are checked on screen, in the
 * profile file re-read by stored, in LanguageDataStorage and on the push channel's tags and
 * locale. No test grants the location permission before tapping the switch, which is why the
 * switch starts off in both location tests.
 */
package cat.gencat.mobi.sem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.activity.MunicipalitiesListActivity;
import cat.gencat.mobi.sem.controller.activity.UserProfileActivity;
import cat.gencat.mobi.sem.controller.fragment.LscFragment;
import cat.gencat.mobi.sem.controller.fragment.ProfileParentFragment;
import cat.gencat.mobi.sem.controller.fragment.SettingsFragment;
import cat.gencat.mobi.sem.controller.fragment.StaticInfoFragment;
import cat.gencat.mobi.sem.controller.service.LoadCountryCodeIntentService;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.CountryCode;
import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.datastorage.LanguageDataStorage;
import cat.gencat.mobi.sem.model.entity.profile.Profile;
import cat.gencat.mobi.sem.model.entity.profile.ProfilePhoneNumber;

import com.google.android.material.tabs.TabLayout;
import com.urbanairship.UAirship;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class ProfileSettingsJobTest extends AppTest {

    /**
     * The channel tag the health switch adds and removes; the health test finds it already present
     * after startup.
     */
    private static final String HEALTH_TAG = "Informació general";
    /**
     * Reassigned on each startTabs call, so page, permission lookups and lifecycle calls act on
     * the most recently built activity.
     */
    private ActivityController<MainTabsActivity> tabs;

    @Test
    public void validProfileEditIsSavedAndShownOnTheCardInvalidNifRefused() {
        // The first NIF, 12345678A, is refused. The error label shows, the edit screen stays open
        // and nothing is saved.
        openProfileTab();
        View card = cardView(page(StaticInfoFragment.class).getView());
        card.performClick();
        UserProfileActivity edit = (UserProfileActivity) next();
        text(edit, R.id.edt_name, "Anna");
        text(edit, R.id.edt_surname, "Puig");
        text(edit, R.id.edt_nif, "12345678A");
        shadowOf(edit).clickMenuItem(R.id.action_confirm);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_error_nif).getVisibility());
        assertFalse(edit.isFinishing());
        assertFalse(stored().isSavedProfile());

        // The second form is accepted and stored normalised. 12345678-z becomes 12345678Z, with
        // the hyphen removed and the letter upper-cased.
        text(edit, R.id.edt_nif, "12345678-z");
        shadowOf(edit).clickMenuItem(R.id.action_confirm);
        assertTrue(edit.isFinishing());
        assertEquals("12345678Z", stored().getNifNie());
        assertEquals("Anna", stored().getName());

        // Pausing and resuming makes the card refresh from the saved profile. The card is looked
        // up again because the old row view may have been rebound.
        tabs.pause().resume();
        settle(1000);
        card = cardView(page(StaticInfoFragment.class).getView());
        assertEquals("Anna Puig", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("12345678Z", ((TextView) card.findViewById(R.id.tv_nif)).getText().toString());
    }

    @Test
    public void phoneDialogSelectsTheStoredPrefix() {
        openProfileTab();
        BaseApplication base = (BaseApplication) app;
        // The prefix is saved before the edit screen opens, so the dialog has a stored dial code
        // of 34 to select.
        base.getDefaultUser().getSettings().setPhone(new ProfilePhoneNumber("34", "612345678"));
        base.saveUser();
        cardView(page(StaticInfoFragment.class).getView()).performClick();
        UserProfileActivity edit = (UserProfileActivity) next();
        edit.findViewById(R.id.ll_phone_number_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner prefix = dialog.findViewById(R.id.sp_country_code);
        // Position 0 holds while the country codes have not been loaded yet.
        assertEquals(0, prefix.getSelectedItemPosition());

        // Robolectric only records the service the app started. The test runs that service itself
        // with the same intent so the codes load and the spinner can move to 34.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(LoadCountryCodeIntentService.class, service).create().handleIntent();
        settle(300);
        assertEquals("34", ((CountryCode) prefix.getSelectedItem()).getDialCode());
    }

    /**
     * ES is picked on the settings page and EN on the third pager page. After each pick, the
     * stored profile, LanguageDataStorage and the push locale must all agree.
     */
    @Test
    public void languageChangeReachesStoredLanguageAndPushLocaleFromBothPages() {
        openProfileTab();
        pickLanguage(page(SettingsFragment.class).getView(), ApplicationLanguage.ES);
        assertEquals(ApplicationLanguage.ES, stored().getSettings().getLanguage());
        assertEquals("es", LanguageDataStorage.getInstance().getApplicationLanguage(app));
        assertEquals("es", UAirship.shared().getLocale().getLanguage());

        ViewPager pages = page(ProfileParentFragment.class).getView().findViewById(R.id.fragment_tips_parent_viewpager);
        pages.setCurrentItem(2);
        settle(1000);
        pickLanguage(page(LscFragment.class).getView(), ApplicationLanguage.EN);
        assertEquals(ApplicationLanguage.EN, stored().getSettings().getLanguage());
        assertEquals("en", LanguageDataStorage.getInstance().getApplicationLanguage(app));
        assertEquals("en", UAirship.shared().getLocale().getLanguage());
        // This view is kept before callButtonTextOfNewTabs replaces tabs. CA is then picked on the
        // older activity's page, and the call button of a newly built activity reflects it.
        View settings = page(LscFragment.class).getView();
        assertEquals("Call 061", callButtonTextOfNewTabs());

        pickLanguage(settings, ApplicationLanguage.CA);
        assertEquals("Truca al 061", callButtonTextOfNewTabs());
    }

    @Test
    public void healthSwitchAddsAndRemovesItsTag() {
        openProfileTab();
        View row = page(SettingsFragment.class).getView().findViewById(R.id.ll_health_notifications_enabled);
        // The tag is present after startup, and each click on the row toggles both the tag and the
        // stored flag.
        assertTrue(UAirship.shared().getChannel().getTags().contains(HEALTH_TAG));
        row.performClick();
        assertFalse(UAirship.shared().getChannel().getTags().contains(HEALTH_TAG));
        assertFalse(stored().getSettings().isHealthNotificationsEnabled());
        row.performClick();
        assertTrue(UAirship.shared().getChannel().getTags().contains(HEALTH_TAG));
        assertTrue(stored().getSettings().isHealthNotificationsEnabled());
    }

    @Test
    public void grantedLocationPermissionTurnsTheSettingsSwitchOn() {
        // The switch is left off, and a permission request is left on the activity for the test to
        // answer.
        SwitchCompat location = tapLocationSwitch(false);
        ShadowActivity.PermissionsRequest asked = shadowOf(tabs.get()).getLastRequestedPermission();
        // Robolectric does not deliver permission results by itself. The test grants the requested
        // permissions and then passes the result to the activity directly.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        tabs.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle(300);
        assertTrue(location.isChecked());
        assertTrue(stored().getSettings().isSendLocationEnabled());
    }

    @Test
    public void locationSwitchTurnsOffWithoutThePermission() {
        // With the setting on but no permission, tapping leaves the switch off and the stored
        // setting false.
        tapLocationSwitch(true);
        assertFalse(stored().getSettings().isSendLocationEnabled());
    }

    @Test
    public void twoCheckedComarquesBecomePushTags() {
        openProfileTab();
        page(SettingsFragment.class).getView().findViewById(R.id.chk_municipis).performClick();
        // The tap starts MunicipalitiesListActivity, which the test then builds itself from the
        // same intent.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(MunicipalitiesListActivity.class.getName(), asked.getComponent().getClassName());
        ActivityController<MunicipalitiesListActivity> list =
                Robolectric.buildActivity(MunicipalitiesListActivity.class, asked).setup();
        settle(500);
        // The unaccented query emporda must match exactly two rows, and after both are ticked the
        // accented names Alt Empordà and Baix Empordà appear as tags.
        text(list.get(), R.id.query, "emporda");
        settle(500);
        ViewGroup rows = list.get().findViewById(R.id.list_item);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        list.get().findViewById(R.id.back).performClick();
        assertTrue(list.get().isFinishing());
        // The tags are checked only after the list has been paused, stopped and destroyed.
        list.pause().stop().destroy();
        assertTrue(UAirship.shared().getChannel().getTags().containsAll(Arrays.asList("Alt Empordà", "Baix Empordà")));
    }

    /** Stores the location setting, opens the settings page and taps its location switch, which stays off. */
    private SwitchCompat tapLocationSwitch(boolean storedBefore) {
        ((BaseApplication) app).getDefaultUser().getSettings().setSendLocationEnabled(storedBefore);
        // The setting is changed before the activity is built, so the settings page reads it when
        // the page is created.
        openProfileTab();
        SwitchCompat location = page(SettingsFragment.class).getView().findViewById(R.id.chk_send_my_location);
        location.performClick();
        // The switch stays off whatever storedBefore was, because the permission has not been
        // granted at this point.
        assertFalse(location.isChecked());
        return location;
    }

    /**
     * Tab index 4 holds the profile pages; the 1500 settle lets the pager create them before page
     * is used.
     */
    private void openProfileTab() {
        startTabs();
        ((TabLayout) tabs.get().findViewById(R.id.activity_main_tabs)).getTabAt(4).select();
        settle(1500);
    }

    /**
     * Builds a new activity each time, so the text reflects the language current at the moment of
     * the call.
     */
    private String callButtonTextOfNewTabs() {
        startTabs();
        return ((TextView) tabs.get().findViewById(R.id.bt_text_call)).getText().toString();
    }

    private void startTabs() {
        tabs = Robolectric.buildActivity(MainTabsActivity.class, new Intent(app, MainTabsActivity.class)).setup();
        settle(500);
    }

    /**
     * Searches from the end of the fragment list so the most recently added match wins. Fragments
     * without a view are skipped. An AssertionError is thrown when no fragment of that type has
     * one.
     */
    private <T extends Fragment> T page(Class<T> type) {
        List<Fragment> fragments = tabs.get().getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i)) && fragments.get(i).getView() != null) return type.cast(fragments.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The user card is the first laid-out row containing a tv_nif view. Rows not currently laid
     * out are not searched.
     */
    private static View cardView(View page) {
        ViewGroup list = page.findViewById(R.id.fragment_static_info_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_nif) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no user card");
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void text(android.app.Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private void pickLanguage(View page, ApplicationLanguage language) {
        page.findViewById(R.id.ll_languages).performClick();
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.lv_languages);
        // The enum ordinal is passed as both position and id, so the dialog's list must follow
        // ApplicationLanguage's declaration order.
        languages.performItemClick(null, language.ordinal(), language.ordinal());
        settle(500);
    }

    /**
     * Reads the profile file on every call, so assertions see what was saved rather than the
     * in-memory default user.
     */
    private Profile stored() {
        return ProfileBo.Factory.newInstance().getUserFromFile(app);
    }
}
