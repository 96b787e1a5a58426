/*
 * Response read from JSON text with a Jackson ObjectMapper; it declares no fields of its own, so
 * everything it exposes comes from the updatable-response parent.
 */
package cat.gencat.mobi.push.handshake.impl;

import cat.gencat.mobi.push.handshake.UpdatableMessageResponse;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class ACKMessageProcessedMessageResponse extends UpdatableMessageResponse {
	
	/**
	 * The public no-argument constructor lets Jackson create the object before filling its
	 * properties.
	 */
	public ACKMessageProcessedMessageResponse(){}
	
	public static ACKMessageProcessedMessageResponse newInstanceFromJSON (ObjectMapper mapper, String jsonRepresentation) throws JsonParseException, JsonMappingException, IOException 
	{
		return mapper.readValue(jsonRepresentation, ACKMessageProcessedMessageResponse.class);
		
	}

}
