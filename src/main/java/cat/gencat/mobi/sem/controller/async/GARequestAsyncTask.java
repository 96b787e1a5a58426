/*
 * Runs an equipment search off the UI thread and gives the resulting list to a listener on the UI
 * thread. doInBackground takes the first GARequest and runs it through an EquipmentSearchBO, using
 * the POI filter map from EquipmentFilterUtils. onPostExecute then passes the list on. Context and
 * listener are both held weakly, so a destroyed caller is not kept alive and does not receive the
 * result.
 */
package cat.gencat.mobi.sem.controller.async;

import android.content.Context;
import android.os.AsyncTask;

import cat.gencat.mobi.sem.controller.utils.ConnectivityUtils;
import cat.gencat.mobi.sem.controller.utils.EquipmentFilterUtils;
import cat.gencat.mobi.sem.model.Equipment;
import cat.gencat.mobi.sem.model.business.EquipmentSearchBO;
import cat.gencat.mobi.sem.model.ws.client.GARequest;

import java.lang.ref.WeakReference;
import java.util.List;

public class GARequestAsyncTask extends AsyncTask<GARequest, Void, List<Equipment>> {

    public interface OnGAResponseListener {
        void onGAResponse(List<Equipment> equipments);
    }

    private WeakReference<Context> _ctxRef;
    private WeakReference<OnGAResponseListener> _listenerRef;

    public GARequestAsyncTask(Context ctx, OnGAResponseListener listener) {
        this._listenerRef = new WeakReference<OnGAResponseListener>(listener);
        this._ctxRef = new WeakReference<Context>(ctx);
    }

    @Override
    protected List<Equipment> doInBackground(GARequest... params) {
        // Stays null when the context is gone or no network is available, so in those cases the
        // listener receives null rather than an empty list.
        List<Equipment> result = null;
        Context ctx = _ctxRef.get();
        if (ctx != null && ConnectivityUtils.isNetworkAvailable(ctx)) {
            EquipmentSearchBO bo = EquipmentSearchBO.Factory.newInstance();
            // At least one request must be passed to execute(), and only the first one is used.
            result = bo.execute(params[0], EquipmentFilterUtils.getInstance().initializeMapFilterPOI());
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<Equipment> equipments) {
        OnGAResponseListener listener = _listenerRef.get();
        if (listener != null) {
            listener.onGAResponse(equipments);
        }
    }
}
