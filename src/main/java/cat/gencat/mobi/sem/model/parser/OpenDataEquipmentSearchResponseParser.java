/*
 * Turns an open-data search response, read from a stream as UTF-8 text, into a list of Equipment
 * objects. The stream overload joins the text into one string, builds a JSONObject and hands it to
 * the JSONObject overload. That overload maps each element of the "items" array through
 * toEquipment, whose helpers fill the address, coordinates, phone and topic data. In the stream
 * path any failure is logged and yields an empty list; the JSONObject overload lets JSONException
 * propagate to its caller.
 */
package cat.gencat.mobi.sem.model.parser;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.Address;
import cat.gencat.mobi.sem.model.Equipment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that parses the open data search JSON response
 */
public class OpenDataEquipmentSearchResponseParser {

    private static final String TAG = "OpenDataEquipmentSearchResponseParser";

    /**
     * Static fachade method
     */
    public static List<Equipment> parse(InputStream stream) {
        // Starts empty so that a null stream or any parsing error gives an empty list rather than
        // null.
        List<Equipment> result = new ArrayList<>();
        try {
            JSONObject json = toJSONObject(stream);
            if (json != null) {
                // Replaced only after the whole array has parsed, so a partly built list is never
                // returned.
                result = parse(json);
            }
        } catch (Exception e) {
            // Catches Exception, so IOException, JSONException and runtime errors from the helpers
            // all end here.
            LogUtil.e(TAG, "Error while parsing open data response.", e);
        }
        return result;
    }

    public static List<Equipment> parse(JSONObject json) throws JSONException {
        List<Equipment> result = new ArrayList<>();
        // Throws JSONException if "items" is missing or is not an array, and one malformed item
        // aborts the whole list.
        JSONArray jsonArray = json.getJSONArray("items");
        JSONObject jsonEquipment = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonEquipment = jsonArray.getJSONObject(i);
            result.add(toEquipment(jsonEquipment));
        }
        return result;
    }

    /**
     * Optional blocks are guarded by has(), but inside a present block the inner keys are
     * required; for example, "geolocalitzacio" without "latitud" throws.
     */
    private static Equipment toEquipment(JSONObject json) throws JSONException {
        Equipment result = new Equipment();
        if (json.has("adreca")) {
            result.setAddress(toAddress(json.getJSONObject("adreca")));
        }
        if (json.has("geolocalitzacio")) {
            JSONObject jsonGeo = json.getJSONObject("geolocalitzacio");
            result.setCoordinates(jsonGeo.getDouble("latitud"), jsonGeo.getDouble("longitud"));
        }
        // "titol" is mandatory; its absence throws and fails the whole parse.
        result.setName(json.getString("titol"));
        if (json.has("telefons")) {
            result.setPhone(toPhone(json.getJSONArray("telefons")));
        }
        if (json.has("categories")) {
            setTopics(result, json.getJSONArray("categories"));
        }
        return result;
    }

    /**
     * Sets the topics into the equipment
     */
    private static void setTopics(final Equipment result, final JSONArray jsonArray)
            throws JSONException {
        // Only the first category is read; an empty array leaves topic, subtopics and type unset.
        if (jsonArray.length() > 0) {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            result.setTopic(jsonObject.getString("tema"));
            result.setSubtopic(jsonObject.getString("subtema"));
            // A subtopic such as "Farmacies" upper-cases to a string containing "FARM", so
            // "subtema2" is not read and a fixed value is used; any other subtopic requires
            // "subtema2" or throws.
            if (!result.getSubtopic().toUpperCase().contains("FARM")) {
                result.setSubtopic2(jsonObject.getString("subtema2"));
            } else {
                result.setSubtopic2("farmacies");
            }
            // The type is derived from the final subtopic2, so every pharmacy maps from the same
            // fixed value.
            result.setType(Equipment.EquipmentType.fromSubtopic2(result.getSubtopic2()));
        }
    }

    /**
     * Obtains the phone string for the equipment
     * @throws JSONException
     */
    private static String toPhone(JSONArray jsonArray) throws JSONException {
        // An empty array gives an empty string; only the first phone number is kept.
        String result = "";
        if (jsonArray.length() > 0) {
            result = jsonArray.getString(0);
        }
        return result;
    }

    /**
     * All three keys are required; a missing one throws JSONException.
     */
    private static Address toAddress(final JSONObject json) throws JSONException {
        Address result = new Address();
        result.setStreet(json.getString("carrer"));
        result.setZipCode(json.getString("codiPostal"));
        result.setCity(json.getString("municipi"));
        return result;
    }

    private static JSONObject toJSONObject(final InputStream stream) throws IOException, JSONException {
        JSONObject result = null;
        if (stream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            StringBuilder strb = new StringBuilder();
            // readLine drops line terminators, so lines are concatenated directly; valid JSON
            // still parses because raw line breaks can only be whitespace between tokens.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                strb.append(line);
            }
            // An empty stream gives an empty string, which makes the JSONObject constructor throw;
            // the stream overload catches that.
            result = new JSONObject(strb.toString());
        }
        return result;
    }
}
