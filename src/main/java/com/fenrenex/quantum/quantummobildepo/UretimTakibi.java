/*
 * Runs a production-tracking screen in four steps: choose a machine, load its production orders
 * from OnlineBaglantiService, choose an order to see its recorded output, then add an amount for a
 * date and shift, delete, or close the order. State is shared through fields. AktifmakineId,
 * Aktifuretimid, AktifuretimDetayid and AktifBrm hold the current selection, and the uretimler and
 * uretimdetaylar lists back the two ListView adapters. Each load runs in an AsyncTask on the
 * thread pool; most of them lock the controls and show a progress dialog, then unlock and refresh
 * the lists in onPostExecute. The order of calls is fixed: machines load in onCreate, a machine
 * choice loads its orders, and an order click loads its details.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UretimTakibi extends AppCompatActivity {

    private Button buttontarih;
    /**
     * Built by setDateTimeFieltarih during onCreate and shown by the date button, so it exists
     * before any click can reach the listener.
     */
    private DatePickerDialog fromDatePickerDialogtarih;
    Spinner spinnervardiya;

    private Button buttonsil;
    private Button buttondetaysil;
    private Button buttonkaydet;
    private Button buttonemirkapat;

    private EditText txtmiktar;

    private RecyclerView recycler_viewUretimKalemiDetayi;

    private Spinner spinnermakineler;
    /**
     * Positions match the machine spinner's positions, and index 0 is always the placeholder entry
     * with id 0, so a spinner position can index this list directly.
     */
    private List<UretimMakineleri> makineler;

    /**
     * Zero means no machine is chosen; every task refresh reloads orders with this id, whatever
     * machine is current when the task finishes.
     */
    private int AktifmakineId;
    private String AktifmakineAdi;

    private List<RaporVeri> raporkalemidetayi;
    /**
     * Backing list of MyListAdapter. Loads replace the whole object rather than filling it, so
     * each load must also build a new adapter that wraps the new list.
     */
    private List<UretimKalemi> uretimler;
    /**
     * Backing list of MyListAdapterDetay, replaced on each detail load in the same way as
     * uretimler.
     */
    private List<UretimKalemi> uretimdetaylar;
    private int AktifuretimDetayid;
    private int Aktifuretimid;

    /**
     * Unit of the last clicked order, appended to every detail row's amount; it stays null until
     * an order row is clicked.
     */
    private String AktifBrm;

    /**
     * Created on first use by showLoading and then reused for every later task, so only one dialog
     * is ever on screen.
     */
    private ProgressDialog progressDialog;

    /**
     * Starts the three lists empty so that adapters or lookups made before the first load never
     * see a null list.
     */
    public UretimTakibi() {
        uretimler = new ArrayList<>();
        uretimdetaylar = new ArrayList<>();
        makineler = new ArrayList<>();
    }

    /* ===================== Arka plan helper'lar ===================== */

    private void showLoading(String message) {
        try {
            // Showing a dialog on an activity that is closing would fail, so the call is skipped
            // in that case.
            if (isFinishing()) return;
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(UretimTakibi.this);
                // Non-cancelable so the user cannot dismiss the dialog and act on the screen while
                // a task is still running.
                progressDialog.setCancelable(false);
            }
            // The message is updated even when the dialog is already visible, so overlapping tasks
            // just relabel the same dialog.
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) progressDialog.show();
        } catch (Exception ignore) {}
    }

    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignore) {}
    }

    /**
     * Each widget is toggled in its own try. The machine load's onPreExecute runs inside onCreate
     * before the buttons and amount field are assigned, so those calls hit null and are skipped
     * while the rest still run. The later enable call in onPostExecute then reaches every widget.
     */
    private void setUiEnabled(boolean enabled) {
        try { buttonkaydet.setEnabled(enabled); } catch (Exception ignore) {}
        try { buttonsil.setEnabled(enabled); } catch (Exception ignore) {}
        try { buttondetaysil.setEnabled(enabled); } catch (Exception ignore) {}
        try { buttonemirkapat.setEnabled(enabled); } catch (Exception ignore) {}
        try { spinnermakineler.setEnabled(enabled); } catch (Exception ignore) {}
        try { spinnervardiya.setEnabled(enabled); } catch (Exception ignore) {}
        try { buttontarih.setEnabled(enabled); } catch (Exception ignore) {}
        try { txtmiktar.setEnabled(enabled); } catch (Exception ignore) {}
    }

    /* ===================== Activity yaşam döngüsü ===================== */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uretim_takibi);

        // Tarih seç (gg-aa-yyyy)
        buttontarih = findViewById(R.id.buttonUretimTarih);
        // The dialog is assigned at setDateTimeFieltarih below, which finishes before any click
        // can be delivered.
        buttontarih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDatePickerDialogtarih.show();
            }
        });
        // The button text itself stores the chosen date as a day-month-year string; the save
        // handler parses it back with this same pattern, so both patterns must stay identical.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date dtt = new Date();
        String strDasfsate = sdf.format(dtt);
        buttontarih.setText(strDasfsate);
        setDateTimeFieltarih();

        // Vardiya dolduruluyor
        spinnervardiya = findViewById(R.id.spinnerUretimVardiye);
        VardiyalariDoldur();

        // Makine listesi Spinner (async)
        spinnermakineler = findViewById(R.id.spinnerUretimMakine);
        // The selection listener on the machine spinner is attached only when this load finishes,
        // so no order list can load before the machine list exists.
        LoadSpinnermakinelerAsync();

        // Miktar
        txtmiktar = findViewById(R.id.editTextUretilenMiktar);

        // Üretim ekle (async)
        buttonkaydet = findViewById(R.id.buttonUretimEkle);
        buttonkaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids come from the selected order. EmirId is sent to the service, and
                // IslemId is restored as the current order when the task refreshes the lists.
                int IslemId=Aktifuretimid;
                int EmirId=Aktifuretimid;

                Double Uetilenmiktar=0.0;
                try {
                    // Empty or non-numeric text throws and leaves the amount at 0.0, which the
                    // zero check below rejects; "abc" ends in the missing-amount toast.
                    Uetilenmiktar=Double.valueOf(txtmiktar.getText().toString());
                }catch (Exception ex) { }

                String Vardiya="";
                // The shift adapter always holds three items, so getSelectedItem returns an item
                // here.
                Vardiya=spinnervardiya.getSelectedItem().toString();

                // Only exactly zero is rejected; a negative amount passes this check.
                if (Uetilenmiktar==0){
                    Toast.makeText(getApplicationContext(), "Hata : Miktar  Girilmemiş Dikkat.", Toast.LENGTH_LONG).show();
                    return;
                }

                // Matches the placeholder that VardiyalariDoldur puts at position 0.
                if (Vardiya.contains("Vardiya Seçiniz")){
                    Toast.makeText(getApplicationContext(), "Vardiya Seçimi Yapılmamış.", Toast.LENGTH_LONG).show();
                    return;
                }

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date date1=null;
                try {
                    // A parse failure leaves date1 null, and the task is still started with that
                    // null date.
                    date1=sdf.parse(buttontarih.getText().toString());
                }catch (Exception ex) {
                }

                // Aktifuretimid is set by clicking a row in the order list and cleared when the
                // machine changes, so it is 0 until a row of the shown machine is clicked.
                if (Aktifuretimid<=0){
                    Toast.makeText(getApplicationContext(), "Üretim Emri seçiniz.", Toast.LENGTH_LONG).show();
                    return;
                }

                // The thread-pool executor lets this task run alongside any list loads still in
                // flight instead of waiting behind them.
                new UretimKaydetTask(EmirId, Uetilenmiktar, date1, Vardiya, IslemId)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        // Üretim emir sil (async)
        buttonsil = findViewById(R.id.buttonUretimSil);
        // Deletes the selected order through UretimSil; with no order selected it returns without
        // any message.
        buttonsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int IslemId=Aktifuretimid;
                int EmirId=Aktifuretimid;
                if (EmirId<=0){
                    return;
                }

                new UretimSilTask(EmirId, IslemId)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        // Üretim detay sil (async)
        buttondetaysil = findViewById(R.id.buttonUretimDetaysil);
        // Sends the detail row picked in the detail list, plus the current order so that order's
        // details reload afterwards.
        buttondetaysil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int IslemId=Aktifuretimid;
                // Unlike the other buttons, the id sent here is the detail id, not the order id.
                int EmirId=AktifuretimDetayid;
                if (EmirId<=0){
                    return;
                }

                new UretimDetaySilTask(EmirId, IslemId)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        // Üretim emri kapat (async)
        buttonemirkapat=findViewById(R.id.buttonUretimIsEmriTamamla);
        // Closes the selected order through UretimEmirKapat; with no order selected it does
        // nothing.
        buttonemirkapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int EmirId=Aktifuretimid;
                if (EmirId<=0){
                    return;
                }
                new UretimEmirKapatTask(EmirId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /* ===================== UI helpers ===================== */

    private void setDateTimeFieltarih() {
        // The dialog opens on today's date; the picked date is kept only in the button text.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialogtarih = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker reports a zero-based month, which is the same convention Calendar.set
                // expects, so no adjustment is needed.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                // Same pattern as in onCreate and the save handler, so the save handler can parse
                // the text back.
                String strDate = sdf.format(newDate.getTime());
                buttontarih.setText(strDate);
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    private void VardiyalariDoldur(){
        List<String> Veriler  = new ArrayList<String>();
        // Position 0 is a placeholder the save handler refuses, so a shift must be chosen
        // explicitly.
        Veriler.add("Vardiya Seçiniz");
        Veriler.add("Gündüz");
        Veriler.add("Gece");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Veriler);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnervardiya.setAdapter(dataAdapter);
    }

    /* ===================== AsyncTask'lar ===================== */

    /** Makine listesi (async) */
    private void LoadSpinnermakinelerAsync() {
        new AsyncTask<Void, Void, List<UretimMakineleri>>() {

            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the UI thread synchronously inside executeOnExecutor,
                // before the background work starts.
                setUiEnabled(false);
                showLoading("Makineler alınıyor...");
            }

            @Override
            protected List<UretimMakineleri> doInBackground(Void... voids) {
                try {
                    OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                    return onlineBaglantiService.UretimMakineAl(
                            MainActivity.Webserviceusername,
                            MainActivity.Webservicepass
                    );
                } catch (Exception ex) {
                    // Any failure, network or otherwise, becomes null, which onPostExecute treats
                    // as an empty machine list.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<UretimMakineleri> list) {
                hideLoading();
                setUiEnabled(true);

                // The list is rebuilt with the placeholder first so that spinner position n and
                // makineler.get(n) refer to the same machine.
                makineler = new ArrayList<>();

                List<String> Veriler = new ArrayList<>();
                Veriler.add("Makine Seçiniz");
                makineler.add(new UretimMakineleri(0, "Makine Seçiniz", "", 0.0));

                if (list != null) {
                    for (UretimMakineleri k : list) {
                        try {
                            // Null entries and ids of 0 or less are dropped from both lists
                            // together, keeping them aligned. Given machines with ids 3, 0 and 7,
                            // both lists become placeholder, id 3, id 7.
                            if (k != null && k.getID() > 0) {
                                makineler.add(k);
                                Veriler.add(k.getMakinaAdi());
                            }
                        } catch (Exception ex) {
                            // log yok
                        }
                    }
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(UretimTakibi.this, android.R.layout.simple_spinner_item, Veriler);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnermakineler.setAdapter(dataAdapter);

                spinnermakineler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        try {
                            // A machine change, the placeholder included, clears the chosen order
                            // and detail.
                            Aktifuretimid = 0;
                            AktifuretimDetayid = 0;
                            // Choosing the placeholder empties the order list with a fresh adapter
                            // over a new empty list and reloads details with id 0.
                            if (pos <= 0) {
                                AktifmakineId = 0;
                                AktifmakineAdi = "";

                                uretimler = new ArrayList<>();
                                ListView list1 = findViewById(R.id.ListViewUretimKalemi);
                                MyListAdapter adapter = new MyListAdapter();
                                list1.setAdapter(adapter);

                                // Passes id 0 to UretimleriAlEmirDetayId; whatever it returns, or
                                // an empty list on failure, replaces the detail list.
                                DetaylisteleAsync(0);
                                return;
                            }

                            // The name comes from the spinner adapter and the id from makineler at
                            // the same position, which the aligned build above makes consistent.
                            AktifmakineAdi = parent.getItemAtPosition(pos).toString();

                            // The bounds check keeps a stale position from indexing past the
                            // machine list; such a case falls back to id 0 and loads no orders.
                            if (makineler != null && pos < makineler.size()) {
                                UretimMakineleri uretimMakineleri = makineler.get(pos);
                                AktifmakineId = uretimMakineleri.getID();
                            } else {
                                AktifmakineId = 0;
                            }

                            // Details reload for id 0 before the new machine's orders arrive, so
                            // details from the previous machine do not stay on screen.
                            DetaylisteleAsync(0); // detayları temizle
                            if (AktifmakineId > 0) {
                                ListeleAsync(AktifmakineId);
                            }
                        } catch (Exception ex) {
                            // log yok
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) { }
                });

                // A size of 1 means only the placeholder is present, either because the fetch
                // failed or because no machine had a positive id.
                if (makineler.size()<=1){
                    Toast.makeText(getApplicationContext(),"Makine bulunamadı.", Toast.LENGTH_LONG).show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Üretim emir listesi (async) */
    private void ListeleAsync(int selectedMakine) {
        // Copied into a final local so the anonymous task can capture it.
        final int makineId = selectedMakine;

        new AsyncTask<Void, Void, List<UretimKalemi>>() {

            @Override
            protected void onPreExecute() {
                setUiEnabled(false);
                showLoading("Üretim emirleri alınıyor...");
            }

            @Override
            protected List<UretimKalemi> doInBackground(Void... voids) {
                try {
                    OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                    return onlineBaglantiService.UretimEmirleriAl(
                            MainActivity.Webserviceusername,
                            makineId,
                            MainActivity.Webservicepass
                    );
                } catch (Exception ex) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<UretimKalemi> list) {
                hideLoading();
                setUiEnabled(true);

                TextView txtDetay = findViewById(R.id.textViewUretimDetayiBaslik);
                // Both headers go back to their default text on every order reload, including the
                // refreshes run after save and delete.
                txtDetay.setText("Üretim Detayı");

                TextView txtEmirNo = findViewById(R.id.textViewUretimEmirno);
                txtEmirNo.setText("Emir No:");

                // A failed load shows an empty list; the adapter created next wraps this exact
                // list object.
                uretimler = list != null ? list : new ArrayList<>();

                ListView lst = findViewById(R.id.ListViewUretimKalemi);
                MyListAdapter adapter = new MyListAdapter();
                lst.setAdapter(adapter);
                // setOnItemClickListener replaces any earlier listener, so registering again on
                // each reload does not stack handlers.
                registerClickCallback();

                // Only a failed fetch (null) raises this toast; an empty but successful result
                // stays silent.
                if (list == null) {
                    Toast.makeText(getApplicationContext(), "Üretim emirleri alınamadı.", Toast.LENGTH_SHORT).show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Üretim detay liste (async) */
    private void DetaylisteleAsync(int IslemId) {
        final int id = IslemId;

        new AsyncTask<Void, Void, List<UretimKalemi>>() {

            // The detail load does not lock the controls or show the dialog, so it can overlap
            // with other tasks and with user input.
            @Override
            protected void onPreExecute() {
                // Detay yüklenirken arayüz kilitlenmiyor.
            }

            @Override
            protected List<UretimKalemi> doInBackground(Void... voids) {
                try {
                    OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                    return onlineBaglantiService.UretimleriAlEmirDetayId(
                            MainActivity.Webserviceusername,
                            MainActivity.Webservicepass,
                            id
                    );
                } catch (Exception ex) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<UretimKalemi> list) {
                // Null from a failed fetch is shown as an empty detail list.
                if (list == null) list = new ArrayList<>();
                uretimdetaylar = list;

                ListView lst = findViewById(R.id.ListViewUretimKalemDetayi);
                MyListAdapterDetay adapter = new MyListAdapterDetay();
                lst.setAdapter(adapter);
                registerClickCallbackDetay();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Eski çağrılarla uyumlu sarmalayıcı */
    private void Detaylistele(int IslemId) {
        DetaylisteleAsync(IslemId);
    }

    /** Eski çağrılarla uyumlu sarmalayıcı */
    private void Listele() {
        // Resets both headers, clears the detail list by loading id 0, and reloads orders only
        // when a machine is chosen.
        TextView txtDetay = findViewById(R.id.textViewUretimDetayiBaslik);
        txtDetay.setText(" Üretim Detayı");

        Detaylistele(0);

        TextView txtEmirNo = findViewById(R.id.textViewUretimEmirno);
        txtEmirNo.setText("Emir No:");

        OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date dtt=null;
        try {
            dtt=new Date();
        }catch (Exception ex) {
        }

        int SmId=0;
        SmId=AktifmakineId;

        if (SmId>0){
            ListeleAsync(AktifmakineId);
        }
    }

    /* ===================== UI listview adapter'ları ===================== */

    private class MyListAdapter extends ArrayAdapter<UretimKalemi> {
        public MyListAdapter() {
            // The adapter holds the uretimler object that exists at construction time; it must be
            // rebuilt whenever that field is replaced.
            super(UretimTakibi.this, R.layout.viewitemuretimkalemi, uretimler);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                // A recycled row is reused as is; every text field is overwritten below, so
                // nothing from its previous item shows.
                itemView = getLayoutInflater().inflate(R.layout.viewitemuretimkalemi, parent, false);
            }

            // The currency formatter's pattern is replaced, so it prints no currency symbol: it
            // uses grouping and at most two decimals. In an English locale, 1234.567 prints as
            // "1,234.57".
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatter.applyPattern("#,###,###,###.##");

            UretimKalemi kalem = uretimler.get(position);
            Double Brt = 0.0;
            Double Kul = 0.0;
            Double Kln = 0.0;
            // Total amount of the order; the produced amount, the remainder and the percentage
            // below are all derived from it.
            Double Top = kalem.getMiktar();

            String Gr = formatter.format(Top);
            String Gr1, Gr2, Gr3;

            try { Brt = kalem.getUretilenMiktar(); } catch (Exception ex) { }
            Gr1 = formatter.format(Brt);

            // Remaining amount. With a total of 500 and 125 produced, the remainder is 375.
            try { Kln = Top - Brt; } catch (Exception ex) { }
            Gr2 = formatter.format(Kln);

            try {
                // Percentage produced: 125 / 500 * 100 gives 25. A null or zero total leaves it at
                // 0 rather than dividing by zero.
                if (Top != null && Top > 0) Kul = Brt / Top * 100;
            } catch (Exception ex) { }
            Gr3 = formatter.format(Kul);

            String Ulk = "";
            try {
                // The country text is cut to its first five characters. If the first attempt
                // throws, the raw value is used instead.
                Ulk = kalem.getUlke().length() > 5 ? kalem.getUlke().substring(0, 5) : kalem.getUlke();
            } catch (Exception ex) {
                try { Ulk = kalem.getUlke(); } catch (Exception ex2) { }
            }

            String Cari = "";
            try { Cari = kalem.getCariAdi(); } catch (Exception ex) { }

            // Ad
            TextView ad = itemView.findViewById(R.id.listitemtxtUretimKalemi);
            // The row title joins country, customer and description with hyphens.
            ad.setText(Ulk + "-" + Cari + "-" + kalem.getAciklama());

            // Toplam
            TextView top = itemView.findViewById(R.id.listitemTitleUretimKalemiVeri1);
            top.setText("Top.:" + Gr + " " + kalem.getBrm());

            // Üretilen
            TextView brt = itemView.findViewById(R.id.listitemTitleUretimKalemiVeri2);
            brt.setText("Üret.:" + Gr1);

            // Kalan
            TextView kal = itemView.findViewById(R.id.listitemTitleUretimKalemiVeri3);
            kal.setText("Kal.:" + Gr2);

            // Oran
            TextView ksp = itemView.findViewById(R.id.listitemTitleUretimKalemiVeri4);
            ksp.setText("Oran:" + Gr3);

            return itemView;
        }
    }

    private void registerClickCallback() {
        ListView list = findViewById(R.id.ListViewUretimKalemi);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                if (position < 0) return;
                try {
                    UretimKalemi clickedStok = uretimler.get(position);
                    Toast.makeText(getApplicationContext(), clickedStok.getAciklama(), Toast.LENGTH_SHORT).show();

                    // Clicking an order makes it current, clears the picked detail, records its
                    // unit for the detail rows, and loads its details.
                    Aktifuretimid = clickedStok.getID();
                    AktifuretimDetayid = 0;
                    AktifBrm = clickedStok.getBrm();

                    Detaylistele(Aktifuretimid);

                    TextView txtDetay = findViewById(R.id.textViewUretimDetayiBaslik);
                    txtDetay.setText("Üretim Detayı: " + clickedStok.getAciklama());

                    TextView txtEmirNo = findViewById(R.id.textViewUretimEmirno);
                    txtEmirNo.setText("Emir No:" + clickedStok.getEmirno());
                } catch (Exception ex) {
                    // log yok
                }
            }
        });
    }

    private class MyListAdapterDetay extends ArrayAdapter<UretimKalemi> {
        public MyListAdapterDetay() {
            // Wraps the uretimdetaylar object that exists at construction, so each detail load
            // builds a new adapter.
            super(UretimTakibi.this, R.layout.viewitemuretimkalemidetayi, uretimdetaylar);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewitemuretimkalemidetayi, parent, false);
            }

            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatter.applyPattern("#,###,###,###.##");

            UretimKalemi kalem = uretimdetaylar.get(position);

            // Tarih & Vardiya
            String detayVardiya = "";
            try {
                // If building the combined date and shift text throws, the row shows only the
                // shift.
                detayVardiya = kalem.getTarih() + " - " + kalem.getVardiya();
            } catch (Exception ex) {
                detayVardiya = kalem.getVardiya();
            }

            // Miktar
            Double mt = 0.0;
            mt = kalem.getMiktar();
            String Gr1 = formatter.format(mt);

            TextView detay = itemView.findViewById(R.id.listitemtxtUretimKalemiDetayi);
            detay.setText(detayVardiya);

            TextView miktar1 = itemView.findViewById(R.id.listitemTitleUretimKalemiDetayiVeri1);
            // The unit is the clicked order's unit, not a value from the detail record, so every
            // detail row shows the same unit.
            miktar1.setText(Gr1 + " " + AktifBrm);

            TextView miktar2 = itemView.findViewById(R.id.listitemTitleUretimKalemiDetayiVeri2);
            // The detail layout has four value fields; only the first is used, and the other three
            // are blanked so recycled rows show nothing in them.
            miktar2.setText("");

            TextView miktar3 = itemView.findViewById(R.id.listitemTitleUretimKalemiDetayiVeri3);
            miktar3.setText("");

            TextView miktar4 = itemView.findViewById(R.id.listitemTitleUretimKalemiDetayiVeri4);
            miktar4.setText("");

            return itemView;
        }
    }

    private void registerClickCallbackDetay() {
        ListView list = findViewById(R.id.ListViewUretimKalemDetayi);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                if (position < 0) return;
                try {
                    UretimKalemi clickedStok = uretimdetaylar.get(position);
                    String detayVardiya;
                    try {
                        detayVardiya = clickedStok.getTarih() + " - " + clickedStok.getVardiya();
                    } catch (Exception ex) {
                        detayVardiya = clickedStok.getVardiya();
                    }

                    TextView txtu = findViewById(R.id.textViewUretimDetayiUretilen);
                    // Shows the user which record the detail delete button will remove.
                    txtu.setText("Silinecek: " + detayVardiya);

                    // AktifuretimDetayid is set only here (an order or machine pick clears it), and
                    // it is the id the detail delete button sends.
                    AktifuretimDetayid = clickedStok.getID();
                } catch (Exception ex) {
                    // log yok
                }
            }
        });
    }

    /* ===================== Inner AsyncTask sınıfları ===================== */

    private class UretimSilTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * uretimId is the order to delete; eskiUretimId is restored as the current order after the
         * refresh.
         */
        private final int uretimId;   // silinecek üretim id
        private final int eskiUretimId; // listeleme için

        UretimSilTask(int uretimId, int eskiUretimId) {
            this.uretimId = uretimId;
            this.eskiUretimId = eskiUretimId;
        }

        @Override
        protected void onPreExecute() {
            setUiEnabled(false);
            showLoading("Siliniyor...");
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                // Along with the credentials, the delete sends MainActivity.PlasiyerKodu, just as
                // save, close and detail delete do.
                return onlineBaglantiService.UretimSil(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        uretimId
                );
            } catch (Exception ex) {
                // Any exception counts as failure and produces the error toast below.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            hideLoading();
            setUiEnabled(true);

            // Boolean.TRUE.equals treats a null result the same as false.
            boolean success = Boolean.TRUE.equals(ok);
            if (success) {
                Toast.makeText(getApplicationContext(), "Üretim Kaydı Silindi.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Hata: Üretim silinemedi.", Toast.LENGTH_LONG).show();
            }

            // listeleri yenile
            ListeleAsync(AktifmakineId);
            int IslemId=eskiUretimId;
            Aktifuretimid = IslemId;
            DetaylisteleAsync(Aktifuretimid);
        }
    }

    /**
     * Saves an amount against an order for a date and shift, then refreshes both lists around the
     * order captured at click time.
     */
    private class UretimKaydetTask extends AsyncTask<Void, Void, Boolean> {
        private final int uretimId;
        private final Double miktar;
        private final Date tarih;
        private final String vardiya;
        private final int eskiUretimId;

        UretimKaydetTask(int uretimId, Double miktar, Date tarih, String vardiya, int eskiUretimId) {
            this.uretimId = uretimId;
            this.miktar = miktar;
            this.tarih = tarih;
            this.vardiya = vardiya;
            this.eskiUretimId = eskiUretimId;
        }

        @Override
        protected void onPreExecute() {
            setUiEnabled(false);
            showLoading("Kaydediliyor...");
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                // The description argument is always sent empty; uretimId is the order the amount
                // is recorded against.
                return onlineBaglantiService.UretimKaydet(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        miktar,
                        "",               // Aciklama
                        uretimId,
                        tarih,
                        vardiya
                );
            } catch (Exception ex) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            hideLoading();
            setUiEnabled(true);

            boolean success = Boolean.TRUE.equals(ok);
            if (success) {
                Toast.makeText(getApplicationContext(), "Üretim Kayıt Edildi.", Toast.LENGTH_LONG).show();
                // The amount field is cleared only on success, so after a failed save the typed
                // value stays for another try.
                txtmiktar.setText("");
            } else {
                Toast.makeText(getApplicationContext(), "Hata: Üretim kaydedilemedi.", Toast.LENGTH_LONG).show();
            }

            // listeleri yenile
            int IslemId = eskiUretimId;
            // The order list reloads for the current machine while the detail list reloads for the
            // saved order; the two run concurrently and can finish in either order.
            ListeleAsync(AktifmakineId);
            Aktifuretimid = IslemId;
            DetaylisteleAsync(Aktifuretimid);
        }
    }

    /**
     * Closing an order refreshes only the order list; the current order id and the detail list
     * stay as they were.
     */
    private class UretimEmirKapatTask extends AsyncTask<Void, Void, Boolean> {
        private final int uretimId;

        UretimEmirKapatTask(int uretimId) {
            this.uretimId = uretimId;
        }

        @Override
        protected void onPreExecute() {
            setUiEnabled(false);
            showLoading("Emir kapatılıyor...");
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                // The service's Boolean result decides which toast appears; exceptions map to
                // false.
                return onlineBaglantiService.UretimEmirKapat(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        uretimId
                );
            } catch (Exception ex) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            hideLoading();
            setUiEnabled(true);
            boolean success = Boolean.TRUE.equals(ok);
            if (success) {
                Toast.makeText(getApplicationContext(), "Üretim Emri Kapatıldı.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Hata: Emir kapatılamadı.", Toast.LENGTH_LONG).show();
            }
            ListeleAsync(AktifmakineId);
        }
    }

    /**
     * Deletes one detail record by its id, then reloads orders and the details of the order
     * captured when the button was pressed.
     */
    private class UretimDetaySilTask extends AsyncTask<Void, Void, Boolean> {
        private final int detayId;
        private final int eskiUretimId;

        UretimDetaySilTask(int detayId, int eskiUretimId) {
            this.detayId = detayId;
            this.eskiUretimId = eskiUretimId;
        }

        @Override
        protected void onPreExecute() {
            setUiEnabled(false);
            showLoading("Detay siliniyor...");
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                return onlineBaglantiService.UretimDetaySil(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        detayId
                );
            } catch (Exception ex) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            hideLoading();
            setUiEnabled(true);
            boolean success = Boolean.TRUE.equals(ok);
            if (success) {
                Toast.makeText(getApplicationContext(), "Üretim Detay Kaydı Silindi.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Hata: Detay silinemedi.", Toast.LENGTH_LONG).show();
            }

            ListeleAsync(AktifmakineId);
            // Restoring the order id before the reload makes later saves and deletes target the
            // same order whose details are being shown.
            Aktifuretimid = eskiUretimId;
            DetaylisteleAsync(Aktifuretimid);
        }
    }
}
