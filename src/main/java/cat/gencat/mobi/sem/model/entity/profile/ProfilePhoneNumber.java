/*
 * Keeps a phone number as separate country code and national number strings, both empty at first.
 * They are filled either from free text parsed with libphonenumber or from two parts given
 * directly. toString and formatNumber join them as "+" followed by the digits, and getAsLong packs
 * them into one number.
 */
package cat.gencat.mobi.sem.model.entity.profile;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.exception.ValidationException;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.io.Serializable;

public class ProfilePhoneNumber implements Serializable {
	
	private static final String TAG = "PhoneNumber";
	
	private static final String PHONE_PREFIX_DECORATOR = "+";
	
	private String _countryCode = "";
	private String _nationalNumber = "";
	
	public ProfilePhoneNumber() {}
	
	public ProfilePhoneNumber(final String phoneNumber) {
		this();
		parsePhoneNumber(phoneNumber);
	}
	/**
	 * Stores the parts only when both are non-empty; otherwise both stay empty and hasNumber is
	 * false.
	 */
	public ProfilePhoneNumber(final String countryCode, final String nationalNumber) {
		this();
		if (ProfilePhoneNumber.isValid(countryCode, nationalNumber)) {
			_countryCode = countryCode;
			_nationalNumber = nationalNumber;
		}
	}
	
	private static boolean isValid(final String countryCode, final String nationalNumber) {
		return (nationalNumber != null && !nationalNumber.equals(""))
				&& (countryCode != null && !countryCode.equals(""));
	}
	
	/**
	 * Concatenates the country code and national number before parsing, so "34" and "600000000"
	 * give 34600000000. With both empty, Long.valueOf("") throws NumberFormatException, which is
	 * logged, and 0 is returned.
	 */
	public long getAsLong() {
		long result = 0;
		try {
			result = Long.valueOf(getCountryCode() + getNationalNumber());
		} catch(NumberFormatException e) {
			LogUtil.e(TAG, "error formatting phone number", e);
		}
		return result;
	}
	
	public static String formatNumber(final String countryCode, final String nationalNumber) {
		return new StringBuilder(PHONE_PREFIX_DECORATOR)
				.append(countryCode)
				.append(nationalNumber)
				.toString();
	}
	
	public String getCountryCode() {
		return _countryCode;
	}
	
	public String getNationalNumber() {
		return _nationalNumber;
	}
	
	public boolean hasNumber() {
		return (_countryCode != null && !_countryCode.equals("")) 
				&& (_nationalNumber != null && !_nationalNumber.equals(""));
	}
	
	@Override
	public String toString() {
		return formatNumber(getCountryCode(), getNationalNumber());
	}
	
	private void parsePhoneNumber(final String phoneNumber) throws ValidationException {
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		try {
			// Input without a leading "+" is read as a number from region ES, so a bare national
			// number gets that region's country code. getNationalSignificantNumber returns only
			// the digits, without spaces or separators.
			PhoneNumber parsedNumber = phoneUtil.parse(phoneNumber, "ES");
			_countryCode = String.valueOf(parsedNumber.getCountryCode());
			_nationalNumber = phoneUtil.getNationalSignificantNumber(parsedNumber);
		} catch (NumberParseException e) {
			// The fallback takes the first two characters as the country code. Input shorter than
			// two characters leaves the number empty.
			LogUtil.e(TAG, "error parsing phone number", e);
			if (phoneNumber != null && phoneNumber.length() >= 2) {
				_countryCode = phoneNumber.substring(0, 2);
				_nationalNumber = phoneNumber.substring(2);
			}
		}
	}
	
}
