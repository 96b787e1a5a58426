package cat.gencat.mobi.sem.model;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tip with its translations and banners
 *
 */
public class Tip {
	private String _tipId;
	private String _author;
	private String _dataPub;
	private String _type;
	/**
	 * Starts empty, whereas bannerTips stays null until setBannerTips is called.
	 */
	private List<TipTranslation> _translations = new ArrayList<TipTranslation>();
	private String _imageUrl;
	
	private List<BannerTip> bannerTips;
	

	public Tip() {
	}

	public void setTipId(final String tipId) {
		_tipId = tipId;
	}

	public String getTipId() {
		return _tipId;
	}
	
	public void setAuthor(final String author) {
		_author = author;
	}

	public String getAuthor() {
		return _author;
	}
	
	public void setDataPub(final String dataPub) {
		_dataPub = dataPub;
	}

	public String getDataPub() {
		return _dataPub;
	}
	
	public void setType(final String type) {
		_type = type;
	}

	public String getType() {
		return _type;
	}
	
	/**
	 * Stored after Uri.encode with '/' kept, so getImageUrl may differ from the argument: "a
	 * b/c.png" becomes "a%20b/c.png". An already encoded URL is encoded again, turning "%20" into
	 * "%2520".
	 */
	public void setImageUrl(final String imageUrl) {
		_imageUrl = Tip.fixImageUrl(imageUrl);
	}

	public String getImageUrl() {
		return _imageUrl;
	}
	
	public boolean isEmptyImageUrl() {
		return TextUtils.isEmpty(_imageUrl);
	}
	
	public void addTranslation(final TipTranslation translation) {
		_translations.add(translation);
	}
	
	/**
	 * Returns the first translation added for the language, compared with ==, or null when none
	 * matches. addTranslation does not reject duplicates.
	 */
	public TipTranslation findTranslation(final ApplicationLanguage language) {
		for (TipTranslation translation : _translations) {
			if (translation.getLanguage() == language) {
				return translation;
			}
		}
		
		return null;
	}
	
	/**
	 * Converts an image URL into one compatible with URI class 
	 * @param imageUrl original URL that may contain characters not supported by URI class
	 * @return URL that can be accepted by URI class
	 */
	private static String fixImageUrl(final String imageUrl) {
		return Uri.encode(imageUrl, "/");
	}

	public List<BannerTip> getBannerTips() {
		return bannerTips;
	}

	public void setBannerTips(List<BannerTip> bannerTips) {
		this.bannerTips = bannerTips;
	}
	
	
	
}
