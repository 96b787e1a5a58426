package cat.gencat.mobi.push.configuration.preference;

import android.content.SharedPreferences;

import cat.gencat.mobi.push.configuration.preference.data.StringSet;

/**
 * Implementation of {@link GencatMobiSharedPreferences} that relies on Android's {@link SharedPreferences}
 */
public class AndroidGencatMobiSharedPreferences implements
		GencatMobiSharedPreferences {

	/**
	 * The Android store behind every value; all reads and writes in this class go through it.
	 */
	private SharedPreferences preferences;

	public AndroidGencatMobiSharedPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/**
	 * Save key-value data
	 * 
	 * @param preferenceKeyName
	 *            Key used to save the value
	 * @param preferenceValue
	 *            Value to save
	 */
	public void save(String preferenceKeyName, String preferenceValue) {
		// A null value puts nothing, so any value already stored under the key is kept rather than
		// removed; commit still runs.
		SharedPreferences.Editor editor = preferences.edit();
		if (preferenceValue != null) {
			editor.putString(preferenceKeyName, preferenceValue);
		}
		// commit writes synchronously and its boolean result is ignored, so a failed write goes
		// unnoticed by callers.
		editor.commit();
	}

	/**
	 * Save key-value data
	 * 
	 * @param preferenceKeyName
	 *            Key used to save the value
	 * @param preferenceValue
	 *            Value to save
	 */
	public void save(String preferenceKeyName, Long preferenceValue) {
		SharedPreferences.Editor editor = preferences.edit();
		if (preferenceValue != null) {
			editor.putLong(preferenceKeyName, preferenceValue);
		}
		editor.commit();
	}

	/**
	 * Save key-value data
	 * 
	 * @param preferenceKeyName
	 *            Key used to save the value
	 * @param preferenceValue
	 *            Value to save
	 */
	public void save(String preferenceKeyName, Integer preferenceValue) {
		SharedPreferences.Editor editor = preferences.edit();
		if (preferenceValue != null) {
			editor.putInt(preferenceKeyName, preferenceValue);
		}
		editor.commit();
	}

	/**
	 * Save key-value data
	 * 
	 * @param preferenceKeyName
	 *            Key used to save the value
	 * @param preferenceValue
	 *            Value to save
	 */
	public void save(String preferenceKeyName, Boolean preferenceValue) {
		SharedPreferences.Editor editor = preferences.edit();
		if (preferenceValue != null) {
			editor.putBoolean(preferenceKeyName, preferenceValue);
		}
		editor.commit();
	}

	/**
	 * Save key-value data
	 * 
	 * @param keyName
	 *            Key used to save the value
	 * @param preferenceValue
	 *            Value to save
	 */
	@Override
	public void save(String keyName, StringSet preferenceValue) {
		SharedPreferences.Editor editor = preferences.edit();
		if (preferenceValue != null) {
			// Sets are written as text in the "{a,b}" form, so elements must not contain commas or
			// braces to be read back unchanged.
			String preferenceValueStringRepresentation = preferenceValue
					.toStringRepresentation();
			editor.putString(keyName, preferenceValueStringRepresentation);
		}
		editor.commit();
	}

	/**
	 * Get saved data
	 * 
	 * @param preferenceKeyName
	 *            Key used to retrieve the data
	 * @param defaultValue
	 *            Value to be returned if no value was found associated to the
	 *            key
	 */
	public String getString(String preferenceKeyName, String defaultValue) {
		// Android throws ClassCastException if the key holds a value of another type, for example
		// one saved through save(String, Long).
		String result = preferences.getString(preferenceKeyName, defaultValue);

		return result;
	}

	/**
	 * Get saved data
	 * 
	 * @param preferenceKeyName
	 *            Key used to retrieve the data
	 * @param defaultValue
	 *            Value to be returned if no value was found associated to the
	 *            key
	 */
	public Long getLong(String preferenceKeyName, Long defaultValue) {
		// defaultValue is unboxed for the Android call, so it must not be null.
		Long result = preferences.getLong(preferenceKeyName, defaultValue);

		return result;
	}

	/**
	 * Get saved data
	 * 
	 * @param preferenceKeyName
	 *            Key used to retrieve the data
	 * @param defaultValue
	 *            Value to be returned if no value was found associated to the
	 *            key
	 */
	public Integer getInteger(String preferenceKeyName, Integer defaultValue) {
		// defaultValue is unboxed for the Android call, so it must not be null.
		Integer result = preferences.getInt(preferenceKeyName, defaultValue);

		return result;
	}

	/**
	 * Get saved data
	 * 
	 * @param preferenceKeyName
	 *            Key used to retrieve the data
	 * @param defaultValue
	 *            Value to be returned if no value was found associated to the
	 *            key
	 */
	public Boolean getBoolean(String preferenceKeyName, Boolean defaultValue) {
		// defaultValue is unboxed for the Android call, so it must not be null.
		Boolean result = preferences.getBoolean(preferenceKeyName, defaultValue);

		return result;
	}

	/**
	 * Get saved StringSet
	 * 
	 * @param preferenceKeyName
	 *            Key used to retrieve the data
	 * @param defaultSet
	 *            Value to be returned if no value was found associated to the
	 *            key
	 */
	@Override
	public StringSet getStringSet(String preferenceKeyName, StringSet defaultSet) {
		// Sets are stored as their string representation
		String defaultSetStringRepresentation = defaultSet
				.toStringRepresentation();

		// defaultSet is dereferenced above, so it must not be null even when the key exists.
		String savedValue = preferences.getString(preferenceKeyName,
				defaultSetStringRepresentation);

		// A stored "{}" or an empty default comes back as an empty set.
		return StringSet.newInstancefromStringRepresentation(savedValue);
	}

}
