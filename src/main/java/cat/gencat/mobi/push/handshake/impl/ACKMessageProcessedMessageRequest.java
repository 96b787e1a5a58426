/*
 * Request carrying one message id, plus the push server version, app code and device type that the
 * parent request stores.
 */
package cat.gencat.mobi.push.handshake.impl;

import cat.gencat.mobi.push.handshake.MessageRequest;

public class ACKMessageProcessedMessageRequest extends MessageRequest {

	private Long messageId;

	public ACKMessageProcessedMessageRequest(Long messageId,
			String pushServerVersion, String appCode, String deviceType) {
		super(pushServerVersion, appCode, deviceType);
		this.messageId = messageId;
	}

	public Long getMessageId() {
		return messageId;
	}
}
