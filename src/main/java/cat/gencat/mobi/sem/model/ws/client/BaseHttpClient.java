package cat.gencat.mobi.sem.model.ws.client;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base http client for others. Contains base functionality
 */
public abstract class BaseHttpClient {

    private static final int CONNECTION_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;

    private String _urlPrefix;

    //Constructor
    public BaseHttpClient(String urlPrefix) {
        _urlPrefix = urlPrefix;
    }

    /**
     * Opens an http connection without params
     *
     * @throws IOException
     */
    protected HttpURLConnection openConnection(String address) throws IOException {
        return openConnection(address, new BaseHttpParams());
    }

    /**
     * Method to return an HttpURLConnection with the given parameters
     *
     * @throws IOException
     */
    protected HttpURLConnection openConnection(String address, final BaseHttpParams params)
            throws IOException {
        URL url = new URL(address + params.getAllAsQueryString());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(CONNECTION_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        return connection;
    }


    /**
     * Disconnects the given connection
     */
    protected void safeDisconnect(final HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Returns the url prefix
     */
    protected String getUrlPrefix() {
        return _urlPrefix;
    }
}
