package cat.gencat.mobi.sem.controller.async;

import android.content.Context;
import android.os.AsyncTask;

import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.Tip;
import cat.gencat.mobi.sem.model.business.GECOServiceBO;

import java.util.List;

/**
 * Fetches the tip list off the main thread and delivers it on the main thread.
 */
public class GECORequestAsyncTask extends AsyncTask<Void,Void,List<Tip>> {

    private GECOResponseListener _responseListener; // El objeto en escucha que ha de ser notificado al final del proceso.
    /**
     * Held strongly for the task's whole lifetime.
     */
    private Context _ctx;
    private ApplicationLanguage _lang;

    public GECORequestAsyncTask(Context activity, GECOResponseListener respListener, ApplicationLanguage lang) {
        _responseListener=respListener;
        _ctx=activity;
        _lang=lang;

    }

    @Override
    protected List<Tip> doInBackground(Void... voids) {

        // Runs on the background thread, so the service call must not touch views.
        List<Tip> res =GECOServiceBO.Factory.newInstance(_ctx, _lang).getTipList();
        return res;
    }

    @Override
    protected void onPostExecute(List<Tip> result) {
        // La tarea ha terminado. Informar al objeto en escucha.
        if (_responseListener!=null) {
            // With no listener the result is dropped.
            _responseListener.onResponse(result);
        }
    }



    /**
     * Interfaz para informar al objeto en escucha de la respuesta recibida por parte de GECO.
     */
    public interface GECOResponseListener {
        void onResponse (List<Tip> result);
    }


}
