/*
 * Stand-in for the Piwik (Matomo) Android tracker SDK's event: the query parameters of one hit.
 */
package pro.piwik.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackMe {

    private final Map<String, String> values = new LinkedHashMap<>();

    public TrackMe() {
    }

    public TrackMe(TrackMe other) {
        values.putAll(other.values);
    }

    public TrackMe set(QueryParams param, String value) {
        return set(param.toString(), value);
    }

    public TrackMe set(String key, String value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
