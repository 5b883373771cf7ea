package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;
import java.util.ArrayList;
import java.util.List;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Client for the SOAP web service at MainActivity.URL. Every call sends UserName and Parola as
 * given, plus MainActivity.PlasiyerKodu read at call time. Each call runs synchronously on the
 * calling thread.
 */
public class OnlineBaglantiService { 
    /**
     * Fetches customers matching Param. Returns null on any failure. Rows whose name or code is
     * missing keep "" for that field instead of being dropped.
     */
    public List<Cariler> CarileriGetir(String UserName, String Parola, String Param) {
        // Allow the web service call on the calling thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // The policy stays set on the calling thread after this method returns, not only for the
        // duration of this call.
        StrictMode.setThreadPolicy(policy);
        SoapObject Request = null;
        PropertyInfo UserNamePI = new PropertyInfo();
        PropertyInfo ParolaPI = new PropertyInfo();
        PropertyInfo ParamPI = new PropertyInfo();
        PropertyInfo PlasiyerKoduPI = new PropertyInfo();
        String METHOD_NAME = "CarileriGetir";
        String NAMESPACE = "http://tempuri.org/";
        String URL = MainActivity.URL;
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        UserNamePI.setName("UserName");
        UserNamePI.setValue(UserName);
        UserNamePI.setType(String.class);
        Request.addProperty(UserNamePI);
        ParolaPI.setName("Parola");
        ParolaPI.setValue(Parola);
        ParolaPI.setType(String.class);
        Request.addProperty(ParolaPI);
        ParamPI.setName("Param");
        ParamPI.setValue(Param);
        ParamPI.setType(String.class);
        Request.addProperty(ParamPI);
        PlasiyerKoduPI.setName("PlasiyerKodu");
        PlasiyerKoduPI.setValue(MainActivity.PlasiyerKodu);
        PlasiyerKoduPI.setType(String.class);
        Request.addProperty(PlasiyerKoduPI);
        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        Envelope.bodyOut = Request;
        // Without dotNet the parameters are serialized in a way .NET services do not bind, so the
        // server would see UserName, Parola and the others as null.
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = null;
        // The 120000 ms timeout means a call can block the calling thread for up to two minutes.
        androidHttpTransport = new HttpTransportSE(URL, 120000);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, Envelope);
           // getResponse yields the first element of the body. If that is a primitive rather than
           // a SoapObject, the cast throws and the method returns null.
           SoapObject Response = (SoapObject) Envelope.getResponse();
            // A null return means the call failed or returned nothing. An empty list means the
            // call succeeded with zero rows, and callers must handle both.
            if (Response == null)
                return null;
            else {
                Liste = new String[Response.getPropertyCount()];
                List<Cariler> Sonuc = new ArrayList<>();
                for (int i = 0; i < Response.getPropertyCount(); i++) {
                    try {
                        // A row that is not a SoapObject throws here and is skipped silently by
                        // the outer row catch, so the list can be shorter than the property count.
                        SoapObject pii = (SoapObject) Response.getProperty(i);
                        Cariler pi = new Cariler();
                        // ksoap2 renders empty elements as "anyType{}"
                        try {
                            // A missing CariAdi element throws on getProperty or toString and
                            // becomes "". Every "anyType{}" in the text is removed, not just a
                            // whole-value match.
                            pi.CariAdi = pii.getProperty("CariAdi").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.CariAdi = "";
                        }
                        try {
                            pi.CariKodu = pii.getProperty("CariKodu").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.CariKodu = "";
                        }
                     
                        Sonuc.add(pi);
                    } catch (Exception ex) {
                    }
                }
                return Sonuc;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Requests a document number for the given Turu. Returns the trimmed BelgeNo on success. If
     * BelgeNo is absent it returns Mesaj, and it returns "" for every failure.
     */
    public String IrsaliyeSatisNoGetir(String UserName, String Parola,int Turu) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject Request = null;
        PropertyInfo UserNamePI = new PropertyInfo();
        PropertyInfo ParolaPI = new PropertyInfo();
        PropertyInfo PlasiyerKoduPI = new PropertyInfo();
        PropertyInfo TuruPI = new PropertyInfo();
        String METHOD_NAME = "IrsaliyeSatisNoGetir";
        String NAMESPACE = "http://tempuri.org/";
        String URL = MainActivity.URL;
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        UserNamePI.setName("UserName");
        UserNamePI.setValue(UserName);
        UserNamePI.setType(String.class);
        Request.addProperty(UserNamePI);
        ParolaPI.setName("Parola");
        ParolaPI.setValue(Parola);
        ParolaPI.setType(String.class);
        Request.addProperty(ParolaPI);
        PlasiyerKoduPI.setName("PlasiyerKodu");
        PlasiyerKoduPI.setValue(MainActivity.PlasiyerKodu);
        PlasiyerKoduPI.setType(String.class);
        Request.addProperty(PlasiyerKoduPI);
        TuruPI.setName("Turu");
        // Turu is sent as an integer, so the server receives a number, not text.
        TuruPI.setValue(Turu);
        TuruPI.setType(Integer.class);
        Request.addProperty(TuruPI);
        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        Envelope.bodyOut = Request;
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = null;
        androidHttpTransport = new HttpTransportSE(URL, 120000);
        try {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, Envelope);
            SoapObject Response = (SoapObject) Envelope.getResponse();
            // A null body is reported as "", not null, unlike the list-returning calls.
            if (Response == null)
                return "";
            else {
                // An empty response body gives "", the same as a failed call, so callers cannot
                // tell the two apart.
                if (Response.getPropertyCount() == 0)
                    return "";
                SoapObject Result = (SoapObject) Response.getProperty(0);
                // A missing or non-numeric Basarili throws, and the outer catch turns that into
                // "". Only a value of exactly 1 counts as success.
                int Sonuc = Integer.valueOf(Result.getProperty("Basarili").toString()).intValue();
                if (Sonuc != 1)
                    return "";
                else {
                    try {
                        // "anyType{}" is removed before trim, so an empty BelgeNo element returns
                        // "" rather than the placeholder.
                        String Mesaj = Result.getProperty("BelgeNo").toString().replace("anyType{}", "").trim();
                        return Mesaj;
                    } catch (Exception e) {
                        // This runs only when BelgeNo is missing. If Mesaj is missing too, the
                        // exception reaches the outer catch and the method returns "".
                        String Mesaj = Result.getProperty("Mesaj").toString().replace("anyType{}", "").trim();
                        return Mesaj;
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fetches carrier firms. Returns null on failure, otherwise only the rows with a positive Id.
     */
    public List<TasiyiciFirma> TasiyiciFirmalariGetir(String UserName, String Parola) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject Request = null;
        PropertyInfo UserNamePI = new PropertyInfo();
        PropertyInfo ParolaPI = new PropertyInfo();
        PropertyInfo PlasiyerKoduPI = new PropertyInfo();
        String METHOD_NAME = "TasiyiciFirmalariGetir";
        String NAMESPACE = "http://tempuri.org/";
        String URL = MainActivity.URL;
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        UserNamePI.setName("UserName");
        UserNamePI.setValue(UserName);
        UserNamePI.setType(String.class);
        Request.addProperty(UserNamePI);
        ParolaPI.setName("Parola");
        ParolaPI.setValue(Parola);
        ParolaPI.setType(String.class);
        Request.addProperty(ParolaPI);
        PlasiyerKoduPI.setName("PlasiyerKodu");
        PlasiyerKoduPI.setValue(MainActivity.PlasiyerKodu);
        PlasiyerKoduPI.setType(String.class);
        Request.addProperty(PlasiyerKoduPI);
        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        Envelope.bodyOut = Request;
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = null;
        androidHttpTransport = new HttpTransportSE(URL, 120000);
        try {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, Envelope);
            SoapObject Response = (SoapObject) Envelope.getResponse();
            if (Response == null)
                return null;
            else {
                List<TasiyiciFirma> Sonuc = new ArrayList<>();
                for (int i = 0; i < Response.getPropertyCount(); i++) {
                    try {
                        SoapObject pii = (SoapObject) Response.getProperty(i);
                        TasiyiciFirma pi = new TasiyiciFirma();
                        try {
                            // A missing, empty or non-numeric Id becomes 0. For example,
                            // "anyType{}" becomes "", parseInt throws, and Id is set to 0.
                            pi.Id = Integer.parseInt(pii.getProperty("Id").toString().replace("anyType{}", ""));
                        } catch (Exception e) {
                            pi.Id = 0;
                        }
                        try {
                            pi.Kodu = pii.getProperty("Kodu").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.Kodu = "";
                        }
                        try {
                            pi.Adi = pii.getProperty("Adi").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.Adi = "";
                        }
                        // Rows with Id 0 or below are dropped, so a row whose Id failed to parse
                        // never reaches the caller.
                        if (pi.Id > 0)
                            Sonuc.add(pi);
                    } catch (Exception ex) {
                    }
                }
                return Sonuc;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fetches carrier personnel, including plate numbers. Null and Id rules are the same as for
     * TasiyiciFirmalariGetir.
     */
    public List<TasiyiciPersonel> TasiyiciPersonelleriGetir(String UserName, String Parola) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject Request = null;
        PropertyInfo UserNamePI = new PropertyInfo();
        PropertyInfo ParolaPI = new PropertyInfo();
        PropertyInfo PlasiyerKoduPI = new PropertyInfo();
        String METHOD_NAME = "TasiyiciPersonelleriGetir";
        String NAMESPACE = "http://tempuri.org/";
        String URL = MainActivity.URL;
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        UserNamePI.setName("UserName");
        UserNamePI.setValue(UserName);
        UserNamePI.setType(String.class);
        Request.addProperty(UserNamePI);
        ParolaPI.setName("Parola");
        ParolaPI.setValue(Parola);
        ParolaPI.setType(String.class);
        Request.addProperty(ParolaPI);
        PlasiyerKoduPI.setName("PlasiyerKodu");
        PlasiyerKoduPI.setValue(MainActivity.PlasiyerKodu);
        PlasiyerKoduPI.setType(String.class);
        Request.addProperty(PlasiyerKoduPI);
        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        Envelope.bodyOut = Request;
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = null;
        androidHttpTransport = new HttpTransportSE(URL, 120000);
        try {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, Envelope);
            SoapObject Response = (SoapObject) Envelope.getResponse();
            if (Response == null)
                return null;
            else {
                List<TasiyiciPersonel> Sonuc = new ArrayList<>();
                for (int i = 0; i < Response.getPropertyCount(); i++) {
                    try {
                        SoapObject pii = (SoapObject) Response.getProperty(i);
                        TasiyiciPersonel pi = new TasiyiciPersonel();
                        try {
                            pi.Id = Integer.parseInt(pii.getProperty("Id").toString().replace("anyType{}", ""));
                        } catch (Exception e) {
                            pi.Id = 0;
                        }
                        try {
                            pi.Adi = pii.getProperty("Adi").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.Adi = "";
                        }
                        try {
                            pi.Soyadi = pii.getProperty("Soyadi").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.Soyadi = "";
                        }
                        try {
                            pi.Plaka = pii.getProperty("Plaka").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.Plaka = "";
                        }
                        // Same rule as for carriers: personnel rows without a positive Id are left
                        // out.
                        if (pi.Id > 0)
                            Sonuc.add(pi);
                    } catch (Exception ex) {
                    }
                }
                return Sonuc;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fetches the shipment addresses of one customer. Returns null on failure.
     */
    public List<CariSevkAdresleri> CariSevkAdresiGetir(String UserName, String Parola, String CariKodu) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject Request = null;
        PropertyInfo UserNamePI = new PropertyInfo();
        PropertyInfo ParolaPI = new PropertyInfo();
        PropertyInfo ParamPI = new PropertyInfo();
        PropertyInfo PlasiyerKoduPI = new PropertyInfo();
        // The server operation is named CariSevkleriGetir, not the Java method name, and the
        // customer code goes in the generic "Param" field.
        String METHOD_NAME = "CariSevkleriGetir";
        String NAMESPACE = "http://tempuri.org/";
        String URL = MainActivity.URL;
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        UserNamePI.setName("UserName");
        UserNamePI.setValue(UserName);
        UserNamePI.setType(String.class);
        Request.addProperty(UserNamePI);
        ParolaPI.setName("Parola");
        ParolaPI.setValue(Parola);
        ParolaPI.setType(String.class);
        Request.addProperty(ParolaPI);
        ParamPI.setName("Param");
        ParamPI.setValue(CariKodu);
        ParamPI.setType(String.class);
        Request.addProperty(ParamPI);
        PlasiyerKoduPI.setName("PlasiyerKodu");
        PlasiyerKoduPI.setValue(MainActivity.PlasiyerKodu);
        PlasiyerKoduPI.setType(String.class);
        Request.addProperty(PlasiyerKoduPI);
        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        Envelope.bodyOut = Request;
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = null;
        androidHttpTransport = new HttpTransportSE(URL, 120000);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, Envelope);
            SoapObject Response = (SoapObject) Envelope.getResponse();
            if (Response == null)
                return null;
            else {
                Liste = new String[Response.getPropertyCount()];
                List<CariSevkAdresleri> Sonuc = new ArrayList<>();
                for (int i = 0; i < Response.getPropertyCount(); i++) {
                    try {
                        SoapObject pii = (SoapObject) Response.getProperty(i);
                        CariSevkAdresleri pi = new CariSevkAdresleri();
                        try {
                            // The server returns shipment addresses in the same CariAdi/CariKodu
                            // fields it uses for customers, so they are mapped onto the address
                            // name and code here.
                            pi.SevkAdresiAdi = pii.getProperty("CariAdi").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.SevkAdresiAdi = "";
                        }
                        try {
                            pi.SevkAdresiKodu = pii.getProperty("CariKodu").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.SevkAdresiKodu = "";
                        }
                        // CariKodu is taken from the argument, not the response, so every returned
                        // address is tagged with the customer that was asked for.
                        pi.CariKodu=CariKodu;
                        Sonuc.add(pi);
                    } catch (Exception ex) {
                    }
                }
                return Sonuc;
            }
        } catch (Exception e) {
            return null;
        }
    }

  
    /**
     * Fetches warehouses. Rows are kept even when Kodu or Adi is missing, with "" in place of the
     * missing value.
     */
    public List<MalzemeAmbarlari> AmbarlariGetir(String UserName, String Parola) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject Request = null;
        PropertyInfo UserNamePI = new PropertyInfo();
        PropertyInfo ParolaPI = new PropertyInfo();
        PropertyInfo PlasiyerKoduPI = new PropertyInfo();
        String METHOD_NAME = "AmbarlariGetir";
        String NAMESPACE = "http://tempuri.org/";
        String URL = MainActivity.URL;
        Request = new SoapObject(NAMESPACE, METHOD_NAME);
        UserNamePI.setName("UserName");
        UserNamePI.setValue(UserName);
        UserNamePI.setType(String.class);
        Request.addProperty(UserNamePI);
        ParolaPI.setName("Parola");
        ParolaPI.setValue(Parola);
        ParolaPI.setType(String.class);
        Request.addProperty(ParolaPI);
        PlasiyerKoduPI.setName("PlasiyerKodu");
        PlasiyerKoduPI.setValue(MainActivity.PlasiyerKodu);
        PlasiyerKoduPI.setType(String.class);
        Request.addProperty(PlasiyerKoduPI);
        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        Envelope.bodyOut = Request;
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = null;
        // Unlike the other calls, no timeout is given here, so the transport's default applies
        // instead of 120000 ms.
        androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, Envelope);
            SoapObject Response = (SoapObject) Envelope.getResponse();
            if (Response == null)
                return null;
            else {
                Liste = new String[Response.getPropertyCount()];
                List<MalzemeAmbarlari> Sonuc = new ArrayList<>();
                for (int i = 0; i < Response.getPropertyCount(); i++) {
                    try {
                        SoapObject pii = (SoapObject) Response.getProperty(i);
                        MalzemeAmbarlari pi = new MalzemeAmbarlari();
                        try {
                            pi.Kodu = pii.getProperty("Kodu").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.Kodu = "";
                        }
                        try {
                            pi.Adi = pii.getProperty("Adi").toString().replace("anyType{}", "");
                        } catch (Exception e) {
                            pi.Adi = "";
                        }
                        Sonuc.add(pi);
                    } catch (Exception ex) {
                    }
                }
                return Sonuc;
            }
        } catch (Exception e) {
            return null;
        }
    }

private String [] Liste;
}
