/*
 * Runs one request/response exchange with the push server for a subclass. executeInBackground
 * builds a request, sends it through the shared push server service and processes the reply, in
 * that order. A handshake failure becomes an error response instead of being thrown, and any other
 * runtime exception reaches the caller.
 */
package cat.gencat.mobi.push.async;

import cat.gencat.mobi.push.configuration.PushServerService;
import cat.gencat.mobi.push.controller.FrontController;
import cat.gencat.mobi.push.handshake.MessageRequest;
import cat.gencat.mobi.push.handshake.MessageResponse;
import cat.gencat.mobi.push.handshake.exception.PushServerHandshakeException;
import cat.gencat.mobi.push.handshake.impl.ErrorMessageResponse;
import cat.gencat.mobi.push.utils.LogUtil;

/**
 * abstract subclass of {@link DefaultProcessAppServiceTask} that has a reference to the
 * {@link PushServerService}
 * 
 * 
 * @param <MessageRequestType> Request need to notify the push server.
 * @param <MessageResponseType> Response from the push server.
 */
public abstract class C2DMProcessAppServiceTask<MessageRequestType extends MessageRequest,MessageResponseType extends MessageResponse> extends DefaultProcessAppServiceTask {

	
	protected PushServerService pushServerService;
	
	public C2DMProcessAppServiceTask(){
		// Taken from the FrontController singleton at construction, so subclasses can use it in
		// sendRequestToServer without fetching it themselves.
		pushServerService = FrontController.getInstance().getPushServerService();
	}
	
	public MessageResponse executeInBackground() {
		LogUtil.v("cat.gencat.mobi.push","executeInBackground");
		MessageRequestType request = buildMessageRequest();
		MessageResponseType response = null;
		try {
			response = sendRequestToServer(request);
			// Only reached when sending succeeds, so subclasses handle real server replies here.
			handleServerResponseResult(response);
		}catch (PushServerHandshakeException e) {
			// Sending failed, so the reply is replaced by an error response built from "Json
			// Error" and the exception's message.
			response = (MessageResponseType)new ErrorMessageResponse("Json Error",e.getMessage());
		} 
		return response;
	}
	
	protected abstract MessageRequestType buildMessageRequest();
	
	protected abstract MessageResponseType sendRequestToServer(MessageRequestType request) throws PushServerHandshakeException ;
	
	protected abstract void handleServerResponseResult(MessageResponseType response);

	
}
