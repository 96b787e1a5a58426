/*
 * Waits on a background thread until a SupportMapFragment yields its GoogleMap, then delivers the
 * map to a listener on the UI thread. doInBackground polls getMap() every 100 ms until it returns
 * a non-null map.
 */
package cat.gencat.mobi.sem.controller.async;

import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

public class InitializeGoogleMapAsyncTask extends AsyncTask<Void, Void, GoogleMap> {

    public interface OnGoogleMapInitializedListener {
        void onGoogleMapMapInitialized(GoogleMap map);
    }
    
    private SupportMapFragment _mapFragment;
    private OnGoogleMapInitializedListener _listener;
    
    public InitializeGoogleMapAsyncTask(SupportMapFragment mapFragment, OnGoogleMapInitializedListener listener) {
        _mapFragment = mapFragment;
        _listener = listener;
    }

    @Override
    protected GoogleMap doInBackground(Void... params) {
        GoogleMap map;
        // If the thread is interrupted while sleeping, polling stops and null is returned, which
        // onPostExecute hands to the listener as is.
        do {
            map = _mapFragment.getMap();
            if (map == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return map;
                }
            }
        } while (map == null);
        return map;
    }

    @Override
    protected void onPostExecute(GoogleMap map) {
        if (_listener != null) {
            _listener.onGoogleMapMapInitialized(map);
        }
    }
}
