// Stand-in for ksoap2-android (org.ksoap2.serialization.SoapObject): a SOAP element with named properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * An element with child properties: the request (namespace and method name, its arguments as
 * properties), or a complex value read from a response.
 */
public class SoapObject {

    final String mNamespace;
    final String mName;
    final List<PropertyInfo> mProperties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        mNamespace = namespace;
        mName = name;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo property = new PropertyInfo();
        property.setName(name);
        property.setValue(value);
        return addProperty(property);
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        mProperties.add(propertyInfo);
        return this;
    }
}
