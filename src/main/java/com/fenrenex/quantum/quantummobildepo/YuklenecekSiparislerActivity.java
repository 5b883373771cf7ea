/*
 * Fetches loading-order documents from the online service into a list, lets the user pick one, and
 * then either cancels it through the service or opens the loading screen for it. The switch and
 * onResume both call Listele, which fetches the list again, builds a new adapter over it and
 * selects the first row. Row taps update selectedPosition and the Secili fields, which the cancel
 * and load buttons read. The adapter reads the same list field and highlights the row whose index
 * equals selectedPosition.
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

public class YuklenecekSiparislerActivity  extends AppCompatActivity {
    /**
     * Its checked state picks the value passed to the service in Listele: 2 when checked, 1
     * otherwise.
     */
    Switch switchYuklemeBelgedurumu;
    private MyListAdapter siparisAdapter;
    private ListView listViewYuklenecekSiparis;

    /**
     * These four are filled by setSelectedBelge and reset by clearSelectedBelge; a
     * SeciliYuklemeBelgeId of 0 means nothing is selected, and both action buttons check for a
     * positive id.
     */
    private String SeciliCariAdi;
    private String SeciliFisNo;
    private int SeciliYuklemeBelgeTuru;
    private int SeciliYuklemeBelgeId;
    /**
     * Index of the highlighted row, compared in getView; -1 after an empty fetch, so no row
     * matches.
     */
    private int selectedPosition = -1;

    // satısotomayondb veritabanına bağlantı
    private  Veritabani satisotomasyondb;
    /**
     * Replaced by a new list on each Listele, and an adapter only sees the list this field held
     * when the adapter was built, so each fetch needs a new adapter.
     */
    private List<YuklemeEmriBelgeleri> yuklememirbelgeleri = new ArrayList<>();

    private Bundle gelenveriler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuklenecek_siparisler);
        satisotomasyondb = new Veritabani(this);
        gelenveriler = getIntent().getExtras();
        switchYuklemeBelgedurumu = (Switch) findViewById(R.id.switchYuklenecekSiparisdurumu);
        // Every toggle fetches the other set of documents and moves the selection back to the
        // first row.
        switchYuklemeBelgedurumu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Listele();
            }
        });
        // Set before the first fetch as well; Listele sets it again after each refresh.
        registerClickCallback();

        Button Anamenubtn = (Button) findViewById(R.id.buttonYuklenecekSiparisAnaMenu);
        Anamenubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainMenuNavigationHelper.goToMainMenu(YuklenecekSiparislerActivity.this, true);
            }
        });
        //Yükleme Sipariş İPTAL İŞLEMİ
        Button Iptalbtn = (Button) findViewById(R.id.buttonYuklenecekSiparisIptal);
        Iptalbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id stays 0 until a row is selected or auto-selected, and goes back to 0 when
                // a fetch returns no rows.
                if(SeciliYuklemeBelgeId > 0) {
                    YukleIptal();
                }
                else {
                    Toast.makeText(getApplicationContext(), "Önce bir sipariş seçiniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button YeniYuklemeFisiBtn=(Button)findViewById(R.id.buttonYuklenecekSiparisYukle);
        YeniYuklemeFisiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SeciliYuklemeBelgeId > 0) {
                    Intent gotoActivity = new Intent(YuklenecekSiparislerActivity.this, YuklemeActiviy.class);
                    Bundle gonderilecekveriler = new Bundle();
                    gonderilecekveriler.putString("CariAdi", SeciliCariAdi);
                    gonderilecekveriler.putString("FisNo", SeciliFisNo);
                    gonderilecekveriler.putInt("GelenBelgeId", SeciliYuklemeBelgeId);
                    // The document type sent is the constant 99, not SeciliYuklemeBelgeTuru.
                    gonderilecekveriler.putInt("GelenBelgeTuru", 99);
                    gotoActivity.putExtras(gonderilecekveriler);
                    YuklenecekSiparislerActivity.this.startActivity(gotoActivity);
                }
                else {
                    Toast.makeText(getApplicationContext(), "Önce bir sipariş seçiniz.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    // Yükleme işlemini iptal ediyoruz sipariş kapatma
    private void YukleIptal(){

        // Cancels by document id, using credentials and the salesperson code held in MainActivity
        // statics; this method waits for the boolean result, which picks the message shown.
        boolean sonucmsg = new OnlineBaglantiService().YuklemeSiparisIptal(
                MainActivity.Webserviceusername,
                MainActivity.Webservicepass,
                MainActivity.PlasiyerKodu, SeciliYuklemeBelgeId);
            if (sonucmsg){
                // Fetching again after success means the rows and the selection come from the
                // service's current state, with the first row selected or the selection cleared.
                Listele();
                Toast.makeText(getApplicationContext(), "Seçili sipariş iptal edildi.",Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(getApplicationContext(), "Sipariş iptal edilemedi.", Toast.LENGTH_SHORT).show();
            }

    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every return to this screen, including after the loading screen closes, so the
        // selection is reset to the first row each time.
        Listele();
    }
    // Yüklenecek sipariş belgelerini servisten alıp listeler, ilk belgeyi seçer
    private void Listele(){
        OnlineBaglantiService onlineBaglantiservice = new OnlineBaglantiService();
        int belgeAciklama = 1;
        if(switchYuklemeBelgedurumu.isChecked())
            belgeAciklama = 2;
        yuklememirbelgeleri = onlineBaglantiservice.YuklemeSiparisBelgeDetaylariAl(MainActivity.Webserviceusername,MainActivity.Webservicepass,belgeAciklama);
        // A new adapter is required here because the list field now refers to the newly fetched
        // list.
        siparisAdapter = new MyListAdapter();
        listViewYuklenecekSiparis = (ListView) findViewById(R.id.listviewYuklenecekSiparisDetaylari);
        listViewYuklenecekSiparis.setAdapter(siparisAdapter);
        listViewYuklenecekSiparis.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Selecting the first row lets the buttons work without a tap; clearing on an empty result
        // keeps an id from the previous list from being sent.
        if (!yuklememirbelgeleri.isEmpty()) {
            selectedPosition = 0;
            listViewYuklenecekSiparis.setItemChecked(0, true);
            setSelectedBelge(yuklememirbelgeleri.get(0));
        } else {
            clearSelectedBelge();
        }
        registerClickCallback();
    }
    private void registerClickCallback(){
        ListView list = (ListView) findViewById(R.id.listviewYuklenecekSiparisDetaylari);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                // Reads the list field, which is the list the current adapter wraps, so the tapped
                // position maps to the shown document.
                if(position>=0)
                {
                    YuklemeEmriBelgeleri  secilenbelge = yuklememirbelgeleri.get(position);

                    setSelectedBelge(secilenbelge);
                    selectedPosition = position;
                    list.setItemChecked(position, true);
                    if (siparisAdapter != null) {
                        // Redraws the rows so the old one loses its highlight and the new one
                        // gains it, since getView compares each position with selectedPosition.
                        siparisAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }
    /**
     * Builds each row from the list field, showing the document number and account name, amount,
     * item count, description and date text.
     */
    private class MyListAdapter extends ArrayAdapter<YuklemeEmriBelgeleri> {
        public MyListAdapter()
        {
            super(YuklenecekSiparislerActivity.this, R.layout.viewitemuretimkalemi, yuklememirbelgeleri);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View itemView=convertView;
            if (itemView == null){
                // A recycled row view is reused as is; every field below is set again, so nothing
                // from its previous document remains.
                itemView = getLayoutInflater().inflate(R.layout.viewitemuretimkalemi,parent,false);
            }

            // The pattern puts grouping every three digits and at most two decimals, with no
            // currency sign; with US separators, 1234567.5 prints as 1,234,567.5 and 100 as 100.
            DecimalFormat para = (DecimalFormat) NumberFormat.getCurrencyInstance();
            para.applyPattern("#,###,###,###.##");
            YuklemeEmriBelgeleri uretimEmriBelgeleri = yuklememirbelgeleri.get(position);
            String tutarstr= para.format(uretimEmriBelgeleri.Tutar);
            String aciklamastr ="";
            try{
                aciklamastr =  uretimEmriBelgeleri.Aciklama;
            }
            catch (Exception ex ){
                aciklamastr ="";
            }
            String Nostr ="";
            try{
                Nostr =  uretimEmriBelgeleri.No;
            }
            catch (Exception ex ){
                Nostr ="";
            }

            ImageView imguretimemiri = (ImageView)itemView.findViewById(R.id.imgviewyukleme);
            imguretimemiri.setImageResource(R.drawable.cariberlirsiz);

            TextView txtkod = (TextView)itemView.findViewById(R.id.listitemtxtUretimKalemi);
            // The first line shows the document number joined to the account name with a dash.
            txtkod.setText(Nostr+"-"+uretimEmriBelgeleri.CariAdi);

            TextView txttutar = (TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri1);
            txttutar.setText("Tutar:"+tutarstr);

            TextView txtadet = (TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri2);
            txtadet.setText("Adet:"+String.valueOf(uretimEmriBelgeleri.KalemAdeti));

            TextView txtaciklama = (TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri3);
            txtaciklama.setText(aciklamastr);

            TextView txttarih = (TextView)itemView.findViewById(R.id.listitemTitleUretimKalemiVeri4);
            txttarih.setText(uretimEmriBelgeleri.TarihStr);

            // The highlight matches the row selected by a tap or by Listele.
            CompactListUiHelper.applySelectionBackground(itemView, position == selectedPosition);
            return itemView;
        }
    }
    /**
     * A null document is ignored, leaving the previous selection in place.
     */
    private void setSelectedBelge(YuklemeEmriBelgeleri secilenbelge) {
        if (secilenbelge == null) {
            return;
        }
        SeciliCariAdi = secilenbelge.CariAdi;
        SeciliFisNo = secilenbelge.No;
        SeciliYuklemeBelgeTuru = secilenbelge.FisTuru;
        SeciliYuklemeBelgeId = secilenbelge.BelgeId;
    }

    /**
     * Puts the selection back to its empty state: no highlighted row, empty strings and zero ids.
     */
    private void clearSelectedBelge() {
        selectedPosition = -1;
        SeciliCariAdi = "";
        SeciliFisNo = "";
        SeciliYuklemeBelgeTuru = 0;
        SeciliYuklemeBelgeId = 0;
    }
}
