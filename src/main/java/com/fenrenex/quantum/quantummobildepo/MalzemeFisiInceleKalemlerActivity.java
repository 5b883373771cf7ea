/*
 * Shows a read-only list of the line items of a material slip. onCreate reads an optional title
 * and mode from the intent, falling back to a transfer title and "transfer" mode, then binds
 * KalemAdapter to the list view. The adapter draws its rows straight from the static Kalemler
 * list, so a caller must fill that list before starting the activity. The mode only changes the
 * warehouse line: "irsaliye" in any letter case shows a single warehouse, and any other value
 * shows source and target.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * XML layout: activity_malzeme_fisi_incele_kalemler.xml
 * Intent extras:
 * - "Baslik": String
 * - "Mod": String ("irsaliye" ya da "transfer")
 * Gösterilecek kalemler static Kalemler listesinden okunur.
 */
public class MalzemeFisiInceleKalemlerActivity extends AppCompatActivity {

    /**
     * Shared static list that the adapter uses as its backing data. It outlives the activity, so
     * whatever a caller leaves here is shown on the next launch. Changes made after the adapter is
     * built reach the screen only if the adapter is notified.
     */
    public static List<FaturaKalemiBasit> Kalemler = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malzeme_fisi_incele_kalemler);

        String baslik = "Transfer Fişi Kalemleri";
        String mod = "transfer";

        try {
            if (getIntent() != null && getIntent().hasExtra("Baslik")) {
                baslik = getIntent().getStringExtra("Baslik");
            }
            if (getIntent() != null && getIntent().hasExtra("Mod")) {
                mod = getIntent().getStringExtra("Mod");
            }
        } catch (Exception ignored) {
            mod = "transfer";
        }
        // getStringExtra returns null when the extra is present with a null value, so the mode is
        // reset to the default here. The title has no such guard, and a null title shows as empty
        // text.
        if (mod == null) mod = "transfer";

        TextView tvInceleBaslik = findViewById(R.id.tvInceleBaslik);
        if (tvInceleBaslik != null) tvInceleBaslik.setText(baslik);

        ListView lv = findViewById(R.id.listViewInceleKalemler);
        if (lv != null) {
            lv.setAdapter(new KalemAdapter(mod));
            // Clears any item click listener, because the rows are for viewing only.
            lv.setOnItemClickListener(null); // bilgi amaçlı
        }
    }

    private class KalemAdapter extends ArrayAdapter<FaturaKalemiBasit> {
        private final String mod;
        KalemAdapter(String mod) {
            // The adapter is built over Kalemler itself, so its item count follows that list's
            // size.
            super(MalzemeFisiInceleKalemlerActivity.this, R.layout.item_ambar_transfer_kalem, Kalemler);
            this.mod = (mod == null) ? "transfer" : mod;
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = getLayoutInflater().inflate(R.layout.item_ambar_transfer_kalem, parent, false);
            }
            // A fresh formatter is made for each row. The pattern has no required digits, so 0.5
            // prints as ".5" and 1234.567 prints as "1,234.57" in a comma-grouping locale; the
            // separators come from the default locale.
            DecimalFormat miktarformatla = (DecimalFormat) NumberFormat.getCurrencyInstance();
            miktarformatla.applyPattern("#,###,###,###.##");

            // A null entry makes each field read below throw. The catches swallow those
            // exceptions, leaving a row of empty text with quantity 0.
            FaturaKalemiBasit kalem = Kalemler.get(position);
            String adi = "";
            try { if (kalem.MalzemeAdi != null) adi = kalem.MalzemeAdi; } catch (Exception ignored) {}
            String kodu = "";
            try { if (kalem.MalzemeKodu != null) kodu = kalem.MalzemeKodu; } catch (Exception ignored) {}
            String barkod = "";
            try { if (kalem.Barkod != null) barkod = kalem.Barkod; } catch (Exception ignored) {}
            String brm = "";
            try { if (kalem.Brm != null) brm = kalem.Brm; } catch (Exception ignored) {}
            double miktar = 0d;
            try { miktar = kalem.Miktar; } catch (Exception ignored) {}

            TextView tvMalzemeAdi = v.findViewById(R.id.tvKalemMalzemeAdi);
            TextView tvKodBarkod = v.findViewById(R.id.tvKalemKodBarkod);
            TextView tvMiktar = v.findViewById(R.id.tvKalemMiktar);
            TextView tvStok = v.findViewById(R.id.tvKalemStok);
            TextView tvDepo = v.findViewById(R.id.tvKalemDepo);
            
            if (tvMalzemeAdi != null) tvMalzemeAdi.setText(adi);
            if (tvKodBarkod != null) tvKodBarkod.setText("[" + kodu + "] • Barkod: " + barkod);
            if (tvMiktar != null) tvMiktar.setText("Miktar: " + miktarformatla.format(miktar) + " " + brm);
            if (tvStok != null) tvStok.setText(""); // Stok bilgisi gösterilmez
            
            // Ambar/Kaynak-Hedef bilgisi (irsaliye: Ambar, transfer: Kaynak → Hedef)
            String depoKodu = "";
            try { if (kalem.DepoKodu != null) depoKodu = kalem.DepoKodu; } catch (Exception ignored) {}
            String depoKoduHedef = "";
            try { if (kalem.DepoKoduHedef != null) depoKoduHedef = kalem.DepoKoduHedef; } catch (Exception ignored) {}
            
            if (tvDepo != null) {
                // Any mode other than irsaliye uses the transfer form. That form prints both
                // labels even when the codes are empty.
                if ("irsaliye".equalsIgnoreCase(mod)) {
                    // İrsaliye: Ambar
                    if (!depoKodu.isEmpty()) {
                        tvDepo.setText("Ambar: " + depoKodu);
                    } else {
                        tvDepo.setText("");
                    }
                } else {
                    // Transfer: Kaynak → Hedef
                    tvDepo.setText("Çıkış: " + depoKodu + " → Giriş: " + depoKoduHedef);
                }
            }

            // Called with false on every row, whether the view is new or recycled; any exception
            // it throws is ignored.
            try { CompactListUiHelper.applySelectionBackground(v, false); } catch (Exception ignored) {}
            return v;
        }
    }
}
