package cat.gencat.mobi.push.async;

import android.content.Context;

import cat.gencat.mobi.push.handshake.MessageResponse;

/**
 * Contract run by DefaultAppServiceTask: executeInBackground on the worker thread, the other
 * methods on the UI thread.
 */
public interface ProcessAppServiceTask {

	public abstract void onPreExecute();

	/**
	 * Executa en background. El resultats dependra de cada servei.
	 */
	public abstract MessageResponse executeInBackground();

	/**
	 * Executa en front. Semrpe que s'acaba una gestio en background s'executa.
	 */
	public abstract void onPostExecute(Context act, MessageResponse result);

	/**
	 * Gestioan excepcions.
	 */
	public abstract void onException(Context act, Exception ex);

}
