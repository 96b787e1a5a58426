/*
 * Implements both equipment searches against an open-data endpoint whose base URL is given to the
 * factory. Each public search first stores the type-filter map in a field. It then builds query
 * parameters from that map: the Salut theme, a subtheme, optional subtheme2 filters and a row
 * limit. The GET goes through the base client, and OpenDataEquipmentSearchResponseParser parses
 * the body. When the FARMACIA entry is true, every result is retyped as a pharmacy. Because the
 * parameter builders read the stored map, the two calls of one instance share it.
 */
package cat.gencat.mobi.sem.model.ws.client.impl;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.Equipment;
import cat.gencat.mobi.sem.model.parser.OpenDataEquipmentSearchResponseParser;
import cat.gencat.mobi.sem.model.ws.client.BaseHttpClient;
import cat.gencat.mobi.sem.model.ws.client.BaseHttpParams;
import cat.gencat.mobi.sem.model.ws.client.EquipmentSearchClient;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * OpenDataEquipmentSearchClient to search trought the open data.
 */
public class OpenDataEquipmentSearchClient extends BaseHttpClient implements EquipmentSearchClient {

    private static final String TAG = "OpenDataEquipmentSearchClient";
    /**
     * Set at the start of each public search; buildBaseParams and addParamsByFilterMap read it, so
     * it has to be assigned before buildParams runs.
     */
    private Map<Equipment.EquipmentType, Boolean> equipmentTypeBooleanMap;

    /**
     * Private constructor
     */
    private OpenDataEquipmentSearchClient(String urlPrefix) {
        super(urlPrefix);
    }


    /**
     * Search by query
     */
    @Override
    public List<Equipment> search(String query, Map<Equipment.EquipmentType, Boolean> equipmentTypeBooleanMap) {
        // Must precede buildParams, which reads this field through buildBaseParams.
        this.equipmentTypeBooleanMap = equipmentTypeBooleanMap;
        LogUtil.d(TAG, "Serching by query: " + query);
        List<Equipment> equipments = search(buildParams(query));
        // When FARMACIA is selected, every returned item is retyped, whatever type the parser
        // derived from its subtopics.
        return isOnlyPharmacy(equipmentTypeBooleanMap) ? markAllAsPharmacies(equipments) : equipments;
    }

    /**
     * Search by given area
     */
    @Override
    public List<Equipment> search(LatLng start, double radius, Map<Equipment.EquipmentType, Boolean> equipmentTypeBooleanMap) {
        this.equipmentTypeBooleanMap = equipmentTypeBooleanMap;
        LogUtil.d(TAG, "Searching by given area. Start: " + start.toString() + " radius: " + radius);
        List<Equipment> equipments = search(buildParams(start, radius));
        //if pharmacy is selected the result must be farmacia
        return isOnlyPharmacy(equipmentTypeBooleanMap) ? markAllAsPharmacies(equipments) : equipments;
    }

    /**
     * Changes the items in place and returns the same list instance.
     */
    private List<Equipment> markAllAsPharmacies(List<Equipment> equitments) {
        for (Equipment equipment : equitments) {
            equipment.setType(Equipment.EquipmentType.FARMACIA);
        }
        return equitments;
    }

    private boolean isOnlyPharmacy(Map<Equipment.EquipmentType, Boolean> equipmentTypeBooleanMap) {
        // True whenever the FARMACIA entry is true, whatever the other entries hold.
        return equipmentTypeBooleanMap.get(Equipment.EquipmentType.FARMACIA);
    }

    private List<Equipment> search(BaseHttpParams params) {
        List<Equipment> result = null;
        HttpURLConnection connection = null;
        try {
            LogUtil.d(TAG, new Date().toString() + " Retrieving equipments from " + this.getUrlPrefix() + params.getAllAsQueryString());
            // getAllAsQueryString adds no leading separator, so the prefix given to the factory
            // must end where the first parameter can follow directly.
            connection = openConnection(this.getUrlPrefix(), params);
            //Do the request
            InputStream is = connection.getInputStream();
            // Returns an empty list rather than null when there is no body stream.
            if (is == null) return new ArrayList<>();
            // The parser catches its own errors and returns an empty list, so a malformed body
            // never reaches the catch below.
            result = OpenDataEquipmentSearchResponseParser.parse(new BufferedInputStream(is));
        } catch (Throwable e) {
            LogUtil.e(TAG, "Error while doing OpenData‡ request", e);
            // Any connection or HTTP error status ends here, so this method never returns null.
            result = new ArrayList<>();
        } finally {
            safeDisconnect(connection);
        }
        return result;
    }

    /**
     * Returns the params for the given coordinates
     */
    private BaseHttpParams buildParams(LatLng start, double radius) {
        // false selects the area row limits (200 or 500) instead of the text-search limits.
        BaseHttpParams params = buildBaseParams(false);
        // Locale.US forces a '.' decimal separator, so latitude 41.387 becomes "41.387000" and
        // radius 1.5 becomes "1.50" even on a device whose locale uses commas.
        Locale loc = Locale.US;
        // Encoding is turned off because the formatted numbers hold only digits, a sign and a dot.
        params.put("lat", String.format(loc, "%.6f", start.latitude), false);
        params.put("lon", String.format(loc, "%.6f", start.longitude), false);
        params.put("dist", String.format(loc, "%.2f", radius), false);
        return params;
    }

    /**
     * Base params for the open data request by query
     */
    private BaseHttpParams buildParams(final String query) {
        BaseHttpParams params = buildBaseParams(true);
        // Encoded through Uri.encode, so spaces and reserved characters in the user's text cannot
        // break the query string.
        params.put("q", query);
        return params;
    }

    /**
     * Base params for the open data request
     */
    private BaseHttpParams buildBaseParams(final boolean query) {
        BaseHttpParams params = new BaseHttpParams();
        params.put("categories.tema", "Salut");
        // When FARMACIA is true, the pharmacy branch ignores every other selected type.
        if (equipmentTypeBooleanMap.get(Equipment.EquipmentType.FARMACIA)) {
            buildParamsFarmacy(params, query);
        } else {
            buildParamsDefault(params, query);
        }
        return params;
    }

    /**
     * params if it's Pharmacy
     */
    private BaseHttpParams buildParamsFarmacy(BaseHttpParams params, final boolean query) {
        params.put("categories.subtema", "farm");
        // With FARMACIA selected, a text search asks for at most 50 rows and an area search for
        // 200.
        params.put("rows", String.valueOf(query ? 50 : 200));
        return params;
    }

    /**
     * Builds the default params
     */
    private BaseHttpParams buildParamsDefault(BaseHttpParams params, final boolean query) {
        // Unlike the pharmacy branch, this subtheme is combined with the per-type subtheme2
        // filters added next.
        params.put("categories.subtema", "Centres sanitaris");
        params = addParamsByFilterMap(params);
        // Without FARMACIA, the limits are 100 rows for a text search and 500 for an area search.
        params.put("rows", String.valueOf(query ? 100 : 500));
        return params;
    }

    /**
     * Helper method to add the params based on the selected filters
     */
    private BaseHttpParams addParamsByFilterMap(BaseHttpParams params) {
        // A null map adds no subtheme2 filter.
        if (equipmentTypeBooleanMap != null) {
            for (Map.Entry<Equipment.EquipmentType, Boolean> equipmentTypeStatusEntry : equipmentTypeBooleanMap.entrySet()) {
                // Only true entries add a filter, and each one repeats the key
                // "categories.subtema2", so selecting CAP and HOSPITAL appends two such parameters
                // in the map's iteration order.
                if (equipmentTypeStatusEntry.getValue()) {
                    switch (equipmentTypeStatusEntry.getKey()) {
                        case CAP:
                            params.put("categories.subtema2", "(CAP)");
                            break;
                        case HOSPITAL:
                            params.put("categories.subtema2", "Hospitals");
                            break;
                        case CENTRESALUTMENTAL:
                            params.put("categories.subtema2", "mental");
                            break;
                        case CADROGODEP:
                            params.put("categories.subtema2", "drogodepend");
                            break;
                        case CSOCIOSAN:
                            params.put("categories.subtema2", "sociosanitaris");
                            break;
                        case CANTENCIOCON:
                            // With no break this case falls into default, which only breaks, so it
                            // behaves as if it had its own break.
                            params.put("categories.subtema2", "continuada");
                        // Types without a case, including FARMACIA, add no subtheme2 parameter.
                        default:
                            // NOP
                            break;
                    }
                }
            }
        }
        return params;
    }


    //Factory
    public static class Factory {
        /**
         * The only way to create an instance, since the constructor is private.
         */
        public static OpenDataEquipmentSearchClient newInstance(String urlPrefix) {
            return new OpenDataEquipmentSearchClient(urlPrefix);
        }
    }
}
