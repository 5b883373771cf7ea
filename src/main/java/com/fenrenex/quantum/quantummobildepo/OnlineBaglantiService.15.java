package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class OnlineBaglantiService {
    // SOAP Actions
    private static String SOAP_ACTION_MALZEMESORGULA = "http://tempuri.org/MalzemeBilgiSorgula";
    private static String SOAP_ACTION_MALZEMEBARKODWEBSORGULA = "http://tempuri.org/MalzemeBarkodWebSorgula";
    private static String SOAP_ACTION_MALZEMESEVKFIYATKONTROL = "http://tempuri.org/MalzemeSevkFiyatKontrol";
    private static String SOAP_ACTION_MALZEMESEVKSTOKHESAPLA = "http://tempuri.org/MalzemeSevkStokHesapla";
    private static String SOAP_ACTION_DEPOL0TGIRISIKAYDETV2 = "http://tempuri.org/DepoLotGirisiKaydetV2";
    private static String SOAP_ACTION_MALZEMEEKLE = "http://tempuri.org/MalzemeEkle";
    private static String SOAP_ACTION_MALZEMEGUNCELLE = "http://tempuri.org/MalzemeGuncelle";
    private static String SOAP_ACTION_MALZEMEKARTIAC = "http://tempuri.org/MalzemeKartiAc";

    /**
     * This holds the message of the last caught exception, shared by all instances. It can be null
     * when the exception carries no message. The query, Sevk and Raflama methods never set it.
     */
    public static String SonHata = "";

    // xsd:double degerlerini Double olarak okuyup yazar
    public class MarshalDouble implements Marshal {
        @Override
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException {
            // nextText reads up to the closing tag. Text that is not a number throws
            // NumberFormatException, which ends the call in the caller's catch block.
            return Double.parseDouble(parser.nextText());
        }

        @Override
        public void register(SoapSerializationEnvelope cm) {
            // This maps the xsd "double" type to Double in both directions on the given envelope
            // only.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            // Double.toString gives forms such as "18.0" or "1.0E7", and both are valid xsd:double
            // text.
            writer.text(obj.toString());
        }
    }

    public String DepoLotGirisiKaydetV2(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                        String lotNo, String malzemeKodu, String en, String boy,
                                        String kalinlik, String disCap, String icCap,
                                        String kgMiktar, String parcaAdeti) {
        SoapObject request = new SoapObject("http://tempuri.org/", "DepoLotGirisiKaydetV2");
        request.addProperty("UserName", pkullaniciadi);
        request.addProperty("Parola", pkullanicisifre);
        request.addProperty("PlasiyerKodu", kodyuzleri);
        // Text fields default to "" and numeric fields to "0". The numbers travel as strings
        // exactly as the caller formatted them.
        request.addProperty("LotNo", lotNo != null ? lotNo : "");
        request.addProperty("MalzemeKodu", malzemeKodu != null ? malzemeKodu : "");
        request.addProperty("En", en != null ? en : "0");
        request.addProperty("Boy", boy != null ? boy : "0");
        request.addProperty("Kalinlik", kalinlik != null ? kalinlik : "0");
        request.addProperty("DisCap", disCap != null ? disCap : "0");
        request.addProperty("IcCap", icCap != null ? icCap : "0");
        request.addProperty("KgMiktar", kgMiktar != null ? kgMiktar : "0");
        request.addProperty("ParcaAdeti", parcaAdeti != null ? parcaAdeti : "0");

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            androidHttpTransport.call(SOAP_ACTION_DEPOL0TGIRISIKAYDETV2, envelope);
            // A SOAP fault leaves bodyIn as a SoapFault, which is not a SoapObject. A fault
            // therefore ends at the "Hata:" reply below instead of in the catch block.
            if (envelope.bodyIn instanceof SoapObject) {
                // The first child of the response body is taken as the result. A body with no
                // children throws, and the catch block handles it.
                return ((SoapObject) envelope.bodyIn).getProperty(0).toString();
            }
            // This method marks errors with "Hata: " and a colon. The material save methods use
            // "HATA|" with a pipe, so callers have to match each form separately.
            return "Hata: Sunucudan Yanıt Alınamadı";
        } catch (Exception e) {
            SonHata = e.getMessage();
            return "Hata: " + e.getMessage();
        }
    }

    // Malzeme kaydetme (Ekle/Güncelle/KartıAç)
    public String MalzemeEkle(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                              String malzemekodu, String malzemeadi, String barkod,
                              String brm1, String terminal, double kdvoran,
                              String brm2, String brm3, double brm2carpan, double brm3carpan,
                              boolean birimdetayli, boolean onaybenzer) {
        // The boolean is sent as 1 or 0.
        return MalzemeKaydetSoap("MalzemeEkle", SOAP_ACTION_MALZEMEEKLE,
                pkullaniciadi, pkullanicisifre, kodyuzleri,
                malzemekodu, malzemeadi, barkod, brm1, terminal, kdvoran,
                brm2, brm3, brm2carpan, brm3carpan, birimdetayli, onaybenzer ? 1 : 0);
    }

    public String MalzemeGuncelle(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                  String malzemekodu, String malzemeadi, String barkod,
                                  String brm1, String terminal, double kdvoran,
                                  String brm2, String brm3, double brm2carpan, double brm3carpan,
                                  boolean birimdetayli) {
        // Updating never sends OnayBenzer, so the 0 here is only a placeholder for the shared
        // signature.
        return MalzemeKaydetSoap("MalzemeGuncelle", SOAP_ACTION_MALZEMEGUNCELLE,
                pkullaniciadi, pkullanicisifre, kodyuzleri,
                malzemekodu, malzemeadi, barkod, brm1, terminal, kdvoran,
                brm2, brm3, brm2carpan, brm3carpan, birimdetayli, 0);
    }

    private String MalzemeKaydetSoap(String methodName, String soapAction,
                                      String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                      String malzemekodu, String malzemeadi, String barkod,
                                      String brm1, String terminal, double kdvoran,
                                      String brm2, String brm3, double brm2carpan, double brm3carpan,
                                      boolean birimdetayli, int onaybenzer) {
        // Bos alanlari temizle
        if (malzemekodu != null) malzemekodu = malzemekodu.trim(); else malzemekodu = "";
        if (malzemeadi != null) malzemeadi = malzemeadi.trim(); else malzemeadi = "";
        if (barkod != null) barkod = barkod.trim(); else barkod = "";

        // Fallback mantigi
        if (barkod.isEmpty() && !malzemekodu.isEmpty()) barkod = malzemekodu;
        // This only takes effect when the code was empty. The line above already filled the
        // barcode whenever the code had a value.
        if (malzemekodu.isEmpty() && !barkod.isEmpty()) malzemekodu = barkod;

        // Brm1 bos gelirse ADET yap
        if (brm1 == null || brm1.trim().isEmpty()) brm1 = "ADET";
        else brm1 = brm1.trim();

        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        addSoapString(request, "UserName", pkullaniciadi);
        addSoapString(request, "Parola", pkullanicisifre);
        addSoapString(request, "PlasiyerKodu", kodyuzleri);
        addSoapString(request, "MalzemeKodu", malzemekodu);
        addSoapString(request, "MalzemeAdi", malzemeadi);
        addSoapString(request, "Barkod", barkod);
        addSoapString(request, "Brm1", brm1);
        // Terminal, Brm2 and Brm3 are not trimmed, unlike the code, name and barcode.
        addSoapString(request, "Terminal", terminal != null ? terminal : "");
        addSoapDouble(request, "KdvOrani", kdvoran);
        addSoapString(request, "Brm2", brm2 != null ? brm2 : "");
        addSoapString(request, "Brm3", brm3 != null ? brm3 : "");
        addSoapDouble(request, "Brm2Carpan", brm2carpan);
        addSoapDouble(request, "Brm3Carpan", brm3carpan);
        // The boolean is sent as 1 or 0.
        addSoapInt(request, "BirimDetayli", birimdetayli ? 1 : 0);
        // Only the MalzemeEkle operation receives OnayBenzer. The value of 0 passed by the other
        // callers is never sent.
        if ("MalzemeEkle".equals(methodName)) {
            addSoapInt(request, "OnayBenzer", onaybenzer);
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        // The Double properties added by addSoapDouble need this mapping registered on this
        // envelope. ksoap2 has no built-in serializer for Double.
        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            androidHttpTransport.call(soapAction, envelope);
            Object response = envelope.getResponse();
            if (response != null) {
                // ksoap2 renders an empty response element as "anyType{}". Stripping it turns an
                // empty result into "" rather than into the "HATA|" text, so callers can receive
                // an empty string here.
                String s = response.toString().replace("anyType{}", "").trim();
                return s;
            }
            return "HATA|Sunucudan yanıt alınamadı";
        } catch (Exception e) {
            SonHata = e.getMessage();
            // When the exception has no message, the text "Bağlantı hatası" is used.
            return "HATA|" + (e.getMessage() != null ? e.getMessage() : "Bağlantı hatası");
        }
    }

    /**
     * Null values become "", so the element is sent empty instead of being left out.
     */
    private static void addSoapString(SoapObject request, String name, String value) {
        PropertyInfo p = new PropertyInfo();
        p.name = name;
        p.setValue(value != null ? value : "");
        p.type = PropertyInfo.STRING_CLASS;
        request.addProperty(p);
    }

    private static void addSoapDouble(SoapObject request, String name, double value) {
        PropertyInfo p = new PropertyInfo();
        p.name = name;
        p.setValue(value);
        p.type = Double.class;
        request.addProperty(p);
    }

    private static void addSoapInt(SoapObject request, String name, int value) {
        PropertyInfo p = new PropertyInfo();
        p.name = name;
        p.setValue(value);
        p.type = PropertyInfo.INTEGER_CLASS;
        request.addProperty(p);
    }

    public String MalzemeKartiAc(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                 String malzemekodu, String malzemeadi, String barkod,
                                 String brm1, String terminal, double kdvoran) {
        // The card call sends empty Brm2 and Brm3, zero multipliers and BirimDetayli 0.
        return MalzemeKaydetSoap("MalzemeKartiAc", SOAP_ACTION_MALZEMEKARTIAC,
                pkullaniciadi, pkullanicisifre, kodyuzleri,
                malzemekodu, malzemeadi, barkod, brm1, terminal, kdvoran,
                "", "", 0, 0, false, 0);
    }

    public String MalzemeBilgiSorgula(String pkullaniciadi, String pkullanicisifre, String kodyuzleri, String malzemeKodu) {
        // The result stays "-1" when the call throws or the response is null. The exception is
        // dropped, and SonHata is left untouched.
        String SoapResult = "-1";

        // This permits network access on the calling thread, including the main thread. The policy
        // remains on that thread after the method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo _pkullaniciadi = new PropertyInfo();
        _pkullaniciadi.name = "UserName";
        _pkullaniciadi.setValue(pkullaniciadi);
        _pkullaniciadi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _pkullanicisifre = new PropertyInfo();
        _pkullanicisifre.name = "Parola";
        _pkullanicisifre.setValue(pkullanicisifre);
        _pkullanicisifre.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _kodyuzleri = new PropertyInfo();
        _kodyuzleri.name = "PlasiyerKodu";
        _kodyuzleri.setValue(kodyuzleri);
        _kodyuzleri.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _malzemekodu = new PropertyInfo();
        _malzemekodu.name = "MalzemeKodu";
        _malzemekodu.setValue(malzemeKodu);
        _malzemekodu.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeBilgiSorgula");

        request.addProperty(_pkullaniciadi);
        request.addProperty(_pkullanicisifre);
        request.addProperty(_kodyuzleri);
        request.addProperty(_malzemekodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        // With debug on, the transport keeps the request and response dumps.
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMESORGULA, envelope);
            Object response = envelope.getResponse();
            if (response != null)
                SoapResult = response.toString();
        } catch (Exception e) {
        }

        return SoapResult;
    }

    public String MalzemeBarkodWebSorgula(String pkullaniciadi, String pkullanicisifre, String kodyuzleri, String Barkod) {
        // The result stays "YOK" when the call throws or the response is null.
        String SoapResult = "YOK";

        // The credential arguments are overwritten with the values from MainActivity, so whatever
        // the caller passes for them has no effect.
        pkullaniciadi = MainActivity.Webserviceusername;
        pkullanicisifre = MainActivity.Webservicepass;
        kodyuzleri = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo _pkullaniciadi = new PropertyInfo();
        _pkullaniciadi.name = "UserName";
        _pkullaniciadi.setValue(pkullaniciadi);
        _pkullaniciadi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _pkullanicisifre = new PropertyInfo();
        _pkullanicisifre.name = "Parola";
        _pkullanicisifre.setValue(pkullanicisifre);
        _pkullanicisifre.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _kodyuzleri = new PropertyInfo();
        _kodyuzleri.name = "PlasiyerKodu";
        _kodyuzleri.setValue(kodyuzleri);
        _kodyuzleri.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _barkod = new PropertyInfo();
        _barkod.name = "Barkod";
        _barkod.setValue(Barkod);
        _barkod.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeBarkodWebSorgula");

        request.addProperty(_pkullaniciadi);
        request.addProperty(_pkullanicisifre);
        request.addProperty(_kodyuzleri);
        request.addProperty(_barkod);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMEBARKODWEBSORGULA, envelope);
            Object response = envelope.getResponse();
            if (response != null)
                SoapResult = response.toString();
        } catch (Exception e) {
        }
        return SoapResult;
    }

    public String MalzemeSevkFiyatKontrol(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                          String CariKodu, String MalzemeKodu, String SeciliAmbarKodu) {
        // The result stays "OK" when the call throws or the response is null.
        String SoapResult = "OK";

        pkullaniciadi = MainActivity.Webserviceusername;
        pkullanicisifre = MainActivity.Webservicepass;
        kodyuzleri = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo _pkullaniciadi = new PropertyInfo();
        _pkullaniciadi.name = "UserName";
        _pkullaniciadi.setValue(pkullaniciadi);
        _pkullaniciadi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _pkullanicisifre = new PropertyInfo();
        _pkullanicisifre.name = "Parola";
        _pkullanicisifre.setValue(pkullanicisifre);
        _pkullanicisifre.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _kodyuzleri = new PropertyInfo();
        _kodyuzleri.name = "PlasiyerKodu";
        _kodyuzleri.setValue(kodyuzleri);
        _kodyuzleri.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _CariKodu = new PropertyInfo();
        _CariKodu.name = "CariKodu";
        _CariKodu.setValue(CariKodu != null ? CariKodu : "");
        _CariKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _MalzemeKodu = new PropertyInfo();
        _MalzemeKodu.name = "MalzemeKodu";
        _MalzemeKodu.setValue(MalzemeKodu);
        _MalzemeKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _SeciliAmbarKodu = new PropertyInfo();
        _SeciliAmbarKodu.name = "SeciliAmbarKodu";
        _SeciliAmbarKodu.setValue(SeciliAmbarKodu != null ? SeciliAmbarKodu : "");
        _SeciliAmbarKodu.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeSevkFiyatKontrol");

        request.addProperty(_pkullaniciadi);
        request.addProperty(_pkullanicisifre);
        request.addProperty(_kodyuzleri);
        request.addProperty(_CariKodu);
        request.addProperty(_MalzemeKodu);
        request.addProperty(_SeciliAmbarKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMESEVKFIYATKONTROL, envelope);
            Object response = envelope.getResponse();
            if (response != null)
                SoapResult = response.toString();
        } catch (Exception e) {
        }
        return SoapResult;
    }

    public String MalzemeSevkStokHesapla(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                          String CariKodu, String MalzemeKodu, String SeciliAmbarKodu) {
        // The credential arguments are overwritten with the values from MainActivity, so whatever
        // the caller passes for them has no effect.
        pkullaniciadi = MainActivity.Webserviceusername;
        pkullanicisifre = MainActivity.Webservicepass;
        kodyuzleri = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo _pkullaniciadi = new PropertyInfo();
        _pkullaniciadi.name = "UserName";
        _pkullaniciadi.setValue(pkullaniciadi);
        _pkullaniciadi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _pkullanicisifre = new PropertyInfo();
        _pkullanicisifre.name = "Parola";
        _pkullanicisifre.setValue(pkullanicisifre);
        _pkullanicisifre.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _kodyuzleri = new PropertyInfo();
        _kodyuzleri.name = "PlasiyerKodu";
        _kodyuzleri.setValue(kodyuzleri);
        _kodyuzleri.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _CariKodu = new PropertyInfo();
        _CariKodu.name = "CariKodu";
        _CariKodu.setValue(CariKodu != null ? CariKodu : "");
        _CariKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _MalzemeKodu = new PropertyInfo();
        _MalzemeKodu.name = "MalzemeKodu";
        _MalzemeKodu.setValue(MalzemeKodu != null ? MalzemeKodu : "");
        _MalzemeKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _SeciliAmbarKodu = new PropertyInfo();
        _SeciliAmbarKodu.name = "SeciliAmbarKodu";
        _SeciliAmbarKodu.setValue(SeciliAmbarKodu != null ? SeciliAmbarKodu : "");
        _SeciliAmbarKodu.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeSevkStokHesapla");

        request.addProperty(_pkullaniciadi);
        request.addProperty(_pkullanicisifre);
        request.addProperty(_kodyuzleri);
        request.addProperty(_CariKodu);
        request.addProperty(_MalzemeKodu);
        request.addProperty(_SeciliAmbarKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The stock calculation gets a 120-second timeout. The save calls use 20 seconds.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 120000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMESEVKSTOKHESAPLA, envelope);
            String sonuc = soapMetinTemizle(envelope.getResponse());
            // Both an empty result and a null result are reported as an error here. The Raflama
            // methods, by contrast, pass an empty string through unchanged.
            if (sonuc != null && !sonuc.isEmpty()) {
                return sonuc;
            }
            return "HATA|Yanıt alınamadı";
        } catch (Exception e) {
            return "HATA|" + (e.getMessage() != null ? e.getMessage() : "Bağlantı hatası");
        }
    }

    private static String soapMetinTemizle(Object response) {
        // A null response gives null, not "". Each caller picks its own error text for that case.
        if (response == null) {
            return null;
        }

        String text = response.toString().trim();
        // This removes a single "anyType{...}" wrapper. For example, "anyType{ OK }" becomes "OK"
        // and "anyType{}" becomes "". Text without the wrapper is returned trimmed but otherwise
        // unchanged.
        if (text.startsWith("anyType{") && text.endsWith("}")) {
            text = text.substring("anyType{".length(), text.length() - 1).trim();
        }
        return text;
    }

    /**
     * This builds the SOAPAction as the tempuri namespace plus the operation name, the same form
     * as the constants at the top. It returns null when the response is null, and "HATA|" plus the
     * message when the call throws.
     */
    private String soapStringCagir(String metot, PropertyInfo... params){
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject request = new SoapObject("http://tempuri.org/", metot);
        // A null array can only arrive when a caller passes an explicit null as the varargs
        // argument.
        if (params != null) {
            for (PropertyInfo p : params) request.addProperty(p);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 120000);
        try {
            String action = "http://tempuri.org/" + metot;
            androidHttpTransport.call(action, envelope);
            return soapMetinTemizle(envelope.getResponse());
        } catch (Exception e) {
            return "HATA|" + (e.getMessage() != null ? e.getMessage() : "Bağlantı hatası");
        }
    }

    /**
     * Null values become "", matching addSoapString.
     */
    private PropertyInfo soapStrParam(String name, String value){
        PropertyInfo p = new PropertyInfo();
        p.name = name; p.setValue(value != null ? value : ""); p.type = PropertyInfo.STRING_CLASS;
        return p;
    }

    private PropertyInfo soapDblParam(String name, double value){
        PropertyInfo p = new PropertyInfo();
        p.name = name; p.setValue(value); p.type = Double.class;
        return p;
    }

    public String RaflamaMalzemeSorgula(String wsUser, String wsPass, String pkod, String barkodVeyaKod){
        // wsUser, wsPass and pkod are ignored. The credentials always come from MainActivity.
        String r = soapStringCagir("RaflamaMalzemeSorgula",
                soapStrParam("UserName", MainActivity.Webserviceusername),
                soapStrParam("Parola", MainActivity.Webservicepass),
                soapStrParam("PlasiyerKodu", MainActivity.PlasiyerKodu),
                soapStrParam("BarkodVeyaKod", barkodVeyaKod));
        return r != null ? r : "HATA|Yanıt alınamadı";
    }

    public String RaflamaKonumSorgula(String wsUser, String wsPass, String pkod, String konumKodu){
        String r = soapStringCagir("RaflamaKonumSorgula",
                soapStrParam("UserName", MainActivity.Webserviceusername),
                soapStrParam("Parola", MainActivity.Webservicepass),
                soapStrParam("PlasiyerKodu", MainActivity.PlasiyerKodu),
                soapStrParam("KonumKodu", konumKodu));
        return r != null ? r : "HATA|Yanıt alınamadı";
    }

    public String RaflamaKaydet(String wsUser, String wsPass, String pkod, String malzemeKodu, String konumKodu, double miktar){
        String r = soapStringCagir("RaflamaKaydet",
                soapStrParam("UserName", MainActivity.Webserviceusername),
                soapStrParam("Parola", MainActivity.Webservicepass),
                soapStrParam("PlasiyerKodu", MainActivity.PlasiyerKodu),
                soapStrParam("MalzemeKodu", malzemeKodu),
                soapStrParam("KonumKodu", konumKodu),
                soapDblParam("Miktar", miktar));
        return r != null ? r : "HATA|Yanıt alınamadı";
    }

}
