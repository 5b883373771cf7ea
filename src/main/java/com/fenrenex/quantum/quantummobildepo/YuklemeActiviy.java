/*
 * Drives a loading screen that works through one document's lines. The launching intent supplies
 * the document's identifiers, and OnlineBaglantiService supplies the lines, which appear in a
 * ListView with totals for the whole document. Listele is the central refresh and runs again after
 * every switch toggle, barcode search, save and removal. Picking a line, by tapping it or by an
 * Enter that leaves exactly one match, runs PozisyonAc. PozisyonAc records the line and its
 * remaining quantity, then opens DialogYeniAracaYuklemeKalemi, which reports back through
 * KalemEkle to save the quantity. A document type of 99 routes every service call to the Siparis
 * variants, and any other type goes to the Emir variants.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class YuklemeActiviy extends AppCompatActivity
        implements DialogYeniAracaYuklemeKalemi.DialokAracaYuklemeListener
{


    /**
     * Lines on display: the status-filtered list, narrowed further by the barcode text.
     * MyListAdapter, PozisyonAc and the click listener all index into it, so a list position
     * always refers to this list. Listele replaces the whole object rather than editing it.
     */
    private List<YuklemeEmriBelgeDetaylari> yuklememirbelgeleri =new ArrayList<>();
    /**
     * Companion list fetched with filter 0 and never narrowed by text. The header totals and the
     * already-loaded barcode check read it, so both reflect the document regardless of the switch
     * or the search text.
     */
    private List<YuklemeEmriBelgeDetaylari> yuklememirbelgeleritumu =new ArrayList<>();

    private Bundle gelenveriler;

    Button buttonAracYuklemeBarkoduBul;
    Button buttonAracYuklemeBarkodSil;
    EditText editTextAracYuklemeBarkodu;

    Button buttonSiparisYuklemeYuklemeIptali;
    public String GelenCariAdi;
    public Boolean GelenFatura;
    public String GelenFisNo;
    /**
     * Compared with 99 before each service call to choose the Siparis or the Emir endpoint.
     */
    int GelenBelgeTuru;
    int GelenBelgeId;
    int GelenEmirId;

    private RecyclerView recycler_viewYeniSiparisKalemleri;

    /**
     * Id of the last line picked by tap or by barcode. It stays 0 until a line is picked, and the
     * cancel button refuses to act while it is not positive.
     */
    int seciliKalemid;
    int seciliBelgeTuru;
    int seciliBelgeId;
    /**
     * Remaining base quantity of the line opened in PozisyonAc, which KalemEkle compares with the
     * quantity being added.
     */
    Double AktifKalanAnaMiktar;

    /**
     * Checked lists status 2 and unchecked lists status 1. The state also decides whether a tap
     * opens the quantity dialog.
     */
    Switch swichyuklenenler;

    TextView textViewSiparisYuklemeToplamMiktar;
    TextView textViewSiparisYuklemeYuklenenMiktar;
    TextView textViewSiparisYuklemeKalanMiktar;

    private Veritabani satisotomasyondb;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yukleme);

        satisotomasyondb =new Veritabani(this);
        gelenveriler=getIntent().getExtras();
        GelenCariAdi=gelenveriler.getString("CariAdi");
        GelenFisNo =  gelenveriler.getString("FisNo");

        // Bundle.getInt returns 0 for a missing key without throwing, so an absent id, type or
        // order id ends up 0. For the type, that means the Emir calls are used rather than the 99
        // path.
        GelenBelgeId=0;
        try {
            GelenBelgeId =  gelenveriler.getInt("GelenBelgeId");
        }catch (Exception ex){
            GelenBelgeId=0;
        }

        GelenBelgeTuru=-1;
        try {
            GelenBelgeTuru =  gelenveriler.getInt("GelenBelgeTuru");
        }catch (Exception ex){
            GelenBelgeTuru=0;
        }

        GelenEmirId=0;
        try {
            GelenEmirId =  gelenveriler.getInt("GelenEmirId");
        }catch (Exception ex){
            GelenEmirId=0;
        }

        TextView textViewGelenCari=(TextView)findViewById(R.id.textViewSiparisYuklemeGelenCari);
        textViewGelenCari.setText("" + GelenCariAdi);

        TextView textViewGelenSiparisNo=(TextView)findViewById(R.id.textViewAracYuklemeGelenSiparisNo);
        textViewGelenSiparisNo.setText("" + GelenFisNo);

        swichyuklenenler=findViewById(R.id.switchYuklemeDurumu);
        // Each toggle refetches the lines under the other status filter, keeping the current
        // barcode text as a filter.
        swichyuklenenler.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Listele();
            }
        });


        editTextAracYuklemeBarkodu=(EditText)findViewById(R.id.editTextAracYuklemeBarkodu);
        // Serves scanners that finish input with Enter, as well as the keyboard.
        editTextAracYuklemeBarkodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                // Only the key-down half of Enter is handled, so one press refreshes once. Other
                // keys return false, so normal typing still reaches the field.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER)
                    {

                        Listele();  //LİSTELEME BARKODA GÖRE YAPILIYOR
                        //SONUC 1 TANE İSE DETAYINI AC
                        if(yuklememirbelgeleri.size()==1)
                        {
                            PozisyonAc(0);
                            editTextAracYuklemeBarkodu.setText("");
                            editTextAracYuklemeBarkodu.requestFocus();
                        }
                        //SONUÇ YOK İSE YUKLENMESİ YADA ID DEGİSMİŞ OLABİLİR YUKLEME ID KONTROL ETMEK lAZIM
                        if(yuklememirbelgeleri.size()==0) {
                            // With no match, only input longer than five characters gets an error
                            // dialog. Shorter text leaves the empty list without a message.
                            if (editTextAracYuklemeBarkodu.length() > 5) {
                                boolean yuklenmis=false;
                                String bulunanyedekurunbarkodu;
                                bulunanyedekurunbarkodu=editTextAracYuklemeBarkodu.getText().toString();
                                for (YuklemeEmriBelgeDetaylari EmirBelgeDetaylari : yuklememirbelgeleritumu) {
                                        // The double negation reads as: the line's barcode, second
                                        // barcode, name or code contains the text, and its loaded
                                        // quantity is above 0. For example, a scanned code whose
                                        // line already shows 30 loaded, and so is missing from the
                                        // status-1 list, sets yuklenmis.
                                        if (!(!EmirBelgeDetaylari.Barkod.contains(bulunanyedekurunbarkodu) && !EmirBelgeDetaylari.Barkod2.contains(bulunanyedekurunbarkodu) && !EmirBelgeDetaylari.MalzemeAdi.contains(bulunanyedekurunbarkodu) && !EmirBelgeDetaylari.MalzemeKodu.contains(bulunanyedekurunbarkodu)) && EmirBelgeDetaylari.YuklenenAnaMiktar > 0)
                                        {
                                            yuklenmis=true;
                                        }
                                }
                                if(yuklenmis == true){
                                    showErrorDialog("İlgili Ürün Zaten Yüklenmiş!");
                                }
                                else {
                                    showErrorDialog("İlgili Ürün Bu Yüklemede yok Yada Barkod Tanımlı Değil!");
                                }
                            }
                        }

                        // Consuming Enter stops the field from handling it as well.
                        return true;
                    }
                }
                return false;
            }
        });

        buttonAracYuklemeBarkoduBul=(Button)findViewById(R.id.buttonAracYuklemeBarkoduBul);
        buttonAracYuklemeBarkoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-lists using whatever is in the barcode field, with the same substring rules
                // as an Enter.
                Listele();
            }
        });

        buttonAracYuklemeBarkodSil=(Button)findViewById(R.id.buttonAracYuklemeBarkodSil);
        buttonAracYuklemeBarkodSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the text. The list stays narrowed until the next Listele runs.
                editTextAracYuklemeBarkodu.setText("");
                editTextAracYuklemeBarkodu.requestFocus();
            }
        });

        buttonSiparisYuklemeYuklemeIptali=(Button)findViewById(R.id.buttonSiparisYuklemeYuklemeIptali);
        buttonSiparisYuklemeYuklemeIptali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Removal needs a line chosen first through a tap or a single barcode match.
                if(seciliKalemid>0) {
                    YukleIptal();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Önce bir kalem seçiniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        textViewSiparisYuklemeToplamMiktar=(TextView)findViewById(R.id.textViewSiparisYuklemeToplamMiktar);
        textViewSiparisYuklemeYuklenenMiktar=(TextView)findViewById(R.id.textViewSiparisYuklemeYuklenenMiktar);
        textViewSiparisYuklemeKalanMiktar=(TextView)findViewById(R.id.textViewSiparisYuklemeKalanMiktar);

        Button btnbuttonYeniSiparisYuklemeKapat=(Button)findViewById(R.id.buttonYeniSiparisYuklemeKapat);
        btnbuttonYeniSiparisYuklemeKapat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closing asks whether loading is finished. The first button completes the
                // document on the server, and the second leaves without completing it.
                AlertDialog.Builder builder = new AlertDialog.Builder(YuklemeActiviy.this);
                builder.setTitle("Yüklendimi Dikkat!");
                builder.setMessage("Yüklendimi Onayla?");
                builder.setPositiveButton("Yüklendi", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                        // The screen closes only when completion succeeds; on failure the activity
                        // stays open.
                        if(YuklemeTamamla()) {
                            dialog.dismiss();
                            finish();
                        }

                    }
                });
                builder.setNegativeButton("Yüklenmedi ! ", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        // Must run after the switch, the barcode field and the three total views are bound,
        // because Listele reads all of them.
        Listele();

        //BARKOD İLE İŞLEM YAPMAK İSTERSEK AKTİF EDİLMELİ
        editTextAracYuklemeBarkodu.setFocusableInTouchMode(true);
        // Keeps focus in the barcode field so scanner input lands there as soon as the screen
        // opens.
        editTextAracYuklemeBarkodu.setFocusable(true);
        editTextAracYuklemeBarkodu.requestFocus();
    }

    /**
     * Refetches both lists from the service, filters the visible one by the barcode text, rebinds
     * the ListView and recomputes the header totals. Each call replaces both list objects.
     */
    private void Listele()
    {
        OnlineBaglantiService service = new OnlineBaglantiService();

        // Maps the switch to the service filter: unchecked gives 1 and checked gives 2.
        int DurumFiltre=1;
        if (swichyuklenenler.isChecked())
        {
            DurumFiltre=2;
        }
        else
        {
            DurumFiltre=1;
        }

        if(GelenBelgeTuru==99) {
            yuklememirbelgeleri = service.YuklemeSiparisBelgeKalemDetaylariAl(com.fenrenex.quantum.quantummobildepo.MainActivity.Webserviceusername, com.fenrenex.quantum.quantummobildepo.MainActivity.Webservicepass, GelenBelgeId, DurumFiltre);
            // The same request with filter 0 fills the list used for totals and the already-loaded
            // check.
            yuklememirbelgeleritumu = service.YuklemeSiparisBelgeKalemDetaylariAl(MainActivity.Webserviceusername, MainActivity.Webservicepass, GelenBelgeId, 0);
        }
        else {
            yuklememirbelgeleri = service.YuklemeEmirBelgeKalemDetaylariAl(com.fenrenex.quantum.quantummobildepo.MainActivity.Webserviceusername, com.fenrenex.quantum.quantummobildepo.MainActivity.Webservicepass, GelenBelgeId,GelenBelgeTuru,GelenEmirId, DurumFiltre);
            yuklememirbelgeleritumu = service.YuklemeEmirBelgeKalemDetaylariAl(MainActivity.Webserviceusername, MainActivity.Webservicepass, GelenBelgeId,GelenBelgeTuru,GelenEmirId, 0);
        }

        ArrayList<YuklemeEmriBelgeDetaylari> arrayListtemp =new ArrayList<>();
        String degisken = editTextAracYuklemeBarkodu.getText().toString();

        // With an empty field, the status list is shown as fetched. Otherwise a line stays if any
        // of the four fields contains the text; String.contains is case-sensitive. For example,
        // "8690" keeps a line whose barcode is "86901234".
        if(degisken.length()>0)
        {
            for (YuklemeEmriBelgeDetaylari EmirBelgeDetaylari : yuklememirbelgeleri)
            {
                if((EmirBelgeDetaylari.Barkod.contains(degisken) || EmirBelgeDetaylari.Barkod2.contains(degisken) || EmirBelgeDetaylari.MalzemeAdi.contains(degisken) || EmirBelgeDetaylari.MalzemeKodu.contains(degisken)))
                {
                    arrayListtemp.add(EmirBelgeDetaylari);
                }
            }
            yuklememirbelgeleri =arrayListtemp;
        }
        // Rebinds after filtering so the new adapter wraps the list just assigned.
        KalemListeleYeni();

        DecimalFormat decimalFormat=(DecimalFormat)DecimalFormat.getCurrencyInstance();
        // Groups thousands and keeps at most two decimals, with separators taken from the default
        // locale; 1234.567 formats as 1,234.57 in an English locale.
        decimalFormat.applyPattern("#,###,###,###.##");
        String FormatedSonuc;
        String FormatedSonuc2;
        String FormatedSonuc3;
        Double ToplamMiktarAnaBirim=0.0;
        Double ToplamYuklenenAnaBirim=0.0;
        Double ToplamKlanAnaBirim=0.0;

        // Totals cover the whole document. The total is the sum of Miktar × BrmCarpan and the
        // loaded total is the sum of YuklenenAnaMiktar. For lines of 10 × 12 and 5 × 1 with 60
        // loaded, the header shows 125, 60 and 65. A line whose arithmetic throws adds nothing to
        // that total.
        for (YuklemeEmriBelgeDetaylari EmirBelgeDetaylari : yuklememirbelgeleritumu)
        {
            try {
                ToplamMiktarAnaBirim += EmirBelgeDetaylari.Miktar* EmirBelgeDetaylari.BrmCarpan;
            }catch (Exception e){}
            try {
                ToplamYuklenenAnaBirim += EmirBelgeDetaylari.YuklenenAnaMiktar;
            }catch (Exception e){}
        }

        ToplamKlanAnaBirim=ToplamMiktarAnaBirim-ToplamYuklenenAnaBirim;
        FormatedSonuc = decimalFormat.format(ToplamYuklenenAnaBirim);
        FormatedSonuc2 = decimalFormat.format(ToplamMiktarAnaBirim);
        FormatedSonuc3 = decimalFormat.format(ToplamKlanAnaBirim);
        textViewSiparisYuklemeToplamMiktar.setText(FormatedSonuc2);
        textViewSiparisYuklemeYuklenenMiktar.setText(FormatedSonuc);
        textViewSiparisYuklemeKalanMiktar.setText(FormatedSonuc3);





    }

    /**
     * Position indexes yuklememirbelgeleri, so it must come from the list or adapter built from
     * that list. The chosen line's fields are packed into the dialog arguments, and its id and
     * remaining base quantity are stored for KalemEkle.
     */
    private  void PozisyonAc(int Position)
    {
        YuklemeEmriBelgeDetaylari islenecekbelge = yuklememirbelgeleri.get(Position);
        seciliKalemid=islenecekbelge.Id;
        Bundle buldialog = new Bundle();
        buldialog.putInt("Id", seciliKalemid);
        buldialog.putString("MalzemeKodu", islenecekbelge.MalzemeKodu);
        buldialog.putString("MalzemeAdi", islenecekbelge.MalzemeAdi);
        buldialog.putString("GelenBarkod", islenecekbelge.Barkod);
        buldialog.putString("Birim", islenecekbelge.Brm);
        buldialog.putDouble("Carpan", islenecekbelge.BrmCarpan);
        buldialog.putDouble("Miktar", islenecekbelge.Miktar);
        buldialog.putInt("BirimSira",islenecekbelge. BrmSira);


        // Tek tırnaklar SQL metni içinde kaçırılır
        String BirimAdi="";
        try {
            // Unit name and stock come from the local URUNLER table by material code. Any failure
            // leaves "" and 0.0, and the dialog still opens.
            BirimAdi = satisotomasyondb.SqlOkuStr("SELECT BRM1 FROM URUNLER WHERE  KODU ='"+String.valueOf(islenecekbelge.MalzemeKodu).replace("'", "''")+"'");
        }
        catch (Exception e){}

        Double AktifStok=0.0;
        try {
            AktifStok = satisotomasyondb.SqlOkuDouble("SELECT STOK FROM URUNLER WHERE  KODU ='"+String.valueOf(islenecekbelge.MalzemeKodu).replace("'", "''")+"'");
        }
        catch (Exception e){}

        DecimalFormat decimalFormat=(DecimalFormat)DecimalFormat.getCurrencyInstance();
        decimalFormat.applyPattern("#,###,###,###.##");
        String AktifStokFormat;
        try {
            // Stock text is the formatted stock, a space and the unit name; with an empty unit it
            // ends in a space.
            AktifStokFormat=decimalFormat.format(AktifStok) +" "+ BirimAdi;
            buldialog.putString("StokBilgi", AktifStokFormat);
        }catch (Exception e){}



        try {
            // Remaining base quantity is Miktar × BrmCarpan − YuklenenAnaMiktar; 10 × 12 − 30 =
            // 90. The two steps are caught separately, so a failed subtraction still leaves the
            // product in place.
            AktifKalanAnaMiktar= islenecekbelge.Miktar*islenecekbelge.BrmCarpan;
        }catch (Exception e){}

        try {
            AktifKalanAnaMiktar= AktifKalanAnaMiktar-islenecekbelge.YuklenenAnaMiktar;
        }catch (Exception e){}
        DialogYeniAracaYuklemeKalemi YuklemeDialog =new  DialogYeniAracaYuklemeKalemi();
        YuklemeDialog.setArguments(buldialog);
        // The dialog's answer returns asynchronously through KalemEkle.
        YuklemeDialog.show(getSupportFragmentManager(), "Malzeme Yükle");
    }


    /**
     * Alternative binding of the lines to a vertical RecyclerView with
     * SimpleRecycleAdapterAracaYukleme, where a tap runs PozisyonAc exactly as the ListView does.
     */
    private void KalemlistesiCardviewDoldur()
    {

        recycler_viewYeniSiparisKalemleri=(RecyclerView) findViewById(R.id.recycler_viewSiparisYukleme);

        Screen screen = new Screen(this);
        int srWidthPixel = (int) screen.getWidth();
        try
        {
            int dpValue = 250;
            int margin = (int)(srWidthPixel / dpValue);
        }
        catch (Exception e)
        {
        }


        LinearLayoutManager mLayoutManager1= new LinearLayoutManager(this);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager1.scrollToPosition(0);
        recycler_viewYeniSiparisKalemleri.setLayoutManager(mLayoutManager1);
        recycler_viewYeniSiparisKalemleri.setHasFixedSize(true);
        // The adapter receives the list object current at this call, so a later Listele needs a
        // new adapter for the change to show.
        SimpleRecycleAdapterAracaYukleme adapter = new SimpleRecycleAdapterAracaYukleme(yuklememirbelgeleri, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position)
            {
                PozisyonAc(position);
            }
        });
        recycler_viewYeniSiparisKalemleri.setAdapter(adapter);

        recycler_viewYeniSiparisKalemleri.setItemAnimator(new DefaultItemAnimator());

    }

    private void KalemListeleYeni()
    {
        // A fresh adapter is built on each refresh because the constructor captures the list
        // object that Listele has just assigned.
        final com.fenrenex.quantum.quantummobildepo.YuklemeActiviy.MyListAdapter adapter = new com.fenrenex.quantum.quantummobildepo.YuklemeActiviy.MyListAdapter();
        ListView list =findViewById(R.id.ListViewYukleme);
        list.setAdapter(adapter);
        // The click listener is registered again each time the list is rebound.
        this.registerClickCallback();

    }

    private void registerClickCallback()
    {
        ListView list =findViewById(R.id.ListViewYukleme);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // With the switch off, a tap opens the quantity dialog. With it on, the tap only
                // records the selection, which the cancel button then removes. Any exception, such
                // as a stale position, is swallowed and leaves the previous selection.
                if (position>=0) {
                    try
                    {
                        if (!swichyuklenenler.isChecked())
                        {
                            PozisyonAc(position);
                        }

                        YuklemeEmriBelgeDetaylari islenecekbelge = yuklememirbelgeleri.get(position);
                        seciliKalemid = islenecekbelge.Id;
                        seciliBelgeTuru = islenecekbelge.FisTuru;
                        seciliBelgeId = islenecekbelge.BelgeId;
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Row adapter over yuklememirbelgeleri. getView reads that field by position directly instead
     * of using getItem.
     */
    private class MyListAdapter extends ArrayAdapter<YuklemeEmriBelgeDetaylari>
    {
        public MyListAdapter()
        {
            super(YuklemeActiviy.this, R.layout.viewitemyuklememalzemekalemi, yuklememirbelgeleri);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            View  view=convertView;
            // Reuses a recycled row view when the ListView passes one and inflates a row only when
            // none is given.
            if(view==null)
            {
                view= getLayoutInflater().inflate(R.layout.viewitemyuklememalzemekalemi,parent, false);
            }

            DecimalFormat decimalFormat=(DecimalFormat)DecimalFormat.getCurrencyInstance();
            decimalFormat.applyPattern("#,###,###,###.##");
            String FormatedMiktarAnaBirim;
            String FormatedYuklenenAnaBirim;

            YuklemeEmriBelgeDetaylari islenecekbelge = yuklememirbelgeleri.get(position);

            String KalemAdi = "";
            String KalemKodu = "";
            String Barkodu = "";

            // The row's total is Miktar in the document unit, not multiplied by BrmCarpan, while
            // the loaded figure is in base units. A line of 10 with unit Brm and 30 loaded shows
            // "Top.:10" followed by the unit, and "Yuk.:30".
            Double ToplamMiktarAnaBirim=islenecekbelge.Miktar;
            Double ToplamYuklenenAnaBirim =islenecekbelge.YuklenenAnaMiktar;

            FormatedMiktarAnaBirim = decimalFormat.format(ToplamMiktarAnaBirim);
            FormatedYuklenenAnaBirim = decimalFormat.format(ToplamYuklenenAnaBirim);

            try
            {
                KalemAdi = islenecekbelge.MalzemeAdi;
            }
            catch (Exception e){}

            try
            {
                KalemKodu= islenecekbelge.MalzemeKodu;
            }
            catch (Exception e){}

            try {
                Barkodu= islenecekbelge.Barkod;
            }
            catch (Exception e){}



            TextView txtMalzemeAdi= (TextView)view.findViewById(R.id.listitemtxtYuklemeKalemi);
            txtMalzemeAdi.setText(KalemAdi);

            TextView txtMalzemeKodu= (TextView)view.findViewById(R.id.listitemTitleYuklemeKalemiVeri1);
            // The Veri1 view receives the barcode and the Veri2 view the material code, whatever
            // their variable names say.
            txtMalzemeKodu.setText(Barkodu);

            TextView txtMalzemeBarkodu= (TextView)view.findViewById(R.id.listitemTitleYuklemeKalemiVeri2);
            txtMalzemeBarkodu.setText(KalemKodu);

            TextView txtMalzemeHacim= (TextView)view.findViewById(R.id.listitemTitleYuklemeKalemiVeri3);
            txtMalzemeHacim.setText("Top.:"+FormatedMiktarAnaBirim+" "+islenecekbelge.Brm );

            TextView txtMalzemeToplamHacim= (TextView)view.findViewById(R.id.listitemTitleYuklemeKalemiVeri4);
            txtMalzemeToplamHacim.setText("Yuk.:"+FormatedYuklenenAnaBirim);

            return view;
        }
    }


    /**
     * Callback from DialogYeniAracaYuklemeKalemi with the entered quantity, its unit multiplier, a
     * note and the line id. It relies on PozisyonAc having set AktifKalanAnaMiktar for the same
     * line.
     */
    @Override
    public void KalemEkle(String kalemAdi, Integer KalemId, Double miktar,Double carpan, String Aciklama)
    {
        OnlineBaglantiService service = new OnlineBaglantiService();

        // The base quantity is miktar × carpan, so 3 boxes of 12 give 36.
        Double AnaMiktar = miktar * carpan;
        //FİNANS KONTROL YAPILACAK İSE BURAYA EKLENECEK
        Boolean Kontrolhata = true;

        // When the base quantity exceeds what remains, for example 36 against 30, a confirmation
        // dialog shows "30/36". The save then happens only from its positive button, after this
        // method has returned.
        if (AktifKalanAnaMiktar < AnaMiktar) //STOKTAN FAZLA GÖNDERME SORGUSU
        {
            DecimalFormat decimalFormat=(DecimalFormat)DecimalFormat.getCurrencyInstance();
            decimalFormat.applyPattern("#,###,###,###.##");
            String AnaMiktarf;
            String StokMiktarf;

            AnaMiktarf= decimalFormat.format(AnaMiktar) ;
            StokMiktarf = decimalFormat.format(AktifKalanAnaMiktar) ;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Toplamdan Fazla Yüklenecek!");
            builder.setMessage("Toplamdan Fazla Yükleniyor Onayla?  "+ StokMiktarf + "/" + AnaMiktarf );
            builder.setPositiveButton("Onayla", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Repeats the normal save path for the confirmed over-quantity case, using the
                    // same endpoint choice and refresh.
                    boolean sonuc = false;
                    if(GelenBelgeTuru==99) {
                        sonuc = service.YuklemeSiparisKaydet(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, AnaMiktar, Aciklama, KalemId);
                    }
                    else
                    {
                        sonuc = service.YuklemeKaydet(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, AnaMiktar, Aciklama, KalemId);
                    }
                    if(sonuc)
                    {
                        Listele();
                        //BARKOD İLE İŞLEM YAPMAK İSTERSEK AKTİF EDİLMELİ
                        editTextAracYuklemeBarkodu.setFocusableInTouchMode(true);
                        editTextAracYuklemeBarkodu.setFocusable(true);
                        editTextAracYuklemeBarkodu.requestFocus();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Hata Oluştu İnternet Bağlantınızı Kontrol Ediniz!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            builder.setNegativeButton("İptal! ", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            // Blocks the immediate save below so an over-quantity entry is saved only after
            // confirmation.
            Kontrolhata = false;
        }

        if (Kontrolhata)
        {
            boolean sonuc = false;
            if(GelenBelgeTuru==99) {
                sonuc = service.YuklemeSiparisKaydet(MainActivity.Webserviceusername, MainActivity.Webservicepass,MainActivity.PlasiyerKodu,AnaMiktar,Aciklama, KalemId);
            }
            else
            {
                sonuc = service.YuklemeKaydet(MainActivity.Webserviceusername, MainActivity.Webservicepass,MainActivity.PlasiyerKodu,AnaMiktar,Aciklama, KalemId);
            }
            // On success the list and totals are refreshed and focus returns to the barcode field
            // for the next scan. A false result is reported as a connection problem.
            if(sonuc)
            {
                Listele();
                //BARKOD İLE İŞLEM YAPMAK İSTERSEK AKTİF EDİLMELİ
                editTextAracYuklemeBarkodu.setFocusableInTouchMode(true);
                editTextAracYuklemeBarkodu.setFocusable(true);
                editTextAracYuklemeBarkodu.requestFocus();
            }
            else
            {
                Toast.makeText(getApplicationContext(), "Hata Oluştu İnternet Bağlantınızı Kontrol Ediniz!", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Removes the line held in seciliKalemid through the endpoint that matches the document type,
     * then refreshes on success.
     */
    private void YukleIptal()
    {
        OnlineBaglantiService service = new OnlineBaglantiService();
        Boolean sonuc;
        if(GelenBelgeTuru==99)
        {
            sonuc = service.YuklemeSiparisKalemSil(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, seciliKalemid);
        }
        else
        {
            sonuc = service.YuklemeKalemSil(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, seciliKalemid);
        }

        if(sonuc)
        {
            Listele();
            Toast.makeText(getApplicationContext(), "Seçili kalem yüklemeden çıkarıldı.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(getApplicationContext(), "Kalem yüklemeden çıkarılamadı.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Completes the whole document. The order variant sends only the document id, while the Emir
     * variant also sends the type and order id taken from the intent. The close button finishes
     * the screen only when this returns true.
     */
    private boolean YuklemeTamamla()
    {
        OnlineBaglantiService service = new OnlineBaglantiService();
        Boolean sonuc;
        if(GelenBelgeTuru==99)
        {
            sonuc = service.YuklemeSiparisTamamla(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,GelenBelgeId);
        }
        else
        {
            sonuc = service.YuklemeEmirBelgeTamamla(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,GelenBelgeId,GelenBelgeTuru,GelenEmirId);
        }

        return sonuc;
    }

    /**
     * Shows a message in the layout_error_dailog view. Its button dismisses the dialog, clears the
     * barcode field and refocuses it, so the scan that caused the error does not stay as a filter.
     */
    private  void showErrorDialog(String message)
    {
        androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(YuklemeActiviy.this,R.style.Theme_AppCompat_Dialog_Alert);
        View view= LayoutInflater.from(this).inflate(R.layout.layout_error_dailog,(ConstraintLayout)findViewById(R.id.layoutDialogContainer));
        builder.setView(view);
        ((TextView)view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.error_title));
        ((TextView)view.findViewById(R.id.textMessage)).setText(message);
        ((Button)view.findViewById(R.id.buttonAction)).setText(getResources().getString(R.string.okay));
        final androidx.appcompat.app.AlertDialog alertDialog =builder.create();
        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
                editTextAracYuklemeBarkodu.setText("");
                editTextAracYuklemeBarkodu.requestFocus();
            }
        });
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows around the content.
        if(alertDialog.getWindow()!=null)
        {alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.show();
    }

}
