/*
 * Looks up a production lot through a web service and shows the material code and name it returns,
 * plus its width, length, thickness, diameters and piece count. The user can edit those values and
 * save them back to stock as a new lot. Typing a lot number and pressing Enter or the query button
 * runs SorgulaTask directly. An empty field instead opens LotUretimdekiSecimActivity, and the lot
 * chosen there comes back through onActivityResult and is queried automatically. Saving through
 * KaydetTask is allowed only after a successful query for exactly the lot number currently in the
 * field, which sorgulananLotNo records.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class LotUretimGeriDonusActivity extends AppCompatActivity {

    private EditText etSorgu, etEn, etBoy, etKalinlik, etDisCap, etIcCap, etParcaAdeti;
    private Button btnSorgula, btnKaydet;
    private TextView tvMalzemeKodu, tvMalzemeAdi;
    /**
     * Trimmed lot number of the last query that returned SUCCESS with at least three fields; the
     * save button compares the current field text against it, so editing the lot number after a
     * query blocks saving until it is queried again.
     */
    private String sorgulananLotNo;

    /**
     * These credentials are copied from MainActivity's static fields when this activity object is
     * constructed, so later changes to those statics are not seen here.
     */
    private String username = MainActivity.Webserviceusername;
    private String password = MainActivity.Webservicepass;
    private String plasiyerKodu = MainActivity.PlasiyerKodu;

    /**
     * Virgül/nokta toleranslı double parse:
     * - "14" -> 14.0
     * - "14.25" -> 14.25
     * - "14,25" -> 14.25
     * - "1.234,56" (TR binlik) -> 1234.56
     */
    private static double parseDoubleSafe(String s) {
        // Null, empty or whitespace-only input yields 0.0, so a blank dimension field is sent to
        // the service as zero rather than failing.
        if (s == null) return 0.0;
        s = s.trim();
        if (s.isEmpty()) return 0.0;

        // Boşluk temizle
        s = s.replace(" ", "").replace("\u00A0", "");

        // Eğer hem . hem , varsa -> binlik ayraç ".", ondalık "," kabul et (TR)
        if (s.contains(",") && s.contains(".")) {
            // Example: "1.234,56" becomes "1234,56" after the dots are removed, then "1234.56",
            // which parses to 1234.56.
            s = s.replace(".", "");     // binlikleri sil
            s = s.replace(",", ".");    // ondalık ayracı nokta
        } else {
            // Virgül varsa ondalık virgül -> noktaya çevir
            s = s.replace(",", ".");
        }

        // With only a dot present, as in "1.234", nothing is removed, so it parses as 1.234 and
        // not 1234; input that still cannot be parsed, such as "abc", returns 0.0 instead of
        // throwing.
        try {
            return Double.parseDouble(s);
        } catch (Exception ex) {
            return 0.0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_uretim_geri_donus);

        // UI TANIMLAMALARI
        etSorgu = findViewById(R.id.etSorgu);
        btnSorgula = findViewById(R.id.btnSorgula);

        tvMalzemeKodu = findViewById(R.id.tvMalzemeKodu);
        tvMalzemeAdi = findViewById(R.id.tvMalzemeAdi);

        etEn = findViewById(R.id.etEn);
        etBoy = findViewById(R.id.etBoy);
        etKalinlik = findViewById(R.id.etKalinlik);
        etDisCap = findViewById(R.id.etDisCap);
        etIcCap = findViewById(R.id.etIcCap);
        etParcaAdeti = findViewById(R.id.etParcaAdeti);

        btnKaydet = findViewById(R.id.btnKaydet);



        // -----------------------------------------------------------------
        // *** ENTER TUŞU İLE SORGULAMA ***
        // -----------------------------------------------------------------

        // 1. KeyListener: Donanımsal Enter (Key Event) sinyallerini yakalar.
        etSorgu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is acted on, so a single Enter press triggers one query and the
                // matching key-up is ignored.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        btnSorgula.performClick();
                        // Olayı tükettik.
                        return true;
                    }
                }
                return false;
            }
        });

        // 2. EditorActionListener: Klavyenin Enter tuşunu yakalar.
        etSorgu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Soft keyboards report a search or done action with a null event, so the null check
            // comes before the Shift test; a hardware Enter key-down also arrives here.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME (Klavye) eylemini (EditorInfo.IME_ACTION_SEARCH / IME_ACTION_DONE) veya donanımsal Enter'ı yakalar
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Shift basılıyken sorgulama tetiklenmez
                    if (event == null || !event.isShiftPressed()) {
                        btnSorgula.performClick();
                        // Olayı tükettik.
                        return true;
                    }
                }
                return false;
            }
        });
        // -----------------------------------------------------------------


        // SORGULA BUTONU
        btnSorgula.setOnClickListener(new View.OnClickListener() {
            // Pressing Enter in the lot field routes here through performClick, so query logic
            // lives only in this listener.
            @Override
            public void onClick(View v) {

                // EditText'ten veriyi al ve boşluklarını temizle.
                String lotNo = etSorgu.getText().toString().trim();

                // Lot numarası boşsa
                if (lotNo.isEmpty()) {

                    // LotUretimdekiSecimActivity'yi aç
                    Intent intent = new Intent(LotUretimGeriDonusActivity.this, LotUretimdekiSecimActivity.class);

                    // Gelecek ekranı bekle
                    startActivityForResult(intent, 1001);

                } else {
                    // Lot numarası doluysa direkt Web servisten sorgula
                    new SorgulaTask().execute(lotNo);
                }
            }
        });

        // KAYDET BUTONU (Stoğa Ekle Mantığı)
        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorgu yapılmadan veya geçerli bir Malzeme Kodu dolmadan kaydetmeyi engelle
                String malzemeKodu = tvMalzemeKodu.getText().toString().replace("Malzeme Kodu: ", "").trim();
                // The label's prefix is stripped so that the text reset after a save ("Malzeme
                // Kodu: -") reduces to "-" and is rejected like an empty code.
                if (malzemeKodu.equals("-") || malzemeKodu.isEmpty()) {
                    Toast.makeText(LotUretimGeriDonusActivity.this, "Lütfen önce sorgulama yapınız.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Değerleri ham String olarak al
                String arg_Lotno       = etSorgu.getText().toString().trim();
                // sorgulananLotNo is already trimmed, so a lot typed as " L1 " still matches a
                // query for "L1"; any other edit fails the check.
                if (!arg_Lotno.equals(sorgulananLotNo)) {
                    Toast.makeText(LotUretimGeriDonusActivity.this, "Lütfen önce sorgulama yapınız.", Toast.LENGTH_SHORT).show();
                    return;
                }
                String arg_En          = etEn.getText().toString().trim();
                String arg_Boy         = etBoy.getText().toString().trim();
                String arg_Kalinlik    = etKalinlik.getText().toString().trim();
                String arg_ParcaAdeti  = etParcaAdeti.getText().toString().trim();

                // The argument order must match the params indices read in
                // KaydetTask.doInBackground: lot, width, length, thickness, piece count.
                new KaydetTask().execute(arg_Lotno, arg_En, arg_Boy, arg_Kalinlik, arg_ParcaAdeti);
            }
        });
    }

    // LotUretimdekiSecimActivity'den Geri Dönen Sonucu Yakala
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // İşlem başarılı bittiyse (RESULT_OK) ve geri dönen bir veri varsa
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // Seçim ekranından dönen lot numarasını al
            String seciLenLot = data.getStringExtra("LotNo");

            // Setting the text first makes the field equal to the queried lot, so the save check
            // against sorgulananLotNo passes once the query succeeds.
            if (seciLenLot != null && !seciLenLot.isEmpty()) {
                // Seçilen lot numarasını etSorgu'ya otomatik yaz
                etSorgu.setText(seciLenLot);

                // Lot numarası yazıldıktan sonra otomatik olarak sorgulama yap
                new SorgulaTask().execute(seciLenLot);
            }
        }
    }

    // 🔹 SORGULAMA SINIFI
    private class SorgulaTask extends AsyncTask<String, Void, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute; it is not cancelable, so the
         * screen stays blocked until the service call returns.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LotUretimGeriDonusActivity.this);
            progressDialog.setMessage("Sorgulanıyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Written on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground finishes.
         */
        private String sorguLotNo;

        @Override
        protected String doInBackground(String... params) {
            String lotNo = params[0];
            // Only the stored copy is trimmed; the untrimmed lotNo is what is sent to the service.
            sorguLotNo = lotNo.trim();
            OnlineBaglantiService service = new OnlineBaglantiService();

            return service.LotSorgula(username, password, plasiyerKodu, lotNo);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

            // Any reply not starting with "SUCCESS" shows a toast and leaves earlier labels,
            // fields and sorgulananLotNo unchanged.
            if (result != null && result.startsWith("SUCCESS")) {
                // The pipe is escaped because split takes a regex. The -1 limit keeps trailing empty
                // fields, so "SUCCESS|K|A|1|2|3|4|5|" yields 9 parts with an empty piece count.
                String[] parts = result.split("\\|", -1);
                // A SUCCESS reply with fewer than three fields returns silently, so
                // sorgulananLotNo is not updated and saving stays blocked for this lot.
                if (parts.length < 3) return;

                tvMalzemeKodu.setText("Malzeme Kodu: " + parts[1]);
                tvMalzemeAdi.setText("Malzeme Adı: " + parts[2]);
                // The recorded lot is set only after the labels are filled, marking this lot as
                // the one the save button may submit.
                sorgulananLotNo = sorguLotNo;

                // Replies with three to eight fields update only the code and name labels and
                // leave the dimension fields as they were.
                if (parts.length >= 9) {
                    etEn.setText(parts[3]);
                    etBoy.setText(parts[4]);
                    etKalinlik.setText(parts[5]);
                    etDisCap.setText(parts[6]);
                    etIcCap.setText(parts[7]);

                    String parcaAdeti = parts[8] == null ? "" : parts[8].trim();
                    // An empty or blank count field becomes "1"; for example a reply ending "|5|"
                    // sets the count to "5", while one ending "|" sets it to "1".
                    if (parcaAdeti.isEmpty()) parcaAdeti = "1";
                    etParcaAdeti.setText(parcaAdeti);
                }

            } else {
                Toast.makeText(LotUretimGeriDonusActivity.this,
                        "Sorgulama başarısız veya kayıt bulunamadı.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 🔹 KAYDETME SINIFI
    private class KaydetTask extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LotUretimGeriDonusActivity.this);
            progressDialog.setMessage("Kaydediliyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String lotNo = params[0];

            // String -> double dönüşümleri (virgül/nokta toleranslı)
            double en          = parseDoubleSafe(params[1]);
            double boy         = parseDoubleSafe(params[2]);
            double kalinlik    = parseDoubleSafe(params[3]);
            double parcaAdeti  = parseDoubleSafe(params[4]);

            OnlineBaglantiService service = new OnlineBaglantiService();

            // 📌 Gönderimi yap.
            return service.LotStogaGirisKaydet(
                    username,
                    password,
                    plasiyerKodu,
                    lotNo,
                    en,
                    boy,
                    kalinlik,
                    parcaAdeti
            );
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

            // Success is either the exact reply "1" or any reply containing "SUCCESS"; null or
            // anything else shows the failure toast and keeps the entered values.
            if (result != null && (result.equals("1") || result.contains("SUCCESS"))) {
                Toast.makeText(LotUretimGeriDonusActivity.this,
                        "Başarıyla stoğa yeni lot olarak kaydedildi.",
                        Toast.LENGTH_LONG).show();

                // Clearing the form returns the labels to "-", so a second save is rejected until
                // a new query is made.
                etSorgu.setText("");
                tvMalzemeKodu.setText("Malzeme Kodu: -");
                tvMalzemeAdi.setText("Malzeme Adı: -");
                etEn.setText("");
                etBoy.setText("");
                etKalinlik.setText("");
                etDisCap.setText("");
                etIcCap.setText("");
                etParcaAdeti.setText("");
                etSorgu.requestFocus();

            } else {
                Toast.makeText(LotUretimGeriDonusActivity.this,
                        "Kayıt işlemi başarısız.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
