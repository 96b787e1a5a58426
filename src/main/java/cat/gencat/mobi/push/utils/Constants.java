/*
 * Holds a shared tag and two compile-time debug flags for the push utilities, with both flags
 * switched off.
 */
package cat.gencat.mobi.push.utils;

public class Constants {

	public static final String APP_TAG = "cat.gencat.mobi.push";

	public static final boolean LOGS_ENABLED = false;

	public static final boolean TOAST_DEBUGGING = false;

	public Constants() {
	}
}
