// Stand-in for ksoap2-android (org.ksoap2.serialization.PropertyInfo): one named property of a SOAP request.
package org.ksoap2.serialization;

/**
 * A named value in a SoapObject.
 */
public class PropertyInfo {

    String mName;
    Object mValue;

    public void setName(String name) {
        mName = name;
    }

    public void setValue(Object value) {
        mValue = value;
    }

    /**
     * The value's type. Types are not written (the callers set implicitTypes), so it is only
     * accepted.
     */
    public void setType(Object type) {
    }
}
