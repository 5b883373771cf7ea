/*
 * Shows sales waybills fetched through OnlineBaglantiService, using the web service credentials
 * held in MainActivity, as a single-choice list whose first row is selected after each load. The
 * list is loaded in onCreate and again in every onResume, and each load replaces both the
 * irsaliyeler field and the adapter built on it. Selection lives in selectedPosition and in the
 * AktifId, AktifNo and AktifTuru copies that irsaliyeSec writes. Tapping a row selects it and
 * opens it at once through IrsaliyeHelper.irsaliyeIncele. Two buttons open YeniIrsaliyeActivity
 * with different IrsaliyeTuru codes, while the cancel button only shows a permission message.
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

public class MerkezIrsaliyelerSatisIrsaliyeleriActivity extends AppCompatActivity {

    int AktifId;
    private Button buttonYeniSatis;
    private Button buttonYeniAlimIade;
    private Button buttonYeniSatisIptali;
    private ListView listViewSatisIrsaliyeleri;
    private MyListAdapter irsaliyeAdapter;
    private List<Irsaliyeler> irsaliyeler = new ArrayList<>();
    /**
     * -1 means no row is selected; the adapter compares each row's position with this value to
     * paint the selection background.
     */
    private int selectedPosition = -1;
    private Button buttonIrsaliyeIncele;
    private String AktifNo = "";
    private int AktifTuru = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merkez_irsaliyeler_satis_irsaliyeleri);
        setTitle("Satış İrsaliyeleri");
        buttonYeniSatisIptali = (Button) findViewById(R.id.buttonYeniSatisIrsaliyeIptali);
        buttonYeniSatis = (Button) findViewById(R.id.buttonYeniSatisIrsaliyesi);
        buttonYeniAlimIade = (Button) findViewById(R.id.buttonYeniAlimIadeIrsaliyesi);
        buttonYeniAlimIade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MerkezIrsaliyelerSatisIrsaliyeleriActivity.this, YeniIrsaliyeActivity.class);
                Bundle bundle = new Bundle();
                OnlineBaglantiService ser = new OnlineBaglantiService();
                // YeniIrsaliyeActivity reads the waybill kind from the IrsaliyeTuru extra; this
                // button sends 16 and the new-sale button sends 18.
                bundle.putInt("IrsaliyeTuru", 16);
                myIntent.putExtras(bundle);
                MerkezIrsaliyelerSatisIrsaliyeleriActivity.this.startActivity(myIntent);
            }
        });
        buttonYeniSatis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(MerkezIrsaliyelerSatisIrsaliyeleriActivity.this, YeniIrsaliyeActivity.class);
                Bundle bundle = new Bundle();
                OnlineBaglantiService ser = new OnlineBaglantiService();
                bundle.putInt("IrsaliyeTuru", 18);
                myIntent.putExtras(bundle);
                MerkezIrsaliyelerSatisIrsaliyeleriActivity.this.startActivity(myIntent);

            }
        });
        buttonYeniSatisIptali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No screen is opened; the cancel action always ends at this message.
                Toast.makeText(getApplicationContext(), "İrsaliye İptali İçin Yetkiniz Yetersiz!.", Toast.LENGTH_SHORT).show();
            }
        });
        buttonIrsaliyeIncele = (Button) findViewById(R.id.buttonIrsaliyeIncele);
        if (buttonIrsaliyeIncele != null) {
            // The button may be absent from the layout, so the listener is attached only when the
            // view is found.
            buttonIrsaliyeIncele.setOnClickListener(v -> irsaliyeSeciliIncele());
        }
        Listele();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list is fetched on the first start and
        // again whenever the user comes back, for example from YeniIrsaliyeActivity.
        Listele();
    }

    /**
     * Opens the row at selectedPosition only when that index lies inside the current list;
     * otherwise, including the initial -1, it asks the user to pick a waybill.
     */
    private void irsaliyeSeciliIncele() {
        if (selectedPosition >= 0 && irsaliyeler != null && selectedPosition < irsaliyeler.size()) {
            IrsaliyeHelper.irsaliyeIncele(this, irsaliyeler.get(selectedPosition));
            return;
        }
        Toast.makeText(getApplicationContext(), "Lütfen irsaliye seçiniz!",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Ignores out-of-range positions; otherwise it copies the row's Id, No and type into the Aktif
     * fields, marks the row checked and redraws so the selection background moves.
     */
    private void irsaliyeSec(int position) {
        if (position < 0 || irsaliyeler == null || position >= irsaliyeler.size()) return;
        Irsaliyeler irs = irsaliyeler.get(position);
        AktifId = irs.Id;
        AktifNo = irs.No != null ? irs.No : "";
        // The numeric TuruKodu is preferred, with the Turu text parsed as a fallback: TuruKodu 0
        // with Turu "8" gives 8, while a null or non-numeric Turu makes parseInt throw and leaves
        // 0.
        AktifTuru = irs.TuruKodu > 0 ? irs.TuruKodu : 0;
        if (AktifTuru <= 0) {
            try {
                AktifTuru = Integer.parseInt(irs.Turu);
            } catch (Exception e) {
                AktifTuru = 0;
            }
        }
        selectedPosition = position;
        if (listViewSatisIrsaliyeleri != null) {
            listViewSatisIrsaliyeleri.setItemChecked(position, true);
        }
        if (irsaliyeAdapter != null) {
            irsaliyeAdapter.notifyDataSetChanged();
        }
    }

    private void Listele() {
        OnlineBaglantiService ser = new OnlineBaglantiService();

        SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy");
        Date date1 = null;
        try {
            date1 = new Date();
        } catch (Exception ex) {

        }
        List<Irsaliyeler> yeniIrsaliyeler = ser.IrsaliyeleriGetirSatis(MainActivity.Webserviceusername, MainActivity.Webservicepass);
        // A null result leaves the screen as it was, with no new adapter and no new selection.
        if (yeniIrsaliyeler == null) return;
        // The field must be set before the adapter is built, because MyListAdapter passes this
        // field to ArrayAdapter and getView reads it too.
        irsaliyeler = yeniIrsaliyeler;
        irsaliyeAdapter = new MyListAdapter();
        listViewSatisIrsaliyeleri = (ListView) findViewById(R.id.ListViewSatisIrsaliyeleri);
        listViewSatisIrsaliyeleri.setAdapter(irsaliyeAdapter);
        listViewSatisIrsaliyeleri.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (!irsaliyeler.isEmpty()) {
            // Liste açılınca otomatik ilk kaydı seç.
            selectedPosition = 0;
            listViewSatisIrsaliyeleri.setItemChecked(0, true);
            irsaliyeSec(0);
        }
        // Runs after every load, so the item listener on the same ListView is set again and
        // replaces the previous one.
        registerClickCallback();
    }

    private void registerClickCallback() {
        ListView list = (ListView) findViewById(R.id.ListViewSatisIrsaliyeleri);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                if (position < 0) return;
                try {
                    // A tap both selects the row and opens it; any exception from either step is
                    // dropped.
                    irsaliyeSec(position);
                    irsaliyeSeciliIncele();
                } catch (Exception ex) {
                }
            }
        });
    }

    private class MyListAdapter extends ArrayAdapter<Irsaliyeler> {
        public MyListAdapter() {
            super(MerkezIrsaliyelerSatisIrsaliyeleriActivity.this, R.layout.viewitemuretimkalemi, irsaliyeler);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewitemuretimkalemi, parent, false);
            }
            DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // The pattern groups digits in threes and keeps at most two decimals, so 1234567.5
            // prints as 1,234,567.5, with separators from the default locale and no currency
            // symbol.
            df.applyPattern("#,###,###,###.##");
            Irsaliyeler aktifirsaliye = irsaliyeler.get(position);
            String tutar = df.format(aktifirsaliye.Tutar);
            String cari = "";
            try {
                cari = aktifirsaliye.CariAdi;
            } catch (Exception ex) {
                cari = "";
            }
            String no = "";
            try {
                no = aktifirsaliye.No;
            } catch (Exception ex) {
                no = "";
            }
            TextView makeText = (TextView) itemView.findViewById(R.id.listitemtxtUretimKalemi);
            makeText.setText(no + "-" + cari);
            makeText = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri1);
            makeText.setText("Tutar.:" + tutar);
            makeText = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri2);
            makeText.setText(aktifirsaliye.Aciklama);
            makeText = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri3);
            makeText.setText(aktifirsaliye.TarihStr);
            makeText = (TextView) itemView.findViewById(R.id.listitemTitleUretimKalemiVeri4);
            // A null or blank Turu text falls back to the short name that
            // IrsaliyeHelper.turAdiKisa gives for TuruKodu.
            String turMetin = aktifirsaliye.Turu != null && !aktifirsaliye.Turu.trim().isEmpty()
                    ? aktifirsaliye.Turu
                    : IrsaliyeHelper.turAdiKisa(aktifirsaliye.TuruKodu);
            makeText.setText(turMetin);
            // Recycled row views keep their old background, so it is set on every call from
            // position == selectedPosition.
            com.fenrenex.quantum.quantummobildepo.CompactListUiHelper.applySelectionBackground(itemView, position == selectedPosition);
            return itemView;
        }
    }
}
