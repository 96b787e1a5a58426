/*
 * Stores a phone number as two ActiveAndroid columns, the country calling code and the national
 * significant number, both empty strings until a number is parsed. The constructors pass input
 * through libphonenumber, reading numbers without a '+' as region ES, and fill the fields only
 * when the number is valid. Otherwise parsing throws ValidationException, which must be unchecked
 * since the constructors do not declare it. toString rejoins the parts as '+' plus digits, and
 * getAsLong rejoins them as bare digits.
 */
package cat.gencat.mobi.sem.model;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.exception.ValidationException;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

@Table(name="PhoneNumber")
public class PhoneNumber extends BaseModel
{
	private static final String TAG = "PhoneNumber";
	private static final String PHONE_PREFIX_DECORATOR = "+";
	@Column(name="CountryCode")
	private String _countryCode = "";
	@Column(name="NationalNumber")
	private String _nationalNumber = "";
	
	public PhoneNumber() { }
	
	/**
	 * Throws ValidationException when the text cannot be parsed or is not a valid number, so
	 * callers such as UserBO catch it.
	 */
	public PhoneNumber(String fullNumber) 
	{
		this();
		parsePhoneNumber(fullNumber);
	}
	
	public PhoneNumber(String countryCode, String nationalNumber)
	{
		this();
		// If either part is null or empty, nothing is parsed and both fields stay empty instead of
		// an exception being thrown.
		if (isValid(countryCode, nationalNumber))
		{	
			// The joined digits get a leading "+", so the country code is read from them.
			parsePhoneNumber(PHONE_PREFIX_DECORATOR + countryCode + nationalNumber);
		}
	}
	
	private static boolean isValid(String countryCode, String nationalNumber)
	{
		return nationalNumber != null && !nationalNumber.equals("") && countryCode != null && !countryCode.equals("");
	}
	
	/**
	 * Joins the two parts without '+', e.g. "34" and "612345678" give 34612345678. An empty
	 * number, or digits too long for a long, makes Long.valueOf throw, which is logged and yields
	 * 0.
	 */
	public long getAsLong()
	{
		long ret = 0;
		try {
			String formattedNumber = getCountryCode() + getNationalNumber();
			ret = Long.valueOf(formattedNumber);
		} 
		catch (NumberFormatException e)
		{
			LogUtil.e(TAG, "error formatting phone number", e);
		}
		return ret;
	}
	
	public static String formatNumber(String countryCode, String nationalNumber)
	{
		return PHONE_PREFIX_DECORATOR + countryCode + nationalNumber;
	}
	
	public String getCountryCode() {
		return _countryCode;
	}
	
	public String getNationalNumber() {
		return _nationalNumber;
	}
	
	/**
	 * True only when both parts are non-empty, which after construction means a valid number was
	 * parsed.
	 */
	public boolean hasNumber()
	{
		return _countryCode != null && !_countryCode.equals("")
				&& _nationalNumber != null && !_nationalNumber.equals("");
	}
	
	@Override
	public String toString()
	{
		return formatNumber(getCountryCode(), getNationalNumber());
	}
	
	private void parsePhoneNumber(String fullNumber) throws ValidationException
	{
		// Numbers without an international prefix are parsed as Spanish numbers
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		try {
			// Unparsable text throws NumberParseException, which is logged and rethrown below; a
			// number that parses but is not valid throws without being logged.
			Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(fullNumber, "ES");
			boolean isValid = phoneUtil.isValidNumber(phoneNumber);
			if (isValid)
			{
				// The calling code is numeric, e.g. 34 for Spain, and is kept as its decimal
				// string.
				_countryCode = String.valueOf(phoneNumber.getCountryCode());
				// The national significant number keeps any leading zero the region requires.
				_nationalNumber = phoneUtil.getNationalSignificantNumber(phoneNumber);
			}
			else
			{
				throw new ValidationException("Error parsing phone number. not a Valid number");
			}
		} 
		catch (NumberParseException e)
		{
			String errorMessage = "error parsing phone number";
			LogUtil.e(TAG, errorMessage, e);
			throw new ValidationException(errorMessage, e); 
		}	
	}
}
