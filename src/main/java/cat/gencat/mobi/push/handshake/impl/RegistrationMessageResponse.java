/*
 * Registration response read from JSON text with a Jackson ObjectMapper; its single registry id
 * stays null when the JSON leaves it out.
 */
package cat.gencat.mobi.push.handshake.impl;

import cat.gencat.mobi.push.handshake.MessageResponse;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class RegistrationMessageResponse extends MessageResponse {

	private Long registryId;
	
	/**
	 * The public no-argument constructor lets Jackson create the object before setting registryId.
	 */
	public RegistrationMessageResponse(){}
	
	public static RegistrationMessageResponse newInstanceFromJSON (ObjectMapper mapper, String jsonRepresentation) throws JsonParseException, JsonMappingException, IOException 
	{
		return mapper.readValue(jsonRepresentation, RegistrationMessageResponse.class);
		
	}

	public Long getRegistryId() {
		return registryId;
	}

}
