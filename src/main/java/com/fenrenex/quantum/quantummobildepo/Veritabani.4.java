package com.fenrenex.quantum.quantummobildepo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kobjects.util.Strings;

public class Veritabani extends SQLiteOpenHelper {

    /**
     * Ürün Koşullarını okur.
     * İlk altı eleman iskontolar, yedinci eleman vadedir.
     */
public List<Double>KosullariGetir(String stokKod,String cariKod,double deger,int islemsekli){
    Double isk1,isk2,isk3,isk4,isk5,isk6;
    isk1=0.0;
    isk2=0.0;
    isk3=0.0;
    isk4=0.0;
    isk5=0.0;
    isk6=0.0;
    List kosullar=new ArrayList();


        if (stokKod == "") {
        kosullar.add(isk1);
        kosullar.add(isk2);
        kosullar.add(isk3);
        kosullar.add(isk4);
        kosullar.add(isk5);
        kosullar.add(isk6);

        // This early return holds six zeros and no seventh vade element.
        return kosullar;

    }


    String grupkodstr,vadestr,vadekos_kodu,ozelstr1,ozelstr2,ozelstr3,ozelstr4,ozelstr5,formatted,sqlstr;
   int gecerlimi,vadegun;
    vadestr="";
    vadegun=0;

//--------------------------------------------
    String kosulkod = SqlOkuStr("SELECT KOSULKODU  FROM CARILER where KODU=" + sqlMetin(cariKod) + " ");
    String vadetxt = "";
    try {
        // If this read fails, vadetxt stays empty and the seventh element falls back to islemsekli
        // or vadegun.
        vadetxt = SqlOkuStr("SELECT VADE  FROM CARILER where KODU=" + sqlMetin(cariKod) + " ");
    } catch (Exception e) {

    }
//--------------------------------------------------
    SqlOkuStr("SELECT KOSULKODU  FROM CARILER where KODU=" + sqlMetin(cariKod) + " ");
    //----------------------------------------------------------------------------------------
    String sql="select GRUPKOD,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,KDVORAN,VADE,KULL1S,KULL2S,KULL3S  from URUNLER where KODU LIKE ? ";
    Cursor ucursor;
    // stokKod is used as a LIKE pattern, so % and _ in it act as wildcards, and SQLite LIKE
    // ignores ASCII case. When several products match, the loop keeps the last row's codes and
    // vade.
    ucursor= getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(stokKod)});
    grupkodstr="";
    ozelstr1="";ozelstr2="";ozelstr3="";ozelstr4="";ozelstr5="";
    try {


        if (ucursor.moveToFirst()) {
            grupkodstr="";
            vadegun=0;
            ozelstr1="";ozelstr2="";ozelstr3="";ozelstr4="";ozelstr5="";
            do {
                grupkodstr=ucursor.getString(ucursor.getColumnIndexOrThrow("GRUPKOD"));
                ozelstr1=ucursor.getString(ucursor.getColumnIndexOrThrow("OZELKOD1"));
                ozelstr2=ucursor.getString(ucursor.getColumnIndexOrThrow("OZELKOD2"));
                ozelstr3=ucursor.getString(ucursor.getColumnIndexOrThrow("OZELKOD3"));
                ozelstr4=ucursor.getString(ucursor.getColumnIndexOrThrow("OZELKOD4"));
                ozelstr5=ucursor.getString(ucursor.getColumnIndexOrThrow("OZELKOD5"));

                try {
                    Double.parseDouble(ucursor.getString(ucursor.getColumnIndex("KDVORAN")));
                } catch (Exception e) {

                }
                try {

                    vadestr = ucursor.getString(ucursor.getColumnIndex("VADE"));
                    // A VADE that is not an integer counts as 0 days.
                    vadegun = Integer.valueOf(vadestr);

                } catch (Exception e) {
                    vadegun = 0;
                }


                grupkodstr = grupkodstr.trim();
                ozelstr1 = ozelstr1.trim();
                ozelstr2 = ozelstr2.trim();
                ozelstr3 = ozelstr3.trim();
                ozelstr4 = ozelstr4.trim();
                ozelstr5 = ozelstr5.trim();
            } while (ucursor.moveToNext());
        } else {
            grupkodstr="";vadegun=0;
            ozelstr1="";ozelstr2="";ozelstr3="";ozelstr4="";ozelstr5="";
            }
        ucursor.close();
    } catch (Exception e) {

    }

    // Arguments are bound positionally, in the order they are added here.
    List<String> kosulArgs = new ArrayList<>();
if (MainActivity.AktifParametreler.getOtomasyonkosulukullan()==1) {// otomasyon koşulu kullanılıyor ise

 sqlstr = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5," +
         "VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6," +
         "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU," +
         "UYGULAMASEKLI," +
         "CARIILISKI,CARIYEOZEL," +
         "KOSULID,STOKILISKI  ";
 // In automation mode only the stock code narrows the query. A blank or NULL STOKKOD row applies
 // to every product, and group and KOD1 to KOD5 matching happens only in the loop.
 sqlstr += "from KOSUL where  ( STOKKOD=? OR STOKKOD IS NULL OR length(STOKKOD)=0 )   ";
 kosulArgs.add(String.valueOf(stokKod));
    }else{
if (MainActivity.NetsisBasitKosulkullan) {
    sqlstr = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5," +
            "VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6," +
            "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU," +
            "UYGULAMASEKLI," +
            "CARIILISKI,CARIYEOZEL," +
            "KOSULID,STOKILISKI  ";
    // The parenthesis opened here is closed at the end of this branch. The OR clauses appended in
    // between need their arguments added in the same order as the ? marks.
    sqlstr = sqlstr + "from KOSUL where (KOSULKOD=? ) AND (STOKKOD=? ";
} else {
    sqlstr = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5," +
            "VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6," +
            "MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU," +
            "UYGULAMASEKLI," +
            "CARIILISKI,CARIYEOZEL," +
            "KOSULID,STOKILISKI  ";
    // Besides the customer's own condition code, this also admits every row whose RAPORKOD is not
    // '7'.
    sqlstr = sqlstr + "from KOSUL where (KOSULKOD=? OR RAPORKOD<>'7' ) AND (STOKKOD=? ";
}
    kosulArgs.add(String.valueOf(kosulkod));
    kosulArgs.add(String.valueOf(stokKod));
    // Each code adds an OR only when it is non-empty. Without this check, an empty product code
    // would match every condition row whose column is empty.
    if (grupkodstr != "" && (grupkodstr != null)) {
        sqlstr = sqlstr + " OR GRUPKOD=? ";
        kosulArgs.add(grupkodstr);
    }
    if (ozelstr1.length() > 0 && ozelstr1 != null) {
        sqlstr = sqlstr + " OR KOD1=? ";
        kosulArgs.add(ozelstr1);
    }
    if (ozelstr2.length() > 0 && ozelstr2 != null) {
        sqlstr = sqlstr + " OR KOD2=? ";
        kosulArgs.add(ozelstr2);
    }
    if (ozelstr3.length() > 0 && ozelstr3 != null) {
        sqlstr = sqlstr + " OR KOD3=? ";
        kosulArgs.add(ozelstr3);
    }
    if (ozelstr4.length() > 0 && ozelstr4 != null) {
        sqlstr = sqlstr + " OR KOD4=? ";
        kosulArgs.add(ozelstr4);
    }
    if (ozelstr5.length() > 0 && ozelstr5 != null) {
        sqlstr = sqlstr + " OR KOD5=? ";
        kosulArgs.add(ozelstr5);
    }
    sqlstr = sqlstr + ")  ";
    }


        //-------------------------------------------------------------------------------------
        // sadece bugün geçerli olan koşullar
        formatted = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Datetime on a date-only string gives midnight, and the comparison is textual. A
        // condition whose BASTARIH has a time later than midnight today is left out until
        // tomorrow, while a BITTARIH of today at any time still passes. The date comes from the
        // device's default time zone.
        sqlstr = sqlstr + " AND BASTARIH<=Datetime('" + formatted + "') ";
        sqlstr = sqlstr + " AND BITTARIH>=Datetime('" + formatted + "')  ";
        // Rows come sorted by UYGULAMASEKLI from highest to lowest, so rows with value 1 are read
        // after those with higher values. In automation mode a value of 1 resets the totals (see
        // below), which drops whatever the earlier rows had added.
        sqlstr = sqlstr + " ORDER BY UYGULAMASEKLI DESC ";

    // -------------------------------------------------
    double isk1u,isk2u,isk3u,isk4u,isk5u,isk6u;
    Cursor cursor;

    cursor = getReadableDatabase().rawQuery(sqlstr, kosulArgs.toArray(new String[0]));

    // These are the running totals returned to the caller. A row adds its six discounts once for
    // every criterion it matches (stock relation, stock code, group, KOD1 to KOD5), so one row can
    // be added more than once.
    isk1u=0.0;isk2u = 0.0;isk3u = 0.0;isk4u = 0.0;isk5u = 0.0;isk6u = 0.0;
    try {


        gecerlimi = 0;
        vadekos_kodu = "";
        if (cursor.moveToFirst()) {
            isk1 = 0.0;
            isk2 = 0.0;
            isk3 = 0.0;
            isk4 = 0.0;
            isk5 = 0.0;
            isk6 = 0.0;
            vadekos_kodu = "";
            do {
                // Each row starts as valid. A continue inside this do-while jumps to moveToNext,
                // so a rejected row just moves on to the next one.
                gecerlimi = 1;
                int kosulid = 0;
                try {
                    kosulid = cursor.getInt(cursor.getColumnIndex("KOSULID"));
                } catch (Exception e) {

                }

                    String sstokkod, sgrupkod, skod1, skod2, skod3, skod4, skod5, scariiliski, sstokiliski;
                    // 4 is kept if UYGULAMASEKLI cannot be read, so such a row never triggers the
                    // reset.
                    int suygulamasekli = 4;
                    sstokkod = cursor.getString(cursor.getColumnIndex("STOKKOD"));
                    sgrupkod = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
                    skod1 = cursor.getString(cursor.getColumnIndex("KOD1"));
                    skod2 = cursor.getString(cursor.getColumnIndex("KOD2"));
                    skod3 = cursor.getString(cursor.getColumnIndex("KOD3"));
                    skod4 = cursor.getString(cursor.getColumnIndex("KOD4"));
                    skod5 = cursor.getString(cursor.getColumnIndex("KOD5"));
                    try {
                        suygulamasekli = cursor.getInt(cursor.getColumnIndex("UYGULAMASEKLI"));
                    } catch (Exception e) {

                    }
                    scariiliski = cursor.getString(cursor.getColumnIndex("CARIILISKI"));
                    sstokiliski = cursor.getString(cursor.getColumnIndex("STOKILISKI"));
                    boolean bcariyeozel = (cursor.getInt(cursor.getColumnIndex("CARIYEOZEL")) == 1);

                    // CARIILISKI is an SQL expression pasted into the WHERE clause. The row
                    // applies only if this customer's CARILER row satisfies it once its field
                    // names are renamed.
                    if (scariiliski.length() > 0) {
                            // cari ilişki ifadesindeki alan adları CARILER tablosundaki adlara çevrilir
                            String mfycs=scariiliski;
                            mfycs=Strings.replace(mfycs,"KULL1S","CARIKULL1");
                            mfycs=Strings.replace(mfycs,"KULL2S","CARIKULL2");
                            mfycs=Strings.replace(mfycs,"KULL3S","CARIKULL3");
                            mfycs=Strings.replace(mfycs,"KULL4S","CARIKULL4");
                            mfycs=Strings.replace(mfycs,"KULL5S","CARIKULL5");
                            mfycs=Strings.replace(mfycs,"KULL6S","CARIKULL6");
                            mfycs=Strings.replace(mfycs,"KULL7S","CARIKULL7");
                            mfycs=Strings.replace(mfycs,"KULL8S","CARIKULL8");

                            mfycs=Strings.replace(mfycs,"RAPOR_KODU1","CARIKOD1");
                            mfycs=Strings.replace(mfycs,"RAPOR_KODU2","CARIKOD2");
                            mfycs=Strings.replace(mfycs,"RAPOR_KODU3","CARIKOD3");
                            mfycs=Strings.replace(mfycs,"RAPOR_KODU4","CARIKOD4");
                            mfycs=Strings.replace(mfycs,"RAPOR_KODU5","CARIKOD5");

                            mfycs=Strings.replace(mfycs,"RAPOR_KODU5","CARIKOD5");

                            //------------------------

                            if (!SqlKayitKontrol("SELECT KODU FROM CARILER  WHERE KODU=" + sqlMetin(cariKod) + " AND (" + mfycs+") ")){
                            gecerlimi=0;
                            continue;
                        }

                }else{
                        // The KOSULCARILER list is checked only when the row has no CARIILISKI
                        // expression. A row flagged CARIYEOZEL then applies only to customers
                        // listed for its KOSULID.
                        if (bcariyeozel != false) {
                            if (!SqlKayitKontrol("SELECT CARIKODU FROM KOSULCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))) {
                                gecerlimi = 0;
                                continue;

                            } else {
                                gecerlimi = 1;
                            }

                        }

                    }

                    // STOKILISKI is likewise an SQL expression, checked against the product's
                    // URUNLER row.
                    if (sstokiliski.length() > 0) {
                            if (!SqlKayitKontrol("SELECT KODU FROM URUNLER  WHERE KODU=" + sqlMetin(stokKod) + " AND (" + sstokiliski + ") ")) {
                                gecerlimi = 0;
                                continue;
                            }


                    }

                    if (gecerlimi==1) {
                        if (sstokkod.length() > 0) {
                            if(cursor.getString(cursor.getColumnIndex("FIYATGRUBU")).length()>0){
                                try {
                                double fiyatt= SqlOkuDouble("SELECT TOP 1 FIYAT1 FROM FIYAT WHERE STOKKODU LIKE "+sqlMetin(stokKod)+" " +
                                    "and GRUPKODU LIKE "+sqlMetin(cursor.getString(cursor.getColumnIndex("FIYATGRUBU")))+" " +
                                    "AND BASTARIH<=Datetime('" + formatted + "') " +
                                    "AND BITTARIH>=Datetime('" + formatted + "')  " +
                                    "ORDER BY BASTARIH DESC");
                                } catch (Exception e) {

                                }

                            }

                         }


                    }

                if (gecerlimi == 1) {

                    // KOSULHARICCARILER tablosunda 1 olan iskonto bu cari için uygulanmaz
                    try {
                        // A value of 1 in the matching ISKn column of KOSULHARICCARILER removes
                        // that discount for this customer. If the lookup throws, the discount
                        // counts as 0.
                        if (SqlOkuDouble("SELECT ISK1 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                            isk1 = cursor.getDouble(cursor.getColumnIndex("ISK1"));
                        }else{
                            isk1=0.0;
                        }
                    }catch (Exception e){
                        isk1 = 0.0;
                    }

                    try {
                        if (SqlOkuDouble("SELECT ISK2 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                        isk2 = cursor.getDouble(cursor.getColumnIndex("ISK2"));
                    }else{
                        isk2=0.0;
                    }}
                    catch (Exception e){
                        isk2 = 0.0;
                    }

                    try {
                        if (SqlOkuDouble("SELECT ISK3 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                        isk3 = cursor.getDouble(cursor.getColumnIndex("ISK3"));
                    }else{
                        isk3=0.0;
                    }}catch (Exception e){
                        isk3=0.0;
                    }

                    try {
                        if (SqlOkuDouble("SELECT ISK4 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                        isk4 = cursor.getDouble(cursor.getColumnIndex("ISK4"));
                    }else{
                        isk4=0.0;
                    }} catch (Exception e){
                        isk4=0.0;
                    }

                    try {
                        if (SqlOkuDouble("SELECT ISK5 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                        isk5 = cursor.getDouble(cursor.getColumnIndex("ISK5"));
                    }else{
                        isk5=0.0;
                    }

                    }catch (Exception e){
                        isk5=0.0;
                    }
                    try {
                        if (SqlOkuDouble("SELECT ISK6 FROM KOSULHARICCARILER  WHERE CARIKODU=" + sqlMetin(cariKod) + " AND  KOSULID=" + String.valueOf(kosulid))!=1) {
                        isk6 = cursor.getDouble(cursor.getColumnIndex("ISK6"));
                    }else{
                        isk6=0.0;
                    }} catch (Exception e) {
                        isk6 = 0.0;
                    }


                 // uygulama şekli 1 ise önceki koşullarla toplanan iskontolar sıfırlanır
                 if(MainActivity.AktifParametreler.getOtomasyonkosulukullan()==1&&suygulamasekli==1){
                     // Only in automation mode does a value of 1 discard the totals gathered so
                     // far. This row's own discounts are then added again by the matching below.
                     isk2u = 0.0;isk3u = 0.0;isk4u = 0.0;isk5u = 0.0;isk6u = 0.0;isk1u=0.0;



                    }

                    // A row with a stock relation is added exactly once and skips all other
                    // matching. It can change vadegun only with a positive VADEGUN and never sets
                    // vadekos_kodu.
                    if(sstokiliski.length()>0){
                        int vadeyeni=cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        if(vadeyeni>0){
                            vadegun=vadeyeni;
                        }
                        isk2u += isk2;
                        isk3u += isk3;
                        isk4u += isk4;
                        isk5u += isk5;
                        isk6u += isk6;
                        isk1u += isk1;
                        continue;

                    }
                    // An exact stock-code match takes VADEKOSKOD only when it is non-empty and not
                    // "0". The group and KOD branches below copy it as read.
                    if (sstokkod.length() > 0) {
                        if (stokKod.length() > 0) {
                            if (TextUtils.equals(stokKod, sstokkod)) {
                                isk1u += isk1;
                                isk2u += isk2;
                                isk3u += isk3;
                                isk4u += isk4;
                                isk5u += isk5;
                                isk6u += isk6;
                                try {
                                    if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                        vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                                    }
                                    if (cursor.getString(cursor.getColumnIndex("VADEKOSKOD")) != null && cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).length() > 0) {
                                        if(!cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).equals("0")) {
                                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                                        }
                                    }
                                } catch (Exception eee) {

                                }

                            }
                        }
                    }


                    // A later matching row overwrites vadegun (only when its VADEGUN is positive)
                    // and vadekos_kodu, so the last match in sort order wins.
                    if (sgrupkod.length() > 0 && grupkodstr.length() > 0) {
                        if (TextUtils.equals(grupkodstr, sgrupkod)) {

                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;
                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                        }


                    }
                    if (skod1.length() > 0 && ozelstr1.length() > 0) {
                        if (TextUtils.equals(skod1, ozelstr1)) {
                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;
                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));

                        }

                    }


                    if (skod2.length() > 0 && ozelstr2.length() > 0) {

                        if (TextUtils.equals(skod2, ozelstr2)) {
                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;

                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));

                        }

                    }
                    if (skod3.length() > 0 && ozelstr3.length() > 0) {
                        if (TextUtils.equals(skod3, ozelstr3)) {
                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;

                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));

                        }


                    }

                    if (skod4.length() > 0 && ozelstr4.length() > 0) {
                        if (TextUtils.equals(skod4, ozelstr4)) {
                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;

                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));

                        }
                    }

                    if (skod5.length() > 0 && ozelstr5.length() > 0) {
                        if (TextUtils.equals(skod5, ozelstr5)) {
                            isk1u += isk1;
                            isk2u += isk2;
                            isk3u += isk3;
                            isk4u += isk4;
                            isk5u += isk5;
                            isk6u += isk6;

                            if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0) {
                                vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                            }
                            vadekos_kodu = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));

                        }

                    }
                    vadestr=String.valueOf(vadegun);
                    // peşin ödeme iskontosu vade koşul koduna ve güne göre eklenir
                    if (islemsekli>0){
                        if(vadekos_kodu.length()>0){
                            try {
                                isk5u+=SqlOkuDouble("SELECT  ISK FROM KOSULPESIN WHERE KODU=" + sqlMetin(vadekos_kodu) + "  and GUN=" + String.valueOf(islemsekli) + "  ");

                            }catch (Exception e){

                            }
                        }
                    }
                }



            } while (cursor.moveToNext());

        }


        cursor.close();
    } catch (Exception e) {
    }
    kosullar.add(isk1u);
    kosullar.add(isk2u);
    kosullar.add(isk3u);
    kosullar.add(isk4u);
    kosullar.add(isk5u);
    kosullar.add(isk6u);
    // The seventh element is the customer's VADE text when it is non-empty, not "0" and does not
    // contain "any". Otherwise it is islemsekli when that is positive, else vadegun. The list is
    // raw, so this element is a String or an Integer, never a Double.
    if(islemsekli>0){
        if(vadetxt.length()>0&&!"0".equals(vadetxt)&&!vadetxt.contains("any")){
            kosullar.add(vadetxt);
        }else{
            kosullar.add(islemsekli);
        }

    }else {
        if(vadetxt.length()>0&&!"0".equals(vadetxt)&&!vadetxt.contains("any")){
            kosullar.add(vadetxt);
        }else {
            kosullar.add(vadegun);
        }
    }
    return kosullar;
   }

    /**
     * Wraps the value in single quotes and doubles any embedded quote, so ab'c becomes 'ab''c'. A
     * null argument becomes the text null through String.valueOf.
     */
    private static String sqlMetin(String deger) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(deger));
    }
}
