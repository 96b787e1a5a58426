/*
 * Manages the single app user. It loads the user from ActiveAndroid by a fixed id and creates and
 * saves a default user when none exists. It saves the user together with its settings, phone and
 * address. It also reads the line number and SIM country through TelephonyManager.
 */
package cat.gencat.mobi.sem.model.business;

import android.content.Context;
import android.telephony.TelephonyManager;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.Address;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.PhoneNumber;
import cat.gencat.mobi.sem.model.User;
import cat.gencat.mobi.sem.model.UserSettings;
import cat.gencat.mobi.sem.model.exception.ValidationException;

public final class UserBO
{
	private static final String TAG = "UserBO";
	/**
	 * Every load asks for this id, so the default user is expected to be the first User row saved.
	 */
	private static final long DEFAULT_USER_ID = 1;
	
	public static class Factory 
    {
        public static UserBO newInstance()
        {
            return new UserBO();
        }
    }
	
	private UserBO() {}
	
	/**
	 * Settings are saved only when non-null, and their phone must then be non-null too.
	 */
	public void save(User user)
    {
		LogUtil.d(TAG, "Saving user: " + user);
		
		UserSettings settings = user.getSettings();
		if (settings != null)
		{
			LogUtil.d(TAG, "Saving phone: " + settings.getPhone());
			// The phone is saved before the settings and the settings before the user, so each
			// referenced row has an id when the row pointing to it is written.
			settings.getPhone().save();
			LogUtil.d(TAG, "Saving settings: " + settings);
			settings.save();
		}
		
		Address address = user.getAddress();
		if (address != null)
		{
			LogUtil.d(TAG, "Saving address: " + address);
			address.save();
		}
		
        user.save();
        LogUtil.d(TAG, "User saved");
    }
	
	/**
	 * The user's settings must be non-null; the flag is set and the whole user graph is saved
	 * again.
	 */
	public void agreeDisclaimer(User user)
	{
	    user.getSettings().setDisclaimerAgreed(true);
	    this.save(user);
	}
	
	/**
	 * Loads the app's user from storage.
	 * @return if there's a previous existing user it retrieves it. 
	 * Otherwise returns a default new user
	 */
	public User loadUser()
	{
		// Returns null when no row has this id, which leads to creating and saving a default user.
		User user = User.load(User.class, DEFAULT_USER_ID);
        LogUtil.d(TAG, "Load user. " + user);
        
        if (user == null)
            user = createNewDefaultUser();

        return user;
	}
	
	/**
	 * Returns null when the device reports no line number or the number fails validation. A number
	 * without '+' is parsed as Spanish.
	 */
	public PhoneNumber getPhoneNumberFromDevice(Context ctx)
	{
		PhoneNumber phoneNumber = null;
		TelephonyManager tMgr = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String mPhoneNumber = tMgr.getLine1Number();
		
		LogUtil.d(TAG, "Getting phone number from device. Retreived: " + mPhoneNumber);
		
		if (mPhoneNumber != null)
		{
			try {
				phoneNumber = new PhoneNumber(mPhoneNumber);
			}
			// If the number is not valid, then we ignore the data of the device.
			catch (ValidationException e) {
				LogUtil.d(TAG, "Retrieved number from device is not valid. " + mPhoneNumber);
			}
		}
		return phoneNumber;
	}
	
	/**
	 * Returns the SIM's ISO country code as TelephonyManager gives it, e.g. "es".
	 */
	public String getCountryCodeFromSim(Context ctx)
	{
		TelephonyManager tMgr =(TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String iso = tMgr.getSimCountryIso();
		return iso;
	}
    
    /**
     * The new user is saved at once, so the next loadUser finds it.
     */
    private User createNewDefaultUser()
    {
    	LogUtil.d(TAG, "Creating new default user");
    	
        User user = new User();
        UserSettings settings = getDefaultSettings();
        user.setSettings(settings);
        // Replaces the Address that the User constructor already created with another empty one.
        user.setAddress(new Address());
        save(user);
        return user;
    }

    /**
     * Both sending consents are on, the disclaimer is not yet agreed, the phone is empty and the
     * language is CA. Health notifications keep the boolean default of false.
     */
    private UserSettings getDefaultSettings()
    {
        UserSettings settings = new UserSettings();
        settings.setSendLocationEnabled(true);
        settings.setSendPersonalInfoEnabled(true);
        settings.setDisclaimerAgreed(false);
        settings.setPhone(new PhoneNumber());
        settings.setLanguage(ApplicationLanguage.CA);
        return settings;
    }


}
