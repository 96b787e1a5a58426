/*
 * Stand-in for ksoap2-android's SOAP envelope: a SOAP 1.1 envelope written as text and read back
 * with the platform's XmlPullParser. Subclasses write and read what is inside the Body.
 */
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

public abstract class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final int version;
    /** The request's Body element. */
    public Object bodyOut;
    /** The response's first Body element. */
    public Object bodyIn;

    protected SoapEnvelope(int version) {
        this.version = version;
    }

    public void write(Writer out) throws IOException {
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\" xmlns:xsi=\"" + XSI + "\"><soap:Body>");
        writeBody(out);
        out.write("</soap:Body></soap:Envelope>");
    }

    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if ("Header".equals(parser.getName())) {
            while (parser.next() != XmlPullParser.END_TAG || !"Header".equals(parser.getName())) {
                // skipped
            }
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        bodyIn = parser.nextTag() == XmlPullParser.START_TAG ? readBody(parser) : null;
    }

    protected abstract void writeBody(Writer out) throws IOException;

    /** Reads the element at the parser's start tag, up to and including its end tag. */
    protected abstract Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException;
}
