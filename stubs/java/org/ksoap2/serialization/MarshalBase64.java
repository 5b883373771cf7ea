// A small stand-in for ksoap2's org.ksoap2.serialization.MarshalBase64, covering only the member
// this app calls (BYTE_ARRAY_CLASS, used as a declared type). Not ksoap2; written from the callers.
package org.ksoap2.serialization;

public class MarshalBase64 {

    public static final Class<?> BYTE_ARRAY_CLASS = byte[].class;
}
