package cat.gencat.mobi.sem.controller.async;

import android.os.AsyncTask;

import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;

import java.lang.ref.WeakReference;

/**
 * Clase para encargarse de invocar la operación remota de cambio de interes del usuario
 */
public class RequestInterestChangeAsyncTask extends AsyncTask<Void, Void, Boolean> {
	/**
	 * Parámetros para la tarea
	 */
	private UserAwareActivity _ctx;

	/**
	 * Held weakly, so the caller must keep its own strong reference. Otherwise the listener can be
	 * collected and the callback silently skipped.
	 */
	private WeakReference<OnInterestChangeResponseListener> _listener;

	/**
	 * TAG para logs
	 */
	@SuppressWarnings("unused")
	private static final String TAG="RequestInterestChangeAsyncTask";

	/**
	 * Passed back to the listener unchanged, whatever the result.
	 */
	private boolean _healthNotificationsEnabled;

	public RequestInterestChangeAsyncTask(UserAwareActivity activity, boolean healthNotificationsEnabled, OnInterestChangeResponseListener listener) {
		super();
		_healthNotificationsEnabled=healthNotificationsEnabled;
		_ctx=activity;
		_listener=new WeakReference<OnInterestChangeResponseListener>(listener);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		// La tarea ha terminado. Informar al objeto en escucha.
		OnInterestChangeResponseListener listener = _listener.get();
		if (listener!=null) {
			// result is always the null from doInBackground, so the listener must not unbox it to
			// boolean.
			listener.onInterestChangeResponse(result, _healthNotificationsEnabled);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		// Sin operación remota: siempre devuelve null
		return null;

	}

	/**
	 * Interfaz para informar al objeto en escucha de cualquier incidencia en la ejecución de la tarea
	 */
	public interface OnInterestChangeResponseListener {
		/**
		 * Método a implementar por el objeto en escucha para indicar la recepción de una incidencia en la petición
		 */
		void onInterestChangeResponse(Boolean result, boolean healthNotificationsEnabled);
	}

}
