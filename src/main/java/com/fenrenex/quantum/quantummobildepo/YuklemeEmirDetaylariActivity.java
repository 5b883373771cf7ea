/*
 * Shows the documents of one loading order fetched from OnlineBaglantiService, lets the user pick
 * one, and either cancels it on the server or opens YuklemeActiviy for it. The order id and
 * description come from the launching intent's extras. Listele refetches with a status chosen by
 * the switch, rebuilds the adapter and selects the first row. The Secili* fields hold the current
 * pick. The cancel and load buttons refuse to act while SeciliYuklemeBelgeId is 0 or less, which
 * is the value clearSelectedBelge leaves.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class YuklemeEmirDetaylariActivity extends AppCompatActivity {

    private ListView listViewYuklemeDetay;
    /**
     * Backing list read by MyListAdapter.getView; Listele replaces this reference and builds a new
     * adapter each time, because an ArrayAdapter keeps the list instance it was constructed with.
     */
    private List<YuklemeEmriBelgeleri> yuklememirbelgeleri = new ArrayList<>();
    private Veritabani satisotomasyondb;
    /**
     * Row that getView draws highlighted; -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private Bundle gelenveriler;
    private int YuklemeEmirId;
    private String YuklemeEmriAciklama;
    private String SeciliCariAdi;
    private String SeciliFisNo;
    /**
     * A value of 0 or less means nothing is selected; both action buttons check this before doing
     * anything.
     */
    private int SeciliYuklemeBelgeId;
    private int SeciliYuklemeBelgeTuru;
    private MyListAdapter detayAdapter;
    Switch switchYuklemeBelgedurumu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuklemeemir_detaylari);

        satisotomasyondb=new Veritabani(this);
        gelenveriler=getIntent().getExtras();

        switchYuklemeBelgedurumu=(Switch)findViewById(R.id.switchYuklemeBelgedurumu);
        // Toggling the switch refetches at once with the other status value.
        switchYuklemeBelgedurumu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Listele();
            }
        });
        // If reading the id throws, the id falls back to 0 and this initial listing is skipped.
        try
        {
            YuklemeEmirId=gelenveriler.getInt("YuklemeEmirId");
            Listele();
        }
        catch (Exception ex)
        {
            YuklemeEmirId=0;
        }

        YuklemeEmriAciklama=gelenveriler.getString("Aciklama");
        TextView textViewBelgeadi=(TextView)findViewById(R.id.textViewYuklemeEmriAdi);
        textViewBelgeadi.setText(YuklemeEmriAciklama);


        // Listele also registers this listener, so this call covers the case where Listele
        // returned early or was skipped.
        registerClickCallback();

        Button buttonAnamenu=findViewById(R.id.buttonEmirlerAnaMenu);
        buttonAnamenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainMenuNavigationHelper.goToMainMenu(YuklemeEmirDetaylariActivity.this, true);
            }
        });

        Button buttonEmirlerIptal=findViewById(R.id.buttonEmiryukleIptal);
        buttonEmirlerIptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Guard for when nothing is selected yet, for example after an empty listing.
                    if (SeciliYuklemeBelgeId<=0)
                    {
                        Toast.makeText(getApplicationContext(),"Önce bir belge seçiniz.",Toast.LENGTH_SHORT).show();
                        return;
                    }

                YukleIptal();
            }
        });

        Button buttonEmirYukle=findViewById(R.id.buttonEmirYukle);
        buttonEmirYukle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SeciliYuklemeBelgeId<=0)
                {
                    Toast.makeText(getApplicationContext(),"Önce bir belge seçiniz.",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Passes the selected document's customer name, number, id and type, plus the
                // order id, as extras to the loading screen.
                Intent yuklemeYapIntent=new Intent(YuklemeEmirDetaylariActivity.this,YuklemeActiviy.class);
                Bundle b=new Bundle();
                b.putString("CariAdi",SeciliCariAdi);
                b.putString("FisNo",SeciliFisNo);
                b.putInt("GelenBelgeId",SeciliYuklemeBelgeId);
                b.putInt("GelenBelgeTuru",SeciliYuklemeBelgeTuru);
                b.putInt("GelenEmirId",YuklemeEmirId);
                yuklemeYapIntent.putExtras(b);
                startActivity(yuklemeYapIntent);


            }
        });

        Button buttonEmirResimEkle=findViewById(R.id.buttonEmirResimEkle);
        buttonEmirResimEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });




    }

    /**
     * Asks the service to cancel the selected document within this order, using the web-service
     * credentials and salesperson code held in MainActivity's static fields. On success the list
     * is refetched, which also moves the selection back to the first row.
     */
    private void YukleIptal() {

        OnlineBaglantiService baglantiservis=new OnlineBaglantiService();

        boolean result=baglantiservis.YuklemeEmirBelgeIptal(
                MainActivity.Webserviceusername,
                MainActivity.Webservicepass,
                MainActivity.PlasiyerKodu,
                SeciliYuklemeBelgeId,
                SeciliYuklemeBelgeTuru,
                YuklemeEmirId
        );

        if (result) {
            Listele();
            Toast.makeText(getApplicationContext(), "Seçili belge iptal edildi.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(getApplicationContext(), "Belge iptal edilemedi.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refetches whenever the screen comes back to the front, such as on return from
     * YuklemeActiviy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Listele();
    }

    private void Listele()
    {

        OnlineBaglantiService baglantiservis=new OnlineBaglantiService();

        // Status sent to the service: the switch on gives 2, off gives 1.
        int Belgedurumu=switchYuklemeBelgedurumu.isChecked()?2:1;


       List<YuklemeEmriBelgeleri> gelenBelgeler=baglantiservis.YuklemeEmirBelgeDetaylariAl(
               MainActivity.Webserviceusername,
               MainActivity.Webservicepass,
               YuklemeEmirId,
               Belgedurumu
       );
       // A null result leaves the previous list, adapter and selection untouched.
       if (gelenBelgeler==null) return;
       yuklememirbelgeleri=gelenBelgeler;

        // A fresh adapter over the new list is needed; reusing the old one would count rows from
        // the previous list while getView reads from the new one.
        detayAdapter = new YuklemeEmirDetaylariActivity.MyListAdapter();
        listViewYuklemeDetay=(ListView)findViewById(R.id.listviewYuklemeEmirDetaylari);
        listViewYuklemeDetay.setAdapter(detayAdapter);
        listViewYuklemeDetay.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Auto-selects the first row so the buttons work without a tap. An empty result clears the
        // selection, so the buttons show the toast instead.
        if (!yuklememirbelgeleri.isEmpty()) {
            selectedPosition = 0;
            listViewYuklemeDetay.setItemChecked(0, true);
            setSelectedBelge(yuklememirbelgeleri.get(0));
        } else {
            clearSelectedBelge();
        }

        registerClickCallback();
    }

    /**
     * Calling this repeatedly is harmless because a ListView keeps a single item-click listener
     * and each call replaces it.
     */
    private void registerClickCallback()
    {

        ListView list=(ListView)findViewById(R.id.listviewYuklemeEmirDetaylari);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewclick, int position, long id) {


                if (position>=0) {
                    // position indexes the current list, which matches the adapter built in the
                    // last successful Listele.
                    YuklemeEmriBelgeleri seciliemirbelge=yuklememirbelgeleri.get(position);
                    setSelectedBelge(seciliemirbelge);
                    selectedPosition = position;
                    list.setItemChecked(position, true);
                    if (detayAdapter != null) {
                        // Redraws the rows so getView moves the highlight to the new
                        // selectedPosition.
                        detayAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Copies only the fields the buttons need; callers set selectedPosition themselves.
     */
    private void setSelectedBelge(YuklemeEmriBelgeleri selected) {
        if (selected == null) {
            return;
        }
        SeciliCariAdi = selected.CariAdi;
        SeciliFisNo = selected.No;
        SeciliYuklemeBelgeTuru = selected.FisTuru;
        SeciliYuklemeBelgeId = selected.BelgeId;
    }

    /**
     * Resets to the no-selection state: no highlighted row, and id and type 0 so the buttons'
     * guard rejects.
     */
    private void clearSelectedBelge() {
        selectedPosition = -1;
        SeciliCariAdi = "";
        SeciliFisNo = "";
        SeciliYuklemeBelgeTuru = 0;
        SeciliYuklemeBelgeId = 0;
    }

    /**
     * Row renderer over yuklememirbelgeleri using the viewitemuretimkalemi layout; it reads rows
     * from the activity field rather than through getItem.
     */
    private class MyListAdapter extends ArrayAdapter<YuklemeEmriBelgeleri>
    {

        public MyListAdapter(){
            super(YuklemeEmirDetaylariActivity.this,R.layout.viewitemuretimkalemi, yuklememirbelgeleri);
        }

        @Override
        public View getView(int position, View rowlar, ViewGroup parent) {

            boolean isSelected = false;
            View itemView=rowlar;
            // Inflates a new row only when no recycled view is supplied.
            if(itemView==null)
            {
                itemView=getLayoutInflater().inflate(R.layout.viewitemuretimkalemi,parent,false);
            }

            // The currency instance provides the default locale's separators, and its pattern is
            // then replaced with groups of three digits, at most two decimals and no currency
            // sign. For example, 1234567.5 becomes 1,234,567.5 with English separators.
            DecimalFormat df=(DecimalFormat) NumberFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.##");

            YuklemeEmriBelgeleri currentbelge=yuklememirbelgeleri.get(position);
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


            ImageView imgView=(ImageView)itemView.findViewById(R.id.imgviewyukleme);
            imgView.setImageResource(R.drawable.cariberlirsiz);

            TextView textViewbelgecari=(TextView)itemView.findViewById(R.id.listitemtxtUretimKalemi);
            // Shows No-CariAdi; because of string concatenation, a null No prints as the text
            // null.
            textViewbelgecari.setText(sSeriNo+"-"+currentbelge.CariAdi);

            TextView textViewtoplamtutar=(TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri1);
            textViewtoplamtutar.setText("Tutar:"+sToplamTutar);

            TextView textViewbelgedurumu=(TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri2);
            textViewbelgedurumu.setText("Adet:"+String.valueOf(currentbelge.KalemAdeti));

            TextView textViewAciklama=(TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri3);
            textViewAciklama.setText(sAciklama);

            TextView textViewPlasiyer=(TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri4);
            textViewPlasiyer.setText(currentbelge.TarihStr);

            // The highlight follows selectedPosition, not the ListView's checked state.
            isSelected = position == selectedPosition;
            CompactListUiHelper.applySelectionBackground(itemView, isSelected);
            return itemView;
        }
    }
}
