/*
 * Holds one postal address as six nullable strings and formats them in three ways. getFirstLine
 * and getSecondLine skip null or empty parts using TextUtils.isEmpty. toString only skips null
 * parts, leaves out the street type and zip code, and adds the flat. The class extends the
 * ActiveAndroid Model base class and is also Serializable.
 */
package cat.gencat.mobi.sem.model;

import android.text.TextUtils;

import com.activeandroid.Model;

import java.io.Serializable;

public class Address extends Model implements Serializable {
	private static final long serialVersionUID = 1L;
	private String _city;
	private String _street;
	private String _streetType;
	private String _zipCode;
	private String _number;
	private String _flat;

	public void setStreetType(String streetType) {
		_streetType = streetType;
	}

	public String getStreetType() {
		return _streetType;
	}

	public void setZipCode(String zipCode) {
		_zipCode = zipCode;
	}

	public String getZipCode() {
		return _zipCode;
	}

	public void setStreet(String street) {
		_street = street;
	}

	public String getStreet() {
		return _street;
	}

	public void setNumber(String number) {
		_number = number;
	}

	public String getNumber() {
		return _number;
	}

	public void setFlat(String flat) {
		_flat = flat;
	}

	public String getFlat() {
		return _flat;
	}

	public void setCity(String city) {
		_city = city;
	}

	public String getCity() {
		return _city;
	}

	/**
	 * Built as street type plus a space, then street, then a comma and the number. Example:
	 * streetType "C/", street "Major", number "5" gives "C/ Major, 5". With an empty street the
	 * result is "C/ , 5", and with every part empty it is "".
	 */
	public String getFirstLine() {
		StringBuffer firstLine = new StringBuffer();
		if (!TextUtils.isEmpty(_streetType)) {
			firstLine.append(_streetType);
			firstLine.append(" ");
		}
		if (!TextUtils.isEmpty(_street)) {
			firstLine.append(_street);
		}
		if (!TextUtils.isEmpty(_number)) {
			firstLine.append(", ");
			firstLine.append(_number);
		}
		return firstLine.toString();
	}
	
	/**
	 * Zip code first, then a space and the city. Example: "08001" and "Vic" give "08001 Vic". With
	 * only the city set the result starts with a space (" Vic"), because the separator is tied to
	 * the city and not to the zip code.
	 */
	public String getSecondLine() {
		StringBuffer secondLine = new StringBuffer();
		if (!TextUtils.isEmpty(_zipCode)) {
			secondLine.append(_zipCode);
		}
		if (!TextUtils.isEmpty(_city)) {
			secondLine.append(" ");
			secondLine.append(_city);
		}
		return secondLine.toString();
	}

	/**
	 * Unlike the two line getters, this checks only for null. An empty string is appended together
	 * with its trailing space. Example: street "Major", number "5", flat null, city null gives
	 * "Major 5 " with a trailing space.
	 */
	@Override
	public String toString() {
		StringBuilder address = new StringBuilder();
		
		if (_street != null) {
			address.append(_street).append(" ");
		}
		
		if (_number != null) {
			address.append(_number).append(" ");
		}
		
		if (_flat != null ) {
			address.append(_flat).append(" ");
		}
		
		if (_city != null) {
			address.append(_city);
		}
		
		return address.toString();
	}

}
