package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;
import android.util.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Each public method makes one blocking SOAP 1.1 call to MainActivity.URL and sends the user name,
 * password and salesperson code with every request. Failures are never thrown: list and byte
 * methods return null, and string methods return error text.
 */
public class OnlineBaglantiService {
    /**
     * Each action string must name the same operation as the SoapObject built for it. A mismatch
     * reaches the server as a different or unknown method.
     */
    private static String SOAP_ACTION_RAPOR = "http://tempuri.org/RaporSatislariGetir";
    private static String SOAP_ACTION_RAPOR_HEDEF = "http://tempuri.org/RaporHedefleriGetir";
    private static String SOAP_ACTION_RAPORPDF = "http://tempuri.org/PdfRaporGetir";
    private static String SOAP_ACTION_FATURAYAZ = "http://tempuri.org/FaturaYazdirMerkeze";
    private static String SOAP_ACTION_MERKEZSIPARISLERIPTAL = "http://tempuri.org/MerkezSiparisIptalEt";
    private static String SOAP_ACTION_MERKEZSIPARISONAYLA = "http://tempuri.org/MerkezSiparisOnayla";

    private String[] Liste;

    /**
     * Maps xsd:double to Double so double values in a response are read from the element text.
     * Text that does not parse throws NumberFormatException, which fails the whole call.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name,
                                   PropertyInfo expected)
                throws IOException, XmlPullParserException {
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            writer.text(obj.toString());
        }
    }

    public List<RaporVeri> RaporVerisiAl(String Kullanici, Date searchbastarih, Date searchbittarih, String Parola, String PlasiyerKodu, int rapor) {

        // transport.call below blocks the calling thread. This policy stops StrictMode from
        // throwing NetworkOnMainThreadException when that thread is the main thread. It stays in
        // force for the thread after the method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(PlasiyerKodu);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P6 = new PropertyInfo();
        P6.setName("Baslangic");
        // Dates go as text built by Kutuphanem.getSOAPDateString. The server must accept that
        // format for both Baslangic and Bitis.
        P6.setValue(Kutuphanem.getSOAPDateString(searchbastarih));
        P6.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo P7 = new PropertyInfo();
        P7.setName("Bitis");
        P7.setValue(Kutuphanem.getSOAPDateString(searchbittarih));
        P7.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo P8 = new PropertyInfo();
        P8.setName("RaporTuru");
        // The report kind is passed through unchanged. This method checks no range.
        P8.setValue(rapor);
        P8.setType(PropertyInfo.INTEGER_CLASS);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "RaporSatislariGetir");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P6);
        Request1.addProperty(P7);
        Request1.addProperty(P8);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = Request1;
        // The service is called in .NET style, so the parameter names and the namespace in the
        // SoapObject must match the server's operation exactly, including case.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        // ksoap2 keeps request and response dumps on the transport while debug is on. Those dumps
        // include the password.
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_RAPOR, envelope);

            // A primitive or fault-shaped response fails this cast and is caught below, so the
            // caller gets null.
            SoapObject result = (SoapObject) envelope.getResponse();
            SoapObject so;
            if (result == null) return null;
            else {
                result.getPropertyCount();

                Liste = new String[result.getPropertyCount()];

                List<RaporVeri> raporVeriList = new ArrayList<RaporVeri>();
                RaporVeri RaporVeri;
                double guncelpro = 25;
                double artistep = 0;
                // Integer division: 4 rows give a step of 16 and 100 rows give 0. With zero rows
                // it throws ArithmeticException, which the outer catch turns into a null result
                // instead of an empty list.
                artistep = 65 / result.getPropertyCount();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    RaporVeri = new RaporVeri();
                    try {
                        // A row that is not a SoapObject throws here and is left out of the list.
                        // The rows that were read still come back.
                        so = (SoapObject) result.getProperty(i);
                        try {

                            // Any failure reading a field, missing or null alike, leaves that
                            // field as "". The row is still added.
                            RaporVeri.setSatir1(so.getProperty("Satir1").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir1("");
                        }
                        try {

                            RaporVeri.setSatir2(so.getProperty("Satir2").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir2("");
                        }
                        try {

                            RaporVeri.setSatir3(so.getProperty("Satir3").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir3("");
                        }
                        try {

                            RaporVeri.setSatir4(so.getProperty("Satir4").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir4("");
                        }
                        try {

                            RaporVeri.setSatir5(so.getProperty("Satir5").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir5("");
                        }
                        try {

                            RaporVeri.setSatir6(so.getProperty("Satir6").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir6("");
                        }
                        try {
                            String Idstr = so.getProperty("Id").toString();

                            RaporVeri.setID(Idstr);
                        } catch (Exception e) {

                            RaporVeri.setID("");
                        }
                        raporVeriList.add(RaporVeri);

                        guncelpro = guncelpro + artistep;
                        Math.round(guncelpro);
                    } catch (Exception ex) {
                        // an unreadable row is skipped
                    }
                }

                return raporVeriList;
            }
        } catch (Exception e) {

            return null;
        }
    }

    public List<RaporVeri> RaporHedefleriGetir(String Kullanici, Date searchbastarih, Date searchbittarih, String Parola, String PlasiyerKodu) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(PlasiyerKodu);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P6 = new PropertyInfo();
        P6.setName("Baslangic");
        P6.setValue(Kutuphanem.getSOAPDateString(searchbastarih));
        P6.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo P7 = new PropertyInfo();
        P7.setName("Bitis");
        P7.setValue(Kutuphanem.getSOAPDateString(searchbittarih));
        P7.setType(PropertyInfo.OBJECT_TYPE);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "RaporHedefleriGetir");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P6);
        Request1.addProperty(P7);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = Request1;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        transport.debug = true;
        try {
            // Only the action and operation name differ from RaporVerisiAl. RaporTuru is not sent
            // here.
            transport.call(SOAP_ACTION_RAPOR_HEDEF, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            SoapObject so;
            if (result == null) return null;
            else {
                result.getPropertyCount();

                Liste = new String[result.getPropertyCount()];

                List<RaporVeri> raporVeriList = new ArrayList<RaporVeri>();
                RaporVeri RaporVeri;
                double guncelpro = 25;
                double artistep = 0;
                artistep = 65 / result.getPropertyCount();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    // A new object per row means a skipped row never leaves partial data in the
                    // list.
                    RaporVeri = new RaporVeri();
                    try {
                        so = (SoapObject) result.getProperty(i);
                        try {

                            RaporVeri.setSatir1(so.getProperty("Satir1").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir1("");
                        }
                        try {

                            RaporVeri.setSatir2(so.getProperty("Satir2").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir2("");
                        }
                        try {

                            RaporVeri.setSatir3(so.getProperty("Satir3").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir3("");
                        }
                        try {

                            RaporVeri.setSatir4(so.getProperty("Satir4").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir4("");
                        }
                        try {

                            RaporVeri.setSatir5(so.getProperty("Satir5").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir5("");
                        }
                        try {

                            RaporVeri.setSatir6(so.getProperty("Satir6").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir6("");
                        }
                        try {
                            String Idstr = so.getProperty("Id").toString();

                            RaporVeri.setID(Idstr);
                        } catch (Exception e) {

                            RaporVeri.setID("");
                        }
                        // Only target rows get this image id. Rows from RaporVerisiAl keep
                        // whatever RaporVeri sets by default.
                        RaporVeri.setResimid(R.drawable.reportsiparis2);
                        raporVeriList.add(RaporVeri);

                        guncelpro = guncelpro + artistep;
                        Math.round(guncelpro);
                    } catch (Exception ex) {
                        // an unreadable row is skipped
                    }
                }

                return raporVeriList;
            }
        } catch (Exception e) {

            // Any transport, parsing or cast failure ends here with null, the same as a null
            // response.
            return null;
        }
    }

    public byte[] PdfRaporAl(String Kullanici, Date searchbastarih, Date searchbittarih, String Parola, String PlasiyerKodu, int secenek) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(PlasiyerKodu);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P6 = new PropertyInfo();
        P6.setName("Baslangic");
        P6.setValue(Kutuphanem.getSOAPDateString(searchbastarih));
        P6.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo P7 = new PropertyInfo();
        P7.setName("Bitis");
        P7.setValue(Kutuphanem.getSOAPDateString(searchbittarih));
        P7.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo P8 = new PropertyInfo();
        P8.setName("RaporTuru");
        // secenek travels under the same RaporTuru name the list report uses.
        P8.setValue(secenek);
        P8.setType(PropertyInfo.INTEGER_CLASS);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "PdfRaporGetir");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P6);
        Request1.addProperty(P7);
        Request1.addProperty(P8);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = Request1;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_RAPORPDF, envelope);

            // The PDF comes back as one base64 text value. Malformed base64 throws
            // IllegalArgumentException, which the catch turns into null.
            SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
            if (resultString == null) return null;
            else {

                byte[] byteArray = null;
                byteArray = Base64.decode(resultString.toString(), Base64.DEFAULT);
                return byteArray;
            }
        } catch (Exception e) {

            return null;
        }
    }

    public String MerkezdeYazdir(String Kullanici, String Parola, String Plasiyer, String Faturano, String CariKodu, String logref) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(Plasiyer);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P4 = new PropertyInfo();
        P4.setName("FaturaNo");
        P4.setValue(Faturano);
        P4.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P5 = new PropertyInfo();
        P5.setName("CariKodu");
        P5.setValue(CariKodu);
        P5.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P6 = new PropertyInfo();
        P6.setName("Logref");
        P6.setValue(logref);
        P6.setType(PropertyInfo.STRING_CLASS);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "FaturaYazdirMerkeze");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P4);
        Request1.addProperty(P5);
        Request1.addProperty(P6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = Request1;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);
        envelope.encodingStyle = SoapEnvelope.XSD;

        MarshalDouble md = new MarshalDouble();
        // The mapping is added per envelope, so each call that needs it must register it again.
        md.register(envelope);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_FATURAYAZ, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            SoapObject so;
            // The same fixed text is returned for a null response in all three central-server
            // calls. Callers cannot tell it apart from a server message with the same words.
            if (result == null) return "Hata Oluştu!";
            else {

                Liste = new String[result.getPropertyCount()];
                try {
                    // An empty response makes getProperty(0) throw, and the exception text is
                    // returned.
                    so = (SoapObject) result.getProperty(0);
                } catch (Exception e) {
                    return e.toString();
                }
                int basarili = 0;
                String mesaj = "";
                try {
                    basarili = Integer.valueOf(so.getProperty("Basarili").toString());
                } catch (Exception e) {
                    return e.toString();
                }
                try {
                    mesaj = so.getProperty("Mesaj").toString();
                } catch (Exception e) {
                }
                // Callers get Mesaj whether Basarili is 0 or not. A non-integer or missing
                // Basarili returns the exception text instead. A missing Mesaj returns "".
                if (basarili == 0) {
                    return mesaj;
                } else {
                    return mesaj;
                }
            }
        } catch (Exception e) {
            // getMessage can be null for an exception built without a message, so this method may
            // return null as well as text.
            return e.getMessage();
        }
    }

    public String MerkezSiparisOnayla(String Kullanici, String Parola, String Plasiyer, String Faturano) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(Plasiyer);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P4 = new PropertyInfo();
        P4.setName("Onaylayan");
        // String concatenation turns a null PlasiyerAdi into the text "null" rather than failing.
        P4.setValue("Mobilden Onay " + MainActivity.PlasiyerAdi);
        P4.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P5 = new PropertyInfo();
        P5.setName("SiparisId");
        // The value passed as Faturano is sent as the order id.
        P5.setValue(Faturano);
        P5.setType(PropertyInfo.STRING_CLASS);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "MerkezSiparisOnayla");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P4);
        Request1.addProperty(P5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = Request1;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);
        envelope.encodingStyle = SoapEnvelope.XSD;

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_MERKEZSIPARISONAYLA, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            SoapObject so;
            if (result == null) return "Hata Oluştu!";
            else {

                Liste = new String[result.getPropertyCount()];
                try {
                    so = (SoapObject) result.getProperty(0);
                } catch (Exception e) {
                    return e.toString();
                }
                int basarili = 0;
                String mesaj = "";
                try {
                    basarili = Integer.valueOf(so.getProperty("Basarili").toString());
                } catch (Exception e) {
                    return e.toString();
                }
                try {
                    mesaj = so.getProperty("Mesaj").toString();
                } catch (Exception e) {
                }
                if (basarili == 0) {
                    return mesaj;
                } else {
                    return mesaj;
                }
            }
        } catch (Exception e) {
            // As in MerkezdeYazdir, the result may be null when the exception carries no message.
            return e.getMessage();
        }
    }

    public String MerkezSiparisIptalEt(String Kullanici, String Parola, String Plasiyer, String Faturano) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(Plasiyer);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P5 = new PropertyInfo();
        P5.setName("SiparisId");
        // As in MerkezSiparisOnayla, Faturano is sent as SiparisId.
        P5.setValue(Faturano);
        P5.setType(PropertyInfo.STRING_CLASS);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "MerkezSiparisIptalEt");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = Request1;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);
        envelope.encodingStyle = SoapEnvelope.XSD;

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_MERKEZSIPARISLERIPTAL, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            SoapObject so;
            if (result == null) return "Hata Oluştu!";
            else {

                Liste = new String[result.getPropertyCount()];
                try {
                    so = (SoapObject) result.getProperty(0);
                } catch (Exception e) {
                    return e.toString();
                }
                int basarili = 0;
                String mesaj = "";
                try {
                    basarili = Integer.valueOf(so.getProperty("Basarili").toString());
                } catch (Exception e) {
                    return e.toString();
                }
                try {
                    mesaj = so.getProperty("Mesaj").toString();
                } catch (Exception e) {
                }
                if (basarili == 0) {
                    return mesaj;
                } else {
                    return mesaj;
                }
            }
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
