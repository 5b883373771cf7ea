/*
 * Drives the materials, barcode, shelving and stock-count screens through Robolectric: each test
 * opens a screen from the main menu via StandIn, then types, scans and presses dialog buttons as a
 * user would. Results are read back from three places: widgets and toasts on screen, rows held in
 * the server object's data, and the app's local SQLite tables through Veritabani. Small helpers
 * wrap the repeated steps: pressing an AlertDialog button, waiting for an app dialog, filling an
 * EditText, and forcing a RecyclerView to lay out so a row can be read. Steps inside a test depend
 * on their order, since each check reads state left behind by the steps before it.
 */
package com.fenrenex.quantum.quantummobildepo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import standin.StandInServer;

/** Materials, labels, material card, barcodes, pictures, movements, shelving, counts. */
@RunWith(RobolectricTestRunner.class)
public class MalzemeJobsTest {
    /**
     * JUnit 4 creates a new instance of the class for each test method, so this initializer runs
     * once per test. Later assertions in that test read, and in one case change, this object's
     * data tables.
     */
    private final StandInServer sunucu = StandIn.server();

    // ---- helpers ----

    private static AlertDialog dialog() {
        // Casts whatever dialog was shown last, so the cast throws ClassCastException if that is
        // any other Dialog type. Callers that must wait for an app dialog use bekleDialog instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * getButton returns null for a button the dialog doesn't have, so pressing a missing one fails
     * with a NullPointerException. The bekle call after it gets a condition that is true from the
     * start, so it places no check on the state that follows the click.
     */
    private static void bas(AlertDialog d, int buton) {
        d.getButton(buton).performClick();
        StandIn.bekle(() -> true);
    }

    /** The dialog on top once it is an app dialog that shows (not a progress dialog). */
    private static AlertDialog bekleDialog() {
        StandIn.bekle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return dialog();
    }

    /**
     * Used both on AlertDialogs and on the Dialog of a DialogFragment. The cast throws if the id
     * belongs to another view type, and a missing id fails with a NullPointerException.
     */
    private static void alan(Dialog d, int id, String metin) {
        ((EditText) d.findViewById(id)).setText(metin);
    }

    /**
     * Reads the text set as the dialog's message. The count screen's not-found dialog has its own
     * layout, so that test reads R.id.textMessage directly instead.
     */
    private static String mesaj(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * String.valueOf turns a missing toast into the text "null". After ShadowToast.reset() a test
     * can therefore wait for the value to stop being "null" to catch the next toast.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Selects each item whose text equals deger, so with duplicates the last match stays selected.
     * With no match the selection is left as it was, and only the later count assertion shows it.
     * Since equals is called on the String, only String items can match.
     */
    private static void sec(Spinner s, String deger) {
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (deger.equals(s.getAdapter().getItem(i))) s.setSelection(i);
        }
        StandIn.bekle(() -> true);
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is first measured and laid
     * out at an exact 1080 by 4000 size. findViewHolderForAdapterPosition returns null for a
     * position without a view, and reading itemView from null throws, so the height must fit every
     * row a test reads.
     */
    private static View satir(RecyclerView liste, int i) {
        liste.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        liste.layout(0, 0, 1080, 4000);
        return liste.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String adi(RecyclerView liste, int i) {
        return ((TextView) satir(liste, i).findViewById(R.id.tvTitleSiparisKalemMalzemeAdi)).getText().toString();
    }

    /**
     * Returns the server row whose column equals deger, or null when none does, as the assertNull
     * before M010 is saved expects. One test changes the returned map in place, and the edit
     * dialog then shows the changed value.
     */
    private Map<String, Object> sunucuda(String tablo, String alan, Object deger) {
        return sunucu.data.find(tablo, alan, deger);
    }

    // ---- materials list with category filters, a label shown in the PDF viewer ----

    @Test
    public void malzemelerKategoriyeGoreSuzulurVeEtiketPdfGosterilir() {
        MalzemelerActivity ekran = StandIn.menudenAc(StandIn.anaMenu(), "Malzemeler", MalzemelerActivity.class);
        RecyclerView liste = ekran.findViewById(R.id.recycler_viewMalzemeler);
        assertEquals(6, liste.getAdapter().getItemCount());

        // The counts go 6, then 2 after choosing the main category, then 1 after the subcategory.
        // The RecyclerView is looked up again before each count is read.
        sec(ekran.findViewById(R.id.spinnerMalzemelerAnaKategori), "Bağlantı");
        liste = ekran.findViewById(R.id.recycler_viewMalzemeler);
        assertEquals(2, liste.getAdapter().getItemCount());
        sec(ekran.findViewById(R.id.spinnerMalzemeAltKategori), "Somun");
        liste = ekran.findViewById(R.id.recycler_viewMalzemeler);
        assertEquals(1, liste.getAdapter().getItemCount());
        assertEquals("Somun M8", adi(liste, 0));

        // The second unit's barcode scanned: the label dialog preselects it.
        StandIn.okut(ekran, R.id.editTextMalzemelerAranan, "8690000000024");
        // The label dialog's positive button starts the PDF step. The viewer Intent carries only
        // the name in GelenVeriAdi, while the bytes are read from the static MainActivity.PdfVeri.
        bas(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Waits until a started-activity Intent with a component is queued.
        // peekNextStartedActivity leaves it in the queue, and getNextStartedActivity then removes
        // it.
        StandIn.bekle(() -> shadowOf(ekran).peekNextStartedActivity() != null
                && shadowOf(ekran).peekNextStartedActivity().getComponent() != null);
        Intent pdfEkrani = shadowOf(ekran).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdfEkrani.getComponent().getClassName());
        assertEquals("Etiket_M001", pdfEkrani.getStringExtra("GelenVeriAdi"));
        // ISO-8859-1 maps every byte to one char, so the binary PDF decodes without replacement
        // characters. Its ASCII header and label text can then be matched with startsWith and
        // contains.
        String pdf = new String(MainActivity.PdfVeri, StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("M001 - Vida M8x20"));
        assertTrue(pdf.contains("Barkod: 8690000000024"));
    }

    // ---- a new card for an unknown barcode, then an existing card edited ----

    @Test
    public void bilinmeyenBarkodaKartAcilirVarOlanKartDuzenlenir() {
        MalzemelerActivity ekran = StandIn.menudenAc(StandIn.anaMenu(), "Malzemeler", MalzemelerActivity.class);
        // An unknown barcode first brings up a dialog. Its positive button opens the new card, and
        // the barcode later ends up in Barkodlar under the code typed here.
        StandIn.okut(ekran, R.id.editTextMalzemelerAranan, "8691234500012");
        bas(dialog(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog kart = dialog();
        assertEquals("Yeni Malzeme Kartı", ((TextView) kart.findViewById(R.id.alertTitle)).getText().toString());
        // The catalogue's name for the barcode fills the empty name.
        StandIn.bekle(() -> "Pul M8 Galvaniz".equals(((EditText) kart.findViewById(R.id.etMkMalzemeAdi)).getText().toString()));
        alan(kart, R.id.etMkMalzemeKodu, "M007");
        bas(kart, DialogInterface.BUTTON_POSITIVE);
        StandIn.bekle(() -> toast().startsWith("Malzeme kartı açıldı"));
        assertEquals("Malzeme kartı açıldı: M007", toast());
        assertEquals("Pul M8 Galvaniz", sunucuda("Malzemeler", "Kodu", "M007").get("Adi"));
        assertEquals("M007", sunucuda("Barkodlar", "Barkod", "8691234500012").get("Kodu"));
        RecyclerView liste = ekran.findViewById(R.id.recycler_viewMalzemeler);
        // The list still shows a single row, the new card, until the search field is cleared
        // below.
        assertEquals(1, liste.getAdapter().getItemCount());
        assertEquals("Pul M8 Galvaniz", adi(liste, 0));

        // The edit button of M003 loads the card from the server (MalzemeBilgiSorgula); its
        // 0% KDV shows as 0 and is kept.
        sunucuda("Malzemeler", "Kodu", "M003").put("KdvOrani", 0.0);
        // Clearing the search field brings back the full list, so row 2, M003, can be reached. Its
        // edit button loads the card before showing an app dialog, which bekleDialog waits for.
        StandIn.yaz(ekran, R.id.editTextMalzemelerAranan, "");
        StandIn.bekle(() -> true);
        satir(ekran.findViewById(R.id.recycler_viewMalzemeler), 2).findViewById(R.id.btnMkListeDuzenle).performClick();
        AlertDialog duzenle = bekleDialog();
        assertEquals("Alüminyum Levha 2mm", ((EditText) duzenle.findViewById(R.id.etMkMalzemeAdi)).getText().toString());
        assertEquals("12.5", ((EditText) duzenle.findViewById(R.id.etMkCarpan2)).getText().toString());
        assertEquals("0.0", ((EditText) duzenle.findViewById(R.id.etMkKdv)).getText().toString());
        alan(duzenle, R.id.etMkMalzemeAdi, "Alüminyum Levha 3mm");
        bas(duzenle, DialogInterface.BUTTON_POSITIVE);
        StandIn.bekle(() -> toast().startsWith("Malzeme güncellendi"));
        assertEquals("Alüminyum Levha 3mm", sunucuda("Malzemeler", "Kodu", "M003").get("Adi"));
        assertEquals(0.0, (Double) sunucuda("Malzemeler", "Kodu", "M003").get("KdvOrani"), 0);
        assertEquals("Alüminyum Levha 3mm", adi(ekran.findViewById(R.id.recycler_viewMalzemeler), 2));
        // The edit keeps the downloaded stock of the local row.
        Cursor c = new Veritabani(ekran).getReadableDatabase().rawQuery("SELECT STOK FROM URUNLER WHERE KODU='M003'", null);
        c.moveToFirst();
        assertEquals(640.5, c.getDouble(0), 0.001);
        c.close();
    }

    @Test
    public void kartKaydiBosBarkoduKayitliBarkoduKoduVeBenzerAdiYakalar() {
        // Four checks on cards opened from buttonMalzemeKartiAc: an empty barcode, a barcode
        // already registered, a code already taken, and a name close to an existing one. Only the
        // last lets the save go ahead after confirmation.
        MalzemelerActivity ekran = StandIn.menudenAc(StandIn.anaMenu(), "Malzemeler", MalzemelerActivity.class);
        ekran.findViewById(R.id.buttonMalzemeKartiAc).performClick();
        AlertDialog kart = bekleDialog();
        alan(kart, R.id.etMkMalzemeAdi, "Deneme");
        // With the barcode empty, saving only shows a toast, and the same kart dialog is then
        // filled in again.
        bas(kart, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Barkod boş olamaz.", toast());

        alan(kart, R.id.etMkBarkod, "8690000000017");
        alan(kart, R.id.etMkMalzemeKodu, "X1");
        bas(kart, DialogInterface.BUTTON_POSITIVE);
        // The barcode belongs to M001, so the dialog names that card even though the code typed is
        // X1.
        AlertDialog kayitli = bekleDialog();
        assertTrue(mesaj(kayitli).contains("M001 - Vida M8x20"));
        // "Düzenle" opens the registered card for editing.
        bas(kayitli, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Vida M8x20", ((EditText) bekleDialog().findViewById(R.id.etMkMalzemeAdi)).getText().toString());
        // Each refused attempt is closed with the negative button before a fresh card is opened.
        bas(dialog(), DialogInterface.BUTTON_NEGATIVE);

        ekran.findViewById(R.id.buttonMalzemeKartiAc).performClick();
        kart = bekleDialog();
        // A new barcode with the code M002, which is already in use, is refused with a dialog
        // naming that card.
        alan(kart, R.id.etMkBarkod, "8699999999994");
        alan(kart, R.id.etMkMalzemeKodu, "M002");
        alan(kart, R.id.etMkMalzemeAdi, "Deneme");
        bas(kart, DialogInterface.BUTTON_POSITIVE);
        assertTrue(mesaj(bekleDialog()).contains("M002 - Somun M8"));
        bas(dialog(), DialogInterface.BUTTON_NEGATIVE);

        ekran.findViewById(R.id.buttonMalzemeKartiAc).performClick();
        kart = bekleDialog();
        alan(kart, R.id.etMkBarkod, "8699999999994");
        // Barcode and code are both new, but the name resembles M001's. The dialog warns before
        // anything is saved, and the row reaches the server only after its positive button.
        alan(kart, R.id.etMkMalzemeKodu, "M010");
        alan(kart, R.id.etMkMalzemeAdi, "Vida M10x30");
        bas(kart, DialogInterface.BUTTON_POSITIVE);
        AlertDialog benzer = bekleDialog();
        assertTrue(mesaj(benzer).contains("M001 - Vida M8x20"));
        assertNull(sunucuda("Malzemeler", "Kodu", "M010"));
        bas(benzer, DialogInterface.BUTTON_POSITIVE);
        StandIn.bekle(() -> toast().startsWith("Malzeme kartı açıldı"));
        assertEquals("Vida M10x30", sunucuda("Malzemeler", "Kodu", "M010").get("Adi"));
    }

    // ---- a barcode added to a unit, another replaced ----

    @Test
    public void birimeBarkodEklenirVeBarkodDegistirilir() {
        MalzemeBarkodEkleActivty ekran = StandIn.menudenAc(StandIn.anaMenu(), "Barkod Ekle / Değiştir", MalzemeBarkodEkleActivty.class);
        // Entering the code M004 in the barcode field also finds the material, and the header
        // shows its name and code.
        StandIn.okut(ekran, R.id.editTextBarkodGuncelleBarkodu, "M004");
        assertEquals("Barkodlar: Paslanmaz Boru 40mm (M004)", StandIn.metin(ekran, R.id.textViewSeciliUrunBarkodBaslik));

        // Save adds the typed barcode to the chosen unit after the confirmation dialog.
        sec(ekran.findViewById(R.id.spinnerBrmSira), "2 - BOY");
        StandIn.yaz(ekran, R.id.editTextBarkodGuncelleBarkoduYeni, "8691111111110");
        ekran.findViewById(R.id.buttonBarkodKaydet).performClick();
        bas(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Yeni Barkod Başarıyla EKLENDİ", toast());
        StandIn.bekle(() -> StandIn.metin(ekran, R.id.textViewMevcutBarkodlar).contains("8691111111110"));
        // String.valueOf lets the check pass whether BirimSira is held as a number or as text, as
        // long as it prints as 2.
        assertEquals("2", String.valueOf(sunucuda("Barkodlar", "Barkod", "8691111111110").get("BirimSira")));

        sec(ekran.findViewById(R.id.spinnerBrmSira), "1 - MT");
        StandIn.yaz(ekran, R.id.editTextBarkodGuncelleBarkoduYeni, "8692222222220");
        // The replace button targets the selected unit 1's barcode, and the confirmation message
        // ends with the barcode being replaced.
        ekran.findViewById(R.id.buttonBarkodGuncelle).performClick();
        assertTrue(mesaj(dialog()).endsWith("Değiştirilecek Barkod: 8690000000079"));
        bas(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Barkod Başarıyla DEĞİŞTİRİLDİ", toast());
        // After the replacement the list shows the new barcode in the old one's place, followed by
        // the other existing barcode and the one added to unit 2.
        StandIn.bekle(() -> StandIn.metin(ekran, R.id.textViewMevcutBarkodlar).equals("8692222222220, 8690000000086, 8691111111110"));

        // A later search finds the material by the new barcode; a barcode of another material is refused.
        StandIn.okut(ekran, R.id.editTextBarkodGuncelleBarkodu, "8692222222220");
        assertEquals("Barkodlar: Paslanmaz Boru 40mm (M004)", StandIn.metin(ekran, R.id.textViewSeciliUrunBarkodBaslik));
        // This barcode is M001's in the card test, so adding it to M004 is refused with a toast.
        StandIn.yaz(ekran, R.id.editTextBarkodGuncelleBarkoduYeni, "8690000000017");
        ekran.findViewById(R.id.buttonBarkodKaydet).performClick();
        bas(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Kayıt Başarısız!", toast());
    }

    // ---- pictures downloaded, one opened by a long press ----

    @Test
    public void resimlerIndirilirUzunBasincaResimAcilir() {
        YeniAnaMenuActivity menu = StandIn.anaMenu();
        // The storage permission is granted to the application before the picture download is
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BlgiAlActivity bilgiAl = StandIn.menudenAc(menu, "Bilgi Al", BlgiAlActivity.class);
        bilgiAl.findViewById(R.id.buttonResimlerial).performClick();
        StandIn.bekle(() -> StandIn.metin(bilgiAl, R.id.textViewBilgiAlRapor).contains("Resim güncelleme tamamlandı. Başarılı: 6/6"));

        MalzemelerActivity ekran = StandIn.menudenAc(menu, "Malzemeler", MalzemelerActivity.class);
        // Row 3 holds the material whose barcode 8690000000079 the barcode test shows as M004's
        // first unit. A long press opens the picture screen for it, and the test checks the
        // decoded bitmap's width.
        satir(ekran.findViewById(R.id.recycler_viewMalzemeler), 3).performLongClick();
        ResimGosterActivity resim = StandIn.acilan(ekran, ResimGosterActivity.class);
        assertEquals("8690000000079", resim.GelenBarkod);
        BitmapDrawable goruntu = (BitmapDrawable) ((ImageView) resim.findViewById(R.id.imageViewBuyukResim)).getDrawable();
        assertEquals(160, goruntu.getBitmap().getWidth());
    }

    // ---- the movements of the material picked in the list ----

    @Test
    public void secilenMalzemeninHareketleriVeSonFiyatlariGosterilir() {
        YeniAnaMenuActivity menu = StandIn.anaMenu();
        BlgiAlActivity bilgiAl = StandIn.menudenAc(menu, "Bilgi Al", BlgiAlActivity.class);
        ((Switch) bilgiAl.findViewById(R.id.switchBilgiAlMalzemeHareketAktar)).setChecked(true);
        bilgiAl.findViewById(R.id.imageButtonBilgiAlma).performClick();
        StandIn.bekle(() -> StandIn.metin(bilgiAl, R.id.textViewBilgiAlRapor).contains("Aktarım Tamamlandı."));

        MalzemelerActivity ekran = StandIn.menudenAc(menu, "Malzemeler", MalzemelerActivity.class);
        satir(ekran.findViewById(R.id.recycler_viewMalzemeler), 0).performClick();
        // Tapping row 0, M001, opens a dialog whose neutral button leads to the movements screen.
        bas(dialog(), DialogInterface.BUTTON_NEUTRAL);
        MalzemeHareketleriActivity hareketler = StandIn.acilan(ekran, MalzemeHareketleriActivity.class);
        assertEquals(" Malzeme : M001 Vida M8x20", StandIn.metin(hareketler, R.id.textViewMalzemeHareketStokBilgi));
        TableLayout tablo = hareketler.findViewById(R.id.malzemehareket_table);
        // The table has three children. Rows 1 and 2 are checked, column 0 for the date and column
        // 3 for in or out, and row 0 is not read.
        assertEquals(3, tablo.getChildCount());
        assertEquals("02-12-2026", ((TextView) ((TableRow) tablo.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals("Giriş", ((TextView) ((TableRow) tablo.getChildAt(1)).getChildAt(3)).getText().toString());
        assertEquals("Çıkış", ((TextView) ((TableRow) tablo.getChildAt(2)).getChildAt(3)).getText().toString());
        assertEquals(" Son Alış Fiyatı : .800 (02-12-2026)", StandIn.metin(hareketler, R.id.textViewMalzemeHareketSonAlisFiyatiNet));
        assertEquals(" Son Satış Fiyatı : .950 (05-12-2026)", StandIn.metin(hareketler, R.id.textViewMalzemeHareketSonSatisfiyatiNet));
    }

    // ---- a material shelved to a location ----

    @Test
    public void malzemeRafaKaldirilirKonumlariDegisir() {
        RaflamaActivity ekran = StandIn.menudenAc(StandIn.anaMenu(), "Raflama", RaflamaActivity.class);
        StandIn.okut(ekran, R.id.editTextRaflamaUrunBarkod, "8690000000017");
        // The product is found by barcode, then its stock per location is shown. After that the
        // location code is scanned and described.
        StandIn.bekle(() -> StandIn.metin(ekran, R.id.textViewRaflamaUrunBilgi).equals("Vida M8x20 (M001)"));
        assertEquals("Mevcut konum: A-01-01 (500)", StandIn.metin(ekran, R.id.textViewRaflamaMevcutKonum));
        StandIn.okut(ekran, R.id.editTextRaflamaKonumKodu, "B-02-01");
        StandIn.bekle(() -> StandIn.metin(ekran, R.id.textViewRaflamaHedefKonum).equals("Hedef konum: B-02-01 - B koridoru, 2. raf, 1. göz"));
        StandIn.yaz(ekran, R.id.editTextRaflamaMiktar, "200");
        // Clearing earlier toasts means the wait below ends only on the toast from this save.
        ShadowToast.reset();
        ekran.findViewById(R.id.buttonRaflamaKaydet).performClick();
        StandIn.bekle(() -> !toast().equals("null"));
        assertEquals("Raflama kaydedildi.", toast());
        assertTrue(((ListView) ekran.findViewById(R.id.listViewRaflamaGecmis)).getAdapter().getItem(0).toString().endsWith(" | M001 -> B-02-01"));

        StandIn.okut(ekran, R.id.editTextRaflamaUrunBarkod, "M001");
        // Looking the material up by code shows the split: 500 at A-01-01 minus the 200 moved
        // leaves 300, and B-02-01 holds 200.
        StandIn.bekle(() -> StandIn.metin(ekran, R.id.textViewRaflamaMevcutKonum).equals("Mevcut konum: A-01-01 (300), B-02-01 (200)"));
    }

    @Test
    public void bosAlanBilinmeyenBarkodVeKonumUyarilir() {
        YeniAnaMenuActivity menu = StandIn.anaMenu();
        RaflamaActivity raflama = StandIn.menudenAc(menu, "Raflama", RaflamaActivity.class);
        StandIn.okut(raflama, R.id.editTextRaflamaUrunBarkod, "");
        // The empty entry is answered with a toast at once, so no wait comes before the check.
        assertEquals("Ürün barkod/kod giriniz.", toast());
        StandIn.okut(raflama, R.id.editTextRaflamaUrunBarkod, "8699999999999");
        StandIn.bekle(() -> toast().startsWith("Malzeme bulunamadı"));
        StandIn.okut(raflama, R.id.editTextRaflamaUrunBarkod, "M002");
        StandIn.bekle(() -> StandIn.metin(raflama, R.id.textViewRaflamaUrunBilgi).equals("Somun M8 (M002)"));
        // An unknown location is rejected on scan. Pressing save afterwards repeats the same
        // toast.
        StandIn.okut(raflama, R.id.editTextRaflamaKonumKodu, "Z-99");
        StandIn.bekle(() -> toast().equals("Konum bulunamadı: Z-99"));
        ShadowToast.reset();
        raflama.findViewById(R.id.buttonRaflamaKaydet).performClick();
        StandIn.bekle(() -> !toast().equals("null"));
        assertEquals("Konum bulunamadı: Z-99", toast());
        // M002 keeps a single RafStoklari row on the server after the refused save.
        assertEquals(1, sunucu.data.where("RafStoklari", "Kodu", "M002").size());

        SayimActivity sayim = StandIn.menudenAc(menu, "Sayım", SayimActivity.class);
        StandIn.okut(sayim, R.id.editTextSayimBarkodu, "8699999999999");
        // This dialog is read through R.id.textMessage, as its text is not in the standard message
        // view that mesaj uses.
        assertEquals("İlgili barkod bulunamadı!", ((TextView) dialog().findViewById(R.id.textMessage)).getText().toString());
    }

    // ---- a stock count by barcode, the counted list, delete, sent to the server ----

    @Test
    public void sayimSatirlariGirilirSilinirVeMerkezeGider() {
        YeniAnaMenuActivity menu = StandIn.anaMenu();
        SayimActivity sayim = StandIn.menudenAc(menu, "Sayım", SayimActivity.class);
        // The count number typed here reaches the server as SayimRef "7".
        StandIn.yaz(sayim, R.id.editTextSayimNo, "7");
        // The second unit's barcode: the dialog opens on the second quantity.
        StandIn.okut(sayim, R.id.editTextSayimBarkodu, "8690000000024");
        // Advancing the main looper's clock by 300 ms runs tasks posted with a delay up to that
        // long. After that, the item dialog is looked up by its fragment tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog kalem = ((DialogFragment) sayim.getSupportFragmentManager().findFragmentByTag("Sayım Yeni")).getDialog();
        assertTrue(kalem.findViewById(R.id.editTextYeniSayimMiktari2EkleLayout).hasFocus());
        alan(kalem, R.id.editTextYeniSayimMiktari1EkleLayout, "5");
        alan(kalem, R.id.editTextYeniSayimMiktari2EkleLayout, "3");
        kalem.findViewById(R.id.buttonyeniSayimTamam).performClick();
        StandIn.bekle(() -> true);
        StandIn.okut(sayim, R.id.editTextSayimBarkodu, "M002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        kalem = ((DialogFragment) sayim.getSupportFragmentManager().findFragmentByTag("Sayım Yeni")).getDialog();
        alan(kalem, R.id.editTextYeniSayimMiktari1EkleLayout, "10");
        kalem.findViewById(R.id.buttonyeniSayimTamam).performClick();
        StandIn.bekle(() -> true);

        ListView sayilanlar = sayim.findViewById(R.id.ListViewSayimlar);
        assertEquals(2, sayilanlar.getAdapter().getCount());
        // Position 0 is clicked and then deleted. The remaining row being M001 shows that position
        // 0 held the later M002 count.
        sayilanlar.performItemClick(null, 0, 0);
        sayim.findViewById(R.id.buttonSayimSil).performClick();
        sayilanlar = sayim.findViewById(R.id.ListViewSayimlar);
        assertEquals(1, sayilanlar.getAdapter().getCount());
        assertEquals("M001", ((SayimKalemleri) sayilanlar.getAdapter().getItem(0)).MalzemeKodu);

        // Bilgi Gönder sends the one remaining count. The quantities arrive as text, hence
        // parseDouble: Anamiktar is compared with 305 within 0.001, and Miktar2 with the 3
        // entered.
        BilgiGonderActivity gonder = StandIn.menudenAc(menu, "Bilgi Gönder", BilgiGonderActivity.class);
        gonder.findViewById(R.id.imageButtonBilgiGonderme).performClick();
        StandIn.bekle(() -> toast().equals("Aktarım tamamlandı. Gönderilen: 1"));
        assertEquals(1, sunucu.data.table("Sayimlar").size());
        Map<String, Object> satir = sunucu.data.table("Sayimlar").get(0);
        assertEquals("7", satir.get("SayimRef"));
        assertEquals("M001", satir.get("UrunKodu"));
        assertEquals(305.0, Double.parseDouble((String) satir.get("Anamiktar")), 0.001);
        assertEquals(3.0, Double.parseDouble((String) satir.get("Miktar2")), 0.001);
        assertEquals("8690000000024", satir.get("Barkod"));
    }

    @Test
    public void isimleSayilanUrununBarkoduYazilirKartiKalmayanUrunDeListelenir() {
        SayimActivity sayim = StandIn.menudenAc(StandIn.anaMenu(), "Sayım", SayimActivity.class);
        StandIn.yaz(sayim, R.id.editTextSayimNo, "8");
        ((android.widget.CheckBox) sayim.findViewById(R.id.checkBoxSayimIsimArama)).setChecked(true);
        String[][] sayilacak = {{"Eldiven", "4"}, {"Somun", "10"}};
        for (String[] s : sayilacak) {
            StandIn.okut(sayim, R.id.editTextSayimBarkodu, s[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Dialog kalem = ((DialogFragment) sayim.getSupportFragmentManager().findFragmentByTag("Sayım Yeni")).getDialog();
            alan(kalem, R.id.editTextYeniSayimMiktari1EkleLayout, s[1]);
            kalem.findViewById(R.id.buttonyeniSayimTamam).performClick();
            StandIn.bekle(() -> true);
            // The first product's card is gone from the local table before the second count.
            new Veritabani(sayim).getWritableDatabase().execSQL("DELETE FROM URUNLER WHERE KODU='M006'");
        }
        // The DELETE runs after both counts, so in the second pass it finds nothing left. Position
        // 1 is the Eldiven count, and it still carries M006 and a barcode even though that card
        // was removed before Somun was counted.
        ListView sayilanlar = sayim.findViewById(R.id.ListViewSayimlar);
        assertEquals(2, sayilanlar.getAdapter().getCount());
        SayimKalemleri eldiven = (SayimKalemleri) sayilanlar.getAdapter().getItem(1);
        assertEquals("M006 8690000000116", eldiven.MalzemeKodu + " " + eldiven.Barkod);
    }
}
