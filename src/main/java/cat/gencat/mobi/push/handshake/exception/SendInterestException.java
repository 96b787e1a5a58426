/*
 * Checked handshake exception built only from a causing exception, which it keeps as the cause.
 */
package cat.gencat.mobi.push.handshake.exception;

public class SendInterestException extends PushServerHandshakeException {
	private static final long serialVersionUID = 6557522843641575299L;

	public SendInterestException(Exception e) {
		super(e);
	}	
}
