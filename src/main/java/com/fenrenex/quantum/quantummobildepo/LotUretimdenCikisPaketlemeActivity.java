/*
 * Runs a screen for packaging production output by lot, driven by an order number. A search fills
 * the shared list with the order's work-order rows. Tapping a row stores it as the current
 * selection and copies its quantity into the quantity field. Adding a package entry sends that
 * row's id with the typed source lot and quantity, then opens a popup showing the package contents
 * fetched from the service. Closing the package resets every field, the list and the selection.
 * Each service call runs in an AsyncTask, and its result is applied in onPostExecute on the UI
 * thread.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class LotUretimdenCikisPaketlemeActivity extends AppCompatActivity {

    private EditText etSiparisNo, etParcaAdeti, etKaynakLot;
    private Button btnAra, btnPaketeEkle, btnPaketTamamla;
    private ListView lvIsEmirleri;

    private IsEmriAdapter adapter;
    /**
     * IsEmriAdapter is built on this exact list object, so rows are changed by editing this list
     * in place and then calling notifyDataSetChanged, never by assigning a new list.
     */
    private List<UretimPaketlemeIsEmriModel> isEmriListesi;

    // Servis Baglantisi
    private OnlineBaglantiService online;
    /**
     * These three values are copied from MainActivity's static fields once, when this activity
     * object is created, so later changes there are not seen here. All three are sent on every
     * service call below.
     */
    private String username = MainActivity.Webserviceusername;
    private String password = MainActivity.Webservicepass;
    private String plasiyerKodu = MainActivity.PlasiyerKodu;

    // Listeden secilen kayit
    private UretimPaketlemeIsEmriModel seciliIsEmri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_uretimden_cikis_paketleme);

        // Every task calls this service, so it must exist before any button listener can fire.
        online = new OnlineBaglantiService();
        // The list must be created before IsEmriAdapter is constructed, because the adapter's
        // constructor hands this field to ArrayAdapter as its backing list.
        isEmriListesi = new ArrayList<>();

        // UI Baglari
        etSiparisNo = findViewById(R.id.etSiparisNo);
        etParcaAdeti = findViewById(R.id.etParcaAdeti);
        etKaynakLot = findViewById(R.id.etKaynakLot);

        btnAra = findViewById(R.id.btnAra);
        btnPaketeEkle = findViewById(R.id.btnPaketeEkle);
        btnPaketTamamla = findViewById(R.id.btnPaketTamamla);
        lvIsEmirleri = findViewById(R.id.lvIsEmirleri);

        // Listeyi Baslat
        adapter = new IsEmriAdapter();
        lvIsEmirleri.setAdapter(adapter);

        // Handheld Enter Destegi
        etSiparisNo.setOnKeyListener(new android.view.View.OnKeyListener() {
            @Override
            public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
                // Only the key-down half of an Enter press starts a search, so the down and up
                // pair triggers one search, not two. Returning true consumes the key.
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                    if (keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                        btnAra.performClick();
                        return true;
                    }
                }
                return false;
            }
        });

        etSiparisNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
                // Covers Search and Done from a soft keyboard as well as a hardware Enter
                // delivered as an editor action.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH ||
                        actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == android.view.KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER)) {

                    // IME actions can arrive with a null event, which still triggers the search.
                    // Shift+Enter is returned as unhandled.
                    if (event == null || !event.isShiftPressed()) {
                        btnAra.performClick();
                        return true;
                    }
                }
                return false;
            }
        });

        // ARA Butonu -> Servisten Is Emri Sorgula
        btnAra.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The trimmed text is checked for emptiness, so whitespace alone counts as empty
                // and sends no request.
                String sipNo = etSiparisNo.getText().toString().trim();
                if (sipNo.isEmpty()) {
                    Toast.makeText(LotUretimdenCikisPaketlemeActivity.this, "Lütfen Sipariş No giriniz.", Toast.LENGTH_SHORT).show();
                    return;
                }

                new IsEmriGetirTask().execute(sipNo);
            }
        });

        // Liste tiklamasi
        lvIsEmirleri.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // Secili kaydi hafizaya al
                seciliIsEmri = isEmriListesi.get(position);
                // Miktari UI'daki kutuya aktar
                etParcaAdeti.setText(String.valueOf(seciliIsEmri.getParcaAdeti()));
            }
        });

        // Paketeye Ekle Butonu
        btnPaketeEkle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                String kaynakLot = etKaynakLot.getText().toString().trim();
                String miktar = etParcaAdeti.getText().toString().trim();

                // The selection is required because PaketeEkleTask sends its id. A new search or a
                // package close clears it, so the user must pick a row again after either one.
                if (seciliIsEmri == null) {
                    Toast.makeText(LotUretimdenCikisPaketlemeActivity.this, "Lütfen listeden bir ürün seçiniz.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (kaynakLot.isEmpty() || miktar.isEmpty()) {
                    Toast.makeText(LotUretimdenCikisPaketlemeActivity.this, "Parça Adeti ve Kaynak Lot boş geçilemez.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Argument order matters: doInBackground reads params[0] as the source lot and
                // params[1] as the quantity.
                new PaketeEkleTask().execute(kaynakLot, miktar);
            }
        });

        // Paket Tamamla Butonu
        btnPaketTamamla.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Closing checks only that the order number is present; it needs no selection or
                // search result.
                String sipNo = etSiparisNo.getText().toString().trim();
                if (sipNo.isEmpty()) {
                    Toast.makeText(LotUretimdenCikisPaketlemeActivity.this, "Sipariş No boş geçilemez.", Toast.LENGTH_SHORT).show();
                    return;
                }

                new PaketTamamlaTask().execute();
            }
        });
    }

    // 1. Is Emrini (Siparisi) Getiren Asenkron Task
    private class IsEmriGetirTask extends AsyncTask<String, Void, java.util.List<UretimPaketlemeIsEmriModel>> {
        /**
         * Each task instance owns its own dialog. Because it is not cancelable, it blocks the
         * screen until onPostExecute dismisses it.
         */
        private android.app.ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new android.app.ProgressDialog(LotUretimdenCikisPaketlemeActivity.this);
            progressDialog.setMessage("Sipariş Bilgileri Getiriliyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected java.util.List<UretimPaketlemeIsEmriModel> doInBackground(String... params) {
            String sipNo = params[0];
            // Runs off the main thread; the returned list, possibly null, goes straight to
            // onPostExecute.
            return online.UretimPaketlemeIsEmriGetir(username, password, plasiyerKodu, sipNo);
        }

        @Override
        protected void onPostExecute(java.util.List<UretimPaketlemeIsEmriModel> result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The old rows and the selection are dropped before new results are applied, so a
            // selection can never refer to a row from an earlier search. A null or empty result
            // leaves the list empty and shows a message. For example, three returned rows show
            // three entries, and a later empty search empties the screen.
            isEmriListesi.clear();
            seciliIsEmri = null;
            if (result != null && result.size() > 0) {
                isEmriListesi.addAll(result);
            } else {
                Toast.makeText(LotUretimdenCikisPaketlemeActivity.this, "Siparişe ait kayıt bulunamadı.", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }
    }

    // 2. Paketeye Ekleme Asenkron Task'i
    private class PaketeEkleTask extends AsyncTask<String, Void, String> {
        private android.app.ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new android.app.ProgressDialog(LotUretimdenCikisPaketlemeActivity.this);
            progressDialog.setMessage("Lot Pakete Ekleniyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String kaynakLot = params[0];
            String miktar = params[1];
            // The order number is read from the field when the task runs, not taken from the last
            // search, so the text currently in the field is what gets sent.
            String siparisNo = etSiparisNo.getText().toString().trim();

            // The selected row's id is sent as text, and the quantity is sent exactly as typed,
            // possibly edited after the row was tapped.
            return online.UretimPaketeEkle(username, password, plasiyerKodu, siparisNo, kaynakLot, miktar, String.valueOf(seciliIsEmri.getId()));
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A reply that starts with "OK" or contains "Başarılı" counts as success. Any other
            // reply is shown to the user as the error text.
            if (result.startsWith("OK") || result.contains("Başarılı")) {
                // On success only the source lot is cleared. The order, the selected row and the
                // quantity stay, so further lots can be added to the same row, and the popup then
                // shows the package contents for the order in the field.
                Toast.makeText(LotUretimdenCikisPaketlemeActivity.this, "Pakete Eklendi", Toast.LENGTH_SHORT).show();

                // UI Temizlik
                etKaynakLot.setText("");

                // Acilir Pencere (Popup) Olarak Listeyi Goster
                showPackagePopup(etSiparisNo.getText().toString().trim());

            } else {
                // A failing reply is shown as is, in a long toast.
                Toast.makeText(LotUretimdenCikisPaketlemeActivity.this, result, Toast.LENGTH_LONG).show();
            }
        }
    }

    // 3. Pencereyi Acip Detaylari Goster
    private void showPackagePopup(String sipNo) {
        // The dialog is shown at once with an empty list. Its rows appear only when the background
        // fetch below returns.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Paket İçeriği (" + sipNo + ")");

        // Listview elemanini hazirlayalim
        ListView listView = new ListView(this);
        final java.util.List<UretimPaketlemeIsEmriModel> icerikList = new java.util.ArrayList<>();
        // The popup adapter is backed by icerikList, and its getView reads that list directly,
        // replacing both lines of text that the default simple_list_item_2 view would show.
        final ArrayAdapter<UretimPaketlemeIsEmriModel> popupAdapter = new ArrayAdapter<UretimPaketlemeIsEmriModel>(this,
                android.R.layout.simple_list_item_2, android.R.id.text1, icerikList) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                android.view.View view = super.getView(position, convertView, parent);
                android.widget.TextView text1 = view.findViewById(android.R.id.text1);
                android.widget.TextView text2 = view.findViewById(android.R.id.text2);
                UretimPaketlemeIsEmriModel item = icerikList.get(position);

                text1.setText(item.getMalzemeAdi());
                // For example, lot L1 with quantity 5 and unit KG renders as "Lot: L1 - Miktar: 5
                // KG".
                text2.setText("Lot: " + item.getLotNo() + " - Miktar: " + item.getParcaAdeti() + " " + item.getOlcu());
                return view;
            }
        };

        listView.setAdapter(popupAdapter);
        builder.setView(listView);

        // With a null listener, the Kapat button only dismisses the dialog.
        builder.setPositiveButton("Kapat", null);
        android.app.AlertDialog dialog = builder.create();
        dialog.show();

        // Arkaplanda guncel listeyi servisten cek
        new android.os.AsyncTask<Void, Void, java.util.List<UretimPaketlemeIsEmriModel>>() {
            @Override
            protected java.util.List<UretimPaketlemeIsEmriModel> doInBackground(Void... voids) {
                // sipNo, icerikList and popupAdapter are captured from the enclosing method, so
                // this fetch fills exactly the list shown in the popup.
                return online.UretimPaketIcerigiGetir(username, password, plasiyerKodu, sipNo);
            }

            @Override
            protected void onPostExecute(java.util.List<UretimPaketlemeIsEmriModel> list) {
                // A null reply leaves the popup empty with no message. The list is refilled even
                // if the dialog has already been closed.
                if (list != null) {
                    icerikList.clear();
                    icerikList.addAll(list);
                    popupAdapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    // 4. Paketi Kapatan Asenkron Task'i
    private class PaketTamamlaTask extends AsyncTask<Void, Void, String> {
        private android.app.ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new android.app.ProgressDialog(LotUretimdenCikisPaketlemeActivity.this);
            progressDialog.setMessage("Paket Kapatılıyor ve Merkez'e İletiliyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String siparisNo = etSiparisNo.getText().toString().trim();
            // Like the add task, the order number is read from the field at run time.
            return online.UretimPaketKapat(username, password, plasiyerKodu, siparisNo);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // This check is stricter than the add check: the reply must be exactly OK or contain
            // Başarılı. A null reply counts as a failure and is shown as "Tamamlama Hatası: null".
            if (result != null && (result.equals("OK") || result.contains("Başarılı"))) {
                Toast.makeText(LotUretimdenCikisPaketlemeActivity.this, "Paket Tamamlandı ve Başarıyla Kapatıldı.", Toast.LENGTH_LONG).show();

                // Alanlari ve listeyi sifirla
                etSiparisNo.setText("");
                etParcaAdeti.setText("");
                etKaynakLot.setText("");
                // Clearing the rows and the selection, then notifying, redraws an empty list, so
                // the next order must start with a new search.
                isEmriListesi.clear();
                seciliIsEmri = null;
                adapter.notifyDataSetChanged();

                // Focus returns to the order field so the next order number can be entered or
                // scanned right away.
                etSiparisNo.requestFocus();
            } else {
                Toast.makeText(LotUretimdenCikisPaketlemeActivity.this, "Tamamlama Hatası: " + result, Toast.LENGTH_LONG).show();
            }
        }
    }

    // Listview icin Adapter
    private class IsEmriAdapter extends ArrayAdapter<UretimPaketlemeIsEmriModel> {
        public IsEmriAdapter() {
            // isEmriListesi is passed as the backing list, so getCount and the row positions
            // follow that shared list.
            super(LotUretimdenCikisPaketlemeActivity.this, android.R.layout.simple_list_item_2,
                    android.R.id.text1, isEmriListesi);
        }

        @Override
        public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
            // super.getView inflates or reuses the row and fills text1 from the item's toString;
            // both lines are overwritten below.
            android.view.View view = super.getView(position, convertView, parent);
            UretimPaketlemeIsEmriModel item = isEmriListesi.get(position);

            android.widget.TextView text1 = view.findViewById(android.R.id.text1);
            android.widget.TextView text2 = view.findViewById(android.R.id.text2);

            text1.setText("[" + item.getSiparisNo() + "] " + item.getCariAdi());
            // The second line spans two rows. For example, code M1 named Vida with unit ADET and
            // quantity 10 reads "M1 - Vida", then "Birim: ADET | Miktar: 10".
            text2.setText(item.getMalzemeKodu() + " - " + item.getMalzemeAdi() + "\n" +
                    "Birim: " + item.getOlcu() + " | Miktar: " + item.getParcaAdeti());

            // The colors are set on every call, so reused row views always get the same colors.
            text1.setTextColor(0xFF0055AA);
            text2.setTextColor(0xFF333333);

            return view;
        }
    }
}
