/*
 * Maps a location accuracy in metres to one of four quality levels, each with a drawable and a
 * text resource for display. getQualityForAccuracy picks the level by comparing the accuracy with
 * the metre thresholds stored in the constants.
 */
package cat.gencat.mobi.sem;

public enum Quality {
	NONE(R.drawable.semafor_0, R.string.vc_trucar_viewGPS_qualitat_0, 9999),
	LOW(R.drawable.semafor_1, R.string.vc_trucar_viewGPS_qualitat_1, 150),
	MEDIUM(R.drawable.semafor_2, R.string.vc_trucar_viewGPS_qualitat_2, 50),
	GOOD(R.drawable.semafor_3, R.string.vc_trucar_viewGPS_qualitat_3, 0);

	private int _drawableId;
	private int _textResId;
	private int _meters;

	private Quality(int drawableId, int textResId, int meters) {
		_drawableId = drawableId;
		_textResId = textResId;
		_meters = meters;
	}

	/**
	 * Each level covers the range from its own metres up to, but not including, the next coarser
	 * level's metres. So 30 gives GOOD, 80 gives MEDIUM and 200 gives LOW, while 9999 or more,
	 * negative values and NaN fail every range and give NONE.
	 */
	public static Quality getQualityForAccuracy(float accuracy) {
		return (accuracy >= GOOD.getMeters()
				&& accuracy < MEDIUM.getMeters()) ? GOOD
				: (accuracy >= MEDIUM.getMeters() && accuracy < LOW.getMeters()) ? MEDIUM
						: (accuracy >= LOW.getMeters() && accuracy < NONE
								.getMeters()) ? LOW : NONE;
	}

	public int getDrawableId() {
		return _drawableId;
	}

	public int getTextResId() {
		return _textResId;
	}

	public int getMeters() {
		return _meters;
	}
}
