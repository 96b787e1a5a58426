/*
 * Base for responses read from the push server, carrying an optional error code.
 * throwExceptionIfErrorCode turns a present code into a PushServerErrorCodeException, and toString
 * renders the response as JSON for logging.
 */
package cat.gencat.mobi.push.handshake;

import cat.gencat.mobi.push.handshake.exception.PushServerErrorCodeException;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Standard message to be received from the PushServer
 */
public abstract class MessageResponse {

	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String toString() {
		// Any serialization failure is swallowed, and a fallback text naming the class is returned
		// instead of an exception.
		ObjectMapper objectMapper = new ObjectMapper();

		try {
			return objectMapper.writeValueAsString(this);
		} catch (JsonGenerationException e) {
		} catch (JsonMappingException e) {
		} catch (IOException e) {
		}

		return "Error building JSON for " + this.getClass().getSimpleName();
	}

	/**
	 * Convenience method to throw exception when error code is defined
	 */
	public static void throwExceptionIfErrorCode(MessageResponse messageResponse)
			throws PushServerErrorCodeException {
		String errorCode = messageResponse.getErrorCode();
		// Any non-null code counts as an error, even an empty string, and the code is included in
		// the exception message.
		if (errorCode != null) {
			throw new PushServerErrorCodeException("Server returned error: "
					+ errorCode);
		}
	}
}
