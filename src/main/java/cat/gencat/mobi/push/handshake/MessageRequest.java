/*
 * Base for requests sent to the push server. The constructor fills the version, application code
 * and device type that it inherits from AuthInfoMessage. toJSONRepresentation serializes the whole
 * object with a mapper the caller supplies.
 */
package cat.gencat.mobi.push.handshake;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Standard message to be sent to the PushServer
 */
public abstract class MessageRequest extends AuthInfoMessage {

	public MessageRequest(String pushServerVersion, String appCode,
			String deviceType) {
		this.setVersion(pushServerVersion);
		this.setApplicationCode(appCode);
		this.setDeviceType(deviceType);
	}

	public String toJSONRepresentation(ObjectMapper objectMapper)
			throws JsonGenerationException, JsonMappingException, IOException {
		// Jackson serializes the runtime object, so subclass properties are written along with the
		// inherited ones.
		return objectMapper.writeValueAsString(this);
	}
}
