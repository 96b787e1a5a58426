package cat.gencat.mobi.sem.model;

import cat.gencat.mobi.sem.R;

/**
 * Enumerator with available gender options in the app.
 *
 */
public enum Gender {
	
	/**
	 * NONE is the placeholder choice declared first. Its SITREM code is empty, and isEmpty treats
	 * it the same as null.
	 */
	NONE(R.string.select, ""),
	MAN(R.string.vc_user_genere_home, "Home"), 
	WOMAN(R.string.vc_user_genere_dona, "Dona");

	private int _textResId;
	private String _sitremCode;
	
	/**
	 * Enumerator constructor
	 * @param textResId Android string resource ID to display in the UI
	 * @param sitremCode Code to send to SITREM as a gender code
	 */
	Gender(final int textResId, final String sitremCode) {
		_textResId = textResId;
		_sitremCode = sitremCode;
	}

	/**
	 * Get the string resource ID (to be used in the UI) corresponding
	 * to this gender
	 * @return Android string resource 
	 */
	public int getTextResId() {
		return _textResId;
	}
	
	/**
	 * Check if a particular gender corresponds to NONE (empty option)
	 * @param gender
	 * @return true if given gender is empty option
	 */
	public static boolean isEmpty(final Gender gender) {
		// Accepts null, so callers need no separate null check before testing for the empty
		// choice.
		return gender == null || gender == Gender.NONE;
	}
	
	/**
	 * Get the SITREM code for the given gender
	 * @return String with SITREM code
	 */
	public String getSitremCode() {
		return _sitremCode;
	}
}
