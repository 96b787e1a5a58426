/*
 * Lets the user edit the phone number stored in the default profile, using a country-code spinner
 * and a national-number field prefilled from the profile settings. onCreate fills the field and
 * starts LoadCountryCodeIntentService with the adapter's code list and the stored country code.
 * The answer comes back as a local broadcast whose row index selects the matching spinner entry.
 * OK validates the number, saves it through the host activity and then calls the caller's
 * listener; Cancel just dismisses. The receiver is registered in onCreate and unregistered in
 * onStop.
 */
package cat.gencat.mobi.sem.controller.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;
import cat.gencat.mobi.sem.controller.adapter.CountryCodeSpinnerAdapter;
import cat.gencat.mobi.sem.controller.service.LoadCountryCodeIntentService;
import cat.gencat.mobi.sem.controller.utils.EditTextUtils;
import cat.gencat.mobi.sem.model.CountryCode;
import cat.gencat.mobi.sem.model.entity.profile.Profile;
import cat.gencat.mobi.sem.model.entity.profile.ProfilePhoneNumber;
import cat.gencat.mobi.sem.model.exception.ValidationException;

import java.io.Serializable;

public class EditPhoneNumberDialog extends Dialog implements View.OnClickListener {

    //region ATTRIBUTES
    private EditText _edtPhone;
    private Spinner _spCountryCode;

    private CountryCodeSpinnerAdapter _spCountryCodeAdapter;

    private View.OnClickListener _onOkClickListener;
    private ProfilePhoneNumber _phone;
    /**
     * Typed as UserAwareActivity because the dialog reads the default user, saves it and reports
     * errors through it.
     */
    private UserAwareActivity _context;
    //endregion

    // region CONSTRUCTOR
    public EditPhoneNumberDialog(UserAwareActivity context, View.OnClickListener onOkClickListener) {
        super(context);
        this._context = context;
        this._onOkClickListener = onOkClickListener;
    }
    //endregion

    //region PRIVATE METHODS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_edit_phone_number);

        _edtPhone = (EditText) findViewById(R.id.edt_phone);
        _spCountryCode = (Spinner) findViewById(R.id.sp_country_code);

        // Both setText and the service intent below dereference this value, so it is read before
        // them.
        _phone = _context.getDefaultUser().getSettings().getPhone();

        _edtPhone.requestFocus();

        Button btnOk = (Button) findViewById(R.id.btn_ok);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        this._spCountryCodeAdapter = new CountryCodeSpinnerAdapter(_context);

        _spCountryCode.setAdapter(_spCountryCodeAdapter);

        this._edtPhone.setText(this._phone.getNationalNumber());
        // Runs after the adapter is attached, because the intent is built from the adapter's code
        // list.
        this.subscribeToCountryCodesLocalBroadcast();

    }

    private void subscribeToCountryCodesLocalBroadcast() {
        // The receiver is registered before startService so that the service's broadcast cannot
        // arrive before anything listens for it.
        LocalBroadcastManager.getInstance(_context).
                registerReceiver(loadResultsFinish,
                        new IntentFilter("COUNTRY_CODE_LOADED"));

        Intent intent = new Intent(_context,LoadCountryCodeIntentService.class);
        // The code list and the stored country code are what the service gets to work out which
        // row to select.
        intent.putExtra("LoadCountryCodeIntentService.PARAM_LIST_COUNTRY_CODES", (Serializable) _spCountryCodeAdapter.getCountrycodes());
        intent.putExtra("LoadCountryCodeIntentService.PARAM_STRING_COUNTRY_CODE",_phone.getCountryCode());
        _context.startService(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                this.updateUserPhone(v);
                break;
            // Only Cancel reaches this branch, closing the dialog without touching the profile.
            default:
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registerReceiver call made from onCreate, so a stopped dialog no longer
        // reacts to the country-code broadcast.
        LocalBroadcastManager.getInstance(_context).unregisterReceiver(loadResultsFinish);
    }

    //endregion

    /**
     * Actualitza el usuari amb la nova informació del telf.
     */
    private void updateUserPhone(View view) {
        try {
            Profile defaultUser = _context.getDefaultUser();
            CountryCode countryCode = (CountryCode) _spCountryCode.getSelectedItem();

            // Only an exactly empty string is rejected here. The toast leaves the dialog open and
            // the profile unchanged.
            if (_edtPhone.getText().toString().contentEquals("")) {
                Toast.makeText(this.getContext(), this.getContext().getString(R.string.alert_message_phoneInBlank), Toast.LENGTH_SHORT).show();
            } else {
                // The dial code comes from the selected spinner row, not from the stored phone, so
                // a change of country is saved too.
                ProfilePhoneNumber newPhone = new ProfilePhoneNumber(countryCode.getDialCode(), _edtPhone.getText().toString());
                defaultUser.getSettings().setPhone(newPhone);

                // The user is saved before the caller's listener runs, so the listener sees the
                // stored number; the dialog closes last.
                _context.saveUser();
                _onOkClickListener.onClick(view);
                this.dismiss();

            }
        } catch (ValidationException e) {
            // A ValidationException from building or storing the number gives the field the error
            // style and shows the invalid-number message, and the dialog stays open for
            // correction.
            EditTextUtils.setErrorStyle(_context, _edtPhone);
            _context.notifyError(_context.getString(R.string.alert_message_phoneInValid));
        }

    }

    private final BroadcastReceiver loadResultsFinish =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The broadcast carries the row index to select; the cursor is then moved to
                    // the end of the prefilled number.
                    int pos = intent.getExtras().getInt("LoadCountryCodeIntentService.PARAM_INT_POSITION");
                    _spCountryCode.setSelection(pos);
                    EditTextUtils.placeCursorAtTheEnd(_edtPhone);
                }
            };
}
