/*
 * Builds a settings screen and keeps its controls in step with the default user's saved settings.
 * onCreateView inflates the layout and wires each section; onViewCreated links the tutorial
 * thumbnails to the video viewer and scrolls to the top; onResume rebuilds the AA contact choice
 * and the municipality summary. Every switch reports to onCheckedChanged, which routes by view id
 * to a toggle method that writes the settings, then saves the user and notifies the parent
 * fragment. Row and radio-button clicks reach onClick, which opens activities or dialogs and, for
 * views tagged with an integer, selects the AA contact at that position. State shared across
 * methods includes radioButtons (filled while painting contacts), userClickAaCheck (set by the AA
 * switch, cleared on resume) and pushId (read during setup and used later in the mail body).
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.BaseActionBarActivity;
import cat.gencat.mobi.sem.controller.activity.LegalTextActivity;
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.activity.MunicipalitiesListActivity;
import cat.gencat.mobi.sem.controller.activity.NotificationsActivity;
import cat.gencat.mobi.sem.controller.activity.OnBoardingActivity;
import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;
import cat.gencat.mobi.sem.controller.activity.VideoViewerActivity;
import cat.gencat.mobi.sem.controller.async.RequestInterestChangeAsyncTask;
import cat.gencat.mobi.sem.controller.dialog.AAContactMissingDialog;
import cat.gencat.mobi.sem.controller.dialog.EditPhoneNumberDialog;
import cat.gencat.mobi.sem.controller.dialog.SelectLanguageDialog;
import cat.gencat.mobi.sem.controller.utils.ContactsUtils;
import cat.gencat.mobi.sem.controller.utils.DeviceUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.controller.utils.PermissionsUtils;
import cat.gencat.mobi.sem.model.AAContact;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.CatalunyaLocation;
import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;

import com.urbanairship.UAirship;
import com.urbanairship.channel.TagEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The class is its own check-change listener, click listener and interest-change listener, so a
 * single onCheckedChanged and a single onClick dispatch on the id of whichever view fired.
 */
public class LscFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, RequestInterestChangeAsyncTask.OnInterestChangeResponseListener{

    //Constants
    private static final String TAG = "SettingsFragment";
    /**
     * Caps how many AA contacts are drawn. The contact container must have at least this many
     * children, because paintAAContacts passes getChildAt(i) for every index from 0 to MAX-1 that
     * has a contact.
     */
    private static final int MAX = 4;
    //UI
    private TextView _tvLanguage;
    private SwitchCompat _chkLocation;
    private SwitchCompat _chkHealtNotifications;
    private SwitchCompat _chkSendData;
    private SwitchCompat _chkLlenguatgeDeSignes;
    private SwitchCompat _chkSendAAContacts;
    private SwitchCompat _chkMunicipalities;
    private View _legalAdvice;
    private View _lyEmail;
    private TextView _tvIdPush;
    private View _tvOnBoarding;
    private TextView municipalitiesListTv;
    private TextView _tvVersion;
    private RelativeLayout _relativeNotifications;
    private LinearLayout _relativeMunicipalities;
    private LinearLayout _linearLayoutAAContacts;
    private LinearLayout _linearAaWarningMissing;
    private LinearLayout linearMoreInfo;
    /**
     * Every RadioButton that initializeAaContactRadioButton gives a contact is appended here, once
     * per paint. toggleRadioButtons walks the whole list and checks only the buttons whose Integer
     * tag equals the requested position.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * True only after the user turns the AA switch on during this visit. While it is true,
     * selectCheckBoxAaContactSaved picks the first listed contact instead of keeping the saved
     * one; onResumeAAContactCheck resets it to false.
     */
    private boolean userClickAaCheck = false;
    /**
     * Channel id read in initializeVersionNumber. When it is null the screen shows "--" and
     * buildSuggestionsMailBody leaves out the Id line.
     */
    private String pushId = null;

    /**
     * Set either in onViewCreated or through setParentListener. onCheckedChanged and
     * updateViewPagerMenuTitles check it for null before use.
     */
    private ProfileParentFragment parentFragment;

    /**
     * Exposes the AA contacts switch to code outside this fragment.
     */
    public SwitchCompat get_chkSendAAContacts() {
        return _chkSendAAContacts;
    }

    /**
     * Exposes the location switch to code outside this fragment.
     */
    public SwitchCompat get_chkLocation() {
        return _chkLocation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every initializer runs here, before onResume. onResumeAAContactCheck and
        // refreshMunicipalities dereference the switches and layouts found here, so they depend on
        // this having run first.
        View view = inflater.inflate(R.layout.fragment_settings_lsc, container, false);
        initializeLegalAdvice(view);
        initializePhoneNumberInput(view);
        initializeLanguageInput(view);
        initializeCheckboxes(view);
        initializeMunicipalities(view);
        initializeSuggestionsButton(view);
        initializeVersionNumber(view);
        initializeNotification(view);
        // Runs before onViewCreated, so the titles reach the parent only if setParentListener was
        // called earlier; otherwise parentFragment is still null and the call does nothing.
        updateViewPagerMenuTitles();
        return view ;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pages sit in the activity's manager, so there is no parent fragment: the listener
        // given through setParentListener is kept then.
        if (getParentFragment() != null) parentFragment = (ProfileParentFragment) getParentFragment();

        initializeVideoView((ImageView) view.findViewById(R.id.les_meves_dades), Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.les_meves_dades).toString());
        initializeVideoView((ImageView) view.findViewById(R.id.la_teva_ubicacio), Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.la_teva_ubicacio).toString());
        initializeVideoView((ImageView) view.findViewById(R.id.informacio_general), Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.informacio_general).toString());
        initializeVideoView((ImageView) view.findViewById(R.id.informacio_comarques), Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.informacio_comarques).toString());
        initializeVideoView((ImageView) view.findViewById(R.id.en_cas_emergencia), Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.en_cas_emergencia).toString());
        initializeVideoView((ImageView) view.findViewById(R.id.llengua_de_signes), Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.llengua_signes).toString());
        initializeVideoView((ImageView) view.findViewById(R.id.video_view_idioma), Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.idioma).toString());
        initializeVideoView((ImageView) view.findViewById(R.id.presentacio_app), Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.presentacio_app).toString());
        initializeVideoView((ImageView) view.findViewById(R.id.avis_legal), Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.avis_legal).toString());
        initializeVideoView((ImageView) view.findViewById(R.id.envia_email), Uri.parse("android.resource://" + UAirship.getPackageName() + "/" + R.raw.envia_email).toString());

        // Scroll back to the top once the layout is ready
        NestedScrollView mScrollView=(NestedScrollView)view.findViewById(R.id.scrollView);
        // Posting defers fullScroll until after the layout pass, so the scroll acts on measured
        // content rather than on a view that has not been laid out yet.
        mScrollView.post(new Runnable() {
            public void run() {
                mScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /*
    Inicialitza el videoview
     */
    private void initializeVideoView(ImageView imageView, final String path) {
        // The click opens VideoViewerActivity and passes the resource URI in the "path" extra.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), VideoViewerActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        });

    }

    private void initializeMunicipalities(View view) {
        municipalitiesListTv = view.findViewById(R.id.tv_municipalities_list);
    }

    private void refreshMunicipalities() {
        // The whole refresh runs 500 ms later on a Handler created on the calling thread. Both the
        // switch and the summary text are updated inside that delayed runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The switch is synced from storage only when the stored selection flag is set;
                // otherwise it keeps its current state, which is never set from saved data in
                // initializeCheckboxes.
                if(NotificationDataStorage.isMunicipalitiesSelected(getActivity())) {
                    _chkMunicipalities.setChecked(NotificationDataStorage.hasMunicipalitiesSelected(getActivity()));
                }
                List<CatalunyaLocation> municipalities = NotificationDataStorage.getMunicipalitiesList(getActivity());
                // Joins the names of checked municipalities with ", ". For example, with A, B and
                // C stored and only A and C checked, the result is "A, C". The empty-string test
                // decides whether a separator is needed.
                String strMunicipalities = "";
                if (municipalities != null){
                    for (CatalunyaLocation municipality: municipalities) {
                        if (municipality.isChecked()){
                            if (strMunicipalities.contentEquals(""))
                                strMunicipalities = strMunicipalities + municipality.getName();
                            else
                                strMunicipalities = strMunicipalities + ", " + municipality.getName();
                        }
                    }
                }
                // The summary is shown only when the switch is on and at least one name was
                // collected; otherwise the view is hidden.
                if (_chkMunicipalities.isChecked() && !strMunicipalities.contentEquals("")){
                    municipalitiesListTv.setText(strMunicipalities);
                    municipalitiesListTv.setVisibility(View.VISIBLE);
                }
                else
                    municipalitiesListTv.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void initializeNotification(View view) {
        _relativeNotifications = view.findViewById(R.id.relative_notificacions);
        // Both notification rows share this fragment's onClick, which tells them apart by id.
        _relativeNotifications.setOnClickListener(this);
        _relativeMunicipalities = view.findViewById(R.id.relative_notificacions_municipality);
        _relativeMunicipalities.setOnClickListener(this);
    }

    private void initializePhoneNumberInput(View view) {
    }

    private void initializeLegalAdvice(View view) {
        _legalAdvice = view.findViewById(R.id.ly_avis_legal);
        _legalAdvice.setOnClickListener(this);
    }

    private void initializeLanguageInput(View view) {
        _tvLanguage = (TextView) view.findViewById(R.id.tv_language);
        //Set user language
        _tvLanguage.setText(getDefaultUser().getSettings().getLanguage().getTextResId());
        //Bind click
        view.findViewById(R.id.ll_languages).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSelectLanguageDialog();
                    }
                });
    }

    private void initializeCheckboxes(View view) {
        //Send location
        _chkLocation = (SwitchCompat) view.findViewById(R.id.chk_send_my_location);
        // Each switch gets its stored value before its listener is attached, so loading the
        // initial state does not fire onCheckedChanged or save the user again.
        _chkLocation.setChecked(getDefaultUser().getSettings().isSendLocationEnabled());
        _chkLocation.setOnCheckedChangeListener(this);
        //Send my AA Contacts
        _chkSendAAContacts = (SwitchCompat) view.findViewById(R.id.chk_send_my_AA_contacts);
        _chkSendAAContacts.setChecked(getDefaultUser().getSettings().isSendAANumberEnabled());
        _chkSendAAContacts.setOnCheckedChangeListener(this);
        // Send municipalities
        _chkMunicipalities = (SwitchCompat) view.findViewById(R.id.chk_municipis);
        // No initial state is set here; refreshMunicipalities sets it from storage on resume.
        _chkMunicipalities.setOnCheckedChangeListener(this);
        // Tapping the whole row toggles the switch, which fires onCheckedChanged just as a direct
        // tap on the switch would.
        view.findViewById(R.id.ll_send_my_AA_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _chkSendAAContacts.toggle();
            }
        });
        // Linear layout
        _linearLayoutAAContacts = view.findViewById(R.id.ll_aaContact_phone);
        _linearAaWarningMissing = view.findViewById(R.id.linear_aa_warning_missing);

        // Draws the AA contact rows and the missing-contact warning from the saved setting, using
        // the two layouts found just above.
        showHideAAContactsFromUser(getDefaultUser().getSettings().isSendAANumberEnabled());
        linearMoreInfo = view.findViewById(R.id.linear_more_info);
        linearMoreInfo.setOnClickListener(this);
        //Send location
        view.findViewById(R.id.ll_send_my_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _chkLocation.toggle();
            }
        });
        //Send data
        _chkSendData = (SwitchCompat) view.findViewById(R.id.chk_send_my_data);
        _chkSendData.setChecked(getDefaultUser().getSettings().isSendPersonalInfoEnabled());
        _chkSendData.setOnCheckedChangeListener(this);
        view.findViewById(R.id.ll_send_my_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _chkSendData.toggle();
            }
        });
        //Health notifications enabled
        _chkHealtNotifications = (SwitchCompat) view.findViewById(R.id.chk_health_notifications_enabled);
        _chkHealtNotifications.setChecked(getDefaultUser().getSettings().isHealthNotificationsEnabled());
        _chkHealtNotifications.setOnCheckedChangeListener(this);

        //Llenguatge de signes
        _chkLlenguatgeDeSignes = (SwitchCompat) view.findViewById(R.id.chk_llenguatge_signes);
        _chkLlenguatgeDeSignes.setChecked(getDefaultUser().esPersonaSorda());
        _chkLlenguatgeDeSignes.setOnCheckedChangeListener(this);


        //Health notifications enabled
        view.findViewById(R.id.ll_health_notifications_enabled).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _chkHealtNotifications.toggle();
            }
        });
    }

    private void initializeSuggestionsButton(View view) {
        view.findViewById(R.id.send_email).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSuggestionsMail();
                    }
                }
        );
    }

    private void initializeVersionNumber(View view) {
        // Read once at view creation and kept for the version footer and the suggestions mail.
        pushId = UAirship.shared().getChannel().getId();
        _tvVersion = (TextView) view.findViewById(R.id.tv_version);
        // The footer is config_footer, then the app version name, then a fixed suffix.
        String version = getString(R.string.config_footer) + " " +
                getBaseActivity().getBaseApplication().getAppVersionName() +
                " - 07/2024";
        _tvVersion.setText(version);

        _tvIdPush = (TextView) view.findViewById(R.id.tv_idpush);
        // A missing channel id is shown as "--" after the label.
        if (pushId != null) {
            _tvIdPush.setText(getString(R.string.config_push_id) + " " + pushId);
        } else {
            _tvIdPush.setText(getString(R.string.config_push_id) + " --");
        }

        _tvOnBoarding = view.findViewById(R.id.ly_presentacio);
        _tvOnBoarding.setOnClickListener(this);
        _lyEmail = view.findViewById(R.id.ly_email);
        _lyEmail.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before refreshMunicipalities. The AA part is synchronous, while the municipality
        // part is deferred.
        onResumeAAContactCheck();
        refreshMunicipalities();
    }

    private void onResumeAAContactCheck() {
        // Clearing the flag here keeps the resume path from auto-selecting the first contact,
        // which is meant only for a fresh switch-on.
        userClickAaCheck = false;
        // Hides every contact row first; paintAAContacts shows again only the rows that receive a
        // contact.
        for (int index = 0; index < _linearLayoutAAContacts.getChildCount(); index++) {
            View v = _linearLayoutAAContacts.getChildAt(index);
            v.setVisibility(View.GONE);
        }
        ((MainTabsActivity) getBaseActivity()).initializeAAContacts();
        if (_chkSendAAContacts.isChecked()) {
            showHideAAContactsFromUser(getDefaultUser().getSettings().isSendAANumberEnabled());
            boolean checkListAAContacts = getDefaultUser().getSettings().getAaContactsList() != null;
            boolean checkUserAaContact = getDefaultUser().getSettings().getAaContact() != null;
            // There are three cases. If a list exists but nothing is saved, the first contact is
            // saved and selected. If neither exists, the missing-contact dialog opens. If both
            // exist, the row whose telephone matches the saved contact, ignoring case, is checked.
            // A saved contact with no list falls through all three.
            if (checkListAAContacts && !checkUserAaContact){
                paintAaContactData(getDefaultUser().getSettings().getAaContactsList().get(0));
                toggleRadioButtons(0);
            }else if(!checkListAAContacts && !checkUserAaContact){
                ((MainTabsActivity) getBaseActivity()).checkMissingAAContactDialog();
            }else if(checkListAAContacts){
                // Counts list entries in order, matching the position tags that paintAAContacts
                // gave the first MAX rows.
                int position = 0;
                AAContact userAAContact = ContactsUtils.getInstance().parserConctactStringToAaContact(getDefaultUser().getSettings().getAaContact());
                for (AAContact AAContact : getDefaultUser().getSettings().getAaContactsList()) {
                    if (AAContact.getTelephone().equalsIgnoreCase(userAAContact.getTelephone())) {
                        toggleRadioButtons(position);
                    }
                    position = position + 1;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views with no id case here fall to default and still reach the tag check below.
        switch (v.getId()) {
            case R.id.ly_avis_legal:
                Intent i = new Intent(getBaseActivity(), LegalTextActivity.class);
                i.putExtra("LegalTextActivity.FROM_SETTINGS", true);
                startActivity(i);
                break;
            case R.id.ll_phone_number_container:
                openEditPhoneNumberDialog();
                break;
            case R.id.relative_notificacions_municipality:
                // The municipality row opens the list only while its switch is on.
                if(_chkMunicipalities.isChecked())
                    MunicipalitiesListActivity.start(getBaseActivity());
                break;
            case R.id.relative_notificacions:
                NotificationsActivity.start(getBaseActivity());
                break;
            case R.id.ly_presentacio:
                startActivity(OnBoardingActivity.newInstance(getActivity(), true));
                break;
            case R.id.linear_more_info:
                String msg = getResources().getString(R.string.dialog_text_mes_info);
                new AAContactMissingDialog(getActivity(), msg).show();
                break;
            case R.id.tv_infourgencies:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://wsm.ics.gencat.cat/infourgencies/")));
                break;
            default:
                break;
        }
         // This runs after the switch for every click. In this class only contact rows and their
         // radio buttons carry a tag, their position, so this saves and selects that contact. For
         // example, tapping the third row (tag 2) saves list entry 2 and checks the radio button
         // tagged 2.
         if (v.getTag() != null) {
             int position = (int) v.getTag();
             if (getDefaultUser().getSettings().getAaContactsList() != null) {
                 paintAaContactData(getDefaultUser().getSettings().getAaContactsList().get(position));
                 toggleRadioButtons(position);
             }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.d(TAG, "onCheckedChanged");
        switch (buttonView.getId()) {
            case R.id.chk_send_my_location:
                // Turning the switch off skips the permission check. Turning it on proceeds only
                // if checkAndRequestPermission returns true; otherwise setChecked(false) re-enters
                // this method with false, which stores the location setting as off.
                if (!isChecked || PermissionsUtils.checkAndRequestPermission(getBaseActivity(), PermissionsUtils.MY_PERMISSIONS_REQUEST_GROUP_LOCATION, null, PermissionsUtils.SINGLE_RATIONALE_REQUESTED)) {
                    toggleSendMyLocation(isChecked);
                } else {
                    buttonView.setChecked(false);
                }
                break;
            case R.id.chk_municipis:
                // Stores the flag from the switch state before the list is consulted, so
                // refreshMunicipalities reads the new value.
                NotificationDataStorage.saveIsMunicipalitiesSelected(getActivity(),_chkMunicipalities.isChecked());
                if(NotificationDataStorage.hasMunicipalitiesSelected(getActivity()))
                    refreshMunicipalities();

                // Si el municipis han estat seleccionats no tornem a la llista
                if (_chkMunicipalities.isChecked() && !NotificationDataStorage.hasMunicipalitiesSelected(getActivity())) {
                    MunicipalitiesListActivity.start(getBaseActivity());
                }else if(!_chkMunicipalities.isChecked()) { // Quan deseliccionem un municipis esborrem la llista de municipis
                    // Turning the switch off removes a channel tag named after every stored
                    // municipality, not only the checked ones. It also unchecks each one, applies
                    // the tag edits in one batch and saves the now-unchecked list.
                    TagEditor uAirshipTagEditor = UAirship.shared().getChannel().editTags();
                    List<CatalunyaLocation> municipalities = NotificationDataStorage.getMunicipalitiesList(getContext());
                    if (municipalities != null) for (CatalunyaLocation municipality: municipalities) {
                        uAirshipTagEditor.removeTag(municipality.getName());
                        municipality.setChecked(false);
                    }
                    uAirshipTagEditor.apply();
                    if (municipalities != null) NotificationDataStorage.saveMunicipalitiesToPreferences(getContext(), municipalities);
                }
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
            case R.id.chk_send_my_AA_contacts:
                // Turning the switch on needs all three contact permissions before the AA
                // contacts are reloaded and the setting changes; turning it off does not.
                ArrayList<String> permisions = new ArrayList<String>() {{add("android.permission.GET_ACCOUNTS");
                                                        add("android.permission.READ_CONTACTS");
                                                        add("android.permission.WRITE_CONTACTS");}};
                // If the request fails, setChecked(false) re-enters this method with false, which
                // runs the switch-off path.
                if (!isChecked || PermissionsUtils.checkAndRequestPermission(getBaseActivity()
                                                                , PermissionsUtils.MY_PERMISSIONS_REQUEST_GROUP_CONTACTS
                                                                , permisions
                                                                , PermissionsUtils.LIST_RATIONALE_REQUESTED)) {
                    ((MainTabsActivity) getBaseActivity()).initializeAAContacts();
                    toggleSendMyAAContacts(isChecked);
                    // Redraws from the switch's current state, which toggleSendMyAAContacts may
                    // already have set back to false.
                    showHideAAContactsFromUser(_chkSendAAContacts.isChecked());
                } else {
                    buttonView.setChecked(false);
                }
                break;
            default:
                break;
        }
        // Runs after every switch change, including the re-entries caused by reverting a switch,
        // so the user may be saved more than once for one tap.
        getUserAwareActivity().saveUser();
        if (parentFragment != null) parentFragment.updateCheckedOnSettings();
    }

    /**
     * Draws the contact rows first, then chooses which radio button is checked and whether the
     * warning shows.
     */
    private void showHideAAContactsFromUser(Boolean b) {
        paintAAContacts(b);
        selectCheckBoxAaContactSaved(b);
    }

    /**
     * When selected, a saved contact is parsed and its radio button is checked if the list
     * contains it; otherwise all buttons are cleared. A non-null list then hides the warning, and
     * a fresh switch-on picks the first contact. With no list, the warning shows unless the user
     * just clicked. When not selected, both the warning and the container are hidden.
     */
    private void selectCheckBoxAaContactSaved(boolean selected) {
        if (selected) {
            if (getDefaultUser().getSettings().getAaContact() != null) {
                _linearAaWarningMissing.setVisibility(View.GONE);
                String aAContactString = getDefaultUser().getSettings().getAaContact();
                AAContact contact = ContactsUtils.getInstance().parserConctactStringToAaContact(aAContactString);
                if (ContactsUtils.getInstance().doesAaContactExistInAAList(getDefaultUser(), contact)) {
                    int position = ContactsUtils.getInstance().getAaContactPosition(getDefaultUser().getSettings().getAaContactsList(), contact);
                    toggleRadioButtons(position);
                } else {
                    // 10 is above every tag that paintAAContacts assigns (0 to MAX-1), so every
                    // radio button ends up unchecked.
                    toggleRadioButtons(10);
                }
                paintAaContactData(contact);
            }
            if (getDefaultUser().getSettings().getAaContactsList() != null) {
                _linearAaWarningMissing.setVisibility(View.GONE);
                if (userClickAaCheck) {
                    // Replaces any saved selection with the first list entry, because the user has
                    // just turned the switch on.
                    paintAaContactData(getDefaultUser().getSettings().getAaContactsList().get(0));
                    toggleRadioButtons(0);
                }
            }else {
                if (!userClickAaCheck) {
                    _linearAaWarningMissing.setVisibility(View.VISIBLE);
                }
            }
        }else {
            _linearAaWarningMissing.setVisibility(View.GONE);
            _linearLayoutAAContacts.setVisibility(View.GONE);
        }
    }

    private void paintAAContacts(Boolean isChecked) {
        // Does nothing when the list is null or the flag is false, leaving the container's
        // visibility as it was.
        if (getDefaultUser().getSettings().getAaContactsList() != null && isChecked) {
            _linearLayoutAAContacts.setVisibility(View.VISIBLE);
            Iterator<AAContact> iterator = getDefaultUser().getSettings().getAaContactsList().iterator();
            // Fills at most MAX rows in list order. With two contacts, rows 0 and 1 are filled and
            // rows 2 and 3 stay hidden from onResume.
            for (int i = 0; i < MAX; i++) {
                if (iterator.hasNext()) {
                    AAContact contact = iterator.next();
                    initializeAaContactRadioButton(_linearLayoutAAContacts.getChildAt(i), contact, i);
                }
            }
        }
    }

    private void paintAaContactData(AAContact AAContact) {
        // Persists the contact only if ContactsUtils finds it in the user's list. It is stored as
        // "name:telephone" in the settings and written to the profile file at once.
        if (AAContact != null) {
            System.out.println(AAContact.toString());
            boolean test = ContactsUtils.getInstance().doesAaContactExistInAAList(getDefaultUser(), AAContact);
            if (test) {
                String aaContact = AAContact.getName() + ":" + AAContact.getTelephone();
                getDefaultUser().getSettings().setAaContact(aaContact);
                ProfileBo.Factory.newInstance().saveProfileToFile(getContext(), getDefaultUser());
                LogUtil.d(TAG, "AA Contact Updated to: " + getDefaultUser().getSettings().getAaContact());
            }
        }
    }

    private void initializeAaContactRadioButton(View view,AAContact contact, int position) {
        // The row and its RadioButton both carry the Integer position and this listener, so
        // onClick's tag branch handles a tap on either.
        view.setTag(position);
        view.setOnClickListener(this);
        view.setVisibility(View.VISIBLE);
        TextView textView = (TextView) view.findViewById(R.id.item_aa_contact_layout_name_tv);
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.radio_button_aaContact);
        if (contact != null) {
            radioButton.setTag(position);
            radioButton.setOnClickListener(this);
            radioButtons.add(radioButton);
            textView.setText(contact.getName() + "\n" + contact.getTelephone());
        }
    }

    /**
     * Casts each tag to int, which relies on initializeAaContactRadioButton having set an Integer
     * tag on every button in radioButtons.
     */
    private void toggleRadioButtons(int position) {
        for (RadioButton rb : radioButtons) {
            int tag = (int) rb.getTag();
            if (tag == position) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }
        }
    }

    private void toggleHealthNotificationsEnabled(boolean isChecked) {
        // Offline, the switch is reverted and an error shown. Online, requestInterestChangeAsync
        // updates the setting and the channel tag directly.
        if (!isNetworkAvailable()) {
            notifyChangeInterestError(isChecked);
        } else {
            requestInterestChangeAsync(isChecked);
        }
    }

    private void notifyChangeInterestError(boolean isChecked) {
        notifyError(R.string.vc_operation_error);
        // The listener is detached while reverting so that setChecked does not re-enter
        // onCheckedChanged and toggle the interest again; it is reattached afterwards.
        _chkHealtNotifications.setOnCheckedChangeListener(null);
        _chkHealtNotifications.setChecked(!isChecked);
        _chkHealtNotifications.setOnCheckedChangeListener(this);
    }

    private void toggleLlenguatgeDeSignes(boolean isChecked) {
        getDefaultUser().setPersonaSorda(isChecked);
        getUserAwareActivity().saveUser();
        LogUtil.d(TAG, "Llenguatge de signes changed: " + isChecked);
    }

    private void toggleSendMyData(boolean isChecked) {
        getDefaultUser().getSettings().setSendPersonalInfoEnabled(isChecked);
        getUserAwareActivity().saveUser();
        LogUtil.d(TAG, "Send data changed: " + isChecked);
    }

    private void toggleSendMyLocation(boolean isChecked) {
        getDefaultUser().getSettings().setSendLocationEnabled(isChecked);
        getUserAwareActivity().saveUser();
        LogUtil.d(TAG, "Send location changed: " + isChecked);
    }

    private void toggleSendMyAAContacts(boolean isChecked) {
        // Set before the save so that the showHideAAContactsFromUser call after this method sees a
        // fresh switch-on and selects the first contact.
        userClickAaCheck = isChecked;
        getDefaultUser().getSettings().setSendAANumberEnabled(isChecked);
        getUserAwareActivity().saveUser();
        if (!isChecked) toggleRadioButtons(10);
        LogUtil.d(TAG, "Send AA Contacts changed: " + isChecked);
        // Turning the switch on with no contact list opens the dialog and sets the switch back
        // off. That re-enters onCheckedChanged with false, which saves the setting as off, before
        // the setting is forced to false here as well.
        if (isChecked && getDefaultUser().getSettings().getAaContactsList() == null) {
            ((MainTabsActivity) getBaseActivity()).checkMissingAAContactDialog();
            _chkSendAAContacts.setChecked(false);
            getDefaultUser().getSettings().setSendAANumberEnabled(false);
        }
    }

    /**
     * Stores and saves the setting, then adds or removes the "Informació general" channel tag,
     * applying the edit once.
     */
    private void requestInterestChangeAsync(boolean checked) {
        getDefaultUser().getSettings().setHealthNotificationsEnabled(checked);
        ((UserAwareActivity) getActivity()).saveUser();
        TagEditor tagEditor = UAirship.shared().getChannel().editTags();
        if(checked){
            tagEditor.addTag("Informaci\u00f3 general");
        }else{
            tagEditor.removeTag("Informaci\u00f3 general");
        }
        tagEditor.apply();
    }

    private void openEditPhoneNumberDialog() {
        // The dialog's confirm callback runs refreshPhoneNumber.
        EditPhoneNumberDialog dialog = new EditPhoneNumberDialog(getUserAwareActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshPhoneNumber();
            }
        });
        dialog.show();
    }

    private void refreshPhoneNumber() {
    }

    private void openSelectLanguageDialog() {
        SelectLanguageDialog dialog = new SelectLanguageDialog(getBaseActivity(), language -> {
            // The channel locale override is built from the lower-cased language name before the
            // app language changes.
            UAirship.shared().setLocaleOverride(new Locale(language.getName().toLowerCase()));
            changeLanguage(language);
        });
        dialog.show();
    }

    /**
     * Saves the new language, makes it the application language, updates the activity
     * configuration and asks the parent to recreate this settings page, so every label is rebuilt
     * in the new language.
     */
    private void changeLanguage(ApplicationLanguage lang) {
        LogUtil.d(TAG, "Lang selected " + lang.toString());
        getDefaultUser().getSettings().setLanguage(lang);
        getUserAwareActivity().saveUser();
        BaseActionBarActivity activity = getBaseActivity();
        if (activity != null) {
            activity.getBaseApplication().setApplicationLanguage(lang, true);
            activity.getBaseApplication().updateConfiguration(getActivity());
            parentFragment.recreateSettingsFragment();
        }
    }

    private void openSuggestionsMail() {
        // The SENDTO intent with a bare mailto URI acts as a selector, which limits the chooser to
        // mail apps. The SEND intent carries the recipient, subject and body extras.
        Intent sendToIntent = new Intent(Intent.ACTION_SENDTO);
        sendToIntent.setData(Uri.parse("mailto:"));
        // Email fields.
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_subject));
        String body = buildSuggestionsMailBody();
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.setSelector(sendToIntent);
        startActivity(Intent.createChooser(emailIntent, getString(R.string.config_header6)));
    }

    /**
     * The body is the message text, a run of blank lines, a "--" separator, then Version, Model,
     * OS and Lang lines, plus an Id line only when pushId is known.
     */
    private String buildSuggestionsMailBody() {
        BaseApplication app = getBaseActivity().getBaseApplication();
        StringBuilder bodyMail = new StringBuilder();
        bodyMail.append("\n" + getString(R.string.body_email_msg));
        bodyMail.append("\n\n\n\n\n\n--\n");
        bodyMail.append("Version: ").append(app.getAppVersionName());
        bodyMail.append("\nModel: ").append(DeviceUtils.getDeviceName());
        bodyMail.append("\nOS: ").append(DeviceUtils.getOSVersion());
        bodyMail.append("\nLang: ").append(getDefaultUser().getSettings().getLanguage().getName());
        if (pushId != null) {
            bodyMail.append("\nId: ").append(pushId);
        }
        bodyMail.append("\n");
        return bodyMail.toString();
    }

    @Override
    public void onInterestChangeResponse(Boolean result, boolean checked) {
        if (!result && _chkHealtNotifications != null) {
            notifyChangeInterestError(_chkHealtNotifications.isChecked());
        }
    }
    /**
     * Sets the parent fragment listener
     */
    public void setParentListener(ProfileParentFragment parent) {
        parentFragment = parent;
    }


    /**
     * Update menu titles
     */
    public void updateViewPagerMenuTitles() {
        if (parentFragment != null) {
            parentFragment.updateMenuTitles(getResources().getStringArray(R.array.menu_user));
        }
    }
    /**
     * Re-applies every switch and the language label from the saved user. The null checks let this
     * run before onCreateView. Listeners stay attached here, so any switch whose state actually
     * changes fires onCheckedChanged.
     */
    public void updateChecks() {
        if (getDefaultUser() != null) {
            if (_tvLanguage != null) _tvLanguage.setText(getDefaultUser().getSettings().getLanguage().getTextResId());
            if (_chkLocation != null) _chkLocation.setChecked(getDefaultUser().getSettings().isSendLocationEnabled());
            if (_chkLlenguatgeDeSignes != null) _chkLlenguatgeDeSignes.setChecked(getDefaultUser().esPersonaSorda());
            if (_chkSendData != null) _chkSendData.setChecked(getDefaultUser().getSettings().isSendPersonalInfoEnabled());
            if (_chkHealtNotifications != null) _chkHealtNotifications.setChecked(getDefaultUser().getSettings().isHealthNotificationsEnabled());
            if (_chkSendAAContacts != null) _chkSendAAContacts.setChecked(getDefaultUser().getSettings().isSendAANumberEnabled());
            // Unlike refreshMunicipalities, this sets the switch from hasMunicipalitiesSelected
            // without first checking the stored selection flag.
            if (_chkMunicipalities!= null) _chkMunicipalities.setChecked(NotificationDataStorage.hasMunicipalitiesSelected(getActivity()));
        }
    }
}
