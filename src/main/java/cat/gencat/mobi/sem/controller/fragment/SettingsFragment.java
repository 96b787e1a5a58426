/*
 * Builds the user settings screen and keeps its switches, rows and labels in step with the
 * settings of the user returned by getDefaultUser(). Changes are written back to that user and
 * persisted through the hosting activity's saveUser. Row clicks all go through one onClick switch
 * keyed on view id, and switch changes go through onCheckedChanged, which always ends by saving
 * the user and notifying the parent fragment when one is set. AA contacts appear as up to MAX rows
 * whose views carry their list index as a tag, so clicks and radio-button selection map back to
 * list positions. Municipality choices and the health-notification setting are mirrored as tags on
 * the Urban Airship channel, and the accessibility statement URL is fetched asynchronously while
 * the view is built.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.BaseActionBarActivity;
import cat.gencat.mobi.sem.controller.activity.LegalTextActivity;
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.activity.MunicipalitiesListActivity;
import cat.gencat.mobi.sem.controller.activity.NotificationsActivity;
import cat.gencat.mobi.sem.controller.activity.OnBoardingActivity;
import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;
import cat.gencat.mobi.sem.controller.async.RequestInterestChangeAsyncTask;
import cat.gencat.mobi.sem.controller.dialog.AAContactMissingDialog;
import cat.gencat.mobi.sem.controller.dialog.CustomDialog;
import cat.gencat.mobi.sem.controller.dialog.EditPhoneNumberDialog;
import cat.gencat.mobi.sem.controller.dialog.SelectLanguageDialog;
import cat.gencat.mobi.sem.controller.utils.ContactsUtils;
import cat.gencat.mobi.sem.controller.utils.DeviceUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.controller.utils.PermissionsUtils;
import cat.gencat.mobi.sem.millores2018.domain.mapper.UrlsMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.UrlsRepository;
import cat.gencat.mobi.sem.model.AAContact;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.CatalunyaLocation;
import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;

import com.urbanairship.UAirship;
import com.urbanairship.channel.TagEditor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Fragment used to display and edit application settings.
 *
 */
public class SettingsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, RequestInterestChangeAsyncTask.OnInterestChangeResponseListener {

    /**
     * Log tag used by LogUtil and Log calls in this class.
     */
    private static final String TAG = "SettingsFragment";
    /**
     * The view fields stay null until onCreateView runs; updateChecks null-checks the switches
     * because it may be called before then.
     */
    private SwitchCompat _chkLocation;
    private SwitchCompat _chkLlenguatgeDeSignes;
    private SwitchCompat _chkSendData;
    private SwitchCompat _chkHealtNotifications;
    private TextView _tvOnBoarding;
    private TextView _tvVersion;
    private TextView _tvIdPush;
    private TextView _tvLanguage;

    private RelativeLayout _relativeNotifications;
    private LinearLayout _relativeMunicipalities;

    private TextView _tvInfoUrgencies;

    /**
     * Upper bound on AA contact rows painted by paintAAContacts; the AA contacts container is
     * expected to have at least this many child views, since rows are fetched with getChildAt(i)
     * for i from 0 to MAX-1.
     */
    private static final int MAX = 4;

    private SwitchCompat _chkSendAAContacts;
    /**
     * Radio buttons collected by initializeAaContactRadioButton, each tagged with its Integer row
     * index; toggleRadioButtons walks this list to set the selection.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    private LinearLayout _linearLayoutAAContacts;
    private TextView _legalAdvice;
    private TextView tv_avis_legal;
    private LinearLayout _linearAaWarningMissing;
    /**
     * True once the user has switched AA contacts on in this session and reset on every resume;
     * selectCheckBoxAaContactSaved uses it to auto-select the first contact and to keep the
     * missing-contacts warning hidden.
     */
    private boolean userClickAaCheck = false;
    private SwitchCompat _chkMunicipalities;

    /**
     * Urban Airship channel id read in initializeVersionNumber; when null, the footer shows "--"
     * and the suggestions mail leaves out its Id line.
     */
    private String pushId = null;
    private LinearLayout linearMoreInfo;
    /**
     * Set through setParentListener and null until then; updateViewPagerMenuTitles and
     * onCheckedChanged check it before use.
     */
    private ProfileParentFragment parentFragment;
    private TextView lblAccessibilityStatement;
    /**
     * Remains null until the URL request succeeds, so a click on the accessibility label before
     * that, or after a failed request, shows the error dialog instead.
     */
    private String accessibilityUrl;
    /**
     * Set by the inject call in onCreate; they are null before it runs.
     */
    UrlsRepository urlsRepository;
    UrlsMapper urlsMapper;
    /**
     * Subscription for the URL request, disposed in onDestroyView so the callback no longer writes
     * to this fragment once its view is gone.
     */
    private Disposable disposable;
    private TextView municipalitiesListTv;


    /**
     * Returns the Switch component for sending AA contacts
     *
     * @return the Switch component for sending AA contacts
     */
    public SwitchCompat get_chkSendAAContacts() {
        return _chkSendAAContacts;
    }

    /**
     * Returns the location switch, which is null until onCreateView has run.
     */
    public SwitchCompat get_chkLocation() {
        return _chkLocation;
    }


    /**
     * Injection happens here, before onCreateView, because initializeVersionNumber subscribes to
     * urlsRepository and the success callback uses urlsMapper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getActivity().getApplicationContext()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The initializers look up views in this freshly inflated layout; initializeVersionNumber
        // also stores pushId, which buildSuggestionsMailBody reads later.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        //Initializations
        initializeLegalAdvice(view);
        initializePhoneNumberInput(view);
        initializeLanguageInput(view);
        initializeCheckboxes(view);
        initializeMunicipalities(view);
        initializeSuggestionsButton(view);

        initializeVersionNumber(view);

        initializeNotification(view);

        // Menu titles are pushed only if setParentListener was called before the view was created.
        updateViewPagerMenuTitles();

        return view;
    }

    /**
     * Copies the saved settings into whichever controls exist. Nothing happens without a default
     * user. setChecked fires the registered OnCheckedChangeListener when the state actually
     * changes, so this can run onCheckedChanged and save the user again.
     */
    public void updateChecks() {
        if (getDefaultUser() != null) {
            if (_tvLanguage != null)
                _tvLanguage.setText(getDefaultUser().getSettings().getLanguage().getTextResId());
            if (_chkLocation != null)
                _chkLocation.setChecked(getDefaultUser().getSettings().isSendLocationEnabled());
            if (_chkLlenguatgeDeSignes != null)
                _chkLlenguatgeDeSignes.setChecked(getDefaultUser().esPersonaSorda());
            if (_chkSendData != null)
                _chkSendData.setChecked(getDefaultUser().getSettings().isSendPersonalInfoEnabled());
            if (_chkHealtNotifications != null)
                _chkHealtNotifications.setChecked(getDefaultUser().getSettings().isHealthNotificationsEnabled());
            if (_chkSendAAContacts != null)
                _chkSendAAContacts.setChecked(getDefaultUser().getSettings().isSendAANumberEnabled());
            if (_chkMunicipalities != null) {
                // This switch reflects whether any municipality is stored as selected, not the
                // saved on/off flag.
                _chkMunicipalities.setChecked(NotificationDataStorage.hasMunicipalitiesSelected(getActivity()));
            }
        }
    }

    /**
     * Only looks up the label; refreshMunicipalities fills it and shows or hides it.
     */
    private void initializeMunicipalities(View view) {
        municipalitiesListTv = view.findViewById(R.id.tv_municipalities_list);
    }

    private void refreshMunicipalities() {
        // The Runnable runs 500 ms later on the looper of the calling thread, which is the main
        // thread when called from onResume or onCheckedChanged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The switch is synced only while the saved flag is on; if the user turned it off,
                // it is left unchanged here.
                if (NotificationDataStorage.isMunicipalitiesSelected(getActivity())) {
                    if (NotificationDataStorage.hasMunicipalitiesSelected(getActivity())) {
                        _chkMunicipalities.setChecked(true);
                    } else {
                        _chkMunicipalities.setChecked(false);
                    }
                }
                // Builds a comma-separated list of the checked locations; for example, with A and
                // C checked and B unchecked the result is "A, C".
                String tagsSelected = "";
                List<CatalunyaLocation> list = NotificationDataStorage.getMunicipalitiesList(getActivity());
                if (list != null) {
                    for (CatalunyaLocation catalunyaLocation : list) {
                        if (catalunyaLocation.isChecked()) {
                            if (tagsSelected.contentEquals("")) {
                                tagsSelected += catalunyaLocation.getName();
                            } else {
                                tagsSelected += ", " + catalunyaLocation.getName();
                            }
                        }
                    }
                }
                // The label is hidden when the switch is off or no location is checked, and
                // otherwise shows the joined names.
                if (!_chkMunicipalities.isChecked() || tagsSelected.contentEquals("")) {
                    municipalitiesListTv.setVisibility(View.GONE);
                } else {
                    municipalitiesListTv.setText(tagsSelected);
                    municipalitiesListTv.setVisibility(View.VISIBLE);
                }
            }
        }, 500);
    }

    /**
     * Both notification rows route their clicks to onClick through their ids.
     */
    private void initializeNotification(View view) {
        _relativeNotifications = view.findViewById(R.id.relative_notificacions);
        _relativeNotifications.setOnClickListener(this);

        _relativeMunicipalities = view.findViewById(R.id.relative_notificacions_municipality);
        _relativeMunicipalities.setOnClickListener(this);
    }

    private void initializeLegalAdvice(View view) {
        _legalAdvice = view.findViewById(R.id.tv_avis_legal);
        _legalAdvice.setOnClickListener(this);
    }

    private void initializePhoneNumberInput(View view) {

    }

    private void refreshPhoneNumber() {

    }


    /**
     * The label shows the stored language through its string resource id, and a click anywhere on
     * the languages row opens the language dialog.
     */
    private void initializeLanguageInput(View view) {
        _tvLanguage = view.findViewById(R.id.tv_language);
        _tvLanguage.setText(getDefaultUser().getSettings().getLanguage().getTextResId());
        View languagesLayout = view.findViewById(R.id.ll_languages);
        languagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSelectLanguageDialog();
            }
        });
    }

    /**
     * Each switch gets its stored state before its listener is attached, so these initial
     * setChecked calls do not run onCheckedChanged. The municipalities switch gets no initial
     * state here; refreshMunicipalities sets it on resume.
     */
    private void initializeCheckboxes(View view) {
        // Checkbox location
        _chkLocation = view.findViewById(R.id.chk_send_my_location);
        _chkLocation.setChecked(getDefaultUser().getSettings().isSendLocationEnabled());
        _chkLocation.setOnCheckedChangeListener(this);

        // Checkbox AA Contacts
        _chkSendAAContacts = view.findViewById(R.id.chk_send_my_AA_contacts);
        _chkSendAAContacts.setChecked(getDefaultUser().getSettings().isSendAANumberEnabled());
        _chkSendAAContacts.setOnCheckedChangeListener(this);

        //Checkbox Municipis
        _chkMunicipalities = view.findViewById(R.id.chk_municipis);
        _chkMunicipalities.setOnCheckedChangeListener(this);


        View sendAALayout = view.findViewById(R.id.ll_send_my_AA_contacts);
        sendAALayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the switch from the row click fires onCheckedChanged exactly as a
                // direct tap would.
                _chkSendAAContacts.toggle();
            }
        });

        // Layout AA Contacts
        _linearLayoutAAContacts = view.findViewById(R.id.ll_aaContact_phone);

        // TextView Missing AA Contacts
        _linearAaWarningMissing = view.findViewById(R.id.linear_aa_warning_missing);
        // This call needs _linearLayoutAAContacts and _linearAaWarningMissing, so it must stay
        // after the two lookups above.
        showHideAAContactsFromUser(getDefaultUser().getSettings().isSendAANumberEnabled());

        // Linear Layout More Info
        linearMoreInfo = view.findViewById(R.id.linear_more_info);
        linearMoreInfo.setOnClickListener(this);


        // Checkbox location
        View sendMyLocationLayout = view.findViewById(R.id.ll_send_my_location);
        sendMyLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _chkLocation.toggle();
            }
        });

        // Checkbox profile data
        _chkSendData = view.findViewById(R.id.chk_send_my_data);
        _chkSendData.setChecked(getDefaultUser().getSettings().isSendPersonalInfoEnabled());
        _chkSendData.setOnCheckedChangeListener(this);
        View sendMyDataLayout = view.findViewById(R.id.ll_send_my_data);
        sendMyDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _chkSendData.toggle();
            }
        });

        // Health notifications
        _chkHealtNotifications = view.findViewById(R.id.chk_health_notifications_enabled);
        _chkHealtNotifications.setChecked(getDefaultUser().getSettings().isHealthNotificationsEnabled());
        _chkHealtNotifications.setOnCheckedChangeListener(this);
        View healthNotificationsEnabledLayout = view.findViewById(R.id.ll_health_notifications_enabled);
        healthNotificationsEnabledLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _chkHealtNotifications.toggle();
            }
        });
        // Llenguatge de signes
        _chkLlenguatgeDeSignes = view.findViewById(R.id.chk_llenguatge_signes);
        // Unlike the other switches, the sign-language switch has no surrounding row click
        // handler.
        _chkLlenguatgeDeSignes.setChecked(getDefaultUser().esPersonaSorda());
        _chkLlenguatgeDeSignes.setOnCheckedChangeListener(this);
    }

    private void initializeSuggestionsButton(View view) {
        View sendEmailLayout = view.findViewById(R.id.send_email);
        sendEmailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSuggestionsMail();
            }
        });
    }

    /**
     * Initializes the version number in the bottom of the view.
     *
     * @param view View passed in OnCreateView method
     */
    private void initializeVersionNumber(View view) {
        // The channel id can be null, which the branch below handles.
        pushId = UAirship.shared().getChannel().getId();
        _tvVersion = view.findViewById(R.id.tv_version);
        // The footer combines the config_footer text with the application's version name.
        String version = getString(R.string.config_footer) + " " + getBaseActivity().getBaseApplication().getAppVersionName() + " - 07/2024";
        _tvVersion.setText(version);
        _tvIdPush = view.findViewById(R.id.tv_idpush);
        if (pushId != null) {
            _tvIdPush.setText(getString(R.string.config_push_id) + " " + pushId);
        } else {
            _tvIdPush.setText(getString(R.string.config_push_id) + " --");
        }
        _tvOnBoarding = view.findViewById(R.id.tv_onboarding);
        _tvOnBoarding.setOnClickListener(this);
        _tvInfoUrgencies = view.findViewById(R.id.tv_infourgencies);
        _tvInfoUrgencies.setOnClickListener(this);
        lblAccessibilityStatement = view.findViewById(R.id.settings_fragment__lbl__accessibility_statement);
        // The request runs on the io scheduler and its result is delivered on the main thread. On
        // success only the Android accessibility URL is kept, and errors are ignored, leaving
        // accessibilityUrl null.
        disposable = urlsRepository.getUrls()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(urlsResponseDto -> {
                    accessibilityUrl = urlsMapper.transformDtoToView(urlsResponseDto).getUrlAccessAndroid();
                }, throwable -> {
                });
        lblAccessibilityStatement.setOnClickListener(this);
    }

    /**
     * Runs on every resume, so changes made in other screens, such as the municipality list or
     * device contacts, are reflected when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        onResumeAAContactCheck();
        refreshMunicipalities();
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops a late URL response from reaching this
        // fragment.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Clears the AA selection state, hides every row, asks the host to reload AA contacts, and
     * then restores the selection only if the switch is on. The cast means the host activity must
     * be a MainTabsActivity.
     */
    private void onResumeAAContactCheck() {
        userClickAaCheck = false;
        // Hides every row first so rows from an earlier, longer list do not linger;
        // paintAAContacts shows again only the rows it fills.
        for (int i = 0; i < _linearLayoutAAContacts.getChildCount(); i++) {
            _linearLayoutAAContacts.getChildAt(i).setVisibility(View.GONE);
        }
        ((MainTabsActivity) getBaseActivity()).initializeAAContacts();
        // Checks if the user have AA contacts
        if (_chkSendAAContacts.isChecked()) {
            showHideAAContactsFromUser(getDefaultUser().getSettings().isSendAANumberEnabled());
            boolean aaContacts = getDefaultUser().getSettings().getAaContactsList() != null;
            boolean aaContact = getDefaultUser().getSettings().getAaContact() != null;
            // There are three cases: a list with no saved contact stores and selects the first
            // entry, no list and no saved contact asks the host to show the missing-contacts
            // dialog, and a list plus a saved contact selects the matching row.
            if (aaContacts && !aaContact) {
                paintAaContactData(getDefaultUser().getSettings().getAaContactsList().get(0));
                toggleRadioButtons(0);
            } else if (!aaContacts && !aaContact) {
                ((MainTabsActivity) getBaseActivity()).checkMissingAAContactDialog();
            } else if (aaContacts) {
                // The saved contact is a "name:telephone" string, as written by
                // paintAaContactData, and is parsed back into an AAContact here.
                AAContact contact = ContactsUtils.getInstance().parserConctactStringToAaContact(getDefaultUser().getSettings().getAaContact());
                int i = 0;
                // Search the AA contact selected by the user.
                for (AAContact aa : getDefaultUser().getSettings().getAaContactsList()) {
                    // Telephones are compared case-insensitively; if several entries match, the
                    // last match stays selected because each toggleRadioButtons call unchecks all
                    // other buttons.
                    if (aa.getTelephone().equalsIgnoreCase(contact.getTelephone())) {
                        toggleRadioButtons(i);
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Id-based actions run first. Afterwards, any clicked view with a tag is treated as an AA
     * contact selection, so only AA rows and their radio buttons should carry a tag, each an
     * Integer index.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone_number_container:
                openEditPhoneNumberDialog();
                break;
            case R.id.tv_avis_legal:
                Intent intentLegal = new Intent(getBaseActivity(), LegalTextActivity.class);
                // The extra tells LegalTextActivity that it was opened from settings.
                intentLegal.putExtra("LegalTextActivity.FROM_SETTINGS", true);
                startActivity(intentLegal);
                break;
            case R.id.tv_onboarding:
                Intent intent = OnBoardingActivity.newInstance(getActivity(), true);
                startActivity(intent);
                break;
            case R.id.tv_infourgencies:
                Intent intentInfoUrgent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wsm.ics.gencat.cat/infourgencies/"));
                startActivity(intentInfoUrgent);
                break;
            case R.id.relative_notificacions:
                NotificationsActivity.start(getBaseActivity());
                break;
            case R.id.linear_more_info:
                String message = getResources().getString(R.string.dialog_text_mes_info);
                new AAContactMissingDialog(getActivity(), message).show();
                break;
            case R.id.relative_notificacions_municipality:
                // The municipality row opens the list only while its switch is on; turning the
                // switch on opens the list through onCheckedChanged instead.
                if (_chkMunicipalities.isChecked()) {
                    MunicipalitiesListActivity.start(getBaseActivity());
                }
                break;
            case R.id.settings_fragment__lbl__accessibility_statement:
                // accessibilityUrl is null until the URL request has succeeded.
                if (accessibilityUrl != null) {
                    Intent intentAccessibility = new Intent(Intent.ACTION_VIEW, Uri.parse(accessibilityUrl));
                    startActivity(intentAccessibility);
                } else {
                    showErrorDialog();
                }
                break;
            default:
                break;
        }

        // Checks the AA Contacts it is selected
        if (view.getTag() != null) {
            // The tag is the row index into the AA contacts list; the matching contact is saved
            // and its radio button selected.
            int i = (Integer) view.getTag();
            if (getDefaultUser().getSettings().getAaContactsList() != null) {
                AAContact contact = getDefaultUser().getSettings().getAaContactsList().get(i);
                paintAaContactData(contact);
                toggleRadioButtons(i);
            }

        }

    }

    /**
     * Routes each switch to its handler, then saves the user and refreshes the parent on every
     * path, including the paths where a switch was reverted.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.d(TAG, "onCheckedChanged");
        switch (buttonView.getId()) {
            case R.id.chk_send_my_location:
                // If the user turns location on and the permission is not yet granted, the switch
                // is set back to off. That setChecked call runs this method again with false,
                // which stores location as disabled before the outer call continues to the save.
                if (isChecked && !PermissionsUtils.checkAndRequestPermission(getBaseActivity(), PermissionsUtils.MY_PERMISSIONS_REQUEST_GROUP_LOCATION, null, PermissionsUtils.SINGLE_RATIONALE_REQUESTED)) {
                    buttonView.setChecked(false);
                    break;
                }
                toggleSendMyLocation(isChecked);
                break;
            case R.id.chk_send_my_data:
                toggleSendMyData(isChecked);
                break;
            case R.id.chk_llenguatge_signes:
                toggleLlenguatgeDeSignes(isChecked);
                break;
            case R.id.chk_health_notifications_enabled:
                toggleHealthNotificationsEnabled(isChecked);
                break;
            case R.id.chk_municipis:
                // The on/off flag is stored first. If the switch is on with nothing selected, the
                // municipality list opens. If it is off, each stored municipality's tag is removed
                // from the channel, every location is unchecked, and the list is saved back.
                NotificationDataStorage.saveIsMunicipalitiesSelected(getActivity(), _chkMunicipalities.isChecked());
                if (NotificationDataStorage.hasMunicipalitiesSelected(getActivity()))
                    refreshMunicipalities();
                if (_chkMunicipalities.isChecked() && !NotificationDataStorage.hasMunicipalitiesSelected(getActivity())) {
                    MunicipalitiesListActivity.start(getBaseActivity());
                } else if (!_chkMunicipalities.isChecked()) {
                    TagEditor editor = UAirship.shared().getChannel().editTags();
                    List<CatalunyaLocation> mTemporalMunicipalitiesList = NotificationDataStorage.getMunicipalitiesList(getContext());
                    // This break leaves only the switch statement, so the user is still saved
                    // below.
                    if (mTemporalMunicipalitiesList == null) break;
                    for (CatalunyaLocation catalunyaLocation : mTemporalMunicipalitiesList){
                        editor.removeTag(catalunyaLocation.getName());
                        catalunyaLocation.setChecked(false);
                    }
                    editor.apply();
                    NotificationDataStorage.saveMunicipalitiesToPreferences(getContext(), mTemporalMunicipalitiesList);
                }
                break;
            case R.id.chk_send_my_AA_contacts:
                // These are the contact-related permissions requested as a group when AA contacts
                // are turned on.
                ArrayList<String> permissions = new ArrayList<String>() {{
                   add(Manifest.permission.GET_ACCOUNTS);
                   add(Manifest.permission.READ_CONTACTS);
                   add(Manifest.permission.WRITE_CONTACTS);
                }};
                // This reverts the switch the same way as the location case when the contact
                // permissions are not granted, and running this method again with false disables
                // AA sending.
                if (isChecked && !PermissionsUtils.checkAndRequestPermission(getBaseActivity(), PermissionsUtils.MY_PERMISSIONS_REQUEST_GROUP_CONTACTS, permissions, PermissionsUtils.LIST_RATIONALE_REQUESTED)) {
                    buttonView.setChecked(false);
                    break;
                }
                ((MainTabsActivity) getBaseActivity()).initializeAAContacts();
                toggleSendMyAAContacts(isChecked);
                showHideAAContactsFromUser(_chkSendAAContacts.isChecked());
                break;
            default:
                break;

        }
        getUserAwareActivity().saveUser();
        if (parentFragment != null) parentFragment.updateCheckedOnLSC();

    }

    /**
     * Displays and hides UI elements, depending whether the user have previous settings saved
     *
     * @param showContactsAA a boolean that represents if the AA contacts have to be shown
     */
    private void showHideAAContactsFromUser(Boolean showContactsAA) {
        // Rows are painted before the selection is made so their radio buttons are already in
        // radioButtons when toggleRadioButtons runs.
        paintAAContacts(showContactsAA);
        selectCheckBoxAaContactSaved(showContactsAA);
    }

    /**
     * When contacts are to be shown, the saved contact's row is selected, or none if it is no
     * longer in the list, and its data is saved again. The warning then depends on whether a list
     * exists. When contacts are not shown, the warning and the rows are hidden.
     */
    private void selectCheckBoxAaContactSaved(boolean showContactsAA) {
        if (showContactsAA) {
            if (getDefaultUser().getSettings().getAaContact() != null) {
                _linearAaWarningMissing.setVisibility(View.GONE);
                AAContact contact = ContactsUtils.getInstance().parserConctactStringToAaContact(getDefaultUser().getSettings().getAaContact());
                // Checks if the aa contact exist at AAContactList
                if (ContactsUtils.getInstance().doesAaContactExistInAAList(getDefaultUser(), contact)) {
                    int position = ContactsUtils.getInstance().getAaContactPosition(getDefaultUser().getSettings().getAaContactsList(), contact);
                    toggleRadioButtons(position);
                } else {
                    // Row tags run from 0 to MAX-1, so position 10 matches no button and every
                    // radio button ends up unchecked.
                    toggleRadioButtons(10); // Unselect all radio buttons
                }
                paintAaContactData(contact);
            }

            if (getDefaultUser().getSettings().getAaContactsList() == null) {
                // The warning stays hidden right after the user switches AA on, because
                // toggleSendMyAAContacts shows the missing-contacts dialog and turns the switch
                // back off in that case.
                if (!userClickAaCheck) {
                    _linearAaWarningMissing.setVisibility(View.VISIBLE);
                }
            } else {
                _linearAaWarningMissing.setVisibility(View.GONE);
                // Right after the user switches AA on, the first contact becomes the saved and
                // selected one.
                if (userClickAaCheck) {
                    paintAaContactData(getDefaultUser().getSettings().getAaContactsList().get(0));
                    toggleRadioButtons(0);
                }
            }
        } else {
            _linearAaWarningMissing.setVisibility(View.GONE);
            _linearLayoutAAContacts.setVisibility(View.GONE);
        }
    }

    /**
     * At most MAX rows are filled; for example, six contacts fill rows 0 to 3, and two contacts
     * fill rows 0 and 1, leaving the rest as they were.
     */
    private void paintAAContacts(Boolean showContactsAA) {
        if (getDefaultUser().getSettings().getAaContactsList() != null && showContactsAA) {
            _linearLayoutAAContacts.setVisibility(View.VISIBLE);
            List<AAContact> aaContacts = getDefaultUser().getSettings().getAaContactsList();
            Iterator<AAContact> it = aaContacts.iterator();
            AAContact contact;

            for (int i = 0; i < MAX; i++) {
                if (it.hasNext()) {
                    contact = it.next();
                    initializeAaContactRadioButton(_linearLayoutAAContacts.getChildAt(i), contact, i);
                }

            }
        }
    }

    /**
     * Saves the given AA contact to the user's profile when it exists in the AA contacts list
     *
     * @param aaContact     the selected AA Contact
     */
    private void paintAaContactData(AAContact aaContact) {
        if (aaContact != null) {
            System.out.println(aaContact.toString());
            if(ContactsUtils.getInstance().doesAaContactExistInAAList(getDefaultUser(), aaContact)){
                // The contact is stored as "name:telephone" and then written to the profile file,
                // but only if it is present in the user's AA contacts list.
                getDefaultUser().getSettings().setAaContact(aaContact.getName() + ":" + aaContact.getTelephone());
                ProfileBo.Factory.newInstance().saveProfileToFile(getContext(), getDefaultUser());
                LogUtil.d(TAG, "AA Contact Updated to: " + getDefaultUser().getSettings().getAaContact());
            }
        }
    }

    /**
     * Paint the radio buttons and add the onClick listener.
     *
     * @param aaContact the view of the AA contact item
     * @param contact   the AA contact to show
     * @param i         the position at linear layout (AA Contacts Layout)
     */
    private void initializeAaContactRadioButton(View aaContact, AAContact contact, int i) {
        // Both the row and its radio button carry the index as a tag so onClick can map a click on
        // either one to the same contact.
        aaContact.setTag(i);
        aaContact.setOnClickListener(this);
        aaContact.setVisibility(View.VISIBLE);
        TextView tv_AAContactName = aaContact.findViewById(R.id.item_aa_contact_layout_name_tv);
        RadioButton radioButton = aaContact.findViewById(R.id.radio_button_aaContact);
        if (contact != null) {
            radioButton.setTag(i);
            radioButton.setOnClickListener(this);
            // A button is added each time a row is painted with a contact.
            radioButtons.add(radioButton);
            tv_AAContactName.setText(contact.getName() + "\n" + contact.getTelephone());
        }
    }

    /**
     * Selects the radio button of the AA contact the user have selected.
     *
     * @param position the position of the element the user has clicked
     */
    private void toggleRadioButtons(int position) {
        // The Integer tag is unboxed for the comparison; every button that does not match is
        // unchecked, so a position outside the painted range clears the selection.
        for (RadioButton radioButton : radioButtons) {
            if ((Integer) radioButton.getTag() == position) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Without a network the switch is restored and an error shown; otherwise the new value is
     * applied.
     */
    private void toggleHealthNotificationsEnabled(boolean enabled) {
        if (!isNetworkAvailable()) {
            notifyChangeInterestError(enabled);
        } else {
            requestInterestChangeAsync(enabled);
        }
    }

    /**
     * This restores the switch to the opposite of the given value after showing the operation
     * error.
     */
    private void notifyChangeInterestError(boolean enabled) {
        notifyError(R.string.vc_operation_error);
        //Restore to previous value
        _chkHealtNotifications.setOnCheckedChangeListener(null);
        _chkHealtNotifications.setChecked(!enabled);
        _chkHealtNotifications.setOnCheckedChangeListener(this);
    }

    /**
     * The flag is set first and then undone if the required app is missing. Running
     * setChecked(false) calls onCheckedChanged, which calls this method again with false and saves
     * the user.
     */
    private void toggleLlenguatgeDeSignes(boolean enabled) {
        LogUtil.d(TAG, "Llenguatge de signes changed: " + enabled);
        getDefaultUser().setPersonaSorda(enabled);
        if (enabled && !isLifeSizeInstalled()) {
            showDialegLifeSize();
            _chkLlenguatgeDeSignes.setChecked(false);
            getDefaultUser().setPersonaSorda(false);
        }
        getUserAwareActivity().saveUser();
    }

    /**
     * The accept button sends the user to the store page for the required app.
     */
    private void showDialegLifeSize() {
        new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                .setTitle(getString(R.string.waiting_room_error_title))
                .setMessage(getString(R.string.warning_life_size_settings))
                .setPositiveButton(getText(R.string.acceptar), (dialog, which) -> {
                    redirectToPlayStore();
                })
                .show();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and a detached
     * fragment with no context also counts as not installed.
     */
    private boolean isLifeSizeInstalled() {
        if (getContext() != null) {
            try {
                getContext().getPackageManager().getPackageInfo("com.mirial.lifesizecloud", 0);
                return true;
            } catch (PackageManager.NameNotFoundException nf) {
                return false;
            }
        }
        return false;
    }

    private void redirectToPlayStore() {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mirial.lifesizecloud"));
            // setPackage pins the intent to one store package; if that package cannot handle it,
            // ActivityNotFoundException is caught and logged.
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * This only updates and saves the setting; onCheckedChanged saves the user again afterwards.
     */
    private void toggleSendMyData(boolean enabled) {
        getDefaultUser().getSettings().setSendPersonalInfoEnabled(enabled);
        getUserAwareActivity().saveUser();
        LogUtil.d(TAG, "Send data changed: " + enabled);
    }

    private void toggleSendMyLocation(boolean enabled) {
        getDefaultUser().getSettings().setSendLocationEnabled(enabled);
        getUserAwareActivity().saveUser();
        LogUtil.d(TAG, "Send location changed: " + enabled);
    }

    private void toggleSendMyAAContacts(boolean enabled) {
        // Records the user's action so selectCheckBoxAaContactSaved can auto-select the first
        // contact.
        userClickAaCheck = enabled;
        getDefaultUser().getSettings().setSendAANumberEnabled(enabled);
        getUserAwareActivity().saveUser();
        if (!enabled) {
            toggleRadioButtons(10); // Unselect all radio buttons
        }
        LogUtil.d(TAG, "Send AA Contacts changed: " + enabled);
        // Shows missing AA contacts dialog when the user has no Phone Contacts
        if (enabled && getDefaultUser().getSettings().getAaContactsList() == null) {
            ((MainTabsActivity) getBaseActivity()).checkMissingAAContactDialog();
            _chkSendAAContacts.setChecked(false);
            getDefaultUser().getSettings().setSendAANumberEnabled(false);
        }
    }

    /**
     * Saves the health-notification setting and then adds or removes the "Informació general"
     * channel tag; the tag edits take effect when apply is called.
     */
    private void requestInterestChangeAsync(boolean enabled) {
        getDefaultUser().getSettings().setHealthNotificationsEnabled(enabled);
        ((UserAwareActivity) getActivity()).saveUser();

        TagEditor editor = UAirship.shared().getChannel().editTags();
        if (enabled) {
            editor.addTag("Informació general");
        } else {
            editor.removeTag("Informació general");
        }
        editor.apply();
    }

    private void openEditPhoneNumberDialog() {
        EditPhoneNumberDialog editPhoneNumberDialog =
                new EditPhoneNumberDialog(getUserAwareActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshPhoneNumber();
                    }
                });
        editPhoneNumberDialog.show();
    }

    /**
     * The chosen language's lower-cased name becomes the Urban Airship locale before the app
     * language is changed.
     */
    private void openSelectLanguageDialog() {
        SelectLanguageDialog selectLanguageDialog =
                new SelectLanguageDialog(getBaseActivity(), language -> {
                    //Sets UrbanAirship locale
                    UAirship.shared().setLocaleOverride(new Locale(language.getName().toLowerCase()));
                    changeLanguage(language);
                });
        selectLanguageDialog.show();
    }

    /**
     * Saves the language, applies it to the application configuration, reloads the FAQs, and has
     * the parent rebuild this fragment so every text is reloaded in the new language.
     */
    private void changeLanguage(ApplicationLanguage language) {
        LogUtil.d(TAG, "Lang selected " + language.toString());
        getDefaultUser().getSettings().setLanguage(language);
        getUserAwareActivity().saveUser();
        BaseActionBarActivity activity = getBaseActivity();
        if (activity != null) {
            activity.getBaseApplication().setApplicationLanguage(language, true);
            activity.getBaseApplication().updateConfiguration(getActivity());
            activity.getBaseApplication().initFaqs();

            parentFragment.recreateSettingsFragment();
        }
    }

    /**
     * The ACTION_SEND intent carries the recipient, subject and body, while the mailto
     * ACTION_SENDTO selector limits the chooser to apps that handle mail.
     */
    private void openSuggestionsMail() {
        final Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
        emailSelectorIntent.setData(Uri.parse("mailto:"));
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, buildSuggestionsMailBody());
        emailIntent.setSelector(emailSelectorIntent);
        startActivity(Intent.createChooser(emailIntent, getString(R.string.config_header6)));
    }

    /**
     * The body starts with the standard message, followed by blank lines, a "--" separator and one
     * diagnostic line each for version, model, OS and language, plus the push id when there is
     * one.
     */
    private String buildSuggestionsMailBody() {
        final BaseApplication baseApplication = getBaseActivity().getBaseApplication();
        final StringBuilder emailBuilder = new StringBuilder("\n" + getString(R.string.body_email_msg));
        emailBuilder.append("\n\n\n\n\n\n--\n")
                .append("Version: ")
                .append(baseApplication.getAppVersionName())
                .append("\n")
                .append("Model: ")
                .append(DeviceUtils.getDeviceName())
                .append("\n")
                .append("OS: ")
                .append(DeviceUtils.getOSVersion())
                .append("\n")
                .append("Lang: ")
                .append(getDefaultUser().getSettings().getLanguage().getName());
        if (pushId != null) {
            emailBuilder.append("\n")
                    .append("Id: ");
            emailBuilder.append(pushId);
        }
        emailBuilder.append("\n");
        return emailBuilder.toString();
    }

    /**
     * On failure, the current checked state is passed to notifyChangeInterestError, which sets the
     * switch to its opposite and so undoes the user's change.
     */
    @Override
    public void onInterestChangeResponse(Boolean success, boolean isSpecific) {
        if (!success && _chkHealtNotifications != null) {
            notifyChangeInterestError(_chkHealtNotifications.isChecked());
        }
    }

    /**
     * The parent is used for menu titles, LSC check updates and fragment recreation.
     */
    public void setParentListener(ProfileParentFragment parent) {
        parentFragment = parent;
    }

    /**
     * Titles come from the resource array, so after a language change they reflect the new
     * configuration.
     */
    public void updateViewPagerMenuTitles() {
        if (parentFragment != null) {
            parentFragment.updateMenuTitles(getResources().getStringArray(R.array.menu_user));
        }
    }

    /**
     * Shown when the accessibility URL has not been loaded.
     */
    private void showErrorDialog() {
        CustomDialog dialog = new CustomDialog(getActivity(), getString(R.string.error_urls), getString(R.string.error_alert_title));
        dialog.show();
    }
}
