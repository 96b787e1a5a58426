package cat.gencat.mobi.push.httpclient;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HTTP client for a push server host that is not marked as trusted. It keeps the platform's
 * certificate checks: no certificate of its own is shipped, so the host must present one the
 * device trusts.
 */
public class GencatHttpClient extends DefaultHttpClient {

	/**
	 * The context is not needed while no certificate of its own is loaded.
	 */
	public GencatHttpClient(Context context) {
		super();
	}
}
