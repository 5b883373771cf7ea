// A small stand-in for ksoap2's org.ksoap2.serialization.SoapObject, covering only the members
// this app calls. Written from the app's callers; it is not ksoap2.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A request (operation element plus parameters in addProperty order) or a parsed response
 * element with child elements. Parsed nested objects are named "anyType", so an empty element
 * prints as "anyType{}".
 */
public class SoapObject {

    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo p = new PropertyInfo();
        p.name = name;
        p.value = value;
        return addProperty(p);
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    /** The value of the first child with this name; throws RuntimeException when there is none. */
    public Object getProperty(String name) {
        for (PropertyInfo p : properties) {
            if (name.equals(p.name))
                return p.value;
        }
        throw new RuntimeException("illegal property: " + name);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    /** Missing: defaultThing.toString(); present with a null value: ""; else value.toString(). */
    public String getPropertySafelyAsString(String name, Object defaultThing) {
        for (PropertyInfo p : properties) {
            if (name.equals(p.name))
                return p.value == null ? "" : p.value.toString();
        }
        return defaultThing == null ? null : defaultThing.toString();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(name).append('{');
        for (PropertyInfo p : properties)
            b.append(p.name).append('=').append(p.value).append("; ");
        return b.append('}').toString();
    }
}
