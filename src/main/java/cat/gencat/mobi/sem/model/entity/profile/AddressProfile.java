/*
 * Holds a postal address in six string fields and formats it for display as two lines or as one
 * summary string. It is Serializable so it can be stored inside a serialized Profile.
 */
package cat.gencat.mobi.sem.model.entity.profile;

import android.text.TextUtils;

import java.io.Serializable;

public class AddressProfile implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String _street;
	private String _number;
	private String _flat;
	private String _city;
	private String _zipCode;
	private String _streetType;
	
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
	
	public void setStreet(String strAddress) {
		_street = strAddress;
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
	 * Builds "type street, number", skipping empty parts; with type T, street S and number N the
	 * result is "T S, N". The comma is added whenever the number is set, so a number without a
	 * street gives ", N".
	 */
	public String getFirstLine() {
		StringBuffer completeAddress = new StringBuffer();
		
		if (!TextUtils.isEmpty(_streetType)) {
			completeAddress.append(_streetType);
			completeAddress.append(" ");
		}
		
		if (!TextUtils.isEmpty(_street)) {
			completeAddress.append(_street);
		}
		if (!TextUtils.isEmpty(_number)) {
		completeAddress.append(", "); 
		completeAddress.append(_number);
		}
		
		return completeAddress.toString();
	}
	
	/**
	 * Joins zip and city with a space. An empty zip leaves a leading space, for example " C" for
	 * city C alone.
	 */
	public String getSecondLine() {
		StringBuffer completeAddress = new StringBuffer();
		
		if (!TextUtils.isEmpty(_zipCode)) {
			completeAddress.append(_zipCode);
		}

		if (!TextUtils.isEmpty(_city)) {
			completeAddress.append(" ");
			completeAddress.append(_city);
		}
		
		return completeAddress.toString();
	}
	
	/**
	 * Checks for null rather than empty. The result includes flat but omits street type and zip,
	 * and ends with a trailing space when city is null.
	 */
	@Override
	public String toString() {
		
		StringBuilder result = new StringBuilder();
		if (_street != null) {
			result.append(_street).append(" ");
		}
		if (_number != null) {
			result.append(_number).append(" ");
		}
		if (_flat != null) {
			result.append(_flat).append(" ");
		}
		if (_city != null) {
			result.append(_city);
		}
		return result.toString();
	}
	
}
