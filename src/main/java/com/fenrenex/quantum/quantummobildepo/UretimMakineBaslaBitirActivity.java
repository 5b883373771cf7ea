/*
 * Records production against the work orders of a chosen machine. onCreate wires the views and
 * loads machines from OnlineBaglantiService in the background. Once machines arrive, picking one
 * loads its orders into the list, and tapping an order sets aktifUretimId. Baslat sends a positive
 * quantity, a shift and the date shown on buttonTarih through UretimKaydetTask, while Bitir closes
 * the chosen order through EmirKapatTask. A successful save, and every close attempt, reload the
 * orders of aktifMakineId; all network calls run on the thread pool and share one progress dialog.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UretimMakineBaslaBitirActivity extends AppCompatActivity {

    private Spinner spinnerMakine;
    private Spinner spinnerVardiya;
    private ListView listEmirler;
    private Button buttonAnaMenu;
    private Button buttonBaslat;
    private Button buttonBitir;
    private EditText editMiktar;

    /**
     * Backs spinnerMakine and stays index-aligned with its labels, so index 0 is always the
     * placeholder with ID 0.
     */
    private List<UretimMakineleri> makineler = new ArrayList<>();
    /**
     * Orders of the current machine, which EmirAdapter reads; each load replaces the list and
     * installs a new adapter over it.
     */
    private List<UretimKalemi> emirler = new ArrayList<>();
    /**
     * Zero means no machine is chosen; the reloads after a save or a close only run when this is
     * positive.
     */
    private int aktifMakineId = 0;
    /**
     * ID of the tapped order; zero makes both buttons refuse to act, and every machine selection
     * resets it.
     */
    private int aktifUretimId = 0;
    /**
     * Unit of the tapped order, cleared together with aktifUretimId.
     */
    private String aktifBrm = "";
    private Button buttonTarih;
    /**
     * Built once by setDateTimeFieltarih and opened to the day the screen was created.
     */
    private DatePickerDialog fromDatePickerDialogtarih;

    /**
     * Shared by every background task and created lazily, so when two tasks overlap, whichever
     * finishes first dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Creates the non-cancelable dialog on the first call and afterwards only changes its message;
     * it does nothing once the activity is finishing, and any exception is ignored.
     */
    private void showLoading(String message) {
        try {
            if (isFinishing()) return;
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(UretimMakineBaslaBitirActivity.this);
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Dismisses only a dialog that is showing, so a call before any dialog exists is harmless.
     */
    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Choosing a date writes it to buttonTarih as dd-MM-yyyy, the same pattern the Baslat handler
     * parses back into a Date.
     */
    private void setDateTimeFieltarih() {

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogtarih = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker month is zero-based, like Calendar's, so it is passed straight
                // through: March arrives as 2 and is stored as 2.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                buttonTarih.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * Index 0 is a placeholder, and the Baslat handler rejects it by matching its text.
     */
    private void vardiyalariDoldur() {
        List<String> vardiyalar = new ArrayList<>();
        vardiyalar.add("Vardiya Seçiniz");
        vardiyalar.add("Gündüz");
        vardiyalar.add("Gece");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, vardiyalar);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVardiya.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uretim_makine_basla_bitir);

        spinnerMakine = (Spinner) findViewById(R.id.spinnerUretimMakineBaslaBitir);
	spinnerVardiya = (Spinner) findViewById(R.id.spinnerUretimBaslaBitirVardiya);

        listEmirler = (ListView) findViewById(R.id.ListViewUretimMakineBaslaBitir);
        buttonAnaMenu = (Button) findViewById(R.id.buttonMakineUretimBaslaAnamenu);
        buttonBaslat = (Button) findViewById(R.id.buttonMakineUretimBaslaBaslat);
        buttonBitir = (Button) findViewById(R.id.buttonMakineUretimBaslaBitir);

        // If the quantity field is absent, editMiktar stays null; Baslat then keeps the quantity
        // at 0 and refuses to save.
        try {
            editMiktar = (EditText) findViewById(R.id.editTextMakineUretimMiktar);
        } catch (Exception e) {
            editMiktar = null;
        }

        // Tarih alanı (DatePicker)
        try {
            buttonTarih = (Button) findViewById(R.id.buttonMakineUretimTarih);
        } catch (Exception e) {
            buttonTarih = null;
        }

        // Defaults the date to today, so a save made without opening the picker uses the current
        // day.
        if (buttonTarih != null) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
            buttonTarih.setText(dateFormatter.format(new Date()));
            setDateTimeFieltarih();
            buttonTarih.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fromDatePickerDialogtarih != null) fromDatePickerDialogtarih.show();
                }
            });
        }
        vardiyalariDoldur();

        buttonAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checks run in order: an order must be chosen, the quantity must be above 0, and a real
        // shift must be picked; the first failure shows a toast and nothing is sent.
        buttonBaslat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aktifUretimId <= 0) {
                    Toast.makeText(getApplicationContext(), "Üretim Emri seçiniz.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Empty or unparsable text throws in Double.valueOf and falls back to 0, which the
                // next check rejects; for example "", "abc" and "2,5" all fail, because valueOf
                // expects a dot.
                Double miktar = 0.0;
                try {
                    if (editMiktar != null) miktar = Double.valueOf(editMiktar.getText().toString());
                } catch (Exception e) {
                    miktar = 0.0;
                }
                if (miktar == null || miktar <= 0) {
                    Toast.makeText(getApplicationContext(), "Miktar giriniz.", Toast.LENGTH_SHORT).show();
                    return;
                }

                String vardiya = "";
                try { vardiya = spinnerVardiya.getSelectedItem().toString(); } catch (Exception e) { vardiya = ""; }
                // Rejects the "Vardiya Seçiniz" placeholder at index 0.
                if (vardiya == null || vardiya.contains("Vardiya Seçiniz")) {
                    Toast.makeText(getApplicationContext(), "Vardiya seçiniz.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Falls back to the current time if the button text does not parse as dd-MM-yyyy.
                Date uretimTarih = new Date();
                try {
                    if (buttonTarih != null) {
                        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                        uretimTarih = df.parse(buttonTarih.getText().toString());
                    }
                } catch (Exception ignored) { }

                // The task captures the order ID, quantity, date and shift now, so later changes
                // on screen do not affect this save.
                new UretimKaydetTask(aktifUretimId, miktar, uretimTarih, vardiya).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });

        buttonBitir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen order, the tap is ignored without a message.
                if (aktifUretimId <= 0) return;
                new EmirKapatTask(aktifUretimId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        listEmirler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                try {
                    // The position indexes emirler directly, the same list whose rows EmirAdapter
                    // draws.
                    if (position >= 0 && position < emirler.size()) {
                        UretimKalemi k = emirler.get(position);
                        aktifUretimId = k.getID();
                        aktifBrm = k.getBrm();
                        Toast.makeText(getApplicationContext(), k.getAciklama(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) { }
            }
        });

        // Machines are fetched once per onCreate; orders load only after a machine is picked.
        loadMakinelerAsync();
    }

    /**
     * Fetches machines off the UI thread, then rebuilds the spinner and attaches its selection
     * listener only after the data is in.
     */
    private void loadMakinelerAsync() {
        new AsyncTask<Void, Void, List<UretimMakineleri>>() {

            protected void onPreExecute() {
                showLoading("Makineler alınıyor...");
            }

            protected List<UretimMakineleri> doInBackground(Void... params) {
                try {
                    OnlineBaglantiService svc = new OnlineBaglantiService();
                    return svc.UretimMakineAl(MainActivity.Webserviceusername, MainActivity.Webservicepass);
                } catch (Exception e) {
                    // Any failure becomes null, which onPostExecute handles like an empty result,
                    // so only the placeholder is shown.
                    return null;
                }
            }

            protected void onPostExecute(List<UretimMakineleri> result) {
                hideLoading();

                // Fills makineler and makineAdlari in step, so spinner position n maps to
                // makineler.get(n); for example, a result with IDs 5 and 7 lands at positions 1
                // and 2.
                makineler = new ArrayList<>();
                List<String> makineAdlari = new ArrayList<>();
                makineAdlari.add("Makine Seçiniz");
                makineler.add(new UretimMakineleri(0, "Makine Seçiniz", "", 0.0));

                if (result != null) {
                    for (UretimMakineleri m : result) {
                        if (m == null) continue;
                        try {
                            // Entries with a non-positive ID are dropped so they cannot be
                            // mistaken for the ID-0 placeholder.
                            if (m.getID() > 0) {
                                makineler.add(m);
                                makineAdlari.add(m.getMakinaAdi());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(UretimMakineBaslaBitirActivity.this,
                        android.R.layout.simple_spinner_item, makineAdlari);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerMakine.setAdapter(adapter);

                spinnerMakine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // A machine change, the placeholder included, clears the chosen order.
                            aktifUretimId = 0;
                            aktifBrm = "";
                            // For the placeholder, clears the list by installing an adapter over a
                            // new, empty emirler.
                            if (position <= 0) {
                                aktifMakineId = 0;
                                emirler = new ArrayList<>();
                                listEmirler.setAdapter(new EmirAdapter());
                                return;
                            }
                            // The size check keeps an out-of-range position from indexing past
                            // makineler and falls back to ID 0.
                            aktifMakineId = (makineler != null && position < makineler.size()) ? makineler.get(position).getID() : 0;
                            if (aktifMakineId > 0) loadEmirlerAsync(aktifMakineId);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Replaces emirler with the orders of makineId. A failed call shows an empty list plus a
     * toast, while an empty result shows an empty list with no toast.
     */
    private void loadEmirlerAsync(final int makineId) {
        new AsyncTask<Void, Void, List<UretimKalemi>>() {

            protected void onPreExecute() {
                showLoading("Emirler alınıyor...");
            }

            protected List<UretimKalemi> doInBackground(Void... params) {
                try {
                    OnlineBaglantiService svc = new OnlineBaglantiService();
                    return svc.UretimEmirleriAl(MainActivity.Webserviceusername, makineId, MainActivity.Webservicepass);
                } catch (Exception e) {
                    return null;
                }
            }

            protected void onPostExecute(List<UretimKalemi> result) {
                hideLoading();
                // A new EmirAdapter is set because an ArrayAdapter keeps the list it was
                // constructed with.
                emirler = (result != null) ? result : new ArrayList<UretimKalemi>();
                listEmirler.setAdapter(new EmirAdapter());
                if (result == null) {
                    Toast.makeText(getApplicationContext(), "Emirler alınamadı.", Toast.LENGTH_SHORT).show();
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Posts one production entry for an order. On success it clears the quantity field and reloads
     * the orders, so the produced and remaining figures update.
     */
    private class UretimKaydetTask extends AsyncTask<Void, Void, Boolean> {
        private final int uretimId;
        private final Double miktar;
        private final Date tarih;
        private final String vardiya;

        UretimKaydetTask(final int uretimId, final Double miktar, final Date tarih, final String vardiya) {
            this.uretimId = uretimId;
            this.miktar = miktar;
            this.tarih = tarih;
            this.vardiya = vardiya;
        }

        protected void onPreExecute() {
            showLoading("Kaydediliyor...");
        }

        protected Boolean doInBackground(Void... params) {
            try {
                OnlineBaglantiService svc = new OnlineBaglantiService();
                return svc.UretimKaydet(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        miktar,
                        "",
                        uretimId,
			tarih,
			vardiya
                );
            } catch (Exception e) {
                // An exception counts as failure, the same as a false reply.
                return false;
            }
        }

        protected void onPostExecute(Boolean result) {
            hideLoading();
            // Boolean.TRUE.equals also treats a null result as failure.
            if (Boolean.TRUE.equals(result)) {
                Toast.makeText(getApplicationContext(), "Üretim kaydedildi.", Toast.LENGTH_LONG).show();
                try {
                    if (editMiktar != null) editMiktar.setText("");
                } catch (Exception ignored) {
                }
                if (aktifMakineId > 0) loadEmirlerAsync(aktifMakineId);
            } else {
                Toast.makeText(getApplicationContext(), "Hata: Üretim kaydedilemedi.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Closes an order, then reloads the orders whether or not the call succeeded.
     */
    private class EmirKapatTask extends AsyncTask<Void, Void, Boolean> {
        private final int uretimId;

        EmirKapatTask(final int uretimId) {
            this.uretimId = uretimId;
        }

        protected void onPreExecute() {
            showLoading("Emir kapatılıyor...");
        }

        protected Boolean doInBackground(Void... params) {
            try {
                OnlineBaglantiService svc = new OnlineBaglantiService();
                return svc.UretimEmirKapat(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        uretimId
                );
            } catch (Exception e) {
                return false;
            }
        }

        protected void onPostExecute(Boolean result) {
            hideLoading();
            if (Boolean.TRUE.equals(result)) {
                Toast.makeText(getApplicationContext(), "Emir kapatıldı.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Hata: Emir kapatılamadı.", Toast.LENGTH_LONG).show();
            }
            if (aktifMakineId > 0) loadEmirlerAsync(aktifMakineId);
        }
    }

    /**
     * Draws one row per order: description, total with unit, produced amount, remaining amount and
     * order number.
     */
    private class EmirAdapter extends ArrayAdapter<UretimKalemi> {
        EmirAdapter() {
            super(UretimMakineBaslaBitirActivity.this, R.layout.viewitemuretimkalemi, emirler);
        }

        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            // Reuses a recycled row when the list supplies one and inflates a new row only
            // otherwise.
            View view = convertView;
            if (view == null) {
                LayoutInflater vi = getLayoutInflater();
                view = vi.inflate(R.layout.viewitemuretimkalemi, parent, false);
            }

            UretimKalemi k = emirler.get(position);

            // The currency instance is only a source of DecimalFormat; the pattern drops the
            // currency symbol and allows at most two decimals, so 1234.5 formats with the locale's
            // separators, for example "1,234.5".
            DecimalFormat d = (DecimalFormat) NumberFormat.getCurrencyInstance();
            d.applyPattern("#,###,###,###.##");

            String ad = "";
            try { ad = k.getAciklama(); } catch (Exception e) { ad = ""; }
            ((TextView) view.findViewById(R.id.listitemtxtUretimKalemi)).setText(ad);

            Double miktar = 0.0, uretilen = 0.0;
            try { miktar = k.getMiktar(); } catch (Exception e) { miktar = 0.0; }
            try { uretilen = k.getUretilenMiktar(); } catch (Exception e) { uretilen = 0.0; }

            Double kalan = 0.0;
            // Remaining is the total minus the produced amount: a total of 100 with 40 produced
            // shows "Kal.: 60".
            try { kalan = miktar - uretilen; } catch (Exception e) { kalan = 0.0; }

            ((TextView) view.findViewById(R.id.listitemTitleUretimKalemiVeri1))
                    .setText("Top.: " + d.format(miktar) + " " + safe(k.getBrm()));
            ((TextView) view.findViewById(R.id.listitemTitleUretimKalemiVeri2))
                    .setText("Üret.: " + d.format(uretilen));
            ((TextView) view.findViewById(R.id.listitemTitleUretimKalemiVeri3))
                    .setText("Kal.: " + d.format(kalan));

            TextView tvEmirNo = (TextView) view.findViewById(R.id.listitemTitleUretimKalemiVeri4);
            String emirNo = safe(k.getEmirno());
            // Leaves the label blank when the cleaned order number is empty.
            tvEmirNo.setText(emirNo.isEmpty() ? "" : "Emir: " + emirNo);

            return view;
        }

        /**
         * Removes every literal "anyType{}" and trims the rest; null becomes "", and " anyType{} "
         * becomes "".
         */
        private String safe(String s) {
            if (s == null) return "";
            return s.replace("anyType{}", "").trim();
        }
    }
}
