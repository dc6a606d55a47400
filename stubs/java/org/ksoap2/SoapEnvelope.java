// Stand-in for ksoap2-android (org.ksoap2.SoapEnvelope): the SOAP envelope's version and outgoing body.
package org.ksoap2;

/**
 * A SOAP envelope. Only SOAP 1.1 is spoken.
 */
public class SoapEnvelope {

    public static final int VER11 = 110;

    /** Namespace of the SOAP 1.1 envelope elements. */
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The object written as the body. */
    public Object bodyOut;

    /**
     * @param version the SOAP version; VER11 is the only one
     */
    public SoapEnvelope(int version) {
    }
}
