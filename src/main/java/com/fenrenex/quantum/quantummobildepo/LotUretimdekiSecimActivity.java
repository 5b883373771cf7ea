/*
 * Shows a list of lots that are in production and returns the chosen lot number to the screen that
 * started it. On creation it starts UretimLotGetirTask with an optional "MalzemeKodu" extra; when
 * the task finishes, the list backing the adapter is refilled. Typing in the search field filters
 * the list. Tapping a row stores its lot number in secilenLot and enables the select button, which
 * sends the number back under the key "LotNo" with RESULT_OK. getView reads secilenLot too, so the
 * highlight survives row recycling and scrolling.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class LotUretimdekiSecimActivity extends AppCompatActivity {

    private EditText etArama;
    private ListView lvLotlar;
    private Button btnSec;
    private ArrayAdapter<UretimdekiLotModel> adapter;
    private List<UretimdekiLotModel> lotListesi;

    /**
     * Empty unless the starting intent carries a "MalzemeKodu" extra; the value is passed
     * unchanged to the lot service.
     */
    private String arananMalzemeKodu = "";
    /**
     * Empty string means no selection; the select button and getView both test for emptiness, and
     * a finished load resets it to empty.
     */
    private String secilenLot = ""; // Seçilen lotu saklayacak değişken
    private int secilenIndex = -1; // Seçili item indeksini tutmak için
    /**
     * Held so onDestroy can cancel the load and close its progress dialog.
     */
    private UretimLotGetirTask lotGetirTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_uretimdeki_secim);

        // --- UI BAĞLANTILARI ---
        etArama = findViewById(R.id.etArama);
        lvLotlar = findViewById(R.id.lvLotlar);
        btnSec = findViewById(R.id.btnSec);

        // --- ADAPTER KURULUMU ---
        lotListesi = new ArrayList<>();
        // The adapter wraps lotListesi directly, so clearing and refilling that list changes what
        // the adapter shows.
        adapter = lotAdapteriOlustur();
        lvLotlar.setAdapter(adapter);

        // --- GELEN VERİYİ YAKALA ---
        if (getIntent() != null && getIntent().hasExtra("MalzemeKodu")) {
            arananMalzemeKodu = getIntent().getStringExtra("MalzemeKodu");
            // getStringExtra can return null even when hasExtra is true (an extra stored as null),
            // so the value is reset to empty.
            if (arananMalzemeKodu == null) arananMalzemeKodu = "";
        }

        // --- LOT LİSTESİNİ WEB SERVİSTEN ÇEK ---
        lotGetirTask = new UretimLotGetirTask();
        lotGetirTask.execute(arananMalzemeKodu);

        // --- ANLIK ARAMA (FILTER) ---
        etArama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's built-in filter matches the query against each model's toString
                // text, the same text simple_list_item_1 displays.
                adapter.getFilter().filter(s); // ListView’da anlık filtreleme
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // --- LOT SEÇİMİ ---
        lvLotlar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Seçili item indeksini kaydet
                secilenIndex = position;

                // Seçilen lot numarasını adapter üzerinden al
                UretimdekiLotModel seciLenLotModel = adapter.getItem(position);
                // getItem uses the position within the currently filtered list, so a tap resolves
                // the visible row's model even while a search is active.
                if (seciLenLotModel != null) {
                    secilenLot = seciLenLotModel.getLotNo();
                }

                btnSec.setEnabled(true); // Seçim yapıldı, seç butonu aktif

                // Önceki seçimi temizle (Tüm itemları varsayılan arka plana döndür)
                 for (int i = 0; i < lvLotlar.getChildCount(); i++) {
                      // Only rows currently on screen exist as child views; off-screen rows get
                      // their background from getView, which compares against secilenLot.
                      View child = lvLotlar.getChildAt(i);
                      if (child != null) {
                          // Diğer tüm itemları şeffaf arka plana döndür
                           child.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                      }
                 }
                 // Seçilen itemın arka planını gri renkle vurgula
                  view.setBackgroundColor(0xFFE0E0E0);
                            }
        });

        // --- SEÇ BUTONUNA TIKLAMA (SONUCU GERİ DÖNDÜR) ---
        btnSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled until a row is tapped, but the empty check still guards
                // against returning an empty lot number.
                if (!secilenLot.isEmpty()) {
                    // 1. Seçilen lot numarasını içeren bir Intent oluştur
                    Intent resultIntent = new Intent();
                    // LOT numarasını anahtar "LotNo" ile ekle
                    resultIntent.putExtra("LotNo", secilenLot);

                    // 2. Sonucu ayarla (RESULT_OK ile başarılı olduğunu belirt)
                    setResult(RESULT_OK, resultIntent);

                    // 3. Ekranı bitir (Önceki ekrana dönüş yapar)
                    finish();
                } else {
                    // Buton pasifken genellikle olmaz, kontrol amaçlı
                    Toast.makeText(LotUretimdekiSecimActivity.this, "Lütfen bir lot seçiniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private ArrayAdapter<UretimdekiLotModel> lotAdapteriOlustur() {
        // Because simple_list_item_1 is used, each row's text is the model's toString value.
        return new ArrayAdapter<UretimdekiLotModel>(this, android.R.layout.simple_list_item_1, lotListesi) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                UretimdekiLotModel m = getItem(position);
                // Rows are matched by lot number, not position, so after filtering or scrolling,
                // every row whose lot equals secilenLot is highlighted.
                boolean secili = m != null && secilenLot != null && !secilenLot.isEmpty()
                        && secilenLot.equals(m.getLotNo());
                row.setBackgroundColor(secili ? 0xFFE0E0E0 : android.graphics.Color.TRANSPARENT);
                return row;
            }
        };
    }

    @Override
    protected void onDestroy() {
        if (lotGetirTask != null) {
            // cancel(false) lets a running service call finish but makes AsyncTask skip
            // onPostExecute, so the dialog must be dismissed here or it would stay attached to a
            // destroyed activity.
            lotGetirTask.cancel(false);
            if (lotGetirTask.progressDialog != null && lotGetirTask.progressDialog.isShowing()) {
                lotGetirTask.progressDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    // --- ASYNC TASK: Sadece lot listesi çek ---
    private class UretimLotGetirTask extends AsyncTask<String, Void, List<UretimdekiLotModel>> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LotUretimdekiSecimActivity.this);
            progressDialog.setMessage("Üretimdeki Lotlar Yükleniyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected List<UretimdekiLotModel> doInBackground(String... params) {
            String malzemeKodu = params[0];
            OnlineBaglantiService service = new OnlineBaglantiService();

            // Kullanıcı bilgileri boş gönderiliyor.
            return service.UretimdekiLotlariGetir("", "", "", malzemeKodu);
        }

        @Override
        protected void onPostExecute(List<UretimdekiLotModel> result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

            // The old list is cleared even when the load fails, so a null or empty result leaves
            // an empty list and a "no lots" toast.
            lotListesi.clear();

            if (result != null && result.size() > 0) {
                lotListesi.addAll(result);
            } else {
                Toast.makeText(LotUretimdekiSecimActivity.this, "Üretimde lot bulunamadı.", Toast.LENGTH_SHORT).show();
            }

            // Adapter'ı yeniden kur
            adapter = lotAdapteriOlustur();
            // A fresh adapter is attached over the refilled list; any text already typed in the
            // search field is not applied to it until that text changes again.
            lvLotlar.setAdapter(adapter);
            btnSec.setEnabled(false); // Lot seçilmeden buton pasif
            // The selection is reset after every load, so a lot chosen from an earlier list cannot
            // be returned.
            secilenLot = ""; // Lot seçimini sıfırla
        }
    }
}
