package com.fenrenex.quantum.quantummobildepo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Veritabani extends SQLiteOpenHelper {

    //region GET
    public List<String> getAllAnaKategorilerStr(String where,boolean seciniz) {

        List<String> itemLabels = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =  db.rawQuery("select KATEGORI,COUNT(ID) FROM URUNLER GROUP BY KATEGORI " , null);

        if(seciniz) itemLabels.add(0,"Kategori Seçiniz");

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        return itemLabels;

    }

    public List<String> getAllAltKategorilerStr(String where, boolean seciniz) {

        if(where == "") where = " 1=1  ";

        List<String> itemLabels = new ArrayList<String>();

        String SQL = "";

        if(where != "")
        	SQL = "select ALTKATEGORI,COUNT(ID) FROM URUNLER  WHERE  " + where;
        else
            SQL = "select ALTKATEGORI,COUNT(ID) FROM URUNLER " ;
        SQL += "  GROUP BY ALTKATEGORI  ";

        if(seciniz) itemLabels.add(0,"Alt Kategori Seçiniz");

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =  db.rawQuery(SQL , null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        return itemLabels;

    }

    public List<String> getAllAltGruplarStr(String where, boolean seciniz) {

        if(where == "") where = " 1=1  ";

        List<String> itemLabels = new ArrayList<String>();

        String SQL = "";

        if(where != "")
        	SQL = "select GRUP,COUNT(ID) FROM URUNLER  WHERE  " + where;
        else
            SQL = "select GRUP,COUNT(ID) FROM URUNLER " ;
        SQL += "  GROUP BY GRUP  ";

        if(seciniz) itemLabels.add(0,"Alt Grup Seçiniz");

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =  db.rawQuery(SQL , null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        return itemLabels;

    }

    public List<String> getalSevkiyatAdresleriStr(String where, boolean seciniz) {

        List<String> itemLabels = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();

        String SQL = "select KODU,ADI FROM SEVKIYATADRESLERI ORDER BY ADI ";
        Cursor cursor =  db.rawQuery(SQL , null);

        if(seciniz) itemLabels.add(0,"Sevkiyat Hesabı Seçiniz");

        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0) +";" + cursor.getString(1));
            } while (cursor.moveToNext());
        }

        return itemLabels;

    }

    public List<String> getalSevkiyatAdresleriStrCariyeGor(String cariKodu, boolean seciniz) {

        List<String> itemLabels = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();

        String SQL = "select KODU,ADI FROM SEVKIYATADRESLERI WHERE CARIKODU=? ORDER BY ADI ";
        Cursor cursor =  db.rawQuery(SQL , new String[]{String.valueOf(cariKodu)});

        if(seciniz) itemLabels.add(0,"Sevkiyat Hesabı Seçiniz");

        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(1) +";" + cursor.getString(0));
            } while (cursor.moveToNext());
        }

        return itemLabels;

    }

    public List<String> getAllSiparisAlamamaNedeniStr(String where) {

        if(where == "") where = " 1=1  ";

        List<String> itemLabels = new ArrayList<String>();

        String SQL = "";

        if(where != "")
        	SQL = "select ACIKLAMA FROM SIPARISALAMAMANEDEN  WHERE  " + where;
        else
            SQL = "select ACIKLAMA FROM SIPARISALAMAMANEDEN " ;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =  db.rawQuery(SQL , null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        return itemLabels;


    }

    public List<String> getAllTahsilatAlamamaNedeniStr(String where) {

        if(where == "") where = " 1=1  ";

        List<String> itemLabels = new ArrayList<String>();

        String SQL = "";

        if(where != "")
        	SQL = "select ACIKLAMA FROM TAHSILATALAMAMANEDEN  WHERE  " + where;
        else
            SQL = "select ACIKLAMA FROM TAHSILATALAMAMANEDEN " ;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =  db.rawQuery(SQL , null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                itemLabels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        return itemLabels;

    }

    //endregion

    //region DATABASE FUNCTIONS
    public Cursor SqlLiteOku(String Sql)
    {
        String selectQuery = Sql;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        return cursor;
    }

    public Set<String> getAllKatagoriData() {

        Set<String> labels = new HashSet<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =  db.rawQuery("select KATEGORI,COUNT(ID) FROM URUNLER GROUP BY KATEGORI " , null);

        // looping through all rows and adding to set
        if (cursor.moveToFirst()) {
            do {
                if(cursor.getString(0) != null)
                    labels.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        // closing cursor
        try {
            cursor.close();

        } catch (Exception e) {

        }

        return labels;

    }

    //region GENELAYARLAR
    public void GenelAyarlariOku()
    {
        String selectQuery = "";
        selectQuery = "SELECT * FROM MERKEZ  ORDER BY ID";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                try {
                    MainActivity.Ipno = cursor.getString(cursor.getColumnIndexOrThrow("IP"));
                    MainActivity.Portno = cursor.getString(cursor.getColumnIndexOrThrow("PORT"));
                    MainActivity.PlasiyerKodu = cursor.getString(cursor.getColumnIndexOrThrow("PLASIYERKODU"));
                    MainActivity.Webserviceusername = cursor.getString(cursor.getColumnIndexOrThrow("KULADI"));
                    MainActivity.Webservicepass = cursor.getString(cursor.getColumnIndexOrThrow("PAROLA"));
                    MainActivity.FirmaAdi = cursor.getString(cursor.getColumnIndexOrThrow("FIRMAADI"));
                    MainActivity.PlasiyerAdi = cursor.getString(cursor.getColumnIndexOrThrow("ADI"));


                    try {
                        MainActivity.FirmaAdresi = cursor.getString(cursor.getColumnIndexOrThrow("FIRMAADRESI"));
                    } catch (Exception e) {
                        MainActivity.FirmaAdresi = "";
                    }

                    try {
                        MainActivity.LocalIpno = cursor.getString(cursor.getColumnIndexOrThrow("LOCALIP"));
                    } catch (Exception e) {
                        MainActivity.LocalIpno = "";
                    }

                    MainActivity.AktifParametreler = getParemeter() ;

                } catch (Exception ex) {
                }

            } while (cursor.moveToNext());
        }
    }

    //endregion

    public Parametre getParemeter() {

        Parametre params = new Parametre() ;

        String selectQuery = "SELECT " + " * FROM " + "MERKEZ ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                params.setStKodu(cursor.getString(cursor.getColumnIndexOrThrow("PLASIYERKODU")));
                params.setAdSoyad(cursor.getString(cursor.getColumnIndexOrThrow("ADI")));
                params.setKulladi(cursor.getString(cursor.getColumnIndexOrThrow("PRGKULADI")));
                params.setFirma(cursor.getString(cursor.getColumnIndexOrThrow("FIRMAADI")));
                params.setParola(cursor.getString(cursor.getColumnIndexOrThrow("PRGPAROLA")));
                try {
                    params.setCariYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKICARI"))));
                } catch (Exception e) {
                    params.setCariYetki(0);
                }
                try {
                    params.setSiparisyetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKISIPARIS"))));
                } catch (Exception e) {
                    params.setSiparisyetki(0);
                }

                try {
                    params.setStokYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKISTOK"))));
                } catch (Exception e) {
                    params.setStokYetki(0);
                }
                try {
                    params.setVadeYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIVADE"))));
                } catch (Exception e) {
                    params.setVadeYetki(0);
                }


                params.setIsk1Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK1"))));
                params.setIsk2Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK2"))));
                params.setIsk3Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK3"))));
                params.setIsk4Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK4"))));
                params.setIsk5Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK5"))));
                params.setIsk6Yetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIISK6"))));


                params.setFiyatDegistirmeYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIFIYAT"))));
                params.setCekSenetYetki(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("CEKSENETGOREBILIR"))));

                params.setExtreYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("EXTREGOREBILIR"))));

                params.setFaturaGoruntulemeYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("FATURAGOREBILIR"))));
                params.setZiyaretYetkisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ZIYARETKULLANIYOR"))));


                params.setIsk1Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK1ONAYA"))));
                params.setIsk2Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK2ONAYA"))));
                params.setIsk3Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK3ONAYA"))));
                params.setIsk4Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK4ONAYA"))));
                params.setIsk5Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK5ONAYA"))));
                params.setIsk6Onaya(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISK6ONAYA"))));
                params.setIskUstsiniri(cursor.getDouble(cursor.getColumnIndexOrThrow("ISKUSTSINIRI")));

                params.setMaxKalemSayisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXKALEMSAYISI"))));
                params.setMaxBilgiAlmaSiniri(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXBILGIALMASAAT"))));

                try {
                    params.setMaxKalemSayisi(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("MAXKALEMSAYISI"))));
                } catch (Exception e) {
                    params.setMaxKalemSayisi(30);
                }

                try {
                    params.setOnTanimliBirimsira(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ONTANIMLIBIRIMSIRA"))));
                } catch (Exception e) {
                    params.setOnTanimliBirimsira(1);
                }


                try {
                    params.setOtomasyonkosulukullan(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("OTOMASYONKOSULUKULLAN"))));
                } catch (Exception e) {
                    params.setOtomasyonkosulukullan(0);
                }



                //VADETARIHIGECUYARISIDAVRANIM
                try {
                    params.setVadeTarihiGecinceSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("VADETARIHIGECUYARISIDAVRANIM"))));
                } catch (Exception e) {
                    params.setVadeTarihiGecinceSiparisGiremez(0);
                }


                //ISLEMTARIHIGEC

                try {
                    params.setIslemTarihiGecinceSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ISLEMTARIHIGECUYARISIDAVRANIM"))));
                } catch (Exception e) {
                    params.setIslemTarihiGecinceSiparisGiremez(0);
                }


                try {
                    params.setNetsisKilitliCariSiparisGiremez(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("NETSISKILITLICARISIPARISGIREMEZ"))));
                } catch (Exception e) {
                    params.setNetsisKilitliCariSiparisGiremez(0);
                }

                try {
                    params.setAyniGuneAitAktarilanTahsilatRisktenDussun(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN"))));
                } catch (Exception e) {
                    params.setAyniGuneAitAktarilanTahsilatRisktenDussun(0);
                }

                try {
                    params.setRiskliMusteriyeSiparisDurdurulsun(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("RISKLIMITIDAVRANIM"))));
                } catch (Exception e) {
                    params.setRiskliMusteriyeSiparisDurdurulsun(0);
                }

                try {
                    params.setSube1Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE1ADI")));
                } catch (Exception e) {
                    params.setSube1Adi("Sube1");
                }

                try {
                    params.setSube2Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE2ADI")));
                } catch (Exception e) {
                    params.setSube2Adi("Sube2");
                }

                try {
                    params.setSube3Adi(cursor.getString(cursor.getColumnIndexOrThrow("SUBE3ADI")));
                } catch (Exception e) {
                    params.setSube3Adi("Sube3");
                }

                try {
                    params.setSubeliCarilerdeRiskiMerkezdenOku(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("NETSISSUBERISKLERIMERKEZDENOKU"))));
                } catch (Exception e) {
                    params.setSubeliCarilerdeRiskiMerkezdenOku(0);
                }
                try {
                    params.setKonumzorunlu(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ZIYARETKONUMZORUNLU"))));
                } catch (Exception e) {
                    params.setKonumzorunlu(0);
                }



                try {
                    params.setGunuGecmisKisitLimiti(Double.parseDouble(cursor.getString(cursor.getColumnIndexOrThrow("GUNUGECMISHESAPKILITLIMITI"))));
                } catch (Exception e) {
                    params.setGunuGecmisKisitLimiti(0.0);
                }

                try {
                    params.setYonetimRapor(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("YETKIYONETIMRAPOR"))));
                } catch (Exception e) {
                    params.setYonetimRapor(0);
                }




                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String bilgialmatarihstr = cursor.getString(cursor.getColumnIndexOrThrow("SONBILGIALMA"));
                long hour = cursor.getLong(cursor.getColumnIndexOrThrow("SONBILGIALMA"));

                Date date = new Date(hour);

                // an unparsable date falls back to the current time
                try {
                    date =  new Date(bilgialmatarihstr);
                    params.setSonBilgiAlma(date) ;
                } catch (Exception e) {
                    date =  new Date();
                    params.setSonBilgiAlma(date) ;
                }

            } while (cursor.moveToNext());
        }

        return params;
    }

    //siparisfis için belge no
    public String SiparisNoGetir() {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        Date date = new Date();

        return dateFormat.format(date) ;
    }

    //tahsilat için belge no
    public String TahsilatNoGetir() {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        Date date = new Date();

        return dateFormat.format(date) ;

    }


    //siparisfis için belge no
    public String SiparisNoGetirEski() {


        String selectQuery = "SELECT " + " MAX(ID)+1 FROM " + "SIPARISFIS " ;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        String res = "";

        if (cursor.moveToFirst()) {
            do {
                try {
                    res = cursor.getString(0);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        if(res == "null" || res == "nul" || res == null )
        {
            res = "1";
        }

        res = "0000000000" + res ;
        res = res.substring(res.length()-10,res.length());

        return res;

    }

    public String SqlOkuStr(String Sql)
    {
        String selectQuery = Sql;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String result = "";

        if (cursor.moveToFirst()) {
            do {
                try {
                    result = cursor.getString(0);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();
        } catch (Exception e) {
            //hata oluşursa
        }

        if(result != "null") return  result;
        else
            return  "";


    }

    public Boolean SqlKayitKontrol(String Sql)
    {
        String selectQuery = Sql;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Boolean sonuc = false;

        if (cursor.getCount() > 0) {
            sonuc = true;
        }
        try {
            cursor.close();
        } catch (Exception e) {
            //hata oluşursa
            e.toString();
        }

        return  sonuc;

    }

    public Double SqlOkuDouble(String Sql)
    {
        String selectQuery = Sql;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String result = "";


        if (cursor.moveToFirst()) {
            do {
                try {
                    result = cursor.getString(0);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();
        } catch (Exception e) {
            //hata oluşursa
        }

        if(result == "null") result =  "0";

        Double result2 =  0.00;
        try {
            result2 = Double.parseDouble(result);
        } catch (Exception e) {
            result2 = 0.00;
        }
        return result2 ;

    }

    public Integer SqlOkuInt(String Sql)
    {
        String selectQuery = Sql;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String result = "";


        if (cursor.moveToFirst()) {
            do {
                try {
                    result = cursor.getString(0);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }

        try {
            cursor.close();
        } catch (Exception e) {
            //hata oluşursa
        }

        if(result == "null") result =  "0";

        Integer result2 =  0;
        try {
            result2 = Integer.parseInt(result);
        } catch (Exception e) {
            result2 = 0;
        }

        return  result2;


    }

    public void SorguCalistir(String Sql)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(Sql);
    }

}
//endregion
