/*
 * Stand-in server (see StandInServer): the operations for parameters, master data, the
 * material search that the settings screen's connection test also sends, and the count upload.
 */
package standin;

import static standin.Data.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StartOps {

    static void register(StandInServer s) {
        Data d = s.data;
        // The salesman row of the code sent, with the app's login name and password.
        s.on("ParametreleriGetir", r -> Reply.rows(d.where("Plasiyerler", "Stkodu", r.get("PlasiyerKodu"))));
        s.on("MalzemeleriGetir1", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : d.table("Malzemeler")) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String f : new String[]{"Kodu", "Adi", "Kategori", "Kategori1", "Kategori2"}) row.put(f, m.get(f));
                row.put("Anabrm", m.get("Brm1"));
                row.put("Brm1", m.get("Brm2"));
                row.put("Brm2", m.get("Brm3"));
                row.put("Carpan1", m.get("Carpan2"));
                row.put("Carpan2", m.get("Carpan3"));
                row.put("StokAnaBrm", stok(d, m.get("Kodu")));
                row.put("Fiyat1", m.get("Fiyat1"));
                row.put("KdvOran", m.get("KdvOrani"));
                row.put("Barkod", m.get("Barkod"));
                row.put("Barkod2", m.get("Barkod2"));
                row.put("Barkodlar", barkodlar(d, m.get("Kodu")));
                for (String f : new String[]{"Kod1", "Kod2", "Kod3", "Kod4", "Kod5", "Grupkod", "Kull1s", "Kull2s", "Kull3s", "VadeGun"}) {
                    row.put(f, m.get(f));
                }
                rows.add(row);
            }
            return Reply.rows(rows);
        });
        s.on("MalzemeBarkodGetir", r -> Reply.rows(d.table("Barkodlar")));
        s.on("MalzemeHareketBilgiGetir", r -> Reply.rows(d.table("MalzemeHareketleri")));
        s.on("MalzemeleriGetir", r -> Reply.rows(malzemeAra(d, r.get("Param"))));
        s.on("SayimDetayKaydetV002", r -> {
            if (d.find("Malzemeler", "Kodu", r.get("UrunKodu")) == null) {
                return Reply.sonuc(false, "Malzeme bulunamadı: " + r.get("UrunKodu"));
            }
            Map<String, Object> row = new LinkedHashMap<>(r.params);
            row.remove("UserName");
            row.remove("Parola");
            long id = d.nextId("Sayimlar", "Id");
            row.put("Id", id);
            d.table("Sayimlar").add(row);
            return Reply.sonuc(true, "Kaydedildi", "Id", id);
        });
    }

    /** Stock of a material in its main unit: the sum over the warehouses (table Stoklar). */
    static double stok(Data d, Object kodu) {
        double toplam = 0;
        for (Map<String, Object> s : d.where("Stoklar", "Kodu", kodu)) toplam += Data.num(s.get("Miktar"));
        return toplam;
    }

    /** Every barcode of a material (table Barkodlar), comma separated. */
    static String barkodlar(Data d, Object kodu) {
        List<String> list = new ArrayList<>();
        for (Map<String, Object> b : d.where("Barkodlar", "Kodu", kodu)) list.add(str(b.get("Barkod")));
        return String.join(",", list);
    }

    /** Materials whose code, name or a barcode contains the text, in the rows MalzemeleriGetir gives. */
    static List<Map<String, Object>> malzemeAra(Data d, String aranan) {
        String a = aranan.trim().toLowerCase(java.util.Locale.ROOT);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : d.table("Malzemeler")) {
            String barkodlar = barkodlar(d, m.get("Kodu"));
            String hepsi = (str(m.get("Kodu")) + "|" + str(m.get("Adi")) + "|" + barkodlar).toLowerCase(java.util.Locale.ROOT);
            if (a.isEmpty() || !hepsi.contains(a)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("MalzemeAdi", m.get("Adi"));
            row.put("MalzemeKodu", m.get("Kodu"));
            row.put("Barkod", m.get("Barkod"));
            row.put("Barkod2", m.get("Barkod2"));
            row.put("Barkodlar", barkodlar);
            for (String f : new String[]{"Brm1", "Brm2", "Brm3", "Carpan2", "Carpan3", "KdvOrani", "Id", "SktZorunlu"}) {
                row.put(f, m.get(f));
            }
            rows.add(row);
        }
        return rows;
    }
}
