/*
 * Robolectric tests that drive the loading screens through their UI and then check list counts,
 * row texts, toasts, dialog messages and records in the shared data held in veri. Each test
 * reaches its screen the way a user would: from the main menu, by clicking list rows, or by
 * pressing a screen's load button. The helpers chain in that order: belgeler and tikla open the
 * next screen from a row, yukle opens the loading screen, okut scans a barcode, and acikDialog or
 * onayla handle the dialog that follows. State carries across steps within one test, so each
 * assertion depends on the clicks before it.
 */
package com.fenrenex.quantum.quantummobildepo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Data;

/** Loading orders, loading a document's lines, orders waiting to load. */
@RunWith(RobolectricTestRunner.class)
public class YuklemeJobsTest {
    /** The stand-in's data (the same object across its resets). */
    private final Data veri = StandIn.server().data;

    @Test
    public void loadingOrdersListDocumentsByStatusAndCancelOne() {
        // The loading-orders screen is opened by its menu title and lists two orders; row 0 is the
        // order whose three documents the "Adet.:3" label counts.
        YuklemeEmirleriActivity emirler = StandIn.menudenAc(StandIn.anaMenu(), "Yükleme Emirleri", YuklemeEmirleriActivity.class);
        ListView liste = emirler.findViewById(R.id.ListViewYuklemeEmirleri);
        assertEquals(2, liste.getCount());
        assertEquals("YE000001-Antalya Sevkiyatı", satir(liste, 0, R.id.listitemtxtUretimKalemi));
        assertEquals("Adet.:3", satir(liste, 0, R.id.listitemTitleUretimKalemiVeri2));

        YuklemeEmirDetaylariActivity belgeler = tikla(emirler, liste, 0, YuklemeEmirDetaylariActivity.class);
        ListView bl = belgeler.findViewById(R.id.listviewYuklemeEmirDetaylari);
        assertEquals("Antalya Sevkiyatı", StandIn.metin(belgeler, R.id.textViewYuklemeEmriAdi));
        assertEquals(2, bl.getCount());
        assertEquals("STS000121-Demir Çelik A.Ş.", satir(bl, 1, R.id.listitemtxtUretimKalemi));
        ((Switch) belgeler.findViewById(R.id.switchYuklemeBelgedurumu)).setChecked(true);
        // Turning the switch on filters the documents to completed ones, leaving only STS000118;
        // turning it back off restores both rows so position 1 below is Demir Çelik again.
        assertEquals(1, bl.getCount());
        assertEquals("STS000118-Yapı Market Ltd.", satir(bl, 0, R.id.listitemtxtUretimKalemi));
        ((Switch) belgeler.findViewById(R.id.switchYuklemeBelgedurumu)).setChecked(false);

        // Position 1 selects the Demir Çelik document; the cancel button acts on that selection.
        bl.performItemClick(null, 1, 1);
        belgeler.findViewById(R.id.buttonEmiryukleIptal).performClick();
        assertEquals("Seçili belge iptal edildi.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bl.getCount());
        // The cast to Number lets the check pass whether Durum is stored as an Integer or a Long;
        // the cancelled document, Id 12, ends with Durum 0.
        assertEquals(0L, ((Number) veri.find("YuklemeBelgeleri", "Id", 12).get("Durum")).longValue());
    }

    @Test
    public void loadDocumentLinesByScanAndInEachUnitThenRemoveAndComplete() {
        // Opens the documents of the first order, Antalya Sevkiyatı.
        YuklemeEmirDetaylariActivity belgeler = belgeler(0);
        YuklemeActiviy yukleme = yukle(belgeler, R.id.buttonEmirYukle);
        ListView liste = yukleme.findViewById(R.id.ListViewYukleme);
        assertEquals("Yapı Market Ltd.", StandIn.metin(yukleme, R.id.textViewSiparisYuklemeGelenCari));
        assertEquals(2, liste.getCount());
        // The screen formats quantities with a thousands separator: a total of 1324 shows as
        // "1,324" and 50 already loaded shows as "50".
        assertEquals("1,324", StandIn.metin(yukleme, R.id.textViewSiparisYuklemeToplamMiktar));
        assertEquals("50", StandIn.metin(yukleme, R.id.textViewSiparisYuklemeYuklenenMiktar));

        // The scanned barcode opens its line with the whole quantity ready; the dialog's button loads it.
        Dialog dialog = okut(yukleme, "8690000000017");
        assertEquals("Vida M8x20", ((TextView) dialog.findViewById(R.id.tvTitleYuklemeKalemMalzemeAdiYeniEkleLayout)).getText().toString());
        dialog.findViewById(R.id.buttonyeniYuklemeTamam).performClick();
        StandIn.bekle(() -> true);
        assertEquals(1250.0, yuklenen("YuklemeKalemleri", 1001), 0.001);
        assertEquals(1, liste.getCount());
        // The loaded figure is the earlier 50 plus the 1250 just scanned, 1300, shown as "1,300".
        assertEquals("1,300", StandIn.metin(yukleme, R.id.textViewSiparisYuklemeYuklenenMiktar));

        // The 2 KOLI line loaded as 30 ADET, more than its 24: asked, confirmed.
        liste.performItemClick(null, 0, 0);
        // The remaining line opens in its own unit, KOLI; selecting spinner position 0 switches it
        // to ADET before the quantity is typed.
        dialog = acikDialog();
        Spinner birim = dialog.findViewById(R.id.spinnerYuklemebirimiEkleLayout);
        assertEquals("KOLI", birim.getSelectedItem());
        birim.setSelection(0);
        StandIn.bekle(() -> true);
        ((EditText) dialog.findViewById(R.id.editTextYenYuklemeMiktariEkleLayout)).setText("30");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.bekle(() -> true);
        android.app.AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
        // In ADET the line's 2 KOLI come to 24, so entering 30 exceeds it and the screen asks for
        // confirmation, showing total/entered as "24/30".
        assertEquals("Toplamdan Fazla Yükleniyor Onayla?  24/30", shadowOf(soru).getMessage().toString());
        onayla(soru);
        // After confirmation the full 30 is stored, with nothing capped at 24, and no unloaded
        // lines remain.
        assertEquals(30.0, yuklenen("YuklemeKalemleri", 1002), 0.001);
        assertEquals(0, liste.getCount());

        // Loaded lines: the one picked comes off the load.
        ((Switch) yukleme.findViewById(R.id.switchYuklemeDurumu)).setChecked(true);
        // With the switch on, the list shows the three loaded lines, the 1250 line first.
        assertEquals(3, liste.getCount());
        assertEquals("Yuk.:1,250", satir(liste, 0, R.id.listitemTitleYuklemeKalemiVeri4));
        liste.performItemClick(null, 2, 2);
        yukleme.findViewById(R.id.buttonSiparisYuklemeYuklemeIptali).performClick();
        assertEquals("Seçili kalem yüklemeden çıkarıldı.", ShadowToast.getTextOfLatestToast());
        assertEquals(0.0, yuklenen("YuklemeKalemleri", 1003), 0.001);
        assertEquals(2, liste.getCount());

        // Closing asks for confirmation and, once confirmed, finishes the loading screen and
        // completes the document.
        yukleme.findViewById(R.id.buttonYeniSiparisYuklemeKapat).performClick();
        onayla(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(yukleme.isFinishing());
        ((Switch) belgeler.findViewById(R.id.switchYuklemeBelgedurumu)).setChecked(true);
        ListView bl = belgeler.findViewById(R.id.listviewYuklemeEmirDetaylari);
        // With the completed filter on, the document just loaded, STS000120, now appears in the
        // list at row 0, and the count is 2.
        assertEquals(2, bl.getCount());
        assertEquals("STS000120-Yapı Market Ltd.", satir(bl, 0, R.id.listitemtxtUretimKalemi));
    }

    @Test
    public void ordersToLoadCancelOneAndLoadAnother() {
        // The orders-to-load screen lists two orders; SIP000702 at row 1 is cancelled and
        // disappears.
        YuklenecekSiparislerActivity siparisler = StandIn.menudenAc(StandIn.anaMenu(), "Yüklenecek Siparişler", YuklenecekSiparislerActivity.class);
        ListView liste = siparisler.findViewById(R.id.listviewYuklenecekSiparisDetaylari);
        assertEquals(2, liste.getCount());
        assertEquals("SIP000702-Kuzey İnşaat", satir(liste, 1, R.id.listitemtxtUretimKalemi));
        liste.performItemClick(null, 1, 1);
        siparisler.findViewById(R.id.buttonYuklenecekSiparisIptal).performClick();
        assertEquals("Seçili sipariş iptal edildi.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, liste.getCount());

        // With one order left, the load button opens the same loading screen used for documents,
        // here with GelenBelgeTuru 99.
        YuklemeActiviy yukleme = yukle(siparisler, R.id.buttonYuklenecekSiparisYukle);
        assertEquals(99, yukleme.GelenBelgeTuru);
        ListView kalemler = yukleme.findViewById(R.id.ListViewYukleme);
        assertEquals(2, kalemler.getCount());
        Dialog dialog = okut(yukleme, "8690000000116");
        // The dialog offers 3 in its selected unit, while the record stores 30 main units, so one
        // of that unit counts as ten main units for this line.
        assertEquals("3", ((EditText) dialog.findViewById(R.id.editTextYenYuklemeMiktariEkleLayout)).getText().toString());
        dialog.findViewById(R.id.buttonyeniYuklemeTamam).performClick();
        StandIn.bekle(() -> true);
        assertEquals(30.0, yuklenen("SiparisKalemleri", 2002), 0.001);
        assertEquals(1, kalemler.getCount());

        yukleme.findViewById(R.id.buttonYeniSiparisYuklemeKapat).performClick();
        onayla(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(yukleme.isFinishing());
        ((Switch) siparisler.findViewById(R.id.switchYuklenecekSiparisdurumu)).setChecked(true);
        // With the completed switch on, the list again holds two rows, with the order just loaded,
        // SIP000701, at row 0.
        assertEquals(2, liste.getCount());
        assertEquals("SIP000701-Yapı Market Ltd.", satir(liste, 0, R.id.listitemtxtUretimKalemi));
    }

    @Test
    public void scanErrorsAndNothingSelected() {
        // The second order is used because the checks below need a line that is already loaded and
        // an order with no completed document.
        YuklemeEmirDetaylariActivity belgeler = belgeler(1);
        YuklemeActiviy yukleme = yukle(belgeler, R.id.buttonEmirYukle);
        // Remove with no line selected only shows a toast.
        yukleme.findViewById(R.id.buttonSiparisYuklemeYuklemeIptali).performClick();
        assertEquals("Önce bir kalem seçiniz.", ShadowToast.getTextOfLatestToast());
        // Scan errors appear in a dialog's textMessage view: the first barcode is not part of this
        // load, and the second belongs to a line that is already loaded.
        okut(yukleme, "8690000000031");
        assertEquals("İlgili Ürün Bu Yüklemede yok Yada Barkod Tanımlı Değil!", hataMesaji());
        okut(yukleme, "8690000000079");
        assertEquals("İlgili Ürün Zaten Yüklenmiş!", hataMesaji());

        // Order 2 has no completed document: nothing to cancel.
        ((Switch) belgeler.findViewById(R.id.switchYuklemeBelgedurumu)).setChecked(true);
        // The empty completed list leaves nothing to select, so cancel only shows a toast.
        assertEquals(0, ((ListView) belgeler.findViewById(R.id.listviewYuklemeEmirDetaylari)).getCount());
        belgeler.findViewById(R.id.buttonEmiryukleIptal).performClick();
        assertEquals("Önce bir belge seçiniz.", ShadowToast.getTextOfLatestToast());
    }

    /** Main menu, loading orders, the documents of one order. */
    private static YuklemeEmirDetaylariActivity belgeler(int emir) {
        YuklemeEmirleriActivity emirler = StandIn.menudenAc(StandIn.anaMenu(), "Yükleme Emirleri", YuklemeEmirleriActivity.class);
        return tikla(emirler, emirler.findViewById(R.id.ListViewYuklemeEmirleri), emir, YuklemeEmirDetaylariActivity.class);
    }

    private static <T extends Activity> T tikla(Activity a, ListView liste, int i, Class<T> ekran) {
        // Clicks by position with no row view, so the screens' item listeners receive only the
        // position and an id equal to it.
        liste.performItemClick(null, i, i);
        return StandIn.acilan(a, ekran);
    }

    private static YuklemeActiviy yukle(Activity a, int buton) {
        // The button starts the loading screen, and StandIn.acilan returns the activity that
        // opened from a.
        a.findViewById(buton).performClick();
        return StandIn.acilan(a, YuklemeActiviy.class);
    }

    /** A scan: the barcode typed by the wedge, then Enter; the dialog it opened, if any. */
    private static Dialog okut(YuklemeActiviy a, String barkod) {
        EditText e = a.findViewById(R.id.editTextAracYuklemeBarkodu);
        e.setText(barkod);
        // Only an ACTION_DOWN Enter is sent; the barcode field reacts to that alone.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return acikDialog();
    }

    private static Dialog acikDialog() {
        StandIn.bekle(() -> true);
        // getLatestDialog returns the most recently shown dialog, so if a step opens none, this is
        // still the earlier one.
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog's positive button; its listener runs from the main looper. */
    private static void onayla(android.app.AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.bekle(() -> true);
    }

    private static String hataMesaji() {
        // Reads the message of whichever dialog was shown last, so it must be called right after
        // the scan that failed.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textMessage)).getText().toString();
    }

    private static String satir(ListView liste, int i, int id) {
        // Builds a fresh row view from the adapter instead of reading the on-screen child, which
        // works even when the list has not been laid out.
        return ((TextView) liste.getAdapter().getView(i, null, liste).findViewById(id)).getText().toString();
    }

    private double yuklenen(String tablo, int id) {
        Map<String, Object> k = veri.find(tablo, "Id", id);
        // The record with that Id is looked up fresh each time, so the value reflects what the
        // screens have saved so far.
        return Data.num(k.get("YuklenenAnaMiktar"));
    }
}
