/*
 * Message details read from JSON with a Jackson ObjectMapper: payload, creation date, title, code,
 * message text and theme id strings. Properties missing from the JSON stay null.
 * DetailedMessage.newInstance later copies these values, turning nulls into empty strings and
 * theme ids into MessageTheme objects.
 */
package cat.gencat.mobi.push.handshake.impl;

import cat.gencat.mobi.push.handshake.MessageResponse;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class MessageDetailsMessageResponse extends MessageResponse {
	
	public MessageDetailsMessageResponse(){}
	
	public static MessageDetailsMessageResponse newInstanceFromJSON (ObjectMapper mapper, String jsonRepresentation) throws JsonParseException, JsonMappingException, IOException 
	{
		return mapper.readValue(jsonRepresentation, MessageDetailsMessageResponse.class);
		
	}
	
	private String thePayload;
	private String creationDate;
	private String title;
	private String code;
	private String message;
	/**
	 * Theme ids arrive as strings and stay unconverted here; conversion to MessageTheme happens in
	 * DetailedMessage.
	 */
	private String[] themes;
	
	public String getThePayload() {
		return thePayload;
	}
	
	public String getCreationDate() {
		return creationDate;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String[] getThemes() {
		return themes;
	}
}
