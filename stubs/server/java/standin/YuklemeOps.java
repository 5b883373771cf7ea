/*
 * Stand-in server (see StandInServer): the operations for loading orders and orders to load.
 * A loading order (YuklemeEmirleri) holds documents (YuklemeBelgeleri; Durum 1 waiting, 2 completed,
 * 0 cancelled) whose lines (YuklemeKalemleri) keep the quantity loaded, in the main unit. An order to
 * load (SiparisYuklemeleri, same Durum) has its lines in SiparisKalemleri. A line is still to load
 * (status 1) while less than its quantity in the main unit is loaded, and loaded (status 2) once
 * anything is; status 0 asks for every line. Material names, units and barcodes come from start.json.
 */
package standin;

import static standin.Data.num;
import static standin.Data.same;
import static standin.Data.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class YuklemeOps {

    static void register(StandInServer s) {
        Data d = s.data;
        s.on("YuklemeEmirleriniGetir", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : d.table("YuklemeEmirleri")) {
                int adet = 0;
                double tutar = 0;
                for (Map<String, Object> b : d.where("YuklemeBelgeleri", "EmirId", e.get("Id"))) {
                    if (num(b.get("Durum")) == 0) continue;
                    adet++;
                    tutar += tutar(d, d.where("YuklemeKalemleri", "EmirBelgeId", b.get("Id")));
                }
                rows.add(row("Aciklama", e.get("Aciklama"), "No", e.get("No"), "Tutar", tutar, "BelgeAdeti", adet, "Id", e.get("Id")));
            }
            return Reply.rows(rows);
        });
        s.on("YuklemeEmirBelgeleriniGetir", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : d.where("YuklemeBelgeleri", "EmirId", r.get("EmirId"))) {
                if (num(b.get("Durum")) == r.getInt("YuklemeDurum")) {
                    rows.add(belge(d, b, b.get("BelgeId"), d.where("YuklemeKalemleri", "EmirBelgeId", b.get("Id"))));
                }
            }
            return Reply.rows(rows);
        });
        s.on("YuklemeEmirBelgeDetaylariniGetir", r -> {
            Map<String, Object> b = emirBelgesi(d, r);
            return Reply.rows(b == null ? new ArrayList<>()
                    : kalemler(d, b, b.get("BelgeId"), d.where("YuklemeKalemleri", "EmirBelgeId", b.get("Id")), r.getInt("YuklemeDurum")));
        });
        s.on("YuklemeDetayKaydet", r -> kaydet(d, "YuklemeKalemleri", r, r.getInt("YuklemeDetayId")));
        s.on("YuklemeDetaySil", r -> sil(d, "YuklemeKalemleri", r.getInt("YuklemeDetayId")));
        s.on("YuklemeEmirBelgeTamamla", r -> durum(emirBelgesi(d, r), 2));
        s.on("YuklemeEmirBelgeIptal", r -> durum(emirBelgesi(d, r), 0));

        s.on("SiparisYuklemeGetir", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : d.where("SiparisYuklemeleri", "PlasiyerKodu", r.get("PlasiyerKodu"))) {
                if (num(o.get("Durum")) == r.getInt("YuklemeDurum")) {
                    rows.add(belge(d, o, o.get("Id"), d.where("SiparisKalemleri", "SiparisId", o.get("Id"))));
                }
            }
            return Reply.rows(rows);
        });
        s.on("SiparisYuklemeDetaylariniGetir", r -> {
            Map<String, Object> o = siparis(d, r.get("SiparisId"));
            return Reply.rows(o == null ? new ArrayList<>()
                    : kalemler(d, o, o.get("Id"), d.where("SiparisKalemleri", "SiparisId", o.get("Id")), r.getInt("YuklemeDurum")));
        });
        s.on("SiparisYuklemeDetayKaydet", r -> kaydet(d, "SiparisKalemleri", r, r.getInt("YuklemeDetayId")));
        s.on("SiparisYuklemeKalemIptali", r -> sil(d, "SiparisKalemleri", r.getInt("SiparisDetayId")));
        s.on("SiparisYuklemeBelgeTamamla", r -> durum(siparis(d, r.get("BelgeId")), 2));
        s.on("SiparisYuklemeIptali", r -> durum(siparis(d, r.get("SiparisId")), 0));
    }

    /** The live (not cancelled) document of the loading order with this id and type. */
    private static Map<String, Object> emirBelgesi(Data d, Request r) {
        for (Map<String, Object> b : d.where("YuklemeBelgeleri", "EmirId", r.get("EmirId"))) {
            if (same(b.get("BelgeId"), r.get("BelgeId")) && same(b.get("FisTuru"), r.get("BelgeTuru")) && num(b.get("Durum")) != 0) return b;
        }
        return null;
    }

    private static Map<String, Object> siparis(Data d, String id) {
        Map<String, Object> o = d.find("SiparisYuklemeleri", "Id", id);
        return o == null || num(o.get("Durum")) == 0 ? null : o;
    }

    /** Moves a document to a status: 2 completed, 0 cancelled (it leaves every list). */
    private static Reply durum(Map<String, Object> belge, int durum) {
        if (belge == null) return Reply.sonuc(false, "Belge bulunamadı");
        belge.put("Durum", durum);
        return Reply.sonuc(true, durum == 0 ? "İptal edildi" : "Tamamlandı", "Id", belge.get("Id"));
    }

    /** Adds the quantity loaded (main unit) to the line and keeps the note and the salesman. */
    private static Reply kaydet(Data d, String tablo, Request r, int id) {
        Map<String, Object> k = d.find(tablo, "Id", id);
        if (k == null) return Reply.sonuc(false, "Kalem bulunamadı");
        k.put("YuklenenAnaMiktar", num(k.get("YuklenenAnaMiktar")) + r.getDouble("YuklenenAnaMiktar"));
        k.put("Aciklama", r.get("Aciklama"));
        k.put("PlasiyerKodu", r.get("PlasiyerKodu"));
        return Reply.sonuc(true, "Kaydedildi", "Id", id);
    }

    /** Takes the line off the load: nothing of it is loaded any more. */
    private static Reply sil(Data d, String tablo, int id) {
        Map<String, Object> k = d.find(tablo, "Id", id);
        if (k == null) return Reply.sonuc(false, "Kalem bulunamadı");
        k.put("YuklenenAnaMiktar", 0.0);
        return Reply.sonuc(true, "Silindi", "Id", id);
    }

    private static Map<String, Object> belge(Data d, Map<String, Object> b, Object belgeId, List<Map<String, Object>> kalemler) {
        return row("Aciklama", b.get("Aciklama"), "CariAdi", b.get("CariAdi"), "TarihStr", b.get("TarihStr"), "No", b.get("No"),
                "Tutar", tutar(d, kalemler), "KalemAdeti", kalemler.size(), "Id", b.get("Id"), "FisTuru", b.get("FisTuru"), "BelgeId", belgeId);
    }

    /** The lines of a document in the given status, with their material's name, unit and barcodes. */
    private static List<Map<String, Object>> kalemler(Data d, Map<String, Object> b, Object belgeId, List<Map<String, Object>> kalemler, int durum) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> k : kalemler) {
            Map<String, Object> m = d.find("Malzemeler", "Kodu", k.get("MalzemeKodu"));
            int sira = (int) num(k.get("BrmSira"));
            double carpan = carpan(m, sira), yuklenen = num(k.get("YuklenenAnaMiktar"));
            if (durum == 1 && yuklenen >= num(k.get("Miktar")) * carpan || durum == 2 && yuklenen <= 0) continue;
            List<Map<String, Object>> barkodlar = d.where("Barkodlar", "Kodu", k.get("MalzemeKodu"));
            rows.add(row("MalzemeKodu", k.get("MalzemeKodu"), "MalzemeAdi", m.get("Adi"), "TarihStr", b.get("TarihStr"),
                    "Barkod", barkodlar.isEmpty() ? "" : barkodlar.get(0).get("Barkod"),
                    "Barkod2", barkodlar.size() < 2 ? "" : barkodlar.get(1).get("Barkod"),
                    "Brm", m.get("Brm" + sira), "Miktar", k.get("Miktar"), "BrmCarpan", carpan, "YuklenenAnaMiktar", yuklenen,
                    "Id", k.get("Id"), "BrmSira", sira, "BelgeId", belgeId, "FisTuru", b.get("FisTuru"), "BelgeDetayId", k.get("BelgeDetayId")));
        }
        return rows;
    }

    private static double carpan(Map<String, Object> m, int sira) {
        return sira <= 1 ? 1 : num(m.get("Carpan" + sira));
    }

    /** Sum of the lines' quantity in the main unit times the material's price. */
    private static double tutar(Data d, List<Map<String, Object>> kalemler) {
        double t = 0;
        for (Map<String, Object> k : kalemler) {
            Map<String, Object> m = d.find("Malzemeler", "Kodu", k.get("MalzemeKodu"));
            t += num(k.get("Miktar")) * carpan(m, (int) num(k.get("BrmSira"))) * num(m.get("Fiyat1"));
        }
        return Math.round(t * 100) / 100.0;
    }

    private static Map<String, Object> row(Object... f) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < f.length; i += 2) row.put(str(f[i]), f[i + 1]);
        return row;
    }
}
