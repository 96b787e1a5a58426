/*
 * Plain bean of five string fields describing a link attached to a tip translation, which reaches
 * it through its own getter and setter.
 */
package cat.gencat.mobi.sem.model;

public class TipTranslationUrl {
	private String _novaFinestra;
	private String _name;
	private String _descripcio;
	private String _link2;
	private String _textalt;
	
	/**
	 * The accessors keep each field's name, leading underscore included; nothing is validated, and
	 * every field starts null.
	 */
	public String get_novaFinestra() {
		return _novaFinestra;
	}
	public void set_novaFinestra(String _novaFinestra) {
		this._novaFinestra = _novaFinestra;
	}
	public String get_name() {
		return _name;
	}
	public void set_name(String _name) {
		this._name = _name;
	}
	public String get_descripcio() {
		return _descripcio;
	}
	public void set_descripcio(String _descripcio) {
		this._descripcio = _descripcio;
	}
	public String get_link2() {
		return _link2;
	}
	public void set_link2(String _link2) {
		this._link2 = _link2;
	}
	public String get_textalt() {
		return _textalt;
	}
	public void set_textalt(String _textalt) {
		this._textalt = _textalt;
	}
	
	
	
}
