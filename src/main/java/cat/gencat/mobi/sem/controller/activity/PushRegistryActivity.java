package cat.gencat.mobi.sem.controller.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.utils.LogUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Base Activity that checks whether Google Play Services is available.
 *
 */
public class PushRegistryActivity extends AppCompatActivity {
	/** Debug tag */
	private static final String TAG = "PushRegistryActivity";
	
	/** Request code to use when launching the service resolution activity */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    
    /** Flag to keep if google play services are on */
    private boolean _playServicesAvailable = false;

    
    // Activity Methods
    // -----------------------------------------------------
    
    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The result is kept in _playServicesAvailable for subclasses. No dialog is shown here;
        // that waits for onResume.
        this.checkPlayServices();
        
        this.getBaseApplication().updateConfiguration(this);
    }
    
    /** 
     * Called when the activity will start interacting with the user. At this point 
     * the activity is at the top of the activity stack, with user input going to it. 
     */
    @Override
    protected void onResume() {
    	super.onResume(); // Always call the superclass method first
    	
    	// Checked again on every resume, so the flag and the dialog reflect changes made through
    	// the resolution dialog or system settings.
    	this.checkPlayServicesShowErrorDialogIfNeeded();
    }
    

    // Public Methods
    // -----------------------------------------------------

    /** @return true if Google Play Services is available, false otherwise. */
    protected boolean isPlayServicesAvailable() {
    	// Reflects only the most recent checkPlayServices call.
    	return _playServicesAvailable;
    }
    
    // Private Methods
    // -----------------------------------------------------

    /**
     * Gets the global {@link android.app.Application} with type casting 
     * @return the application as {@link BaseApplication}
     */
    private BaseApplication getBaseApplication() {
    	return (BaseApplication)getApplication();
    }
    
    /**
     * If Google Play Services is not available, 
     * call method {@link GooglePlayServicesUtil#getErrorDialog(int, android.app.Activity, int)}
     */
    private void checkPlayServicesShowErrorDialogIfNeeded() {
	    int resultCode = checkPlayServices();
	    int errorCode = ConnectionResult.SUCCESS;
	
	    if (resultCode != errorCode) {
	    	if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
		        // The dialog's outcome comes back to onActivityResult with request code 9000.
		        GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
		        
	    	} else {
	    		LogUtil.i(TAG, "This device is not supported.");
	    		// A non-recoverable status closes this activity, and with it any subclass screen.
	    		finish();
	    	}
	    }
    }

    /**
     * Checks if Google Play Services is available or not
     * @return the Google Play Services status code, {@link ConnectionResult#SUCCESS} if available.
     */
    public int checkPlayServices() {
    	int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
    	int errorCode = ConnectionResult.SUCCESS;
    	
        if (resultCode != errorCode) {
        	_playServicesAvailable = false;
        	
        } else {
        	_playServicesAvailable = true;
        }
        
        return resultCode;
    }
}
