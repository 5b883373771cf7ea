package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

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
 * Each public method wraps one SOAP operation on MainActivity.URL in the tempuri.org namespace.
 * Failures are turned into sentinel return values (null, false, 0, "-1" or a "Hata: " text) rather
 * than thrown, so callers must check the result.
 */
public class OnlineBaglantiService {

    private String[] Liste;
    /**
     * This is static and shared by every instance, so it holds the last error set by
     * LotKesimeCikisi or DepoLotGirisiKaydet. It is not cleared when a later call succeeds.
     */
    public static String SonHata = "";
    /**
     * Each SOAPAction string must match the server operation name exactly, because the service
     * picks the method by it.
     */
    private static String SOAP_ACTION_DEPOL0TGIRISIKAYDET = "http://tempuri.org/DepoLotGirisiKaydet";
    private static String SOAP_ACTION_LOTSTOGUGETIR = "http://tempuri.org/LotStoguGetir";
    private static String SOAP_ACTION_LOTSTOGUDUZELT = "http://tempuri.org/LotStoguDuzelt";
    private static String SOAP_ACTION_LOTKESIMECIKISI = "http://tempuri.org/LotKesimeCikisi";
    private static String SOAP_ACTION_LOTSORGULA = "http://tempuri.org/LotSorgula";

    public java.util.List<FaturaKalemiBasit> MalzemeFisiKalemleriGetir(String kullanici, String sifre, int fisId) {
        // Relaxing the thread policy lets the blocking HTTP call run on whatever thread calls
        // this. Without it, a call from the main thread fails with NetworkOnMainThreadException,
        // which is caught below and returns null.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kullanici);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sifre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(MainActivity.PlasiyerKodu);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("FisId");
        pi4.setValue(fisId);
        pi4.setType(Integer.class);

        // The operation name and the property names below must match the server's parameter names.
        // Elements are written in the order they are added.
        SoapObject request = new SoapObject("http://tempuri.org/",
                "MalzemeFisiKalemleriGetir");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        // dotNet makes ksoap2 write namespace-qualified parameters, which a .NET service needs in
        // order to bind them. Without it the server sees empty arguments.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        // debug keeps the raw request and response text on the transport so it can be inspected
        // after a call.
        httpTransport.debug = true;
        try {
            httpTransport.call("http://tempuri.org/MalzemeFisiKalemleriGetir", envelope);
            SoapObject response = null;
            try {
                response = (SoapObject) envelope.getResponse();
                // No response and an unreadable response both return null. An empty result set
                // gives an empty list instead.
                if (response == null)
                    return null;
            } catch (Exception exception) {

                return null;
            }
            java.util.List<FaturaKalemiBasit> liste = new ArrayList<>();
            // Each child property is one line item. A child that is not a SoapObject throws and is
            // skipped, so one bad row never drops the whole list.
            for (int sira = 0; sira < response.getPropertyCount(); sira++) {
                try {
                    SoapObject st = (SoapObject) response.getProperty(sira);

                    FaturaKalemiBasit k = new FaturaKalemiBasit();
                    try {
                        // ksoap2 renders an empty or nil element as the text "anyType{}", so it is
                        // replaced. For text fields it becomes "". A missing property leaves the
                        // field unset, and the remaining fields still fill.
                        k.MalzemeKodu = st.getProperty("MalzemeKodu").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.MalzemeAdi = st.getProperty("MalzemeAdi").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.Barkod = st.getProperty("Barkod").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.Brm = st.getProperty("Brm").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.SatirAciklama = st.getProperty("SatirAciklama").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.SktTarihi = st.getProperty("SktTarihi").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.DepoKodu = st.getProperty("DepoKodu").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.DepoKoduHedef = st.getProperty("DepoKoduHedef").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        // A nil Miktar becomes "0" and parses to 0.0. Any other unparsable text
                        // also falls back to 0.
                        k.Miktar = Double.parseDouble(st.getProperty("Miktar").toString().replace("anyType{}", "0"));
                    } catch (Exception ex) {
                        k.Miktar = 0;
                    }
                    try {
                        // BrmSira and Carpan default to 1, not 0, both for nil ("anyType{}" → "1")
                        // and for unparsable text.
                        k.BrmSira = Integer.parseInt(st.getProperty("BrmSira").toString().replace("anyType{}", "1"));
                    } catch (Exception ex) {
                        k.BrmSira = 1;
                    }
                    try {
                        k.Carpan = Double.parseDouble(st.getProperty("Carpan").toString().replace("anyType{}", "1"));
                    } catch (Exception ex) {
                        k.Carpan = 1;
                    }
                    liste.add(k);
                } catch (Exception ex) {
                }
            }

            return liste;
        } catch (Exception e) {
            return null;
        }
    }

    public Boolean MalzemeFisiGonder(String kullanici, String sifre, String ReferansNo, java.util.Date Tarih,String
            Aciklama,String BelgeNo, String Musteri,int Turu, java.util.List<FaturaKalemiBasit> JsonKalemler) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Gson gson = new Gson();
        // All line items travel as one JSON string in the JsonKalemler parameter, so the server
        // must parse that JSON itself.
        String inputGson = gson.toJson(JsonKalemler);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kullanici);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sifre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(MainActivity.PlasiyerKodu);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("Tarih");
        // The date goes as a preformatted string produced by Kutuphanem.getSOAPDateString.
        pi4.setValue(Kutuphanem.getSOAPDateString(Tarih));
        pi4.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("No");
        pi5.setValue(ReferansNo);
        pi5.setType(String.class);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("Aciklama");
        pi6.setValue(Aciklama);
        pi6.setType(String.class);

        PropertyInfo pi7= new PropertyInfo();
        pi7.setName("BelgeNo");
        pi7.setValue(BelgeNo);
        pi7.setType(String.class);

        PropertyInfo pi8 = new PropertyInfo();
        pi8.setName("Ozelkodu");
        pi8.setValue(Musteri);
        pi8.setType(String.class);


        PropertyInfo pi9 = new PropertyInfo();
        pi9.setName("JsonKalemler");
        pi9.setValue(inputGson);
        pi9.setType(String.class);

        PropertyInfo pi10 = new PropertyInfo();
        pi10.setName("Turu");
        pi10.setValue(Turu);
        pi10.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/",
                "MalzemeFisiGonder");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);
        request.addProperty(pi7);
        request.addProperty(pi8);
        request.addProperty(pi9);
        request.addProperty(pi10);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // MarshalDouble is registered because ksoap2 cannot serialize a Double property on its
        // own.
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        // The timeout is 120000 ms (2 minutes), longer than the other calls get, to allow a large
        // JSON body.
        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL, 120000);
        httpTransport.debug = true;
        try {
            httpTransport.call("http://tempuri.org/MalzemeFisiGonder", envelope);
            SoapObject response = null;
            try {
                response = (SoapObject) envelope.getResponse();
                if (response == null)
                    return false;
            } catch (Exception exception) {

                return false;
            }

            Liste = new String[response.getPropertyCount()];
            SoapObject st;
            try {
                // Only the first result object is read. The send counts as successful only when
                // its Basarili field parses to exactly 1. A value like "true" throws here and
                // yields false.
                st = (SoapObject) response.getProperty(0);
                try {
                    int sonuc = Integer.valueOf(st.getProperty("Basarili").toString());
                    if (sonuc != 1)
                        return false;
                } catch (Exception exception) {
                    return false;
                }
            } catch (Exception ex) {
                // A missing or unreadable first result counts as not sent
                return false;
            }

            try {
                int RefNo = Integer.valueOf(st.getProperty("Id").toString());
            } catch (Exception exception) {

            }

            return true;
        } catch (Exception e) {
            // A transport failure is reported the same way as a server refusal, as false.
            return false;
        }
    }

    /**
     * This maps xsd:double to java.lang.Double in both directions for envelopes it is registered
     * on.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name,
                                   PropertyInfo expected)
                throws IOException, XmlPullParserException {

            // The element text is parsed with Double.parseDouble, so it must use a dot as the
            // decimal separator. For example, "12.5" parses and "12,5" throws.
            return Double.parseDouble(parser.nextText());
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            // Double.toString is used here, so 2.5 is written as "2.5" and 12345678.0 as
            // "1.2345678E7".
            writer.text(obj.toString());
        }

        public void register(SoapSerializationEnvelope cm) {
            // The mapping is keyed on the envelope's xsd namespace and the type name "double".
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }
    }

    /**
     * This returns the server's reply text unchanged. "-1" means no response or any failure, so a
     * server reply of "-1" cannot be told apart from a failure.
     */
    public String LotStoguGetir(String kullanici, String sofre, String plasiyer, String LotNo) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kullanici);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sofre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(plasiyer);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("LotNo");
        pi4.setValue(LotNo);
        pi4.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "LotStoguGetir");

        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;

        try {
            httpTransport.call(SOAP_ACTION_LOTSTOGUGETIR, envelope);
            Object response = envelope.getResponse();

            String res = null;
            if (response == null)
                return "-1";
            res = response.toString();
            return res;

        } catch (Exception e) {
            return "-1";
        }
    }

    /**
     * This returns the server's integer reply. 0 means no response, a non-integer reply or any
     * failure.
     */
    public int LotStoguDuzelt(String kullanici, String sofre, String plasiyer, String LotNo, double Miktar, int ParcaAdeti) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kullanici);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sofre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(plasiyer);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("LotNo");
        pi4.setValue(LotNo);
        pi4.setType(String.class);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("StokMiktari");
        // StokMiktari is sent as a Double, which is why MarshalDouble is registered on this
        // envelope.
        pi5.setValue(Miktar);
        pi5.setType(Double.class);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("ParcaAdeti");
        pi6.setValue(ParcaAdeti);
        pi6.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "LotStoguDuzelt");

        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;

        try {
            httpTransport.call(SOAP_ACTION_LOTSTOGUDUZELT, envelope);
            Object response = envelope.getResponse();


            if (response == null)
                return 0;
            int sonuc = Integer.parseInt(response.toString());
            return sonuc;

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * This returns 0 on no response or any failure, the same as a real stock of zero.
     */
    public double MalzemeAmbardakiStokGetir(String kullanici, String sofre, String plasiyer, String MalzemeKodu, String AmbarKodu) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kullanici);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sofre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(plasiyer);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("MalzemeKodu");
        pi4.setValue(MalzemeKodu);
        pi4.setType(String.class);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("AmbarKodu");
        pi5.setValue(AmbarKodu);
        pi5.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeAmbardakiStokGetir");

        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        envelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;

        try {
            httpTransport.call("http://tempuri.org/MalzemeAmbardakiStokGetir", envelope);
            Object response = envelope.getResponse();

            if (response == null)
                return 0;
            // A comma decimal separator is accepted: " 12,5 " trims and becomes "12.5", which
            // parses to 12.5. A value with a thousands separator, such as "1,234.5", becomes
            // "1.234.5" and returns 0.
            double sonuc = Double.parseDouble(response.toString().trim().replace(",", "."));
            return sonuc;

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * This returns the server's integer reply, or 0 on failure. On failure SonHata explains why.
     */
    public int LotKesimeCikisi(String kullaniciAdi, String sifre, String plasiyerKodu, String referansNo, String jsonString) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName"); pi.setValue(kullaniciAdi); pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola"); pi2.setValue(sifre); pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu"); pi3.setValue(plasiyerKodu); pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("ReferansNo"); pi4.setValue(referansNo); pi4.setType(String.class);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("JsonString"); pi5.setValue(jsonString); pi5.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "LotKesimeCikisi");
        request.addProperty(pi); request.addProperty(pi2); request.addProperty(pi3);
        request.addProperty(pi4); request.addProperty(pi5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;

        try {
            httpTransport.call(SOAP_ACTION_LOTKESIMECIKISI, envelope);
            Object response = envelope.getResponse();

            if (response != null) {
                try {
                    return Integer.parseInt(response.toString());
                } catch (Exception pe) {
                    // A non-numeric reply is taken as the server's error message and kept in
                    // SonHata for the caller to show.
                    SonHata = response.toString();
                    return 0;
                }
            } else {
                SonHata = "Sunucudan yanıt alınamadı.";
                return 0;
            }
        } catch (Exception e) {
            SonHata = "Bağlantı Hatası: " + e.getMessage();
            return 0;
        }
    }

    /**
     * Credentials and PlasiyerKodu come from MainActivity fields, not from the parameters. Only
     * LotNo is taken from the arguments.
     */
    public String LotSorgula(String kullanici, String sofre, String plasiyer, String LotNo)
    {
        String kullaniciAdi= MainActivity.Webserviceusername;
        String sofreAdi= MainActivity.Webservicepass;
        String plasiyerKod = MainActivity.PlasiyerKodu;

        // This stays "-1" when there is no response or the call throws, and the exception itself
        // is discarded.
        String LotStok= "-1";
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName"); pi.setValue(kullaniciAdi); pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola"); pi2.setValue(sofreAdi); pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu"); pi3.setValue(plasiyerKod); pi3.setType(String.class);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("LotNo"); pi5.setValue(LotNo); pi5.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "LotSorgula");
        request.addProperty(pi); request.addProperty(pi2); request.addProperty(pi3); request.addProperty(pi5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;

        try
        {
            httpTransport.call(SOAP_ACTION_LOTSORGULA, envelope);

            Object respones = envelope.getResponse();
            if(respones != null)
            {
                LotStok = respones.toString();
            }
        }
        catch(Exception ex)
        {

        }
        return LotStok;
    }

    /**
     * Unlike the other methods, this one does not relax StrictMode itself. It also sends every
     * value, numbers included, as plain text properties.
     */
    public String DepoLotGirisiKaydet(String kullaniciAdi, String sifre, String plasiyerKodu,  String lotNo, String malzemeKodu,
                                               String en, String boy, String kalinlik, String parcaAdeti)
    {
        SoapObject request = new SoapObject("http://tempuri.org/", "DepoLotGirisiKaydet");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", sifre);
        request.addProperty("PlasiyerKodu", plasiyerKodu);

        // A null argument is replaced, "" for codes and "0" for sizes and counts, so every
        // parameter element is always present.
        request.addProperty("LotNo", lotNo != null ? lotNo : "");
        request.addProperty("MalzemeKodu", malzemeKodu != null ? malzemeKodu : "");
        request.addProperty("En", en != null ? en : "0");
        request.addProperty("Boy", boy != null ? boy : "0");
        request.addProperty("Kalinlik", kalinlik != null ? kalinlik : "0");
        request.addProperty("ParcaAdeti", parcaAdeti != null ? parcaAdeti : "0");

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The timeout here is 20000 ms (20 s).
        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL, 20000);

        try
        {
            httpTransport.call(SOAP_ACTION_DEPOL0TGIRISIKAYDET, envelope);

            // SOAP yanıtını SoapObject olarak alıp STRING içeriği dön
            if (envelope.bodyIn instanceof SoapObject)
            {
                SoapObject response = (SoapObject) envelope.bodyIn;
                // The first child of the response body is returned as text. An empty body makes
                // getProperty(0) throw, and the call comes back as a "Hata: " message.
                return response.getProperty(0).toString();
            }

            // Every failure text starts with "Hata: ", which is how a caller can tell it from a
            // server reply.
            return "Hata: Sunucudan Yanıt Alınamadı";
        }
        catch (Exception ex)
        {
            SonHata = ex.getMessage();
            return "Hata: " + ex.getMessage();
        }
    }



}
