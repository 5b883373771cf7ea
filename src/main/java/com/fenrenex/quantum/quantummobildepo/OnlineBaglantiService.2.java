package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Wraps the two invoice-list SOAP calls. Both methods block the calling thread for the whole HTTP
 * round trip. A null result means either a failed call or an empty response, so callers cannot
 * tell the two apart.
 */
public class OnlineBaglantiService {

    /**
     * The action URI is the tempuri.org namespace plus the method name, and it must stay paired
     * with the SoapObject name built in FaturaListesiAlWebService.
     */
    private static String SOAP_ACTION_FATURALISTE = "http://tempuri.org/FaturaListesiGetir";
    /**
     * Paired the same way with the "FaturaListesiGetirGecenYil" request in
     * FaturaListesiAlWebServiceGecenYil.
     */
    private static String SOAP_ACTION_FATURALISTEGY = "http://tempuri.org/FaturaListesiGetirGecenYil";
    private String[] Liste;

    /**
     * Fetches the invoice list from the SOAP service and turns each returned entry into a Belgeler object.
     * Returns null when the call fails or the response is empty.
     */
    public List<Belgeler> FaturaListesiAlWebService(String User, Date StartDate, Date EndDate, String Password, String PlasiyerKodu, String CariKodu) {
        // Permits every operation on the calling thread so the blocking ht.call below is not
        // rejected by a stricter policy. The policy stays in force on that thread after this
        // method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject request = null;
        SoapSerializationEnvelope envelope = null;
        SoapObject result = null;

        PropertyInfo proUserName = new PropertyInfo();
        proUserName.setName("UserName");
        proUserName.setValue(User);
        proUserName.setType(String.class);

        PropertyInfo proPassword = new PropertyInfo();
        proPassword.setName("Parola");
        proPassword.setValue(Password);
        proPassword.setType(String.class);

        PropertyInfo proPlasiyerKodu = new PropertyInfo();
        proPlasiyerKodu.setName("PlasiyerKodu");
        proPlasiyerKodu.setValue(PlasiyerKodu);
        proPlasiyerKodu.setType(String.class);

        PropertyInfo proCariKodu = new PropertyInfo();
        proCariKodu.setName("CariKodu");
        proCariKodu.setValue(CariKodu);
        proCariKodu.setType(String.class);

        PropertyInfo proStartDate = new PropertyInfo();
        proStartDate.setName("Bastarih");
        // Dates go over the wire as the text from Kutuphanem.getSOAPDateString, not as typed date
        // values.
        proStartDate.setValue(Kutuphanem.getSOAPDateString(StartDate));
        proStartDate.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo proEndDate = new PropertyInfo();
        proEndDate.setName("Bittarih");
        proEndDate.setValue(Kutuphanem.getSOAPDateString(EndDate));
        proEndDate.setType(PropertyInfo.OBJECT_TYPE);

        // The method name and namespace here must match SOAP_ACTION_FATURALISTE, or the service
        // will not route the call.
        request = new SoapObject("http://tempuri.org/", "FaturaListesiGetir");
        // Parameter names must match the service's parameter names exactly, including case such as
        // "Parola", "Bastarih" and "Bittarih".
        request.addProperty(proUserName);
        request.addProperty(proPassword);
        request.addProperty(proPlasiyerKodu);
        request.addProperty(proCariKodu);
        request.addProperty(proStartDate);
        request.addProperty(proEndDate);

        envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        // Turns on ksoap2's .NET compatibility mode for serialising the body, matching the
        // tempuri.org service.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The endpoint is read from MainActivity.URL on every call, so a changed URL takes effect
        // on the next request.
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL);
        // With debug on, the transport keeps the raw request and response dumps for inspection.
        ht.debug = true;
        try {

            // Any transport, HTTP or SOAP fault thrown here lands in the outer catch and yields
            // null.
            ht.call(SOAP_ACTION_FATURALISTE, envelope);
            // If the response is not a SoapObject, this cast throws and the method returns null.
            result = (SoapObject) envelope.getResponse();

            if (result == null) {

                return null;
            }
            int i = 0;
            result.getPropertyCount();
            Liste = new String[result.getPropertyCount()];

            List<Belgeler> Faturalar = new ArrayList<>();

            double Y = 25;
            // This is integer division, done before widening to double. With 10 entries it gives
            // 6, and with 100 entries it gives 0. With 0 entries it throws ArithmeticException,
            // which the outer catch turns into null, so an empty response returns null rather than
            // an empty list.
            double Yuzde = 65 / result.getPropertyCount();

            while (i < result.getPropertyCount()) {
                Belgeler Bels = new Belgeler();
                try {
                    // An entry that is not a SoapObject throws here and is skipped by the catch
                    // around the whole entry. The returned list can therefore be shorter than the
                    // property count, or empty.
                    SoapObject pii = (SoapObject) result.getProperty(i);
                    try {
                        // Each field sits in its own try so that a missing or unreadable field
                        // falls back to "" or 0 instead of dropping the whole invoice.
                        Bels.setAciklama(pii.getProperty("Aciklama").toString());
                    } catch (Exception e) {

                        Bels.setAciklama("");
                    }
                    try {
                        Bels.setFisNo(pii.getProperty("Fisno").toString());
                    } catch (Exception e) {

                        Bels.setFisNo("");
                    }
                    try {
                        // Double.parseDouble accepts only '.' as the decimal separator, so a value
                        // such as "12,50" falls back to 0.
                        Bels.setGenelTutar(Double.parseDouble(pii.getProperty("GenelTutar").toString()));
                    } catch (Exception e) {
                        Bels.setGenelTutar(0);
                    }
                    try {
                        Bels.setIsk(Double.parseDouble(pii.getProperty("IskTutar").toString()));
                    } catch (Exception e) {
                        Bels.setIsk(0);
                    }
                    try {
                        Bels.setBrut(Double.parseDouble(pii.getProperty("Brut").toString()));
                    } catch (Exception e) {
                        Bels.setBrut(0);
                    }
                    try {
                        Bels.setNet(Double.parseDouble(pii.getProperty("Net").toString()));
                    } catch (Exception e) {
                        Bels.setNet(0);
                    }
                    try {
                        Bels.setKdvTutar(Double.parseDouble(pii.getProperty("KdvTutar").toString()));
                    } catch (Exception e) {
                        Bels.setKdvTutar(0);
                    }
                    try {
                        Bels.setDovizliGenelTutar(Double.parseDouble(pii.getProperty("DovizliGenelTutar").toString()));
                    } catch (Exception e) {
                        Bels.setDovizliGenelTutar(0);
                    }
                    try {
                        Bels.setDovizliIsk(Double.parseDouble(pii.getProperty("DovizliIskTutar").toString()));
                    } catch (Exception e) {
                        Bels.setDovizliIsk(0);
                    }
                    try {
                        Bels.setDovizliBrut(Double.parseDouble(pii.getProperty("DovizliBrut").toString()));
                    } catch (Exception e) {
                        Bels.setDovizliBrut(0);
                    }
                    try {
                        Bels.setDovizliNet(Double.parseDouble(pii.getProperty("DovizliNet").toString()));
                    } catch (Exception e) {
                        Bels.setDovizliNet(0);
                    }
                    try {
                        Bels.setDovizliKdvTutar(Double.parseDouble(pii.getProperty("DovizliKdvTutar").toString()));
                    } catch (Exception e) {
                        Bels.setDovizliKdvTutar(0);
                    }
                    try {
                        Bels.setCariKod(pii.getProperty("Carikod").toString());
                    } catch (Exception e) {

                        Bels.setCariKod("");
                    }
                    try {
                        Bels.setCariAd(pii.getProperty("CariAdi").toString());
                    } catch (Exception e) {

                        Bels.setCariAd("");
                    }
                    try {
                        Bels.setTarihstr(pii.getProperty("TarihStr").toString());
                    } catch (Exception e) {

                        Bels.setTarihstr("");
                    }
                    try {
                        Bels.setBelgeNo(pii.getProperty("BelgeNo").toString());
                    } catch (Exception e) {

                        Bels.setBelgeNo("");
                    }
                    try {
                        // The record ID comes from the service's "Logicalref" field.
                        Bels.setID(pii.getProperty("Logicalref").toString());
                    } catch (Exception e) {

                        Bels.setID("");
                    }
                    try {
                        Bels.setFaturaTuru(pii.getProperty("FaturaTuru").toString());
                    } catch (Exception e) {

                        Bels.setFaturaTuru("");
                    }
                    try {
                        Bels.setNetsisFIrsip(pii.getProperty("NetsisFaturaIrsip").toString());
                    } catch (Exception e) {

                        Bels.setNetsisFIrsip("");
                    }
                    try {
                        Bels.setNetsisFaturaTipi(pii.getProperty("NetsisFaturaTipi").toString());
                    } catch (Exception e) {

                        Bels.setNetsisFaturaTipi("");
                    }

                    // Pick the list icon from the invoice type
                    if (Bels.getFaturaTuru().contains("Satış Faturası")) {
                        // The checks run top to bottom and the first phrase contained in
                        // FaturaTuru wins. A type text that contains an earlier phrase therefore
                        // takes that branch's icon. Each phrase is tried in both its
                        // Turkish-letter and ASCII spelling, so either form of the type text gets
                        // the same icon.
                        Bels.setResimid(R.drawable.faturasatisyeni);

                    } else if (Bels.getFaturaTuru().contains("Satis Faturasi")) {
                        Bels.setResimid(R.drawable.faturasatisyeni);

                    } else

                    if (Bels.getFaturaTuru().contains("İade Faturası")) {
                        Bels.setResimid(R.drawable.faturaiadeyeni);

                    } else if (Bels.getFaturaTuru().contains("Iade Faturasi")) {
                        Bels.setResimid(R.drawable.faturaiadeyeni);

                    } else

                    if (Bels.getFaturaTuru().contains("Alım Faturası")) {
                        Bels.setResimid(R.drawable.faturaalisyeni);

                    } else if (Bels.getFaturaTuru().contains("Alim Faturasi")) {
                        Bels.setResimid(R.drawable.faturaalisyeni);

                    } else
                    if (Bels.getFaturaTuru().contains("Alınan Hizmet Faturası")) {
                        Bels.setResimid(R.drawable.faturahizmetyeni);

                    } else if (Bels.getFaturaTuru().contains("Alinan Hizmet Faturasi")) {
                        Bels.setResimid(R.drawable.faturahizmetyeni);

                    } else

                    if (Bels.getFaturaTuru().contains("Verilen Hizmet Faturası")) {
                        Bels.setResimid(R.drawable.faturahizmetyeni);

                    } else if (Bels.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                        Bels.setResimid(R.drawable.faturahizmetyeni);

                    } else if (Bels.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                        Bels.setResimid(R.drawable.faturahizmetyeni);

                    } else

                    if (Bels.getFaturaTuru().contains("Alım İade Faturası")) {
                        Bels.setResimid(R.drawable.faturaiadeyeni);

                    } else if (Bels.getFaturaTuru().contains("Alim Iade Faturasi")) {
                        Bels.setResimid(R.drawable.faturaiadeyeni);

                    } else {
                        // Fallback icon for any type text that matches none of the phrases,
                        // including the "" set when FaturaTuru was missing.
                        Bels.setResimid(R.drawable.menufaturalar);
                    }
                    // Only entries that got this far are added; an exception earlier in the entry
                    // skips it entirely.
                    Faturalar.add(Bels);

                    Y = Y + Yuzde;
                    Math.round(Y);

                } catch (Exception e) {
                }

                i++;
            }
            // Once the call succeeds with at least one entry, this returns a list, possibly empty,
            // and never null.
            return Faturalar;
        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * Same as FaturaListesiAlWebService, but queries the previous year's invoices.
     */
    public List<Belgeler> FaturaListesiAlWebServiceGecenYil(String User, Date StartDate, Date EndDate, String Password, String PlasiyerKodu, String CariKodu) {
        // Same request and parsing as FaturaListesiAlWebService; only the SOAP method name and
        // action differ. The thread policy change likewise persists on the calling thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        SoapObject request = null;
        SoapSerializationEnvelope envelope = null;
        SoapObject result = null;


        PropertyInfo proUserName = new PropertyInfo();
        proUserName.setName("UserName");
        proUserName.setValue(User);
        proUserName.setType(String.class);

        PropertyInfo proPassword = new PropertyInfo();
        proPassword.setName("Parola");
        proPassword.setValue(Password);
        proPassword.setType(String.class);

        PropertyInfo proPlasiyerKodu = new PropertyInfo();
        proPlasiyerKodu.setName("PlasiyerKodu");
        proPlasiyerKodu.setValue(PlasiyerKodu);
        proPlasiyerKodu.setType(String.class);

        PropertyInfo proCariKodu = new PropertyInfo();
        proCariKodu.setName("CariKodu");
        proCariKodu.setValue(CariKodu);
        proCariKodu.setType(String.class);

        PropertyInfo proStartDate = new PropertyInfo();
        proStartDate.setName("Bastarih");
        proStartDate.setValue(Kutuphanem.getSOAPDateString(StartDate));
        proStartDate.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo proEndDate = new PropertyInfo();
        proEndDate.setName("Bittarih");
        proEndDate.setValue(Kutuphanem.getSOAPDateString(EndDate));
        proEndDate.setType(PropertyInfo.OBJECT_TYPE);

        // The method name must match SOAP_ACTION_FATURALISTEGY.
        request = new SoapObject("http://tempuri.org/", "FaturaListesiGetirGecenYil");
        request.addProperty(proUserName);
        request.addProperty(proPassword);
        request.addProperty(proPlasiyerKodu);
        request.addProperty(proCariKodu);
        request.addProperty(proStartDate);
        request.addProperty(proEndDate);

        envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Uses the same endpoint as the current-year call; only the method and action select the
        // other data.
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL);
        ht.debug = true;
        try {

            // Any transport or SOAP fault goes to the outer catch and yields null.
            ht.call(SOAP_ACTION_FATURALISTEGY, envelope);
            // A non-SoapObject response makes this cast throw, which returns null.
            result = (SoapObject) envelope.getResponse();

            if (result == null) {

                return null;
            } else {
                int i = 0;
                result.getPropertyCount();
                Liste = new String[result.getPropertyCount()];
                List<Belgeler> Faturalar = new ArrayList<>();

                double Y = 25;
                // Integer division as in the other method: 65 / 10 gives 6, and a zero count
                // throws, so an empty response returns null.
                double Yuzde = 65 / result.getPropertyCount();

                while (i < result.getPropertyCount()) {
                    Belgeler Bels = new Belgeler();
                    try {
                        // Non-SoapObject entries throw here and are skipped, so the list may be
                        // shorter than the property count.
                        SoapObject pii = (SoapObject) result.getProperty(i);
                        try {
                            // One try per field, so a missing or unparsable field defaults to ""
                            // or 0 and the invoice is still kept.
                            Bels.setAciklama(pii.getProperty("Aciklama").toString());
                        } catch (Exception e) {

                            Bels.setAciklama("");
                        }
                        try {
                            Bels.setFisNo(pii.getProperty("Fisno").toString());
                        } catch (Exception e) {

                            Bels.setFisNo("");
                        }
                        try {
                            // Only '.' is accepted as the decimal separator; "12,50" becomes 0.
                            Bels.setGenelTutar(Double.parseDouble(pii.getProperty("GenelTutar").toString()));
                        } catch (Exception e) {
                            Bels.setGenelTutar(0);
                        }
                        try {
                            Bels.setIsk(Double.parseDouble(pii.getProperty("IskTutar").toString()));
                        } catch (Exception e) {
                            Bels.setIsk(0);
                        }
                        try {
                            Bels.setBrut(Double.parseDouble(pii.getProperty("Brut").toString()));
                        } catch (Exception e) {
                            Bels.setBrut(0);
                        }
                        try {
                            Bels.setNet(Double.parseDouble(pii.getProperty("Net").toString()));
                        } catch (Exception e) {
                            Bels.setNet(0);
                        }
                        try {
                            Bels.setKdvTutar(Double.parseDouble(pii.getProperty("KdvTutar").toString()));
                        } catch (Exception e) {
                            Bels.setKdvTutar(0);
                        }
                        try {
                            Bels.setDovizliGenelTutar(Double.parseDouble(pii.getProperty("DovizliGenelTutar").toString()));
                        } catch (Exception e) {
                            Bels.setDovizliGenelTutar(0);
                        }
                        try {
                            Bels.setDovizliIsk(Double.parseDouble(pii.getProperty("DovizliIskTutar").toString()));
                        } catch (Exception e) {
                            Bels.setDovizliIsk(0);
                        }
                        try {
                            Bels.setDovizliBrut(Double.parseDouble(pii.getProperty("DovizliBrut").toString()));
                        } catch (Exception e) {
                            Bels.setDovizliBrut(0);
                        }
                        try {
                            Bels.setDovizliNet(Double.parseDouble(pii.getProperty("DovizliNet").toString()));
                        } catch (Exception e) {
                            Bels.setDovizliNet(0);
                        }
                        try {
                            Bels.setDovizliKdvTutar(Double.parseDouble(pii.getProperty("DovizliKdvTutar").toString()));
                        } catch (Exception e) {
                            Bels.setDovizliKdvTutar(0);
                        }
                        try {
                            Bels.setCariKod(pii.getProperty("Carikod").toString());
                        } catch (Exception e) {

                            Bels.setCariKod("");
                        }
                        try {
                            Bels.setCariAd(pii.getProperty("CariAdi").toString());
                        } catch (Exception e) {

                            Bels.setCariAd("");
                        }
                        try {
                            Bels.setTarihstr(pii.getProperty("TarihStr").toString());
                        } catch (Exception e) {

                            Bels.setTarihstr("");
                        }
                        try {
                            Bels.setBelgeNo(pii.getProperty("BelgeNo").toString());
                        } catch (Exception e) {

                            Bels.setBelgeNo("");
                        }
                        try {
                            Bels.setID(pii.getProperty("Logicalref").toString());
                        } catch (Exception e) {

                            Bels.setID("");
                        }
                        try {
                            Bels.setFaturaTuru(pii.getProperty("FaturaTuru").toString());
                        } catch (Exception e) {

                            Bels.setFaturaTuru("");
                        }
                        try {
                            Bels.setNetsisFIrsip(pii.getProperty("NetsisFaturaIrsip").toString());
                        } catch (Exception e) {

                            Bels.setNetsisFIrsip("");
                        }
                        try {
                            Bels.setNetsisFaturaTipi(pii.getProperty("NetsisFaturaTipi").toString());
                        } catch (Exception e) {

                            Bels.setNetsisFaturaTipi("");
                        }
                        // Pick the list icon from the invoice type
                        if (Bels.getFaturaTuru().contains("Satış Faturası")) {
                            // The first contained phrase wins, checked top to bottom, with both
                            // Turkish-letter and ASCII spellings mapped to the same icon.
                            Bels.setResimid(R.drawable.faturasatisyeni);

                        } else if (Bels.getFaturaTuru().contains("Satis Faturasi")) {
                            Bels.setResimid(R.drawable.faturasatisyeni);

                        } else

                        if (Bels.getFaturaTuru().contains("İade Faturası")) {
                            Bels.setResimid(R.drawable.faturaiadeyeni);

                        } else if (Bels.getFaturaTuru().contains("Iade Faturasi")) {
                            Bels.setResimid(R.drawable.faturaiadeyeni);

                        } else

                        if (Bels.getFaturaTuru().contains("Alım Faturası")) {
                            Bels.setResimid(R.drawable.faturaalisyeni);

                        } else if (Bels.getFaturaTuru().contains("Alim Faturasi")) {
                            Bels.setResimid(R.drawable.faturaalisyeni);

                        } else
                        if (Bels.getFaturaTuru().contains("Alınan Hizmet Faturası")) {
                            Bels.setResimid(R.drawable.faturahizmetyeni);

                        } else if (Bels.getFaturaTuru().contains("Alinan Hizmet Faturasi")) {
                            Bels.setResimid(R.drawable.faturahizmetyeni);

                        } else

                        if (Bels.getFaturaTuru().contains("Verilen Hizmet Faturası")) {
                            Bels.setResimid(R.drawable.faturahizmetyeni);

                        } else if (Bels.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                            Bels.setResimid(R.drawable.faturahizmetyeni);

                        } else if (Bels.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                            Bels.setResimid(R.drawable.faturahizmetyeni);

                        } else

                        if (Bels.getFaturaTuru().contains("Alım İade Faturası")) {
                            Bels.setResimid(R.drawable.faturaiadeyeni);

                        } else if (Bels.getFaturaTuru().contains("Alim Iade Faturasi")) {
                            Bels.setResimid(R.drawable.faturaiadeyeni);

                        } else {
                            // Icon for unmatched or empty type text.
                            Bels.setResimid(R.drawable.menufaturalar);
                        }
                    Faturalar.add(Bels);

                        Y = Y + Yuzde;
                        Math.round(Y);

                    } catch (Exception e) {
                    }

                    i++;
                }
                // A non-null list is returned whenever the response had at least one entry, even
                // if every entry was skipped.
                return Faturalar;
            }
        } catch (Exception ex) {
            return null;
        }

    }
}
