/*
 * Downloads the tip list as raw XML text for an application language using OkHttp, and returns an
 * empty string on any failure. The constructor is private, so instances come only from Factory. Of
 * the base class it uses only the URL prefix, which acts as a format template.
 */
package cat.gencat.mobi.sem.model.ws.client.impl;

import cat.gencat.mobi.sem.controller.utils.FileUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.ws.client.BaseHttpClient;

import java.io.BufferedInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client to obtain the GECO tip list
 */
public class GECOClient extends BaseHttpClient {

    private static final String TAG = "GECOClient";

    //Private constructor
    private GECOClient() {
        // The %1$s placeholder is filled with the language name in getTipListXML.
        super("http://sem.gencat.cat/%1$s/canalsocults/appmobil/index.html");
    }

    /**
     * GECO request with the given application language
     *
     * @return the tip list's xml or empty string in case of error.
     */
    public String getTipListXML(ApplicationLanguage language) {
        // Stays empty for a non-successful HTTP status as well as for any thrown error.
        String result = "";
        try {
            String serviceURL = String.format(getUrlPrefix(), language.getName());
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(serviceURL);
            Response response = client.newCall(builder.build()).execute();
            // isSuccessful covers 2xx codes; other statuses are skipped without logging.
            if (response.isSuccessful()) {
                result = FileUtils.toString(new BufferedInputStream(response.body().source().inputStream()));
            }
        } catch (Throwable e) {
            // Throwable is caught, so even Errors are logged and turned into an empty result.
            LogUtil.e(TAG, "Error while doing GECO request", e);
        }
        return result;
    }

    //Factory
    public static class Factory {
        public static GECOClient newInstance() {
            return new GECOClient();
        }
    }
}
