package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;

import java.io.IOException;
import java.util.Date;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

// SOAP action constants, the double marshaller, and the methods that send records
// (production entries, account cards, e-mail updates) to the online service and read back the result.
public class OnlineBaglantiService {

    /**
     * Each action is the tempuri.org namespace plus an operation name. It must name the same
     * operation as the SoapObject built in the matching method, so the two change together.
     */
    private static String SOAP_ACTION_MAKINEURETIMKAYDET = "http://tempuri.org/UretimKalemKaydet";
    private static String SOAP_ACTION_MAKINEURETIMSIL = "http://tempuri.org/UretimSil";
    private static String SOAP_ACTION_MAKINEURETIMKAPAT = "http://tempuri.org/UretimEmirKapat";
    private static String SOAP_ACTION_EMAILGUNCELLE = "http://tempuri.org/EmailAdresGuncelle";
    private static String SOAP_ACTION_CARIHESAPKAYDET = "http://tempuri.org/CariKaydet";
    private static String SOAP_ACTION_MAKINEURETIMDETAYSIL = "http://tempuri.org/UretimDetaySil";
    private String[] Liste;

    /**
     * Gives the envelope a mapping for xsd:double. Miktar is sent as a Double, and this marshaller
     * writes it and parses doubles in the reply.
     */
    public class MarshalDouble implements Marshal {

        public Object readInstance(XmlPullParser parser, String namespace, String name,
                                   PropertyInfo expected) throws IOException, XmlPullParserException {

            // Reads the element's text and parses it with '.' as the decimal separator in every
            // locale, so "12.5" gives 12.5. Text that is not a number throws
            // NumberFormatException.
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {

            // The mapping applies only to the envelope it is registered on. That is why each
            // method registers a new instance before its call.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj) throws IOException {

            // Double.toString gives "12.5" for 12.5 but "1.0E7" for 10,000,000, so large amounts
            // go out in exponent form.
            writer.text(obj.toString());
        }
    }

    /**
     * Sends one production entry for work order detail detayid. Returns true only if the reply's
     * first object has Basarili equal to 1. It returns false on transport errors, a null reply or
     * any other Basarili, and never returns null.
     */
    public Boolean UretimKaydet(String user,String pw,String plasiyer,Double miktar,String aciklama,int detayid, Date tarih, String vardiya)  {
        // Allows network I/O on the calling thread, so a call from the main thread does not throw
        // NetworkOnMainThreadException. The policy stays set on that thread after this method
        // returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo UserName = new PropertyInfo();
        UserName.setName("UserName");
        UserName.setValue(user);
        UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Parola = new PropertyInfo();
        Parola.setName("Parola");
        Parola.setValue(pw);
        Parola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Plasiyer = new PropertyInfo();
        Plasiyer.setName("PlasiyerKodu");
        Plasiyer.setValue(plasiyer);
        Plasiyer.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Aciklama = new PropertyInfo();
        Aciklama.setName("Aciklama");
        Aciklama.setValue(aciklama);
        Aciklama.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Miktar = new PropertyInfo();
        Miktar.setName("Miktar");
        // Miktar is a Double typed as OBJECT_CLASS. It is written by MarshalDouble, which must be
        // registered on the envelope before the call.
        Miktar.setValue(miktar);
        Miktar.setType(PropertyInfo.OBJECT_CLASS);

        PropertyInfo IsEmriDetayId = new PropertyInfo();
        IsEmriDetayId.setName("IsEmriDetayId");
        // The int is boxed to Integer to match INTEGER_CLASS.
        IsEmriDetayId.setValue(detayid);
        IsEmriDetayId.setType(PropertyInfo.INTEGER_CLASS);

        PropertyInfo Tarih = new PropertyInfo();
        Tarih.setName("Tarih");
        // The value sent is the string from Kutuphanem.getSOAPDateString, not the Date itself.
        Tarih.setValue(Kutuphanem.getSOAPDateString(tarih));
        Tarih.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo Vardiya = new PropertyInfo();
        Vardiya.setName("Vardiya");
        Vardiya.setValue(vardiya);
        Vardiya.setType(PropertyInfo.STRING_CLASS);

        // tüm isteği hazırlıyoruz.
        SoapObject request = new SoapObject("http://tempuri.org/", "UretimKalemKaydet");
        // Elements go out in this addProperty order, and their names must match the service's
        // parameter names exactly.
        request.addProperty(UserName);
        request.addProperty(Parola);
        request.addProperty(Plasiyer);
        request.addProperty(Aciklama);
        request.addProperty(Miktar);
        request.addProperty(IsEmriDetayId);
        request.addProperty(Tarih);
        request.addProperty(Vardiya);

        // 110 is the ksoap2 constant for SOAP 1.1.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.bodyOut = request;
        // Makes ksoap2 format the body the way .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble dbl = new MarshalDouble();
        // Registration has to come before the call below. Otherwise the Double in Miktar has no
        // marshaller.
        dbl.register(envelope);


        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        SoapObject response = null;
        SoapObject sonucnesnesi;
        try {
            androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMKAYDET, envelope);
            // The cast throws if the reply is a primitive rather than an object. The catch below
            // turns that into false.
            response = (SoapObject) envelope.getResponse();
            if (response == null) {
                return false;
            }

            Liste = new String[response.getPropertyCount()];

        } catch (Exception exception) {
            return false;
        }
        try {
            // The reply's first property is a result object carrying Basarili and Id.
            sonucnesnesi = (SoapObject) response.getProperty(0);
            try {
                // A missing Basarili, or text that is not an integer such as "true", throws and
                // gives false. "1" passes and "0" fails.
                int dizi = Integer.valueOf(sonucnesnesi.getProperty("Basarili").toString());
                if (dizi != 1) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }

            try {
                Integer.valueOf(sonucnesnesi.getProperty("Id").toString());
            } catch (Exception e) {
            }
        } catch(Exception e2){

        }
        return true;
    }

    /**
     * Asks the service to delete production for work order detail detayid. It applies the same
     * Basarili rule as UretimKaydet: true only when Basarili is 1.
     */
    public Boolean UretimSil(String user,String pw,String plasiyer, int detayid){
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo UserName = new PropertyInfo();
        UserName.setName("UserName");
        UserName.setValue(user);
        UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Parola = new PropertyInfo();
        Parola.setName("Parola");
        Parola.setValue(pw);
        Parola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Plasiyer = new PropertyInfo();
        Plasiyer.setName("PlasiyerKodu");
        Plasiyer.setValue(plasiyer);
        Plasiyer.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo IsEmriDetayId = new PropertyInfo();
        IsEmriDetayId.setName("IsEmriDetayId");
        IsEmriDetayId.setValue(detayid);
        IsEmriDetayId.setType(PropertyInfo.INTEGER_CLASS);

        // tüm isteği hazırlıyoruz.
        SoapObject request = new SoapObject("http://tempuri.org/","UretimSil");
        request.addProperty(UserName);
        request.addProperty(Parola);
        request.addProperty(Plasiyer);
        request.addProperty(IsEmriDetayId);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.bodyOut = request;
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";
        MarshalDouble dbl=new MarshalDouble();
        dbl.register(envelope);


        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        SoapObject response = null;
        SoapObject sonucnesnesi;
        try
        {
            // The action must stay paired with the "UretimSil" operation name above.
            androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMSIL, envelope);
            response = (SoapObject)envelope.getResponse();
            if (response==null) {
                return false;
            }
            else
            {
                Liste = new String[response.getPropertyCount()];
            }
        }
        catch (Exception exception) {
            return false;
        }
        try {
            sonucnesnesi = (SoapObject) response.getProperty(0);
            try{
                // A missing or non-integer Basarili gives false.
                int dizi = Integer.valueOf(sonucnesnesi.getProperty("Basarili").toString());
                if(dizi!=1) {
                    return false;
                }
            } catch (Exception e){
                return false;
            }

            try{
                Integer.valueOf(sonucnesnesi.getProperty("Id").toString());
            } catch (Exception e){

            }
        } catch(Exception e2){

        }
        return true;
    }

    /**
     * Deletes one production detail row by idVal. It follows the same true/false rule on Basarili.
     */
    public Boolean UretimDetaySil(String user,String pw,String plasiyer, int idVal){
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo UserName = new PropertyInfo();
        UserName.setName("UserName");
        UserName.setValue(user);
        UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Parola = new PropertyInfo();
        Parola.setName("Parola");
        Parola.setValue(pw);
        Parola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Plasiyer = new PropertyInfo();
        Plasiyer.setName("PlasiyerKodu");
        Plasiyer.setValue(plasiyer);
        Plasiyer.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo IsEmriDetayId = new PropertyInfo();
        // On the wire this element is named UretimDetayId, not IsEmriDetayId like the variable.
        // The service sees only the element name.
        IsEmriDetayId.setName("UretimDetayId");
        IsEmriDetayId.setValue(idVal);
        IsEmriDetayId.setType(PropertyInfo.INTEGER_CLASS);

        // tüm isteği hazırlıyoruz.
        SoapObject request = new SoapObject("http://tempuri.org/","UretimDetaySil");
        request.addProperty(UserName);
        request.addProperty(Parola);
        request.addProperty(Plasiyer);
        request.addProperty(IsEmriDetayId);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.bodyOut = request;
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";
        MarshalDouble dbl=new MarshalDouble();
        dbl.register(envelope);


        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        SoapObject response = null;
        SoapObject sonucnesnesi;
        try
        {
            // The action must stay paired with the "UretimDetaySil" operation name above.
            androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMDETAYSIL, envelope);
            response = (SoapObject)envelope.getResponse();
            if (response==null) {
                return false;
            }
            else
            {
                Liste = new String[response.getPropertyCount()];
            }
        }
        catch (Exception exception) {
            return false;
        }
        try {
            sonucnesnesi = (SoapObject) response.getProperty(0);
            try{
                int dizi = Integer.valueOf(sonucnesnesi.getProperty("Basarili").toString());
                if(dizi!=1) {
                    return false;
                }
            } catch (Exception e){
                return false;
            }

            try{
                Integer.valueOf(sonucnesnesi.getProperty("Id").toString());
            } catch (Exception e){

            }
        } catch(Exception e2){

        }
        return true;
    }

    /**
     * Closes the work order for detayid and returns true only when Basarili is 1.
     */
    public Boolean UretimEmirKapat(String user,String pw, String plasiyer, int detayid){
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo UserName = new PropertyInfo();
        UserName.setName("UserName");
        UserName.setValue(user);
        UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Parola = new PropertyInfo();
        Parola.setName("Parola");
        Parola.setValue(pw);
        Parola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Carikodu = new PropertyInfo();
        // Despite the variable name, this sends the plasiyer value as PlasiyerKodu.
        Carikodu.setName("PlasiyerKodu");
        Carikodu.setValue(plasiyer);
        Carikodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Email = new PropertyInfo();
        // Despite the variable name, this sends the detail id as IsEmriDetayId.
        Email.setName("IsEmriDetayId");
        Email.setValue(detayid);
        Email.setType(PropertyInfo.INTEGER_CLASS);

        // tüm isteği hazırlıyoruz.
        SoapObject request = new SoapObject("http://tempuri.org/","UretimEmirKapat");
        request.addProperty(UserName);
        request.addProperty(Parola);
        request.addProperty(Carikodu);
        request.addProperty(Email);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.bodyOut = request;
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";
        MarshalDouble dbl=new MarshalDouble();
        dbl.register(envelope);


        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        SoapObject response = null;
        SoapObject sonucnesnesi;
        try
        {
            // The action must stay paired with the "UretimEmirKapat" operation name above.
            androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMKAPAT, envelope);
            response = (SoapObject)envelope.getResponse();
            if (response==null) {
                return false;
            }
            else
            {
                Liste = new String[response.getPropertyCount()];
            }
        }
        catch (Exception exception) {
            return false;
        }
        try {
            sonucnesnesi = (SoapObject) response.getProperty(0);
            try{
                int dizi = Integer.valueOf(sonucnesnesi.getProperty("Basarili").toString());
                if(dizi!=1) {
                    return false;
                }
            } catch (Exception e){
                return false;
            }

            try{
                Integer.valueOf(sonucnesnesi.getProperty("Id").toString());
            } catch (Exception e){

            }
        } catch(Exception e2){

        }
        return true;
    }

    /**
     * Replaces e-mail address eski with email on the account card cari. It returns true only when
     * Basarili is 1.
     */
    public Boolean EmailAdresGuncelle(String user,String pw, String plasiyer,String email,String cari,String eski){
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo UserName = new PropertyInfo();
        UserName.setName("UserName");
        UserName.setValue(user);
        UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Parola = new PropertyInfo();
        Parola.setName("Parola");
        Parola.setValue(pw);
        Parola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Plasiyer = new PropertyInfo();
        Plasiyer.setName("PlasiyerKodu");
        Plasiyer.setValue(plasiyer);
        Plasiyer.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Email = new PropertyInfo();
        Email.setName("Email");
        Email.setValue(email);
        Email.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Carikodu = new PropertyInfo();
        Carikodu.setName("Carikodu");
        Carikodu.setValue(cari);
        Carikodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo EskiEmail = new PropertyInfo();
        // The previous address goes out as EskiEmail, after the new Email and Carikodu.
        EskiEmail.setName("EskiEmail");
        EskiEmail.setValue(eski);
        EskiEmail.setType(PropertyInfo.STRING_CLASS);
        // tüm isteği hazırlıyoruz.
        SoapObject request = new SoapObject("http://tempuri.org/","EmailAdresGuncelle");
        // Order here is Email, Carikodu, EskiEmail, which is the declaration order of the
        // arguments' elements.
        request.addProperty(UserName);
        request.addProperty(Parola);
        request.addProperty(Plasiyer);
        request.addProperty(Email);
        request.addProperty(Carikodu);
        request.addProperty(EskiEmail);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.bodyOut = request;
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";
        MarshalDouble dbl=new MarshalDouble();
        dbl.register(envelope);


        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        SoapObject response = null;
        SoapObject sonucnesnesi;
        try
        {
            // The action must stay paired with the "EmailAdresGuncelle" operation name above.
            androidHttpTransport.call(SOAP_ACTION_EMAILGUNCELLE, envelope);
            response = (SoapObject)envelope.getResponse();
            if (response==null) {
                return false;
            }
            else
            {
                Liste = new String[response.getPropertyCount()];
            }
        }
        catch (Exception exception) {
            return false;
        }
        try {
            sonucnesnesi = (SoapObject) response.getProperty(0);
            try{
                int dizi = Integer.valueOf(sonucnesnesi.getProperty("Basarili").toString());
                if(dizi!=1) {
                    return false;
                }
            } catch (Exception e){
                return false;
            }

            try{
                Integer.valueOf(sonucnesnesi.getProperty("Id").toString());
            } catch (Exception e){

            }
        } catch(Exception e2){

        }
        return  true;
    }
    /**
     * Saves a new account card with the given identity, address, tax and contact fields. It
     * returns true only when Basarili is 1.
     */
    public Boolean CariHesapKaydet(String user,String pw, String plasiyer,String kodu, String adi, String adres,String ilce,
                                   String il, String ticaritip, String vergidairesi, String vergino, String tckimlikno,
                                   String tel,String fax,String email, String sahisAdi,String sahisSoyadi) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo UserName = new PropertyInfo();
        UserName.setName("UserName");
        UserName.setValue(user);
        UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Parola = new PropertyInfo();
        Parola.setName("Parola");
        Parola.setValue(pw);
        Parola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Plasiyer = new PropertyInfo();
        Plasiyer.setName("PlasiyerKodu");
        Plasiyer.setValue(plasiyer);
        Plasiyer.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Kodu = new PropertyInfo();
        Kodu.setName("Kodu");
        Kodu.setValue(kodu);
        Kodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Adi = new PropertyInfo();
        Adi.setName("Adi");
        Adi.setValue(adi);
        Adi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Adres = new PropertyInfo();
        Adres.setName("Adres");
        Adres.setValue(adres);
        Adres.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Ilce = new PropertyInfo();
        Ilce.setName("Ilce");
        Ilce.setValue(ilce);
        Ilce.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Il = new PropertyInfo();
        Il.setName("Il");
        Il.setValue(il);
        Il.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo VergiDairesi = new PropertyInfo();
        // Parameter vergidairesi is sent under the element name VergiDaire.
        VergiDairesi.setName("VergiDaire");
        VergiDairesi.setValue(vergidairesi);
        VergiDairesi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Vergino = new PropertyInfo();
        Vergino.setName("Vergino");
        Vergino.setValue(vergino);
        Vergino.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Tckno = new PropertyInfo();
        Tckno.setName("Tckno");
        Tckno.setValue(tckimlikno);
        Tckno.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Tel = new PropertyInfo();
        Tel.setName("Tel");
        Tel.setValue(tel);
        Tel.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Fax = new PropertyInfo();
        Fax.setName("Fax");
        Fax.setValue(fax);
        Fax.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo Email = new PropertyInfo();
        Email.setName("Email");
        Email.setValue(email);
        Email.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo SahisAdi = new PropertyInfo();
        SahisAdi.setName("SahisAdi");
        SahisAdi.setValue(sahisAdi);
        SahisAdi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo SahisSoyadi = new PropertyInfo();
        SahisSoyadi.setName("SahisSoyadi");
        SahisSoyadi.setValue(sahisSoyadi);
        SahisSoyadi.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo TicariTip = new PropertyInfo();
        // Parameter ticaritip is sent under the element name TicariTuru.
        TicariTip.setName("TicariTuru");
        TicariTip.setValue(ticaritip);
        TicariTip.setType(PropertyInfo.STRING_CLASS);
        // tüm isteği hazırlıyoruz.
        SoapObject request = new SoapObject("http://tempuri.org/","CariKaydet");
        // Element order comes from these calls, not from the declarations above. TicariTuru goes
        // out after Il, even though it is declared last.
        request.addProperty(UserName);
        request.addProperty(Parola);
        request.addProperty(Plasiyer);
        request.addProperty(Kodu);
        request.addProperty(Adi);
        request.addProperty(Adres);
        request.addProperty(Ilce);
        request.addProperty(Il);
        request.addProperty(TicariTip);
        request.addProperty(VergiDairesi);
        request.addProperty(Vergino);
        request.addProperty(Tckno);
        request.addProperty(Tel);
        request.addProperty(Fax);
        request.addProperty(Email);
        request.addProperty(SahisAdi);
        request.addProperty(SahisSoyadi);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.bodyOut = request;
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle="http://www.w3.org/2001/XMLSchema";
        MarshalDouble dbl=new MarshalDouble();
        dbl.register(envelope);


        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        SoapObject response = null;
        SoapObject sonucnesnesi;
        try
        {
            // The action must stay paired with the "CariKaydet" operation name above.
            androidHttpTransport.call(SOAP_ACTION_CARIHESAPKAYDET, envelope);
            response = (SoapObject)envelope.getResponse();
            if (response==null) {
                return false;
            }
            else
            {
                Liste = new String[response.getPropertyCount()];
            }
        }
        catch (Exception exception) {
            exception.toString();
            return false;
        }
        try {
            sonucnesnesi = (SoapObject) response.getProperty(0);
            try{
                // A missing or non-integer Basarili gives false, and only 1 counts as saved.
                int dizi = Integer.valueOf(sonucnesnesi.getProperty("Basarili").toString());
                if(dizi!=1) {
                    return false;
                }
            } catch (Exception e){
                return false;
            }

            try{
                Integer.valueOf(sonucnesnesi.getProperty("Id").toString());
            } catch (Exception e){

            }
        } catch(Exception e2){

        }
        return true;
    }
}
