/*
 * Loads a list of packages from OnlineBaglantiService and lets the user pick one, then edit, print
 * or close it. onCreate wires the four buttons and starts PaketleriGetirTask. That task's
 * onPostExecute builds the adapter, preselects the first row and only then registers the row click
 * listener. The current selection lives in the Aktif* fields and selectedPosition, which are
 * shared by the click listener, the button handlers and the adapter's highlighting. The print and
 * close tasks send the selected number to the service with credentials read from MainActivity
 * statics, and a successful close reloads the list.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class PaketListelemeActivity extends AppCompatActivity {

    private Button buttonYeniPaketleme, buttonPaketiDuzenle, buttonPaketYazdir, buttonPaketKapat;
    private ListView listViewPaketler;
    private MyListAdapter paketAdapter;
    /**
     * -1 means no row is highlighted; the adapter compares every drawn position against this
     * value.
     */
    private int selectedPosition = -1;

    /**
     * Replaced with a new list object on each load, so a fresh adapter must be created each time
     * rather than reusing the old one.
     */
    private List<UretimPaketlemeIsEmriModel> paketler = new ArrayList<>();

    //region Seçili paket değerleri
    int AktifId;
    /**
     * An empty AktifNo means nothing is selected, and all three action buttons check for it.
     * AktifAciklama is filled from getCariAdi and AktifTarih from getOlcu.
     */
    String AktifNo = "";
    String AktifAciklama = "";
    String AktifTarih = "";
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paket_listeleme); // activity xml dosyası

        //region Butonları tanı
        buttonYeniPaketleme = (Button) findViewById(R.id.buttonYeniPaketleme);
        buttonPaketiDuzenle = (Button) findViewById(R.id.buttonPaketiDuzenle);
        buttonPaketYazdir = (Button) findViewById(R.id.buttonPaketYazdir);
        buttonPaketKapat = (Button) findViewById(R.id.buttonPaketKapat);
        //endregion

        // Yeni Paketleme Butonu
        buttonYeniPaketleme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaketListelemeActivity.this, YeniPaketlemeActivity.class);
                startActivity(intent);
                // This screen is finished here, so it is not left on the back stack behind the new
                // screen.
                finish(); // Mevcut activity'yi sonlandır
            }
        });

        // Paketi Düzenle Butonu
        buttonPaketiDuzenle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit needs both a positive id and a non-empty number. The starting values 0 and
                // "", and the values reset after an empty load, both fail this check.
                if (AktifId > 0 && AktifNo != null && !AktifNo.isEmpty()) {
                    Intent intent = new Intent(PaketListelemeActivity.this, YeniPaketlemeActivity.class);
                    Bundle bundle = new Bundle();
                    // These four extras carry the whole selection. The "PaketTarih" value comes
                    // from getOlcu, not from a date getter.
                    bundle.putInt("PaketId", AktifId);
                    bundle.putString("PaketNo", AktifNo);
                    bundle.putString("PaketAciklama", AktifAciklama);
                    bundle.putString("PaketTarih", AktifTarih);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Lütfen önce listeden bir paket seçiniz!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Paketi Yazdır Butonu
        buttonPaketYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Print checks only AktifNo, not AktifId.
                if (AktifNo != null && !AktifNo.isEmpty()) {
                    new AlertDialog.Builder(PaketListelemeActivity.this)
                            .setTitle("Yazdırma Emri")
                            .setMessage(AktifNo + " no'lu paket için yazdırma emri verilsin mi?")
                            .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // AktifNo is read when "Evet" is tapped, not when the dialog
                                    // opens, and it becomes the task's only parameter.
                                    new PaketYazdirTask().execute(AktifNo);
                                }
                            })
                            .setNegativeButton("Hayır", null).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Lütfen önce listeden bir paket seçiniz!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Paketi Kapat Butonu
        buttonPaketKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AktifNo != null && !AktifNo.isEmpty()) {
                    new AlertDialog.Builder(PaketListelemeActivity.this)
                            .setTitle("Paket Kapat")
                            .setMessage(AktifNo + " no'lu paket kapatılsın mı?")
                            .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // On success, PaketKapatTask reloads the list.
                                    new PaketKapatTask().execute(AktifNo);
                                }
                            })
                            .setNegativeButton("Hayır", null).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Lütfen önce listeden bir paket seçiniz!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The buttons are usable before this load finishes; until then the Aktif* fields are still
        // empty, so the buttons only show the selection toast.
        Listele();
    }

    private void Listele() {
        new PaketleriGetirTask().execute();
    }

    /**
     * Called after every load, so each call replaces the previous listener. It looks the list view
     * up by id instead of using listViewPaketler.
     */
    private void registerClickCallback() {
        ListView listView = (ListView) findViewById(R.id.ListViewPaketListesi);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // paketler.get throws for an out-of-range position; the catch swallows it
                // silently, and any Aktif* fields already assigned stay changed.
                if (position >= 0) {
                    try {
                        UretimPaketlemeIsEmriModel selectedPaket = paketler.get(position);

                        AktifId = selectedPaket.getId();
                        AktifNo = selectedPaket.getSiparisNo();
                        AktifAciklama = selectedPaket.getCariAdi();
                        AktifTarih = selectedPaket.getOlcu();

                        Toast.makeText(getApplicationContext(), "Seçilen: " + AktifNo, Toast.LENGTH_SHORT).show();

                        // Seçili item'ı vurgula
                        selectedPosition = position;
                        // In CHOICE_MODE_SINGLE this unchecks the previous row.
                        // notifyDataSetChanged forces getView to run again, which reapplies the
                        // background from the new selectedPosition.
                        listView.setItemChecked(position, true);
                        if (paketAdapter != null) {
                            paketAdapter.notifyDataSetChanged(); // Adapter'ı güncelle
                        }
                    } catch (Exception e) {
                        // Hata
                    }
                }
            }
        });
    }

    /**
     * doInBackground runs off the UI thread and touches no views; all UI work happens in
     * onPreExecute and onPostExecute.
     */
    private class PaketleriGetirTask extends android.os.AsyncTask<Void, Void, List<UretimPaketlemeIsEmriModel>> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(PaketListelemeActivity.this, "", "Paketler getiriliyor...", true);
        }
        @Override
        protected List<UretimPaketlemeIsEmriModel> doInBackground(Void... params) {
            OnlineBaglantiService obs = new OnlineBaglantiService();
            // The credentials and code are read from MainActivity static fields at call time, so
            // they must already be set when this runs.
            return obs.BarkodluPaketListesiGetir(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu);
        }
        @Override
        protected void onPostExecute(List<UretimPaketlemeIsEmriModel> result) {
            // dismiss is guarded because it can throw if the dialog's window is no longer
            // attached.
            if (pd != null && pd.isShowing()) { try { pd.dismiss(); } catch (Exception e) {} }
            
            // A null result becomes an empty list, so the adapter and the isEmpty check below
            // never see null.
            if (result == null) {
                paketler = new ArrayList<>();
            } else {
                paketler = result;
            }
            
            // ArrayAdapter keeps the list object passed to its constructor. After paketler is
            // reassigned, the old adapter would still show the old list, so a new one is built.
            paketAdapter = new MyListAdapter();
            listViewPaketler = (ListView) findViewById(R.id.ListViewPaketListesi);
            listViewPaketler.setAdapter(paketAdapter);
            listViewPaketler.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            // The first row is selected automatically so the buttons work without a tap. For
            // example, with three packages, selectedPosition becomes 0 and AktifNo takes the first
            // package's getSiparisNo. An empty list clears every selection field instead.
            if (!paketler.isEmpty()) {
                selectedPosition = 0;
                listViewPaketler.setItemChecked(0, true);
                try {
                    UretimPaketlemeIsEmriModel seçilen = paketler.get(0);
                    AktifId = seçilen.getId();
                    AktifNo = seçilen.getSiparisNo();
                    AktifAciklama = seçilen.getCariAdi();
                    AktifTarih = seçilen.getOlcu();
                } catch (Exception e) {
                    // Hata
                }
            } else {
                selectedPosition = -1;
                AktifId = 0;
                AktifNo = "";
                AktifAciklama = "";
                AktifTarih = "";
            }
            // The listener is registered only after paketler holds the loaded data.
            registerClickCallback();
        }
    }

    /**
     * params[0] is the package number taken from AktifNo.
     */
    private class PaketYazdirTask extends android.os.AsyncTask<String, Void, String> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(PaketListelemeActivity.this, "", "Yazdırma Emri Gönderiliyor...", true);
        }
        @Override
        protected String doInBackground(String... params) {
            OnlineBaglantiService obs = new OnlineBaglantiService();
            return obs.BarkodluPaketYazdir(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, params[0]);
        }
        @Override
        protected void onPostExecute(String result) {
            if (pd != null && pd.isShowing()) { try { pd.dismiss(); } catch (Exception e) {} }
            // Success means the result is exactly "OK" or contains "Başarılı". Anything else,
            // including null, is shown in a long toast, for example "Yazdırma Hatası: null".
            if (result != null && (result.equals("OK") || result.contains("Başarılı"))) {
                Toast.makeText(PaketListelemeActivity.this, "Yazdırma emri gönderildi.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PaketListelemeActivity.this, "Yazdırma Hatası: " + result, Toast.LENGTH_LONG).show();
            }
        }
    }

    private class PaketKapatTask extends android.os.AsyncTask<String, Void, String> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(PaketListelemeActivity.this, "", "Paket Kapatılıyor...", true);
        }
        @Override
        protected String doInBackground(String... params) {
            OnlineBaglantiService obs = new OnlineBaglantiService();
            return obs.BarkodluPaketKapat(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, params[0]);
        }
        @Override
        protected void onPostExecute(String result) {
            if (pd != null && pd.isShowing()) { try { pd.dismiss(); } catch (Exception e) {} }
            // Same success rule as printing. The reload that follows selects the first row again,
            // so the previous selection is lost.
            if (result != null && (result.equals("OK") || result.contains("Başarılı"))) {
                Toast.makeText(PaketListelemeActivity.this, "Paket Kapatıldı.", Toast.LENGTH_SHORT).show();
                // Listeyi tazelemek için tekrar çek
                Listele();
            } else {
                Toast.makeText(PaketListelemeActivity.this, "Kapatma Hatası: " + result, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads rows from paketler directly, the same list handed to super, until the next load
     * replaces both.
     */
    private class MyListAdapter extends ArrayAdapter<UretimPaketlemeIsEmriModel>{
        public MyListAdapter() {
            super(PaketListelemeActivity.this, R.layout.viewitemuretimkalemi, paketler);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // Recycled rows are reused; only a missing convertView causes a new inflate.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewitemuretimkalemi, parent, false);
            }
            // Each getter below is guarded separately, so a null or throwing value falls back to
            // "" or 0 without breaking the row.
            UretimPaketlemeIsEmriModel paket = paketler.get(position);

            // Güvenli Null Kontrolleri
            String paketNo = "";
            try { 
                if(paket.getSiparisNo() != null) paketNo = paket.getSiparisNo(); 
            } catch (Exception e) {}

            String paketAdi = "";
            try { 
                if(paket.getCariAdi() != null) paketAdi = paket.getCariAdi(); 
            } catch (Exception e) {}

            String tarih = "";
            try {
                if (paket.getOlcu() != null) tarih = paket.getOlcu();
            } catch (Exception e) {}
            
            int id = 0;
            try { id = paket.getId(); } catch (Exception e) {}

            // The open/closed status is inferred from the text alone. A cari name such as "ABC
            // (Kapatıldı)" shows "Kapalı"; any other name shows "Açık".
            boolean kapali = paketAdi != null && paketAdi.contains("(Kapatıldı)");

            TextView txtName = itemView.findViewById(R.id.listitemtxtUretimKalemi);
            // An empty package number is shown as "-"; the same rule applies to the date below.
            txtName.setText("Paket: " + (paketNo.isEmpty() ? "-" : paketNo));

            TextView txtServer = itemView.findViewById(R.id.listitemTitleUretimKalemiVeri1);
            txtServer.setText("Durum: " + (kapali ? "Kapalı" : "Açık"));

            TextView txtEnv = itemView.findViewById(R.id.listitemTitleUretimKalemiVeri2);
            txtEnv.setText("Tarih: " + (tarih.isEmpty() ? "-" : tarih));

            TextView txtStatus = itemView.findViewById(R.id.listitemTitleUretimKalemiVeri3);
            // The description is printed as is, so an empty value leaves just "Açk: ".
            txtStatus.setText("Açk: " + paketAdi);

            // Veri4 olarak ID
            TextView txtId = itemView.findViewById(R.id.listitemTitleUretimKalemiVeri4);
            txtId.setText("Id: " + id);
            // Visibility is set on every draw, so a recycled row always shows the id.
            txtId.setVisibility(View.VISIBLE);

            try {
                // The highlight is recomputed on every draw from selectedPosition, because a
                // recycled view may still carry another row's background.
                CompactListUiHelper.applySelectionBackground(itemView, position == selectedPosition);
            } catch (Exception e) {}

            return itemView;
        }
    }
}
