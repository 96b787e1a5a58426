/*
 * Keeps the last known user location and a readable address line in one private SharedPreferences
 * file, through a lazily created shared instance. Latitude, longitude, time and accuracy are each
 * stored as strings. When read, they are parsed back into a new Location, with 0 for any missing
 * value. The reverse-geocoded text sits under its own key, so a location and its address line are
 * saved and read independently.
 */
package cat.gencat.mobi.sem.model.datastorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;

import cat.gencat.mobi.sem.controller.utils.LogUtil;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class LocationDataStorage {


    private static LocationDataStorage locationdata;
    private static final String TAG = "LocationDataStorage";

    private static final String LOCATION_PREFS = "LOCATION_PREFS";

    private static final String LATITUDE_PARAM = "LATITUDE_PARAM";

    private static final String LONGITUDE_PARAM = "LONGITUDE_PARAM";

    private static final String LOCATION_REVERSE = "LOCATION_REVERSE";

    private static final String LOCATION_TIME = "LOCATION_TIME";

    private static final String LOCATION_ACCURACY = "LOCATION_ACCURACY";


    public static LocationDataStorage getInstance() {

        if (locationdata == null) {
            locationdata = new LocationDataStorage();
        }
        return locationdata;
    }

    /**
     * Values are stored with String.valueOf, so reading must parse them back with the matching
     * Double, Long and Float types.
     */
    public void saveLocationToPreferences(Context context, Location loc) {
        String latitude = String.valueOf(loc.getLatitude());
        String longitude = String.valueOf(loc.getLongitude());
        String time = String.valueOf(loc.getTime());
        String accuracy = String.valueOf(loc.getAccuracy());
        LogUtil.d(TAG, "Saving user location to preferences " + latitude + "/" + longitude);
        SharedPreferences prefs = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(LATITUDE_PARAM, latitude);
        edit.putString(LONGITUDE_PARAM, longitude);
        edit.putString(LOCATION_TIME, time);
        edit.putString(LOCATION_ACCURACY, accuracy);
        // commit writes synchronously before returning, so the values are on disk when this method
        // ends.
        edit.commit();
    }

    public Location getLocationFromPreferences(Context context) {
        LogUtil.d(TAG, "Getting application location from preferences");
        SharedPreferences prefs = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        // Missing keys default to "0", so before any save this returns a location at 0,0 with time
        // 0 and accuracy 0 instead of null.
        LatLng latLng = new LatLng(Double.valueOf(prefs.getString(LATITUDE_PARAM, "0")), Double.valueOf(prefs.getString(LONGITUDE_PARAM, "0")));
        Long time = Long.valueOf(prefs.getString(LOCATION_TIME, "0"));
        Float accuracy = Float.valueOf(prefs.getString(LOCATION_ACCURACY, "0"));
        // The provider name is empty because the Location is rebuilt from stored values and does
        // not come from a provider.
        Location location = new Location("");
        location.setLongitude(latLng.longitude);
        location.setLatitude(latLng.latitude);
        location.setTime(time);
        location.setAccuracy(accuracy);

        return location;
    }

    //method to store the user's last place

    public void saveReverseLocationToPreferences(Context context, List<Address> addresses) {
        // The list must hold at least one address, and only the first is used. Its first address
        // line and locality are joined with a space, e.g. Main St 1 and Town are stored as Main St
        // 1 Town.
        String add = addresses.get(0).getAddressLine(0);
        String locality = addresses.get(0).getLocality();
        LogUtil.d(TAG, "Saving user reverse location to preferences " + add + " " + locality);
        SharedPreferences prefs = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(LOCATION_REVERSE, add + " " + locality);
        edit.commit();
    }

    public String getReverseLocationFromPreferences(Context context) {
        LogUtil.d(TAG, "Getting application reverse location from preferences");
        SharedPreferences prefs = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        // Returns an empty string when no reverse location has been saved.
        return prefs.getString(LOCATION_REVERSE, "");
    }


}
