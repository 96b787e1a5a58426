/*
 * Keeps the user's profile as JSON in one file through SEMFileStorage, written and read back with
 * Gson. Reading goes through getUserFromFile. When the file yields nothing, it creates, saves and
 * returns a default profile, so later reads find a stored one. Other methods read device data:
 * contacts in the ice group formatted into one string, the contact list from ContactsUtils, and
 * the SIM country code. agreeDisclaimer changes a setting and then saves the whole profile.
 */
package cat.gencat.mobi.sem.model.business;

import android.content.Context;
import android.telephony.TelephonyManager;

import cat.gencat.mobi.sem.controller.utils.ContactsUtils;
import cat.gencat.mobi.sem.controller.utils.EquipmentFilterUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.AAContact;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.datastorage.filestorage.SEMFileStorage;
import cat.gencat.mobi.sem.model.entity.profile.AddressProfile;
import cat.gencat.mobi.sem.model.entity.profile.Profile;
import cat.gencat.mobi.sem.model.entity.profile.ProfilePhoneNumber;
import cat.gencat.mobi.sem.model.entity.profile.ProfileSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ProfileBo {

    private static final String TAG = "ProfileBO";
    /**
     * Group id passed to ContactsUtils to select the emergency contacts.
     */
    private static final String ICE = "ice";


    public static class Factory {
        public static ProfileBo newInstance() {
            return new ProfileBo();
        }
    }


    /**
     * Overwrites the profile file with the full serialized profile, and every change made through
     * this class is persisted this way.
     */
    public void saveProfileToFile(Context ctx, Profile user) {
        Gson gson = new Gson();
        SEMFileStorage storage = SEMFileStorage.Companion.newInstance(ctx);
        storage.saveStringToFile(gson.toJson(user), SEMFileStorage.Companion.getPROFILE_FILE());
    }

    public Profile getUserFromFile(Context ctx) {
        Profile user = getProfileFromFile(ctx);
        // Gson yields null when the stored text is null or empty, which is what triggers a default
        // profile here.
        if (user == null) {
            user = createNewDefaultUser(ctx);
        }
        return user;
    }

    private Profile getProfileFromFile(Context ctx) {
        SEMFileStorage storage = SEMFileStorage.Companion.newInstance(ctx);
        String json = storage.getStringFromFile(SEMFileStorage.Companion.getPROFILE_FILE());
        // The anonymous TypeToken subclass carries the Profile type to Gson for deserialization.
        Type type = new TypeToken<Profile>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public boolean existsProfileInStorage(Context ctx) {
        return SEMFileStorage.Companion.newInstance(ctx).existsFile(SEMFileStorage.Companion.getPROFILE_FILE());
    }

    /**
     * Returns an empty string when there are no contacts. Otherwise two contacts give e.g. ICE
     * contacts:{Nom: A, Tel: 1;Nom: B, Tel: 2;}.
     */
    public String loadICEContacts(Context ctx) {
        String res = "";
        List<AAContact> contacts = ContactsUtils.getInstance().getAllNumbersFromGroupId(ICE, ctx);
        if (contacts != null && !contacts.isEmpty()) {
            res = "ICE contacts:{";
            for (AAContact contact : contacts) {
                res += "Nom: " + contact.getName() + ", Tel: " + contact.getTelephone() + ";";
            }
            res += "}";
        }
        return res;
    }

    /**
     * Needs a profile whose settings are set, such as one from getUserFromFile. The flag is saved
     * to file right away.
     */
    public void agreeDisclaimer(Context ctx, Profile user) {
        user.getSettings().setDisclaimerAgreed(true);
        saveProfileToFile(ctx, user);
    }

    public List<AAContact> loadAANumberFromContacts(Context ctx) {
        return ContactsUtils.getInstance().getAAContactsList(ctx);
    }

    public String getCountryCodeFromSim(Context ctx) {
        String countryCodeValue;
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // The ISO country code of the SIM as reported by TelephonyManager.
        countryCodeValue = tm.getSimCountryIso();
        return countryCodeValue;
    }

    /**
     * The new profile is saved before it is returned, so the next getUserFromFile reads it from
     * file instead of creating another.
     */
    private Profile createNewDefaultUser(Context ctx) {
        LogUtil.d(TAG, "Creating new default user");
        Profile user = new Profile();
        user.setSettings(getDefaultSettings());
        user.setAddress(new AddressProfile());
        saveProfileToFile(ctx, user);
        return user;
    }

    /**
     * Defaults: location and personal-info sending on, disclaimer not yet agreed, filter tooltip
     * shown, and Catalan as language. They also include an empty phone number and the initial
     * equipment filter map.
     */
    private ProfileSettings getDefaultSettings() {
        ProfileSettings settings = new ProfileSettings();
        settings.setSendLocationEnabled(true);
        settings.setSendPersonalInfoEnabled(true);
        settings.setDisclaimerAgreed(false);
        settings.setShowTooltipFilter(true);
        settings.setPhone(new ProfilePhoneNumber());
        settings.setLanguage(ApplicationLanguage.CA);
        settings.setEquipmentToBeShown(EquipmentFilterUtils.getInstance().initializeMapFilterPOI());
        return settings;
    }
}
