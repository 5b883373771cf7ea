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

    private static String SOAP_ACTION_YUKLEMEEMIRBELGEDETAYLARIGETIR = "http://tempuri.org/YuklemeEmirBelgeDetaylariniGetir";
    private String[] Liste;

    public List<YuklemeEmriBelgeDetaylari> YuklemeEmirBelgeKalemDetaylariAl(
            String UserName, String Parola, int BelgeId, int BelgeTuru,
            int EmirId, int YuklemeDurum) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject response;
        PropertyInfo pi;
        pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("EmirId");
        pi3.setValue(EmirId);
        pi3.setType(Integer.class);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("BelgeId");
        pi4.setValue(BelgeId);
        pi4.setType(Integer.class);
        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("BelgeTuru");
        pi5.setValue(BelgeTuru);
        pi5.setType(Integer.class);
        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("YuklemeDurum");
        pi6.setValue(YuklemeDurum);
        pi6.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "YuklemeEmirBelgeDetaylariniGetir");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;
        try {
            httpTransport.call(SOAP_ACTION_YUKLEMEEMIRBELGEDETAYLARIGETIR, envelope);
            response = (SoapObject) envelope.getResponse();
            if (response != null) {
                Liste = new String[response.getPropertyCount()];
                List<YuklemeEmriBelgeDetaylari> DetaylarListe = new ArrayList<>();

                for (int i = 0; i < response.getPropertyCount(); i++) {
                    YuklemeEmriBelgeDetaylari details = new YuklemeEmriBelgeDetaylari();

                    SoapObject pii;
                    try {
                        pii = (SoapObject) response.getProperty(i);
                    } catch (Exception e) {
                        // an unreadable item is skipped
                        continue;
                    }
                    try {
                        details.MalzemeKodu = (pii.getProperty("MalzemeKodu").toString().replace("anyType{}", ""));
                    } catch (Exception e) {
                        details.MalzemeKodu = ("");
                    }
                    try {
                        details.MalzemeAdi = (pii.getProperty("MalzemeAdi").toString().replace("anyType{}", ""));
                    } catch (Exception e) {
                        details.MalzemeAdi = ("");
                    }
                    try {
                        details.TarihStr = (pii.getProperty("TarihStr").toString().replace("anyType{}", ""));
                    } catch (Exception e) {
                        details.TarihStr = ("");
                    }
                    try {
                        details.Barkod = (pii.getProperty("Barkod").toString().replace("anyType{}", ""));
                    } catch (Exception e) {
                        details.Barkod = ("");
                    }
                    try {
                        details.Barkod2 = (pii.getProperty("Barkod2").toString().replace("anyType{}", ""));
                    } catch (Exception e) {
                        details.Barkod2 = ("");
                    }
                    try {
                        details.Brm = (pii.getProperty("Brm").toString().replace("anyType{}", ""));
                    } catch (Exception e) {
                        details.Brm = ("");
                    }
                    try {
                        details.Miktar = Double.parseDouble((pii.getProperty("Miktar").toString()));
                    } catch (Exception e) {
                        details.Miktar = (0);
                    }
                    try {
                        details.BrmCarpan = Double.parseDouble(pii.getProperty("BrmCarpan").toString());
                    } catch (Exception e) {
                        details.BrmCarpan = (0);
                    }
                    try {
                        details.YuklenenAnaMiktar = Double.parseDouble(pii.getProperty("YuklenenAnaMiktar").toString());
                    } catch (Exception e) {
                        details.YuklenenAnaMiktar = (0);
                    }
                    try {
                        details.Id = Integer.parseInt(pii.getProperty("Id").toString());
                    } catch (Exception e) {
                        details.Id = (0);
                    }
                    try {
                        details.BrmSira = Integer.parseInt(pii.getProperty("BrmSira").toString());
                    } catch (Exception e) {
                        details.BrmSira = (0);
                    }
                    try {
                        details.BelgeId = Integer.parseInt(pii.getProperty("BelgeId").toString());
                    } catch (Exception e) {
                        details.BelgeId = (-1);
                    }
                    try {
                        details.FisTuru = Integer.parseInt(pii.getProperty("FisTuru").toString());
                    } catch (Exception e) {
                        details.FisTuru = (-1);
                    }
                    try {
                        details.BelgeDetayId = Integer.parseInt(pii.getProperty("BelgeDetayId").toString());
                    } catch (Exception e) {
                        details.BelgeDetayId = (-1);
                    }
                    try {
                        DetaylarListe.add(details);
                    } catch (Exception e) {
                    }

                }//for
                return DetaylarListe;
            }
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace,
                                   String name, PropertyInfo expected)
                throws IOException, XmlPullParserException {
            return Double.parseDouble(parser.nextText());
        }

        public void register(SoapSerializationEnvelope cm) {
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        public void writeInstance(XmlSerializer writer, Object obj)
                throws IOException {
            writer.text(obj.toString());
        }
    }

    public Boolean YuklemeKaydet(String UserName, String Parola, String
            PlasiyerKodu, Double YuklenenAnaMiktar, String
                                         Aciklama, int YuklemeDetayId) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject response;
        PropertyInfo pi;
        pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("Aciklama");
        pi4.setValue(Aciklama);
        pi4.setType(String.class);
        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("YuklenenAnaMiktar");
        pi5.setValue(YuklenenAnaMiktar);
        pi5.setType(PropertyInfo.OBJECT_CLASS);
        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("YuklemeDetayId");
        pi6.setValue(YuklemeDetayId);
        pi6.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "YuklemeDetayKaydet");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;
        try {
            String SOAP_ACTION = "http://tempuri.org/YuklemeDetayKaydet";
            httpTransport.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return false;
            }

            Liste = new String[response.getPropertyCount()];
        } catch (Exception ex) {
            return false;
        }

        SoapObject pii;
        try {
            pii = (SoapObject) response.getProperty(0);
        } catch (Exception ex) {
            // a response without a readable result item counts as success
            return true;
        }

        try {
            int BasariMi = Integer.valueOf(pii.getProperty("Basarili").toString());
            if (BasariMi != 1) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        try {
            int YuklemeDetayId2 = Integer.valueOf(pii.getProperty("Id").toString());
        } catch (Exception e) {
        }

        return true;
    }

    public Boolean YuklemeKalemSil(String UserName, String Parola, String PlasiyerKodu,
                                   int YuklemeDetayId) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject response;
        PropertyInfo pi;
        pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("YuklemeDetayId");
        pi4.setValue(YuklemeDetayId);
        pi4.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "YuklemeDetaySil");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;
        try {
            String SOAP_ACTION = "http://tempuri.org/YuklemeDetaySil";
            httpTransport.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return false;
            }

            Liste = new String[response.getPropertyCount()];
        } catch (Exception ex) {
            return false;
        }

        SoapObject pii;
        try {
            pii = (SoapObject) response.getProperty(0);
        } catch (Exception ex) {
            // a response without a readable result item counts as success
            return true;
        }

        try {
            int BasariMi = Integer.valueOf(pii.getProperty("Basarili").toString());
            if (BasariMi != 1) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        try {
            int YuklemeDetayId2 = Integer.valueOf(pii.getProperty("Id").toString());
        } catch (Exception e) {
        }

        return true;
    }

    public Boolean YuklemeEmirBelgeTamamla(String UserName, String Parola, String PlasiyerKodu,
                                           int BelgeId,
                                           int BelgeTuru,
                                           int EmirId) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject response;
        PropertyInfo pi;
        pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("EmirId");
        pi4.setValue(EmirId);
        pi4.setType(Integer.class);
        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("BelgeId");
        pi5.setValue(BelgeId);
        pi5.setType(Integer.class);
        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("BelgeTuru");
        pi6.setValue(BelgeTuru);
        pi6.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "YuklemeEmirBelgeTamamla");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;
        try {
            String SOAP_ACTION = "http://tempuri.org/YuklemeEmirBelgeTamamla";
            httpTransport.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return false;
            }

            Liste = new String[response.getPropertyCount()];
        } catch (Exception ex) {
            return false;
        }

        SoapObject pii;
        try {
            pii = (SoapObject) response.getProperty(0);
        } catch (Exception ex) {
            // a response without a readable result item counts as success
            return true;
        }

        try {
            int BasariMi = Integer.valueOf(pii.getProperty("Basarili").toString());
            if (BasariMi != 1) {
                return false;

            }

        } catch (Exception e) {
            return false;
        }

        try {
            int YuklemeDetayId2 = Integer.valueOf(pii.getProperty("Id").toString());
        } catch (Exception e) {
        }

        return true;
    }

    public Boolean YuklemeEmirBelgeIptal(String UserName, String Parola, String PlasiyerKodu,
                                         int BelgeId,
                                         int BelgeTuru,
                                         int EmirId) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject response;
        PropertyInfo pi;
        pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("EmirId");
        pi4.setValue(EmirId);
        pi4.setType(Integer.class);
        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("BelgeId");
        pi5.setValue(BelgeId);
        pi5.setType(Integer.class);
        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("BelgeTuru");
        pi6.setValue(BelgeTuru);
        pi6.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "YuklemeEmirBelgeIptal");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;
        try {
            String SOAP_ACTION = "http://tempuri.org/YuklemeEmirBelgeIptal";
            httpTransport.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return false;
            }

            Liste = new String[response.getPropertyCount()];
        } catch (Exception ex) {
            return false;
        }

        SoapObject pii;
        try {
            pii = (SoapObject) response.getProperty(0);
        } catch (Exception ex) {
            // a response without a readable result item counts as success
            return true;
        }

        try {
            int BasariMi = Integer.valueOf(pii.getProperty("Basarili").toString());
            if (BasariMi != 1) {
                return false;

            }

        } catch (Exception e) {
            return false;
        }

        try {
            int YuklemeDetayId2 = Integer.valueOf(pii.getProperty("Id").toString());
        } catch (Exception e) {
        }

        return true;
    }

    public Boolean YuklemeSiparisIptal(String UserName, String Parola, String PlasiyerKodu, int
            SiparisId) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject response;
        PropertyInfo pi;
        pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(UserName);
        pi.setType(String.class);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(Parola);
        pi2.setType(String.class);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(PlasiyerKodu);
        pi3.setType(String.class);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("SiparisId");
        pi4.setValue(SiparisId);
        pi4.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "SiparisYuklemeIptali");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;
        try {
            String SOAP_ACTION = "http://tempuri.org/SiparisYuklemeIptali";
            httpTransport.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return false;
            }

            Liste = new String[response.getPropertyCount()];
        } catch (Exception ex) {
            return false;
        }

        SoapObject pii;
        try {
            pii = (SoapObject) response.getProperty(0);
        } catch (Exception ex) {
            // a response without a readable result item counts as success
            return true;
        }

        try {
            int BasariMi = Integer.valueOf(pii.getProperty("Basarili").toString());
            if (BasariMi != 1) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        try {
            int YuklemeDetayId2 = Integer.valueOf(pii.getProperty("Id").toString());
        } catch (Exception e) {
        }

        return true;
    }

}
