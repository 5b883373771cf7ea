// A small stand-in for ksoap2's org.ksoap2.serialization.PropertyInfo, covering only the members
// this app calls. Written from the app's callers; it is not ksoap2.
package org.ksoap2.serialization;

/** One named parameter (request) or child element (response). */
public class PropertyInfo {

    public static final Class<?> STRING_CLASS = String.class;
    public static final Class<?> INTEGER_CLASS = Integer.class;
    public static final Class<?> BOOLEAN_CLASS = Boolean.class;
    public static final Class<?> OBJECT_CLASS = Object.class;
    /** A PropertyInfo used as a type (the app passes it for date strings). */
    public static final PropertyInfo OBJECT_TYPE = new PropertyInfo();

    public String name;
    /** Declared type. Only used with implicitTypes: no i:type when value.getClass() == type. */
    public Object type = OBJECT_CLASS;
    Object value;

    public PropertyInfo() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
