/*
 * Callback contract for fragments that receive location updates.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.location.Location;

public interface LocationAwareFragment {
    void onLocationReceived(Location location);
}
