// A small stand-in for ksoap2's org.ksoap2.serialization.SoapPrimitive, covering only the members
// this app calls. Written from the app's callers; it is not ksoap2.
package org.ksoap2.serialization;

/** A response element that held text. */
public class SoapPrimitive {

    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.value = value;
    }

    /** The element's exact text, untrimmed (null for a null value). */
    @Override
    public String toString() {
        return value;
    }
}
