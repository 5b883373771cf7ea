/* Stand-in server (see StandInServer): the operations for materials, barcodes, material card, labels, shelving. */
package standin;

import static standin.Data.num;
import static standin.Data.same;
import static standin.Data.str;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MalzemeOps {

    static void register(StandInServer s) {
        Data d = s.data;
        // A barcode added to a material's unit: a new row of Barkodlar, refused when any material has it.
        s.on("BarkodGuncelle", r -> {
            Map<String, Object> m = d.find("Malzemeler", "Id", r.getInt("MalzemeId"));
            String barkod = r.get("Barkod").trim();
            if (m == null || barkod.isEmpty()) return Reply.sonuc(false, "Malzeme veya barkod yok.");
            if (d.find("Barkodlar", "Barkod", barkod) != null) return Reply.sonuc(false, "Barkod kayıtlı: " + barkod);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Kodu", m.get("Kodu"));
            row.put("Barkod", barkod);
            row.put("BirimSira", r.getInt("BrmSira"));
            d.table("Barkodlar").add(row);
            return Reply.sonuc(true, "Barkod eklendi.", "Id", m.get("Id"));
        });
        // The material's old barcode replaced by the new one (and moved to the unit sent).
        s.on("BarkodDegistir", r -> {
            Map<String, Object> m = d.find("Malzemeler", "Id", r.getInt("MalzemeId"));
            String barkod = r.get("Barkod").trim();
            String eski = r.get("EskiBarkod").trim();
            Map<String, Object> row = null;
            for (Map<String, Object> b : d.where("Barkodlar", "Barkod", eski)) {
                if (m != null && same(b.get("Kodu"), m.get("Kodu"))) row = b;
            }
            if (row == null || barkod.isEmpty()) return Reply.sonuc(false, "Malzemenin böyle bir barkodu yok: " + eski);
            Map<String, Object> sahibi = d.find("Barkodlar", "Barkod", barkod);
            if (sahibi != null && sahibi != row) return Reply.sonuc(false, "Barkod kayıtlı: " + barkod);
            row.put("Barkod", barkod);
            row.put("BirimSira", r.getInt("BrmSira"));
            for (String f : new String[]{"Barkod", "Barkod2"}) {
                if (same(m.get(f), eski)) m.put(f, barkod);
            }
            return Reply.sonuc(true, "Barkod değiştirildi.", "Id", m.get("Id"));
        });
        s.on("MalzemeBilgiSorgula", r -> {
            Map<String, Object> m = d.find("Malzemeler", "Kodu", r.get("MalzemeKodu").trim());
            if (m == null) return Reply.text("YOK|Malzeme bulunamadı: " + r.get("MalzemeKodu"));
            return Reply.text(String.join("|", "OK", str(m.get("Id")), str(m.get("Kodu")), str(m.get("Adi")),
                    str(m.get("Brm1")), str(m.get("Brm2")), str(m.get("Brm3")), str(m.get("Carpan2")),
                    str(m.get("Carpan3")), str(m.get("KdvOrani")), str(m.get("Barkod"))));
        });
        // The product catalogue (table BarkodKatalogu) suggests a name for a barcode no material has.
        s.on("MalzemeBarkodWebSorgula", r -> {
            Map<String, Object> k = d.find("BarkodKatalogu", "Barkod", r.get("Barkod").trim());
            return Reply.text(k == null ? "YOK" : "OK|" + str(k.get("Adi")) + "|" + str(k.get("ResimUrl")) + "|" + str(k.get("Kaynak")));
        });
        s.on("MalzemeEkle", r -> {
            Map<String, Object> b = d.find("Barkodlar", "Barkod", r.get("Barkod"));
            Map<String, Object> var = b != null ? d.find("Malzemeler", "Kodu", b.get("Kodu")) : null;
            if (var != null) return Reply.text("BARKODVAR|" + str(var.get("Id")) + "|" + str(var.get("Kodu")) + "|" + str(var.get("Adi")));
            var = d.find("Malzemeler", "Kodu", r.get("MalzemeKodu"));
            if (var != null) return Reply.text("KODVAR|" + str(var.get("Id")) + "|" + str(var.get("Kodu")) + "|" + str(var.get("Adi")));
            if (r.get("MalzemeAdi").trim().isEmpty()) return Reply.text("HATA|Malzeme adı boş olamaz.");
            List<String> benzer = new ArrayList<>();
            for (Map<String, Object> m : d.table("Malzemeler")) {
                if (ilkKelime(str(m.get("Adi"))).equals(ilkKelime(r.get("MalzemeAdi")))) benzer.add(m.get("Kodu") + "|" + m.get("Adi"));
            }
            if (r.getInt("OnayBenzer") == 0 && !benzer.isEmpty()) return Reply.text("BENZER|" + String.join("||", benzer));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", d.nextId("Malzemeler", "Id"));
            m.put("Kodu", r.get("MalzemeKodu"));
            m.put("Barkod", r.get("Barkod"));
            kartYaz(m, r);
            m.put("Ekleyen", r.get("PlasiyerKodu") + " " + r.get("Terminal"));
            d.table("Malzemeler").add(m);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Kodu", m.get("Kodu"));
            row.put("Barkod", m.get("Barkod"));
            row.put("BirimSira", 1);
            d.table("Barkodlar").add(row);
            return Reply.text("OK|" + m.get("Id") + "|" + m.get("Kodu"));
        });
        s.on("MalzemeGuncelle", r -> {
            Map<String, Object> m = d.find("Malzemeler", "Kodu", r.get("MalzemeKodu"));
            if (m == null) return Reply.text("HATA|Malzeme bulunamadı: " + r.get("MalzemeKodu"));
            kartYaz(m, r);
            return Reply.text("OK|" + m.get("Id") + "|" + m.get("Kodu") + "|GUNCELLENDI");
        });
        // One label for each copy asked: the material's code, name, units, price and the barcode chosen.
        s.on("MobilUrunEtiketGetir", r -> {
            Map<String, Object> m = d.find("Malzemeler", "Kodu", r.get("UrunKodu"));
            if (m == null) return Reply.none();
            List<String> satirlar = new ArrayList<>();
            for (int i = 0; i < Math.max(1, r.getInt("Adet")); i++) {
                satirlar.add(m.get("Kodu") + " - " + m.get("Adi"));
                satirlar.add("Birim: " + str(m.get("Brm1")) + "   Fiyat: " + str(m.get("Fiyat1")) + " TL");
                satirlar.add("Barkod: " + r.get("Barkod"));
                satirlar.add("");
            }
            return Reply.base64(Pdf.text("Ürün Etiketi", satirlar));
        });
        s.on("RaflamaMalzemeSorgula", r -> {
            Map<String, Object> m = malzeme(d, r.get("BarkodVeyaKod").trim());
            if (m == null) return Reply.text("YOK|Malzeme bulunamadı: " + r.get("BarkodVeyaKod"));
            List<String> konumlar = new ArrayList<>();
            for (Map<String, Object> k : d.where("RafStoklari", "Kodu", m.get("Kodu"))) {
                konumlar.add(k.get("KonumKodu") + " (" + str(k.get("Miktar")) + ")");
            }
            return Reply.text("OK|" + m.get("Kodu") + "|" + m.get("Adi") + "|" + String.join(", ", konumlar));
        });
        s.on("RaflamaKonumSorgula", r -> {
            Map<String, Object> k = d.find("RafKonumlari", "KonumKodu", r.get("KonumKodu").trim());
            return Reply.text(k == null ? "YOK|Konum bulunamadı: " + r.get("KonumKodu") : "OK|" + k.get("KonumKodu") + "|" + k.get("Adres"));
        });
        // The quantity leaves the material's other shelves (in their order) and lands on the target.
        s.on("RaflamaKaydet", r -> {
            Map<String, Object> m = d.find("Malzemeler", "Kodu", r.get("MalzemeKodu"));
            Map<String, Object> k = d.find("RafKonumlari", "KonumKodu", r.get("KonumKodu").trim());
            double miktar = r.getDouble("Miktar");
            if (m == null) return Reply.text("HATA|Malzeme bulunamadı: " + r.get("MalzemeKodu"));
            if (k == null) return Reply.text("HATA|Konum bulunamadı: " + r.get("KonumKodu"));
            if (miktar <= 0) return Reply.text("HATA|Miktar 0'dan büyük olmalı.");
            double kalan = miktar;
            Map<String, Object> hedef = null;
            for (Iterator<Map<String, Object>> it = d.table("RafStoklari").iterator(); it.hasNext(); ) {
                Map<String, Object> row = it.next();
                if (!same(row.get("Kodu"), m.get("Kodu"))) continue;
                if (same(row.get("KonumKodu"), k.get("KonumKodu"))) { hedef = row; continue; }
                double al = Math.min(kalan, num(row.get("Miktar")));
                kalan -= al;
                row.put("Miktar", num(row.get("Miktar")) - al);
                if (num(row.get("Miktar")) <= 0) it.remove();
            }
            if (hedef == null) {
                hedef = new LinkedHashMap<>();
                hedef.put("Kodu", m.get("Kodu"));
                hedef.put("KonumKodu", k.get("KonumKodu"));
                hedef.put("Miktar", 0.0);
                d.table("RafStoklari").add(hedef);
            }
            hedef.put("Miktar", num(hedef.get("Miktar")) + miktar);
            return Reply.text("OK|" + k.get("KonumKodu"));
        });
    }

    /** The card fields that MalzemeEkle and MalzemeGuncelle send. */
    private static void kartYaz(Map<String, Object> m, Request r) {
        m.put("Adi", r.get("MalzemeAdi"));
        m.put("Brm1", r.get("Brm1"));
        m.put("Brm2", r.get("Brm2"));
        m.put("Brm3", r.get("Brm3"));
        m.put("Carpan2", r.getDouble("Brm2Carpan"));
        m.put("Carpan3", r.getDouble("Brm3Carpan"));
        m.put("KdvOrani", r.getDouble("KdvOrani"));
    }

    /** The material with this code or barcode, or null. */
    private static Map<String, Object> malzeme(Data d, String kodVeyaBarkod) {
        Map<String, Object> b = d.find("Barkodlar", "Barkod", kodVeyaBarkod);
        return d.find("Malzemeler", "Kodu", b != null ? b.get("Kodu") : kodVeyaBarkod);
    }

    private static String ilkKelime(String ad) {
        return ad.trim().split("\\s+")[0].toLowerCase(new Locale("tr"));
    }
}
