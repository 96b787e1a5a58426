package cat.gencat.mobi.sem.model.exception;

/**
 * Invalid user data, such as a phone number that does not parse. Unchecked.
 */
public class ValidationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
