/*
 * Default callbacks for a push task that an AsyncTask wrapper runs: nothing happens before
 * execution. Afterwards, a response or an exception is turned into a log entry and a toast.
 * Subclasses supply executeInBackground and may override the four show methods to change what the
 * user sees.
 */
package cat.gencat.mobi.push.async;

import android.content.Context;

import cat.gencat.mobi.push.exception.WarningException;
import cat.gencat.mobi.push.handshake.MessageResponse;
import cat.gencat.mobi.push.utils.DebugUtils;
import cat.gencat.mobi.push.utils.LogUtil;

public abstract class DefaultProcessAppServiceTask implements ProcessAppServiceTask {
	
	@Override
	public void onPreExecute(){
	}

	@Override
	public abstract MessageResponse executeInBackground();

	@Override
	public void onPostExecute(Context act, MessageResponse result){
		// result must be non-null, because toString is called on it before the error-code check.
		LogUtil.d("cat.gencat.mobi.push",String.format("Received server response: %s",result.toString()));
		// A response with no error code counts as success; an error code of any value goes to
		// showFailedMessage.
		if (result.getErrorCode() == null) {
			showSuccessMessage(act, result);
		} else {
			showFailedMessage(act, result);
		}
	}

	@Override
	public void onException(Context act, Exception ex) {
		// TODO handle correct exceptions and show correct error messages.
		if (ex instanceof WarningException) {
			showErrorMessage(act, ex);
		}else{
			showCriticalErrorMessage(act, ex);
		}
	}
	
	protected void showCriticalErrorMessage(Context act, Exception ex){
		// getClass() returns the runtime subclass, so the toast reads e.g. "Critical error on
		// RegistrationProcessAppServiceTask: " followed by the exception message.
		String className = this.getClass().getSimpleName();
		LogUtil.w("cat.gencat.mobi.push",String.format("Critical error on %s", className), ex);
		DebugUtils.showToast(act,String.format("Critical error on %s: %s", className, ex.getMessage()));
	}
	
	protected void showErrorMessage(Context act, Exception ex){
		String className = this.getClass().getSimpleName();
		LogUtil.w("cat.gencat.mobi.push",String.format("Error on %s", className), ex);
		DebugUtils.showToast(act, String.format("Error on %s: %s", className, ex.getMessage()));
	}
	
	protected void showSuccessMessage(Context act, MessageResponse result){
		// Named after the response type, e.g. "RegistrationMessageResponse was successful".
		String message = result.getClass()
				.getSimpleName()
				+ " was successful";
		LogUtil.v("cat.gencat.mobi.push",message);
		DebugUtils.showToast(act,message);
	}
	
	protected void showFailedMessage(Context act, MessageResponse result){
		// The toast adds the error code, e.g. "...MessageResponse was unsuccessful. ErrorCode: "
		// followed by the code.
		String message = result
				.getClass()
				.getSimpleName()
				+ " was unsuccessful. ErrorCode: "
				+ result.getErrorCode();
		LogUtil.d("cat.gencat.mobi.push",message);
		DebugUtils.showToast(act,message);
	}

}
