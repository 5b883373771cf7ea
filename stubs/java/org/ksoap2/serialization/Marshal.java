// A small stand-in for ksoap2's org.ksoap2.serialization.Marshal, covering only the members this
// app calls. Written from the app's callers; it is not ksoap2.
package org.ksoap2.serialization;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/** Custom (de)serializer for one value class, registered on an envelope with addMapping. */
public interface Marshal {

    Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException;

    /** Writes the element content (the start tag and i:type are already written). */
    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    void register(SoapSerializationEnvelope envelope);
}
