/*
 * Shows a list of lots fetched from OnlineBaglantiService in a RecyclerView. onCreate wires the
 * refresh button and loads once right away. Each refresh runs a new LoadTask, which shows a
 * blocking progress dialog and calls KesimBitenLotlariGetir on a background thread, using
 * credentials from MainActivity statics and a day value of 0. A null result is reported with the
 * service's static SonHata text, and the current list stays on screen. Otherwise the activity's
 * data list is replaced and a copy is pushed into LotRvAdapter, which formats each row into three
 * text lines.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KesimBitenLotlarActivity extends AppCompatActivity {

    private Button btnYenile;
    private RecyclerView rv;
    private LotRvAdapter adapter;
    /**
     * These three values are copied from MainActivity statics once, when the activity is
     * constructed; later changes to those statics are not seen by this instance.
     */
    private final String username = MainActivity.Webserviceusername;
    private final String password = MainActivity.Webservicepass;
    private final String plasiyerKodu = MainActivity.PlasiyerKodu;
    /**
     * Holds the last successful result. It is cleared and refilled on each load, never appended
     * to.
     */
    private final List<KesimBitenLotModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kesim_biten_lotlar);

        btnYenile = findViewById(R.id.btnYenile);
        rv = findViewById(R.id.rvKesimBitenLotlar);

        adapter = new LotRvAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);


        btnYenile.setOnClickListener(v -> refresh());

        // Loads once as the screen opens, so the list fills without a tap.
        refresh();
    }

    private void refresh() {
        // An AsyncTask instance can execute only once, so each refresh builds a new one; the 0
        // reaches doInBackground as the day value.
        new LoadTask().execute(0);
    }

    private class LoadTask extends AsyncTask<Integer, Void, List<KesimBitenLotModel>> {

        /**
         * Made non-cancelable in onPreExecute, so the user cannot dismiss it while the request
         * runs.
         */
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(KesimBitenLotlarActivity.this);
            pd.setMessage("Kesime çıkan lotlar getiriliyor...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected List<KesimBitenLotModel> doInBackground(Integer... days) {
            // Falls back to 0 when the argument array or its first element is null.
            int g = (days != null && days[0] != null) ? days[0] : 0;
            OnlineBaglantiService s = new OnlineBaglantiService();
            return s.KesimBitenLotlariGetir(username, password, plasiyerKodu, g);
        }

        @Override
        protected void onPostExecute(List<KesimBitenLotModel> result) {
            super.onPostExecute(result);
            // Any exception from dismiss is swallowed so that result handling below still runs.
            try { if (pd != null && pd.isShowing()) pd.dismiss(); } catch (Exception ignored) {}

            // Null is the failure signal. The static SonHata text is shown if it is non-empty,
            // otherwise a generic message, and data and the adapter keep their old rows.
            if (result == null) {
                String hata = (OnlineBaglantiService.SonHata != null && !OnlineBaglantiService.SonHata.isEmpty())
                        ? OnlineBaglantiService.SonHata
                        : "Liste alınamadı.";
                Toast.makeText(KesimBitenLotlarActivity.this, hata, Toast.LENGTH_LONG).show();
                return;
            }

            data.clear();
            data.addAll(result);
            // The adapter copies the list into its own items, so data and the adapter's list stay
            // separate.
            adapter.setItems(new ArrayList<>(data));

            // An empty result still clears the visible list before the toast is shown.
            if (data.isEmpty()) {
                Toast.makeText(KesimBitenLotlarActivity.this, "Kayıt bulunamadı.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class LotRvAdapter extends RecyclerView.Adapter<LotRvAdapter.VH> {

        private final List<KesimBitenLotModel> items = new ArrayList<>();

        /**
         * Replaces all rows and redraws the whole list; a null list leaves it empty.
         */
        void setItems(List<KesimBitenLotModel> list) {
            items.clear();
            if (list != null) items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() { return items.size(); }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with parent but without attaching gives the row layout params from the
            // RecyclerView, which then attaches the row itself.
            View v = getLayoutInflater().inflate(R.layout.viewitem_kesim_biten_lot, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH h, int position) {
            KesimBitenLotModel row = items.get(position);

            // For example, lot "L1" with product "P1" gives the title "L1  •  P1"; a missing value
            // shows as "-".
            h.tvBaslik.setText(safe(row.getLotNo()) + "  •  " + safe(row.getUrunKodu()));

            String alt = "Ürün: " + safe(row.getUrunAdi()) + "  |  Tarih: " + safe(row.getTarihStr());
            String kaynak = safe(row.getKaynakLotNo());
            // safe() turns null or blank into "-", so comparing with "-" keeps the source lot
            // segment only when it has real text.
            if (!"-".equals(kaynak)) {
                alt += "  |  KaynakLot: " + kaynak;
            }
            h.tvAlt.setText(alt);

            // Locale.getDefault() decides the decimal separator. For example, kg 1234.5678 prints
            // as "1234,568" under a Turkish locale and "1234.568" under an English one.
            h.tvOlcu.setText(String.format(Locale.getDefault(),
                    "Ölçü (mm): Kal/En/Boy: %.0f / %.0f / %.0f   •   Parça: %.0f   •   Kg: %.3f",
                    row.getKalinlik(), row.getEn(), row.getBoy(), row.getParcaAdeti(), row.getToplamKg()
            ));
        }

        /**
         * Removes every occurrence of the literal text "anyType{}", trims, and maps null or empty
         * to "-". For example, "anyType{}" gives "-" and " A12 " gives "A12".
         */
        private String safe(String s) {
            if (s == null) return "-";
            s = s.replace("anyType{}", "").trim();
            return s.isEmpty() ? "-" : s;
        }

        /**
         * Looks up the three TextViews once per inflated row, so binding only sets text.
         */
        class VH extends RecyclerView.ViewHolder {
            final TextView tvBaslik;
            final TextView tvAlt;
            final TextView tvOlcu;

            VH(View v) {
                super(v);
                tvBaslik = v.findViewById(R.id.tvLotBaslik);
                tvAlt = v.findViewById(R.id.tvLotAlt);
                tvOlcu = v.findViewById(R.id.tvLotOlcu);
            }
        }
    }
}
