/*
 * Wraps a client built from the Android context, with one method per endpoint of an urgencies web
 * API. The endpoints cover all centers, one center's primary-care data, one center's hospital
 * data, and the list of delay reasons. Each method only builds the address string and returns the
 * client's result unchanged.
 */
package cat.gencat.mobi.sem.model.business;

import android.content.Context;

import cat.gencat.mobi.sem.model.Delay;
import cat.gencat.mobi.sem.model.EquipmentInfoUrgencies;
import cat.gencat.mobi.sem.model.Hospital;
import cat.gencat.mobi.sem.model.PrimaryCenter;
import cat.gencat.mobi.sem.model.ws.client.impl.InfoUrgenciesClient;

import java.util.List;

public class InfoUrgenciesBO {

    private InfoUrgenciesClient _client;

    private InfoUrgenciesBO(Context ctx) {
        _client = InfoUrgenciesClient.Factory.newInstance(ctx);
    }


    public List<EquipmentInfoUrgencies> getAllCenters() {
        return _client.getAllCenters("http://health.example/urgencies/api/v1.0/center");
    }

    /**
     * The center id becomes a path segment, e.g. id 42 gives center/42/primary.
     */
    public PrimaryCenter getPrimaryCenter(int centerId) {
        return _client.getPrimaryCenter("http://health.example/urgencies/api/v1.0/center/"+ String.valueOf(centerId) +"/primary");
    }

    /**
     * Uses the same path pattern as getPrimaryCenter but ends in hospital, and the client returns
     * a list instead of one object.
     */
    public List<Hospital> getHospitalData(int centerId) {
        return _client.getHospitalData("http://health.example/urgencies/api/v1.0/center/"+ String.valueOf(centerId) +"/hospital");
    }

    public List<Delay> getDelayData() {
        return _client.getDelayData("http://health.example/urgencies/api/v1.0/reasons");
    }

    public static class Factory {
        public static InfoUrgenciesBO newInstance(Context ctx) {
            return new InfoUrgenciesBO(ctx);
        }
    }
}
