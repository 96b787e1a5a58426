/*
 * Unchecked error type, extending Error rather than Exception, built from a message, a cause, or
 * both.
 */
package cat.gencat.mobi.sem.model.exception;

public class SITREMRequestException extends Error {

    private static final long serialVersionUID = 1L;

    public SITREMRequestException(Exception cause) {
    	super(cause);
    }

    public SITREMRequestException(String message) {
		super(message);
	}

	public SITREMRequestException(String message, Exception cause) {
    	super(message, cause);
    }
    
}
