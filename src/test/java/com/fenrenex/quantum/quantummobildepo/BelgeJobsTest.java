/*
 * Drives the document screens through their UI under Robolectric, starting from the main menu and
 * working against the server data held in data. Each test checks toasts, list rows, the stored
 * Fisler records and Stoklar amounts, and the unsent rows of the local basket tables. The screens
 * load and save asynchronously, so every step that waits on them polls with bekle before it
 * asserts. The private helpers at the end chain the common steps: yeniBelge opens a note and waits
 * for its lists and number, cariSec picks a customer, kalemEkle scans and adds a line, and kaydet
 * saves and waits for the screen to finish. Expected stock figures are a starting amount plus or
 * minus the quantity entered.
 */
package com.fenrenex.quantum.quantummobildepo;

import static com.fenrenex.quantum.quantummobildepo.StandIn.bekle;
import static com.fenrenex.quantum.quantummobildepo.StandIn.metin;
import static com.fenrenex.quantum.quantummobildepo.StandIn.yaz;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import standin.Data;

/** Delivery notes, material slips, transfers, the PDF viewer and the PDF reports. */
@RunWith(RobolectricTestRunner.class)
public class BelgeJobsTest {
    /**
     * The screens write here and the assertions read from it; the expected values assume every
     * test starts from the same data, e.g. 3 Fisler rows before any save.
     */
    private final Data data = StandIn.server().data;

    @Test
    public void alimIrsaliyesiKaydedilirListedeGorunurSonrakiYeniNumaraAlir() {
        MerkezIrsaliyelerMalKabulleriActivity liste = StandIn.menudenAc(StandIn.anaMenu(), "Mal Kabul İrsaliyeleri",
                MerkezIrsaliyelerMalKabulleriActivity.class);
        YeniIrsaliyeActivity yeni = yeniBelge(liste, R.id.buttonYeniMalKabulAlim);
        String no = metin(yeni, R.id.editTextMalKabulNo);
        // The first goods-receipt note of the type ends in sequence 001; the end of this test
        // checks that the next note takes another number.
        assertTrue(no, no.matches("MK\\d{8}001"));
        cariSec(yeni, "Demir");
        sec(yeni, R.id.spinnerMalKabulCariHesapSevk, 0);
        sec(yeni, R.id.spinnerMalKabulTasiyiciFirma, 1);
        sec(yeni, R.id.spinnerMalKabulTasiyiciPersonel, 1);
        kalemEkle(yeni, "8690000000017", "25");
        kaydet(yeni);
        assertEquals("Alım İrsaliyesi " + no + " kaydedildi.", ShadowToast.getTextOfLatestToast());
        // Pauses the note screen as leaving it would, before the list screen is brought back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(yeni);

        Map<String, Object> fis = data.find("Fisler", "No", no);
        assertEquals("120.01", fis.get("CariKodu"));
        assertEquals("S10", fis.get("SevkAdresiKodu"));
        assertEquals(2, fis.get("TasiyiciFirmaId"));
        assertEquals(2, fis.get("TasiyiciPersonelId"));
        assertEquals("M001 25 ADET 01", kalem(fis, 0));
        // M001 starts with 5000 in warehouse 01; receiving 25 gives 5025. The sales test starts
        // from the same 5000.
        assertEquals(5025.0, stok("M001", "01"), 0.001);
        // The list reloads on resume, so the new note shows as row 0, with number and customer
        // joined by a dash.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(liste);
        assertEquals(no + "-Demir Çelik A.Ş.", satir(liste, R.id.ListViewMalKabulleri, 0, R.id.listitemtxtUretimKalemi));

        // The next new note of the type gets the next number, not the one just used.
        YeniIrsaliyeActivity ikinci = yeniBelge(liste, R.id.buttonYeniMalKabulAlim);
        assertNotEquals(no, metin(ikinci, R.id.editTextMalKabulNo));
    }

    @Test
    public void satisIrsaliyesiServerNumarasiStokKartiVeFiyatKontroluyleKaydedilir() {
        MerkezIrsaliyelerSatisIrsaliyeleriActivity liste = StandIn.menudenAc(StandIn.anaMenu(), "Satış İrsaliyeleri",
                MerkezIrsaliyelerSatisIrsaliyeleriActivity.class);
        YeniIrsaliyeActivity yeni = yeniBelge(liste, R.id.buttonYeniSatisIrsaliyesi);
        // Sales notes take their number from the server, and the field is disabled so it can't be
        // edited.
        assertEquals("SIR000042", metin(yeni, R.id.editTextMalKabulNo));
        assertFalse(yeni.findViewById(R.id.editTextMalKabulNo).isEnabled());
        cariSec(yeni, "Yapı");
        sec(yeni, R.id.spinnerMalKabulCariHesapSevk, 1);
        okut(yeni, R.id.editTextMalKabulBarkodu, "8690000000017");
        // The stock card's reply fills the quantity with what can be shipped from warehouse 01.
        bekle(() -> metin(yeni, R.id.editTextMalKabulMiktar).equals("5000"));
        yaz(yeni, R.id.editTextMalKabulMiktar, "40");
        yeni.findViewById(R.id.buttonMalKabulMalzemeEkle).performClick();
        bekle(() -> sayi(yeni, R.id.ListViewMalKabulEdilenler) == 1);
        kaydet(yeni);

        Map<String, Object> fis = data.find("Fisler", "No", "SIR000042");
        assertEquals("320.05", fis.get("CariKodu"));
        assertEquals("S02", fis.get("SevkAdresiKodu"));
        assertEquals("M001 40 ADET 01", kalem(fis, 0));
        // 5000 in stock minus the 40 shipped.
        assertEquals(4960.0, stok("M001", "01"), 0.001);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(liste);
        assertEquals("SIR000042-Yapı Market Ltd.", satir(liste, R.id.ListViewSatisIrsaliyeleri, 0, R.id.listitemtxtUretimKalemi));
        assertEquals("Tutar.:38", satir(liste, R.id.ListViewSatisIrsaliyeleri, 0, R.id.listitemTitleUretimKalemiVeri1));
    }

    @Test
    public void alimdanIadeYerelAramayla() {
        MerkezIrsaliyelerSatisIrsaliyeleriActivity liste = StandIn.menudenAc(StandIn.anaMenu(), "Satış İrsaliyeleri",
                MerkezIrsaliyelerSatisIrsaliyeleriActivity.class);
        YeniIrsaliyeActivity yeni = yeniBelge(liste, R.id.buttonYeniAlimIadeIrsaliyesi);
        assertEquals("AIR000001", metin(yeni, R.id.editTextMalKabulNo));
        // The search checkbox starts unchecked for this note type, so the barcode is found without
        // the server search, as the test name says.
        assertFalse(((android.widget.CheckBox) yeni.findViewById(R.id.checkBoxMerkezdeAraIrsaliye)).isChecked());
        cariSec(yeni, "120.01");
        kalemEkle(yeni, "8690000000031", "30");
        kaydet(yeni);

        assertEquals("M002 30 ADET 01", kalem(data.find("Fisler", "No", "AIR000001"), 0));
        // M002 starts at 3000 in warehouse 01; returning 30 lowers it to 2970.
        assertEquals(2970.0, stok("M002", "01"), 0.001);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(liste);
        assertEquals("Alımdan İade İrsaliyesi", satir(liste, R.id.ListViewSatisIrsaliyeleri, 0, R.id.listitemTitleUretimKalemiVeri4));
    }

    @Test
    public void satistanIadeKaydedilirListedenAcilipDegistirilir() {
        MerkezIrsaliyelerMalKabulleriActivity liste = StandIn.menudenAc(StandIn.anaMenu(), "Mal Kabul İrsaliyeleri",
                MerkezIrsaliyelerMalKabulleriActivity.class);
        YeniIrsaliyeActivity yeni = yeniBelge(liste, R.id.buttonYeniMalKabulIade);
        String no = metin(yeni, R.id.editTextMalKabulNo);
        cariSec(yeni, "Yapı");
        kalemEkle(yeni, "8690000000055", "4");
        kaydet(yeni);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(yeni);
        // Receiving the 4 KG return raises M003 from 640.5 to 644.5.
        assertEquals(644.5, stok("M003", "01"), 0.001);

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(liste);
        ListView notlar = liste.findViewById(R.id.ListViewMalKabulleri);
        assertEquals(no + "-Yapı Market Ltd.", satir(liste, R.id.ListViewMalKabulleri, 0, R.id.listitemtxtUretimKalemi));
        // Opening the saved note from the list loads it for editing; its line and customer arrive
        // asynchronously, hence the two waits.
        notlar.performItemClick(null, 0, 0);
        YeniIrsaliyeActivity duzenle = StandIn.acilan(liste, YeniIrsaliyeActivity.class);
        assertEquals("Satıştan İade İrsaliyesi - Düzenle", duzenle.getTitle().toString());
        bekle(() -> sayi(duzenle, R.id.ListViewMalKabulEdilenler) == 1);
        bekle(() -> ((Spinner) duzenle.findViewById(R.id.spinnerMalKabulCariHesap)).getSelectedItem() != null);
        ((ListView) duzenle.findViewById(R.id.ListViewMalKabulEdilenler)).performItemClick(null, 0, 0);
        Dialog miktar = ShadowDialog.getLatestDialog();
        StandIn.bul(miktar.getWindow().getDecorView(), EditText.class).setText("6");
        ((androidx.appcompat.app.AlertDialog) miktar).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle(() -> true);
        kaydet(duzenle);
        assertEquals("Satıştan İade İrsaliyesi " + no + " güncellendi.", ShadowToast.getTextOfLatestToast());

        Map<String, Object> fis = data.find("Fisler", "No", no);
        assertEquals("320.05", fis.get("CariKodu"));
        assertEquals("M003 6 KG 01", kalem(fis, 0));
        // 640.5 + 6 = 646.5, so the edit replaces the earlier 4 instead of adding to it.
        assertEquals(646.5, stok("M003", "01"), 0.001);
        // 3 seeded notes plus this one: the update rewrote the same note rather than storing a
        // second.
        assertEquals(4, data.table("Fisler").size());
    }

    @Test
    public void fireFisiStokYetmezseKaydedilmezSepetKalirDuzeltilinceKaydedilir() {
        YeniAnaMenuActivity menu = StandIn.anaMenu();
        MerkezMalzemeFisleriActivity fisler = StandIn.menudenAc(menu, "Malzeme Fişleri", MerkezMalzemeFisleriActivity.class);
        YeniIrsaliyeActivity fire = yeniBelge(fisler, R.id.buttonYeniFireFisi);
        assertEquals("Yeni Fire Fişi", fire.getTitle().toString());
        String no = metin(fire, R.id.editTextMalKabulNo);
        kalemEkle(fire, "8690000000093", "60");
        fire.findViewById(R.id.buttonMalKabulKaydet).performClick();
        // The save runs asynchronously, so the refusal is awaited through its toast.
        bekle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Yetersiz stok"));
        // 60 was asked against 48 on hand in warehouse 01.
        assertEquals("Yetersiz stok: M005 / 01 (mevcut 48)", ShadowToast.getTextOfLatestToast());
        assertFalse(fire.isFinishing());
        // A refused save leaves the screen open, takes down the progress dialog and keeps the line
        // in the unsent basket.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, sepet("IRSALIYEDETAY"));

        ((ListView) fire.findViewById(R.id.ListViewMalKabulEdilenler)).performItemClick(null, 0, 0);
        // The row tap opened a quantity dialog; 8 fits within the 48 in stock.
        Dialog miktar = ShadowDialog.getLatestDialog();
        StandIn.bul(miktar.getWindow().getDecorView(), EditText.class).setText("8");
        ((androidx.appcompat.app.AlertDialog) miktar).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle(() -> true);
        kaydet(fire);
        // After a successful save no unsent basket row remains.
        assertEquals(0, sepet("IRSALIYEDETAY"));
        assertEquals("M005 8 ADET 01", kalem(data.find("Fisler", "No", no), 0));
        // 48 minus the 8 written off.
        assertEquals(40.0, stok("M005", "01"), 0.001);

        // Opened again from the menu so the list is built fresh; row 0 carries today's date in the
        // form bugun produces.
        MerkezMalzemeFisleriActivity yeniden = StandIn.menudenAc(menu, "Malzeme Fişleri", MerkezMalzemeFisleriActivity.class);
        assertEquals("Tarih: " + bugun() + "   Tür: Fire Fişi",
                satir(yeniden, R.id.ListViewMalzemeFisleri, 0, R.id.listitemTitleUretimKalemiVeri2));
    }

    @Test
    public void ambarTransferiBekleyenSatirlaKaydedilirFisListesindeGorunur() {
        MerkezMalzemeFisleriActivity fisler = StandIn.menudenAc(StandIn.anaMenu(), "Malzeme Fişleri", MerkezMalzemeFisleriActivity.class);
        fisler.findViewById(R.id.buttonYeniAmbarTransfer).performClick();
        AmbarTrasferActivity transfer = StandIn.acilan(fisler, AmbarTrasferActivity.class);
        ((android.widget.CheckBox) transfer.findViewById(R.id.checkBoxMerkezdeAra)).setChecked(true);
        // Index 1 selects warehouse 02 as the entry side, as the 02 stock figures below confirm.
        sec(transfer, R.id.spinnerAmbarTransferAmbarGiris, 1);
        okut(transfer, R.id.editTextAmbarTransferBarkodu, "8690000000017");
        // With server search checked, the lookup fills both stock figures: 800 already in the
        // entry warehouse and 5000 in the exit one.
        bekle(() -> metin(transfer, R.id.textViewAmbarTransferGirisStok).equals("800"));
        assertEquals("5000", metin(transfer, R.id.textViewAmbarTransferCikisStok));
        yaz(transfer, R.id.editTextAmbarTransferMiktar, "150");
        transfer.findViewById(R.id.buttonAmbarTransferMalzemeEkle).performClick();
        // The added line waits in the local basket until the slip is saved.
        assertEquals(1, sepet("TRANSFERDETAY"));

        // The screen is left and opened again: the pending row is offered and kept.
        AmbarTrasferActivity tekrar = org.robolectric.Robolectric.buildActivity(AmbarTrasferActivity.class,
                new Intent().putExtra("Turu", 20)).setup().get();
        AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
        // Compared exactly, double spaces included.
        assertEquals("Önceki Fişten Bekleyen  1 Adet  Ürünler Var !Silinsin mi?", shadowOf(soru).getMessage().toString());
        // The negative button keeps the pending row instead of deleting it.
        soru.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        bekle(() -> true);
        assertEquals(1, sayi(tekrar, R.id.ListViewAmbarTransferEdilenler));
        sec(tekrar, R.id.spinnerAmbarTransferAmbarGiris, 1);
        yaz(tekrar, R.id.editTextAmbarTransferAciklama, "Üretime");
        tekrar.findViewById(R.id.buttonAmbarTransferKaydet).performClick();
        // A successful save finishes the screen.
        bekle(tekrar::isFinishing);
        assertEquals("Kayıt Edildi.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sepet("TRANSFERDETAY"));
        // 150 moved: 5000 − 150 in 01 and 800 + 150 in 02.
        assertEquals(4850.0, stok("M001", "01"), 0.001);
        assertEquals(950.0, stok("M001", "02"), 0.001);

        // Saving opens the slips list from the transfer screen.
        MerkezMalzemeFisleriActivity liste = StandIn.acilan(tekrar, MerkezMalzemeFisleriActivity.class);
        assertEquals("Ç: 01 Ana Depo   G: 02 Üretim Depo", satir(liste, R.id.ListViewMalzemeFisleri, 0, R.id.listitemTitleUretimKalemiVeri1));
        // The typed text follows "Depo Transfer - " in the description.
        assertEquals("Açk: Depo Transfer - Üretime", satir(liste, R.id.ListViewMalzemeFisleri, 0, R.id.listitemTitleUretimKalemiVeri3));
    }

    @Test
    public void ambarTransferindeBirlesenVeSilinenKalemKendiSatiriniDegistirirHataliKayitEkraniBirakir() {
        MerkezMalzemeFisleriActivity fisler = StandIn.menudenAc(StandIn.anaMenu(), "Malzeme Fişleri", MerkezMalzemeFisleriActivity.class);
        fisler.findViewById(R.id.buttonYeniAmbarTransfer).performClick();
        AmbarTrasferActivity transfer = StandIn.acilan(fisler, AmbarTrasferActivity.class);
        ((android.widget.CheckBox) transfer.findViewById(R.id.checkBoxKalemBirlesitir)).setChecked(true);
        sec(transfer, R.id.spinnerAmbarTransferAmbarGiris, 1);
        // M001 in pieces, in boxes, then 5 pieces more, merged.
        for (int[] k : new int[][]{{0, 10}, {1, 60}, {0, 5}}) {
            okut(transfer, R.id.editTextAmbarTransferBarkodu, "8690000000017");
            // Index 0 stores as ADET and index 1 as KUTU, going by the basket rows checked below.
            sec(transfer, R.id.spinnerAmbarTransferBirim, k[0]);
            yaz(transfer, R.id.editTextAmbarTransferMiktar, String.valueOf(k[1]));
            transfer.findViewById(R.id.buttonAmbarTransferMalzemeEkle).performClick();
        }
        // With merging on, the two ADET scans fold into one 15-piece row while the KUTU row stays
        // separate, so only lines of the same unit merge.
        assertEquals("ADET 15.0 KUTU 60.0 ", transferSatirlari());

        // 6015 pieces out of the 5000 in stock: refused, and the progress dialog goes.
        transfer.findViewById(R.id.buttonAmbarTransferKaydet).performClick();
        // The server's refusal reaches the user only as this generic toast.
        bekle(() -> "Hata Oluştu.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((ListView) transfer.findViewById(R.id.ListViewAmbarTransferEdilenler)).performItemClick(null, 1, 1);
        // Row 1 is the KUTU line; deleting it leaves the merged ADET row, so the selection points
        // at its own row after the merge.
        transfer.findViewById(R.id.buttonAmbarTransferSil).performClick();
        assertEquals("ADET 15.0 ", transferSatirlari());
    }

    @Test
    public void cariAramasiSecimsizKapanincaSeciliCariKaydedilir() {
        MerkezIrsaliyelerSatisIrsaliyeleriActivity liste = StandIn.menudenAc(StandIn.anaMenu(), "Satış İrsaliyeleri",
                MerkezIrsaliyelerSatisIrsaliyeleriActivity.class);
        YeniIrsaliyeActivity yeni = yeniBelge(liste, R.id.buttonYeniAlimIadeIrsaliyesi);
        // A search for another customer is closed without a choice.
        cariSec(yeni, "Kapalı");
        yaz(yeni, R.id.editTextMalKabulCariAra, "Yapı");
        yeni.findViewById(R.id.buttonMalKabulCariBul).performClick();
        bekle(() -> true);
        // Closes the second search without choosing a row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        kalemEkle(yeni, "8690000000031", "30");
        kaydet(yeni);
        Map<String, Object> fis = data.find("Fisler", "No", "AIR000001");
        // The customer from the first search stays selected and is saved with an empty shipment
        // address code.
        assertEquals("120.09 ", fis.get("CariKodu") + " " + Data.str(fis.get("SevkAdresiKodu")));
    }

    @Test
    public void fisKalemleriIncelenir() {
        MerkezMalzemeFisleriActivity fisler = StandIn.menudenAc(StandIn.anaMenu(), "Malzeme Fişleri", MerkezMalzemeFisleriActivity.class);
        // The seeded transfer slip is row 0 of the list.
        assertEquals("No: 20261206090000", satir(fisler, R.id.ListViewMalzemeFisleri, 0, R.id.listitemtxtUretimKalemi));
        fisler.findViewById(R.id.buttonMalzemeFisiIncele).performClick();
        MalzemeFisiInceleKalemlerActivity incele = StandIn.acilan(fisler, MalzemeFisiInceleKalemlerActivity.class);
        assertEquals("Ambar Transfer - 20261206090000", metin(incele, R.id.tvInceleBaslik));
        assertEquals(1, sayi(incele, R.id.listViewInceleKalemler));
        assertEquals("Vida M8x20", satir(incele, R.id.listViewInceleKalemler, 0, R.id.tvKalemMalzemeAdi));
        // Quantity and unit are shown together, with the stored unit name.
        assertEquals("Miktar: 800 ADET", satir(incele, R.id.listViewInceleKalemler, 0, R.id.tvKalemMiktar));
        assertEquals("Çıkış: 01 → Giriş: 02", satir(incele, R.id.listViewInceleKalemler, 0, R.id.tvKalemDepo));
    }

    @Test
    public void fisPdfiGosterilirPaylasilirMailGonderilir() throws Exception {
        MerkezMalzemeFisleriActivity fisler = StandIn.menudenAc(StandIn.anaMenu(), "Malzeme Fişleri", MerkezMalzemeFisleriActivity.class);
        fisler.findViewById(R.id.buttonYeniMalzemeFisYaz).performClick();
        PdfViewerActivity pdf = StandIn.acilan(fisler, PdfViewerActivity.class);
        // ISO-8859-1 maps each byte to one char, so the PDF's text operators can be searched as a
        // plain string.
        String icerik = new String(pdf.decodedString, StandardCharsets.ISO_8859_1);
        assertTrue(icerik.startsWith("%PDF-"));
        assertTrue(icerik, icerik.contains("(Ambar Transfer TRF-20261206090000)"));
        assertTrue(icerik, icerik.contains("M001  Vida M8x20  800 ADET  01 Ana Depo -> 02 Üretim Depo"));
        // Robolectric draws no PDF page; the viewer still writes the bytes it renders from.
        assertArrayEquals(pdf.decodedString, Files.readAllBytes(new File(pdf.getCacheDir(), "temp.pdf").toPath()));

        pdf.findViewById(R.id.buttonpdfviewerpaylas).performClick();
        // Sharing starts a chooser; the wrapped intent carries the PDF as a FileProvider content
        // URI in the cache, with its file name built from the title by turning spaces into
        // underscores.
        Intent secici = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent paylas = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = paylas.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.fenrenex.quantum.quantummobildepo.fileprovider/cache/Ambar_Transfer_TRF-20261206090000.pdf",
                uri.toString());
        assertEquals("application/pdf", paylas.getType());

        pdf.findViewById(R.id.buttonpdfvieweremailgonder).performClick();
        AlertDialog mail = ShadowAlertDialog.getLatestAlertDialog();
        // Types a mail address into the dialog's only EditText before confirming.
        StandIn.bul(mail.getWindow().getDecorView(), EditText.class).setText("depo@ornek.com.tr");
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle(() -> true);
        assertEquals("Ambar Transfer_TRF-20261206090000 depo@ornek.com.tr adresine gönderildi.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> gonderilen = data.find("Mailler", "MailAdresi", "depo@ornek.com.tr");
        // The stored size equals the PDF's byte count, so the whole file was sent.
        assertEquals(pdf.decodedString.length, gonderilen.get("PdfBoyut"));
    }

    @Test
    public void pdfRaporuHazirlanirVeGosterilir() {
        // PdfVeri is static and can survive from an earlier test; clearing it keeps an old PDF out
        // of this one.
        MainActivity.PdfVeri = null;
        RaporlarPdf raporlar = StandIn.menudenAc(StandIn.anaMenu(), "PDF Raporlar", RaporlarPdf.class);
        ListView liste = raporlar.findViewById(R.id.listviewRaporpdfGoruntuleyici);
        // The server offers two reports.
        assertEquals(2, liste.getAdapter().getCount());

        // Report 0 runs at once and opens the viewer.
        liste.performItemClick(null, 0, 0);
        raporlar.findViewById(R.id.buttonRaporCalistirpdf).performClick();
        PdfViewerActivity stok = StandIn.acilan(raporlar, PdfViewerActivity.class);
        String icerik = new String(stok.decodedString, StandardCharsets.ISO_8859_1);
        assertTrue(icerik, icerik.contains("(Ambar Stok Raporu)") && icerik.contains("(M004  Paslanmaz Boru 40mm  02 Üretim Depo  120 MT)"));

        liste.performItemClick(null, 1, 1);
        raporlar.findViewById(R.id.buttonRaporCalistirpdf).performClick();
        // Report 1 is prepared on the server first, and the screen polls its state with a timer.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Rapor Hazırlanıyor..."));
        // Stops the timer so it doesn't keep firing after the test; the server already marks the
        // report Hazır.
        raporlar.timer.cancel();
        assertEquals("Hazır", data.find("Raporlar", "Id", 2).get("HazirlanmaDurumu"));
        raporlar.findViewById(R.id.buttonRaporGosterPdf).performClick();
        PdfViewerActivity ozet = StandIn.acilan(raporlar, PdfViewerActivity.class);
        icerik = new String(ozet.decodedString, StandardCharsets.ISO_8859_1);
        // The PDF prints the start date from the button with each '-' replaced by '.'.
        assertTrue(icerik, icerik.contains("(Belge Özeti)") && icerik.contains("(Tarih: " + metin(raporlar, R.id.buttonRaporpdfBaslangicTarihi).replace('-', '.')));
    }

    @Test
    public void satisIrsaliyesiCarisizKaydedilmez() {
        MerkezIrsaliyelerSatisIrsaliyeleriActivity liste = StandIn.menudenAc(StandIn.anaMenu(), "Satış İrsaliyeleri",
                MerkezIrsaliyelerSatisIrsaliyeleriActivity.class);
        YeniIrsaliyeActivity yeni = yeniBelge(liste, R.id.buttonYeniSatisIrsaliyesi);
        kalemEkle(yeni, "8690000000017", "2");
        // Cleared so the wait ends on this save's toast and not on an earlier one.
        ShadowToast.reset();
        yeni.findViewById(R.id.buttonMalKabulKaydet).performClick();
        bekle(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Cari Seçilmemiş!.", ShadowToast.getTextOfLatestToast());
        assertFalse(yeni.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Still the 3 seeded notes: nothing is stored without a customer.
        assertEquals(3, data.table("Fisler").size());
    }

    @Test
    public void bilinmeyenBarkodKartSorarSifirMiktarEklenmez() {
        MerkezIrsaliyelerMalKabulleriActivity liste = StandIn.menudenAc(StandIn.anaMenu(), "Mal Kabul İrsaliyeleri",
                MerkezIrsaliyelerMalKabulleriActivity.class);
        YeniIrsaliyeActivity yeni = yeniBelge(liste, R.id.buttonYeniMalKabulAlim);
        okut(yeni, R.id.editTextMalKabulBarkodu, "8690000009999");
        // An unknown barcode asks whether to open a product card.
        Dialog kart = ShadowDialog.getLatestDialog();
        assertEquals("Okutulan barkod sistemde yok.\n\nMalzeme kartı açılsın mı?",
                ((TextView) kart.findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) kart).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        bekle(() -> true);

        okut(yeni, R.id.editTextMalKabulBarkodu, "8690000000017");
        yaz(yeni, R.id.editTextMalKabulMiktar, "0");
        yeni.findViewById(R.id.buttonMalKabulMalzemeEkle).performClick();
        // A zero quantity is refused before anything reaches the list or the basket.
        assertEquals("Miktar 0 (Sıfır) Girilemez!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sayi(yeni, R.id.ListViewMalKabulEdilenler));
        assertEquals(0, sepet("IRSALIYEDETAY"));
    }

    // ----- helpers -----

    /** Today as the lists show it. */
    private static String bugun() {
        // Default locale; the same dd.MM.yyyy form the list rows print.
        return new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date());
    }

    /** A list screen's "new" button and the note screen it opens, with its lists loaded. */
    private static YeniIrsaliyeActivity yeniBelge(Activity liste, int buton) {
        liste.findViewById(buton).performClick();
        YeniIrsaliyeActivity yeni = StandIn.acilan(liste, YeniIrsaliyeActivity.class);
        // The carrier firm spinner reaches 2 entries once its list loads, and the number field
        // shows "..." until the number arrives; both must hold before the test types anything.
        bekle(() -> ((Spinner) yeni.findViewById(R.id.spinnerMalKabulTasiyiciFirma)).getCount() == 2
                && !metin(yeni, R.id.editTextMalKabulNo).equals("..."));
        return yeni;
    }

    /** The customer search dialog, with the search text typed, and its first row chosen. */
    private static void cariSec(YeniIrsaliyeActivity a, String aranan) {
        yaz(a, R.id.editTextMalKabulCariAra, aranan);
        a.findViewById(R.id.buttonMalKabulCariBul).performClick();
        bekle(() -> true);
        EditText girdi = StandIn.bul(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class);
        // Takes the result list as the second child of the search field's parent, so this depends
        // on that dialog's layout.
        ListView sonuc = (ListView) ((ViewGroup) girdi.getParent()).getChildAt(1);
        assertTrue(sonuc.getAdapter().getCount() > 0);
        sonuc.performItemClick(null, 0, 0);
        bekle(() -> true);
    }

    /** A scan: the barcode and Enter. */
    private static void okut(Activity a, int alan, String barkod) {
        try {
            Thread.sleep(250); // the note screen ignores an Enter within 200 ms of the previous one
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        StandIn.okut(a, alan, barkod);
    }

    private static void kalemEkle(YeniIrsaliyeActivity a, String barkod, String miktar) {
        // Waits for exactly one more row, so it suits only a scan that adds a new line.
        int once = sayi(a, R.id.ListViewMalKabulEdilenler);
        okut(a, R.id.editTextMalKabulBarkodu, barkod);
        yaz(a, R.id.editTextMalKabulMiktar, miktar);
        a.findViewById(R.id.buttonMalKabulMalzemeEkle).performClick();
        bekle(() -> sayi(a, R.id.ListViewMalKabulEdilenler) == once + 1);
    }

    private static void kaydet(YeniIrsaliyeActivity a) {
        a.findViewById(R.id.buttonMalKabulKaydet).performClick();
        // The screen finishes only after a successful save, as the failed-save tests show, so this
        // wait also checks the save.
        bekle(a::isFinishing);
    }

    private static void sec(Activity a, int spinner, int pozisyon) {
        ((Spinner) a.findViewById(spinner)).setSelection(pozisyon);
        bekle(() -> true);
    }

    private static int sayi(Activity a, int liste) {
        ListView l = a.findViewById(liste);
        // A list with no adapter yet counts as 0 rows, so waits can start before the list loads.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount();
    }

    /** The text of one view in a list row, as the adapter draws it. */
    private static String satir(Activity a, int liste, int pozisyon, int alan) {
        ListView l = a.findViewById(liste);
        // A null convertView makes the adapter build a fresh row, so the text reflects the current
        // data and not a recycled view.
        View row = l.getAdapter().getView(pozisyon, null, l);
        return ((TextView) row.findViewById(alan)).getText().toString();
    }

    /** The rows of a local basket table not yet sent. */
    private static int sepet(String tablo) {
        Cursor c = new Veritabani(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM " + tablo + " WHERE AKTARIM=0", null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /** The transfer basket's pending rows: unit and quantity. */
    private static String transferSatirlari() {
        Cursor c = new Veritabani(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT BIRIM, MIKTAR FROM TRANSFERDETAY WHERE AKTARIM=0 ORDER BY ID", null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) sb.append(c.getString(0)).append(' ').append(c.getDouble(1)).append(' ');
        c.close();
        return sb.toString();
    }

    private double stok(String kodu, String ambar) {
        for (Map<String, Object> s : data.where("Stoklar", "Kodu", kodu)) {
            // Warehouse codes are compared with Data.same rather than equals.
            if (Data.same(s.get("AmbarKodu"), ambar)) return Data.num(s.get("Miktar"));
        }
        // A missing warehouse row gives 0, the same as an empty stock.
        return 0;
    }

    /** A stored line: code, quantity, unit and warehouse. */
    @SuppressWarnings("unchecked")
    private static String kalem(Map<String, Object> fis, int i) {
        Map<String, Object> k = ((List<Map<String, Object>>) fis.get("Kalemler")).get(i);
        // Produces e.g. "M001 25 ADET 01", the form the assertions compare against.
        return k.get("MalzemeKodu") + " " + Data.str(k.get("Miktar")) + " " + k.get("Brm") + " " + k.get("DepoKodu");
    }
}
