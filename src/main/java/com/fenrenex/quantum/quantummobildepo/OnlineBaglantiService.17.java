package com.fenrenex.quantum.quantummobildepo;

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
 * Each method sends one SOAP 1.1 request to MainActivity.URL, passing UserName, Parola and
 * PlasiyerKodu. List methods return null on failure, except the Barkodlu ones. String methods
 * return the server's first result as text, or a message starting with "Hata: ".
 */
public class OnlineBaglantiService {

    /**
     * Shared by every instance and every call; each failure overwrites it and a successful call
     * never clears it. So a non-empty value may come from an earlier call. The list methods store
     * "Hata: " plus the message, while the string methods and the Barkodlu list methods store the
     * bare message.
     */
    public static String SonHata = "";

    /**
     * Reads the active packages: each row carries Id, SiparisNo, CariAdi and Olcu. Returns an
     * empty list when the server sends no rows, and null on any exception.
     */
    public List<UretimPaketlemeIsEmriModel> PaketAktifListesiGetir(String kullaniciAdi, String parola, String plasiyerKodu) {
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        SoapObject request = new SoapObject("http://tempuri.org/", "PaketAktifListesiGetir");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", parola);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // ksoap2 writes the parameters in the namespace-qualified form that a .NET web service
        // binds. Without this flag, the server reads the parameters as empty.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // The timeout is 20000 ms, that is 20 seconds, and the same value is used by every call in
        // this class.
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/PaketAktifListesiGetir", envelope);
            if (envelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                // The first property of the body is the result array, and each of its children is
                // one row.
                if (response.getPropertyCount() > 0) {
                    Object result = response.getProperty(0);
                    if (result instanceof SoapObject) {
                        SoapObject resultObj = (SoapObject) result;
                        for (int i = 0; i < resultObj.getPropertyCount(); i++) {
                            // This cast throws if a row is not an object. The outer catch then
                            // drops every row already read, and the method returns null.
                            SoapObject item = (SoapObject) resultObj.getProperty(i);
                            UretimPaketlemeIsEmriModel model = new UretimPaketlemeIsEmriModel();
                            // getPropertySafelyAsString returns "0" when Id is absent. A
                            // non-numeric Id falls into the empty catch and leaves the model's
                            // default id.
                            try { model.setId(Integer.parseInt(item.getPropertySafelyAsString("Id", "0"))); } catch (Exception ex) { }
                            model.setSiparisNo(item.getPropertySafelyAsString("SiparisNo", ""));
                            model.setCariAdi(item.getPropertySafelyAsString("CariAdi", ""));
                            model.setOlcu(item.getPropertySafelyAsString("Olcu", ""));
                            liste.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) { SonHata = "Hata: " + e.getMessage(); return null; }
        return liste;
    }

    /**
     * Same reply shape and failure rules as PaketAktifListesiGetir, for past packages.
     */
    public List<UretimPaketlemeIsEmriModel> PaketGecmisListesiGetir(String kullaniciAdi, String parola, String plasiyerKodu) {
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        SoapObject request = new SoapObject("http://tempuri.org/", "PaketGecmisListesiGetir");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", parola);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/PaketGecmisListesiGetir", envelope);
            if (envelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                if (response.getPropertyCount() > 0) {
                    Object result = response.getProperty(0);
                    if (result instanceof SoapObject) {
                        SoapObject resultObj = (SoapObject) result;
                        for (int i = 0; i < resultObj.getPropertyCount(); i++) {
                            SoapObject item = (SoapObject) resultObj.getProperty(i);
                            UretimPaketlemeIsEmriModel model = new UretimPaketlemeIsEmriModel();
                            try { model.setId(Integer.parseInt(item.getPropertySafelyAsString("Id", "0"))); } catch (Exception ex) { }
                            model.setSiparisNo(item.getPropertySafelyAsString("SiparisNo", ""));
                            model.setCariAdi(item.getPropertySafelyAsString("CariAdi", ""));
                            model.setOlcu(item.getPropertySafelyAsString("Olcu", ""));
                            liste.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) { SonHata = "Hata: " + e.getMessage(); return null; }
        return liste;
    }

    /**
     * Lists the lines of one order, sent as "No". Unlike the other list methods, it reads the
     * result through getResponse and guards each field separately.
     */
    public List<UretimPaketlemeIsEmriModel> LotPaketSiparisiGetir(String kullaniciAdi, String parola, String plasiyerKodu, String siparisNo) {
        List<UretimPaketlemeIsEmriModel> listem = new ArrayList<UretimPaketlemeIsEmriModel>();
        SoapObject Request = new SoapObject("http://tempuri.org/", "LotPaketSiparisiGetir");
        Request.addProperty("UserName", kullaniciAdi);
        Request.addProperty("Parola", parola);
        Request.addProperty("PlasiyerKodu", plasiyerKodu);
        Request.addProperty("No", siparisNo);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/LotPaketSiparisiGetir", envelope);
            // getResponse gives the first body element. If that is not an object, the cast throws
            // and the whole call returns null.
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            SoapObject s_deps = null;
            if (resultRequestSOAP != null) {
                for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
                    UretimPaketlemeIsEmriModel sonuc = new UretimPaketlemeIsEmriModel();
                    s_deps = (SoapObject) resultRequestSOAP.getProperty(i);
                    // getProperty(name) throws when the element is missing. Every field therefore
                    // has its own try, and a missing or unparsable field keeps the model default.
                    // Id, ParcaAdeti and KalanParca are reset to 0 explicitly, while En, Boy and
                    // Yukseklik are left untouched.
                    try{sonuc.setId(Integer.parseInt(s_deps.getProperty("Id").toString()));} catch (Exception ex) { sonuc.setId(0); }
                    // ksoap2 prints an empty element as "anyType{}", and this replace turns that
                    // into an empty string.
                    try{sonuc.setSiparisNo( s_deps.getProperty("SiparisNo").toString().replace("anyType{}",""));} catch (Exception ex) { }
                    try{sonuc.setCariAdi(s_deps.getProperty("CariAdi").toString().replace("anyType{}",""));} catch (Exception ex) { }
                    try{sonuc.setMalzemeKodu(s_deps.getProperty("MalzemeKodu").toString().replace("anyType{}",""));} catch (Exception ex) { }
                    try{sonuc.setMalzemeAdi(s_deps.getProperty("MalzemeAdi").toString().replace("anyType{}",""));} catch (Exception ex) { }
                    // Double.parseDouble accepts only a dot as the decimal mark, so "12,5" lands
                    // in the catch and ParcaAdeti is set to 0.
                    try{sonuc.setParcaAdeti(Double.parseDouble(s_deps.getProperty("ParcaAdeti").toString()));} catch (Exception ex) { sonuc.setParcaAdeti(0);}
                    try{sonuc.setOlcu( s_deps.getProperty("Olcu").toString().replace("anyType{}","")); } catch (Exception ex) { }
                    try{sonuc.setEn( Double.parseDouble(s_deps.getProperty("En").toString())); } catch (Exception ex) { }
                    try{sonuc.setBoy( Double.parseDouble(s_deps.getProperty("Boy").toString())); } catch (Exception ex) { }
                    // The server field Kalinlik is stored in Yukseklik.
                    try{sonuc.setYukseklik( Double.parseDouble(s_deps.getProperty("Kalinlik").toString())); } catch (Exception ex) { }
                    try{sonuc.setLotNo( s_deps.getProperty("LotNo").toString().replace("anyType{}","")); } catch (Exception ex) { }
                    try{sonuc.setSatirAciklamasi( s_deps.getProperty("SatirAciklamasi").toString().replace("anyType{}","")); } catch (Exception ex) { }
                    try{sonuc.setKalanParca(Double.parseDouble(s_deps.getProperty("KalanParca").toString()));} catch (Exception ex) { sonuc.setKalanParca(0);}
                    listem.add(sonuc);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SonHata = "Hata: " + e.getMessage();
            return null;
        }
        return listem;
    }

    /**
     * The id argument is sent to the server as SiparisNo.
     */
    public List<UretimPaketlemeIsEmriModel> LotPaketIcerigiGetir(String kullaniciAdi, String parola, String plasiyerKodu, String id) {
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        SoapObject request = new SoapObject("http://tempuri.org/", "LotPaketIcerigiGetir");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", parola);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        request.addProperty("SiparisNo", id);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/LotPaketIcerigiGetir", envelope);
            if (envelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                if (response.getPropertyCount() > 0) {
                    Object result = response.getProperty(0);
                    if (result instanceof SoapObject) {
                        SoapObject resultObj = (SoapObject) result;
                        for (int i = 0; i < resultObj.getPropertyCount(); i++) {
                            // Each row has its own try, so one bad row is skipped and the rest are
                            // kept. In the other list methods a bad row aborts the whole call,
                            // which then returns null.
                            try {
                                SoapObject item = (SoapObject) resultObj.getProperty(i);
                                UretimPaketlemeIsEmriModel sonuc = new UretimPaketlemeIsEmriModel();
                                try{sonuc.setId(Integer.parseInt(item.getProperty("Id").toString()));} catch (Exception ex) { }
                                try{sonuc.setMalzemeAdi(item.getProperty("MalzemeAdi").toString().replace("anyType{}",""));} catch (Exception ex) { }
                                try{sonuc.setLotNo(item.getProperty("LotNo").toString().replace("anyType{}",""));} catch (Exception ex) { }
                                // MalzemeKodu is filled with the lot number here, not with a
                                // separate server field.
                                try{sonuc.setMalzemeKodu(sonuc.getLotNo());} catch (Exception ex) { }
                                // Commas become dots so that "12,5" parses as 12.5. A value with a
                                // thousands separator, such as "1.234,5", becomes "1.234.5" and
                                // fails, leaving ParcaAdeti at its default.
                                try{sonuc.setParcaAdeti(Double.parseDouble(item.getProperty("ParcaAdeti").toString().replace(",",".")));} catch (Exception ex) { }
                                try{sonuc.setOlcu(item.getProperty("Olcu").toString().replace("anyType{}",""));} catch (Exception ex) { }
                                liste.add(sonuc);
                            } catch (Exception ex) { }
                        }
                    }
                }
            }
        } catch (Exception e) { SonHata = "Hata: " + e.getMessage(); return null; }
        return liste;
    }

    /**
     * On failure the return value starts with "Hata: ", and SonHata holds the message without that
     * prefix. miktar is passed as text, exactly as given.
     */
    public String LotPaketeEkle(String kullaniciAdi, String parola, String PlasiyerKodu, String SiparisNo, String Lotno, String miktar, String PaketlemeIsEmriDetayId) {
        SoapObject request = new SoapObject("http://tempuri.org/", "LotPaketeEkle");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", parola);
        request.addProperty("PlasiyerKodu", PlasiyerKodu);
        request.addProperty("SiparisNo", SiparisNo);
        request.addProperty("KaynakLot", Lotno);
        request.addProperty("miktar", miktar);
        // The PaketlemeIsEmriDetayId argument travels under the name SiparisDetayId.
        request.addProperty("SiparisDetayId", PaketlemeIsEmriDetayId);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/LotPaketeEkle", envelope);
            if (envelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                // If the body has no properties, getProperty(0) throws, and the catch turns that
                // into a "Hata: " result.
                return response.getProperty(0).toString();
            } else { return "Hata: Sunucudan Yanıt Alınamadı"; }
        } catch (Exception e) { SonHata = e.getMessage(); return "Hata: " + e.getMessage(); }
    }

    /**
     * This is the same as LotPaketeEkle, except that it also sends PaketKodu.
     */
    public String LotPaketeEkleV2(String kullaniciAdi, String parola, String plasiyerKodu, String paketKodu, String siparisNo, String Lotno, String miktar, String PaketlemeIsEmriDetayId) {
        SoapObject request = new SoapObject("http://tempuri.org/", "LotPaketeEkleV2");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", parola);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        request.addProperty("PaketKodu", paketKodu);
        request.addProperty("SiparisNo", siparisNo);
        request.addProperty("KaynakLot", Lotno);
        request.addProperty("miktar", miktar);
        request.addProperty("SiparisDetayId", PaketlemeIsEmriDetayId);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/LotPaketeEkleV2", envelope);
            if (envelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                return response.getProperty(0).toString();
            } else { return "Hata: Sunucudan Yanıt Alınamadı"; }
        } catch (Exception e) { SonHata = e.getMessage(); return "Hata: " + e.getMessage(); }
    }

    public List<UretimPaketlemeIsEmriModel> BarkodluPaketListesiGetir(String kullaniciAdi, String parola, String plasiyerKodu) {
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        SoapObject request = new SoapObject("http://tempuri.org/", "BarkodluPaketListesiGetir");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", parola);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/BarkodluPaketListesiGetir", envelope);
            if (envelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                if (response.getPropertyCount() > 0) {
                    Object result = response.getProperty(0);
                    if (result instanceof SoapObject) {
                        SoapObject resultObj = (SoapObject) result;
                        for (int i = 0; i < resultObj.getPropertyCount(); i++) {
                            SoapObject item = (SoapObject) resultObj.getProperty(i);
                            UretimPaketlemeIsEmriModel model = new UretimPaketlemeIsEmriModel();
                            try { model.setId(Integer.parseInt(item.getPropertySafelyAsString("Id", "0"))); } catch (Exception ex) { }
                            model.setSiparisNo(item.getPropertySafelyAsString("SiparisNo", ""));
                            model.setCariAdi(item.getPropertySafelyAsString("CariAdi", ""));
                            model.setOlcu(item.getPropertySafelyAsString("Olcu", ""));
                            liste.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); SonHata = e.getMessage(); }
        // On failure this still returns a list, holding only the rows read before the exception,
        // or none. So an empty result looks the same as a failed call, and only SonHata tells them
        // apart.
        return liste;
    }

    public List<UretimPaketlemeIsEmriModel> BarkodluPaketIcerigiGetir(String kullaniciAdi, String parola, String plasiyerKodu, String paketNo) {
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        SoapObject request = new SoapObject("http://tempuri.org/", "BarkodluPaketIcerigiGetir");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", parola);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        // A null paketNo is sent as an empty string, so the element always carries text.
        request.addProperty("PaketNo", paketNo == null ? "" : paketNo);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/BarkodluPaketIcerigiGetir", envelope);
            if (envelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                if (response.getPropertyCount() > 0) {
                    Object result = response.getProperty(0);
                    if (result instanceof SoapObject) {
                        SoapObject resultObj = (SoapObject) result;
                        for (int i = 0; i < resultObj.getPropertyCount(); i++) {
                            SoapObject item = (SoapObject) resultObj.getProperty(i);
                            UretimPaketlemeIsEmriModel model = new UretimPaketlemeIsEmriModel();
                            try { model.setId(Integer.parseInt(item.getPropertySafelyAsString("Id", "0"))); } catch (Exception ex) { }
                            model.setMalzemeKodu(item.getPropertySafelyAsString("MalzemeKodu", ""));
                            model.setMalzemeAdi(item.getPropertySafelyAsString("MalzemeAdi", ""));
                            model.setOlcu(item.getPropertySafelyAsString("Olcu", ""));
                            try { model.setParcaAdeti(Double.parseDouble(item.getPropertySafelyAsString("ParcaAdeti", "0"))); } catch (Exception ex) { }
                            model.setLotNo(item.getPropertySafelyAsString("LotNo", ""));
                            liste.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); SonHata = e.getMessage(); }
        // As in BarkodluPaketListesiGetir, a failure returns the rows read so far instead of null.
        // Callers have to check SonHata to tell an empty package from a failed call.
        return liste;
    }

    /**
     * Null arguments are replaced with fixed values before sending: Miktar "0", Birim "ADET",
     * BirimSira "1", BirimCarpan "1", and an empty string for every other text field.
     */
    public String BarkodluPaketKalemEkle(String kullaniciAdi, String parola, String plasiyerKodu, String paketNo, String paketAciklama, String malzemeKodu, String malzemeAdi, String miktar, String birim, String birimSira, String birimCarpan, String lotNo, String satirAciklamasi) {
        SoapObject request = new SoapObject("http://tempuri.org/", "BarkodluPaketKalemEkle");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", parola);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        request.addProperty("PaketNo", paketNo == null ? "" : paketNo);
        request.addProperty("PaketAciklama", paketAciklama == null ? "" : paketAciklama);
        request.addProperty("MalzemeKodu", malzemeKodu == null ? "" : malzemeKodu);
        request.addProperty("MalzemeAdi", malzemeAdi == null ? "" : malzemeAdi);
        request.addProperty("Miktar", miktar == null ? "0" : miktar);
        request.addProperty("Birim", birim == null ? "ADET" : birim);
        request.addProperty("BirimSira", birimSira == null ? "1" : birimSira);
        request.addProperty("BirimCarpan", birimCarpan == null ? "1" : birimCarpan);
        request.addProperty("LotNo", lotNo == null ? "" : lotNo);
        request.addProperty("SatirAciklamasi", satirAciklamasi == null ? "" : satirAciklamasi);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/BarkodluPaketKalemEkle", envelope);
            if (envelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                return response.getProperty(0).toString();
            } else { return "Hata: Sunucudan Yanıt Alınamadı"; }
        } catch (Exception e) { SonHata = e.getMessage(); return "Hata: " + e.getMessage(); }
    }

    /**
     * This call returns the server's reply text, or a message starting with "Hata: ".
     */
    public String BarkodluPaketKapat(String kullaniciAdi, String parola, String plasiyerKodu, String paketNo) {
        SoapObject request = new SoapObject("http://tempuri.org/", "BarkodluPaketKapat");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", parola);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        request.addProperty("PaketNo", paketNo == null ? "" : paketNo);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/BarkodluPaketKapat", envelope);
            if (envelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                return response.getProperty(0).toString();
            } else { return "Hata: Sunucudan Yanıt Alınamadı"; }
        } catch (Exception e) { SonHata = e.getMessage(); return "Hata: " + e.getMessage(); }
    }

    /**
     * This call has the same request and reply shape as BarkodluPaketKapat.
     */
    public String BarkodluPaketYazdir(String kullaniciAdi, String parola, String plasiyerKodu, String paketNo) {
        SoapObject request = new SoapObject("http://tempuri.org/", "BarkodluPaketYazdir");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", parola);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        request.addProperty("PaketNo", paketNo == null ? "" : paketNo);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/BarkodluPaketYazdir", envelope);
            if (envelope.bodyIn instanceof SoapObject) {
                SoapObject response = (SoapObject) envelope.bodyIn;
                return response.getProperty(0).toString();
            } else { return "Hata: Sunucudan Yanıt Alınamadı"; }
        } catch (Exception e) { SonHata = e.getMessage(); return "Hata: " + e.getMessage(); }
    }

    /**
     * Maps xsd:double to java.lang.Double for an envelope it is registered on. Because it is an
     * inner class, constructing it needs an OnlineBaglantiService instance.
     */
    public class MarshalDouble implements Marshal
    {
        public Object readInstance(XmlPullParser parser, String namespace, String name,
                                   PropertyInfo expected) throws IOException, XmlPullParserException
        {
            // Empty or comma-decimal text throws NumberFormatException, which propagates out of
            // envelope parsing.
            return Double.parseDouble(parser.nextText());
        }
        public void register(SoapSerializationEnvelope cm)
        {
            // The mapping takes effect only on the envelope passed in.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException
        {
            // Writes Double.toString, so 2.5 becomes "2.5" and 1e7 becomes "1.0E7".
            writer.text(obj.toString());
        }
    }
}
