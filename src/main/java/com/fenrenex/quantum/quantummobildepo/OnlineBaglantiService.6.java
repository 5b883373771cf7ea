package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class OnlineBaglantiService {

    /**
     * The field is reassigned by every call on this instance, with its length taken from the
     * response property count. Inside each method a local list with the same name hides it.
     */
    private String[] Liste;
    private static String SOAP_ACTION_PDFMAILGONDER="http://tempuri.org/MobilPdfGonder";
    private static String SOAP_ACTION_URETIMMAKINELISTESI="http://tempuri.org/MakineListesiGetir";
    private static String SOAP_ACTION_MAKINEURETIMLERIGETIR="http://tempuri.org/MakineUretimIsEmirleriniGetir";
    private static String SOAP_ACTION_URETIMGETIRDETAYID="http://tempuri.org/MakineUretimGetirUretimId";



    // ************************************** PDF MAİL GÖNDER *********************************************
    // **************************************************************************************************
    public String MobilPdfGonder(String anaKullaniciAdi, String anaParola, String plasiyerKodu, String Icerik, String MailAdresi, byte[] pdfByteDizisi)
    {
        // permitAll lets the blocking HTTP call below run on whatever thread calls this method,
        // including the main thread, without NetworkOnMainThreadException. The policy is set for
        // the whole thread and stays in force after the method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject request = new SoapObject("http://tempuri.org/", "MobilPdfGonder");
        // Set Property information object
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(anaKullaniciAdi);
        pi.setType(String.class);
        request.addProperty(pi);
        // Set Property information object
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(anaParola);
        pi2.setType(String.class);
        request.addProperty(pi2);
        // Set Property information object
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(plasiyerKodu);
        pi3.setType(String.class);
        request.addProperty(pi3);
        // Set Property information object
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("MailAdresi");
        pi4.setValue(MailAdresi);
        pi4.setType(String.class);
        request.addProperty(pi4);
        // Set Property information object
        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("Icerik");
        pi5.setValue(Icerik);
        pi5.setType(String.class);
        request.addProperty(pi5);
        // Set Property information object
        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("PdfVeri");
        // The PDF bytes are turned into Base64 text here, so the value sent is a string rather
        // than the raw array.
        pi6.setValue(org.kobjects.base64.Base64.encode(pdfByteDizisi));
        pi6.setType(MarshalBase64.BYTE_ARRAY_CLASS);

        request.addProperty(pi6);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.bodyOut = request;
        // dotNet makes ksoap2 qualify the parameters with the request namespace, which a .NET
        // service needs to bind UserName, Parola and the rest.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        // Maps xsd:double to Double for this envelope through the inner MarshalDouble class.
        new MarshalDouble().register(envelope);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        // debug keeps the raw request and response text on the transport object for inspection.
        androidHttpTransport.debug = true;

        try {
            // The SOAP action must match the operation name given to the SoapObject above, or the
            // service cannot route the call.
            androidHttpTransport.call(SOAP_ACTION_PDFMAILGONDER, envelope);
            // A response that is not a complex object fails this cast, and the catch below returns
            // the exception message.
            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null) {
                Liste = new String[result.getPropertyCount()];
                // Only the first child is read. An empty result throws here, and the caller gets
                // the exception text instead of a server message.
                SoapObject obj = (SoapObject) result.getProperty(0);
                String mesaj = "";
                try {
                    // "Basarili" must be a number; its value itself is not used
                    Integer.valueOf(((SoapObject) obj).getProperty("Basarili").toString());
                } catch (Exception e) {
                    // The caller receives the same String type for errors and for server messages,
                    // so the two cannot be told apart by type.
                    return e.getMessage();
                }
                try {
                    mesaj=((SoapObject) obj).getProperty("Mesaj").toString();
                } catch (Exception e) {
                    // a missing message leaves it empty
                }
                return mesaj;

            }
        } catch (Exception E) {
            return E.getMessage();
        }
        // Reached only when the call succeeds but the response is null.
        return "Hata Oluştu!";
    }

    // .......................... ÜRETİMDEKİ TÜM EMİRLER ..................................................................
    // ....................................................................................................................
    public List<UretimKalemi> UretimleriAl(String kadi, Date Tarih, String parola)
    {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kadi);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(parola);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("Tarih");
        // The date goes out as the string from Kutuphanem.getSOAPDateString, sent with the generic
        // object type.
        pi3.setValue(Kutuphanem.getSOAPDateString(Tarih));
        pi3.setType(PropertyInfo.OBJECT_TYPE);

        SoapObject request = new SoapObject("http://tempuri.org/", "MakineUretimIsEmirleriniGetir");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            // This uses the same action and operation name as UretimEmirleriAl, but sends Tarih
            // where that method sends MakineId.
            androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMLERIGETIR, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null)
            {
                Liste = new String[result.getPropertyCount()];
                ArrayList<UretimKalemi> Liste = new ArrayList<UretimKalemi>();
                for (int i = 0; i < result.getPropertyCount(); i++)
                {
                    try {
                        UretimKalemi k = new UretimKalemi();
                        SoapObject obj = (SoapObject) result.getProperty(i);
                        // Each field is read in its own try, so one missing or unparseable
                        // property falls back to a default ("", 0.0 or 0) without losing the rest
                        // of the item.
                        try
                        {
                            // ksoap2 renders an empty element as "anyType{}", so that text is
                            // stripped here. Other string fields keep it as it arrives.
                            k.setAciklama(obj.getProperty("Aciklama").toString().replace("anyType{}",""));
                        } catch(Exception e)
                        {
                            k.setAciklama("");
                        }
                        try
                        {
                            // Here the quantity comes from "Kg", while the other list methods read
                            // "Miktar".
                            k.setMiktar(Double.parseDouble(obj.getProperty("Kg").toString()));
                        } catch(Exception e)
                        {
                            k.setMiktar(0.0);
                        }
                        try {
                            k.setMakinaAdi(obj.getProperty("MakineAdi").toString());
                        } catch(Exception e)
                        {
                            k.setMakinaAdi("");
                        }
                        try {
                            // A returned Id of 0 means the property was missing or not an integer.
                            k.setID(Integer.parseInt(obj.getProperty("Id").toString()));
                        } catch(Exception e)
                        {
                            k.setID(0);
                        }
                        Liste.add(k);

                    } catch (Exception e) {
                        // the faulty item is skipped
                    }
                }
                return Liste;
            }
        } catch (Exception E)
        {
            // Network errors and SOAP faults give null, so callers must check for null separately
            // from an empty list.
            return null;
        }
        // A null response also gives null, not an empty list.
        return null;
    }
    // ......................... ÜRETİMDEKİ TÜM EMİRLER ..................................................................
    // ....................................................................................................................
    public List<UretimKalemi> UretimEmirleriAl(String kadi, int makineId, String parola)
    {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kadi);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(parola);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("MakineId");
        pi3.setValue(makineId);
        pi3.setType(PropertyInfo.INTEGER_CLASS);

        // Same operation as UretimleriAl, filtered by machine id instead of a date.
        SoapObject request = new SoapObject("http://tempuri.org/", "MakineUretimIsEmirleriniGetir");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMLERIGETIR, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null)
            {
                Liste = new String[result.getPropertyCount()];
                ArrayList<UretimKalemi> Liste = new ArrayList<UretimKalemi>();
                for (int i = 0; i < result.getPropertyCount(); i++)
                {
                    try {
                        UretimKalemi k = new UretimKalemi();
                        SoapObject obj = (SoapObject) result.getProperty(i);
                        try
                        {
                            k.setAciklama(obj.getProperty("Aciklama").toString().replace("anyType{}",""));
                        } catch(Exception e)
                        {
                            k.setAciklama("");
                        }
                        try
                        {
                            k.setMiktar(Double.parseDouble(obj.getProperty("Miktar").toString()));
                        } catch(Exception e)
                        {
                            k.setMiktar(0.0);
                        }
                        try
                        {
                            // The ordered and produced quantities come in separate properties, and
                            // each defaults to 0.0 on its own.
                            k.setUretilenMiktar(Double.parseDouble(obj.getProperty("UretilenMiktar").toString()));
                        } catch(Exception e)
                        {
                            k.setUretilenMiktar(0.0);
                        }
                        try
                        {
                            k.setBrm(obj.getProperty("Birim").toString());
                        } catch(Exception e)
                        {
                            k.setBrm("");
                        }
                        try
                        {
                            k.setUlke(obj.getProperty("Ulke").toString());
                        } catch(Exception e)
                        {
                            k.setUlke("");
                        }
                        try
                        {
                            k.setCariAdi(obj.getProperty("CariAdi").toString());
                        } catch(Exception e)
                        {
                            k.setCariAdi("");
                        }
                        try
                        {
                            k.setEmirno(obj.getProperty("EmirNo").toString());
                        } catch(Exception e)
                        {
                            k.setEmirno("");
                        }

                        try {
                            k.setMakinaAdi(obj.getProperty("MakineAdi").toString());
                        } catch(Exception e)
                        {
                            k.setMakinaAdi("");
                        }
                        try {
                            k.setID(Integer.parseInt(obj.getProperty("Id").toString()));
                        } catch(Exception e)
                        {
                            k.setID(0);
                        }
                        Liste.add(k);

                    } catch (Exception e) {
                        // the faulty item is skipped
                    }
                }
                return Liste;
            }
        } catch (Exception E)
        {
            return null;
        }
        return null;
    }
    // .......................... ÜRETİME ALINACAK TÜM EMİRLER DETAY ......................................................
    // ....................................................................................................................
    public List<UretimKalemi> UretimleriAlEmirDetayId(String kadi, String parola, int emirDetayId)
    {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kadi);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(parola);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("UretimEmirDetayId");
        pi3.setValue(emirDetayId);
        pi3.setType(PropertyInfo.INTEGER_CLASS);

        // Asks for production records of a single order detail, identified by UretimEmirDetayId.
        SoapObject request = new SoapObject("http://tempuri.org/", "MakineUretimGetirUretimId");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_URETIMGETIRDETAYID, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null)
            {
                Liste = new String[result.getPropertyCount()];
                ArrayList<UretimKalemi> Liste = new ArrayList<UretimKalemi>();
                for (int i = 0; i < result.getPropertyCount(); i++)
                {
                    try {
                        UretimKalemi k = new UretimKalemi();
                        SoapObject obj = (SoapObject) result.getProperty(i);
                        try
                        {
                            k.setAciklama(obj.getProperty("Aciklama").toString().replace("anyType{}",""));
                        } catch(Exception e)
                        {
                            k.setAciklama("");
                        }
                        try
                        {
                            k.setMiktar(Double.parseDouble(obj.getProperty("Miktar").toString()));
                        } catch(Exception e)
                        {
                            k.setMiktar(0.0);
                        }
                        try
                        {
                            k.setVardiya(obj.getProperty("Vardiya").toString());
                        } catch(Exception e)
                        {
                            k.setVardiya("");
                        }
                        try {
                            // The date is kept as the server's text from TarihStr, not parsed.
                            k.setTarih(obj.getProperty("TarihStr").toString());
                        } catch(Exception e)
                        {
                            k.setTarih("");
                        }
                        try {
                            k.setMakinaAdi(obj.getProperty("MakineAdi").toString());
                        } catch(Exception e)
                        {
                            k.setMakinaAdi("");
                        }
                        try {
                            k.setID(Integer.parseInt(obj.getProperty("Id").toString()));
                        } catch(Exception e)
                        {
                            k.setID(0);
                        }
                        Liste.add(k);

                    } catch (Exception e) {
                        // the faulty item is skipped
                    }
                }
                return Liste;
            }
        } catch (Exception E)
        {
            return null;
        }
        return null;
    }
    // ...................... ÜRETİM MAKİNE TÜM LİSTESİ ......................................................................
    // ....................................................................................................................
    public List<UretimMakineleri> UretimMakineAl(String kadi, String parola)
    {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kadi);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(parola);
        pi2.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "MakineListesiGetir");

        request.addProperty(pi);
        request.addProperty(pi2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_URETIMMAKINELISTESI, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();
            if (result != null)
            {
                int ic = result.getPropertyCount();
                Liste = new String[result.getPropertyCount()];
                ArrayList<UretimMakineleri> Liste = new ArrayList<UretimMakineleri>();
                // *************************************
                double bolguSayisi = 65 / result.getPropertyCount(); // integer division
                // Starts at 25 and grows by bolguSayisi for each item added. With 4 machines it
                // goes 41, 57, 73 and 89.
                double suankiOran = 25.0;
                double eskiOran = 0;
                //****************************************
                for (int i = 0; i < result.getPropertyCount(); i++)
                {
                    try {

                        UretimMakineleri k = new UretimMakineleri();
                        SoapObject obj = (SoapObject) result.getProperty(i);

                        // The service sends no description for machines, so the field is always
                        // set to an empty string.
                        k.setAciklama("");
                        try
                        {
                            // Daily capacity. Missing or non-numeric text gives 0.0.
                            k.setKapesite(Double.parseDouble(obj.getProperty("KapasiteDegeriGunluk").toString()));
                        } catch(Exception e)
                        {
                            k.setKapesite(0.0);
                        }
                        try
                        {
                            k.setMakinaAdi(obj.getProperty("Adi").toString());
                        } catch(Exception e)
                        {
                            k.setMakinaAdi("");
                        }
                        try
                        {
                            k.setID(Integer.parseInt(obj.getProperty("Id").toString()));
                        } catch(Exception e)
                        {
                            k.setID(0);
                        }

                        Liste.add(k);

                        // This runs only after the item is added. A skipped item therefore does
                        // not advance the ratio.
                        suankiOran = suankiOran + bolguSayisi;
                        eskiOran = Math.round(suankiOran);
                        // ****************************************************************************************
                    } catch (Exception e) {
                        // the faulty item is skipped
                    }
                }
                return Liste;
            }
        } catch (Exception E)
        {
            return null;

        }
        return null;
    }

    /**
     * This is a non-static inner class, so it can only be created from an instance of
     * OnlineBaglantiService, as MobilPdfGonder does.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException {
            // Reads the element's text as a double. Empty or non-numeric text throws
            // NumberFormatException, which propagates out of parsing the response.
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {
            // Registers this marshal for the double type in the envelope's XSD namespace, so
            // matching elements are read as Double.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
            // Writes Double.toString output. For example 1.5 becomes "1.5" and 1e10 becomes
            // "1.0E10".
            writer.text(obj.toString());
        }
    }

}
