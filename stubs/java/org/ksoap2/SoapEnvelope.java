// A small stand-in for ksoap2's org.ksoap2.SoapEnvelope, covering only the members this app calls.
// Written from the app's callers; it is not the ksoap2 library.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    /** XML Schema instance, SOAP 1.1 encoding and SOAP 1.1 envelope namespaces. */
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The parsed response body: a SoapObject, a SoapFault, or null for an empty HTTP body. */
    public Object bodyIn;
    /** The request body, a SoapObject. */
    public Object bodyOut;
    /** Accepted for the callers; it does not change what goes on the wire. */
    public String encodingStyle;
    /** The schema namespace the "d" prefix stands for; MarshalDouble registers under it. */
    public String xsd = XSD;

    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Transport hook: writes the request envelope (no XML declaration, CRLF after it). */
    public void write(OutputStream out) throws IOException {
        throw new IOException("SoapEnvelope cannot serialize; use SoapSerializationEnvelope");
    }

    /** Transport hook: reads a response envelope into bodyIn. */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        throw new IOException("SoapEnvelope cannot parse; use SoapSerializationEnvelope");
    }
}
