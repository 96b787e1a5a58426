/*
 * Persists the app user's profile (name, surname, gender, NifNie, Cip and birthdate) with
 * references to a UserSettings row and an Address row through ActiveAndroid. A new User starts
 * with an empty Address, new UserSettings and Gender.NONE, so the related objects are non-null
 * unless a setter replaces them. isSavedProfile reports whether any profile or address field has
 * been filled in. The birthdate getters cut fixed positions out of the stored date string.
 */
package cat.gencat.mobi.sem.model;

import cat.gencat.mobi.sem.controller.utils.StringUtils;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * User information
 *
 */
@Table (name="User")
public class User extends BaseModel
{ 
    @Column (name="Name")
    private String _name;
    @Column (name="Surname")
    private String _surname;
    @Column (name="Gender")
    private Gender _gender;
    @Column (name="NifNie")
    private String _nifNie;
    @Column (name="Cip")
    private String _cip;
    @Column (name="Birthdate")
    private String _birthdate;
    // UserBO.save stores settings and address before the user, so these references point at rows
    // that already have ids.
    @Column (name="fkSettingss")
    private UserSettings _settings;
    @Column(name="fkAddress")
    private Address _address;
    
    public User()
    {
    	_address = new Address();
    	_settings = new UserSettings();
    	_gender = Gender.NONE;
    }
   
    // One non-empty field is enough. The address is dereferenced, so it must not have been set to
    // null.
    public boolean isSavedProfile()
    {
    	// It's a valid user if any of the user profile data was inserted.
    	return !StringUtils.isEmpty(_name)
    			|| !StringUtils.isEmpty(_surname)
    			|| !Gender.isEmpty(_gender)
    			|| !StringUtils.isEmpty(_cip)
    			|| !StringUtils.isEmpty(_birthdate)
    			|| !StringUtils.isEmpty(_nifNie)
    			|| !StringUtils.isEmpty(_address.getCity())
    			|| !StringUtils.isEmpty(_address.getFlat())
    			|| !StringUtils.isEmpty(_address.getNumber())
    			|| !StringUtils.isEmpty(_address.getStreet());
    }
    
    public void setSettings(UserSettings settings)
    {
    	_settings = settings;
    }
    
    public UserSettings getSettings()
    {
    	return _settings;
    }
    
    public void setName(String name) {
        _name = name;
    }
    
    public String getName() {
        return _name;
    }
    
    public void setSurname(String surname) {
        this._surname = surname;
    }
    
    public String getSurname() {
        return _surname;
    }

	public Gender getGender() {
		return _gender;
	}
	
	// Both null and Gender.NONE count as no gender chosen.
	public boolean hasGender() {
		return _gender != null && _gender != Gender.NONE;
	}

	public void setGender(Gender gender) {
		this._gender = gender;
	}

    public void setNifNie(String nifNie) {
        this._nifNie = nifNie;
    }

    public String getNifNie() {
        return _nifNie;
    }

    public void setCip(String cip) {
        this._cip = cip;
    }

    public String getCip() {
        return _cip;
    }

    public void setBirthdate(String birthdate) {
        this._birthdate = birthdate;
    }

    public String getBirthdate() {
        return _birthdate;
    }
    
    public boolean hasBirthdate()
    {
    	return getBirthdate() != null && !getBirthdate().equals("");
    }
    
    // Reads characters 6 to 9 as the year, e.g. "24/05/1980" gives 1980. A null or shorter
    // birthdate throws, so check hasBirthdate first.
    public int getBirthYear()
    {
    	int year = Integer.parseInt(_birthdate.substring(6, 10));
		return year;
    }
    
    // Characters 3 to 4, so "24/05/1980" gives 5.
    public int getBirthMonth()
    {
    	int month = Integer.parseInt(_birthdate.substring(3, 5));
		return month;
    }
    
    // Characters 0 to 1, giving 24 for the same example.
    public int getBirthDay()
    {
    	int day = Integer.parseInt(_birthdate.substring(0, 2));
		return day;
    }

	public void setAddress(Address address) {
		_address = address;
	}

	public Address getAddress() {
		return _address;
	}
	
	// Gender, NifNie, settings and address are left out of this log text.
	@Override
	public String toString()
	{
	    StringBuffer sb = new StringBuffer("User. Id: ");
	    sb.append(getId());
	    sb.append(" name: ");
	    sb.append(_name);
	    sb.append(" surname: ");
	    sb.append(_surname);
	    sb.append(" cip: ");
	    sb.append(_cip);
	    sb.append(" birthdate: ");
	    sb.append(_birthdate);
	    
	    return sb.toString();
	}
}
