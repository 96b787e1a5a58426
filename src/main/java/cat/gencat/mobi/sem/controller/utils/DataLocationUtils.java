/*
 * Stores the first reverse-geocoded address into the profile's settings and saves the profile to
 * file. It returns whether anything was stored.
 */
package cat.gencat.mobi.sem.controller.utils;

import android.content.Context;
import android.location.Address;

import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.entity.profile.Profile;

import java.util.List;

public class DataLocationUtils {
    public static boolean setUserSettingsReverseLocation(List<Address> list, Profile profile, Context context) {
        boolean rsl;
        // A city is always required. The full first address line is preferred as the street; the
        // thoroughfare is used only if that line is null. An empty or null list, or a missing
        // city, stores nothing and returns false.
        if (list != null && list.size() > 0) {
            String street = list.get(0).getAddressLine(0);
            String shortStreet = list.get(0).getThoroughfare();
            String city = list.get(0).getLocality();
            rsl = true;
            if (city != null && street != null) {
                profile.getSettings().setReverseLocationCity(city);
                profile.getSettings().setReverseLocationStreet(street);
                ProfileBo.Factory.newInstance().saveProfileToFile(context, profile);
            } else if (city != null && shortStreet != null) {
                profile.getSettings().setReverseLocationCity(city);
                profile.getSettings().setReverseLocationStreet(shortStreet);
                ProfileBo.Factory.newInstance().saveProfileToFile(context, profile);
            } else rsl = false;
        } else
            rsl = false;
        return rsl;
    }
}
