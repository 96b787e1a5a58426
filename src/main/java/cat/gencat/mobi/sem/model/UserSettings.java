/*
 * Holds the user's persisted preferences: disclaimer agreement, consent to send personal info and
 * location, health notification opt-in, the contact phone and the app language. The phone is
 * stored as a reference to a PhoneNumber row. It starts as an empty PhoneNumber, so hasPhone stays
 * false until a valid number is set. UserBO supplies the defaults for a new user and saves the
 * phone before these settings.
 */
package cat.gencat.mobi.sem.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name="UserSettings")
public class UserSettings extends BaseModel
{
	@Column(name="DisclaimerAgreed")
    private boolean _disclaimerAgreed;
	@Column(name="SendPersonalInfoEnabled")
    private boolean _sendPersonalInfo;
	@Column(name="SendLocationEnabled")
    private boolean _sendLocation;
	@Column(name="HealthNotificationsEnabled")
    private boolean _healthNotificationsEnabled;
	/**
	 * Must stay non-null when the settings go through UserBO.save, which saves this phone
	 * directly.
	 */
	@Column(name="fkPhoneNumber")
    private PhoneNumber _phone;
	/**
	 * Null on a bare new instance; UserBO's defaults set it to CA.
	 */
	@Column(name="Language")
	private ApplicationLanguage _language;

	public UserSettings()
	{
		_phone = new PhoneNumber();
	}
	
	public void setHealthNotificationsEnabled(boolean enabled)
	{
		_healthNotificationsEnabled = enabled;
	}
	
	public boolean isHealthNotificationsEnabled()
	{
		return _healthNotificationsEnabled;
	}
    
    public void setDisclaimerAgreed(boolean disclaimerAgreed)
    {
    	_disclaimerAgreed = disclaimerAgreed;
    }
    
    public boolean isDisclaimerAgreed()
    {
    	return _disclaimerAgreed;
    }
    
    public void setSendLocationEnabled(boolean enabled)
    {
    	_sendLocation = enabled;
    }
    
    public boolean isSendLocationEnabled()
    {
    	return _sendLocation;
    }
    
    public void setSendPersonalInfoEnabled(boolean enabled)
    {
    	_sendPersonalInfo = enabled;
    }
    
    public boolean isSendPersonalInfoEnabled()
    {
    	return _sendPersonalInfo;
    }
    
    public void setPhone(PhoneNumber phone)
    {
    	_phone = phone;
    }
    
    public PhoneNumber getPhone()
    {
    	return _phone;
    }
    
    /**
     * A null phone counts as no phone; otherwise both number parts must be non-empty.
     */
    public boolean hasPhone()
    {
    	return _phone != null ? _phone.hasNumber() : false;
    }
    
	public ApplicationLanguage getLanguage() {
		return _language;
	}

	public void setLanguage(ApplicationLanguage language) {
		this._language = language;
	}

	/**
	 * Language is left out of the log text. An empty phone prints as just "+".
	 */
	@Override
	public String toString()
	{
		return "_phone: " + _phone 
				+ " _disclaimerAgreed: " + _disclaimerAgreed
				+ " _sendLocation: " + _sendLocation
				+ " _sendPersonalInfo: " + _sendPersonalInfo
				+ " _healthNotificationsEnabled: " + _healthNotificationsEnabled;
	}
}
