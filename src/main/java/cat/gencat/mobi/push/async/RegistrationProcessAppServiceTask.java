/*
 * Registers the device with the push server and stores the identifiers the server sends back. The
 * request is built from the GCM registration id, language and client identifiers passed to the
 * constructor. When the reply carries a push registry id, that id is saved in user preferences
 * together with the GCM id. If the saved push registry id changed, a second task sends the user's
 * interests, using the Context kept here.
 */
package cat.gencat.mobi.push.async;

import android.content.Context;

import cat.gencat.mobi.push.configuration.UserPreferencesService;
import cat.gencat.mobi.push.controller.FrontController;
import cat.gencat.mobi.push.handshake.MessageResponse;
import cat.gencat.mobi.push.handshake.exception.PushServerHandshakeException;
import cat.gencat.mobi.push.handshake.impl.RegistrationMessageRequest;
import cat.gencat.mobi.push.handshake.impl.RegistrationMessageResponse;
import cat.gencat.mobi.push.utils.LogUtil;

public class RegistrationProcessAppServiceTask extends C2DMProcessAppServiceTask<RegistrationMessageRequest, RegistrationMessageResponse> {
	
	private Context context;
	private String registrationId;
	//TODO get with MultiLang Token
	private String language;
	/*
	 * devem tenir els mateixos valors que els de regMessage  
	 */
	private String pushServerVersion; 
	private String appCode; 
	private String deviceType;
	
	public RegistrationProcessAppServiceTask(String registrationId, String language, Context context, String pushServerVersion, String appCode, String deviceType) {
		super();
		// This is the same service the superclass constructor already fetched, reassigned from the
		// same singleton.
		this.pushServerService = FrontController.getInstance().getPushServerService();
		this.context = context;
		this.registrationId = registrationId;
		this.language = language;
		this.pushServerVersion = pushServerVersion;
		this.appCode = appCode;
		this.deviceType = deviceType;
	}
	
	@Override
	protected RegistrationMessageRequest buildMessageRequest() {
		RegistrationMessageRequest registration = new RegistrationMessageRequest(registrationId, language, pushServerVersion, appCode, deviceType);
		return registration;
	}

	@Override
	protected RegistrationMessageResponse sendRequestToServer(
			RegistrationMessageRequest request)
			throws PushServerHandshakeException {
		LogUtil.v("cat.gencat.mobi.push","RegistrationProcessAppServiceTask. sendRequestToServer");
		return pushServerService.sendRegistrationToServer(request);
	}
	
	@Override
	protected void handleServerResponseResult(RegistrationMessageResponse response) {
		Long pushRegistryId = response.getRegistryId();
		// With no registry id in the reply, nothing is stored: neither the push id nor the GCM id.
		if(pushRegistryId != null) {
			// The push id is stored before the GCM id, and savePushRegistryId may already have
			// started the interest task by the time the GCM id is saved.
			savePushRegistryId(pushRegistryId);
			saveGCMRegistryId();
		}
	}

	private void saveGCMRegistryId() {
		UserPreferencesService userPreferencesService = FrontController.getInstance().getUserPreferencesService();
		userPreferencesService.setGCMRegistryId(registrationId);
		
	}

	/**
	 * Es salva el pushRegistryId amb l'UserPreferencesService.
	 * Si el pushRegistryId desat abans era diferent, s'envien els interessos.
	 * @param pushRegistryId
	 */
	private void savePushRegistryId(Long pushRegistryId) {
		LogUtil.v("cat.gencat.mobi.push",String.format("Saving push registryId: %s", pushRegistryId));
		UserPreferencesService userPreferencesService = FrontController.getInstance()
				.getUserPreferencesService();
		// Read before overwriting, so the comparison below sees the old value. The comparison
		// unboxes the new Long and compares numbers: stored 7 and new 7 sends nothing, while
		// stored 7 and new 9 sends interests.
		long currentRegistryId = userPreferencesService.getPushRegistryId();
		// Stored before sendInterests runs, so the interest request, which reads the registry id
		// from preferences, uses the new id.
		userPreferencesService.setPushRegistryId(pushRegistryId);
		if(currentRegistryId != pushRegistryId){
			LogUtil.v("cat.gencat.mobi.push","Starting manage service post registration");
			LogUtil.v("cat.gencat.mobi.push","Sending interests post registration");
			sendInterests();
		}
		LogUtil.v("cat.gencat.mobi.push","Saved push registryId. " + pushRegistryId);
	}
	
	protected void sendInterests(){
		// All-null arguments make the interest task take every value from user preferences.
		SendInterestProcessAppServiceTask task =new DefaultSendInterestProcessAppServiceTask();
		DefaultAppServiceTask appServiceTask = new DefaultAppServiceTask(context, task);
		// No progress message is set on the wrapper, so no dialog is shown. execute returns at
		// once, and registration does not wait for the interest reply.
		appServiceTask.execute();
	}
	
	@Override
	protected void showCriticalErrorMessage(Context activity, Exception ex) {
		super.showCriticalErrorMessage(activity, ex);
	}

	@Override
	protected void showErrorMessage(Context activity, Exception ex) {
		super.showErrorMessage(activity, ex);
	}
	
	@Override
	protected void showSuccessMessage(Context activity, MessageResponse result) {
		super.showSuccessMessage(activity, result);
	}

	@Override
	protected void showFailedMessage(Context activity, MessageResponse result) {
		super.showFailedMessage(activity, result);
	}
}
