/*
 * Tells the push server that a message has been processed. The constructor keeps the message id
 * and client identifiers, and buildMessageRequest packs them into an ACK request.
 * sendRequestToServer posts the request through the inherited push server service, and
 * handleServerResponseResult only logs whether the server marked the message as updated.
 */
package cat.gencat.mobi.push.async;

import android.content.Context;

import cat.gencat.mobi.push.handshake.MessageResponse;
import cat.gencat.mobi.push.handshake.exception.SendACKProcessedException;
import cat.gencat.mobi.push.handshake.impl.ACKMessageProcessedMessageRequest;
import cat.gencat.mobi.push.handshake.impl.ACKMessageProcessedMessageResponse;
import cat.gencat.mobi.push.utils.LogUtil;

public class MessageProcessedProcessAppServiceTask extends C2DMProcessAppServiceTask<ACKMessageProcessedMessageRequest, ACKMessageProcessedMessageResponse> {

	
	private long messageId;
	private String pushServerVersion; 
	private String appCode; 
	private String deviceType;
	
	public MessageProcessedProcessAppServiceTask(long messageId, String pushServerVersion, String appCode, String deviceType) {
		// super() fetches the push server service before these fields are set.
		super();
		this.messageId = messageId;
		this.pushServerVersion = pushServerVersion;
		this.appCode = appCode;
		this.deviceType = deviceType;
	}

	@Override
	protected ACKMessageProcessedMessageRequest buildMessageRequest() {
		ACKMessageProcessedMessageRequest ackProcessedRequest = new ACKMessageProcessedMessageRequest(messageId, pushServerVersion, appCode, deviceType);
		return ackProcessedRequest;
	}

	@Override
	protected ACKMessageProcessedMessageResponse sendRequestToServer(ACKMessageProcessedMessageRequest request)
			throws SendACKProcessedException {
		
		return pushServerService.sendACKMessageProcessedToServer(request);
	}

	@Override
	protected void handleServerResponseResult(ACKMessageProcessedMessageResponse response) {
		// The flag is a Boolean that may be null; the null check avoids unboxing it, and null is
		// logged the same as false.
		Boolean updated = response.getUpdated();
		if (updated != null && updated) {
			LogUtil.d("cat.gencat.mobi.push","MessageProcessed were updated.");
		} else {
			LogUtil.d("cat.gencat.mobi.push","MessageProcessed were NOT updated.");
		}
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
