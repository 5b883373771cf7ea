// A small stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE, covering only the members
// this app calls. Written from the app's callers; it is not ksoap2.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

/** SOAP 1.1 over HTTP POST with java.net.HttpURLConnection. */
public class HttpTransportSE {

    private final String url;
    private final int timeout;
    /** Accepted for the callers; no dumps are kept. */
    public boolean debug;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    /** timeout (ms) is used as both the connect and the read timeout. */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Sends envelope.bodyOut and fills envelope.bodyIn. A value the envelope cannot serialize
     * throws RuntimeException before anything is sent. A non-200/202 reply is parsed if its
     * Content-Type is XML, otherwise HttpResponseException is thrown.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        envelope.write(request);
        byte[] body = request.toByteArray();

        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        c.setUseCaches(false);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("User-Agent", "ksoap2-stand-in");
        c.setRequestProperty("SOAPAction", soapAction);
        c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        c.setRequestProperty("Accept-Encoding", "gzip");
        c.setFixedLengthStreamingMode(body.length);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body);
        }

        int status = c.getResponseCode();
        InputStream in;
        if (status == 200 || status == 202) {
            in = c.getInputStream();
        } else {
            in = c.getErrorStream();
            String type = c.getContentType();
            if (type == null || !type.toLowerCase(Locale.ROOT).contains("xml")) {
                if (in != null)
                    in.close();
                throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
            }
        }
        byte[] reply = new byte[0];
        if (in != null) {
            try {
                reply = readAll(in);
            } finally {
                in.close();
            }
        }
        if (reply.length > 0 && "gzip".equalsIgnoreCase(c.getContentEncoding()))
            reply = readAll(new GZIPInputStream(new ByteArrayInputStream(reply)));
        envelope.bodyIn = null;
        if (reply.length > 0)
            envelope.parse(new ByteArrayInputStream(reply));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1)
            buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
