/*
 * Runtime exception carrying an integer code that, when given, also becomes the exception message
 * as text.
 */
package cat.gencat.mobi.push.exception;

public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 919339118803016238L;
	/**
	 * Stays -666 when a constructor without a code is used.
	 */
	protected int messageCode = -666;

	public ServiceException() {
	}

	public ServiceException(int messageCode) {
		super("" + messageCode);
		this.messageCode = messageCode;
	}

	public ServiceException(int messageCode, Throwable thrw) {
		super("" + messageCode, thrw);
		this.messageCode = messageCode;
	}

	public ServiceException(Throwable thrw) {
		super(thrw);
	}

	public int getMessageCode() {
		return messageCode;
	}

}
