/*
 * Request for one message's details in a given locale, alongside the server version, app code and
 * device type held by the parent request.
 */
package cat.gencat.mobi.push.handshake.impl;

import cat.gencat.mobi.push.handshake.MessageRequest;

public class MessageDetailsMessageRequest extends MessageRequest {

	private Long messageId;
	private String locale;

	public MessageDetailsMessageRequest(Long messageId, String locale,
			String pushServerVersion, String appCode, String deviceType) {
		super(pushServerVersion, appCode, deviceType);
		this.messageId = messageId;
		this.locale = locale;
	}

	public Long getMessageId() {
		return messageId;
	}

	public String getLocale() {
		return locale;
	}
}
