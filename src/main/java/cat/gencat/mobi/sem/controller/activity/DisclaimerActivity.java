/*
 * Gates first use of the app: the user must tick the legal and age boxes and supply a phone number
 * before continuing. Each checkbox change, phone edit or country selection reruns
 * updateNextButtonState, which enables Next only when both boxes are ticked and the selected dial
 * code plus the typed digits build a PhoneNumber that has a number. When the device reports its
 * own number, that number is shown read-only and the spinner and the field are hidden, though the
 * field still holds the national part. Next saves the agreement and the phone in the user settings
 * and replaces this screen with MainActivity.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.adapter.CountryCodeSpinnerAdapter;
import cat.gencat.mobi.sem.controller.utils.EditTextUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.CountryCode;
import cat.gencat.mobi.sem.model.PhoneNumber;
import cat.gencat.mobi.sem.model.User;
import cat.gencat.mobi.sem.model.UserSettings;
import cat.gencat.mobi.sem.model.business.UserBO;
import cat.gencat.mobi.sem.model.exception.ValidationException;

public class DisclaimerActivity extends UserAwareActivity implements
		CompoundButton.OnCheckedChangeListener, TextWatcher {

	private static final String TAG = "DisclaimerActivity";
	/**
	 * ISO country code used to preselect the spinner when the SIM gives none.
	 */
	private static final String DEFAULT_COUNTRY_CODE = "es";

	private Button _btnNext;
	private CheckBox _chkLegal;
	private CheckBox _chkAge;
	private TextView _tvLegal;
	private EditText _edtPhone;
	private Spinner _spCountryCode;
	private CountryCodeSpinnerAdapter _spCountryCodeAdapter;
	private TextView _tvDevicePhone;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance, getResources().getString(
				R.string.gai_Disclaimer));
		setContentView(R.layout.activity_disclaimer);
		initialize();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		LogUtil.d(TAG, "onCheckedChanged");
		updateNextButtonState();
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateNextButtonState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void onNextButtonClick(View v) {
		// Checks both boxes again rather than relying on the button state. The user is loaded,
		// marked as agreed and given the built phone number before saveUser persists it.
		if (_chkLegal.isChecked() && _chkAge.isChecked()) {
			UserBO userBO = getBaseApplication().createUserBO();
			User user = userBO.loadUser();
			userBO.agreeDisclaimer(user);
			UserSettings settings = user.getSettings();
			settings.setPhone(buildPhoneNumber());
			settings.setDisclaimerAgreed(true);
			saveUser();
			// startMainActivity calls finish, so pressing Back from the main screen does not
			// return here.
			startMainActivity();
		}
	}

	private void initialize() {
		_tvLegal = (TextView) findViewById(R.id.tv_legal);
		_tvLegal.setText(Html
				.fromHtml(getString(R.string.disclaimer_legal_link_text)));

		_chkLegal = (CheckBox) findViewById(R.id.chk_legal);
		_chkLegal.setOnCheckedChangeListener(this);

		// Tapping the legal text opens the full legal text screen, while the checkbox only records
		// agreement.
		_tvLegal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(DisclaimerActivity.this,
						LegalTextActivity.class);
				startActivity(i);
			}
		});

		_chkAge = (CheckBox) findViewById(R.id.chk_age);
		_chkAge.setOnCheckedChangeListener(this);

		// Tapping anywhere on the age row toggles the box, and toggling fires onCheckedChanged,
		// which refreshes the Next button.
		View aContainer = findViewById(R.id.ll_age);
		aContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_chkAge.toggle();
			}
		});

		_btnNext = (Button) findViewById(R.id.btn_next);
		// Starts disabled and becomes enabled only through updateNextButtonState.
		_btnNext.setEnabled(false);

		// Runs after the checkboxes and the button are looked up, because the spinner's selection
		// listener calls updateNextButtonState, which reads them. It also runs before the
		// device-number lookup, which hides this spinner.
		initializeCountryCodeSpinner();

		_edtPhone = (EditText) findViewById(R.id.edt_phone);
		_edtPhone.addTextChangedListener(this);
		_tvDevicePhone = (TextView) findViewById(R.id.tv_device_phone);
		_tvDevicePhone.setVisibility(View.GONE);
		initializePhoneNumberFromDevice();
	}

	private void updateNextButtonState() {
		LogUtil.d(TAG, "updateNextButtonState. " + "_chkLegal: "
				+ _chkLegal.isChecked() + " _chkAge: " + _chkAge.isChecked());
		// A ValidationException while building the number counts as invalid input and leaves Next
		// disabled.
		if (_chkLegal.isChecked() && _chkAge.isChecked()) {
			try {
				_btnNext.setEnabled(buildPhoneNumber().hasNumber());
			} catch (ValidationException e) {
				_btnNext.setEnabled(false);
			}
		} else {
			_btnNext.setEnabled(false);
		}
	}

	private void initializePhoneNumberFromDevice() {
		UserBO userBO = getBaseApplication().createUserBO();
		PhoneNumber phoneNumber = userBO.getPhoneNumberFromDevice(this);
		// The manual input is replaced only when the device returns a number. The full number is
		// shown as "+" followed by its long value, and the national part goes into the hidden
		// field so that buildPhoneNumber still reads it together with the spinner's dial code.
		if (phoneNumber != null && phoneNumber.hasNumber()) {
			_tvDevicePhone.setText("+"
					+ String.valueOf(phoneNumber.getAsLong()));
			_tvDevicePhone.setVisibility(View.VISIBLE);
			_spCountryCode.setVisibility(View.GONE);
			// Setting the text fires afterTextChanged, so the Next button state is recomputed with
			// the device number.
			_edtPhone.setText(phoneNumber.getNationalNumber());
			_edtPhone.setVisibility(View.GONE);
		}
		// Runs in both cases, leaving the cursor after any prefilled text.
		EditTextUtils.placeCursorAtTheEnd(_edtPhone);
	}

	/**
	 * Combines the spinner's selected dial code with the raw text of the phone field. Callers
	 * decide validity through hasNumber or a ValidationException.
	 */
	private PhoneNumber buildPhoneNumber() {
		CountryCode selected = (CountryCode) _spCountryCode.getSelectedItem();
		LogUtil.d(TAG, "Building phone number " + selected.getDialCode() + " "
				+ _edtPhone.getText().toString());
		return new PhoneNumber(selected.getDialCode(), _edtPhone.getText()
				.toString());
	}

	private void startMainActivity() {
		LogUtil.d(TAG, "Starting phone call activity");
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * Preselects the country from the SIM, falling back to "es" when the SIM reports null or an
	 * empty string. If the adapter has no entry for the code (position -1), the spinner keeps its
	 * initial selection.
	 */
	private void initializeCountryCodeSpinner() {
		_spCountryCode = (Spinner) findViewById(R.id.sp_country_code);
		_spCountryCodeAdapter = new CountryCodeSpinnerAdapter(this);
		_spCountryCode.setAdapter(_spCountryCodeAdapter);
		_spCountryCode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View v,
							int position, long id) {
						updateNextButtonState();
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		UserBO userBO = getBaseApplication().createUserBO();
		String code = userBO.getCountryCodeFromSim(this);
		LogUtil.d(TAG, "Readed country code from sim: " + code);
		if (code == null || "".equals(code)) {
			code = DEFAULT_COUNTRY_CODE;
			LogUtil.d(TAG,
					"Country code not found. Using default: " + code);
		}

		int position = _spCountryCodeAdapter.getItemPositionByCode(code);
		LogUtil.d(TAG, "Initializing spinner. Position: " + position);
		if (position != -1) {
			_spCountryCode.setSelection(position);
		}

	}
}
