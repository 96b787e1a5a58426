/*
 * Runs the app's five-tab main screen, where tabs are switched only by tapping and each tab's real
 * content is swapped into a separate frame layout. The pager itself holds only blank placeholder
 * pages. onCreate builds the pager, the tab icons and the markers, starts a tips request, syncs
 * push-notification tags and then routes the launch intent through interceptDeepLink; onNewIntent
 * routes later intents the same way. Intent extras and the tips response leave state in tipId,
 * idRoom and timestampNew, which onPageSelected reads when the tips tab opens. Permission results
 * update the default user's settings, update the visible settings page and then save the user.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.adapter.TabHomeAdapter;
import cat.gencat.mobi.sem.controller.adapter.customviewpager.NoSwipeViewPager;
import cat.gencat.mobi.sem.controller.async.GECORequestAsyncTask;
import cat.gencat.mobi.sem.controller.dialog.AAContactMissingDialog;
import cat.gencat.mobi.sem.controller.fragment.BaseFragment;
import cat.gencat.mobi.sem.controller.fragment.BlankFragment;
import cat.gencat.mobi.sem.controller.fragment.LocationAwareFragment;
import cat.gencat.mobi.sem.controller.fragment.PhoneCallFragment;
import cat.gencat.mobi.sem.controller.fragment.ProfileParentFragment;
import cat.gencat.mobi.sem.controller.fragment.SettingsFragment;
import cat.gencat.mobi.sem.controller.fragment.TipsParentFragment;
import cat.gencat.mobi.sem.controller.fragment.VideosParentFragment;
import cat.gencat.mobi.sem.controller.utils.ContactsUtils;
import cat.gencat.mobi.sem.controller.utils.PermissionsUtils;
import cat.gencat.mobi.sem.controller.utils.TipsUtils;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ProviderTrackers;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.pushnotification.PushNotificationTracker;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentFragment;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragment;
import cat.gencat.mobi.sem.model.AAContact;
import cat.gencat.mobi.sem.model.CatalunyaLocation;
import cat.gencat.mobi.sem.model.Tip;
import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;
import cat.gencat.mobi.sem.model.entity.profile.Profile;

import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.urbanairship.UAirship;
import com.urbanairship.channel.TagEditor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the listener both for the tips request (onResponse) and for pager page changes
 * (onPageSelected).
 */
public class MainTabsActivity extends LocationAwareActivity implements GECORequestAsyncTask.GECOResponseListener, ViewPager.OnPageChangeListener {

    private Menu menu;

    private FragmentManager fm;

    private NoSwipeViewPager viewPager;
    private TabHomeAdapter adapter;
    private TabLayout tabLayout;
    /**
     * Indexed by tab position in the same order as menuTitles; getTabView reads one entry per tab,
     * so the pager must never have more than five pages.
     */
    private int[] tabImagesOff;
    private int[] tabImagesOn;
    private String[] menuTitles;
    /**
     * Filled by getTabView, one per tab, and later read by animateTab to swap each tab's icon
     * between its on and off image.
     */
    private ImageView[] tabImageViews;
    private EquipmentFragment fragmentMap;

    /**
     * First tip's publication date when it differs from the stored one; it is written to storage
     * only when the tips tab is opened, so the tab's marker keeps showing until then.
     */
    private String timestampNew = null;

    /**
     * Substring that marks a stored region list as being in the current id format; see
     * getAllCatalunyaLocations.
     */
    private String ID_PUSH_C = "C";

    /**
     * Set from an intent extra and consumed, then reset to null, the next time the tips tab is
     * opened.
     */
    String tipId = null;
    /**
     * Reset on every interceptDeepLink; it is true only when a push bundle has a videoCallId but
     * no tipId.
     */
    private boolean teSala = false;

    /**
     * Room identifier from an intent extra; cleared right after openVideoCall so a later intent
     * does not open the same room again.
     */
    private String idRoom = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before interceptDeepLink, which reports tip notifications through
        // pushNotificationTracker.
        inject();

        setContentView(R.layout.activity_tabs_main);
        // The order of these drawables fixes the tab order: call, videos, map, info (tips),
        // profile.
        tabImagesOn = new int[]{R.drawable.call_active, R.drawable.videos_active, R.drawable.map_active, R.drawable.info_color, R.drawable.perfil_active};
        tabImagesOff = new int[]{R.drawable.call_inactive, R.drawable.videos_inactive, R.drawable.map_inactive, R.drawable.info_blank, R.drawable.perfil_inactive};

        // Needed before setupViewPager, which reads titles 0 to 4.
        menuTitles = this.getResources().getStringArray(R.array.menu);


        viewPager = (NoSwipeViewPager) findViewById(R.id.activity_main_viewpager);
        // Swiping is off, so pages change only through the tab bar or setCurrentItem.
        viewPager.setPagingEnabled(false);
        fm = getSupportFragmentManager();
        adapter = new TabHomeAdapter(fm);
        adapter.setMenuTitles(menuTitles);
        // Also loads the start fragment (phone or video-call waiting) into the frame layout before
        // any tab is selected.
        setupViewPager();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);

        tabLayout = (TabLayout) findViewById(R.id.activity_main_tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Sized after setupWithViewPager so that it matches the tab count the adapter produced.
        tabImageViews = new ImageView[tabLayout.getTabCount()];
        setupIconsTabLayout();

        initializeImageLoader();
        // Asynchronous; the tip list arrives later in onResponse.
        TipsUtils.getInstance().executeGECORequest(this, this, getDefaultUser());

        // Must run after setupIconsTabLayout, because setVisibilityMarker looks up the custom view
        // of tab 4.
        checkUserIsBlank();
        subscriptionToNewPush();

        // Runs last, so that a deep link can replace the start fragment chosen in setupViewPager.
        interceptDeepLink(getIntent());

        ((BaseApplication)getApplication()).initFaqs();
        ((BaseApplication)getApplication()).enviarDadesDispositiu();
    }

    private void inject() {
        // Only the push-notification tracker is kept from the provider.
        ProviderTrackers providerTrackers = new ProviderTrackers(getApplicationContext());
        pushNotificationTracker = providerTrackers.providePushNotificationTracker();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Sends later intents through the same routing as the launch intent.
        interceptDeepLink(intent);
    }

    /**
     * Checks extras in priority order: a push bundle (its tipId first, else its videoCallId), then
     * a plain tipId extra, then idRoom. It then acts: the waiting fragment when teSala is set,
     * else the tips tab for any push bundle or tipId, else the external video call. For example, a
     * push bundle with neither key still opens the tips tab, showing the plain list because tipId
     * stays as it was.
     */
    private void interceptDeepLink(Intent intent) {
        Bundle extras;
        // Cleared first so that the video-call flag from an earlier intent does not carry over.
        teSala = false;
        if (intent.getExtras() != null && intent.getExtras().get("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE") != null) {
            extras = (Bundle) intent.getExtras().get("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE");
            if (extras != null && extras.getString("tipId") != null) {
                tipId = extras.getString("tipId");
                pushNotificationTracker.notificationReceivedEvent(this, tipId);
            } else {
                if (extras != null) {
                    // A push bundle without tipId is treated as a video-call invitation only when
                    // it has a videoCallId.
                    teSala = extras.getString("videoCallId") != null;
                }
            }
        } else if (intent.getExtras() != null && intent.hasExtra("tipId")) {
            tipId = intent.getStringExtra("tipId");
            pushNotificationTracker.notificationReceivedEvent(this, tipId);
        } else if (intent.getExtras() != null && intent.hasExtra("idRoom")) {
            idRoom = intent.getStringExtra("idRoom");
        }
        if (teSala) {
            loadWaitingFragment();
        } else {
            if (intent.getExtras() != null && (intent.getExtras().get("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE") != null || intent.hasExtra("tipId"))) {
                // Selecting tab 3 is what makes onPageSelected consume tipId.
                viewPager.setCurrentItem(3);
            } else {
                if (idRoom != null) {
                    openVideoCall();
                    idRoom = null;
                }
            }
        }
    }

    private void openVideoCall() {
        // The view intent is aimed at one particular app package first. If that package has no
        // matching activity, ActivityNotFoundException triggers a second attempt with no package,
        // so any handler of the web address can open it.
        String dialVideoCall = "https://guest.lifesize.com/" + idRoom;
        Intent intentVideoCall = new Intent(Intent.ACTION_VIEW, Uri.parse(dialVideoCall));
        intentVideoCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentVideoCall.setPackage("com.mirial.lifesizecloud");
        try {
            startActivity(intentVideoCall);
        } catch (ActivityNotFoundException e) {
            intentVideoCall.setPackage(null);
            startActivity(intentVideoCall);
        }
    }

    private void subscriptionToNewPush() {
        // Tag edits are batched on the editor and sent together by apply().
        TagEditor tagEditor = UAirship.shared().getChannel().editTags();

        // The general-information tag follows the user's health-notifications setting.
        if (getDefaultUser().getSettings().isHealthNotificationsEnabled()) {
            tagEditor.addTag("Informació general");
        } else {
            tagEditor.removeTag("Informació general");
        }

        List<CatalunyaLocation> municipalities = getAllCatalunyaLocations();

        // Each region adds or removes a tag named after the region, depending on its checked flag.
        for (CatalunyaLocation municipality : municipalities) {
            if (municipality.isChecked()) {
                tagEditor.addTag(municipality.getName());
            } else {
                tagEditor.removeTag(municipality.getName());
            }
        }

        tagEditor.apply();

        // Saves the list back, so a list migrated by getAllCatalunyaLocations is found in the
        // current format on the next read.
        NotificationDataStorage.saveMunicipalitiesToPreferences(this, municipalities);
    }

    /**
     * Covers three cases. If nothing is stored, the list is built fresh from the CSV resource. If
     * the first stored id contains ID_PUSH_C, the stored list is returned as it is. Otherwise a
     * fresh CSV list takes the stored checked flags by index until the first stored id that
     * contains ID_PUSH_C. Example: stored [a(checked), b] with neither id matching and CSV [x, y,
     * z] gives x checked, y unchecked, z at its CSV default.
     */
    public List<CatalunyaLocation> getAllCatalunyaLocations() {
        List<CatalunyaLocation> municipalitiesList = NotificationDataStorage.getMunicipalitiesList(this);
        if (municipalitiesList == null) {
            municipalitiesList = getLocationsFromCSVFile(R.raw.comarques_csv, CatalunyaLocation.CatalunyaLocationType.COMARCA);

        } else {
            // Assumes a stored list is never empty, since element 0 is read without a size check.
            if (municipalitiesList.get(0).getId().contains(ID_PUSH_C)) {
                return municipalitiesList;
            } else {
                List<CatalunyaLocation> municipalitiesListNew = getLocationsFromCSVFile(R.raw.comarques_csv, CatalunyaLocation.CatalunyaLocationType.COMARCA);

                for (int i = 0; i < municipalitiesList.size(); i ++) {
                    CatalunyaLocation comarcaOld = municipalitiesList.get(i);

                    if (comarcaOld.getId().contains(ID_PUSH_C)) {
                        break;
                    } else {
                        // Index matching assumes the CSV list is at least as long as the stored
                        // entries copied here.
                        CatalunyaLocation comarcaNew = municipalitiesListNew.get(i);
                        comarcaNew.setChecked(comarcaOld.isChecked());
                        municipalitiesListNew.set(i, comarcaNew);
                    }
                }
                return municipalitiesListNew;
            }
        }
        return municipalitiesList;
    }

    private List<CatalunyaLocation> getLocationsFromCSVFile(int resource, CatalunyaLocation.CatalunyaLocationType type) {
        String txtLine = readTextFromTextFile(resource);
        List<CatalunyaLocation> municipalitiesList = new ArrayList<CatalunyaLocation>();
        // Each line is split on ';'. The first two fields go to newInstance, and every entry gets
        // the given type.
        String lines[] = txtLine.split("\n");

        for (String place : lines){
            try {
                // A line with fewer than two fields throws an index exception, which is swallowed,
                // so the line is skipped; a trailing empty line is an example.
                municipalitiesList.add(CatalunyaLocation.newInstance(place.split(";")[0], place.split(";")[1], type));
            } catch (Exception e) {

            }
        }
        return municipalitiesList;
    }


    public String readTextFromTextFile(Integer resId) {
        // A null resource gives an empty string instead of an error.
        if (resId == null) {
            return "";
        }
        InputStream inputStream = getResources().openRawResource(resId);

        // Reads the resource byte by byte into memory. toString then decodes the bytes with the
        // platform's default charset.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;
        try {
            ctr = inputStream.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // ignored, return what was read so far
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initializeImageLoader() {
        ImageLoaderConfiguration config;
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        // Memory and disk caching become the defaults for every later display call on the shared
        // ImageLoader singleton.
        displayImageOptionsBuilder.cacheInMemory(true);
        displayImageOptionsBuilder.cacheOnDisk(true);
        DisplayImageOptions displayImageOptions = displayImageOptionsBuilder.build();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(MainTabsActivity.this);
        configBuilder.defaultDisplayImageOptions(displayImageOptions);
        config = configBuilder.build();
        // Configures the process-wide loader, which fragments that display images rely on.
        ImageLoader.getInstance().init(config);
    }

    private void setupViewPager() {
        // The pager pages are blank placeholders that only give the tab bar its five tabs; the
        // content lives in the frame layout.
        adapter.addFragment(0, new BlankFragment(), menuTitles[0]);
        adapter.addFragment(1, new BlankFragment(), menuTitles[1]);
        adapter.addFragment(2, new BlankFragment(), menuTitles[2]);
        adapter.addFragment(3, new BlankFragment(), menuTitles[3]);
        adapter.addFragment(4, new BlankFragment(), menuTitles[4]);
        setStartFragment();
    }

    private void setStartFragment() {
        // A video-call id above zero shows the waiting screen, while 0 or below shows the phone
        // screen. For example, id 3 gives the waiting screen and id 0 the phone screen.
        if (((BaseApplication)getApplicationContext()).getVideoCallId() > 0) {
            loadWaitingFragment();
        } else {
            loadPhoneFragment();
        }
    }


    private void setupIconsTabLayout() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Replaces each tab's default view with the icon-and-marker layout that the rest of
            // this class looks up.
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    public View getTabView(int position) {
        // Inflated without a parent; TabLayout attaches it when the custom view is set.
        View v = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null);
        ImageView img = (ImageView) v.findViewById(R.id.tab_image);
        View marker = (View) v.findViewById(R.id.tab_marker);
        // The footer colour is the hidden state of the marker; setVisibilityMarker swaps in the
        // marker drawable to show it.
        marker.setBackground(ContextCompat.getDrawable(this, R.color.bg_toolbar_footer));

        // Kept so that animateTab can change icons without looking up the views again.
        tabImageViews[position] = img;

        /* if current tab */
        if (position == viewPager.getCurrentItem()) {
            img.setImageResource(tabImagesOn[position]);
        } else {
            img.setImageResource(tabImagesOff[position]);
        }
        return v;
    }

    /**
     * Requires setupIconsTabLayout to have run, because it reads the tab's custom view. Callers
     * use 3 for tips and 4 for profile.
     */
    public void setVisibilityMarker(int position, boolean visible) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        View marker = tab.getCustomView().findViewById(R.id.tab_marker);
        if (visible) {
            marker.setBackground(ContextCompat.getDrawable(this, R.drawable.marker));
        } else {
            marker.setBackground(ContextCompat.getDrawable(this, R.color.bg_toolbar_footer));
        }
    }

    @Override
    protected void onLocationReceived(Location location) {
        // Locations go only to the fragment currently in the frame layout, not to the pager's
        // blank pages.
        Fragment active = this.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout);
        if (active instanceof LocationAwareFragment) {
            ((LocationAwareFragment)(active)).onLocationReceived(location);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    public void initializeAAContacts() {
        ProfileBo profileBo = ProfileBo.Factory.newInstance();
        Profile user = getDefaultUser();
        // Reloads the ICE contacts and the AA contact list from the device before the chosen AA
        // contact is checked against them.
        user.getSettings().setStrICEList(profileBo.loadICEContacts(this));
        user.getSettings().setAaContactsList(profileBo.loadAANumberFromContacts(this));

        if (user.getSettings().getAaContact() != null) {

            AAContact contact = ContactsUtils.getInstance().parserConctactStringToAaContact(user.getSettings().getAaContact());
            // A chosen contact that is no longer in the list is replaced by the first listed
            // contact; a non-null list is assumed to have at least one entry.
            if(!ContactsUtils.getInstance().doesAaContactExistInAAList(user, contact)) {
                if (user.getSettings().getAaContactsList() != null) {
                    user.getSettings().setAaContact(user.getSettings().getAaContactsList().get(0).toString());
                }
            }
        }
        
        // Writes the profile file and then also asks the application to save its user.
        ProfileBo.Factory.newInstance().saveProfileToFile(this, user);
        ((BaseApplication) getApplication()).saveUser();
    }

    public void checkUserIsBlank() {
        // The profile tab shows its marker while the default user's profile is not saved.
        if (!getDefaultUser().isSavedProfile()) {
            setVisibilityMarker(4, true);
        } else {
            setVisibilityMarker(4, false);
        }
    }

    public void checkMissingAAContactDialog() {
        String message = getResources().getString(R.string.dialog_aa_contact_list_mising);
        openAAContactMissingDialog(message);
    }

    public void openAAContactMissingDialog(String message) {
        new AAContactMissingDialog(this, message).show();
    }

    @Override
    public void onResponse(List<Tip> responseModel) {
        saveFirstItem(responseModel);
    }

    private void saveFirstItem(List<Tip> responseModel) {
        // A null or empty list changes nothing.
        if (responseModel != null && responseModel.size() > 0) {
            String timestamp = NotificationDataStorage.getTimestampFirstTip(this);
            // The marker is shown when no date is stored or the first tip's date differs. Example:
            // stored "A" and first tip "B" set timestampNew to "B" and light marker 3.
            if (!(timestamp != null && timestamp.contentEquals(responseModel.get(0).getDataPub()))) {
                timestampNew = responseModel.get(0).getDataPub();
                setVisibilityMarker(3, true);
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Every case except tab 0 creates a new fragment. Tab 0 goes back through
        // setStartFragment, which reuses the single PhoneCallFragment.
        switch (i) {
            case 0:
                setStartFragment();
                break;
            case 1:
                videosParentFragment = new VideosParentFragment();
                loadFragment(videosParentFragment);
                break;
            case 2:
                fragmentMap = new EquipmentFragment();
                loadFragment(fragmentMap);
                break;
            case 3:
                TipsParentFragment tipsParentFragment;
                if (tipId != null) {
                    tipsParentFragment = TipsParentFragment.makeInstance(tipId);
                    // Consumed so that the next visit to this tab shows the plain tips list.
                    tipId = null;
                } else {
                    tipsParentFragment = new TipsParentFragment();
                }

                if (timestampNew != null) {
                    // Storing the date here clears the new-tips marker until a newer first tip
                    // arrives.
                    NotificationDataStorage.saveTimestampFirstTip(this, timestampNew);
                }
                setVisibilityMarker(3, false);
                loadFragment(tipsParentFragment);
                break;
            case 4:
                profileParentFragment = new ProfileParentFragment();
                loadFragment(profileParentFragment);
                break;
        }

        if (menu != null) {
            setItemMenu(i);
        }

        // Runs for every selection, so the icons always match the selected tab.
        animateTab(i);
    }

    /**
     * Created once by loadPhoneFragment and reused for every visit to tab 0.
     */
    private PhoneCallFragment phoneCallFragment;

    private void loadFragment(Fragment fragment) {
        // Location-aware fragments get location updates started before they are shown.
        if (fragment instanceof LocationAwareFragment) {
            requestLocationUpdates();
            startLocationUpdates();
        }
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // replace keeps at most one content fragment in the frame, which is what
        // onLocationReceived and refreshPhoneCallFragment rely on.
        fragmentTransaction.replace(R.id.fragment_frame_layout, fragment);
        // Allows a commit after state has been saved, for example from onNewIntent, at the cost of
        // the change not being restored with the saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void setItemMenu(int i) {

    }

    private void animateTab(final int position) {
        // Every other tab drops to its off icon right away.
        for (int i = 0; i < tabImageViews.length; i++) {
            if (i != position) {
                tabImageViews[i].setImageResource(tabImagesOff[i]);
            }
        }

        ImageView img = tabImageViews[position];
        ObjectAnimator animation1 = new ObjectAnimator();
        // The selected icon flips: its width shrinks from 1 to 0, then grows back to 1.
        animation1 = ObjectAnimator.ofFloat(img, "scaleX", 1, 0);
        ObjectAnimator animation2 = new ObjectAnimator();
        animation2 = ObjectAnimator.ofFloat(img, "scaleX", 0, 1);
        AnimatorSet as = new AnimatorSet();
        as.playSequentially(animation1, animation2);
        // The set's duration applies to each child, so the flip lasts 400 ms in total.
        as.setDuration(200);
        as.start();
        animation2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The on icon is swapped in as the second half begins, while the icon is at zero
                // width, so the change is hidden by the flip.
                tabImageViews[position].setImageResource(tabImagesOn[position]);
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * The profile tab's settings page while it is on screen: the pages of that tab sit in this
     * activity's manager, while the tab pager's own pages are blank.
     */
    private BaseFragment shownSettings() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Returns null when no settings page is visible; callers' instanceof checks are then
            // false.
            if (fragment instanceof SettingsFragment && fragment.isVisible()) return (BaseFragment) fragment;
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is passed to the superclass only when the filter returns false.
        if (!PermissionsUtils.onRequestPermissionsResultFilter(requestCode, grantResults, true, this)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        int counter = 0;
        // permissions and grantResults are parallel arrays, walked by the shared counter.
        for (String permission : permissions) {
            boolean granted = false;
            if (grantResults[counter] == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            BaseFragment baseFragment;
            switch (permission) {

                case Manifest.permission.GET_ACCOUNTS:
                    getDefaultUser().getSettings().setSendAANumberEnabled(granted);
                    if (granted) {
                        baseFragment = shownSettings();
                        if (baseFragment instanceof SettingsFragment) {
                            ((SettingsFragment)baseFragment).get_chkSendAAContacts().performClick();
                        }
                    }
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    getDefaultUser().getSettings().setLocationPermissionAccepted(granted);
                    getDefaultUser().getSettings().setSendLocationEnabled(granted);
                    if (granted) {
                        refreshPhoneCallFragment();
                        baseFragment = shownSettings();
                        if (baseFragment instanceof SettingsFragment) {
                            ((SettingsFragment)baseFragment).get_chkLocation().performClick();
                        }
                        // Sets both flags to true again after the click, so they end up true
                        // whatever the checkbox handler did.
                        getDefaultUser().getSettings().setLocationPermissionAccepted(true);
                        getDefaultUser().getSettings().setSendLocationEnabled(true);
                        updateData();
                    }
                    break;
            }
            counter++;
        }
        // Saves the user after every result, including denials, so the stored flags match the
        // grant outcome.
        saveUser();
    }

    private void updateData() {
        // The client is connected before updates are requested and started.
        connectLocationClient();
        requestLocationUpdates();
        startLocationUpdates();
    }

    private void refreshPhoneCallFragment() {
        // Acts only when the phone screen is the fragment in the frame.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout);
        if (fragment instanceof PhoneCallFragment) {
            ((PhoneCallFragment)fragment).refreshData();
        }
    }


    private PushNotificationTracker pushNotificationTracker;
    private VideosParentFragment videosParentFragment;
    private ProfileParentFragment profileParentFragment;

    public void loadWaitingFragment() {
        int idVideocall = ((BaseApplication)getApplication()).getVideoCallId();
        // Below the check in setStartFragment: an id of 0 passes here, while -1 or lower loads
        // nothing and leaves the current fragment in place.
        if (idVideocall > -1) {
            WaitingVideoCallFragment f = WaitingVideoCallFragment.Companion.newInstance();
            loadFragment(f);
        }
    }

    public void loadPhoneFragment() {
        if (phoneCallFragment == null) {
            phoneCallFragment = new PhoneCallFragment();
        }
        loadFragment(phoneCallFragment);
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving. The button wired as positive carries the cancel
        // label and only dismisses; the one wired as negative carries the accept label and
        // performs the default back action.
        new AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(R.string.error_alert_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(R.string.acceptar, (dialog, which) -> {
                    dialog.dismiss();
                    super.onBackPressed();
                })
                .create()
                .show();
    }
}
