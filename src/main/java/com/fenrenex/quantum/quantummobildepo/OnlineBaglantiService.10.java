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

    private String[] Liste;

    /**
     * Fetches the document headers for the given load state. The salesperson code comes from
     * MainActivity.PlasiyerKodu, not from a parameter. Returns null on any transport or parse
     * failure.
     */
    public List<YuklemeEmriBelgeleri> YuklemeSiparisBelgeDetaylariAl(String UserName, String UserPassword, int YuklemeDurum) {
        // permitAll lifts StrictMode's network-on-main-thread check for the calling thread, so
        // call() below does not throw NetworkOnMainThreadException when run from the UI thread.
        // The looser policy stays on that thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo pi_UserName = new PropertyInfo();
        // Property names must match the service's parameter names exactly; the password goes out
        // as "Parola".
        pi_UserName.setName("UserName");
        pi_UserName.setValue(UserName);
        pi_UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_UserPassword = new PropertyInfo();
        pi_UserPassword.setName("Parola");
        pi_UserPassword.setValue(UserPassword);
        pi_UserPassword.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_PlasiyerKodu = new PropertyInfo();
        pi_PlasiyerKodu.setName("PlasiyerKodu");
        pi_PlasiyerKodu.setValue(MainActivity.PlasiyerKodu);
        pi_PlasiyerKodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_YuklemeDurum = new PropertyInfo();
        pi_YuklemeDurum.setName("YuklemeDurum");
        pi_YuklemeDurum.setValue(YuklemeDurum);
        pi_YuklemeDurum.setType(PropertyInfo.INTEGER_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "SiparisYuklemeGetir");
        request.addProperty(pi_UserName);
        request.addProperty(pi_UserPassword);
        request.addProperty(pi_PlasiyerKodu);
        request.addProperty(pi_YuklemeDurum);

        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        sse.bodyOut = request;
        // With dotNet set, ksoap2 writes the parameters in the method's namespace, as .NET
        // services expect. Without it the server binds them as nulls.
        sse.dotNet = true;
        sse.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        try {
            // The SOAPAction must equal the namespace followed by the method name used in the
            // SoapObject above.
            androidHttpTransport.call("http://tempuri.org/SiparisYuklemeGetir", sse);
            // The cast fails if the body holds a primitive instead of a structure. The outer catch
            // then turns that into null, so null means no response or a failed call, while an
            // empty list means the server returned zero rows.
            SoapObject response = (SoapObject) sse.getResponse();
            if (response == null)
                return null;
            Liste = new String[response.getPropertyCount()];
            List<YuklemeEmriBelgeleri> BList = new ArrayList<YuklemeEmriBelgeleri>();
            // Each child of the response is one row. A child that is not a SoapObject is dropped
            // by the inner catch, so the list can be shorter than getPropertyCount().
            for (int iList = 0; iList < response.getPropertyCount(); iList++) {
                try {
                    YuklemeEmriBelgeleri BD = new YuklemeEmriBelgeleri();
                    SoapObject result = (SoapObject) response.getProperty(iList);
                    try {
                        // ksoap2 renders an empty element as the text "anyType{}", which is
                        // stripped to "". A missing property throws and also ends up as "".
                        BD.Aciklama = result.getProperty("Aciklama").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        BD.Aciklama = "";
                    }
                    try {
                        BD.CariAdi = result.getProperty("CariAdi").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        BD.CariAdi = "";
                    }
                    try {
                        BD.TarihStr = result.getProperty("TarihStr").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        BD.TarihStr = "";
                    }
                    try {
                        BD.No = result.getProperty("No").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        BD.No = "";
                    }
                    try {
                        // Numeric fields skip the "anyType{}" strip. An empty element fails to
                        // parse and falls back to 0.
                        BD.Tutar = Double.parseDouble(result.getProperty("Tutar").toString());
                    } catch (Exception e) {
                        BD.Tutar = 0;
                    }
                    try {
                        BD.KalemAdeti = Integer.parseInt(result.getProperty("KalemAdeti").toString());
                    } catch (Exception e) {
                        BD.KalemAdeti = 0;
                    }
                    try {
                        BD.Id = Integer.parseInt(result.getProperty("Id").toString());
                    } catch (Exception e) {
                        BD.Id = 0;
                    }
                    try {
                        BD.FisTuru = Integer.parseInt(result.getProperty("FisTuru").toString());
                    } catch (Exception e) {
                        // Absent or unparsable FisTuru and BelgeId become -1, while Id, counts and
                        // amounts become 0. Callers can tell a missing type or document from a
                        // zero.
                        BD.FisTuru = -1;
                    }
                    try {
                        BD.BelgeId = Integer.parseInt(result.getProperty("BelgeId").toString());
                    } catch (Exception e) {
                        BD.BelgeId = -1;
                    }
                    BList.add(BD);
                } catch (Exception ex) {
                    // an unreadable row is skipped
                }
            }
            return BList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fetches the line items of one order (SiparisId) for the given load state. Null and
     * empty-list results mean the same as in YuklemeSiparisBelgeDetaylariAl.
     */
    public List<YuklemeEmriBelgeDetaylari> YuklemeSiparisBelgeKalemDetaylariAl(String UserName, String UserPassword, int SiparisId, int YuklemeDurum) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo pi_UserName = new PropertyInfo();
        pi_UserName.setName("UserName");
        pi_UserName.setValue(UserName);
        pi_UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_UserPassword = new PropertyInfo();
        pi_UserPassword.setName("Parola");
        pi_UserPassword.setValue(UserPassword);
        pi_UserPassword.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_SiparisId = new PropertyInfo();
        pi_SiparisId.setName("SiparisId");
        pi_SiparisId.setValue(SiparisId);
        pi_SiparisId.setType(PropertyInfo.INTEGER_CLASS);

        PropertyInfo pi_YuklemeDurum = new PropertyInfo();
        pi_YuklemeDurum.setName("YuklemeDurum");
        pi_YuklemeDurum.setValue(YuklemeDurum);
        pi_YuklemeDurum.setType(PropertyInfo.INTEGER_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "SiparisYuklemeDetaylariniGetir");
        request.addProperty(pi_UserName);
        request.addProperty(pi_UserPassword);
        request.addProperty(pi_SiparisId);
        request.addProperty(pi_YuklemeDurum);

        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        sse.bodyOut = request;
        sse.dotNet = true;
        sse.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call("http://tempuri.org/SiparisYuklemeDetaylariniGetir", sse);
            SoapObject response = (SoapObject) sse.getResponse();
            if (response == null)
                return null;
            Liste = new String[response.getPropertyCount()];
            List<YuklemeEmriBelgeDetaylari> BList = new ArrayList<YuklemeEmriBelgeDetaylari>();
            for (int iList = 0; iList < response.getPropertyCount(); iList++) {
                try {
                    YuklemeEmriBelgeDetaylari BD = new YuklemeEmriBelgeDetaylari();
                    SoapObject result = (SoapObject) response.getProperty(iList);
                    try {
                        BD.MalzemeKodu = result.getProperty("MalzemeKodu").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        BD.MalzemeKodu = "";
                    }
                    try {
                        BD.MalzemeAdi = result.getProperty("MalzemeAdi").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        BD.MalzemeAdi = "";
                    }
                    try {
                        BD.TarihStr = result.getProperty("TarihStr").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        BD.TarihStr = "";
                    }
                    try {
                        BD.Barkod = result.getProperty("Barkod").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        BD.Barkod = "";
                    }
                    try {
                        BD.Barkod2 = result.getProperty("Barkod2").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        BD.Barkod2 = "";
                    }
                    try {
                        BD.Brm = result.getProperty("Brm").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        BD.Brm = "";
                    }
                    try {
                        BD.Miktar = Double.parseDouble(result.getProperty("Miktar").toString());
                    } catch (Exception e) {
                        BD.Miktar = 0;
                    }
                    try {
                        BD.BrmCarpan = Double.parseDouble(result.getProperty("BrmCarpan").toString());
                    } catch (Exception e) {
                        BD.BrmCarpan = 0;
                    }
                    try {
                        BD.YuklenenAnaMiktar = Double.parseDouble(result.getProperty("YuklenenAnaMiktar").toString());
                    } catch (Exception e) {
                        BD.YuklenenAnaMiktar = 0;
                    }
                    try {
                        BD.Id = Integer.parseInt(result.getProperty("Id").toString());
                    } catch (Exception e) {
                        BD.Id = 0;
                    }
                    try {
                        BD.BrmSira = Integer.parseInt(result.getProperty("BrmSira").toString());
                    } catch (Exception e) {
                        BD.BrmSira = 0;
                    }
                    try {
                        BD.BelgeId = Integer.parseInt(result.getProperty("BelgeId").toString());
                    } catch (Exception e) {
                        BD.BelgeId = -1;
                    }
                    try {
                        BD.FisTuru = Integer.parseInt(result.getProperty("FisTuru").toString());
                    } catch (Exception e) {
                        BD.FisTuru = -1;
                    }
                    try {
                        // BelgeDetayId falls back to -1, like BelgeId and FisTuru, while Id and
                        // BrmSira fall back to 0.
                        BD.BelgeDetayId = Integer.parseInt(result.getProperty("BelgeDetayId").toString());
                    } catch (Exception e) {
                        BD.BelgeDetayId = -1;
                    }
                    BList.add(BD);
                } catch (Exception ex) {
                    // an unreadable row is skipped
                }
            }
            return BList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cancels one line item. Unlike the read methods, the salesperson code is passed in by the
     * caller. Returns true only when the server reports Basarili = 1, and never returns null.
     */
    public Boolean YuklemeSiparisKalemSil(String UserName, String UserPassword, String PlasiyerKodu, int SiparisDetayId) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo pi_UserName = new PropertyInfo();
        pi_UserName.setName("UserName");
        pi_UserName.setValue(UserName);
        pi_UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_UserPassword = new PropertyInfo();
        pi_UserPassword.setName("Parola");
        pi_UserPassword.setValue(UserPassword);
        pi_UserPassword.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_PlasiyerKodu = new PropertyInfo();
        pi_PlasiyerKodu.setName("PlasiyerKodu");
        pi_PlasiyerKodu.setValue(PlasiyerKodu);
        pi_PlasiyerKodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_SiparisDetayId = new PropertyInfo();
        pi_SiparisDetayId.setName("SiparisDetayId");
        pi_SiparisDetayId.setValue(SiparisDetayId);
        pi_SiparisDetayId.setType(PropertyInfo.INTEGER_CLASS);


        SoapObject request = new SoapObject("http://tempuri.org/", "SiparisYuklemeKalemIptali");
        request.addProperty(pi_UserName);
        request.addProperty(pi_UserPassword);
        request.addProperty(pi_PlasiyerKodu);
        request.addProperty(pi_SiparisDetayId);

        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        sse.bodyOut = request;
        sse.dotNet = true;
        sse.setOutputSoapObject(request);
        sse.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        // Registers the Double marshaler on this envelope. This request carries no Double, so it
        // has nothing to write here.
        new OnlineBaglantiService.MarshalDouble().register(sse);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call("http://tempuri.org/SiparisYuklemeKalemIptali", sse);
            SoapObject response = (SoapObject) sse.getResponse();
            if (response == null)
                return false;
            Liste = new String[response.getPropertyCount()];
            try {
                // Only the first child of the response is read; any further children are ignored.
                SoapObject result = (SoapObject) response.getProperty(0);
                try {
                    // The Integer from valueOf is unboxed against the int literal 1, so this
                    // compares values, not references. A missing field, a non-numeric text, or any
                    // value other than 1 gives false.
                    if (Integer.valueOf(result.getProperty("Basarili").toString()) == 1)
                        return true;
                    else
                        return false;
                } catch (Exception e) {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Completes the document identified by BelgeId. Same true/false contract as
     * YuklemeSiparisKalemSil.
     */
    public Boolean YuklemeSiparisTamamla(String UserName, String UserPassword, String PlasiyerKodu, int BelgeId) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo pi_UserName = new PropertyInfo();
        pi_UserName.setName("UserName");
        pi_UserName.setValue(UserName);
        pi_UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_UserPassword = new PropertyInfo();
        pi_UserPassword.setName("Parola");
        pi_UserPassword.setValue(UserPassword);
        pi_UserPassword.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_PlasiyerKodu = new PropertyInfo();
        pi_PlasiyerKodu.setName("PlasiyerKodu");
        pi_PlasiyerKodu.setValue(PlasiyerKodu);
        pi_PlasiyerKodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_BelgeId = new PropertyInfo();
        pi_BelgeId.setName("BelgeId");
        pi_BelgeId.setValue(BelgeId);
        pi_BelgeId.setType(PropertyInfo.INTEGER_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "SiparisYuklemeBelgeTamamla");
        request.addProperty(pi_UserName);
        request.addProperty(pi_UserPassword);
        request.addProperty(pi_PlasiyerKodu);
        request.addProperty(pi_BelgeId);


        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        sse.bodyOut = request;
        sse.dotNet = true;
        sse.setOutputSoapObject(request);
        sse.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new OnlineBaglantiService.MarshalDouble().register(sse);

        // Timeout is 120 * 1000 = 120000 ms, i.e. two minutes. The read methods use the ksoap2
        // default.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,120 * 1000);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call("http://tempuri.org/SiparisYuklemeBelgeTamamla", sse);
            SoapObject response = (SoapObject) sse.getResponse();
            if (response == null)
                return false;
            Liste = new String[response.getPropertyCount()];
            try {
                SoapObject result = (SoapObject) response.getProperty(0);
                try {
                    if (Integer.valueOf(result.getProperty("Basarili").toString()) == 1)
                        return true;
                    else
                        return false;
                } catch (Exception e) {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Saves the loaded main-unit quantity and a note for one load line. Same true/false contract
     * as the other write calls.
     */
    public Boolean YuklemeSiparisKaydet(String UserName, String UserPassword, String PlasiyerKodu, Double YuklenenAnaMiktar, String Aciklama, int YuklemeDetayId) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo pi_UserName = new PropertyInfo();
        pi_UserName.setName("UserName");
        pi_UserName.setValue(UserName);
        pi_UserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_UserPassword = new PropertyInfo();
        pi_UserPassword.setName("Parola");
        pi_UserPassword.setValue(UserPassword);
        pi_UserPassword.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_PlasiyerKodu = new PropertyInfo();
        pi_PlasiyerKodu.setName("PlasiyerKodu");
        pi_PlasiyerKodu.setValue(PlasiyerKodu);
        pi_PlasiyerKodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_Aciklama = new PropertyInfo();
        pi_Aciklama.setName("Aciklama");
        pi_Aciklama.setValue(Aciklama);
        pi_Aciklama.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pi_YuklenenAnaMiktar = new PropertyInfo();
        pi_YuklenenAnaMiktar.setName("YuklenenAnaMiktar");
        pi_YuklenenAnaMiktar.setValue(YuklenenAnaMiktar);
        // The amount is sent as an object typed by MarshalDouble. Without that registration ksoap2
        // has no serializer for Double and the call fails into the false branch. Example: 12.5 is
        // written as "12.5".
        pi_YuklenenAnaMiktar.setType(PropertyInfo.OBJECT_CLASS);

        PropertyInfo pi_YuklemeDetayId = new PropertyInfo();
        pi_YuklemeDetayId.setName("YuklemeDetayId");
        pi_YuklemeDetayId.setValue(YuklemeDetayId);
        pi_YuklemeDetayId.setType(PropertyInfo.INTEGER_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "SiparisYuklemeDetayKaydet");
        request.addProperty(pi_UserName);
        request.addProperty(pi_UserPassword);
        request.addProperty(pi_PlasiyerKodu);
        request.addProperty(pi_Aciklama);
        request.addProperty(pi_YuklenenAnaMiktar);
        request.addProperty(pi_YuklemeDetayId);


        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        sse.bodyOut = request;
        sse.dotNet = true;
        sse.setOutputSoapObject(request);
        sse.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        // Required here because YuklenenAnaMiktar is a Double. Registration is per envelope, so
        // each call must repeat it.
        new OnlineBaglantiService.MarshalDouble().register(sse);

        // Same two-minute timeout as YuklemeSiparisTamamla.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,120 * 1000);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call("http://tempuri.org/SiparisYuklemeDetayKaydet", sse);
            SoapObject response = (SoapObject) sse.getResponse();
            if (response == null)
                return false;
            Liste = new String[response.getPropertyCount()];
            try {
                SoapObject result = (SoapObject) response.getProperty(0);
                try {
                    if (Integer.valueOf(result.getProperty("Basarili").toString()) == 1)
                        return true;
                    else
                        return false;
                } catch (Exception e) {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }



    /**
     * Maps xsd:double to java.lang.Double in both directions. It is an inner class, so creating it
     * needs an enclosing OnlineBaglantiService instance, which the instance methods supply as
     * this.
     */
    public class MarshalDouble implements Marshal {
        @Override
        public Object readInstance(XmlPullParser parser, String namespace,
                                   String name, PropertyInfo expected) throws IOException,
                XmlPullParserException {
            // Reads the element's text. An empty element makes parseDouble throw
            // NumberFormatException, which aborts parsing of the whole response.
            return Double.parseDouble(parser.nextText());
        }

        @Override
        public void register(SoapSerializationEnvelope cm) {
            // cm.xsd is the envelope's XML Schema namespace, so this binds the "double" type name
            // in that namespace to this marshaler.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer writer, Object obj)
                throws IOException {
            // Uses Double.toString, so values of 10,000,000 and above are written in exponent
            // form: 1.0E7 for ten million. This is still a valid xsd:double lexical form.
            writer.text(obj.toString());
        }
    }
}
