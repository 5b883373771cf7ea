/*
 * Lists the loading orders fetched from OnlineBaglantiService with MainActivity's credentials and
 * opens YuklemeEmirDetaylariActivity for the one tapped. Listele runs on create and again on every
 * resume. Each run replaces the list, builds a fresh adapter over it and highlights the first row.
 * A tap highlights the row, shows the order's description as a toast, and starts the detail screen
 * with the description and order id under the Aciklama and YuklemeEmirId extras, which that screen
 * reads.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

public class YuklemeEmirleriActivity extends AppCompatActivity {

    private ListView listViewYuklemeEmirleri;
    private List<YuklemeEmri> yuklememirleri = new ArrayList<>();
    /**
     * Row highlighted by getView; -1 until the first non-empty listing.
     */
    private int selectedPosition = -1;
    private int AktifYuklemeEmirId;
    private MyListAdapter yuklemeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yukleme_emirleri);

        Listele();
    }

    /**
     * Refetches on every return to this screen, such as coming back from the detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Listele();
    }

    private void Listele()
    {

       OnlineBaglantiService yuklememirleri_al=new OnlineBaglantiService();

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MM-yyyy");

        try {
            Date secilitarih=new Date();
        }
        catch (Exception ex)
        {

        }

     List<YuklemeEmri> gelenEmirler=yuklememirleri_al.YuklemeEmirleriniGetir(
             MainActivity.Webserviceusername,
             MainActivity.Webservicepass
     );

     // A null result keeps the previous list and adapter.
     if (gelenEmirler==null)
     {
     return;
     }
     yuklememirleri=gelenEmirler;



     // A fresh adapter is needed because ArrayAdapter keeps the list instance it was built with.
     yuklemeAdapter=new YuklemeEmirleriActivity.MyListAdapter();
     listViewYuklemeEmirleri=(ListView)findViewById(R.id.ListViewYuklemeEmirleri);
     listViewYuklemeEmirleri.setAdapter(yuklemeAdapter);
        listViewYuklemeEmirleri.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Only the highlight is preset here; no order data is stored for later use.
        if (!yuklememirleri.isEmpty()) {
            selectedPosition = 0;
            listViewYuklemeEmirleri.setItemChecked(selectedPosition, true);
        }

     registerClickCallback();


    }

    private void registerClickCallback()
    {

       ListView list=(ListView)findViewById(R.id.ListViewYuklemeEmirleri);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewclick, int position, long id) {



                // Any exception while handling the tap is swallowed, so the screen stays as it is.
                try {

                    if (position>=0) {
                        YuklemeEmri tiklanan=yuklememirleri.get(position);

                        Toast.makeText(getApplicationContext(),tiklanan.Aciklama,Toast.LENGTH_SHORT).show();

                        selectedPosition = position;
                        list.setItemChecked(position, true);
                        if (yuklemeAdapter != null) {
                            yuklemeAdapter.notifyDataSetChanged();
                        }

                        OnlineBaglantiService online=new OnlineBaglantiService();

                        // The extras carry the order description and id that the detail screen
                        // reads in onCreate.
                        Intent intent=new Intent(YuklemeEmirleriActivity.this, YuklemeEmirDetaylariActivity.class);
                        Bundle b=new Bundle();
                        b.putString("Aciklama",tiklanan.Aciklama);
                        b.putInt("YuklemeEmirId",tiklanan.Id);
                        intent.putExtras(b);
                        startActivity(intent);


                    }

                }
                catch (Exception ex)
                {

                }

            }
        });
    }

    /**
     * Row renderer over yuklememirleri sharing the viewitemuretimkalemi layout with the detail
     * screen.
     */
    private class MyListAdapter extends ArrayAdapter<YuklemeEmri>
    {

        public MyListAdapter(){
            super(YuklemeEmirleriActivity.this,R.layout.viewitemuretimkalemi, yuklememirleri);
        }

        @Override
        public View getView(int position, View rowlar, ViewGroup parent) {

            boolean isSelected = false;
            View itemView=rowlar;
            if(itemView==null)
            {
                itemView=getLayoutInflater().inflate(R.layout.viewitemuretimkalemi,parent,false);
            }

            // Same number format as the detail screen: groups of three, up to two decimals,
            // default-locale separators.
            DecimalFormat df=(DecimalFormat) NumberFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.##");

            YuklemeEmri currentbelge=yuklememirleri.get(position);
            String sToplamTutar=df.format(currentbelge.Tutar);
            String sAciklama="";
            try
            {
                sAciklama=currentbelge.Aciklama;
            }
            catch (Exception ex)
            {
                sAciklama="";
            }

            String sSeriNo="";
            try
            {
                sSeriNo=currentbelge.No;
            }
            catch (Exception ex)
            {
                sSeriNo="";
            }

            TextView textViewbelgecari=(TextView)itemView.findViewById(R.id.listitemtxtUretimKalemi);
            // The title is No-Aciklama; null parts appear as the text null.
            textViewbelgecari.setText(sSeriNo+"-"+sAciklama);

            TextView textViewtoplamtutar=(TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri1);
            textViewtoplamtutar.setText("Tutar.:"+sToplamTutar);

            TextView textViewbelgedurumu=(TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri2);
            textViewbelgedurumu.setText("Adet.:"+String.valueOf(currentbelge.Belgeadeti));

            TextView textViewAciklama=(TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri3);
            textViewAciklama.setText("Id.:"+String.valueOf(currentbelge.Id));

            TextView textViewPlasiyer=(TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri4);
            // Tarih is shown as the string received, without reformatting.
            textViewPlasiyer.setText(currentbelge.Tarih);

            isSelected = position == selectedPosition;
            CompactListUiHelper.applySelectionBackground(itemView, isSelected);
            return itemView;
        }
    }
}
