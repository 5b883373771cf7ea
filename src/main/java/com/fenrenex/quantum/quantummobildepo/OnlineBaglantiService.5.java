package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;
import android.util.Base64;

import java.io.IOException;
import java.util.ArrayList;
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

public class OnlineBaglantiService {
    private static String SOAP_ACTION_SIPARISGETIRGOSTER = "http://tempuri.org/OnlineSiparisGetirVeGonder";
    private static String SOAP_ACTION_TALEPGETIRGOSTER = "http://tempuri.org/OnlineTalepGetirVeGonder";
    private static String SOAP_ACTION_EBELGEGOSTER = "http://tempuri.org/EbelgePdfGetir";
    private static String SOAP_ACTION_URUNETIKET = "http://tempuri.org/MobilUrunEtiketGetir";
    private static String SOAP_ACTION_TAHSILATMAKBUZUGOSTER = "http://tempuri.org/TahsilatMakbuzuGetirVeGonder";
    private static String SOAP_ACTION_CARISENETGETIR = "http://tempuri.org/CariSenetleriGetir";
    private static String SOAP_ACTION_MERKEZSIPARISSILVEDUZENLE = "http://tempuri.org/SiparisleriSilVeDuzenle";
    private static String SOAP_ACTION_EBELGEGETIRGOSTER = "http://tempuri.org/MobilMFisGetirVeGonder";

    private String[] Liste;

    public byte[] EBelgeGosterMobilRaporlar(String Username, String Parola, String PlasiyerKodu, String FaturaNo)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo PropertyUsername = new PropertyInfo();
        PropertyInfo PropertyPassword = new PropertyInfo();
        PropertyInfo PropertyPlasiyerKodu = new PropertyInfo();
        PropertyInfo PropertyFaturaNo = new PropertyInfo();

        PropertyUsername.name = "UserName";
        PropertyUsername.setValue(Username);
        PropertyUsername.type = PropertyInfo.STRING_CLASS;

        PropertyPassword.name = "Parola";
        PropertyPassword.setValue(Parola);
        PropertyPassword.type = PropertyInfo.STRING_CLASS;

        PropertyPlasiyerKodu.name = "PlasiyerKodu";
        PropertyPlasiyerKodu.setValue(PlasiyerKodu);
        PropertyPlasiyerKodu.type = PropertyInfo.STRING_CLASS;

        PropertyFaturaNo.name = "FaturaNo";
        PropertyFaturaNo.setValue(FaturaNo);
        PropertyFaturaNo.type = PropertyInfo.STRING_CLASS;


        SoapObject request = new SoapObject("http://tempuri.org/", "EbelgePdfGetir");
        request.addProperty(PropertyUsername);
        request.addProperty(PropertyPassword);
        request.addProperty(PropertyPlasiyerKodu);
        request.addProperty(PropertyFaturaNo);


        SoapSerializationEnvelope MC_envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        MC_envelope.bodyOut = request;
        MC_envelope.dotNet = true;
        MC_envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_EBELGEGOSTER, MC_envelope);
            SoapPrimitive sa = (SoapPrimitive) MC_envelope.getResponse();

            if (sa != null) {
                return Base64.decode(sa.toString(), Base64.DEFAULT);
            }
        } catch (Exception exception) {

        }
        return null;
    }

    public byte[] TahsilatMakbuzuGosterMobil(String Username, String Parola, String PlasiyerKodu, String Fisno, String CariAdi, String MailAdresi, Boolean MailGonder, Boolean ExcelMailGonder)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo PropertyUsername = new PropertyInfo();
        PropertyInfo PropertyPassword = new PropertyInfo();
        PropertyInfo PropertyPlasiyerKodu = new PropertyInfo();
        PropertyInfo PropertyFisno = new PropertyInfo();
        PropertyInfo PropertyCariAdi = new PropertyInfo();
        PropertyInfo PropertyMailAdresi = new PropertyInfo();
        PropertyInfo PropertyMailGonder = new PropertyInfo();
        PropertyInfo PropertyExcelMailGonder = new PropertyInfo();

        PropertyUsername.name = "UserName";
        PropertyUsername.setValue(Username);
        PropertyUsername.type = PropertyInfo.STRING_CLASS;

        PropertyPassword.name = "Parola";
        PropertyPassword.setValue(Parola);
        PropertyPassword.type = PropertyInfo.STRING_CLASS;

        PropertyPlasiyerKodu.name = "PlasiyerKodu";
        PropertyPlasiyerKodu.setValue(PlasiyerKodu);
        PropertyPlasiyerKodu.type = PropertyInfo.STRING_CLASS;

        PropertyFisno.name = "Fisno";
        PropertyFisno.setValue(Fisno);
        PropertyFisno.type = PropertyInfo.STRING_CLASS;

        PropertyCariAdi.name = "CariAdi";
        PropertyCariAdi.setValue(CariAdi);
        PropertyCariAdi.type = PropertyInfo.STRING_CLASS;

        PropertyMailAdresi.name = "MailAdresi";
        PropertyMailAdresi.setValue(MailAdresi);
        PropertyMailAdresi.type = PropertyInfo.STRING_CLASS;

        PropertyMailGonder.name = "MailGonder";
        PropertyMailGonder.setValue(MailGonder);
        PropertyMailGonder.type = PropertyInfo.BOOLEAN_CLASS;

        PropertyExcelMailGonder.name = "ExcelMailGonder";
        PropertyExcelMailGonder.setValue(ExcelMailGonder);
        PropertyExcelMailGonder.type = PropertyInfo.BOOLEAN_CLASS;


        SoapObject request = new SoapObject("http://tempuri.org/", "TahsilatMakbuzuGetirVeGonder");
        request.addProperty(PropertyUsername);
        request.addProperty(PropertyPassword);
        request.addProperty(PropertyPlasiyerKodu);
        request.addProperty(PropertyFisno);
        request.addProperty(PropertyCariAdi);
        request.addProperty(PropertyMailAdresi);
        request.addProperty(PropertyMailGonder);
        request.addProperty(PropertyExcelMailGonder);


        SoapSerializationEnvelope MC_envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        MC_envelope.bodyOut = request;
        MC_envelope.dotNet = true;
        MC_envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_TAHSILATMAKBUZUGOSTER, MC_envelope);
            SoapPrimitive sa = (SoapPrimitive) MC_envelope.getResponse();

            if (sa != null) {
                return Base64.decode(sa.toString(), Base64.DEFAULT);
            }
        } catch (Exception exception) {
        }

        return null;
    }

    public byte[] EMalzemeFisiGetirGosterMobil(String Username, String Parola, String PlasiyerKodu, int FisId)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo PropertyUsername = new PropertyInfo();
        PropertyInfo PropertyPassword = new PropertyInfo();
        PropertyInfo PropertyPlasiyerKodu = new PropertyInfo();
        PropertyInfo PropertyFisId = new PropertyInfo();

        PropertyUsername.name = "UserName";
        PropertyUsername.setValue(Username);
        PropertyUsername.type = PropertyInfo.STRING_CLASS;

        PropertyPassword.name = "Parola";
        PropertyPassword.setValue(Parola);
        PropertyPassword.type = PropertyInfo.STRING_CLASS;

        PropertyPlasiyerKodu.name = "PlasiyerKodu";
        PropertyPlasiyerKodu.setValue(PlasiyerKodu);
        PropertyPlasiyerKodu.type = PropertyInfo.STRING_CLASS;

        PropertyFisId.name = "FisId";
        PropertyFisId.setValue(String.valueOf(FisId));
        PropertyFisId.type = PropertyInfo.STRING_CLASS;


        SoapObject request = new SoapObject("http://tempuri.org/", "MobilMFisGetirVeGonder");
        request.addProperty(PropertyUsername);
        request.addProperty(PropertyPassword);
        request.addProperty(PropertyPlasiyerKodu);
        request.addProperty(PropertyFisId);

        SoapSerializationEnvelope MC_envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        MC_envelope.bodyOut = request;
        MC_envelope.dotNet = true;
        MC_envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_EBELGEGETIRGOSTER, MC_envelope);
            SoapPrimitive sa = (SoapPrimitive) MC_envelope.getResponse();

            if (sa != null) {
                return Base64.decode(sa.toString(), Base64.DEFAULT);
            }
        } catch (Exception exception) {
        }

        return null;
    }

    public byte[] UrunEtiketPdfGetir(String Username, String Parola, String PlasiyerKodu, String UrunKodu, String Barkod, int Adet)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo PropertyUsername = new PropertyInfo();
        PropertyInfo PropertyPassword = new PropertyInfo();
        PropertyInfo PropertyPlasiyerKodu = new PropertyInfo();
        PropertyInfo PropertyUrunKodu = new PropertyInfo();
        PropertyInfo PropertyBarkod = new PropertyInfo();
        PropertyInfo PropertyAdet = new PropertyInfo();

        PropertyUsername.name = "UserName";
        PropertyUsername.setValue(Username);
        PropertyUsername.type = PropertyInfo.STRING_CLASS;

        PropertyPassword.name = "Parola";
        PropertyPassword.setValue(Parola);
        PropertyPassword.type = PropertyInfo.STRING_CLASS;

        PropertyPlasiyerKodu.name = "PlasiyerKodu";
        PropertyPlasiyerKodu.setValue(PlasiyerKodu);
        PropertyPlasiyerKodu.type = PropertyInfo.STRING_CLASS;

        PropertyUrunKodu.name = "UrunKodu";
        PropertyUrunKodu.setValue(UrunKodu);
        PropertyUrunKodu.type = PropertyInfo.STRING_CLASS;

        PropertyBarkod.name = "Barkod";
        PropertyBarkod.setValue(Barkod);
        PropertyBarkod.type = PropertyInfo.STRING_CLASS;

        PropertyAdet.name = "Adet";
        PropertyAdet.setValue(String.valueOf(Adet));
        PropertyAdet.type = PropertyInfo.STRING_CLASS;


        SoapObject request = new SoapObject("http://tempuri.org/", "MobilUrunEtiketGetir");
        request.addProperty(PropertyUsername);
        request.addProperty(PropertyPassword);
        request.addProperty(PropertyPlasiyerKodu);
        request.addProperty(PropertyUrunKodu);
        request.addProperty(PropertyBarkod);
        request.addProperty(PropertyAdet);


        SoapSerializationEnvelope MC_envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        MC_envelope.bodyOut = request;
        MC_envelope.dotNet = true;
        MC_envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_URUNETIKET, MC_envelope);
            SoapPrimitive sa = (SoapPrimitive) MC_envelope.getResponse();

            if (sa != null) {
                return Base64.decode(sa.toString(), Base64.DEFAULT);
            }
        } catch (Exception exception) {
        }

        return null;
    }

    public byte[] SiparisGetirGosterMobil(String Username, String Parola, String PlasiyerKodu, String Fisno, String CariAdi, String MailAdresi, Boolean MailGonder, Boolean ExcelMailGonder)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo PropertyUsername = new PropertyInfo();
        PropertyInfo PropertyPassword = new PropertyInfo();
        PropertyInfo PropertyPlasiyerKodu = new PropertyInfo();
        PropertyInfo PropertyFisno = new PropertyInfo();
        PropertyInfo PropertyCariAdi = new PropertyInfo();
        PropertyInfo PropertyMailAdresi = new PropertyInfo();
        PropertyInfo PropertyMailGonder = new PropertyInfo();
        PropertyInfo PropertyExcelMailGonder = new PropertyInfo();

        PropertyUsername.name = "UserName";
        PropertyUsername.setValue(Username);
        PropertyUsername.type = PropertyInfo.STRING_CLASS;

        PropertyPassword.name = "Parola";
        PropertyPassword.setValue(Parola);
        PropertyPassword.type = PropertyInfo.STRING_CLASS;

        PropertyPlasiyerKodu.name = "PlasiyerKodu";
        PropertyPlasiyerKodu.setValue(PlasiyerKodu);
        PropertyPlasiyerKodu.type = PropertyInfo.STRING_CLASS;

        PropertyFisno.name = "Fisno";
        PropertyFisno.setValue(Fisno);
        PropertyFisno.type = PropertyInfo.STRING_CLASS;

        PropertyCariAdi.name = "CariAdi";
        PropertyCariAdi.setValue(CariAdi);
        PropertyCariAdi.type = PropertyInfo.STRING_CLASS;

        PropertyMailAdresi.name = "MailAdresi";
        PropertyMailAdresi.setValue(MailAdresi);
        PropertyMailAdresi.type = PropertyInfo.STRING_CLASS;

        PropertyMailGonder.name = "MailGonder";
        PropertyMailGonder.setValue(MailGonder);
        PropertyMailGonder.type = PropertyInfo.BOOLEAN_CLASS;

        PropertyExcelMailGonder.name = "ExcelMailGonder";
        PropertyExcelMailGonder.setValue(ExcelMailGonder);
        PropertyExcelMailGonder.type = PropertyInfo.BOOLEAN_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "OnlineSiparisGetirVeGonder");
        request.addProperty(PropertyUsername);
        request.addProperty(PropertyPassword);
        request.addProperty(PropertyPlasiyerKodu);
        request.addProperty(PropertyFisno);
        request.addProperty(PropertyCariAdi);
        request.addProperty(PropertyMailAdresi);
        request.addProperty(PropertyMailGonder);
        request.addProperty(PropertyExcelMailGonder);


        SoapSerializationEnvelope MC_envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        MC_envelope.bodyOut = request;
        MC_envelope.dotNet = true;
        MC_envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_SIPARISGETIRGOSTER, MC_envelope);

            SoapPrimitive sa = (SoapPrimitive) MC_envelope.getResponse();

            if (sa != null) {
                return Base64.decode(sa.toString(), Base64.DEFAULT);
            }

        } catch (Exception exception) {
        }

        return null;
    }

    public byte[] TalepGetirGosterMobil(String Username, String Parola, String PlasiyerKodu, String Fisno, String CariAdi, String MailAdresi, Boolean MailGonder, Boolean ExcelMailGonder)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo PropertyUsername = new PropertyInfo();
        PropertyInfo PropertyPassword = new PropertyInfo();
        PropertyInfo PropertyPlasiyerKodu = new PropertyInfo();
        PropertyInfo PropertyFisno = new PropertyInfo();
        PropertyInfo PropertyCariAdi = new PropertyInfo();
        PropertyInfo PropertyMailAdresi = new PropertyInfo();
        PropertyInfo PropertyMailGonder = new PropertyInfo();
        PropertyInfo PropertyExcelMailGonder = new PropertyInfo();

        PropertyUsername.name = "UserName";
        PropertyUsername.setValue(Username);
        PropertyUsername.type = PropertyInfo.STRING_CLASS;

        PropertyPassword.name = "Parola";
        PropertyPassword.setValue(Parola);
        PropertyPassword.type = PropertyInfo.STRING_CLASS;

        PropertyPlasiyerKodu.name = "PlasiyerKodu";
        PropertyPlasiyerKodu.setValue(PlasiyerKodu);
        PropertyPlasiyerKodu.type = PropertyInfo.STRING_CLASS;

        PropertyFisno.name = "Fisno";
        PropertyFisno.setValue(Fisno);
        PropertyFisno.type = PropertyInfo.STRING_CLASS;

        PropertyCariAdi.name = "CariAdi";
        PropertyCariAdi.setValue(CariAdi);
        PropertyCariAdi.type = PropertyInfo.STRING_CLASS;

        PropertyMailAdresi.name = "MailAdresi";
        PropertyMailAdresi.setValue(MailAdresi);
        PropertyMailAdresi.type = PropertyInfo.STRING_CLASS;

        PropertyMailGonder.name = "MailGonder";
        PropertyMailGonder.setValue(MailGonder);
        PropertyMailGonder.type = PropertyInfo.BOOLEAN_CLASS;

        PropertyExcelMailGonder.name = "ExcelMailGonder";
        PropertyExcelMailGonder.setValue(ExcelMailGonder);
        PropertyExcelMailGonder.type = PropertyInfo.BOOLEAN_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "OnlineTalepGetirVeGonder");
        request.addProperty(PropertyUsername);
        request.addProperty(PropertyPassword);
        request.addProperty(PropertyPlasiyerKodu);
        request.addProperty(PropertyFisno);
        request.addProperty(PropertyCariAdi);
        request.addProperty(PropertyMailAdresi);
        request.addProperty(PropertyMailGonder);
        request.addProperty(PropertyExcelMailGonder);


        SoapSerializationEnvelope MC_envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        MC_envelope.bodyOut = request;
        MC_envelope.dotNet = true;
        MC_envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_TALEPGETIRGOSTER, MC_envelope);

            SoapPrimitive sa = (SoapPrimitive) MC_envelope.getResponse();

            if (sa != null) {
                return Base64.decode(sa.toString(), Base64.DEFAULT);
            }

        } catch (Exception exception) {
        }

        return null;
    }


    public List<Senet> CariSenetAl(String Username, String Parola, String PlasiyerKodu, String CariKodu)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo PropertyUsername = new PropertyInfo();
        PropertyInfo PropertyParola = new PropertyInfo();
        PropertyInfo PropertyPlasiyerKodu = new PropertyInfo();
        PropertyInfo PropertyCariKodu = new PropertyInfo();

        PropertyUsername.name = "UserName";
        PropertyUsername.setValue(Username);
        PropertyUsername.type = PropertyInfo.STRING_CLASS;

        PropertyParola.name = "Parola";
        PropertyParola.setValue(Parola);
        PropertyParola.type = PropertyInfo.STRING_CLASS;

        PropertyPlasiyerKodu.name = "PlasiyerKodu";
        PropertyPlasiyerKodu.setValue(PlasiyerKodu);
        PropertyPlasiyerKodu.type = PropertyInfo.STRING_CLASS;

        PropertyCariKodu.name = "CariKodu";
        PropertyCariKodu.setValue(CariKodu);
        PropertyCariKodu.type = PropertyInfo.STRING_CLASS;


        SoapObject request = new SoapObject("http://tempuri.org/", "CariSenetleriGetir");
        request.addProperty(PropertyUsername);
        request.addProperty(PropertyParola);
        request.addProperty(PropertyPlasiyerKodu);
        request.addProperty(PropertyCariKodu);

        SoapSerializationEnvelope MC_envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        MC_envelope.bodyOut = request;
        MC_envelope.dotNet = true;
        MC_envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_CARISENETGETIR, MC_envelope);
            SoapObject response = (SoapObject) MC_envelope.getResponse();

            if (response == null) {
                return null;
            } else {
                Liste = new String[response.getPropertyCount()];

                List<Senet> arrayList = new ArrayList<Senet>();

                double c = 65 / response.getPropertyCount();
                double d = 25;

                for (int i = 0; i < response.getPropertyCount(); i++) {
                    Senet senet = new Senet();

                    SoapObject root = null;

                    // An entry that is not a SoapObject is skipped
                    try {
                        root = (SoapObject) response.getProperty(i);
                    } catch (Exception e) {
                        continue;
                    }

                    try {
                        senet.setSenetno(root.getProperty("SenetNo").toString());
                    } catch (Exception e) {
                        senet.setSenetno("");
                    }
                    try {
                        senet.setVadestr(root.getProperty("VadeStr").toString());
                    } catch (Exception e) {
                        senet.setVadestr("");
                    }
                    try {
                        senet.setKalanTutar(Double.parseDouble(root.getProperty("KalanTutar").toString()));
                    } catch (Exception e) {
                        senet.setKalanTutar(0);
                    }
                    try {
                        senet.setToplamTutar(Double.parseDouble(root.getProperty("ToplamTutar").toString()));
                    } catch (Exception e) {
                        senet.setToplamTutar(0);
                    }

                    arrayList.add(senet);
                    d = d + c;
                    long round = Math.round(d);
                }
                return arrayList;

            }
        } catch (Exception exception) {
            return null;
        }
    }


    public Boolean MerkezBekleyenSiparisSilDuzenle(String username,String parola,String plasiyerKodu,String carikod,String LineLogref,double Miktar)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo PropertyUsername = new PropertyInfo();
        PropertyInfo PropertyParola = new PropertyInfo();
        PropertyInfo PropertyCarikod = new PropertyInfo();
        PropertyInfo PropertyPlasiyerKodu = new PropertyInfo();
        PropertyInfo PropertyLineLogref = new PropertyInfo();
        PropertyInfo PropertyMiktar = new PropertyInfo();

        PropertyUsername.name = "UserName";
        PropertyUsername.setValue(username);
        PropertyUsername.type = PropertyInfo.STRING_CLASS;

        PropertyParola.name = "Parola";
        PropertyParola.setValue(parola);
        PropertyParola.type = PropertyInfo.STRING_CLASS;

        PropertyCarikod.name = "Carikod";
        PropertyCarikod.setValue(carikod);
        PropertyCarikod.type = PropertyInfo.STRING_CLASS;

        PropertyPlasiyerKodu.name = "PlasiyerKodu";
        PropertyPlasiyerKodu.setValue(plasiyerKodu);
        PropertyPlasiyerKodu.type = PropertyInfo.STRING_CLASS;

        PropertyLineLogref.name = "LineLogref";
        PropertyLineLogref.setValue(LineLogref);
        PropertyLineLogref.type = PropertyInfo.STRING_CLASS;

        PropertyMiktar.name = "Miktar";
        PropertyMiktar.setValue(Miktar);
        PropertyMiktar.type = Double.class;

        SoapObject request = new SoapObject("http://tempuri.org/", "SiparisleriSilVeDuzenle");
        request.addProperty(PropertyUsername);
        request.addProperty(PropertyParola);
        request.addProperty(PropertyCarikod);
        request.addProperty(PropertyPlasiyerKodu);
        request.addProperty(PropertyLineLogref);
        request.addProperty(PropertyMiktar);

        SoapSerializationEnvelope MC_envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        MC_envelope.bodyOut = request;
        MC_envelope.dotNet = true;
        MC_envelope.setOutputSoapObject(request);
        MC_envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(MC_envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        SoapObject response;
        try {

            androidHttpTransport.call(SOAP_ACTION_MERKEZSIPARISSILVEDUZENLE, MC_envelope);

            response = (SoapObject)MC_envelope.getResponse();

            if (response== null) {
                return false;
            }
            Liste = new String[response.getPropertyCount()];

        } catch (Exception exception) {
           return false;
        }

        SoapObject root = null;
        // A response without a readable first entry counts as success
        try {
            root = (SoapObject) response.getProperty(0);
        } catch (Exception e) {
            return true;
        }
        try {
            int basarili = Integer.valueOf(root.getProperty("Basarili").toString());
            if(basarili==1){
                return true;
            }else{
                return false;
            }
        }catch(Exception e){
            return false;
        }
    }

    // Lets the envelope serialize and read xsd:double values
    public class MarshalDouble implements Marshal{
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException{
            return Double.parseDouble(parser.nextText());
        }
        public void register(SoapSerializationEnvelope cm){
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }
        public void writeInstance(XmlSerializer writer, Object obj) throws IOException{

            writer.text(obj.toString());
        }
    }

}
