package cat.gencat.mobi.sem.controller.async;

import android.os.AsyncTask;

import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.SplashActivity;

/**
 * Asynchronous task called to show the splash screen while the application is initialized.
 */
public class InitializeApplicationAsyncTask extends AsyncTask<Void, Void, Boolean> {

    /* *********************************************
	 * Attributes
	 ********************************************* */

    private SplashActivity _ctx;

    private String[] _themes;

    /* *********************************************
	 * Constructor
	 ********************************************* */

    /**
     * Default constructor.
     * @param ctx The Splash screen activity.
     */
    public InitializeApplicationAsyncTask(SplashActivity ctx, String[] themes) {
        this._ctx = ctx;
        this._themes = themes;
    }

    /* *********************************************
	 * AsyncTask methods
	 ********************************************* */

    @Override
    protected Boolean doInBackground(Void... params) {

        // This runs on a worker thread, so initialize() and the push client setup must not touch
        // views.
        BaseApplication app = _ctx.getBaseApplication();
        Boolean isDisclaimerAgreed = app.initialize();

        // Initialize the push notification client
        app.initializePushNotificationClient();
        
        // The disclaimer flag from initialize() becomes the task result. Push setup runs whatever
        // its value.
        return isDisclaimerAgreed;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Runs on the main thread once both steps have finished. The activity is held strongly
        // until then.
        _ctx.startActivity(result, _themes);
    }

}
