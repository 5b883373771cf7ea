package com.fenrenex.quantum.quantummobildepo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * İrsaliye ile ilgili ortak yardımcılar: türlere göre isim/önek üretimi,
 * cihazda SharedPreferences ile tutulan irsaliye numarası üretimi ve tarih biçimleme.
 *
 * Numara formatı: {ÖNEK}{yyyyMMdd}{SIRA3}
 */
public final class IrsaliyeHelper {

    private static final String PREFS = "QuantumIrsaliyeNo";

    private IrsaliyeHelper() {}

    // ===================== TÜR İSİMLERİ / ÖNEKLER =====================

    /** TuruKodu -> ekranda görünen tür adı (örn. 11 -> "Alım İrsaliyesi"). */
    public static String turAdi(int tur) {
        switch (tur) {
            case 11: return "Alım İrsaliyesi";
            case 13: return "Satıştan İade İrsaliyesi";
            case 16: return "Alımdan İade İrsaliyesi";
            case 18: return "Satış İrsaliyesi";
            case 27: return "Fire Fişi";
            default: return "İrsaliye";
        }
    }

    /** Kısa ad. */
    public static String turAdiKisa(int tur) {
        switch (tur) {
            case 11: return "Alım İrsaliyesi";
            case 13: return "Satıştan İade";
            case 16: return "Alımdan İade";
            case 18: return "Satış İrsaliyesi";
            default:  return turAdi(tur);
        }
    }

    /** TuruKodu -> numara öneki (örn. 11 -> "MK"). */
    public static String oneki(int tur) {
        switch (tur) {
            case 11: return "MK";
            case 13: return "MI";
            case 16: return "AI";
            case 18: return "SS";
            case 27: return "FF";
            default: return "IR";
        }
    }

    // ===================== OTOMATİK NUMARA =====================

    /**
     * Alan boşsa yeni (veya saklanmış taslak) numarayı yazar.
     * Mevcut numara doluysa hiçbir şey yapmaz.
     */
    public static void otomatikNoDoldur(Context ctx, EditText etNo, int tur) {
        // Only a missing context or field is ignored. A field that already holds text is never
        // overwritten.
        if (ctx == null || etNo == null) return;
        String mevcut = etNo.getText().toString().trim();
        if (mevcut.length() > 0) return; // zaten bir numara var, dokunma
        // Passes yeni=false, so a saved draft wins and the daily counter is not advanced just by
        // filling the field.
        String no = yeniNoUret(ctx, tur, false);
        etNo.setText(no);
    }

    /**
     * Numara üretir.
     *
     * @param yeni true -> yeni bir sıra numarası al ve sayacı kaydet;
     *             false -> saklanmış TASLAK numara varsa onu döndür, yoksa sayacı
     *             değiştirmeden bir sonraki numarayı üret.
     */
    public static String yeniNoUret(Context ctx, int tur, boolean yeni) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Drafts are kept per type, under "taslak_" + type.
        String taslak = sp.getString("taslak_" + tur, "");
        if (!taslak.trim().isEmpty() && !yeni) {
            return taslak.trim();
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String bugun = df.format(new Date());
        // The counter key holds both type and day, so each type restarts at 001 every day.
        String sGun = "sira_" + tur + "_" + bugun;

        // With yeni=false the counter is only read, so repeated calls return the same number until
        // a save moves the counter.
        int sira = sp.getInt(sGun, 0) + 1;
        if (yeni) {
            sp.edit().putInt(sGun, sira).apply();
        }
        // Example: type 18, with two numbers already taken today, gives "SS" + yyyyMMdd + "003".
        // Above 999 the sequence widens to four digits.
        return oneki(tur) + bugun + String.format(Locale.US, "%03d", sira);
    }

    /** Boş olmayan numarayı tür için taslak olarak saklar. */
    public static void taslakKaydet(Context ctx, int tur, String no) {
        if (ctx == null || no == null) return;
        String temiz = no.trim();
        if (temiz.isEmpty()) return;
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("taslak_" + tur, temiz).apply();
    }

    /**
     * Numara kaydedildikten sonra çağrılır.
     * - Taslağı temizler.
     * - Numara bu türün biçimindeyse, numaradaki tarihin sayacını gerekirse bu sıraya çeker.
     */
    public static void kayitSonrasi(Context ctx, int tur, String kullanilanNo) {
        if (ctx == null || kullanilanNo == null) return;
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        // The draft is removed even when the number does not match this type's format.
        ed.remove("taslak_" + tur);

        String no = kullanilanNo.trim();
        String idx = oneki(tur);
        // Prefixes are letters only, so they need no regex escaping. A sequence wider than three
        // digits does not match, and the counter is left unchanged.
        Matcher m = Pattern.compile("^" + idx + "(\\d{8})(\\d{3})$").matcher(no);
        if (m.matches()) {
            String tarih = m.group(1);
            int sira = 0;
            try { sira = Integer.parseInt(m.group(2)); } catch (Exception ig) { sira = 0; }
            // "000" is ignored. The counter only moves forward, and only for the date inside the
            // number, which need not be today.
            if (sira > 0) {
                String sGun = "sira_" + tur + "_" + tarih;
                int mevcut = sp.getInt(sGun, 0);
                if (sira > mevcut) ed.putInt(sGun, sira);
            }
        }
        ed.apply();
    }

    // ===================== TARİH FORMATLAMA =====================

    /**
     * Tarih metnini esnek biçimde parse eder.
     * Kabul edilenler:
     *   - "21.06.2026" / "21/06/2026" / "21-06-2026" (tek haneli gün/ay da)
     *   - "yyyy-MM-dd" (ISO)
     *   - cihaz yerel kısa formatı
     * Boşsa veya parse edemezse bugünün tarihini döner.
     */
    public static Date parseTarih(String kaynak) {
        if (kaynak == null) return tarihOgle(new Date());
        String s = kaynak.trim();
        if (s.isEmpty()) return tarihOgle(new Date());

        // 1) Açık desenleri sırayla dene
        String[] desenler = new String[] {
            "dd-MM-yyyy", "dd.MM.yyyy", "dd/MM/yyyy",
            "d-M-yyyy",   "d.M.yyyy",   "d/M/yyyy",
            "yyyy-MM-dd"
        };
        for (String d : desenler) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(d, Locale.getDefault());
                f.setLenient(false);
                return tarihOgle(f.parse(s));
            } catch (Exception ignore) {}
        }

        // 2) Cihaz yerel kısa formatı
        try {
            java.text.DateFormat f = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            Date d = f.parse(s);
            if (d != null) return tarihOgle(d);
        } catch (Exception ignore) {}

        // 3) Bilinmiyorsa bugün
        return tarihOgle(new Date());
    }

    /** Saati öğlene (12:00:00.000) çeker. */
    private static Date tarihOgle(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Ekranda tarihi "dd-MM-yyyy" biçiminde göster (örn. 21-06-2026). */
    public static String formatTarihGoster(Date d) {
        if (d == null) return "";
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return f.format(d);
    }

    /** Ekranda göster: esnek parse + biçimle; boşsa "" döner. */
    public static String formatTarihGoster(String kaynak) {
        if (kaynak == null || kaynak.trim().isEmpty()) return "";
        return formatTarihGoster(parseTarih(kaynak));
    }

    /** Belge numarasını kırpılmış döner; boşsa "-". */
    public static String belgeNoGoster(String no) {
        if (no == null || no.trim().isEmpty()) return "-";
        return no.trim();
    }

    /**
     * Seçili İrsaliyeyi açar.
     * - Seçim yoksa uyarı verir.
     * - Seçim varsa, irsaliyeyi YeniIrsaliyeActivity'de düzenleme modunda açar.
     *   TuruKodu yoksa Turu adından çıkarır.
     */
    public static void irsaliyeIncele(Context ctx, Irsaliyeler sec) {
        if (ctx == null || sec == null) return;

        // An id of 0 or below means no selection.
        if (sec.Id <= 0) {
            Toast.makeText(ctx, "Lütfen irsaliye seçiniz!", Toast.LENGTH_SHORT).show();
            return;
        }

        int tur = sec.TuruKodu;
        // A missing numeric type is recovered from the type name. An unrecognised name gives 0.
        if (tur <= 0) tur = turKoduFromAdi(sec.Turu);

        Intent i = new Intent(ctx, YeniIrsaliyeActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("DuzenleMod", true);
        b.putInt("IrsaliyeFisId", sec.Id);
        b.putInt("IrsaliyeTuru", tur);
        // Null fields are sent as "" so the target activity always finds a string.
        b.putString("IrsaliyeNo",        sec.No        != null ? sec.No        : "");
        b.putString("IrsaliyeTarih",     sec.TarihStr  != null ? sec.TarihStr  : "");
        b.putString("IrsaliyeCariKodu",  sec.CariKodu  != null ? sec.CariKodu  : "");
        i.putExtras(b);
        ctx.startActivity(i);
    }

    /**
     * Overload: yalnızca id ile bir Irsaliyeler nesnesi oluşturup ana metoda devreder.
     * Tür adı parametresi kullanılmaz.
     */
    public static void irsaliyeIncele(Context ctx, int id, String turAdi) {
        if (ctx == null) return;
        if (id <= 0) {
            Toast.makeText(ctx, "Lütfen irsaliye seçiniz!", Toast.LENGTH_SHORT).show();
            return;
        }
        Irsaliyeler sec = new Irsaliyeler();
        sec.Id = id;
        irsaliyeIncele(ctx, sec);
    }

    /** Metin tür adından sayı koduna eşle (küçük harfe çevirerek). */
    private static int turKoduFromAdi(String adi) {
        if (adi == null) return 0;
        String t = adi.toLowerCase(java.util.Locale.US).replace("\u0307", "");
        if (t.contains("alım") && t.contains("irsaliye") && !t.contains("iade")) return 11;
        // "satıştan" is checked before "satış" because the latter is contained in it.
        if (t.contains("satıştan") || t.contains("satistan")) return 13;
        if (t.contains("alımdan") || t.contains("alimdan")) return 16;
        if (t.contains("satış")   || t.contains("satis"))   return 18;
        // "alım iade" reaches this line because the first rule excludes any text containing
        // "iade".
        if (t.contains("alım iade") || t.contains("alim iade")) return 16;
        return 0;
    }

}
