package com.fenrenex.quantum.quantummobildepo;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kobjects.util.Strings;

public class Veritabani extends SQLiteOpenHelper {

    /**
     * Returns six discount totals (ISK1..ISK6) followed by a day count, which is iBaskiSayisi when
     * it is above 0 and otherwise the resolved due days. The early return below gives only the six
     * zeros, with no seventh element.
     */
    public List<Double> KosullariGetirEski01032019oncesi(String URUNKODU, String CariKodu, final double dMiktar, int iBaskiSayisi)
    {
        // the last element is the due day count (Integer), so the list is raw
        List liste = new ArrayList();

        double dIsk1Toplam = 0, dIsk2Toplam=0, dIsk3Toplam=0, dIsk4Toplam=0, dIsk5Toplam=0, dIsk6Toplam=0 ;
        // Stays 14 when the product has no numeric VADE and no applied row has VADEGUN above 0.
        int vade = 14;
        String URUNGRUPKOD = "", VADEKOSKOD="";

        if(URUNKODU == "")
        {

            dIsk1Toplam = 0;
            dIsk2Toplam = 0;
            dIsk3Toplam = 0;
            dIsk4Toplam = 0;
            dIsk5Toplam = 0;
            dIsk6Toplam = 0;

            liste.add(dIsk1Toplam);
            liste.add(dIsk2Toplam);
            liste.add(dIsk3Toplam);
            liste.add(dIsk4Toplam);
            liste.add(dIsk5Toplam);
            liste.add(dIsk6Toplam);

            return liste;
        }

        String RaporKodu = "", RaporKodu1="", RaporKodu2="", RaporKodu3="", RaporKodu4="", RaporKodu5="";
        double KDVorani = 0;
        // Escaped once here and reused in every concatenated customer query below.
        String cariKoduSql = DatabaseUtils.sqlEscapeString(String.valueOf(CariKodu));
        String CARIKOSULKODU = SqlOkuStr("SELECT KOSULKODU  FROM CARILER where KODU=" + cariKoduSql + " " );

        // The code is bound to LIKE, so % or _ inside a product code act as wildcards.
        String sqlTxtUrunOku = "select GRUPKOD,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,KDVORAN,VADE from URUNLER where KODU LIKE ? ";

        SQLiteDatabase DBsqlUrunOku = this.getReadableDatabase();
        Cursor cursorUrunOku = DBsqlUrunOku.rawQuery(sqlTxtUrunOku, new String[]{String.valueOf(URUNKODU)});

        // If several products match the LIKE, the values from the last row win.
        if (cursorUrunOku.moveToFirst())
        {
            do
            {
                RaporKodu1 = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("GRUPKOD"));
                RaporKodu2 = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("OZELKOD1"));
                RaporKodu3 = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("OZELKOD2"));
                RaporKodu4 = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("OZELKOD3"));
                RaporKodu5 = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("OZELKOD4"));
                RaporKodu  = cursorUrunOku.getString(cursorUrunOku.getColumnIndex("OZELKOD5"));

                try{  KDVorani =Double.parseDouble(cursorUrunOku.getString(cursorUrunOku.getColumnIndex("KDVORAN")));}catch(Exception ex){}
                // A null or non-numeric VADE falls back to 14.
                try{  vade =Integer.valueOf(cursorUrunOku.getString(cursorUrunOku.getColumnIndex("VADE")));}catch(Exception ex){vade = 14;}

                // Shifts the columns so that OZELKODn lands in RaporKodun and lines up with KODn
                // in KOSUL. Each assignment reads the next variable before it is overwritten, so
                // this order must be kept.
                URUNGRUPKOD=RaporKodu1.trim();//grup
                RaporKodu1=RaporKodu2.trim();
                RaporKodu2=RaporKodu3.trim();
                RaporKodu3=RaporKodu4.trim();
                RaporKodu4=RaporKodu5.trim();
                RaporKodu5=RaporKodu.trim();

            }
            while (cursorUrunOku.moveToNext());
        }

        String SqlText="";
        List<String> SqlArgs = new ArrayList<String>();
        // There are three matching modes. Automation matches on the stock code only. Simple mode
        // also requires the customer's condition code. The default accepts the customer's code or
        // any RAPORKOD other than '7'. The "(STOKKOD=?" bracket stays open for the OR clauses
        // below.
        if (MainActivity.AktifParametreler.getOtomasyonkosulukullan() == 1) {  SqlText = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID  from KOSUL where  (STOKKOD=? "; SqlArgs.add(String.valueOf(URUNKODU)); }
        else{
            if (MainActivity.NetsisBasitKosulkullan == true){SqlText = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID  from KOSUL where (KOSULKOD=? ) AND (STOKKOD=? "; SqlArgs.add(String.valueOf(CARIKOSULKODU)); SqlArgs.add(String.valueOf(URUNKODU)); }
            else {
                SqlText = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID  from KOSUL where (KOSULKOD=? OR RAPORKOD<>'7' ) AND (STOKKOD=? ";
                SqlArgs.add(String.valueOf(CARIKOSULKODU));
                SqlArgs.add(String.valueOf(URUNKODU));
            }
        }

        // Each OR clause is appended together with its argument, so placeholders and SqlArgs keep
        // the same order.
        if (URUNGRUPKOD != "" && URUNGRUPKOD != null) //urun grup yada sınıfı
        {  SqlText = SqlText + " OR GRUPKOD=? "; SqlArgs.add(URUNGRUPKOD);   }

        if (RaporKodu1.length()>0 && RaporKodu1 != null)
        {  SqlText = SqlText + " OR KOD1=? "; SqlArgs.add(RaporKodu1);   }

        if (RaporKodu2.length()>0 && RaporKodu2 != null)
        {  SqlText = SqlText + " OR KOD2=? "; SqlArgs.add(RaporKodu2);   }

        if (RaporKodu3.length()>0 && RaporKodu3 != null)
        {  SqlText = SqlText + " OR KOD3=? "; SqlArgs.add(RaporKodu3);   }

        if (RaporKodu4.length()>0 && RaporKodu4 != null)
        {  SqlText = SqlText + " OR KOD4=? "; SqlArgs.add(RaporKodu4);   }

        if (RaporKodu5.length()>0 && RaporKodu5 != null)
        {  SqlText = SqlText + " OR KOD5=? "; SqlArgs.add(RaporKodu5);   }

        // Closes the bracket opened with STOKKOD, so the date filters apply to every OR
        // alternative.
        SqlText = SqlText + ")  " ;

        // Uses the device's local date. Datetime() of a yyyy-MM-dd string yields that day at
        // 00:00:00, and the stored dates are compared against that text.
        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SqlText = SqlText + " AND BASTARIH<=Datetime('" +currentDateandTime+"') ";
        SqlText = SqlText + " AND BITTARIH>=Datetime('" +currentDateandTime+"')  ";
        // Rows come with higher UYGULAMASEKLI first. Rows with 1 come near the end, so the
        // automation reset below drops whatever the earlier rows had added.
        SqlText = SqlText + " ORDER BY UYGULAMASEKLI DESC ";

        SQLiteDatabase DBsql = this.getReadableDatabase();
        Cursor cursor = DBsql.rawQuery(SqlText, SqlArgs.toArray(new String[0]));

        if (cursor.moveToFirst()) {
            do {
                int RKOSULID = 0;
                String RSTOKKOD = "";
                String RGRUPKOD = "";
                String RKOD1 = "";
                String RKOD2 = "";
                String RKOD3 = "";
                String RKOD4 = "";
                String RKOD5 = "";
                // 4 is kept when UYGULAMASEKLI cannot be read, so such a row never triggers the
                // reset for value 1.
                int RUYGULAMASEKLI = 4;

                String RCARIILISKI  = "";
                boolean RCARIYEOZEL = false;

                double RISK1 =0;
                double RISK2 =0;
                double RISK3 =0;
                double RISK4 =0;
                double RISK5 =0;
                double RISK6 =0;

                // Stays 0 if KOSULID cannot be read, and the KOSULCARILER and KOSULHARICCARILER
                // lookups then use KOSULID=0.
                try{RKOSULID = cursor.getInt(cursor.getColumnIndex("KOSULID"));  }catch(Exception ex){}

                RSTOKKOD = cursor.getString(cursor.getColumnIndex("STOKKOD")); //stok
                RGRUPKOD = cursor.getString(cursor.getColumnIndex("GRUPKOD"));  // grup
                RKOD1  = cursor.getString(cursor.getColumnIndex("KOD1"));
                RKOD2  = cursor.getString(cursor.getColumnIndex("KOD2"));
                RKOD3  = cursor.getString(cursor.getColumnIndex("KOD3"));
                RKOD4  = cursor.getString(cursor.getColumnIndex("KOD4"));
                RKOD5  = cursor.getString(cursor.getColumnIndex("KOD5"));

                try{ RUYGULAMASEKLI = cursor.getInt(cursor.getColumnIndex("UYGULAMASEKLI")); }catch(Exception ex){RUYGULAMASEKLI =4;}

                RCARIILISKI = cursor.getString(cursor.getColumnIndex("CARIILISKI"));
                RCARIYEOZEL= cursor.getInt(cursor.getColumnIndex("CARIYEOZEL")) == 1? true:false ;

                boolean carisatiriGecerli = true;
                //Cari seviyesinde
                if(RCARIILISKI.length()>0)
                {
                    // CARIILISKI holds a condition expression written with condition-side names,
                    // rewritten to CARILER column names. For example, KULL1S='A' becomes
                    // CARIKULL1='A'. The row applies only if this customer satisfies it.
                    String caristring="SELECT KODU FROM CARILER  WHERE KODU=" +cariKoduSql+" AND ("+Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(RCARIILISKI,"KULL1S","CARIKULL1"),"KULL2S","CARIKULL2"),"KULL3S","CARIKULL3"),"KULL4S","CARIKULL4"),"KULL5S","CARIKULL5"),"KULL6S","CARIKULL6"),"KULL7S","CARIKULL7"),"KULL8S","CARIKULL8"),"RAPOR_KODU1","CARIKOD1"),"RAPOR_KODU2","CARIKOD2"),"RAPOR_KODU3","CARIKOD3"),"RAPOR_KODU4","CARIKOD4"),"RAPOR_KODU5","CARIKOD5"),"RAPOR_KODU5","CARIKOD5") + ") " ;
                    carisatiriGecerli = SqlKayitKontrol(caristring);
                }
                // A row whose customer expression matches no CARILER record for this customer is
                // skipped entirely.
                if (carisatiriGecerli == false) continue;

                // customer-specific conditions are checked only when there is no customer relation expression
                if(RCARIILISKI.length() == 0 && RCARIYEOZEL)
                {
                    boolean cariyeozelGecerli = SqlKayitKontrol( "SELECT CARIKODU FROM KOSULCARILER  WHERE CARIKODU="+cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID));
                    if(cariyeozelGecerli == false) continue;
                }
                if(RSTOKKOD.length()>0 && cursor.getString(cursor.getColumnIndex("FIYATGRUBU")).length()>0)
                {
                    try {
                        SqlText = "SELECT TOP 1 FIYAT1 FROM FIYAT WHERE STOKKODU LIKE " + DatabaseUtils.sqlEscapeString(String.valueOf(URUNKODU)) + " and GRUPKODU LIKE " + DatabaseUtils.sqlEscapeString(cursor.getString(cursor.getColumnIndex("FIYATGRUBU"))) + " AND BASTARIH<=Datetime('" + currentDateandTime + "') AND BITTARIH>=Datetime('" + currentDateandTime + "')  ORDER BY BASTARIH DESC";
                        double RFiyatdouble = 0;
                        RFiyatdouble = SqlOkuDouble(SqlText);
                    } catch (Exception ex) {
                    }
                }

                // a value of 1 in KOSULHARICCARILER excludes the customer from that discount
                try{RISK1 = SqlOkuDouble("SELECT ISK1 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK1 == 1 ){RISK1=0;}else {RISK1 = cursor.getDouble(cursor.getColumnIndex("ISK1"));}}catch(Exception ex){RISK1 = 0;}
                try{RISK2 = SqlOkuDouble("SELECT ISK2 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK2 == 1 ){RISK2=0;}else {RISK2 = cursor.getDouble(cursor.getColumnIndex("ISK2"));}}catch(Exception ex){RISK2 =0;}
                try{RISK3 = SqlOkuDouble("SELECT ISK3 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK3 == 1 ){RISK3=0;}else {RISK3 = cursor.getDouble(cursor.getColumnIndex("ISK3"));}}catch(Exception ex){RISK3 =0;}
                try{RISK4 = SqlOkuDouble("SELECT ISK4 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK4 == 1 ){RISK4=0;}else {RISK4 = cursor.getDouble(cursor.getColumnIndex("ISK4"));}}catch(Exception ex){RISK4 =0;}
                try{RISK5 = SqlOkuDouble("SELECT ISK5 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK5 == 1 ){RISK5=0;}else {RISK5 = cursor.getDouble(cursor.getColumnIndex("ISK5"));}}catch(Exception ex){RISK5 =0;}
                try{RISK6 = SqlOkuDouble("SELECT ISK6 FROM KOSULHARICCARILER  WHERE CARIKODU=" +cariKoduSql+" AND  KOSULID="+String.valueOf(RKOSULID)); if(RISK6 == 1 ){RISK6=0;}else {RISK6 = cursor.getDouble(cursor.getColumnIndex("ISK6"));}}catch(Exception ex){RISK6 =0;}

                // In automation mode a row with UYGULAMASEKLI 1 wipes the totals built so far, and
                // its own discounts are then added on a fresh base.
                if(MainActivity.AktifParametreler.getOtomasyonkosulukullan() == 1 &&  RUYGULAMASEKLI == 1 )
                {
                    dIsk1Toplam = 0;
                    dIsk2Toplam = 0;
                    dIsk3Toplam = 0;
                    dIsk4Toplam = 0;
                    dIsk5Toplam = 0;
                    dIsk6Toplam = 0;
                }

                // A row is added once for each level it matches (stock, group, KOD1..KOD5). A row
                // with ISK1 of 5 that matches both the stock code and the group adds 10 to
                // dIsk1Toplam.
                if (RSTOKKOD.length()>0 && URUNKODU.length()>0 && TextUtils.equals(URUNKODU, RSTOKKOD))
                {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    try{
                        // At stock level, VADEGUN overrides only when it is positive. VADEKOSKOD
                        // is taken only when it is non-empty and not "0", and read failures are
                        // ignored.
                        if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                        if(cursor.getString(cursor.getColumnIndex("VADEKOSKOD")) !=null &&  cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).length()>0 && !cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).equals("0")){VADEKOSKOD =  cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));  }
                    }catch(Exception ex){}
                }

                if (RGRUPKOD.length()>0 && URUNGRUPKOD.length()>0 && TextUtils.equals(URUNGRUPKOD, RGRUPKOD))
                {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    // Unlike the stock level, this and the KOD levels take VADEKOSKOD as it is,
                    // including null or "0".
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                if (RKOD1.length()>0 && RaporKodu1.length()>0 && TextUtils.equals(RKOD1, RaporKodu1))
                {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                if (RKOD2.length()>0 && RaporKodu2.length()>0 && TextUtils.equals(RKOD2, RaporKodu2)) {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                if (RKOD3.length()>0 && RaporKodu3.length()>0 && TextUtils.equals(RKOD3, RaporKodu3)) {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                if (RKOD4.length()>0 && RaporKodu4.length()>0 && TextUtils.equals(RKOD4, RaporKodu4)) {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;

                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                if (RKOD5.length()>0 && RaporKodu5.length()>0 && TextUtils.equals(RKOD5, RaporKodu5)) {
                    dIsk1Toplam = dIsk1Toplam + RISK1;
                    dIsk2Toplam = dIsk2Toplam + RISK2;
                    dIsk3Toplam = dIsk3Toplam + RISK3;
                    dIsk4Toplam = dIsk4Toplam + RISK4;
                    dIsk5Toplam = dIsk5Toplam + RISK5;
                    dIsk6Toplam = dIsk6Toplam + RISK6;
                    if(cursor.getInt(cursor.getColumnIndex("VADEGUN")) >0){vade =  cursor.getInt(cursor.getColumnIndex("VADEGUN"));  }
                    VADEKOSKOD = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                }

                String sVade = String.valueOf(vade);

                // cash payment discount for the given day count is added to the fifth discount
                if(iBaskiSayisi >0 && VADEKOSKOD != null && VADEKOSKOD.length()>0)
                {
                    try {
                        dIsk5Toplam = dIsk5Toplam + SqlOkuDouble("SELECT  ISK FROM KOSULPESIN WHERE KODU=" +DatabaseUtils.sqlEscapeString(VADEKOSKOD)+"  and GUN="+String.valueOf(iBaskiSayisi)+"  ");
                    }catch (Exception e3){ }
                }
            }
            while (cursor.moveToNext());
        }
        liste.add(dIsk1Toplam);
        liste.add(dIsk2Toplam);
        liste.add(dIsk3Toplam);
        liste.add(dIsk4Toplam);
        liste.add(dIsk5Toplam);
        liste.add(dIsk6Toplam);
        // The seventh element is an Integer, while the first six are Double.
        if(iBaskiSayisi >0) {liste.add(iBaskiSayisi);}
        else {liste.add(vade);}

        // Both cursors are closed here, after all rows have been read.
        if(cursorUrunOku !=null){try{cursorUrunOku.close();}catch (Exception ex){}}
        if(cursor !=null){try{cursor.close();}catch (Exception ex){String m=ex.toString();}}
        return liste;
    }


}
