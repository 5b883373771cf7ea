package com.fenrenex.quantum.quantummobildepo;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kobjects.util.Strings;

public class Veritabani extends SQLiteOpenHelper {
    // Totals the discounts ISK1..ISK6 of the conditions that match the product and the customer;
    // the seventh entry is the payment term in days.
    public List<Double> KosullariGetirEski(String StokKodu, String Carikodu, double STOKDEGERI, int KDV)
    {
        // The list is raw: the first six entries are Double and the seventh is an Integer, so read
        // the seventh as a Number.
        List iskonto = new ArrayList();
        Cursor cursor;
        Double i = 0.0;
        String sqlCol = "";
        String GRUPKOD = "";
        String k1 = "";
        String k2 = "";
        String k3 = "";
        String k4 = "";
        String k5 = "";
        String vadekoskod = "";
        String carikosulkod;
        // This 14-day term is kept when the product row is missing or its VADE cannot be parsed,
        // and no matching condition sets a positive VADEGUN.
        int vadegun = 14;
        Double kdvoran = 0.0;
        // This early exit returns six zeros and no seventh term entry.
        if (StokKodu == "") {
            iskonto.add(i);
            iskonto.add(i);
            iskonto.add(i);
            iskonto.add(i);
            iskonto.add(i);
            iskonto.add(i);
            return iskonto;

        }



        int i_CariYeOzel = 0;

        // The customer's condition code lets conditions with RAPORKOD '7' apply only to customers
        // who carry that same KOSULKOD.
        carikosulkod = SqlOkuStr("SELECT KOSULKODU  FROM CARILER where KODU='" + sqlMetin(Carikodu) + "' ");
        sqlCol = "select GRUPKOD,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,KDVORAN,VADE from URUNLER where KODU LIKE ? ";
        cursor = getReadableDatabase().rawQuery(sqlCol, new String[]{String.valueOf(StokKodu)});
        // If LIKE matches several product rows, the values of the last row read are the ones used.
        if (cursor.moveToFirst()) {
            do {
                GRUPKOD = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
                k1 = cursor.getString(cursor.getColumnIndex("OZELKOD1"));
                k2 = cursor.getString(cursor.getColumnIndex("OZELKOD2"));
                k3 = cursor.getString(cursor.getColumnIndex("OZELKOD3"));
                k4 = cursor.getString(cursor.getColumnIndex("OZELKOD4"));
                k5 = cursor.getString(cursor.getColumnIndex("OZELKOD5"));
                try {
                    kdvoran = Double.parseDouble(cursor.getString(cursor.getColumnIndex("KDVORAN")));
                } catch (Exception e) {
                }

                try {
                    // An unparseable or missing VADE falls back to 14 days.
                    vadegun = Integer.valueOf(cursor.getString(cursor.getColumnIndex("VADE")));
                } catch (Exception e) {
                    vadegun = 14;
                }
                GRUPKOD = GRUPKOD.trim();
                k1 = k1.trim();
                k2 = k2.trim();
                k3 = k3.trim();
                k4 = k4.trim();
                k5 = k5.trim();


            } while (cursor.moveToNext());

        }

        List<String> kosulArgs = new ArrayList<String>();
        // The STOKKOD alternative opens a bracket. Each non-empty product code below adds one more
        // OR alternative, and the bracket is closed at the date filter.
        sqlCol = "select STOKKOD,GRUPKOD,KOD1,KOD2,KOD3,KOD4,KOD5,VADEGUN,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,MALFSTOKKOD,VADEKOSKOD,KOSULKOD,FIYATGRUBU,UYGULAMASEKLI,CARIILISKI,CARIYEOZEL,KOSULID  from KOSUL where (KOSULKOD=? OR RAPORKOD<>'7' ) AND (STOKKOD=? ";
        kosulArgs.add(String.valueOf(carikosulkod));
        kosulArgs.add(String.valueOf(StokKodu));
        // Arguments must be added in the same order as their placeholders, because the parameters
        // are positional.
        if (GRUPKOD != "" && GRUPKOD != null) {
            sqlCol = sqlCol + " OR GRUPKOD=? ";
            kosulArgs.add(GRUPKOD);
        }
        if (k1.length() > 0 && k1 != null) {
            sqlCol = sqlCol + " OR KOD1=? ";
            kosulArgs.add(k1);
        }
        if (k2.length() > 0 && k2 != null) {
            sqlCol = sqlCol + " OR KOD2=? ";
            kosulArgs.add(k2);
        }
        if (k3.length() > 0 && k3 != null) {
            sqlCol = sqlCol + " OR KOD3=? ";
            kosulArgs.add(k3);
        }
        if (k4.length() > 0 && k4 != null) {
            sqlCol = sqlCol + " OR KOD4=? ";
            kosulArgs.add(k4);
        }
        if (k5.length() > 0 && k5 != null) {
            sqlCol = sqlCol + " OR KOD5=? ";
            kosulArgs.add(k5);
        }
        // Only conditions whose BASTARIH..BITTARIH period includes today are read.
        String bulunduguTarih = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        sqlCol = sqlCol + ")  AND BASTARIH<=Datetime(?) ";
        kosulArgs.add(bulunduguTarih);
        sqlCol = sqlCol + " AND BITTARIH>=Datetime(?)  ";
        kosulArgs.add(bulunduguTarih);
        // Totals are sums and do not depend on row order. VADEGUN and VADEKOSKOD are overwritten
        // by each matching row, so the last row in this order wins.
        sqlCol = sqlCol + " ORDER BY UYGULAMASEKLI DESC ";

        cursor = getReadableDatabase().rawQuery(sqlCol, kosulArgs.toArray(new String[0]));

        double ISKONTO1 = 0;
        double ISKONTO2 = 0;
        double ISKONTO3 = 0;
        double ISKONTO4 = 0;
        double ISKONTO5 = 0;
        double ISKONTO6 = 0;

        if (cursor.moveToFirst()) {
            do {

                // These are reset per row, so a row skipped by the checks below adds nothing.
                double iskonto1 = 0;
                double iskonto2 = 0;
                double iskonto3 = 0;
                double iskonto4 = 0;
                double iskonto5 = 0;
                double iskonto6 = 0;

                int kosulid = 0;
                try {
                    kosulid = cursor.getInt(cursor.getColumnIndex("KOSULID"));
                } catch (Exception e) {
                }
                String STOKKODU = "";
                String GRUPKODU = "";
                String KOD1 = "";
                String KOD2 = "";
                String KOD3 = "";
                String KOD4 = "";
                String KOD5 = "";
                int UYGULAMASEKLI = 0;
                String CARIILISKI = "";
                STOKKODU = cursor.getString(cursor.getColumnIndex("STOKKOD"));
                GRUPKODU = cursor.getString(cursor.getColumnIndex("GRUPKOD"));
                KOD1 = cursor.getString(cursor.getColumnIndex("KOD1"));
                KOD2 = cursor.getString(cursor.getColumnIndex("KOD2"));
                KOD3 = cursor.getString(cursor.getColumnIndex("KOD3"));
                KOD4 = cursor.getString(cursor.getColumnIndex("KOD4"));
                KOD5 = cursor.getString(cursor.getColumnIndex("KOD5"));
                try {
                    UYGULAMASEKLI = cursor.getInt(cursor.getColumnIndex("UYGULAMASEKLI"));
                } catch (Exception e) {
                }

                CARIILISKI = cursor.getString(cursor.getColumnIndex("CARIILISKI"));

                // This normalises CARIYEOZEL to 0 or 1. Any other stored value counts as 0.
                i_CariYeOzel = cursor.getInt(cursor.getColumnIndex("CARIYEOZEL"));
                if (i_CariYeOzel == 1)
                    i_CariYeOzel = 1;
                else
                    i_CariYeOzel = 0;
                // CARIILISKI holds an SQL condition written with field aliases. Each alias is
                // mapped to a CARILER column: KULL1S becomes CARIKULL1 and RAPOR_KODU1 becomes
                // CARIKOD1. The condition row is skipped when this customer's row does not satisfy
                // the expression.
                if (CARIILISKI.length() > 0 && !SqlKayitKontrol("SELECT KODU FROM CARILER  WHERE KODU='" + sqlMetin(Carikodu) + "' AND (" + Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(Strings.replace(CARIILISKI, "KULL1S", "CARIKULL1"), "KULL2S", "CARIKULL2"), "KULL3S", "CARIKULL3"), "KULL4S", "CARIKULL4"), "KULL5S", "CARIKULL5"), "KULL6S", "CARIKULL6"), "KULL7S", "CARIKULL7"), "KULL8S", "CARIKULL8"), "RAPOR_KODU1", "CARIKOD1"), "RAPOR_KODU2", "CARIKOD2"), "RAPOR_KODU3", "CARIKOD3"), "RAPOR_KODU4", "CARIKOD4"), "RAPOR_KODU5", "CARIKOD5") + ") "))
                    continue;
                // A customer-specific condition applies only if this customer is listed for its
                // KOSULID in KOSULCARILER.
                if (i_CariYeOzel == 1 && !SqlKayitKontrol("SELECT CARIKODU FROM KOSULCARILER  WHERE CARIKODU='" + sqlMetin(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)))
                    continue;
                if (STOKKODU.length() > 0 && cursor.getString(cursor.getColumnIndex("FIYATGRUBU")).length() > 0) {

                    try {
                        SqlOkuDouble("SELECT TOP 1 FIYAT1 FROM FIYAT WHERE STOKKODU LIKE'" + sqlMetin(StokKodu) + "' and GRUPKODU LIKE'" + sqlMetin(cursor.getString(cursor.getColumnIndex("FIYATGRUBU"))) + "' AND BASTARIH<=Datetime('" + bulunduguTarih + "') AND BITTARIH>=Datetime('" + bulunduguTarih + "')  ORDER BY BASTARIH DESC").doubleValue();
                    } catch (Exception e) {
                    }
                }

                try {
                    // A KOSULHARICCARILER value of exactly 1 withholds this discount level from
                    // the customer for this condition. If the lookup throws, the level stays 0.
                    // The same rule applies to ISK2..ISK6 below.
                    if (SqlOkuDouble("SELECT ISK1 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetin(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto1 = cursor.getDouble(cursor.getColumnIndex("ISK1"));
                } catch (Exception e) {
                }
                try {
                    if (SqlOkuDouble("SELECT ISK2 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetin(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto2 = cursor.getDouble(cursor.getColumnIndex("ISK2"));
                } catch (Exception e) {
                }
                try {
                    if (SqlOkuDouble("SELECT ISK3 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetin(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto3 = cursor.getDouble(cursor.getColumnIndex("ISK3"));
                } catch (Exception e) {
                }
                try {
                    if (SqlOkuDouble("SELECT ISK4 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetin(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto4 = cursor.getDouble(cursor.getColumnIndex("ISK4"));
                } catch (Exception e) {
                }
                try {
                    if (SqlOkuDouble("SELECT ISK5 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetin(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto5 = cursor.getDouble(cursor.getColumnIndex("ISK5"));
                } catch (Exception e) {
                }
                try {
                    if (SqlOkuDouble("SELECT ISK6 FROM KOSULHARICCARILER  WHERE CARIKODU='" + sqlMetin(Carikodu) + "' AND  KOSULID=" + String.valueOf(kosulid)) != 1)
                        iskonto6 = cursor.getDouble(cursor.getColumnIndex("ISK6"));
                } catch (Exception e) {
                }

                // A row is added once for every attribute it matches. For example, a row with ISK1
                // 5 that matches both the stock code and the group adds 10 to ISKONTO1.
                if (STOKKODU.length() > 0 && StokKodu.length() > 0 && TextUtils.equals(StokKodu, STOKKODU)) {
                    ISKONTO1 = ISKONTO1 + iskonto1;
                    ISKONTO2 = ISKONTO2 + iskonto2;
                    ISKONTO3 = ISKONTO3 + iskonto3;
                    ISKONTO4 = ISKONTO4 + iskonto4;
                    ISKONTO5 = ISKONTO5 + iskonto5;
                    ISKONTO6 = ISKONTO6 + iskonto6;

                    try {
                        // VADEGUN replaces the term only when it is positive. Zero or negative
                        // values keep the earlier term.
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        // Here an empty or "0" VADEKOSKOD keeps the earlier code. The group and
                        // KOD1..KOD5 branches take the value unchecked.
                        if (cursor.getString(cursor.getColumnIndex("VADEKOSKOD")) != null)
                            if (cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).length() > 0 && !cursor.getString(cursor.getColumnIndex("VADEKOSKOD")).equals("0"))
                                vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    } catch (Exception e) {
                    }
                }
                if (GRUPKODU.length() > 0 && GRUPKOD.length() > 0)
                    if (TextUtils.equals(GRUPKOD, GRUPKODU)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                if (KOD1.length() > 0 && k1.length() > 0)
                    if (TextUtils.equals(KOD1, k1)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                if (KOD2.length() > 0 && k2.length() > 0)
                    if (TextUtils.equals(KOD2, k2)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                if (KOD3.length() > 0 && k3.length() > 0)
                    if (TextUtils.equals(KOD3, k3)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                if (KOD4.length() > 0 && k4.length() > 0)
                    if (TextUtils.equals(KOD4, k4)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                if (KOD5.length() > 0 && k5.length() > 0)
                    if (TextUtils.equals(KOD5, k5)) {
                        ISKONTO1 = ISKONTO1 + iskonto1;
                        ISKONTO2 = ISKONTO2 + iskonto2;
                        ISKONTO3 = ISKONTO3 + iskonto3;
                        ISKONTO4 = ISKONTO4 + iskonto4;
                        ISKONTO5 = ISKONTO5 + iskonto5;
                        ISKONTO6 = ISKONTO6 + iskonto6;
                        if (cursor.getInt(cursor.getColumnIndex("VADEGUN")) > 0)
                            vadegun = cursor.getInt(cursor.getColumnIndex("VADEGUN"));
                        vadekoskod = cursor.getString(cursor.getColumnIndex("VADEKOSKOD"));
                    }
                String s = String.valueOf(vadegun);
                // This runs for every row read, not only matching ones, once a VADEKOSKOD is
                // known. So the KOSULPESIN discount is added to ISKONTO5 once per remaining row.
                // KDV is used here as the day count (GUN).
                if (KDV > 0 && vadekoskod.length() > 0)
                    try {

                        ISKONTO5 = ISKONTO5 + SqlOkuDouble("SELECT  ISK FROM KOSULPESIN WHERE KODU='" + sqlMetin(vadekoskod) + "'  and GUN=" + String.valueOf(KDV) + "  ");
                    } catch (Exception e) {
                    }

            } while (cursor.moveToNext());
        }

        iskonto.add(Double.valueOf(ISKONTO1));
        iskonto.add(Double.valueOf(ISKONTO2));
        iskonto.add(Double.valueOf(ISKONTO3));
        iskonto.add(Double.valueOf(ISKONTO4));
        iskonto.add(Double.valueOf(ISKONTO5));
        iskonto.add(Double.valueOf(ISKONTO6));
        // The seventh entry is KDV when it is positive, otherwise the term in days.
        if (KDV > 0)
            iskonto.add(Integer.valueOf(KDV));
        else
            iskonto.add(Integer.valueOf(vadegun));
        return iskonto;
    }

    // Quotes a value for use inside a single-quoted SQL string literal.
    private static String sqlMetin(String deger) {
        // A null value stays null. For example, a'b becomes a''b.
        return deger == null ? null : deger.replace("'", "''");
    }


}
