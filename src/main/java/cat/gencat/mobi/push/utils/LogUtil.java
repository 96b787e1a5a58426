package cat.gencat.mobi.push.utils;

import android.util.Log;

/**
 * Wraps android.util.Log so every call is dropped while Constants.LOGS_ENABLED is false.
 */
public class LogUtil {

	public static void v(String tag, String message) {
		if (Constants.LOGS_ENABLED)
			Log.v(tag, message);
	}

	public static void d(String tag, String message) {
		if (Constants.LOGS_ENABLED)
			Log.d(tag, message);
	}

	public static void w(String tag, String message, Throwable e) {
		if (Constants.LOGS_ENABLED)
			Log.w(tag, message, e);
	}
}
