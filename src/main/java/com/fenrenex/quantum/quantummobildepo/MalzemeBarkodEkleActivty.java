/*
 * Lets a user find items by typed or scanned text, pick one, and then either add a new barcode to
 * it for a chosen unit or overwrite the barcode it was found by. Data flows from the search field
 * through MalzemeListeleAra, which loads the shared malzemeler list from OnlineBaglantiService and
 * rebinds the list view. Row clicks or auto-selection go to malzemeSec, which sets the selection
 * fields that Kaydet and Guncelle require. After a successful save, the item's barcodes are
 * reloaded in the background. A long search with no hits can open an item-card flow whose listener
 * searches again and selects the new item.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MalzemeBarkodEkleActivty extends AppCompatActivity {

    private Button buttonBarkodGuncelle;
    private Button buttonBarkodGuncelleBarkodSil;
    private Button buttonBarkodGuncelleAnaMenu;
    private Button buttonBarkodGuncelleBul;
    private Spinner spinnerBrmSira;
    private Button buttonBarkodKaydet;

    private EditText editTextBarkodGuncelleBarkoduYeni;
    private EditText editTextBarkodGuncelleBarkodu;

    private TextView textViewSeciliUrunBarkodBaslik;
    private TextView textViewMevcutBarkodlar;

    /**
     * seciliMalzeme, SeciliMalzemeId and seciliListePozisyon describe one selection and are set or
     * cleared together; Kaydet and Guncelle do nothing unless the Id is positive and seciliMalzeme
     * is non-null.
     */
    private Malzemeler seciliMalzeme;
    int SeciliMalzemeId;
    /**
     * -1 means no row is highlighted; the adapter compares each row position against this value.
     */
    private int seciliListePozisyon = -1;
    /**
     * true while the search after a newly saved card runs, so the not-found dialog is not offered.
     */
    private boolean kartSonrasiArama;

    /**
     * MyListAdapter is built over this exact list object, so code that assigns a new list here
     * also creates and sets a new adapter, while in-place changes only need notifyDataSetChanged.
     */
    private List<Malzemeler> malzemeler=new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malzeme_barkod_ekle_activty);

        // Clears only the search text and puts focus back on it, so the next input lands in the
        // search field; the current selection is kept.
        buttonBarkodGuncelleBarkodSil = (Button) findViewById(R.id.buttonBarkodGuncelleBarkodSil);
        buttonBarkodGuncelleBarkodSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextBarkodGuncelleBarkodu.setText("");
                editTextBarkodGuncelleBarkodu.requestFocus();
            }
        });


        buttonBarkodGuncelleAnaMenu = (Button) findViewById(R.id.buttonBarkodGuncelleAnaMenu);
        buttonBarkodGuncelleAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );

        buttonBarkodGuncelleBul = (Button) findViewById(R.id.buttonBarkodGuncelleBul);
        buttonBarkodGuncelleBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MalzemeListeleAra();
            }
        } );

        spinnerBrmSira = (Spinner) findViewById(R.id.spinnerBrmSira);

        buttonBarkodGuncelle = (Button) findViewById(R.id.buttonBarkodGuncelle);
        buttonBarkodGuncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Guncelle();
            }
        });

        buttonBarkodKaydet = (Button) findViewById(R.id.buttonBarkodKaydet);
        buttonBarkodKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kaydet();
            }
        });

        editTextBarkodGuncelleBarkoduYeni = (EditText) findViewById(R.id.editTextBarkodGuncelleBarkoduYeni);
        editTextBarkodGuncelleBarkodu = (EditText) findViewById(R.id.editTextBarkodGuncelleBarkodu);

        textViewSeciliUrunBarkodBaslik = (TextView) findViewById(R.id.textViewSeciliUrunBarkodBaslik);
        textViewMevcutBarkodlar = (TextView) findViewById(R.id.textViewMevcutBarkodlar);
        if (textViewMevcutBarkodlar != null) {
            textViewMevcutBarkodlar.setOnClickListener(v -> barkodListesiDialogGoster());
        }

        // Only Enter on key-down triggers a search, so the matching key-up does not search a
        // second time. Returning true consumes the key. The single-result selection here also
        // covers 3–4 character searches, which MalzemeListeleAra does not auto-select.
        editTextBarkodGuncelleBarkodu.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ( ((event.getAction()) == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER) ) {
                    MalzemeListeleAra();
                    if (malzemeler.size() == 1) {
                        malzemeSec(0);
                    }
                    return true;
                }
                return false;
            }
        });

        // The spinner starts with generic unit labels until an item is chosen.
        editTextBarkodGuncelleBarkodu.requestFocus();
        BirimleriDoldur();
    }

    /**
     * Needs more than two characters; otherwise it only shows a toast. Example traces: "ab" shows
     * a toast; "12345" with one hit selects that item; "123456" with no hits offers the not-found
     * dialog; "abc" with no hits only shows an empty list.
     */
    private  void MalzemeListeleAra()
    {
        String AramaDegeri=editTextBarkodGuncelleBarkodu.getText().toString();

        if(AramaDegeri.length()>2)
        {
            // The selection is cleared before the request, so a save cannot target an item from
            // the previous result list, and the barcode panel is hidden.
            seciliListePozisyon = -1;
            seciliMalzeme = null;
            SeciliMalzemeId=0;
            mevcutBarkodlariGoster(null);

            malzemeler=new OnlineBaglantiService().MalzemeleriGetir(MainActivity.Webserviceusername,MainActivity.Webservicepass,AramaDegeri);
            // A null result is treated as an empty list, so the size checks and the adapter below
            // still work.
            if(malzemeler==null)
            {
                malzemeler=new ArrayList();
            } else {
                for (Malzemeler m : malzemeler) {
                    // Guncelle later sends this value as the old barcode to overwrite: the
                    // searched text when it is one of the item's barcodes, else its main barcode.
                    m.OkutulanBarkod = java.util.Arrays.asList(barkodDizisi(m)).contains(AramaDegeri) ? AramaDegeri : m.Barkod;
                }
            }
            // A new adapter is needed because malzemeler now refers to a different list than the
            // one any old adapter holds.
            MyListAdapter adapter = new MyListAdapter();
            ListView list = (ListView) findViewById(R.id.ListViewBarkodGuncelleTumMalzemeler);
            list.setAdapter(adapter);
            // Only turns off focus for row children; row clicks are wired per row in
            // MyListAdapter.getView.
            registerClickCallback();

            // Auto-select needs exactly one hit and at least 5 characters; the not-found offer
            // needs zero hits and at least 6, and showBarkodBulunamadi checks the trimmed length
            // again.
            if(malzemeler.size() == 1 && AramaDegeri.length()>4){
                malzemeSec(0);
            } else if(malzemeler.size() == 0 && AramaDegeri.length()>5){
                showBarkodBulunamadi(AramaDegeri.trim());
            }
        } else
        {
            Toast.makeText(getApplicationContext(), "Malzeme Aramak İçin En Az 3 Karakter Girilmelidir.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Positions outside the current list are ignored. Selecting rebuilds the unit spinner with
     * this item's unit names, shows its barcodes, empties the new-barcode field and focuses it.
     * notifyDataSetChanged reruns getView so the highlight moves, and setSelection scrolls to the
     * row.
     */
    private void malzemeSec(int position) {
        if (malzemeler == null || position < 0 || position >= malzemeler.size()) {
            return;
        }

        seciliListePozisyon = position;
        seciliMalzeme = malzemeler.get(position);
        SeciliMalzemeId = seciliMalzeme.Id;
        BirimleriDoldur(seciliMalzeme);
        mevcutBarkodlariGoster(seciliMalzeme);

        editTextBarkodGuncelleBarkoduYeni.setText("");
        editTextBarkodGuncelleBarkoduYeni.requestFocus();

        ListView list = (ListView) findViewById(R.id.ListViewBarkodGuncelleTumMalzemeler);
        if (list != null && list.getAdapter() != null) {
            ((ArrayAdapter) list.getAdapter()).notifyDataSetChanged();
            list.setSelection(position);
        }
    }

    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.ListViewBarkodGuncelleTumMalzemeler);
        list.setItemsCanFocus(false);
    }

    /**
     * Always produces exactly three entries in unit order, so spinner position 0, 1 or 2 maps to
     * unit index 1, 2 or 3 in Kaydet and Guncelle. Example: Brm1 "ADET" and Brm2 null give "1 -
     * ADET", "2 - 2.Birim", "3 - 3.Birim". With no item, plain placeholders are used.
     */
    private void BirimleriDoldur(Malzemeler malzeme) {
        List list = new ArrayList();

        if (malzeme != null) {
            String b1 = malzeme.Brm1 != null ? malzeme.Brm1 : "1.Birim";
            String b2 = malzeme.Brm2 != null ? malzeme.Brm2 : "2.Birim";
            String b3 = malzeme.Brm3 != null ? malzeme.Brm3 : "3.Birim";
            list.add("1 - " + b1);
            list.add("2 - " + b2);
            list.add("3 - " + b3);
        } else {
            list.add("1.Brm");
            list.add("2.Brm");
            list.add("3.Brm");
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBrmSira.setAdapter(dataAdapter);
    }

    private void BirimleriDoldur() {
        BirimleriDoldur(null);
    }

    /**
     * Overwrites the barcode stored in OkutulanBarkod with the typed one, for the unit chosen in
     * the spinner. It silently does nothing without a selection or when the new text is shorter
     * than two characters.
     */
    private void Guncelle()
    {
        if (SeciliMalzemeId <= 0 || seciliMalzeme == null) {
            return;
        }
        String GuncellenecekBarkod=editTextBarkodGuncelleBarkoduYeni.getText().toString();
        if (GuncellenecekBarkod.length()>1)
        {
            // Spinner positions are zero-based, while the service call takes the unit number
            // counted from 1.
            final int yeniBirimIndex = spinnerBrmSira.getSelectedItemPosition() + 1;
            // Read before the dialog opens, so the barcode named in the message is the same one
            // sent on confirm.
            final String eskiBarkod = seciliMalzeme.OkutulanBarkod;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Güncelleme Onayı");
            builder.setMessage("Barkodu DEĞİŞTİRMEYİ (Üzerine Yazmayı) onaylıyor musunuz?\n\n"
                    + "Ürün: " + seciliMalzeme.MalzemeAdi + "\n"
                    + "Değiştirilecek Barkod: " + eskiBarkod);

            builder.setPositiveButton("Evet", (dialog, which) -> {
                boolean sonuc = new OnlineBaglantiService().BarkodDegistir(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        GuncellenecekBarkod,
                        SeciliMalzemeId,
                        yeniBirimIndex,
                        eskiBarkod);

                if (sonuc) {
                    Toast.makeText(getApplicationContext(), "Barkod Başarıyla DEĞİŞTİRİLDİ", Toast.LENGTH_SHORT).show();
                    // Points OkutulanBarkod at the new value, so another overwrite replaces this
                    // barcode and not the one that is gone.
                    seciliMalzeme.OkutulanBarkod = GuncellenecekBarkod;
                    seciliMalzemeBarkodlariniYenile();
                    // false keeps the item selected so more barcodes can be entered for it right
                    // away.
                    IslemSonrasiTemizle(false);
                } else {
                    Toast.makeText(getApplicationContext(), "Güncelleme Başarısız!", Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButton("Hayır", null);

            builder.show();
        }
    }

    /**
     * Adds the typed barcode to the selected item for the chosen unit, using the same selection
     * and length guards as Guncelle; OkutulanBarkod is left unchanged because nothing was
     * replaced.
     */
    private void Kaydet()
    {
        if (SeciliMalzemeId <= 0 || seciliMalzeme == null) {
            return;
        }
        String GuncellenecekBarkod=editTextBarkodGuncelleBarkoduYeni.getText().toString();
        if (GuncellenecekBarkod.length()>1)
        {
            final int birimBarkoduIndex = spinnerBrmSira.getSelectedItemPosition() + 1;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Kayıt Onayı");
            builder.setMessage("Yeni barkod EKLEMEYİ onaylıyor musunuz?\n\n"
                    + "Ürün: " + seciliMalzeme.MalzemeAdi);

            builder.setPositiveButton("Evet", (dialog, which) -> {
                boolean sonuc = new OnlineBaglantiService().BarkodGuncelle(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        GuncellenecekBarkod,
                        SeciliMalzemeId,
                        birimBarkoduIndex);

                if (sonuc) {
                    Toast.makeText(getApplicationContext(), "Yeni Barkod Başarıyla EKLENDİ", Toast.LENGTH_SHORT).show();
                    seciliMalzemeBarkodlariniYenile();
                    IslemSonrasiTemizle(false);
                } else {
                    Toast.makeText(getApplicationContext(), "Kayıt Başarısız!", Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButton("Hayır", null);

            builder.show();
        }
    }

    /**
     * Full reset: clears both fields and the selection.
     */
    private void IslemSonrasiTemizle() {
        IslemSonrasiTemizle(true);
    }

    /**
     * With tamSifirla true, everything is reset and focus returns to search. With false, only the
     * new-barcode field is cleared, the selection stays, and the barcode panel and list are
     * redrawn for the next entry.
     */
    private void IslemSonrasiTemizle(boolean tamSifirla) {
        editTextBarkodGuncelleBarkoduYeni.setText("");
        if (tamSifirla) {
            editTextBarkodGuncelleBarkodu.setText("");
            seciliMalzeme = null;
            SeciliMalzemeId = 0;
            seciliListePozisyon = -1;
            mevcutBarkodlariGoster(null);
            editTextBarkodGuncelleBarkodu.requestFocus();
        } else if (seciliMalzeme != null) {
            mevcutBarkodlariGoster(seciliMalzeme);
            editTextBarkodGuncelleBarkoduYeni.requestFocus();
            ListView list = (ListView) findViewById(R.id.ListViewBarkodGuncelleTumMalzemeler);
            if (list != null && list.getAdapter() != null) {
                ((ArrayAdapter) list.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns at once if either text view is absent. A null item hides both views and clears the
     * text. Otherwise a header is built from name and code, with missing values shown as empty
     * strings, and the barcode text or a "none" message is shown.
     */
    private void mevcutBarkodlariGoster(Malzemeler malzeme) {
        if (textViewSeciliUrunBarkodBaslik == null || textViewMevcutBarkodlar == null) {
            return;
        }
        if (malzeme == null) {
            textViewSeciliUrunBarkodBaslik.setVisibility(View.GONE);
            textViewMevcutBarkodlar.setVisibility(View.GONE);
            textViewMevcutBarkodlar.setText("");
            return;
        }

        String ad = malzeme.MalzemeAdi != null ? malzeme.MalzemeAdi : "";
        String kod = malzeme.MalzemeKodu != null ? malzeme.MalzemeKodu : "";
        textViewSeciliUrunBarkodBaslik.setText("Barkodlar: " + ad + " (" + kod + ")");
        textViewSeciliUrunBarkodBaslik.setVisibility(View.VISIBLE);

        String barkodlar = tumBarkodlariMetin(malzeme);
        if (barkodlar.isEmpty()) {
            textViewMevcutBarkodlar.setText("Kayıtlı barkod yok");
        } else {
            textViewMevcutBarkodlar.setText(barkodlar);
        }
        textViewMevcutBarkodlar.setVisibility(View.VISIBLE);
    }

    /** Barkodları seçilebilir liste olarak göster; seçilen barkod arama alanına yazılır. */
    private void barkodListesiDialogGoster() {
        // Picking a barcode runs a new search for it. That search sets each hit's OkutulanBarkod
        // to that barcode and, for one hit with at least 5 characters, selects it again, so this
        // is how a user chooses which barcode Guncelle will overwrite.
        if (seciliMalzeme == null) {
            return;
        }
        String[] barkodlar = barkodDizisi(seciliMalzeme);
        if (barkodlar.length == 0) {
            Toast.makeText(getApplicationContext(), "Kayıtlı barkod yok.", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Ürün Barkodları")
                .setItems(barkodlar, (dialog, which) -> {
                    if (which >= 0 && which < barkodlar.length) {
                        editTextBarkodGuncelleBarkodu.setText(barkodlar[which]);
                        MalzemeListeleAra();
                    }
                })
                .setNegativeButton("Kapat", null)
                .show();
    }

    /**
     * Fetches the selected item again by its trimmed code on a worker thread and applies the
     * result on the UI thread. The selection object is captured as hedef, and the result is
     * dropped if the user has selected something else by then.
     */
    private void seciliMalzemeBarkodlariniYenile() {
        if (seciliMalzeme == null || seciliMalzeme.MalzemeKodu == null) {
            return;
        }
        final String kod = seciliMalzeme.MalzemeKodu.trim();
        final Malzemeler hedef = seciliMalzeme;
        if (kod.isEmpty()) {
            return;
        }
        new Thread(() -> {
            List<Malzemeler> guncel = new OnlineBaglantiService().MalzemeleriGetir(
                    MainActivity.Webserviceusername,
                    MainActivity.Webservicepass,
                    kod);
            runOnUiThread(() -> {
                if (guncel == null || guncel.isEmpty() || seciliMalzeme != hedef) {
                    return;
                }
                Malzemeler onServer = null;
                for (Malzemeler m : guncel) {
                    // Matches by Id or by code ignoring case; if neither matches, the first
                    // returned item is used.
                    if (m.Id == SeciliMalzemeId || kod.equalsIgnoreCase(m.MalzemeKodu)) {
                        onServer = m;
                        break;
                    }
                }
                if (onServer == null) {
                    onServer = guncel.get(0);
                }
                // Only the three barcode fields are copied, so OkutulanBarkod, units and any other
                // local values stay as they are.
                seciliMalzeme.Barkod = onServer.Barkod;
                seciliMalzeme.Barkod2 = onServer.Barkod2;
                seciliMalzeme.Barkodlar = onServer.Barkodlar;
                // Writes the updated object back into its row so the list shows the new barcodes
                // after notifyDataSetChanged.
                if (seciliListePozisyon >= 0 && seciliListePozisyon < malzemeler.size()) {
                    malzemeler.set(seciliListePozisyon, seciliMalzeme);
                }
                mevcutBarkodlariGoster(seciliMalzeme);
                ListView list = (ListView) findViewById(R.id.ListViewBarkodGuncelleTumMalzemeler);
                if (list != null && list.getAdapter() != null) {
                    ((ArrayAdapter) list.getAdapter()).notifyDataSetChanged();
                }
            });
        }).start();
    }

    /**
     * Prefers the comma list in Barkodlar, adding a space after each comma; otherwise joins the
     * trimmed Barkod and Barkod2 while skipping blanks. Never returns null. Example: Barkodlar
     * "111,222" gives "111, 222"; with Barkodlar null, Barkod " 111 " and Barkod2 "" the result is
     * "111".
     */
    private static String tumBarkodlariMetin(Malzemeler m) {
        if (m == null) {
            return "";
        }
        if (m.Barkodlar != null && !m.Barkodlar.trim().isEmpty()) {
            return m.Barkodlar.replace(",", ", ").trim();
        }
        StringBuilder sb = new StringBuilder();
        if (m.Barkod != null && !m.Barkod.trim().isEmpty()) {
            sb.append(m.Barkod.trim());
        }
        if (m.Barkod2 != null && !m.Barkod2.trim().isEmpty()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(m.Barkod2.trim());
        }
        return sb.toString();
    }

    private static String[] barkodDizisi(Malzemeler m) {
        String metin = tumBarkodlariMetin(m);
        if (metin.isEmpty()) {
            return new String[0];
        }
        // The pattern absorbs any spaces around commas, including the extra space added by
        // tumBarkodlariMetin when the source already had one. Empty pieces are dropped: Barkodlar
        // "111,,333" becomes "111, , 333" and then the array ["111", "333"].
        String[] parca = metin.split("\\s*,\\s*");
        java.util.ArrayList<String> liste = new java.util.ArrayList<>();
        for (String p : parca) {
            if (p != null && !p.trim().isEmpty()) {
                liste.add(p.trim());
            }
        }
        return liste.toArray(new String[0]);
    }

    /**
     * Returns the barcode at indeks, or the first barcode when indeks is past the end, or "-" when
     * the item has none.
     */
    private static String barkodEtiketi(Malzemeler m, int indeks) {
        String[] liste = barkodDizisi(m);
        if (liste.length == 0) {
            return "-";
        }
        if (indeks < liste.length) {
            return liste[indeks];
        }
        return liste[0];
    }

    /**
     * Renders rows from the activity's shared malzemeler list and owns the row click wiring and
     * the selection highlight.
     */
    private class MyListAdapter extends ArrayAdapter<Malzemeler> {

        public MyListAdapter() {
            super(MalzemeBarkodEkleActivty.this, R.layout.viewitemyuklememalzemekalemi, malzemeler);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewitemyuklememalzemekalemi, parent, false);
            }
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatter.applyPattern("#,###,###,###.##");

            Malzemeler currentMalzeme = malzemeler.get(position);

            String Aciklama = "";
            String MalzemeKodu = "";
            String Barkod = "";

            try { Aciklama = currentMalzeme.MalzemeAdi; } catch (Exception e) { }
            try { MalzemeKodu = currentMalzeme.MalzemeKodu; } catch (Exception e) { }
            try { Barkod = currentMalzeme.Barkod; } catch (Exception e) { }

            TextView nameText = (TextView) itemView.findViewById(R.id.listitemtxtYuklemeKalemi);
            nameText.setText(Aciklama);

            TextView label1 = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri1);
            // The first label shows the first parsed barcode, so an item with only Barkodlar still
            // shows a barcode here.
            label1.setText(barkodEtiketi(currentMalzeme, 0));

            TextView label2 = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri2);
            label2.setText(MalzemeKodu);

            TextView label3 = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri3);
            label3.setText(currentMalzeme.Brm1);

            TextView labelBarkod = (TextView) itemView.findViewById(R.id.listitemTitleYuklemeKalemiVeri4);
            String tumBarkodlar = tumBarkodlariMetin(currentMalzeme);
            labelBarkod.setText(tumBarkodlar.isEmpty() ? "-" : tumBarkodlar);
            labelBarkod.setTextSize(11);

            // The row's edit button is hidden; on this screen a row is chosen by clicking the
            // whole row.
            ImageButton btnDuzenle = itemView.findViewById(R.id.btnMkListeDuzenle);
            if (btnDuzenle != null) {
                btnDuzenle.setVisibility(View.GONE);
            }

            // The listener is attached again on every bind, so a recycled view always selects the
            // row it currently shows.
            itemView.setOnClickListener(v -> malzemeSec(position));

            // The background is reset to 0 for unselected rows because recycled views would
            // otherwise keep an earlier highlight.
            if (position == seciliListePozisyon) {
                itemView.setBackgroundColor(Color.parseColor("#3328A745"));
            } else {
                itemView.setBackgroundColor(0);
            }

            return itemView;
        }
    }

    /**
     * Returns silently for null input, for a trimmed length of 5 or less, or while the search
     * after a saved card runs. Without card permission, it shows an error dialog instead. "Vazgeç"
     * clears the search field for the next scan.
     */
    private void showBarkodBulunamadi(String barkod) {
        if (barkod == null || barkod.trim().length() <= 5 || kartSonrasiArama) {
            return;
        }
        if (!MalzemeKartiHelper.kartAcmaYetkisiVar()) {
            showErrorDialog("Malzeme kartı açma yetkiniz yok.");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Barkod Bulunamadı")
                .setMessage("Okutulan barkod sistemde yok.\n\nMalzeme kartı açılsın mı?")
                .setPositiveButton("Malzeme Kartı Aç", (d, w) ->
                        MalzemeKartiHelper.showKaydetDialog(
                                MalzemeBarkodEkleActivty.this,
                                barkod.trim(),
                                null,
                                false,
                                barkodKayitListener()))
                .setNegativeButton("Vazgeç", (d, w) -> {
                    editTextBarkodGuncelleBarkodu.setText("");
                    editTextBarkodGuncelleBarkodu.requestFocus();
                })
                .show();
    }

    /**
     * On success, sets the search to the saved barcode and searches with kartSonrasiArama raised,
     * so an empty result cannot reopen the not-found dialog; finally lowers the flag even if the
     * search throws. If the search returns items, the first one is selected and overlaid with the
     * saved values. Otherwise the saved item alone becomes the list.
     */
    private MalzemeKartiHelper.KayitSonucListener barkodKayitListener() {
        return new MalzemeKartiHelper.KayitSonucListener() {
            @Override
            public void onBasarili(String malzemeKodu, String malzemeAdi, String barkod, Malzemeler kaydedilenMalzeme) {
                editTextBarkodGuncelleBarkodu.setText(barkod);
                kartSonrasiArama = true;
                try {
                    MalzemeListeleAra();
                } finally {
                    kartSonrasiArama = false;
                }

                // Only non-empty saved values overwrite the found item. The unit fields,
                // multipliers and VAT rate are copied as one group, and only when Brm1 is present,
                // so the names and multipliers stay consistent.
                if (malzemeler != null && malzemeler.size() >= 1) {
                    seciliMalzeme = malzemeler.get(0);
                    if (kaydedilenMalzeme != null) {
                        if (kaydedilenMalzeme.MalzemeAdi != null && !kaydedilenMalzeme.MalzemeAdi.isEmpty()) {
                            seciliMalzeme.MalzemeAdi = kaydedilenMalzeme.MalzemeAdi;
                        }
                        if (kaydedilenMalzeme.Barkod != null && !kaydedilenMalzeme.Barkod.isEmpty()) {
                            seciliMalzeme.Barkod = kaydedilenMalzeme.Barkod;
                        }
                        // The saved barcode becomes the scanned one, so a later Guncelle would
                        // overwrite it.
                        seciliMalzeme.OkutulanBarkod = barkod;
                        if (kaydedilenMalzeme.Brm1 != null && !kaydedilenMalzeme.Brm1.isEmpty()) {
                            seciliMalzeme.Brm1 = kaydedilenMalzeme.Brm1;
                            seciliMalzeme.Brm2 = kaydedilenMalzeme.Brm2;
                            seciliMalzeme.Brm3 = kaydedilenMalzeme.Brm3;
                            seciliMalzeme.Carpan2 = kaydedilenMalzeme.Carpan2;
                            seciliMalzeme.Carpan3 = kaydedilenMalzeme.Carpan3;
                            seciliMalzeme.KdvOrani = kaydedilenMalzeme.KdvOrani;
                        }
                        if (kaydedilenMalzeme.Id > 0) {
                            seciliMalzeme.Id = kaydedilenMalzeme.Id;
                        }
                    }
                    // Taken after the Id overlay, so Kaydet and Guncelle use the saved item's Id
                    // whenever it was positive.
                    SeciliMalzemeId = seciliMalzeme.Id;
                    BirimleriDoldur(seciliMalzeme);
                    mevcutBarkodlariGoster(seciliMalzeme);
                    editTextBarkodGuncelleBarkoduYeni.setText("");
                    editTextBarkodGuncelleBarkoduYeni.requestFocus();
                    return;
                }

                // With no results and no saved item, the screen is left as it is.
                if (kaydedilenMalzeme == null) {
                    return;
                }
                if (malzemeler == null) {
                    malzemeler = new ArrayList<>();
                }
                // Cleared in place and refilled with only the saved item; Brm1 defaults to "ADET"
                // so the list row and the first spinner entry have a unit name.
                malzemeler.clear();
                kaydedilenMalzeme.OkutulanBarkod = barkod;
                if (kaydedilenMalzeme.Brm1 == null || kaydedilenMalzeme.Brm1.isEmpty()) {
                    kaydedilenMalzeme.Brm1 = "ADET";
                }
                malzemeler.add(kaydedilenMalzeme);
                seciliMalzeme = kaydedilenMalzeme;
                SeciliMalzemeId = kaydedilenMalzeme.Id;
                BirimleriDoldur(seciliMalzeme);
                mevcutBarkodlariGoster(seciliMalzeme);

                // The adapter is set again so the list view shows this one-item list.
                MyListAdapter adapter = new MyListAdapter();
                ListView list = (ListView) findViewById(R.id.ListViewBarkodGuncelleTumMalzemeler);
                if (list != null) {
                    list.setAdapter(adapter);
                }

                editTextBarkodGuncelleBarkoduYeni.setText("");
                editTextBarkodGuncelleBarkoduYeni.requestFocus();
            }

            @Override
            public void onIptal() {
                editTextBarkodGuncelleBarkodu.requestFocus();
            }
        };
    }

    /**
     * Shows a message in a custom error layout. The OK button dismisses the dialog, clears the
     * search field and focuses it. The window background is made transparent so the layout's own
     * background is what shows.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_error_dailog,
                findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.error_title));
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((Button) view.findViewById(R.id.buttonAction)).setText(getResources().getString(R.string.okay));

        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonAction).setOnClickListener(view1 -> {
            alertDialog.dismiss();
            editTextBarkodGuncelleBarkodu.setText("");
            editTextBarkodGuncelleBarkodu.requestFocus();
        });
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }
}
