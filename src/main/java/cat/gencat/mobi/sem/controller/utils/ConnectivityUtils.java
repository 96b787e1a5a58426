/*
 * Reads the active network from the system ConnectivityManager, and having no active network
 * counts as offline.
 */
package cat.gencat.mobi.sem.controller.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtils {

    /**
     * True when the device has an active, connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is present but not yet connected gives false.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
