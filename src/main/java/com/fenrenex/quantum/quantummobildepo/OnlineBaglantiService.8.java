package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/*
 * Talks to a remote SOAP web service: builds requests for location updates, management
 * reports and loading orders, sends them, and maps the responses onto local objects.
 */
public class OnlineBaglantiService {
    /**
     * Each action must match the operation name of the SoapObject sent with it, or the service
     * rejects the call.
     */
    private static String SOAP_ACTION_KONUMGONDER = "http://tempuri.org/KonumGonder";
    private static String SOAP_ACTION_CARIKONUMGUNCELLE = "http://tempuri.org/CariHesapKonumGuncelle";
    private static String SOAP_ACTION_YONETIMRAPORADRESAL = "http://tempuri.org/YonetimRaporAdresiAl";
    private static String SOAP_ACTION_YUKLEMEEMIRLERIGETIR = "http://tempuri.org/YuklemeEmirleriniGetir";
    private String[] Liste;

    /**
     * Maps xsd:double to Double so Double values can be written and read. Reading uses
     * Double.parseDouble on the element text, so a comma decimal or an empty element throws
     * NumberFormatException.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
            return Double.valueOf(Double.parseDouble(parser.nextText()));
        }

        public void register(SoapSerializationEnvelope cm) {
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            writer.text(obj.toString());
        }
    }

    /**
     * Returns true when the first result entry has Basarili = 1, or when that entry cannot be
     * read. Returns false on a transport, cast or status failure. Never returns null.
     */
    public Boolean MerkezCariKonumGuncelle(String UserName, String Parola, String PlasiyerKodu, Double Lat, Double Lon, String CariKodu) {
        // Lets network I/O run on the calling thread, so the blocking call below does not throw
        // NetworkOnMainThreadException when invoked from the main thread. The relaxed policy stays
        // on that thread after this method returns; the other methods do the same.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        PropertyInfo unI = new PropertyInfo();
        unI.setName("UserName");
        unI.setValue(UserName);
        unI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo prI = new PropertyInfo();
        prI.setName("Parola");
        prI.setValue(Parola);
        prI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo ptI = new PropertyInfo();
        ptI.setName("PlasiyerKodu");
        ptI.setValue(PlasiyerKodu);
        ptI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo lI = new PropertyInfo();
        lI.setName("Lat");
        lI.setValue(Lat);
        lI.setType(Double.class);
        PropertyInfo loI = new PropertyInfo();
        loI.setName("Lon");
        loI.setValue(Lon);
        loI.setType(Double.class);
        PropertyInfo ckI = new PropertyInfo();
        // Sent under this exact element name; the service binds parameters by name.
        ckI.setName("Carikodu");
        ckI.setValue(CariKodu);
        ckI.setType(PropertyInfo.STRING_CLASS);
        SoapObject request2 = new SoapObject("http://tempuri.org/", "CariHesapKonumGuncelle");
        request2.addProperty(unI);
        request2.addProperty(prI);
        request2.addProperty(ptI);
        request2.addProperty(lI);
        request2.addProperty(loI);
        request2.addProperty(ckI);
        // 110 is ksoap2's SOAP 1.1 envelope version.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request2;
        // In .NET mode, parameters are written qualified with the request namespace, as a .NET
        // service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request2);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        // The envelope has no built-in double marshal, so without this mapping ksoap2 cannot
        // serialize the Double Lat and Lon properties.
        new MarshalDouble().register(envelope);
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL);
        // Keeps the raw request and response XML on the transport for inspection.
        ht.debug = true;
        try {
            ht.call(SOAP_ACTION_CARIKONUMGUNCELLE, envelope);
            // A primitive (non-SoapObject) response fails this cast and reaches the outer catch,
            // which returns false.
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            if (resultRequestSOAP == null) {
                return false;
            }
            this.Liste = new String[resultRequestSOAP.getPropertyCount()];
            // An unreadable first result entry still counts as success
            try {
                SoapObject soap = (SoapObject) resultRequestSOAP.getProperty(0);
                try {
                    // Only the integer 1 counts as success. A missing field, or text such as
                    // "true" or "", throws and is reported as false.
                    if (Integer.valueOf(soap.getProperty("Basarili").toString()).intValue() != 1) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
                try {
                    Integer.valueOf(soap.getProperty("Id").toString()).intValue();
                } catch (Exception e2) {
                }
            } catch (Exception e3) {
            }
            return true;
        } catch (Exception e4) {
            return false;
        }
    }

    /**
     * Sends the given values to QuantumMerkezURL and follows the same success rules as
     * MerkezCariKonumGuncelle.
     */
    public Boolean KonumGonder(String vkno, String ipNo, String KullaniciKodu, String KullaniciAdi, String Sonuc, String id, String AraVersion, String MarketName, String ArizaKisisi) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        PropertyInfo ptI = new PropertyInfo();
        ptI.setName("PlasiyerKodu");
        ptI.setValue(KullaniciKodu);
        ptI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo vkI = new PropertyInfo();
        vkI.setName("Vkno");
        vkI.setValue(vkno);
        vkI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo ipI = new PropertyInfo();
        ipI.setName("SunucuIpNo");
        ipI.setValue(ipNo);
        ipI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo unI = new PropertyInfo();
        unI.setName("PlasiyerAdi");
        unI.setValue(KullaniciAdi);
        unI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo sI = new PropertyInfo();
        sI.setName("Long");
        sI.setValue(Sonuc);
        sI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo idI = new PropertyInfo();
        idI.setName("Latt");
        idI.setValue(id);
        idI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo copI = new PropertyInfo();
        copI.setName("Versiyon");
        copI.setValue(AraVersion);
        copI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo lI = new PropertyInfo();
        lI.setName("FirmaAdi");
        lI.setValue(MarketName);
        lI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo loI = new PropertyInfo();
        loI.setName("Aciklama");
        loI.setValue(ArizaKisisi);
        loI.setType(PropertyInfo.STRING_CLASS);
        SoapObject request2 = new SoapObject("http://tempuri.org/", "KonumGonder");
        request2.addProperty(ptI);
        request2.addProperty(vkI);
        request2.addProperty(ipI);
        request2.addProperty(unI);
        request2.addProperty(sI);
        request2.addProperty(idI);
        request2.addProperty(copI);
        request2.addProperty(lI);
        request2.addProperty(loI);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request2;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request2);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(envelope);
        // Location reports and the report-address request go to QuantumMerkezURL; the other calls
        // use MainActivity.URL.
        HttpTransportSE ht = new HttpTransportSE(MainActivity.QuantumMerkezURL);
        ht.debug = true;
        try {
            ht.call(SOAP_ACTION_KONUMGONDER, envelope);
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            if (resultRequestSOAP == null) {
                return false;
            }
            this.Liste = new String[resultRequestSOAP.getPropertyCount()];
            // An unreadable first result entry still counts as success
            try {
                SoapObject soap = (SoapObject) resultRequestSOAP.getProperty(0);
                try {
                    if (Integer.valueOf(soap.getProperty("Basarili").toString()).intValue() != 1) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
                try {
                    Integer.valueOf(soap.getProperty("Id").toString()).intValue();
                } catch (Exception e2) {
                }
            } catch (Exception e3) {
            }
            return true;
        } catch (Exception e4) {
            return false;
        }
    }

    /**
     * Returns the Mesaj text on success, otherwise an empty string. Never returns null.
     */
    public String YonetimRaporAdresAl(String vkno, String ipNo, String KullaniciKodu, String KullaniciAdi, String id, String AraVersion) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        PropertyInfo ptI = new PropertyInfo();
        ptI.setName("PlasiyerKodu");
        ptI.setValue(KullaniciKodu);
        ptI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo vkI = new PropertyInfo();
        vkI.setName("Vkno");
        vkI.setValue(vkno);
        vkI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo ipI = new PropertyInfo();
        ipI.setName("SunucuIpNo");
        ipI.setValue(ipNo);
        ipI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo unI = new PropertyInfo();
        unI.setName("PlasiyerAdi");
        unI.setValue(KullaniciAdi);
        unI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo sI = new PropertyInfo();
        sI.setName("FirmaAdi");
        sI.setValue(id);
        sI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo idI = new PropertyInfo();
        idI.setName("Aciklama");
        idI.setValue(AraVersion);
        idI.setType(PropertyInfo.STRING_CLASS);
        SoapObject request2 = new SoapObject("http://tempuri.org/", "YonetimRaporAdresiAl");
        request2.addProperty(ptI);
        request2.addProperty(vkI);
        request2.addProperty(ipI);
        request2.addProperty(unI);
        request2.addProperty(sI);
        request2.addProperty(idI);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request2;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request2);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(envelope);
        HttpTransportSE ht = new HttpTransportSE(MainActivity.QuantumMerkezURL);
        ht.debug = true;
        // Stays empty unless the service reports Basarili = 1 and supplies Mesaj. Every failure,
        // including transport errors, returns "".
        String Mesaj = "";
        try {
            ht.call(SOAP_ACTION_YONETIMRAPORADRESAL, envelope);
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            if (resultRequestSOAP != null) {
                this.Liste = new String[resultRequestSOAP.getPropertyCount()];
                // An empty result makes getProperty(0) throw, and the outer catch then leaves
                // Mesaj empty.
                SoapObject soap = (SoapObject) resultRequestSOAP.getProperty(0);
                if (Integer.valueOf(soap.getProperty("Basarili").toString()).intValue() == 1) {
                    try {
                        Integer.valueOf(soap.getProperty("Id").toString()).intValue();
                    } catch (Exception e) {
                    }
                    Mesaj = soap.getProperty("Mesaj").toString();
                }
            }
        } catch (Exception e2) {
        }
        return Mesaj;
    }

    /**
     * Returns one YuklemeEmri per result entry. Unreadable fields default to "" or 0.
     */
    public List<YuklemeEmri> YuklemeEmirleriniGetir(String UserName, String Parola) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        PropertyInfo unI = new PropertyInfo();
        unI.setName("UserName");
        unI.setValue(UserName);
        unI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo prI = new PropertyInfo();
        prI.setName("Parola");
        prI.setValue(Parola);
        prI.setType(PropertyInfo.STRING_CLASS);
        SoapObject request2 = new SoapObject("http://tempuri.org/", "YuklemeEmirleriniGetir");
        request2.addProperty(unI);
        request2.addProperty(prI);
        // No double marshal is registered here because the request carries only strings.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request2;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request2);
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL);
        ht.debug = true;
        try {
            ht.call(SOAP_ACTION_YUKLEMEEMIRLERIGETIR, envelope);
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            if (resultRequestSOAP == null) {
                // Null means the call failed or returned nothing. A successful call with no orders
                // yields an empty list instead.
                return null;
            }
            this.Liste = new String[resultRequestSOAP.getPropertyCount()];
            List<YuklemeEmri> mtList = new ArrayList<>();
            for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
                YuklemeEmri ml = new YuklemeEmri();
                try {
                    // Only a non-SoapObject entry reaches the outer catch and is skipped. Every
                    // field has its own fallback, so an entry with bad fields is still added.
                    SoapObject soap = (SoapObject) resultRequestSOAP.getProperty(i);
                    try {
                        // ksoap2 renders an empty or nil element as "anyType{}", so that text is
                        // stripped to leave an empty string.
                        ml.Aciklama = soap.getProperty("Aciklama").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        ml.Aciklama = "";
                    }
                    try {
                        ml.No = soap.getProperty("No").toString().replace("anyType{}", "");
                    } catch (Exception e2) {
                        ml.No = "";
                    }
                    try {
                        // Parses with '.' as the decimal point: "12.5" gives 12.5, while "12,5" or
                        // "anyType{}" fall back to 0.0.
                        ml.Tutar = Double.parseDouble(soap.getProperty("Tutar").toString());
                    } catch (Exception e3) {
                        ml.Tutar = 0.0d;
                    }
                    try {
                        ml.Belgeadeti = Integer.parseInt(soap.getProperty("BelgeAdeti").toString());
                    } catch (Exception e4) {
                        ml.Belgeadeti = 0;
                    }
                    try {
                        ml.Id = Integer.parseInt(soap.getProperty("Id").toString());
                    } catch (Exception e5) {
                        ml.Id = 0;
                    }
                    mtList.add(ml);
                } catch (Exception e6) {
                }
            }
            return mtList;
        } catch (Exception e7) {
            return null;
        }
    }

    /**
     * Returns the documents for order EmirId in state Durum, or null if the call fails or returns
     * nothing.
     */
    public List<YuklemeEmriBelgeleri> YuklemeEmirBelgeDetaylariAl(String UserName, String Parola, int EmirId, int Durum) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        PropertyInfo unI = new PropertyInfo();
        unI.setName("UserName");
        unI.setValue(UserName);
        unI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo prI = new PropertyInfo();
        prI.setName("Parola");
        prI.setValue(Parola);
        prI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo ptI = new PropertyInfo();
        ptI.setName("EmirId");
        ptI.setValue(Integer.valueOf(EmirId));
        // The int argument is boxed because PropertyInfo holds an object; it is sent as an
        // integer.
        ptI.setType(PropertyInfo.INTEGER_CLASS);
        PropertyInfo ioI = new PropertyInfo();
        ioI.setName("YuklemeDurum");
        ioI.setValue(Integer.valueOf(Durum));
        ioI.setType(PropertyInfo.INTEGER_CLASS);
        SoapObject request2 = new SoapObject("http://tempuri.org/", "YuklemeEmirBelgeleriniGetir");
        request2.addProperty(unI);
        request2.addProperty(prI);
        request2.addProperty(ptI);
        request2.addProperty(ioI);
        // No double marshal is registered; the request carries only strings and integers.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request2;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request2);
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL);
        ht.debug = true;
        try {
            // The SOAPAction is written inline and must match the operation name given to
            // request2.
            ht.call("http://tempuri.org/YuklemeEmirBelgeleriniGetir", envelope);
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            if (resultRequestSOAP == null) {
                return null;
            }
            this.Liste = new String[resultRequestSOAP.getPropertyCount()];
            List<YuklemeEmriBelgeleri> mtList = new ArrayList<>();
            for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
                YuklemeEmriBelgeleri ml = new YuklemeEmriBelgeleri();
                try {
                    SoapObject soap = (SoapObject) resultRequestSOAP.getProperty(i);
                    try {
                        ml.Aciklama = soap.getProperty("Aciklama").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        ml.Aciklama = "";
                    }
                    try {
                        ml.CariAdi = soap.getProperty("CariAdi").toString().replace("anyType{}", "");
                    } catch (Exception e2) {
                        ml.CariAdi = "";
                    }
                    try {
                        ml.TarihStr = soap.getProperty("TarihStr").toString().replace("anyType{}", "");
                    } catch (Exception e3) {
                        ml.TarihStr = "";
                    }
                    try {
                        ml.No = soap.getProperty("No").toString().replace("anyType{}", "");
                    } catch (Exception e4) {
                        ml.No = "";
                    }
                    try {
                        ml.Tutar = Double.parseDouble(soap.getProperty("Tutar").toString());
                    } catch (Exception e5) {
                        ml.Tutar = 0.0d;
                    }
                    try {
                        ml.KalemAdeti = Integer.parseInt(soap.getProperty("KalemAdeti").toString());
                    } catch (Exception e6) {
                        ml.KalemAdeti = 0;
                    }
                    try {
                        ml.Id = Integer.parseInt(soap.getProperty("Id").toString());
                    } catch (Exception e7) {
                        ml.Id = 0;
                    }
                    try {
                        ml.FisTuru = Integer.parseInt(soap.getProperty("FisTuru").toString());
                    } catch (Exception e8) {
                        // Falls back to -1 here, unlike the 0 used for Id and KalemAdeti, so a
                        // missing value stays distinct from zero.
                        ml.FisTuru = -1;
                    }
                    try {
                        ml.BelgeId = Integer.parseInt(soap.getProperty("BelgeId").toString());
                    } catch (Exception e9) {
                        ml.BelgeId = -1;
                    }
                    mtList.add(ml);
                } catch (Exception e10) {
                }
            }
            return mtList;
        } catch (Exception e11) {
            return null;
        }
    }

}
