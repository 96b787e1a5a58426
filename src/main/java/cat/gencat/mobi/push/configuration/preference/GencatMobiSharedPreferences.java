package cat.gencat.mobi.push.configuration.preference;

import cat.gencat.mobi.push.configuration.preference.data.StringSet;

/**
 * Contract that abstracts its implementations from the platform prior to the
 * use
 */
public interface GencatMobiSharedPreferences {

	/**
	 * Save key-value data
	 * 
	 * @param preferenceKeyName
	 *            Key used to save the value
	 * @param preferenceValue
	 *            Value to save
	 */
	void save(String preferenceKeyName, String preferenceValue);

	/**
	 * Save key-value data
	 * 
	 * @param preferenceKeyName
	 *            Key used to save the value
	 * @param preferenceValue
	 *            Value to save
	 */
	void save(String preferenceKeyName, Long preferenceValue);

	/**
	 * Save key-value data
	 * 
	 * @param preferenceKeyName
	 *            Key used to save the value
	 * @param preferenceValue
	 *            Value to save
	 */
	void save(String preferenceKeyName, Integer preferenceValue);

	/**
	 * Save key-value data
	 * 
	 * @param preferenceKeyName
	 *            Key used to save the value
	 * @param preferenceValue
	 *            Value to save
	 */
	void save(String preferenceKeyName, Boolean preferenceValue);

	/**
	 * Save key-value data
	 * 
	 * @param keyName
	 *            Key used to save the value
	 * @param setPreference
	 *            Value to save
	 */
	void save(String keyName, StringSet setPreference);

	/**
	 * Get saved data
	 * 
	 * @param preferenceKeyName
	 *            Key used to retrieve the data
	 * @param defaultValue
	 *            Value to be returned if no value was found associated to the
	 *            key
	 */
	String getString(String preferenceKeyName, String defaultValue);

	/**
	 * Get saved data
	 * 
	 * @param preferenceKeyName
	 *            Key used to retrieve the data
	 * @param defaultValue
	 *            Value to be returned if no value was found associated to the
	 *            key
	 */
	Long getLong(String preferenceKeyName, Long defaultValue);

	/**
	 * Get saved data
	 * 
	 * @param preferenceKeyName
	 *            Key used to retrieve the data
	 * @param defaultValue
	 *            Value to be returned if no value was found associated to the
	 *            key
	 */
	Integer getInteger(String preferenceKeyName, Integer defaultValue);

	/**
	 * Get saved data
	 * 
	 * @param preferenceKeyName
	 *            Key used to retrieve the data
	 * @param defaultValue
	 *            Value to be returned if no value was found associated to the
	 *            key
	 */
	Boolean getBoolean(String preferenceKeyName, Boolean defaultValue);

	/**
	 * Get saved StringSet
	 * 
	 * @param preferenceKeyName
	 *            Key used to retrieve the data
	 * @param defaultValue
	 *            Value to be returned if no value was found associated to the
	 *            key
	 */
	StringSet getStringSet(String preferenceKeyName, StringSet defaultValue);

}
