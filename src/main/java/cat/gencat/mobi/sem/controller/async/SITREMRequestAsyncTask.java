/*
 * Sends a SITREM registration of a user and a location off the UI thread and reports the Boolean
 * outcome to a listener on the UI thread. The constructor creates the SITREMServiceBO from the
 * application context, and doInBackground calls its register method with the stored location and
 * user. The _finished flag lets callers poll whether a request is in progress: it is true from
 * construction, false once the background work starts, and true again at the end of onPostExecute.
 */
package cat.gencat.mobi.sem.controller.async;

import android.location.Location;
import android.os.AsyncTask;

import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.User;
import cat.gencat.mobi.sem.model.business.SITREMServiceBO;

public class SITREMRequestAsyncTask extends AsyncTask<Void, Void, Boolean> {

    /* *********************************************
     * Interfaces
     ********************************************* */

    public interface OnSITREMResponseListener {

        /**
         * Method called when the SITREM request is executed.
         *
         * @param response Result.
         */
        void onSITREMResponse(Boolean response);

    }

    /* *********************************************
     * Constants
     ********************************************* */

    private static final String TAG = "SITREMRequestAsyncTask";

    /* *********************************************
     * Attributes
     ********************************************* */

    private Location _location;
    private User _user;
    private OnSITREMResponseListener _listener;
    private SITREMServiceBO _sitrem;
    /**
     * Read through isFinished. It is written on the worker thread in doInBackground and on the UI
     * thread in onPostExecute.
     */
    private boolean _finished;

    /* *********************************************
     * Constructor
     ********************************************* */

    /**
     * Default constructor.
     * @param ctx Application context.
     * @param lastKnown Last known location.
     * @param user User (roles).
     * @param listener Listener for SITREM response.
     */
    public SITREMRequestAsyncTask(BaseApplication ctx, Location lastKnown, User user,
            OnSITREMResponseListener listener) {
        this._location = lastKnown;
        this._user = user;
        this._sitrem = SITREMServiceBO.Factory.newInstance(ctx);
        this._listener = listener;
        this._finished = true;
    }

    /* *********************************************
     * AsyncTask methods
     ********************************************* */

    @Override
    protected Boolean doInBackground(Void... params) {
        LogUtil.d(TAG, "Executing sitrem request. BACKGROUND");
        this._finished = false;
        return this._sitrem.register(_location, _user);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        LogUtil.d(TAG, "Executing sitrem request. POSTEXECUTE");
        // When the task has been cancelled the listener is skipped, but _finished is still set
        // back to true below.
        if (!isCancelled()) {
            super.onPostExecute(result);
            if (_listener != null && !isCancelled()) {
                _listener.onSITREMResponse(result);
            }
        }
        this._finished = true;
    }
    
    /* *********************************************
     * Getters & Setters
     ********************************************* */
    
    public boolean isFinished() {
        // A new instance reports true until doInBackground runs, so this flag alone does not tell
        // a task that has not started from one that has finished.
        return _finished;
    }

}
