package cat.gencat.mobi.push.configuration.impl;

import android.content.Context;

import cat.gencat.mobi.push.async.DefaultAppServiceTask;
import cat.gencat.mobi.push.async.DefaultSendInterestProcessAppServiceTask;
import cat.gencat.mobi.push.async.SendInterestProcessAppServiceTask;
import cat.gencat.mobi.push.configuration.UserPreferencesService;
import cat.gencat.mobi.push.configuration.preference.GencatMobiSharedPreferences;
import cat.gencat.mobi.push.utils.LogUtil;

/**
 * Implementació de <code>UserPreferencesService</code>
 * 
 */
public class DefaultUserPreferencesService implements UserPreferencesService {
	/**
	 * All values live in this shared-preferences wrapper, and this class keeps no copies of its
	 * own.
	 */
	private GencatMobiSharedPreferences sharedPreferences;

	/**
	 * Constructor per defecte
	 * 
	 * @param sharedPreferences
	 *            Proveidor de les referències a les Preferences de l'aplicació
	 *            Android
	 * @param pushServerVersion
	 *            Identificador de versió del servidor de Push
	 * @param appCode
	 *            Codi de l'aplicació
	 * @param deviceType
	 *            Tipus de dispositiu
	 * @param version
	 *            Versió de l'aplicació
	 */
	public DefaultUserPreferencesService(GencatMobiSharedPreferences sharedPreferences, String pushServerVersion,
			String appCode, String deviceType, String version) {
		super();
		this.sharedPreferences = sharedPreferences;
		// Each construction writes these four values over whatever was stored before. The getters
		// therefore return the constructor arguments until a setter is called.
		this.setPushServerVersion(pushServerVersion);
		this.setAppCode(appCode);
		this.setDeviceType(deviceType);
		this.setVersion(version);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getPushServerVersion()
	 */
	public String getPushServerVersion() {
		String pushServerVersion = getPreference(KEY_PUSH_SERVER_VERSION, "");
		return pushServerVersion;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#setPushServerVersion(java.lang.String)
	 */
	public void setPushServerVersion(String pushServerVersion) {

		this.sharedPreferences.save(KEY_PUSH_SERVER_VERSION, pushServerVersion);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getAppCode()
	 */
	public String getAppCode() {

		String appCode = getPreference(KEY_APP_CODE, "");
		return appCode;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#setAppCode(java.lang.String)
	 */
	public void setAppCode(String appCode) {
		this.sharedPreferences.save(KEY_APP_CODE, appCode);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getDeviceType()
	 */
	public String getDeviceType() {

		String deviceType = getPreference(KEY_DEVICE_TYPE, "");
		return deviceType;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#setDeviceType(java.lang.String)
	 */
	public void setDeviceType(String deviceType) {
		this.sharedPreferences.save(KEY_DEVICE_TYPE, deviceType);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getVersion()
	 */
	public String getVersion() {

		String version = getPreference(KEY_VERSION, "");
		return version;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#setVersion(java.lang.String)
	 */
	public void setVersion(String version) {

		this.sharedPreferences.save(KEY_VERSION, version);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#setLanguage(java.lang.String)
	 */
	public void setLanguage(String language) {
		this.sharedPreferences.save(KEY_LANGUAGE, language);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getLanguage()
	 */
	public String getLanguage() {
		// Only the language falls back to ca when unset. The other string getters fall back to an
		// empty string.
		String language = getPreference(KEY_LANGUAGE, "ca");
		return language;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#setPushRegistryId(java.lang.Long)
	 */
	public void setPushRegistryId(Long registryId) {
		this.sharedPreferences.save(KEY_PUSH_REGISTRY_ID, registryId);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#setGCMRegistryId(java.lang.String)
	 */
	public void setGCMRegistryId(String registryId) {
		this.sharedPreferences.save(KEY_GCM_REGISTRY_ID, registryId);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getGCMRegistryId()
	 */
	public String getGCMRegistryId() {
		// Reads directly instead of through getPreference, so neither the null check nor the
		// exception guard applies here.
		return this.sharedPreferences.getString(KEY_GCM_REGISTRY_ID, "");
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getPushRegistryId()
	 */
	public Long getPushRegistryId() {
		// Returns -1 when no push registry id has been saved.
		return this.sharedPreferences.getLong(KEY_PUSH_REGISTRY_ID, new Long(-1));
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getSubThemes()
	 */
	public Long[] getSubThemes() {
		// Always a new empty array. No subthemes, regions, municipalities or zones are stored by
		// this class, and localization is always reported as off.
		return new Long[] {};
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getRegions()
	 */
	public Long[] getRegions() {
		return new Long[] {};
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getMunicipal()
	 */
	public Long[] getMunicipal() {
		return new Long[] {};
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#getZones()
	 */
	public Long[] getZones() {
		return new Long[] {};
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#isLocalizationActive()
	 */
	public boolean isLocalizationActive() {
		return false;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#arePreferencesSynchronized()
	 */
	public boolean arePreferencesSynchronized() {
		boolean defaultValue = false;
		Boolean value = this.sharedPreferences.getBoolean(KEY_PREFERENCES_SYNCHRONIZED, defaultValue);
		return value;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#setPreferencesSynchronized(java.lang.Boolean)
	 */
	public void setPreferencesSynchronized(Boolean updated) {
		this.sharedPreferences.save(KEY_PREFERENCES_SYNCHRONIZED, updated);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.UserPreferencesService#synchronizePreferencesWithServer(Context)
	 */
	public void synchronizePreferencesWithServer(Context context) {

		// The flag is cleared before the task starts, so a sync that fails or never finishes
		// leaves it false. Nothing in this method sets it back to true. The task runs
		// asynchronously, and this method returns at once.
		this.setPreferencesSynchronized(false);

		SendInterestProcessAppServiceTask task = new DefaultSendInterestProcessAppServiceTask();

		DefaultAppServiceTask appServiceTask = new DefaultAppServiceTask(context, task);

		appServiceTask.execute();
	}

	/**
	 * Obtè una propietat de tipus <code>String</code> de la configuració de
	 * l'aplicació de Android. Si la propietat no s'ha setejat a la configuració
	 * de l'aplicació Android, retorna el valor del paràmetre defaultValue.
	 * 
	 * @param propertyKey
	 *            Clau de la propietat a obtenir
	 * @param defaultValue
	 *            Valor als quals s'inicialitza la propietat si no s'ha
	 *            configurat a nivell de l'aplicació de Android.
	 * @return el valor de la propietat.
	 */
	private String getPreference(String propertyKey, String defaultValue) {
		// Never returns null. A stored null or any exception from the read yields defaultValue,
		// and the exception is only logged as a warning.
		String value = defaultValue;
		try {

			value = this.sharedPreferences.getString(propertyKey, defaultValue);

			if (value == null) {
				value = defaultValue;
			}
		} catch (Exception ex) {
			LogUtil.w("cat.gencat.mobi.push", String.format("Property with key '%s' could not be obtained", propertyKey),
					ex);
			value = defaultValue;
		}
		return value;
	}

	public boolean isActesRellevants() {
		// Both flags read false and both values read -1 until they are saved. This class has no
		// setter for the tema del dia flag.
		return this.sharedPreferences.getBoolean(KEY_ACTES_RELLEVANTS, false);
	}

	public boolean isTemaDelDia() {
		return this.sharedPreferences.getBoolean(KEY_TEMA_DEL_DIA, false);
	}

	public Long getActesRellevantsValue() {
		return this.sharedPreferences.getLong(KEY_ACTES_RELLEVANTS_VALUE, new Long(-1));
	}

	public void setActesRellevantsValue(Long actesRellevantsValue) {
		this.sharedPreferences.save(KEY_ACTES_RELLEVANTS_VALUE, actesRellevantsValue);
	}

	public Long getTemaDelDiaValue() {
		return this.sharedPreferences.getLong(KEY_TEMA_DEL_DIA_VALUE, new Long(-1));
	}

	public void setTemaDelDiaValue(Long temaDelDiaValue) {
		this.sharedPreferences.save(KEY_TEMA_DEL_DIA_VALUE, temaDelDiaValue);
	}

	public void setActesRellevants(boolean actesRellevants) {
		this.sharedPreferences.save(KEY_ACTES_RELLEVANTS, actesRellevants);
	}

}
