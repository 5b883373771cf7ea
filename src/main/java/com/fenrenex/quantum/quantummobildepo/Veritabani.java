/*
 * Keeps the app's local SQLite store: it creates the tables, migrates existing files, and offers
 * read and write helpers that take raw SQL or table-specific arguments. Schema changes come from
 * two places. onUpgrade is keyed by the helper version, and DbUpgrade is keyed by a
 * DbSchemaVersion row in APP_META; both wrap each statement in its own try. GenelAyarlariOku
 * copies the MERKEZ settings into static MainActivity fields, including AktifParametreler, which
 * KosullariGetir and KosullariGetirEski01032019oncesi dereference, so it has to be set before they
 * run. The discount routines query KOSUL by the product's codes, filter rows per customer and sum
 * six rates plus a term; OzelFiyatGetir and MaliyetFiyatGetir return the first matching price.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.kobjects.util.Strings;

/**
 * Every method opens the database through getReadableDatabase or getWritableDatabase on each call.
 * SQLiteOpenHelper caches that connection, so repeated calls are cheap, and nothing here closes
 * it. Most writes also go through getReadableDatabase, which normally hands back the same writable
 * connection.
 */
public class Veritabani extends SQLiteOpenHelper {

    /**
     * File name of the database in the app's database directory. Changing it opens a new, empty
     * file on the next access, and onCreate runs again.
     */
    private static final String VERITABANI = "satisotomasyon";
    /**
     * Schema version handed to SQLiteOpenHelper. An existing file with a lower stored version
     * triggers onUpgrade on open. onUpgrade only has steps for files older than 7, 8 and 9, so
     * raising this past 9 needs a matching step there.
     */
    private static final int SURUM = 9 ;

    //Sınıf yapısı
    //
    //1) Cariler(CARILER): Cariler listesini içermektedir
    //ID(0)                                          : Local ID
    //KODU(1)                                        : Carinin kodu
    //ADI(2)                                         : Carinin açıklama adı
    //ADRES(3),                                      : Carinin adres bilgisi
    //TEL1(4),                                       : Carinin telefon bilgisi
    //IL(5)                                          : Carinin il bilgisi
    //ILCE(6)                                        : Carinin ilçe bilgisi
    //TCKNO(7),                                      : Kişinin T.C. Kimlik numarası
    //VERGINO(8),                                    : Şirketin Vergi numarası
    //VDAIRE(9),                                     : Şirketin Vergi Dairesi
    //RISKLIMITI(10),                                : Carinin risk limiti bilgisi
    //CEKRISKI(11),                                  : Carinin çekten kurtulan risk bilgisi
    //SENETRISKI(12),                                : Carinin senetten kurtulan risk bilgisi
    //ACIKHESAP(13),                                 : Carinin açık hesap risk bilgisi
    //ISLEMTARIHIGECTUTAR(14),                       : Carinin cari hareketlerinden işlem tarihi geçmiş risk bilgisi
    //VADETARIHIGECTUTAR(15),                        : Carinin cari hareketlerinden vade tarihi geçmiş risk bilgisi
    //ORTALAMAVADE(16),                              : Carinin risk vade ortalamasi bilgisi
    //YONETICINOTU(17),                              : Carinin yönetici notu
    //KOSULKODU(18),                                 : Carinin bağlı olduğu iskonto koşulu kodu
    //CARIKULL1(19),                                 : ÖZEL KODLAR
    //CARIKULL2(20),                                 :
    //CARIKULL3(21),                                 :
    //CARIKULL4(22),                                 :
    //CARIKULL5(23),                                 :
    //CARIKULL6(24),                                 :
    //CARIKULL7(25),                                 :
    //CARIKULL8(26),                                 :
    //CARIKOD1(27),                                  : Netsis Cari Kodları
    //CARIKOD2(28),                                  :
    //CARIKOD3(29),                                  :
    //CARIKOD4(30),                                  :
    //CARIKOD5(31),                                  :
    //GRUPKOD(32),                                   : Carinin grup kodu bilgisi
    //FIYATGRUBU(33),                                : Carinin fiyat grubu bilgisi
    //ACIKLAMA1(34),                                 : 1. açıklama bilgisi
    //ACIKLAMA2(35),                                 : 2. açıklama bilgisi
    //ACIKLAMA3(36),                                 : 3. açıklama bilgisi
    //ANACARIKODU(37),                               : Carinin ana şirket kodu
    //KILITLI(38),                                   : Carinin kiltli olup olmadığı bilgisi
    //ACIKHESAP1(39),                                : Carinin açık hesap bilgisinin işlem tarihine göre gruplanmış risk bilgisi
    //ACIKHESAP2(40),                                :
    //ACIKHESAP3(41),                                :
    //RISKINSIYATIFLI(42),                           : Carinin risk limiti yönetici onayına bağlı olup olmadığı bilgisi
    //GUNUGECINSIYATIFLI(43),                        : Carinin günü geçmiş bir alacağı olup olmadığı bilgisi
    //EMAIL(44),                                     : Carinin email bilgisi
    //VADE(45),                                      : Varsayılan vadesi tanımlı müşterinin varsayılan vadesi
    //CEPTEL(46),                                    : Carinin cep telefon bilgisi
    //ILGILI(47)                                     : Carinin tanıdığı bir kişi ile ilgili bilgisi
    //KONUMLAN(48),                                  : Konum bilgisi
    //KONUMLAT(49)                                   : Konum bilgisi

    //2) Ürünler(URUNLER): Ürünler listesini içermektedir
    //ID                                             : Local ID
    //KODU                                           : Ürünün kodu
    //ADI                                            : Ürünün tanımı
    //KATEGORI                                       : Ürünün kategorisi
    //ALTKATEGORI                                    : Ürünün alt kategorisi
    //GRUP                                           :Ürünün sınıfı
    //BRM1,BRM2,BRM3                                 : Ürünün birimleri
    //CARPAN2,CARPAN3                                : Ürünün birim çarpanları
    //KDVORAN                                        : Ürünün KDV oranı
    //FIYAT1,FIYAT2                                  : Ürünün fiyat bilgileri
    //BARKOD1,BARKOD2                                : Birim barkodları
    //STOK                                           : Ürünün stok bilgisi
    //VADE                                           : Varsayılan vade bilgisi
    //OZELKOD1(18),                                  : ÖZEL KODLAR
    //OZELKOD2(19),                                  :
    //OZELKOD3(20),                                  :
    //OZELKOD4(21),                                  :
    //OZELKOD5(22),                                  :
    //GRUPKOD(23),                                   : Ürünün grup bilgisi
    //KULL1S(24),                                    : ÖZEL BİLGİLER
    //KULL2S(25),                                    :
    //KULL3S(26)                                     :

    //3) Bankalar(BANKA): Bankalar listesini içermektedir
    //ID                                             : Local ID
    //KODU                                           : Bankanın kodu
    //ADI                                            : Bankanın açıklama bilgisi
    //TUR                                            : Banka türü
    //VADEGUN                                        : Bankanın vade bilgisi

    //4) Merkez programı (MERKEZ)
    //ID                                             : Local ID
    //IP                                             : IP bilgisi
    //PORT                                           : Port bilgisi
    //PLASIYERKODU,ADI,KULADI,PAROLA                 : Plasiyer bilgileri
    //PRGKULADI,PRGPAROLA                            : Program kullanici bilgileri
    //FIRMAADI,FIRMAADRESI                           : Şirket Bilgileri
    //YETKICARI,YETKISIPARIS,YETKISTOK,YETKIVADE     : Yetki bilgileri

    //5) Sipariş detay (SIPARISDETAY)
    //ID                                             : Local ID
    //FISREF                                         : Fiş bilgisini barındıran FIS sınıfının ( siparişler sınıfı ) ID bilgisi
    //URUNKODU                                       : Ürünün kodu
    //MIKTAR                                         : Ürünün miktarı
    //BRM
    //BRMSIRA                                        : Ürünün birim sıra ( Miktarı hangi birimden hesaplandığı bilgisi için )
    //CARPAN                                         : Ürünün çarpan değeri ( Eğer üründe 2. ve 3. birimler varsa buradan birim dönüşümleri yapılmakta )
    //BRMFIYAT                                       : Ürünün birim fiyat bilgisi
    //BRUT                                           : Ürünün brüt tutar bilgisi
    //ISKTUT
    //NET
    //KDV
    //TOPLAM
    //ISK1,ISK2,ISK3,ISK4,ISK5,ISK6                   : Ürünün iskonto bilgileri
    //VADE                                           : Ürünün vade bilgisi
    //KAMPANYAID                                     :
    //YUKLENENMIKTAR                                 :
    //ACIKLAMA TEXT

    //6) Sipariş Fiş (SIPARISFIS)
    //ID                                             : Local ID
    //FISNO                                          : Siparişin numarası
    //TARIH                                          : Tarih bilgisi
    //CARIKOD                                        : Satışın yapıldığı carinin kodu
    //BRUT, ISK,NET,KDV, TOPLAM                      : Satış tutar bilgileri
    //ACIKLAMA,ACIKLAMA2                             : 2 adet açıklama bilgisi
    //KAYITZAMAN                                     : Siparisin oluşturulduğu tarih ve zaman bilgisi
    //AKTARIM                                        : Siparişin aktarıp aktarılmadığı bilgisi
    //GENISK1,GENISK2                                : Satış fişinde oluşturulan genel iskonto bilgileri
    //RISKUYARI                                      : Satış fişinde yönetici onaylı carilerde satış yapıldığındaki uyarı
    //ISKUYARI                                       : Yönetici onaylı iskonto yapıldığındaki uyarı
    //ODEMETURU                                      : Ödeme türü
    //OZELKODU                                       : Özel kod bilgisi
    //KONUMLAN
    //KONUMLAT
    //TESLIMCARI                                     : Müşterinin dolaylı cari altındaki irsaliye gidecek yerin bilgisi

    //7) Fatura detay (FATURADETAY)
    //ID                                             : Local ID
    //FISREF                                         : Fiş bilgisini barındıran FIS sınıfının ( siparişler sınıfı ) ID bilgisi
    //URUNKODU                                       : Ürünün kodu
    //MIKTAR                                         : Ürünün miktarı
    //BRM
    //BRMSIRA                                        : Ürünün birim sıra ( Miktarı hangi birimden hesaplandığı bilgisi için )
    //CARPAN                                         : Ürünün çarpan değeri ( Eğer üründe 2. ve 3. birimler varsa buradan birim dönüşümleri yapılmakta )
    //BRMFIYAT                                       : Ürünün birim fiyat bilgisi
    //BRUT                                           : Ürünün brüt tutar bilgisi
    //ISKTUT
    //NET
    //KDV
    //TOPLAM
    //ISK1,ISK2,ISK3,ISK4,ISK5,ISK6                   : Ürünün iskonto bilgileri
    //VADE                                           : Ürünün vade bilgisi
    //KAMPANYAID                                     :
    //YUKLENENMIKTAR                                 :
    //ACIKLAMA TEXT

    //8) Talep - İade (TALEPFIS)
    //ID                                             : Local ID
    //FISNO,TARIH,CARIKOD                            : Talep iadenin genel bilgileri
    //BRUT, ISK,NET,KDV, TOPLAM                      : Talep iadenin tutar bilgileri
    //ACIKLAMA,ACIKLAMA2                             : 2 adet açıklama bilgisi
    //KAYITZAMAN                                     : Talep iadenin oluşturulduğu tarih ve zaman bilgisi
    //AKTARIM                                        : Talep iadeinin aktarıp aktarılmadığı bilgisi
    //GENISK1,GENISK2                                : Talep iadesinde oluşturulan genel iskonto bilgileri
    //RISKUYARI                                      : Talep iadesinde yönetici onaylı carilerde satış yapıldığındaki uyarı
    //ISKUYARI                                       : Yönetici onaylı iskonto yapıldığındaki uyarı
    //ODEMETURU                                      : Ödeme türü
    //OZELKODU                                       : Özel kod bilgisi
    //KONUMLAN
    //KONUMLAT
    //TESLIMCARI                                     : Müşterinin dolaylı cari altındaki irsaliye gidecek yerin bilgisi

    //9) Talep - İade detay (TALEPDETAY)
    //ID                                             : Local ID
    //FISREF                                         : Fiş bilgisini barındıran FIS sınıfının ( siparişler sınıfı ) ID bilgisi
    //URUNKODU                                       : Ürünün kodu
    //MIKTAR                                         : Ürünün miktarı
    //BRM
    //BRMSIRA                                        : Ürünün birim sıra ( Miktarı hangi birimden hesaplandığı bilgisi için )
    //CARPAN                                         : Ürünün çarpan değeri ( Eğer üründe 2. ve 3. birimler varsa buradan birim dönüşümleri yapılmakta )
    //BRMFIYAT                                       : Ürünün birim fiyat bilgisi
    //BRUT                                           : Ürünün brüt tutar bilgisi
    //ISKTUT
    //NET
    //KDV
    //TOPLAM
    //ISK1,ISK2,ISK3,ISK4,ISK5,ISK6                   : Ürünün iskonto bilgileri
    //VADE                                           : Ürünün vade bilgisi
    //ACIKLAMA TEXT

    //10) Koşullar (KOSUL)
    //ID
    //KOSULKOD                                       : Koşulun benzersiz kodu
    //RAPORKOD                                       : Koşulun grup kodu
    //BASTARIH                                       : Koşulun başlangıç tarihi
    //BITTARIH                                       : Koşulun bitiş tarihi
    //STOKKOD                                        : Stok koşul kodu ( Koşul STOK bazında )
    //KOD1,KOD2,KOD3,KOD4,KOD5                       : Koşul alt kodları
    //VADEGUN                                        : Koşulun uygulandığı vade bilgisi
    //ISK1,ISK2,ISK3,ISK4,ISK5,ISK6                  : Koşul uygulandığında verilecek iskonto bilgileri
    //MALFSTOKKOD
    //VADEKOSKOD
    //FIYATGRUBU                                     : Koşul uygulandığında yeni atanacak fiyat grubunun bilgisi
    //UYGULAMASEKLI                                  : Koşuldaki iskonto oranlarının uygulanma şekli
    //CARIILISKI
    //CARIYEOZEL                                     : Koşulun cariye özel olup olmadığı bilgisi
    //KOSULID
    //STOKILISKI

    //11) Koşul Müşterileri (KOSULCARILER)
    //ID
    //KOSULID                                        : Koşulun ID sini içerir
    //CARIKODU                                       : Koşulun uygulanacağı carilerin bilgisini tutar

    //11-A) Koşul İstisna Müşterileri (KOSULHARICCARILER)

    //12) Peşin İskonto Koşulları (KOSULPESIN)

    //13) Kampanya Koşulları (KAMPANYA)

    //14) Kampanya Müşterileri (KAMPANYACARI)

    //15) Kampanya Detay (KAMPANYADETAYLARI)

    //16) Kampanya Alternatif Ürünler (KAMPANYADETAYALTERNATIF)



    //17) Ziyaretler (ZIYARET)

    //18) Uyarılar (UYARI)

    //19) Tahsilat (TAHSILAT)

    //20) Fiyat Listesi (FIYATLAR)

    //21) Maliyet Fiyatları (MALIYETFIYATLARI)

    //22) Rut (RUT)

    //23) Sevkiyat Adresleri

    //24) Cari Ürün Yasak Tablosu

    //25) Malzeme Hareketleri (MALZEMEHAREKETLERI)

    //26) Cari Hareketleri (CARIHAREKETLERI)

    //27) Ürün Barkodları (URUNBARKOD)

    //28) İrsaliye Detay (IRSALIYEDETAY)

    public Veritabani(Context context) {
        // No cursor factory is given, so the default one is used. The file is not opened or
        // created until the first getReadableDatabase or getWritableDatabase call, which is also
        // when onCreate or onUpgrade runs.
        super(context, VERITABANI, null, SURUM);
    }

    /**
     * Runs once, when the database file does not exist yet. It builds the full current schema,
     * including the columns that DbUpgrade and onUpgrade add to older files.
     */
    @Override
    public void onCreate(SQLiteDatabase veritabanim) {
        // All CREATE statements share one try, so the first statement that throws ends table
        // creation at that point. The exception is swallowed and no error reaches the caller; the
        // tables after it are not created.
        try {
            // Customer table. KODU, not ID, is the key every query in this class uses. KILITLI,
            // RISKINSIYATIFLI and GUNUGECINSIYATIFLI hold integers that getAllCariler parses from
            // text, and CariKonumGuncelle rewrites KONUMLAN and KONUMLAT.
            veritabanim.execSQL("CREATE TABLE CARILER(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT,ADI TEXT,ADRES TEXT,TEL1 TEXT,IL TEXT," +
                    "ILCE TEXT,TCKNO TEXT,VERGINO TEXT,VDAIRE TEXT ,RISKLIMITI DOUBLE,CEKRISKI DOUBLE,SENETRISKI DOUBLE," +
                    "ACIKHESAP DOUBLE,ISLEMTARIHIGECTUTAR DOUBLE,VADETARIHIGECTUTAR DOUBLE,ORTALAMAVADE TEXT,YONETICINOTU TEXT," +
                    "KOSULKODU TEXT,CARIKULL1 TEXT,CARIKULL2 TEXT,CARIKULL3 TEXT,CARIKULL4 TEXT,CARIKULL5 TEXT," +
                    "CARIKULL6 TEXT,CARIKULL7 TEXT,CARIKULL8 TEXT,CARIKOD1 TEXT,CARIKOD2 TEXT,CARIKOD3 TEXT,CARIKOD4 TEXT,CARIKOD5 TEXT," +
                    "GRUPKOD TEXT ,FIYATGRUBU TEXT ,ACIKLAMA1 TEXT, ACIKLAMA2 TEXT,ACIKLAMA3 TEXT,ANACARIKODU TEXT,KILITLI INTEGER,ACIKHESAP1 DOUBLE," +
                    "ACIKHESAP2 DOUBLE,ACIKHESAP3 DOUBLE ,RISKINSIYATIFLI INTEGER,GUNUGECINSIYATIFLI INTEGER,EMAIL TEXT,VADE TEXT ," +
                    "CEPTEL TEXT,ILGILI TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE) ;");

            // Product table. GRUPKOD and OZELKOD1 to OZELKOD5 feed the discount queries, and VADE
            // gives the default term in days. KATEGORI, ALTKATEGORI and GRUP feed the picker
            // lists. FIYAT1 is the list price that GetUrunDb replaces with a special price when
            // one exists.
            veritabanim.execSQL("CREATE TABLE URUNLER(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT,ADI TEXT,KATEGORI TEXT,ALTKATEGORI TEXT,GRUP TEXT," +
                    "BRM1 TEXT,BRM2 TEXT,BRM3 TEXT,CARPAN2 DOUBLE,CARPAN3 DOUBLE,KDVORAN DOUBLE," +
                    "FIYAT1 DOUBLE,FIYAT2 DOUBLE,BARKOD1 TEXT,BARKOD2 TEXT,STOK DOUBLE,VADE TEXT,OZELKOD1 TEXT," +
                    "OZELKOD2 TEXT,OZELKOD3 TEXT,OZELKOD4 TEXT ,OZELKOD5 TEXT  ,GRUPKOD TEXT,KULL1S TEXT ,KULL2S TEXT,KULL3S TEXT ) ;");

            // Bank list: code, name, an integer type and a term in days (VADEGUN, declared
            // DOUBLE).
            veritabanim.execSQL("CREATE TABLE BANKA(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT,ADI TEXT,TUR INTEGER,VADEGUN DOUBLE) ;");

            // Settings table; GenelAyarlariOku and getParemeter read it with SELECT *. The YETKI
            // permission columns are TEXT and are parsed as integers, so a non-numeric value turns
            // into the default chosen in getParemeter.
            veritabanim.execSQL("CREATE TABLE MERKEZ(ID INTEGER PRIMARY KEY AUTOINCREMENT,IP TEXT,PORT TEXT,PLASIYERKODU TEXT,ADI TEXT,KULADI TEXT,PAROLA TEXT," +
                    "PRGKULADI TEXT,PRGPAROLA TEXT,FIRMAADI TEXT,FIRMAADRESI TEXT,YETKICARI TEXT,YETKISIPARIS TEXT,YETKISTOK TEXT,YETKIVADE TEXT"
                    + ", YETKIISK1 INTEGER,YETKIISK2 INTEGER,YETKIISK3 INTEGER,YETKIISK4 INTEGER,YETKIISK5 INTEGER,YETKIISK6 INTEGER,YETKIFIYAT INTEGER, CEKSENETGOREBILIR INTEGER ,EXTREGOREBILIR INTEGER,FATURAGOREBILIR INTEGER,ZIYARETKULLANIYOR INTEGER ," +
                    "ISKUSTSINIRI DOUBLE, ISK1ONAYA INTEGER,ISK2ONAYA INTEGER,ISK3ONAYA INTEGER,ISK4ONAYA INTEGER,ISK5ONAYA INTEGER,ISK6ONAYA INTEGER, " +
                    "ZIYARETKONUMZORUNLU INTEGER,MAXBILGIALMASAAT INTEGER,MAXKALEMSAYISI INTEGER,SONBILGIALMA DATE,ONTANIMLIBIRIMSIRA INTEGER," +
                    "OTOMASYONKOSULUKULLAN INTEGER,VADETARIHIGECUYARISIDAVRANIM INTEGER,ISLEMTARIHIGECUYARISIDAVRANIM INTEGER," +
                    "NETSISKILITLICARISIPARISGIREMEZ INTEGER, AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN INTEGER," +
                    "RISKLIMITIDAVRANIM INTEGER,SUBE1ADI TEXT,SUBE2ADI TEXT,SUBE3ADI TEXT," +
                    "NETSISSUBERISKLERIMERKEZDENOKU INTEGER,GUNUGECMISHESAPKILITLIMITI DOUBLE,LOCALIP TEXT ," +
                    "YETKIYONETIMRAPOR INTEGER" +
                    "); ");

            // Route plan per customer: flags for the four weeks HAFTA1 to HAFTA4, the weekday
            // number GUNNO and the visit order SIRANO.
            veritabanim.execSQL("CREATE TABLE RUT(ID INTEGER PRIMARY KEY AUTOINCREMENT,CARIKODU TEXT,HAFTA1 INTEGER," +
                    "HAFTA2 INTEGER,HAFTA3 INTEGER,HAFTA4 INTEGER,GUNNO INTEGER," +
                    "SIRANO INTEGER" +
                    "); ");

            //Burada detaylar tutulmakta
            veritabanim.execSQL("CREATE TABLE SIPARISDETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISREF INTEGER,URUNKODU TEXT,MIKTAR DOUBLE," +
                    "BRM TEXT,BRMSIRA INTEGER,CARPAN DOUBLE,BRMFIYAT DOUBLE,BRUT DOUBLE,ISKTUT DOUBLE,NET DOUBLE," +
                    "KDV DOUBLE,TOPLAM DOUBLE,ISK1 DOUBLE,ISK2 DOUBLE,ISK3 DOUBLE,ISK4 DOUBLE,ISK5 DOUBLE,ISK6 DOUBLE,VADE TEXT," +
                    "KAMPANYAID INTEGER,YUKLENENMIKTAR DOUBLE,ACIKLAMA TEXT " +
                    ") ;");

            //Bu kısımda fiş başlıkları tutulmakta
            veritabanim.execSQL("CREATE TABLE SIPARISFIS(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISNO TEXT,TARIH DATE,CARIKOD TEXT," +
                    "BRUT DOUBLE,ISK DOUBLE,NET DOUBLE,KDV DOUBLE,TOPLAM DOUBLE,ACIKLAMA TEXT,ACIKLAMA2 TEXT,KAYITZAMAN DATE," +
                    "AKTARIM INTEGER,GENISK1 DOUBLE,GENISK2 DOUBLE,RISKUYARI INTEGER,ISKUYARI INTEGER," +
                    "ODEMETURU TEXT,OZELKODU TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE,TESLIMCARI TEXT," +
                    "GIZLIBELGE INTEGER,BASIM INTEGER ,ZIYARETID INTEGER );");

            //Burada detaylar tutulmakta
            veritabanim.execSQL("CREATE TABLE FATURADETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISREF INTEGER,URUNKODU TEXT,MIKTAR DOUBLE," +
                    "BRM TEXT,BRMSIRA INTEGER,CARPAN DOUBLE,BRMFIYAT DOUBLE,BRUT DOUBLE,ISKTUT DOUBLE,NET DOUBLE," +
                    "KDV DOUBLE,TOPLAM DOUBLE,ISK1 DOUBLE,ISK2 DOUBLE,ISK3 DOUBLE,ISK4 DOUBLE,ISK5 DOUBLE,ISK6 DOUBLE,VADE TEXT," +
                    "KAMPANYAID INTEGER,YUKLENENMIKTAR DOUBLE,ACIKLAMA TEXT " +
                    ") ;");

            //Bu kısımda fiş başlıkları tutulmakta
            veritabanim.execSQL("CREATE TABLE FATURA(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISNO TEXT,TUR INTEGER,TARIH DATE,CARIKOD TEXT," +
                    "BRUT DOUBLE,ISK DOUBLE,NET DOUBLE,KDV DOUBLE,TOPLAM DOUBLE,ACIKLAMA TEXT,ACIKLAMA2 TEXT,KAYITZAMAN DATE," +
                    "AKTARIM INTEGER,GENISK1 DOUBLE,GENISK2 DOUBLE,RISKUYARI INTEGER,ISKUYARI INTEGER," +
                    "ODEMETURU TEXT,OZELKODU TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE,TESLIMCARI TEXT,BASIM INTEGER,GIZLIBELGE INTEGER," +
                    "ZIYARETID INTEGER, EFATURAID INTEGER );");

            // Request/return lines use the same layout as SIPARISDETAY and FATURADETAY. FISREF
            // points at the ID of the matching TALEPFIS header.
            veritabanim.execSQL("CREATE TABLE TALEPDETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISREF INTEGER,URUNKODU TEXT,MIKTAR DOUBLE," +
                    "BRM TEXT,BRMSIRA INTEGER,CARPAN DOUBLE,BRMFIYAT DOUBLE,BRUT DOUBLE,ISKTUT DOUBLE,NET DOUBLE," +
                    "KDV DOUBLE,TOPLAM DOUBLE,ISK1 DOUBLE,ISK2 DOUBLE,ISK3 DOUBLE,ISK4 DOUBLE,ISK5 DOUBLE,ISK6 DOUBLE,VADE TEXT," +
                    "KAMPANYAID INTEGER,YUKLENENMIKTAR DOUBLE,ACIKLAMA TEXT " +
                    ") ;");

            //Bu kısımda fiş başlıkları tutulmakta
            veritabanim.execSQL("CREATE TABLE TALEPFIS(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISNO TEXT,TUR INTEGER,TARIH DATE,CARIKOD TEXT," +
                    "BRUT DOUBLE,ISK DOUBLE,NET DOUBLE,KDV DOUBLE,TOPLAM DOUBLE,ACIKLAMA TEXT,ACIKLAMA2 TEXT,KAYITZAMAN DATE," +
                    "AKTARIM INTEGER,GENISK1 DOUBLE,GENISK2 DOUBLE,RISKUYARI INTEGER,ISKUYARI INTEGER," +
                    "ODEMETURU TEXT,OZELKODU TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE,TESLIMCARI TEXT,BASIM INTEGER,GIZLIBELGE INTEGER," +
                    "ZIYARETID INTEGER );");

            //Koşul detay kısmı
            veritabanim.execSQL("CREATE TABLE KOSUL(ID INTEGER PRIMARY KEY AUTOINCREMENT,KOSULKOD TEXT,RAPORKOD TEXT," +
                    "BASTARIH DATE,BITTARIH DATE,STOKKOD TEXT,GRUPKOD TEXT,KOD1 TEXT,KOD2 TEXT,KOD3 TEXT,KOD4 TEXT,KOD5 TEXT," +
                    "VADEGUN INTEGER,ISK1 DOUBLE,ISK2 DOUBLE,ISK3 DOUBLE,ISK4 DOUBLE,ISK5 DOUBLE,ISK6 DOUBLE," +
                    "MALFSTOKKOD TEXT,VADEKOSKOD TEXT,FIYATGRUBU TEXT,UYGULAMASEKLI INTEGER," +
                    "CARIILISKI TEXT,CARIYEOZEL INTEGER,KOSULID INTEGER,STOKILISKI TEXT) ;");

            //Koşul Carileri detay kısmı
            veritabanim.execSQL("CREATE TABLE KOSULCARILER(ID INTEGER PRIMARY KEY AUTOINCREMENT,KOSULID INTEGER,CARIKODU TEXT);");

            //Koşul HARİÇ Cariler detay kısmı
            veritabanim.execSQL("CREATE TABLE KOSULHARICCARILER(ID INTEGER PRIMARY KEY AUTOINCREMENT,KOSULID INTEGER,CARIKODU TEXT," +
                                                       "ISK1 INTEGER,ISK2 INTEGER,ISK3 INTEGER,ISK4 INTEGER,ISK5 INTEGER,ISK6 INTEGER" +
                                                       ");");

            //Peşin iskonto koşulları detay kısmı
            veritabanim.execSQL("CREATE TABLE KOSULPESIN(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT,GUN INTEGER,ISK DOUBLE);");

            //Kampanya detay kısmı
            veritabanim.execSQL("CREATE TABLE KAMPANYA(ID INTEGER PRIMARY KEY AUTOINCREMENT,KAMPANYAID INTEGER,KOD TEXT,ADI TEXT," +
                    "BASLANGICTARIHI DATE,BITISTARIHI DATE,CARIYEOZEL INTEGER,KAMPANYAFIYATUYGULA INTEGER," +
                    "GENELISK1 DOUBLE,GENELISK2 DOUBLE,KOTA DOUBLE,SATILAN DOUBLE" +
                    ");");

            //Kampanya Carileri detay kısmı
            veritabanim.execSQL("CREATE TABLE KAMPANYACARI(ID INTEGER PRIMARY KEY AUTOINCREMENT,KAMPANYAID INTEGER,CARIKODU TEXT" +
                    ");");

            //Kampanya Detay alterntifi detay kısmı
            veritabanim.execSQL("CREATE TABLE KAMPANYADETAYALTERNATIF(ID INTEGER PRIMARY KEY AUTOINCREMENT,KAMPANYAID INTEGER," +
                    "URUNKODU TEXT,URUNLOGREF TEXT,ANAKALEMNO INTEGER" +
                    ");");

            //Kampanya detayı
            veritabanim.execSQL("CREATE TABLE KAMPANYADETAYLARI(ID INTEGER PRIMARY KEY AUTOINCREMENT,KAMPANYAID INTEGER," +
                    "KALEMNO INTEGER,URUNKODU TEXT,URUNLOGREF TEXT,ISK1 DOUBLE,ISK2 DOUBLE,ISK3 DOUBLE,ISK4 DOUBLE,ISK5 DOUBLE,ISK6 DOUBLE," +
                    "KOSULISKVERILMEYECEK INTEGER,MIKTAR DOUBLE,BRM TEXT,BRMSIRA INTEGER,CARPAN INTEGER," +
                    "GENELISK1 DOUBLE,GENELISK2 DOUBLE,BIRIMFIYAT DOUBLE " +
                    ");");

            //Ziyaret detay kısmı
            veritabanim.execSQL("CREATE TABLE ZIYARET(ID INTEGER PRIMARY KEY AUTOINCREMENT,CARIKODU TEXT," +
                    "SIPARISNO TEXT,ZIYARETZAMANI DATE,HAFTANO INTEGER,GUNNO INTEGER,PERYOT INTEGER,SIPARISALMAMANEDEN TEXT,ACIKLAMA TEXT," +
                    "AKTARIM INTEGER,TAHSILATNO TEXT,TUR TEXT,FATURANO TEXT,GORUSULENKISI TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE," +
                    "TAHSILATYAPMAMANEDEN TEXT,YENICARIUNVAN TEXT,YENICARIKISI TEXT,ZIYARETBITISZAMANI DATE,ZIYARETAKTIF INTEGER," +
                    "RESIMHTTPYOLU TEXT,RESIMLOKALYOLU TEXT);");

            //Uyarı detay kısmı
            veritabanim.execSQL("CREATE TABLE UYARI(ID INTEGER PRIMARY KEY AUTOINCREMENT,TIP TEXT,CARI TEXT,FISNO TEXT," +
                    "UYARI TEXT,ACIKLAMA TEXT,ONAYACIKLAMA TEXT,AKTARIM INTEGER," +
                    "DEGER DOUBLE ,DEGER2 DOUBLE,DEGER3 DOUBLE,DEGER4 DOUBLE,DEGER5 DOUBLE" +
                    ");");

            //Tahsilat detay kısmı
            veritabanim.execSQL("CREATE TABLE TAHSILAT(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISREF INTEGER,TURU INTEGER,TUTAR DOUBLE," +
                    "KURTL DOUBLE,DOVIZTUTAR DOUBLE,DOVIZTIPI INTEGER ,VADE DATE,SERINO TEXT, BANKA TEXT ," +
                    " ODEMEYERI TEXT ,HESAPNO TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE ,SENEDEIST INTEGER ,SENETNO TEXT" +
                    ");");

            //Tahsilat fiş kısmı
            veritabanim.execSQL("CREATE TABLE TAHSILATFIS(ID INTEGER PRIMARY KEY AUTOINCREMENT,FISNO TEXT,TARIH DATE,CARIKOD TEXT," +
                    " TOPLAM DOUBLE,MAKBUZNO TEXT,ACIKLAMA TEXT, KAYITZAMAN DATE,AKTARIM INTEGER," +
                    "OZELKODU TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE,BASIM INTEGER ,GIZLIBELGE INTEGER " +
                    ");");

            //Fiyat bilgilerini tutan tablo
            veritabanim.execSQL("CREATE TABLE FIYATLAR(ID INTEGER PRIMARY KEY AUTOINCREMENT,BASLANGICTARIHI DATE," +
                    "BITISTARIHI DATE,URUNKODU TEXT," +
                    "FIYAT DOUBLE,ONCELIK INTEGER,CARIKOD TEXT,KOD1 TEXT,KOD2 TEXT,KOD3 TEXT,KOD4 TEXT," +
                    "KOD5 TEXT,FIYATGRUBU TEXT" +
                    ");");

            //Maliyet Fiyat bilgilerini tutan tablo
            veritabanim.execSQL("CREATE TABLE MALIYETFIYATLARI(ID INTEGER PRIMARY KEY AUTOINCREMENT,BASLANGICTARIHI DATE," +
                    "BITISTARIHI DATE,URUNKODU TEXT," +
                    "FIYAT DOUBLE,ONCELIK INTEGER,CARIKOD TEXT,KOD1 TEXT,KOD2 TEXT,KOD3 TEXT,KOD4 TEXT," +
                    "KOD5 TEXT,FIYATGRUBU TEXT" +
                    ");");

            //Sevkiyat adresleri
            veritabanim.execSQL("CREATE TABLE SEVKIYATADRESLERI(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT," +
                                                   "ADI TEXT,CARIKODU TEXT,CARIADI TEXT," +
                                                   "ADRES TEXT,TEL1 TEXT,TEL2 TEXT,IL TEXT,ILCE TEXT " +
                                                   ") ;");

            //Carilere özel yasak ürünler tablosu(Notlar Gibi)
            veritabanim.execSQL("CREATE TABLE CARIURUNYASAK(ID INTEGER PRIMARY KEY AUTOINCREMENT,KOD TEXT," +
                                                              "ACIKLAMA TEXT,STOKILISKI TEXT,CARIILISKI TEXT,TUMCARILER INTEGER " +
                                                              ") ;");

            //Malzeme Hareketleri
            veritabanim.execSQL("CREATE TABLE MALZEMEHAREKETLERI(ID INTEGER PRIMARY KEY AUTOINCREMENT,TARIH DATE," +
                                                                  "BELGENO TEXT,MALZEMEKODU TEXT,CARIKOD TEXT,CARIADI TEXT," +
                                                                   "GC INTEGER,MIKTAR DOUBLE,BIRIM TEXT,FIYAT DOUBLE," +
                                                                   "TURU TEXT ,ACIKLAMA TEXT" +
                                                                   ");");

            //Cari Hareketleri
            veritabanim.execSQL("CREATE TABLE CARIHAREKETLERI(ID INTEGER PRIMARY KEY AUTOINCREMENT,TARIH DATE," +
                                                                       "FISNO TEXT,CARIKOD TEXT,BORC DOUBLE," +
                                                                       "ALACAK DOUBLE, TURU TEXT ,ACIKLAMA TEXT,VADE DATE" +
                                                                       ");");

            //Sipariş alamama tablosu
            veritabanim.execSQL("CREATE TABLE SIPARISALAMAMANEDEN(ID INTEGER PRIMARY KEY AUTOINCREMENT, ACIKLAMA TEXT ) ;");

            //Tahsilat alamama tablosu
            veritabanim.execSQL("CREATE TABLE TAHSILATALAMAMANEDEN(ID INTEGER PRIMARY KEY AUTOINCREMENT, ACIKLAMA TEXT ) ;");

            //Sayım paletinde kullanılacak tablolar
            veritabanim.execSQL("CREATE TABLE SAYIMDETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,SAYIMREF INTEGER," +
                                                                  "TARIH DATE,URUNKODU TEXT,MIKTARBRM1 DOUBLE, MIKTARBRM2 DOUBLE,MIKTARBRM3 DOUBLE," +
                                                                  "MIKTARBRM4 DOUBLE,  TOPLAMMIKTAR DOUBLE,BARKOD TEXT, ACIKLAMA TEXT," +
                                                                  "AKTARIM INTEGER, BARKODOKUTULAN TEXT " +
                                                                   ") ;");

            //Fiş detay - Depolar Arası Transfer
            veritabanim.execSQL("CREATE TABLE TRANSFERDETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,TRASNFERREF INTEGER," +
                                                                    "TARIH DATE,URUNKODU TEXT,MIKTAR DOUBLE,BIRIM TEXT," +
                                                                    " CARPAN DOUBLE,KDVORAN DOUBLE,BRMSIRA INTEGER,BARKOD TEXT, ACIKLAMA TEXT,AKTARIM INTEGER " +
                                                                     ") ;");

            //Fiş detay - İrsaliye ( Müstahsil , irsaliye v.s. )
            veritabanim.execSQL("CREATE TABLE IRSALIYEDETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,TURU INTEGER," +
                                                                      "TARIH DATE,URUNKODU TEXT,MALZEMEADI TEXT,MIKTAR DOUBLE,BIRIM TEXT," +
                                                                      " CARPAN DOUBLE,KDVORAN DOUBLE,BRMSIRA INTEGER,BARKOD TEXT," +
                                                                      " ACIKLAMA TEXT,DEPOKODU TEXT,SKTTARIHI TEXT,AKTARIM INTEGER " +
                                                                       ") ;");

            //Ürünlerin barkod karşılıkları
            veritabanim.execSQL("CREATE TABLE URUNBARKOD(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT,BARKOD TEXT,BRMSIRA INTEGER " +
                    ") ;");

        } catch (Exception ex) {

        }
    }

    /**
     * Called when the stored version is below SURUM. Each block is gated on the old version, so a
     * file at version 6 runs all three blocks in order and a file at 8 runs only the last. Every
     * statement is wrapped, so one that fails neither stops the rest nor aborts the upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oSurum, int nSurum) {
        // Files older than 7 get the barcode table. IF NOT EXISTS makes the step harmless when the
        // table already exists, for example after DbUpgrade created it.
        if(oSurum < 7){
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS URUNBARKOD(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT,BARKOD TEXT,BRMSIRA INTEGER ) ;");
            } catch (Exception ex) {
                //Hata olsa da devam edelim..
            }
        }
        // Files older than 8 get BRMSIRA, with a default unit order of 1. A file below 7 already
        // received BRMSIRA from the CREATE in the step above, so this ALTER then throws a
        // duplicate-column error, which is swallowed.
        if(oSurum < 8){
            try {
                db.execSQL("ALTER TABLE URUNBARKOD ADD COLUMN BRMSIRA INTEGER DEFAULT 1;");
            } catch (Exception ex) {
                //Hata olsa da devam edelim..
            }
        }
        // Files older than 9 get IRSALIYEDETAY with the same columns onCreate uses.
        if(oSurum < 9){
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS IRSALIYEDETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,TURU INTEGER," +
                        "TARIH DATE,URUNKODU TEXT,MALZEMEADI TEXT,MIKTAR DOUBLE,BIRIM TEXT," +
                        " CARPAN DOUBLE,KDVORAN DOUBLE,BRMSIRA INTEGER,BARKOD TEXT, ACIKLAMA TEXT,DEPOKODU TEXT,SKTTARIHI TEXT,AKTARIM INTEGER " +
                        ") ;");
            } catch (Exception ex) {
                //Hata olsa da devam edelim..
            }
        }
    }

    /**
     * Migration driven by a DbSchemaVersion row in APP_META rather than the helper version. Below
     * 3 it adds every column and table an older file may lack, then records '3'; at 3 or above it
     * only reapplies the two newest changes. Example: a fresh install has no APP_META row and
     * reads 0. It runs the long branch, where each ALTER fails on an existing column and each
     * plain CREATE TABLE fails on an existing table, then writes '3'. The next call takes the
     * short branch.
     */
    public void DbUpgrade()
    {

        // The outer try swallows anything the inner steps let through, so DbUpgrade never throws
        // to its caller.
        try {
            // Stays 0 unless a numeric version is read, which sends the database through the full
            // branch.
            int dbVersion = 0;
            try {
                // Opening the writable database also runs onCreate or onUpgrade if either is
                // pending, so they finish before any step below.
                SQLiteDatabase db = this.getWritableDatabase();
                // KEY is the primary key, so each key in APP_META holds at most one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS APP_META(KEY TEXT PRIMARY KEY, VALUE TEXT)");
                Cursor c = null;
                try {
                    // With no DbSchemaVersion row, moveToFirst fails and the version stays 0.
                    c = db.rawQuery("SELECT VALUE FROM APP_META WHERE KEY='DbSchemaVersion' LIMIT 1", null);
                    if (c != null && c.moveToFirst()) {
                        // A non-numeric stored value counts as version 0 and reruns the full
                        // branch.
                        try { dbVersion = Integer.parseInt(c.getString(0)); } catch (Exception ignore) { dbVersion = 0; }
                    }
                } finally {
                    // Closes the cursor even when reading or parsing failed; a failure to close is
                    // ignored.
                    if (c != null) try { c.close(); } catch (Exception ignore) {}
                }
            } catch (Exception ignore) { dbVersion = 0; }

            // Temel tablo/sütun kontrolü (idempotent eklemeler)
            if (dbVersion>=3) {

                // If BRMSIRA already exists, SQLite rejects the ALTER and the empty catch moves
                // on.
                try {
                    getReadableDatabase().execSQL("ALTER TABLE URUNBARKOD ADD COLUMN BRMSIRA INTEGER DEFAULT 1");
                } catch (Exception e) {
                }

                try {
                    // IF NOT EXISTS keeps this step a no-op on files that already have the table.
                    getReadableDatabase().execSQL("CREATE TABLE IF NOT EXISTS IRSALIYEDETAY(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "TURU INTEGER," +
                            "TARIH DATE," +
                            "URUNKODU TEXT," +
                            "MALZEMEADI TEXT," +
                            "MIKTAR DOUBLE," +
                            "BIRIM TEXT, " +
                            "CARPAN DOUBLE," +
                            "KDVORAN DOUBLE," +
                            "BRMSIRA INTEGER," +
                            "BARKOD TEXT, " +
                            "ACIKLAMA TEXT," +
                            "DEPOKODU TEXT," +
                            "SKTTARIHI TEXT," +
                            "AKTARIM INTEGER" +
                            " ) ;");
                } catch (Exception ex) {
                }



            }else {



                // Each step from here has its own try. ALTER TABLE ADD COLUMN fails on a column
                // that already exists, and CREATE TABLE without IF NOT EXISTS fails on a table
                // that exists. Either failure is skipped, which makes the branch safe to rerun.
                // Location columns for order headers come first.
                try {
                    getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN KONUMLAN DOUBLE");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN KONUMLAT DOUBLE");
                } catch (Exception e) {
                }

                try {
                    // Location columns for the TAHSILAT detail table, matching its onCreate
                    // definition.
                    getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN KONUMLAN DOUBLE");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN KONUMLAT DOUBLE");
                } catch (Exception e) {
                }

                // MERKEZ settings columns read by getParemeter. On files without them,
                // getParemeter falls back to its defaults, for example 30 for MAXKALEMSAYISI.
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN ZIYARETKONUMZORUNLU INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN MAXBILGIALMASAAT INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN MAXKALEMSAYISI INTEGER ");
                } catch (Exception e) {
                }
                try {
                    // SONBILGIALMA is declared DATE, but SQLite keeps whatever text is written.
                    // getParemeter reads it back as text and parses it with the Date(String)
                    // constructor.
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SONBILGIALMA DATE ");
                } catch (Exception e) {
                }
                try {
                    // GenelAyarlariOku reads FIRMAADRESI and falls back to an empty string when
                    // the column is missing.
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN FIRMAADRESI TEXT ");
                } catch (Exception e) {
                }

                try {
                    // Customer group code, read by OzelFiyatGetir and MaliyetFiyatGetir.
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN GRUPKOD TEXT ");
                } catch (Exception e) {
                }


                try {
                    getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN BASIM INTEGER ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN ONTANIMLIBIRIMSIRA INTEGER ");
                } catch (Exception e) {
                }

                try {
                    // Campaign reference on order lines, also present in the onCreate definition
                    // of SIPARISDETAY.
                    getReadableDatabase().execSQL("ALTER TABLE SIPARISDETAY ADD COLUMN KAMPANYAID INTEGER ");
                } catch (Exception e) {
                }

                try {
                    // Price group on price rows here and on customers in the next step.
                    // OzelFiyatGetir matches the two against each other.
                    getReadableDatabase().execSQL("ALTER TABLE FIYATLAR ADD COLUMN FIYATGRUBU TEXT ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN FIYATGRUBU TEXT ");
                } catch (Exception e) {
                }

                try {

                    // Plain CREATE TABLE: on files that already have SEVKIYATADRESLERI it throws
                    // and is skipped, leaving the existing table untouched.
                    getReadableDatabase().execSQL("CREATE TABLE SEVKIYATADRESLERI(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "KODU TEXT," +
                            "ADI TEXT," +
                            "CARIKODU TEXT," +
                            "CARIADI TEXT," +
                            "ADRES TEXT," +
                            "TEL1 TEXT," +
                            "TEL2 TEXT," +
                            "IL TEXT," +
                            "ILCE TEXT " +
                            ");");

                } catch (Exception ex) {
                }


                try {
                    // getParemeter reads this flag into setOtomasyonkosulukullan. A value of 1
                    // switches KosullariGetir to its stock-only query and enables the reset on
                    // UYGULAMASEKLI 1.
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN OTOMASYONKOSULUKULLAN INTEGER ");
                } catch (Exception e) {
                }

                try {
                    // Three customer description columns, plus the parent customer code that
                    // getAllCariler reads into setAnaCariKodu.
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKLAMA1 TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKLAMA2 TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKLAMA3 TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ANACARIKODU TEXT ");
                } catch (Exception e) {
                }
                try {
                    // Product user fields KULL1S to KULL3S, read by GetUrunDb.
                    getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN KULL1S TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN KULL2S TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN KULL3S TEXT ");
                } catch (Exception e) {
                }
                try {
                    // STOKILISKI holds an SQL condition on URUNLER, which KosullariGetir checks
                    // for each condition row. Rows that existed before this step get NULL here.
                    getReadableDatabase().execSQL("ALTER TABLE KOSUL ADD COLUMN STOKILISKI TEXT ");
                } catch (Exception e) {
                }

                try {
                    // getParemeter reads these two behaviour flags through
                    // setVadeTarihiGecinceSiparisGiremez and setIslemTarihiGecinceSiparisGiremez,
                    // defaulting to 0.
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN VADETARIHIGECUYARISIDAVRANIM INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN ISLEMTARIHIGECUYARISIDAVRANIM INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN NETSISKILITLICARISIPARISGIREMEZ INTEGER ");
                } catch (Exception e) {
                }
                try {
                    // getAllCariler reads KILITLI and parses it as an integer, using 0 when it is
                    // NULL.
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN KILITLI INTEGER ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN INTEGER ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN RISKLIMITIDAVRANIM INTEGER ");
                } catch (Exception e) {
                }


                try {
                    // ACIKHESAP1 to ACIKHESAP3 feed setBakiyeSb1 to setBakiyeSb3 in getAllCariler.
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKHESAP1 DOUBLE ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKHESAP2 DOUBLE ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKHESAP3 DOUBLE ");
                } catch (Exception e) {
                }

                try {
                    // Names for three branches. getParemeter substitutes 'Sube1' to 'Sube3' only
                    // when a column is missing; a NULL value stays null.
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SUBE1ADI TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SUBE2ADI TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SUBE3ADI TEXT ");
                } catch (Exception e) {
                }

                try {
                    // Flag columns that getAllCariler parses into setRiskInsiyatifli and
                    // setGunugecinsiyatifli.
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN RISKINSIYATIFLI INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN GUNUGECINSIYATIFLI INTEGER ");
                } catch (Exception e) {
                }
                try {

                    // Stock movement history, read by SonCikisFiyatVeTarihGetir and
                    // SonAlisFiyatVeTarihGetir. GC carries the direction, and those methods filter
                    // on -1 and 1.
                    getReadableDatabase().execSQL("CREATE TABLE MALZEMEHAREKETLERI("  +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "TARIH DATE," +
                            "BELGENO TEXT," +
                            "MALZEMEKODU TEXT," +
                            "CARIKOD TEXT," +
                            "CARIADI TEXT," +
                            "GC INTEGER," +
                            "MIKTAR DOUBLE," +
                            "BIRIM TEXT," +
                            "FIYAT DOUBLE," +
                            "TURU TEXT ," +
                            "ACIKLAMA TEXT" +
                            ");");
                } catch (Exception ex) {
                }
                try {
                    // Remaining MERKEZ settings. getParemeter reads the branch-risk flag and the
                    // overdue limit; GenelAyarlariOku reads LOCALIP.
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN NETSISSUBERISKLERIMERKEZDENOKU INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN GUNUGECMISHESAPKILITLIMITI DOUBLE ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN LOCALIP TEXT ");
                } catch (Exception e) {
                }

                try {
                    // Customer default term. KosullariGetir returns it as the seventh entry
                    // whenever it is set and is not '0'.
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN VADE TEXT");
                } catch (Exception e) {
                }

                try {
                    // Mobile phone, contact and location columns for CARILER. getAllCariler reads
                    // KONUMLAN and KONUMLAT into setLon and setLat.
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN CEPTEL TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ILGILI TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN KONUMLAN DOUBLE");
                } catch (Exception e) {
                }
                try {

                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN KONUMLAT DOUBLE");
                } catch (Exception e) {
                }

                try {

                    // Request/return lines are created only where missing, because a plain CREATE
                    // fails on an existing table.
                    getReadableDatabase().execSQL("CREATE TABLE TALEPDETAY("  +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "FISREF INTEGER," +
                            "URUNKODU TEXT," +
                            "MIKTAR DOUBLE," +
                            "BRM TEXT," +
                            "BRMSIRA INTEGER," +
                            "CARPAN DOUBLE," +
                            "BRMFIYAT DOUBLE," +
                            "BRUT DOUBLE," +
                            "ISKTUT DOUBLE," +
                            "NET DOUBLE," +
                            "KDV DOUBLE," +
                            "TOPLAM DOUBLE," +
                            "ISK1 DOUBLE," +
                            "ISK2 DOUBLE," +
                            "ISK3 DOUBLE," +
                            "ISK4 DOUBLE," +
                            "ISK5 DOUBLE," +
                            "ISK6 DOUBLE," +

                            "VADE TEXT," +
                            "KAMPANYAID INTEGER," +
                            "YUKLENENMIKTAR DOUBLE," +
                            "ACIKLAMA TEXT" +
                            " ) ;");
                } catch (Exception ex) {
                }

                try {
                    // A TALEPFIS created here already has ZIYARETID, so the ALTER right after it
                    // fails harmlessly.
                    getReadableDatabase().execSQL("CREATE TABLE TALEPFIS("  +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "FISNO TEXT," +
                            "TUR INTEGER," +
                            "TARIH DATE," +
                            "CARIKOD TEXT," +
                            "BRUT DOUBLE," +

                            "ISK DOUBLE," +
                            "NET DOUBLE," +
                            "KDV DOUBLE," +
                            "TOPLAM DOUBLE," +
                            "ACIKLAMA TEXT," +
                            "ACIKLAMA2 TEXT," +
                            "KAYITZAMAN DATE," +
                            "AKTARIM INTEGER," +
                            "GENISK1 DOUBLE," +
                            "GENISK2 DOUBLE," +
                            "RISKUYARI INTEGER," +
                            "ISKUYARI INTEGER," +
                            "ODEMETURU TEXT," +
                            "OZELKODU TEXT," +
                            "KONUMLAN DOUBLE," +
                            "KONUMLAT DOUBLE," +
                            "TESLIMCARI TEXT," +

                            "BASIM INTEGER," +
                            "GIZLIBELGE INTEGER," +
                            "ZIYARETID INTEGER " +

                            ");");
                } catch (Exception ex) {
                }
                try {
                    // Adds ZIYARETID to TALEPFIS tables that were created without it.
                    getReadableDatabase().execSQL("ALTER TABLE TALEPFIS ADD COLUMN ZIYARETID INTEGER");
                } catch (Exception e) {
                }

                try {
                    // Management report permission, read by getParemeter into setYonetimRapor.
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN YETKIYONETIMRAPOR INTEGER");
                } catch (Exception e) {
                }
                try {
                    // Adds EFATURAID to FATURA, matching the onCreate definition.
                    getReadableDatabase().execSQL("ALTER TABLE FATURA ADD COLUMN EFATURAID INTEGER");
                } catch (Exception e) {
                }

                try {
                    // This CREATE omits BARKODOKUTULAN. The ALTER at the end of the branch adds
                    // it, so new and old SAYIMDETAY tables both end up with the onCreate column
                    // set.
                    getReadableDatabase().execSQL("CREATE TABLE SAYIMDETAY(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "SAYIMREF INTEGER," +
                            "TARIH DATE," +
                            "URUNKODU TEXT," +
                            "MIKTARBRM1 DOUBLE, " +
                            "MIKTARBRM2 DOUBLE," +
                            "MIKTARBRM3 DOUBLE," +
                            "MIKTARBRM4 DOUBLE,  " +
                            "TOPLAMMIKTAR DOUBLE," +
                            "BARKOD TEXT, " +
                            "ACIKLAMA TEXT," +
                            "AKTARIM INTEGER" +
                            " ) ;");
                } catch (Exception ex) {
                }

                try {
                    // The reference column is TRASNFERREF, spelled exactly as in onCreate; queries
                    // must use this spelling.
                    getReadableDatabase().execSQL("CREATE TABLE TRANSFERDETAY(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "TRASNFERREF INTEGER," +
                            "TARIH DATE," +
                            "URUNKODU TEXT," +
                            "MIKTAR DOUBLE," +
                            "BIRIM TEXT, " +
                            "CARPAN DOUBLE," +
                            "KDVORAN DOUBLE," +
                            "BRMSIRA INTEGER," +
                            "BARKOD TEXT, " +
                            "ACIKLAMA TEXT," +
                            "AKTARIM INTEGER" +
                            " ) ;");
                } catch (Exception ex) {
                }

                try {
                    // Same table as the version-9 step in onUpgrade. IF NOT EXISTS lets both run
                    // without conflict.
                    getReadableDatabase().execSQL("CREATE TABLE IF NOT EXISTS IRSALIYEDETAY(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "TURU INTEGER," +
                            "TARIH DATE," +
                            "URUNKODU TEXT," +
                            "MALZEMEADI TEXT," +
                            "MIKTAR DOUBLE," +
                            "BIRIM TEXT, " +
                            "CARPAN DOUBLE," +
                            "KDVORAN DOUBLE," +
                            "BRMSIRA INTEGER," +
                            "BARKOD TEXT, " +
                            "ACIKLAMA TEXT," +
                            "DEPOKODU TEXT," +
                            "SKTTARIHI TEXT," +
                            "AKTARIM INTEGER" +
                            " ) ;");
                } catch (Exception ex) {
                }

                try {
                    // Creates the barcode table with BRMSIRA defaulting to 1 where the table is
                    // missing. The ALTER that follows covers tables created earlier without
                    // BRMSIRA.
                    getReadableDatabase().execSQL("CREATE TABLE URUNBARKOD(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "KODU TEXT," +
                            "BARKOD TEXT," +
                            "BRMSIRA INTEGER DEFAULT 1" +
                            " ) ;");
                } catch (Exception ex) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE URUNBARKOD ADD COLUMN BRMSIRA INTEGER DEFAULT 1");
                } catch (Exception e) {
                }
                try {
                    // Adds the scanned-barcode column to both freshly created and older SAYIMDETAY
                    // tables.
                    getReadableDatabase().execSQL("ALTER TABLE SAYIMDETAY ADD COLUMN BARKODOKUTULAN TEXT");
                } catch (Exception e) {
                }

                // Sürüm bilgisini güncelle
                try {
                    // The version is recorded only at the end of the full branch. If the process
                    // stops before this point, the next call reruns every step, which the per-step
                    // catches tolerate.
                    SQLiteDatabase db = getWritableDatabase();
                    db.execSQL("CREATE TABLE IF NOT EXISTS APP_META(KEY TEXT PRIMARY KEY, VALUE TEXT)");
                    // INSERT OR REPLACE on the primary key keeps a single DbSchemaVersion row. The
                    // value is stored as text and parsed back with Integer.parseInt.
                    db.execSQL("INSERT OR REPLACE INTO APP_META(KEY, VALUE) VALUES('DbSchemaVersion','3')");
                } catch (Exception ignore) {}
            }
        } catch (Exception ignore) {}
    }



    // kosul is a raw WHERE clause; an empty one selects every row
    public List<CariHesaplar> getAllCariler(String kosul) {

        String sb = "";
        // A null kosul is not replaced: concatenation writes it as the word null, giving 'where
        // null', which matches no rows.
        if ("".equals(kosul)) sb=" 1=1  ";else{sb=kosul;}

        List<CariHesaplar> all = new ArrayList<CariHesaplar>();
        // Example: kosul "KODU='C1'" gives SELECT * FROM CARILER where KODU='C1'.
        String selectQuery = "SELECT * FROM CARILER where "+sb+" ";

        SQLiteDatabase db = this.getReadableDatabase();
        // SELECT * returns only the columns present in the file. On a file that lacks a column
        // added later, getColumnIndexOrThrow throws for it.
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                CariHesaplar n = new CariHesaplar();
                // ID is read as text and parsed to int.
                n.setID(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ID"))));
                n.setKodu(cursor.getString(cursor.getColumnIndexOrThrow("KODU")));
                n.setAd(cursor.getString(cursor.getColumnIndexOrThrow("ADI")));
                n.setAdres(cursor.getString(cursor.getColumnIndexOrThrow("ADRES")));
                n.setTelefon(cursor.getString(cursor.getColumnIndexOrThrow("TEL1")));
                n.setIl(cursor.getString(cursor.getColumnIndexOrThrow("IL")));
                n.setIlce(cursor.getString(cursor.getColumnIndexOrThrow("ILCE")));
                n.setTckno(cursor.getString(cursor.getColumnIndexOrThrow("TCKNO")));
                n.setVno(cursor.getString(cursor.getColumnIndexOrThrow("VERGINO")));
                n.setVdaire(cursor.getString(cursor.getColumnIndexOrThrow("VDAIRE")));
                // ACIKHESAP becomes the balance (setBakiye); getDouble returns 0.0 for NULL.
                n.setBakiye(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP")));
                n.setRisklimiti(cursor.getDouble(cursor.getColumnIndexOrThrow("RISKLIMITI")));
                n.setCekriski(cursor.getDouble(cursor.getColumnIndexOrThrow("CEKRISKI")));
                n.setSenetriski(cursor.getDouble(cursor.getColumnIndexOrThrow("SENETRISKI")));
                n.setIslemTarihiGec(cursor.getDouble(cursor.getColumnIndexOrThrow("ISLEMTARIHIGECTUTAR")));
                n.setVadeTarihiGec(cursor.getDouble(cursor.getColumnIndexOrThrow("VADETARIHIGECTUTAR")));
                n.setOrtalamaVade(cursor.getString(cursor.getColumnIndexOrThrow("ORTALAMAVADE")));
                n.setYoneticiNotu(cursor.getString(cursor.getColumnIndexOrThrow("YONETICINOTU")));
                n.setKosulKodu(cursor.getString(cursor.getColumnIndexOrThrow("KOSULKODU")));
                // This read and the ones above it have no guard, so on a file lacking ANACARIKODU
                // the exception propagates and ends the whole call.
                n.setAnaCariKodu(cursor.getString(cursor.getColumnIndexOrThrow("ANACARIKODU")));

                // Columns from here on are guarded one by one, so a missing column or a NULL still
                // yields a record. Example: KILITLI NULL makes getString return null,
                // Integer.parseInt(null) throws, and the record gets 0.
                try {
                    n.setKilitli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("KILITLI"))));
                }catch (Exception ex){n.setKilitli(0);}

                // getDouble already maps NULL to 0.0; the catch covers files where ACIKHESAP1 does
                // not exist.
                try {
                    n.setBakiyeSb1(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP1")));
                }catch (Exception ex){n.setBakiyeSb1(0.0);}
                try {
                    n.setBakiyeSb2(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP2")));
                }catch (Exception ex){n.setBakiyeSb2(0.0);}
                try {
                    n.setBakiyeSb3(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP3")));
                }catch (Exception ex){n.setBakiyeSb3(0.0);}

                try {
                    n.setRiskInsiyatifli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("RISKINSIYATIFLI"))));
                }catch (Exception ex){n.setRiskInsiyatifli(0);}
                try {
                    n.setGunugecinsiyatifli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("GUNUGECINSIYATIFLI"))));
                }catch (Exception ex){n.setGunugecinsiyatifli(0);}
                try {
                    // A NULL EMAIL is stored as null; the empty string is used only when the
                    // column is missing.
                    n.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("EMAIL")));
                }catch (Exception ex){n.setEmail("");}
                try {
                    n.setLon(cursor.getDouble(cursor.getColumnIndexOrThrow("KONUMLAN")));
                }catch (Exception ex){n.setLon(0.0);}
                try {
                    n.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("KONUMLAT")));
                }catch (Exception ex){n.setLat(0.0);}

                all.add(n);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the helper keeps the database open for later calls.
        cursor.close();
        return all;
    }

    /**
     * Builds one UrunAnaKategorileri per distinct KATEGORI, together with the number of products
     * in it.
     */
    public List<UrunAnaKategorileri> getAllAnaKategoriler(String kosul) {
        List<UrunAnaKategorileri> urunkategori_list = new ArrayList<UrunAnaKategorileri>();
        // KATEGORI is column 0 and COUNT(ID) is column 1. Products with NULL KATEGORI form one
        // group whose code and name are null.
        String selectQuery = "select KATEGORI,COUNT(ID) FROM URUNLER GROUP BY KATEGORI ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                UrunAnaKategorileri n = new UrunAnaKategorileri();
                // The count is read as text and parsed; COUNT always yields an integer.
                n.setUrunSayisi(Integer.parseInt(cursor.getString(1)));
                n.setKod(cursor.getString(0));
                // Code and display name are both the category text.
                n.setAd(cursor.getString(0));
                urunkategori_list.add(n);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return urunkategori_list;
    }

    //region GET
    public List<String> getAllAnaKategorilerStr(String where,boolean seciniz) {

        // With seciniz true, a prompt label sits at index 0, so the query's category i ends up at
        // index i+1.
        List<String> itemLabels = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Same grouping as getAllAnaKategoriler, but only the names are kept; the NULL-category
        // group adds a null label.
        Cursor cursor =  db.rawQuery("select KATEGORI,COUNT(ID) FROM URUNLER GROUP BY KATEGORI " , null);

        if(seciniz) itemLabels.add(0,"Kategori Seçiniz");

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return itemLabels;

    }

    public List<String> getAllAltKategorilerStr(String where, boolean seciniz) {

        if(where == "") where = " 1=1  ";

        List<String> itemLabels = new ArrayList<String>();

        String SQL = "";

        // where is spliced in raw. Example: where "KATEGORI='A'" gives select
        // ALTKATEGORI,COUNT(ID) FROM URUNLER WHERE KATEGORI='A' GROUP BY ALTKATEGORI.
        if(where != "")
        	SQL = "select ALTKATEGORI,COUNT(ID) FROM URUNLER  WHERE  " + where;
        else
            SQL = "select ALTKATEGORI,COUNT(ID) FROM URUNLER " ;
        // GROUP BY after the WHERE yields one label per distinct ALTKATEGORI among the matching
        // products.
        SQL += "  GROUP BY ALTKATEGORI  ";

        // The prompt goes in before the rows, at index 0.
        if(seciniz) itemLabels.add(0,"Alt Kategori Seçiniz");

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =  db.rawQuery(SQL , null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return itemLabels;

    }

    public List<String> getAllAltGruplarStr(String where, boolean seciniz) {

        if(where == "") where = " 1=1  ";

        List<String> itemLabels = new ArrayList<String>();

        String SQL = "";

        // Same pattern as getAllAltKategorilerStr but grouped by GRUP. Example: where
        // "ALTKATEGORI='B'" lists the GRUP values found under that sub-category.
        if(where != "")
        	SQL = "select GRUP,COUNT(ID) FROM URUNLER  WHERE  " + where;
        else
            SQL = "select GRUP,COUNT(ID) FROM URUNLER " ;
        SQL += "  GROUP BY GRUP  ";

        if(seciniz) itemLabels.add(0,"Alt Grup Seçiniz");

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =  db.rawQuery(SQL , null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return itemLabels;

    }

    public List<String> getalSevkiyatAdresleriStr(String where, boolean seciniz) {

        List<String> itemLabels = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Every shipping address, sorted by name. Each label is 'KODU;ADI', so splitting on ';'
        // gives the code in part 0.
        String SQL = "select KODU,ADI FROM SEVKIYATADRESLERI ORDER BY ADI ";
        Cursor cursor =  db.rawQuery(SQL , null);

        if(seciniz) itemLabels.add(0,"Sevkiyat Hesabı Seçiniz");

        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0) +";" + cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return itemLabels;

    }

    /**
     * Addresses of one customer only. Here the label is reversed to 'ADI;KODU', so the code is in
     * part 1, unlike getalSevkiyatAdresleriStr.
     */
    public List<String> getalSevkiyatAdresleriStrCariyeGor(String cariKodu, boolean seciniz) {

        List<String> itemLabels = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();

        String SQL = "select KODU,ADI FROM SEVKIYATADRESLERI WHERE CARIKODU=? ORDER BY ADI ";
        // The code is bound as a parameter. String.valueOf turns a null customer code into the
        // text 'null', which matches only a CARIKODU holding that literal text.
        Cursor cursor =  db.rawQuery(SQL , new String[]{String.valueOf(cariKodu)});

        if(seciniz) itemLabels.add(0,"Sevkiyat Hesabı Seçiniz");

        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(1) +";" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return itemLabels;

    }

    public List<String> getAllSiparisAlamamaNedeniStr(String where) {

        if(where == "") where = " 1=1  ";

        List<String> itemLabels = new ArrayList<String>();

        String SQL = "";

        // Reason texts are read from SIPARISALAMAMANEDEN; where is spliced raw after WHERE, for
        // example "ID>2".
        if(where != "")
        	SQL = "select ACIKLAMA FROM SIPARISALAMAMANEDEN  WHERE  " + where;
        else
            SQL = "select ACIKLAMA FROM SIPARISALAMAMANEDEN " ;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =  db.rawQuery(SQL , null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return itemLabels;


    }

    public List<String> getAllTahsilatAlamamaNedeniStr(String where) {

        if(where == "") where = " 1=1  ";

        List<String> itemLabels = new ArrayList<String>();

        String SQL = "";

        // Same pattern, reading reasons from TAHSILATALAMAMANEDEN.
        if(where != "")
        	SQL = "select ACIKLAMA FROM TAHSILATALAMAMANEDEN  WHERE  " + where;
        else
            SQL = "select ACIKLAMA FROM TAHSILATALAMAMANEDEN " ;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =  db.rawQuery(SQL , null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return itemLabels;

    }

    //endregion

    //region DATABASE FUNCTIONS
    public Cursor SqlLiteOku(String Sql)
    {
        String selectQuery = Sql;
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns the open cursor positioned before the first row; the caller owns it and must
        // close it.
        Cursor cursor = db.rawQuery(selectQuery, null);

        return cursor;
    }

    public Set<String> getAllKatagoriData() {

        // A HashSet drops duplicates and has no defined iteration order.
        Set<String> labels = new HashSet<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =  db.rawQuery("select KATEGORI,COUNT(ID) FROM URUNLER GROUP BY KATEGORI " , null);

        // looping through all rows and adding to set
        if (cursor.moveToFirst()) {
            do {
                // Skips the group of products that have no category.
                if(cursor.getString(0) != null)
                    labels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        // closing cursor
        try {
            cursor.close();

        } catch (Exception e) {

        }

        return labels;

    }

    //region GENELAYARLAR
    public void GenelAyarlariOku()
    {
        String selectQuery = "";
        // Rows are visited in ID order and each one overwrites the same static fields, so with
        // several MERKEZ rows the last one wins. With no rows, the fields keep their previous
        // values.
        selectQuery = "SELECT * FROM MERKEZ  ORDER BY ID";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                // The try covers a whole row. A missing column among IP to ADI stops the remaining
                // assignments for that row, including AktifParametreler.
                try {
                    MainActivity.Ipno = cursor.getString(cursor.getColumnIndexOrThrow("IP"));
                    MainActivity.Portno = cursor.getString(cursor.getColumnIndexOrThrow("PORT"));
                    MainActivity.PlasiyerKodu = cursor.getString(cursor.getColumnIndexOrThrow("PLASIYERKODU"));
                    // KULADI and PAROLA go to the web-service credentials; getParemeter uses
                    // PRGKULADI and PRGPAROLA for the program login instead.
                    MainActivity.Webserviceusername = cursor.getString(cursor.getColumnIndexOrThrow("KULADI"));
                    MainActivity.Webservicepass = cursor.getString(cursor.getColumnIndexOrThrow("PAROLA"));
                    MainActivity.FirmaAdi = cursor.getString(cursor.getColumnIndexOrThrow("FIRMAADI"));
                    MainActivity.PlasiyerAdi = cursor.getString(cursor.getColumnIndexOrThrow("ADI"));


                    try {
                        // FIRMAADRESI and LOCALIP may be absent on files DbUpgrade has not
                        // reached; each then falls back to ''.
                        MainActivity.FirmaAdresi = cursor.getString(cursor.getColumnIndexOrThrow("FIRMAADRESI"));
                    } catch (Exception e) {
                        MainActivity.FirmaAdresi = "";
                    }

                    try {
                        MainActivity.LocalIpno = cursor.getString(cursor.getColumnIndexOrThrow("LOCALIP"));
                    } catch (Exception e) {
                        MainActivity.LocalIpno = "";
                    }

                    // Rebuilds the parameter object from MERKEZ for every row. KosullariGetir and
                    // KosullariGetirEski01032019oncesi read it later through
                    // MainActivity.AktifParametreler.
                    MainActivity.AktifParametreler = getParemeter() ;

                } catch (Exception ex) {
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    //endregion

    public Parametre getParemeter() {

        // Starts from Parametre's own defaults. A field whose parse fails below, and that has no
        // explicit fallback, keeps that default.
        Parametre params = new Parametre() ;

        // There is no ORDER BY, so with several rows the last row the cursor returns wins. With no
        // rows, the fresh Parametre is returned.
        String selectQuery = "SELECT " + " * FROM " + "MERKEZ ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // These five reads are unguarded. A missing column throws out of the method, and
                // GenelAyarlariOku's per-row catch absorbs it.
                params.setStKodu(cursor.getString(cursor.getColumnIndexOrThrow("PLASIYERKODU")));
                params.setAdSoyad(cursor.getString(cursor.getColumnIndexOrThrow("ADI")));
                params.setKulladi(cursor.getString(cursor.getColumnIndexOrThrow("PRGKULADI")));
                params.setFirma(cursor.getString(cursor.getColumnIndexOrThrow("FIRMAADI")));
                params.setParola(cursor.getString(cursor.getColumnIndexOrThrow("PRGPAROLA")));
                try {
                    // Permission columns are TEXT. '1' parses to 1, while NULL or a non-number
                    // makes parseInt throw and the permission becomes 0.
                    params.setCariYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKICARI"))));
                } catch (Exception e) {
                    params.setCariYetki(0);
                }
                try {
                    params.setSiparisyetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKISIPARIS"))));
                } catch (Exception e) {
                    params.setSiparisyetki(0);
                }

                try {
                    params.setStokYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKISTOK"))));
                } catch (Exception e) {
                    params.setStokYetki(0);
                }
                try {
                    params.setVadeYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIVADE"))));
                } catch (Exception e) {
                    params.setVadeYetki(0);
                }


                // For the discount permissions a failure skips the setter, so the value stays as
                // Parametre initialised it rather than becoming 0.
                try { params.setIsk1Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK1")))); } catch (Exception e) { }
                try { params.setIsk2Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK2")))); } catch (Exception e) { }
                try { params.setIsk3Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK3")))); } catch (Exception e) { }
                try { params.setIsk4Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK4")))); } catch (Exception e) { }
                try { params.setIsk5Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK5")))); } catch (Exception e) { }
                try { params.setIsk6Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK6")))); } catch (Exception e) { }


                try { params.setFiyatDegistirmeYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIFIYAT")))); } catch (Exception e) { }
                try { params.setCekSenetYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("CEKSENETGOREBILIR")))); } catch (Exception e) { }

                try { params.setExtreYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("EXTREGOREBILIR")))); } catch (Exception e) { }

                try { params.setFaturaGoruntulemeYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("FATURAGOREBILIR")))); } catch (Exception e) { }
                try { params.setZiyaretYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ZIYARETKULLANIYOR")))); } catch (Exception e) { }


                // The ONAYA flag for each discount slot is handled like the permissions above: a
                // failure leaves the default.
                try { params.setIsk1Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK1ONAYA")))); } catch (Exception e) { }
                try { params.setIsk2Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK2ONAYA")))); } catch (Exception e) { }
                try { params.setIsk3Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK3ONAYA")))); } catch (Exception e) { }
                try { params.setIsk4Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK4ONAYA")))); } catch (Exception e) { }
                try { params.setIsk5Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK5ONAYA")))); } catch (Exception e) { }
                try { params.setIsk6Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK6ONAYA")))); } catch (Exception e) { }
                // Unguarded: getDouble turns NULL into 0.0, but a file without ISKUSTSINIRI throws
                // out of getParemeter.
                params.setIskUstsiniri(cursor.getDouble(cursor.getColumnIndexOrThrow("ISKUSTSINIRI")));

                // The hour limit keeps Parametre's default if MAXBILGIALMASAAT is NULL or missing.
                try { params.setMaxBilgiAlmaSiniri(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXBILGIALMASAAT")))); } catch (Exception e) { }

                try {
                    params.setMaxKalemSayisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXKALEMSAYISI"))));
                } catch (Exception e) {
                    // A NULL, missing or non-numeric line count gives a limit of 30.
                    params.setMaxKalemSayisi(30);
                }

                try {
                    params.setOnTanimliBirimsira(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ONTANIMLIBIRIMSIRA"))));
                } catch (Exception e) {
                    // The default unit order is 1 when the column is NULL, missing or non-numeric.
                    params.setOnTanimliBirimsira(1);
                }


                try {
                    // 1 switches KosullariGetir to its stock-only KOSUL query; any unreadable
                    // value means 0.
                    params.setOtomasyonkosulukullan(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("OTOMASYONKOSULUKULLAN"))));
                } catch (Exception e) {
                    params.setOtomasyonkosulukullan(0);
                }



                //VADETARIHIGECUYARISIDAVRANIM
                try {
                    // This flag and the integer flags after it, up to ZIYARETKONUMZORUNLU, fall
                    // back to 0 when NULL, missing or non-numeric.
                    params.setVadeTarihiGecinceSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("VADETARIHIGECUYARISIDAVRANIM"))));
                } catch (Exception e) {
                    params.setVadeTarihiGecinceSiparisGiremez(0);
                }


                //ISLEMTARIHIGEC

                try {
                    params.setIslemTarihiGecinceSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISLEMTARIHIGECUYARISIDAVRANIM"))));
                } catch (Exception e) {
                    params.setIslemTarihiGecinceSiparisGiremez(0);
                }


                try {
                    params.setNetsisKilitliCariSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("NETSISKILITLICARISIPARISGIREMEZ"))));
                } catch (Exception e) {
                    params.setNetsisKilitliCariSiparisGiremez(0);
                }

                try {
                    params.setAyniGuneAitAktarilanTahsilatRisktenDussun(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN"))));
                } catch (Exception e) {
                    params.setAyniGuneAitAktarilanTahsilatRisktenDussun(0);
                }

                try {
                    // RISKLIMITIDAVRANIM is stored through setRiskliMusteriyeSiparisDurdurulsun;
                    // the column and setter names differ, so trace it by the column name.
                    params.setRiskliMusteriyeSiparisDurdurulsun(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("RISKLIMITIDAVRANIM"))));
                } catch (Exception e) {
                    params.setRiskliMusteriyeSiparisDurdurulsun(0);
                }

                try {
                    // getString does not throw on NULL, so the 'Sube1' fallback applies only when
                    // the column is missing; a NULL name stays null.
                    params.setSube1Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE1ADI")));
                } catch (Exception e) {
                    params.setSube1Adi("Sube1");
                }

                try {
                    params.setSube2Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE2ADI")));
                } catch (Exception e) {
                    params.setSube2Adi("Sube2");
                }

                try {
                    params.setSube3Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE3ADI")));
                } catch (Exception e) {
                    params.setSube3Adi("Sube3");
                }

                try {
                    params.setSubeliCarilerdeRiskiMerkezdenOku(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("NETSISSUBERISKLERIMERKEZDENOKU"))));
                } catch (Exception e) {
                    params.setSubeliCarilerdeRiskiMerkezdenOku(0);
                }
                try {
                    params.setKonumzorunlu(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ZIYARETKONUMZORUNLU"))));
                } catch (Exception e) {
                    params.setKonumzorunlu(0);
                }



                try {
                    // Parsed as a double from text; NULL, missing or non-numeric gives 0.0.
                    params.setGunuGecmisKisitLimiti(Double.parseDouble(cursor.getString(cursor.getColumnIndexOrThrow("GUNUGECMISHESAPKILITLIMITI"))));
                } catch (Exception e) {
                    params.setGunuGecmisKisitLimiti(0.0);
                }

                try {
                    params.setYonetimRapor(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIYONETIMRAPOR"))));
                } catch (Exception e) {
                    params.setYonetimRapor(0);
                }




                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // SONBILGIALMA is read as text and handed to the Date(String) constructor below. A
                // NULL value makes that constructor throw, which sends it into the catch.
                String bilgialmatarihstr = cursor.getString(cursor.getColumnIndexOrThrow("SONBILGIALMA"));
                long hour = cursor.getLong(cursor.getColumnIndexOrThrow("SONBILGIALMA"));

                Date date = new Date(hour);

                // an unparsable date falls back to the current time
                try {
                    date =  new Date(bilgialmatarihstr);
                    params.setSonBilgiAlma(date) ;
                } catch (Exception e) {
                    date =  new Date();
                    params.setSonBilgiAlma(date) ;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();

        // Always returns an object, even when MERKEZ is empty, so callers never get null.
        return params;
    }

    //siparisfis için belge no
    public String SiparisNoGetir() {

        // The document number is the current local time as 14 digits, year through second. Two
        // calls within the same second return the same number.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        Date date = new Date();

        return dateFormat.format(date) ;
    }

    //tahsilat için belge no
    public String TahsilatNoGetir() {

        // Uses the same 14-digit timestamp as SiparisNoGetir, so an order and a payment created in
        // the same second get identical numbers.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        Date date = new Date();

        return dateFormat.format(date) ;

    }


    //siparisfis için belge no
    public String SiparisNoGetirEski() {


        // The next number is MAX(ID)+1 of SIPARISFIS. An empty table yields NULL, which becomes
        // '1' below.
        String selectQuery = "SELECT " + " MAX(ID)+1 FROM " + "SIPARISFIS " ;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        String res = "";

        if (cursor.moveToFirst()) {
            do {
                try {
                    // MAX returns a single row, so the loop runs once.
                    res = cursor.getString(0);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        if(res == "null" || res == "nul" || res == null )
        {
            res = "1";
        }

        // Left-pads to 10 characters. Example: '42' becomes '000000000042', and the last 10
        // characters give '0000000042'. A value longer than 10 digits keeps only its last 10.
        res = "0000000000" + res ;
        res = res.substring(res.length()-10,res.length());

        return res;

    }

    public String SqlOkuStr(String Sql)
    {
        String selectQuery = Sql;
        SQLiteDatabase db = this.getReadableDatabase();
        // Runs any SELECT and keeps column 0 of the last row; no rows give ''.
        Cursor cursor = db.rawQuery(selectQuery, null);
        String result = "";

        if (cursor.moveToFirst()) {
            do {
                try {
                    // A NULL cell makes getString return null, and the method returns that null,
                    // not ''.
                    result = cursor.getString(0);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();
        } catch (Exception e) {
            //hata oluşursa
        }

        if(result != "null") return  result;
        else
            return  "";


    }

    public Boolean SqlKayitKontrol(String Sql)
    {
        String selectQuery = Sql;
        SQLiteDatabase db = this.getReadableDatabase();
        // getCount runs the query and counts the rows, so any SELECT returning at least one row
        // yields true; the rows themselves are not read.
        Cursor cursor = db.rawQuery(selectQuery, null);
        Boolean sonuc = false;

        if (cursor.getCount() > 0) {
            sonuc = true;
        }
        try {
            cursor.close();
        } catch (Exception e) {
            //hata oluşursa
            e.toString();
        }

        return  sonuc;

    }

    public Double SqlOkuDouble(String Sql)
    {
        String selectQuery = Sql;
        SQLiteDatabase db = this.getReadableDatabase();
        // Column 0 of the last row is parsed as a double. No rows leave '' and a NULL cell leaves
        // null; both make parseDouble throw and give 0.0. Example: a KOSULHARICCARILER lookup with
        // no matching row returns 0.0.
        Cursor cursor = db.rawQuery(selectQuery, null);
        String result = "";


        if (cursor.moveToFirst()) {
            do {
                try {
                    result = cursor.getString(0);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();
        } catch (Exception e) {
            //hata oluşursa
        }

        if(result == "null") result =  "0";

        Double result2 =  0.00;
        try {
            result2 = Double.parseDouble(result);
        } catch (Exception e) {
            result2 = 0.00;
        }
        return result2 ;

    }

    public Integer SqlOkuInt(String Sql)
    {
        String selectQuery = Sql;
        SQLiteDatabase db = this.getReadableDatabase();
        // Same as SqlOkuDouble but parsed as an Integer; '3.5' or any other non-integer text gives
        // 0.
        Cursor cursor = db.rawQuery(selectQuery, null);
        String result = "";


        if (cursor.moveToFirst()) {
            do {
                try {
                    result = cursor.getString(0);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();
        } catch (Exception e) {
            //hata oluşursa
        }

        if(result == "null") result =  "0";

        Integer result2 =  0;
        try {
            result2 = Integer.parseInt(result);
        } catch (Exception e) {
            result2 = 0;
        }

        return  result2;


    }

    public void SorguCalistir(String Sql)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Executes one statement with no result; SQL errors reach the caller as SQLException.
        db.execSQL(Sql);
    }

    //endregion

    /**
     * Ürün Koşullarını okur.
     * İlk altı eleman iskontolar, yedinci eleman vadedir.
     */
public List<Double>KosullariGetir(String stokKod,String cariKod,double deger,int islemsekli){
    // isk1 to isk6 hold the rates of the current condition row. The totals that go into the result
    // are isk1u to isk6u.
    Double isk1,isk2,isk3,isk4,isk5,isk6;
    isk1=0.0;
    isk2=0.0;
    isk3=0.0;
    isk4=0.0;
    isk5=0.0;
    isk6=0.0;
    // A raw list, because the seventh entry added at the end is an Integer or the customer's VADE
    // text rather than a Double. Callers must read index 6 as Object.
    List kosullar=new ArrayList();


        // An empty product code returns only the six zero rates, with no seventh term entry.
        if (stokKod == "") {
        kosullar.add(isk1);
        kosullar.add(isk2);
        kosullar.add(isk3);
        kosullar.add(isk4);
        kosullar.add(isk5);
        kosullar.add(isk6);

        return kosullar;

    }


    String grupkodstr,vadestr,vadekos_kodu,ozelstr1,ozelstr2,ozelstr3,ozelstr4,ozelstr5,formatted,sqlstr;
   int gecerlimi,vadegun;
    vadestr="";
    vadegun=0;

//--------------------------------------------
    String kosulkod = SqlOkuStr("SELECT KOSULKODU  FROM CARILER where KODU=" + sqlMetin(cariKod) + " ");
    String vadetxt = "";
    try {
        // The customer's own term text; bosMetin turns NULL into '', so the length checks at the
        // end are safe.
        vadetxt = bosMetin(SqlOkuStr("SELECT VADE  FROM CARILER where KODU=" + sqlMetin(cariKod) + " "));
    } catch (Exception e) {

    }
//--------------------------------------------------
    SqlOkuStr("SELECT KOSULKODU  FROM CARILER where KODU=" + sqlMetin(cariKod) + " ");
    //----------------------------------------------------------------------------------------
    String sql="select GRUPKOD,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,KDVORAN,VADE,KULL1S,KULL2S,KULL3S  from URUNLER where KODU LIKE ? ";
    Cursor ucursor;
    // LIKE with the code bound: '%' or '_' in stokKod act as wildcards. If several products match,
    // the codes of the last one are kept.
    ucursor= getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(stokKod)});
    grupkodstr="";
    ozelstr1="";ozelstr2="";ozelstr3="";ozelstr4="";ozelstr5="";
    try {


        if (ucursor.moveToFirst()) {
            grupkodstr="";
            vadegun=0;
            ozelstr1="";ozelstr2="";ozelstr3="";ozelstr4="";ozelstr5="";
            do {
                grupkodstr=ucursor.getString(ucursor.getColumnIndexOrThrow("GRUPKOD"));
                ozelstr1=ucursor.getString(ucursor.getColumnIndexOrThrow("OZELKOD1"));
                ozelstr2=ucursor.getString(ucursor.getColumnIndexOrThrow("OZELKOD2"));
                ozelstr3=ucursor.getString(ucursor.getColumnIndexOrThrow("OZELKOD3"));
                ozelstr4=ucursor.getString(ucursor.getColumnIndexOrThrow("OZELKOD4"));
                ozelstr5=ucursor.getString(ucursor.getColumnIndexOrThrow("OZELKOD5"));

                try {
                    Double.parseDouble(ucursor.getString(ucursor.getColumnIndex("KDVORAN")));
                } catch (Exception e) {

                }
                try {

                    vadestr = ucursor.getString(ucursor.getColumnIndex("VADE"));
                    // A NULL or non-numeric VADE makes valueOf throw, and the product term becomes
                    // 0 days.
                    vadegun = Integer.valueOf(vadestr);

                } catch (Exception e) {
                    vadegun = 0;
                }


                // Null codes become '' and whitespace is trimmed, so the length checks and
                // equality tests below compare clean codes.
                grupkodstr = bosMetin(grupkodstr).trim();
                ozelstr1 = bosMetin(ozelstr1).trim();
                ozelstr2 = bosMetin(ozelstr2).trim();
                ozelstr3 = bosMetin(ozelstr3).trim();
                ozelstr4 = bosMetin(ozelstr4).trim();
                ozelstr5 = bosMetin(ozelstr5).trim();
            } while (ucursor.moveToNext());
        } else {
            grupkodstr="";vadegun=0;
            ozelstr1="";ozelstr2="";ozelstr3="";ozelstr4="";ozelstr5="";
            }
        ucursor.close();
    } catch (Exception e) {

    }

    // Parameters are collected in the same order in which the '?' placeholders are appended to
    // sqlstr.
    List<String> kosulArgs = new ArrayList<>();
if (MainActivity.AktifParametreler.getOtomasyonkosulukullan()==1) {// otomasyon koşulu kullanılıyor ise

 // Stock-only mode selects rows for this product or rows with no STOKKOD at all. It applies no
 // customer condition code and adds no group or code terms.
 sqlstr = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5," +
         "VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6," +
         "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU," +
         "UYGULAMASEKLI," +
         "CARIILISKI,CARIYEOZEL," +
         "KOSULID,STOKILISKI  ";
 sqlstr += "from KOSUL where  ( STOKKOD=? OR STOKKOD IS NULL OR length(STOKKOD)=0 )   ";
 kosulArgs.add(String.valueOf(stokKod));
    }else{
if (MainActivity.NetsisBasitKosulkullan) {
    // When MainActivity.NetsisBasitKosulkullan is set, only rows carrying the customer's own
    // condition code are considered.
    sqlstr = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5," +
            "VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6," +
            "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU," +
            "UYGULAMASEKLI," +
            "CARIILISKI,CARIYEOZEL," +
            "KOSULID,STOKILISKI  ";
    sqlstr = sqlstr + "from KOSUL where (KOSULKOD=? ) AND (STOKKOD=? ";
} else {
    sqlstr = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5," +
            "VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6," +
            "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU," +
            "UYGULAMASEKLI," +
            "CARIILISKI,CARIYEOZEL," +
            "KOSULID,STOKILISKI  ";
    // Otherwise the query takes rows with the customer's condition code and any row whose RAPORKOD
    // is not '7'.
    sqlstr = sqlstr + "from KOSUL where (KOSULKOD=? OR RAPORKOD<>'7' ) AND (STOKKOD=? ";
}
    // A NULL KOSULKODU comes back from SqlOkuStr as null, and String.valueOf binds it as the text
    // 'null'.
    kosulArgs.add(String.valueOf(kosulkod));
    kosulArgs.add(String.valueOf(stokKod));
    // Each non-empty product code widens the stock filter. Example: product S1 with GRUPKOD G1 and
    // OZELKOD2 X gives (STOKKOD=? OR GRUPKOD=? OR KOD2=? ), with arguments kosulkod, S1, G1, X.
    if (grupkodstr != "" && (grupkodstr != null)) {
        sqlstr = sqlstr + " OR GRUPKOD=? ";
        kosulArgs.add(grupkodstr);
    }
    if (ozelstr1.length() > 0 && ozelstr1 != null) {
        sqlstr = sqlstr + " OR KOD1=? ";
        kosulArgs.add(ozelstr1);
    }
    if (ozelstr2.length() > 0 && ozelstr2 != null) {
        sqlstr = sqlstr + " OR KOD2=? ";
        kosulArgs.add(ozelstr2);
    }
    if (ozelstr3.length() > 0 && ozelstr3 != null) {
        sqlstr = sqlstr + " OR KOD3=? ";
        kosulArgs.add(ozelstr3);
    }
    if (ozelstr4.length() > 0 && ozelstr4 != null) {
        sqlstr = sqlstr + " OR KOD4=? ";
        kosulArgs.add(ozelstr4);
    }
    if (ozelstr5.length() > 0 && ozelstr5 != null) {
        sqlstr = sqlstr + " OR KOD5=? ";
        kosulArgs.add(ozelstr5);
    }
    // Closes the stock filter opened in either non-automation branch.
    sqlstr = sqlstr + ")  ";
    }


        //-------------------------------------------------------------------------------------
        // sadece bugün geçerli olan koşullar
        formatted = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Keeps only rows valid today. The dates are compared as text with Datetime('yyyy-MM-dd'),
        // which is today at 00:00:00.
        sqlstr = sqlstr + " AND BASTARIH<=Datetime('" + formatted + "') ";
        sqlstr = sqlstr + " AND BITTARIH>=Datetime('" + formatted + "')  ";
        // Highest UYGULAMASEKLI first, so rows with value 1 come after larger values. Example with
        // automation on: a row with 3 adds 5 to the first total, then a row with 1 resets every
        // total to 0 before adding its own rates.
        sqlstr = sqlstr + " ORDER BY UYGULAMASEKLI DESC ";

    // -------------------------------------------------
    double isk1u,isk2u,isk3u,isk4u,isk5u,isk6u;
    Cursor cursor;

    // Placeholders and arguments line up because both were built in the same order above.
    cursor = getReadableDatabase().rawQuery(sqlstr, kosulArgs.toArray(new String[0]));

    // Running totals across all accepted rows; these, not isk1 to isk6, go into the result.
    isk1u=0.0;isk2u = 0.0;isk3u = 0.0;isk4u = 0.0;isk5u = 0.0;isk6u = 0.0;
    try {


        // vadekos_kodu carries over from row to row, so a code set by one row is still used for
        // the cash discount of later rows.
        gecerlimi = 0;
        vadekos_kodu = "";
        if (cursor.moveToFirst()) {
            isk1 = 0.0;
            isk2 = 0.0;
            isk3 = 0.0;
            isk4 = 0.0;
            isk5 = 0.0;
            isk6 = 0.0;
            vadekos_kodu = "";
            do {
                // Each row starts as accepted. The customer and product checks below may reject it
                // and skip to the next row.
                gecerlimi = 1;
                int kosulid = 0;
                try {
                    // KOSULID links the row to its KOSULCARILER and KOSULHARICCARILER entries.
                    kosulid = cursor.getInt(cursor.getColumnIndex("KOSULID"));
                } catch (Exception e) {

                }

                    String sstokkod, sgrupkod, skod1, skod2, skod3, skod4, skod5, scariiliski, sstokiliski;
                    // Stays 4 when UYGULAMASEKLI cannot be read; getInt returns 0 for NULL.
                    int suygulamasekli = 4;
                    sstokkod = bosMetin(cursor.getString(cursor.getColumnIndex("STOKKOD")));
                    sgrupkod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
                    skod1 = cursor.getString(cursor.getColumnIndex("KOD1"));
                    skod2 = cursor.getString(cursor.getColumnIndex("KOD2"));
                    skod3 = cursor.getString(cursor.getColumnIndex("KOD3"));
                    skod4 = cursor.getString(cursor.getColumnIndex("KOD4"));
                    skod5 = cursor.getString(cursor.getColumnIndex("KOD5"));
                    try {
                        suygulamasekli = cursor.getInt(cursor.getColumnIndex("UYGULAMASEKLI"));
                    } catch (Exception e) {

                    }
                    scariiliski = cursor.getString(cursor.getColumnIndex("CARIILISKI"));
                    sstokiliski = cursor.getString(cursor.getColumnIndex("STOKILISKI"));
                    boolean bcariyeozel = (cursor.getInt(cursor.getColumnIndex("CARIYEOZEL")) == 1);

                    // A non-empty CARIILISKI is a raw SQL condition on the customer. It takes
                    // precedence over CARIYEOZEL, which is then not checked.
                    if (scariiliski.length() > 0) {
                            // cari ilişki ifadesindeki alan adları CARILER tablosundaki adlara çevrilir
                            String mfycs=scariiliski;
                            // Example: "KULL1S='A' AND RAPOR_KODU2='B'" becomes "CARIKULL1='A' AND
                            // CARIKOD2='B'" before it is run against CARILER for this customer.
                            mfycs=Strings.replace(mfycs,"KULL1S","CARIKULL1");
                            mfycs=Strings.replace(mfycs,"KULL2S","CARIKULL2");
                            mfycs=Strings.replace(mfycs,"KULL3S","CARIKULL3");
                            mfycs=Strings.replace(mfycs,"KULL4S","CARIKULL4");
                            mfycs=Strings.replace(mfycs,"KULL5S","CARIKULL5");
                            mfycs=Strings.replace(mfycs,"KULL6S","CARIKULL6");
                            mfycs=Strings.replace(mfycs,"KULL7S","CARIKULL7");
                            mfycs=Strings.replace(mfycs,"KULL8S","CARIKULL8");

                            mfycs=Strings.replace(mfycs,"RAPOR_KODU1","CARIKOD1");
                            mfycs=Strings.replace(mfycs,"RAPOR_KODU2","CARIKOD2");
                            mfycs=Strings.replace(mfycs,"RAPOR_KODU3","CARIKOD3");
                            mfycs=Strings.replace(mfycs,"RAPOR_KODU4","CARIKOD4");
                            mfycs=Strings.replace(mfycs,"RAPOR_KODU5","CARIKOD5");

                            mfycs=Strings.replace(mfycs,"RAPOR_KODU5","CARIKOD5");

                            //------------------------

                            if (!SqlKayitKontrol("SELECT KODU FROM CARILER  WHERE KODU=" + sqlMetin(cariKod) + " AND (" + mfycs+") ")){
                            // The customer fails the relation condition, so this row adds nothing.
                            gecerlimi=0;
                            continue;
                        }

                }else{
                        // Customer-specific rows apply only when KOSULCARILER lists this customer
                        // under the row's KOSULID.
                        if (bcariyeozel != false) {
                            if (!SqlKayitKontrol("SELECT CARIKODU FROM KOSULCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))) {
                                gecerlimi = 0;
                                continue;

                            } else {
                                gecerlimi = 1;
                            }

                        }

                    }

                    // A non-empty STOKILISKI is a raw SQL condition run against this product's
                    // URUNLER row; failing it skips the row.
                    if (sstokiliski.length() > 0) {
                            if (!SqlKayitKontrol("SELECT KODU FROM URUNLER  WHERE KODU=" + sqlMetin(stokKod) + " AND (" + sstokiliski + ") ")) {
                                gecerlimi = 0;
                                continue;
                            }


                    }

                    if (gecerlimi==1) {
                        if (sstokkod.length() > 0) {
                            if(cursor.getString(cursor.getColumnIndex("FIYATGRUBU")).length()>0){
                                try {
                                double fiyatt= SqlOkuDouble("SELECT TOP 1 FIYAT1 FROM FIYAT WHERE STOKKODU LIKE "+sqlMetin(stokKod)+" " +
                                    "and GRUPKODU LIKE "+sqlMetin(cursor.getString(cursor.getColumnIndex("FIYATGRUBU")))+" " +
                                    "AND BASTARIH<=Datetime('" + formatted + "') " +
                                    "AND BITTARIH>=Datetime('" + formatted + "')  " +
                                    "ORDER BY BASTARIH DESC");
                                } catch (Exception e) {

                                }

                            }

                         }


                    }

                if (gecerlimi == 1) {

                    // KOSULHARICCARILER tablosunda 1 olan iskonto bu cari için uygulanmaz
                    try {
                        // SqlOkuDouble returns 0.0 when the customer has no exclusion row, so the
                        // row's ISK1 is used unless the stored exclusion value is exactly 1.
                        if (SqlOkuDouble("SELECT ISK1 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                            isk1 = cursor.getDouble(cursor.getColumnIndex("ISK1"));
                        }else{
                            isk1=0.0;
                        }
                    }catch (Exception e){
                        isk1 = 0.0;
                    }

                    try {
                        // Same exclusion test for the second slot. Each slot costs one extra query
                        // per row.
                        if (SqlOkuDouble("SELECT ISK2 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                        isk2 = cursor.getDouble(cursor.getColumnIndex("ISK2"));
                    }else{
                        isk2=0.0;
                    }}
                    catch (Exception e){
                        isk2 = 0.0;
                    }

                    try {
                        if (SqlOkuDouble("SELECT ISK3 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                        isk3 = cursor.getDouble(cursor.getColumnIndex("ISK3"));
                    }else{
                        isk3=0.0;
                    }}catch (Exception e){
                        isk3=0.0;
                    }

                    try {
                        if (SqlOkuDouble("SELECT ISK4 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                        isk4 = cursor.getDouble(cursor.getColumnIndex("ISK4"));
                    }else{
                        isk4=0.0;
                    }} catch (Exception e){
                        isk4=0.0;
                    }

                    try {
                        if (SqlOkuDouble("SELECT ISK5 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                        isk5 = cursor.getDouble(cursor.getColumnIndex("ISK5"));
                    }else{
                        isk5=0.0;
                    }

                    }catch (Exception e){
                        isk5=0.0;
                    }
                    try {
                        if (SqlOkuDouble("SELECT ISK6 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                        isk6 = cursor.getDouble(cursor.getColumnIndex("ISK6"));
                    }else{
                        isk6=0.0;
                    }} catch (Exception e) {
                        isk6 = 0.0;
                    }


                 // uygulama şekli 1 ise önceki koşullarla toplanan iskontolar sıfırlanır
                 if(MainActivity.AktifParametreler.getOtomasyonkosulukullan()==1&&suygulamasekli==1){
                     isk2u = 0.0;isk3u = 0.0;isk4u = 0.0;isk5u = 0.0;isk6u = 0.0;isk1u=0.0;



                    }

                    // A row matched through STOKILISKI adds its rates once and may override the
                    // term with a positive VADEGUN. It then continues, skipping the code matching
                    // and the cash-discount step below.
                    if(sstokiliski.length()>0){
                        int vadeyeni=cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        if(vadeyeni>0){
                            vadegun=vadeyeni;
                        }
                        isk2u += isk2;
                        isk3u += isk3;
                        isk4u += isk4;
                        isk5u += isk5;
                        isk6u += isk6;
                        isk1u += isk1;
                        continue;

                    }
                    // From here a row adds its rates once for every code it matches. Example: a
                    // row with ISK1 5, whose STOKKOD is this product and whose GRUPKOD equals the
                    // product's group, adds 10 to the first total.
                    if (sstokkod.length() > 0) {
                        if (stokKod.length() > 0) {
                            if (TextUtils.equals(stokKod, sstokkod)) {
                                isk1u += isk1;
                                isk2u += isk2;
                                isk3u += isk3;
                                isk4u += isk4;
                                isk5u += isk5;
                                isk6u += isk6;
                                try {
                                    // A positive VADEGUN replaces the term, so a later matching
                                    // row overwrites an earlier one.
                                    if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                        vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                                    }
                                    // For a stock match, an empty or '0' VADEKOSKOD leaves the
                                    // previous code in place. The group and code branches below
                                    // copy VADEKOSKOD as it is.
                                    if (cursor.getString(cursor.getColumnIndex("VADEKOSKOD")) != null && cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).length() > 0) {
                                        if(!cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).equals("0")) {
                                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                                        }
                                    }
                                } catch (Exception eee) {

                                }

                            }
                        }
                    }


                    // Group match: the condition's GRUPKOD equals the product's group code.
                    if (sgrupkod.length() > 0 && grupkodstr.length() > 0) {
                        if (TextUtils.equals(grupkodstr, sgrupkod)) {

                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;
                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                        }


                    }
                    // KOD1 to KOD5 on the condition are compared slot by slot with the product's
                    // OZELKOD1 to OZELKOD5.
                    if (skod1.length() > 0 && ozelstr1.length() > 0) {
                        if (TextUtils.equals(skod1, ozelstr1)) {
                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;
                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));

                        }

                    }


                    if (skod2.length() > 0 && ozelstr2.length() > 0) {

                        if (TextUtils.equals(skod2, ozelstr2)) {
                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;

                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));

                        }

                    }
                    if (skod3.length() > 0 && ozelstr3.length() > 0) {
                        if (TextUtils.equals(skod3, ozelstr3)) {
                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;

                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));

                        }


                    }

                    if (skod4.length() > 0 && ozelstr4.length() > 0) {
                        if (TextUtils.equals(skod4, ozelstr4)) {
                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;

                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));

                        }
                    }

                    if (skod5.length() > 0 && ozelstr5.length() > 0) {
                        if (TextUtils.equals(skod5, ozelstr5)) {
                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;

                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));

                        }

                    }
                    vadestr=String.valueOf(vadegun);
                    // peşin ödeme iskontosu vade koşul koduna ve güne göre eklenir
                    if (islemsekli>0){
                        if(vadekos_kodu.length()>0){
                            try {
                                // Adds the KOSULPESIN rate for the current vade code and the day
                                // count islemsekli to the fifth total; no matching row adds 0.
                                // This runs for every accepted row once the code is set, so the
                                // same rate is added once per such row.
                                isk5u+=SqlOkuDouble("SELECT  ISK FROM KOSULPESIN WHERE KODU=" + sqlMetin(vadekos_kodu) + "  and GUN=" + String.valueOf(islemsekli) + "  ");

                            }catch (Exception e){

                            }
                        }
                    }
                }



            } while (cursor.moveToNext());

        }


        // Reached only if the loop finishes. An exception in the loop, for example a NULL in
        // CARIILISKI, STOKILISKI or GRUPKOD, jumps to the empty catch, and the totals gathered so
        // far are still returned.
        cursor.close();
    } catch (Exception e) {
    }
    // Result layout: indexes 0 to 5 are the summed rates.
    kosullar.add(isk1u);
    kosullar.add(isk2u);
    kosullar.add(isk3u);
    kosullar.add(isk4u);
    kosullar.add(isk5u);
    kosullar.add(isk6u);
    // Index 6 is the term. It is the customer's VADE text when that is set, is not '0' and does
    // not contain 'any'. Otherwise it is islemsekli when positive, else the day count from the
    // product or the matching rows. Example: VADE '' and islemsekli 30 give the Integer 30.
    if(islemsekli>0){
        if(vadetxt.length()>0&&!"0".equals(vadetxt)&&!vadetxt.contains("any")){
            kosullar.add(vadetxt);
        }else{
            kosullar.add(islemsekli);
        }

    }else {
        if(vadetxt.length()>0&&!"0".equals(vadetxt)&&!vadetxt.contains("any")){
            kosullar.add(vadetxt);
        }else {
            kosullar.add(vadegun);
        }
    }
    return kosullar;
   }

    private static String sqlMetin(String deger) {
        // sqlEscapeString wraps the value in single quotes and doubles inner quotes, so A'B
        // becomes 'A''B'; null becomes the quoted text 'null'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(deger));
    }

    // Returns "" for a null value, otherwise the value itself.
    private static String bosMetin(String deger) {
        return deger == null ? "" : deger;
    }

    // Totals the discounts ISK1..ISK6 of the conditions that match the product and the customer;
    // the seventh entry is the payment term in days.
    public List<Double> KosullariGetirEski(String StokKodu, String Carikodu, double STOKDEGERI, int KDV)
    {
        // A raw list, because the seventh entry is an Integer.
        List iskonto = new ArrayList();
        Cursor cursor;
        Double i = 0.0;
        String sqlCol = "";
        String GRUPKOD = "";
        String k1 = "";
        String k2 = "";
        String k3 = "";
        String k4 = "";
        String k5 = "";
        String vadekoskod = "";
        String carikosulkod;
        // 14 days is the default term when the product has no readable VADE.
        int vadegun = 14;
        Double kdvoran = 0.0;
        // An empty product code gives six zero rates and no term entry.
        if (StokKodu == "") {
            iskonto.add(i);
            iskonto.add(i);
            iskonto.add(i);
            iskonto.add(i);
            iskonto.add(i);
            iskonto.add(i);
            return iskonto;

        }



        int i_CariYeOzel = 0;

        // sqlMetinKacis doubles single quotes, and the quotes themselves are written here. A NULL
        // KOSULKODU comes back as null and is bound as 'null' below.
        carikosulkod = SqlOkuStr("SELECT KOSULKODU  FROM CARILER where KODU='" + sqlMetinKacis(Carikodu) + "' ");
        sqlCol = "select GRUPKOD,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,KDVORAN,VADE from URUNLER where KODU LIKE ? ";
        // Products are matched by LIKE; if several match, the last row's codes are kept. This
        // cursor is closed only after the KOSUL query is built.
        cursor = getReadableDatabase().rawQuery(sqlCol, new String[]{String.valueOf(StokKodu)});
        if (cursor.moveToFirst()) {
            do {
                GRUPKOD = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
                k1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
                k2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
                k3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
                k4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
                k5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));
                try {
                    kdvoran = Double.parseDouble(cursor.getString(cursor.getColumnIndex("KDVORAN")));
                } catch (Exception e) {
                }

                try {
                    // A NULL or non-numeric VADE resets the term to 14.
                    vadegun = Integer.valueOf(cursor.getString(cursor.getColumnIndex("VADE")));
                } catch (Exception e) {
                    vadegun = 14;
                }
                GRUPKOD = bosMetin(GRUPKOD).trim();
                k1 = bosMetin(k1).trim();
                k2 = bosMetin(k2).trim();
                k3 = bosMetin(k3).trim();
                k4 = bosMetin(k4).trim();
                k5 = bosMetin(k5).trim();


            } while (cursor.moveToNext());

        }

        List<String> kosulArgs = new ArrayList<String>();
        // This version always filters by the customer's condition code or a RAPORKOD other than
        // '7', whatever the automation setting, and it does not read STOKILISKI.
        sqlCol = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID  from KOSUL where (KOSULKOD=? OR RAPORKOD<>'7' ) AND (STOKKOD=? ";
        kosulArgs.add(String.valueOf(carikosulkod));
        kosulArgs.add(String.valueOf(StokKodu));
        // Group and code terms are appended exactly as in KosullariGetir.
        if (GRUPKOD != "" && GRUPKOD != null) {
            sqlCol = sqlCol + " OR GRUPKOD=? ";
            kosulArgs.add(GRUPKOD);
        }
        if (k1.length() > 0 && k1 != null) {
            sqlCol = sqlCol + " OR KOD1=? ";
            kosulArgs.add(k1);
        }
        if (k2.length() > 0 && k2 != null) {
            sqlCol = sqlCol + " OR KOD2=? ";
            kosulArgs.add(k2);
        }
        if (k3.length() > 0 && k3 != null) {
            sqlCol = sqlCol + " OR KOD3=? ";
            kosulArgs.add(k3);
        }
        if (k4.length() > 0 && k4 != null) {
            sqlCol = sqlCol + " OR KOD4=? ";
            kosulArgs.add(k4);
        }
        if (k5.length() > 0 && k5 != null) {
            sqlCol = sqlCol + " OR KOD5=? ";
            kosulArgs.add(k5);
        }
        String bulunduguTarih = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Here today's date is bound as a parameter rather than written into the SQL text.
        sqlCol = sqlCol + ")  AND BASTARIH<=Datetime(?) ";
        kosulArgs.add(bulunduguTarih);
        sqlCol = sqlCol + " AND BITTARIH>=Datetime(?)  ";
        kosulArgs.add(bulunduguTarih);
        sqlCol = sqlCol + " ORDER BY UYGULAMASEKLI DESC ";

        // The product cursor is closed and the variable is reused for the condition query.
        cursor.close();
        cursor = getReadableDatabase().rawQuery(sqlCol, kosulArgs.toArray(new String[0]));

        // Totals across rows; this version has no reset on UYGULAMASEKLI.
        double ISKONTO1 = 0;
        double ISKONTO2 = 0;
        double ISKONTO3 = 0;
        double ISKONTO4 = 0;
        double ISKONTO5 = 0;
        double ISKONTO6 = 0;

        if (cursor.moveToFirst()) {
            do {

                // Per-row rates restart at 0, so an excluded slot contributes nothing.
                double iskonto1 = 0;
                double iskonto2 = 0;
                double iskonto3 = 0;
                double iskonto4 = 0;
                double iskonto5 = 0;
                double iskonto6 = 0;

                int kosulid = 0;
                try {
                    kosulid = cursor.getInt(cursor.getColumnIndex("KOSULID"));
                } catch (Exception e) {
                }
                String STOKKODU = "";
                String GRUPKODU = "";
                String KOD1 = "";
                String KOD2 = "";
                String KOD3 = "";
                String KOD4 = "";
                String KOD5 = "";
                int UYGULAMASEKLI = 0;
                String CARIILISKI = "";
                STOKKODU = cursor.getString(cursor.getColumnIndex("STOKKOD"));
                GRUPKODU = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
                KOD1 = cursor.getString(cursor.getColumnIndex("KOD1"));
                KOD2 = cursor.getString(cursor.getColumnIndex("KOD2"));
                KOD3 = cursor.getString(cursor.getColumnIndex("KOD3"));
                KOD4 = cursor.getString(cursor.getColumnIndex("KOD4"));
                KOD5 = cursor.getString(cursor.getColumnIndex("KOD5"));
                try {
                    UYGULAMASEKLI = cursor.getInt(cursor.getColumnIndex("UYGULAMASEKLI"));
                } catch (Exception e) {
                }

                CARIILISKI = cursor.getString(cursor.getColumnIndex("CARIILISKI"));

                i_CariYeOzel = cursor.getInt(cursor.getColumnIndex("CARIYEOZEL"));
                // Normalises CARIYEOZEL so that only the value 1 counts as customer-specific.
                if (i_CariYeOzel == 1)
                    i_CariYeOzel = 1;
                else
                    i_CariYeOzel = 0;
                // Unlike KosullariGetir, a row that passes its CARIILISKI condition is still
                // checked against KOSULCARILER when CARIYEOZEL is 1. The nested replaces map
                // KULL1S to KULL8S and RAPOR_KODU1 to RAPOR_KODU5 onto the CARILER column names.
                if (CARIILISKI.length() > 0 && !SqlKayitKontrol("SELECT KODU FROM CARILER  WHERE KODU='" + sqlMetinKacis(Carikodu) + "' AND (" + Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(CARIILISKI, "KULL1S", "CARIKULL1"), "KULL2S", "CARIKULL2"), "KULL3S", "CARIKULL3"), "KULL4S", "CARIKULL4"), "KULL5S", "CARIKULL5"), "KULL6S", "CARIKULL6"), "KULL7S", "CARIKULL7"), "KULL8S", "CARIKULL8"), "RAPOR_KODU1", "CARIKOD1"), "RAPOR_KODU2", "CARIKOD2"), "RAPOR_KODU3", "CARIKOD3"), "RAPOR_KODU4", "CARIKOD4"), "RAPOR_KODU5", "CARIKOD5") + ") "))
                    continue;
                if (i_CariYeOzel == 1 && !SqlKayitKontrol("SELECT CARIKODU FROM KOSULCARILER  WHERE CARIKODU='" + sqlMetinKacis(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)))
                    continue;
                if (STOKKODU.length() > 0 && cursor.getString(cursor.getColumnIndex("FIYATGRUBU")).length() > 0) {

                    try {
                        SqlOkuDouble("SELECT TOP 1 FIYAT1 FROM FIYAT WHERE STOKKODU LIKE'" + sqlMetinKacis(StokKodu) + "' and GRUPKODU LIKE'" + sqlMetinKacis(cursor.getString(cursor.getColumnIndex("FIYATGRUBU"))) + "' AND BASTARIH<=Datetime('" + bulunduguTarih + "') AND BITTARIH>=Datetime('" + bulunduguTarih + "')  ORDER BY BASTARIH DESC").doubleValue();
                    } catch (Exception e) {
                    }
                }

                try {
                    // Same exclusion rule: an exclusion value of exactly 1 keeps the slot at 0,
                    // while a missing row reads 0.0 and lets the rate through.
                    if (SqlOkuDouble("SELECT ISK1 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetinKacis(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto1 = cursor.getDouble(cursor.getColumnIndex("ISK1"));
                } catch (Exception e) {
                }
                try {
                    if (SqlOkuDouble("SELECT ISK2 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetinKacis(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto2 = cursor.getDouble(cursor.getColumnIndex("ISK2"));
                } catch (Exception e) {
                }
                try {
                    if (SqlOkuDouble("SELECT ISK3 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetinKacis(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto3 = cursor.getDouble(cursor.getColumnIndex("ISK3"));
                } catch (Exception e) {
                }
                try {
                    if (SqlOkuDouble("SELECT ISK4 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetinKacis(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto4 = cursor.getDouble(cursor.getColumnIndex("ISK4"));
                } catch (Exception e) {
                }
                try {
                    if (SqlOkuDouble("SELECT ISK5 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetinKacis(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto5 = cursor.getDouble(cursor.getColumnIndex("ISK5"));
                } catch (Exception e) {
                }
                try {
                    if (SqlOkuDouble("SELECT ISK6 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetinKacis(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto6 = cursor.getDouble(cursor.getColumnIndex("ISK6"));
                } catch (Exception e) {
                }

                // A row adds its rates once per matching code, as in KosullariGetir.
                if (STOKKODU.length() > 0 && StokKodu.length() > 0 && TextUtils.equals(StokKodu, STOKKODU)) {
                    ISKONTO1 = ISKONTO1 + iskonto1;
                    ISKONTO2 = ISKONTO2 + iskonto2;
                    ISKONTO3 = ISKONTO3 + iskonto3;
                    ISKONTO4 = ISKONTO4 + iskonto4;
                    ISKONTO5 = ISKONTO5 + iskonto5;
                    ISKONTO6 = ISKONTO6 + iskonto6;

                    try {
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        if (cursor.getString(cursor.getColumnIndex("VADEKOSKOD")) != null)
                            if (cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).length() > 0 && !cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).equals("0"))
                                vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    } catch (Exception e) {
                    }
                }
                if (GRUPKODU.length() > 0 && GRUPKOD.length() > 0)
                    if (TextUtils.equals(GRUPKOD, GRUPKODU)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                if (KOD1.length() > 0 && k1.length() > 0)
                    if (TextUtils.equals(KOD1, k1)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                if (KOD2.length() > 0 && k2.length() > 0)
                    if (TextUtils.equals(KOD2, k2)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                if (KOD3.length() > 0 && k3.length() > 0)
                    if (TextUtils.equals(KOD3, k3)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                if (KOD4.length() > 0 && k4.length() > 0)
                    if (TextUtils.equals(KOD4, k4)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                if (KOD5.length() > 0 && k5.length() > 0)
                    if (TextUtils.equals(KOD5, k5)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                String s = String.valueOf(vadegun);
                // The KDV argument serves as the GUN value for the KOSULPESIN lookup, and when
                // positive it is also returned as the term.
                if (KDV > 0 && vadekoskod.length() > 0)
                    try {

                        ISKONTO5 = ISKONTO5 + SqlOkuDouble("SELECT  ISK FROM KOSULPESIN WHERE KODU='" + sqlMetinKacis(vadekoskod) + "'  and GUN=" + String.valueOf(KDV) + "  ");
                    } catch (Exception e) {
                    }

            } while (cursor.moveToNext());
        }

        cursor.close();
        iskonto.add(Double.valueOf(ISKONTO1));
        iskonto.add(Double.valueOf(ISKONTO2));
        iskonto.add(Double.valueOf(ISKONTO3));
        iskonto.add(Double.valueOf(ISKONTO4));
        iskonto.add(Double.valueOf(ISKONTO5));
        iskonto.add(Double.valueOf(ISKONTO6));
        // Index 6 is KDV when positive, otherwise the term in days.
        if (KDV > 0)
            iskonto.add(Integer.valueOf(KDV));
        else
            iskonto.add(Integer.valueOf(vadegun));
        return iskonto;
    }

    // Escapes a value for use inside a single-quoted SQL string literal; the caller writes the quotes.
    private static String sqlMetinKacis(String deger) {
        // Example: A'B becomes A''B. null stays null, which string concatenation then writes as
        // null between the caller's quotes.
        return deger == null ? null : deger.replace("'", "''");
    }

    /**
     * Discount lookup with the same result layout as KosullariGetir: six summed rates, then
     * iBaskiSayisi when positive or else the term in days. iBaskiSayisi is also the GUN value for
     * the cash discount.
     */
    public List<Double> KosullariGetirEski01032019oncesi(String URUNKODU, String CariKodu, final double dMiktar, int iBaskiSayisi)
    {
        // the last element is the due day count (Integer), so the list is raw
        List liste = new ArrayList();

        double dIsk1Toplam = 0, dIsk2Toplam=0, dIsk3Toplam=0, dIsk4Toplam=0, dIsk5Toplam=0, dIsk6Toplam=0 ;
        // Default term of 14 days.
        int vade = 14;
        String URUNGRUPKOD = "", VADEKOSKOD="";

        // An empty product code gives six zeros and no term entry.
        if(URUNKODU == "")
        {

            dIsk1Toplam = 0;
            dIsk2Toplam = 0;
            dIsk3Toplam = 0;
            dIsk4Toplam = 0;
            dIsk5Toplam = 0;
            dIsk6Toplam = 0;

            liste.add(dIsk1Toplam);
            liste.add(dIsk2Toplam);
            liste.add(dIsk3Toplam);
            liste.add(dIsk4Toplam);
            liste.add(dIsk5Toplam);
            liste.add(dIsk6Toplam);

            return liste;
        }

        String RaporKodu = "", RaporKodu1="", RaporKodu2="", RaporKodu3="", RaporKodu4="", RaporKodu5="";
        double KDVorani = 0;
        // The customer code is escaped once, quotes included, and reused in every customer query
        // below.
        String cariKoduSql = DatabaseUtils.sqlEscapeString(String.valueOf(CariKodu));
        String CARIKOSULKODU = SqlOkuStr("SELECT KOSULKODU  FROM CARILER where KODU=" + cariKoduSql + " " );

        String sqlTxtUrunOku = "select GRUPKOD,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,KDVORAN,VADE from URUNLER where KODU LIKE ? ";

        SQLiteDatabase DBsqlUrunOku = this.getReadableDatabase();
        // Product codes are read by LIKE; the last matching product wins.
        Cursor cursorUrunOku = DBsqlUrunOku.rawQuery(sqlTxtUrunOku, new String[]{String.valueOf(URUNKODU)});

        if (cursorUrunOku.moveToFirst())
        {
            do
            {
                RaporKodu1 = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("GRUPKOD"));
                RaporKodu2 = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("OZELKOD1"));
                RaporKodu3 = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("OZELKOD2"));
                RaporKodu4 = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("OZELKOD3"));
                RaporKodu5 = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("OZELKOD4"));
                RaporKodu  = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("OZELKOD5"));

                try{  KDVorani =Double.parseDouble(cursorUrunOku.getString(cursorUrunOku.getColumnIndex("KDVORAN")));}catch(Exception ex){}
                // A NULL or non-numeric VADE sets the term to 14.
                try{  vade =Integer.valueOf(cursorUrunOku.getString(cursorUrunOku.getColumnIndex("VADE")));}catch(Exception ex){vade = 14;}

                // Shifts the values so that URUNGRUPKOD holds GRUPKOD and RaporKodu1 to RaporKodu5
                // hold OZELKOD1 to OZELKOD5; RaporKodu is only a temporary.
                URUNGRUPKOD=RaporKodu1.trim();//grup
                RaporKodu1=RaporKodu2.trim();
                RaporKodu2=RaporKodu3.trim();
                RaporKodu3=RaporKodu4.trim();
                RaporKodu4=RaporKodu5.trim();
                RaporKodu5=RaporKodu.trim();

            }
            while (cursorUrunOku.moveToNext());
        }

        String SqlText="";
        List<String> SqlArgs = new ArrayList<String>();
        // With automation on, the filter starts from the product's STOKKOD alone. Unlike in
        // KosullariGetir, the group and code terms below are still appended.
        if (MainActivity.AktifParametreler.getOtomasyonkosulukullan() == 1) {  SqlText = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID  from KOSUL where  (STOKKOD=? "; SqlArgs.add(String.valueOf(URUNKODU)); }
        else{
            // Same customer-code-only filter as KosullariGetir when
            // MainActivity.NetsisBasitKosulkullan is set.
            if (MainActivity.NetsisBasitKosulkullan == true){SqlText = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID  from KOSUL where (KOSULKOD=? ) AND (STOKKOD=? "; SqlArgs.add(String.valueOf(CARIKOSULKODU)); SqlArgs.add(String.valueOf(URUNKODU)); }
            else {
                SqlText = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID  from KOSUL where (KOSULKOD=? OR RAPORKOD<>'7' ) AND (STOKKOD=? ";
                SqlArgs.add(String.valueOf(CARIKOSULKODU));
                SqlArgs.add(String.valueOf(URUNKODU));
            }
        }

        if (URUNGRUPKOD != "" && URUNGRUPKOD != null) //urun grup yada sınıfı
        {  SqlText = SqlText + " OR GRUPKOD=? "; SqlArgs.add(URUNGRUPKOD);   }

        if (RaporKodu1.length()>0 && RaporKodu1 != null)
        {  SqlText = SqlText + " OR KOD1=? "; SqlArgs.add(RaporKodu1);   }

        if (RaporKodu2.length()>0 && RaporKodu2 != null)
        {  SqlText = SqlText + " OR KOD2=? "; SqlArgs.add(RaporKodu2);   }

        if (RaporKodu3.length()>0 && RaporKodu3 != null)
        {  SqlText = SqlText + " OR KOD3=? "; SqlArgs.add(RaporKodu3);   }

        if (RaporKodu4.length()>0 && RaporKodu4 != null)
        {  SqlText = SqlText + " OR KOD4=? "; SqlArgs.add(RaporKodu4);   }

        if (RaporKodu5.length()>0 && RaporKodu5 != null)
        {  SqlText = SqlText + " OR KOD5=? "; SqlArgs.add(RaporKodu5);   }

        SqlText = SqlText + ")  " ;

        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Today's date is written into the SQL text, as in KosullariGetir.
        SqlText = SqlText + " AND BASTARIH<=Datetime('" +currentDateandTime+"') ";
        SqlText = SqlText + " AND BITTARIH>=Datetime('" +currentDateandTime+"')  ";
        SqlText = SqlText + " ORDER BY UYGULAMASEKLI DESC ";

        SQLiteDatabase DBsql = this.getReadableDatabase();
        // Rows are checked and summed in UYGULAMASEKLI order, highest first.
        Cursor cursor = DBsql.rawQuery(SqlText, SqlArgs.toArray(new String[0]));

        if (cursor.moveToFirst()) {
            do {
                int RKOSULID = 0;
                String RSTOKKOD = "";
                String RGRUPKOD = "";
                String RKOD1 = "";
                String RKOD2 = "";
                String RKOD3 = "";
                String RKOD4 = "";
                String RKOD5 = "";
                int RUYGULAMASEKLI = 4;

                String RCARIILISKI  = "";
                boolean RCARIYEOZEL = false;

                double RISK1 =0;
                double RISK2 =0;
                double RISK3 =0;
                double RISK4 =0;
                double RISK5 =0;
                double RISK6 =0;

                try{RKOSULID = cursor.getInt(cursor.getColumnIndex("KOSULID"));  }catch(Exception ex){}

                RSTOKKOD = cursor.getString(cursor.getColumnIndex("STOKKOD")); //stok
                RGRUPKOD = cursor.getString(cursor.getColumnIndex("GRUPKOD"));  // grup
                RKOD1  = cursor.getString(cursor.getColumnIndex("KOD1"));
                RKOD2  = cursor.getString(cursor.getColumnIndex("KOD2"));
                RKOD3  = cursor.getString(cursor.getColumnIndex("KOD3"));
                RKOD4  = cursor.getString(cursor.getColumnIndex("KOD4"));
                RKOD5  = cursor.getString(cursor.getColumnIndex("KOD5"));

                // Defaults to 4 when UYGULAMASEKLI cannot be read.
                try{ RUYGULAMASEKLI = cursor.getInt(cursor.getColumnIndex("UYGULAMASEKLI")); }catch(Exception ex){RUYGULAMASEKLI =4;}

                RCARIILISKI = cursor.getString(cursor.getColumnIndex("CARIILISKI"));
                RCARIYEOZEL= cursor.getInt(cursor.getColumnIndex("CARIYEOZEL")) == 1? true:false ;

                boolean carisatiriGecerli = true;
                //Cari seviyesinde
                if(RCARIILISKI.length()>0)
                {
                    // CARIILISKI is rewritten to CARILER column names and run against this
                    // customer; a miss skips the row.
                    String caristring="SELECT KODU FROM CARILER  WHERE KODU=" +cariKoduSql+" AND ("+Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(RCARIILISKI,"KULL1S","CARIKULL1"),"KULL2S","CARIKULL2"),"KULL3S","CARIKULL3"),"KULL4S","CARIKULL4"),"KULL5S","CARIKULL5"),"KULL6S","CARIKULL6"),"KULL7S","CARIKULL7"),"KULL8S","CARIKULL8"),"RAPOR_KODU1","CARIKOD1"),"RAPOR_KODU2","CARIKOD2"),"RAPOR_KODU3","CARIKOD3"),"RAPOR_KODU4","CARIKOD4"),"RAPOR_KODU5","CARIKOD5"),"RAPOR_KODU5","CARIKOD5") + ") " ;
                    carisatiriGecerli = SqlKayitKontrol(caristring);
                }
                if (carisatiriGecerli == false) continue;

                // customer-specific conditions are checked only when there is no customer relation expression
                if(RCARIILISKI.length() == 0 && RCARIYEOZEL)
                {
                    boolean cariyeozelGecerli = SqlKayitKontrol( "SELECT CARIKODU FROM KOSULCARILER  WHERE CARIKODU="+cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID));
                    if(cariyeozelGecerli == false) continue;
                }
                if(RSTOKKOD.length()>0 && cursor.getString(cursor.getColumnIndex("FIYATGRUBU")).length()>0)
                {
                    try {
                        SqlText = "SELECT TOP 1 FIYAT1 FROM FIYAT WHERE STOKKODU LIKE " + DatabaseUtils.sqlEscapeString(String.valueOf(URUNKODU)) + " and GRUPKODU LIKE " + DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("FIYATGRUBU"))) + " AND BASTARIH<=Datetime('" + currentDateandTime + "') AND BITTARIH>=Datetime('" + currentDateandTime + "')  ORDER BY BASTARIH DESC";
                        double RFiyatdouble = 0;
                        RFiyatdouble = SqlOkuDouble(SqlText);
                    } catch (Exception ex) {
                    }
                }

                // a value of 1 in KOSULHARICCARILER excludes the customer from that discount
                try{RISK1 = SqlOkuDouble("SELECT ISK1 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK1 == 1 ){RISK1=0;}else {RISK1 = cursor.getDouble(cursor.getColumnIndex("ISK1"));}}catch(Exception ex){RISK1 = 0;}
                // Each slot costs one query. An exclusion value of 1 zeroes the slot; otherwise
                // the row's own rate is taken.
                try{RISK2 = SqlOkuDouble("SELECT ISK2 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK2 == 1 ){RISK2=0;}else {RISK2 = cursor.getDouble(cursor.getColumnIndex("ISK2"));}}catch(Exception ex){RISK2 =0;}
                try{RISK3 = SqlOkuDouble("SELECT ISK3 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK3 == 1 ){RISK3=0;}else {RISK3 = cursor.getDouble(cursor.getColumnIndex("ISK3"));}}catch(Exception ex){RISK3 =0;}
                try{RISK4 = SqlOkuDouble("SELECT ISK4 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK4 == 1 ){RISK4=0;}else {RISK4 = cursor.getDouble(cursor.getColumnIndex("ISK4"));}}catch(Exception ex){RISK4 =0;}
                try{RISK5 = SqlOkuDouble("SELECT ISK5 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK5 == 1 ){RISK5=0;}else {RISK5 = cursor.getDouble(cursor.getColumnIndex("ISK5"));}}catch(Exception ex){RISK5 =0;}
                try{RISK6 = SqlOkuDouble("SELECT ISK6 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK6 == 1 ){RISK6=0;}else {RISK6 = cursor.getDouble(cursor.getColumnIndex("ISK6"));}}catch(Exception ex){RISK6 =0;}

                // With automation on, a row whose UYGULAMASEKLI is 1 wipes the totals gathered so
                // far before adding its own rates.
                if(MainActivity.AktifParametreler.getOtomasyonkosulukullan() == 1 &&  RUYGULAMASEKLI == 1 )
                {
                    dIsk1Toplam = 0;
                    dIsk2Toplam = 0;
                    dIsk3Toplam = 0;
                    dIsk4Toplam = 0;
                    dIsk5Toplam = 0;
                    dIsk6Toplam = 0;
                }

                // Rates are added once for each code the row matches: stock, group, then KOD1 to
                // KOD5.
                if (RSTOKKOD.length()>0 && URUNKODU.length()>0 && TextUtils.equals(URUNKODU, RSTOKKOD))
                {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    try{
                        if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                        // VADEKOSKOD from a stock match is kept only when it is non-empty and not
                        // '0'.
                        if(cursor.getString(cursor.getColumnIndex("VADEKOSKOD")) !=null &&  cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).length()>0 && !cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).equals("0")){VADEKOSKOD =  cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));  }
                    }catch(Exception ex){}
                }

                if (RGRUPKOD.length()>0 && URUNGRUPKOD.length()>0 && TextUtils.equals(URUNGRUPKOD, RGRUPKOD))
                {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    // Group and code matches copy VADEKOSKOD as stored, which can be NULL; the
                    // null check before the cash discount then skips it.
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                if (RKOD1.length()>0 && RaporKodu1.length()>0 && TextUtils.equals(RKOD1, RaporKodu1))
                {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                if (RKOD2.length()>0 && RaporKodu2.length()>0 && TextUtils.equals(RKOD2, RaporKodu2)) {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                if (RKOD3.length()>0 && RaporKodu3.length()>0 && TextUtils.equals(RKOD3, RaporKodu3)) {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                if (RKOD4.length()>0 && RaporKodu4.length()>0 && TextUtils.equals(RKOD4, RaporKodu4)) {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                if (RKOD5.length()>0 && RaporKodu5.length()>0 && TextUtils.equals(RKOD5, RaporKodu5)) {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;
                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                String sVade = String.valueOf(vade);

                // cash payment discount for the given day count is added to the fifth discount
                if(iBaskiSayisi >0 && VADEKOSKOD != null && VADEKOSKOD.length()>0)
                {
                    try {
                        // The cash discount for the current vade code at iBaskiSayisi days is
                        // added to the fifth total for each accepted row.
                        dIsk5Toplam = dIsk5Toplam + SqlOkuDouble("SELECT  ISK FROM KOSULPESIN WHERE KODU=" +DatabaseUtils.sqlEscapeString(VADEKOSKOD)+"  and GUN="+String.valueOf(iBaskiSayisi)+"  ");
                    }catch (Exception e3){ }
                }
            }
            while (cursor.moveToNext());
        }
        liste.add(dIsk1Toplam);
        liste.add(dIsk2Toplam);
        liste.add(dIsk3Toplam);
        liste.add(dIsk4Toplam);
        liste.add(dIsk5Toplam);
        liste.add(dIsk6Toplam);
        // Index 6 is iBaskiSayisi when positive, otherwise the term.
        if(iBaskiSayisi >0) {liste.add(iBaskiSayisi);}
        else {liste.add(vade);}

        // Both cursors are closed only here, after the result list is built.
        if(cursorUrunOku !=null){try{cursorUrunOku.close();}catch (Exception ex){}}
        if(cursor !=null){try{cursor.close();}catch (Exception ex){String m=ex.toString();}}
        return liste;
    }


    /**
     * Finds a special sale price for a product and customer in FIYATLAR. It returns 0.0 when none
     * applies, which GetUrunDb treats as no special price.
     */
    public Double OzelFiyatGetir(String urun_Kodu, String cari_Kodu)
    { //Ürün Fiyatlarından uygun olanı bulma

        ///////Cariyi bul
        //Önce masterdan cariye ait grup ve özel alanlarını alalım bunların ürünün kendisi veya ürünün karakter kodları ile örtüşme durumlarının hesaplanmasında lazım olacak
        String grupKODU = "";
        String KOD1 = "";
        String KOD2 = "";
        String KOD3 = "";
        String KOD4 = "";
        String KOD5 = "";
        String FIYATGRUBU = "";

        // Reads the customer codes used for matching price rows, CARIKOD1 to CARIKOD5 and
        // FIYATGRUBU. LIKE is used with the bound code, so the last matching customer wins.
        String SQL_SORGU = "select GRUPKOD,CARIKOD1 ,CARIKOD2,CARIKOD3,CARIKOD4,CARIKOD5,FIYATGRUBU from CARILER where KODU LIKE ? ";
        SQLiteDatabase veriTabani = getReadableDatabase();
        Double fiyat = 0.0;
        Cursor c = veriTabani.rawQuery(SQL_SORGU, new String[]{String.valueOf(cari_Kodu)});
        boolean VarMi = c.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            do {
                grupKODU = c.getString(c.getColumnIndex("GRUPKOD"));
                KOD1 = c.getString(c.getColumnIndex("CARIKOD1"));
                KOD2 = c.getString(c.getColumnIndex("CARIKOD2"));
                KOD3 = c.getString(c.getColumnIndex("CARIKOD3"));
                KOD4 = c.getString(c.getColumnIndex("CARIKOD4"));
                KOD5 = c.getString(c.getColumnIndex("CARIKOD5"));
                FIYATGRUBU = c.getString(c.getColumnIndex("FIYATGRUBU"));

                try {
                    grupKODU = grupKODU.trim();
                } catch (Exception e) {
                }
                try {
                    // trim on a NULL code throws; the catch turns it into '' so the length checks
                    // below are safe.
                    KOD1 = KOD1.trim();
                } catch (Exception e) {
                    KOD1 = "";
                }
                try {
                    KOD2 = KOD2.trim();
                } catch (Exception e) {
                    KOD2 = "";
                }
                try {
                    KOD3 = KOD3.trim();
                } catch (Exception e) {
                    KOD3 = "";
                }
                try {
                    KOD4 = KOD4.trim();
                } catch (Exception e) {
                    KOD4 = "";
                }
                try {
                    KOD5 = KOD5.trim();
                } catch (Exception e) {
                    KOD5 = "";
                }
                try {
                    FIYATGRUBU = FIYATGRUBU.trim();
                } catch (Exception e) {
                    FIYATGRUBU = "";
                }


            } while (c.moveToNext());
        }
        try {
            c.close();
        } catch (Exception e) {
        }


        List<String> fiyatParametreleri = new ArrayList<>();
        // The SQL filters only by product and date. The OR terms sit inside '( 1=1 ...', which is
        // always true, so every current row of the product comes back and the loop does the
        // matching.
        String SQL_SORGU_FIYAT = "select CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT,ONCELIK,FIYATGRUBU  from FIYATLAR where (URUNKODU=? ) and ( 1=1 ";
        fiyatParametreleri.add(String.valueOf(urun_Kodu));

        if (cari_Kodu != "" && cari_Kodu != null) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR CARIKOD =? ";
            fiyatParametreleri.add(cari_Kodu);
        }
        if ((KOD1.length() > 0) && (KOD1 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD1=? ";
            fiyatParametreleri.add(KOD1);
        }
        if ((KOD2.length() > 0) && (KOD2 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD2=? ";
            fiyatParametreleri.add(KOD2);
        }
        if ((KOD3.length() > 0) && (KOD3 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD3=? ";
            fiyatParametreleri.add(KOD3);
        }
        if ((KOD4.length() > 0) && (KOD4 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD4=? ";
            fiyatParametreleri.add(KOD4);
        }
        if ((KOD5.length() > 0) && (KOD5 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD5=? ";
            fiyatParametreleri.add(KOD5);
        }
        if ((FIYATGRUBU.length() > 0) && (FIYATGRUBU != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR FIYATGRUBU=? ";
            fiyatParametreleri.add(FIYATGRUBU);
        }

        //Tüm verilerin yani sıfırdanda büyük tarihlerin gelmemesi için tarih aralığını da kısıtlayalım

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date today = Calendar.getInstance().getTime();
        String reportDate = df.format(today);
        // Keeps rows valid today by BASLANGICTARIHI and BITISTARIHI, compared with today at
        // 00:00:00.
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + ")  AND BASLANGICTARIHI<=Datetime('" + reportDate + "') ";
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " AND BITISTARIHI>=Datetime('" + reportDate + "')  ";

        // Within the same CARIKOD, the lowest ONCELIK comes first. Because the loop returns on the
        // first match, this order decides which price wins.
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " ORDER BY CARIKOD DESC ,ONCELIK  ";      //desc ile başa var sonra is null olan ler sona atılıyor


        Cursor cf = veriTabani.rawQuery(SQL_SORGU_FIYAT, fiyatParametreleri.toArray(new String[0]));
        VarMi = cf.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            do {

                // NULL codes on the price row become '', so they never match.
                String CARIKOD = bosMetin(cf.getString(cf.getColumnIndex("CARIKOD")));
                String K1 = bosMetin(cf.getString(cf.getColumnIndex("KOD1")));
                String K2 = bosMetin(cf.getString(cf.getColumnIndex("KOD2")));
                String K3 = bosMetin(cf.getString(cf.getColumnIndex("KOD3")));
                String K4 = bosMetin(cf.getString(cf.getColumnIndex("KOD4")));
                String K5 = bosMetin(cf.getString(cf.getColumnIndex("KOD5")));
                String FG = bosMetin(cf.getString(cf.getColumnIndex("FIYATGRUBU")));
                // The first row that meets any check returns its price. Within a row, the order is
                // customer, KOD1 to KOD5, then price group. Example: a row whose CARIKOD equals
                // the customer returns at once, even if a later row has a lower ONCELIK.
                if ((CARIKOD.length() > 0) && (cari_Kodu.length() > 0) && (TextUtils.equals(CARIKOD, cari_Kodu))) {
                    try {
                        // An unparseable FIYAT throws before the return, so the next check on the
                        // same row, or the next row, is tried.
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                 cf.close();
                                 cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K1.length() > 0) && (KOD1.length() > 0) && (TextUtils.equals(K1, KOD1))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K2.length() > 0) && (KOD2.length() > 0) && (TextUtils.equals(K2, KOD2))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K3.length() > 0) && (KOD3.length() > 0) && (TextUtils.equals(K3, KOD3))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K4.length() > 0) && (KOD4.length() > 0) && (TextUtils.equals(K4, KOD4))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K5.length() > 0) && (KOD5.length() > 0) && (TextUtils.equals(K5, KOD5))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((FG.length() > 0) && (FIYATGRUBU.length() > 0) && (TextUtils.equals(FG, FIYATGRUBU))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }


            } while (cf.moveToNext());
        }
        if (cf != null) {
            try {
                cf.close();
            } catch (Exception e) {
            }
        }
        // Returns 0.0 when no row matches.
        return fiyat;
    }

    /**
     * Same lookup as OzelFiyatGetir over MALIYETFIYATLARI, giving a cost price, or 0.0 when
     * nothing matches.
     */
    public Double MaliyetFiyatGetir(String urun_Kodu, String cari_Kodu)
    { //Ürün Fiyatlarından uygun olanı bulma

        ///////Cariyi bul
        //Önce masterdan cariye ait grup ve özel alanlarını alalım bunların ürünün kendisi veya ürünün karakter kodları ile örtüşme durumlarının hesaplanmasında lazım olacak
        String grupKODU = "";
        String KOD1 = "";
        String KOD2 = "";
        String KOD3 = "";
        String KOD4 = "";
        String KOD5 = "";
        String FIYATGRUBU = "";

        String SQL_SORGU = "select GRUPKOD,CARIKOD1 ,CARIKOD2,CARIKOD3,CARIKOD4,CARIKOD5,FIYATGRUBU from CARILER where KODU LIKE ? ";
        SQLiteDatabase veriTabani = getReadableDatabase();
        Double fiyat = 0.0;
        Cursor c = veriTabani.rawQuery(SQL_SORGU, new String[]{String.valueOf(cari_Kodu)});
        boolean VarMi = c.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            do {
                grupKODU = c.getString(c.getColumnIndex("GRUPKOD"));
                KOD1 = c.getString(c.getColumnIndex("CARIKOD1"));
                KOD2 = c.getString(c.getColumnIndex("CARIKOD2"));
                KOD3 = c.getString(c.getColumnIndex("CARIKOD3"));
                KOD4 = c.getString(c.getColumnIndex("CARIKOD4"));
                KOD5 = c.getString(c.getColumnIndex("CARIKOD5"));
                FIYATGRUBU = c.getString(c.getColumnIndex("FIYATGRUBU"));

                try {
                    grupKODU = grupKODU.trim();
                } catch (Exception e) {
                }
                try {
                    KOD1 = KOD1.trim();
                } catch (Exception e) {
                    KOD1 = "";
                }
                try {
                    KOD2 = KOD2.trim();
                } catch (Exception e) {
                    KOD2 = "";
                }
                try {
                    KOD3 = KOD3.trim();
                } catch (Exception e) {
                    KOD3 = "";
                }
                try {
                    KOD4 = KOD4.trim();
                } catch (Exception e) {
                    KOD4 = "";
                }
                try {
                    KOD5 = KOD5.trim();
                } catch (Exception e) {
                    KOD5 = "";
                }
                try {
                    FIYATGRUBU = FIYATGRUBU.trim();
                } catch (Exception e) {
                    FIYATGRUBU = "";
                }


            } while (c.moveToNext());
        }
        try {
            c.close();
        } catch (Exception e) {
        }


        List<String> fiyatParametreleri = new ArrayList<>();
        String SQL_SORGU_FIYAT = "select CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT,ONCELIK,FIYATGRUBU  from MALIYETFIYATLARI where (URUNKODU=? ) and ( 1=1 ";
        fiyatParametreleri.add(String.valueOf(urun_Kodu));


        if (cari_Kodu != "" && cari_Kodu != null) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR CARIKOD =? ";
            fiyatParametreleri.add(cari_Kodu);
        }
        if ((KOD1.length() > 0) && (KOD1 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD1=? ";
            fiyatParametreleri.add(KOD1);
        }
        if ((KOD2.length() > 0) && (KOD2 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD2=? ";
            fiyatParametreleri.add(KOD2);
        }
        if ((KOD3.length() > 0) && (KOD3 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD3=? ";
            fiyatParametreleri.add(KOD3);
        }
        if ((KOD4.length() > 0) && (KOD4 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD4=? ";
            fiyatParametreleri.add(KOD4);
        }
        if ((KOD5.length() > 0) && (KOD5 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD5=? ";
            fiyatParametreleri.add(KOD5);
        }
        if ((FIYATGRUBU.length() > 0) && (FIYATGRUBU != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR FIYATGRUBU=? ";
            fiyatParametreleri.add(FIYATGRUBU);
        }

        //Tüm verilerin yani sıfırdanda büyük tarihlerin gelmemesi için tarih aralığını da kısıtlayalım

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date today = Calendar.getInstance().getTime();
        String reportDate = df.format(today);
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + ")  AND BASLANGICTARIHI<=Datetime('" + reportDate + "') ";
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " AND BITISTARIHI>=Datetime('" + reportDate + "')  ";

        // Ascending CARIKOD puts rows with NULL CARIKOD first. So here a generic row matched by
        // code or price group can return before a customer-specific row; OzelFiyatGetir sorts the
        // other way.
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " ORDER BY CARIKOD,ONCELIK  ";


        Cursor cf = veriTabani.rawQuery(SQL_SORGU_FIYAT, fiyatParametreleri.toArray(new String[0]));
        VarMi = cf.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            do {

                String CARIKOD = bosMetin(cf.getString(cf.getColumnIndex("CARIKOD")));
                String K1 = bosMetin(cf.getString(cf.getColumnIndex("KOD1")));
                String K2 = bosMetin(cf.getString(cf.getColumnIndex("KOD2")));
                String K3 = bosMetin(cf.getString(cf.getColumnIndex("KOD3")));
                String K4 = bosMetin(cf.getString(cf.getColumnIndex("KOD4")));
                String K5 = bosMetin(cf.getString(cf.getColumnIndex("KOD5")));
                String FG = bosMetin(cf.getString(cf.getColumnIndex("FIYATGRUBU")));
                // Same match order within a row as OzelFiyatGetir: customer, KOD1 to KOD5, then
                // price group.
                if ((CARIKOD.length() > 0) && (cari_Kodu.length() > 0) && (TextUtils.equals(CARIKOD, cari_Kodu))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K1.length() > 0) && (KOD1.length() > 0) && (TextUtils.equals(K1, KOD1))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K2.length() > 0) && (KOD2.length() > 0) && (TextUtils.equals(K2, KOD2))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K3.length() > 0) && (KOD3.length() > 0) && (TextUtils.equals(K3, KOD3))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K4.length() > 0) && (KOD4.length() > 0) && (TextUtils.equals(K4, KOD4))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K5.length() > 0) && (KOD5.length() > 0) && (TextUtils.equals(K5, KOD5))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((FG.length() > 0) && (FIYATGRUBU.length() > 0) && (TextUtils.equals(FG, FIYATGRUBU))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }


            } while (cf.moveToNext());
        }
        if (cf != null) {
            try {
                cf.close();
            } catch (Exception e) {
            }
        }
        return fiyat;
    }

    /**
     * Returns the most recent outgoing price for the product as 'price (dd-MM-yyyy)'. With no
     * movement it returns ' ()'.
     */
    public String SonCikisFiyatVeTarihGetir(String urun_Kodu, String cari_Kodu,Double kdvORAN) {


        List<String> parametreler = new ArrayList<>();
        // GC=-1 selects outgoing movements; the product code is matched with LIKE.
        String SQL_SORGU_FIYAT = "select   TARIH,FIYAT from MALZEMEHAREKETLERI where GC=-1 AND MALZEMEKODU  LIKE ?  ";
        parametreler.add(String.valueOf(urun_Kodu));
        // An empty customer code leaves the customer filter out, so all customers are searched.
        if ((cari_Kodu.length() > 0)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + "  AND  CARIKOD LIKE ?";
            parametreler.add(cari_Kodu);
        }
        // Newest TARIH first; only the first row is formatted.
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + "  ORDER BY TARIH DESC ";
        String tarihim = "";
        String fiyat = "";
        SQLiteDatabase veriTabani = getReadableDatabase();

        Cursor c = veriTabani.rawQuery(SQL_SORGU_FIYAT, parametreler.toArray(new String[0]));
        boolean VarMi = c.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            int SatirSayimci = 1;
            do {
                // SatirSayimci drops to 0 after the first row, so later rows are walked but
                // ignored.
                if (SatirSayimci == 1) {
                    //Tarih Formatı DD MM YYYY Olacak
                    //İlk kayıttaki tarihi çekiyoruz

                    tarihim = c.getString(c.getColumnIndex("TARIH"));
                    DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = new Date();
                    try {
                        // TARIH is read as yyyy-MM-dd. An unparseable value leaves the current
                        // date, which is then shown instead.
                        date = format1.parse(tarihim);
                    } catch (Exception e) {
                    }
                    tarihim = format2.format(date);


                    Double doubleFiyatim = 0.0;
                    try {
                        doubleFiyatim = c.getDouble(c.getColumnIndex("FIYAT"));
                        if(MainActivity.TercihMalzemeListelerindeFiyatDahil){
                            //Çıkış fiyatına KDV eklenmiyor
                        }

                    } catch (Exception e) {
                    }

                    // Currency formatter from the default locale with the pattern
                    // #,###,###,###.000. Example: 1234.5 shows as 1,234.500 with English
                    // separators.
                    DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    df.applyPattern("#,###,###,###.000");
                    fiyat = df.format(doubleFiyatim);
                    SatirSayimci = 0;
                }


            } while (c.moveToNext());
        }

        c.close();
        return fiyat+" ("+tarihim+")";
    }
    /**
     * Same output as SonCikisFiyatVeTarihGetir, for the latest purchase: incoming movements (GC=1)
     * whose TURU is one of the two listed spellings.
     */
    public String SonAlisFiyatVeTarihGetir(String urun_Kodu, String cari_Kodu,double kdvORAN) {


        List<String> parametreler = new ArrayList<>();
        String SQL_SORGU_FIYAT = "select   TARIH,FIYAT from MALZEMEHAREKETLERI where GC=1  and TURU IN ('Mal Alım','Mal Alim') AND MALZEMEKODU   LIKE ?  ";
        parametreler.add(String.valueOf(urun_Kodu));
        if ((cari_Kodu.length() > 0)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " AND   CARIKOD LIKE ?";
            parametreler.add(cari_Kodu);
        }
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + "  ORDER BY TARIH DESC ";
        String tarihim = "";
        String fiyatim = "";
        SQLiteDatabase veriTabani = getReadableDatabase();

        Cursor c = veriTabani.rawQuery(SQL_SORGU_FIYAT, parametreler.toArray(new String[0]));
        boolean VarMi = c.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            int SatirSayimci = 1;
            do {
                if (SatirSayimci == 1) {
                    //Tarih Formatı DD MM YYYY Olacak
                    //İlk kayıttaki tarihi çekiyoruz

                    tarihim = c.getString(c.getColumnIndex("TARIH"));
                    DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = new Date();
                    try {
                        date = format1.parse(tarihim);
                    } catch (Exception e) {
                    }
                    tarihim = format2.format(date);


                    Double doubleFiyatim = 0.0;
                    try {
                        doubleFiyatim = c.getDouble(c.getColumnIndex("FIYAT"));
                        if(MainActivity.TercihMalzemeListelerindeFiyatDahil){
                            // With MainActivity.TercihMalzemeListelerindeFiyatDahil set, VAT is
                            // added. Example: 100 with kdvORAN 18 gives 100 + (100/100)×18 = 118.
                            doubleFiyatim=doubleFiyatim+      (doubleFiyatim/100)*kdvORAN    ;
                        }

                    } catch (Exception e) {
                    }

                    DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    df.applyPattern("#,###,###,###.000");
                    fiyatim = df.format(doubleFiyatim);
                    SatirSayimci = 0;
                }


            } while (c.moveToNext());
        }

        c.close();
        return fiyatim+" ("+tarihim+")";
    }

    /**
     * Checks whether any CARIURUNYASAK rule forbids the product for the customer; once a rule
     * matches, the result stays true.
     */
    public Boolean UrunYasaklimi(String urun_Kodu, String cari_kodu) {


        String SQL_SORGU = "select STOKILISKI,CARIILISKI,TUMCARILER,ACIKLAMA  from CARIURUNYASAK   ";
        String STOKILISKI = "";
        String CARIILISKI = "";
        Integer TUMCARILER = 0;
        Boolean yasakliMi = false;
        SQLiteDatabase veriTabani = getReadableDatabase();

        Cursor c = veriTabani.rawQuery(SQL_SORGU, null);
        boolean VarMi = c.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            do {

                STOKILISKI = c.getString(c.getColumnIndex("STOKILISKI"));
                CARIILISKI = c.getString(c.getColumnIndex("CARIILISKI"));
                TUMCARILER = c.getInt(c.getColumnIndex("TUMCARILER"));
                // Rules with an empty STOKILISKI are ignored.
                if (STOKILISKI.length() > 0) {
                    //Yalnızca Stok İlişki kontrolü yapılsın ise
                    if (TUMCARILER == 1) {
                        //Şimdi buna ilişki olup olmadığını yapalım
                        String yasakli_URUNKODUKontrol = "select KODU  from URUNLER where " + STOKILISKI + " AND KODU LIKE ? ";

                        // TUMCARILER 1 applies the product condition to every customer. STOKILISKI
                        // is spliced raw into the URUNLER WHERE clause, and the product code is
                        // bound with LIKE.
                        Cursor ck = veriTabani.rawQuery(yasakli_URUNKODUKontrol, new String[]{String.valueOf(urun_Kodu)});
                        if (ck.getCount() > 0) {
                            try {
                                ck.close();
                            } catch (Exception e) {
                            }
                            yasakliMi = true;
                        } else {
                            ck.close();
                        }

                    }
                    //cari kontrol açık ise
                    else {
                        // Otherwise the rule needs a CARIILISKI. It is run raw against the CARILER
                        // column names, without the KULL1S renaming that KosullariGetir does.
                        if (CARIILISKI.length() > 0) {
                            Boolean yasakli_CARIKODUKontrol = false;
                            String yasakli_CARIKODUKontrolString = "select KODU  from CARILER where " + CARIILISKI + " AND KODU LIKE ? ";
                            Cursor cck = veriTabani.rawQuery(yasakli_CARIKODUKontrolString, new String[]{String.valueOf(cari_kodu)});
                            if (cck.getCount() > 0) {
                                try {
                                    cck.close();
                                } catch (Exception e) {
                                }
                                yasakli_CARIKODUKontrol = true;

                            } else {
                                cck.close();
                                yasakli_CARIKODUKontrol = false;
                            }


                            // Only a customer that meets CARIILISKI has the product condition
                            // checked.
                            if (yasakli_CARIKODUKontrol) {
                                //Şimdi buna ilişki olup olmadığını yapalım
                                String yasakli_URUNKODUKontrol = "select KODU  from URUNLER where " + STOKILISKI + " AND KODU LIKE ? ";

                                Cursor ck = veriTabani.rawQuery(yasakli_URUNKODUKontrol, new String[]{String.valueOf(urun_Kodu)});
                                if (ck.getCount() > 0) {
                                    try {
                                        ck.close();
                                    } catch (Exception e) {
                                    }
                                    yasakliMi = true;
                                } else {
                                    ck.close();
                                }

                            }
                        }
                        // In the customer branch a match returns at once; in the all-customers
                        // branch the loop goes on and returns true at the end.
                        if (yasakliMi) {
                            c.close();
                            return yasakliMi;
                        }
                    } //Cari Kontrolü Açık ise
                }
            } while (c.moveToNext());
        }
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }

        return yasakliMi;
    }


    private void hata_mesaj(String hata,String dosya){

    }

    //---------------------------------------------------------------------------------------ZİYARET İŞLEMLERİ------------------------

    //ZİYARET KAYIT EKLEME, EKLENEN KAYDIN ID'SİNİ DÖNDÜRÜR
    public int KayitEkleZiyaret(String cari, String siparis_alinmamaneden, Date zamani, Integer hafta_no, Integer gun_no, Integer periyot, String siparis_aciklama, String ziyaret_aciklama, String tahsilatno, String faturano, String gorusulenKisi, Double konumlan, Double konumlat, String tahsilatYapmamaNedeni, boolean ziyareteklendimi) {
        // Parameter mapping: siparis_alinmamaneden is stored in SIPARISNO and siparis_aciklama in
        // SIPARISALMAMANEDEN.
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();
        yeni_ziyaret.put("CARIKODU", cari);
        yeni_ziyaret.put("SIPARISNO", siparis_alinmamaneden);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // ZIYARETZAMANI is stored as local time in yyyy-MM-dd HH:mm:ss text, so it sorts and
        // compares correctly as a string.
        String _baslangic_tarih = simpleDate.format(zamani);
        yeni_ziyaret.put("ZIYARETZAMANI", _baslangic_tarih);
        yeni_ziyaret.put("HAFTANO", hafta_no);
        yeni_ziyaret.put("GUNNO", gun_no);
        yeni_ziyaret.put("PERYOT", periyot);
        yeni_ziyaret.put("SIPARISALMAMANEDEN", siparis_aciklama);
        yeni_ziyaret.put("ACIKLAMA", ziyaret_aciklama);
        // AKTARIM 0 marks the new visit as not yet transferred.
        yeni_ziyaret.put("AKTARIM", 0);
        yeni_ziyaret.put("TAHSILATNO", tahsilatno);
        yeni_ziyaret.put("FATURANO", faturano);
        yeni_ziyaret.put("GORUSULENKISI", gorusulenKisi);
        yeni_ziyaret.put("KONUMLAN", konumlan);
        yeni_ziyaret.put("KONUMLAT", konumlat);
        yeni_ziyaret.put("TAHSILATYAPMAMANEDEN", tahsilatYapmamaNedeni);
        // ziyareteklendimi true stores ZIYARETAKTIF 0, a finished visit. false stores 1, a visit
        // that stays open until ZiyaretGuncelle closes it.
        if (ziyareteklendimi)
        { yeni_ziyaret.put("ZIYARETAKTIF",0);}
        else{
            yeni_ziyaret.put("ZIYARETAKTIF",1);
        }


       final  SQLiteDatabase db = getReadableDatabase();
        // insertOrThrow raises SQLException on failure, and then no ID is read.
        db.insertOrThrow("ZIYARET", null, yeni_ziyaret);
        // The new ID is read back as MAX(ID); AUTOINCREMENT makes the newest row the highest.
        String ssql="SELECT MAX(ID) FROM ZIYARET  ";

        String myString = "";
        myString=SqlOkuStr(ssql);

        int myInt = 0;
        try
        {
            // Empty or null text from SqlOkuStr turns into 0.
            myInt = Integer.valueOf(myString);
        } catch(Exception e)
        {
            myInt = 0;
        }
        return myInt;

    }

    //AKTİF ZİYARET GÜNCELLEME
    public void ZiyaretGuncelle(String id, String siparis_alimamaneden, String tahsilatYapmamaNedeni, String gorusulenKisi, String aciklama) {
        // Closes a visit. It writes the reasons, contact and note, stamps ZIYARETBITISZAMANI with
        // the current time and sets ZIYARETAKTIF to 0. An id that matches no row changes nothing.
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();
        Date  zamani=new Date();
        //TIME FORMAT  GÜNÜ 24 ÜZERİNDEN KONTROL ETMEK İÇİN
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String _bitis_tarih = simpleDate.format(zamani);
        yeni_ziyaret.put("SIPARISALMAMANEDEN",siparis_alimamaneden);
        yeni_ziyaret.put("ACIKLAMA",aciklama);
        yeni_ziyaret.put("GORUSULENKISI",gorusulenKisi);
        yeni_ziyaret.put("TAHSILATYAPMAMANEDEN",tahsilatYapmamaNedeni);
        yeni_ziyaret.put("ZIYARETBITISZAMANI",_bitis_tarih);
        yeni_ziyaret.put("ZIYARETAKTIF",0);
        SQLiteDatabase db = this.getReadableDatabase();
        String[] whereArgs = { id};
        db.update("ZIYARET", yeni_ziyaret,"ID=?", whereArgs);
    }

    //ZİYARET RESMİNİN HTTP YOLUNU KAYDETME
    public void ZiyaretResimEkle(String id, String resimyolu) {
        // Stores the HTTP path of the visit picture, leaving RESIMLOKALYOLU untouched.
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();

        yeni_ziyaret.put("RESIMHTTPYOLU",resimyolu);

        SQLiteDatabase db = this.getReadableDatabase();
        String[] whereArgs = { id};
        db.update("ZIYARET", yeni_ziyaret,"ID=?", whereArgs);
    }

    //ZİYARET RESİM BİLGİSİ LOKALE EKLEME
    public void ZiyaretResimEkleLokal(String id, String resimyolu) {
        // Stores the on-device picture path in RESIMLOKALYOLU, leaving RESIMHTTPYOLU untouched.
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();

        yeni_ziyaret.put("RESIMLOKALYOLU",resimyolu);

        SQLiteDatabase db = this.getReadableDatabase();
        String[] whereArgs = { id};
        db.update("ZIYARET", yeni_ziyaret,"ID=?", whereArgs);
    }

    //---------------------------------------------------------------------------------------ZİYARET İŞLEMLERİ BİTİŞİ --------------------------------


    //---------------------------------------------------------------------------------------CARİLER İŞLEMLERİ -------------------------------------


    //CARİ KONUM BİLGİSİNİ GÜNCELLEME
    public void CariKonumGuncelle(String id, Double konumlan, Double konumlat) {
        // The id argument is matched against KODU, the customer code, not the numeric ID.
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();


        yeni_ziyaret.put("KONUMLAN",konumlan);
        yeni_ziyaret.put("KONUMLAT",konumlat);

        SQLiteDatabase db = this.getReadableDatabase();
        String[] whereArgs = { id};
        db.update("CARILER", yeni_ziyaret,"KODU=?", whereArgs);
    }

    //---------------------------------------------------------------------------------------CARİLER İŞLEMLERİ BİTİŞİ---------------------------





    //---------------------------------------------------------------------------------------UYARI EKLEME  -------------------------------------

    //UYARI KAYIT EKLEME
    public void KayitEkleUyari(String cari,String fisno, String tip, String uyari,String onayaciklama,String _aciklama) {
        // Adds a warning row with AKTARIM 0. The DEGER columns are not set and stay NULL.
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();
        yeni_ziyaret.put("CARI",cari);
        yeni_ziyaret.put("FISNO",fisno);
        yeni_ziyaret.put("TIP",tip);
        yeni_ziyaret.put("UYARI",uyari);
        yeni_ziyaret.put("ACIKLAMA",_aciklama);
        yeni_ziyaret.put("AKTARIM",0);
        yeni_ziyaret.put("ONAYACIKLAMA",onayaciklama);


        SQLiteDatabase db = getReadableDatabase();
        // insertOrThrow raises SQLException if the insert fails.
        db.insertOrThrow("UYARI", null, yeni_ziyaret);

    }

    //---------------------------------------------------------------------------------------UYARI EKLEME BİTİŞİ    -------------------------------------



    //---------------------------------------------------------------------------------------URUNLER İŞLEMLERİ -------------------------------------

    //Veritabanından Barkod Getirme
    public String BarkodGetir(String urun_kodu) {
        final SQLiteDatabase dbr = this.getReadableDatabase();
        // Exact match on KODU with the code bound; if several rows match, the last BARKOD1 wins.
        Cursor co = dbr.rawQuery( "SELECT BARKOD1 FROM URUNLER WHERE KODU=?", new String[]{String.valueOf(urun_kodu)});
        String sonbarkod= "";
        if (co.moveToFirst()) {
            do {
                try {
                    sonbarkod = co.getString(0);
                }catch (Exception ee){}
            } while (co.moveToNext());
        }
        try {
            if (co != null) {
                co.close();
            }
        }catch (Exception ee){}
        // No product gives ''. A NULL BARKOD1 returns null, since getString yields null rather
        // than the text 'null'.
        if ("null".equals(sonbarkod))
        {return "";}
        else {
            return sonbarkod;
        }

    }


    //Veritabanından Ürünleri  Getiren Fonksiyon
    public Urunler GetUrunDb(String aranan,String cari)
    {
        // Returns the product matched by LIKE on aranan. With several matches the last one in the
        // chosen order wins; with none the result is null.
        final SQLiteDatabase dbr = this.getReadableDatabase();
        String ssql = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE," +
                "OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S   FROM URUNLER   where  KODU LIKE ? ";
        // MainActivity.TercihMalzemeAdaGoreSirala chooses name order, otherwise code order; this
        // decides which match ends up last.
        if (MainActivity.TercihMalzemeAdaGoreSirala)
        {
            ssql=ssql+" ORDER BY ADI";
        }else
        {
            ssql=ssql+" ORDER BY KODU";
        }
        Cursor cursorfinal = dbr.rawQuery(ssql, new String[]{String.valueOf(aranan)});
        Urunler sontanim=null;
        while (cursorfinal.moveToNext()) {

            int ID;
            String kodu;
            String adi;
            String kategori;
            String altkategori;
            String grup;
            String brm1;
            String brm2;
            String brm3;
            // If a read throws, the unit multipliers default to 1.0 and the numeric fields to 0.0.
            Double carpan2=1.0;
            Double carpan3=1.0;
            Double kdvoran=0.0;
            Double fiyat1=0.0;
            Double fiyat2=0.0;
            String barkod1;
            String barkod2;
            Double stok=0.0;
            String vade;
            String ozelkod1;
            String ozelkod2;
            String ozelkod3;
            String ozelkod4;
            String ozelkod5;
            String grupkod;
            String kull1s;
            String kull2s;
            String kull3s;

            ID = cursorfinal.getInt(cursorfinal.getColumnIndexOrThrow("ID"));
            kodu = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("KODU"));
            adi = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("ADI"));
            kategori = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("KATEGORI"));
            altkategori = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("ALTKATEGORI"));
            grup = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("GRUP"));
            brm1 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("BRM1"));
            brm2 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("BRM2"));
            brm3 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("BRM3"));
            try{
                carpan2 = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("CARPAN2"));
                carpan3 = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("CARPAN3"));;
            }catch (Exception ee){}

            try{
                kdvoran = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("KDVORAN"));;
            }catch (Exception ee){}

            try{
                fiyat1 = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("FIYAT1"));
                Double ozelFiyat=0.0;
                // The customer's special price replaces FIYAT1 only when it is positive;
                // OzelFiyatGetir returns 0.0 when no row matches.
                ozelFiyat =OzelFiyatGetir(kodu,cari);
                if (ozelFiyat > 0) {
                    fiyat1 = ozelFiyat;
                }
                // This read is inside the same try as the special-price lookup, so if that lookup
                // throws, FIYAT2 stays 0.0.
                fiyat2 = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("FIYAT2"));;

            }catch (Exception ee){
                ee.toString();
            }
            barkod1 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("BARKOD1"));
            barkod2 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("BARKOD2"));
            try{
                stok = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("STOK"));
            }catch (Exception ee){}

            vade = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("VADE"));
            ozelkod1 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("OZELKOD1"));
            ozelkod2 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("OZELKOD2"));
            ozelkod3 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("OZELKOD3"));
            ozelkod4 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("OZELKOD4"));
            ozelkod5 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("OZELKOD5"));
            grupkod = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("GRUPKOD"));
            kull1s = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("KULL1S"));
            kull2s = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("KULL2S"));
            kull3s = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("KULL3S"));;
            // Each row builds a new Urunler and discards the previous one, so only the last row
            // survives.
            sontanim=new Urunler(ID, kodu,adi,kategori,altkategori,grup,brm1,brm2,brm3,carpan2,carpan3,kdvoran,fiyat1,fiyat2,barkod1,barkod2,stok,vade,ozelkod1,ozelkod2
                    ,ozelkod3,ozelkod4,ozelkod5,grupkod,kull1s,kull2s,kull3s);


        }

        return  sontanim;
    }


    //---------------------------------------------------------------------------------------URUNLER İŞLEMLERİ BİTİŞİ -------------------------------------

}
