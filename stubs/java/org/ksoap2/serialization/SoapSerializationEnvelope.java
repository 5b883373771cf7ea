// A small stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope, covering only
// the members this app calls. Written from the app's callers; it is
// not ksoap2.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * SOAP 1.1 envelope. Request values are typed by their runtime class: String, Integer and
 * Boolean built in, other classes only through a registered Marshal, anything else throws
 * RuntimeException("Cannot serialize: " + value). Responses are read without xsi:type: an element
 * with children becomes a SoapObject, one with text a SoapPrimitive, an empty one an empty
 * SoapObject ("anyType{}"), and xsi:nil a null value.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Writes the operation element as {@code <Op xmlns="ns">} so its children inherit ns. */
    public boolean dotNet;
    /** Leaves out i:type where the value's class equals the declared PropertyInfo type. */
    public boolean implicitTypes;

    private final List<Object[]> mappings = new ArrayList<>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void addMapping(String namespace, String name, Class<?> clazz, Marshal marshal) {
        mappings.add(new Object[]{namespace, name, clazz, marshal});
    }

    /**
     * The single child of the response element: null when there is none (or no body), the value
     * itself for one, a Vector of values for several. Throws the fault when the server sent one.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault)
            throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject))
            return null;
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() == 0)
            return null;
        if (body.getPropertyCount() == 1)
            return body.getProperty(0);
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < body.getPropertyCount(); i++)
            all.add(body.getProperty(i));
        return all;
    }

    @Override
    public void write(OutputStream out) throws IOException {
        XmlSerializer x;
        try {
            x = XmlPullParserFactory.newInstance().newSerializer();
        } catch (XmlPullParserException e) {
            throw new IOException(e.toString());
        }
        x.setOutput(out, "UTF-8");
        x.setPrefix("i", XSI);
        x.setPrefix("d", xsd);
        x.setPrefix("c", ENC);
        x.setPrefix("v", ENV);
        x.startTag(ENV, "Envelope");
        x.startTag(ENV, "Header");
        x.endTag(ENV, "Header");
        x.startTag(ENV, "Body");
        SoapObject op = (SoapObject) bodyOut;
        // dotNet: the default namespace is written as a plain first attribute (as on the wire from
        // ksoap2), and the unprefixed children inherit it.
        String opNs = dotNet ? "" : op.namespace;
        if (!dotNet)
            x.setPrefix("n0", op.namespace);
        x.startTag(opNs, op.name);
        if (dotNet)
            x.attribute("", "xmlns", op.namespace);
        x.attribute("", "id", "o0");
        x.attribute(ENC, "root", "1");
        for (PropertyInfo p : op.properties)
            writeProperty(x, "", p);
        x.endTag(opNs, op.name);
        x.endTag(ENV, "Body");
        x.endTag(ENV, "Envelope");
        x.flush();
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private void writeProperty(XmlSerializer x, String ns, PropertyInfo p) throws IOException {
        Object v = p.value;
        Marshal marshal = null;
        String typeNs = xsd;
        String typeName = null;
        if (v != null) {
            for (Object[] m : mappings) {
                if (m[2] == v.getClass()) {
                    typeNs = (String) m[0];
                    typeName = (String) m[1];
                    marshal = (Marshal) m[3];
                    break;
                }
            }
            if (marshal == null) {
                if (v instanceof String) typeName = "string";
                else if (v instanceof Integer) typeName = "int";
                else if (v instanceof Boolean) typeName = "boolean";
                else throw new RuntimeException("Cannot serialize: " + v);
            }
        }
        x.startTag(ns, p.name);
        if (v == null) {
            x.attribute(XSI, "null", "true");
        } else {
            if (!(implicitTypes && v.getClass() == p.type)) {
                String prefix = x.getPrefix(typeNs, false);
                x.attribute(XSI, "type", (prefix == null || prefix.isEmpty() ? "" : prefix + ":") + typeName);
            }
            if (marshal != null)
                marshal.writeInstance(x, v);
            else
                x.text(v.toString());
        }
        x.endTag(ns, p.name);
    }

    @Override
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        bodyIn = null;
        XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(in, null);
        // Find <Body> and its first child element.
        int ev;
        boolean inBody = false;
        while ((ev = p.next()) != XmlPullParser.END_DOCUMENT) {
            if (ev == XmlPullParser.START_TAG) {
                if (inBody)
                    break;
                if ("Body".equals(p.getName()))
                    inBody = true;
            } else if (ev == XmlPullParser.END_TAG && inBody) {
                return;
            }
        }
        if (ev != XmlPullParser.START_TAG)
            return;
        if ("Fault".equals(p.getName()) && ENV.equals(p.getNamespace())) {
            bodyIn = readFault(p);
            return;
        }
        Object body = readValue(p, p.getName());
        bodyIn = body instanceof SoapObject ? body : new SoapObject(p.getNamespace(), "anyType");
    }

    /** Reads the element the parser is on, up to its end tag. */
    private Object readValue(XmlPullParser p, String objectName) throws IOException, XmlPullParserException {
        String ns = p.getNamespace();
        String name = p.getName();
        boolean nil = "true".equals(p.getAttributeValue(XSI, "nil")) || "true".equals(p.getAttributeValue(XSI, "null"));
        SoapObject obj = null;
        StringBuilder text = new StringBuilder();
        int ev;
        while ((ev = p.next()) != XmlPullParser.END_TAG) {
            if (ev == XmlPullParser.START_TAG) {
                if (obj == null)
                    obj = new SoapObject(ns, objectName);
                String child = p.getName();
                obj.addProperty(child, readValue(p, "anyType"));
            } else if (ev == XmlPullParser.TEXT) {
                text.append(p.getText());
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
        if (nil)
            return null;
        if (obj != null)
            return obj;
        if (text.length() == 0)
            return new SoapObject(ns, objectName);
        return new SoapPrimitive(ns, name, text.toString());
    }

    private SoapFault readFault(XmlPullParser p) throws IOException, XmlPullParserException {
        SoapFault fault = new SoapFault();
        int ev;
        while ((ev = p.next()) != XmlPullParser.END_TAG) {
            if (ev == XmlPullParser.END_DOCUMENT)
                throw new XmlPullParserException("unexpected end of document");
            if (ev != XmlPullParser.START_TAG)
                continue;
            Object v = readValue(p, "anyType");
            String s = v instanceof SoapPrimitive ? v.toString() : null;
            String name = p.getName();
            if ("faultcode".equals(name)) fault.faultcode = s;
            else if ("faultstring".equals(name)) fault.faultstring = s;
            else if ("faultactor".equals(name)) fault.faultactor = s;
        }
        return fault;
    }
}
