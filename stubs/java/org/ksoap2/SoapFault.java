// A small stand-in for ksoap2's org.ksoap2.SoapFault, covering only the members this app calls.
// Written from the app's callers; it is not the ksoap2 library.
package org.ksoap2;

import java.io.IOException;

/** A SOAP 1.1 fault from the server. Checked (an IOException), so callers may catch it. */
public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;
    public String faultactor;

    public SoapFault() {
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "'";
    }
}
