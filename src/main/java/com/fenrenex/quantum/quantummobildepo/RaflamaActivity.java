/*
 * Records the placing of a scanned item at a shelf location through three OnlineBaglantiService
 * calls. urunSorgula looks up the item and stores its code, which kaydet requires. konumSorgula
 * only checks and displays the typed location, while kaydet sends the location field's text and
 * the parsed quantity. Each call runs in an AsyncTask, and its pipe-separated reply is read by
 * prefix: "OK|" means success, "YOK|" or "HATA|" otherwise. A successful save is prepended to an
 * in-memory history, and temizle(false) then clears location and quantity but keeps the selected
 * item.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RaflamaActivity extends AppCompatActivity {

    private EditText editTextRaflamaUrunBarkod;
    private EditText editTextRaflamaKonumKodu;
    private EditText editTextRaflamaMiktar;
    private TextView textViewRaflamaUrunBilgi;
    private TextView textViewRaflamaMevcutKonum;
    private TextView textViewRaflamaHedefKonum;
    private ListView listViewRaflamaGecmis;

    /**
     * Set only by a successful item lookup and cleared only by temizle(true). A later "YOK|" reply
     * leaves the previous selection in place.
     */
    private String seciliMalzemeKodu = "";
    private String seciliMalzemeAdi = "";
    /**
     * Both strings are for display only; "-" means nothing is known yet. The target text is never
     * sent to the service.
     */
    private String mevcutKonum = "-";
    private String hedefKonumMetni = "-";

    /**
     * Newest entries come first. The list lives only in memory, so it is lost whenever the
     * activity is recreated.
     */
    private final List<String> gecmisSatirlar = new ArrayList<>();
    private ArrayAdapter<String> gecmisAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raflama);

        editTextRaflamaUrunBarkod = findViewById(R.id.editTextRaflamaUrunBarkod);
        editTextRaflamaKonumKodu = findViewById(R.id.editTextRaflamaKonumKodu);
        editTextRaflamaMiktar = findViewById(R.id.editTextRaflamaMiktar);

        textViewRaflamaUrunBilgi = findViewById(R.id.textViewRaflamaUrunBilgi);
        textViewRaflamaMevcutKonum = findViewById(R.id.textViewRaflamaMevcutKonum);
        textViewRaflamaHedefKonum = findViewById(R.id.textViewRaflamaHedefKonum);
        listViewRaflamaGecmis = findViewById(R.id.listViewRaflamaGecmis);

        // The adapter wraps this same list, so kaydet can add to the list and call
        // notifyDataSetChanged to refresh the view.
        gecmisAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, gecmisSatirlar);
        listViewRaflamaGecmis.setAdapter(gecmisAdapter);

        Button buttonRaflamaUrunBul = findViewById(R.id.buttonRaflamaUrunBul);
        Button buttonRaflamaKonumBul = findViewById(R.id.buttonRaflamaKonumBul);
        Button buttonRaflamaKaydet = findViewById(R.id.buttonRaflamaKaydet);
        Button buttonRaflamaTemizle = findViewById(R.id.buttonRaflamaTemizle);
        Button buttonRaflamaAnaMenu = findViewById(R.id.buttonRaflamaAnaMenu);

        buttonRaflamaUrunBul.setOnClickListener(v -> urunSorgula());
        buttonRaflamaKonumBul.setOnClickListener(v -> konumSorgula());
        buttonRaflamaKaydet.setOnClickListener(v -> kaydet());
        buttonRaflamaTemizle.setOnClickListener(v -> temizle(true));
        buttonRaflamaAnaMenu.setOnClickListener(v -> finish());

        // Only the key-down of Enter starts a lookup, so one press (down plus up) queries once.
        // Other keys return false and still type into the field.
        editTextRaflamaUrunBarkod.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                urunSorgula();
                return true;
            }
            return false;
        });

        editTextRaflamaKonumKodu.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                konumSorgula();
                return true;
            }
            return false;
        });

        editTextRaflamaUrunBarkod.requestFocus();
    }

    private void urunSorgula() {
        // Captured as a final value before the background call, so later edits to the field do not
        // change the query.
        final String param = editTextRaflamaUrunBarkod.getText().toString().trim();
        if (param.isEmpty()) {
            Toast.makeText(this, "Ürün barkod/kod giriniz.", Toast.LENGTH_SHORT).show();
            return;
        }

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                OnlineBaglantiService service = new OnlineBaglantiService();
                return service.RaflamaMalzemeSorgula(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        param);
            }

            @Override
            protected void onPostExecute(String sonuc) {
                // A null or empty reply is treated as a connection failure.
                if (sonuc == null || sonuc.isEmpty()) {
                    Toast.makeText(RaflamaActivity.this, "Bağlantı hatası.", Toast.LENGTH_LONG).show();
                    return;
                }

                if (sonuc.startsWith("OK|")) {
                    // The limit of -1 keeps empty trailing fields. "OK|M001|Vida|A-01" gives code
                    // M001, name Vida, location A-01, while "OK|M001||" gives an empty name and an
                    // empty location rather than "-".
                    String[] p = sonuc.split("\\|", -1);
                    seciliMalzemeKodu = p.length > 1 ? p[1] : "";
                    seciliMalzemeAdi = p.length > 2 ? p[2] : "";
                    mevcutKonum = p.length > 3 ? p[3] : "-";

                    textViewRaflamaUrunBilgi.setText(seciliMalzemeAdi + " (" + seciliMalzemeKodu + ")");
                    textViewRaflamaMevcutKonum.setText("Mevcut konum: " + mevcutKonum);
                    editTextRaflamaKonumKodu.requestFocus();
                } else if (sonuc.startsWith("YOK|")) {
                    // substring(4) drops the 4-character "YOK|" prefix and shows the rest as the
                    // message.
                    Toast.makeText(RaflamaActivity.this, sonuc.substring(4), Toast.LENGTH_LONG).show();
                } else {
                    // Any other reply is shown with every "HATA|" removed.
                    Toast.makeText(RaflamaActivity.this, sonuc.replace("HATA|", ""), Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    /**
     * Checks the typed location with the service. Success only updates the target label and moves
     * focus to the quantity field; kaydet does not require this check to have passed.
     */
    private void konumSorgula() {
        final String konum = editTextRaflamaKonumKodu.getText().toString().trim();
        if (konum.isEmpty()) {
            Toast.makeText(this, "Raf/konum kodu giriniz.", Toast.LENGTH_SHORT).show();
            return;
        }

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                OnlineBaglantiService service = new OnlineBaglantiService();
                return service.RaflamaKonumSorgula(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        konum);
            }

            @Override
            protected void onPostExecute(String sonuc) {
                if (sonuc == null || sonuc.isEmpty()) {
                    Toast.makeText(RaflamaActivity.this, "Bağlantı hatası.", Toast.LENGTH_LONG).show();
                    return;
                }

                if (sonuc.startsWith("OK|")) {
                    // "OK|A-01|Koridor 1" shows "A-01 - Koridor 1". A reply of just "OK|" shows an
                    // empty code, since the typed value is used only when the field is missing.
                    String[] p = sonuc.split("\\|", -1);
                    hedefKonumMetni = p.length > 1 ? p[1] : konum;
                    String adres = p.length > 2 ? p[2] : "";
                    if (adres != null && !adres.isEmpty()) {
                        hedefKonumMetni = hedefKonumMetni + " - " + adres;
                    }
                    textViewRaflamaHedefKonum.setText("Hedef konum: " + hedefKonumMetni);
                    editTextRaflamaMiktar.requestFocus();
                } else {
                    // A failed check leaves the previous target label unchanged.
                    Toast.makeText(RaflamaActivity.this, sonuc.replace("YOK|", "").replace("HATA|", ""), Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    private void kaydet() {
        if (seciliMalzemeKodu == null || seciliMalzemeKodu.isEmpty()) {
            Toast.makeText(this, "Önce ürün okutunuz.", Toast.LENGTH_SHORT).show();
            editTextRaflamaUrunBarkod.requestFocus();
            return;
        }

        // The location is read straight from the field, so a code typed but never checked is still
        // saved.
        final String konumKodu = editTextRaflamaKonumKodu.getText().toString().trim();
        if (konumKodu.isEmpty()) {
            Toast.makeText(this, "Hedef raf/konum kodu giriniz.", Toast.LENGTH_SHORT).show();
            editTextRaflamaKonumKodu.requestFocus();
            return;
        }

        // Empty or unparseable input falls back to 1. A comma decimal separator is accepted, so
        // "2,5" becomes 2.5. "0" and "-3" are rejected below.
        double miktarTemp = 1;
        try {
            miktarTemp = Double.parseDouble(editTextRaflamaMiktar.getText().toString().trim().replace(',', '.'));
        } catch (Exception ignored) {
        }
        final double miktar = miktarTemp;
        // Snapshot of the selection, so a temizle(true) during the request cannot change what is
        // sent or logged.
        final String malzemeKodu = seciliMalzemeKodu;
        if (miktar <= 0) {
            Toast.makeText(this, "Miktar 0'dan büyük olmalı.", Toast.LENGTH_SHORT).show();
            return;
        }

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                OnlineBaglantiService service = new OnlineBaglantiService();
                return service.RaflamaKaydet(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        malzemeKodu,
                        konumKodu,
                        miktar);
            }

            @Override
            protected void onPostExecute(String sonuc) {
                if (sonuc == null || sonuc.isEmpty()) {
                    Toast.makeText(RaflamaActivity.this, "Bağlantı hatası.", Toast.LENGTH_LONG).show();
                    return;
                }

                if (sonuc.startsWith("OK|")) {
                    // "OK|A-01" logs A-01, while a bare "OK|" falls back to the typed code. A
                    // history line looks like "14:05:09 | M001 -> A-01".
                    String hedef = sonuc.length() > 3 ? sonuc.substring(3) : konumKodu;
                    String saat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
                    gecmisSatirlar.add(0, saat + " | " + malzemeKodu + " -> " + hedef);
                    gecmisAdapter.notifyDataSetChanged();
                    Toast.makeText(RaflamaActivity.this, "Raflama kaydedildi.", Toast.LENGTH_SHORT).show();
                    // Keeps the item selected, so another save for the same item needs only a new
                    // location and quantity.
                    temizle(false);
                    editTextRaflamaUrunBarkod.requestFocus();
                } else {
                    Toast.makeText(RaflamaActivity.this, sonuc.replace("HATA|", ""), Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    /**
     * With true, it also drops the selected item and its labels. Both modes clear the location,
     * reset the quantity to "1" (the same value kaydet uses when parsing fails) and reset the
     * target label.
     */
    private void temizle(boolean urunAlaniniDaTemizle) {
        if (urunAlaniniDaTemizle) {
            editTextRaflamaUrunBarkod.setText("");
            seciliMalzemeKodu = "";
            seciliMalzemeAdi = "";
            mevcutKonum = "-";
            textViewRaflamaUrunBilgi.setText("Ürün seçilmedi");
            textViewRaflamaMevcutKonum.setText("Mevcut konum: -");
        }
        editTextRaflamaKonumKodu.setText("");
        editTextRaflamaMiktar.setText("1");
        hedefKonumMetni = "-";
        textViewRaflamaHedefKonum.setText("Hedef konum: -");
    }
}
