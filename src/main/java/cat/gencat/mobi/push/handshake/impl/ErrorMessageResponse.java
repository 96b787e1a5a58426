/*
 * Response built in code from an error code, stored through the parent's setter, and a readable
 * message.
 */
package cat.gencat.mobi.push.handshake.impl;

import cat.gencat.mobi.push.handshake.MessageResponse;

public class ErrorMessageResponse extends MessageResponse {
	private String message;

	public ErrorMessageResponse(String errorCode, String message) {
		this.message = message;
		setErrorCode(errorCode);
	}

	public String getMessage() {
		return message;
	}
}
