/*
 * Finds the index of the phone's country dial code within a serialized CountryCode list passed in
 * the intent, working on the IntentService worker thread. It then broadcasts that index locally as
 * a COUNTRY_CODE_LOADED intent with the PARAM_INT_POSITION extra. Index 0 is sent when the extras,
 * the list or the code are missing, or when no entry matches, so a receiver always gets a usable
 * position.
 */
package cat.gencat.mobi.sem.controller.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cat.gencat.mobi.sem.model.CountryCode;

import java.util.List;

public class LoadCountryCodeIntentService extends IntentService {

    public static final String PARAM_LIST_COUNTRY_CODES = "LoadCountryCodeIntentService.PARAM_LIST_COUNTRY_CODES";
    public static final String PARAM_STRING_COUNTRY_CODE = "LoadCountryCodeIntentService.PARAM_STRING_COUNTRY_CODE";
    public static final String PARAM_INT_POSITION = "LoadCountryCodeIntentService.PARAM_INT_POSITION";
    public static final String COUNTRY_CODE_LOADED = "COUNTRY_CODE_LOADED";

    private static final String TAG = "LoadCountryCodeIntentService";
    private List<CountryCode> _codes;
    private static final String[] TOPICS = {"global"};

    public LoadCountryCodeIntentService() {
        super("LoadCountryCodeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int selected = 0;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            _codes = (List<CountryCode>) extras.getSerializable(PARAM_LIST_COUNTRY_CODES);
            String phoneCountryCode = extras.getString(PARAM_STRING_COUNTRY_CODE);
            if (phoneCountryCode != null && _codes != null) {
                selected = getItemPosition(phoneCountryCode);
            }
        }
        Intent bI = new Intent(COUNTRY_CODE_LOADED);
        bI.putExtra(PARAM_INT_POSITION, selected);
        LocalBroadcastManager.getInstance(LoadCountryCodeIntentService.this).sendBroadcast(bI);
    }

    /**
     * Returns the first index whose dial code equals dialCode exactly, so duplicates resolve to
     * the earliest entry; for example, if only the third entry matches, it returns 2. _codes must
     * be set first, as onHandleIntent does.
     */
    public int getItemPosition(String dialCode) {
        for (int i = 0; i < _codes.size(); i++) {
            if (_codes.get(i).getDialCode().equals(dialCode)) {
                return i;
            }
        }
        return 0;
    }
}
