/*
 * Onboarding page that collects the user's phone number, with a country-code spinner preselected
 * from the SIM, a national-number field and a checkbox. It reuses OnBoardingFragment's creation
 * but swaps the layout and replaces onViewCreated, so the parent's page painting and button wiring
 * do not run here. isValid checks the number and then the checkbox, showing a toast for the first
 * failure. saveUserData stores the number, records the disclaimer and saves the user.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;
import cat.gencat.mobi.sem.controller.adapter.CountryCodeSpinnerAdapter;
import cat.gencat.mobi.sem.model.CountryCode;
import cat.gencat.mobi.sem.model.entity.profile.ProfilePhoneNumber;
import cat.gencat.mobi.sem.model.entity.profile.ProfileSettings;

public class OnBoardingPhoneFragment extends OnBoardingFragment {

	//region ATTRIBUTES
	private static final String DEFAULT_COUNTRY_CODE = "es";

	private TextView title;
	private Spinner prefix;
	private EditText editText;
	private CheckBox checkbox;
	//endregion

	//region Lifecycle
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_onboarding_phone, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The parent's onViewCreated is not called, so only these fields are bound and the
		// parent's paintData never runs for this page.
		title = view.findViewById(R.id.fragment_onboarding_title);
		prefix = view.findViewById(R.id.fragment_onboarding_sp);
		editText = view.findViewById(R.id.fragment_onboarding_et);
		checkbox = view.findViewById(R.id.fragment_onboarding_cb);

		paintInfo();

		// Scrolling is enabled only in landscape; in portrait the scroll view is disabled.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			((NestedScrollView)view.findViewById(R.id.scroll_onboarding_phone)).setEnabled(true);
		}else{
			((NestedScrollView)view.findViewById(R.id.scroll_onboarding_phone)).setEnabled(false);
		}
	}
	//endregion

	//region Methods
	private void paintInfo(){
		title.setText(R.string.onboarding_title_4);

		initializeCountryCodeSpinner();

		checkbox.setText(R.string.onboarding_subtitle_checkbox_4);
		setUserInfo();
	}

	public boolean isValid(){
		// The && short-circuits: when the number fails, the checkbox is not looked at and only the
		// number's toast appears. For example, "612345678" with the box ticked returns true, while
		// "512345678" shows the invalid-number toast and returns false.
		return phoneIsOk() && checkIsOk();
	}

	/**
	 * Guarda l'objecte en el sistema d'emmagatzematge.
	 */
	@Override
	public void saveUserData(){
		((UserAwareActivity)getActivity()).getBaseApplication().createProfileBO().agreeDisclaimer(getContext(), getDefaultUser());
		ProfileSettings settings = getDefaultUser().getSettings();
		// The saved phone reflects the current spinner and field; this method does not validate
		// them itself.
		settings.setPhone(buildPhoneNumber());
		settings.setDisclaimerAgreed(true);
		((UserAwareActivity)getActivity()).getBaseApplication().saveUser();
	}

	private void setUserInfo(){
		ProfilePhoneNumber userPhone = getDefaultUser().getSettings().getPhone();
		// A stored non-empty national number prefills the field and ticks the checkbox, so a
		// returning user passes checkIsOk without ticking it again.
		if(userPhone != null && userPhone.getNationalNumber() != null && !userPhone.getNationalNumber().contentEquals("")){
			editText.setText(userPhone.getNationalNumber());
			checkbox.setChecked(true);
		}
	}

	private boolean phoneIsOk(){
		boolean isPhoneValid = false;
		// With no field bound, the result stays false and no toast is shown.
		if(editText != null){
			String phone_number = editText.getText().toString();
			// Only the first character is checked: the number must start with 6, 7, 8 or 9,
			// whatever its length or the selected country.
			isPhoneValid = phone_number.startsWith("6")||phone_number.startsWith("7")||phone_number.startsWith("8")||phone_number.startsWith("9");

			if(!isPhoneValid){
				// An empty field gets the blank message; any other rejected text gets the invalid
				// message.
				if(phone_number.contentEquals(""))
					Toast.makeText(getActivity(), getString(R.string.alert_message_phoneInBlank), Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(getActivity(), getString(R.string.alert_message_phoneInValid), Toast.LENGTH_SHORT).show();
			}
		}
		return isPhoneValid;
	}

	private boolean checkIsOk(){
		boolean isChecked = checkbox.isChecked();
		if(!isChecked)
			Toast.makeText(getActivity(), getString(R.string.error_mark_check), Toast.LENGTH_SHORT).show();
		return isChecked;
	}


	private ProfilePhoneNumber buildPhoneNumber(){
		// The dial code comes from the CountryCode currently selected in the spinner.
		CountryCode countryCode = (CountryCode) prefix.getSelectedItem();
		ProfilePhoneNumber phone = new ProfilePhoneNumber(countryCode.getDialCode(), editText.getText().toString());
		return phone;
	}


	private void initializeCountryCodeSpinner(){
		CountryCodeSpinnerAdapter adapter = new CountryCodeSpinnerAdapter(getActivity());
		prefix.setAdapter(adapter);

		//Agafa el prefix del SIM.
		String countryCode = ((UserAwareActivity) getActivity()).getBaseApplication().createProfileBO().getCountryCodeFromSim(getActivity());
		// A null or empty SIM code falls back to "es".
		if(countryCode == null || "".equals(countryCode)){
			countryCode = DEFAULT_COUNTRY_CODE;
		}
		int position = adapter.getItemPositionByCode(countryCode);
		// -1 means the code is not in the adapter, and the spinner then keeps its default
		// selection.
		if(position != -1){
			prefix.setSelection(position);
		}

		// Handle text view colors after spinner addition
		prefix.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// The listener is never removed, so on every layout pass the selected row's text is
			// set to white. The getActivity check skips this once the fragment is detached.
			@Override
			public void onGlobalLayout() {
				TextView selectedTextView = (TextView) prefix.getSelectedView();
				if (selectedTextView != null && getActivity() != null) {
					int color = ContextCompat.getColor(getActivity(), R.color.white);
					selectedTextView.setTextColor(color);
				}
			}
		});
	}
	//endregion
}
