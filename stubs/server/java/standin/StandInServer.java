/*
 * Stand-in for the company's SOAP server (ServiceMobile.asmx), which can't be had here. A small
 * JDK HTTP server on 127.0.0.1 that answers the operations the app sends, in the shapes its
 * callers read, doing the work on the small data set in stubs/server/data:
 * lists are filtered by the request, saves are stored and seen by later reads. It also serves the
 * product pictures (/UrunResimleri/<barcode>.jpg) when the app's picture host is pointed at it
 * through the JVM's proxy settings.
 *
 * Run alone: java -cp <test class path> standin.StandInServer [port] [data folder]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {

    /** One SOAP operation: reads the request, works on the data and gives the reply. */
    public interface Op {
        Reply handle(Request request) throws Exception;
    }

    public final Data data;
    private final Map<String, Op> ops = new HashMap<>();
    private final HttpServer http;

    public StandInServer(int port, File dataFolder) throws IOException {
        data = new Data(dataFolder);
        StartOps.register(this);
        BelgeOps.register(this);
        MalzemeOps.register(this);
        LotOps.register(this);
        YuklemeOps.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        File folder = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer server = new StandInServer(port, folder);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/ServiceMobile.asmx"
                + " (user " + server.data.config("UserName") + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the handler of an operation. */
    public void on(String operation, Op op) {
        ops.put(operation, op);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/UrunResimleri/") && path.endsWith(".jpg")) {
                String barkod = path.substring("/UrunResimleri/".length(), path.length() - 4);
                byte[] jpg = data.picture(barkod);
                send(ex, jpg == null ? 404 : 200, "image/jpeg", jpg == null ? new byte[0] : jpg);
            } else if (!path.equalsIgnoreCase("/ServiceMobile.asmx")) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod())) {
                send(ex, 200, "text/xml; charset=utf-8", ("<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\""
                        + " targetNamespace=\"http://tempuri.org/\"/>").getBytes(StandardCharsets.UTF_8));
            } else {
                Reply reply = call(ex.getRequestHeaders().getFirst("SOAPAction"), read(ex.getRequestBody()));
                send(ex, reply.fault ? 500 : 200, "text/xml; charset=utf-8", reply.envelope().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Parses the envelope, checks the user and runs the operation. */
    Reply call(String soapAction, byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element envelope = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body)).getDocumentElement();
        Element operation = null;
        for (Node n = envelope.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "Body".equals(n.getLocalName())) {
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element) { operation = (Element) c; break; }
                }
            }
        }
        // The operation is taken from the name of the body's first element, and the SOAPAction
        // header is read only when the body has no element, whereas ASMX by default picks the
        // operation of a SOAP 1.1 request from the SOAPAction header.
        String name = operation != null ? operation.getLocalName()
                : soapAction.replace("\"", "").substring(soapAction.replace("\"", "").lastIndexOf('/') + 1);
        Map<String, String> params = new LinkedHashMap<>();
        for (Node c = operation == null ? null : operation.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) {
                boolean nil = "true".equals(((Element) c).getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "null"));
                params.put(c.getLocalName(), nil ? null : c.getTextContent());
            }
        }
        Request request = new Request(name, params);
        Op op = ops.get(name);
        if (op == null) {
            return Reply.fault(name, "Server did not recognize the value of HTTP Header SOAPAction: " + soapAction);
        }
        if (params.containsKey("UserName") && !(data.config("UserName").equals(params.get("UserName"))
                && data.config("Parola").equals(params.get("Parola")))) {
            return Reply.none().named(name);
        }
        synchronized (data) {
            return op.handle(request).named(name);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
