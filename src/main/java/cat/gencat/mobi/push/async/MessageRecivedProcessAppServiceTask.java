/*
 * Tells the push server that a message has been received on the device. The message id and client
 * identifiers from the constructor become an ACK request, which is posted through the inherited
 * push server service. The reply is used only to log whether the server marked the message as
 * updated.
 */
package cat.gencat.mobi.push.async;

import android.content.Context;

import cat.gencat.mobi.push.handshake.MessageResponse;
import cat.gencat.mobi.push.handshake.exception.SendACKReceivedException;
import cat.gencat.mobi.push.handshake.impl.ACKMessageReceivedMessageRequest;
import cat.gencat.mobi.push.handshake.impl.ACKMessageReceivedMessageResponse;
import cat.gencat.mobi.push.utils.LogUtil;

public class MessageRecivedProcessAppServiceTask extends C2DMProcessAppServiceTask<ACKMessageReceivedMessageRequest, ACKMessageReceivedMessageResponse> {

	
	private long messageId;
	private String pushServerVersion; 
	private String appCode; 
	private String deviceType;
	
	public MessageRecivedProcessAppServiceTask(long messageId, String pushServerVersion, String appCode, String deviceType) {
		// super() fetches the push server service before these fields are set.
		super();
		this.messageId = messageId;
		this.pushServerVersion = pushServerVersion;
		this.appCode = appCode;
		this.deviceType = deviceType;
	}

	@Override
	protected ACKMessageReceivedMessageRequest buildMessageRequest() {
		ACKMessageReceivedMessageRequest ackRecivedRequest = new ACKMessageReceivedMessageRequest(messageId, pushServerVersion, appCode, deviceType);
		return ackRecivedRequest;
	}

	@Override
	protected ACKMessageReceivedMessageResponse sendRequestToServer(ACKMessageReceivedMessageRequest request)
			throws SendACKReceivedException {
		LogUtil.v("cat.gencat.mobi.push","sendRequestToServer");
		// Handshake failures thrown here are turned into an error response by executeInBackground
		// in the superclass.
		return pushServerService.sendACKMessageReceivedToServer(request);
	}

	@Override
	protected void handleServerResponseResult(ACKMessageReceivedMessageResponse response) {
		// The flag is a Boolean that may be null; the null check avoids unboxing it, and null is
		// logged the same as false.
		Boolean updated = response.getUpdated();
		if (updated != null && updated) {
			LogUtil.d("cat.gencat.mobi.push","MessageReceived were updated.");
		} else {
			LogUtil.d("cat.gencat.mobi.push","MessageReceived were NOT updated.");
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
