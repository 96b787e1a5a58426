/*
 * Routes an equipment lookup to one of three searches on one client built by the private
 * constructor. The three searches are a text query, a search around the request's start
 * coordinates, and a search around the map center. The map-center search is repeated once with a
 * doubled radius when the first call returns nothing. Every location search adds 1.5 to the
 * requested radius before calling the client, and instances come only from the nested Factory.
 */
package cat.gencat.mobi.sem.model.business;

import cat.gencat.mobi.sem.model.Equipment;
import cat.gencat.mobi.sem.model.ws.client.EquipmentSearchClient;
import cat.gencat.mobi.sem.model.ws.client.GARequest;
import cat.gencat.mobi.sem.model.ws.client.impl.OpenDataEquipmentSearchClient;

import java.util.List;
import java.util.Map;

public class EquipmentSearchBO {

    private EquipmentSearchClient _client;

    private EquipmentSearchBO() {
        _client = OpenDataEquipmentSearchClient.Factory.newInstance("http://opendata.example/equipaments/search?");
    }

    /**
     * Any request type other than SEARCH is treated as a location search, so MAP_CENTER and every
     * other type go to findByLocation.
     */
    public List<Equipment> execute(GARequest request, Map<Equipment.EquipmentType, Boolean> equipmentsShown) {

        if (request.getType() == GARequest.Type.SEARCH) {
            return findByQuery(request, equipmentsShown);
        } else {
            return findByLocation(request, equipmentsShown);
        }
    }

    private List<Equipment> findByLocation(GARequest request, Map<Equipment.EquipmentType, Boolean> equipmentsShown) {
        if (request.getType() == GARequest.Type.MAP_CENTER) {
            // Only map-center requests get the retry. Example: radius 2.0 searches 3.5 first, and
            // if that finds nothing the retry searches (2.0 + 1.5) * 2 = 7.0.
            return retryRequestWithWiderRadiusIfNeeded(request, _client.search(request.getCenter(), request.getRadius() + 1.5, equipmentsShown), equipmentsShown);
        } else {
            // Start-coordinate requests get no retry, so an empty or null result is returned as
            // is.
            return _client.search(request.getStartCoordinates(), request.getRadius() + 1.5, equipmentsShown);
        }
    }

    private List<Equipment> retryRequestWithWiderRadiusIfNeeded(GARequest request, List<Equipment> onRetryResult, Map<Equipment.EquipmentType, Boolean> equipmentsShown) {
        List<Equipment> result = onRetryResult;
        // Null and empty both count as no result. The second call searches the same center with
        // twice the radius, and its result is returned even if it is also empty.
        if ((onRetryResult == null || onRetryResult.size() <= 0)) {
            //try again
            result = _client.search(request.getCenter(), (request.getRadius() + 1.5) * 2, equipmentsShown);
        }
        return result;
    }

    /**
     * The query text and type filter map go straight to the client, and no radius applies.
     */
    private List<Equipment> findByQuery(GARequest request, Map<Equipment.EquipmentType, Boolean> equipmentsShown) {
        return _client.search(request.getQuery(), equipmentsShown);
    }

    public static class Factory {
        public static EquipmentSearchBO newInstance() {
            return new EquipmentSearchBO();
        }
    }
}
