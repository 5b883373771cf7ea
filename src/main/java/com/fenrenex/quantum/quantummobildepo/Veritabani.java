package com.fenrenex.quantum.quantummobildepo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's local SQLite store. onCreate builds the whole version 9 schema on a fresh
 * install, and onUpgrade brings older files up to it step by step. A device takes one path or the
 * other, never both, so the two must end in the same tables and columns.
 */
public class Veritabani extends SQLiteOpenHelper {

    /**
     * File name of the database. Changing it makes the helper open a new, empty database, and the
     * existing file is neither read nor removed.
     */
    private static final String VERITABANI = "satisotomasyon";
    /**
     * Schema version stored in the database file. Raising it makes the helper call onUpgrade with
     * the old value on existing installs. Setting it below a device's stored version makes the
     * default onDowngrade throw. Every change to onCreate needs a higher number and a matching
     * step in onUpgrade.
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
        // A null factory gives the standard cursors. Nothing is opened here: the file is created
        // or upgraded on the first getReadableDatabase or getWritableDatabase call. The version
        // passed must be at least 1.
        super(context, VERITABANI, null, SURUM);
    }

    /**
     * Runs only when the file has no stored version yet, inside a transaction opened by the
     * helper. For existing installs only onUpgrade runs, so any table or column added here must
     * also be added there.
     */
    @Override
    public void onCreate(SQLiteDatabase veritabanim) {
        // All CREATE statements share this one try. An exception in any of them skips the
        // statements after it and does not reach the caller. onCreate then returns normally, the
        // helper records version 9 all the same, and onCreate is not called again for this file.
        try {
            // The header numbers these columns from ID(0) to KONUMLAT(49), 50 in all, in the same
            // order as here. A column inserted anywhere but at the end shifts every later number,
            // so keep the list in step. Risk and balance fields are DOUBLE, which SQLite stores
            // with REAL affinity. KILITLI and the two INSIYATIFLI flags are INTEGER.
            veritabanim.execSQL("CREATE TABLE CARILER(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT,ADI TEXT,ADRES TEXT,TEL1 TEXT,IL TEXT," +
                    "ILCE TEXT,TCKNO TEXT,VERGINO TEXT,VDAIRE TEXT ,RISKLIMITI DOUBLE,CEKRISKI DOUBLE,SENETRISKI DOUBLE," +
                    "ACIKHESAP DOUBLE,ISLEMTARIHIGECTUTAR DOUBLE,VADETARIHIGECTUTAR DOUBLE,ORTALAMAVADE TEXT,YONETICINOTU TEXT," +
                    "KOSULKODU TEXT,CARIKULL1 TEXT,CARIKULL2 TEXT,CARIKULL3 TEXT,CARIKULL4 TEXT,CARIKULL5 TEXT," +
                    "CARIKULL6 TEXT,CARIKULL7 TEXT,CARIKULL8 TEXT,CARIKOD1 TEXT,CARIKOD2 TEXT,CARIKOD3 TEXT,CARIKOD4 TEXT,CARIKOD5 TEXT," +
                    "GRUPKOD TEXT ,FIYATGRUBU TEXT ,ACIKLAMA1 TEXT, ACIKLAMA2 TEXT,ACIKLAMA3 TEXT,ANACARIKODU TEXT,KILITLI INTEGER,ACIKHESAP1 DOUBLE," +
                    "ACIKHESAP2 DOUBLE,ACIKHESAP3 DOUBLE ,RISKINSIYATIFLI INTEGER,GUNUGECINSIYATIFLI INTEGER,EMAIL TEXT,VADE TEXT ," +
                    "CEPTEL TEXT,ILGILI TEXT,KONUMLAN DOUBLE,KONUMLAT DOUBLE) ;");

            // 27 columns, matching the header positions: ID(0), KODU(1) through VADE(17), then
            // OZELKOD1(18) up to KULL3S(26). Stock and prices are REAL. Codes and barcodes are
            // TEXT, so a barcode inserted as a string keeps any leading zeros.
            veritabanim.execSQL("CREATE TABLE URUNLER(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT,ADI TEXT,KATEGORI TEXT,ALTKATEGORI TEXT,GRUP TEXT," +
                    "BRM1 TEXT,BRM2 TEXT,BRM3 TEXT,CARPAN2 DOUBLE,CARPAN3 DOUBLE,KDVORAN DOUBLE," +
                    "FIYAT1 DOUBLE,FIYAT2 DOUBLE,BARKOD1 TEXT,BARKOD2 TEXT,STOK DOUBLE,VADE TEXT,OZELKOD1 TEXT," +
                    "OZELKOD2 TEXT,OZELKOD3 TEXT,OZELKOD4 TEXT ,OZELKOD5 TEXT  ,GRUPKOD TEXT,KULL1S TEXT ,KULL2S TEXT,KULL3S TEXT ) ;");

            // As in every table here, only ID is a key. KODU has no UNIQUE constraint, so loading
            // the same code twice gives two rows. TUR is stored as an integer code and VADEGUN as
            // REAL.
            veritabanim.execSQL("CREATE TABLE BANKA(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT,ADI TEXT,TUR INTEGER,VADEGUN DOUBLE) ;");

            // SONBILGIALMA is declared DATE, which gets NUMERIC affinity in SQLite. Text that
            // looks like a number is converted, and other text is kept as given, so readers must
            // expect the format the writer used. The YETKI and ONAYA flags and the count and hour
            // limits are INTEGER, while ISKUSTSINIRI and GUNUGECMISHESAPKILITLIMITI are REAL.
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

            // Per customer code: four week flags, a day number and an order number, all INTEGER.
            // Nothing ties CARIKODU to CARILER, so a route row can outlive its customer.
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

            // Same columns as SIPARISDETAY and FATURADETAY, including KAMPANYAID and
            // YUKLENENMIKTAR, which the header list for this table leaves out. FISREF is a plain
            // INTEGER with no foreign key. Removing a header row leaves its lines in place unless
            // they are deleted separately.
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
     * Called only when the stored version is below SURUM, inside a transaction opened by the
     * helper. nSurum is never read: every step keys on oSurum. Each step has its own try, so one
     * failing statement does not stop the steps after it, unlike onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oSurum, int nSurum) {
        // Each step is guarded only by the stored version, so a device several versions behind
        // runs every later step in order. For example, going from 6 to 9 runs all three blocks.
        // Once the helper records version 9, no step runs again. A new schema change therefore
        // needs a new block here with the next version number.
        if(oSurum < 7){
            try {
                // Same definition as the URUNBARKOD statement in onCreate. IF NOT EXISTS makes it
                // a no-op where the table is already present. Keep both copies identical.
                db.execSQL("CREATE TABLE IF NOT EXISTS URUNBARKOD(ID INTEGER PRIMARY KEY AUTOINCREMENT,KODU TEXT,BARKOD TEXT,BRMSIRA INTEGER ) ;");
            } catch (Exception ex) {
                //Hata olsa da devam edelim..
            }
        }
        // On a device coming from below version 7, the table created above already has BRMSIRA, so
        // this ALTER fails with a duplicate column error. The catch is what lets the upgrade go on
        // to the next step. Only files upgraded from version 7 itself get the DEFAULT 1. Fresh
        // installs and files from below 7 store NULL when an insert leaves BRMSIRA out.
        if(oSurum < 8){
            try {
                // SQLite fills this column in existing rows with the constant default, so barcode
                // rows saved before this version read unit order 1.
                db.execSQL("ALTER TABLE URUNBARKOD ADD COLUMN BRMSIRA INTEGER DEFAULT 1;");
            } catch (Exception ex) {
                //Hata olsa da devam edelim..
            }
        }
        // Adds the IRSALIYEDETAY table for files older than version 9. IF NOT EXISTS leaves an
        // existing table untouched, even one whose columns differ.
        if(oSurum < 9){
            try {
                // Must match the IRSALIYEDETAY statement in onCreate column for column. Fresh
                // installs get that definition and upgraded ones get this one.
                db.execSQL("CREATE TABLE IF NOT EXISTS IRSALIYEDETAY(ID INTEGER PRIMARY KEY AUTOINCREMENT,TURU INTEGER," +
                        "TARIH DATE,URUNKODU TEXT,MALZEMEADI TEXT,MIKTAR DOUBLE,BIRIM TEXT," +
                        " CARPAN DOUBLE,KDVORAN DOUBLE,BRMSIRA INTEGER,BARKOD TEXT, ACIKLAMA TEXT,DEPOKODU TEXT,SKTTARIHI TEXT,AKTARIM INTEGER " +
                        ") ;");
            } catch (Exception ex) {
                //Hata olsa da devam edelim..
            }
        }
    }

}
