/*
 * Mutable bean for one language version of a tip, with name, pre-title, intro and body text and an
 * optional link record, each set and read on its own.
 */
package cat.gencat.mobi.sem.model;

public class TipTranslation {
	private String _name;
	private String _preTitle;
	private String _intro;
	private String _body;
	/**
	 * Tip.findTranslation compares this with == and returns the first match; left unset (null), it
	 * matches only a null lookup language.
	 */
	private ApplicationLanguage _language;
	
	/**
	 * Stays null until setTipTranslationUrl is called, since the empty constructor sets nothing.
	 */
	private TipTranslationUrl tipTranslationUrl;
	
	
	public TipTranslation() {
	}
	
	public void setLanguage(final ApplicationLanguage language) {
		_language = language;
	}

	public ApplicationLanguage getLanguage() {
		return _language;
	}
	
	public void setName(final String name) {
		_name = name;
	}
	
	public String getName() {
		return _name;
	}
	
	public void setPreTitle(final String preTitle) {
		_preTitle = preTitle;
	}
	
	public String getPreTitle() {
		return _preTitle;
	}
	
	public void setIntro(final String intro) {
		_intro = intro;
	}
	
	public String getIntro() {
		return _intro;
	}
	
	public void setBody(final String body) {
		_body = body;
	}
	
	public String getBody() {
		return _body;
	}

	public TipTranslationUrl getTipTranslationUrl() {
		return tipTranslationUrl;
	}

	public void setTipTranslationUrl(TipTranslationUrl tipTranslationUrl) {
		this.tipTranslationUrl = tipTranslationUrl;
	}
}
