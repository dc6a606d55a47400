// Stand-in for ksoap2-android (org.ksoap2.serialization.SoapSerializationEnvelope): writes the SOAP 1.1 request and reads the response.
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Writes bodyOut (a SoapObject) as the body of a SOAP 1.1 envelope, and reads the response:
 * the first child of the method response element becomes {@link #getResponse()}, a
 * SoapPrimitive when it holds text only, a SoapObject when it holds elements. A SOAP fault is
 * thrown as an IOException with the fault string.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** No xsi:type is ever written, whatever this says. */
    public boolean implicitTypes;

    /**
     * True: the arguments are written in the method's namespace, as .NET services (Dynamics NAV)
     * expect; false: they are written without a namespace.
     */
    public boolean dotNet;

    MarshalDate mDateMarshal;
    private Object mResponse;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The value the last call answered with, or null when it answered none.
     */
    public Object getResponse() {
        return mResponse;
    }

    /**
     * Writes the envelope as UTF-8 (used by the transport).
     */
    public void write(OutputStream out) throws IOException {
        SoapObject method = (SoapObject) bodyOut;
        String argNamespace = dotNet ? method.mNamespace : "";
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(out, "UTF-8");
        xml.startDocument("UTF-8", null);
        xml.setPrefix("i", XSI);
        xml.setPrefix("v", ENV);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Body");
        xml.setPrefix(dotNet ? "" : "n0", method.mNamespace);
        xml.startTag(method.mNamespace, method.mName);
        for (PropertyInfo property : method.mProperties) {
            xml.startTag(argNamespace, property.mName);
            if (property.mValue == null) {
                xml.attribute(XSI, "nil", "true");
            } else if (property.mValue instanceof Date) {
                if (mDateMarshal == null) {
                    throw new IOException("Cannot serialize: " + property.mValue);
                }
                xml.text(mDateMarshal.format((Date) property.mValue));
            } else {
                xml.text(String.valueOf(property.mValue));
            }
            xml.endTag(argNamespace, property.mName);
        }
        xml.endTag(method.mNamespace, method.mName);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
    }

    /**
     * Reads a response envelope (used by the transport).
     */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        int event;
        while ((event = parser.next()) != XmlPullParser.START_TAG
                || !ENV.equals(parser.getNamespace()) || !"Body".equals(parser.getName())) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new IOException("No SOAP body in the response");
            }
        }
        parser.nextTag();
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(parser.getName())) {
                    throw new IOException(parser.nextText());
                }
            }
            throw new IOException("SOAP fault");
        }
        Object methodResponse = readElement(parser);
        mResponse = methodResponse instanceof SoapObject
                ? ((SoapObject) methodResponse).mProperties.get(0).mValue : null;
    }

    /**
     * Reads the element the parser is at, up to its end tag.
     */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        String namespace = parser.getNamespace();
        String name = parser.getName();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else {
                text.append(parser.getText());
            }
        }
        return object != null ? object : new SoapPrimitive(text.toString());
    }
}
