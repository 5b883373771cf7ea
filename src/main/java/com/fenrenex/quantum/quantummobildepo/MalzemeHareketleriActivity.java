/*
 * Shows the movement history of one material together with the account passed in. onCreate reads
 * the material and account from the intent extras, fills the header labels and calls
 * MalzemeHareketleriListele, which runs again whenever the all-movements switch is toggled. Each
 * listing fetches the last purchase and sale prices from Veritabani, then rebuilds the table from
 * a header row plus one row per MALZEMEHAREKETLERI record for the material. With the switch on,
 * the price lookups get an empty account code and the rows cover all accounts. With it off, the
 * lookups get the account code, and the rows are limited to that account when its code is
 * non-empty.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MalzemeHareketleriActivity extends AppCompatActivity {

    /**
     * Database helper created in onCreate. It supplies both the price lookups and the readable
     * database used for the movement query.
     */
    private Veritabani satisotomasyondb;
    private Bundle gelenveriler;


    /**
     * Account used for filtering when the switch is off. A null or empty value leaves the rows
     * unfiltered, but it is still passed to the price lookups.
     */
    public String GelenMalzemeKodu;

    public String GelenCariKodu;

    public String GelenMalzemeAdi;
    public String GelenCariAdi;
    /**
     * Read with Bundle.getDouble, so a missing KdvOrani extra becomes 0.0. It is passed unchanged
     * to both price lookups.
     */
    public Double GelenMalzemeKdvOrani;

    /**
     * Checked means all accounts. Its state is read fresh on each listing rather than cached.
     */
    public Switch swichTumhareketler;

    TableLayout tl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malzeme_hareketleri);
        satisotomasyondb=new Veritabani(this);
        // getExtras returns null if the intent carries no extras, so the launching intent must
        // supply them or the reads below fail.
        gelenveriler=getIntent().getExtras();
        GelenMalzemeKodu= gelenveriler.getString("Kodu");
        GelenMalzemeAdi= gelenveriler.getString("Adi");
        GelenCariKodu= gelenveriler.getString("CariKodu");
        GelenCariAdi= gelenveriler.getString("CariAdi");
        GelenMalzemeKdvOrani= gelenveriler.getDouble("KdvOrani");


        TextView tcari= (TextView) findViewById(R.id.textViewMalzemeHareketCariAdi);
        tcari.setText(" Cari Hesap : "+GelenCariAdi);
        swichTumhareketler= (Switch) findViewById(R.id.switchmalzemeharekettumhareketler);
       // The switch is checked before its listener is attached, so this does not trigger a
       // listing. The explicit call at the end of onCreate does the first listing.
       swichTumhareketler.setChecked(true);
        swichTumhareketler.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches relist, because MalzemeHareketleriListele reads the switch itself
                // to choose the filter.
                if (isChecked){
                    MalzemeHareketleriListele();

                } else{

                  MalzemeHareketleriListele();
                }
            }
        });





        TextView tbilgi= (TextView) findViewById(R.id.textViewMalzemeHareketStokBilgi);
        tbilgi.setText(" Malzeme : "+GelenMalzemeKodu+" "+GelenMalzemeAdi);
        MalzemeHareketleriListele();
    }
    /**
     * Rebuilds everything that depends on the switch. Each of the two price labels is filled in
     * its own try, so one failure shows a toast without stopping the other label or the table; the
     * table is then rebuilt from scratch.
     */
    private void MalzemeHareketleriListele(){
        try {
            TextView t_Alis= (TextView) findViewById(R.id.textViewMalzemeHareketSonAlisFiyatiNet);
            // Eğer tüm hareketler aktif ise cari kodu boş gönder, pasif ise seçili carinin son alışını göster.
            if (swichTumhareketler.isChecked()){
                // An empty account code asks Veritabani for the last purchase across all accounts.
                // The result is appended to the label as returned.
                t_Alis.setText(" Son Alış Fiyatı : "+satisotomasyondb.SonAlisFiyatVeTarihGetir(GelenMalzemeKodu,"",GelenMalzemeKdvOrani));
            } else {
                t_Alis.setText(" Son Alış Fiyatı : "+satisotomasyondb.SonAlisFiyatVeTarihGetir(GelenMalzemeKodu,GelenCariKodu,GelenMalzemeKdvOrani));
            }
        }catch (Exception sf){
            // An error shows as a short toast, and the label keeps its previous text.
            Toast.makeText(this, "Son Alış Fiyat Getir Hatası :"+sf.toString() , Toast.LENGTH_SHORT).show();
        }
        try {
            TextView t_satis= (TextView) findViewById(R.id.textViewMalzemeHareketSonSatisfiyatiNet);
            // Eğer tüm hareketler aktif ise cari kodu boş gönder, pasif ise seçili carinin son satışını göster.
            if (swichTumhareketler.isChecked()){
                t_satis.setText(" Son Satış Fiyatı : "+satisotomasyondb.SonCikisFiyatVeTarihGetir(GelenMalzemeKodu,"",GelenMalzemeKdvOrani));
            } else {
                t_satis.setText(" Son Satış Fiyatı : "+satisotomasyondb.SonCikisFiyatVeTarihGetir(GelenMalzemeKodu,GelenCariKodu,GelenMalzemeKdvOrani));
            }

        }catch (Exception ss){
            Toast.makeText(this, "Son Satış Fiyat Getir Hatası :"+ss.toString() , Toast.LENGTH_SHORT).show();
        }
        tl = (TableLayout) findViewById(R.id.malzemehareket_table);
        // Clears earlier rows, so toggling the switch replaces the table instead of appending to
        // it.
        tl.removeAllViews();


        // Başlık satırı
        TableRow  baslikrow = new TableRow(this);
        // Header row with seven columns. Their order must match the order of the cells added to
        // each data row below.
        baslikrow.setBackgroundColor(Color.BLUE);
        baslikrow.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        TextView label_tarih = new TextView(this);
        label_tarih.setText("Tarih");
        label_tarih.setTextColor(Color.WHITE);
        label_tarih.setPadding(5, 5, 5, 5);
        baslikrow.addView(label_tarih);

        TextView label_belgeturu = new TextView(this);
        label_belgeturu.setText("Türü");
        label_belgeturu.setTextColor(Color.WHITE);
        label_belgeturu.setPadding(5, 5, 5, 5);
        baslikrow.addView(label_belgeturu);

        TextView label_cariadi = new TextView(this);
        label_cariadi.setText("Cari Hesap");
        label_cariadi.setTextColor(Color.WHITE);
        label_cariadi.setPadding(5, 5, 5, 5);
        baslikrow.addView(label_cariadi);


        TextView label_gc = new TextView(this);
        label_gc.setText("Giriş/Çıkış");
        label_gc.setTextColor(Color.WHITE);
        label_gc.setPadding(5, 5, 5, 5);
        baslikrow.addView(label_gc);

        TextView label_miktar = new TextView(this);
        label_miktar.setText("Miktar");
        label_miktar.setTextColor(Color.WHITE);
        label_miktar.setPadding(5, 5, 5, 5);
        baslikrow.addView(label_miktar);


        TextView label_brm = new TextView(this);
        label_brm.setText("Birim");
        label_brm.setTextColor(Color.WHITE);
        label_brm.setPadding(5, 5, 5, 5);
        baslikrow.addView(label_brm);

        TextView label_fiyat = new TextView(this);
        label_fiyat.setText("Fiyat");
        label_fiyat.setTextColor(Color.WHITE);
        label_fiyat.setPadding(5, 5, 5, 5);
        baslikrow.addView(label_fiyat);

        tl.addView(baslikrow, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));


        // sayac counts the data rows and drives both the striping and the row ids.
        int sayac=0;
        Integer gelenid=0;
        int gelengc=0;
        SQLiteDatabase dt=satisotomasyondb.getReadableDatabase();
        // The query has no ORDER BY, so rows appear in whatever order SQLite returns them.
        String sorgu="SELECT ID,TARIH,BELGENO,CARIKOD,CARIADI,GC,MIKTAR,BIRIM,FIYAT,TURU,ACIKLAMA   FROM MALZEMEHAREKETLERI where MALZEMEKODU=? ";
        String[] sorguparametreleri=new String[]{String.valueOf(GelenMalzemeKodu)};
        // The account filter is added only when the switch is off and the account code is
        // non-empty. The parameter array is replaced so that its two values line up with the two
        // placeholders.
        if (!swichTumhareketler.isChecked()){
            if (GelenCariKodu!=null && !GelenCariKodu.isEmpty()){
                sorgu+=" And CARIKOD=?";
                sorguparametreleri=new String[]{String.valueOf(GelenMalzemeKodu), GelenCariKodu};
            }
        }

        Cursor cr=dt.rawQuery(sorgu,sorguparametreleri);
        // Hands the cursor to the activity's managed-cursor mechanism instead of closing it here.
        startManagingCursor(cr);

        while(cr.moveToNext()){
            Double gelenmiktar=0.0;
            Double gelenfiyat=0.0;
             gelenid=cr.getInt(cr.getColumnIndex("ID"));
            // GC decides the Giriş/Çıkış cell further down.
            gelengc=cr.getInt(cr.getColumnIndex("GC"));
            String gelenbelgeno=cr.getString(cr.getColumnIndex("BELGENO"));
            String gelencariadi=cr.getString(cr.getColumnIndex("CARIADI"));
            String gelencarikod=cr.getString(cr.getColumnIndex("CARIKOD"));
            // If reading MIKTAR throws, the quantity stays 0.0 and the row is still shown.
            try{
                gelenmiktar=cr.getDouble(cr.getColumnIndex("MIKTAR"));
            }catch (Exception y){
            }


            // Likewise, a failed FIYAT read leaves the price at 0.0.
            try{
                gelenfiyat=cr.getDouble(cr.getColumnIndex("FIYAT"));
                MainActivity.TercihMalzemeListelerindeFiyatDahil.booleanValue();
            }catch (Exception y){ }

            String gelenmalzemetur=cr.getString(cr.getColumnIndex("TURU"));
            String gelenbirim=cr.getString(cr.getColumnIndex("BIRIM"));
            String gelenaciklama=cr.getString(cr.getColumnIndex("ACIKLAMA"));

            //-----------------------

            String passing = cr.getString(cr.getColumnIndex("TARIH"));
            // TARIH is parsed as year-month-day. A null or unparseable value leaves d at the
            // current time, so that row shows the current date.
            SimpleDateFormat fmt=new SimpleDateFormat("yyyy-MM-dd");
            Date d=new Date();

            try {
                d = fmt.parse(passing);
            }
            catch(Exception ed){

            }
            // The date is reformatted to day-month-year order for display.
            SimpleDateFormat sdfnewformat=new SimpleDateFormat("dd-MM-yyyy");
            String gelentarihstr=sdfnewformat.format(d);

            //-------------------------


            TableRow rowsat = new TableRow(this);
            // Odd rows get a white background and even rows keep the default. The stripes
            // therefore start from the second row.
            if ((sayac % 2)!=0 ){
                rowsat.setBackgroundColor(Color.WHITE);
            }

            // Ids start at 1200 for the first data row and rise by one per row.
            rowsat.setId(sayac+1200);
            rowsat.setLayoutParams(new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            //satırın oluşturulması bitti
//------------------------------------------------Tarih Textı--------------------------------------
            TextView arctarih = new TextView(this);
            arctarih.setText(gelentarihstr);
            arctarih.setPadding(2, 0, 5, 0);
            arctarih.setTextColor(Color.BLACK);
            rowsat.addView(arctarih);
//------------------------------------------------Belge Türü Textı--------------------------------------
            TextView arcturu = new TextView(this);
            arcturu.setText(gelenmalzemetur);
            arcturu.setTextColor(Color.BLACK);
            rowsat.addView(arcturu);

//------------------------------------------------Cari Adı Textı--------------------------------------
            TextView arccariadi = new TextView(this);

            // The account name is passed through Kutuphanem.Soldan with 20 before display.
            arccariadi.setText(Kutuphanem.Soldan(gelencariadi,20));
            arccariadi.setTextColor(Color.BLACK);
            rowsat.addView(arccariadi);

//------------------------------------------------Sat Giriş Çıkış   Textı--------------------------------------

            TextView arcgiriscikis = new TextView(this);
            // GC 1 shows as Giriş, and every other value, including 0, shows as Çıkış.
            if (gelengc==1){
                arcgiriscikis.setText("Giriş");
            }else  {
                arcgiriscikis.setText("Çıkış");
            }

            arcgiriscikis.setTextColor(Color.BLACK);
            rowsat.addView(arcgiriscikis);
            //------------------------------------------------Miktar Textı--------------------------------------
            DecimalFormat miktarformatla=(DecimalFormat) NumberFormat.getCurrencyInstance();
            // The quantity keeps at least one integer digit and one decimal digit. For example, 0
            // shows as 0.0 and 1234.56 as 1,234.6 in a comma-grouping locale.
            miktarformatla.applyPattern("#,###,###,##0.0");
            TextView arcmiktar = new TextView(this);
            arcmiktar.setText(miktarformatla.format(gelenmiktar));
            arcmiktar.setTextColor(Color.BLACK);
            rowsat.addView(arcmiktar);

//------------------------------------------------Birim  Textı--------------------------------------
            TextView arcbrm = new TextView(this);
            arcbrm.setText(gelenbirim);
            arcbrm.setTextColor(Color.BLACK);
            rowsat.addView(arcbrm);


            //------------------------------------------------Fiyat Textı--------------------------------------
            TextView arcfiyat = new TextView(this);
            DecimalFormat formatlafiyat=(DecimalFormat) NumberFormat.getCurrencyInstance();
            // The price always shows three decimals, for example 12.5 as 12.500.
            formatlafiyat.applyPattern("#,###,###,##0.000");
            arcfiyat.setText(formatlafiyat.format(gelenfiyat));
            arcfiyat.setTextColor(Color.BLACK);
            rowsat.addView(arcfiyat);
            //-------------------------------------------------------------------------------------------------------------


            tl.addView(rowsat, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            // Incremented only after the row is added, so the first row uses 0 for both the stripe
            // test and its id.
            sayac+=1;
        }



    }

}
