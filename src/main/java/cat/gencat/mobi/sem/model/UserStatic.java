/*
 * Holds the personal data shown on the user card of the profile list. As a StaticLink it also
 * carries the title, icon and URL of a list row, and every field here is set and read through
 * plain accessors with no checks.
 */
package cat.gencat.mobi.sem.model;

import cat.gencat.mobi.sem.model.entity.profile.AddressProfile;

/**
 * The user card row of the profile list, with the user's personal data.
 */
public class UserStatic extends StaticLink {
	private String _name;
	private String _cip;
	private Gender _gender;
	private String _nif;
	/**
	 * Stored as the object the setter receives; no copy is made here.
	 */
	private AddressProfile _address;
	private String _phone;
	/**
	 * Kept as text; no date format is enforced by this class.
	 */
	private String _birthday;
	private Boolean _personaSorda;

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getCip() {
		return _cip;
	}

	public void setCip(String cip) {
		_cip = cip;
	}

	public Gender getGender() {
		return _gender;
	}

	public void setGender(Gender gender) {
		_gender = gender;
	}

	public String getNif() {
		return _nif;
	}

	public void setNif(String nif) {
		_nif = nif;
	}

	public AddressProfile getAddress() {
		return _address;
	}

	public void setAddress(AddressProfile address) {
		_address = address;
	}

	public String getPhone() {
		return _phone;
	}

	public void setPhone(String phone) {
		_phone = phone;
	}

	public String getBirthday() {
		return _birthday;
	}

	public void setBirthday(String birthday) {
		_birthday = birthday;
	}

	public void setPersonaSorda(Boolean personaSorda) {
		_personaSorda = personaSorda;
	}
}
