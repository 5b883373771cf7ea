/*
 * Collects scanned lot numbers, each with a piece count, and sends them with a reference order
 * number to the web service as a cut-out (send to production) record. A scan calls LotaEkle, which
 * adds a new lot at count 0 and starts LotVarsayilanParcaGetirTask. That task's LotSorgula result
 * becomes the count, the increment for repeat scans and the upper limit, held in the two maps. A
 * repeat scan adds that increment up to the limit, and each row's plus and minus buttons change
 * the count by one. Saving needs at least one lot, a reference and every count above zero;
 * LotKesimeCikisTask then posts the list as JSON and clears the screen on a result of 1.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotKesimeCikisActivity extends AppCompatActivity {

    private EditText editTextLotNoKesim, editTextReferansSiparis;
    private RecyclerView rvOkutulanLotlar;
    private Button buttonLotKaydet;

    private List<OkutulanLot> okutulanLotListesi;
    private LotRvAdapter adapter;
    /**
     * Increment added on a repeat scan of a lot; it is written only when a lookup finishes, and a
     * lot missing here increments by 1.
     */
    private final Map<String, Double> lotVarsayilanParcaMap = new HashMap<>();
    /**
     * Upper limit per lot, set to the same fetched value as the increment; a missing or
     * non-positive entry means no limit.
     */
    private final Map<String, Double> lotMaxParcaMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_kesime_cikis);

        editTextLotNoKesim = findViewById(R.id.editTextLotNoKesim);
        rvOkutulanLotlar = findViewById(R.id.rvOkutulanLotlar);
        editTextReferansSiparis = findViewById(R.id.editTextReferansSiparis);
        buttonLotKaydet = findViewById(R.id.buttonLotKaydet);

        okutulanLotListesi = new ArrayList<>();
        adapter = new LotRvAdapter(okutulanLotListesi);
        rvOkutulanLotlar.setLayoutManager(new LinearLayoutManager(this));
        rvOkutulanLotlar.setAdapter(adapter);

        // Accepts the done, next and search IME actions and a hardware Enter key-down, so a
        // scanner that ends with Enter also adds the lot. Returning true consumes the action even
        // for empty text, so the default IME handling, such as moving focus on next, does not run.
        editTextLotNoKesim.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                String lot = editTextLotNoKesim.getText().toString().trim();
                if (!lot.isEmpty()) {
                    LotaEkle(lot);
                }
                return true;
            }
            return false;
        });

        buttonLotKaydet.setOnClickListener(view -> {
            String referans = editTextReferansSiparis.getText().toString().trim();

            // Checks run in order: at least one lot, then a non-empty reference, then every count.
            if (okutulanLotListesi.size() == 0) {
                Toast.makeText(LotKesimeCikisActivity.this, "Lütfen önce lot okutun!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (referans.isEmpty()) {
                Toast.makeText(LotKesimeCikisActivity.this, "Referans Sipariş / Emir No boş olamaz!", Toast.LENGTH_SHORT).show();
                return;
            }
            for (OkutulanLot l : okutulanLotListesi) {
                // A newly scanned lot keeps count 0 until its lookup task writes a value, so a
                // zero here means the lookup is still running and the save waits for it.
                if (l.Miktar <= 0) {
                    Toast.makeText(LotKesimeCikisActivity.this, "Parça adedi henüz yüklenmedi, lütfen bekleyin: " + l.LotNo, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Only the reference is passed in; the task reads the lot list from the field when it
            // runs.
            new LotKesimeCikisTask().execute(referans);
        });

        editTextLotNoKesim.requestFocus();
    }

    private void LotaEkle(String lotNo) {
        boolean bulundu = false;
        // Linear search by lot number; a match is updated in place instead of adding a duplicate
        // row.
        for (OkutulanLot lot : okutulanLotListesi) {
            if (lot.LotNo.equals(lotNo)) {
                double artis = 1;
                try {
                    // Example: a fetched default of 5 also sets the limit to 5, so a lot at 5
                    // scanned again gives 5 + 5 = 10 > 5, which is clamped to 5 with a toast.
                    // Before the lookup finishes, both maps are empty, so a rescan adds 1 with no
                    // limit.
                    Double def = lotVarsayilanParcaMap.get(lotNo);
                    if (def != null && def > 0) artis = def;
                } catch (Exception ignored) {}

                double max = 0;
                try {
                    Double m = lotMaxParcaMap.get(lotNo);
                    if (m != null && m > 0) max = m;
                } catch (Exception ignored) {}
                double yeni = lot.Miktar + artis;
                if (max > 0 && yeni > max) {
                    lot.Miktar = max;
                    Toast.makeText(LotKesimeCikisActivity.this,
                            "Eldeki parça adedini geçemezsin. (Max " + (int)Math.floor(max) + ")",
                            Toast.LENGTH_SHORT).show();
                } else {
                    lot.Miktar = yeni;
                }
                bulundu = true;
                break;
            }
        }
        if (!bulundu) {
            // Starts at 0, which blocks saving until the task below writes the fetched count.
            OkutulanLot yeniLot = new OkutulanLot(lotNo, 0);
            okutulanLotListesi.add(yeniLot);
            new LotVarsayilanParcaGetirTask(yeniLot).execute(lotNo);
        }
        // A full refresh covers both cases, a changed row or an appended one.
        adapter.notifyDataSetChanged();
        editTextLotNoKesim.setText("");
        // Posting defers the refocus until after this event and the text reset, so the field is
        // ready for the next scan with the cursor at the end.
        editTextLotNoKesim.post(() -> {
            editTextLotNoKesim.requestFocus();
            editTextLotNoKesim.setSelection(editTextLotNoKesim.getText().length());
        });
    }

    /**
     * Shares the activity's list object, so changes made by LotaEkle and the tasks appear once
     * they call a notify method.
     */
    private class LotRvAdapter extends RecyclerView.Adapter<LotRvAdapter.VH> {

        private final List<OkutulanLot> items;

        LotRvAdapter(List<OkutulanLot> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lot_kesim, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            OkutulanLot lot = items.get(position);
            // An empty lot number falls back to "" for the label and for the limit lookup in the
            // plus handler.
            final String lotNo = (lot != null && lot.LotNo != null) ? lot.LotNo : "";
            holder.tvLotNo.setText("Lot: " + lotNo);
            // The count is shown floored to an integer; for example, 2.7 shows as 2.
            holder.tvMiktar.setText(String.valueOf((int)Math.floor(lot.Miktar)));

            holder.btnSil.setOnClickListener(v -> {
                try {
                    items.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(LotKesimeCikisActivity.this, "Silindi: " + lotNo, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {}
            });

            holder.btnMinus.setOnClickListener(v -> {
                try {
                    // Never lowers a count below 1; a count of 1 or less, including 0 while the
                    // lookup runs, is left as is.
                    if (lot.Miktar > 1) lot.Miktar -= 1;
                    notifyItemChanged(position);
                } catch (Exception ignored) {}
            });

            holder.btnPlus.setOnClickListener(v -> {
                // Adds 1 capped by the stored limit; with no limit stored yet, the count can rise
                // freely until the lookup overwrites it.
                double max = 0;
                try {
                    Double m = lotMaxParcaMap.get(lotNo);
                    if (m != null && m > 0) max = m;
                } catch (Exception ignored) {}
                try {
                    double yeni = lot.Miktar + 1;
                    if (max > 0 && yeni > max) {
                        lot.Miktar = max;
                        Toast.makeText(LotKesimeCikisActivity.this, "Max: " + (int)Math.floor(max), Toast.LENGTH_SHORT).show();
                    } else {
                        lot.Miktar = yeni;
                    }
                    notifyItemChanged(position);
                } catch (Exception ignored) {}
            });
        }

        @Override
        public int getItemCount() { return items == null ? 0 : items.size(); }

        class VH extends RecyclerView.ViewHolder {
            TextView tvLotNo, tvMiktar;
            Button btnMinus, btnPlus, btnSil;
            VH(View v) {
                super(v);
                tvLotNo = v.findViewById(R.id.tvLotNo);
                tvMiktar = v.findViewById(R.id.tvMiktar);
                btnMinus = v.findViewById(R.id.btnMinus);
                btnPlus = v.findViewById(R.id.btnPlus);
                btnSil = v.findViewById(R.id.btnSil);
            }
        }
    }

    private class LotKesimeCikisTask extends AsyncTask<String, Void, Integer> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The non-cancelable dialog blocks the screen while the network call runs.
            progressDialog = new ProgressDialog(LotKesimeCikisActivity.this);
            progressDialog.setMessage("Kesime Çıkış İşlemi Kaydediliyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(String... params) {
            String referansSiparis = params[0];

            OnlineBaglantiService onlineService = new OnlineBaglantiService();
            // The list is serialized with Gson on the background thread, so it carries the counts
            // as they stand when the call is made.
            return onlineService.LotKesimeCikisi(
                    MainActivity.Webserviceusername,
                    MainActivity.Webservicepass,
                    MainActivity.PlasiyerKodu,
                    referansSiparis,
                    new Gson().toJson(okutulanLotListesi));
        }

        @Override
        protected void onPostExecute(Integer sonuc) {
            super.onPostExecute(sonuc);
            if (progressDialog.isShowing()) progressDialog.dismiss();

            // Only 1 counts as success; any other value shows the service's SonHata message, or a
            // fixed fallback when that message is empty.
            if (sonuc == 1) {
                Toast.makeText(LotKesimeCikisActivity.this,
                        "Lot Kesime Çıkış Kaydı Başarıyla Tamamlandı.",
                        Toast.LENGTH_SHORT).show();

                // The count maps are not cleared; a later scan of the same lot adds it as a new
                // row, and its lookup overwrites the map entries.
                okutulanLotListesi.clear();
                adapter.notifyDataSetChanged();
                editTextReferansSiparis.setText("");
                editTextLotNoKesim.requestFocus();
            } else {
                String mesaj = OnlineBaglantiService.SonHata;
                if (mesaj == null || mesaj.isEmpty())
                    mesaj = "Kayıt işlemi sırasında bir hata oluştu (0 döndü).";
                Toast.makeText(LotKesimeCikisActivity.this, mesaj, Toast.LENGTH_LONG).show();
            }
        }
    }

    private class LotVarsayilanParcaGetirTask extends AsyncTask<String, Void, Double> {
        /**
         * The task keeps the row object it was created for, so its result goes to that row
         * whatever happens to the list positions meanwhile.
         */
        private final OkutulanLot target;
        LotVarsayilanParcaGetirTask(OkutulanLot target) { this.target = target; }

        @Override
        protected Double doInBackground(String... params) {
            String lotNo = (params != null && params.length > 0) ? params[0] : "";
            try {
                OnlineBaglantiService onlineService = new OnlineBaglantiService();
                String sonuc = onlineService.LotSorgula(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        lotNo);
                // Every failure path returns 1.0: a null response, fewer than nine pipe-separated
                // fields, an empty ninth field or any exception.
                if (sonuc == null) return 1.0;
                String[] t = sonuc.split("\\|");
                if (t.length < 9) return 1.0;
                // The ninth field (index 8) holds the count; the literal "anyType{}" is treated as
                // empty. A comma becomes a dot and spaces are removed, so "1 250,5" parses as
                // 1250.5, and a non-positive result falls back to 1.0.
                String plain = t[8] == null ? "" : t[8].replace("anyType{}", "").trim();
                if (!plain.isEmpty()) {
                    double v = Double.parseDouble(plain.replace(",", ".").replace(" ", ""));
                    return (v > 0) ? v : 1.0;
                }
            } catch (Exception ignored) { }
            return 1.0;
        }

        @Override
        protected void onPostExecute(Double v) {
            // The value goes into both maps and replaces the row's count, overriding any changes
            // made by rescans or the buttons while the lookup ran.
            double val = (v == null || v <= 0) ? 1.0 : v;
            try {
                lotVarsayilanParcaMap.put(target.LotNo, val);
                lotMaxParcaMap.put(target.LotNo, val);
                target.Miktar = val;
                adapter.notifyDataSetChanged();
            } catch (Exception ignored) { }
        }
    }
}
