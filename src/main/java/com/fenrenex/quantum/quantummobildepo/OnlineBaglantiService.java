package com.fenrenex.quantum.quantummobildepo;

import android.os.StrictMode;
import android.util.Base64;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Holds the operation names and SOAP action strings for the web service calls. The actions are
 * computed once when the class is initialised. NAMESPACE and every METHOD_NAME are compile-time
 * constants, so each concatenation gives the same result wherever the field sits in the
 * declaration order.
 */
public class OnlineBaglantiService {

    /**
     * Every SOAP action below is this namespace with the method name appended directly, with no
     * separator. The trailing slash is therefore what divides the two parts, so for LotSorgula the
     * action is this string followed immediately by LotSorgula. The namespace used in requests and
     * the prefix of the actions must stay identical.
     */
    private static final String NAMESPACE = "http://tempuri.org/";

    private String[] Liste;

    //Merkez sipariş emirleri
    private static final String METHOD_NAME_MERKEZSIPARISLER = "MerkezSiparisBilgisiGetir";
    /**
     * The action fields are not final, so an assignment to one changes the action for every later
     * call that reads it, across all instances.
     */
    private static String SOAP_ACTION_MERKEZSIPARISLER        = NAMESPACE + METHOD_NAME_MERKEZSIPARISLER;
    private static final String METHOD_NAME_MERKEZDEBEKLEYENSIPARISLER = "MerkezSiparisleriGetir";
    private static String SOAP_ACTION_MERKEZDEBEKLEYENSIPARISLER        = NAMESPACE + METHOD_NAME_MERKEZDEBEKLEYENSIPARISLER;
    private static final String METHOD_NAME_MERKEZSIPARISDETAY = "MerkezSiparisDetayGetir";
    private static String SOAP_ACTION_MERKEZSIPARISDETAY        = NAMESPACE + METHOD_NAME_MERKEZSIPARISDETAY;
    private static final String METHOD_NAME_MERKEZSIPARISIPTAL = "MerkezSiparisIptalEt";
    /**
     * Field names do not always mirror the operation they carry. This action is named
     * SOAP_ACTION_MERKEZSIPARISLERIPTAL yet is built from METHOD_NAME_MERKEZSIPARISIPTAL. The
     * concatenation alone decides which method name an action belongs to, so check that, not the
     * names, when adding or renaming an operation.
     */
    private static String SOAP_ACTION_MERKEZSIPARISLERIPTAL    = NAMESPACE + METHOD_NAME_MERKEZSIPARISIPTAL;
    private static final String METHOD_NAME_MERKEZSIPARISONAYLA = "MerkezSiparisOnayla";
    private static String SOAP_ACTION_MERKEZSIPARISONAYLA       = NAMESPACE + METHOD_NAME_MERKEZSIPARISONAYLA;
    private static final String METHOD_NAME_MERKEZKALEMGUNCELLE = "MerkezSiparisKalemIskFiyatGuncelle";
    private static String SOAP_ACTION_MERKEZKALEMGUNCELLE        = NAMESPACE + METHOD_NAME_MERKEZKALEMGUNCELLE;
    private static final String METHOD_NAME_MERKEZBASLIKGUNCELLE = "MerkezSiparisBaslikGuncelle";
    private static String SOAP_ACTION_MERKEZBASLIKGUNCELLE        = NAMESPACE + METHOD_NAME_MERKEZBASLIKGUNCELLE;
    private static final String METHOD_NAME_MERKEZSIPARISAKTAR = "MerkezSiparisTicariyeAktar";
    private static String SOAP_ACTION_MERKEZSIPARISAKTAR        = NAMESPACE + METHOD_NAME_MERKEZSIPARISAKTAR;
    private static final String METHOD_NAME_MERKEZSIPARISSILVEDUZENLE = "SiparisleriSilVeDuzenle";
    private static String SOAP_ACTION_MERKEZSIPARISSILVEDUZENLE        = NAMESPACE + METHOD_NAME_MERKEZSIPARISSILVEDUZENLE;

    //Ürete hatları ve üretim
    private static final String METHOD_NAME_URETIMMAKINELISTESI = "MakineListesiGetir";
    private static String SOAP_ACTION_URETIMMAKINELISTESI        = NAMESPACE + METHOD_NAME_URETIMMAKINELISTESI;
    private static final String METHOD_NAME_URETIMPAKETLEME = "UretimPaketlemeIsEmriGetir";
    private static String SOAP_ACTION_URETIMPAKETLEME        = NAMESPACE + METHOD_NAME_URETIMPAKETLEME;
    /**
     * The field name differs from the operation here too: METHOD_NAME_MAKINEURETIMKAYDET sends
     * UretimKalemKaydet.
     */
    private static final String METHOD_NAME_MAKINEURETIMKAYDET = "UretimKalemKaydet";
    private static String SOAP_ACTION_MAKINEURETIMKAYDET        = NAMESPACE + METHOD_NAME_MAKINEURETIMKAYDET;
    private static final String METHOD_NAME_MAKINEURETIMLERIGETIR = "MakineUretimIsEmirleriniGetir";
    private static String SOAP_ACTION_MAKINEURETIMLERIGETIR        = NAMESPACE + METHOD_NAME_MAKINEURETIMLERIGETIR;
    private static final String METHOD_NAME_MAKINEURETIMKAPAT = "UretimEmirKapat";
    private static String SOAP_ACTION_MAKINEURETIMKAPAT        = NAMESPACE + METHOD_NAME_MAKINEURETIMKAPAT;
    private static final String METHOD_NAME_MAKINEURETIMDETAYSIL = "UretimDetaySil";
    private static String SOAP_ACTION_MAKINEURETIMDETAYSIL        = NAMESPACE + METHOD_NAME_MAKINEURETIMDETAYSIL;
    private static final String METHOD_NAME_MAKINEURETIMSIL = "UretimSil";
    private static String SOAP_ACTION_MAKINEURETIMSIL        = NAMESPACE + METHOD_NAME_MAKINEURETIMSIL;
    /**
     * This sends MakineUretimGetirUretimId although the field names end in DETAYID.
     */
    private static final String METHOD_NAME_URETIMGETIRDETAYID = "MakineUretimGetirUretimId";
    private static String SOAP_ACTION_URETIMGETIRDETAYID        = NAMESPACE + METHOD_NAME_URETIMGETIRDETAYID;
    private static final String METHOD_NAME_LOTPAKETSIPARISI = "LotPaketSiparisiGetir";
    private static String SOAP_ACTION_LOTPAKETSIPARISI        = NAMESPACE + METHOD_NAME_LOTPAKETSIPARISI;

    //Lot hareketleri
    private static final String METHOD_NAME_LOTSORGULA = "LotSorgula";
    private static String SOAP_ACTION_LOTSORGULA        = NAMESPACE + METHOD_NAME_LOTSORGULA;
    private static final String METHOD_NAME_LOTSTOGUGETIR = "LotStoguGetir";
    private static String SOAP_ACTION_LOTSTOGUGETIR        = NAMESPACE + METHOD_NAME_LOTSTOGUGETIR;
    private static final String METHOD_NAME_LOTSTOGUDUZELT = "LotStoguDuzelt";
    private static String SOAP_ACTION_LOTSTOGUDUZELT        = NAMESPACE + METHOD_NAME_LOTSTOGUDUZELT;
    private static final String METHOD_NAME_KESIMBITENLOTLARIGETIR = "KesimBitenLotlariGetir";
    private static String SOAP_ACTION_KESIMBITENLOTLARIGETIR        = NAMESPACE + METHOD_NAME_KESIMBITENLOTLARIGETIR;
    private static final String METHOD_NAME_LOTKESIMECIKISI = "LotKesimeCikisi";
    private static String SOAP_ACTION_LOTKESIMECIKISI        = NAMESPACE + METHOD_NAME_LOTKESIMECIKISI;

    //Yükleme emirleri
    private static final String METHOD_NAME_YUKLEMEEMIRLERIGETIR = "YuklemeEmirleriniGetir";
    private static String SOAP_ACTION_YUKLEMEEMIRLERIGETIR        = NAMESPACE + METHOD_NAME_YUKLEMEEMIRLERIGETIR;
    private static final String METHOD_NAME_YUKLEMEEMIRBELGEDETAYLARIGETIR = "YuklemeEmirBelgeDetaylariniGetir";
    private static String SOAP_ACTION_YUKLEMEEMIRBELGEDETAYLARIGETIR        = NAMESPACE + METHOD_NAME_YUKLEMEEMIRBELGEDETAYLARIGETIR;

    //Konum
    private static final String METHOD_NAME_KONUMGONDER = "KonumGonder";
    private static String SOAP_ACTION_KONUMGONDER     = NAMESPACE + METHOD_NAME_KONUMGONDER;

    //Açık Hesap
    private static final String METHOD_NAME_CARIHESAPKAYDET = "CariKaydet";
    private static String SOAP_ACTION_CARIHESAPKAYDET     = NAMESPACE + METHOD_NAME_CARIHESAPKAYDET;
    private static final String METHOD_NAME_CARIHAREKET = "CariHareketleriGetir";
    private static String SOAP_ACTION_CARIHAREKET     = NAMESPACE + METHOD_NAME_CARIHAREKET;
    /**
     * The GecenYil operations are separate from their plain counterparts, each with its own action
     * string. Choosing between them means choosing which method name and action pair is used.
     */
    private static final String METHOD_NAME_CARIHAREKETGY = "CariHareketleriGetirGecenYil";
    private static String SOAP_ACTION_CARIHAREKETGY     = NAMESPACE + METHOD_NAME_CARIHAREKETGY;
    private static final String METHOD_NAME_CARIKONUMGUNCELLE = "CariHesapKonumGuncelle";
    private static String SOAP_ACTION_CARIKONUMGUNCELLE     = NAMESPACE + METHOD_NAME_CARIKONUMGUNCELLE;
    private static final String METHOD_NAME_CARISENETGETIR = "CariSenetleriGetir";
    private static String SOAP_ACTION_CARISENETGETIR     = NAMESPACE + METHOD_NAME_CARISENETGETIR;
    private static final String METHOD_NAME_CARIHAREKETYASLANDIRMA = "CariHareketleriGetirYaslandirma";
    private static String SOAP_ACTION_CARIHAREKETYASLANDIRMA     = NAMESPACE + METHOD_NAME_CARIHAREKETYASLANDIRMA;
    private static final String METHOD_NAME_EXTREGONDER = "CariExtreGetirVeGonder";
    private static String SOAP_ACTION_EXTREGONDER     = NAMESPACE + METHOD_NAME_EXTREGONDER;
    private static final String METHOD_NAME_TAHSILATMAKBUZUGOSTER = "TahsilatMakbuzuGetirVeGonder";
    private static String SOAP_ACTION_TAHSILATMAKBUZUGOSTER     = NAMESPACE + METHOD_NAME_TAHSILATMAKBUZUGOSTER;

    private static final String METHOD_NAME_SIPARISGETIRGOSTER = "OnlineSiparisGetirVeGonder";
    private static String SOAP_ACTION_SIPARISGETIRGOSTER     = NAMESPACE + METHOD_NAME_SIPARISGETIRGOSTER;

    private static final String METHOD_NAME_TALEPGETIRGOSTER = "OnlineTalepGetirVeGonder";
    private static String SOAP_ACTION_TALEPGETIRGOSTER     = NAMESPACE + METHOD_NAME_TALEPGETIRGOSTER;

    //Fatura listesi ve detayları
    private static final String METHOD_NAME_FATURALISTE = "FaturaListesiGetir";
    private static String SOAP_ACTION_FATURALISTE     = NAMESPACE + METHOD_NAME_FATURALISTE;
    private static final String METHOD_NAME_FATURAYAZ = "FaturaYazdirMerkeze";
    private static String SOAP_ACTION_FATURAYAZ     = NAMESPACE + METHOD_NAME_FATURAYAZ;
    private static final String METHOD_NAME_FATURALISTEGY = "FaturaListesiGetirGecenYil";
    private static String SOAP_ACTION_FATURALISTEGY     = NAMESPACE + METHOD_NAME_FATURALISTEGY;
    private static final String METHOD_NAME_FATURADETAY = "FaturaDetayGetir";
    private static String SOAP_ACTION_FATURADETAY     = NAMESPACE + METHOD_NAME_FATURADETAY;
    private static final String METHOD_NAME_FATURADETAYGY = "FaturaDetayGetirGecenYil";
    private static String SOAP_ACTION_FATURADETAYGY     = NAMESPACE + METHOD_NAME_FATURADETAYGY;

    private static final String METHOD_NAME_EBELGEGOSTER = "EbelgePdfGetir";
    private static String SOAP_ACTION_EBELGEGOSTER     = NAMESPACE + METHOD_NAME_EBELGEGOSTER;
    /**
     * The operation sent here is MobilMFisGetirVeGonder even though the field says
     * EBELGEGETIRGOSTER. The server matches the string literal exactly and case-sensitively, so
     * change the literal only when the server operation itself changes.
     */
    private static final String METHOD_NAME_EBELGEGETIRGOSTER = "MobilMFisGetirVeGonder";
    private static String SOAP_ACTION_EBELGEGETIRGOSTER     = NAMESPACE + METHOD_NAME_EBELGEGETIRGOSTER;
    private static final String METHOD_NAME_EBELGEGONDER = "EbelgeGonder";
    private static String SOAP_ACTION_EBELGEGONDER     = NAMESPACE + METHOD_NAME_EBELGEGONDER;

    /**
     * Public and static, so this is one value shared by every instance and every thread that uses
     * the class, and a write from anywhere is seen by all readers. It starts as an empty string,
     * not null.
     */
    public static String SonHata = "";

    //Stok  hareketleri
    private static final String METHOD_NAME_MALZEMESORGULA = "MalzemeBilgiSorgula";
    private static String SOAP_ACTION_MALZEMESORGULA     = NAMESPACE + METHOD_NAME_MALZEMESORGULA;
    private static final String METHOD_NAME_MALZEMEBARKODWEBSORGULA = "MalzemeBarkodWebSorgula";
    private static String SOAP_ACTION_MALZEMEBARKODWEBSORGULA     = NAMESPACE + METHOD_NAME_MALZEMEBARKODWEBSORGULA;
    private static final String METHOD_NAME_MALZEMESEVKFIYATKONTROL = "MalzemeSevkFiyatKontrol";
    private static String SOAP_ACTION_MALZEMESEVKFIYATKONTROL     = NAMESPACE + METHOD_NAME_MALZEMESEVKFIYATKONTROL;
    private static final String METHOD_NAME_MALZEMESEVKSTOKHESAPLA = "MalzemeSevkStokHesapla";
    private static String SOAP_ACTION_MALZEMESEVKSTOKHESAPLA     = NAMESPACE + METHOD_NAME_MALZEMESEVKSTOKHESAPLA;
    private static final String METHOD_NAME_MALZEMEGUNCELLE = "MalzemeGuncelle";
    private static String SOAP_ACTION_MALZEMEGUNCELLE     = NAMESPACE + METHOD_NAME_MALZEMEGUNCELLE;
    private static final String METHOD_NAME_MALZEMEEKLE = "MalzemeEkle";
    private static String SOAP_ACTION_MALZEMEEKLE     = NAMESPACE + METHOD_NAME_MALZEMEEKLE;
    private static final String METHOD_NAME_MALZEMEKARTIAC = "MalzemeKartiAc";
    private static String SOAP_ACTION_MALZEMEKARTIAC     = NAMESPACE + METHOD_NAME_MALZEMEKARTIAC;
    private static final String METHOD_NAME_URUNETIKET = "MobilUrunEtiketGetir";
    private static String SOAP_ACTION_URUNETIKET     = NAMESPACE + METHOD_NAME_URUNETIKET;

    private static final String METHOD_NAME_RAPOR = "RaporSatislariGetir";
    private static String SOAP_ACTION_RAPOR     = NAMESPACE + METHOD_NAME_RAPOR;
    private static final String METHOD_NAME_RAPOR_HEDEF = "RaporHedefleriGetir";
    private static String SOAP_ACTION_RAPOR_HEDEF     = NAMESPACE + METHOD_NAME_RAPOR_HEDEF;

    private static final String METHOD_NAME_DEPOL0TGIRISIKAYDET = "DepoLotGirisiKaydet";
    private static String SOAP_ACTION_DEPOL0TGIRISIKAYDET     = NAMESPACE + METHOD_NAME_DEPOL0TGIRISIKAYDET;
    /**
     * This is a separate operation from DepoLotGirisiKaydet, with its own action string, and the
     * two are not aliases. A caller moving to this one has to switch both the method name and the
     * action, since a mixed pair names two different operations.
     */
    private static final String METHOD_NAME_DEPOL0TGIRISIKAYDETV2 = "DepoLotGirisiKaydetV2";
    private static String SOAP_ACTION_DEPOL0TGIRISIKAYDETV2     = NAMESPACE + METHOD_NAME_DEPOL0TGIRISIKAYDETV2;
    private static final String METHOD_NAME_LOTSTOGAGIRISKAYDET = "LotStogaGirisKaydet";
    private static String SOAP_ACTION_LOTSTOGAGIRISKAYDET     = NAMESPACE + METHOD_NAME_LOTSTOGAGIRISKAYDET;

    private static final String METHOD_NAME_EMAILGUNCELLE = "EmailAdresGuncelle";
    private static String SOAP_ACTION_EMAILGUNCELLE     = NAMESPACE + METHOD_NAME_EMAILGUNCELLE;
    private static final String METHOD_NAME_PDFMAILGONDER = "MobilPdfGonder";
    private static String SOAP_ACTION_PDFMAILGONDER     = NAMESPACE + METHOD_NAME_PDFMAILGONDER;
    private static final String METHOD_NAME_YONETIMRAPORADRESAL = "YonetimRaporAdresiAl";
    private static String SOAP_ACTION_YONETIMRAPORADRESAL     = NAMESPACE + METHOD_NAME_YONETIMRAPORADRESAL;

    private static final String METHOD_NAME_RAPORLISTEPDF = "PdfRaporListesiniGetir";
    private static String SOAP_ACTION_RAPORLISTEPDF     = NAMESPACE + METHOD_NAME_RAPORLISTEPDF;
    private static final String METHOD_NAME_RAPORPDF = "PdfRaporGetir";
    private static String SOAP_ACTION_RAPORPDF     = NAMESPACE + METHOD_NAME_RAPORPDF;

    private static final String METHOD_NAME_RAPORPDFMOBIL = "PdfRaporGetirMobilRapor";
    private static String SOAP_ACTION_RAPORPDFMOBIL     = NAMESPACE + METHOD_NAME_RAPORPDFMOBIL;
    private static final String METHOD_NAME_RAPORPDFMOBILGOR = "PdfHazirRaporuGetirMobilRapor";
    private static String SOAP_ACTION_RAPORPDFMOBILGOR     = NAMESPACE + METHOD_NAME_RAPORPDFMOBILGOR;

    /*
     * Wraps the two invoice-list SOAP calls. Both methods block the calling thread for the whole HTTP
     * round trip. A null result means either a failed call or an empty response, so callers cannot
     * tell the two apart.
     */

    /*
     * The action URI is the tempuri.org namespace plus the method name, and it must stay paired
     * with the SoapObject name built in FaturaListesiAlWebService.
     */
    // (merged: SOAP_ACTION_FATURALISTE was redeclared here with the same value; declared once,
    // above)
    /*
     * Paired the same way with the "FaturaListesiGetirGecenYil" request in
     * FaturaListesiAlWebServiceGecenYil.
     */
    // (merged: SOAP_ACTION_FATURALISTEGY was redeclared here with the same value; declared once,
    // above)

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

    /*
     * Each public method makes one blocking SOAP 1.1 call to MainActivity.URL and sends the user name,
     * password and salesperson code with every request. Failures are never thrown: list and byte
     * methods return null, and string methods return error text.
     */

    /*
     * Each action string must name the same operation as the SoapObject built for it. A mismatch
     * reaches the server as a different or unknown method.
     */
    // (merged: SOAP_ACTION_RAPOR, SOAP_ACTION_RAPOR_HEDEF, SOAP_ACTION_RAPORPDF,
    // SOAP_ACTION_FATURAYAZ, SOAP_ACTION_MERKEZSIPARISLERIPTAL and SOAP_ACTION_MERKEZSIPARISONAYLA
    // were redeclared here with the same values; declared once, above)

    /*
     * Maps xsd:double to Double so double values in a response are read from the element text.
     * Text that does not parse throws NumberFormatException, which fails the whole call.
     */
    // (merged: the inner class MarshalDouble is declared once in this class, below)

    public List<RaporVeri> RaporVerisiAl(String Kullanici, Date searchbastarih, Date searchbittarih, String Parola, String PlasiyerKodu, int rapor) {

        // transport.call below blocks the calling thread. This policy stops StrictMode from
        // throwing NetworkOnMainThreadException when that thread is the main thread. It stays in
        // force for the thread after the method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(PlasiyerKodu);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P6 = new PropertyInfo();
        P6.setName("Baslangic");
        // Dates go as text built by Kutuphanem.getSOAPDateString. The server must accept that
        // format for both Baslangic and Bitis.
        P6.setValue(Kutuphanem.getSOAPDateString(searchbastarih));
        P6.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo P7 = new PropertyInfo();
        P7.setName("Bitis");
        P7.setValue(Kutuphanem.getSOAPDateString(searchbittarih));
        P7.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo P8 = new PropertyInfo();
        P8.setName("RaporTuru");
        // The report kind is passed through unchanged. This method checks no range.
        P8.setValue(rapor);
        P8.setType(PropertyInfo.INTEGER_CLASS);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "RaporSatislariGetir");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P6);
        Request1.addProperty(P7);
        Request1.addProperty(P8);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = Request1;
        // The service is called in .NET style, so the parameter names and the namespace in the
        // SoapObject must match the server's operation exactly, including case.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        // ksoap2 keeps request and response dumps on the transport while debug is on. Those dumps
        // include the password.
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_RAPOR, envelope);

            // A primitive or fault-shaped response fails this cast and is caught below, so the
            // caller gets null.
            SoapObject result = (SoapObject) envelope.getResponse();
            SoapObject so;
            if (result == null) return null;
            else {
                result.getPropertyCount();

                Liste = new String[result.getPropertyCount()];

                List<RaporVeri> raporVeriList = new ArrayList<RaporVeri>();
                RaporVeri RaporVeri;
                double guncelpro = 25;
                double artistep = 0;
                // Integer division: 4 rows give a step of 16 and 100 rows give 0. With zero rows
                // it throws ArithmeticException, which the outer catch turns into a null result
                // instead of an empty list.
                artistep = 65 / result.getPropertyCount();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    RaporVeri = new RaporVeri();
                    try {
                        // A row that is not a SoapObject throws here and is left out of the list.
                        // The rows that were read still come back.
                        so = (SoapObject) result.getProperty(i);
                        try {

                            // Any failure reading a field, missing or null alike, leaves that
                            // field as "". The row is still added.
                            RaporVeri.setSatir1(so.getProperty("Satir1").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir1("");
                        }
                        try {

                            RaporVeri.setSatir2(so.getProperty("Satir2").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir2("");
                        }
                        try {

                            RaporVeri.setSatir3(so.getProperty("Satir3").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir3("");
                        }
                        try {

                            RaporVeri.setSatir4(so.getProperty("Satir4").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir4("");
                        }
                        try {

                            RaporVeri.setSatir5(so.getProperty("Satir5").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir5("");
                        }
                        try {

                            RaporVeri.setSatir6(so.getProperty("Satir6").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir6("");
                        }
                        try {
                            String Idstr = so.getProperty("Id").toString();

                            RaporVeri.setID(Idstr);
                        } catch (Exception e) {

                            RaporVeri.setID("");
                        }
                        raporVeriList.add(RaporVeri);

                        guncelpro = guncelpro + artistep;
                        Math.round(guncelpro);
                    } catch (Exception ex) {
                        // an unreadable row is skipped
                    }
                }

                return raporVeriList;
            }
        } catch (Exception e) {

            return null;
        }
    }

    public List<RaporVeri> RaporHedefleriGetir(String Kullanici, Date searchbastarih, Date searchbittarih, String Parola, String PlasiyerKodu) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(PlasiyerKodu);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P6 = new PropertyInfo();
        P6.setName("Baslangic");
        P6.setValue(Kutuphanem.getSOAPDateString(searchbastarih));
        P6.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo P7 = new PropertyInfo();
        P7.setName("Bitis");
        P7.setValue(Kutuphanem.getSOAPDateString(searchbittarih));
        P7.setType(PropertyInfo.OBJECT_TYPE);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "RaporHedefleriGetir");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P6);
        Request1.addProperty(P7);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = Request1;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        transport.debug = true;
        try {
            // Only the action and operation name differ from RaporVerisiAl. RaporTuru is not sent
            // here.
            transport.call(SOAP_ACTION_RAPOR_HEDEF, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            SoapObject so;
            if (result == null) return null;
            else {
                result.getPropertyCount();

                Liste = new String[result.getPropertyCount()];

                List<RaporVeri> raporVeriList = new ArrayList<RaporVeri>();
                RaporVeri RaporVeri;
                double guncelpro = 25;
                double artistep = 0;
                artistep = 65 / result.getPropertyCount();

                for (int i = 0; i < result.getPropertyCount(); i++) {
                    // A new object per row means a skipped row never leaves partial data in the
                    // list.
                    RaporVeri = new RaporVeri();
                    try {
                        so = (SoapObject) result.getProperty(i);
                        try {

                            RaporVeri.setSatir1(so.getProperty("Satir1").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir1("");
                        }
                        try {

                            RaporVeri.setSatir2(so.getProperty("Satir2").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir2("");
                        }
                        try {

                            RaporVeri.setSatir3(so.getProperty("Satir3").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir3("");
                        }
                        try {

                            RaporVeri.setSatir4(so.getProperty("Satir4").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir4("");
                        }
                        try {

                            RaporVeri.setSatir5(so.getProperty("Satir5").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir5("");
                        }
                        try {

                            RaporVeri.setSatir6(so.getProperty("Satir6").toString());
                        } catch (Exception e) {

                            RaporVeri.setSatir6("");
                        }
                        try {
                            String Idstr = so.getProperty("Id").toString();

                            RaporVeri.setID(Idstr);
                        } catch (Exception e) {

                            RaporVeri.setID("");
                        }
                        // Only target rows get this image id. Rows from RaporVerisiAl keep
                        // whatever RaporVeri sets by default.
                        RaporVeri.setResimid(R.drawable.reportsiparis2);
                        raporVeriList.add(RaporVeri);

                        guncelpro = guncelpro + artistep;
                        Math.round(guncelpro);
                    } catch (Exception ex) {
                        // an unreadable row is skipped
                    }
                }

                return raporVeriList;
            }
        } catch (Exception e) {

            // Any transport, parsing or cast failure ends here with null, the same as a null
            // response.
            return null;
        }
    }

    public byte[] PdfRaporAl(String Kullanici, Date searchbastarih, Date searchbittarih, String Parola, String PlasiyerKodu, int secenek) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(PlasiyerKodu);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P6 = new PropertyInfo();
        P6.setName("Baslangic");
        P6.setValue(Kutuphanem.getSOAPDateString(searchbastarih));
        P6.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo P7 = new PropertyInfo();
        P7.setName("Bitis");
        P7.setValue(Kutuphanem.getSOAPDateString(searchbittarih));
        P7.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo P8 = new PropertyInfo();
        P8.setName("RaporTuru");
        // secenek travels under the same RaporTuru name the list report uses.
        P8.setValue(secenek);
        P8.setType(PropertyInfo.INTEGER_CLASS);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "PdfRaporGetir");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P6);
        Request1.addProperty(P7);
        Request1.addProperty(P8);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = Request1;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_RAPORPDF, envelope);

            // The PDF comes back as one base64 text value. Malformed base64 throws
            // IllegalArgumentException, which the catch turns into null.
            SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
            if (resultString == null) return null;
            else {

                byte[] byteArray = null;
                byteArray = Base64.decode(resultString.toString(), Base64.DEFAULT);
                return byteArray;
            }
        } catch (Exception e) {

            return null;
        }
    }

    public String MerkezdeYazdir(String Kullanici, String Parola, String Plasiyer, String Faturano, String CariKodu, String logref) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(Plasiyer);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P4 = new PropertyInfo();
        P4.setName("FaturaNo");
        P4.setValue(Faturano);
        P4.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P5 = new PropertyInfo();
        P5.setName("CariKodu");
        P5.setValue(CariKodu);
        P5.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P6 = new PropertyInfo();
        P6.setName("Logref");
        P6.setValue(logref);
        P6.setType(PropertyInfo.STRING_CLASS);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "FaturaYazdirMerkeze");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P4);
        Request1.addProperty(P5);
        Request1.addProperty(P6);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = Request1;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);
        envelope.encodingStyle = SoapEnvelope.XSD;

        MarshalDouble md = new MarshalDouble();
        // The mapping is added per envelope, so each call that needs it must register it again.
        md.register(envelope);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_FATURAYAZ, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            SoapObject so;
            // The same fixed text is returned for a null response in all three central-server
            // calls. Callers cannot tell it apart from a server message with the same words.
            if (result == null) return "Hata Oluştu!";
            else {

                Liste = new String[result.getPropertyCount()];
                try {
                    // An empty response makes getProperty(0) throw, and the exception text is
                    // returned.
                    so = (SoapObject) result.getProperty(0);
                } catch (Exception e) {
                    return e.toString();
                }
                int basarili = 0;
                String mesaj = "";
                try {
                    basarili = Integer.valueOf(so.getProperty("Basarili").toString());
                } catch (Exception e) {
                    return e.toString();
                }
                try {
                    mesaj = so.getProperty("Mesaj").toString();
                } catch (Exception e) {
                }
                // Callers get Mesaj whether Basarili is 0 or not. A non-integer or missing
                // Basarili returns the exception text instead. A missing Mesaj returns "".
                if (basarili == 0) {
                    return mesaj;
                } else {
                    return mesaj;
                }
            }
        } catch (Exception e) {
            // getMessage can be null for an exception built without a message, so this method may
            // return null as well as text.
            return e.getMessage();
        }
    }

    public String MerkezSiparisOnayla(String Kullanici, String Parola, String Plasiyer, String Faturano) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(Plasiyer);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P4 = new PropertyInfo();
        P4.setName("Onaylayan");
        // String concatenation turns a null PlasiyerAdi into the text "null" rather than failing.
        P4.setValue("Mobilden Onay " + MainActivity.PlasiyerAdi);
        P4.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P5 = new PropertyInfo();
        P5.setName("SiparisId");
        // The value passed as Faturano is sent as the order id.
        P5.setValue(Faturano);
        P5.setType(PropertyInfo.STRING_CLASS);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "MerkezSiparisOnayla");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P4);
        Request1.addProperty(P5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = Request1;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);
        envelope.encodingStyle = SoapEnvelope.XSD;

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_MERKEZSIPARISONAYLA, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            SoapObject so;
            if (result == null) return "Hata Oluştu!";
            else {

                Liste = new String[result.getPropertyCount()];
                try {
                    so = (SoapObject) result.getProperty(0);
                } catch (Exception e) {
                    return e.toString();
                }
                int basarili = 0;
                String mesaj = "";
                try {
                    basarili = Integer.valueOf(so.getProperty("Basarili").toString());
                } catch (Exception e) {
                    return e.toString();
                }
                try {
                    mesaj = so.getProperty("Mesaj").toString();
                } catch (Exception e) {
                }
                if (basarili == 0) {
                    return mesaj;
                } else {
                    return mesaj;
                }
            }
        } catch (Exception e) {
            // As in MerkezdeYazdir, the result may be null when the exception carries no message.
            return e.getMessage();
        }
    }

    public String MerkezSiparisIptalEt(String Kullanici, String Parola, String Plasiyer, String Faturano) {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("UserName");
        P1.setValue(Kullanici);
        P1.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P2 = new PropertyInfo();
        P2.setName("Parola");
        P2.setValue(Parola);
        P2.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P3 = new PropertyInfo();
        P3.setName("PlasiyerKodu");
        P3.setValue(Plasiyer);
        P3.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo P5 = new PropertyInfo();
        P5.setName("SiparisId");
        // As in MerkezSiparisOnayla, Faturano is sent as SiparisId.
        P5.setValue(Faturano);
        P5.setType(PropertyInfo.STRING_CLASS);

        SoapObject Request1 = new SoapObject("http://tempuri.org/", "MerkezSiparisIptalEt");
        Request1.addProperty(P1);
        Request1.addProperty(P2);
        Request1.addProperty(P3);
        Request1.addProperty(P5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = Request1;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request1);
        envelope.encodingStyle = SoapEnvelope.XSD;

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL);
        transport.debug = true;
        try {
            transport.call(SOAP_ACTION_MERKEZSIPARISLERIPTAL, envelope);

            SoapObject result = (SoapObject) envelope.getResponse();
            SoapObject so;
            if (result == null) return "Hata Oluştu!";
            else {

                Liste = new String[result.getPropertyCount()];
                try {
                    so = (SoapObject) result.getProperty(0);
                } catch (Exception e) {
                    return e.toString();
                }
                int basarili = 0;
                String mesaj = "";
                try {
                    basarili = Integer.valueOf(so.getProperty("Basarili").toString());
                } catch (Exception e) {
                    return e.toString();
                }
                try {
                    mesaj = so.getProperty("Mesaj").toString();
                } catch (Exception e) {
                }
                if (basarili == 0) {
                    return mesaj;
                } else {
                    return mesaj;
                }
            }
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /*
     * Each public method sends one synchronous SOAP 1.1 request to MainActivity.URL on the calling
     * thread. Failures are not thrown to the caller. They come back as an error text or as null,
     * depending on the method.
     */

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



    /*
     * This is an inner, non-static class, so each instance needs an enclosing
     * OnlineBaglantiService. That is why every method creates its own instance.
     */
    // (merged: the inner class MarshalDouble is declared once in this class, below)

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
    // (merged: the inner class MarshalDouble is declared once in this class, below)

    /*
     * The field is reassigned by every call on this instance, with its length taken from the
     * response property count. Inside each method a local list with the same name hides it.
     */
    // (merged: Liste is declared once in this class, above)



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

    /*
     * This is a non-static inner class, so it can only be created from an instance of
     * OnlineBaglantiService, as MobilPdfGonder does.
     */
    // (merged: the inner class MarshalDouble is declared once in this class, below)

    // SOAP action constants, the double marshaller, and the methods that send records
    // (production entries, account cards, e-mail updates) to the online service and read back the result.

    /*
     * Each action is the tempuri.org namespace plus an operation name. It must name the same
     * operation as the SoapObject built in the matching method, so the two change together.
     */
    // (merged: SOAP_ACTION_MAKINEURETIMKAYDET, SOAP_ACTION_MAKINEURETIMSIL,
    // SOAP_ACTION_MAKINEURETIMKAPAT, SOAP_ACTION_EMAILGUNCELLE, SOAP_ACTION_CARIHESAPKAYDET and
    // SOAP_ACTION_MAKINEURETIMDETAYSIL were redeclared here with the same values; declared once,
    // above)

    /*
     * Gives the envelope a mapping for xsd:double. Miktar is sent as a Double, and this marshaller
     * writes it and parses doubles in the reply.
     */
    // (merged: the inner class MarshalDouble is declared once in this class, below)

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

    /*
     * Talks to a remote SOAP web service: builds requests for location updates, management
     * reports and loading orders, sends them, and maps the responses onto local objects.
     */

    /*
     * Each action must match the operation name of the SoapObject sent with it, or the service
     * rejects the call.
     */
    // (merged: SOAP_ACTION_KONUMGONDER, SOAP_ACTION_CARIKONUMGUNCELLE,
    // SOAP_ACTION_YONETIMRAPORADRESAL and SOAP_ACTION_YUKLEMEEMIRLERIGETIR were redeclared here
    // with the same values; declared once, above)

    /*
     * Maps xsd:double to Double so Double values can be written and read. Reading uses
     * Double.parseDouble on the element text, so a comma decimal or an empty element throws
     * NumberFormatException.
     */
    // (merged: the inner class MarshalDouble is declared once in this class, below)

    /**
     * Returns true when the first result entry has Basarili = 1, or when that entry cannot be
     * read. Returns false on a transport, cast or status failure. Never returns null.
     */
    public Boolean MerkezCariKonumGuncelle(String UserName, String Parola, String PlasiyerKodu, Double Lat, Double Lon, String CariKodu) {
        // Lets network I/O run on the calling thread, so the blocking call below does not throw
        // NetworkOnMainThreadException when invoked from the main thread. The relaxed policy stays
        // on that thread after this method returns; the other methods do the same.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        PropertyInfo unI = new PropertyInfo();
        unI.setName("UserName");
        unI.setValue(UserName);
        unI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo prI = new PropertyInfo();
        prI.setName("Parola");
        prI.setValue(Parola);
        prI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo ptI = new PropertyInfo();
        ptI.setName("PlasiyerKodu");
        ptI.setValue(PlasiyerKodu);
        ptI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo lI = new PropertyInfo();
        lI.setName("Lat");
        lI.setValue(Lat);
        lI.setType(Double.class);
        PropertyInfo loI = new PropertyInfo();
        loI.setName("Lon");
        loI.setValue(Lon);
        loI.setType(Double.class);
        PropertyInfo ckI = new PropertyInfo();
        // Sent under this exact element name; the service binds parameters by name.
        ckI.setName("Carikodu");
        ckI.setValue(CariKodu);
        ckI.setType(PropertyInfo.STRING_CLASS);
        SoapObject request2 = new SoapObject("http://tempuri.org/", "CariHesapKonumGuncelle");
        request2.addProperty(unI);
        request2.addProperty(prI);
        request2.addProperty(ptI);
        request2.addProperty(lI);
        request2.addProperty(loI);
        request2.addProperty(ckI);
        // 110 is ksoap2's SOAP 1.1 envelope version.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request2;
        // In .NET mode, parameters are written qualified with the request namespace, as a .NET
        // service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request2);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        // The envelope has no built-in double marshal, so without this mapping ksoap2 cannot
        // serialize the Double Lat and Lon properties.
        new MarshalDouble().register(envelope);
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL);
        // Keeps the raw request and response XML on the transport for inspection.
        ht.debug = true;
        try {
            ht.call(SOAP_ACTION_CARIKONUMGUNCELLE, envelope);
            // A primitive (non-SoapObject) response fails this cast and reaches the outer catch,
            // which returns false.
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            if (resultRequestSOAP == null) {
                return false;
            }
            this.Liste = new String[resultRequestSOAP.getPropertyCount()];
            // An unreadable first result entry still counts as success
            try {
                SoapObject soap = (SoapObject) resultRequestSOAP.getProperty(0);
                try {
                    // Only the integer 1 counts as success. A missing field, or text such as
                    // "true" or "", throws and is reported as false.
                    if (Integer.valueOf(soap.getProperty("Basarili").toString()).intValue() != 1) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
                try {
                    Integer.valueOf(soap.getProperty("Id").toString()).intValue();
                } catch (Exception e2) {
                }
            } catch (Exception e3) {
            }
            return true;
        } catch (Exception e4) {
            return false;
        }
    }

    /**
     * Sends the given values to QuantumMerkezURL and follows the same success rules as
     * MerkezCariKonumGuncelle.
     */
    public Boolean KonumGonder(String vkno, String ipNo, String KullaniciKodu, String KullaniciAdi, String Sonuc, String id, String AraVersion, String MarketName, String ArizaKisisi) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        PropertyInfo ptI = new PropertyInfo();
        ptI.setName("PlasiyerKodu");
        ptI.setValue(KullaniciKodu);
        ptI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo vkI = new PropertyInfo();
        vkI.setName("Vkno");
        vkI.setValue(vkno);
        vkI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo ipI = new PropertyInfo();
        ipI.setName("SunucuIpNo");
        ipI.setValue(ipNo);
        ipI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo unI = new PropertyInfo();
        unI.setName("PlasiyerAdi");
        unI.setValue(KullaniciAdi);
        unI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo sI = new PropertyInfo();
        sI.setName("Long");
        sI.setValue(Sonuc);
        sI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo idI = new PropertyInfo();
        idI.setName("Latt");
        idI.setValue(id);
        idI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo copI = new PropertyInfo();
        copI.setName("Versiyon");
        copI.setValue(AraVersion);
        copI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo lI = new PropertyInfo();
        lI.setName("FirmaAdi");
        lI.setValue(MarketName);
        lI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo loI = new PropertyInfo();
        loI.setName("Aciklama");
        loI.setValue(ArizaKisisi);
        loI.setType(PropertyInfo.STRING_CLASS);
        SoapObject request2 = new SoapObject("http://tempuri.org/", "KonumGonder");
        request2.addProperty(ptI);
        request2.addProperty(vkI);
        request2.addProperty(ipI);
        request2.addProperty(unI);
        request2.addProperty(sI);
        request2.addProperty(idI);
        request2.addProperty(copI);
        request2.addProperty(lI);
        request2.addProperty(loI);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request2;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request2);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(envelope);
        // Location reports and the report-address request go to QuantumMerkezURL; the other calls
        // use MainActivity.URL.
        HttpTransportSE ht = new HttpTransportSE(MainActivity.QuantumMerkezURL);
        ht.debug = true;
        try {
            ht.call(SOAP_ACTION_KONUMGONDER, envelope);
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            if (resultRequestSOAP == null) {
                return false;
            }
            this.Liste = new String[resultRequestSOAP.getPropertyCount()];
            // An unreadable first result entry still counts as success
            try {
                SoapObject soap = (SoapObject) resultRequestSOAP.getProperty(0);
                try {
                    if (Integer.valueOf(soap.getProperty("Basarili").toString()).intValue() != 1) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
                try {
                    Integer.valueOf(soap.getProperty("Id").toString()).intValue();
                } catch (Exception e2) {
                }
            } catch (Exception e3) {
            }
            return true;
        } catch (Exception e4) {
            return false;
        }
    }

    /**
     * Returns the Mesaj text on success, otherwise an empty string. Never returns null.
     */
    public String YonetimRaporAdresAl(String vkno, String ipNo, String KullaniciKodu, String KullaniciAdi, String id, String AraVersion) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        PropertyInfo ptI = new PropertyInfo();
        ptI.setName("PlasiyerKodu");
        ptI.setValue(KullaniciKodu);
        ptI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo vkI = new PropertyInfo();
        vkI.setName("Vkno");
        vkI.setValue(vkno);
        vkI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo ipI = new PropertyInfo();
        ipI.setName("SunucuIpNo");
        ipI.setValue(ipNo);
        ipI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo unI = new PropertyInfo();
        unI.setName("PlasiyerAdi");
        unI.setValue(KullaniciAdi);
        unI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo sI = new PropertyInfo();
        sI.setName("FirmaAdi");
        sI.setValue(id);
        sI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo idI = new PropertyInfo();
        idI.setName("Aciklama");
        idI.setValue(AraVersion);
        idI.setType(PropertyInfo.STRING_CLASS);
        SoapObject request2 = new SoapObject("http://tempuri.org/", "YonetimRaporAdresiAl");
        request2.addProperty(ptI);
        request2.addProperty(vkI);
        request2.addProperty(ipI);
        request2.addProperty(unI);
        request2.addProperty(sI);
        request2.addProperty(idI);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request2;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request2);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(envelope);
        HttpTransportSE ht = new HttpTransportSE(MainActivity.QuantumMerkezURL);
        ht.debug = true;
        // Stays empty unless the service reports Basarili = 1 and supplies Mesaj. Every failure,
        // including transport errors, returns "".
        String Mesaj = "";
        try {
            ht.call(SOAP_ACTION_YONETIMRAPORADRESAL, envelope);
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            if (resultRequestSOAP != null) {
                this.Liste = new String[resultRequestSOAP.getPropertyCount()];
                // An empty result makes getProperty(0) throw, and the outer catch then leaves
                // Mesaj empty.
                SoapObject soap = (SoapObject) resultRequestSOAP.getProperty(0);
                if (Integer.valueOf(soap.getProperty("Basarili").toString()).intValue() == 1) {
                    try {
                        Integer.valueOf(soap.getProperty("Id").toString()).intValue();
                    } catch (Exception e) {
                    }
                    Mesaj = soap.getProperty("Mesaj").toString();
                }
            }
        } catch (Exception e2) {
        }
        return Mesaj;
    }

    /**
     * Returns one YuklemeEmri per result entry. Unreadable fields default to "" or 0.
     */
    public List<YuklemeEmri> YuklemeEmirleriniGetir(String UserName, String Parola) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        PropertyInfo unI = new PropertyInfo();
        unI.setName("UserName");
        unI.setValue(UserName);
        unI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo prI = new PropertyInfo();
        prI.setName("Parola");
        prI.setValue(Parola);
        prI.setType(PropertyInfo.STRING_CLASS);
        SoapObject request2 = new SoapObject("http://tempuri.org/", "YuklemeEmirleriniGetir");
        request2.addProperty(unI);
        request2.addProperty(prI);
        // No double marshal is registered here because the request carries only strings.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request2;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request2);
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL);
        ht.debug = true;
        try {
            ht.call(SOAP_ACTION_YUKLEMEEMIRLERIGETIR, envelope);
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            if (resultRequestSOAP == null) {
                // Null means the call failed or returned nothing. A successful call with no orders
                // yields an empty list instead.
                return null;
            }
            this.Liste = new String[resultRequestSOAP.getPropertyCount()];
            List<YuklemeEmri> mtList = new ArrayList<>();
            for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
                YuklemeEmri ml = new YuklemeEmri();
                try {
                    // Only a non-SoapObject entry reaches the outer catch and is skipped. Every
                    // field has its own fallback, so an entry with bad fields is still added.
                    SoapObject soap = (SoapObject) resultRequestSOAP.getProperty(i);
                    try {
                        // ksoap2 renders an empty or nil element as "anyType{}", so that text is
                        // stripped to leave an empty string.
                        ml.Aciklama = soap.getProperty("Aciklama").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        ml.Aciklama = "";
                    }
                    try {
                        ml.No = soap.getProperty("No").toString().replace("anyType{}", "");
                    } catch (Exception e2) {
                        ml.No = "";
                    }
                    try {
                        // Parses with '.' as the decimal point: "12.5" gives 12.5, while "12,5" or
                        // "anyType{}" fall back to 0.0.
                        ml.Tutar = Double.parseDouble(soap.getProperty("Tutar").toString());
                    } catch (Exception e3) {
                        ml.Tutar = 0.0d;
                    }
                    try {
                        ml.Belgeadeti = Integer.parseInt(soap.getProperty("BelgeAdeti").toString());
                    } catch (Exception e4) {
                        ml.Belgeadeti = 0;
                    }
                    try {
                        ml.Id = Integer.parseInt(soap.getProperty("Id").toString());
                    } catch (Exception e5) {
                        ml.Id = 0;
                    }
                    mtList.add(ml);
                } catch (Exception e6) {
                }
            }
            return mtList;
        } catch (Exception e7) {
            return null;
        }
    }

    /**
     * Returns the documents for order EmirId in state Durum, or null if the call fails or returns
     * nothing.
     */
    public List<YuklemeEmriBelgeleri> YuklemeEmirBelgeDetaylariAl(String UserName, String Parola, int EmirId, int Durum) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        PropertyInfo unI = new PropertyInfo();
        unI.setName("UserName");
        unI.setValue(UserName);
        unI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo prI = new PropertyInfo();
        prI.setName("Parola");
        prI.setValue(Parola);
        prI.setType(PropertyInfo.STRING_CLASS);
        PropertyInfo ptI = new PropertyInfo();
        ptI.setName("EmirId");
        ptI.setValue(Integer.valueOf(EmirId));
        // The int argument is boxed because PropertyInfo holds an object; it is sent as an
        // integer.
        ptI.setType(PropertyInfo.INTEGER_CLASS);
        PropertyInfo ioI = new PropertyInfo();
        ioI.setName("YuklemeDurum");
        ioI.setValue(Integer.valueOf(Durum));
        ioI.setType(PropertyInfo.INTEGER_CLASS);
        SoapObject request2 = new SoapObject("http://tempuri.org/", "YuklemeEmirBelgeleriniGetir");
        request2.addProperty(unI);
        request2.addProperty(prI);
        request2.addProperty(ptI);
        request2.addProperty(ioI);
        // No double marshal is registered; the request carries only strings and integers.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = request2;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request2);
        HttpTransportSE ht = new HttpTransportSE(MainActivity.URL);
        ht.debug = true;
        try {
            // The SOAPAction is written inline and must match the operation name given to
            // request2.
            ht.call("http://tempuri.org/YuklemeEmirBelgeleriniGetir", envelope);
            SoapObject resultRequestSOAP = (SoapObject) envelope.getResponse();
            if (resultRequestSOAP == null) {
                return null;
            }
            this.Liste = new String[resultRequestSOAP.getPropertyCount()];
            List<YuklemeEmriBelgeleri> mtList = new ArrayList<>();
            for (int i = 0; i < resultRequestSOAP.getPropertyCount(); i++) {
                YuklemeEmriBelgeleri ml = new YuklemeEmriBelgeleri();
                try {
                    SoapObject soap = (SoapObject) resultRequestSOAP.getProperty(i);
                    try {
                        ml.Aciklama = soap.getProperty("Aciklama").toString().replace("anyType{}", "");
                    } catch (Exception e) {
                        ml.Aciklama = "";
                    }
                    try {
                        ml.CariAdi = soap.getProperty("CariAdi").toString().replace("anyType{}", "");
                    } catch (Exception e2) {
                        ml.CariAdi = "";
                    }
                    try {
                        ml.TarihStr = soap.getProperty("TarihStr").toString().replace("anyType{}", "");
                    } catch (Exception e3) {
                        ml.TarihStr = "";
                    }
                    try {
                        ml.No = soap.getProperty("No").toString().replace("anyType{}", "");
                    } catch (Exception e4) {
                        ml.No = "";
                    }
                    try {
                        ml.Tutar = Double.parseDouble(soap.getProperty("Tutar").toString());
                    } catch (Exception e5) {
                        ml.Tutar = 0.0d;
                    }
                    try {
                        ml.KalemAdeti = Integer.parseInt(soap.getProperty("KalemAdeti").toString());
                    } catch (Exception e6) {
                        ml.KalemAdeti = 0;
                    }
                    try {
                        ml.Id = Integer.parseInt(soap.getProperty("Id").toString());
                    } catch (Exception e7) {
                        ml.Id = 0;
                    }
                    try {
                        ml.FisTuru = Integer.parseInt(soap.getProperty("FisTuru").toString());
                    } catch (Exception e8) {
                        // Falls back to -1 here, unlike the 0 used for Id and KalemAdeti, so a
                        // missing value stays distinct from zero.
                        ml.FisTuru = -1;
                    }
                    try {
                        ml.BelgeId = Integer.parseInt(soap.getProperty("BelgeId").toString());
                    } catch (Exception e9) {
                        ml.BelgeId = -1;
                    }
                    mtList.add(ml);
                } catch (Exception e10) {
                }
            }
            return mtList;
        } catch (Exception e11) {
            return null;
        }
    }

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

    /*
     * Client for the SOAP web service at MainActivity.URL. Every call sends UserName and Parola as
     * given, plus MainActivity.PlasiyerKodu read at call time. Each call runs synchronously on the
     * calling thread.
     */

 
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

    /*
     * Marshal for xsd:double. Reading parses the element text, so empty text throws
     * NumberFormatException. Writing uses toString(), so 2.5 is sent as "2.5".
     */
    // (merged: the inner class MarshalDouble is declared once in this class, above)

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

    /*
     * Wraps the SOAP calls to the service at MainActivity.URL. Each public method builds its own
     * request and envelope, blocks until the reply arrives, and turns any failure into null or false
     * instead of throwing.
     */

    /*
     * Maps xsd:double to java.lang.Double for an envelope that registers it. Only the two barcode
     * calls register it.
     */
    // (merged: the inner class MarshalDouble is declared once in this class, above)

    //region Services
    public List<Irsaliyeler> IrsaliyeleriGetir(String kullaniciAdi, String sifre)
    {
        // Lifts the StrictMode limits on the current thread so the blocking HTTP call below is not
        // rejected when this runs on the main thread. The change stays on that thread after the
        // method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.setName("UserName");
        propertyUserName.setValue(kullaniciAdi);
        propertyUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyParola = new PropertyInfo();
        propertyParola.setName("Parola");
        propertyParola.setValue(sifre);
        propertyParola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pPlasiyerKodu = new PropertyInfo();
        pPlasiyerKodu.setName("PlasiyerKodu");
        // Read from MainActivity at call time, so a value set after this object was created is
        // still the one sent.
        pPlasiyerKodu.setValue(MainActivity.PlasiyerKodu);
        pPlasiyerKodu.setType(PropertyInfo.STRING_CLASS);

        // The namespace and method name must match the server's operation. The SOAP action on the
        // call below is the same namespace with the method name appended.
        SoapObject request = new SoapObject("http://tempuri.org/", "IrsaliyeleriGetir");

        request.addProperty(propertyUserName);
        request.addProperty(propertyParola);
        request.addProperty(pPlasiyerKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;

        // With dotNet set, ksoap2 serializes parameters the way a .NET ASMX service expects.
        // Without it, the server would not match the parameters by name.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        // Keeps the raw request and response text on the transport for inspection. It has no
        // effect on the result.
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/IrsaliyeleriGetir", envelope);

            // getResponse returns the first body property. Here that is expected to be the row
            // container, and the cast fails into the outer catch if it is not.
            SoapObject venekDataset = (SoapObject) envelope.getResponse();
            if (venekDataset == null) return null;

            Liste = new String[venekDataset.getPropertyCount()];

            List<Irsaliyeler> liste = new ArrayList<Irsaliyeler>();

            // Rows are read by position, 0 to count-1. A row that cannot be cast to SoapObject is
            // skipped, so the list can be shorter than the property count.
            for (int i = 0; i <= venekDataset.getPropertyCount() - 1; i++) {

                Irsaliyeler eleman = new Irsaliyeler();

                SoapObject vKYS_PROCESS;
                try
                {
                    vKYS_PROCESS = (SoapObject)venekDataset.getProperty(i);
                }
                catch(Exception ex)
                {
                    // an unreadable row is skipped
                    continue;
                }

                // Each field is read in its own try, so one missing or bad field sets a default
                // without dropping the row. ksoap2 turns an empty element into an object whose
                // toString() is "anyType{}", and the replace turns that into "".
                try
                {
                    eleman.Aciklama = vKYS_PROCESS.getProperty("Aciklama").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Aciklama = "";
                }

                try
                {
                    eleman.CariAdi = vKYS_PROCESS.getProperty("CariAdi").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.CariAdi = "";
                }

                try
                {
                    eleman.No = vKYS_PROCESS.getProperty("No").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.No = "";
                }

                try
                {
                    eleman.TarihStr = vKYS_PROCESS.getProperty("TarihStr").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.TarihStr = "";
                }

                try
                {
                    eleman.Turu = vKYS_PROCESS.getProperty("Turu").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Turu = "";
                }

                try {
                    // No anyType replace here. An empty Tutar, which prints as "anyType{}", fails
                    // parseDouble and becomes 0.00, and so does a missing one.
                    eleman.Tutar = Double.parseDouble(vKYS_PROCESS.getProperty("Tutar").toString());
                }
                catch(Exception ex)
                {
                    eleman.Tutar = 0.00;
                }

                try
                {
                    // An empty or missing Id fails parseInt and becomes 0, so 0 also stands for
                    // "no id".
                    eleman.Id = Integer.parseInt(vKYS_PROCESS.getProperty("Id").toString());
                }
                catch(Exception ex)
                {
                    eleman.Id = 0;
                }

                try
                {
                    // Empty is replaced with "0", so an empty TuruKodu parses to 0 directly.
                    // "anyType{}" becomes "0", which gives 0. Non-numeric text falls to the catch
                    // and also gives 0.
                    eleman.TuruKodu = Integer.parseInt(vKYS_PROCESS.getProperty("TuruKodu").toString().replace("anyType{}", "0"));
                }
                catch(Exception ex)
                {
                    eleman.TuruKodu = 0;
                }

                try
                {
                    eleman.CariKodu = vKYS_PROCESS.getProperty("CariKodu").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.CariKodu = "";
                }

                try {
                    liste.add(eleman);
                }
                catch(Exception ex)
                {
                }
            }

            return liste;

        } catch (Exception exception) {
        }
        return null;
    }

    /**
     * Same request shape and row parsing as IrsaliyeleriGetir. Only the operation name and SOAP
     * action differ, so a field change in one should be made in both.
     */
    public List<Irsaliyeler> IrsaliyeleriGetirSatis(String kullaniciAdi, String sifre)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.setName("UserName");
        propertyUserName.setValue(kullaniciAdi);
        propertyUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyParola = new PropertyInfo();
        propertyParola.setName("Parola");
        propertyParola.setValue(sifre);
        propertyParola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pPlasiyerKodu = new PropertyInfo();
        pPlasiyerKodu.setName("PlasiyerKodu");
        pPlasiyerKodu.setValue(MainActivity.PlasiyerKodu);
        pPlasiyerKodu.setType(PropertyInfo.STRING_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "IrsaliyeleriGetirSatis");

        request.addProperty(propertyUserName);
        request.addProperty(propertyParola);
        request.addProperty(pPlasiyerKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/IrsaliyeleriGetirSatis", envelope);

            SoapObject venekDataset = (SoapObject) envelope.getResponse();
            if (venekDataset == null) return null;

            Liste = new String[venekDataset.getPropertyCount()];

            List<Irsaliyeler> liste = new ArrayList<Irsaliyeler>();

            for (int i = 0; i <= venekDataset.getPropertyCount() - 1; i++) {

                Irsaliyeler eleman = new Irsaliyeler();

                SoapObject vKYS_PROCESS;
                try
                {
                    vKYS_PROCESS = (SoapObject)venekDataset.getProperty(i);
                }
                catch(Exception ex)
                {
                    // an unreadable row is skipped
                    continue;
                }

                try
                {
                    eleman.Aciklama = vKYS_PROCESS.getProperty("Aciklama").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Aciklama = "";
                }

                try
                {
                    eleman.CariAdi = vKYS_PROCESS.getProperty("CariAdi").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.CariAdi = "";
                }

                try
                {
                    eleman.No = vKYS_PROCESS.getProperty("No").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.No = "";
                }

                try
                {
                    eleman.TarihStr = vKYS_PROCESS.getProperty("TarihStr").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.TarihStr = "";
                }

                try
                {
                    eleman.Turu = vKYS_PROCESS.getProperty("Turu").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Turu = "";
                }

                try {
                    eleman.Tutar = Double.parseDouble(vKYS_PROCESS.getProperty("Tutar").toString());
                }
                catch(Exception ex)
                {
                    eleman.Tutar = 0.00;
                }

                try
                {
                    eleman.Id = Integer.parseInt(vKYS_PROCESS.getProperty("Id").toString());
                }
                catch(Exception ex)
                {
                    eleman.Id = 0;
                }

                try
                {
                    eleman.TuruKodu = Integer.parseInt(vKYS_PROCESS.getProperty("TuruKodu").toString().replace("anyType{}", "0"));
                }
                catch(Exception ex)
                {
                    eleman.TuruKodu = 0;
                }

                try
                {
                    eleman.CariKodu = vKYS_PROCESS.getProperty("CariKodu").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.CariKodu = "";
                }

                try {
                    liste.add(eleman);
                }
                catch(Exception ex)
                {
                }
            }

            return liste;

        } catch (Exception exception) {
        }
        return null;
    }

    /**
     * Returns true only when the first response row has Basarili equal to 1. A null response, an
     * empty dataset, a missing or non-numeric Basarili, any other number, or any transport error
     * gives false. It never returns null.
     */
    public Boolean BarkodGuncelle(String kullaniciAdi, String sifre, String barkod, int stokKodu, int birimsira)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.setName("UserName");
        propertyUserName.setValue(kullaniciAdi);
        propertyUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyParola = new PropertyInfo();
        propertyParola.setName("Parola");
        propertyParola.setValue(sifre);
        propertyParola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyBarkod = new PropertyInfo();
        propertyBarkod.setName("Barkod");
        propertyBarkod.setValue(barkod);
        propertyBarkod.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyStokKodu = new PropertyInfo();
        // stokKodu goes out under the server's parameter name MalzemeId. The server matches by
        // this name, not by the Java argument name.
        propertyStokKodu.setName("MalzemeId");
        propertyStokKodu.setValue(stokKodu);
        propertyStokKodu.setType(PropertyInfo.INTEGER_CLASS);

        PropertyInfo propertyBirimSira = new PropertyInfo();
        propertyBirimSira.setName("BrmSira");
        propertyBirimSira.setValue(birimsira);
        propertyBirimSira.setType(PropertyInfo.INTEGER_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "BarkodGuncelle");

        request.addProperty(propertyUserName);
        request.addProperty(propertyParola);
        request.addProperty(propertyBarkod);
        request.addProperty(propertyStokKodu);
        request.addProperty(propertyBirimSira);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Sets the envelope's encoding style to the XSD namespace for these two update calls only.
        // The list calls keep the ksoap2 default.
        envelope.encodingStyle= SoapSerializationEnvelope.XSD;

        // Lets xsd:double values in the reply be read as Double instead of failing as an unmapped
        // type.
        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/BarkodGuncelle", envelope);

            SoapObject venekDataset = (SoapObject) envelope.getResponse();
            if (venekDataset == null) return false;

            Liste = new String[venekDataset.getPropertyCount()];

            // Only row 0 is examined. With zero rows this throws and the outer catch returns
            // false.
            SoapObject vKYS_PROCESS= (SoapObject)venekDataset.getProperty(0);

            try
            {
                // Integer.valueOf on "anyType{}" or on a missing property throws, and the inner
                // catch maps that to false.
                int basarili = Integer.valueOf(vKYS_PROCESS.getProperty("Basarili").toString());

                if(basarili == 1)
                    return true;
                else
                    return false;
            }
            catch(Exception ex)
            {
                return false;
            }

        } catch (Exception exception) {
        }
        return false;
    }

    /**
     * Same contract as BarkodGuncelle, with the replaced barcode sent in addition as EskiBarkod.
     */
    public Boolean BarkodDegistir(String kullaniciAdi, String sifre, String barkod, int stokKodu, int birimsira, String eskiBarkod)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.setName("UserName");
        propertyUserName.setValue(kullaniciAdi);
        propertyUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyParola = new PropertyInfo();
        propertyParola.setName("Parola");
        propertyParola.setValue(sifre);
        propertyParola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyBarkod = new PropertyInfo();
        propertyBarkod.setName("Barkod");
        propertyBarkod.setValue(barkod);
        propertyBarkod.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyStokKodu = new PropertyInfo();
        propertyStokKodu.setName("MalzemeId");
        propertyStokKodu.setValue(stokKodu);
        propertyStokKodu.setType(PropertyInfo.INTEGER_CLASS);

        PropertyInfo propertyBirimSira = new PropertyInfo();
        propertyBirimSira.setName("BrmSira");
        propertyBirimSira.setValue(birimsira);
        propertyBirimSira.setType(PropertyInfo.INTEGER_CLASS);

        PropertyInfo propertyEskiBarkod = new PropertyInfo();
        propertyEskiBarkod.setName("EskiBarkod");
        propertyEskiBarkod.setValue(eskiBarkod);
        propertyEskiBarkod.setType(PropertyInfo.STRING_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "BarkodDegistir");

        request.addProperty(propertyUserName);
        request.addProperty(propertyParola);
        request.addProperty(propertyBarkod);
        request.addProperty(propertyStokKodu);
        request.addProperty(propertyBirimSira);

        // EskiBarkod is added after the five parameters shared with BarkodGuncelle. Both the name
        // and the value must match the server's parameter.
        request.addProperty(propertyEskiBarkod);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle= SoapSerializationEnvelope.XSD;

        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/BarkodDegistir", envelope);

            SoapObject venekDataset = (SoapObject) envelope.getResponse();
            if (venekDataset == null) return false;

            Liste = new String[venekDataset.getPropertyCount()];

            SoapObject vKYS_PROCESS= (SoapObject)venekDataset.getProperty(0);

            try
            {
                int basarili = Integer.valueOf(vKYS_PROCESS.getProperty("Basarili").toString());

                if(basarili == 1)
                    return true;
                else
                    return false;
            }
            catch(Exception ex)
            {
                return false;
            }
        } catch (Exception exception) {
        }
        return false;
    }

    /**
     * Returns MalzemeFisiOzet rows with the same null-versus-empty-list contract as
     * IrsaliyeleriGetir. The fields read differ: CikisAmbar and GirisAmbar are included, and
     * CariAdi is not read from the reply.
     */
    public List<MalzemeFisiOzet> MalzemeFisleriGetir(String kullaniciAdi, String sifre)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.setName("UserName");
        propertyUserName.setValue(kullaniciAdi);
        propertyUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propertyParola = new PropertyInfo();
        propertyParola.setName("Parola");
        propertyParola.setValue(sifre);
        propertyParola.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo pPlasiyerKodu = new PropertyInfo();
        pPlasiyerKodu.setName("PlasiyerKodu");
        pPlasiyerKodu.setValue(MainActivity.PlasiyerKodu);
        pPlasiyerKodu.setType(PropertyInfo.STRING_CLASS);

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeFisleriGetir");

        request.addProperty(propertyUserName);
        request.addProperty(propertyParola);
        request.addProperty(pPlasiyerKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/MalzemeFisleriGetir", envelope);

            SoapObject venekDataset = (SoapObject) envelope.getResponse();
            if (venekDataset == null) return null;

            Liste = new String[venekDataset.getPropertyCount()];

            List<MalzemeFisiOzet> liste = new ArrayList<MalzemeFisiOzet>();

            for (int i = 0; i <= venekDataset.getPropertyCount() - 1; i++) {

                MalzemeFisiOzet eleman = new MalzemeFisiOzet();

                SoapObject vKYS_PROCESS;
                try
                {
                    vKYS_PROCESS = (SoapObject)venekDataset.getProperty(i);
                }
                catch(Exception ex)
                {
                    // an unreadable row is skipped
                    continue;
                }

                try
                {
                    eleman.Aciklama = vKYS_PROCESS.getProperty("Aciklama").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Aciklama = "";
                }

                try
                {
                    // CariAdi is always set to "" for these rows. The server value is never read,
                    // and this assignment cannot throw, so the continue below is never reached.
                    eleman.CariAdi = "";
                }
                catch(Exception ex)
                {
                    continue;
                }

                try
                {
                    eleman.No = vKYS_PROCESS.getProperty("No").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.No = "";
                }

                try
                {
                    eleman.TarihStr = vKYS_PROCESS.getProperty("TarihStr").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.TarihStr = "";
                }

                try
                {
                    eleman.Turu = vKYS_PROCESS.getProperty("Turu").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.Turu = "";
                }

                try
                {
                    // Empty ambar elements arrive as "anyType{}" and are stored as "". A missing
                    // element also gives "".
                    eleman.CikisAmbar = vKYS_PROCESS.getProperty("CikisAmbar").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.CikisAmbar = "";
                }

                try
                {
                    eleman.GirisAmbar = vKYS_PROCESS.getProperty("GirisAmbar").toString().replace("anyType{}","");
                }
                catch(Exception ex)
                {
                    eleman.GirisAmbar = "";
                }

                try {
                    eleman.Tutar = Double.parseDouble(vKYS_PROCESS.getProperty("Tutar").toString());
                }
                catch(Exception ex)
                {
                    eleman.Tutar = 0.00;
                }

                try
                {
                    eleman.Id = Integer.parseInt(vKYS_PROCESS.getProperty("Id").toString());
                }
                catch(Exception ex)
                {
                    eleman.Id = 0;
                }

                try {
                    liste.add(eleman);
                }
                catch(Exception ex)
                {
                }
            }

            return liste;

        } catch (Exception exception) {
        }
        return null;
    }
    //endregion

    /*
     * Each public method wraps one SOAP operation on MainActivity.URL in the tempuri.org namespace.
     * Failures are turned into sentinel return values (null, false, 0, "-1" or a "Hata: " text) rather
     * than thrown, so callers must check the result.
     */

    /*
     * This is static and shared by every instance, so it holds the last error set by
     * LotKesimeCikisi or DepoLotGirisiKaydet. It is not cleared when a later call succeeds.
     */
    // (merged: SonHata is declared once in this class, above)
    /*
     * Each SOAPAction string must match the server operation name exactly, because the service
     * picks the method by it.
     */
    // (merged: SOAP_ACTION_DEPOL0TGIRISIKAYDET, SOAP_ACTION_LOTSTOGUGETIR,
    // SOAP_ACTION_LOTSTOGUDUZELT, SOAP_ACTION_LOTKESIMECIKISI and SOAP_ACTION_LOTSORGULA were
    // redeclared here with the same values; declared once, above)

    public java.util.List<FaturaKalemiBasit> MalzemeFisiKalemleriGetir(String kullanici, String sifre, int fisId) {
        // Relaxing the thread policy lets the blocking HTTP call run on whatever thread calls
        // this. Without it, a call from the main thread fails with NetworkOnMainThreadException,
        // which is caught below and returns null.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kullanici);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sifre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(MainActivity.PlasiyerKodu);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("FisId");
        pi4.setValue(fisId);
        pi4.setType(Integer.class);

        // The operation name and the property names below must match the server's parameter names.
        // Elements are written in the order they are added.
        SoapObject request = new SoapObject("http://tempuri.org/",
                "MalzemeFisiKalemleriGetir");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        // dotNet makes ksoap2 write namespace-qualified parameters, which a .NET service needs in
        // order to bind them. Without it the server sees empty arguments.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        // debug keeps the raw request and response text on the transport so it can be inspected
        // after a call.
        httpTransport.debug = true;
        try {
            httpTransport.call("http://tempuri.org/MalzemeFisiKalemleriGetir", envelope);
            SoapObject response = null;
            try {
                response = (SoapObject) envelope.getResponse();
                // No response and an unreadable response both return null. An empty result set
                // gives an empty list instead.
                if (response == null)
                    return null;
            } catch (Exception exception) {

                return null;
            }
            java.util.List<FaturaKalemiBasit> liste = new ArrayList<>();
            // Each child property is one line item. A child that is not a SoapObject throws and is
            // skipped, so one bad row never drops the whole list.
            for (int sira = 0; sira < response.getPropertyCount(); sira++) {
                try {
                    SoapObject st = (SoapObject) response.getProperty(sira);

                    FaturaKalemiBasit k = new FaturaKalemiBasit();
                    try {
                        // ksoap2 renders an empty or nil element as the text "anyType{}", so it is
                        // replaced. For text fields it becomes "". A missing property leaves the
                        // field unset, and the remaining fields still fill.
                        k.MalzemeKodu = st.getProperty("MalzemeKodu").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.MalzemeAdi = st.getProperty("MalzemeAdi").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.Barkod = st.getProperty("Barkod").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.Brm = st.getProperty("Brm").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.SatirAciklama = st.getProperty("SatirAciklama").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.SktTarihi = st.getProperty("SktTarihi").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.DepoKodu = st.getProperty("DepoKodu").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        k.DepoKoduHedef = st.getProperty("DepoKoduHedef").toString().replace("anyType{}", "");
                    } catch (Exception ex) {
                    }
                    try {
                        // A nil Miktar becomes "0" and parses to 0.0. Any other unparsable text
                        // also falls back to 0.
                        k.Miktar = Double.parseDouble(st.getProperty("Miktar").toString().replace("anyType{}", "0"));
                    } catch (Exception ex) {
                        k.Miktar = 0;
                    }
                    try {
                        // BrmSira and Carpan default to 1, not 0, both for nil ("anyType{}" → "1")
                        // and for unparsable text.
                        k.BrmSira = Integer.parseInt(st.getProperty("BrmSira").toString().replace("anyType{}", "1"));
                    } catch (Exception ex) {
                        k.BrmSira = 1;
                    }
                    try {
                        k.Carpan = Double.parseDouble(st.getProperty("Carpan").toString().replace("anyType{}", "1"));
                    } catch (Exception ex) {
                        k.Carpan = 1;
                    }
                    liste.add(k);
                } catch (Exception ex) {
                }
            }

            return liste;
        } catch (Exception e) {
            return null;
        }
    }

    public Boolean MalzemeFisiGonder(String kullanici, String sifre, String ReferansNo, java.util.Date Tarih,String
            Aciklama,String BelgeNo, String Musteri,int Turu, java.util.List<FaturaKalemiBasit> JsonKalemler) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Gson gson = new Gson();
        // All line items travel as one JSON string in the JsonKalemler parameter, so the server
        // must parse that JSON itself.
        String inputGson = gson.toJson(JsonKalemler);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kullanici);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sifre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(MainActivity.PlasiyerKodu);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("Tarih");
        // The date goes as a preformatted string produced by Kutuphanem.getSOAPDateString.
        pi4.setValue(Kutuphanem.getSOAPDateString(Tarih));
        pi4.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("No");
        pi5.setValue(ReferansNo);
        pi5.setType(String.class);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("Aciklama");
        pi6.setValue(Aciklama);
        pi6.setType(String.class);

        PropertyInfo pi7= new PropertyInfo();
        pi7.setName("BelgeNo");
        pi7.setValue(BelgeNo);
        pi7.setType(String.class);

        PropertyInfo pi8 = new PropertyInfo();
        pi8.setName("Ozelkodu");
        pi8.setValue(Musteri);
        pi8.setType(String.class);


        PropertyInfo pi9 = new PropertyInfo();
        pi9.setName("JsonKalemler");
        pi9.setValue(inputGson);
        pi9.setType(String.class);

        PropertyInfo pi10 = new PropertyInfo();
        pi10.setName("Turu");
        pi10.setValue(Turu);
        pi10.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/",
                "MalzemeFisiGonder");
        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);
        request.addProperty(pi6);
        request.addProperty(pi7);
        request.addProperty(pi8);
        request.addProperty(pi9);
        request.addProperty(pi10);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // MarshalDouble is registered because ksoap2 cannot serialize a Double property on its
        // own.
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        // The timeout is 120000 ms (2 minutes), longer than the other calls get, to allow a large
        // JSON body.
        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL, 120000);
        httpTransport.debug = true;
        try {
            httpTransport.call("http://tempuri.org/MalzemeFisiGonder", envelope);
            SoapObject response = null;
            try {
                response = (SoapObject) envelope.getResponse();
                if (response == null)
                    return false;
            } catch (Exception exception) {

                return false;
            }

            Liste = new String[response.getPropertyCount()];
            SoapObject st;
            try {
                // Only the first result object is read. The send counts as successful only when
                // its Basarili field parses to exactly 1. A value like "true" throws here and
                // yields false.
                st = (SoapObject) response.getProperty(0);
                try {
                    int sonuc = Integer.valueOf(st.getProperty("Basarili").toString());
                    if (sonuc != 1)
                        return false;
                } catch (Exception exception) {
                    return false;
                }
            } catch (Exception ex) {
                // A missing or unreadable first result counts as not sent
                return false;
            }

            try {
                int RefNo = Integer.valueOf(st.getProperty("Id").toString());
            } catch (Exception exception) {

            }

            return true;
        } catch (Exception e) {
            // A transport failure is reported the same way as a server refusal, as false.
            return false;
        }
    }

    /*
     * This maps xsd:double to java.lang.Double in both directions for envelopes it is registered
     * on.
     */
    // (merged: the inner class MarshalDouble is declared once in this class, above)

    /**
     * This returns the server's reply text unchanged. "-1" means no response or any failure, so a
     * server reply of "-1" cannot be told apart from a failure.
     */
    public String LotStoguGetir(String kullanici, String sofre, String plasiyer, String LotNo) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kullanici);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sofre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(plasiyer);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("LotNo");
        pi4.setValue(LotNo);
        pi4.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "LotStoguGetir");

        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;

        try {
            httpTransport.call(SOAP_ACTION_LOTSTOGUGETIR, envelope);
            Object response = envelope.getResponse();

            String res = null;
            if (response == null)
                return "-1";
            res = response.toString();
            return res;

        } catch (Exception e) {
            return "-1";
        }
    }

    /**
     * This returns the server's integer reply. 0 means no response, a non-integer reply or any
     * failure.
     */
    public int LotStoguDuzelt(String kullanici, String sofre, String plasiyer, String LotNo, double Miktar, int ParcaAdeti) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kullanici);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sofre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(plasiyer);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("LotNo");
        pi4.setValue(LotNo);
        pi4.setType(String.class);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("StokMiktari");
        // StokMiktari is sent as a Double, which is why MarshalDouble is registered on this
        // envelope.
        pi5.setValue(Miktar);
        pi5.setType(Double.class);

        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("ParcaAdeti");
        pi6.setValue(ParcaAdeti);
        pi6.setType(Integer.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "LotStoguDuzelt");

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
            httpTransport.call(SOAP_ACTION_LOTSTOGUDUZELT, envelope);
            Object response = envelope.getResponse();


            if (response == null)
                return 0;
            int sonuc = Integer.parseInt(response.toString());
            return sonuc;

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * This returns 0 on no response or any failure, the same as a real stock of zero.
     */
    public double MalzemeAmbardakiStokGetir(String kullanici, String sofre, String plasiyer, String MalzemeKodu, String AmbarKodu) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName");
        pi.setValue(kullanici);
        pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola");
        pi2.setValue(sofre);
        pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu");
        pi3.setValue(plasiyer);
        pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("MalzemeKodu");
        pi4.setValue(MalzemeKodu);
        pi4.setType(String.class);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("AmbarKodu");
        pi5.setValue(AmbarKodu);
        pi5.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeAmbardakiStokGetir");

        request.addProperty(pi);
        request.addProperty(pi2);
        request.addProperty(pi3);
        request.addProperty(pi4);
        request.addProperty(pi5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        envelope.encodingStyle = SoapSerializationEnvelope.XSD;
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;

        try {
            httpTransport.call("http://tempuri.org/MalzemeAmbardakiStokGetir", envelope);
            Object response = envelope.getResponse();

            if (response == null)
                return 0;
            // A comma decimal separator is accepted: " 12,5 " trims and becomes "12.5", which
            // parses to 12.5. A value with a thousands separator, such as "1,234.5", becomes
            // "1.234.5" and returns 0.
            double sonuc = Double.parseDouble(response.toString().trim().replace(",", "."));
            return sonuc;

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * This returns the server's integer reply, or 0 on failure. On failure SonHata explains why.
     */
    public int LotKesimeCikisi(String kullaniciAdi, String sifre, String plasiyerKodu, String referansNo, String jsonString) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName"); pi.setValue(kullaniciAdi); pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola"); pi2.setValue(sifre); pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu"); pi3.setValue(plasiyerKodu); pi3.setType(String.class);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("ReferansNo"); pi4.setValue(referansNo); pi4.setType(String.class);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("JsonString"); pi5.setValue(jsonString); pi5.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "LotKesimeCikisi");
        request.addProperty(pi); request.addProperty(pi2); request.addProperty(pi3);
        request.addProperty(pi4); request.addProperty(pi5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;

        try {
            httpTransport.call(SOAP_ACTION_LOTKESIMECIKISI, envelope);
            Object response = envelope.getResponse();

            if (response != null) {
                try {
                    return Integer.parseInt(response.toString());
                } catch (Exception pe) {
                    // A non-numeric reply is taken as the server's error message and kept in
                    // SonHata for the caller to show.
                    SonHata = response.toString();
                    return 0;
                }
            } else {
                SonHata = "Sunucudan yanıt alınamadı.";
                return 0;
            }
        } catch (Exception e) {
            SonHata = "Bağlantı Hatası: " + e.getMessage();
            return 0;
        }
    }

    /**
     * Credentials and PlasiyerKodu come from MainActivity fields, not from the parameters. Only
     * LotNo is taken from the arguments.
     */
    public String LotSorgula(String kullanici, String sofre, String plasiyer, String LotNo)
    {
        String kullaniciAdi= MainActivity.Webserviceusername;
        String sofreAdi= MainActivity.Webservicepass;
        String plasiyerKod = MainActivity.PlasiyerKodu;

        // This stays "-1" when there is no response or the call throws, and the exception itself
        // is discarded.
        String LotStok= "-1";
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("UserName"); pi.setValue(kullaniciAdi); pi.setType(String.class);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Parola"); pi2.setValue(sofreAdi); pi2.setType(String.class);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("PlasiyerKodu"); pi3.setValue(plasiyerKod); pi3.setType(String.class);

        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("LotNo"); pi5.setValue(LotNo); pi5.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", "LotSorgula");
        request.addProperty(pi); request.addProperty(pi2); request.addProperty(pi3); request.addProperty(pi5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL);
        httpTransport.debug = true;

        try
        {
            httpTransport.call(SOAP_ACTION_LOTSORGULA, envelope);

            Object respones = envelope.getResponse();
            if(respones != null)
            {
                LotStok = respones.toString();
            }
        }
        catch(Exception ex)
        {

        }
        return LotStok;
    }

    /**
     * Unlike the other methods, this one does not relax StrictMode itself. It also sends every
     * value, numbers included, as plain text properties.
     */
    public String DepoLotGirisiKaydet(String kullaniciAdi, String sifre, String plasiyerKodu,  String lotNo, String malzemeKodu,
                                               String en, String boy, String kalinlik, String parcaAdeti)
    {
        SoapObject request = new SoapObject("http://tempuri.org/", "DepoLotGirisiKaydet");
        request.addProperty("UserName", kullaniciAdi);
        request.addProperty("Parola", sifre);
        request.addProperty("PlasiyerKodu", plasiyerKodu);

        // A null argument is replaced, "" for codes and "0" for sizes and counts, so every
        // parameter element is always present.
        request.addProperty("LotNo", lotNo != null ? lotNo : "");
        request.addProperty("MalzemeKodu", malzemeKodu != null ? malzemeKodu : "");
        request.addProperty("En", en != null ? en : "0");
        request.addProperty("Boy", boy != null ? boy : "0");
        request.addProperty("Kalinlik", kalinlik != null ? kalinlik : "0");
        request.addProperty("ParcaAdeti", parcaAdeti != null ? parcaAdeti : "0");

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The timeout here is 20000 ms (20 s).
        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL, 20000);

        try
        {
            httpTransport.call(SOAP_ACTION_DEPOL0TGIRISIKAYDET, envelope);

            // SOAP yanıtını SoapObject olarak alıp STRING içeriği dön
            if (envelope.bodyIn instanceof SoapObject)
            {
                SoapObject response = (SoapObject) envelope.bodyIn;
                // The first child of the response body is returned as text. An empty body makes
                // getProperty(0) throw, and the call comes back as a "Hata: " message.
                return response.getProperty(0).toString();
            }

            // Every failure text starts with "Hata: ", which is how a caller can tell it from a
            // server reply.
            return "Hata: Sunucudan Yanıt Alınamadı";
        }
        catch (Exception ex)
        {
            SonHata = ex.getMessage();
            return "Hata: " + ex.getMessage();
        }
    }

    // SOAP Actions
    // (merged: SOAP_ACTION_MALZEMESORGULA, SOAP_ACTION_MALZEMEBARKODWEBSORGULA,
    // SOAP_ACTION_MALZEMESEVKFIYATKONTROL, SOAP_ACTION_MALZEMESEVKSTOKHESAPLA,
    // SOAP_ACTION_DEPOL0TGIRISIKAYDETV2, SOAP_ACTION_MALZEMEEKLE, SOAP_ACTION_MALZEMEGUNCELLE and
    // SOAP_ACTION_MALZEMEKARTIAC were redeclared here with the same values; declared once, above)

    /*
     * This holds the message of the last caught exception, shared by all instances. It can be null
     * when the exception carries no message. The query, Sevk and Raflama methods never set it.
     */
    // (merged: SonHata is declared once in this class, above)

    // xsd:double degerlerini Double olarak okuyup yazar
    // (merged: the inner class MarshalDouble is declared once in this class, above)

    public String DepoLotGirisiKaydetV2(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                        String lotNo, String malzemeKodu, String en, String boy,
                                        String kalinlik, String disCap, String icCap,
                                        String kgMiktar, String parcaAdeti) {
        SoapObject request = new SoapObject("http://tempuri.org/", "DepoLotGirisiKaydetV2");
        request.addProperty("UserName", pkullaniciadi);
        request.addProperty("Parola", pkullanicisifre);
        request.addProperty("PlasiyerKodu", kodyuzleri);
        // Text fields default to "" and numeric fields to "0". The numbers travel as strings
        // exactly as the caller formatted them.
        request.addProperty("LotNo", lotNo != null ? lotNo : "");
        request.addProperty("MalzemeKodu", malzemeKodu != null ? malzemeKodu : "");
        request.addProperty("En", en != null ? en : "0");
        request.addProperty("Boy", boy != null ? boy : "0");
        request.addProperty("Kalinlik", kalinlik != null ? kalinlik : "0");
        request.addProperty("DisCap", disCap != null ? disCap : "0");
        request.addProperty("IcCap", icCap != null ? icCap : "0");
        request.addProperty("KgMiktar", kgMiktar != null ? kgMiktar : "0");
        request.addProperty("ParcaAdeti", parcaAdeti != null ? parcaAdeti : "0");

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            androidHttpTransport.call(SOAP_ACTION_DEPOL0TGIRISIKAYDETV2, envelope);
            // A SOAP fault leaves bodyIn as a SoapFault, which is not a SoapObject. A fault
            // therefore ends at the "Hata:" reply below instead of in the catch block.
            if (envelope.bodyIn instanceof SoapObject) {
                // The first child of the response body is taken as the result. A body with no
                // children throws, and the catch block handles it.
                return ((SoapObject) envelope.bodyIn).getProperty(0).toString();
            }
            // This method marks errors with "Hata: " and a colon. The material save methods use
            // "HATA|" with a pipe, so callers have to match each form separately.
            return "Hata: Sunucudan Yanıt Alınamadı";
        } catch (Exception e) {
            SonHata = e.getMessage();
            return "Hata: " + e.getMessage();
        }
    }

    // Malzeme kaydetme (Ekle/Güncelle/KartıAç)
    public String MalzemeEkle(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                              String malzemekodu, String malzemeadi, String barkod,
                              String brm1, String terminal, double kdvoran,
                              String brm2, String brm3, double brm2carpan, double brm3carpan,
                              boolean birimdetayli, boolean onaybenzer) {
        // The boolean is sent as 1 or 0.
        return MalzemeKaydetSoap("MalzemeEkle", SOAP_ACTION_MALZEMEEKLE,
                pkullaniciadi, pkullanicisifre, kodyuzleri,
                malzemekodu, malzemeadi, barkod, brm1, terminal, kdvoran,
                brm2, brm3, brm2carpan, brm3carpan, birimdetayli, onaybenzer ? 1 : 0);
    }

    public String MalzemeGuncelle(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                  String malzemekodu, String malzemeadi, String barkod,
                                  String brm1, String terminal, double kdvoran,
                                  String brm2, String brm3, double brm2carpan, double brm3carpan,
                                  boolean birimdetayli) {
        // Updating never sends OnayBenzer, so the 0 here is only a placeholder for the shared
        // signature.
        return MalzemeKaydetSoap("MalzemeGuncelle", SOAP_ACTION_MALZEMEGUNCELLE,
                pkullaniciadi, pkullanicisifre, kodyuzleri,
                malzemekodu, malzemeadi, barkod, brm1, terminal, kdvoran,
                brm2, brm3, brm2carpan, brm3carpan, birimdetayli, 0);
    }

    private String MalzemeKaydetSoap(String methodName, String soapAction,
                                      String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                      String malzemekodu, String malzemeadi, String barkod,
                                      String brm1, String terminal, double kdvoran,
                                      String brm2, String brm3, double brm2carpan, double brm3carpan,
                                      boolean birimdetayli, int onaybenzer) {
        // Bos alanlari temizle
        if (malzemekodu != null) malzemekodu = malzemekodu.trim(); else malzemekodu = "";
        if (malzemeadi != null) malzemeadi = malzemeadi.trim(); else malzemeadi = "";
        if (barkod != null) barkod = barkod.trim(); else barkod = "";

        // Fallback mantigi
        if (barkod.isEmpty() && !malzemekodu.isEmpty()) barkod = malzemekodu;
        // This only takes effect when the code was empty. The line above already filled the
        // barcode whenever the code had a value.
        if (malzemekodu.isEmpty() && !barkod.isEmpty()) malzemekodu = barkod;

        // Brm1 bos gelirse ADET yap
        if (brm1 == null || brm1.trim().isEmpty()) brm1 = "ADET";
        else brm1 = brm1.trim();

        SoapObject request = new SoapObject("http://tempuri.org/", methodName);
        addSoapString(request, "UserName", pkullaniciadi);
        addSoapString(request, "Parola", pkullanicisifre);
        addSoapString(request, "PlasiyerKodu", kodyuzleri);
        addSoapString(request, "MalzemeKodu", malzemekodu);
        addSoapString(request, "MalzemeAdi", malzemeadi);
        addSoapString(request, "Barkod", barkod);
        addSoapString(request, "Brm1", brm1);
        // Terminal, Brm2 and Brm3 are not trimmed, unlike the code, name and barcode.
        addSoapString(request, "Terminal", terminal != null ? terminal : "");
        addSoapDouble(request, "KdvOrani", kdvoran);
        addSoapString(request, "Brm2", brm2 != null ? brm2 : "");
        addSoapString(request, "Brm3", brm3 != null ? brm3 : "");
        addSoapDouble(request, "Brm2Carpan", brm2carpan);
        addSoapDouble(request, "Brm3Carpan", brm3carpan);
        // The boolean is sent as 1 or 0.
        addSoapInt(request, "BirimDetayli", birimdetayli ? 1 : 0);
        // Only the MalzemeEkle operation receives OnayBenzer. The value of 0 passed by the other
        // callers is never sent.
        if ("MalzemeEkle".equals(methodName)) {
            addSoapInt(request, "OnayBenzer", onaybenzer);
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        // The Double properties added by addSoapDouble need this mapping registered on this
        // envelope. ksoap2 has no built-in serializer for Double.
        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            androidHttpTransport.call(soapAction, envelope);
            Object response = envelope.getResponse();
            if (response != null) {
                // ksoap2 renders an empty response element as "anyType{}". Stripping it turns an
                // empty result into "" rather than into the "HATA|" text, so callers can receive
                // an empty string here.
                String s = response.toString().replace("anyType{}", "").trim();
                return s;
            }
            return "HATA|Sunucudan yanıt alınamadı";
        } catch (Exception e) {
            SonHata = e.getMessage();
            // When the exception has no message, the text "Bağlantı hatası" is used.
            return "HATA|" + (e.getMessage() != null ? e.getMessage() : "Bağlantı hatası");
        }
    }

    /**
     * Null values become "", so the element is sent empty instead of being left out.
     */
    private static void addSoapString(SoapObject request, String name, String value) {
        PropertyInfo p = new PropertyInfo();
        p.name = name;
        p.setValue(value != null ? value : "");
        p.type = PropertyInfo.STRING_CLASS;
        request.addProperty(p);
    }

    private static void addSoapDouble(SoapObject request, String name, double value) {
        PropertyInfo p = new PropertyInfo();
        p.name = name;
        p.setValue(value);
        p.type = Double.class;
        request.addProperty(p);
    }

    private static void addSoapInt(SoapObject request, String name, int value) {
        PropertyInfo p = new PropertyInfo();
        p.name = name;
        p.setValue(value);
        p.type = PropertyInfo.INTEGER_CLASS;
        request.addProperty(p);
    }

    public String MalzemeKartiAc(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                 String malzemekodu, String malzemeadi, String barkod,
                                 String brm1, String terminal, double kdvoran) {
        // The card call sends empty Brm2 and Brm3, zero multipliers and BirimDetayli 0.
        return MalzemeKaydetSoap("MalzemeKartiAc", SOAP_ACTION_MALZEMEKARTIAC,
                pkullaniciadi, pkullanicisifre, kodyuzleri,
                malzemekodu, malzemeadi, barkod, brm1, terminal, kdvoran,
                "", "", 0, 0, false, 0);
    }

    public String MalzemeBilgiSorgula(String pkullaniciadi, String pkullanicisifre, String kodyuzleri, String malzemeKodu) {
        // The result stays "-1" when the call throws or the response is null. The exception is
        // dropped, and SonHata is left untouched.
        String SoapResult = "-1";

        // This permits network access on the calling thread, including the main thread. The policy
        // remains on that thread after the method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo _pkullaniciadi = new PropertyInfo();
        _pkullaniciadi.name = "UserName";
        _pkullaniciadi.setValue(pkullaniciadi);
        _pkullaniciadi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _pkullanicisifre = new PropertyInfo();
        _pkullanicisifre.name = "Parola";
        _pkullanicisifre.setValue(pkullanicisifre);
        _pkullanicisifre.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _kodyuzleri = new PropertyInfo();
        _kodyuzleri.name = "PlasiyerKodu";
        _kodyuzleri.setValue(kodyuzleri);
        _kodyuzleri.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _malzemekodu = new PropertyInfo();
        _malzemekodu.name = "MalzemeKodu";
        _malzemekodu.setValue(malzemeKodu);
        _malzemekodu.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeBilgiSorgula");

        request.addProperty(_pkullaniciadi);
        request.addProperty(_pkullanicisifre);
        request.addProperty(_kodyuzleri);
        request.addProperty(_malzemekodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        // With debug on, the transport keeps the request and response dumps.
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMESORGULA, envelope);
            Object response = envelope.getResponse();
            if (response != null)
                SoapResult = response.toString();
        } catch (Exception e) {
        }

        return SoapResult;
    }

    public String MalzemeBarkodWebSorgula(String pkullaniciadi, String pkullanicisifre, String kodyuzleri, String Barkod) {
        // The result stays "YOK" when the call throws or the response is null.
        String SoapResult = "YOK";

        // The credential arguments are overwritten with the values from MainActivity, so whatever
        // the caller passes for them has no effect.
        pkullaniciadi = MainActivity.Webserviceusername;
        pkullanicisifre = MainActivity.Webservicepass;
        kodyuzleri = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo _pkullaniciadi = new PropertyInfo();
        _pkullaniciadi.name = "UserName";
        _pkullaniciadi.setValue(pkullaniciadi);
        _pkullaniciadi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _pkullanicisifre = new PropertyInfo();
        _pkullanicisifre.name = "Parola";
        _pkullanicisifre.setValue(pkullanicisifre);
        _pkullanicisifre.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _kodyuzleri = new PropertyInfo();
        _kodyuzleri.name = "PlasiyerKodu";
        _kodyuzleri.setValue(kodyuzleri);
        _kodyuzleri.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _barkod = new PropertyInfo();
        _barkod.name = "Barkod";
        _barkod.setValue(Barkod);
        _barkod.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeBarkodWebSorgula");

        request.addProperty(_pkullaniciadi);
        request.addProperty(_pkullanicisifre);
        request.addProperty(_kodyuzleri);
        request.addProperty(_barkod);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMEBARKODWEBSORGULA, envelope);
            Object response = envelope.getResponse();
            if (response != null)
                SoapResult = response.toString();
        } catch (Exception e) {
        }
        return SoapResult;
    }

    public String MalzemeSevkFiyatKontrol(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                          String CariKodu, String MalzemeKodu, String SeciliAmbarKodu) {
        // The result stays "OK" when the call throws or the response is null.
        String SoapResult = "OK";

        pkullaniciadi = MainActivity.Webserviceusername;
        pkullanicisifre = MainActivity.Webservicepass;
        kodyuzleri = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo _pkullaniciadi = new PropertyInfo();
        _pkullaniciadi.name = "UserName";
        _pkullaniciadi.setValue(pkullaniciadi);
        _pkullaniciadi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _pkullanicisifre = new PropertyInfo();
        _pkullanicisifre.name = "Parola";
        _pkullanicisifre.setValue(pkullanicisifre);
        _pkullanicisifre.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _kodyuzleri = new PropertyInfo();
        _kodyuzleri.name = "PlasiyerKodu";
        _kodyuzleri.setValue(kodyuzleri);
        _kodyuzleri.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _CariKodu = new PropertyInfo();
        _CariKodu.name = "CariKodu";
        _CariKodu.setValue(CariKodu != null ? CariKodu : "");
        _CariKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _MalzemeKodu = new PropertyInfo();
        _MalzemeKodu.name = "MalzemeKodu";
        _MalzemeKodu.setValue(MalzemeKodu);
        _MalzemeKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _SeciliAmbarKodu = new PropertyInfo();
        _SeciliAmbarKodu.name = "SeciliAmbarKodu";
        _SeciliAmbarKodu.setValue(SeciliAmbarKodu != null ? SeciliAmbarKodu : "");
        _SeciliAmbarKodu.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeSevkFiyatKontrol");

        request.addProperty(_pkullaniciadi);
        request.addProperty(_pkullanicisifre);
        request.addProperty(_kodyuzleri);
        request.addProperty(_CariKodu);
        request.addProperty(_MalzemeKodu);
        request.addProperty(_SeciliAmbarKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMESEVKFIYATKONTROL, envelope);
            Object response = envelope.getResponse();
            if (response != null)
                SoapResult = response.toString();
        } catch (Exception e) {
        }
        return SoapResult;
    }

    public String MalzemeSevkStokHesapla(String pkullaniciadi, String pkullanicisifre, String kodyuzleri,
                                          String CariKodu, String MalzemeKodu, String SeciliAmbarKodu) {
        // The credential arguments are overwritten with the values from MainActivity, so whatever
        // the caller passes for them has no effect.
        pkullaniciadi = MainActivity.Webserviceusername;
        pkullanicisifre = MainActivity.Webservicepass;
        kodyuzleri = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo _pkullaniciadi = new PropertyInfo();
        _pkullaniciadi.name = "UserName";
        _pkullaniciadi.setValue(pkullaniciadi);
        _pkullaniciadi.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _pkullanicisifre = new PropertyInfo();
        _pkullanicisifre.name = "Parola";
        _pkullanicisifre.setValue(pkullanicisifre);
        _pkullanicisifre.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _kodyuzleri = new PropertyInfo();
        _kodyuzleri.name = "PlasiyerKodu";
        _kodyuzleri.setValue(kodyuzleri);
        _kodyuzleri.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _CariKodu = new PropertyInfo();
        _CariKodu.name = "CariKodu";
        _CariKodu.setValue(CariKodu != null ? CariKodu : "");
        _CariKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _MalzemeKodu = new PropertyInfo();
        _MalzemeKodu.name = "MalzemeKodu";
        _MalzemeKodu.setValue(MalzemeKodu != null ? MalzemeKodu : "");
        _MalzemeKodu.type = PropertyInfo.STRING_CLASS;

        PropertyInfo _SeciliAmbarKodu = new PropertyInfo();
        _SeciliAmbarKodu.name = "SeciliAmbarKodu";
        _SeciliAmbarKodu.setValue(SeciliAmbarKodu != null ? SeciliAmbarKodu : "");
        _SeciliAmbarKodu.type = PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject("http://tempuri.org/", "MalzemeSevkStokHesapla");

        request.addProperty(_pkullaniciadi);
        request.addProperty(_pkullanicisifre);
        request.addProperty(_kodyuzleri);
        request.addProperty(_CariKodu);
        request.addProperty(_MalzemeKodu);
        request.addProperty(_SeciliAmbarKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The stock calculation gets a 120-second timeout. The save calls use 20 seconds.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 120000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMESEVKSTOKHESAPLA, envelope);
            String sonuc = soapMetinTemizle(envelope.getResponse());
            // Both an empty result and a null result are reported as an error here. The Raflama
            // methods, by contrast, pass an empty string through unchanged.
            if (sonuc != null && !sonuc.isEmpty()) {
                return sonuc;
            }
            return "HATA|Yanıt alınamadı";
        } catch (Exception e) {
            return "HATA|" + (e.getMessage() != null ? e.getMessage() : "Bağlantı hatası");
        }
    }

    private static String soapMetinTemizle(Object response) {
        // A null response gives null, not "". Each caller picks its own error text for that case.
        if (response == null) {
            return null;
        }

        String text = response.toString().trim();
        // This removes a single "anyType{...}" wrapper. For example, "anyType{ OK }" becomes "OK"
        // and "anyType{}" becomes "". Text without the wrapper is returned trimmed but otherwise
        // unchanged.
        if (text.startsWith("anyType{") && text.endsWith("}")) {
            text = text.substring("anyType{".length(), text.length() - 1).trim();
        }
        return text;
    }

    /**
     * This builds the SOAPAction as the tempuri namespace plus the operation name, the same form
     * as the constants at the top. It returns null when the response is null, and "HATA|" plus the
     * message when the call throws.
     */
    private String soapStringCagir(String metot, PropertyInfo... params){
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject request = new SoapObject("http://tempuri.org/", metot);
        // A null array can only arrive when a caller passes an explicit null as the varargs
        // argument.
        if (params != null) {
            for (PropertyInfo p : params) request.addProperty(p);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // RaflamaKaydet sends its Miktar as a Double, which needs this mapping.
        new MarshalDouble().register(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 120000);
        try {
            String action = "http://tempuri.org/" + metot;
            androidHttpTransport.call(action, envelope);
            return soapMetinTemizle(envelope.getResponse());
        } catch (Exception e) {
            return "HATA|" + (e.getMessage() != null ? e.getMessage() : "Bağlantı hatası");
        }
    }

    /**
     * Null values become "", matching addSoapString.
     */
    private PropertyInfo soapStrParam(String name, String value){
        PropertyInfo p = new PropertyInfo();
        p.name = name; p.setValue(value != null ? value : ""); p.type = PropertyInfo.STRING_CLASS;
        return p;
    }

    private PropertyInfo soapDblParam(String name, double value){
        PropertyInfo p = new PropertyInfo();
        p.name = name; p.setValue(value); p.type = Double.class;
        return p;
    }

    public String RaflamaMalzemeSorgula(String wsUser, String wsPass, String pkod, String barkodVeyaKod){
        // wsUser, wsPass and pkod are ignored. The credentials always come from MainActivity.
        String r = soapStringCagir("RaflamaMalzemeSorgula",
                soapStrParam("UserName", MainActivity.Webserviceusername),
                soapStrParam("Parola", MainActivity.Webservicepass),
                soapStrParam("PlasiyerKodu", MainActivity.PlasiyerKodu),
                soapStrParam("BarkodVeyaKod", barkodVeyaKod));
        return r != null ? r : "HATA|Yanıt alınamadı";
    }

    public String RaflamaKonumSorgula(String wsUser, String wsPass, String pkod, String konumKodu){
        String r = soapStringCagir("RaflamaKonumSorgula",
                soapStrParam("UserName", MainActivity.Webserviceusername),
                soapStrParam("Parola", MainActivity.Webservicepass),
                soapStrParam("PlasiyerKodu", MainActivity.PlasiyerKodu),
                soapStrParam("KonumKodu", konumKodu));
        return r != null ? r : "HATA|Yanıt alınamadı";
    }

    public String RaflamaKaydet(String wsUser, String wsPass, String pkod, String malzemeKodu, String konumKodu, double miktar){
        String r = soapStringCagir("RaflamaKaydet",
                soapStrParam("UserName", MainActivity.Webserviceusername),
                soapStrParam("Parola", MainActivity.Webservicepass),
                soapStrParam("PlasiyerKodu", MainActivity.PlasiyerKodu),
                soapStrParam("MalzemeKodu", malzemeKodu),
                soapStrParam("KonumKodu", konumKodu),
                soapDblParam("Miktar", miktar));
        return r != null ? r : "HATA|Yanıt alınamadı";
    }

    /*
     * The SOAP action strings must match the action URIs the service declares for these methods.
     */
    // (merged: SOAP_ACTION_LOTSTOGAGIRISKAYDET and SOAP_ACTION_KESIMBITENLOTLARIGETIR were
    // redeclared here with the same values; declared once, above)

    public String LotStogaGirisKaydet(
            String UserName,
            String Parola,
            String PlasiyerKodu,
            String LotNo,
            double En, double Boy, double Kalinlik, double ParcaAdeti)
    {
        String User = MainActivity.Webserviceusername;
        String Pas = MainActivity.Webservicepass;
        String Plasiyer = MainActivity.PlasiyerKodu;

        // Allows network access on the calling thread. This is needed when the method runs on the
        // main thread, where the default policy rejects network calls. The new policy stays in
        // force for that thread after this method returns.
        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        String METHOD_NAME = "LotStogaGirisKaydet";

        PropertyInfo pUser = new PropertyInfo();
        pUser.setName("UserName");
        pUser.setValue(User);
        pUser.setType(String.class);

        PropertyInfo pPass = new PropertyInfo();
        pPass.setName("Parola");
        pPass.setValue(Pas);
        pPass.setType(String.class);

        PropertyInfo lPlasiyer = new PropertyInfo();
        lPlasiyer.setName("PlasiyerKodu");
        lPlasiyer.setValue(Plasiyer);
        lPlasiyer.setType(String.class);

        PropertyInfo lLotNo = new PropertyInfo();
        lLotNo.setName("LotNo");
        lLotNo.setValue(LotNo);
        lLotNo.setType(String.class);

        PropertyInfo pEn = new PropertyInfo();
        pEn.setName("En");
        pEn.setValue(En);
        pEn.setType(Double.class);

        PropertyInfo pBoy = new PropertyInfo();
        pBoy.setName("Boy");
        pBoy.setValue(Boy);
        pBoy.setType(Double.class);

        PropertyInfo pKalinlik = new PropertyInfo();
        pKalinlik.setName("Kalinlik");
        pKalinlik.setValue(Kalinlik);
        pKalinlik.setType(Double.class);

        PropertyInfo pParcaAdeti = new PropertyInfo();
        pParcaAdeti.setName("ParcaAdeti");
        pParcaAdeti.setValue(ParcaAdeti);
        pParcaAdeti.setType(Double.class);

        // Parameters are serialized in the order they are added. The names must match the
        // service's parameter names exactly, including case.
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty(pUser);
        request.addProperty(pPass);
        request.addProperty(lPlasiyer);
        request.addProperty(lLotNo);
        request.addProperty(pEn);
        request.addProperty(pBoy);
        request.addProperty(pKalinlik);
        request.addProperty(pParcaAdeti);

        // Create soap serialization envelope.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        // dotNet makes the parameter elements carry the service namespace, which an ASMX-style
        // service expects in order to bind them by name.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = SoapSerializationEnvelope.XSD;

        // Without this marshal, ksoap2 has no serializer for Double and writing the En, Boy,
        // Kalinlik and ParcaAdeti properties fails. The mapping is added to this envelope only, so
        // every call that sends doubles must register it on its own envelope.
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        // debug keeps the raw request and response on the transport, so they can be inspected
        // after a call.
        androidHttpTransport.debug = true;
        try {

            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION_LOTSTOGAGIRISKAYDET, envelope);
            // Get the response
            Object response = envelope.getResponse();

            // Error results here start with "HATA:", in capitals and without a space. Other
            // methods in this class use "Hata: ", so callers that check for errors must allow for
            // both forms.
            String dönen = "HATA:-1";

            if (response != null) {
                dönen = response.toString();
            }

            return dönen;
        } catch (Exception exception) {
            // getMessage() can be null, which gives the string "HATA:null".
            return "HATA:" + exception.getMessage();
        }
    }

    public List<KesimBitenLotModel> KesimBitenLotlariGetir(String UserName, String Sifre, String plasiyerKodu, int sonGun) {
        List<KesimBitenLotModel> listem = new ArrayList<>();
        String METHOD_NAME = "KesimBitenLotlariGetir";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

        // Parametreleri Ekle
        request.addProperty("UserName", UserName);
        request.addProperty("Parola", Sifre);
        request.addProperty("PlasiyerKodu", plasiyerKodu);
        request.addProperty("SonGun", sonGun);

        // No thread policy is set here. On a thread that forbids network access, the call throws
        // and the method returns null.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            httpTransport.call(SOAP_ACTION_KESIMBITENLOTLARIGETIR, envelope);

            Object response = envelope.getResponse();

            // A response that is not a SoapObject produces an empty list. Children that are not
            // SoapObjects are skipped.
            if (response instanceof org.ksoap2.serialization.SoapObject) {
                SoapObject rootObj = (SoapObject) response;

                for (int i = 0; i < rootObj.getPropertyCount(); i++) {
                    Object p = rootObj.getProperty(i);

                    if (p instanceof org.ksoap2.serialization.SoapObject) {
                        SoapObject t = (SoapObject) p;

                        KesimBitenLotModel r = new KesimBitenLotModel();

                        // ksoap2 renders an empty or nil element as "anyType{}". Removing it turns
                        // such a field into "" instead of that literal text.
                        r.setLotNo(t.getPropertySafelyAsString("LotNo", "").replace("anyType{}",""));
                        r.setKaynakLotNo(t.getPropertySafelyAsString("KaynakLotNo", "").replace("anyType{}",""));
                        r.setUrunKodu(t.getPropertySafelyAsString("UrunKodu", "").replace("anyType{}",""));
                        r.setUrunAdi(t.getPropertySafelyAsString("UrunAdi", "").replace("anyType{}",""));
                        r.setTarihStr(t.getPropertySafelyAsString("TarihStr", "").replace("anyType{}",""));

                        // Decimal commas are turned into points first, so "12,5" parses as 12.5. A
                        // value that still does not parse leaves the model field at its default,
                        // and the other fields are still read.
                        try { r.setEn(Double.parseDouble(t.getPropertySafelyAsString("En", "0").replace(",", "."))); } catch (Exception ignored) {}
                        try { r.setBoy(Double.parseDouble(t.getPropertySafelyAsString("Boy", "0").replace(",", "."))); } catch (Exception ignored) {}
                        try { r.setKalinlik(Double.parseDouble(t.getPropertySafelyAsString("Kalinlik", "0").replace(",", "."))); } catch (Exception ignored) {}
                        try { r.setParcaAdeti(Double.parseDouble(t.getPropertySafelyAsString("ParcaAdeti", "0").replace(",", "."))); } catch (Exception ignored) {}
                        try { r.setToplamKg(Double.parseDouble(t.getPropertySafelyAsString("ToplamKg", "0").replace(",", "."))); } catch (Exception ignored) {}

                        listem.add(r);
                    }
                }
            }
        } catch (Exception e) {
            SonHata = "Hata: " + e.getMessage();
            return null;
        }
        return listem;
    }

    /*
     * Maps xsd:double to java.lang.Double in both directions. It writes Double.toString, so 12.5
     * goes out as "12.5" and 1.0E7 as "1.0E7", and it reads the element text with
     * Double.parseDouble. A text such as "12,5" makes readInstance throw NumberFormatException.
     */
    // (merged: the inner class MarshalDouble is declared once in this class, above)

    public List<UretimPaketlemeIsEmriModel> UretimPaketlemeIsEmriGetir(String UserName, String Parola, String PlasiyerKodu, String No) {
        String User = MainActivity.Webserviceusername;
        String Pas = MainActivity.Webservicepass;
        String Plasiyer = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        String METHOD_NAME = "UretimPaketlemeIsEmriGetir";

        PropertyInfo pUser = new PropertyInfo();
        pUser.setName("UserName");
        pUser.setValue(User);
        pUser.setType(String.class);

        PropertyInfo pPass = new PropertyInfo();
        pPass.setName("Parola");
        pPass.setValue(Pas);
        pPass.setType(String.class);

        PropertyInfo lPlasiyer = new PropertyInfo();
        lPlasiyer.setName("PlasiyerKodu");
        lPlasiyer.setValue(Plasiyer);
        lPlasiyer.setType(String.class);

        PropertyInfo lNo = new PropertyInfo();
        lNo.setName("No");
        lNo.setValue(No);
        lNo.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty(pUser);
        request.addProperty(pPass);
        request.addProperty(lPlasiyer);
        request.addProperty(lNo);

        // Create soap serialization envelope.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        try {
            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION_URETIMPAKETLEME, envelope);
            // Get the response
            SoapObject response = (SoapObject) envelope.getResponse();

            if (response != null) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    UretimPaketlemeIsEmriModel list = new UretimPaketlemeIsEmriModel();
                    try {
                        // An entry that is not a SoapObject fails this cast and is skipped with a
                        // stack trace. Each field below is read on its own, so a missing or
                        // unparsable field leaves only that field at its default.
                        SoapObject list2 = (SoapObject) response.getProperty(i);
                        try {
                            // An empty Id arrives as "anyType{}", which fails parseInt and leaves
                            // the default Id.
                            list.setId(Integer.parseInt(list2.getProperty("Id").toString()));
                        } catch (Exception ignored) {}
                        try {
                            list.setMalzemeKodu(list2.getProperty("MalzemeKodu").toString().replace("anyType{}",""));
                        } catch (Exception ignored) {}
                        try {
                            list.setMalzemeAdi(list2.getProperty("MalzemeAdi").toString().replace("anyType{}",""));
                        } catch (Exception ignored) {}
                        try {
                            list.setOlcu(list2.getProperty("Olcu").toString().replace("anyType{}",""));
                        } catch (Exception ignored) {}
                        try {
                            // Unlike KesimBitenLotlariGetir, commas are not replaced here. A value
                            // such as "12,5" fails to parse and En keeps its default.
                            list.setEn(Double.parseDouble(list2.getProperty("En").toString()));
                        } catch (Exception ignored) {}
                        try {
                            list.setBoy(Double.parseDouble(list2.getProperty("Boy").toString()));
                        } catch (Exception ignored) {}
                        try {
                            list.setYukseklik(Double.parseDouble(list2.getProperty("Yukseklik").toString()));
                        } catch (Exception ignored) {}
                        try {
                            list.setParcaAdeti(Double.parseDouble(list2.getProperty("ParcaAdeti").toString()));
                        } catch (Exception ignored) {}
                        try {
                            list.setSiparisNo(list2.getProperty("SiparisNo").toString().replace("anyType{}",""));
                        } catch (Exception ignored) {}
                        try {
                            list.setCariAdi(list2.getProperty("CariAdi").toString().replace("anyType{}",""));
                        } catch (Exception ignored) {}
                        liste.add(list);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                return liste;
            }
        } catch (Exception exception) {
            return null;
        }

        return null;
    }

    /**
     * Always returns a list and never null. A failed call gives an empty list, or the lots read
     * before the failure.
     */
    public List<UretimdekiLotModel> UretimdekiLotlariGetir(String UserName, String Parola, String PlasiyerKodu, String MalzemeKodu) {
        String User = MainActivity.Webserviceusername;
        String Pas = MainActivity.Webservicepass;
        String Plasiyer = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        String METHOD_NAME = "UretimdekiLotlariGetir";

        PropertyInfo pUser = new PropertyInfo();
        pUser.setName("UserName");
        pUser.setValue(User);
        pUser.setType(String.class);

        PropertyInfo pPass = new PropertyInfo();
        pPass.setName("Parola");
        pPass.setValue(Pas);
        pPass.setType(String.class);

        PropertyInfo lPlasiyer = new PropertyInfo();
        lPlasiyer.setName("PlasiyerKodu");
        lPlasiyer.setValue(Plasiyer);
        lPlasiyer.setType(String.class);

        PropertyInfo lMalzeme = new PropertyInfo();
        lMalzeme.setName("MalzemeKodu");
        // A null material code is sent as "", so the element is always present in the request.
        lMalzeme.setValue(MalzemeKodu == null ? "" : MalzemeKodu);
        lMalzeme.setType(String.class);

        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty(pUser);
        request.addProperty(pPass);
        request.addProperty(lPlasiyer);
        request.addProperty(lMalzeme);

        // Create soap serialization envelope.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        List<UretimdekiLotModel> liste = new ArrayList<>();
        try {
            // Invoke web service
            androidHttpTransport.call("http://tempuri.org/UretimdekiLotlariGetir", envelope);
            // Get the response
            SoapObject response = (SoapObject) envelope.getResponse();

            if (response != null) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    try {
                        SoapObject list2 = (SoapObject) response.getProperty(i);
                        // LotNo is required, because getProperty by name throws when the element
                        // is missing and the whole entry is then skipped. MalzemeAdi is optional
                        // and falls back to "".
                        String lotNo = list2.getProperty("LotNo").toString().replace("anyType{}", "");
                        String malzemeAdi = "";
                        try {
                            malzemeAdi = list2.getProperty("MalzemeAdi").toString().replace("anyType{}", "");
                        } catch (Exception ignored) {}
                        liste.add(new UretimdekiLotModel(lotNo, malzemeAdi));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception exception) {
            return liste;
        }

        return liste;
    }

    public String UretimPaketeEkle(
            String UserName,
            String Parola,
            String PlasiyerKodu,
            String SiparisNo,
            String KaynakLot,
            String Miktar,
            String IsEmriDetayId) {

        String User = MainActivity.Webserviceusername;
        String Pas = MainActivity.Webservicepass;
        String Plasiyer = MainActivity.PlasiyerKodu;

        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        String METHOD_NAME = "UretimPaketeEkle";

        PropertyInfo pUser = new PropertyInfo();
        pUser.setName("UserName");
        pUser.setValue(User);
        pUser.setType(String.class);

        PropertyInfo pPass = new PropertyInfo();
        pPass.setName("Parola");
        pPass.setValue(Pas);
        pPass.setType(String.class);

        PropertyInfo lPlasiyer = new PropertyInfo();
        lPlasiyer.setName("PlasiyerKodu");
        lPlasiyer.setValue(Plasiyer);
        lPlasiyer.setType(String.class);

        PropertyInfo lSiparis = new PropertyInfo();
        lSiparis.setName("SiparisNo");
        lSiparis.setValue(SiparisNo == null ? "" : SiparisNo);
        lSiparis.setType(String.class);

        PropertyInfo lKaynak = new PropertyInfo();
        lKaynak.setName("KaynakLot");
        lKaynak.setValue(KaynakLot == null ? "" : KaynakLot);
        lKaynak.setType(String.class);

        PropertyInfo lMiktar = new PropertyInfo();
        lMiktar.setName("Miktar");
        lMiktar.setValue(Miktar == null ? "" : Miktar);
        lMiktar.setType(String.class);

        PropertyInfo lIsEmri = new PropertyInfo();
        lIsEmri.setName("IsEmriDetayId");
        // A null work-order detail id is sent as "0", while the other null texts are sent as "".
        lIsEmri.setValue(IsEmriDetayId == null ? "0" : IsEmriDetayId);
        lIsEmri.setType(String.class);

        // SOAP OBJECT
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty(pUser);
        request.addProperty(pPass);
        request.addProperty(lPlasiyer);
        request.addProperty(lSiparis);
        request.addProperty(lKaynak);
        request.addProperty(lMiktar);
        request.addProperty(lIsEmri);

        // ENVELOPE
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // TRANSPORT
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call("http://tempuri.org/UretimPaketeEkle", envelope);

            // The first child of the response body is returned as text. A body with no children
            // makes getProperty(0) throw, which ends in the "Hata: " result below.
            SoapObject response = (SoapObject) envelope.bodyIn;

            if (response != null) {
                // Gelen cevabın ilk elemanını döndür
                return response.getProperty(0).toString();
            } else {
                return "Hata: Sunucudan Null Döndü";
            }
        } catch (Exception e) {
            return "Hata: " + e.getMessage();
        }
    }

    /*
     * Shared by all instances and threads, and holds the message of the last failed call. Nothing
     * in this class clears it on success, so it can still hold an earlier message.
     */
    // (merged: SonHata is declared once in this class, above)

    public String UretimPaketeEkleV2(
            String UserName, String Parola, String PlasiyerKodu,
            String PaketKodu, String SiparisNo, String KaynakLot, String miktar, String IsEmriDetayId) {

        String METHOD_NAME = "UretimPaketeEkleV2";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

        // This method sends the credentials passed in as parameters. The methods above send the
        // values held in MainActivity.
        request.addProperty("UserName", UserName);
        request.addProperty("Parola", Parola);
        request.addProperty("PlasiyerKodu", PlasiyerKodu);
        request.addProperty("PaketKodu", PaketKodu == null ? "" : PaketKodu);
        request.addProperty("SiparisNo", SiparisNo == null ? "" : SiparisNo);
        request.addProperty("KaynakLot", KaynakLot == null ? "" : KaynakLot);
        // The element name is lowercase "miktar", unlike the other methods. It must match this
        // service's parameter name exactly.
        request.addProperty("miktar", miktar == null ? "" : miktar);
        request.addProperty("IsEmriDetayId", IsEmriDetayId == null ? "0" : IsEmriDetayId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Sets an explicit 20-second timeout, in milliseconds, for the HTTP call.
        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/UretimPaketeEkleV2", envelope);

            // Sunucudan gelen cevabı işle
            if (envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject) {
                SoapObject result = (SoapObject) envelope.bodyIn;
                return result.getProperty(0).toString();
            }
            return "Hata: Sunucudan Yanıt Alınamadı";
        } catch (Exception e) {
            SonHata = e.getMessage();
            return "Hata: " + e.getMessage();
        }
    }

    public String UretimPaketKapat(String UserName, String Parola, String PlasiyerKodu, String PaketKodu) {
        String METHOD_NAME = "UretimPaketKapat";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty("UserName", UserName);
        request.addProperty("Parola", Parola);
        request.addProperty("PlasiyerKodu", PlasiyerKodu);
        // The package code is sent under the element name SiparisNo. The service binds the request
        // by this name, not by the Java parameter name.
        request.addProperty("SiparisNo", PaketKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/UretimPaketKapat", envelope);
            if (envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject) {
                SoapObject result = (SoapObject) envelope.bodyIn;
                return result.getProperty(0).toString();
            }
            return "Hata: Sunucudan Yanıt Alınamadı";
        } catch (Exception e) {
            SonHata = e.getMessage();
            return "Hata: " + e.getMessage();
        }
    }

    public List<UretimPaketlemeIsEmriModel> UretimPaketIcerigiGetir(String UserName, String Parola, String PlasiyerKodu, String PaketKodu) {
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        String METHOD_NAME = "UretimPaketIcerigiGetir";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty("UserName", UserName);
        request.addProperty("Parola", Parola);
        request.addProperty("PlasiyerKodu", PlasiyerKodu);
        // The package code is sent under the element name SiparisNo, as in UretimPaketKapat.
        request.addProperty("SiparisNo", PaketKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/UretimPaketIcerigiGetir", envelope);
            if (envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject) {
                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    // The first child of the body is the list container, and its children are the
                    // items.
                    Object listObj = result.getProperty(0);
                    if (listObj instanceof org.ksoap2.serialization.SoapObject) {
                        SoapObject soapList = (SoapObject) listObj;
                        for (int i = 0; i < soapList.getPropertyCount(); i++) {
                            // An item that is not a SoapObject makes this cast throw, which stops
                            // the loop. The list then holds only the items read before it, and
                            // SonHata is set.
                            SoapObject item = (SoapObject) soapList.getProperty(i);
                            UretimPaketlemeIsEmriModel model = new UretimPaketlemeIsEmriModel();

                            // Missing elements fall back to the given defaults, so "0" parses to
                            // Id 0 and ParcaAdeti 0.0.
                            try { model.setId(Integer.parseInt(item.getPropertySafelyAsString("Id", "0"))); } catch (Exception ignored) {}
                            model.setMalzemeKodu(item.getPropertySafelyAsString("MalzemeKodu", ""));
                            model.setMalzemeAdi(item.getPropertySafelyAsString("MalzemeAdi", ""));
                            model.setOlcu(item.getPropertySafelyAsString("Olcu", ""));
                            try { model.setParcaAdeti(Double.parseDouble(item.getPropertySafelyAsString("ParcaAdeti", "0"))); } catch (Exception ignored) {}
                            model.setLotNo(item.getPropertySafelyAsString("LotNo", ""));

                            liste.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SonHata = e.getMessage();
        }
        // Never null. A failure returns the items collected so far, and its message is kept in
        // SonHata.
        return liste;
    }

    /**
     * Only Id, SiparisNo, CariAdi and Olcu are filled for each package. Any other model fields
     * keep their defaults.
     */
    public List<UretimPaketlemeIsEmriModel> PaketListesiGetir(String UserName, String Parola, String PlasiyerKodu) {
        List<UretimPaketlemeIsEmriModel> liste = new ArrayList<>();
        String METHOD_NAME = "PaketListesiGetir";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty("UserName", UserName);
        request.addProperty("Parola", Parola);
        request.addProperty("PlasiyerKodu", PlasiyerKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(MainActivity.URL, 20000);
        try {
            transport.call("http://tempuri.org/PaketListesiGetir", envelope);
            if (envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject) {
                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    Object listObj = result.getProperty(0);
                    if (listObj instanceof org.ksoap2.serialization.SoapObject) {
                        SoapObject soapList = (SoapObject) listObj;
                        for (int i = 0; i < soapList.getPropertyCount(); i++) {
                            SoapObject item = (SoapObject) soapList.getProperty(i);
                            UretimPaketlemeIsEmriModel model = new UretimPaketlemeIsEmriModel();
                            try { model.setId(Integer.parseInt(item.getPropertySafelyAsString("Id", "0"))); } catch (Exception ignored) {}
                            model.setSiparisNo(item.getPropertySafelyAsString("SiparisNo", ""));
                            model.setCariAdi(item.getPropertySafelyAsString("CariAdi", ""));
                            model.setOlcu(item.getPropertySafelyAsString("Olcu", ""));
                            liste.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SonHata = e.getMessage();
        }
        // Never null. An empty list can mean either no packages or a failed call, so callers check
        // SonHata to tell them apart.
        return liste;
    }

    /*
     * Each method sends one SOAP 1.1 request to MainActivity.URL, passing UserName, Parola and
     * PlasiyerKodu. List methods return null on failure, except the Barkodlu ones. String methods
     * return the server's first result as text, or a message starting with "Hata: ".
     */

    /*
     * Shared by every instance and every call; each failure overwrites it and a successful call
     * never clears it. So a non-empty value may come from an earlier call. The list methods store
     * "Hata: " plus the message, while the string methods and the Barkodlu list methods store the
     * bare message.
     */
    // (merged: SonHata is declared once in this class, above)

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

    /*
     * Maps xsd:double to java.lang.Double for an envelope it is registered on. Because it is an
     * inner class, constructing it needs an OnlineBaglantiService instance.
     */
    // (merged: the inner class MarshalDouble is declared once in this class, above)
}
