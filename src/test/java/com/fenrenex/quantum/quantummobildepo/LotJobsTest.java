/*
 * Robolectric tests that walk through the lot, packing and production screens the way a user
 * would. They type text, press Enter and tap buttons, then check the toasts, the visible row texts
 * and the records in StandIn.server().data. Screens are reached through StandIn.anaMenu and
 * StandIn.menudenAc, or through lotAc for rows of the lot menu, and each next screen is taken with
 * StandIn.acilan. Server answers arrive in the background, so every check that depends on them
 * goes through StandIn.bekle, toastBekle or yeniDialog. The helpers metinler and satirlar flatten
 * each list row into one text line, so whole rows can be compared as strings.
 */
package com.fenrenex.quantum.quantummobildepo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.Data;

/** The lot menu, lots, production and packing, from the main menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LotJobsTest {

    // ---- helpers ----

    private static LotIslemleriMenuActivity lotMenusu() {
        // Each test starts from this lot menu screen, reached from a main menu through its "Lot
        // İşlemleri" entry.
        return StandIn.menudenAc(StandIn.anaMenu(), "Lot İşlemleri", LotIslemleriMenuActivity.class);
    }

    /** Taps the lot menu row with this title and returns the screen it opens. */
    private static <T extends Activity> T lotAc(LotIslemleriMenuActivity menu, String baslik, Class<T> ekran) {
        // Rows are matched by their tvTitle text. A renamed menu entry therefore makes lotAc fail
        // with the AssertionError below rather than open some other screen.
        RecyclerView liste = menu.findViewById(R.id.recycler_viewLotIslemlerMenu);
        for (int i = 0; i < liste.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so each
            // position is scrolled to first. StandIn.bekle is then called with a condition that
            // already holds, before the holder is read.
            liste.scrollToPosition(i);
            StandIn.bekle(() -> true);
            RecyclerView.ViewHolder satir = liste.findViewHolderForAdapterPosition(i);
            if (((TextView) satir.itemView.findViewById(R.id.tvTitle)).getText().toString().equals(baslik)) {
                // The click goes to the row's whole item view, and StandIn.acilan returns the
                // screen started from menu as type T.
                satir.itemView.performClick();
                return StandIn.acilan(menu, ekran);
            }
        }
        // Reached only when no row's title equals baslik, so the message names the missing title.
        throw new AssertionError("Lot menüsünde yok: " + baslik);
    }

    /** Text then Enter, as the scanner sends it. */
    private static void okut(EditText alan, String metin) {
        // The text is set before Enter is sent, so the screen's key handling sees the complete
        // value. Only an ACTION_DOWN event is dispatched; no ACTION_UP follows it.
        alan.setText(metin);
        alan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static void tikla(Activity a, int id) {
        // performClick runs the view's click listener directly, without touch events. This also
        // works on fields such as etDepoMalzemeKodu, whose click opens a search dialog.
        a.findViewById(id).performClick();
    }

    private static String toast() {
        // Only the most recent toast is read. An assertion right after a tap sees that tap's toast
        // only if it was shown during the click itself; otherwise an older toast may still be the
        // latest.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void toastBekle(String metin) {
        try {
            // If the expected toast never shows, StandIn.bekle ends with an AssertionError. That
            // error is replaced by assertEquals, so the failure prints the expected text next to
            // the latest toast actually shown.
            StandIn.bekle(() -> metin.equals(toast()));
        } catch (AssertionError e) {
            assertEquals(metin, toast());
        }
    }

    /** Every text of every row of a list view, one row a line. */
    private static String satirlar(ListView lv) {
        // Each position gets a fresh view from getView with a null convertView. Rows that are off
        // screen are therefore included, and no reused view carries text from another row.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row becomes one line ending in '\n'. For example, a row whose TextViews read
            // "a" and "b" gives the line "a b \n".
            sb.append(metinler(lv.getAdapter().getView(i, null, lv))).append('\n');
        }
        return sb.toString();
    }

    private static String satirlar(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A holder is created and bound for every position instead of reading the laid-out
            // holders, so the whole adapter is read even when only part of it is on screen. The
            // item view type is passed so that each position binds into its own layout.
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
            rv.getAdapter().bindViewHolder(h, i);
            sb.append(metinler(h.itemView)).append('\n');
        }
        return sb.toString();
    }

    private static String metinler(View v) {
        // A TextView ends the descent and adds its text plus one space. EditText and Button are
        // TextViews too, so field values and button labels also appear in the output.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Children are visited in order, depth first, so the text follows layout order. A view
            // that is neither a TextView nor a ViewGroup adds nothing.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(metinler(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Taps row i of a list view. */
    private static void sec(ListView lv, int i) {
        // The position is passed as both position and id, so a listener that reads the id sees the
        // row index. The clicked view is a freshly built one, not the row shown on screen.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    /** The stand-in (one per JVM; anaMenu reads its data again). */
    private final Data veri = StandIn.server().data;

    private Map<String, Object> lot(String no) {
        // Returns the "Lotlar" row whose LotNo equals no. The tests read a missing lot as null, as
        // in assertNull(lot("L2001")) before that lot is saved.
        return veri.find("Lotlar", "LotNo", no);
    }


    /** Lets the background work of the screen settle (1.5 s). */
    private static void sakin() {
        // The deadline is fixed when sakin is called, and the condition turns true only once the
        // current time passes it. This gives 1500 ms for checks that expect nothing to change,
        // such as after a refused save.
        long son = System.currentTimeMillis() + 1500;
        StandIn.bekle(() -> System.currentTimeMillis() > son);
    }

    private static void spinnerSec(Activity a, int id, int i) {
        Spinner sp = a.findViewById(id);
        // Waits until the spinner has an adapter that holds position i, since the spinner's items
        // arrive after the screen loads.
        StandIn.bekle(() -> sp.getAdapter() != null && sp.getAdapter().getCount() > i);
        // The two-argument form: Robolectric's shadow of setSelection(int) calls the listener
        // itself as well as the layout does, which would start each screen's load twice.
        sp.setSelection(i, false);
        // Called with a condition that is already true, right after the selection and before the
        // caller looks at what the selection loaded.
        StandIn.bekle(() -> true);
    }

    /** Answers "Evet" to the confirmation dialog that is showing. */
    private static void evet() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A new dialog, once one other than the given one (and not a progress dialog) shows. */
    private static Dialog yeniDialog(Dialog onceki) {
        // Three conditions must hold: a dialog other than onceki, that is showing, and is not a
        // ProgressDialog. A progress dialog shown while data loads is thus passed over until the
        // real dialog appears. With onceki null, any showing non-progress dialog qualifies.
        StandIn.bekle(() -> ShadowDialog.getLatestDialog() != onceki && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** The lot package screen's ⋮ menu, item i (0 content, 1 active, 2 history). */
    private static void paketMenusu(LotPaketSiparisiActivity a, int i) {
        // The ⋮ button is found by position, as the last child of the layout that holds
        // etLotSiparisNo. Moving that button within the layout makes this helper tap something
        // else.
        ViewGroup ust = (ViewGroup) a.findViewById(R.id.etLotSiparisNo).getParent();
        ust.getChildAt(ust.getChildCount() - 1).performClick();
        android.widget.PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not clicked through its views. The item click listener recorded by
        // Robolectric's shadow is called directly with menu item i.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
    }

    private static void siparisAra(LotPaketSiparisiActivity a, String no, int satir) {
        // Sends the order number with Enter and waits until the order list has at least one row.
        // Tapping earlier would find an empty adapter.
        ListView lv = a.findViewById(R.id.lvLotSiparisler);
        okut(a.findViewById(R.id.etLotSiparisNo), no);
        StandIn.bekle(() -> lv.getAdapter().getCount() > 0);
        sec(lv, satir);
    }

    // ---- lot menu ----

    @Test
    public void lotMenusuAltiEkraniAcar() {
        // All six rows are opened from the same menu instance; each check is only that lotAc
        // returned a screen of the given class.
        LotIslemleriMenuActivity menu = lotMenusu();
        assertNotNull(lotAc(menu, "Lot Sayımı / Stok Düzeltme", LotSayimiActivity.class));
        assertNotNull(lotAc(menu, "Depo Lot Girişi (Yeni Lot)", DepoLotGirisiActivity.class));
        assertNotNull(lotAc(menu, "Lot Kesime Çıkış (Üretime Sevk)", LotKesimeCikisActivity.class));
        assertNotNull(lotAc(menu, "Üretimden Stoğa Geri Dönüş (Yeni Lot Aç)", LotUretimGeriDonusActivity.class));
        assertNotNull(lotAc(menu, "Kesime Çıkan Lotlar (Kesimde Olanlar)", KesimBitenLotlarActivity.class));
        assertNotNull(lotAc(menu, "Lotlu Paket Siparişleri (Üretimden Çıkış)", LotPaketSiparisiActivity.class));
    }

    // ---- lot count / stock correction ----

    @Test
    public void lotSayimiStoguGosterirVeParcadanHesaplayarakDuzeltir() {
        LotSayimiActivity a = lotAc(lotMenusu(), "Lot Sayımı / Stok Düzeltme", LotSayimiActivity.class);
        // The screen's fields fill only after the lookup that Enter starts, so the wait on the
        // stock text comes before the other fields are read.
        okut(a.findViewById(R.id.editTextLotNo), "L1001");
        StandIn.bekle(() -> StandIn.metin(a, R.id.textViewLotStokMiktari).equals("Mevcut Stok: 120 KG"));
        assertEquals("Ürün: M003  Alüminyum Levha 2mm", StandIn.metin(a, R.id.textViewUrun));
        assertEquals("Mevcut Parça Adeti: 8", StandIn.metin(a, R.id.textViewMevcutParca));
        // The new piece count field is prefilled with the lot's current count of 8.
        assertEquals("8", StandIn.metin(a, R.id.editTextYeniParcaAdeti));

        // An automatic lot: 10 pieces at 15 kg each, the stock left empty.
        StandIn.yaz(a, R.id.editTextYeniParcaAdeti, "10");
        // The computed stock comes from the weight per piece: 120 kg / 8 pieces = 15 kg, and 10
        // pieces × 15 kg = 150.
        assertTrue(StandIn.metin(a, R.id.textViewHesaplananStok).startsWith("Hesaplanan Stok: 150"));
        tikla(a, R.id.buttonLotStoguDuzelt);
        StandIn.bekle(() -> StandIn.metin(a, R.id.textViewLotStokMiktari).equals("Mevcut Stok: 150 KG"));
        assertEquals("Mevcut Parça Adeti: 10", StandIn.metin(a, R.id.textViewMevcutParca));
        assertEquals("Stok başarıyla güncellendi.", toast());
        // Data.str turns the server's numbers into text, so counts compare as strings such as
        // "10".
        assertEquals("10", Data.str(lot("L1001").get("ParcaAdeti")));

        // A manual lot typed but not fetched is not checked against L1001's automatic mode.
        StandIn.yaz(a, R.id.editTextLotNo, "L1002");
        StandIn.yaz(a, R.id.editTextYeniParcaAdeti, "3");
        // L1002 was typed but Enter was not sent, so the screen still holds L1001. The save is
        // refused with a synchronous toast, and after sakin L1002 still has its 10 pieces.
        tikla(a, R.id.buttonLotStoguDuzelt);
        assertEquals("Önce Lot No Okutunuz!", toast());
        sakin();
        assertEquals("10", Data.str(lot("L1002").get("ParcaAdeti")));
    }

    // ---- new lot entry ----

    @Test
    public void depoLotGirisiMalzemeyiAratirAgirligiHesaplarVeLotuKaydeder() {
        DepoLotGirisiActivity a = lotAc(lotMenusu(), "Depo Lot Girişi (Yeni Lot)", DepoLotGirisiActivity.class);
        StandIn.yaz(a, R.id.etDepoLotNo, "L2001");
        // Tapping the material field opens a search dialog, which is taken at once as the latest
        // dialog.
        tikla(a, R.id.etDepoMalzemeKodu);
        Dialog ara = ShadowDialog.getLatestDialog();
        ((EditText) ara.findViewById(R.id.etMalzemeAra)).setText("levha");
        // After typing, the main looper clock is moved on by 400 ms. Work posted with a delay up
        // to that long runs before the result list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView sonuc = ara.findViewById(R.id.lvMalzemeSonuc);
        StandIn.bekle(() -> sonuc.getAdapter().getCount() == 1);
        // The single match for "levha" reads as code, bullet and name.
        assertEquals("M003  •  Alüminyum Levha 2mm", sonuc.getAdapter().getItem(0));
        sec(sonuc, 0);
        assertEquals("M003", StandIn.metin(a, R.id.etDepoMalzemeKodu));
        // Choosing a result copies the code into the screen and closes the dialog.
        assertFalse(ara.isShowing());

        // A 2 x 1000 x 2000 mm plate: 31.4 kg a piece at 7.85 kg/dm³.
        StandIn.yaz(a, R.id.etDepoKalinlik, "2");
        StandIn.yaz(a, R.id.etDepoEn, "1000");
        StandIn.yaz(a, R.id.etDepoParcaAdeti, "5");
        // A length with a thousands separator doesn't parse: refused, not saved as 0.
        StandIn.yaz(a, R.id.etDepoBoy, "2.000,0");
        // With Boy set to "2.000,0", which does not parse, the save is refused and no lot L2001 is
        // written.
        tikla(a, R.id.btnDepoLotKaydet);
        assertEquals("Geçersiz sayısal değer.", toast());
        assertNull(lot("L2001"));
        StandIn.yaz(a, R.id.etDepoBoy, "2000");
        // 2 mm × 1000 mm × 2000 mm is 0.02 × 10 × 20 dm = 4 dm³. At 7.85 kg/dm³ that is 31.4 kg a
        // piece, and 5 pieces give 157.000, shown with three decimals.
        assertEquals("157.000", StandIn.metin(a, R.id.etDepoKg));
        // The Kg field is focused before the save. The last block of this test checks that the
        // weight is still worked out for the next lot.
        a.findViewById(R.id.etDepoKg).requestFocus();
        tikla(a, R.id.btnDepoLotKaydet);
        // The lot number field being cleared marks a finished save. The material code stays filled
        // for the next entry.
        StandIn.bekle(() -> StandIn.metin(a, R.id.etDepoLotNo).isEmpty());
        assertEquals("OK - L2001 lot girişi kaydedildi.", toast());
        assertEquals("M003", StandIn.metin(a, R.id.etDepoMalzemeKodu));

        assertEquals("157", Data.str(lot("L2001").get("Kg")));
        // The saved lot is read back through LotSorgula with only the lot number given. The whole
        // pipe-separated answer, starting with SUCCESS, is compared as one string.
        assertEquals("SUCCESS|M003|Alüminyum Levha 2mm|1000|2000|2|0|0|5",
                new OnlineBaglantiService().LotSorgula("", "", "", "L2001"));

        // Kg was tapped before that save; the next lot's weight is worked out again.
        StandIn.yaz(a, R.id.etDepoKalinlik, "2");
        StandIn.yaz(a, R.id.etDepoEn, "1000");
        StandIn.yaz(a, R.id.etDepoBoy, "1000");
        StandIn.yaz(a, R.id.etDepoParcaAdeti, "2");
        // 2 × 1000 × 1000 mm is 2 dm³, or 15.7 kg a piece, and 2 pieces give 31.400.
        assertEquals("31.400", StandIn.metin(a, R.id.etDepoKg));
    }

    // ---- lots out to cutting ----

    @Test
    public void kesimeCikistaOkutulanLotunParcasiKesimdeYeniLotOlur() {
        // The menu is kept so the cutting list can be opened from it at the end.
        LotIslemleriMenuActivity menu = lotMenusu();
        LotKesimeCikisActivity a = lotAc(menu, "Lot Kesime Çıkış (Üretime Sevk)", LotKesimeCikisActivity.class);
        RecyclerView rv = a.findViewById(R.id.rvOkutulanLotlar);
        // Enter starts the lookup of L1001's pieces. The reference is filled and the save tapped
        // before that lookup has returned.
        okut(a.findViewById(R.id.editTextLotNoKesim), "L1001");
        // Saved before the lookup brings the lot's pieces: refused, not sent with 0 pieces.
        ((EditText) a.findViewById(R.id.editTextReferansSiparis)).setText("EMR-005");
        tikla(a, R.id.buttonLotKaydet);
        assertEquals("Parça adedi henüz yüklenmedi, lütfen bekleyin: L1001", toast());
        // The lot's pieces (8) come from LotSorgula; a second scan can't go past them.
        StandIn.bekle(() -> satirlar(rv).equals("Lot: L1001 - 8 + Sil \n"));
        okut(a.findViewById(R.id.editTextLotNoKesim), "L1001");
        // A second scan of the same lot would go past 8 pieces, so it is refused synchronously and
        // the row keeps 8.
        assertEquals("Eldeki parça adedini geçemezsin. (Max 8)", toast());
        StandIn.bekle(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // The minus button is read from the laid-out holder, which is why the holder is awaited
        // first. It takes the count from 8 to 7.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMinus).performClick();
        assertEquals("Lot: L1001 - 7 + Sil \n", satirlar(rv));

        StandIn.yaz(a, R.id.editTextReferansSiparis, "EMR-005");
        tikla(a, R.id.buttonLotKaydet);
        // On success the scanned list is emptied.
        toastBekle("Lot Kesime Çıkış Kaydı Başarıyla Tamamlandı.");
        assertEquals(0, rv.getAdapter().getItemCount());

        // The 7 pieces become a new lot L1001-1 in KESIM, carrying the source lot and the
        // reference. L1001 stays in STOK with 8 − 7 = 1 piece.
        Map<String, Object> kesimde = lot("L1001-1");
        assertEquals("KESIM", kesimde.get("Durum"));
        assertEquals("7", Data.str(kesimde.get("ParcaAdeti")));
        assertEquals("L1001", kesimde.get("KaynakLotNo"));
        assertEquals("EMR-005", kesimde.get("ReferansNo"));
        assertEquals("1", Data.str(lot("L1001").get("ParcaAdeti")));
        assertEquals("STOK", lot("L1001").get("Durum"));

        KesimBitenLotlarActivity liste = lotAc(menu, "Kesime Çıkan Lotlar (Kesimde Olanlar)", KesimBitenLotlarActivity.class);
        RecyclerView lotlar = liste.findViewById(R.id.rvKesimBitenLotlar);
        // The list shows three rows: the two that kesimdekiLotlarKaynakLotVeOlculeriyleListelenir
        // expects, plus L1001-1, which comes first.
        StandIn.bekle(() -> lotlar.getAdapter().getItemCount() == 3);
        assertTrue(satirlar(lotlar).startsWith("L1001-1  •  M003 Ürün: Alüminyum Levha 2mm"));
    }

    // ---- return from production as a new lot ----

    @Test
    public void uretimdekiLotSecilirVeKalanParcaYeniLotOlarakStogaDoner() {
        LotUretimGeriDonusActivity a = lotAc(lotMenusu(), "Üretimden Stoğa Geri Dönüş (Yeni Lot Aç)", LotUretimGeriDonusActivity.class);
        // An empty query opens the picker of the lots in production.
        tikla(a, R.id.btnSorgula);
        // With an empty query, btnSorgula starts the picker for a result. The test takes the
        // intent from the shadow and builds the picker from it.
        Intent istek = shadowOf(a).getNextStartedActivityForResult().intent;
        LotUretimdekiSecimActivity secim = Robolectric.buildActivity(LotUretimdekiSecimActivity.class, istek).setup().get();
        ListView lv = secim.findViewById(R.id.lvLotlar);
        // The picker lists the two lots in production; row 1 is L1003.
        StandIn.bekle(() -> lv.getAdapter().getCount() == 2);
        assertEquals("L1002-1 - Paslanmaz Boru 40mm \nL1003 - Alüminyum Levha 2mm \n", satirlar(lv));
        sec(lv, 1);
        tikla(secim, R.id.btnSec);
        // Pressing btnSec with a row chosen finishes the picker.
        assertTrue(secim.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to a by hand, under the same request intent.
        shadowOf(a).receiveResult(istek, shadowOf(secim).getResultCode(), shadowOf(secim).getResultIntent());

        // The material and size fields fill once the query for L1003 returns.
        StandIn.bekle(() -> StandIn.metin(a, R.id.tvMalzemeKodu).equals("Malzeme Kodu: M003"));
        assertEquals("L1003", StandIn.metin(a, R.id.etSorgu));
        assertEquals("Malzeme Adı: Alüminyum Levha 2mm", StandIn.metin(a, R.id.tvMalzemeAdi));
        assertEquals("1000", StandIn.metin(a, R.id.etEn));
        assertEquals("2000", StandIn.metin(a, R.id.etBoy));
        // The pieces field is prefilled with L1003's 4 pieces.
        assertEquals("4", StandIn.metin(a, R.id.etParcaAdeti));

        // What comes back is 2 pieces cut to 800 mm.
        StandIn.yaz(a, R.id.etBoy, "800");
        StandIn.yaz(a, R.id.etParcaAdeti, "2");
        // Another lot typed but not queried doesn't go out with L1003's sizes.
        StandIn.yaz(a, R.id.etSorgu, "L1002-1");
        // L1002-1 was typed but not queried, so the save is refused synchronously and nothing is
        // sent.
        tikla(a, R.id.btnKaydet);
        assertEquals("Lütfen önce sorgulama yapınız.", toast());
        StandIn.yaz(a, R.id.etSorgu, "L1003");
        // With L1003 back in the query field, the save goes out with the edited length of 800 and
        // 2 pieces.
        tikla(a, R.id.btnKaydet);
        toastBekle("Başarıyla stoğa yeni lot olarak kaydedildi.");
        // A successful save resets the material code label to "-".
        assertEquals("Malzeme Kodu: -", StandIn.metin(a, R.id.tvMalzemeKodu));

        // The returned pieces become lot L1003-1 in STOK, with L1003 as its source.
        Map<String, Object> yeni = lot("L1003-1");
        assertEquals("STOK", yeni.get("Durum"));
        assertEquals("L1003", yeni.get("KaynakLotNo"));
        assertEquals("800", Data.str(yeni.get("Boy")));
        assertEquals("2", Data.str(yeni.get("ParcaAdeti")));
        // 2 × 1000 × 800 mm is 0.02 × 10 × 8 = 1.6 dm³. At 7.85 that is 12.56 kg a piece, and 2
        // pieces give 25.12.
        assertEquals("25.12", Data.str(yeni.get("Kg")));
    }

    // ---- lots at cutting ----

    @Test
    public void kesimdekiLotlarKaynakLotVeOlculeriyleListelenir() {
        KesimBitenLotlarActivity a = lotAc(lotMenusu(), "Kesime Çıkan Lotlar (Kesimde Olanlar)", KesimBitenLotlarActivity.class);
        RecyclerView rv = a.findViewById(R.id.rvKesimBitenLotlar);
        StandIn.bekle(() -> rv.getAdapter().getItemCount() == 2);
        // Each row is one flattened line. Only the first lot shows a KaynakLot, and both weights
        // are printed with three decimals.
        String[] satir = satirlar(rv).split("\n");
        assertEquals("L1002-1  •  M004 Ürün: Paslanmaz Boru 40mm  |  Tarih: 12.01.2026  |  KaynakLot: L1002 "
                + "Ölçü (mm): Kal/En/Boy: 0 / 0 / 6000   •   Parça: 2   •   Kg: 32.000 ", satir[0]);
        assertEquals("L1003  •  M003 Ürün: Alüminyum Levha 2mm  |  Tarih: 10.01.2026 "
                + "Ölçü (mm): Kal/En/Boy: 2 / 1000 / 2000   •   Parça: 4   •   Kg: 60.000 ", satir[1]);
    }

    // ---- lot package orders ----

    @Test
    public void lotPaketSiparisineLotEklenirPaketKapatilirVeListelerdeGorunur() {
        LotPaketSiparisiActivity a = lotAc(lotMenusu(), "Lotlu Paket Siparişleri (Üretimden Çıkış)", LotPaketSiparisiActivity.class);
        ListView lv = a.findViewById(R.id.lvLotSiparisler);
        // The first row of the order list is chosen.
        siparisAra(a, "SIP-2026-001", 0);
        assertTrue(satirlar(lv).startsWith("[SIP-2026-001] Yapı Market Ltd. M003 - Alüminyum Levha 2mm\n"
                + "Birim: ADET | Parça: 20 | Kalan: 20\n📝 Not: [SNO:1] kenarlar pahlı \n"));
        // The pieces field is prefilled with the order's remaining 20.
        assertEquals("20", StandIn.metin(a, R.id.etLotParcaAdeti));

        // The first add goes into the open package of the list (Id 2).
        StandIn.yaz(a, R.id.etLotKaynakLot, "L1001");
        StandIn.yaz(a, R.id.etLotParcaAdeti, "5");
        // 5 pieces are taken from L1001 into the open package.
        tikla(a, R.id.btnLotPaketeEkle);
        toastBekle("Pakete Eklendi");
        // The remaining count falls from 20 to 15 once the list reloads.
        StandIn.bekle(() -> satirlar(lv).contains("Parça: 20 | Kalan: 15"));

        // Menu item 0 opens the package content dialog, which holds the added L1001 row.
        paketMenusu(a, 0);
        Dialog icerik = yeniDialog(null);
        assertTrue(metinler(icerik.getWindow().getDecorView()).contains("📦 Paket İçeriği (LPK-01-260112101500-202)"));
        // StandIn.bul finds the ListView within the dialog's view tree.
        assertTrue(satirlar(StandIn.bul(icerik.getWindow().getDecorView(), ListView.class)).contains("Lot: L1001 • Adet: 5 ADET"));
        icerik.dismiss();

        // Closing marks the "Paketler" row with Id 2 as Kapali = 1.
        tikla(a, R.id.btnLotPaketTamamla);
        toastBekle("Paket Tamamlandı ve Başarıyla Kapatıldı.");
        assertEquals("1", Data.str(veri.find("Paketler", "Id", 2).get("Kapali")));

        paketMenusu(a, 1);
        // After the close there is no open package, so item 1 shows only a toast.
        toastBekle("Aktif (bekleyen) paket yok.");
        paketMenusu(a, 2);
        // The content dialog is still the latest recorded one until the history dialog shows, so
        // it is passed as onceki.
        Dialog gecmis = yeniDialog(icerik);
        RecyclerView rv = gecmis.findViewById(R.id.rvLotPaketGecmisi);
        assertTrue(satirlar(rv).startsWith("📦 LPK-01-260112101500-202 Yapı Market Ltd. "));
        // The history dialog holds two packages, with the one just closed first.
        assertEquals(2, rv.getAdapter().getItemCount());
        gecmis.dismiss();

        // With no open package the next add opens one of its own, and closing closes that one.
        siparisAra(a, "SIP-2026-001", 0);
        // With no open package, this add opens a new one, stored as the "Paketler" row with Id 3.
        StandIn.yaz(a, R.id.etLotKaynakLot, "L1001");
        StandIn.yaz(a, R.id.etLotParcaAdeti, "3");
        tikla(a, R.id.btnLotPaketeEkle);
        toastBekle("Pakete Eklendi");
        Map<String, Object> yeni = veri.find("Paketler", "Id", 3);
        assertTrue(Data.str(yeni.get("PaketKodu")).startsWith("LPK-01-"));
        // The next order is looked up first; closing still closes the package just filled.
        okut(a.findViewById(R.id.etLotSiparisNo), "SIP-2026-002");
        StandIn.bekle(() -> satirlar(lv).startsWith("[SIP-2026-002]"));
        tikla(a, R.id.btnLotPaketTamamla);
        toastBekle("Paket Tamamlandı ve Başarıyla Kapatıldı.");
        assertEquals("1", Data.str(yeni.get("Kapali")));
    }

    // ---- production-exit packing ----

    @Test
    public void uretimdenCikistaLotPaketeEklenirIcerikGorunurVePaketKapanir() {
        LotUretimdenCikisPaketlemeActivity a = StandIn.menudenAc(StandIn.anaMenu(), "Üretimden Çıkış Paketleme",
                LotUretimdenCikisPaketlemeActivity.class);
        ListView lv = a.findViewById(R.id.lvIsEmirleri);
        okut(a.findViewById(R.id.etSiparisNo), "SIP-2026-010");
        // Order SIP-2026-010 has two rows.
        StandIn.bekle(() -> lv.getAdapter().getCount() == 2);
        assertTrue(satirlar(lv).startsWith("[SIP-2026-010] Yapı Market Ltd. M003 - Alüminyum Levha 2mm\nBirim: ADET | Miktar: 10.0 \n"));
        sec(lv, 0);
        // The first row's quantity of 10.0 is copied into the pieces field.
        assertEquals("10.0", StandIn.metin(a, R.id.etParcaAdeti));

        StandIn.yaz(a, R.id.etKaynakLot, "L1003");
        StandIn.yaz(a, R.id.etParcaAdeti, "4");
        // Adding 4 from L1003 opens the package content dialog by itself. The dialog's list is
        // awaited because its items load after it shows.
        tikla(a, R.id.btnPaketeEkle);
        toastBekle("Pakete Eklendi");
        Dialog icerik = yeniDialog(null);
        ListView liste = StandIn.bul(icerik.getWindow().getDecorView(), ListView.class);
        StandIn.bekle(() -> liste.getAdapter().getCount() == 1);
        assertEquals("Alüminyum Levha 2mm Lot: L1003 - Miktar: 4.0 ADET \n", satirlar(liste));
        assertTrue(metinler(icerik.getWindow().getDecorView()).contains("Paket İçeriği (SIP-2026-010)"));
        icerik.dismiss();
        // A successful add clears the source lot field.
        assertEquals("", StandIn.metin(a, R.id.etKaynakLot));

        // The order is sent again to reload it; the first row now shows 10 − 4 = 6.0.
        okut(a.findViewById(R.id.etSiparisNo), "SIP-2026-010");
        StandIn.bekle(() -> satirlar(lv).contains("Miktar: 6.0"));
        tikla(a, R.id.btnPaketTamamla);
        toastBekle("Paket Tamamlandı ve Başarıyla Kapatıldı.");
        // Closing the package empties the order list.
        assertEquals(0, lv.getAdapter().getCount());
        Map<String, Object> paket = veri.find("Paketler", "PaketKodu", "UPK-SIP-2026-010-3");
        assertEquals("1", Data.str(paket.get("Kapali")));
        // The closed package holds exactly one item row, the one added above.
        assertEquals(1, veri.where("PaketKalemleri", "PaketId", paket.get("Id")).size());
    }

    // ---- machine start / finish ----

    @Test
    public void makineEmrineUretimKaydedilirVeEmirKapatilir() {
        UretimMakineBaslaBitirActivity a = StandIn.menudenAc(StandIn.anaMenu(), "Makine Başla / Bitir",
                UretimMakineBaslaBitirActivity.class);
        ListView lv = a.findViewById(R.id.ListViewUretimMakineBaslaBitir);
        // Machine index 1 loads its two orders.
        spinnerSec(a, R.id.spinnerUretimMakineBaslaBitir, 1);
        StandIn.bekle(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals("Levha kesim 2mm Top.: 200 KG Üret.: 50 Kal.: 150 Emir: EMR-001 \n"
                + "Flanş kesimi Top.: 50 ADET Üret.: 0 Kal.: 50 Emir: EMR-002 \n", satirlar(lv));

        // The first order gets 25 more, on shift index 1.
        sec(lv, 0);
        StandIn.yaz(a, R.id.editTextMakineUretimMiktar, "25");
        spinnerSec(a, R.id.spinnerUretimBaslaBitirVardiya, 1);
        tikla(a, R.id.buttonMakineUretimBaslaBaslat);
        toastBekle("Üretim kaydedildi.");
        // Produced goes from 50 + 25 = 75, and remaining from 200 − 75 = 125.
        StandIn.bekle(() -> satirlar(lv).startsWith("Levha kesim 2mm Top.: 200 KG Üret.: 75 Kal.: 125"));
        // The production rows of detail 901 are the existing one plus the new one at index 1,
        // whose shift is "Gündüz".
        List<Map<String, Object>> uretimler = veri.where("Uretimler", "IsEmriDetayId", 901);
        assertEquals("Gündüz", uretimler.get(1).get("Vardiya"));

        // Closing the order removes it from the list and sets Kapali = 1 on UretimEmirleri row
        // 901.
        tikla(a, R.id.buttonMakineUretimBaslaBitir);
        toastBekle("Emir kapatıldı.");
        StandIn.bekle(() -> lv.getAdapter().getCount() == 1);
        assertTrue(satirlar(lv).startsWith("Flanş kesimi"));
        assertEquals("1", Data.str(veri.find("UretimEmirleri", "Id", 901).get("Kapali")));
    }

    // ---- production tracking ----

    @Test
    public void uretimTakibindeKayitEklenirDetayVeTumUretimSilinir() {
        UretimTakibi a = StandIn.menudenAc(StandIn.anaMenu(), "Üretim Takibi", UretimTakibi.class);
        ListView emirler = a.findViewById(R.id.ListViewUretimKalemi);
        ListView detay = a.findViewById(R.id.ListViewUretimKalemDetayi);
        spinnerSec(a, R.id.spinnerUretimMakine, 1);
        StandIn.bekle(() -> emirler.getAdapter() != null && emirler.getAdapter().getCount() == 2);
        // sakin lets the order list's loading settle before a row is tapped.
        sakin();
        sec(emirler, 0);
        StandIn.bekle(() -> detay.getAdapter().getCount() == 1);
        // EMR-001 starts with one detail row.
        assertEquals("05.01.2026 - Gündüz 50 KG    \n", satirlar(detay));
        // A detail of EMR-001 chosen, then EMR-002 tapped: the detail delete deletes nothing.
        sec(detay, 0);
        sec(emirler, 1);
        StandIn.bekle(() -> StandIn.metin(a, R.id.textViewUretimEmirno).equals("Emir No:EMR-002"));
        // The delete is tapped while EMR-002 is chosen, so the 901 detail count stays 1.
        tikla(a, R.id.buttonUretimDetaysil);
        sakin();
        assertEquals(1, veri.where("Uretimler", "IsEmriDetayId", 901).size());
        // EMR-001 is chosen again and its detail list is awaited.
        sec(emirler, 0);
        StandIn.bekle(() -> detay.getAdapter().getCount() == 1);
        assertEquals("Emir No:EMR-001", StandIn.metin(a, R.id.textViewUretimEmirno));

        StandIn.yaz(a, R.id.editTextUretilenMiktar, "30");
        // Shift index 2 is the "Gece" shift seen in the detail row below.
        spinnerSec(a, R.id.spinnerUretimVardiye, 2);
        tikla(a, R.id.buttonUretimEkle);
        toastBekle("Üretim Kayıt Edildi.");
        // Produced becomes 50 + 30 = 80.
        StandIn.bekle(() -> satirlar(emirler).contains("Üret.:80"));
        sakin();
        // The new detail is dated today, formatted with the same dd.MM.yyyy pattern the list uses.
        String bugun = new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date());
        assertEquals("05.01.2026 - Gündüz 50 KG    \n" + bugun + " - Gece 30 KG    \n", satirlar(detay));

        // Choosing the second detail shows its date and shift as the row about to be deleted.
        sec(detay, 1);
        assertEquals("Silinecek: " + bugun + " - Gece", StandIn.metin(a, R.id.textViewUretimDetayiUretilen));
        tikla(a, R.id.buttonUretimDetaysil);
        toastBekle("Üretim Detay Kaydı Silindi.");
        sakin();
        assertEquals("05.01.2026 - Gündüz 50 KG    \n", satirlar(detay));

        // Deleting all production of the order empties its details, shows Üret.:0 and leaves no
        // "Uretimler" rows for 901.
        tikla(a, R.id.buttonUretimSil);
        toastBekle("Üretim Kaydı Silindi.");
        sakin();
        assertEquals(0, detay.getAdapter().getCount());
        assertTrue(satirlar(emirler).contains("Üret.:0"));
        assertTrue(veri.where("Uretimler", "IsEmriDetayId", 901).isEmpty());
    }

    // ---- package list ----

    @Test
    public void paketListesindePaketYazdirilirVeKapatilir() {
        PaketListelemeActivity a = StandIn.menudenAc(StandIn.anaMenu(), "Paket Listeleme", PaketListelemeActivity.class);
        ListView lv = a.findViewById(R.id.ListViewPaketListesi);
        // The rows are read only after the list has an adapter.
        StandIn.bekle(() -> lv.getAdapter() != null);
        String[] satir = satirlar(lv).split("\n");
        // BP-0002 comes first and is closed; BP-0001 comes second and is open.
        assertTrue(satir[0], satir[0].contains("Paket: BP-0002") && satir[0].contains("Durum: Kapalı"));
        assertTrue(satir[1], satir[1].contains("Paket: BP-0001") && satir[1].contains("Durum: Açık")
                && satir[1].contains("Tarih: 08.01.2026") && satir[1].contains("Açk: Yapı Market sevkiyatı"));
        sec(lv, 1);
        // Tapping a row shows the chosen package number in a synchronous toast.
        assertEquals("Seçilen: BP-0001", toast());

        tikla(a, R.id.buttonPaketYazdir);
        // Printing asks for confirmation first. The "Yazdirmalar" row records the package's 2
        // items.
        evet();
        toastBekle("Yazdırma emri gönderildi.");
        Map<String, Object> yazdirma = veri.find("Yazdirmalar", "PaketNo", "BP-0001");
        assertEquals("2", Data.str(yazdirma.get("KalemSayisi")));

        tikla(a, R.id.buttonPaketKapat);
        // Closing also asks for confirmation. The list then reloads with row 1 marked closed.
        evet();
        toastBekle("Paket Kapatıldı.");
        StandIn.bekle(() -> satirlar(lv).split("\n")[1].contains("Durum: Kapalı"));
        assertEquals("1", Data.str(veri.find("BarkodluPaketler", "PaketNo", "BP-0001").get("Kapali")));
    }

    // ---- new package and the edit of an existing one ----

    @Test
    public void yeniPaketBarkodlaKurulurSonraDuzenlenipKalemEklenir() {
        PaketListelemeActivity liste = StandIn.menudenAc(StandIn.anaMenu(), "Paket Listeleme", PaketListelemeActivity.class);
        tikla(liste, R.id.buttonYeniPaketleme);
        YeniPaketlemeActivity a = StandIn.acilan(liste, YeniPaketlemeActivity.class);
        StandIn.yaz(a, R.id.editTextPaketlemeNo, "BP-0100");
        StandIn.yaz(a, R.id.editTextPaketlemeAciklama, "Deneme paketi");
        tikla(a, R.id.buttonPaketlemeBaslikTamam);
        // Barcodes are sent with Enter only after the header is confirmed.
        okut(a.findViewById(R.id.editTextPaketlemeBarkodu), "8690000000017");
        StandIn.yaz(a, R.id.editTextPaketlemeMiktar, "12");
        tikla(a, R.id.buttonPaketlemeMalzemeEkle);
        // The added item line shows name, quantity and unit.
        assertEquals("Vida M8x20 | 12 ADET", StandIn.metin(a, R.id.TextViewPaketlemeEklenmisKalemBilgi));
        tikla(a, R.id.buttonPaketlemeKaydet);
        toastBekle("Paket Kayıt Edildi.");
        Map<String, Object> paket = veri.find("BarkodluPaketler", "PaketNo", "BP-0100");
        assertEquals("Deneme paketi", paket.get("Aciklama"));
        List<Map<String, Object>> kalemler = veri.where("BarkodluPaketKalemleri", "PaketNo", "BP-0100");
        assertEquals("M001 12 ADET", kalemler.get(0).get("MalzemeKodu") + " " + Data.str(kalemler.get(0).get("Miktar"))
                + " " + kalemler.get(0).get("Birim"));

        // Back in the list the new package is the first row, chosen; edit it.
        PaketListelemeActivity liste2 = StandIn.acilan(a, PaketListelemeActivity.class);
        // YeniPaketlemeActivity returns to a new list screen, whose adapter is awaited before Edit
        // is tapped.
        StandIn.bekle(() -> ((ListView) liste2.findViewById(R.id.ListViewPaketListesi)).getAdapter() != null);
        tikla(liste2, R.id.buttonPaketiDuzenle);
        YeniPaketlemeActivity d = StandIn.acilan(liste2, YeniPaketlemeActivity.class);
        ListView eklenen = d.findViewById(R.id.ListViewPaketlemeEdilenler);
        // The stored item comes back tagged [Mevcut]. The package number field is disabled in edit
        // mode.
        StandIn.bekle(() -> eklenen.getAdapter() != null && eklenen.getAdapter().getCount() == 1);
        assertTrue(satirlar(eklenen).contains("[Mevcut]"));
        assertEquals("BP-0100", StandIn.metin(d, R.id.editTextPaketlemeNo));
        assertFalse(d.findViewById(R.id.editTextPaketlemeNo).isEnabled());

        // The second unit's barcode of M002: 3 boxes.
        okut(d.findViewById(R.id.editTextPaketlemeBarkodu), "8690000000048");
        StandIn.yaz(d, R.id.editTextPaketlemeMiktar, "3");
        tikla(d, R.id.buttonPaketlemeMalzemeEkle);
        // Only the new item is added on save, so BP-0100 ends with two rows. The second row stores
        // the unit order 2 and factor 200 with its KUTU unit.
        tikla(d, R.id.buttonPaketlemeKaydet);
        toastBekle("Paket Kayıt Edildi.");
        kalemler = veri.where("BarkodluPaketKalemleri", "PaketNo", "BP-0100");
        assertEquals(2, kalemler.size());
        Map<String, Object> k = kalemler.get(1);
        assertEquals("M002 3 KUTU 2 200", k.get("MalzemeKodu") + " " + Data.str(k.get("Miktar")) + " " + k.get("Birim")
                + " " + Data.str(k.get("BirimSira")) + " " + Data.str(k.get("BirimCarpan")));
    }

    @Test
    public void paketKalemiBenzerKodlaBirlesmezDuzeltilirYarimKalanKayitTekrarlanmaz() {
        PaketListelemeActivity liste = StandIn.menudenAc(StandIn.anaMenu(), "Paket Listeleme", PaketListelemeActivity.class);
        // A local product whose code holds M001's, and which the server doesn't know.
        new Veritabani(liste).getWritableDatabase().execSQL("INSERT INTO URUNLER(KODU, ADI, BRM1, BARKOD1, STOK)"
                + " VALUES ('M0010', 'Vida M8x200', 'ADET', '8690000000999', 10)");
        tikla(liste, R.id.buttonYeniPaketleme);
        YeniPaketlemeActivity a = StandIn.acilan(liste, YeniPaketlemeActivity.class);
        StandIn.yaz(a, R.id.editTextPaketlemeNo, "BP-0101");
        tikla(a, R.id.buttonPaketlemeBaslikTamam);
        ((android.widget.CheckBox) a.findViewById(R.id.checkBoxPaketlemeKalemBirlestir)).setChecked(true);
        // With merge on, M0010 × 2 and M001 × 12 are added. Although M0010 begins with M001, they
        // stay as two rows.
        for (String[] k : new String[][]{{"8690000000999", "2"}, {"8690000000017", "12"}}) {
            okut(a.findViewById(R.id.editTextPaketlemeBarkodu), k[0]);
            StandIn.yaz(a, R.id.editTextPaketlemeMiktar, k[1]);
            tikla(a, R.id.buttonPaketlemeMalzemeEkle);
        }
        ListView eklenen = a.findViewById(R.id.ListViewPaketlemeEdilenler);
        assertEquals(2, eklenen.getAdapter().getCount());

        // M001's row taken into the form with 5 instead of 12: the row is replaced.
        sec(eklenen, 1);
        // Choosing row 1 brings M001's 12 back into the form. Adding with 5 replaces that row
        // instead of adding a third.
        assertEquals("12", StandIn.metin(a, R.id.editTextPaketlemeMiktar));
        StandIn.yaz(a, R.id.editTextPaketlemeMiktar, "5");
        tikla(a, R.id.buttonPaketlemeMalzemeEkle);
        assertEquals(2, eklenen.getAdapter().getCount());
        assertTrue(satirlar(eklenen), satirlar(eklenen).contains("5 ADET"));

        // M0010 is refused, M001 kept; the second save sends only M0010 again.
        tikla(a, R.id.buttonPaketlemeKaydet);
        // The first save counts 2 items and the second counts 1, so only the refused M0010 is sent
        // again.
        toastBekle("Kayıt Hatası (1/2): Hata: malzeme bulunamadı: M0010");
        tikla(a, R.id.buttonPaketlemeKaydet);
        toastBekle("Kayıt Hatası (0/1): Hata: malzeme bulunamadı: M0010");
        List<Map<String, Object>> kalemler = veri.where("BarkodluPaketKalemleri", "PaketNo", "BP-0101");
        // BP-0101 holds M001 once, with 5, and is not duplicated by the second save.
        assertEquals(1, kalemler.size());
        assertEquals("M001 5", kalemler.get(0).get("MalzemeKodu") + " " + Data.str(kalemler.get(0).get("Miktar")));
    }

    // ---- error paths ----

    @Test
    public void bilinmeyenLotSayimdaKesimdeVeGeriDonusteReddedilir() {
        LotIslemleriMenuActivity menu = lotMenusu();
        LotSayimiActivity sayim = lotAc(menu, "Lot Sayımı / Stok Düzeltme", LotSayimiActivity.class);
        okut(sayim.findViewById(R.id.editTextLotNo), "L9999");
        toastBekle("Stok bilgisi alınamadı veya lot bulunamadı!");
        // The failed lookup leaves the stock label showing the not-found text.
        assertEquals("Mevcut Stok: Bulunamadı", StandIn.metin(sayim, R.id.textViewLotStokMiktari));

        // Not found, the lot is listed with one piece, and the server refuses it.
        LotKesimeCikisActivity kesim = lotAc(menu, "Lot Kesime Çıkış (Üretime Sevk)", LotKesimeCikisActivity.class);
        RecyclerView rv = kesim.findViewById(R.id.rvOkutulanLotlar);
        okut(kesim.findViewById(R.id.editTextLotNoKesim), "L9999");
        // L9999 is listed with 1 piece. The save is refused, and the row stays in the list.
        StandIn.bekle(() -> satirlar(rv).equals("Lot: L9999 - 1 + Sil \n"));
        StandIn.yaz(kesim, R.id.editTextReferansSiparis, "EMR-009");
        tikla(kesim, R.id.buttonLotKaydet);
        toastBekle("Lot bulunamadı: L9999");
        assertEquals(1, rv.getAdapter().getItemCount());

        LotUretimGeriDonusActivity donus = lotAc(menu, "Üretimden Stoğa Geri Dönüş (Yeni Lot Aç)", LotUretimGeriDonusActivity.class);
        StandIn.yaz(donus, R.id.etSorgu, "L9999");
        tikla(donus, R.id.btnSorgula);
        // The query fails with a toast, so the following save is refused as unqueried and no lot
        // L9999 is created.
        toastBekle("Sorgulama başarısız veya kayıt bulunamadı.");
        tikla(donus, R.id.btnKaydet);
        assertEquals("Lütfen önce sorgulama yapınız.", toast());
        assertNull(lot("L9999"));
    }

    @Test
    public void kalandanFazlaMiktarPaketeEklenmez() {
        YeniAnaMenuActivity ana = StandIn.anaMenu();
        LotIslemleriMenuActivity menu = StandIn.menudenAc(ana, "Lot İşlemleri", LotIslemleriMenuActivity.class);
        LotPaketSiparisiActivity a = lotAc(menu, "Lotlu Paket Siparişleri (Üretimden Çıkış)", LotPaketSiparisiActivity.class);
        // Order SIP-2026-002 has 6.0 remaining, so 7 is refused synchronously on the screen.
        siparisAra(a, "SIP-2026-002", 0);
        StandIn.yaz(a, R.id.etLotKaynakLot, "L1001");
        StandIn.yaz(a, R.id.etLotParcaAdeti, "7");
        tikla(a, R.id.btnLotPaketeEkle);
        assertEquals("Hata: Kalan miktardan (6.0) fazla giriş yapamazsınız!", toast());

        // The production-exit screen sends the text as typed; the server checks what remains.
        LotUretimdenCikisPaketlemeActivity u = StandIn.menudenAc(ana, "Üretimden Çıkış Paketleme",
                LotUretimdenCikisPaketlemeActivity.class);
        ListView lv = u.findViewById(R.id.lvIsEmirleri);
        okut(u.findViewById(R.id.etSiparisNo), "SIP-2026-010");
        // Row 1 of SIP-2026-010 has 5 remaining. The 6 typed here is refused by the server, whose
        // error is shown as a toast.
        StandIn.bekle(() -> lv.getAdapter().getCount() == 2);
        sec(lv, 1);
        StandIn.yaz(u, R.id.etKaynakLot, "L1003");
        StandIn.yaz(u, R.id.etParcaAdeti, "6");
        tikla(u, R.id.btnPaketeEkle);
        toastBekle("Hata: kalan parça adedi aşıldı (kalan 5)");
        // A mistyped lot whose number holds the letters OK is refused too, and stays typed.
        StandIn.yaz(u, R.id.etKaynakLot, "BLOK-9");
        // BLOK-9 is refused by the server and stays in the field for correction.
        tikla(u, R.id.btnPaketeEkle);
        toastBekle("Hata: lot bulunamadı: BLOK-9");
        assertEquals("BLOK-9", StandIn.metin(u, R.id.etKaynakLot));
        // "PaketKalemleri" still has one row, so neither refused add wrote an item.
        assertEquals(1, veri.table("PaketKalemleri").size());
    }

    @Test
    public void okHarfleriGecenSunucuHatasiBasariSayilmaz() {
        YeniAnaMenuActivity ana = StandIn.anaMenu();
        LotIslemleriMenuActivity menu = StandIn.menudenAc(ana, "Lot İşlemleri", LotIslemleriMenuActivity.class);
        // "BLOK" holds the letters OK; the second entry of the same lot is refused by name.
        DepoLotGirisiActivity giris = lotAc(menu, "Depo Lot Girişi (Yeni Lot)", DepoLotGirisiActivity.class);
        // The same lot is entered twice. The first entry saves, the second is refused as existing,
        // and each toast is awaited in turn.
        for (String beklenen : new String[]{"OK - BLOK-1 lot girişi kaydedildi.", "Hata: Hata: lot zaten var: BLOK-1"}) {
            StandIn.yaz(giris, R.id.etDepoLotNo, "BLOK-1");
            StandIn.yaz(giris, R.id.etDepoMalzemeKodu, "M003");
            StandIn.yaz(giris, R.id.etDepoParcaAdeti, "1");
            tikla(giris, R.id.btnDepoLotKaydet);
            toastBekle(beklenen);
        }
        // The refusal keeps the lot number, while a successful save clears it.
        assertEquals("BLOK-1", StandIn.metin(giris, R.id.etDepoLotNo));

        // A mistyped source lot: the error shows, the lot stays typed.
        LotPaketSiparisiActivity paket = lotAc(menu, "Lotlu Paket Siparişleri (Üretimden Çıkış)", LotPaketSiparisiActivity.class);
        siparisAra(paket, "SIP-2026-001", 0);
        StandIn.yaz(paket, R.id.etLotKaynakLot, "BLOK-9");
        StandIn.yaz(paket, R.id.etLotParcaAdeti, "1");
        tikla(paket, R.id.btnLotPaketeEkle);
        toastBekle("Hata: Hata: lot bulunamadı: BLOK-9");
        // The refused add also keeps the typed source lot.
        assertEquals("BLOK-9", StandIn.metin(paket, R.id.etLotKaynakLot));
    }

    @Test
    public void depoLotGirisindeAralikDisiParcaAdediKaydedilmez() {
        DepoLotGirisiActivity a = lotAc(lotMenusu(), "Depo Lot Girişi (Yeni Lot)", DepoLotGirisiActivity.class);
        // The lot count is taken first, so the end of the test can show nothing was added.
        int lotSayisi = veri.table("Lotlar").size();
        tikla(a, R.id.btnDepoLotKaydet);
        // An empty material code is refused before any other check.
        assertEquals("Malzeme kodu boş olamaz.", toast());
        StandIn.yaz(a, R.id.etDepoMalzemeKodu, "M003");
        String[][] durumlar = {{"0", "Parça adeti 0'dan büyük olmalı."}, {"2,5", "Parça adeti tam sayı olmalı."},
                {"100001", "Parça adeti çok büyük. (max 100000)"}};
        // Each count is refused with its own synchronous toast: 0, the decimal "2,5" and 100001,
        // which is just over the limit of 100000.
        for (String[] d : durumlar) {
            StandIn.yaz(a, R.id.etDepoParcaAdeti, d[0]);
            tikla(a, R.id.btnDepoLotKaydet);
            assertEquals(d[1], toast());
        }
        sakin();
        // After sakin, "Lotlar" has the same number of rows as before.
        assertEquals(lotSayisi, veri.table("Lotlar").size());
    }

    @Test
    public void emirSecilmedenPaketeEklenmezVeUretimKaydedilmez() {
        YeniAnaMenuActivity ana = StandIn.anaMenu();
        LotPaketSiparisiActivity lot = lotAc(StandIn.menudenAc(ana, "Lot İşlemleri", LotIslemleriMenuActivity.class),
                "Lotlu Paket Siparişleri (Üretimden Çıkış)", LotPaketSiparisiActivity.class);
        tikla(lot, R.id.btnLotPaketeEkle);
        // No order row was chosen, so both package screens refuse the add.
        assertEquals("Lütfen listeden bir ürün seçiniz.", toast());

        LotUretimdenCikisPaketlemeActivity cikis = StandIn.menudenAc(ana, "Üretimden Çıkış Paketleme",
                LotUretimdenCikisPaketlemeActivity.class);
        tikla(cikis, R.id.btnPaketeEkle);
        assertEquals("Lütfen listeden bir ürün seçiniz.", toast());

        // An order of machine 1 is tapped, then the machine changes: the order goes with it.
        UretimMakineBaslaBitirActivity makine = StandIn.menudenAc(ana, "Makine Başla / Bitir", UretimMakineBaslaBitirActivity.class);
        ListView emirler = makine.findViewById(R.id.ListViewUretimMakineBaslaBitir);
        spinnerSec(makine, R.id.spinnerUretimMakineBaslaBitir, 1);
        StandIn.bekle(() -> emirler.getAdapter() != null && emirler.getAdapter().getCount() == 2);
        sec(emirler, 0);
        // Switching to machine index 2 reloads the list with one order and drops the chosen one.
        // The save is then refused as having no order.
        spinnerSec(makine, R.id.spinnerUretimMakineBaslaBitir, 2);
        StandIn.bekle(() -> emirler.getAdapter().getCount() == 1);
        StandIn.yaz(makine, R.id.editTextMakineUretimMiktar, "5");
        spinnerSec(makine, R.id.spinnerUretimBaslaBitirVardiya, 1);
        tikla(makine, R.id.buttonMakineUretimBaslaBaslat);
        assertEquals("Üretim Emri seçiniz.", toast());

        UretimTakibi takip = StandIn.menudenAc(ana, "Üretim Takibi", UretimTakibi.class);
        ListView takipEmirleri = takip.findViewById(R.id.ListViewUretimKalemi);
        spinnerSec(takip, R.id.spinnerUretimMakine, 1);
        StandIn.bekle(() -> takipEmirleri.getAdapter() != null && takipEmirleri.getAdapter().getCount() == 2);
        sakin();
        sec(takipEmirleri, 0);
        // Spinner index 0 clears the chosen order on the tracking screen, so adding 5 is refused
        // the same way.
        spinnerSec(takip, R.id.spinnerUretimMakine, 0);
        sakin();
        StandIn.yaz(takip, R.id.editTextUretilenMiktar, "5");
        spinnerSec(takip, R.id.spinnerUretimVardiye, 1);
        tikla(takip, R.id.buttonUretimEkle);
        assertEquals("Üretim Emri seçiniz.", toast());
        sakin();
        // Each table keeps its single row, so no refused action wrote anything.
        assertEquals(1, veri.table("Uretimler").size());
        assertEquals(1, veri.table("PaketKalemleri").size());
    }
}
