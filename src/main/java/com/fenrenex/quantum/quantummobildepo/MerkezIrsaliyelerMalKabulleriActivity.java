/*
 * Lists purchase and return waybills (Irsaliyeler) fetched through OnlineBaglantiService, using
 * the static credentials held in MainActivity. The list reloads in onCreate and again in every
 * onResume. Tapping a row goes through irsaliyeSec, which stores the row's id, number and type
 * code in the Aktif fields, moves selectedPosition and redraws the highlight, and then through
 * irsaliyeSeciliIncele, which hands the row to IrsaliyeHelper.irsaliyeIncele. The new-return and
 * new-purchase buttons open YeniIrsaliyeActivity with the waybill type in the extras, and the
 * cancel button only shows a toast.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MerkezIrsaliyelerMalKabulleriActivity extends AppCompatActivity {
    private Button buttonYeniMalKabulIptali, buttonYeniMalKabulAlim;
    private Button buttonYeniMalKabulIade,buttonIrsaliyeIncele;
    private ListView listViewMalKabulleri;
    private MyListAdapter irsaliyeAdapter;
    private List<Irsaliyeler> irsaliyeler = new ArrayList<>();
    /**
     * Index into irsaliyeler of the highlighted row, with -1 meaning none. It drives both the
     * adapter's highlight and which row irsaliyeSeciliIncele opens.
     */
    private int selectedPosition = -1;

    int AktifId;
    private String AktifNo ="";
    private int AktifTuru=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merkez_irsaliyeler_mal_kabulleri);
        setTitle("Alım İrsaliyeleri");

        buttonYeniMalKabulIptali = (Button) findViewById(R.id.buttonYeniMalKabulIptali);
        buttonYeniMalKabulAlim = (Button) findViewById(R.id.buttonYeniMalKabulAlim);

        // Yeni Mal Kabul İade butonu tıklandıgında yapılacak işler
        buttonYeniMalKabulIade = (Button) findViewById(R.id.buttonYeniMalKabulIade);
        buttonYeniMalKabulIade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // İade Mal Kabul Yapmak için IrsaliyeTuru 13 olarak gönderilmelidir...
                Intent anaekran = new Intent(MerkezIrsaliyelerMalKabulleriActivity.this, YeniIrsaliyeActivity.class);
                Bundle file = new Bundle();
                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                int IrsaliyeTuru = 13;
                // The receiving screen reads the type under the key "IrsaliyeTuru", so this key
                // must match there.
                file.putInt("IrsaliyeTuru",IrsaliyeTuru);
                anaekran.putExtras(file);
                startActivity(anaekran);
            }
        });

        // Yeni Mal Kabul Alim butonu tıklandıgında yapılacak işler
        buttonYeniMalKabulAlim =(Button) findViewById(R.id.buttonYeniMalKabulAlim);
        buttonYeniMalKabulAlim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alım İrsaliyesi Yapmak için IrsaliyeTuru 11 olarak gönderilmelidir...
                Intent anaekran = new Intent(MerkezIrsaliyelerMalKabulleriActivity.this, YeniIrsaliyeActivity.class);
                Bundle file = new Bundle();
                OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
                int IrsaliyeTuru =11;
                file.putInt("IrsaliyeTuru",IrsaliyeTuru);
                anaekran.putExtras(file);
                startActivity(anaekran);
            }
        });

        // Yeni Mal Kabul İptali butonu tıklandıgında yapılacak işler
        buttonYeniMalKabulIptali =(Button) findViewById(R.id.buttonYeniMalKabulIptali);
        buttonYeniMalKabulIptali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows an insufficient-permission toast. No waybill or list state changes.
                Toast.makeText(getApplicationContext(), "İrsaliye İptali İçin Yetkiniz Yetersiz!.", Toast.LENGTH_SHORT).show();
            }
        });

        buttonIrsaliyeIncele = findViewById(R.id.buttonIrsaliyeIncele);
        // The inspect button is wired only if the layout contains it. Without it, rows can still
        // be opened by tapping.
        if (buttonIrsaliyeIncele != null) {
            buttonIrsaliyeIncele.setOnClickListener(v -> irsaliyeSeciliIncele());
        }

        Listele();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list is fetched on first display and
        // again each time the user comes back, for example from YeniIrsaliyeActivity.
        Listele();
    }

    private void irsaliyeSeciliIncele() {
        // Guards against no selection (-1) and against an index left over from an earlier, longer
        // list.
        if (selectedPosition < 0 || irsaliyeler == null || selectedPosition >= irsaliyeler.size()) {
            Toast.makeText(getApplicationContext(),"Lütfen irsaliye seçiniz!",Toast.LENGTH_SHORT).show();
            return;
        }
        IrsaliyeHelper.irsaliyeIncele(this, irsaliyeler.get(selectedPosition));
    }

    private void irsaliyeSec(int position) {
        if (position < 0 || irsaliyeler == null || position >= irsaliyeler.size()) {
            return;
        }
        Irsaliyeler secilen = irsaliyeler.get(position);
        AktifId = secilen.Id;
        AktifNo = secilen.No != null ? secilen.No : "";
        // The numeric code wins when it is positive. Otherwise the Turu text is parsed: TuruKodu 0
        // with Turu "13" gives 13, and a non-numeric Turu gives 0.
        AktifTuru = secilen.TuruKodu > 0 ? secilen.TuruKodu : 0;
        if (AktifTuru <= 0) {
            try {
                AktifTuru = Integer.parseInt(secilen.Turu);
            } catch (Exception ignored) {
                AktifTuru = 0;
            }
        }
        selectedPosition = position;
        if (listViewMalKabulleri != null) {
            listViewMalKabulleri.setItemChecked(position, true);
        }
        if (irsaliyeAdapter != null) {
            // Redraws the rows so getView moves the selection background to the new
            // selectedPosition.
            irsaliyeAdapter.notifyDataSetChanged();
        }
    }

    private void Listele() {
        OnlineBaglantiService onlineBaglantiService = new OnlineBaglantiService();
        SimpleDateFormat sdfmt = new SimpleDateFormat("dd-MM-yyyy");

		try {
            Date date1 = new Date();
		} catch (Exception e) {}

        List<Irsaliyeler> yeniIrsaliyeler = onlineBaglantiService.IrsaliyeleriGetir(
                MainActivity.Webserviceusername,
                MainActivity.Webservicepass);
        // When the fetch returns null, the previous list, adapter and selection stay on screen
        // unchanged.
        if (yeniIrsaliyeler == null) {
            return;
        }
        irsaliyeler = yeniIrsaliyeler;
        // A new adapter is built each time, because the adapter is tied to the list object that is
        // current when it is constructed.
        irsaliyeAdapter = new MyListAdapter();
        listViewMalKabulleri = (ListView) findViewById(R.id.ListViewMalKabulleri);
        listViewMalKabulleri.setAdapter(irsaliyeAdapter);
        listViewMalKabulleri.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // On an empty result, selectedPosition keeps its old value, but the bounds check in
        // irsaliyeSeciliIncele still rejects it.
        if (!irsaliyeler.isEmpty()) {
            selectedPosition = 0;
            listViewMalKabulleri.setItemChecked(0, true);
            irsaliyeSec(0);
        }
        // Runs on every reload. setOnItemClickListener replaces the earlier listener, so taps are
        // not handled twice.
        registerClickCallback();

    }
    private void registerClickCallback(){
        final ListView list = (ListView) findViewById(R.id.ListViewMalKabulleri);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                if(position >= 0){
                    try {
                        // Selecting before inspecting makes the tapped row the highlighted one and
                        // fills the Aktif fields first. Any failure in either step is swallowed.
                        irsaliyeSec(position);
                        irsaliyeSeciliIncele();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Builds each row from irsaliyeler[position]: number and customer name, formatted amount,
     * description, date text and type name. The row at selectedPosition gets the selection
     * background.
     */
    private class MyListAdapter extends ArrayAdapter<Irsaliyeler> {
        public MyListAdapter() {
            super(MerkezIrsaliyelerMalKabulleriActivity.this, R.layout.viewitemuretimkalemi, irsaliyeler);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // Reuses a recycled row view when one is given, so every field below is set on each
            // call to overwrite old contents.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewitemuretimkalemi, parent, false);
            }
            // With pattern #,###,###,###.## trailing zeros are dropped, so 1234567.5 prints as
            // 1,234,567.5 and 12.00 as 12. The grouping and decimal symbols come from the default
            // locale.
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatter.applyPattern("#,###,###,###.##");

            Irsaliyeler currentMalkabulKalemi = irsaliyeler.get(position);
            String Tutar = formatter.format(currentMalkabulKalemi.Tutar);

            String CariAdi = "";
            try {
                CariAdi = currentMalkabulKalemi.CariAdi;
            } catch (Exception e) {}
            String No = "";
            try {
                No = currentMalkabulKalemi.No;
            } catch (Exception e) {
            }

            TextView makeText = (TextView) itemView.findViewById(R.id.listitemtxtUretimKalemi);
            makeText.setText(No+"-"+CariAdi);

            TextView MalkabulKalemiAdi = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri1);
            MalkabulKalemiAdi.setText("Tutar.:"+Tutar);

            TextView KalemNo = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri2);
            KalemNo.setText(currentMalkabulKalemi.Aciklama);

            TextView kalemadedi = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri3);
            kalemadedi.setText(currentMalkabulKalemi.TarihStr);

            TextView KalemUretimDurumu = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri4);
            // Uses the Turu text when it is non-blank. Otherwise it uses the short name
            // IrsaliyeHelper gives for TuruKodu.
            String turAdi = currentMalkabulKalemi.Turu != null && !currentMalkabulKalemi.Turu.trim().isEmpty()
                    ? currentMalkabulKalemi.Turu
                    : IrsaliyeHelper.turAdiKisa(currentMalkabulKalemi.TuruKodu);
            KalemUretimDurumu.setText(turAdi);

            // Every row is set explicitly to selected or not, so recycled views do not keep an old
            // highlight.
            CompactListUiHelper.applySelectionBackground(itemView, position == selectedPosition);

            return itemView;
        }
    }
}
