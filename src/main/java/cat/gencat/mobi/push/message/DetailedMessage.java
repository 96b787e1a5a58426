/*
 * Local message model that can only be built through newInstance, from a global id and a
 * MessageDetailsMessageResponse. Each string field is copied with null replaced by an empty
 * string, and the theme id strings become a set of MessageTheme values. As a result, the string
 * getters and getThemes never return null. isSavable returns true for every instance.
 */
package cat.gencat.mobi.push.message;

import cat.gencat.mobi.push.handshake.impl.MessageDetailsMessageResponse;

import java.util.HashSet;
import java.util.Set;

public class DetailedMessage {
	private Long globalId;
	private String payload;
	private String creationDate;
	private String title;
	private String code;
	private Set<MessageTheme> themes;
	private String message;
	
	private DetailedMessage(Long gId){
		globalId = gId;
	}

	public Long getId() {
		return globalId;
	}

	public String getPayload() {
		return payload;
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

	public Set<MessageTheme> getThemes() {
		return themes;
	}

	/**
	 * A null response throws NullPointerException at the first getter call; a null gId is stored
	 * as is.
	 */
	public static DetailedMessage newInstance(Long gId, MessageDetailsMessageResponse messageDetailsMessageResponse) {
		DetailedMessage message = new DetailedMessage(gId);
		
		message.code = stringFromResponse(messageDetailsMessageResponse.getCode());
		message.creationDate = stringFromResponse(messageDetailsMessageResponse.getCreationDate());
		message.message = stringFromResponse(messageDetailsMessageResponse.getMessage());
		message.payload = stringFromResponse(messageDetailsMessageResponse.getThePayload());
		// Duplicate ids collapse into one entry because MessageTheme equality compares ids, so
		// {"5","5","7"} yields two themes.
		message.themes = themesFromId(messageDetailsMessageResponse.getThemes());
		message.title = stringFromResponse(messageDetailsMessageResponse.getTitle());
		
		
		return message;
				
	}
	
	private static Set<MessageTheme> themesFromId(String[] themeIds) {
		Set<MessageTheme> themes = new HashSet<MessageTheme>();
		
		// A null array gives an empty set rather than null.
		if (themeIds != null){
			for (String id : themeIds) {
				themes.add(new MessageTheme(id));
			}
		}
		
		return themes;
	}

	private static String stringFromResponse(String value) {
		return value == null ? "" : value;
	}
	
	public boolean isSavable(){
		return true;
	}
}
