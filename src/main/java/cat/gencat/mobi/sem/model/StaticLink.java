package cat.gencat.mobi.sem.model;

/**
 * A row of the static info lists: title, icon resource and the URL it opens.
 */
public class StaticLink {
	private int _id;
	private String _title;
	private int _resourceImage;
	private String _url;

	public void setId(int id) {
		_id = id;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String title) {
		_title = title;
	}

	public int getResourceImage() {
		return _resourceImage;
	}

	public void setResourceImage(int resourceImage) {
		_resourceImage = resourceImage;
	}

	public String getUrl() {
		return _url;
	}

	public void setUrl(String url) {
		_url = url;
	}
}
