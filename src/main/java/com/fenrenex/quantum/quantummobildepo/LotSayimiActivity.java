/*
 * Runs a lot-count screen in which the user enters or scans a lot number, LotStoguGetirTask
 * fetches the lot's details from OnlineBaglantiService as a pipe-separated key=value string, and
 * applyLotInfo turns it into labels and the current* fields. Typing a new piece count reruns a
 * preview that scales the lot's kg-per-piece ratio, but only in the density-based mode. The
 * correction button sends the new values through LotStoguDuzeltTask only when the entered lot
 * matches the loaded one. On success that task clears the inputs and queries the lot again, so the
 * labels reflect the stored values.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class LotSayimiActivity extends AppCompatActivity {

    private EditText editTextLotNo,editTextYeniStokMiktari,editTextYeniParcaAdeti;
    private TextView textViewUrun,textViewLotStokMiktari;
    private Button buttonLotStoguDuzelt;

    // Dinamik stok hesabı için alanlar
    private TextView textViewOlcu;            // Ürünün KxExB ölçüsü
    private TextView textViewMevcutParca;     // Lot'taki mevcut parça adedi
    private TextView textViewHesaplamaModu;   // Hesaplama modu etiketi
    private TextView textViewHesaplananStok;  // Yeni parça için önizleme

    /**
     * These current* fields are written by applyLotInfo or reset by a failed lookup. They are read
     * by the preview and by the button's validation.
     */
    private double currentMevcutParca = 0;    // Aktif lot'un mevcut parça adedi
    private double currentMevcutKg = 0;       // Aktif lot'un mevcut kg değeri
    private boolean currentHesapla = false;   // Özgül ağırlık üzerinden otomatik hesapla mı?
    private String currentBirim = "";         // Aktif lot'un birimi
    /**
     * The button refuses to send unless the typed lot equals this value, so editing the lot field
     * after a lookup forces a new query first.
     */
    private String currentLotNo = "";         // Bilgileri yüklü olan lot numarası

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_sayimi);


        editTextLotNo = findViewById(R.id.editTextLotNo);
        textViewUrun = findViewById(R.id.textViewUrun);
        textViewOlcu = findViewById(R.id.textViewOlcu);
        textViewMevcutParca = findViewById(R.id.textViewMevcutParca);
        textViewLotStokMiktari = findViewById(R.id.textViewLotStokMiktari);
        textViewHesaplamaModu = findViewById(R.id.textViewHesaplamaModu);
        editTextYeniStokMiktari  = findViewById(R.id.editTextYeniStokMiktari);
        editTextYeniParcaAdeti   = findViewById(R.id.editTextYeniParcaAdeti);
        textViewHesaplananStok   = findViewById(R.id.textViewHesaplananStok);
        buttonLotStoguDuzelt = findViewById(R.id.buttonLotStoguDuzelt);

        // The listener returns true for the handled actions so the keyboard does not move focus to
        // the next field after a scan or Enter.
        editTextLotNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_DONE (6), IME_ACTION_GO (5), IME_ACTION_SEARCH (3)
                // veya fiziksel Enter tuşu basıldığında tetikle
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    String lotNo = editTextLotNo.getText().toString().trim();
                    if (!lotNo.isEmpty()) {
                        new LotStoguGetirTask().execute(lotNo);
                    } else {
                        Toast.makeText(LotSayimiActivity.this, "Lot No Boş Olamaz!", Toast.LENGTH_SHORT).show();
                    }
                    // Olayı tükettik, klavye veya alt satıra geçiş gerçekleşmesin
                    return true;
                }
                return false;
            }
        });
        editTextLotNo.requestFocus();
        // Every edit reruns the preview, including programmatic setText calls from applyLotInfo
        // and the clearing done after a successful update.
        editTextYeniParcaAdeti.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int i, int c, int a) {}
            @Override public void onTextChanged(CharSequence s, int i, int b, int c) {}
            @Override public void afterTextChanged(Editable e) {
                yeniStokOnPreviewHesapla();
            }
        });
        buttonLotStoguDuzelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lotNo = editTextLotNo.getText().toString().trim();
                String yeniStokStr = editTextYeniStokMiktari.getText().toString().trim();
                String yeniParcaStr = editTextYeniParcaAdeti.getText().toString().trim();

                if (lotNo.isEmpty() || !lotNo.equals(currentLotNo)) {
                    Toast.makeText(LotSayimiActivity.this, "Önce Lot No Okutunuz!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Yeni parça adeti zorunlu
                if (yeniParcaStr.isEmpty()) {
                    Toast.makeText(LotSayimiActivity.this, "Yeni Parça Adeti boş olamaz!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Manuel mod (hesapla=0) için stok miktarı zorunlu; otomatik modda opsiyonel
                boolean stokBos = yeniStokStr.isEmpty();
                // In automatic mode an empty stock field is allowed; yeniMiktar then stays 0 and
                // is sent as "0.0".
                if (!currentHesapla && stokBos) {
                    Toast.makeText(LotSayimiActivity.this, "Hesaplamasız malzeme için Stok Miktarı giriniz!", Toast.LENGTH_SHORT).show();
                    return;
                }

                double yeniMiktar = 0;
                try {
                    if (!yeniStokStr.isEmpty())
                        yeniMiktar = Double.parseDouble(yeniStokStr.replace(',', '.'));

                    // Integer.parseInt rejects "3.5" or "3,0" and lands in the catch. The preview,
                    // by contrast, parses the piece count as a double.
                    int yeniParcaAdeti = Integer.parseInt(yeniParcaStr);

                    // Numbers travel to the task as strings and are parsed back in doInBackground.
                    new LotStoguDuzeltTask().execute(lotNo, String.valueOf(yeniMiktar), String.valueOf(yeniParcaAdeti));
                } catch (NumberFormatException e) {
                    Toast.makeText(LotSayimiActivity.this, "Lütfen geçerli sayısal değerler giriniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Kullanıcı parça adedi yazarken yeni stoğun önizlemesi
    private void yeniStokOnPreviewHesapla() {
        // Clears the preview for an empty or non-numeric piece count, so a half-typed value such
        // as "-" shows nothing.
        String yeniParcaStr = editTextYeniParcaAdeti.getText().toString().trim();
        if (yeniParcaStr.isEmpty()) {
            textViewHesaplananStok.setText("");
            return;
        }
        double yeniParca;
        try { yeniParca = Double.parseDouble(yeniParcaStr); }
        catch (NumberFormatException e) { textViewHesaplananStok.setText(""); return; }

        // This guard also prevents division by zero in the ratio below when the lot reported no
        // pieces or no kg.
        if (!currentHesapla || currentMevcutParca <= 0 || currentMevcutKg <= 0) {
            // Otomatik modda değil veya mevcut değerler eksik → yalnızca kullanıcıya serbest bırak
            textViewHesaplananStok.setText("");
            editTextYeniStokMiktari.setHint("Yeni Stok Miktarı (manuel)");
            return;
        }

        // For example, KG=120 and PARCA=40 give a ratio of 3, so a new count of 25 previews as
        // 75.000 KG.
        double oran = currentMevcutKg / currentMevcutParca;
        double hesaplananStok = yeniParca * oran;
        textViewHesaplananStok.setText(String.format(java.util.Locale.getDefault(),
                "Hesaplanan Stok: %.3f %s  (≈ %.4f %s/adet)",
                hesaplananStok, currentBirim.isEmpty()?"KG":currentBirim,
                oran, currentBirim.isEmpty()?"KG":currentBirim));
        editTextYeniStokMiktari.setHint("Otomatik hesaplanacak (boş bırakabilirsiniz)");
    }

    // Servis cevabını parse eden yardımcılar
    private java.util.Map<String,String> parseKv(String raw) {
        // The raw string is split on '|' and each part on its first '=', so a value may itself
        // contain '='. Parts without '=' or with an empty key are skipped, and a repeated key
        // keeps its last value. Keys are uppercased with Locale.ROOT, so "parca=40|kg=120" still
        // matches "PARCA" and "KG".
        java.util.Map<String,String> map = new java.util.HashMap<String,String>();
        if (raw == null) return map;
        for (String pair : raw.split("\\|")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String k = pair.substring(0, eq).trim().toUpperCase(java.util.Locale.ROOT);
                String v = pair.substring(eq + 1).trim();
                map.put(k, v);
            }
        }
        return map;
    }
    private double parseDoubleSafe(String s) {
        // Missing, empty or malformed numbers all become 0, which the preview guard then treats as
        // unknown data.
        if (s == null || s.isEmpty()) return 0;
        try { return Double.parseDouble(s.replace(',', '.')); }
        catch (NumberFormatException e) { return 0; }
    }

    /**
     * Parses one lookup reply, stores the values the preview needs and fills every label; an
     * unparseable reply returns early and leaves the previous lot's state untouched.
     */
    private void applyLotInfo(String raw) {
        java.util.Map<String,String> kv = parseKv(raw);
        if (kv.isEmpty()) return;

        double parca = parseDoubleSafe(kv.get("PARCA"));
        double kg = parseDoubleSafe(kv.get("KG"));
        String birim = kv.containsKey("BIRIM") ? kv.get("BIRIM") : "";
        String urunKodu = kv.containsKey("KODU") ? kv.get("KODU") : "";
        String urunAdi  = kv.containsKey("ADI") ? kv.get("ADI") : "";
        double en = parseDoubleSafe(kv.get("EN"));
        double boy = parseDoubleSafe(kv.get("BOY"));
        double kal = parseDoubleSafe(kv.get("KAL"));
        double density = parseDoubleSafe(kv.get("DENSITY"));
        // Only the exact value "1" turns a flag on; a missing key, "0" or "true" all count as off.
        boolean hesapla = "1".equals(kv.get("HESAPLA"));
        boolean kapali = "1".equals(kv.get("KAPALI"));

        // Önizleme için state'i güncelle
        currentMevcutParca = parca;
        currentMevcutKg = kg;
        currentHesapla = hesapla;
        currentBirim = birim;

        // Üst bilgi satırları
        String urunLabel = urunKodu.isEmpty() && urunAdi.isEmpty() ? "-"
                : (urunKodu.isEmpty() ? urunAdi : (urunAdi.isEmpty() ? urunKodu : urunKodu + "  " + urunAdi));
        if (kapali) urunLabel += "  [KAPALI]";

        textViewUrun.setText("Ürün: " + urunLabel);
        // The size is shown in the order KAL x EN x BOY.
        textViewOlcu.setText(String.format(java.util.Locale.getDefault(),
                "Ölçü (KxExB): %s x %s x %s", trimNum(kal), trimNum(en), trimNum(boy)));
        textViewMevcutParca.setText("Mevcut Parça Adeti: " + trimNum(parca));
        textViewLotStokMiktari.setText(String.format(java.util.Locale.getDefault(),
                "Mevcut Stok: %s %s", trimNum(kg), birim.isEmpty()?"":birim));

        // Hesaplama modu etiketi
        if (hesapla) {
            textViewHesaplamaModu.setText(String.format(java.util.Locale.getDefault(),
                    "Hesaplama: Özgül ağırlıklı (density=%.2f kg/m³) - parça adetinden otomatik", density));
            editTextYeniStokMiktari.setHint("Otomatik hesaplanacak (boş bırakabilirsiniz)");
        } else {
            textViewHesaplamaModu.setText("Hesaplama: Manuel (stok girişi zorunlu)");
            editTextYeniStokMiktari.setHint("Yeni Stok Miktarı (manuel)");
        }

        // Kullanıcı önce parça adedini yazmak durumunda — default'u mevcut parça olarak göster
        if (editTextYeniParcaAdeti.getText().toString().trim().isEmpty()) {
            // The cast truncates, so a count of 12.7 is prefilled as "12".
            editTextYeniParcaAdeti.setText(String.valueOf((long)parca));
        }
        // This explicit call is still needed when the field was not empty, since no text change
        // fires then.
        yeniStokOnPreviewHesapla();
    }

    private String trimNum(double d) {
        // Whole numbers print without decimals, e.g. 40.0 as "40", while 2.5 prints as "2.500"
        // with the locale's separator. Infinity and NaN fall through to the formatted branch.
        if (d == Math.floor(d) && !Double.isInfinite(d)) return String.valueOf((long)d);
        return String.format(java.util.Locale.getDefault(), "%.3f", d);
    }

    // Arka planda Lot stoğunu ("Mevcut Stok") getirmek için AsyncTask
    private class LotStoguGetirTask extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        /**
         * Holds the queried lot number; it is set in doInBackground and read in onPostExecute
         * after the request returns.
         */
        String sorguLotNo = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LotSayimiActivity.this);
            progressDialog.setMessage("Lot Stoğu Sorgulanıyor...");
            progressDialog.setCancelable(false);
            // The non-cancelable dialog blocks further scans and taps until the reply arrives.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String lotNo = params[0];
            sorguLotNo = lotNo;
            OnlineBaglantiService service = new OnlineBaglantiService();
            return service.LotStoguGetir(
                    MainActivity.Webserviceusername,
                    MainActivity.Webservicepass,
                    MainActivity.PlasiyerKodu,
                    lotNo);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) progressDialog.dismiss();
            // A reply counts as data only if it is not null, not "-1" and contains at least one
            // '='.
            if (result != null && !result.equals("-1") && result.contains("=")) {
                applyLotInfo(result);
                // The lot is marked loaded only if the reply yielded at least one key; otherwise
                // applyLotInfo changed nothing and the earlier lot stays current.
                if (!parseKv(result).isEmpty()) currentLotNo = sorguLotNo;
            } else {
                Toast.makeText(LotSayimiActivity.this, "Stok bilgisi alınamadı veya lot bulunamadı!", Toast.LENGTH_LONG).show();
                textViewUrun.setText("Ürün: -");
                textViewOlcu.setText("Ölçü (KxExB): -");
                textViewMevcutParca.setText("Mevcut Parça Adeti: -");
                textViewLotStokMiktari.setText("Mevcut Stok: Bulunamadı");
                textViewHesaplamaModu.setText("Hesaplama: -");
                textViewHesaplananStok.setText("");
                // Resetting currentHesapla to false puts the screen in manual mode, so the button
                // then demands a stock amount.
                currentMevcutParca = 0; currentMevcutKg = 0; currentHesapla = false; currentBirim = "";
                currentLotNo = sorguLotNo;
            }
            // Selecting the lot text lets the next scan replace it instead of appending to it.
            editTextLotNo.selectAll();
            editTextLotNo.requestFocus();
        }
    }


    /**
     * Sends the corrected stock amount and piece count for the loaded lot, then refreshes the
     * screen on success.
     */
    private class LotStoguDuzeltTask extends AsyncTask<String, Void, Integer> {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LotSayimiActivity.this);
            progressDialog.setMessage("Lot Stoğu Güncelleniyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(String... params) {
            String lotNo = params[0];
            // String.valueOf(double) always uses '.', so this parse matches what the click handler
            // produced.
            double yeniMiktar = Double.parseDouble(params[1]);
            int yeniParcaAdeti = Integer.parseInt(params[2]);

            OnlineBaglantiService service = new OnlineBaglantiService();
            return service.LotStoguDuzelt(
                    MainActivity.Webserviceusername,
                    MainActivity.Webservicepass,
                    MainActivity.PlasiyerKodu,
                    lotNo,
                    yeniMiktar,
                    yeniParcaAdeti);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) progressDialog.dismiss();
            // Only a service result of 1 counts as success; any other value keeps the inputs so
            // the user can retry.
            if (result == 1) {
                Toast.makeText(LotSayimiActivity.this, "Stok başarıyla güncellendi.", Toast.LENGTH_SHORT).show();
                String lotNo = editTextLotNo.getText().toString().trim();
                editTextYeniStokMiktari.setText("");
                // Clearing the piece count runs the preview watcher on an empty field, and the
                // reload below then prefills the new count from the server.
                editTextYeniParcaAdeti.setText("");
                textViewHesaplananStok.setText("");
                if (!lotNo.isEmpty()) {
                    // The lot is queried again, so the labels and current* fields show the values
                    // the service now holds.
                    new LotStoguGetirTask().execute(lotNo);
                } else {
                    textViewLotStokMiktari.setText("Mevcut Stok: -");
                    editTextLotNo.requestFocus();
                }
            } else {
                Toast.makeText(LotSayimiActivity.this, "Stok güncellenirken bir hata oluştu (Lot bulunamadı / kapalı olabilir).", Toast.LENGTH_LONG).show();
            }
        }
    }
}
