/*
 * Holds one first-aid video entry: an int thumbnail, a storage location, a description and a
 * tracker string. The constructor sets all four, and with no setters they stay fixed afterwards.
 */
package cat.gencat.mobi.sem.model;

public class FirstAidVideo {

	private int _thumbnail;
	private String _sdLocation;
	private String _description;
	private String _gaiTracker;
	
	public FirstAidVideo(final int thumbnail,
			             final String sdLocation,
			             final String description,
			             final String gaiTracker) {
		_thumbnail = thumbnail;
		_sdLocation = sdLocation;
		_description = description;
		_gaiTracker = gaiTracker;
	}

	public String getDescription() {
		return _description;
	}

	public int getThumbnail() {
		return _thumbnail;
	}

	public String getSdLocation() {
		return _sdLocation;
	}

	public String getGaiTracker() {
		return _gaiTracker;
	}	
}
