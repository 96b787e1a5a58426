/*
 * Declares the two equipment searches: one by free-text query and one by a radius around a point,
 * each filtered by a map from equipment type to an enabled flag.
 */
package cat.gencat.mobi.sem.model.ws.client;

import cat.gencat.mobi.sem.model.Equipment;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Map;

public interface EquipmentSearchClient {

    List<Equipment> search(final String query, final Map<Equipment.EquipmentType, Boolean> equipmentTypeBooleanMap);

    List<Equipment> search(final LatLng start, final double radius, final Map<Equipment.EquipmentType, Boolean> equipmentTypeBooleanMap);

}
