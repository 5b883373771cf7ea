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
 * Each public method sends one synchronous SOAP 1.1 request to MainActivity.URL on the calling
 * thread. Failures are not thrown to the caller. They come back as an error text or as null,
 * depending on the method.
 */
public class OnlineBaglantiService {

    private static String SOAP_ACTION_MERKEZSIPARISAKTAR = "http://tempuri.org/MerkezSiparisTicariyeAktar";
    private static String SOAP_ACTION_MERKEZBASLIKGUNCELLE = "http://tempuri.org/MerkezSiparisBaslikGuncelle";
    private static String SOAP_ACTION_MERKEZKALEMGUNCELLE = "http://tempuri.org/MerkezSiparisKalemIskFiyatGuncelle";
    private static String SOAP_ACTION_RAPORLISTEPDF = "http://tempuri.org/PdfRaporListesiniGetir";
    private static String SOAP_ACTION_RAPORPDFMOBIL = "http://tempuri.org/PdfRaporGetirMobilRapor";
    private static String SOAP_ACTION_RAPORPDFMOBILGOR = "http://tempuri.org/PdfHazirRaporuGetirMobilRapor";
    private static String SOAP_ACTION_EXTREGONDER = "http://tempuri.org/CariExtreGetirVeGonder";


    private String[] Liste;


    public String MerkezSiparisTicariyeAktar(String kullaniciAdi, String parola,String plasiyerKodu,String siparisID) {
        int Sonuc;
        String DonenMsg="";
        // Permits all StrictMode checks for the calling thread, so the blocking HTTP call below
        // does not throw NetworkOnMainThreadException. The policy stays on that thread after the
        // method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo kullaniciAdi2 = new PropertyInfo();
        kullaniciAdi2.name = "UserName";
        kullaniciAdi2.setValue(kullaniciAdi);
        kullaniciAdi2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola2 = new PropertyInfo();
        parola2.name = "Parola";
        parola2.setValue(parola);
        parola2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerKodu2 = new PropertyInfo();
        plasiyerKodu2.name = "PlasiyerKodu";
        plasiyerKodu2.setValue(plasiyerKodu);
        plasiyerKodu2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo siparisID2 = new PropertyInfo();
        siparisID2.name = "SiparisId";
        siparisID2.setValue(siparisID);
        siparisID2.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/",
                "MerkezSiparisTicariyeAktar");
        request.addProperty(kullaniciAdi2);
        request.addProperty(parola2);
        request.addProperty(plasiyerKodu2);
        request.addProperty(siparisID2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        // Makes ksoap2 write the parameter elements in the form expected by a .NET web service.
        // Without it, the server can see the parameters as missing.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Set only in the three order methods. The report methods leave the envelope's default
        // encoding style.
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";

        // Only MerkezSiparisKalemIskFiyatGuncelle sends Double values. The other methods register
        // the marshal without using it.
        MarshalDouble marshalDouble = new MarshalDouble();
        marshalDouble.register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        // Keeps the raw request and response text on the transport object, which is discarded when
        // the method ends.
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MERKEZSIPARISAKTAR, envelope);
            // The result must be a complex object. A primitive reply throws ClassCastException,
            // which the outer catch turns into its message text.
            SoapObject response = (SoapObject) envelope.getResponse();


            // A null reply gives this fixed text, so callers receive a string in every case.
            if (response == null) return "Hata Oluştu!";



        Liste = new String[response.getPropertyCount()];

            Integer Basarili;
            SoapObject soapChild;


            try {
                // The first child carries the Basarili and Mesaj fields. An empty reply fails
                // here, and the exception text is returned.
                soapChild = (SoapObject) response.getProperty(0);
            }
            catch (Exception e){
                return e.toString();
            }

            try{


                try {
                    // Basarili must parse as an integer, otherwise the exception text is returned
                    // in place of the message. Its value does not change what is returned.
                    Basarili = Integer.parseInt(soapChild.getProperty("Basarili").toString());
                }
                catch (Exception e){
                    return e.toString();
                }

                try{
                // If Mesaj is absent, DonenMsg stays "", so the method returns an empty string.
                DonenMsg=soapChild.getProperty("Mesaj").toString();
                }
                catch (Exception e){

                }

                Sonuc = Basarili;

        }
        catch (Exception e1)
        {
            return e1.toString();
        }


        }
        catch (Exception e2){
            // getMessage can be null, so this method can return null when the transport or cast
            // fails.
            return e2.getMessage();
        }

        // Returns the server's Mesaj text whether Basarili is 0, 1 or any other integer.
        return DonenMsg;

    }


    public String MerkezSiparisBaslikGuncelle(String kullaniciAdi, String parola,String plasiyerKodu,String siparisID,String yeniAciklama,String yoneticiNotu) {
        int Sonuc;
        String DonenMsg="";
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo kullaniciAdi2 = new PropertyInfo();
        kullaniciAdi2.name = "UserName";
        kullaniciAdi2.setValue(kullaniciAdi);
        kullaniciAdi2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola2 = new PropertyInfo();
        parola2.name = "Parola";
        parola2.setValue(parola);
        parola2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerKodu2 = new PropertyInfo();
        plasiyerKodu2.name = "PlasiyerKodu";
        plasiyerKodu2.setValue(plasiyerKodu);
        plasiyerKodu2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo siparisID2 = new PropertyInfo();
        siparisID2.name = "SiparisId";
        siparisID2.setValue(siparisID);
        siparisID2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo yeniAciklama2 = new PropertyInfo();
        yeniAciklama2.name = "YeniAciklama";
        yeniAciklama2.setValue(yeniAciklama);
        yeniAciklama2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo yoneticiNotu2 = new PropertyInfo();
        yoneticiNotu2.name = "YoneticiNotu";
        yoneticiNotu2.setValue(yoneticiNotu);
        yoneticiNotu2.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/",
                "MerkezSiparisBaslikGuncelle");
        request.addProperty(kullaniciAdi2);
        request.addProperty(parola2);
        request.addProperty(plasiyerKodu2);
        request.addProperty(siparisID2);
        request.addProperty(yeniAciklama2);
        request.addProperty(yoneticiNotu2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";

        MarshalDouble marshalDouble = new MarshalDouble();
        marshalDouble.register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MERKEZBASLIKGUNCELLE, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();


            if (response == null) return "Hata Oluştu!";



            Liste = new String[response.getPropertyCount()];

            Integer Basarili;
            SoapObject soapChild;


            try {
                soapChild = (SoapObject) response.getProperty(0);
            }
            catch (Exception e){
                return e.toString();
            }

            try{


                try {
                    Basarili = Integer.parseInt(soapChild.getProperty("Basarili").toString());
                }
                catch (Exception e){
                    return e.toString();
                }

                try{
                    DonenMsg=soapChild.getProperty("Mesaj").toString();
                }
                catch (Exception e){

                }

                Sonuc = Basarili;

            }
            catch (Exception e1)
            {
                return e1.toString();
            }


        }
        catch (Exception e2){
            return e2.getMessage();
        }

        return DonenMsg;

    }


    public String MerkezSiparisKalemIskFiyatGuncelle(String kullaniciAdi, String parola,String plasiyerKodu,String siparisKalemID,Double isk1,Double isk2,Double isk3,Double isk4,Double isk5,Double isk6,Double yeniFiyat) {
        int Sonuc;
        String DonenMsg="";
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo kullaniciAdi2 = new PropertyInfo();
        kullaniciAdi2.name = "UserName";
        kullaniciAdi2.setValue(kullaniciAdi);
        kullaniciAdi2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola2 = new PropertyInfo();
        parola2.name = "Parola";
        parola2.setValue(parola);
        parola2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerKodu2 = new PropertyInfo();
        plasiyerKodu2.name = "PlasiyerKodu";
        plasiyerKodu2.setValue(plasiyerKodu);
        plasiyerKodu2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo siparisKalemID2 = new PropertyInfo();
        siparisKalemID2.name = "SiparisKalemId";
        siparisKalemID2.setValue(siparisKalemID);
        siparisKalemID2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo isk1_2 = new PropertyInfo();
        isk1_2.name = "Isk1";
        isk1_2.setValue(isk1);
        // The Double type makes the envelope use the registered MarshalDouble for this value.
        isk1_2.setType(Double.class);

        PropertyInfo isk2_2 = new PropertyInfo();
        isk2_2.name = "Isk2";
        isk2_2.setValue(isk2);
        isk2_2.setType(Double.class);

        PropertyInfo isk3_2 = new PropertyInfo();
        isk3_2.name = "Isk3";
        isk3_2.setValue(isk3);
        isk3_2.setType(Double.class);

        PropertyInfo isk4_2 = new PropertyInfo();
        isk4_2.name = "Isk4";
        isk4_2.setValue(isk4);
        isk4_2.setType(Double.class);

        PropertyInfo isk5_2 = new PropertyInfo();
        isk5_2.name = "Isk5";
        isk5_2.setValue(isk5);
        isk5_2.setType(Double.class);

        PropertyInfo isk6_2 = new PropertyInfo();
        isk6_2.name = "Isk6";
        isk6_2.setValue(isk6);
        isk6_2.setType(Double.class);

        PropertyInfo yeniFiyat2 = new PropertyInfo();
        // The element name is matched by the service exactly as written, including the lowercase
        // "f". Changing the casing changes which parameter the server receives.
        yeniFiyat2.name = "Yenifiyat";
        yeniFiyat2.setValue(yeniFiyat);
        yeniFiyat2.setType(Double.class);



        SoapObject request = new SoapObject("http://tempuri.org/",
                "MerkezSiparisKalemIskFiyatGuncelle");
        request.addProperty(kullaniciAdi2);
        request.addProperty(parola2);
        request.addProperty(plasiyerKodu2);
        request.addProperty(siparisKalemID2);
        // Properties are written in the order they are added. The six Isk values and Yenifiyat
        // follow the identifier fields.
        request.addProperty(isk1_2);
        request.addProperty(isk2_2);
        request.addProperty(isk3_2);
        request.addProperty(isk4_2);
        request.addProperty(isk5_2);
        request.addProperty(isk6_2);
        request.addProperty(yeniFiyat2);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";

        MarshalDouble marshalDouble = new MarshalDouble();
        marshalDouble.register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MERKEZKALEMGUNCELLE, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();


            if (response == null) return "Hata Oluştu!";



            Liste = new String[response.getPropertyCount()];

            Integer Basarili;
            SoapObject soapChild;


            try {
                soapChild = (SoapObject) response.getProperty(0);
            }
            catch (Exception e){
                return e.toString();
            }

            try{


                try {
                    Basarili = Integer.parseInt(soapChild.getProperty("Basarili").toString());
                }
                catch (Exception e){
                    return e.toString();
                }

                try{
                    DonenMsg=soapChild.getProperty("Mesaj").toString();
                }
                catch (Exception e){

                }

                Sonuc = Basarili;

            }
            catch (Exception e1)
            {
                return e1.toString();
            }


        }
        catch (Exception e2){
            return e2.getMessage();
        }

        return DonenMsg;

    }

    /**
     * Returns null when the reply is null, the call fails or the reply has no entries. Otherwise
     * it returns one PdfRaporListe for each entry whose outer read succeeded. Fields that are
     * missing default to "" or false.
     */
    public List<PdfRaporListe> PdfRaporListesiAl(String kullaniciAdi, String parola,String plasiyerKodu) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        PropertyInfo kullaniciAdi2 = new PropertyInfo();
        kullaniciAdi2.name = "UserName";
        kullaniciAdi2.setValue(kullaniciAdi);
        kullaniciAdi2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola2 = new PropertyInfo();
        parola2.name = "Parola";
        parola2.setValue(parola);
        parola2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerKodu2 = new PropertyInfo();
        plasiyerKodu2.name = "PlasiyerKodu";
        plasiyerKodu2.setValue(plasiyerKodu);
        plasiyerKodu2.type = PropertyInfo.STRING_CLASS;


        SoapObject request = new SoapObject("http://tempuri.org/",
                "PdfRaporListesiniGetir");
        request.addProperty(kullaniciAdi2);
        request.addProperty(parola2);
        request.addProperty(plasiyerKodu2);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);


        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_RAPORLISTEPDF, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            if (response == null) return null;



            Liste = new String[response.getPropertyCount()];

            SoapObject soapChild;

            List<PdfRaporListe> _Liste = new ArrayList<>();
            double ProgBar_Deger = 0;
            // Integer division happens before widening to double, so the step is truncated. For
            // example, 10 entries give 65 / 10 = 6, not 6.5. A reply with zero entries throws
            // ArithmeticException here, and the outer catch then returns null rather than an empty
            // list.
            double ProgBar_Buyume = 65 / response.getPropertyCount();
            // The progress value starts at 25 and grows by one step per entry that is read, aiming
            // at 25 + 65 = 90. Because of truncation, 10 entries end at 25 + 10 * 6 = 85.
            ProgBar_Deger = 25;

            for (int i = 0; i < response.getPropertyCount(); i++) {
                PdfRaporListe Detay = new PdfRaporListe();

                try{
                    // an entry that cannot be read is skipped
                    soapChild = (SoapObject) response.getProperty(i);

                    try {
                    Detay.setAd(soapChild.getProperty("Ad").toString());


                    } catch (Exception e) {
                        Detay.setAd("");
                    }

                    try {

                        Detay.setAciklama(soapChild.getProperty("Aciklama").toString());

                    } catch (Exception e) {
                        Detay.setAciklama("");
                    }



                    try {

                        Detay.setHazirlanmaDurumu(soapChild.getProperty("HazirlanmaDurumu").toString());
                    } catch (Exception e) {
                        Detay.setHazirlanmaDurumu("");
                    }


                    try {

                        Detay.setID(soapChild.getProperty("Id").toString());
                    } catch (Exception e) {
                        Detay.setID("");
                    }



                    try {

                                // Only the integer 1 means preparation is needed. Any other
                                // number, non-numeric text or a missing field gives false.
                                int Hazirlamagerekli = Integer.parseInt(soapChild.getProperty("HazirlanmaGerekli").toString());

                                if (Hazirlamagerekli==1)
                                {
                                    Detay.setHazirlamaGerekli(true);
                                }else
                                    {
                                        Detay.setHazirlamaGerekli(false);
                                    }



                    } catch (Exception e) {
                        Detay.setHazirlamaGerekli(false);

                    }




                    try {
                        // The time is kept as the server's own text and is not parsed into a date.
                        Detay.setHazirlamaZamani(soapChild.getProperty("SonHazirlanmaZamaniStr").toString());
                        } catch (Exception e) {
                            Detay.setHazirlamaZamani("");

                    }


                    _Liste.add(Detay);
                    ProgBar_Deger += ProgBar_Buyume;

                    Math.round(ProgBar_Deger);

                }
            catch (Exception e1) {
                }
            }

            return _Liste;

        }
        catch (Exception uuu){

            return null;
        }


    }

    /**
     * Returns the decoded PDF bytes, or null for a null reply, a transport failure or undecodable
     * text. BaslamaTarihi and BitisTarihi are sent as Baslangic and Bitis.
     */
    public byte[] PdfRaporAlMobilRaporlar(String kullaniciAdi,Date BaslamaTarihi , Date BitisTarihi, String parola,String plasiyerKodu,int raporid ) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo kullaniciAdi2 = new PropertyInfo();
        kullaniciAdi2.name = "UserName";
        kullaniciAdi2.setValue(kullaniciAdi);
        kullaniciAdi2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola2 = new PropertyInfo();
        parola2.name = "Parola";
        parola2.setValue(parola);
        parola2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerKodu2 = new PropertyInfo();
        plasiyerKodu2.name = "PlasiyerKodu";
        plasiyerKodu2.setValue(plasiyerKodu);
        plasiyerKodu2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo BaslamaTarihi2 = new PropertyInfo();
        BaslamaTarihi2.name = "Baslangic";
        // Dates are sent as the text produced by Kutuphanem.getSOAPDateString, not as Date
        // objects.
        BaslamaTarihi2.setValue(Kutuphanem.getSOAPDateString(BaslamaTarihi));
        BaslamaTarihi2.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo BitisTarihi2 = new PropertyInfo();
        BitisTarihi2.name = "Bitis";
        BitisTarihi2.setValue(Kutuphanem.getSOAPDateString(BitisTarihi));
        BitisTarihi2.type = PropertyInfo.OBJECT_TYPE;

        PropertyInfo raporid2 = new PropertyInfo();
        raporid2.name = "RaporId";
        // The int is boxed to Integer to match INTEGER_CLASS.
        raporid2.setValue(raporid);
        raporid2.type = PropertyInfo.INTEGER_CLASS;


        SoapObject request = new SoapObject("http://tempuri.org/",
                "PdfRaporGetirMobilRapor");
        request.addProperty(kullaniciAdi2);
        request.addProperty(parola2);
        request.addProperty(plasiyerKodu2);
        request.addProperty(BaslamaTarihi2);
        request.addProperty(BitisTarihi2);
        request.addProperty(raporid2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        String DonenMsg="";

        try {
            androidHttpTransport.call(SOAP_ACTION_RAPORPDFMOBIL, envelope);
            // The reply must be a primitive holding base64 text. A complex reply throws
            // ClassCastException and ends in the null return.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            if (response == null) return null;

            byte[] data = new byte[0];



            // Base64.DEFAULT accepts line breaks in the input. Malformed input throws
            // IllegalArgumentException, which is caught, and the method returns null.
            data = Base64.decode(response.toString(), Base64.DEFAULT);



            return data;

        } catch (Exception e1) {
            DonenMsg=e1.toString();
        }

        return null;
}


    /**
     * Same contract as PdfRaporAlMobilRaporlar, but without a date range. It asks only for the
     * report with the given id.
     */
    public byte[] PdfRaporGosterMobilRaporlar(String kullaniciAdi, String parola,String plasiyerKodu, int raporid) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo kullaniciAdi2 = new PropertyInfo();
        kullaniciAdi2.name = "UserName";
        kullaniciAdi2.setValue(kullaniciAdi);
        kullaniciAdi2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola2 = new PropertyInfo();
        parola2.name = "Parola";
        parola2.setValue(parola);
        parola2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerKodu2 = new PropertyInfo();
        plasiyerKodu2.name = "PlasiyerKodu";
        plasiyerKodu2.setValue(plasiyerKodu);
        plasiyerKodu2.type = PropertyInfo.STRING_CLASS;


        PropertyInfo raporid2 = new PropertyInfo();
        raporid2.name = "RaporId";
        raporid2.setValue(raporid);
        raporid2.type = PropertyInfo.INTEGER_CLASS;


        SoapObject request = new SoapObject("http://tempuri.org/",
                "PdfHazirRaporuGetirMobilRapor");
        request.addProperty(kullaniciAdi2);
        request.addProperty(parola2);
        request.addProperty(plasiyerKodu2);
        request.addProperty(raporid2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;



        try {
            androidHttpTransport.call(SOAP_ACTION_RAPORPDFMOBILGOR, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            if (response == null) return null;

            byte[] data = new byte[0];



            data = Base64.decode(response.toString(), Base64.DEFAULT);



            return data;

        } catch (Exception e1) {

        }

        return null;
    }


    /**
     * MailGonder is a Boolean object and can be null, while ExcelMailGonder is a primitive and
     * always has a value.
     */
    public byte[] PdfOnlineExtreGoruntuleVeGonder(String kullanici,String parola,String plasiyerKodu,String cariAdi,String cariKodu,boolean ExcelMailGonder,Boolean MailGonder,String MailAdresi) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo kullaniciAdi2 = new PropertyInfo();
        kullaniciAdi2.name = "UserName";
        kullaniciAdi2.setValue(kullanici);
        kullaniciAdi2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo parola2 = new PropertyInfo();
        parola2.name = "Parola";
        parola2.setValue(parola);
        parola2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo plasiyerKodu2 = new PropertyInfo();
        plasiyerKodu2.name = "PlasiyerKodu";
        plasiyerKodu2.setValue(plasiyerKodu);
        plasiyerKodu2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo cariKodu2 = new PropertyInfo();
        cariKodu2.name = "CariKodu";
        cariKodu2.setValue(cariKodu);
        cariKodu2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo cariAdi2 = new PropertyInfo();
        cariAdi2.name = "CariAdi";
        cariAdi2.setValue(cariAdi);
        cariAdi2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo MailAdresi2 = new PropertyInfo();
        MailAdresi2.name = "MailAdresi";
        MailAdresi2.setValue(MailAdresi);
        MailAdresi2.type = PropertyInfo.STRING_CLASS;

        PropertyInfo MailGonder2 = new PropertyInfo();
        MailGonder2.name = "MailGonder";
        MailGonder2.setValue(MailGonder);
        MailGonder2.type = PropertyInfo.BOOLEAN_CLASS;

        PropertyInfo ExcelMailGonder2 = new PropertyInfo();
        ExcelMailGonder2.name = "ExcelMailGonder";
        ExcelMailGonder2.setValue(ExcelMailGonder);
        ExcelMailGonder2.type = PropertyInfo.BOOLEAN_CLASS;



        SoapObject request = new SoapObject("http://tempuri.org/",
                "CariExtreGetirVeGonder");
        request.addProperty(kullaniciAdi2);
        request.addProperty(parola2);
        request.addProperty(plasiyerKodu2);
        // The request sends CariKodu before CariAdi, although the method signature takes cariAdi
        // first. Keep both orders in mind when editing.
        request.addProperty(cariKodu2);
        request.addProperty(cariAdi2);
        request.addProperty(MailAdresi2);
        request.addProperty(MailGonder2);
        request.addProperty(ExcelMailGonder2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        String DonenMsg="";

        try {
            androidHttpTransport.call(SOAP_ACTION_EXTREGONDER, envelope);

            // The reply is read as base64 bytes even when only mail sending is requested. A null
            // reply returns null.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();



            if (response == null)
            {

                return null;
             }

            byte[] data = new byte[0];

            data = Base64.decode(response.toString(), Base64.DEFAULT);

            return data;



        } catch (Exception e1) {
            DonenMsg=e1.toString();
        }

        return null;

    }



    /**
     * This is an inner, non-static class, so each instance needs an enclosing
     * OnlineBaglantiService. That is why every method creates its own instance.
     */
    public class MarshalDouble implements Marshal
    {
        public Object readInstance(XmlPullParser parser, String namespace, String name,
                                   PropertyInfo expected) throws IOException, XmlPullParserException
        {
            // Reads the element text. Text that is not a number throws NumberFormatException out
            // of the envelope parsing.
            return Double.parseDouble(parser.nextText());
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException
        {
            // Writes Double.toString, which switches to exponent form at 10^7. For example, 12.5
            // is written as "12.5" and 10000000.0 as "1.0E7". Both are valid xsd:double text.
            writer.text(obj.toString());
        }

        public void register(SoapSerializationEnvelope cm)
        {
            // Maps xsd:double to Double in both directions. Without this mapping, ksoap2 cannot
            // serialize the Double properties sent by MerkezSiparisKalemIskFiyatGuncelle.
            cm.addMapping(cm.xsd, "double", Double.class, this);
                             }
    }

}
