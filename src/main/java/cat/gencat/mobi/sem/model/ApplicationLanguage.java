/*
 * Lists the languages the app supports. Each constant carries a display-name string resource, a
 * language_COUNTRY tag, a short name and a date-time pattern. The constructor turns the tag into a
 * Locale, and fromLocale maps a Locale back to its constant by exact equality, returning null when
 * nothing matches.
 */
package cat.gencat.mobi.sem.model;

import cat.gencat.mobi.sem.R;

import java.util.Locale;

public enum ApplicationLanguage {
	CA(R.string.config_language_catalan, "ca_ES", "ca", "dd/MM/yyyy HH.mm"), ES(R.string.config_language_spanish, "es_ES", "es", "dd/MM/yyyy HH:mm"), EN(R.string.config_language_english, "en_GB", "en",
			"MM/dd/yyyy HH:mm");

	private int _textResId;
	private Locale _locale;
	private String _name;
	private String _format;
	private String _language;

	ApplicationLanguage(int textResId, String language, String name, String format) {
		_textResId = textResId;
		_language = language;
		// The tag must contain an underscore. A tag such as "ca" would make index 1 out of range
		// and fail while the enum is being initialised. "ca_ES" gives language "ca" and country
		// "ES".
		_locale = new Locale(language.split("_")[0], language.split("_")[1]);
		_name = name;
		_format = format;
	}

	public int getTextResId() {
		return _textResId;
	}

	public Locale getLocale() {
		return _locale;
	}

	public String getName() {
		return _name;
	}

	public String getFormat() {
		return _format;
	}

	public String getLanguage() {
		return _language;
	}

	/**
	 * Locale.equals compares language, country and the other Locale fields, so a language-only
	 * Locale("ca") does not match CA's ca_ES and yields null. Callers must handle that null.
	 */
	public static ApplicationLanguage fromLocale(Locale locale) {
		for (ApplicationLanguage appLanguage : ApplicationLanguage.values()) {
			if (appLanguage.getLocale().equals(locale))
				return appLanguage;
		}
		return null;
	}
}
