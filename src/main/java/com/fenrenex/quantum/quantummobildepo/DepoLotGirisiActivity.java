/*
 * Handles warehouse lot entry: the user picks a material code from a searchable popup, types sizes
 * in millimetres and a piece count, and saves the lot through OnlineBaglantiService. Edits to any
 * size or count field call updateAutoKgIfNeeded, which fills Kg from computeKg while the shared
 * kgManuallyEdited flag is clear. The save button checks the inputs on the main thread, then
 * KaydetTask reads the fields again, sends them as strings and clears the form on a reply starting
 * with "OK". Material search runs MalzemeAraInlineTask after a 350 ms pause, held in searchHandler
 * and pendingSearchRunnable, and fills a display adapter and a parallel list that item clicks
 * index into.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DepoLotGirisiActivity extends AppCompatActivity {

    private EditText etLotNo, etMalzemeKodu, etEn, etBoy, etKalinlik, etDisCap, etIcCap, etKg, etParcaAdeti;
    private Button btnKaydet;

    // Otomatik Kg — kullanıcı Kg'ye manuel müdahale ederse devreden çıkar
    private boolean kgManuallyEdited = false;

    /**
     * These three values are read once, when the activity instance is created, so later changes to
     * MainActivity's static fields are not seen by this screen.
     */
    private final String username = MainActivity.Webserviceusername;
    private final String password = MainActivity.Webservicepass;
    private final String plasiyerKodu = MainActivity.PlasiyerKodu;

    /**
     * Bound to the main looper so the delayed search runnable runs on the UI thread, where an
     * AsyncTask has to be started.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last scheduled search so that a newer keystroke can remove it before it runs.
     */
    private Runnable pendingSearchRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depo_lot_girisi);

        etLotNo = findViewById(R.id.etDepoLotNo);
        etMalzemeKodu = findViewById(R.id.etDepoMalzemeKodu);
        etEn = findViewById(R.id.etDepoEn);
        etBoy = findViewById(R.id.etDepoBoy);
        etKalinlik = findViewById(R.id.etDepoKalinlik);
        etDisCap = findViewById(R.id.etDepoDisCap);
        etIcCap = findViewById(R.id.etDepoIcCap);
        etKg = findViewById(R.id.etDepoKg);
        etParcaAdeti = findViewById(R.id.etDepoParcaAdeti);
        btnKaydet = findViewById(R.id.btnDepoLotKaydet);

        // Materyal Kodu -> Popup seçim
        try {
            if (etMalzemeKodu != null) {
                // Not focusable, so a tap opens the popup instead of the keyboard; the code field
                // is filled only by picking a row there.
                etMalzemeKodu.setFocusable(false);
                etMalzemeKodu.setClickable(true);
                etMalzemeKodu.setOnClickListener(v -> showMalzemeAraDialog());
            }
        } catch (Exception ignored) {
        }

        // Kg elle yazılırsa otomatik hesaplamayı kapat
        try {
            if (etKg != null) {
                // Focus alone sets the flag, so just tapping into Kg stops auto-fill even if
                // nothing is typed.
                etKg.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) kgManuallyEdited = true;
                });
                etKg.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override public void afterTextChanged(Editable s) {
                        try {
                            // The focus check tells user typing apart from the setText calls in
                            // updateAutoKgIfNeeded, which happen while a size field has focus;
                            // without it, auto-fill would switch itself off on its first write.
                            if (etKg.hasFocus()) kgManuallyEdited = true;
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }

        // One watcher instance is shared by all six size and count fields, and every edit
        // recomputes Kg from all of them.
        TextWatcher autoKgWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                updateAutoKgIfNeeded();
            }
        };

        // Boyut/adet alanları değişince Kg'yi otomatik güncelle
        try {
            if (etEn != null) etEn.addTextChangedListener(autoKgWatcher);
        } catch (Exception ignored) {
        }
        try {
            if (etBoy != null) etBoy.addTextChangedListener(autoKgWatcher);
        } catch (Exception ignored) {
        }
        try {
            if (etKalinlik != null) etKalinlik.addTextChangedListener(autoKgWatcher);
        } catch (Exception ignored) {
        }
        try {
            if (etDisCap != null) etDisCap.addTextChangedListener(autoKgWatcher);
        } catch (Exception ignored) {
        }
        try {
            if (etIcCap != null) etIcCap.addTextChangedListener(autoKgWatcher);
        } catch (Exception ignored) {
        }
        try {
            if (etParcaAdeti != null) etParcaAdeti.addTextChangedListener(autoKgWatcher);
        } catch (Exception ignored) {
        }

        // Kg alanında klavyeden "Tamam/Done" basılınca direkt kaydet
        try {
            if (etKg != null) {
                etKg.setOnEditorActionListener((v, actionId, event) -> {
                    boolean handled = false;
                    // Done runs the same checks as tapping save and consumes the event; any other
                    // action returns false so the default keyboard handling continues.
                    if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                        try {
                            btnKaydet.performClick();
                        } catch (Exception ignored) {
                        }
                        handled = true;
                    }
                    return handled;
                });
            }
        } catch (Exception ignored) {
        }

        // Checks run in a fixed order and the first failure shows a toast and returns: material
        // code, count present, positive, whole and at most 100000, then all numbers parseable,
        // none negative, sizes in range, and the inner diameter not above the outer one.
        btnKaydet.setOnClickListener(v -> {
            String malzemeKodu = etMalzemeKodu.getText().toString().trim();
            String adetStr = etParcaAdeti.getText().toString().trim();

            if (malzemeKodu.isEmpty()) {
                Toast.makeText(this, "Malzeme kodu boş olamaz.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Adet (tek). Boşsa kaydı engelle.
            if (adetStr.isEmpty()) {
                Toast.makeText(this, "Parça adeti boş olamaz.", Toast.LENGTH_SHORT).show();
                return;
            }
            // An unparseable count such as "abc" becomes 0 here, so it is rejected by the positive
            // check; "2,5" becomes 2.5 and fails the whole-number check.
            double adet = parseDoubleSafe(adetStr);
            if (adet <= 0) {
                Toast.makeText(this, "Parça adeti 0'dan büyük olmalı.", Toast.LENGTH_SHORT).show();
                return;
            }
            if (adet != Math.floor(adet)) {
                Toast.makeText(this, "Parça adeti tam sayı olmalı.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Çok büyük adet kontrolü
            if (adet > 100000) {
                Toast.makeText(this, "Parça adeti çok büyük. (max 100000)", Toast.LENGTH_SHORT).show();
                return;
            }

            // These are parsed before the parseable check, but a bad value read as 0 is caught by
            // that check before any of them is used.
            double en = parseDoubleSafe(etEn.getText().toString());
            double boy = parseDoubleSafe(etBoy.getText().toString());
            double kalinlik = parseDoubleSafe(etKalinlik.getText().toString());
            double disCap = parseDoubleSafe(etDisCap.getText().toString());
            double icCap = parseDoubleSafe(etIcCap.getText().toString());
            double kg = parseDoubleSafe(etKg.getText().toString());

            // Blank fields count as parseable and are read as 0, so every size and Kg may be left
            // empty.
            if (!isParseable(etEn.getText().toString()) || !isParseable(etBoy.getText().toString())
                    || !isParseable(etKalinlik.getText().toString()) || !isParseable(etDisCap.getText().toString())
                    || !isParseable(etIcCap.getText().toString()) || !isParseable(etKg.getText().toString())) {
                Toast.makeText(this, "Geçersiz sayısal değer.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Negatif kontrol
            if (en < 0 || boy < 0 || kalinlik < 0 || disCap < 0 || icCap < 0 || kg < 0) {
                Toast.makeText(this, "Negatif değer girilemez.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Çok büyük değer kontrolleri (ölçüler mm)
            if (en > 100000 || boy > 100000 || kalinlik > 100000 || disCap > 500000 || icCap > 500000) {
                Toast.makeText(this, "Ölçü değerleri çok büyük. Birimleri kontrol et (mm olmalı).", Toast.LENGTH_LONG).show();
                return;
            }
            // İç çap > Dış çap ise kaydı engelle
            if (icCap > 0 && disCap > 0 && icCap > disCap) {
                Toast.makeText(this, "İç çap dış çaptan büyük olamaz.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The task reads the fields itself; none of the values checked above are passed in.
            new KaydetTask().execute();
        });
    }

    // --- Popup: Materyal kodu ara/seç ---
    private void showMalzemeAraDialog() {
        // A new dialog is built on each call, and its current list and adapter are passed to each
        // search task, so results land in the dialog that started the search.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_malzeme_ara, null, false);

        EditText etAra = view.findViewById(R.id.etMalzemeAra);
        ProgressBar pb = view.findViewById(R.id.pbMalzemeAra);
        ListView lv = view.findViewById(R.id.lvMalzemeSonuc);
        TextView tvBos = view.findViewById(R.id.tvMalzemeBos);

        // Kept in the same order as the adapter's display strings so a clicked position maps to
        // its Malzemeler object; both are cleared and refilled together.
        final List<Malzemeler> current = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lv.setAdapter(adapter);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Ürün Seç")
                .setView(view)
                .setNegativeButton("Kapat", null)
                .create();

        lv.setOnItemClickListener((parent, v, position, id) -> {
            try {
                // Guards against a click on a position that no longer exists in the list.
                if (position < 0 || position >= current.size()) return;
                Malzemeler secilen = current.get(position);
                if (secilen != null && secilen.MalzemeKodu != null) {
                    etMalzemeKodu.setText(secilen.MalzemeKodu.trim());
                    // Kg alanı boşsa otomatik hesaplamayı tekrar etkinleştir
                    try {
                        // Auto-fill is turned back on only when Kg is empty, so a value the user
                        // typed is kept.
                        String mevcutKg = etKg != null ? etKg.getText().toString().trim() : "";
                        if (mevcutKg.isEmpty()) kgManuallyEdited = false;
                    } catch (Exception ignored) {
                    }
                    updateAutoKgIfNeeded();
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
        });

        etAra.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String q = s == null ? "" : s.toString().trim();
                // Below two trimmed characters no request is scheduled and the shown list is
                // emptied.
                if (q.length() < 2) {
                    tvBos.setText("Aramak için en az 2 karakter yaz.");
                    tvBos.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                    current.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }

                // debounce
                if (pendingSearchRunnable != null) searchHandler.removeCallbacks(pendingSearchRunnable);
                // Each keystroke replaces the pending runnable, so only the text present 350 ms
                // after the last edit is searched; typing "abc" quickly posts three runnables, the
                // first two are removed, and one request for "abc" is made.
                pendingSearchRunnable = () -> new MalzemeAraInlineTask(pb, tvBos, adapter, current).execute(q);
                searchHandler.postDelayed(pendingSearchRunnable, 350);
            }
        });

        dialog.show();
    }

    /**
     * Gives 0 for null, blank or invalid text and accepts a decimal comma and inner spaces: "1
     * 234,5" becomes "1234.5", which is 1234.5. Since bad input also yields 0, callers use
     * isParseable to tell the two apart.
     */
    private double parseDoubleSafe(String s) {
        try {
            if (s == null) return 0;
            s = s.trim();
            if (s.isEmpty()) return 0;
            // boşlukları kaldır, ondalık virgülü noktaya çevir
            s = s.replace(" ", "").replace(",", ".");
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Uses the same clean-up as parseDoubleSafe: blank is accepted and later read as 0, "12,5" is
     * accepted, "12a" is not.
     */
    private boolean isParseable(String s) {
        if (s == null || s.trim().isEmpty()) return true;
        try {
            Double.parseDouble(s.trim().replace(" ", "").replace(",", "."));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns without touching Kg when the count is not positive or no weight can be computed, so
     * an old Kg value stays rather than being cleared.
     */
    private void updateAutoKgIfNeeded() {
        try {
            // Once Kg gains focus the flag is set, even if nothing is typed. Only picking a
            // product while Kg is empty, or a successful save, clears it again.
            if (kgManuallyEdited || etKg == null) return;

            // A missing view is read as an empty field, which gives 0.
            double adet = parseDoubleSafe(etParcaAdeti != null ? etParcaAdeti.getText().toString() : "");
            if (adet <= 0) return;

            double en = parseDoubleSafe(etEn != null ? etEn.getText().toString() : "");
            double boy = parseDoubleSafe(etBoy != null ? etBoy.getText().toString() : "");
            double kalinlik = parseDoubleSafe(etKalinlik != null ? etKalinlik.getText().toString() : "");
            double disCap = parseDoubleSafe(etDisCap != null ? etDisCap.getText().toString() : "");
            double icCap = parseDoubleSafe(etIcCap != null ? etIcCap.getText().toString() : "");

            // Ürün ağırlık hesaplama için yoğunluk (kg/dm^3). Çelik için 7.85 varsayıyoruz.
            // Mobilde: ölçüler MM, yoğunluk g/cm^3 (=kg/dm^3) -> sonuç KG.
            double ykgdm3 = 7.85;

            double hesaplanan = computeKg(en, boy, kalinlik, disCap, icCap, adet, ykgdm3);
            // A result of 0 means no usable shape was entered, or the total was out of range in
            // computeKg.
            if (hesaplanan <= 0) return;

            // 3 ondalık
            String s = String.format(Locale.US, "%.3f", hesaplanan);

            // TextWatcher döngüsüne girmemek için otomatiği sadece gerçekten değişiyorsa yaz
            if (!s.equals(etKg.getText().toString().trim())) {
                etKg.setText(s);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the round-section formula when outer diameter and length are positive, otherwise
     * thickness times width times length; area in mm² times length in mm gives mm³, and dividing
     * by 1e6 turns it into dm³ before multiplying by density. Example: outer 50, inner 30, length
     * 1000 gives π(625−225) = 1256.6 mm², times 1000 times 7.85 over 1e6 = 9.865 kg each, 19.729
     * kg for 2 pieces. A plate 10 by 100 by 1000 gives 7.85 kg.
     */
    private double computeKg(double en, double boy, double kalinlik, double disCap, double icCap, double adet, double ykgdm3) {
        // A count of 0 or less is treated as 1, and a density of 0.1 or less falls back to 7.85.
        double adetHesap = adet <= 0 ? 1.0 : adet;
        double ykg = ykgdm3 <= 0.1 ? 7.85 : ykgdm3;

        // Kenar koruma: büyük olan dış çap, küçük olan iç çap olsun
        if (icCap < 0) icCap = 0;
        if (disCap < 0) disCap = 0;
        // Swapped so the net area stays positive when the diameters are typed in reverse; outer 30
        // with inner 50 gives the same weight as 50 and 30. The save checks reject this order, but
        // auto-fill runs while the user is still typing.
        if (icCap > disCap) {
            double tmp = disCap;
            disCap = icCap;
            icCap = tmp;
        }

        double kgBir = 0.0;

        // 1) Boru/halka/dolu yuvarlak: dış çap (+ varsa iç çap); mm^3 -> dm^3 için /1e6
        if (disCap > 0 && boy > 0) {
            double disYaricap = disCap / 2.0;
            double icYaricap = icCap / 2.0;
            double netAlanMm2 = disYaricap * disYaricap * Math.PI - icYaricap * icYaricap * Math.PI;
            kgBir = netAlanMm2 * boy * ykg / 1_000_000d;

        } else {
            // 2) Diğer profiller: Kalınlık + En + Boy (pafta)
            if (kalinlik > 0 && en > 0 && boy > 0) {
                double kesitMm2 = kalinlik * en;
                kgBir = kesitMm2 * boy * ykg / 1_000_000d;
            } else {
                kgBir = 0.0;
            }
        }

        // Any NaN, infinite, non-positive or over-1e9 total is returned as 0, which
        // updateAutoKgIfNeeded reads as "do not write".
        double toplam = kgBir * adetHesap;
        // Sonuç güvenli değilse 0 döndür
        try {
            if (Double.isNaN(toplam) || Double.isInfinite(toplam)) return 0.0;
            if (toplam <= 0) return 0.0;
            if (toplam > 1_000_000_000d) return 0.0; // saçma büyük
        } catch (Exception ignored) {
        }
        return toplam;
    }

    /**
     * Holds the views and list of one dialog and changes them only in onPreExecute and
     * onPostExecute, which run on the UI thread.
     */
    private class MalzemeAraInlineTask extends AsyncTask<String, Void, List<Malzemeler>> {

        private final ProgressBar pb;
        private final TextView tvBos;
        private final ArrayAdapter<String> adapter;
        private final List<Malzemeler> current;

        MalzemeAraInlineTask(ProgressBar pb, TextView tvBos, ArrayAdapter<String> adapter, List<Malzemeler> current) {
            this.pb = pb;
            this.tvBos = tvBos;
            this.adapter = adapter;
            this.current = current;
        }

        @Override
        protected void onPreExecute() {
            try {
                pb.setVisibility(View.VISIBLE);
                tvBos.setText("Aranıyor...");
                tvBos.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        }

        @Override
        protected List<Malzemeler> doInBackground(String... params) {
            try {
                // With no parameter the search is made with an empty query.
                String q = (params != null && params.length > 0) ? params[0] : "";
                OnlineBaglantiService servis = new OnlineBaglantiService();
                // A null list and an exception both end as null, which onPostExecute shows the
                // same way as an empty result.
                List<Malzemeler> list = servis.MalzemeleriGetir(username, password, q);
                if (list == null) return null;
                // En fazla 80 sonuç göster
                if (list.size() > 80) return new ArrayList<>(list.subList(0, 80));
                return list;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Malzemeler> result) {
            try {
                pb.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }

            // Cleared before the empty check so results from an earlier search never stay on
            // screen.
            current.clear();
            adapter.clear();

            if (result == null || result.size() == 0) {
                try {
                    tvBos.setText("Sonuç yok.");
                    tvBos.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                adapter.notifyDataSetChanged();
                return;
            }

            // Filled in the same order as the adapter rows below; each row is shown as the code,
            // then "  •  " and the name, or the code alone when the name is empty.
            current.addAll(result);
            for (Malzemeler m : result) {
                String kod = (m != null && m.MalzemeKodu != null) ? m.MalzemeKodu.trim() : "";
                String ad = (m != null && m.MalzemeAdi != null) ? m.MalzemeAdi.trim() : "";
                adapter.add(kod + (ad.isEmpty() ? "" : "  •  " + ad));
            }
            try {
                tvBos.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a progress dialog, sends the whole form in one service call and turns the reply into a
     * toast and, on success, a cleared form.
     */
    private class KaydetTask extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(DepoLotGirisiActivity.this, "", "Lot girişi kaydediliyor...", true);
        }

        @Override
        protected String doInBackground(Void... voids) {
            OnlineBaglantiService servis = new OnlineBaglantiService();

            String lotNo = etLotNo.getText().toString().trim();
            String malzemeKodu = etMalzemeKodu.getText().toString().trim();

            // Values are parsed again from the fields, so a blank size is sent as "0.0" and a
            // count of 3 as "3.0" through String.valueOf.
            double en = parseDoubleSafe(etEn.getText().toString());
            double boy = parseDoubleSafe(etBoy.getText().toString());
            double kalinlik = parseDoubleSafe(etKalinlik.getText().toString());
            double disCap = parseDoubleSafe(etDisCap.getText().toString());
            double icCap = parseDoubleSafe(etIcCap.getText().toString());
            double kg = parseDoubleSafe(etKg.getText().toString());
            double adet = parseDoubleSafe(etParcaAdeti.getText().toString());

            return servis.DepoLotGirisiKaydetV2(
                    username, password, plasiyerKodu,
                    lotNo, malzemeKodu,
                    String.valueOf(en), String.valueOf(boy), String.valueOf(kalinlik),
                    String.valueOf(disCap), String.valueOf(icCap), String.valueOf(kg),
                    String.valueOf(adet)
            );
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed first so the dialog is gone before any toast appears.
            if (pd != null) pd.dismiss();

            // A response starting with "OK" counts as success. Null means the service returned
            // nothing.
            if (result != null && result.startsWith("OK")) {
                // The reply text itself is shown. Every field except the material code is cleared,
                // so the next lot can reuse the same material.
                Toast.makeText(DepoLotGirisiActivity.this, result, Toast.LENGTH_LONG).show();
                etLotNo.setText("");
                etEn.setText("");
                etBoy.setText("");
                etKalinlik.setText("");
                etDisCap.setText("");
                etIcCap.setText("");
                etKg.setText("");
                etParcaAdeti.setText("");
                // Bir sonraki kayıt için odak
                etLotNo.requestFocus();
                // Reset so auto-fill works for the next lot; the field clearing above already ran
                // the watcher, which returned early on the empty count.
                kgManuallyEdited = false;
            } else {
                // A null reply and any reply not starting with "OK" are both failures; only the
                // second shows the server's text, after "Hata: ".
                if (result == null) {
                    Toast.makeText(DepoLotGirisiActivity.this, "Sunucuya ulaşılamıyor.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(DepoLotGirisiActivity.this, "Hata: " + result, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
