/*
 * Theme identified by an id string, whose equals and hashCode both rely only on that id, so a
 * HashSet keeps one entry per distinct id.
 */
package cat.gencat.mobi.push.message;

public class MessageTheme {

	private String id;

	public MessageTheme(String idTheme) {
		this.id = idTheme;
	}
	
	public String getId(){
		return id;
	}
	
	@Override
	public boolean equals(Object other){
		if (other instanceof MessageTheme){
			MessageTheme otherTheme = (MessageTheme) other;
			return this.id.equals(otherTheme.id);
		}else{
			return false;
		}
	}
	
	@Override
	public int hashCode(){
		return this.id.hashCode();
	}
}
