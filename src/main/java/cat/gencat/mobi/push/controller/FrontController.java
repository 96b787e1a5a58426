/*
 * Holds the push SDK's configuration values and the three services built from them, in one shared
 * instance. Callers first fill in the host, paths, codes and versions through the setters. Then
 * registerServices copies those values into new preference, push server and C2DM services, which
 * other classes fetch through the getters. Values changed after registration do not reach services
 * that were already built.
 */
package cat.gencat.mobi.push.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cat.gencat.mobi.push.configuration.PushC2DMService;
import cat.gencat.mobi.push.configuration.PushServerService;
import cat.gencat.mobi.push.configuration.UserPreferencesService;
import cat.gencat.mobi.push.configuration.impl.DefaultPushC2DMService;
import cat.gencat.mobi.push.configuration.impl.DefaultPushServerService;
import cat.gencat.mobi.push.configuration.impl.DefaultUserPreferencesService;
import cat.gencat.mobi.push.configuration.preference.AndroidGencatMobiSharedPreferences;
import cat.gencat.mobi.push.configuration.preference.GencatMobiSharedPreferences;
import cat.gencat.mobi.push.utils.LogUtil;

/**
 * Store data that can be used by other SDK classes in a similar way singletons
 * do
 */
public class FrontController {

	/**
	 * The single shared instance, created on the first call to getInstance.
	 */
	private static FrontController frontController;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * The configuration fields below are read only by registerServices, so each must be set before
	 * that call.
	 */
	private String pushServerVersion;
	private String appCode;
	private String deviceType;
	/**
	 * Defaults to false unless set, and is passed to the push server service at registration.
	 */
	private boolean pushServerHostTrusted;
	private String serverHost;
	private String gcmProjectId;
	private String registrationServicePath;
	private String interestServicePath;
	private String messageReceivedServicePath;
	private String messageProcessedServicePath;
	private String messageDetailsServicePath;
	/**
	 * Passed only to the user preferences service, while pushServerVersion is passed to both that
	 * service and the push server service.
	 */
	private String version;

	public String getPushServerVersion() {
		return pushServerVersion;
	}

	public void setPushServerVersion(String version) {
		this.pushServerVersion = version;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appName) {
		this.appCode = appName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public boolean isPushServerHostTrusted() {
		return pushServerHostTrusted;
	}

	public void setPushServerHostTrusted(boolean pushServerHostTrusted) {
		this.pushServerHostTrusted = pushServerHostTrusted;
	}

	public String getServerHost() {
		return serverHost;
	}

	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	public String getGcmProjectId() {
		return gcmProjectId;
	}

	public void setGcmProjectId(String gcmProjectId) {
		this.gcmProjectId = gcmProjectId;
	}

	public String getRegistrationServicePath() {
		return registrationServicePath;
	}

	public void setRegistrationServicePath(String registrationServicePath) {
		this.registrationServicePath = registrationServicePath;
	}

	public String getInterestServicePath() {
		return interestServicePath;
	}

	public void setInterestServicePath(String interestServicePath) {
		this.interestServicePath = interestServicePath;
	}

	public String getMessageReceivedServicePath() {
		return messageReceivedServicePath;
	}

	public void setMessageReceivedServicePath(
			String messageReceivedServicePath) {
		this.messageReceivedServicePath = messageReceivedServicePath;
	}

	public String getMessageProcessedServicePath() {
		return messageProcessedServicePath;
	}

	public void setMessageProcessedServicePath(
			String messageProcessedServicePath) {
		this.messageProcessedServicePath = messageProcessedServicePath;
	}

	public String getMessageDetailsServicePath() {
		return messageDetailsServicePath;
	}

	public void setMessageDetailsServicePath(String messageDetailsServicePath) {
		this.messageDetailsServicePath = messageDetailsServicePath;
	}

	/**
	 * These setters replace a service directly, but a later registerServices call overwrites
	 * whatever was set here.
	 */
	public void setUserPreferencesService(
			UserPreferencesService userPreferencesService) {
		this.userPreferencesService = userPreferencesService;
	}

	public void setPushServerService(PushServerService pushServerService) {
		this.pushServerService = pushServerService;
	}

	public void setPushC2DMService(PushC2DMService pushC2DMService) {
		this.pushC2DMService = pushC2DMService;
	}

	/**
	 * Null until registerServices runs or a setter assigns them.
	 */
	private UserPreferencesService userPreferencesService;
	private PushServerService pushServerService;
	private PushC2DMService pushC2DMService;

	public PushServerService getPushServerService() {
		return pushServerService;
	}

	public PushC2DMService getPushC2DMService() {
		return pushC2DMService;
	}

	public UserPreferencesService getUserPreferencesService() {
		return userPreferencesService;
	}

	private FrontController() {
	}

	/**
	 * The first call creates the instance and every later call returns that same object.
	 */
	public static FrontController getInstance() {
		if (frontController == null) {
			frontController = new FrontController();
		}

		return frontController;
	}

	/**
	 * Each call builds fresh service instances from the current field values and replaces any
	 * previous ones.
	 */
	public void registerServices(Context context) {
		LogUtil.v("cat.gencat.mobi.push", "Registering services...");

		// Register Android preferences
		SharedPreferences androidSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Wraps the context's default Android preferences so the user preferences service reads
		// and writes through the GencatMobiSharedPreferences contract.
		GencatMobiSharedPreferences sharedPreferences = new AndroidGencatMobiSharedPreferences(
				androidSharedPreferences);

		// Register user preferences
		userPreferencesService = new DefaultUserPreferencesService(
				sharedPreferences, pushServerVersion, appCode, deviceType,
				version);

		// Register push server service
		pushServerService = new DefaultPushServerService(serverHost,
				pushServerHostTrusted, pushServerVersion, appCode, deviceType,
				context);

		// Use custom path services
		pushServerService.setRegistrationServicePath(registrationServicePath);
		// The paths are applied after construction exactly as stored, so a path that was never set
		// is passed as null.
		pushServerService.setInterestServicePath((interestServicePath));
		pushServerService
				.setMessageReceivedServicePath(messageReceivedServicePath);
		pushServerService
				.setMessageProcessedServicePath(messageProcessedServicePath);
		pushServerService
				.setMessageDetailsServicePath(messageDetailsServicePath);

		// Register Push C2DM service
		pushC2DMService = new DefaultPushC2DMService(gcmProjectId);

		LogUtil.v("cat.gencat.mobi.push", "Services registered.");
	}
}
