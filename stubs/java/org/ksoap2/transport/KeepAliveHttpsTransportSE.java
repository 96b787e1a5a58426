/*
 * Stand-in for ksoap2-android's keep-alive HTTPS transport: the same transport; reuse of the
 * connection is left to the platform's http.keepAlive setting.
 */
package org.ksoap2.transport;

public class KeepAliveHttpsTransportSE extends HttpsTransportSE {

    public KeepAliveHttpsTransportSE(String host, int port, String file, int timeout) {
        super(host, port, file, timeout);
    }
}
