/*
 * Registration request holding the id passed as osId, exposed as registrationId, and a locale,
 * plus the version, app code and device type kept by the parent.
 */
package cat.gencat.mobi.push.handshake.impl;

import cat.gencat.mobi.push.handshake.MessageRequest;

public class RegistrationMessageRequest extends MessageRequest{

	private String registrationId;
	private String locale;

	public RegistrationMessageRequest(String osId, String locale, String pushServerVersion , String appCode, String deviceType){
		super(pushServerVersion, appCode, deviceType);
		registrationId = osId;
		this.locale = locale;
	}
	
	public String getRegistrationId() {
		return registrationId;
	}
	
	public String getLocale(){
		return locale;
	}
	
}
