package cat.gencat.mobi.sem.model.ws.client;

import com.google.android.gms.maps.model.LatLng;

/**
 * Simple representation of the type of server query that has to be done
 */
public class GARequest {

    /**
     * Determines the request type
     */
    public enum Type {
        MAP, MAP_CENTER, SEARCH
    }

    private LatLng _start;
    private String _query;
    private int _radius;
    private Type _type;
    private LatLng _center;

    /**
     * Map request constructor
     */
    public GARequest(LatLng centerCoordinates, int radius) {
        _type = Type.MAP;
        _start = centerCoordinates;
        _radius = radius;
    }

    /**
     * Map center request constructor
     */
    public GARequest(LatLng centerCoordinates) {
        _type = Type.MAP_CENTER;
        _center = centerCoordinates;
    }

    /**
     * Search request constructor
     */
    public GARequest(String query) {
        _type = Type.SEARCH;
        _query = query;
    }

    public LatLng getStartCoordinates() {
        return _start;
    }

    public String getQuery() {
        return _query;
    }

    public Type getType() {
        return _type;
    }

    public LatLng getCenter() {
        return _center;
    }

    public int getRadius() {
        return _radius;
    }
}
