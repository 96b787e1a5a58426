/*
 * Holds the user's personal data, an address and the settings object in one Serializable graph.
 * Its defaults keep the nested address and settings non-null at construction. isSavedProfile
 * decides whether any personal data was entered, and the birth-date helpers read fixed positions
 * of the stored string.
 */
package cat.gencat.mobi.sem.model.entity.profile;

import cat.gencat.mobi.sem.controller.utils.StringUtils;
import cat.gencat.mobi.sem.model.Gender;

import java.io.Serializable;

public class Profile implements Serializable {
	
	private String _name;
	private String _surname;
	private Gender _gender = Gender.NONE;
	private String _nifNie;
	private String _cip;
	private String _birthdate;


	private AddressProfile _address = new AddressProfile();
    private ProfileSettings _settings = new ProfileSettings();

	private Boolean _personaSorda = false;

	private String _airShipToken = "";

	/**
	 * True when any name, identity, gender or address field is filled. Zip code, street type,
	 * settings, _personaSorda and the token are not checked. Address getters are called on
	 * _address directly, so it must not be set to null.
	 */
	public boolean isSavedProfile () {
		if (!StringUtils.isEmpty(_name) || !StringUtils.isEmpty(_surname)
			|| !Gender.isEmpty(_gender)
			|| !StringUtils.isEmpty(_cip) || !StringUtils.isEmpty(_birthdate)
			|| !StringUtils.isEmpty(_nifNie)
			|| !StringUtils.isEmpty(_address.getCity()) || !StringUtils.isEmpty(_address.getFlat()) || !StringUtils.isEmpty(_address.getNumber()) || !StringUtils.isEmpty(_address.getStreet())) {
			return true;
		}
		
		return false;
	}

	public void setSettings(ProfileSettings settings) {
		_settings = settings;
	}

	public ProfileSettings getSettings() {
		return _settings;
	}

    public void setName(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void setSurname(String surname) {
        _surname = surname;
    }

    public String getSurname() {
        return _surname;
    }

    public Gender getGender() {
        return _gender;
    }

    /**
     * Treats both null and NONE as no gender.
     */
    public boolean hasGender() {
    	return _gender != null && _gender != Gender.NONE;
    }

    public void setGender(Gender gender) {
        _gender = gender;
    }

    public void setNifNie(String nifNie) {
        _nifNie = nifNie;
    }

    public String getNifNie() {
        return _nifNie;
    }

    public void setCip(String cip) {
        _cip = cip;
    }

    public String getCip() {
        return _cip;
    }

    public void setBirthdate(String birthdate) {
        _birthdate = birthdate;
    }

    public String getBirthdate() {
        return _birthdate;
    }

	public boolean hasBirthdate() {
		return (getBirthdate() != null && !getBirthdate().equals(""));
	}

	/**
	 * The three birth getters assume a day-month-year string such as "07/03/1990": positions 0-2
	 * give day 7, 3-5 give month 3 and 6-10 give year 1990. A null or shorter string throws, and
	 * non-digits throw NumberFormatException. hasBirthdate only rules out null and empty.
	 */
	public int getBirthYear() {
		return Integer.parseInt(_birthdate.substring(6, 10));
	}

	public int getBirthMonth() {
		return Integer.parseInt(_birthdate.substring(3, 5));
	}

	public int getBirthDay() {
		return Integer.parseInt(_birthdate.substring(0, 2));
	}

    public void setAddress(AddressProfile address) {
        _address = address;
    }

    public AddressProfile getAddress() {
        return _address;
    }

	public Boolean esPersonaSorda() {
		return _personaSorda;
	}

	public void setPersonaSorda(Boolean personaSorda) {
		this._personaSorda = personaSorda;
	}

	public String getAirShipToken() {
		return _airShipToken;
	}

	public void setAirShipToken(String airShipToken) {
		_airShipToken = airShipToken;
	}

	/**
	 * Lists only name, surname, cip, birthdate and _personaSorda. Gender, NIF/NIE, address and
	 * settings are left out.
	 */
	@Override
	public String toString() {
		return new StringBuffer("User. ")
				.append(" name: ").append(_name)
				.append(" surname: ").append(_surname)
				.append(" cip: ").append(_cip)
				.append(" birthdate: ").append(_birthdate)
				.append(" personaSorda: ").append(_personaSorda)
				.toString();
	}

}
