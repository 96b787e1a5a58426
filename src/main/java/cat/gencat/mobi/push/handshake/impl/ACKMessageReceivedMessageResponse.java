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

public class ACKMessageReceivedMessageResponse extends UpdatableMessageResponse {
	
	/**
	 * The public no-argument constructor lets Jackson create the object before filling its
	 * properties.
	 */
	public ACKMessageReceivedMessageResponse(){}
	
	/**
	 * Parse and mapping errors from readValue reach the caller unchanged.
	 */
	public static ACKMessageReceivedMessageResponse newInstanceFromJSON (ObjectMapper mapper, String jsonRepresentation) throws JsonParseException, JsonMappingException, IOException 
	{
		ACKMessageReceivedMessageResponse readValue = mapper.readValue(jsonRepresentation, ACKMessageReceivedMessageResponse.class);
		return readValue;
		
	}

}
