/*
 * Downloads emergency-service data from caller-supplied URLs and maps the JSON with Gson into a
 * list of centers, a single primary center, a list of hospitals or a list of delays. Every method
 * follows the same steps: open a connection with the base client's timeouts, read the whole body
 * into a string, deserialize it, and disconnect in finally. Any failure is logged and returns
 * null, including an HTTP error status, which makes HttpURLConnection.getInputStream throw.
 * Callers must therefore null-check each result.
 */
package cat.gencat.mobi.sem.model.ws.client.impl;

import android.content.Context;

import cat.gencat.mobi.sem.controller.utils.FileUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.Delay;
import cat.gencat.mobi.sem.model.EquipmentInfoUrgencies;
import cat.gencat.mobi.sem.model.Hospital;
import cat.gencat.mobi.sem.model.PrimaryCenter;
import cat.gencat.mobi.sem.model.ws.client.BaseHttpClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * client to obtain all the emergency data
 */
public class InfoUrgenciesClient extends BaseHttpClient {
    private Context context;

    private static final String TAG = "VideosYTClient";

    private static final String TAG_EMERGENCY = "EmergencyClient";

    //Constructor
    public InfoUrgenciesClient(Context context) {
        super("http://wsm.ics.gencat.cat/urgencies/api/v1.0/center");
        this.context = context;
    }

    /**
     * Method to obtain all the information of the centers
     */
    public List<EquipmentInfoUrgencies> getAllCenters(String url) {
        // Returned from inside try on success; the catch path falls through to the explicit null
        // below.
        List<EquipmentInfoUrgencies> centers = null;
        HttpURLConnection con = null;
        try {
            con = openConnection(url);
            // Opening the stream sends the request; an error status throws here and the catch
            // handles it.
            String data = FileUtils.toString(new BufferedInputStream(con.getInputStream()));
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise lose, so Gson builds EquipmentInfoUrgencies objects and not maps.
            Type collectionType = new TypeToken<ArrayList<EquipmentInfoUrgencies>>() {
            }.getType();
            // Gson returns null for an empty body, and that null is returned as is.
            centers = gson.fromJson(data, collectionType);
            return centers;
        } catch (Throwable e) {
            LogUtil.e(TAG, "Error while doing GECO request", e);
        } finally {
            // Runs on both the return and the catch path, so the connection is released before the
            // value leaves the method.
            safeDisconnect(con);
        }
        return null;
    }

    /**
     * Method to obtain all the information of the given Primary Center
     *
     * @param url for the request
     * @return PrimaryCenter obtained by the server, or null in case of error
     */
    public PrimaryCenter getPrimaryCenter(String url) {
        PrimaryCenter primaryCenter = null;
        HttpURLConnection con = null;
        try {
            con = openConnection(url);
            String data = FileUtils.toString(new BufferedInputStream(con.getInputStream()));
            Gson gson = new Gson();
            // The body must be a single JSON object; an array or malformed text throws and leads
            // to null.
            primaryCenter = gson.fromJson(data, PrimaryCenter.class);
            return primaryCenter;
        } catch (Throwable e) {
            LogUtil.e(TAG_EMERGENCY, "Error while doing the request", e);
        } finally {
            safeDisconnect(con);
        }
        return null;
    }

    /**
     * Method to obtain the hospital data
     *
     * @param url request
     * @return all the corresponding hospitals
     */
    public List<Hospital> getHospitalData(String url) {
        List<Hospital> hospitals = null;
        HttpURLConnection connection = null;
        try {
            connection = openConnection(url);
            String data = FileUtils.toString(new BufferedInputStream(connection.getInputStream()));
            Gson gson = new Gson();
            // Same TypeToken pattern, giving a typed ArrayList of Hospital.
            Type collectionType = new TypeToken<ArrayList<Hospital>>() {
            }.getType();
            hospitals = gson.fromJson(data, collectionType);
            return hospitals;
        } catch (Throwable e) {
            LogUtil.e(TAG, "Error while doing GECO request", e);

        } finally {
            safeDisconnect(connection);
        }
        return null;
    }

    /**
     * Method to obtain the delay data
     */
    public List<Delay> getDelayData(String url) {
        List<Delay> delays = null;
        HttpURLConnection connection = null;
        try {
            connection = openConnection(url);
            String data = FileUtils.toString(new BufferedInputStream(connection.getInputStream()));
            Gson gson = new Gson();
            // Same TypeToken pattern, giving a typed ArrayList of Delay.
            Type collectionType = new TypeToken<ArrayList<Delay>>() {
            }.getType();
            delays = gson.fromJson(data, collectionType);
            return delays;
        } catch (Throwable e) {
            LogUtil.e(TAG, "Error while doing GECO request", e);
        } finally {
            // Called even when openConnection threw; safeDisconnect ignores the null connection.
            safeDisconnect(connection);
        }
        return null;
    }

    //Factory
    public static class Factory {
        public static InfoUrgenciesClient newInstance(Context context) {
            return new InfoUrgenciesClient(context);
        }
    }
}
