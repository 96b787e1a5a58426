package cat.gencat.mobi.push.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cat.gencat.mobi.push.handshake.MessageResponse;

/**
 * {@link AsyncTask} that runs a {@link ProcessAppServiceTask}.
 * <p>
 * This class is a intermediary between an {@link ProcessAppServiceTask} and {@link AsyncTask}. It enables the 
 * processing of the logic contained in an {@link ProcessAppServiceTask} to be run in it's own thread.
 * 
 * 
 */
public class DefaultAppServiceTask extends AsyncTask<Void, Long, MessageResponse> {
	
	/**
	 * The progress dialog displayed while the request is processing
	 */
    protected ProgressDialog progressDialog = null;
    
	/**
	 * The activity that the App Service task should use
	 */
    protected Context act = null;
    
    /**
     * Exception handed to {@link ProcessAppServiceTask#onException(Context, Exception)} instead of
     * calling {@link ProcessAppServiceTask#onPostExecute(Context, MessageResponse)}
     */
    protected Exception ex = null;
    
    /**
     * The App Service Task that will actually execute
     */
    protected ProcessAppServiceTask appServiceTask;
    
    /**
     * The message to show to the user on the Progress Dialog
     */
    private String progressMessage = null;
    
    /**
     * Constructs a DefaultAppServiceTask.
     * 
     * @param act The activity the App Service task should be run againts 
     * @param appServiceTask The App Service task that will execute actual work
     */
	public DefaultAppServiceTask(Context act, ProcessAppServiceTask appServiceTask){
		// The same context is passed to the dialog and to the task's result callbacks.
		this.appServiceTask = appServiceTask;
		this.act = act;
    }
	
    @Override
    protected void onPreExecute() {
    	// The dialog appears only if setProgressMessage was called before execute(); the message
    	// is read once, here.
    	if(progressMessage != null){
    		progressDialog = ProgressDialog.show(act, "", progressMessage, true);
    	}
    	
    	appServiceTask.onPreExecute();
    }
    
    @Override
	protected MessageResponse doInBackground(Void... params) {
		// Runs on the AsyncTask worker thread, so the wrapped task must not touch the UI in
		// executeInBackground.
		try {
			return appServiceTask.executeInBackground();
		} catch (RuntimeException e) {
			ex = e;
			return null;
		}
	}
    
    @Override
    protected void onPostExecute(MessageResponse result) {
    	
    	/*
    	 * Ensure that progress dialog is not showing
    	 */
    	if(progressDialog != null && progressDialog.isShowing()) {
    		// The dialog is dismissed before either callback runs, so it never stays up over the
    		// result messages.
    		progressDialog.dismiss();
    	}
    	
    	/*
    	 * If an exception is set, it is handed to onException instead of the result
    	 */
    	if(ex != null){
    		appServiceTask.onException(act, ex);
    	} else {
    		appServiceTask.onPostExecute(act, result);
    	}
    }
    
    /**
     * Call before execute(); later calls do not affect a run already started.
     */
    public void setProgressMessage(String message){
    	progressMessage = message;
    }
}
