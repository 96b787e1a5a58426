/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope: the request SoapObject is written with
 * its properties (SoapObject, KvmSerializable or text; null as xsi:nil), each element in its own
 * namespace; the response's first Body element is read back as a SoapObject, and a SOAP Fault is
 * thrown as an IOException.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Writer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The response's first Body element, e.g. the operation's response element. */
    public Object getResponse() {
        // ksoap2's getResponse goes one level further: it returns the child of this element, or a
        // Vector when there are several children, not the element itself.
        return bodyIn;
    }

    @Override
    protected void writeBody(Writer out) throws IOException {
        SoapObject body = (SoapObject) bodyOut;
        writeElement(out, null, body.namespace, body.name, body);
    }

    private void writeElement(Writer out, String parentNamespace, String namespace, String name,
                              Object value) throws IOException {
        String ns = namespace == null ? "" : namespace;
        out.write("<" + name);
        if (!ns.equals(parentNamespace)) {
            out.write(" xmlns=\"" + escape(ns) + "\"");
        }
        if (value == null) {
            out.write(" xsi:nil=\"true\"/>");
            return;
        }
        out.write(">");
        if (value instanceof SoapObject) {
            for (PropertyInfo property : ((SoapObject) value).properties) {
                writeElement(out, ns, property.namespace, property.name, property.value);
            }
        } else if (value instanceof KvmSerializable) {
            KvmSerializable object = (KvmSerializable) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                PropertyInfo property = new PropertyInfo();
                object.getPropertyInfo(i, null, property);
                writeElement(out, ns, property.namespace, property.name, object.getProperty(i));
            }
        } else {
            out.write(escape(value.toString()));
        }
        out.write("</" + name + ">");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    @Override
    protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject body = (SoapObject) readElement(parser, true);
        if (ENV.equals(body.namespace) && "Fault".equals(body.name)) {
            // ksoap2 stores a fault in bodyIn as a SoapFault and throws it from getResponse, while
            // this parse throws a plain IOException at once.
            throw new IOException("SOAP fault " + body.getPropertyAsString("faultcode") + ": "
                    + body.getPropertyAsString("faultstring"));
        }
        return body;
    }

    private static Object readElement(XmlPullParser parser, boolean asObject)
            throws IOException, XmlPullParserException {
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = asObject ? new SoapObject(namespace, name) : null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                PropertyInfo child = new PropertyInfo();
                child.namespace = parser.getNamespace();
                child.name = parser.getName();
                child.value = readElement(parser, false);
                object.addProperty(child);
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (nil) {
            return null;
        }
        // A text-only child comes back as a String, where ksoap2 wraps it in SoapPrimitive.
        return object != null ? object : text.toString();
    }
}
