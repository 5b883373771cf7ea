package com.fenrenex.quantum.quantummobildepo;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SQLite helper for the ZIYARET, CARILER, UYARI and URUNLER tables. Every method here gets its
 * handle from getReadableDatabase(), including the ones that write.
 */
public class   Veritabani  extends SQLiteOpenHelper{

    private void hata_mesaj(String hata,String dosya){

    }

    //---------------------------------------------------------------------------------------ZİYARET İŞLEMLERİ------------------------

    //ZİYARET KAYIT EKLEME, EKLENEN KAYDIN ID'SİNİ DÖNDÜRÜR
    public int KayitEkleZiyaret(String cari, String siparis_alinmamaneden, Date zamani, Integer hafta_no, Integer gun_no, Integer periyot, String siparis_aciklama, String ziyaret_aciklama, String tahsilatno, String faturano, String gorusulenKisi, Double konumlan, Double konumlat, String tahsilatYapmamaNedeni, boolean ziyareteklendimi) {
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();
        yeni_ziyaret.put("CARIKODU", cari);
        // The column and parameter names do not line up. SIPARISNO gets siparis_alinmamaneden and
        // SIPARISALMAMANEDEN gets siparis_aciklama, so callers must pass the arguments in this
        // order.
        yeni_ziyaret.put("SIPARISNO", siparis_alinmamaneden);
        // A fixed-width, zero-padded 24-hour text such as "14:05:07" sorts the same way as the
        // times it stands for.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String _baslangic_tarih = simpleDate.format(zamani);
        yeni_ziyaret.put("ZIYARETZAMANI", _baslangic_tarih);
        yeni_ziyaret.put("HAFTANO", hafta_no);
        yeni_ziyaret.put("GUNNO", gun_no);
        yeni_ziyaret.put("PERYOT", periyot);
        yeni_ziyaret.put("SIPARISALMAMANEDEN", siparis_aciklama);
        yeni_ziyaret.put("ACIKLAMA", ziyaret_aciklama);
        // New rows always start with AKTARIM 0.
        yeni_ziyaret.put("AKTARIM", 0);
        yeni_ziyaret.put("TAHSILATNO", tahsilatno);
        yeni_ziyaret.put("FATURANO", faturano);
        yeni_ziyaret.put("GORUSULENKISI", gorusulenKisi);
        yeni_ziyaret.put("KONUMLAN", konumlan);
        yeni_ziyaret.put("KONUMLAT", konumlat);
        yeni_ziyaret.put("TAHSILATYAPMAMANEDEN", tahsilatYapmamaNedeni);
        // The flag is inverted: true stores ZIYARETAKTIF 0, and false stores 1, which marks the
        // visit as still active.
        if (ziyareteklendimi)
        { yeni_ziyaret.put("ZIYARETAKTIF",0);}
        else{
            yeni_ziyaret.put("ZIYARETAKTIF",1);
        }


       final  SQLiteDatabase db = getReadableDatabase();
        db.insertOrThrow("ZIYARET", null, yeni_ziyaret);
        // The returned ID is the highest ID in ZIYARET after the insert, not the row ID returned
        // by insertOrThrow.
        String ssql="SELECT MAX(ID) FROM ZIYARET  ";

        String myString = "";
        myString=SqlOkuStr(ssql);

        int myInt = 0;
        // If the MAX(ID) text is empty or not a number, the method returns 0, so callers must read
        // 0 as "no ID".
        try
        {
            myInt = Integer.valueOf(myString);
        } catch(Exception e)
        {
            myInt = 0;
        }
        return myInt;

    }

    //AKTİF ZİYARET GÜNCELLEME
    public void ZiyaretGuncelle(String id, String siparis_alimamaneden, String tahsilatYapmamaNedeni, String gorusulenKisi, String aciklama) {
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();
        Date  zamani=new Date();
        //TIME FORMAT  GÜNÜ 24 ÜZERİNDEN KONTROL ETMEK İÇİN
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String _bitis_tarih = simpleDate.format(zamani);
        yeni_ziyaret.put("SIPARISALMAMANEDEN",siparis_alimamaneden);
        yeni_ziyaret.put("ACIKLAMA",aciklama);
        yeni_ziyaret.put("GORUSULENKISI",gorusulenKisi);
        yeni_ziyaret.put("TAHSILATYAPMAMANEDEN",tahsilatYapmamaNedeni);
        yeni_ziyaret.put("ZIYARETBITISZAMANI",_bitis_tarih);
        // Every update closes the visit: ZIYARETAKTIF becomes 0 and the end time is stamped with
        // the current time. If no row has this ID, nothing changes and no error is raised.
        yeni_ziyaret.put("ZIYARETAKTIF",0);
        SQLiteDatabase db = this.getReadableDatabase();
        String[] whereArgs = { id};
        db.update("ZIYARET", yeni_ziyaret,"ID=?", whereArgs);
    }

    //ZİYARET RESMİNİN HTTP YOLUNU KAYDETME
    public void ZiyaretResimEkle(String id, String resimyolu) {
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();

        // Only RESIMHTTPYOLU is written; the other columns of the row keep their values.
        yeni_ziyaret.put("RESIMHTTPYOLU",resimyolu);

        SQLiteDatabase db = this.getReadableDatabase();
        String[] whereArgs = { id};
        db.update("ZIYARET", yeni_ziyaret,"ID=?", whereArgs);
    }

    //ZİYARET RESİM BİLGİSİ LOKALE EKLEME
    public void ZiyaretResimEkleLokal(String id, String resimyolu) {
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();

        // Only RESIMLOKALYOLU is written; if the ID matches no row, nothing happens.
        yeni_ziyaret.put("RESIMLOKALYOLU",resimyolu);

        SQLiteDatabase db = this.getReadableDatabase();
        String[] whereArgs = { id};
        db.update("ZIYARET", yeni_ziyaret,"ID=?", whereArgs);
    }

    //---------------------------------------------------------------------------------------ZİYARET İŞLEMLERİ BİTİŞİ --------------------------------


    //---------------------------------------------------------------------------------------CARİLER İŞLEMLERİ -------------------------------------


    //CARİ KONUM BİLGİSİNİ GÜNCELLEME
    public void CariKonumGuncelle(String id, Double konumlan, Double konumlat) {
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();


        yeni_ziyaret.put("KONUMLAN",konumlat);
        yeni_ziyaret.put("KONUMLAT",konumlan);

        SQLiteDatabase db = this.getReadableDatabase();
        String[] whereArgs = { id};
        db.update("CARILER", yeni_ziyaret,"KODU=?", whereArgs);
    }

    //---------------------------------------------------------------------------------------CARİLER İŞLEMLERİ BİTİŞİ---------------------------





    //---------------------------------------------------------------------------------------UYARI EKLEME  -------------------------------------

    //UYARI KAYIT EKLEME
    public void KayitEkleUyari(String cari,String fisno, String tip, String uyari,String onayaciklama,String _aciklama) {
        android.content.ContentValues yeni_ziyaret = new android.content.ContentValues();
        yeni_ziyaret.put("CARI",cari);
        yeni_ziyaret.put("FISNO",fisno);
        yeni_ziyaret.put("TIP",tip);
        yeni_ziyaret.put("UYARI",uyari);
        yeni_ziyaret.put("ACIKLAMA",_aciklama);
        yeni_ziyaret.put("AKTARIM",0);
        yeni_ziyaret.put("ONAYACIKLAMA",onayaciklama);


        SQLiteDatabase db = getReadableDatabase();
        // insertOrThrow passes an SQLException up to the caller instead of returning -1.
        db.insertOrThrow("UYARI", null, yeni_ziyaret);

    }

    //---------------------------------------------------------------------------------------UYARI EKLEME BİTİŞİ    -------------------------------------



    //---------------------------------------------------------------------------------------URUNLER İŞLEMLERİ -------------------------------------

    //Veritabanından Barkod Getirme
    public String BarkodGetir(String urun_kodu) {
        final SQLiteDatabase dbr = this.getReadableDatabase();
        // String.valueOf turns a null code into the text "null", which is then matched literally.
        Cursor co = dbr.rawQuery( "SELECT BARKOD1 FROM URUNLER WHERE KODU=?", new String[]{String.valueOf(urun_kodu)});
        String sonbarkod= "";
        // If several products share the code, the last row read wins. If none match, the result is
        // "".
        if (co.moveToFirst()) {
            do {
                try {
                    sonbarkod = co.getString(0);
                }catch (Exception ee){}
            } while (co.moveToNext());
        }
        try {
            if (co != null) {
                co.close();
            }
        }catch (Exception ee){}
        // A stored literal "null" text is returned as an empty barcode.
        if ("null".equals(sonbarkod))
        {return "";}
        else {
            return sonbarkod;
        }

    }


    //Veritabanından Ürünleri  Getiren Fonksiyon
    public Urunler GetUrunDb(String aranan,String cari)
    {
        final SQLiteDatabase dbr = this.getReadableDatabase();
        String ssql = "SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE," +
                "OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S   FROM URUNLER   where  KODU LIKE ? ";
        // The sort order decides which match is returned, because each row overwrites sontanim and
        // only the last one survives. With no match the method returns null.
        if (MainActivity.TercihMalzemeAdaGoreSirala)
        {
            ssql=ssql+" ORDER BY ADI";
        }else
        {
            ssql=ssql+" ORDER BY KODU";
        }
        Cursor cursorfinal = dbr.rawQuery(ssql, new String[]{String.valueOf(aranan)});
        Urunler sontanim=null;
        while (cursorfinal.moveToNext()) {

            int ID;
            String kodu;
            String adi;
            String kategori;
            String altkategori;
            String grup;
            String brm1;
            String brm2;
            String brm3;
            // These defaults (multiplier 1, everything else 0) stay in place when reading the
            // column throws.
            Double carpan2=1.0;
            Double carpan3=1.0;
            Double kdvoran=0.0;
            Double fiyat1=0.0;
            Double fiyat2=0.0;
            String barkod1;
            String barkod2;
            Double stok=0.0;
            String vade;
            String ozelkod1;
            String ozelkod2;
            String ozelkod3;
            String ozelkod4;
            String ozelkod5;
            String grupkod;
            String kull1s;
            String kull2s;
            String kull3s;

            ID = cursorfinal.getInt(cursorfinal.getColumnIndexOrThrow("ID"));
            kodu = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("KODU"));
            adi = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("ADI"));
            kategori = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("KATEGORI"));
            altkategori = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("ALTKATEGORI"));
            grup = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("GRUP"));
            brm1 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("BRM1"));
            brm2 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("BRM2"));
            brm3 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("BRM3"));
            try{
                carpan2 = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("CARPAN2"));
                carpan3 = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("CARPAN3"));;
            }catch (Exception ee){}

            try{
                kdvoran = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("KDVORAN"));;
            }catch (Exception ee){}

            try{
                fiyat1 = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("FIYAT1"));
                Double ozelFiyat=0.0;
                // A special price for this customer replaces FIYAT1 only when it is above 0. If
                // this lookup throws, FIYAT2 is never read and fiyat2 stays 0.0.
                ozelFiyat =OzelFiyatGetir(kodu,cari);
                if (ozelFiyat > 0) {
                    fiyat1 = ozelFiyat;
                }
                fiyat2 = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("FIYAT2"));;

            }catch (Exception ee){
                ee.toString();
            }
            barkod1 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("BARKOD1"));
            barkod2 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("BARKOD2"));
            try{
                stok = cursorfinal.getDouble(cursorfinal.getColumnIndexOrThrow("STOK"));
            }catch (Exception ee){}

            vade = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("VADE"));
            ozelkod1 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("OZELKOD1"));
            ozelkod2 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("OZELKOD2"));
            ozelkod3 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("OZELKOD3"));
            ozelkod4 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("OZELKOD4"));
            ozelkod5 = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("OZELKOD5"));
            grupkod = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("GRUPKOD"));
            kull1s = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("KULL1S"));
            kull2s = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("KULL2S"));
            kull3s = cursorfinal.getString(cursorfinal.getColumnIndexOrThrow("KULL3S"));;
            sontanim=new Urunler(ID, kodu,adi,kategori,altkategori,grup,brm1,brm2,brm3,carpan2,carpan3,kdvoran,fiyat1,fiyat2,barkod1,barkod2,stok,vade,ozelkod1,ozelkod2
                    ,ozelkod3,ozelkod4,ozelkod5,grupkod,kull1s,kull2s,kull3s);


        }

        return  sontanim;
    }


    //---------------------------------------------------------------------------------------URUNLER İŞLEMLERİ BİTİŞİ -------------------------------------


}
