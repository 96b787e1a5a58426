/*
 * Checked base exception for the handshake classes; it either wraps a causing exception or carries
 * an error code as its message.
 */
package cat.gencat.mobi.push.handshake.exception;

public class PushServerHandshakeException extends Exception {
	private static final long serialVersionUID = 6557522843641575299L;

	public PushServerHandshakeException(Exception e) {
		super(e);
	}

	public PushServerHandshakeException(String errorCode) {
		super(errorCode);
	}
}
