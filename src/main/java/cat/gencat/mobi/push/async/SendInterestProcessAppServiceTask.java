/*
 * Builds the user's interest selection and sends it to the push server. Any constructor argument
 * left null is filled from UserPreferencesService the first time buildMessageRequest runs, and the
 * filled value is kept in its field. The request then goes through the push server service, and
 * the server's updated flag is stored as the preferences' synchronized state.
 */
package cat.gencat.mobi.push.async;

import android.content.Context;

import cat.gencat.mobi.push.configuration.UserPreferencesService;
import cat.gencat.mobi.push.controller.FrontController;
import cat.gencat.mobi.push.handshake.MessageResponse;
import cat.gencat.mobi.push.handshake.exception.PushServerHandshakeException;
import cat.gencat.mobi.push.handshake.impl.InterestMessageRequest;
import cat.gencat.mobi.push.handshake.impl.InterestMessageResponse;

/**
 * Sends the user's interests to the push server. Values left null are taken from
 * {@link UserPreferencesService} when the request is built.
 */
public abstract class SendInterestProcessAppServiceTask extends C2DMProcessAppServiceTask<InterestMessageRequest, InterestMessageResponse> {

	protected Boolean localizationActive = null;
	protected Long[] themes;
	private Long[] subthemes;
	protected Long[] regions;
	protected Long[] municipal;
	private Long[] zones;
	
	private String pushServerVersion;
	/* devem tenir els mateixos valors que els de regMessage  */
	private String appCode; 
	private String deviceType;
	
	private String version;
	
	
	/**
	 * Cridant a aquest constructor pasant valors a null es pren el valors de userPreferenceService de cada un dels camps  
	 * @param themes
	 * @param subthemes
	 * @param regions
	 * @param municipal
	 * @param zones
	 * @param localizationActive
	 * @param pushServerVersion
	 * @param appCode
	 * @param deviceType
	 */
	public SendInterestProcessAppServiceTask(Long[] themes, Long[] subthemes, Long[] regions, Long[] municipal, Long[] zones, Boolean localizationActive,String pushServerVersion, String appCode, String deviceType) {
		// The implicit super() call has already set this from the same singleton.
		this.pushServerService = FrontController.getInstance().getPushServerService();
		this.themes = themes;
		this.subthemes = subthemes;
		this.regions = regions;
		this.municipal = municipal;
		this.zones = zones;
		this.localizationActive = localizationActive;
		
		this.pushServerVersion=pushServerVersion;
		this.appCode=appCode;
		this.deviceType=deviceType;
	}

	@Override
	public InterestMessageRequest buildMessageRequest() {
		
		
		UserPreferencesService preferences = FrontController.getInstance()
			.getUserPreferencesService();
		// The registry id is read from preferences on every build; no constructor argument
		// overrides it.
		Long registryId = preferences.getPushRegistryId();
	
		// Themes come from two preference switches. With both on, the array is
		// {getTemaDelDiaValue(), getActesRellevantsValue()} in that order. With one on, it holds
		// one element. With neither on, it is an empty array rather than null.
		if (themes == null) {
			boolean isActesRellevants = preferences.isActesRellevants();
			boolean isTemaDelDia = preferences.isTemaDelDia();
			if (isActesRellevants && isTemaDelDia) {
				themes = new Long[] {preferences.getTemaDelDiaValue(), preferences.getActesRellevantsValue()};
			} else if (isActesRellevants) {
				themes = new Long[] {preferences.getActesRellevantsValue()};
			} else if (isTemaDelDia) {
				themes = new Long[] {preferences.getTemaDelDiaValue()};
			} else {
				themes = new Long[] {};
			}
		}
		
		// These fields are written back, so a second build on the same task reuses them instead of
		// reading preferences again.
		if (subthemes == null) {
			subthemes = preferences.getSubThemes();
		}

		if (regions == null) {
			regions = preferences.getRegions();
		}
	
		if (municipal == null) {

			municipal = preferences.getMunicipal();
		}


		if (zones == null) {
			zones = preferences.getZones();
		}
		
		
    	if (pushServerVersion == null) {
			pushServerVersion = preferences.getPushServerVersion();
		}
    	if (appCode == null) {
    		appCode = preferences.getAppCode();
		}
    	if (deviceType == null) {
    		deviceType = preferences.getDeviceType();
		}
    	
    	// A Boolean argument of false is kept; only null falls back to the stored preference.
    	if (localizationActive == null) {
    		localizationActive =  preferences.isLocalizationActive();
		}
    	// version has no constructor parameter, so it is always taken from preferences on the
    	// first build.
    	if(version == null){
    		version = preferences.getVersion();
    	}
		
    	InterestMessageRequest phm = InterestMessageRequest.newInstance(registryId, themes,
				subthemes, regions, municipal, zones, localizationActive, pushServerVersion, appCode,deviceType,version);

		return phm;
	}
	
	@Override
	protected InterestMessageResponse sendRequestToServer(
			InterestMessageRequest request) throws PushServerHandshakeException {
		return pushServerService.sendInterestToServer(request);
		
	}

	@Override
	protected void handleServerResponseResult(InterestMessageResponse response) {
		// The server's updated flag, which may be null, is passed on unchanged as the synchronized
		// state.
		Boolean updated = response.getUpdated();
		FrontController.getInstance().getUserPreferencesService()
				.setPreferencesSynchronized(updated);
	}
	

	/**
	 * These show overrides call the base implementations unchanged, so the toasts match
	 * DefaultProcessAppServiceTask.
	 */
	@Override
	protected void showCriticalErrorMessage(Context act, Exception ex) {
		super.showCriticalErrorMessage(act, ex);
	}

	@Override
	protected void showErrorMessage(Context act, Exception ex) {
		super.showErrorMessage(act, ex);
	}
	
	@Override
	protected void showSuccessMessage(Context act, MessageResponse result) {
		super.showSuccessMessage(act, result);
	}

	@Override
	protected void showFailedMessage(Context act, MessageResponse result) {
		super.showFailedMessage(act, result);
	}
}
