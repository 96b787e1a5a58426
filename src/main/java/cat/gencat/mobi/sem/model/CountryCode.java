/*
 * Pairs a dialling code with a country name and a code. The code can only be set through the
 * constructor because its setter is private. The dial code and name can still be changed
 * afterwards.
 */
package cat.gencat.mobi.sem.model;

import java.io.Serializable;

public class CountryCode implements Serializable {
	private String _dialCode;
	private String _name;
	private String _code;

	public CountryCode(String dialCode, String name, String code) {
		super();
		setDialCode(dialCode);
		setName(name);
		setCode(code);
	}

	private void setCode(String code) {
		_code = code;
	}

	public String getCode() {
		return _code;
	}

	public void setDialCode(String dialCode) {
		_dialCode = dialCode;
	}

	public String getDialCode() {
		return _dialCode;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	/**
	 * Dial code, then a space, then the name. Example: "+34" and "Espanya" give "+34 Espanya". A
	 * null part prints as the text "null".
	 */
	@Override
	public String toString() {
		return _dialCode + " " + _name;
	}
}
