/*
 * Handshake exception whose message is the error code string passed straight to the parent
 * constructor.
 */
package cat.gencat.mobi.push.handshake.exception;

public class PushServerErrorCodeException extends PushServerHandshakeException {
	private static final long serialVersionUID = -935844321385477206L;

	public PushServerErrorCodeException(String errorCode) {
		super(errorCode);
	}
}
