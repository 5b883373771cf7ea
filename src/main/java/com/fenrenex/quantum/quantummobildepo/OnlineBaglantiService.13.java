package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Wraps the SOAP calls to the service at MainActivity.URL. Each public method builds its own
 * request and envelope, blocks until the reply arrives, and turns any failure into null or false
 * instead of throwing.
 */
public class OnlineBaglantiService {

    private String[] Liste;

    /**
     * Maps xsd:double to java.lang.Double for an envelope that registers it. Only the two barcode
     * calls register it.
     */
    public class MarshalDouble implements Marshal
    {
        public Object readInstance(XmlPullParser parser, String namespace,

                                   String name, PropertyInfo expected)

                throws IOException, XmlPullParserException {

            // An empty or non-numeric element text makes parseDouble throw NumberFormatException.
            // The exception reaches the ksoap2 parser and, through it, the caller's catch.
            return Double.parseDouble(parser.nextText());

        }



        public void register(SoapSerializationEnvelope cm) {

            // The mapping applies only to the envelope passed in, so each call that needs it
            // registers a fresh instance.
            cm.addMapping(cm.xsd, "double", Double.class, this);

        }



        public void writeInstance(XmlSerializer writer, Object obj)

                throws IOException {

            // Writes the value's toString() as element text, so a double goes out in Java's
            // format, for example 12.5 or 1.0E7.
            writer.text(obj.toString());

        }

    }

    //region Services
    public List<Irsaliyeler> IrsaliyeleriGetir(String kullaniciAdi, String sifre)
    {
        // Lifts the StrictMode limits on the current thread so the blocking HTTP call below is not
        // rejected when this runs on the main thread. The change stays on that thread after the
        // method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.setName("UserName");
        propertyUserName.setValue(kullaniciAdi);
        propertyUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyParola = new PropertyInfo();
        propertyParola.setName("Parola");
        propertyParola.setValue(sifre);
        propertyParola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pPlasiyerKodu = new PropertyInfo();
        pPlasiyerKodu.setName("PlasiyerKodu");
        // Read from MainActivity at call time, so a value set after this object was created is
        // still the one sent.
        pPlasiyerKodu.setValue(MainActivity.PlasiyerKodu);
        pPlasiyerKodu.setType(PropertyInfo.STRING_CLASS);

        // The namespace and method name must match the server's operation. The SOAP action on the
        // call below is the same namespace with the method name appended.
        SoapObject request = new SoapObject("http://tempuri.org/", "IrsaliyeleriGetir");

        request.addProperty(propertyUserName);
        request.addProperty(propertyParola);
        request.addProperty(pPlasiyerKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;

        // With dotNet set, ksoap2 serializes parameters the way a .NET ASMX service expects.
        // Without it, the server would not match the parameters by name.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        // Keeps the raw request and response text on the transport for inspection. It has no
        // effect on the result.
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/IrsaliyeleriGetir", envelope);

            // getResponse returns the first body property. Here that is expected to be the row
            // container, and the cast fails into the outer catch if it is not.
            SoapObject venekDataset = (SoapObject) envelope.getResponse();
            if (venekDataset == null) return null;

            Liste = new String[venekDataset.getPropertyCount()];

            List<Irsaliyeler> liste = new ArrayList<Irsaliyeler>();

            // Rows are read by position, 0 to count-1. A row that cannot be cast to SoapObject is
            // skipped, so the list can be shorter than the property count.
            for (int i = 0; i <= venekDataset.getPropertyCount() - 1; i++) {

                Irsaliyeler eleman = new Irsaliyeler();

                SoapObject vKYS_PROCESS;
                try
                {
                    vKYS_PROCESS = (SoapObject)venekDataset.getProperty(i);
                }
                catch(Exception ex)
                {
                    // an unreadable row is skipped
                    continue;
                }

                // Each field is read in its own try, so one missing or bad field sets a default
                // without dropping the row. ksoap2 turns an empty element into an object whose
                // toString() is "anyType{}", and the replace turns that into "".
                try
                {
                    eleman.Aciklama = vKYS_PROCESS.getProperty("Aciklama").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Aciklama = "";
                }

                try
                {
                    eleman.CariAdi = vKYS_PROCESS.getProperty("CariAdi").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.CariAdi = "";
                }

                try
                {
                    eleman.No = vKYS_PROCESS.getProperty("No").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.No = "";
                }

                try
                {
                    eleman.TarihStr = vKYS_PROCESS.getProperty("TarihStr").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.TarihStr = "";
                }

                try
                {
                    eleman.Turu = vKYS_PROCESS.getProperty("Turu").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Turu = "";
                }

                try {
                    // No anyType replace here. An empty Tutar, which prints as "anyType{}", fails
                    // parseDouble and becomes 0.00, and so does a missing one.
                    eleman.Tutar = Double.parseDouble(vKYS_PROCESS.getProperty("Tutar").toString());
                }
                catch(Exception ex)
                {
                    eleman.Tutar = 0.00;
                }

                try
                {
                    // An empty or missing Id fails parseInt and becomes 0, so 0 also stands for
                    // "no id".
                    eleman.Id = Integer.parseInt(vKYS_PROCESS.getProperty("Id").toString());
                }
                catch(Exception ex)
                {
                    eleman.Id = 0;
                }

                try
                {
                    // Empty is replaced with "0", so an empty TuruKodu parses to 0 directly.
                    // "anyType{}" becomes "0", which gives 0. Non-numeric text falls to the catch
                    // and also gives 0.
                    eleman.TuruKodu = Integer.parseInt(vKYS_PROCESS.getProperty("TuruKodu").toString().replace("anyType{}", "0"));
                }
                catch(Exception ex)
                {
                    eleman.TuruKodu = 0;
                }

                try
                {
                    eleman.CariKodu = vKYS_PROCESS.getProperty("CariKodu").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.CariKodu = "";
                }

                try {
                    liste.add(eleman);
                }
                catch(Exception ex)
                {
                }
            }

            return liste;

        } catch (Exception exception) {
        }
        return null;
    }

    /**
     * Same request shape and row parsing as IrsaliyeleriGetir. Only the operation name and SOAP
     * action differ, so a field change in one should be made in both.
     */
    public List<Irsaliyeler> IrsaliyeleriGetirSatis(String kullaniciAdi, String sifre)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.setName("UserName");
        propertyUserName.setValue(kullaniciAdi);
        propertyUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyParola = new PropertyInfo();
        propertyParola.setName("Parola");
        propertyParola.setValue(sifre);
        propertyParola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pPlasiyerKodu = new PropertyInfo();
        pPlasiyerKodu.setName("PlasiyerKodu");
        pPlasiyerKodu.setValue(MainActivity.PlasiyerKodu);
        pPlasiyerKodu.setType(PropertyInfo.STRING_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "IrsaliyeleriGetirSatis");

        request.addProperty(propertyUserName);
        request.addProperty(propertyParola);
        request.addProperty(pPlasiyerKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/IrsaliyeleriGetirSatis", envelope);

            SoapObject venekDataset = (SoapObject) envelope.getResponse();
            if (venekDataset == null) return null;

            Liste = new String[venekDataset.getPropertyCount()];

            List<Irsaliyeler> liste = new ArrayList<Irsaliyeler>();

            for (int i = 0; i <= venekDataset.getPropertyCount() - 1; i++) {

                Irsaliyeler eleman = new Irsaliyeler();

                SoapObject vKYS_PROCESS;
                try
                {
                    vKYS_PROCESS = (SoapObject)venekDataset.getProperty(i);
                }
                catch(Exception ex)
                {
                    // an unreadable row is skipped
                    continue;
                }

                try
                {
                    eleman.Aciklama = vKYS_PROCESS.getProperty("Aciklama").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Aciklama = "";
                }

                try
                {
                    eleman.CariAdi = vKYS_PROCESS.getProperty("CariAdi").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.CariAdi = "";
                }

                try
                {
                    eleman.No = vKYS_PROCESS.getProperty("No").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.No = "";
                }

                try
                {
                    eleman.TarihStr = vKYS_PROCESS.getProperty("TarihStr").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.TarihStr = "";
                }

                try
                {
                    eleman.Turu = vKYS_PROCESS.getProperty("Turu").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Turu = "";
                }

                try {
                    eleman.Tutar = Double.parseDouble(vKYS_PROCESS.getProperty("Tutar").toString());
                }
                catch(Exception ex)
                {
                    eleman.Tutar = 0.00;
                }

                try
                {
                    eleman.Id = Integer.parseInt(vKYS_PROCESS.getProperty("Id").toString());
                }
                catch(Exception ex)
                {
                    eleman.Id = 0;
                }

                try
                {
                    eleman.TuruKodu = Integer.parseInt(vKYS_PROCESS.getProperty("TuruKodu").toString().replace("anyType{}", "0"));
                }
                catch(Exception ex)
                {
                    eleman.TuruKodu = 0;
                }

                try
                {
                    eleman.CariKodu = vKYS_PROCESS.getProperty("CariKodu").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.CariKodu = "";
                }

                try {
                    liste.add(eleman);
                }
                catch(Exception ex)
                {
                }
            }

            return liste;

        } catch (Exception exception) {
        }
        return null;
    }

    /**
     * Returns true only when the first response row has Basarili equal to 1. A null response, an
     * empty dataset, a missing or non-numeric Basarili, any other number, or any transport error
     * gives false. It never returns null.
     */
    public Boolean BarkodGuncelle(String kullaniciAdi, String sifre, String barkod, int stokKodu, int birimsira)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.setName("UserName");
        propertyUserName.setValue(kullaniciAdi);
        propertyUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyParola = new PropertyInfo();
        propertyParola.setName("Parola");
        propertyParola.setValue(sifre);
        propertyParola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyBarkod = new PropertyInfo();
        propertyBarkod.setName("Barkod");
        propertyBarkod.setValue(barkod);
        propertyBarkod.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyStokKodu = new PropertyInfo();
        // stokKodu goes out under the server's parameter name MalzemeId. The server matches by
        // this name, not by the Java argument name.
        propertyStokKodu.setName("MalzemeId");
        propertyStokKodu.setValue(stokKodu);
        propertyStokKodu.setType(PropertyInfo.INTEGER_CLASS);

        PropertyInfo propertyBirimSira = new PropertyInfo();
        propertyBirimSira.setName("BrmSira");
        propertyBirimSira.setValue(birimsira);
        propertyBirimSira.setType(PropertyInfo.INTEGER_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "BarkodGuncelle");

        request.addProperty(propertyUserName);
        request.addProperty(propertyParola);
        request.addProperty(propertyBarkod);
        request.addProperty(propertyStokKodu);
        request.addProperty(propertyBirimSira);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Sets the envelope's encoding style to the XSD namespace for these two update calls only.
        // The list calls keep the ksoap2 default.
        envelope.encodingStyle= SoapSerializationEnvelope.XSD;

        // Lets xsd:double values in the reply be read as Double instead of failing as an unmapped
        // type.
        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/BarkodGuncelle", envelope);

            SoapObject venekDataset = (SoapObject) envelope.getResponse();
            if (venekDataset == null) return false;

            Liste = new String[venekDataset.getPropertyCount()];

            // Only row 0 is examined. With zero rows this throws and the outer catch returns
            // false.
            SoapObject vKYS_PROCESS= (SoapObject)venekDataset.getProperty(0);

            try
            {
                // Integer.valueOf on "anyType{}" or on a missing property throws, and the inner
                // catch maps that to false.
                int basarili = Integer.valueOf(vKYS_PROCESS.getProperty("Basarili").toString());

                if(basarili == 1)
                    return true;
                else
                    return false;
            }
            catch(Exception ex)
            {
                return false;
            }

        } catch (Exception exception) {
        }
        return false;
    }

    /**
     * Same contract as BarkodGuncelle, with the replaced barcode sent in addition as EskiBarkod.
     */
    public Boolean BarkodDegistir(String kullaniciAdi, String sifre, String barkod, int stokKodu, int birimsira, String eskiBarkod)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.setName("UserName");
        propertyUserName.setValue(kullaniciAdi);
        propertyUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyParola = new PropertyInfo();
        propertyParola.setName("Parola");
        propertyParola.setValue(sifre);
        propertyParola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyBarkod = new PropertyInfo();
        propertyBarkod.setName("Barkod");
        propertyBarkod.setValue(barkod);
        propertyBarkod.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyStokKodu = new PropertyInfo();
        propertyStokKodu.setName("MalzemeId");
        propertyStokKodu.setValue(stokKodu);
        propertyStokKodu.setType(PropertyInfo.INTEGER_CLASS);

        PropertyInfo propertyBirimSira = new PropertyInfo();
        propertyBirimSira.setName("BrmSira");
        propertyBirimSira.setValue(birimsira);
        propertyBirimSira.setType(PropertyInfo.INTEGER_CLASS);

        PropertyInfo propertyEskiBarkod = new PropertyInfo();
        propertyEskiBarkod.setName("EskiBarkod");
        propertyEskiBarkod.setValue(eskiBarkod);
        propertyEskiBarkod.setType(PropertyInfo.STRING_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "BarkodDegistir");

        request.addProperty(propertyUserName);
        request.addProperty(propertyParola);
        request.addProperty(propertyBarkod);
        request.addProperty(propertyStokKodu);
        request.addProperty(propertyBirimSira);

        // EskiBarkod is added after the five parameters shared with BarkodGuncelle. Both the name
        // and the value must match the server's parameter.
        request.addProperty(propertyEskiBarkod);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle= SoapSerializationEnvelope.XSD;

        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/BarkodDegistir", envelope);

            SoapObject venekDataset = (SoapObject) envelope.getResponse();
            if (venekDataset == null) return false;

            Liste = new String[venekDataset.getPropertyCount()];

            SoapObject vKYS_PROCESS= (SoapObject)venekDataset.getProperty(0);

            try
            {
                int basarili = Integer.valueOf(vKYS_PROCESS.getProperty("Basarili").toString());

                if(basarili == 1)
                    return true;
                else
                    return false;
            }
            catch(Exception ex)
            {
                return false;
            }
        } catch (Exception exception) {
        }
        return false;
    }

    /**
     * Returns MalzemeFisiOzet rows with the same null-versus-empty-list contract as
     * IrsaliyeleriGetir. The fields read differ: CikisAmbar and GirisAmbar are included, and
     * CariAdi is not read from the reply.
     */
    public List<MalzemeFisiOzet> MalzemeFisleriGetir(String kullaniciAdi, String sifre)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.setName("UserName");
        propertyUserName.setValue(kullaniciAdi);
        propertyUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyParola = new PropertyInfo();
        propertyParola.setName("Parola");
        propertyParola.setValue(sifre);
        propertyParola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pPlasiyerKodu = new PropertyInfo();
        pPlasiyerKodu.setName("PlasiyerKodu");
        pPlasiyerKodu.setValue(MainActivity.PlasiyerKodu);
        pPlasiyerKodu.setType(PropertyInfo.STRING_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeFisleriGetir");

        request.addProperty(propertyUserName);
        request.addProperty(propertyParola);
        request.addProperty(pPlasiyerKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/MalzemeFisleriGetir", envelope);

            SoapObject venekDataset = (SoapObject) envelope.getResponse();
            if (venekDataset == null) return null;

            Liste = new String[venekDataset.getPropertyCount()];

            List<MalzemeFisiOzet> liste = new ArrayList<MalzemeFisiOzet>();

            for (int i = 0; i <= venekDataset.getPropertyCount() - 1; i++) {

                MalzemeFisiOzet eleman = new MalzemeFisiOzet();

                SoapObject vKYS_PROCESS;
                try
                {
                    vKYS_PROCESS = (SoapObject)venekDataset.getProperty(i);
                }
                catch(Exception ex)
                {
                    // an unreadable row is skipped
                    continue;
                }

                try
                {
                    eleman.Aciklama = vKYS_PROCESS.getProperty("Aciklama").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Aciklama = "";
                }

                try
                {
                    // CariAdi is always set to "" for these rows. The server value is never read,
                    // and this assignment cannot throw, so the continue below is never reached.
                    eleman.CariAdi = "";
                }
                catch(Exception ex)
                {
                    continue;
                }

                try
                {
                    eleman.No = vKYS_PROCESS.getProperty("No").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.No = "";
                }

                try
                {
                    eleman.TarihStr = vKYS_PROCESS.getProperty("TarihStr").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.TarihStr = "";
                }

                try
                {
                    eleman.Turu = vKYS_PROCESS.getProperty("Turu").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Turu = "";
                }

                try
                {
                    // Empty ambar elements arrive as "anyType{}" and are stored as "". A missing
                    // element also gives "".
                    eleman.CikisAmbar = vKYS_PROCESS.getProperty("CikisAmbar").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.CikisAmbar = "";
                }

                try
                {
                    eleman.GirisAmbar = vKYS_PROCESS.getProperty("GirisAmbar").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.GirisAmbar = "";
                }

                try {
                    eleman.Tutar = Double.parseDouble(vKYS_PROCESS.getProperty("Tutar").toString());
                }
                catch(Exception ex)
                {
                    eleman.Tutar = 0.00;
                }

                try
                {
                    eleman.Id = Integer.parseInt(vKYS_PROCESS.getProperty("Id").toString());
                }
                catch(Exception ex)
                {
                    eleman.Id = 0;
                }

                try {
                    liste.add(eleman);
                }
                catch(Exception ex)
                {
                }
            }

            return liste;

        } catch (Exception exception) {
        }
        return null;
    }
    //endregion
}
