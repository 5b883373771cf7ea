package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class OnlineBaglantiService {
    private String[] Liste;

    /**
     * Marshal for xsd:double. Reading parses the element text, so empty text throws
     * NumberFormatException. Writing uses toString(), so 2.5 is sent as "2.5".
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            writer.text(obj.toString());
        }
    }

    /**
     * Fetches the material list filtered by search. Each field is read on its own, so one bad
     * field does not lose the row.
     */
    public List<Malzemeler> MalzemeleriGetir(String UserName, String password, String search) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeleriGetir");

        PropertyInfo userNameInfo = new PropertyInfo();
        userNameInfo.setName("UserName");
        userNameInfo.setValue(UserName);
        userNameInfo.setType(String.class);
        // ksoap2 writes properties in the order they are added. Keep this order in step with the
        // service's parameter list.
        request.addProperty(userNameInfo);

        PropertyInfo parolaInfo = new PropertyInfo();
        parolaInfo.setName("Parola");
        parolaInfo.setValue(password);
        parolaInfo.setType(String.class);
        request.addProperty(parolaInfo);

        PropertyInfo paramInfo = new PropertyInfo();
        paramInfo.setName("Param");
        paramInfo.setValue(search);
        paramInfo.setType(String.class);
        request.addProperty(paramInfo);

        PropertyInfo plasiyerInfo = new PropertyInfo();
        plasiyerInfo.setName("PlasiyerKodu");
        // PlasiyerKodu is not a parameter. It is read from MainActivity's static field at call
        // time, so it must be set before any service call.
        plasiyerInfo.setValue(MainActivity.PlasiyerKodu);
        plasiyerInfo.setType(String.class);
        request.addProperty(plasiyerInfo);

        // Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Setup HTTP
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 120000);
        ht.debug = true;

        List<Malzemeler> gelenListe = null;
        try {
            // Call service
            ht.call("http://tempuri.org/MalzemeleriGetir", envelope);
            // Get response
            SoapObject response = null;
            response = (SoapObject) envelope.getResponse();

            // Returns null when there is no response body or when the call or parsing throws (see
            // the final catch). A response with zero properties gives an empty list instead, so
            // callers must tell null apart from empty.
            if (response == null) return null;

            Liste = new String[response.getPropertyCount()];
            gelenListe = new ArrayList<Malzemeler>();

            for (int i = 0; i < response.getPropertyCount(); i++) {
                Malzemeler malzeme = new Malzemeler();
                try {
                    SoapObject row = null;
                    // If property i is not a SoapObject, the cast throws and the outer catch drops
                    // the whole row. The returned list can therefore be shorter than the
                    // response's property count.
                    row = (SoapObject) response.getProperty(i);

                    try {
                        // An element with no content comes back from ksoap2 as the text
                        // "anyType{}", so stripping it turns an empty server field into "". A
                        // field that is absent makes getProperty throw, and the catch stores ""
                        // instead, so the row is still kept.
                        malzeme.MalzemeAdi = row.getProperty("MalzemeAdi").toString().replace("anyType{}", "");
                    } catch (Exception e1) {
                        malzeme.MalzemeAdi = "";
                    }

                    try {
                        malzeme.MalzemeKodu = row.getProperty("MalzemeKodu").toString().replace("anyType{}", "");
                    } catch (Exception e1) {
                        malzeme.MalzemeKodu = "";
                    }

                    try {
                        malzeme.Barkod = row.getProperty("Barkod").toString().replace("anyType{}", "");
                    } catch (Exception e1) {
                        malzeme.Barkod = "";
                    }

                    try {
                        malzeme.Barkod2 = row.getProperty("Barkod2").toString().replace("anyType{}", "");
                    } catch (Exception e1) {
                        malzeme.Barkod2 = "";
                    }

                    try {
                        malzeme.Barkodlar = row.getProperty("Barkodlar").toString().replace("anyType{}", "");
                    } catch (Exception e1) {
                        malzeme.Barkodlar = "";
                    }

                    try {
                        malzeme.Brm1 = row.getProperty("Brm1").toString().replace("anyType{}", "");
                    } catch (Exception e1) {
                        malzeme.Brm1 = "";
                    }

                    try {
                        malzeme.Brm2 = row.getProperty("Brm2").toString().replace("anyType{}", "");
                    } catch (Exception e1) {
                        malzeme.Brm2 = "";
                    }

                    try {
                        malzeme.Brm3 = row.getProperty("Brm3").toString().replace("anyType{}", "");
                    } catch (Exception e1) {
                        malzeme.Brm3 = "";
                    }

                    try {
                        // A missing or non-numeric multiplier defaults to 1, not 0, so that unit
                        // conversions by Carpan2 or Carpan3 leave the quantity unchanged. For
                        // example, 5 units × 1 = 5.
                        malzeme.Carpan2 = Double.parseDouble(row.getProperty("Carpan2").toString());
                    } catch (Exception e1) {
                        malzeme.Carpan2 = 1;
                    }

                    try {
                        malzeme.Carpan3 = Double.parseDouble(row.getProperty("Carpan3").toString());
                    } catch (Exception e1) {
                        malzeme.Carpan3 = 1;
                    }

                    try {
                        malzeme.KdvOrani = Double.parseDouble(row.getProperty("KdvOrani").toString());
                    } catch (Exception e1) {
                        // A missing VAT rate defaults to 0, and a missing Id defaults to 0
                        // (below). Code reading these fields cannot tell a real 0 from a failed
                        // parse.
                        malzeme.KdvOrani = 0;
                    }

                    try {
                        malzeme.Id = Integer.parseInt(row.getProperty("Id").toString());
                    } catch (Exception e1) {
                        malzeme.Id = 0;
                    }

                    try {
                        String cv = row.getProperty("SktZorunlu").toString().replace("anyType{}", "");
                        // Only "true" in any case or exactly "1" counts as true. "false", "0",
                        // empty, "anyType{}" or a missing field all give false.
                        malzeme.SktZorunlu = "true".equalsIgnoreCase(cv) || "1".equals(cv);
                    } catch (Exception e1) {
                        malzeme.SktZorunlu = false;
                    }

                    gelenListe.add(malzeme);

                } catch (Exception e) {
                    // rows that cannot be read are skipped
                }

            }

            return gelenListe;

        } catch (Exception exception) {

            return null;
        }
    }

    /**
     * Reduces IrsaliyeGonderDetay to a flag: true only when the result reports success. The
     * server's message and document number are dropped, so use the Detay method where those are
     * needed.
     */
    public Boolean IrsaliyeGonder(String UserName, String password, String No, Date Tarih, String Aciklama,
                                  String CariKodu, String Ozelkodu, int Turu, List<FaturaKalemiBasit> kalemler,
                                  String SevkAdresiKodu, int TasiyiciFirmaId, int TasiyiciPersonelId) {
        IrsaliyeKayitSonuc sonuc = IrsaliyeGonderDetay(UserName, password, No, Tarih, Aciklama,
                CariKodu, Ozelkodu, Turu, kalemler, SevkAdresiKodu, TasiyiciFirmaId, TasiyiciPersonelId);
        // The null check never changes the outcome in the shown code, because the Detay method
        // always returns an object.
        return sonuc != null && sonuc.basarili;
    }

    /**
     * Sunucuya irsaliye gönderir; cevaptaki belge no / başarı / mesajı parse eder.
     */
    public IrsaliyeKayitSonuc IrsaliyeGonderDetay(String UserName, String password, String No, Date Tarih, String Aciklama,
                                                  String CariKodu, String Ozelkodu, int Turu, List<FaturaKalemiBasit> kalemler,
                                                  String SevkAdresiKodu, int TasiyiciFirmaId, int TasiyiciPersonelId) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Gson gson = new Gson();
        // The lines are sent as one JSON string in JsonKalemler rather than as SOAP structures.
        // Gson writes a null list as the text "null".
        String jsonKalemler = gson.toJson(kalemler);

        SoapObject request = new SoapObject("http://tempuri.org/", "IrsaliyeGonderV1");

        PropertyInfo userNameInfo = new PropertyInfo();
        userNameInfo.setName("UserName");
        userNameInfo.setValue(UserName);
        userNameInfo.setType(String.class);
        request.addProperty(userNameInfo);

        PropertyInfo parolaInfo = new PropertyInfo();
        parolaInfo.setName("Parola");
        parolaInfo.setValue(password);
        parolaInfo.setType(String.class);
        request.addProperty(parolaInfo);

        PropertyInfo plasiyerInfo = new PropertyInfo();
        plasiyerInfo.setName("PlasiyerKodu");
        plasiyerInfo.setValue(MainActivity.PlasiyerKodu);
        plasiyerInfo.setType(String.class);
        request.addProperty(plasiyerInfo);

        PropertyInfo tarihInfo = new PropertyInfo();
        tarihInfo.setName("Tarih");
        // The date goes out as the string produced by Kutuphanem.getSOAPDateString, not as a Date
        // object.
        tarihInfo.setValue(Kutuphanem.getSOAPDateString(Tarih));
        tarihInfo.setType(PropertyInfo.OBJECT_TYPE);
        request.addProperty(tarihInfo);

        PropertyInfo noInfo = new PropertyInfo();
        noInfo.setName("No");
        noInfo.setValue(No);
        noInfo.setType(String.class);
        request.addProperty(noInfo);

        PropertyInfo aciklamaInfo = new PropertyInfo();
        aciklamaInfo.setName("Aciklama");
        aciklamaInfo.setValue(Aciklama);
        aciklamaInfo.setType(String.class);
        request.addProperty(aciklamaInfo);

        PropertyInfo cariKoduInfo = new PropertyInfo();
        cariKoduInfo.setName("CariKodu");
        cariKoduInfo.setValue(CariKodu);
        cariKoduInfo.setType(String.class);
        request.addProperty(cariKoduInfo);

        PropertyInfo ozelkoduInfo = new PropertyInfo();
        ozelkoduInfo.setName("Ozelkodu");
        ozelkoduInfo.setValue(Ozelkodu);
        ozelkoduInfo.setType(String.class);
        request.addProperty(ozelkoduInfo);

        PropertyInfo kalemlerInfo = new PropertyInfo();
        kalemlerInfo.setName("JsonKalemler");
        kalemlerInfo.setValue(jsonKalemler);
        kalemlerInfo.setType(String.class);
        request.addProperty(kalemlerInfo);

        PropertyInfo turuInfo = new PropertyInfo();
        turuInfo.setName("Turu");
        turuInfo.setValue(Turu);
        turuInfo.setType(PropertyInfo.INTEGER_CLASS);
        request.addProperty(turuInfo);

        PropertyInfo sevkAdresiInfo = new PropertyInfo();
        sevkAdresiInfo.setName("SevkAdresiKodu");
        sevkAdresiInfo.setValue(SevkAdresiKodu);
        sevkAdresiInfo.setType(String.class);
        request.addProperty(sevkAdresiInfo);

        PropertyInfo tasiyiciFirmaInfo = new PropertyInfo();
        tasiyiciFirmaInfo.setName("TasiyiciFirmaId");
        tasiyiciFirmaInfo.setValue(TasiyiciFirmaId);
        tasiyiciFirmaInfo.setType(PropertyInfo.INTEGER_CLASS);
        request.addProperty(tasiyiciFirmaInfo);

        PropertyInfo tasiyiciPersonelInfo = new PropertyInfo();
        tasiyiciPersonelInfo.setName("TasiyiciPersonelId");
        tasiyiciPersonelInfo.setValue(TasiyiciPersonelId);
        tasiyiciPersonelInfo.setType(PropertyInfo.INTEGER_CLASS);
        request.addProperty(tasiyiciPersonelInfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // The two send methods set XSD encoding and register the double marshal. MalzemeleriGetir
        // does neither.
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;

        MarshalDouble marshalDouble = new MarshalDouble();
        // Registration maps xsd:double to Double on this envelope only. Each call registers a new
        // instance on its own envelope.
        marshalDouble.register(envelope);

        // Setup HTTP
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 120000);
        ht.debug = true;

        try {
            // Call service
            ht.call("http://tempuri.org/IrsaliyeGonderV1", envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A call that completes with no response body is reported as a failure with its own
            // message, separate from transport errors.
            if (response == null) {
                IrsaliyeKayitSonuc svc = new IrsaliyeKayitSonuc();
                svc.basarili = false;
                svc.mesaj = "Servis yanıt vermedi.";
                return svc;
            }

            Liste = new String[response.getPropertyCount()];
            try {
                // Only the first row of the response is read. If the response has no properties,
                // or property 0 is not a SoapObject, the outer catch reports "Kayıt başarısız.".
                SoapObject row = (SoapObject) response.getProperty(0);

                try {
                    // Basarili must parse as the integer 1 to count as success. A non-numeric or
                    // missing value throws into the catch below and yields "Yanıt okunamadı.", not
                    // the server's Mesaj.
                    if (Integer.valueOf(row.getProperty("Basarili").toString()) == 1) {
                        return irsaliyeSonucParse(row);
                    }
                    IrsaliyeKayitSonuc srv = new IrsaliyeKayitSonuc();
                    srv.basarili = false;
                    try {
                        // On a reported failure the server's Mesaj is returned untrimmed. If Mesaj
                        // is absent, a fixed failure text is used.
                        srv.mesaj = row.getProperty("Mesaj").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                        srv.mesaj = "Kayıt başarısız.";
                    }
                    return srv;
                } catch (Exception e1) {
                    IrsaliyeKayitSonuc srv = new IrsaliyeKayitSonuc();
                    srv.basarili = false;
                    srv.mesaj = "Yanıt okunamadı.";
                    return srv;
                }

            } catch (Exception e) {
                IrsaliyeKayitSonuc svc = new IrsaliyeKayitSonuc();
                svc.basarili = false;
                svc.mesaj = "Kayıt başarısız.";
                return svc;
            }

        } catch (Exception exception) {
            IrsaliyeKayitSonuc svc = new IrsaliyeKayitSonuc();
            svc.basarili = false;
            // On a transport or SOAP fault, the exception's own message is shown. Only a null
            // message falls back to "Bağlantı hatası.".
            svc.mesaj = exception.getMessage() != null ? exception.getMessage() : "Bağlantı hatası.";
            return svc;
        }
    }

    /**
     * Builds a success result: basarili is always true here, whatever the parsed fields hold. A
     * bad Id becomes 0, and a missing BelgeNo or Mesaj becomes "".
     */
    private IrsaliyeKayitSonuc irsaliyeSonucParse(SoapObject row) {
        IrsaliyeKayitSonuc sonuc = new IrsaliyeKayitSonuc();
        sonuc.basarili = true;
        try {
            sonuc.fisId = Integer.parseInt(row.getProperty("Id").toString());
        } catch (Exception ex) {
            sonuc.fisId = 0;
        }
        try {
            sonuc.belgeNo = row.getProperty("BelgeNo").toString().replace("anyType{}", "").trim();
        } catch (Exception ex) {
            sonuc.belgeNo = "";
        }
        try {
            sonuc.mesaj = row.getProperty("Mesaj").toString().replace("anyType{}", "").trim();
        } catch (Exception ex) {
            sonuc.mesaj = "";
        }
        // Falls back to a message built from the document number. For example, BelgeNo "A-17" with
        // an empty Mesaj gives "A-17 kaydedildi.". With both empty, the message stays "".
        if (sonuc.mesaj.isEmpty() && !sonuc.belgeNo.isEmpty()) {
            sonuc.mesaj = sonuc.belgeNo + " kaydedildi.";
        }
        return sonuc;
    }

    /**
     * Same reduction as IrsaliyeGonder, for updates through IrsaliyeGuncelleDetay.
     */
    public Boolean IrsaliyeGuncelle(String UserName, String password, int fisId, String No, Date Tarih, String Aciklama,
                                  String CariKodu, String Ozelkodu, int Turu, List<FaturaKalemiBasit> kalemler,
                                  String SevkAdresiKodu, int TasiyiciFirmaId, int TasiyiciPersonelId) {
        IrsaliyeKayitSonuc sonuc = IrsaliyeGuncelleDetay(UserName, password, fisId, No, Tarih, Aciklama,
                CariKodu, Ozelkodu, Turu, kalemler, SevkAdresiKodu, TasiyiciFirmaId, TasiyiciPersonelId);
        return sonuc != null && sonuc.basarili;
    }

    /**
     * Sunucuda mevcut irsaliyeyi tüm alanlarıyla günceller (IrsaliyeGuncelleV1).
     */
    public IrsaliyeKayitSonuc IrsaliyeGuncelleDetay(String UserName, String password, int fisId, String No, Date Tarih, String Aciklama,
                                                    String CariKodu, String Ozelkodu, int Turu, List<FaturaKalemiBasit> kalemler,
                                                    String SevkAdresiKodu, int TasiyiciFirmaId, int TasiyiciPersonelId) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Gson gson = new Gson();
        String jsonKalemler = gson.toJson(kalemler);

        SoapObject request = new SoapObject("http://tempuri.org/", "IrsaliyeGuncelleV1");
        PropertyInfo userNameInfo = new PropertyInfo();
        userNameInfo.setName("UserName");
        userNameInfo.setValue(UserName);
        userNameInfo.setType(String.class);
        request.addProperty(userNameInfo);

        PropertyInfo parolaInfo = new PropertyInfo();
        parolaInfo.setName("Parola");
        parolaInfo.setValue(password);
        parolaInfo.setType(String.class);
        request.addProperty(parolaInfo);

        PropertyInfo plasiyerInfo = new PropertyInfo();
        plasiyerInfo.setName("PlasiyerKodu");
        plasiyerInfo.setValue(MainActivity.PlasiyerKodu);
        plasiyerInfo.setType(String.class);
        request.addProperty(plasiyerInfo);

        // FisId identifies the existing record to update. Apart from this field and the method
        // name, the request matches IrsaliyeGonderDetay's.
        PropertyInfo fid = new PropertyInfo();
        fid.setName("FisId");
        fid.setValue(fisId);
        fid.setType(PropertyInfo.INTEGER_CLASS);
        request.addProperty(fid);

        PropertyInfo tarihInfo = new PropertyInfo();
        tarihInfo.setName("Tarih");
        tarihInfo.setValue(Kutuphanem.getSOAPDateString(Tarih));
        tarihInfo.setType(PropertyInfo.OBJECT_TYPE);
        request.addProperty(tarihInfo);

        PropertyInfo noInfo = new PropertyInfo();
        noInfo.setName("No");
        noInfo.setValue(No);
        noInfo.setType(String.class);
        request.addProperty(noInfo);

        PropertyInfo aciklamaInfo = new PropertyInfo();
        aciklamaInfo.setName("Aciklama");
        aciklamaInfo.setValue(Aciklama);
        aciklamaInfo.setType(String.class);
        request.addProperty(aciklamaInfo);

        PropertyInfo cariKoduInfo = new PropertyInfo();
        cariKoduInfo.setName("CariKodu");
        cariKoduInfo.setValue(CariKodu);
        cariKoduInfo.setType(String.class);
        request.addProperty(cariKoduInfo);

        PropertyInfo ozelkoduInfo = new PropertyInfo();
        ozelkoduInfo.setName("Ozelkodu");
        ozelkoduInfo.setValue(Ozelkodu);
        ozelkoduInfo.setType(String.class);
        request.addProperty(ozelkoduInfo);

        PropertyInfo kalemlerInfo = new PropertyInfo();
        kalemlerInfo.setName("JsonKalemler");
        kalemlerInfo.setValue(jsonKalemler);
        kalemlerInfo.setType(String.class);
        request.addProperty(kalemlerInfo);

        PropertyInfo turuInfo = new PropertyInfo();
        turuInfo.setName("Turu");
        turuInfo.setValue(Turu);
        turuInfo.setType(PropertyInfo.INTEGER_CLASS);
        request.addProperty(turuInfo);

        PropertyInfo sevkAdresiInfo = new PropertyInfo();
        sevkAdresiInfo.setName("SevkAdresiKodu");
        sevkAdresiInfo.setValue(SevkAdresiKodu);
        sevkAdresiInfo.setType(String.class);
        request.addProperty(sevkAdresiInfo);

        PropertyInfo tasiyiciFirmaInfo = new PropertyInfo();
        tasiyiciFirmaInfo.setName("TasiyiciFirmaId");
        tasiyiciFirmaInfo.setValue(TasiyiciFirmaId);
        tasiyiciFirmaInfo.setType(PropertyInfo.INTEGER_CLASS);
        request.addProperty(tasiyiciFirmaInfo);

        PropertyInfo tasiyiciPersonelInfo = new PropertyInfo();
        tasiyiciPersonelInfo.setName("TasiyiciPersonelId");
        tasiyiciPersonelInfo.setValue(TasiyiciPersonelId);
        tasiyiciPersonelInfo.setType(PropertyInfo.INTEGER_CLASS);
        request.addProperty(tasiyiciPersonelInfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;

        MarshalDouble marshalDouble = new MarshalDouble();
        marshalDouble.register(envelope);

        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL, 120000);
        ht.debug = true;
        try {
            ht.call("http://tempuri.org/IrsaliyeGuncelleV1", envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            if (response == null) {
                IrsaliyeKayitSonuc svc = new IrsaliyeKayitSonuc();
                svc.basarili = false;
                svc.mesaj = "Servis yanıt vermedi.";
                return svc;
            }
            try {
                // Unlike IrsaliyeGonderDetay, a missing row, a wrong row type and an unreadable
                // Basarili all land in one catch here. All of them report "Yanıt okunamadı.".
                SoapObject row = (SoapObject) response.getProperty(0);
                if (Integer.valueOf(row.getProperty("Basarili").toString()) == 1) {
                    return irsaliyeSonucParse(row);
                }
                IrsaliyeKayitSonuc srv = new IrsaliyeKayitSonuc();
                srv.basarili = false;
                try {
                    srv.mesaj = row.getProperty("Mesaj").toString().replace("anyType{}", "");
                } catch (Exception ex) {
                    srv.mesaj = "Güncelleme başarısız.";
                }
                return srv;
            } catch (Exception e1) {
                IrsaliyeKayitSonuc srv = new IrsaliyeKayitSonuc();
                srv.basarili = false;
                srv.mesaj = "Yanıt okunamadı.";
                return srv;
            }
        } catch (Exception exception) {
            IrsaliyeKayitSonuc svc = new IrsaliyeKayitSonuc();
            svc.basarili = false;
            svc.mesaj = exception.getMessage() != null ? exception.getMessage() : "Bağlantı hatası.";
            return svc;
        }
    }
}
