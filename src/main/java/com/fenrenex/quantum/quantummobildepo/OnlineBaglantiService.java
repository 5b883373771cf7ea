package com.fenrenex.quantum.quantummobildepo;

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

}
