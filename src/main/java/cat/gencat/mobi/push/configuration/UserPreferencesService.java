package cat.gencat.mobi.push.configuration;

import android.content.Context;

/**
 * 
 * Defineix els serveis de persistència i recuperació de propietats relacionades
 * amb el servei de Push
 * 
 */
public interface UserPreferencesService {
	/**
	 * Clau de la propietat que indica la versió del servidor
	 */
	public static final String KEY_PUSH_SERVER_VERSION = "push_server_version";
	/**
	 * Clau de la propietat que indica el codi de l'aplicació
	 */
	public static final String KEY_APP_CODE = "app_code";
	/**
	 * Clau de la propietat que indica el tipus de dispositiu
	 */
	public static final String KEY_DEVICE_TYPE = "device_type";
	/**
	 * Clau de la propietat que indica el versió de l'aplicació
	 */
	public static final String KEY_VERSION = "version";
	/**
	 * Clau de la propietat que indica l'idioma de l'aplicació
	 */
	public static final String KEY_LANGUAGE = "language";
	/**
	 * Clau de la propietat que indica l'identificador de registre de l'aplicació contra el servei de GCM
	 */
	public static final String KEY_GCM_REGISTRY_ID = "key_gcm_registry_id";
	/**
	 * Clau de la propietat que indica l'identificador de registre de l'aplicació al servidor de Push
	 */
	public static final String KEY_PUSH_REGISTRY_ID = "key_push_registry_id";
	
	/**
	 * Clau de la propietat que indica si les preferències del usuari estan sincronitzades amb el servidor o no.
	 */
	public static final String KEY_PREFERENCES_SYNCHRONIZED = "preferences_syncrhonized";
	/**
	 * Like every key here, the string value is what data already saved on the device is found by.
	 * It must stay exactly as written, even where it differs from the constant name. This one is
	 * stored under the text first_installation, and changing it makes earlier saved values
	 * unreadable.
	 */
	public static final String KEY_NUMBER_OF_EXECUTIONS = "first_installation";
	
	/**
	 * Two flag and value pairs: each boolean flag has a matching Long value key. The default
	 * implementation reads a flag as false and a value as -1 when nothing has been saved. Only the
	 * actes rellevants flag has a setter in this interface. The tema del dia flag can be read
	 * through it but not written.
	 */
	public static final String KEY_ACTES_RELLEVANTS = "autoadd_actes_rellevants";
	public static final String KEY_ACTES_RELLEVANTS_VALUE = "autoadd_actes_rellevants_value";
	public static final String KEY_TEMA_DEL_DIA = "autoadd_tema_del_dia";
	public static final String KEY_TEMA_DEL_DIA_VALUE = "autoadd_tema_del_dia_value";

	/**
	 * Obtè l'identificador de versió del servidor amb el que s'ha de
	 * comunicar.
	 * 
	 * @return
	 */
	public String getPushServerVersion();

	/**
	 * Indica l'identificador de versió del servidor amb el que s'ha de
	 * comunicar.
	 * 
	 * @param pushServerVersion
	 */
	public void setPushServerVersion(String pushServerVersion);

	/**
	 * Obtè el codi de l'aplicació (usat en la push request)
	 * 
	 * @return
	 */
	public String getAppCode();

	/**
	 * Indica codi de l'aplicació (usat en la push request)
	 * 
	 * @param appCode
	 */
	public void setAppCode(String appCode);

	/**
	 * Obtè el tipus de dispositiu
	 * 
	 * @return
	 */
	public String getDeviceType();

	/**
	 * Indica el tipus de dispositiu
	 * 
	 * @param deviceType
	 */
	public void setDeviceType(String deviceType);

	/**
	 * Obtè la versió de l'aplicació (usat en la push request)
	 * 
	 * @return
	 */
	public String getVersion();

	/**
	 * Indica la versió de l'aplicació (usat en la push request)
	 * 
	 * @param version
	 */
	public void setVersion(String version);

	/**
	 * Indica l'identificador de registre de l'aplicació
	 * 
	 * @param registryId
	 */
	public void setPushRegistryId(Long registryId);

	/**
	 * Indica l'identificador de registre de l'aplicació contra el servei de GCM
	 * 
	 * @param registryId
	 */
	public void setGCMRegistryId(String registryId);

	/**
	 * Indica l'idioma de l'aplicació
	 * 
	 * @param language
	 */
	public void setLanguage(String language);

	/**
	 * Obtè l'idioma de l'aplicació
	 * 
	 * @return
	 */
	public String getLanguage();

	/**
	 * Obtè l'identificador de registre contra el servei de GCM
	 * 
	 * @return
	 */
	public String getGCMRegistryId();

	/**
	 * Obtè l'identificador de registre de l'aplicació
	 * 
	 * @return
	 */
	public Long getPushRegistryId();

	/**
	 * Obtè els subtemes a sincronitzar
	 * 
	 * @return
	 */
	public Long[] getSubThemes();

	/**
	 * Obtè les regions a sincronitzar
	 * 
	 * @return
	 */
	public Long[] getRegions();

	/**
	 * Obtè els municipis a sincronitzar
	 * 
	 * @return
	 */
	public Long[] getMunicipal();

	/**
	 * Obtè les demarcacions a sincronitzar
	 * 
	 * @return
	 */
	public Long[] getZones();

	/**
	 * Indica si la localització amb el servidor de Push està activa
	 * 
	 * @return
	 */
	public boolean isLocalizationActive();

	/**
	 * Indica si les preferències del usuari estan sincronitzades amb el servidor o no.
	 * 
	 * @return
	 */
	public boolean arePreferencesSynchronized();

	/**
	 * Indica si les preferències del usuari han estat sincronitzades.
	 * 
	 * @param updated
	 */
	public void setPreferencesSynchronized(Boolean updated);

	/**
	 * Forca una sincronització de les preferències de l'usuari amb el servidor.
	 * @param context Utilitzat per fer revocar el task.
	 */
	public void synchronizePreferencesWithServer(Context context);
	
	/**
	 * Indica si s'afegeixen automàticament els actes rellevants
	 */
	public boolean isActesRellevants();
	
	/**
	 * Indica si s'afegeix automàticament el tema del dia
	 */
	public boolean isTemaDelDia();
	
	/**
	 * Obtè el valor associat als actes rellevants
	 */
	public Long getActesRellevantsValue();
	
	/**
	 * Indica el valor associat als actes rellevants
	 * 
	 * @param actesRellevantsValue
	 */
	public void setActesRellevantsValue(Long actesRellevantsValue);
	
	/**
	 * Obtè el valor associat al tema del dia
	 */
	public Long getTemaDelDiaValue();
	
	/**
	 * Indica el valor associat al tema del dia
	 * 
	 * @param temaDelDiaValue
	 */
	public void setTemaDelDiaValue(Long temaDelDiaValue);

	/**
	 * Indica si s'afegeixen automàticament els actes rellevants
	 * 
	 * @param actesRellevants
	 */
	public void setActesRellevants(boolean actesRellevants);

}
