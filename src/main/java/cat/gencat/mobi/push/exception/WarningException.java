/*
 * Service exception that always carries an explicit message code.
 */
package cat.gencat.mobi.push.exception;

public class WarningException extends ServiceException {

	private static final long serialVersionUID = -1499886143826530922L;

	public WarningException(int messageCode) {
		super(messageCode);
	}

}
