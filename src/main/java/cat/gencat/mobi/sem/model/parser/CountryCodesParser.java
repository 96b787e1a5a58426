/*
 * Loads a bundled JSON array of country dial codes from the app assets into a static list that
 * every caller shares, sorted by name. initialize must run before getCodes, which returns null
 * until then. A failure while reading or parsing is only logged; any entries added before it stay
 * in the list, unsorted.
 */
package cat.gencat.mobi.sem.model.parser;

import android.content.Context;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.controller.utils.StringUtils;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.CountryCode;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodesParser {

    private static final String TAG = "CountryCodesParser";
    private static final String ASSET = "country_codes.json";
    private static List<CountryCode> _codes;

    public static List<CountryCode> getCodes() {
        return _codes;
    }
    
    public static void initialize(Context context) {
    	// A new list replaces the old one on each call, so calling initialize again discards the
    	// earlier entries instead of appending duplicates.
    	_codes = new ArrayList<CountryCode>();
    	try {
            // Taking JSON from assets and making it a String
            InputStream stream = context.getAssets().open(ASSET);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            String jsonString = new String(buffer, "UTF-8");
            JSONArray json = new JSONArray(jsonString);
            
            // Parsing JSON
            for (int i = 0; i < json.length(); i++) {
                CountryCode item = fromJSON(json.getJSONObject(i));
                _codes.add(item);
            }
            // String.compareTo is case-sensitive and ignores locale, so a name starting with a
            // lowercase or accented letter sorts after every name starting with a plain uppercase
            // letter.
            Collections.sort(_codes, new Comparator<CountryCode>() {
				@Override
				public int compare(CountryCode itema, CountryCode itemb) {
					return itema.getName().compareTo(itemb.getName());
				}
			});
    	} catch (Exception e) {
    		 LogUtil.e(TAG, "Error while parsing JSON "+ ASSET, e);
    	}
    	
    }
    
    private static CountryCode fromJSON(final JSONObject object) throws JSONException{
    	// Both the dial code and the country code pass through stripSpecialChars. The country code
    	// is lowercased with the Catalan locale, so the result does not depend on the device
    	// locale.
    	String prefix = StringUtils.stripSpecialChars(object.getString("dial_code"));
        String name = object.getString("name");
        String code = StringUtils.stripSpecialChars(object.getString("code").toLowerCase(ApplicationLanguage.CA.getLocale()));
        return new CountryCode(prefix, name, code);
    }

}
