/*
 * Tests of first start, settings, download, pictures, login, the main menu, preferences and
 * sending counts, running the real activities under Robolectric against the StandIn server. They
 * check screen text, toasts, the app's SQLite tables read through Veritabani, the durmazayarlar
 * preferences, MainActivity's public static fields and the server's own data tables. Before each
 * test yeniSurec resets MainActivity's non-final statics, so nothing a previous test loaded stays
 * in them. Most tests reach a screen through StandIn.anaMenu (settings, download, login) and open
 * menu rows by title; sorgu reads rows and sayimEkle inserts them directly.
 */
package com.fenrenex.quantum.quantummobildepo;

import static com.fenrenex.quantum.quantummobildepo.StandIn.acilan;
import static com.fenrenex.quantum.quantummobildepo.StandIn.bekle;
import static com.fenrenex.quantum.quantummobildepo.StandIn.menudenAc;
import static com.fenrenex.quantum.quantummobildepo.StandIn.metin;
import static com.fenrenex.quantum.quantummobildepo.StandIn.yaz;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import standin.StandInServer;

/** First start, settings, download, pictures, login, main menu, preferences, send counts. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** A new process: MainActivity's statics as the class loader leaves them. */
    @Before
    public void yeniSurec() throws Exception {
        // Only static non-final fields are set: finals can't be assigned this way and instance
        // fields belong to each activity object. Each gets its JVM default, 0 for int, false for
        // boolean and null for any other type.
        for (Field f : MainActivity.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, f.getType() == int.class ? (Object) 0 : f.getType() == boolean.class ? (Object) false : null);
            }
        }
    }

    static String sorgu(String sql, String... args) {
        // A new Veritabani helper over the application context reads the same database the
        // activities write.
        Cursor c = new Veritabani(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            // Columns of a row are joined by '|' with no leading separator and each row ends in a
            // newline, so a row (M001, 1) gives "M001|1\n" and no rows give an empty string.
            for (int i = 0; i < c.getColumnCount(); i++) sb.append(i == 0 ? "" : "|").append(c.getString(i));
            sb.append('\n');
        }
        c.close();
        return sb.toString();
    }

    /**
     * The first start as a new user goes on without restarting: the settings saved take effect at
     * once and the screens that read the preferences find them set.
     */
    @Test
    public void firstStartDownloadsDefaultsThenSettingsFromTheMenuReachTheServer() {
        // Starting the server first also points the JVM http proxy at it, so requests the app
        // makes to other hosts reach this server as well.
        StandIn.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first start announces the parameter download with this toast before it opens the
        // download screen.
        assertEquals("Parametre Alma İşlemi Başlıyor ...", ShadowToast.getTextOfLatestToast());
        // The default server is the vendor's: its download starts by itself and brings nothing here.
        BlgiAlActivity ilk = acilan(main, BlgiAlActivity.class);
        bekle(() -> metin(ilk, R.id.textViewBilgiAlRapor).contains("Aktarım Tamamlandı."));
        ilk.findViewById(R.id.buttonBilgiAlmaAnaMenu).performClick();
        YeniAnaMenuActivity menu = acilan(ilk, YeniAnaMenuActivity.class);

        AyarlarActivity ayarlar = menudenAc(menu, "Ayarlar", AyarlarActivity.class);
        // Until saved otherwise, the settings screen shows the default host.
        assertEquals("www.vendor.example", metin(ayarlar, R.id.editTextSunucuIp));
        yaz(ayarlar, R.id.editTextSunucuIp, "127.0.0.1");
        yaz(ayarlar, R.id.editTextSunucuIpLocal, "127.0.0.1");
        yaz(ayarlar, R.id.editTextportno, String.valueOf(StandIn.server().port()));
        yaz(ayarlar, R.id.editTextUserName, StandIn.SERVIS_KULLANICI);
        yaz(ayarlar, R.id.editTextParola, StandIn.SERVIS_PAROLA);
        // Saving takes effect without a restart: the next download goes to the typed server, and
        // the 6 products below come from its data.
        ayarlar.findViewById(R.id.buttonYeniSiparisKaydet).performClick();
        menu = acilan(ayarlar, YeniAnaMenuActivity.class);

        BlgiAlActivity bilgiAl = menudenAc(menu, "Bilgi Al", BlgiAlActivity.class);
        bilgiAl.findViewById(R.id.imageButtonBilgiAlma).performClick();
        bekle(() -> metin(bilgiAl, R.id.textViewBilgiAlRapor).contains("Aktarım Tamamlandı."));
        // Passing the report as the message prints it in full if the line is missing.
        assertTrue(metin(bilgiAl, R.id.textViewBilgiAlRapor), metin(bilgiAl, R.id.textViewBilgiAlRapor).contains("6 Adet Malzeme Merkezden Aktarıldı."));

        bilgiAl.findViewById(R.id.buttonBilgiAlmaAnaMenu).performClick();
        MalzemelerActivity malzemeler = menudenAc(acilan(bilgiAl, YeniAnaMenuActivity.class), "Malzemeler", MalzemelerActivity.class);
        RecyclerView liste = malzemeler.findViewById(R.id.recycler_viewMalzemeler);
        // The product list shows exactly the 6 downloaded items, so the download wrote them where
        // MalzemelerActivity reads.
        assertEquals(6, liste.getAdapter().getItemCount());
    }

    /** The screen the last action started, if any (the start's permission request is no screen). */
    static String yeniEkran(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity pops the intent, so a second call sees only a later one; an
        // intent with no component, such as the start's permission request, counts as no screen.
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** The settings screen's connection test: the result dialog's title and message. */
    static String baglantiTesti(AyarlarActivity ayarlar) {
        // The previous latest dialog is kept so that a second test from the same screen does not
        // stop at the earlier result; the ProgressDialog shown while the test runs is passed over
        // too.
        AlertDialog onceki = ShadowAlertDialog.getLatestAlertDialog();
        ayarlar.findViewById(R.id.buttonBaglantiTest).performClick();
        bekle(() -> ShadowAlertDialog.getLatestAlertDialog() != onceki
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(d).getTitle() + "\n" + shadowOf(d).getMessage();
    }

    @Test
    public void connectionTestSaysOkForTheServiceUserAndHataForAWrongPassword() {
        AyarlarActivity ayarlar = menudenAc(StandIn.anaMenu(), "Ayarlar", AyarlarActivity.class);
        String url = "http://127.0.0.1:" + StandIn.server().port() + "/ServiceMobile.asmx";
        assertEquals("Bağlantı Test Başarılı\nURL: " + url + "\n\nSunucu Erişim: OK\n\nKullanıcı/Şifre: OK",
                baglantiTesti(ayarlar));
        // Only the field is changed, not saved, and the result changes, so the connection test
        // uses the typed values; the server is still reached but the user check fails.
        yaz(ayarlar, R.id.editTextParola, "yanlis");
        assertEquals("Bağlantı Test Hatalı\nURL: " + url + "\n\nSunucu Erişim: OK\n\nKullanıcı/Şifre: HATA\nServisten yanıt alınamadı.",
                baglantiTesti(ayarlar));
    }

    @Test
    public void settingsSaveToMerkezDemoSettingsAndDbUpgrade() {
        AyarlarActivity ayarlar = menudenAc(StandIn.anaMenu(), "Ayarlar", AyarlarActivity.class);
        // anaMenu saved salesman 01 through the settings screen.
        assertEquals("01", metin(ayarlar, R.id.editTextStKodu));
        yaz(ayarlar, R.id.editTextStKodu, "02");
        yaz(ayarlar, R.id.editTextSunucuIpLocal, "localhost");
        ayarlar.findViewById(R.id.buttonYeniSiparisKaydet).performClick();
        // Saving without a connection test on this screen leaves this reminder toast.
        assertEquals("Not: Bağlantı Test yapılmadı.", ShadowToast.getTextOfLatestToast());
        // The query returns one line, so MERKEZ holds one row: the typed hosts, the port, service
        // user and password, code 02, and a FIRMAADI no field on this screen sets.
        assertEquals("127.0.0.1|localhost|" + StandIn.server().port() + "|mobil|mobil123|02|Demo Firma A.Ş.\n",
                sorgu("SELECT IP, LOCALIP, PORT, KULADI, PAROLA, PLASIYERKODU, FIRMAADI FROM MERKEZ"));

        // A new settings screen shows 02 and localhost, so it loads the saved values back rather
        // than its defaults.
        ayarlar = menudenAc(acilan(ayarlar, YeniAnaMenuActivity.class), "Ayarlar", AyarlarActivity.class);
        assertEquals("02", metin(ayarlar, R.id.editTextStKodu));
        assertEquals("localhost", metin(ayarlar, R.id.editTextSunucuIpLocal));
        ayarlar.findViewById(R.id.buttonVeritabaniGuncelle).performClick();
        assertEquals("Database Güncellendi..", ShadowToast.getTextOfLatestToast());
        // After the database upgrade URUNLER still holds the 6 downloaded products.
        assertEquals("6\n", sorgu("SELECT COUNT(*) FROM URUNLER"));
        ayarlar.findViewById(R.id.buttonDemoAyarlari).performClick();
        // The demo button overwrites all six connection columns with fixed demo values and
        // salesman 01, then starts the main menu, which acilan checks below.
        assertEquals("demo-server.example|demo-server.example|12255|DEMO_USERNAME|DEMO_PASSWORD|01\n",
                sorgu("SELECT IP, LOCALIP, PORT, KULADI, PAROLA, PLASIYERKODU FROM MERKEZ"));
        acilan(ayarlar, YeniAnaMenuActivity.class);
    }

    @Test
    public void downloadFillsProductsBarcodesParametersAndMovements() {
        StandInServer server = StandIn.server();
        YeniAnaMenuActivity menu = StandIn.anaMenu();
        // The row map from find is changed in place, and the download below serves the changed
        // value; the next StandIn.server() call resets it.
        server.data.find("Plasiyerler", "Stkodu", "01").put("ExtreYetki", 0);
        BlgiAlActivity bilgiAl = menudenAc(menu, "Bilgi Al", BlgiAlActivity.class);
        ((CompoundButton) bilgiAl.findViewById(R.id.switchBilgiAlMalzemeHareketAktar)).setChecked(true);
        bilgiAl.findViewById(R.id.imageButtonBilgiAlma).performClick();
        bekle(() -> metin(bilgiAl, R.id.textViewBilgiAlRapor).contains("Aktarım Tamamlandı."));

        // Each step reports what it received and then what it stored: 6 products, 12 barcodes, the
        // parameters and 3 movements, ending with the completion line.
        assertEquals("Bilgi Alma Durum Raporu\n6 Adet Malzeme Stok Kartı  Alındı.\n6 Adet Malzeme Merkezden Aktarıldı.\n"
                + "12 Adet Malzeme Barkod Kartı  Alındı.\n12 Adet Malzeme Barkodu Merkezden Aktarıldı.\n"
                + " Parametreler Bilgisi Alındı.\n Parametreler Merkezden Aktarıldı.\n"
                + "3 Adet Malzeme Hareketleri Alındı.\n3 Adet  Malzeme Hareketleri Merkezden Aktarıldı.\nAktarım Tamamlandı.\n",
                metin(bilgiAl, R.id.textViewBilgiAlRapor));
        assertEquals(100, ((ProgressBar) bilgiAl.findViewById(R.id.progressBarBilgiAlma)).getProgress());
        // One product row checks that names, units, multipliers, stock, price, VAT rate and the
        // first two barcodes each land in their own column.
        assertEquals("Alüminyum Levha 2mm|KG|PLAKA|-|12.5|1|640.5|95|20|8690000000055|8690000000062\n",
                sorgu("SELECT ADI, BRM1, BRM2, BRM3, CARPAN2, CARPAN3, STOK, FIYAT1, KDVORAN, BARKOD1, BARKOD2 FROM URUNLER WHERE KODU='M003'"));
        // M001's two barcodes map to unit orders 1 and 2, so each barcode row keeps which unit it
        // belongs to.
        assertEquals("M001|1\nM001|2\n", sorgu("SELECT KODU, BRMSIRA FROM URUNBARKOD WHERE BARKOD IN ('8690000000017', '8690000000024') ORDER BY BRMSIRA"));
        assertEquals("12\n", sorgu("SELECT COUNT(*) FROM URUNBARKOD"));
        // The download also stores the program login (depo/1234, the values StandIn logs in with)
        // and the rights flags; EXTREGOREBILIR is 0 because ExtreYetki was set to 0 above.
        assertEquals("depo|1234|Ali Depocu|1|0|1\n", sorgu("SELECT PRGKULADI, PRGPAROLA, ADI, YETKISTOK, EXTREGOREBILIR, FATURAGOREBILIR FROM MERKEZ"));
        // The in-memory parameters object follows at once, without a new login.
        assertEquals(0, (int) MainActivity.AktifParametreler.getExtreYetkisi());
        // The three movements come back in insert order with document number, product code, GC
        // sign, quantity and price as served.
        assertEquals("ALS000041|M001|1|2000|0.8\nSTS000112|M001|-1|500|0.95\nALS000044|M003|1|300|92\n",
                sorgu("SELECT BELGENO, MALZEMEKODU, GC, MIKTAR, FIYAT FROM MALZEMEHAREKETLERI ORDER BY ID"));
    }

    @Test
    public void picturesDownloadOnePerBarcodeIntoImages() throws Exception {
        BlgiAlActivity bilgiAl = menudenAc(StandIn.anaMenu(), "Bilgi Al", BlgiAlActivity.class);
        // The picture job needs write permission to storage, so it is granted before the click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bilgiAl.findViewById(R.id.buttonResimlerial).performClick();
        bekle(() -> metin(bilgiAl, R.id.textViewBilgiAlRapor).contains("Resim güncelleme tamamlandı."));
        assertEquals("6/6 resim işlendi.\nResim güncelleme tamamlandı. Başarılı: 6/6\n", metin(bilgiAl, R.id.textViewBilgiAlRapor));
        assertEquals("Resim güncelleme tamamlandı (6/6)", ShadowToast.getTextOfLatestToast());
        // Each picture is saved under MainActivity.PathResimYolu as the barcode plus .djpg; FF D8
        // is the JPEG start-of-image marker, so the file holds JPEG data.
        byte[] jpg = Files.readAllBytes(new File(MainActivity.PathResimYolu, "8690000000116.djpg").toPath());
        assertEquals((byte) 0xFF, jpg[0]);
        assertEquals((byte) 0xD8, jpg[1]);
        // The folder holds exactly six files, one per successful picture, with nothing else left
        // beside them.
        assertEquals(6, new File(MainActivity.PathResimYolu).list().length);
    }

    @Test
    public void loginOpensTheMenuAndAWrongPasswordShowsAToast() {
        StandIn.anaMenu();
        // With the right user but a wrong password the login only toasts.
        MainActivity main = StandIn.girisYap(StandIn.KULLANICI, "4321");
        assertEquals("Kullanıcı Bilgileriniz Hatalı !!! ", ShadowToast.getTextOfLatestToast());
        assertNull(yeniEkran(main));
        // The new start fills the user name from the login anaMenu made, so only the password has
        // to be typed.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(StandIn.KULLANICI, metin(main, R.id.editTextKullaniciAdi));
        yaz(main, R.id.editTextKullaniciSifresi, StandIn.PAROLA);
        main.findViewById(R.id.rltlogin).performClick();
        acilan(main, YeniAnaMenuActivity.class);
    }

    @Test
    public void mainMenuOpensEachScreenAndBlocksServerRowsOffline() {
        YeniAnaMenuActivity menu = StandIn.anaMenu();
        // Titles and screen classes are parallel arrays: the row titled basliklar[i] must start
        // ekranlar[i], and the count check leaves no row untested.
        String[] basliklar = {"Ayarlar", "Bilgi Al", "Bilgi Gönder", "Kullanıcı Tercihleri", "Mal Kabul İrsaliyeleri",
                "Satış İrsaliyeleri", "Malzeme Fişleri", "PDF Raporlar", "Malzemeler", "Barkod Ekle / Değiştir", "Raflama",
                "Sayım", "Lot İşlemleri", "Üretimden Çıkış Paketleme", "Makine Başla / Bitir", "Üretim Takibi",
                "Paket Listeleme", "Yükleme Emirleri", "Yüklenecek Siparişler", "Harita"};
        Class<?>[] ekranlar = {AyarlarActivity.class, BlgiAlActivity.class, BilgiGonderActivity.class,
                KullaniciTercihleriActivity.class, MerkezIrsaliyelerMalKabulleriActivity.class,
                MerkezIrsaliyelerSatisIrsaliyeleriActivity.class, MerkezMalzemeFisleriActivity.class, RaporlarPdf.class,
                MalzemelerActivity.class, MalzemeBarkodEkleActivty.class, RaflamaActivity.class, SayimActivity.class,
                LotIslemleriMenuActivity.class, LotUretimdenCikisPaketlemeActivity.class,
                UretimMakineBaslaBitirActivity.class, UretimTakibi.class, PaketListelemeActivity.class,
                YuklemeEmirleriActivity.class, YuklenecekSiparislerActivity.class, MapsActivity.class};
        assertEquals(basliklar.length, ((RecyclerView) menu.findViewById(R.id.recycler_viewAnaMenu)).getAdapter().getItemCount());
        for (int i = 0; i < basliklar.length; i++) {
            // Each click's intent is popped at once, so the next check never sees an older one;
            // the screens themselves are not built.
            StandIn.menuSatiri(menu, basliklar[i]).itemView.performClick();
            assertEquals(ekranlar[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        KullaniciTercihleriActivity tercihler = menudenAc(menu, "Kullanıcı Tercihleri", KullaniciTercihleriActivity.class);
        // A null active network makes the device look offline; the menu built after returning
        // reads that state.
        shadowOf((ConnectivityManager) tercihler.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tercihler.findViewById(R.id.buttontercihleranamenu).performClick();
        menu = acilan(tercihler, YeniAnaMenuActivity.class);
        RecyclerView.ViewHolder bilgiAl = StandIn.menuSatiri(menu, "Bilgi Al");
        // A row that needs the server is dimmed to 0.45 and a click only toasts, while Sayım stays
        // at full alpha and Ayarlar still opens offline.
        assertEquals(0.45f, bilgiAl.itemView.getAlpha(), 0.001);
        bilgiAl.itemView.performClick();
        assertEquals("Bilgi Al icin internet baglantisi gerekli.", ShadowToast.getTextOfLatestToast());
        assertNull(yeniEkran(menu));
        assertEquals(1f, StandIn.menuSatiri(menu, "Sayım").itemView.getAlpha(), 0.001);
        menudenAc(menu, "Ayarlar", AyarlarActivity.class);
    }

    @Test
    public void preferencesAreSavedToDurmazayarlarAndMainActivityAndReadAtTheNextStart() throws Exception {
        KullaniciTercihleriActivity tercihler = menudenAc(StandIn.anaMenu(), "Kullanıcı Tercihleri", KullaniciTercihleriActivity.class);
        // Three parallel arrays: switch i, its int key in durmazayarlar, and the public static
        // Boolean on MainActivity it mirrors.
        int[] anahtarlar = {R.id.switchStokSifirOlanlariGizle, R.id.switchFiyatiSifirOlangizle, R.id.switchOtoRutuAc,
                R.id.switchTercihlerFiyatDahil, R.id.switchTercihlerMalzemeAdaGoreSirala, R.id.switchTercihlerMiktarBirGelsin,
                R.id.switchTercihlerSiparisteResimGizle, R.id.switchTercihlerEskisiparisEkrani,
                R.id.switchTercihlerYeniGenissiparisEkrani, R.id.switchTercihlerUrunAramaIlgiliKategori,
                R.id.switchTercihlerMarketCariModu, R.id.switchTercihlerGuvenliStokGoster};
        String[] tercihAdlari = {"stoksuzlarigizle", "fiyatisifirgizle", "otorutac", "malzemefiyatdahil",
                "malzemeadagoresirala", "siparisondegerbirgelsin", "siparisresimgizlensin", "eskisiparisgirisikullan",
                "genissiparisekranikullan", "urunkategorisindeara", "marketcariModu", "guvenliStokGoster"};
        String[] alanlar = {"TercihStoguSifirOlanlariGizle", "TercihFiyatiSifirOlanlariGizle", "TercihOtoRutAc",
                "TercihMalzemeListelerindeFiyatDahil", "TercihMalzemeAdaGoreSirala", "TercihSiparisMiktar1Gelsin",
                "TercihSiparisResimGizlensin", "TercihEskiSiparisEkraniniKullan", "TercihGenisSiparisEkraniniKullan",
                "TercihYalnizcaUrunKategorisindeAra", "TercihMarketCariModu", "TercihGuvenliStokGoster"};
        // One click on each switch toggles it from its starting state.
        for (int id : anahtarlar) tercihler.findViewById(id).performClick();

        SharedPreferences ayarlar = tercihler.getSharedPreferences("durmazayarlar", Context.MODE_PRIVATE);
        for (int i = 0; i < anahtarlar.length; i++) {
            boolean acik = i != anahtarlar.length - 1; // the safe stock switch starts on, so a tap turns it off
            // The preference stores 1 or 0; -1 as default makes a missing key fail.
            assertEquals(tercihAdlari[i], acik ? 1 : 0, ayarlar.getInt(tercihAdlari[i], -1));
            assertEquals(alanlar[i], acik, MainActivity.class.getField(alanlar[i]).get(null));
        }

        tercihler.findViewById(R.id.buttontercihleranamenu).performClick();
        // A reopened screen shows the saved states, so it reads them back rather than its layout
        // defaults.
        tercihler = menudenAc(acilan(tercihler, YeniAnaMenuActivity.class), "Kullanıcı Tercihleri", KullaniciTercihleriActivity.class);
        for (int i = 0; i < anahtarlar.length; i++) {
            boolean acik = i != anahtarlar.length - 1;
            assertEquals(tercihAdlari[i], acik, ((CompoundButton) tercihler.findViewById(anahtarlar[i])).isChecked());
        }

        // Clearing the statics again means any value seen after this start must come from the
        // preferences.
        yeniSurec();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advancing the clock 300 ms runs delayed posts; the wait then holds until the safe stock
        // field is loaded as false, and the loop checks the remaining eleven as true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        bekle(() -> MainActivity.TercihGuvenliStokGoster != null && !MainActivity.TercihGuvenliStokGoster);
        for (int i = 0; i < alanlar.length - 1; i++) {
            assertEquals(alanlar[i], true, MainActivity.class.getField(alanlar[i]).get(null));
        }
    }

    static void sayimEkle(int ref, String kod, String barkod, double brm1, double brm2, double toplam, int aktarim) {
        // AKTARIM 0 marks a row still to send; a row with 1 is skipped by the send job, as M002
        // shows below.
        ContentValues v = new ContentValues();
        v.put("SAYIMREF", ref);
        v.put("TARIH", "2026-12-10 09:30:00");
        v.put("URUNKODU", kod);
        v.put("BARKOD", barkod);
        v.put("MIKTARBRM1", brm1);
        v.put("MIKTARBRM2", brm2);
        v.put("MIKTARBRM3", 0.0);
        v.put("TOPLAMMIKTAR", toplam);
        v.put("AKTARIM", aktarim);
        v.put("BARKODOKUTULAN", barkod);
        // insertOrThrow raises an SQLException instead of returning -1 when the row can't be
        // inserted.
        new Veritabani(RuntimeEnvironment.getApplication()).getWritableDatabase().insertOrThrow("SAYIMDETAY", null, v);
    }

    @Test
    public void sendCountsSendsPendingRowsMarksThemAndSaysWhenNoneArePending() {
        StandInServer server = StandIn.server();
        BilgiGonderActivity gonder = menudenAc(StandIn.anaMenu(), "Bilgi Gönder", BilgiGonderActivity.class);
        gonder.findViewById(R.id.imageButtonBilgiGonderme).performClick();
        // With no rows the job writes this report line and toasts zero sent.
        bekle(() -> "Aktarım tamamlandı. Gönderilen: 0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Aktarılacak Sayım Yok.\n", metin(gonder, R.id.textViewBilgiGonderRapor));

        // Three pending rows and one (M002) already sent; IDs 1 to 4 follow insert order, and X999
        // is refused by the server.
        sayimEkle(7, "M001", "8690000000024", 5, 2, 205, 0);
        sayimEkle(7, "M003", "8690000000055", 12.5, 0, 12.5, 0);
        sayimEkle(7, "M002", "8690000000031", 9, 0, 9, 1);
        sayimEkle(7, "X999", "123", 1, 0, 1, 0);
        // A second press while the transfer runs starts nothing, so each row goes once.
        gonder.findViewById(R.id.imageButtonBilgiGonderme).performClick();
        // The second click.
        gonder.findViewById(R.id.imageButtonBilgiGonderme).performClick();
        bekle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Gönderim kısmen"));
        // The toast counts 2 successes and 1 error; the already sent M002 is not counted.
        assertEquals("Gönderim kısmen tamamlandı. Başarılı: 2 Hata: 1", ShadowToast.getTextOfLatestToast());
        assertEquals("OK | Ref:7 Id:1 Kod:M001 Barkod:8690000000024 Okutulan:8690000000024\n"
                + "OK | Ref:7 Id:2 Kod:M003 Barkod:8690000000055 Okutulan:8690000000055\n"
                + "HATA | Ref:7 Id:4 Kod:X999 Barkod:123 Okutulan:123 | Sunucu Basarili=0\n",
                metin(gonder, R.id.textViewBilgiGonderRapor));
        // Only rows the server accepted are marked 1; X999 stays 0 and M002 keeps its 1.
        assertEquals("M001|1\nM003|1\nM002|1\nX999|0\n", sorgu("SELECT URUNKODU, AKTARIM FROM SAYIMDETAY ORDER BY ID"));
        Map<String, Object> kayit = server.data.find("Sayimlar", "UrunKodu", "M001");
        // The server row carries the reference, the date in ISO form with a T, the quantities as
        // doubles, the product name and salesman 01.
        assertEquals("7|2026-12-10T09:30:00|5.0|2.0|205.0|Vida M8x20|01",
                kayit.get("SayimRef") + "|" + kayit.get("Tarih") + "|" + kayit.get("Miktar1") + "|" + kayit.get("Miktar2")
                        + "|" + kayit.get("Anamiktar") + "|" + kayit.get("UrunAdi") + "|" + kayit.get("PlasiyerKodu"));
        // Exactly two rows reached the server's Sayimlar, so the double click sent nothing twice.
        assertEquals(2, server.data.table("Sayimlar").size());
    }
}
