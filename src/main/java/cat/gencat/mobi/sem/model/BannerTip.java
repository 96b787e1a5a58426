package cat.gencat.mobi.sem.model;

/**
 * A related link of a tip: its text and its URL.
 */
public class BannerTip {
	private String _name;
	private String _url;

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getUrl() {
		return _url;
	}

	public void setUrl(String url) {
		_url = url;
	}
}
