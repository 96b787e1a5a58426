/*
 * Runs the home screen, where the user starts a voice or video call, opens chat or FAQs, plays a
 * sign-language help video and sees the street of their current location. The call buttons hand
 * registration to an injected presenter, passing the GCM id, last location, user profile, push
 * channel id and a "Y"/"N" video flag. The presenter answers through onRegisterResponse or
 * onRegisterResponseError. The doingCall flag blocks a second registration while one is pending.
 * Locations are reverse-geocoded by DataLocationAsyncTask, whose callback fills the street label
 * and saves the user.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.HomeLinksActivity;
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;
import cat.gencat.mobi.sem.controller.activity.VideoViewerActivity;
import cat.gencat.mobi.sem.controller.async.DataLocationAsyncTask;
import cat.gencat.mobi.sem.controller.utils.ConnectivityUtils;
import cat.gencat.mobi.sem.controller.utils.ContactsUtils;
import cat.gencat.mobi.sem.controller.utils.DataLocationUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.controller.utils.PermissionsUtils;
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ProviderTrackers;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.maintabs.MainTabsTracker;
import cat.gencat.mobi.sem.millores2018.presentation.register.PhoneCallFragmentModule;
import cat.gencat.mobi.sem.millores2018.presentation.register.PhoneCallHelper;
import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentPresenter;
import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentView;
import cat.gencat.mobi.sem.model.entity.profile.Profile;
import cat.gencat.mobi.sem.model.entity.profile.ProfileSettings;

import com.urbanairship.UAirship;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class PhoneCallFragment extends BaseFragment implements View.OnClickListener,
        DataLocationAsyncTask.OnDataLocationListener, LocationAwareFragment, PhoneCallFragmentView {

    private static final String TAG = "PhoneCallFragment";

    private View rootView;
    /**
     * Set in onCreateView from the user's settings, cleared in onResume when AA number sending is
     * on but no AA contact is chosen, and set true again in onPause.
     */
    private Boolean showDialogAA = true;
    private TextView _street_label;
    private Location location;
    private Locale locale;
    private MainTabsTracker mainTabsTracker;
    /**
     * "N" for a voice call, "Y" for a video call; sent to the presenter and read by both response
     * callbacks to choose between dialing and the waiting screen.
     */
    private String videoCall = "N";
    /**
     * True from a registration hand-off until an error, a video-call success or the next onResume
     * clears it.
     */
    private boolean doingCall = false;

    @Inject
    PhoneCallFragmentPresenter phoneCallFragmentPresenter;

    public PhoneCallFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here because onCreate runs before onCreateView, which already calls
        // the presenter.
        inject();
        if (getActivity() != null) {
            screenTracker.setCurrentScreen(getActivity(), ScreenNames.MAIN_SCREEN);
        }
    }

    private void inject() {
        // The tracker is built only when an activity is attached; the presenter comes from the
        // application component, extended with a module bound to this fragment.
        if (getActivity() != null) {
            ProviderTrackers providerTrackers = new ProviderTrackers(getActivity().getApplicationContext());
            mainTabsTracker = providerTrackers.provideMainTabsTracker();
        }
        ((BaseApplication) getActivity().getApplicationContext()).getApplicationComponent().plus(new PhoneCallFragmentModule(this)).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initialize(rootView);
        // Recomputed from the current user settings each time the view is created.
        showDialogAA = ContactsUtils.getInstance().mustShowDialog(getDefaultUser().getSettings());
        phoneCallFragmentPresenter.getConfig();
        return rootView;
    }

    private void onResumeAAcontactCheck() {
        ((MainTabsActivity) getBaseActivity()).initializeAAContacts();
        if (showDialogAA) {
            if (getDefaultUser().getSettings().isSendAANumberEnabled() &&
                    getDefaultUser().getSettings().getAaContact() == null) {
                showDialogAA = false;
            }
        }
    }

    @Override
    public void onLocationReceived(Location locationT) {
        LogUtil.d(TAG, "onLocationReceived phone call fragment " + locationT);
        UserAwareActivity activity = getUserAwareActivity();
        if (activity != null) {
            // The async task reports back to this fragment; location is stored only when an
            // activity exists, and onDataLocationResponse ignores results while location is null.
            new DataLocationAsyncTask(activity, this, locationT).execute();
            location = locationT;
        }
    }

    private void initialize(View rootView) {
        initializeCommonControls(rootView);
        if (getUserAwareActivity().isLocationPermissionAccepted()) {
            initializeLocationInfo(rootView);
        } else {
            disableLocationInfo(rootView);
        }
    }

    public void disableLocationInfo(View rootView) {
        // Intentionally left empty
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the onResume clear: if AA number sending is still on, the flag is true again
        // before the next onResume check.
        if (!showDialogAA) {
            if (getDefaultUser().getSettings().isSendAANumberEnabled()) {
                showDialogAA = true;
            }
        }
    }

    private void initializeCommonControls(View rootView) {
        View goXat;
        goXat = rootView.findViewById(R.id.fragment_home_go_xat);
        // When esPersonaSorda() is true, the video call button and its label are shown and wired,
        // and the chat label switches to sign-language text; otherwise the voice call button and
        // label are shown and wired.
        if (getDefaultUser().esPersonaSorda()){
            View videoCall = rootView.findViewById(R.id.fragment_home_videocall_bt);
            rootView.findViewById(R.id.bt_text_video_call).setVisibility(View.VISIBLE);
            videoCall.setVisibility(View.VISIBLE);
            videoCall.setOnClickListener(this);
            ((TextView)rootView.findViewById(R.id.text_icon_xat)).setText(getString(R.string.home_button_xat_ll_signes));
            rootView.findViewById(R.id.text_icon_xat).setContentDescription(getString(R.string.home_button_xat_ll_signes));
        } else{
            View call = rootView.findViewById(R.id.fragment_home_call_bt);
            rootView.findViewById(R.id.bt_text_call).setVisibility(View.VISIBLE);
            call.setVisibility(View.VISIBLE);
            call.setOnClickListener(this);
            goXat.setContentDescription(getString(R.string.home_button_xat));
        }
        // FAQs, chat and sign-language help are wired in both branches.
        rootView.findViewById(R.id.fragment_home_faqs).setOnClickListener(this);
        goXat.setOnClickListener(this);
        rootView.findViewById(R.id.fragment_home_lsc_help).setOnClickListener(this);
    }

    private void initializeLocationInfo(View rootView) {
        // The only assignment of the street label, so onDataLocationResponse depends on this
        // method having run with location permission accepted.
        _street_label = (TextView) rootView.findViewById(R.id.fragment_home_street_tv);
        UserAwareActivity activity = getUserAwareActivity();
        if (activity != null) {
            // Locale stays unset when no activity is available, and onDataLocationResponse then
            // skips updating the label.
            locale = activity.getDefaultUser().getSettings().getLanguage().getLocale();
        }
        Location lastKnownLocation = getMainTabsActivity().getLastKnownLocation();
        // Replays the last known fix through onLocationReceived so the street can be filled
        // without waiting for a new location update.
        if (lastKnownLocation != null) {
            onLocationReceived(lastKnownLocation);
        }
    }

    @Override
    public void onClick(View view) {
        // Reset on each click while no registration is pending so that only the video call branch
        // sends "Y". A previous "Y" never leaks into a voice call.
        if (!doingCall) {
            videoCall = "N";
        }
        switch (view.getId()) {
            case R.id.fragment_home_faqs: {
                mainTabsTracker.openFaqs();
                startActivity(HomeLinksActivity.getIntent(getActivity(), HomeLinksActivity.TYPE_FAQS));
                break;
            }
            case R.id.fragment_home_go_xat: {
                mainTabsTracker.openChat();
                startActivity(HomeLinksActivity.getIntent(getActivity(), HomeLinksActivity.TYPE_CHAT));
                break;
            }
            case R.id.fragment_home_call_bt:
                mainTabsTracker.makePhoneCallEvent();
                // The event is tracked even when permission is still being requested; registration
                // starts only when the permission check returns true and nothing is pending.
                if (PermissionsUtils.checkAndRequestPermission(getContext(), PermissionsUtils.MY_PERMISSIONS_REQUEST_GROUP_CALL, null, PermissionsUtils.SINGLE_RATIONALE_REQUESTED) && !doingCall) {
                    callIntercanviInfo();
                }
                break;
            case R.id.fragment_home_lsc_help: {
                Intent lscIntent = new Intent(getContext(), VideoViewerActivity.class);
                // Plays a raw resource of this app by building an android.resource URI from the
                // package name and the resource id.
                Uri videoUri = Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.lscspach);
                lscIntent.putExtra("path", videoUri.toString());
                lscIntent.putExtra(VideoViewerActivity.LOOPING_PLAY, true);
                startActivity(lscIntent);
                break;
            }
            case R.id.fragment_home_videocall_bt:
                mainTabsTracker.makeVideoCallEvent();
                // Set before the checks, so a failed check leaves "Y" in place. For example, a
                // video tap without network keeps "Y", and the next voice tap resets it to "N"
                // because doingCall is still false.
                videoCall = "Y";
                // Short-circuit order: the camera is checked only when the network is available,
                // so at most one error dialog appears per tap.
                if (check_connexion() && check_cam_front() && !doingCall) {
                    callIntercanviInfo();
                }
                break;
        }
    }

    public void callIntercanviInfo() {
        // A null channel id is sent as an empty string.
        String pushToken = UAirship.shared().getChannel().getId();
        Location userLocation = location;
        phoneCallFragmentPresenter.doRegister(((BaseApplication) getActivity().getApplication()).getGCMRegistrationId(),
                userLocation,
                getUserAndLocation(),
                pushToken == null ? "" : pushToken,
                videoCall
        );
        // From here, taps on either call button skip registration until an error, a video success
        // or onResume resets the flag.
        doingCall = true;
    }

    private Profile getUserAndLocation() {
        Profile user = getDefaultUser();
        ProfileSettings profileSettings = user.getSettings();
        Log.d(TAG, "personal info " + profileSettings.isSendPersonalInfoEnabled());
        Log.d(TAG, "location " + profileSettings.isSendLocationEnabled());
        Log.d(TAG, "AA Contacts " + profileSettings.isSendAANumberEnabled());
        // The progress dialog is shown only when personal info or location sending is on;
        // hideProgressDialog is the path that closes it.
        if (profileSettings.isSendPersonalInfoEnabled() || profileSettings.isSendLocationEnabled()) {
            ((MainTabsActivity) getActivity()).showProgressDialog();
        }
        return user;
    }

    public void refreshData() {
        ((MainTabsActivity) getBaseActivity()).startLocationUpdates();
        initializeLocationInfo(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeAAcontactCheck();
        if (getUserAwareActivity().isLocationPermissionAccepted()) {
            refreshData();
        }
        // Re-checks permission separately after refreshData.
        if (!getUserAwareActivity().isLocationPermissionAccepted()) {
            disableLocationInfo(rootView);
        }
        // Each return to the screen, for example back from the dialer after a voice call, allows a
        // new registration.
        doingCall = false;
    }

    @Override
    public void onDataLocationResponse(List<Address> addressList) {
        // All four values must be present; a missing locale or location means this result is
        // dropped without touching the label.
        if (getDefaultUser() != null && getDefaultUser().getSettings() != null && location != null && locale != null) {
            // On success it shows the stored street and saves the user; otherwise it shows the
            // location error text in the same label.
            if (DataLocationUtils.setUserSettingsReverseLocation(addressList, getDefaultUser(), getContext())) {
                _street_label.setVisibility(View.VISIBLE);
                _street_label.setText(getDefaultUser().getSettings().getReverseLocationStreet());
                ((BaseApplication) getActivity().getApplication()).saveUser();
            } else {
                _street_label.setVisibility(View.VISIBLE);
                _street_label.setText(getString(R.string.error_location_home));
            }
        }
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() != null) {
            ((MainTabsActivity) getActivity()).hideProgressDialog();
        }
    }

    @Override
    public void onRegisterResponseError(ErrorType error) {
        // A voice registration that fails still places the phone call. Only a video registration,
        // or a voice one with no attached activity, shows an error dialog chosen by error type.
        if (getActivity() != null && videoCall.equals("N")) {
            PhoneCallHelper.Companion.phoneCall(getActivity());
        } else {
            switch (error) {
                case SERVICE_DOWN:
                    showDialog(R.string.error_service_down_message);
                    break;
                case NO_INTERNET_CONNECTION:
                    showDialog(R.string.error_no_internet_message);
                    break;
                case MAL_FORMATED:
                    showDialog(R.string.error_malformed_url_message);
                    break;
                default:
                    showDialog(R.string.error_service);
            }
        }
        // Cleared for every error, so the user can retry right away.
        doingCall = false;
    }

    private void showDialog(int message) {
        if (getContext() != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                    .setTitle(R.string.error_alert_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.acceptar, (dialog, which) -> dialog.dismiss())
                    .create();
            alertDialog.show();
        }
    }

    @Override
    public void onRegisterResponse(int statuCode) {
        if (getActivity() != null) {
            // For a voice call, success also dials; doingCall stays set until onResume.
            if (videoCall.equals("N")) {
                PhoneCallHelper.Companion.phoneCall(getActivity());
            } else {
                ((MainTabsActivity) getActivity()).loadWaitingFragment();
                // Only the video branch clears the pending flag here, after the waiting screen is
                // loaded.
                doingCall = false;
            }
        }
    }

    private boolean check_connexion() {
        if (!ConnectivityUtils.isNetworkAvailable(getContext())) {
            showDialog(R.string.error_no_internet_message);
            return false;
        }
        return true;
    }

    private boolean check_cam_front() {
        PackageManager mPackageManager = getContext().getPackageManager();
        // This string is the platform's front camera feature name; without it, the video call is
        // refused with a dialog.
        if (mPackageManager.hasSystemFeature("android.hardware.camera.front")) {
            return true;
        } else {
            showDialog(R.string.error_no_front_camera);
            return false;
        }
    }

    @Override
    public void showVersionAlert() {
        if (getContext() != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                    .setTitle(getString(R.string.warning_chrome_version_title))
                    .setMessage(getString(R.string.warning_version))
                    .setPositiveButton(getText(R.string.warning_version_positive), (dialog, which) -> {
                        dialog.dismiss();
                        openPlayStore();
                    })
                    .setNegativeButton(getText(R.string.warning_version_negative), (dialog, which) -> dialog.dismiss())
                    .create();
            alertDialog.show();
        }
    }

    private void openPlayStore() {
        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
        videoIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
        // Restricts the view intent to the store app's package instead of any browser.
        videoIntent.setPackage("com.android.vending");
        startActivity(videoIntent);
        // The host activity is finished after the store is opened.
        getActivity().finish();

    }
}
