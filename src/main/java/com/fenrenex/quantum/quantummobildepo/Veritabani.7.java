package com.fenrenex.quantum.quantummobildepo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Price, cost and movement lookups on the local SQLite database. Every method opens it through
 * getReadableDatabase().
 */
public class Veritabani extends SQLiteOpenHelper {

    /**
     * Returns FIYAT from the first FIYATLAR row, in query order, whose customer code, one of KOD1
     * to KOD5, or price group equals the customer's own value. Both sides must be non-empty to
     * count as a match. Returns 0.0 when no row matches or no matching FIYAT parses.
     */
    public Double OzelFiyatGetir(String urun_Kodu, String cari_Kodu)
    { //Ürün Fiyatlarından uygun olanı bulma

        ///////Cariyi bul
        //Önce masterdan cariye ait grup ve özel alanlarını alalım bunların ürünün kendisi veya ürünün karakter kodları ile örtüşme durumlarının hesaplanmasında lazım olacak
        String grupKODU = "";
        String KOD1 = "";
        String KOD2 = "";
        String KOD3 = "";
        String KOD4 = "";
        String KOD5 = "";
        String FIYATGRUBU = "";

        String SQL_SORGU = "select GRUPKOD,CARIKOD1 ,CARIKOD2,CARIKOD3,CARIKOD4,CARIKOD5,FIYATGRUBU from CARILER where KODU LIKE ? ";
        SQLiteDatabase veriTabani = getReadableDatabase();
        Double fiyat = 0.0;
        // LIKE makes % and _ in cari_Kodu act as wildcards. If several customers match, each pass
        // overwrites the codes, so the last row wins. If none match, the codes stay empty and only
        // the customer-code check below can succeed.
        Cursor c = veriTabani.rawQuery(SQL_SORGU, new String[]{String.valueOf(cari_Kodu)});
        boolean VarMi = c.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            do {
                grupKODU = c.getString(c.getColumnIndex("GRUPKOD"));
                KOD1 = c.getString(c.getColumnIndex("CARIKOD1"));
                KOD2 = c.getString(c.getColumnIndex("CARIKOD2"));
                KOD3 = c.getString(c.getColumnIndex("CARIKOD3"));
                KOD4 = c.getString(c.getColumnIndex("CARIKOD4"));
                KOD5 = c.getString(c.getColumnIndex("CARIKOD5"));
                FIYATGRUBU = c.getString(c.getColumnIndex("FIYATGRUBU"));

                try {
                    grupKODU = grupKODU.trim();
                } catch (Exception e) {
                }
                try {
                    // getString returns null for a NULL column, so trim throws and the catch
                    // resets the value to "". This lets the length() checks below run on an empty
                    // string.
                    KOD1 = KOD1.trim();
                } catch (Exception e) {
                    KOD1 = "";
                }
                try {
                    KOD2 = KOD2.trim();
                } catch (Exception e) {
                    KOD2 = "";
                }
                try {
                    KOD3 = KOD3.trim();
                } catch (Exception e) {
                    KOD3 = "";
                }
                try {
                    KOD4 = KOD4.trim();
                } catch (Exception e) {
                    KOD4 = "";
                }
                try {
                    KOD5 = KOD5.trim();
                } catch (Exception e) {
                    KOD5 = "";
                }
                try {
                    FIYATGRUBU = FIYATGRUBU.trim();
                } catch (Exception e) {
                    FIYATGRUBU = "";
                }


            } while (c.moveToNext());
        }
        try {
            c.close();
        } catch (Exception e) {
        }


        List<String> fiyatParametreleri = new ArrayList<>();
        // The group opens with 1=1, so it holds for every row whatever is ORed onto it. The loop
        // below decides which row supplies the price. Placeholders are appended in the same order
        // as their values are added to fiyatParametreleri, and the two must stay aligned.
        String SQL_SORGU_FIYAT = "select CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT,ONCELIK,FIYATGRUBU  from FIYATLAR where (URUNKODU=? ) and ( 1=1 ";
        // The product code is always the first parameter, matching the URUNKODU=? placeholder.
        fiyatParametreleri.add(String.valueOf(urun_Kodu));

        if (cari_Kodu != "" && cari_Kodu != null) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR CARIKOD =? ";
            fiyatParametreleri.add(cari_Kodu);
        }
        if ((KOD1.length() > 0) && (KOD1 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD1=? ";
            fiyatParametreleri.add(KOD1);
        }
        if ((KOD2.length() > 0) && (KOD2 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD2=? ";
            fiyatParametreleri.add(KOD2);
        }
        if ((KOD3.length() > 0) && (KOD3 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD3=? ";
            fiyatParametreleri.add(KOD3);
        }
        if ((KOD4.length() > 0) && (KOD4 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD4=? ";
            fiyatParametreleri.add(KOD4);
        }
        if ((KOD5.length() > 0) && (KOD5 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD5=? ";
            fiyatParametreleri.add(KOD5);
        }
        if ((FIYATGRUBU.length() > 0) && (FIYATGRUBU != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR FIYATGRUBU=? ";
            fiyatParametreleri.add(FIYATGRUBU);
        }

        //Tüm verilerin yani sıfırdanda büyük tarihlerin gelmemesi için tarih aralığını da kısıtlayalım

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date today = Calendar.getInstance().getTime();
        String reportDate = df.format(today);
        // The date is written into the SQL as a literal, not bound as a parameter.
        // Datetime('yyyy-MM-dd') is midnight of the device's current day, so a row counts when it
        // starts at or before that moment and ends at or after it.
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + ")  AND BASLANGICTARIHI<=Datetime('" + reportDate + "') ";
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " AND BITISTARIHI>=Datetime('" + reportDate + "')  ";

        // SQLite sorts NULL lowest. With DESC, rows carrying a customer code come first,
        // empty-string codes follow, and NULL codes come last. Within equal CARIKOD, the smaller
        // ONCELIK is tried first.
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " ORDER BY CARIKOD DESC ,ONCELIK  ";      //desc ile başa var sonra is null olan ler sona atılıyor


        Cursor cf = veriTabani.rawQuery(SQL_SORGU_FIYAT, fiyatParametreleri.toArray(new String[0]));
        VarMi = cf.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            do {

                String CARIKOD = cf.getString(cf.getColumnIndex("CARIKOD"));
                String K1 = cf.getString(cf.getColumnIndex("KOD1"));
                String K2 = cf.getString(cf.getColumnIndex("KOD2"));
                String K3 = cf.getString(cf.getColumnIndex("KOD3"));
                String K4 = cf.getString(cf.getColumnIndex("KOD4"));
                String K5 = cf.getString(cf.getColumnIndex("KOD5"));
                String FG = cf.getString(cf.getColumnIndex("FIYATGRUBU"));
                // Within a row the checks run in this order: customer code, KOD1 to KOD5, then
                // price group, and the first hit returns. Row order outranks check order, so a
                // customer match in a later row never beats a KOD match in an earlier one.
                if ((CARIKOD.length() > 0) && (cari_Kodu.length() > 0) && (TextUtils.equals(CARIKOD, cari_Kodu))) {
                    try {
                        // If FIYAT does not parse, the catch swallows the error and the cursor
                        // stays open. The next check and the next rows are then tried.
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                 cf.close();
                                 cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K1.length() > 0) && (KOD1.length() > 0) && (TextUtils.equals(K1, KOD1))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K2.length() > 0) && (KOD2.length() > 0) && (TextUtils.equals(K2, KOD2))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K3.length() > 0) && (KOD3.length() > 0) && (TextUtils.equals(K3, KOD3))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K4.length() > 0) && (KOD4.length() > 0) && (TextUtils.equals(K4, KOD4))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K5.length() > 0) && (KOD5.length() > 0) && (TextUtils.equals(K5, KOD5))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((FG.length() > 0) && (FIYATGRUBU.length() > 0) && (TextUtils.equals(FG, FIYATGRUBU))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }


            } while (cf.moveToNext());
        }
        if (cf != null) {
            try {
                cf.close();
            } catch (Exception e) {
            }
        }
        // Reached only when no row matched with a parsable FIYAT, so the value is still 0.0.
        return fiyat;
    }

    /**
     * Same matching as OzelFiyatGetir, but it reads MALIYETFIYATLARI and sorts CARIKOD ascending.
     */
    public Double MaliyetFiyatGetir(String urun_Kodu, String cari_Kodu)
    { //Ürün Fiyatlarından uygun olanı bulma

        ///////Cariyi bul
        //Önce masterdan cariye ait grup ve özel alanlarını alalım bunların ürünün kendisi veya ürünün karakter kodları ile örtüşme durumlarının hesaplanmasında lazım olacak
        String grupKODU = "";
        String KOD1 = "";
        String KOD2 = "";
        String KOD3 = "";
        String KOD4 = "";
        String KOD5 = "";
        String FIYATGRUBU = "";

        String SQL_SORGU = "select GRUPKOD,CARIKOD1 ,CARIKOD2,CARIKOD3,CARIKOD4,CARIKOD5,FIYATGRUBU from CARILER where KODU LIKE ? ";
        SQLiteDatabase veriTabani = getReadableDatabase();
        Double fiyat = 0.0;
        Cursor c = veriTabani.rawQuery(SQL_SORGU, new String[]{String.valueOf(cari_Kodu)});
        boolean VarMi = c.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            do {
                grupKODU = c.getString(c.getColumnIndex("GRUPKOD"));
                KOD1 = c.getString(c.getColumnIndex("CARIKOD1"));
                KOD2 = c.getString(c.getColumnIndex("CARIKOD2"));
                KOD3 = c.getString(c.getColumnIndex("CARIKOD3"));
                KOD4 = c.getString(c.getColumnIndex("CARIKOD4"));
                KOD5 = c.getString(c.getColumnIndex("CARIKOD5"));
                FIYATGRUBU = c.getString(c.getColumnIndex("FIYATGRUBU"));

                try {
                    grupKODU = grupKODU.trim();
                } catch (Exception e) {
                }
                try {
                    KOD1 = KOD1.trim();
                } catch (Exception e) {
                    KOD1 = "";
                }
                try {
                    KOD2 = KOD2.trim();
                } catch (Exception e) {
                    KOD2 = "";
                }
                try {
                    KOD3 = KOD3.trim();
                } catch (Exception e) {
                    KOD3 = "";
                }
                try {
                    KOD4 = KOD4.trim();
                } catch (Exception e) {
                    KOD4 = "";
                }
                try {
                    KOD5 = KOD5.trim();
                } catch (Exception e) {
                    KOD5 = "";
                }
                try {
                    FIYATGRUBU = FIYATGRUBU.trim();
                } catch (Exception e) {
                    FIYATGRUBU = "";
                }


            } while (c.moveToNext());
        }
        try {
            c.close();
        } catch (Exception e) {
        }


        List<String> fiyatParametreleri = new ArrayList<>();
        String SQL_SORGU_FIYAT = "select CARIKOD,KOD1,KOD2,KOD3,KOD4,KOD5,FIYAT,ONCELIK,FIYATGRUBU  from MALIYETFIYATLARI where (URUNKODU=? ) and ( 1=1 ";
        fiyatParametreleri.add(String.valueOf(urun_Kodu));


        if (cari_Kodu != "" && cari_Kodu != null) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR CARIKOD =? ";
            fiyatParametreleri.add(cari_Kodu);
        }
        if ((KOD1.length() > 0) && (KOD1 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD1=? ";
            fiyatParametreleri.add(KOD1);
        }
        if ((KOD2.length() > 0) && (KOD2 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD2=? ";
            fiyatParametreleri.add(KOD2);
        }
        if ((KOD3.length() > 0) && (KOD3 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD3=? ";
            fiyatParametreleri.add(KOD3);
        }
        if ((KOD4.length() > 0) && (KOD4 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD4=? ";
            fiyatParametreleri.add(KOD4);
        }
        if ((KOD5.length() > 0) && (KOD5 != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR KOD5=? ";
            fiyatParametreleri.add(KOD5);
        }
        if ((FIYATGRUBU.length() > 0) && (FIYATGRUBU != null)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " OR FIYATGRUBU=? ";
            fiyatParametreleri.add(FIYATGRUBU);
        }

        //Tüm verilerin yani sıfırdanda büyük tarihlerin gelmemesi için tarih aralığını da kısıtlayalım

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date today = Calendar.getInstance().getTime();
        String reportDate = df.format(today);
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + ")  AND BASLANGICTARIHI<=Datetime('" + reportDate + "') ";
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " AND BITISTARIHI>=Datetime('" + reportDate + "')  ";

        // Ascending order puts NULL CARIKOD rows first, then empty ones, then rows with a customer
        // code. General rows are therefore tried before customer-specific ones, the reverse of
        // OzelFiyatGetir.
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " ORDER BY CARIKOD,ONCELIK  ";


        Cursor cf = veriTabani.rawQuery(SQL_SORGU_FIYAT, fiyatParametreleri.toArray(new String[0]));
        VarMi = cf.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            do {

                String CARIKOD = cf.getString(cf.getColumnIndex("CARIKOD"));
                String K1 = cf.getString(cf.getColumnIndex("KOD1"));
                String K2 = cf.getString(cf.getColumnIndex("KOD2"));
                String K3 = cf.getString(cf.getColumnIndex("KOD3"));
                String K4 = cf.getString(cf.getColumnIndex("KOD4"));
                String K5 = cf.getString(cf.getColumnIndex("KOD5"));
                String FG = cf.getString(cf.getColumnIndex("FIYATGRUBU"));
                if ((CARIKOD.length() > 0) && (cari_Kodu.length() > 0) && (TextUtils.equals(CARIKOD, cari_Kodu))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K1.length() > 0) && (KOD1.length() > 0) && (TextUtils.equals(K1, KOD1))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K2.length() > 0) && (KOD2.length() > 0) && (TextUtils.equals(K2, KOD2))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K3.length() > 0) && (KOD3.length() > 0) && (TextUtils.equals(K3, KOD3))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K4.length() > 0) && (KOD4.length() > 0) && (TextUtils.equals(K4, KOD4))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((K5.length() > 0) && (KOD5.length() > 0) && (TextUtils.equals(K5, KOD5))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }
                if ((FG.length() > 0) && (FIYATGRUBU.length() > 0) && (TextUtils.equals(FG, FIYATGRUBU))) {
                    try {
                        fiyat = Double.parseDouble(cf.getString(cf.getColumnIndex("FIYAT")));
                        if (cf != null) {
                            try {
                                cf.close();
                                cf = null;
                            } catch (Exception e) {

                            }
                        }
                        return fiyat;
                    } catch (Exception e) {
                    }
                }


            } while (cf.moveToNext());
        }
        if (cf != null) {
            try {
                cf.close();
            } catch (Exception e) {
            }
        }
        return fiyat;
    }

    /**
     * Returns "price (dd-MM-yyyy)" from the newest outgoing movement (GC=-1), with the price as
     * stored and no VAT added. With no matching row both parts stay empty and the result is " ()".
     */
    public String SonCikisFiyatVeTarihGetir(String urun_Kodu, String cari_Kodu,Double kdvORAN) {


        List<String> parametreler = new ArrayList<>();
        // LIKE lets % and _ in the product code act as wildcards.
        String SQL_SORGU_FIYAT = "select   TARIH,FIYAT from MALZEMEHAREKETLERI where GC=-1 AND MALZEMEKODU  LIKE ?  ";
        parametreler.add(String.valueOf(urun_Kodu));
        // An empty customer code adds no customer filter, so movements for every customer are
        // considered.
        if ((cari_Kodu.length() > 0)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + "  AND  CARIKOD LIKE ?";
            parametreler.add(cari_Kodu);
        }
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + "  ORDER BY TARIH DESC ";
        String tarihim = "";
        String fiyat = "";
        SQLiteDatabase veriTabani = getReadableDatabase();

        Cursor c = veriTabani.rawQuery(SQL_SORGU_FIYAT, parametreler.toArray(new String[0]));
        boolean VarMi = c.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            int SatirSayimci = 1;
            do {
                // Only the first row is used, which is the newest because of TARIH DESC.
                // SatirSayimci is then set to 0, so the remaining rows are stepped through with no
                // effect.
                if (SatirSayimci == 1) {
                    //Tarih Formatı DD MM YYYY Olacak
                    //İlk kayıttaki tarihi çekiyoruz

                    tarihim = c.getString(c.getColumnIndex("TARIH"));
                    DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = new Date();
                    try {
                        // parse reads the leading yyyy-MM-dd and ignores any trailing time. If
                        // parsing fails, date keeps its new Date() value and today's date is
                        // shown.
                        date = format1.parse(tarihim);
                    } catch (Exception e) {
                    }
                    tarihim = format2.format(date);


                    Double doubleFiyatim = 0.0;
                    try {
                        doubleFiyatim = c.getDouble(c.getColumnIndex("FIYAT"));
                        if(MainActivity.TercihMalzemeListelerindeFiyatDahil){
                            //Çıkış fiyatına KDV eklenmiyor
                        }

                    } catch (Exception e) {
                    }

                    DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    // Three fixed decimals with groups of three, using the default locale's
                    // symbols. For example, 1234.5 becomes 1,234.500 in an English locale and
                    // 1.234,500 in a Turkish one.
                    df.applyPattern("#,###,###,###.000");
                    fiyat = df.format(doubleFiyatim);
                    SatirSayimci = 0;
                }


            } while (c.moveToNext());
        }

        return fiyat+" ("+tarihim+")";
    }
    /**
     * Returns "price (dd-MM-yyyy)" from the newest incoming purchase movement (GC=1). VAT is added
     * when MainActivity.TercihMalzemeListelerindeFiyatDahil is set. With no matching row the
     * result is " ()".
     */
    public String SonAlisFiyatVeTarihGetir(String urun_Kodu, String cari_Kodu,double kdvORAN) {


        List<String> parametreler = new ArrayList<>();
        // Both spellings are listed so rows match whether TURU was stored with the dotless ı or
        // with a plain i.
        String SQL_SORGU_FIYAT = "select   TARIH,FIYAT from MALZEMEHAREKETLERI where GC=1  and TURU IN ('Mal Alım','Mal Alim') AND MALZEMEKODU   LIKE ?  ";
        parametreler.add(String.valueOf(urun_Kodu));
        if ((cari_Kodu.length() > 0)) {
            SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + " AND   CARIKOD LIKE ?";
            parametreler.add(cari_Kodu);
        }
        SQL_SORGU_FIYAT = SQL_SORGU_FIYAT + "  ORDER BY TARIH DESC ";
        String tarihim = "";
        String fiyatim = "";
        SQLiteDatabase veriTabani = getReadableDatabase();

        Cursor c = veriTabani.rawQuery(SQL_SORGU_FIYAT, parametreler.toArray(new String[0]));
        boolean VarMi = c.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            int SatirSayimci = 1;
            do {
                if (SatirSayimci == 1) {
                    //Tarih Formatı DD MM YYYY Olacak
                    //İlk kayıttaki tarihi çekiyoruz

                    tarihim = c.getString(c.getColumnIndex("TARIH"));
                    DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = new Date();
                    try {
                        date = format1.parse(tarihim);
                    } catch (Exception e) {
                    }
                    tarihim = format2.format(date);


                    Double doubleFiyatim = 0.0;
                    try {
                        doubleFiyatim = c.getDouble(c.getColumnIndex("FIYAT"));
                        if(MainActivity.TercihMalzemeListelerindeFiyatDahil){
                            // kdvORAN is a percentage. For example, 200 with kdvORAN 10 gives 200
                            // + 2 * 10 = 220.
                            doubleFiyatim=doubleFiyatim+      (doubleFiyatim/100)*kdvORAN    ;
                        }

                    } catch (Exception e) {
                    }

                    DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
                    df.applyPattern("#,###,###,###.000");
                    fiyatim = df.format(doubleFiyatim);
                    SatirSayimci = 0;
                }


            } while (c.moveToNext());
        }

        return fiyatim+" ("+tarihim+")";
    }

    /**
     * Returns true when any CARIURUNYASAK rule bans urun_Kodu for cari_kodu. Every rule row is
     * read on each call.
     */
    public Boolean UrunYasaklimi(String urun_Kodu, String cari_kodu) {


        String SQL_SORGU = "select STOKILISKI,CARIILISKI,TUMCARILER,ACIKLAMA  from CARIURUNYASAK   ";
        String STOKILISKI = "";
        String CARIILISKI = "";
        Integer TUMCARILER = 0;
        Boolean yasakliMi = false;
        SQLiteDatabase veriTabani = getReadableDatabase();

        Cursor c = veriTabani.rawQuery(SQL_SORGU, null);
        boolean VarMi = c.moveToFirst();
        if (VarMi) {
            //İmlecin manipule edilip kayıtlar üzerinde gezinmesi için
            do {

                STOKILISKI = c.getString(c.getColumnIndex("STOKILISKI"));
                CARIILISKI = c.getString(c.getColumnIndex("CARIILISKI"));
                // getInt returns 0 for a NULL column, so such a rule takes the customer-specific
                // path below.
                TUMCARILER = c.getInt(c.getColumnIndex("TUMCARILER"));
                // A rule with an empty STOKILISKI is skipped, even if CARIILISKI is filled in.
                if (STOKILISKI.length() > 0) {
                    //Yalnızca Stok İlişki kontrolü yapılsın ise
                    if (TUMCARILER == 1) {
                        //Şimdi buna ilişki olup olmadığını yapalım
                        String yasakli_URUNKODUKontrol = "select KODU  from URUNLER where " + STOKILISKI + " AND KODU LIKE ? ";

                        // STOKILISKI is inserted as a raw SQL condition over URUNLER columns and
                        // must form a valid boolean expression. AND binds tighter than OR, so a
                        // top-level OR in the stored text leaves some of its terms without the
                        // KODU check. Any returned row bans the product.
                        Cursor ck = veriTabani.rawQuery(yasakli_URUNKODUKontrol, new String[]{String.valueOf(urun_Kodu)});
                        if (ck.getCount() > 0) {
                            try {
                                ck.close();
                            } catch (Exception e) {
                            }
                            // In this branch the loop keeps going. yasakliMi is never reset to
                            // false, so the result stays true.
                            yasakliMi = true;
                        }

                    }
                    //cari kontrol açık ise
                    else {
                        if (CARIILISKI.length() > 0) {
                            Boolean yasakli_CARIKODUKontrol = false;
                            // CARIILISKI is inserted as a raw SQL condition over CARILER columns,
                            // under the same rule as STOKILISKI. The product check runs only when
                            // this customer matches it.
                            String yasakli_CARIKODUKontrolString = "select KODU  from CARILER where " + CARIILISKI + " AND KODU LIKE ? ";
                            Cursor cck = veriTabani.rawQuery(yasakli_CARIKODUKontrolString, new String[]{String.valueOf(cari_kodu)});
                            if (cck.getCount() > 0) {
                                try {
                                    cck.close();
                                } catch (Exception e) {
                                }
                                yasakli_CARIKODUKontrol = true;

                            } else {
                                yasakli_CARIKODUKontrol = false;
                            }


                            if (yasakli_CARIKODUKontrol) {
                                //Şimdi buna ilişki olup olmadığını yapalım
                                String yasakli_URUNKODUKontrol = "select KODU  from URUNLER where " + STOKILISKI + " AND KODU LIKE ? ";

                                Cursor ck = veriTabani.rawQuery(yasakli_URUNKODUKontrol, new String[]{String.valueOf(urun_Kodu)});
                                if (ck.getCount() > 0) {
                                    try {
                                        ck.close();
                                    } catch (Exception e) {
                                    }
                                    yasakliMi = true;
                                }

                            }
                        }
                        // The early return exists only on the customer-specific path. Rules that
                        // apply to all customers fall through to the end of the loop.
                        if (yasakliMi) {
                            return yasakliMi;
                        }
                    } //Cari Kontrolü Açık ise
                }
            } while (c.moveToNext());
        }
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }

        return yasakliMi;
    }
}
