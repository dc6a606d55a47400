// Stand-in for ksoap2-android (org.ksoap2.serialization.SoapPrimitive): a simple value read from a SOAP response.
package org.ksoap2.serialization;

/**
 * A response element holding text only; toString gives the text.
 */
public class SoapPrimitive {

    private final String mValue;

    SoapPrimitive(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
