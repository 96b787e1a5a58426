/*
 * Edits the user's profile: name, surname, NIF/NIE, CIP, address, gender and birthdate, plus a
 * phone number changed through a separate dialog. On creation the values of the profile returned
 * by getDefaultUser() are copied into the views. The confirm menu item runs validate(). Only when
 * every check passes are the field values written back into that same profile object, after which
 * saveUser() is called and the screen closes. Birthdate state is kept in _year/_month/_day
 * (zero-based month, as in Calendar) and in the _modifiedBirthdate flag, which decides whether the
 * birthdate is written at all.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.adapter.GenderSpinnerAdapter;
import cat.gencat.mobi.sem.controller.dialog.CIPHelperDialog;
import cat.gencat.mobi.sem.controller.dialog.EditPhoneNumberDialog;
import cat.gencat.mobi.sem.controller.utils.DateUtils;
import cat.gencat.mobi.sem.controller.utils.EditTextUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.controller.utils.StringUtils;
import cat.gencat.mobi.sem.controller.utils.ValidationUtils;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;
import cat.gencat.mobi.sem.model.entity.profile.AddressProfile;
import cat.gencat.mobi.sem.model.entity.profile.Profile;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class UserProfileActivity extends BaseNavigationUpActivity implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = "UserProfileActivity";

    private TextView _tvErrorName;
    private TextView _tvErrorSurname;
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

    private TextView _tvBirthdate;
    private Calendar _calendar;
    /**
     * Date the picker opens on. The month is zero-based as in Calendar, so March is 2.
     */
    private int _year;
    private int _month;
    private int _day;
    /**
     * Set by any date pick, by loading an existing birthdate and by clearing it; while false,
     * saveAndFinish leaves the stored birthdate untouched.
     */
    private boolean _modifiedBirthdate = false;

    private Spinner _spSex;
    private GenderSpinnerAdapter _spSexAdapter;
    /**
     * Profile object edited in place on save; the address object it holds is modified directly as
     * well.
     */
    private Profile _user;

    private TextView phoneTv;

    private LinearLayout layoutPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarHomeEnabled();
        setTittleActionBar(R.string.menu_userData);

        // The layout must be set before initialize(), since every view lookup there depends on it.
        setContentView(R.layout.activity_user_profile);

        initialize();
    }

    @Override
    public ScreenNames getScreenName() {
        return ScreenNames.USER_PROFILE;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns true even when validation fails; in that case the screen stays open with the
        // error labels shown.
        if (id == R.id.action_confirm) {
            saveAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // A future date is rejected and the previously chosen date and label stay as they were.
        if (DateUtils.isFutureDate(year, month, day)) {
            notifyError(getString(R.string.error_no_valid_birthdate));
        } else {
            updateBirthDate(year, month, day);
        }
    }

    private void initialize() {
        // Must run first because it assigns _user, which the address, gender and birthdate steps
        // read.
        initializePersonalInfo();
        initializeAddress();
        initializeGenderSpinner();
        initializeDatePicker();
    }

    private void initializePersonalInfo() {
        _user = getDefaultUser();
        _edtName = findViewById(R.id.edt_name);
        _edtSurname = findViewById(R.id.edt_surname);
        _tvErrorName = findViewById(R.id.tv_error_name);
        _tvErrorSurname = findViewById(R.id.tv_error_surname);

        _edtNif = findViewById(R.id.edt_nif);
        _tvErrorNif = findViewById(R.id.tv_error_nif);

        _edtCip = findViewById(R.id.edt_cip);
        _tvErrorCip = findViewById(R.id.tv_error_cip);

        layoutPhone = findViewById(R.id.ll_phone_number_container);
        phoneTv = findViewById(R.id.tv_phone_number);

        _edtName.setText(_user.getName());
        _edtSurname.setText(_user.getSurname());
        _edtCip.setText(_user.getCip());
        findViewById(R.id.iv_info).setOnClickListener(view -> openCipHelperDialog());

        _edtNif.setText(_user.getNifNie());

        // The phone is not edited in a field here; the dialog's callback refreshes the label when
        // it is done.
        layoutPhone.setOnClickListener(view ->
                openEditPhoneNumberDialog()
        );

        refreshPhoneNumber();
    }

    private void openEditPhoneNumberDialog() {
        new EditPhoneNumberDialog(this, view -> refreshPhoneNumber()).show();
    }

    private void refreshPhoneNumber() {
        // Reads getDefaultUser() again rather than _user, so the label shows the phone held by
        // whatever profile that call returns at the time.
        phoneTv.setText(getDefaultUser().getSettings().getPhone().toString());
    }

    private void openCipHelperDialog() {
        new CIPHelperDialog(this).show();
    }

    private void openDatePicker() {
        // Opens on the stored birthdate, or on today's date when the profile has none.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, _year, _month, _day, false);
        datePickerDialog.show(getSupportFragmentManager(), "datepicker");
    }

    private void initializeAddress() {
        AddressProfile address = _user.getAddress();
        _edtVia   = findViewById(R.id.edt_address_via);
        _edtNum   = findViewById(R.id.edt_address_num);
        _edtFlat  = findViewById(R.id.edt_address_flat);
        _edtCity  = findViewById(R.id.edt_address_city);

        _edtVia.setText(address.getStreet());
        _edtNum.setText(address.getNumber());
        _edtFlat.setText(address.getFlat());
        _edtCity.setText(address.getCity());
    }

    private void initializeGenderSpinner() {
        // Init sex SPINNER
        _spSex = findViewById(R.id.sp_sex);
        _spSexAdapter = new GenderSpinnerAdapter(this);
        _spSex.setAdapter(_spSexAdapter);

        // The selection index is the gender enum's ordinal, so the adapter's items must follow the
        // enum's declaration order. Without a gender the spinner stays at its default position,
        // and saveAndFinish still writes that item.
        if (_user.hasGender()) {
            _spSex.setSelection(_user.getGender().ordinal());
        }
    }

    private void initializeDatePicker() {
        _tvBirthdate = findViewById(R.id.tv_birthdate);
        _calendar = Calendar.getInstance();

        if (_user.hasBirthdate()) {
            // The profile's month is one-based, so 1 is subtracted: a stored month of 3 becomes
            // _month 2. Because updateBirthDate also sets _modifiedBirthdate, an unchanged
            // birthdate is still rewritten from the label on save.
            updateBirthDate(_user.getBirthYear(), _user.getBirthMonth() - 1, _user.getBirthDay());
        } else {
            // With no birthdate the picker defaults to today, but the label keeps its layout text
            // and the flag stays false, so nothing is saved unless a date is picked.
            _year = _calendar.get(Calendar.YEAR);
            _month = _calendar.get(Calendar.MONTH);
            _day = _calendar.get(Calendar.DAY_OF_MONTH);
        }

        _tvBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });

        findViewById(R.id.iv_delete_birthdate).setOnClickListener(view -> {
            // Clearing only replaces the label with the "select" text; _year/_month/_day keep
            // their previous values, so the picker still reopens on the old date.
            _modifiedBirthdate = true;
            _tvBirthdate.setText(getString(R.string.select));
        });
    }

    private void updateBirthDate(int year, int month, int day) {
        _modifiedBirthdate = true;
        _year = year;
        _month = month;
        _day = day;
        _tvBirthdate.setTextColor(ContextCompat.getColor(this, R.color.base_fg));
        // This formatted text is exactly what saveAndFinish stores as the birthdate.
        _tvBirthdate.setText(DateUtils.formatDate(_year, _month, _day));
    }

    private void saveAndFinish() {
        if (validate()) {
            _user.setName(_edtName.getText().toString());
            _user.setSurname(_edtSurname.getText().toString());
            // The selected position is mapped back to a gender through the same adapter that set
            // it.
            _user.setGender(_spSexAdapter.getItem(_spSex.getSelectedItemPosition()));
            _user.setNifNie(getFixedNif());
            _user.setCip(getFixedCip());

            if (_modifiedBirthdate) {
                final String date =_tvBirthdate.getText().toString();
                // The placeholder text marks a cleared birthdate, which is stored as an empty
                // string.
                if(getString(R.string.select).equals(date)) {
                    _user.setBirthdate("");
                } else {
                    _user.setBirthdate(_tvBirthdate.getText().toString());
                }
            }

            AddressProfile address = _user.getAddress();
            address.setCity(_edtCity.getText().toString());
            address.setStreet(_edtVia.getText().toString());
            address.setNumber(_edtNum.getText().toString());
            address.setFlat(_edtFlat.getText().toString());

            // saveUser() runs only after every field has been copied into the profile, and
            // finish() runs after it.
            saveUser();

            finish();
        }
    }

    private boolean validate() {
        LogUtil.d(TAG, "Validating");
        // No check returns early, so every invalid field is flagged in a single pass, and valid
        // fields are reset to normal style, clearing errors from an earlier attempt.
        boolean valid = true;

        // The normalized NIF is validated, which is the same string setNifNie later receives.
        if (!ValidationUtils.isValidId(getFixedNif())) {
            EditTextUtils.setErrorStyle(this, _edtNif);
            _tvErrorNif.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            EditTextUtils.setNormalStyle(this, _edtNif);
            _tvErrorNif.setVisibility(View.GONE);
        }

        if (!ValidationUtils.isValidCip(getFixedCip())) {
            EditTextUtils.setErrorStyle(this, _edtCip);
            _tvErrorCip.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            EditTextUtils.setNormalStyle(this, _edtCip);
            _tvErrorCip.setVisibility(View.GONE);
        }

        if (!ValidationUtils.isValidNameOrSurname(_edtName.getText().toString())) {
            EditTextUtils.setErrorStyle(this, _edtName);
            _tvErrorName.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            EditTextUtils.setNormalStyle(this, _edtName);
            _tvErrorName.setVisibility(View.GONE);
        }

        if (!ValidationUtils.isValidNameOrSurname(_edtSurname.getText().toString())) {
            EditTextUtils.setErrorStyle(this, _edtSurname);
            _tvErrorSurname.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            EditTextUtils.setNormalStyle(this, _edtSurname);
            _tvErrorSurname.setVisibility(View.GONE);

        }

        return valid;
    }

    @SuppressLint("DefaultLocale")
    private String getFixedNif() {
        return StringUtils
                .stripSpecialChars(_edtNif.getText().toString())
                .toUpperCase();
    }

    @SuppressLint("DefaultLocale")
    private String getFixedCip() {
        return StringUtils
                .stripSpecialChars(_edtCip.getText().toString())
                .toUpperCase();
    }

}
