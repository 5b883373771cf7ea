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

public class OnlineBaglantiService {
    /**
     * The SOAP action strings must match the action URIs the service declares for these methods.
     */
    private static String SOAP_ACTION_LOTSTOGAGIRISKAYDET = "http://tempuri.org/LotStogaGirisKaydet";
    private static String SOAP_ACTION_KESIMBITENLOTLARIGETIR = "http://tempuri.org/KesimBitenLotlariGetir";

    public String LotStogaGirisKaydet(
            String UserName,
            String Parola,
            String PlasiyerKodu,
            String LotNo,
            double En, double Boy, double Kalinlik, double ParcaAdeti)
    {
        String User = MainActivity.Webserviceusername;
        String Pas = MainActivity.Webservicepass;
        String Plasiyer = MainActivity.PlasiyerKodu;

        // Allows network access on the calling thread. This is needed when the method runs on the
        // main thread, where the default policy rejects network calls. The new policy stays in
        // force for that thread after this method returns.
        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        String METHOD_NAME = "LotStogaGirisKaydet";

        PropertyInfo pUser = new PropertyInfo();
        pUser.setName("UserName");
        pUser.setValue(User);
        pUser.setType(String.class);

        PropertyInfo pPass = new PropertyInfo();
        pPass.setName("Parola");
        pPass.setValue(Pas);
        pPass.setType(String.class);

        PropertyInfo lPlasiyer = new PropertyInfo();
        lPlasiyer.setName("PlasiyerKodu");
        lPlasiyer.setValue(Plasiyer);
        lPlasiyer.setType(String.class);

        PropertyInfo lLotNo = new PropertyInfo();
        lLotNo.setName("LotNo");
        lLotNo.setValue(LotNo);
        lLotNo.setType(String.class);

        PropertyInfo pEn = new PropertyInfo();
        pEn.setName("En");
        pEn.setValue(En);
        pEn.setType(Double.class);

        PropertyInfo pBoy = new PropertyInfo();
        pBoy.setName("Boy");
        pBoy.setValue(Boy);
        pBoy.setType(Double.class);

        PropertyInfo pKalinlik = new PropertyInfo();
        pKalinlik.setName("Kalinlik");
        pKalinlik.setValue(Kalinlik);
        pKalinlik.setType(Double.class);

        PropertyInfo pParcaAdeti = new PropertyInfo();
        pParcaAdeti.setName("ParcaAdeti");
        pParcaAdeti.setValue(ParcaAdeti);
        pParcaAdeti.setType(Double.class);

        // Parameters are serialized in the order they are added. The names must match the
        // service's parameter names exactly, including case.
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty(pUser);
        request.addProperty(pPass);
        request.addProperty(lPlasiyer);
        request.addProperty(lLotNo);
        request.addProperty(pEn);
        request.addProperty(pBoy);
        request.addProperty(pKalinlik);
        request.addProperty(pParcaAdeti);

        // Create soap serialization envelope.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        // dotNet makes the parameter elements carry the service namespace, which an ASMX-style
        // service expects in order to bind them by name.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;

        // Without this marshal, ksoap2 has no serializer for Double and writing the En, Boy,
        // Kalinlik and ParcaAdeti properties fails. The mapping is added to this envelope only, so
        // every call that sends doubles must register it on its own envelope.
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        // debug keeps the raw request and response on the transport, so they can be inspected
        // after a call.
        androidHttpTransport.debug = true;
        try {

            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION_LOTSTOGAGIRISKAYDET, envelope);
            // Get the response
            Object response = envelope.getResponse();

            // Error results here start with "HATA:", in capitals and without a space. Other
            // methods in this class use "Hata: ", so callers that check for errors must allow for
            // both forms.
            String dönen = "HATA:-1";

            if (response != null) {
                dönen = response.toString();
            }

            return dönen;
        } catch (Exception exception) {
            // getMessage() can be null, which gives the string "HATA:null".
            return "HATA:" + exception.getMessage();
        }
    }

    public List<KesimBitenLotModel> KesimBitenLotlariGetir(String UserName, String Sifre, String plasiyerKodu, int sonGun) {
        List<KesimBitenLotModel> listem = new ArrayList<>();
        String METHOD_NAME = "KesimBitenLotlariGetir";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

        // Parametreleri Ekle
        request.addProperty("UserName", UserName);
        request.addProperty("Parola", Sifre);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        request.addProperty("SonGun", sonGun);

        // No thread policy is set here. On a thread that forbids network access, the call throws
        // and the method returns null.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            httpTransport.call(SOAP_ACTION_KESIMBITENLOTLARIGETIR, envelope);

            Object response = envelope.getResponse();

            // A response that is not a SoapObject produces an empty list. Children that are not
            // SoapObjects are skipped.
            if (response instanceof org.ksoap2.serialization.SoapObject) {
                SoapObject rootObj = (SoapObject) response;

                for (int i = 0; i < rootObj.getPropertyCount(); i++) {
                    Object p = rootObj.getProperty(i);

                    if (p instanceof org.ksoap2.serialization.SoapObject) {
                        SoapObject t = (SoapObject) p;

                        KesimBitenLotModel r = new KesimBitenLotModel();

                        // ksoap2 renders an empty or nil element as "anyType{}". Removing it turns
                        // such a field into "" instead of that literal text.
                        r.setLotNo(t.getPropertySafelyAsString("LotNo", "").replace("anyType{}",""));
                        r.setKaynakLotNo(t.getPropertySafelyAsString("KaynakLotNo", "").replace("anyType{}",""));
                        r.setUrunKodu(t.getPropertySafelyAsString("UrunKodu", "").replace("anyType{}",""));
                        r.setUrunAdi(t.getPropertySafelyAsString("UrunAdi", "").replace("anyType{}",""));
                        r.setTarihStr(t.getPropertySafelyAsString("TarihStr", "").replace("anyType{}",""));

                        // Decimal commas are turned into points first, so "12,5" parses as 12.5. A
                        // value that still does not parse leaves the model field at its default,
                        // and the other fields are still read.
                        try { r.setEn(Double.parseDouble(t.getPropertySafelyAsString("En", "0").replace(",", "."))); } catch (Exception ignored) {}
                        try { r.setBoy(Double.parseDouble(t.getPropertySafelyAsString("Boy", "0").replace(",", "."))); } catch (Exception ignored) {}
                        try { r.setKalinlik(Double.parseDouble(t.getPropertySafelyAsString("Kalinlik", "0").replace(",", "."))); } catch (Exception ignored) {}
                        try { r.setParcaAdeti(Double.parseDouble(t.getPropertySafelyAsString("ParcaAdeti", "0").replace(",", "."))); } catch (Exception ignored) {}
                        try { r.setToplamKg(Double.parseDouble(t.getPropertySafelyAsString("ToplamKg", "0").replace(",", "."))); } catch (Exception ignored) {}

                        listem.add(r);
                    }
                }
            }
        } catch (Exception e) {
            SonHata = "Hata: " + e.getMessage();
            return null;
        }
        return listem;
    }

    /**
     * Maps xsd:double to java.lang.Double in both directions. It writes Double.toString, so 12.5
     * goes out as "12.5" and 1.0E7 as "1.0E7", and it reads the element text with
     * Double.parseDouble. A text such as "12,5" makes readInstance throw NumberFormatException.
     */
    public class MarshalDouble implements Marshal
    {
        public Object readInstance(XmlPullParser parser, String namespace, String name,
                                   PropertyInfo expected)
                throws IOException, XmlPullParserException
        {
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm)
        {
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException
        {
            writer.text(obj.toString());
        }
    }

    private static String SOAP_ACTION_URETIMPAKETLEME = "http://tempuri.org/UretimPaketlemeIsEmriGetir";

    public List<UretimPaketlemeIsEmriModel> UretimPaketlemeIsEmriGetir(String UserName, String Parola, String PlasiyerKodu, String No) {
        String User = MainActivity.Webserviceusername;
        String Pas = MainActivity.Webservicepass;
        String Plasiyer = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        String METHOD_NAME = "UretimPaketlemeIsEmriGetir";

        PropertyInfo pUser = new PropertyInfo();
        pUser.setName("UserName");
        pUser.setValue(User);
        pUser.setType(String.class);

        PropertyInfo pPass = new PropertyInfo();
        pPass.setName("Parola");
        pPass.setValue(Pas);
        pPass.setType(String.class);

        PropertyInfo lPlasiyer = new PropertyInfo();
        lPlasiyer.setName("PlasiyerKodu");
        lPlasiyer.setValue(Plasiyer);
        lPlasiyer.setType(String.class);

        PropertyInfo lNo = new PropertyInfo();
        lNo.setName("No");
        lNo.setValue(No);
        lNo.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty(pUser);
        request.addProperty(pPass);
        request.addProperty(lPlasiyer);
        request.addProperty(lNo);

        // Create soap serialization envelope.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        try {
            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION_URETIMPAKETLEME, envelope);
            // Get the response
            SoapObject response = (SoapObject) envelope.getResponse();

            if (response != null) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    UretimPaketlemeIsEmriModel list = new UretimPaketlemeIsEmriModel();
                    try {
                        // An entry that is not a SoapObject fails this cast and is skipped with a
                        // stack trace. Each field below is read on its own, so a missing or
                        // unparsable field leaves only that field at its default.
                        SoapObject list2 = (SoapObject) response.getProperty(i);
                        try {
                            // An empty Id arrives as "anyType{}", which fails parseInt and leaves
                            // the default Id.
                            list.setId(Integer.parseInt(list2.getProperty("Id").toString()));
                        } catch (Exception ignored) {}
                        try {
                            list.setMalzemeKodu(list2.getProperty("MalzemeKodu").toString().replace("anyType{}",""));
                        } catch (Exception ignored) {}
                        try {
                            list.setMalzemeAdi(list2.getProperty("MalzemeAdi").toString().replace("anyType{}",""));
                        } catch (Exception ignored) {}
                        try {
                            list.setOlcu(list2.getProperty("Olcu").toString().replace("anyType{}",""));
                        } catch (Exception ignored) {}
                        try {
                            // Unlike KesimBitenLotlariGetir, commas are not replaced here. A value
                            // such as "12,5" fails to parse and En keeps its default.
                            list.setEn(Double.parseDouble(list2.getProperty("En").toString()));
                        } catch (Exception ignored) {}
                        try {
                            list.setBoy(Double.parseDouble(list2.getProperty("Boy").toString()));
                        } catch (Exception ignored) {}
                        try {
                            list.setYukseklik(Double.parseDouble(list2.getProperty("Yukseklik").toString()));
                        } catch (Exception ignored) {}
                        try {
                            list.setParcaAdeti(Double.parseDouble(list2.getProperty("ParcaAdeti").toString()));
                        } catch (Exception ignored) {}
                        try {
                            list.setSiparisNo(list2.getProperty("SiparisNo").toString().replace("anyType{}",""));
                        } catch (Exception ignored) {}
                        try {
                            list.setCariAdi(list2.getProperty("CariAdi").toString().replace("anyType{}",""));
                        } catch (Exception ignored) {}
                        liste.add(list);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                return liste;
            }
        } catch (Exception exception) {
            return null;
        }

        return null;
    }

    /**
     * Always returns a list and never null. A failed call gives an empty list, or the lots read
     * before the failure.
     */
    public List<UretimdekiLotModel> UretimdekiLotlariGetir(String UserName, String Parola, String PlasiyerKodu, String MalzemeKodu) {
        String User = MainActivity.Webserviceusername;
        String Pas = MainActivity.Webservicepass;
        String Plasiyer = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        String METHOD_NAME = "UretimdekiLotlariGetir";

        PropertyInfo pUser = new PropertyInfo();
        pUser.setName("UserName");
        pUser.setValue(User);
        pUser.setType(String.class);

        PropertyInfo pPass = new PropertyInfo();
        pPass.setName("Parola");
        pPass.setValue(Pas);
        pPass.setType(String.class);

        PropertyInfo lPlasiyer = new PropertyInfo();
        lPlasiyer.setName("PlasiyerKodu");
        lPlasiyer.setValue(Plasiyer);
        lPlasiyer.setType(String.class);

        PropertyInfo lMalzeme = new PropertyInfo();
        lMalzeme.setName("MalzemeKodu");
        // A null material code is sent as "", so the element is always present in the request.
        lMalzeme.setValue(MalzemeKodu == null ? "" : MalzemeKodu);
        lMalzeme.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty(pUser);
        request.addProperty(pPass);
        request.addProperty(lPlasiyer);
        request.addProperty(lMalzeme);

        // Create soap serialization envelope.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        List<UretimdekiLotModel> liste = new ArrayList<>();
        try {
            // Invoke web service
            androidHttpTransport.call("http://tempuri.org/UretimdekiLotlariGetir", envelope);
            // Get the response
            SoapObject response = (SoapObject) envelope.getResponse();

            if (response != null) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    try {
                        SoapObject list2 = (SoapObject) response.getProperty(i);
                        // LotNo is required, because getProperty by name throws when the element
                        // is missing and the whole entry is then skipped. MalzemeAdi is optional
                        // and falls back to "".
                        String lotNo = list2.getProperty("LotNo").toString().replace("anyType{}", "");
                        String malzemeAdi = "";
                        try {
                            malzemeAdi = list2.getProperty("MalzemeAdi").toString().replace("anyType{}", "");
                        } catch (Exception ignored) {}
                        liste.add(new UretimdekiLotModel(lotNo, malzemeAdi));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception exception) {
            return liste;
        }

        return liste;
    }

    public String UretimPaketeEkle(
            String UserName,
            String Parola,
            String PlasiyerKodu,
            String SiparisNo,
            String KaynakLot,
            String Miktar,
            String IsEmriDetayId) {

        String User = MainActivity.Webserviceusername;
        String Pas = MainActivity.Webservicepass;
        String Plasiyer = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        String METHOD_NAME = "UretimPaketeEkle";

        PropertyInfo pUser = new PropertyInfo();
        pUser.setName("UserName");
        pUser.setValue(User);
        pUser.setType(String.class);

        PropertyInfo pPass = new PropertyInfo();
        pPass.setName("Parola");
        pPass.setValue(Pas);
        pPass.setType(String.class);

        PropertyInfo lPlasiyer = new PropertyInfo();
        lPlasiyer.setName("PlasiyerKodu");
        lPlasiyer.setValue(Plasiyer);
        lPlasiyer.setType(String.class);

        PropertyInfo lSiparis = new PropertyInfo();
        lSiparis.setName("SiparisNo");
        lSiparis.setValue(SiparisNo == null ? "" : SiparisNo);
        lSiparis.setType(String.class);

        PropertyInfo lKaynak = new PropertyInfo();
        lKaynak.setName("KaynakLot");
        lKaynak.setValue(KaynakLot == null ? "" : KaynakLot);
        lKaynak.setType(String.class);

        PropertyInfo lMiktar = new PropertyInfo();
        lMiktar.setName("Miktar");
        lMiktar.setValue(Miktar == null ? "" : Miktar);
        lMiktar.setType(String.class);

        PropertyInfo lIsEmri = new PropertyInfo();
        lIsEmri.setName("IsEmriDetayId");
        // A null work-order detail id is sent as "0", while the other null texts are sent as "".
        lIsEmri.setValue(IsEmriDetayId == null ? "0" : IsEmriDetayId);
        lIsEmri.setType(String.class);

        // SOAP OBJECT
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty(pUser);
        request.addProperty(pPass);
        request.addProperty(lPlasiyer);
        request.addProperty(lSiparis);
        request.addProperty(lKaynak);
        request.addProperty(lMiktar);
        request.addProperty(lIsEmri);

        // ENVELOPE
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // TRANSPORT
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/UretimPaketeEkle", envelope);

            // The first child of the response body is returned as text. A body with no children
            // makes getProperty(0) throw, which ends in the "Hata: " result below.
            SoapObject response = (SoapObject) envelope.bodyIn;

            if (response != null) {
                // Gelen cevabın ilk elemanını döndür
                return response.getProperty(0).toString();
            } else {
                return "Hata: Sunucudan Null Döndü";
            }
        } catch (Exception e) {
            return "Hata: " + e.getMessage();
        }
    }

    /**
     * Shared by all instances and threads, and holds the message of the last failed call. Nothing
     * in this class clears it on success, so it can still hold an earlier message.
     */
    public static String SonHata = "";

    public String UretimPaketeEkleV2(
            String UserName, String Parola, String PlasiyerKodu,
            String PaketKodu, String SiparisNo, String KaynakLot, String miktar, String IsEmriDetayId) {

        String METHOD_NAME = "UretimPaketeEkleV2";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

        // This method sends the credentials passed in as parameters. The methods above send the
        // values held in MainActivity.
        request.addProperty("UserName", UserName);
        request.addProperty("Parola", Parola);
        request.addProperty("PlasiyerKodu", PlasiyerKodu);
        request.addProperty("PaketKodu", PaketKodu == null ? "" : PaketKodu);
        request.addProperty("SiparisNo", SiparisNo == null ? "" : SiparisNo);
        request.addProperty("KaynakLot", KaynakLot == null ? "" : KaynakLot);
        // The element name is lowercase "miktar", unlike the other methods. It must match this
        // service's parameter name exactly.
        request.addProperty("miktar", miktar == null ? "" : miktar);
        request.addProperty("IsEmriDetayId", IsEmriDetayId == null ? "0" : IsEmriDetayId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Sets an explicit 20-second timeout, in milliseconds, for the HTTP call.
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/UretimPaketeEkleV2", envelope);

            // Sunucudan gelen cevabı işle
            if (envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject) {
                SoapObject result = (SoapObject) envelope.bodyIn;
                return result.getProperty(0).toString();
            }
            return "Hata: Sunucudan Yanıt Alınamadı";
        } catch (Exception e) {
            SonHata = e.getMessage();
            return "Hata: " + e.getMessage();
        }
    }

    public String UretimPaketKapat(String UserName, String Parola, String PlasiyerKodu, String PaketKodu) {
        String METHOD_NAME = "UretimPaketKapat";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty("UserName", UserName);
        request.addProperty("Parola", Parola);
        request.addProperty("PlasiyerKodu", PlasiyerKodu);
        // The package code is sent under the element name SiparisNo. The service binds the request
        // by this name, not by the Java parameter name.
        request.addProperty("SiparisNo", PaketKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/UretimPaketKapat", envelope);
            if (envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject) {
                SoapObject result = (SoapObject) envelope.bodyIn;
                return result.getProperty(0).toString();
            }
            return "Hata: Sunucudan Yanıt Alınamadı";
        } catch (Exception e) {
            SonHata = e.getMessage();
            return "Hata: " + e.getMessage();
        }
    }

    public List<UretimPaketlemeIsEmriModel> UretimPaketIcerigiGetir(String UserName, String Parola, String PlasiyerKodu, String PaketKodu) {
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        String METHOD_NAME = "UretimPaketIcerigiGetir";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty("UserName", UserName);
        request.addProperty("Parola", Parola);
        request.addProperty("PlasiyerKodu", PlasiyerKodu);
        // The package code is sent under the element name SiparisNo, as in UretimPaketKapat.
        request.addProperty("SiparisNo", PaketKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/UretimPaketIcerigiGetir", envelope);
            if (envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject) {
                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    // The first child of the body is the list container, and its children are the
                    // items.
                    Object listObj = result.getProperty(0);
                    if (listObj instanceof org.ksoap2.serialization.SoapObject) {
                        SoapObject soapList = (SoapObject) listObj;
                        for (int i = 0; i < soapList.getPropertyCount(); i++) {
                            // An item that is not a SoapObject makes this cast throw, which stops
                            // the loop. The list then holds only the items read before it, and
                            // SonHata is set.
                            SoapObject item = (SoapObject) soapList.getProperty(i);
                            UretimPaketlemeIsEmriModel model = new UretimPaketlemeIsEmriModel();

                            // Missing elements fall back to the given defaults, so "0" parses to
                            // Id 0 and ParcaAdeti 0.0.
                            try { model.setId(Integer.parseInt(item.getPropertySafelyAsString("Id", "0"))); } catch (Exception ignored) {}
                            model.setMalzemeKodu(item.getPropertySafelyAsString("MalzemeKodu", ""));
                            model.setMalzemeAdi(item.getPropertySafelyAsString("MalzemeAdi", ""));
                            model.setOlcu(item.getPropertySafelyAsString("Olcu", ""));
                            try { model.setParcaAdeti(Double.parseDouble(item.getPropertySafelyAsString("ParcaAdeti", "0"))); } catch (Exception ignored) {}
                            model.setLotNo(item.getPropertySafelyAsString("LotNo", ""));

                            liste.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SonHata = e.getMessage();
        }
        // Never null. A failure returns the items collected so far, and its message is kept in
        // SonHata.
        return liste;
    }

    /**
     * Only Id, SiparisNo, CariAdi and Olcu are filled for each package. Any other model fields
     * keep their defaults.
     */
    public List<UretimPaketlemeIsEmriModel> PaketListesiGetir(String UserName, String Parola, String PlasiyerKodu) {
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        String METHOD_NAME = "PaketListesiGetir";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty("UserName", UserName);
        request.addProperty("Parola", Parola);
        request.addProperty("PlasiyerKodu", PlasiyerKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/PaketListesiGetir", envelope);
            if (envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject) {
                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    Object listObj = result.getProperty(0);
                    if (listObj instanceof org.ksoap2.serialization.SoapObject) {
                        SoapObject soapList = (SoapObject) listObj;
                        for (int i = 0; i < soapList.getPropertyCount(); i++) {
                            SoapObject item = (SoapObject) soapList.getProperty(i);
                            UretimPaketlemeIsEmriModel model = new UretimPaketlemeIsEmriModel();
                            try { model.setId(Integer.parseInt(item.getPropertySafelyAsString("Id", "0"))); } catch (Exception ignored) {}
                            model.setSiparisNo(item.getPropertySafelyAsString("SiparisNo", ""));
                            model.setCariAdi(item.getPropertySafelyAsString("CariAdi", ""));
                            model.setOlcu(item.getPropertySafelyAsString("Olcu", ""));
                            liste.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SonHata = e.getMessage();
        }
        // Never null. An empty list can mean either no packages or a failed call, so callers check
        // SonHata to tell them apart.
        return liste;
    }
}
