// A small stand-in for ksoap2's org.ksoap2.transport.HttpResponseException, covering only what
// this app meets. Written from the app's callers; it is not ksoap2.
package org.ksoap2.transport;

import java.io.IOException;

/** Thrown by HttpTransportSE.call for a non-200 reply whose body is not XML. */
public class HttpResponseException extends IOException {

    private final int statusCode;

    public HttpResponseException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
