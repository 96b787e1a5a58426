/*
 * Shows a form for the user's personal data, address, gender and birthdate. It fills the form from
 * the profile returned by getDefaultUser and writes edits back into that same profile object.
 * onViewCreated runs initialize, and initializePersonalInfo must load the profile before the
 * address, gender and date steps read it. The birthdate is kept as year, month and day fields plus
 * a flag, and both the date picker and the erase icon set that flag so saving knows to store the
 * date. Saving validates the NIF and CIP first, after stripping special characters and
 * upper-casing them, and uses those same normalised values for storage.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.BaseActionBarActivity;
import cat.gencat.mobi.sem.controller.adapter.GenderSpinnerAdapter;
import cat.gencat.mobi.sem.controller.dialog.CIPHelperDialog;
import cat.gencat.mobi.sem.controller.utils.DateUtils;
import cat.gencat.mobi.sem.controller.utils.EditTextUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.controller.utils.StringUtils;
import cat.gencat.mobi.sem.controller.utils.ValidationUtils;
import cat.gencat.mobi.sem.model.entity.profile.AddressProfile;
import cat.gencat.mobi.sem.model.entity.profile.Profile;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Fragment that contains a form to edit the user profile
 */
public class UserProfileFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Log tag used by validate.
     */
    private static final String TAG = "UserProfileFragment";

    /**
     * Profile loaded in initializePersonalInfo. The save path changes this object directly,
     * including its address, before asking the activity to save.
     */
    private Profile _user;

    private TextView _tvBirthdate;
    private TextView _tvErrorNif;
    private TextView _tvErrorCip;
    private EditText _edtName;
    private EditText _edtSurname;
    private EditText _edtNif;
    private EditText _edtCip;
    private EditText _edtVia;
    private EditText _edtNum;
    private EditText _edtFlat;
    private EditText _edtCity;

    private Spinner _spSex;
    private GenderSpinnerAdapter _spSexAdapter;

    /**
     * Used only to seed the picker with today's date when the profile has no birthdate.
     */
    private Calendar _calendar;
    /**
     * Currently chosen birthdate, with a zero-based month as in Calendar, so March is 2. These
     * values seed the date picker each time it opens.
     */
    private int _year;
    private int _month;
    private int _day;

    /**
     * Whether the birthdate was changed and has to be saved.
     */
    private boolean _modifiedBirthdate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the framework adds it to container
        // itself.
        return inflater.inflate(R.layout.activity_user_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View lookups happen here because the view only exists once onCreateView has returned.
        initialize(view);
    }

    /**
     * Datepicker: called when user finishes selecting the date in the dialog
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // A future date is rejected with an error, and the previous date, label and flag stay as
        // they were.
        if (DateUtils.isFutureDate(year, month, day)) {
            getMainTabsActivity().notifyError(getString(R.string.error_no_valid_birthdate));
            return;
        }
        updateBirthDate(year, month, day);
    }

    /**
     * initializePersonalInfo sets _user, which the other three steps read, so it must run first.
     */
    private void initialize(View view) {
        initializePersonalInfo(view);
        initializeAddress(view);
        initializeGenderSpinner(view);
        initializeDatePicker(view);
    }

    /**
     * Personal information: name, surname, nif, cip
     */
    private void initializePersonalInfo(View view) {
        // The profile is loaded before any field is filled. The null checks below leave a field
        // blank instead of passing null to setText.
        this._user = getDefaultUser();
        // name
        this._edtName = (EditText) view.findViewById(R.id.edt_name);
        // surname
        this._edtSurname = (EditText) view.findViewById(R.id.edt_surname);
        this._edtNif = (EditText) view.findViewById(R.id.edt_nif);
        this._tvErrorNif = (TextView) view.findViewById(R.id.tv_error_nif);
        this._edtCip = (EditText) view.findViewById(R.id.edt_cip);
        this._tvErrorCip = (TextView) view.findViewById(R.id.tv_error_cip);
        // name, surname
        if (this._user.getName() != null) {
            this._edtName.setText(this._user.getName());
        }
        if (this._user.getSurname() != null) {
            this._edtSurname.setText(this._user.getSurname());
        }
        // cip
        if (this._user.getCip() != null) {
            this._edtCip.setText(this._user.getCip());
        }
        // Info icon for Cip dialog
        View iconInfo = view.findViewById(R.id.iv_info);
        // set listener to open the dialog
        iconInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCipHelperDialog();
            }
        });
        // NIF
        if (this._user.getNifNie() != null) {
            this._edtNif.setText(this._user.getNifNie());
        }
    }

    /**
     * Opens dialog to show CIP explanation
     */
    private void openCipHelperDialog() {
        CIPHelperDialog dialog = new CIPHelperDialog(getActivity());
        dialog.show();
    }

    /**
     * Opens the picker at the last chosen date, or at today when none was set. This fragment is
     * registered as the listener so that onDateSet receives the choice.
     */
    private void openDatePicker() {
        // If date were changed use those
        int year = this._year;
        int month = this._month;
        int day = this._day;
        DatePickerDialog dialog = DatePickerDialog.newInstance(UserProfileFragment.this, year,
                month, day, false);
        // The tag "datepicker" identifies the dialog in the activity's fragment manager.
        dialog.show(getActivity().getSupportFragmentManager(), "datepicker");
    }

    /**
     * Address information: street, number, flat, city
     */
    private void initializeAddress(View view) {
        // The address values are set without null checks, unlike the personal fields, so
        // getAddress must return an object here.
        AddressProfile address = this._user.getAddress();
        // address
        this._edtVia = (EditText) view.findViewById(R.id.edt_address_via);
        this._edtNum = (EditText) view.findViewById(R.id.edt_address_num);
        this._edtFlat = (EditText) view.findViewById(R.id.edt_address_flat);
        this._edtCity = (EditText) view.findViewById(R.id.edt_address_city);
        // set controls
        this._edtVia.setText(address.getStreet());
        this._edtNum.setText(address.getNumber());
        this._edtFlat.setText(address.getFlat());
        this._edtCity.setText(address.getCity());
    }

    /**
     * Insert list of values to the sex spinner
     */
    private void initializeGenderSpinner(View view) {
        this._spSex = (Spinner) view.findViewById(R.id.sp_sex);
        GenderSpinnerAdapter adapter = new GenderSpinnerAdapter((BaseActionBarActivity)getActivity());
        this._spSexAdapter = adapter;
        this._spSex.setAdapter(adapter);
        if (this._user.hasGender()) {
            // The spinner position is taken from the gender's ordinal, so the adapter's item order
            // must match the enum order. saveAndFinish maps back by calling getItem on the
            // selected position.
            this._spSex.setSelection(this._user.getGender().ordinal());
        }
    }

    /**
     * Initialize the controls related with the datepicker
     */
    private void initializeDatePicker(View view) {
        // Get TextView
        this._tvBirthdate = (TextView) view.findViewById(R.id.tv_birthdate);
        // init calendar
        this._calendar = Calendar.getInstance();
        // check if user has already date
        if (this._user.hasBirthdate()) {
            // The profile's month is one-based, while Calendar and the picker use zero-based
            // months, so a birth month of 3 becomes 2. This call also sets the flag, so a stored
            // birthdate that the user never touched is still written back on save.
            updateBirthDate(this._user.getBirthYear(), this._user.getBirthMonth() - 1,
                    this._user.getBirthDay());
        } else {
            // get the current date to initialize the datepicker
            this._year = this._calendar.get(Calendar.YEAR);
            this._month = this._calendar.get(Calendar.MONTH);
            this._day = this._calendar.get(Calendar.DAY_OF_MONTH);
        }
        // add listener to open the dialog
        this._tvBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });
        // eraser listener
        View ivErase = view.findViewById(R.id.iv_delete_birthdate);
        ivErase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Erasing only resets the label to the select text, and the year, month and day
                // fields keep the old date, so the picker reopens at it. On save, the select text
                // becomes an empty birthdate.
                _modifiedBirthdate = true;
                _tvBirthdate.setText(getString(R.string.select));
            }
        });
    }

    /**
     * Set the new date in the label
     */
    private void updateBirthDate(int year, int month, int day) {
        // Every update, including the initial load from the profile, marks the birthdate for
        // saving.
        this._modifiedBirthdate = true;
        this._year = year;
        this._month = month;
        this._day = day;
        // update birthdate in TextView
        this._tvBirthdate.setTextColor(ContextCompat.getColor(getActivity(), R.color.base_fg));
        this._tvBirthdate.setText(DateUtils.formatDate(this._year, this._month, this._day));

    }

    /**
     * Save the changes in the local profile and finish.
     */
    @Deprecated
    private void saveAndFinish() {
        // If either ID fails validation, nothing is copied into the profile and the error labels
        // set by validate stay visible.
        if (validate()) {
            this._user.setName(this._edtName.getText().toString());
            this._user.setSurname(this._edtSurname.getText().toString());
            // Gender is read back by spinner position, matching the ordinal-based selection in
            // initializeGenderSpinner.
            this._user.setGender(this._spSexAdapter.getItem(this._spSex.getSelectedItemPosition()));

            this._user.setNifNie(getFixedNif());
            this._user.setCip(getFixedCip());
            // birthdate
            if (this._modifiedBirthdate) {
                String birthdateText = this._tvBirthdate.getText().toString();
                // The label text is the only record of an erased date, so it is compared with the
                // select string to decide between clearing the birthdate and storing it.
                if (getString(R.string.select).equals(birthdateText)) {
                    this._user.setBirthdate("");
                } else {
                    // Stores the label text as formatted by DateUtils.formatDate, not the separate
                    // year, month and day fields.
                    this._user.setBirthdate(this._tvBirthdate.getText().toString());
                }
            }
            // address
            AddressProfile address = this._user.getAddress();
            address.setCity(this._edtCity.getText().toString());
            address.setStreet(this._edtVia.getText().toString());
            address.setNumber(this._edtNum.getText().toString());
            address.setFlat(this._edtFlat.getText().toString());

            // saveUser is called before finish, so the edits are handed to the activity before the
            // screen closes.
            getMainTabsActivity().saveUser();
            getMainTabsActivity().finish();
        }
    }

    /**
     * Both IDs are always checked instead of stopping at the first failure, so each field's error
     * style and label reflect its own result. The method returns true only when both checks pass.
     */
    private boolean validate() {
        boolean valid = true;
        LogUtil.d(TAG, "Validating");
        if (!ValidationUtils.isValidId(getFixedNif())) {
            EditTextUtils.setErrorStyle(getActivity(), this._edtNif);
            this._tvErrorNif.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            EditTextUtils.setNormalStyle(getActivity(), this._edtNif);
            this._tvErrorNif.setVisibility(View.GONE);
        }

        if (!ValidationUtils.isValidCip(getFixedCip())) {
            EditTextUtils.setErrorStyle(getActivity(), this._edtCip);
            this._tvErrorCip.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            EditTextUtils.setNormalStyle(getActivity(), this._edtCip);
            this._tvErrorCip.setVisibility(View.GONE);
        }

        return valid;
    }

    /**
     * Remove nif special characters and put uppercase
     */
    @SuppressLint("DefaultLocale")
    private String getFixedNif() {
        // Special characters are stripped before upper-casing, and toUpperCase uses the default
        // locale.
        String fixedNif =
                StringUtils.stripSpecialChars(this._edtNif.getText().toString()).toUpperCase();
        return fixedNif;
    }

    /**
     * Remove cip special characters and put uppercase
     */
    @SuppressLint("DefaultLocale")
    private String getFixedCip() {
        String fixedCip =
                StringUtils.stripSpecialChars(this._edtCip.getText().toString()).toUpperCase();
        return fixedCip;
    }
}
