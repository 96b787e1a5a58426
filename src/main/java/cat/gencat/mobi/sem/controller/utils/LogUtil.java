/*
 * Thin wrappers over android.util.Log that forward the tag, message and optional throwable at the
 * matching level only while Constants.LOGS_ENABLED is true. Call sites can therefore log
 * unconditionally, and the one flag silences every level at once.
 */
package cat.gencat.mobi.sem.controller.utils;

import android.util.Log;

public class LogUtil {

	public static void d(String tag, String message) {
		if (Constants.LOGS_ENABLED)
			Log.d(tag, message);
	}

	public static void i(String tag, String message) {
		if (Constants.LOGS_ENABLED)
			Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		if (Constants.LOGS_ENABLED)
			Log.e(tag, message);
	}

	public static void e(String tag, String message, Throwable e) {
		if (Constants.LOGS_ENABLED)
			Log.e(tag, message, e);
	}

	public static void v(String tag, String message) {
		if (Constants.LOGS_ENABLED)
			Log.v(tag, message);
	}

	public static void w(String tag, String message) {
		if (Constants.LOGS_ENABLED)
			Log.w(tag, message);
	}

	public static void w(String tag, String message, Throwable e) {
		if (Constants.LOGS_ENABLED)
			Log.w(tag, message, e);
	}
}
