/*
 * Stand-in for Google Play services' maps SupportMapFragment: an androidx Fragment (also inflated
 * from a <fragment android:name="..."> tag) whose view is a MapView; getMapAsync hands its map to
 * the callback on the main thread once the view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private volatile MapView mapView;
    /** Callbacks asked for before the view was created. */
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        for (OnMapReadyCallback callback : pendingCallbacks) {
            mapView.getMapAsync(callback);
        }
        pendingCallbacks.clear();
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) {
            mapView.getMapAsync(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    /** The older synchronous call: the map, or null while the view does not exist yet. */
    public GoogleMap getMap() {
        MapView view = mapView;
        return view != null ? view.map : null;
    }
}
