/*
 * Registers a user with a SOAP web service over HTTPS and turns the reply into a SITREMResponse.
 * Factory.newInstance builds a client that holds a host, a registry id and a token. register then
 * builds a SITREMRequest from the User's settings and the Location, wraps it in a SOAP 1.1
 * envelope, posts it to port 443 at SOAP_PATH, and parses the reply. Any Throwable raised during
 * the call or the parsing is logged, and register returns null instead.
 */
package cat.gencat.mobi.sem.model.ws.client;

import android.location.Location;
import android.location.LocationManager;

import cat.gencat.mobi.sem.controller.utils.DateUtils;
import cat.gencat.mobi.sem.controller.utils.DeviceUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.User;
import cat.gencat.mobi.sem.model.UserSettings;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpsTransportSE;
import org.ksoap2.transport.KeepAliveHttpsTransportSE;

public class SITREMClient {

    private static final String TAG = "SITREMClient";
    public static final String SOAP_NAMESPACE = "http://salut.gencat.cat/sem/AppMobil";
    public static final String SOAP_METHOD_NAME = "intercanviInformacio";
    /**
     * Passed as the transport's timeout in milliseconds, so 10000 means a 10 second limit.
     */
    private static final int SOAP_CONNECTION_TIMEOUT = 10000;
    private static final String SOAP_REQUEST_NAME = "registre";
    /**
     * Written to posicioTipus only when the fix came from LocationManager.GPS_PROVIDER.
     */
    private static final String GPS = "G";
    /**
     * Default value of posicioTipus for any other provider, such as a network fix.
     */
    private static final String NETWORK = "T";

    public static final String SOAP_PATH = "/WSAppMobil/AppMobil";
    private static TrustManager[] trustManagers;
    /**
     * These three fields are set once in the constructor. The registry id and token are sent
     * unchanged as tag1 and tag2 of every request.
     */
    private String _registryId;
    private String _token;
    private String _host;

    /*
     * Private constructor
     * Check Factory.
     */
    private SITREMClient(String host, String registryId, String token) {
        _host = host;
        _registryId = registryId;
        _token = token;
    }

    /**
     * Registers in Sitrem registry.
     *
     * @param location location of the device.
     * @param user     user's personal data.
     * @return response from SITREM. SitremResponse object with structured data.
     */
    public SITREMResponse register(Location location, User user) {

        LogUtil.d(TAG, "Registering user: " + user + " location: " + location);
        // Stays null unless both the call and the response parsing succeed, so callers must check
        // for null.
        SITREMResponse result = null;
        // This is a JVM-wide system property, so it affects every later HTTP connection in the
        // process, not just this call.
        System.setProperty("http.keepAlive", "false");

        // Creating the object that will be used to send user information through Web Service.
        SITREMRequest requestParams = buildSITREMRequest(location, user);

        // Creating the object containing the whole SOAP request.
        SoapSerializationEnvelope envelope = buildSOAPEnvelope(requestParams);

        // Creating the https transport to send the SOAP request.
        allowAllSSL();
        // The port is fixed at 443 and the path at SOAP_PATH; only the host varies between
        // clients.
        HttpsTransportSE httpsTransport = new KeepAliveHttpsTransportSE(_host,
                443, SOAP_PATH,
                SOAP_CONNECTION_TIMEOUT);

        try {

            // Making SOAP call
            LogUtil.d(TAG, "Making SOAP call\n" + requestParams.toString());
            // Sends an empty SOAPAction header; the operation is named by the envelope's body
            // element instead.
            httpsTransport.call("", envelope);

            // The cast assumes the body is a complex element. A primitive reply throws
            // ClassCastException, which the catch below absorbs.
            SoapObject response = (SoapObject) envelope.getResponse();
            result = SITREMResponse.Factory.newInstance(response);
            LogUtil.d(TAG, "received SOAP response " + result.getCodi() + " " + result.getDescripcio());

        } catch (Throwable t) {
            LogUtil.e(TAG, "Error registering in SITREM", t);
        }

        return result;
    }

    /**
     * Runs before the try block in register, so an exception here, such as a null settings or
     * phone, reaches the caller instead of giving null. Steps run in order: phone, location,
     * personal data, tags.
     */
    private SITREMRequest buildSITREMRequest(Location location, User user){
        UserSettings settings = user.getSettings();
        SITREMRequest req = new SITREMRequest();
        // Adding mandatory info
        req.setTeleMobil(String.valueOf(settings.getPhone().getNationalNumber()));

        // Location info
        addLocationInfo(location, settings, req);

        // Personal info
        addPersonalInfo(user, settings, req);

        // Adding tag info
        addTagInfo(req);

        return req;
    }

    /**
     * tag1 and tag2 identify the device registration; tag3 carries the OS version from
     * DeviceUtils.
     */
    private void addTagInfo(SITREMRequest req){
        req.setTag1(_registryId);
        req.setTag2(_token);
        req.setTag3(DeviceUtils.getOSVersion());
    }

    /**
     * When personal info sending is off, every personal field is left null; the address is sent
     * only if present, as its toString text.
     */
    private void addPersonalInfo(User user, UserSettings settings, SITREMRequest req) {
        if (settings.isSendPersonalInfoEnabled()) {
            req.setNom(user.getName());
            req.setCognoms(user.getSurname());
            req.setDni(user.getNifNie());
            req.setCip(user.getCip());
            req.setDataNeixement(user.getBirthdate());
            req.setSexe(user.getGender().getSitremCode());

            if (user.getAddress() != null) {
                req.setAddress(user.getAddress().toString());
            }
        }
    }

    /**
     * X receives the longitude and Y the latitude, and the margin is the fix accuracy. For
     * example, a "network" fix gets "T", while a "gps" fix first gets "T" and is then overwritten
     * with "G".
     */
    private void addLocationInfo(Location location, UserSettings settings, SITREMRequest req) {
        if (settings.isSendLocationEnabled() && location != null) {
            req.setPosicioX(String.valueOf(location.getLongitude()));
            req.setPosicioY(String.valueOf(location.getLatitude()));
            req.setPosicioMarge(String.valueOf(location.getAccuracy()));
            req.setPosicioTipus(NETWORK);
            // Location.getTime() is milliseconds since the epoch; tag4 holds that instant
            // formatted by DateUtils.
            req.setTag4(DateUtils.formatSITREMDate(new Date(location.getTime())));
        /*
         * Lo standard usa
         *  T per coordenada obtinguda de la torre
         *  G per coordenada obtinguda del GPS
         */
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                req.setPosicioTipus(GPS);
            }
        } else {
            // When location info is not sent, coordinates are sent as 0.
            req.setPosicioX("0");
            req.setPosicioY("0");
        }
    }

    /**
     * Wraps the request as a single child element named "registre" in SOAP_NAMESPACE under an
     * intercanviInformacio body element. ksoap2 then writes its fields through the request's
     * KvmSerializable methods.
     */
    private SoapSerializationEnvelope buildSOAPEnvelope(SITREMRequest requestParams) {
        SoapObject request = new SoapObject(SOAP_NAMESPACE, SOAP_METHOD_NAME);
        PropertyInfo pi = new PropertyInfo();
        pi.setNamespace(SOAP_NAMESPACE);
        pi.setName(SOAP_REQUEST_NAME);
        pi.setValue(requestParams);
        pi.setType(SITREMRequest.class);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        return envelope;
    }

    public static void allowAllSSL() {
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e("allowAllSSL", e.toString());
        } catch (KeyManagementException e) {
            LogUtil.e("allowAllSSL", e.toString());
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(context
                .getSocketFactory());
    }

    /**
     * The constructor is private, so this is the only way to obtain a client.
     */
    public static class Factory {
        public static SITREMClient newInstance(String host, String registryId, String token) {
            SITREMClient caller = new SITREMClient(host, registryId, token);
            return caller;
        }
    }

    public static class _FakeX509TrustManager implements
            X509TrustManager {
        private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[]{};

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        public boolean isClientTrusted(X509Certificate[] chain) {
            return (true);
        }

        public boolean isServerTrusted(X509Certificate[] chain) {
            return (true);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return (_AcceptedIssuers);
        }
    }
}
