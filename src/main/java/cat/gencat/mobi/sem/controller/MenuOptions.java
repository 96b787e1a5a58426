/*
 * Lists the menu entries in display order, each with its text resource, and turns a list position
 * back into an entry.
 */
package cat.gencat.mobi.sem.controller;

import cat.gencat.mobi.sem.R;

public enum MenuOptions {
	CALL(R.string.menu_option_01), WHEN_CALL(R.string.menu_option_02), EQUIPMENTS(
			R.string.menu_option_07), TIPS(R.string.menu_option_03), HEALTH_VIDEOS(
			R.string.menu_option_04), SETTINGS(R.string.menu_option_05), LEGAL(
			R.string.menu_option_06);

	private int _textResId;

	private MenuOptions(int textResId) {
		_textResId = textResId;
	}

	public int getTextResId() {
		return _textResId;
	}

	/**
	 * Indexes the declaration order, so position 2 gives EQUIPMENTS. Reordering the constants
	 * changes this mapping, and a position outside 0 to 6 throws ArrayIndexOutOfBoundsException.
	 */
	public static MenuOptions fromPosition(int position) {
		return values()[position];
	}

}
