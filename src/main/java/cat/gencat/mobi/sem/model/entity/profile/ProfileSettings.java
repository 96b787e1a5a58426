/*
 * Holds the user's app settings: the contact phone, consent and sharing switches, language,
 * equipment filter, the AAContact list and reverse-location street and city text. Most members are
 * plain accessors. A few getters replace a null field with a default on first read, and turning
 * off the send-number option also drops the stored contacts. The phone starts as an empty
 * ProfilePhoneNumber, so hasPhone is false until a number is set.
 */
package cat.gencat.mobi.sem.model.entity.profile;

import cat.gencat.mobi.sem.controller.utils.EquipmentFilterUtils;
import cat.gencat.mobi.sem.model.AAContact;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.Equipment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileSettings {

	private ProfilePhoneNumber _phone = new ProfilePhoneNumber();
	private boolean _disclaimerAgreed;
	private boolean _sendLocation;
	private boolean _sendPersonalInfo;
	private boolean _healthNotificationsEnabled = true;
	private boolean _showTooltipFilter = true;
	private boolean _isSendAANumberEnabled;
	private ApplicationLanguage _language;

	/**
	 * Stored and returned as one string, which this class never splits or parses.
	 */
	private String _strListICE;

	public String getSstrICEList() { return _strListICE; }

	public void setStrICEList(String strListICE) { this._strListICE = strListICE; }

	/**
	 * Maps each equipment type to whether it is shown. setEquipmentToBeShown may set the map to
	 * null, and getEquipmentToBeShown then rebuilds the defaults. _strEquipmentToBeShown is kept
	 * separately and is not synced with the map here.
	 */
	private Map<Equipment.EquipmentType, Boolean> _equipmentToBeShown = new HashMap<>();
	private String _strEquipmentToBeShown;
	private Boolean _hasCallFromApp = false;

	private Boolean _isLocationPermissionAccepted = true;
	private int _newNotificationCount = 0;
	private String _reverseLocationStreet = "";
	private String _reverseLocationCity = "";

	private String _aaContact;
	public String getReverseLocationStreet() {
		return _reverseLocationStreet;
	}

	public void setReverseLocationStreet(String reverseLocationStreet) {
		this._reverseLocationStreet = reverseLocationStreet;
	}

	public String getReverseLocationCity() {
		return _reverseLocationCity;
	}

	public void setReverseLocationCity(String reverseLocationCity) {
		this._reverseLocationCity = reverseLocationCity;
	}

	/**
	 * Puts city first, then street: city C and street S give "C / S". With neither set the result
	 * is " / ".
	 */
	public String getCompleteReverseLocation () {
		return _reverseLocationCity + " / " + _reverseLocationStreet;
	}

	public String getAaContact() {
		return _aaContact;
	}

	public void setAaContact(String contact) {
		_aaContact = contact;
	}

	public boolean isShowTooltipFilter() {
		return _showTooltipFilter;
	}

	public void setShowTooltipFilter(boolean tooltipFilter) {
		this._showTooltipFilter = tooltipFilter;
	}

	private List<AAContact> _aaContactsList;

	public List<AAContact> getAaContactsList() {
		return _aaContactsList;
	}

	public void setAaContactsList(List<AAContact> aaContactsList) {
		this._aaContactsList = aaContactsList;
	}

	public int getNewNotificationCount() {
		return _newNotificationCount;
	}

	public void setNewNotificationCount(int newNotificationCount) {
		this._newNotificationCount = newNotificationCount;
	}

	private String _dateNotificationTip;

	public String getDateNotificationTip() {
		return _dateNotificationTip;
	}

	public void setDateNotificationTip(String dateNotificationTip) {
		this._dateNotificationTip = dateNotificationTip;
	}


	/**
	 * Replaces a null value, which the setter allows, with false so callers can unbox the result.
	 */
	public Boolean getHasCallFromApp() {
		if (_hasCallFromApp == null) {
			_hasCallFromApp = false;
		}
		return _hasCallFromApp;
	}

	public void setHasCallFromApp(Boolean hasCallFromApp) {
		this._hasCallFromApp = hasCallFromApp;
	}

	/**
	 * A null field reads as true, the same as the initial value.
	 */
	public Boolean isLocationPermissionAccepted() {
		if (_isLocationPermissionAccepted == null)
			_isLocationPermissionAccepted = true;
		return _isLocationPermissionAccepted;
	}

	public void setLocationPermissionAccepted(Boolean isLocationPermissionAccepted) {
		this._isLocationPermissionAccepted = isLocationPermissionAccepted;
	}

	public Boolean isSendAANumberEnabled() {
		return this._isSendAANumberEnabled;
	}

	/**
	 * Passing false also clears _aaContactsList and _aaContact, so re-enabling requires the
	 * contacts to be set again. A null argument throws NullPointerException on unboxing.
	 */
	public void setSendAANumberEnabled(Boolean isSendAANumberEnabled) {
		if (!isSendAANumberEnabled) {
			_aaContactsList = null;
			_aaContact = null;
		}
		this._isSendAANumberEnabled = isSendAANumberEnabled;
	}
	
	public void setHealthNotificationsEnabled(boolean enabled) {
		_healthNotificationsEnabled = enabled;
	}
	
	public boolean isHealthNotificationsEnabled() {
		return _healthNotificationsEnabled;
	}

	public void setDisclaimerAgreed(boolean agreed) {
		_disclaimerAgreed = agreed;
	}
	
	public boolean isDisclaimerAgreed() {
		return _disclaimerAgreed;
	}

	public void setSendLocationEnabled(boolean enabled) {
		_sendLocation = enabled;
	}
	
	public boolean isSendLocationEnabled() {
		return _sendLocation;
	}

	public void setSendPersonalInfoEnabled(boolean enabled) {
		_sendPersonalInfo = enabled;
	}
	
	public boolean isSendPersonalInfoEnabled() {
		return _sendPersonalInfo;
	}

	public void setPhone(ProfilePhoneNumber phoneNumber) {
		_phone = phoneNumber;
	}
	
	public ProfilePhoneNumber getPhone() {
		return _phone;
	}
	
	/**
	 * Returns false when the phone was set to null; otherwise defers to
	 * ProfilePhoneNumber.hasNumber.
	 */
	public boolean hasPhone() {
		return (_phone != null) ? _phone.hasNumber() : false;
	}
	
	public ApplicationLanguage getLanguage() {
		return _language;
	}
	
	public void setLanguage(ApplicationLanguage language) {
		_language = language;
	}
	
	/**
	 * Leaves out language, contacts, location and notification fields. _equipmentToBeShown is
	 * printed as the field stands, null included, without the lazy default.
	 */
	@Override
	public String toString() {
		return new StringBuffer("_phone: ").append(_phone)
				.append(" _disclaimerAgreed: ").append(_disclaimerAgreed)
				.append(" _sendLocation: ").append(_sendLocation)
				.append(" _sendPersonalInfo: ").append(_sendPersonalInfo)
				.append(" _healthNotificationsEnabled: ").append(_healthNotificationsEnabled)
				.append(" _isSendAANumberEnabled: ").append(_isSendAANumberEnabled)
				.append(" _equipmentToBeShown: ").append(_equipmentToBeShown)
				.append(" _showTooltipFilter: ").append(_showTooltipFilter)
				.toString();
	}

	public void setEquipmentToBeShown(Map<Equipment.EquipmentType, Boolean> equipmentToBeShown) {
		this._equipmentToBeShown = equipmentToBeShown;
	}

	public String get_strEquipmentToBeShown() {
		return _strEquipmentToBeShown;
	}

	public void set_strEquipmentToBeShown(String _strEquipmentToBeShown) {
		this._strEquipmentToBeShown = _strEquipmentToBeShown;
	}

	/**
	 * On the first read after the map was null, asks EquipmentFilterUtils for the default filter
	 * map and keeps it, so later calls return that same map.
	 */
	public Map<Equipment.EquipmentType, Boolean> getEquipmentToBeShown() {
		if (_equipmentToBeShown == null) {
			_equipmentToBeShown = EquipmentFilterUtils.getInstance().initializeMapFilterPOI();
		}
		return _equipmentToBeShown;
	}
}
