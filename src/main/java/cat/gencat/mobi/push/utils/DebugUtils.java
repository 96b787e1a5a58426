/*
 * Shows a debug message as a long toast, but only when the toast-debugging flag in Constants is
 * true.
 */
package cat.gencat.mobi.push.utils;

import android.content.Context;
import android.widget.Toast;

public class DebugUtils {

	public static void showToast(Context context, String message) {
		if (Constants.TOAST_DEBUGGING) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}
}
