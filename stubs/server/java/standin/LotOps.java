/*
 * Stand-in server (see StandInServer): the operations for lots, production, packing.
 * Tables (stubs/server/data/lot.json): Lotlar (Durum STOK in stock, KESIM at cutting), LotSiparisleri
 * (order lines packed by lot), PaketlemeIsEmirleri (production-exit packing lines), Paketler and
 * PaketKalemleri (lot and production packages), Makineler, UretimEmirleri, Uretimler (recorded
 * production), BarkodluPaketler, BarkodluPaketKalemleri and Yazdirmalar (print requests: there is
 * no printer).
 */
package standin;

import static standin.Data.num;
import static standin.Data.str;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LotOps {

    /** Steel density as the app's weight calculation takes it: kg/dm³ (7850 kg/m³). */
    static final double YOGUNLUK = 7.85;

    static void register(StandInServer s) {
        Data d = s.data;

        // ---- Lots ----
        s.on("LotStoguGetir", r -> {
            Map<String, Object> l = d.find("Lotlar", "LotNo", r.get("LotNo").trim());
            if (l == null) return Reply.text("-1");
            Map<String, Object> m = d.find("Malzemeler", "Kodu", l.get("MalzemeKodu"));
            return Reply.text("PARCA=" + str(l.get("ParcaAdeti")) + "|KG=" + str(l.get("Kg")) + "|BIRIM=" + str(l.get("Birim"))
                    + "|KODU=" + str(l.get("MalzemeKodu")) + "|ADI=" + (m == null ? "" : str(m.get("Adi")))
                    + "|EN=" + str(l.get("En")) + "|BOY=" + str(l.get("Boy")) + "|KAL=" + str(l.get("Kalinlik"))
                    + "|DENSITY=" + (int) (YOGUNLUK * 1000) + "|HESAPLA=" + str(l.get("Hesapla")) + "|KAPALI=" + str(l.get("Kapali")));
        });
        // A stock of 0 on an automatic lot is computed from its weight per piece.
        s.on("LotStoguDuzelt", r -> {
            Map<String, Object> l = d.find("Lotlar", "LotNo", r.get("LotNo").trim());
            if (l == null || "1".equals(str(l.get("Kapali")))) return Reply.text(0);
            int parca = r.getInt("ParcaAdeti");
            double kg = r.getDouble("StokMiktari");
            if (kg == 0 && "1".equals(str(l.get("Hesapla"))) && num(l.get("ParcaAdeti")) > 0) {
                kg = num(l.get("Kg")) / num(l.get("ParcaAdeti")) * parca;
            }
            if (parca < 0 || kg < 0) return Reply.text(0);
            l.put("ParcaAdeti", parca);
            l.put("Kg", yuvarla(kg));
            return Reply.text(1);
        });
        s.on("LotSorgula", r -> {
            Map<String, Object> l = d.find("Lotlar", "LotNo", r.get("LotNo").trim());
            if (l == null) return Reply.text("HATA|Lot bulunamadı");
            Map<String, Object> m = d.find("Malzemeler", "Kodu", l.get("MalzemeKodu"));
            return Reply.text(String.join("|", "SUCCESS", str(l.get("MalzemeKodu")), m == null ? "" : str(m.get("Adi")),
                    str(l.get("En")), str(l.get("Boy")), str(l.get("Kalinlik")), str(l.get("DisCap")), str(l.get("IcCap")),
                    str(l.get("ParcaAdeti"))));
        });
        // Every lot of the list goes to cutting; part of a lot is split off as a new lot.
        s.on("LotKesimeCikisi", r -> {
            List<Map<String, Object>> liste = Data.GSON.fromJson(r.get("JsonString"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            if (liste == null || liste.isEmpty()) return Reply.text("Lot listesi boş.");
            for (Map<String, Object> o : liste) {
                Map<String, Object> l = d.find("Lotlar", "LotNo", o.get("LotNo"));
                if (l == null) return Reply.text("Lot bulunamadı: " + str(o.get("LotNo")));
                if (!"STOK".equals(l.get("Durum")) || "1".equals(str(l.get("Kapali")))) {
                    return Reply.text("Lot stokta değil: " + str(o.get("LotNo")));
                }
                double miktar = num(o.get("Miktar"));
                if (miktar <= 0 || miktar > num(l.get("ParcaAdeti"))) {
                    return Reply.text("Parça adedi geçersiz: " + str(o.get("LotNo")) + " (eldeki " + str(l.get("ParcaAdeti")) + ")");
                }
            }
            for (Map<String, Object> o : liste) {
                Map<String, Object> l = d.find("Lotlar", "LotNo", o.get("LotNo"));
                double miktar = num(o.get("Miktar"));
                double parca = num(l.get("ParcaAdeti"));
                Map<String, Object> kesim = l;
                if (miktar < parca) {
                    kesim = new LinkedHashMap<>(l);
                    kesim.put("LotNo", yeniLotNo(d, str(l.get("LotNo"))));
                    kesim.put("ParcaAdeti", (long) miktar);
                    kesim.put("Kg", yuvarla(num(l.get("Kg")) * miktar / parca));
                    kesim.put("KaynakLotNo", l.get("LotNo"));
                    l.put("ParcaAdeti", (long) (parca - miktar));
                    l.put("Kg", yuvarla(num(l.get("Kg")) - num(kesim.get("Kg"))));
                    d.table("Lotlar").add(kesim);
                }
                kesim.put("Durum", "KESIM");
                kesim.put("CikisTarihi", LocalDate.now().toString());
                kesim.put("ReferansNo", r.get("ReferansNo").trim());
            }
            return Reply.text(1);
        });
        s.on("DepoLotGirisiKaydetV2", r -> {
            String kod = r.get("MalzemeKodu").trim();
            if (d.find("Malzemeler", "Kodu", kod) == null) return Reply.text("Hata: malzeme bulunamadı: " + kod);
            double adet = sayi(r.get("ParcaAdeti"));
            if (!(adet > 0) || adet != Math.floor(adet)) return Reply.text("Hata: parça adeti geçersiz");
            String no = r.get("LotNo").trim();
            if (no.isEmpty()) {
                for (int n = 1001; no.isEmpty() || d.find("Lotlar", "LotNo", no) != null; n++) no = "L" + n;
            } else if (d.find("Lotlar", "LotNo", no) != null) {
                return Reply.text("Hata: lot zaten var: " + no);
            }
            double en = sayi(r.get("En")), boy = sayi(r.get("Boy")), kal = sayi(r.get("Kalinlik"));
            double dis = sayi(r.get("DisCap")), ic = sayi(r.get("IcCap")), kg = sayi(r.get("KgMiktar"));
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("LotNo", no);
            l.put("MalzemeKodu", kod);
            l.put("En", en);
            l.put("Boy", boy);
            l.put("Kalinlik", kal);
            l.put("DisCap", dis);
            l.put("IcCap", ic);
            l.put("ParcaAdeti", (long) adet);
            l.put("Kg", yuvarla(kg > 0 ? kg : agirlik(en, boy, kal, dis, ic, adet)));
            l.put("Birim", "KG");
            l.put("Hesapla", agirlik(en, boy, kal, dis, ic, 1) > 0 ? 1 : 0);
            l.put("Kapali", 0);
            l.put("Durum", "STOK");
            l.put("KaynakLotNo", "");
            l.put("Tarih", LocalDate.now().toString());
            d.table("Lotlar").add(l);
            return Reply.text("OK - " + no + " lot girişi kaydedildi.");
        });
        // What comes back from cutting goes to stock as a new lot of the same material.
        s.on("LotStogaGirisKaydet", r -> {
            String no = r.get("LotNo").trim();
            Map<String, Object> k = d.find("Lotlar", "LotNo", no);
            if (k == null) return Reply.text("HATA: lot bulunamadı: " + no);
            if (!"KESIM".equals(k.get("Durum"))) return Reply.text("HATA: lot üretimde değil: " + no);
            double adet = r.getDouble("ParcaAdeti");
            if (adet <= 0) return Reply.text("HATA: parça adeti geçersiz");
            double en = r.getDouble("En"), boy = r.getDouble("Boy"), kal = r.getDouble("Kalinlik");
            double kg = agirlik(en, boy, kal, num(k.get("DisCap")), num(k.get("IcCap")), adet);
            if (kg <= 0 && num(k.get("ParcaAdeti")) > 0) kg = num(k.get("Kg")) / num(k.get("ParcaAdeti")) * adet;
            Map<String, Object> l = new LinkedHashMap<>(k);
            l.put("LotNo", yeniLotNo(d, no));
            l.put("En", en);
            l.put("Boy", boy);
            l.put("Kalinlik", kal);
            l.put("ParcaAdeti", adet);
            l.put("Kg", yuvarla(kg));
            l.put("Durum", "STOK");
            l.put("KaynakLotNo", no);
            l.put("Tarih", LocalDate.now().toString());
            l.put("CikisTarihi", "");
            l.put("ReferansNo", "");
            d.table("Lotlar").add(l);
            return Reply.text("SUCCESS|" + l.get("LotNo"));
        });
        // Lots at cutting, newest first; SonGun 0 gives all of them.
        s.on("KesimBitenLotlariGetir", r -> {
            int gun = r.getInt("SonGun");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : kesimdekiler(d, "")) {
                if (gun > 0 && LocalDate.parse(str(l.get("CikisTarihi"))).isBefore(LocalDate.now().minusDays(gun))) continue;
                Map<String, Object> m = d.find("Malzemeler", "Kodu", l.get("MalzemeKodu"));
                rows.add(dolu("LotNo", l.get("LotNo"), "KaynakLotNo", l.get("KaynakLotNo"), "UrunKodu", l.get("MalzemeKodu"),
                        "UrunAdi", m == null ? "" : m.get("Adi"), "TarihStr", tarihStr(l.get("CikisTarihi")), "En", l.get("En"),
                        "Boy", l.get("Boy"), "Kalinlik", l.get("Kalinlik"), "ParcaAdeti", l.get("ParcaAdeti"), "ToplamKg", l.get("Kg")));
            }
            return Reply.rows(rows);
        });
        s.on("UretimdekiLotlariGetir", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : kesimdekiler(d, r.get("MalzemeKodu").trim())) {
                Map<String, Object> m = d.find("Malzemeler", "Kodu", l.get("MalzemeKodu"));
                rows.add(dolu("LotNo", l.get("LotNo"), "MalzemeAdi", m == null ? "" : m.get("Adi")));
            }
            return Reply.rows(rows);
        });

        // ---- Lot package orders and production-exit packing ----
        s.on("LotPaketSiparisiGetir", r -> {
            String no = r.get("No").trim().toLowerCase(java.util.Locale.ROOT);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : d.table("LotSiparisleri")) {
                if (no.isEmpty() || !str(o.get("SiparisNo")).toLowerCase(java.util.Locale.ROOT).contains(no)) continue;
                Map<String, Object> row = new LinkedHashMap<>(o);
                row.put("KalanParca", num(o.get("ParcaAdeti")) - paketlenen(d, "SiparisDetayId", o.get("Id")));
                rows.add(row);
            }
            return Reply.rows(rows);
        });
        s.on("PaketAktifListesiGetir", r -> Reply.rows(paketListesi(d, 0)));
        s.on("PaketGecmisListesiGetir", r -> Reply.rows(paketListesi(d, 1)));
        s.on("LotPaketIcerigiGetir", r -> Reply.rows(paketIcerigi(d, r.get("SiparisNo"))));
        s.on("UretimPaketIcerigiGetir", r -> Reply.rows(paketIcerigi(d, r.get("SiparisNo"))));
        s.on("LotPaketeEkleV2", r -> {
            Map<String, Object> satir = d.find("LotSiparisleri", "Id", r.get("SiparisDetayId").trim());
            if (satir == null) return Reply.text("Hata: sipariş satırı bulunamadı");
            String hata = pakete(d, "SiparisDetayId", satir, r.get("KaynakLot"), r.get("miktar"));
            if (hata != null) return Reply.text(hata);
            Map<String, Object> p = paket(d, r.get("PaketKodu"));
            if (p == null) p = yeniPaket(d, r.get("PaketKodu").trim(), "LOT", satir);
            if ("1".equals(str(p.get("Kapali")))) return Reply.text("Hata: paket kapalı: " + str(p.get("PaketKodu")));
            kalemEkle(d, p, "SiparisDetayId", satir, r.get("KaynakLot"), r.get("miktar"));
            return Reply.text("OK");
        });
        // Lines of the order, with the pieces still to pack.
        s.on("UretimPaketlemeIsEmriGetir", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : d.where("PaketlemeIsEmirleri", "SiparisNo", r.get("No").trim())) {
                Map<String, Object> row = new LinkedHashMap<>(o);
                row.put("ParcaAdeti", num(o.get("ParcaAdeti")) - paketlenen(d, "IsEmriDetayId", o.get("Id")));
                rows.add(row);
            }
            return Reply.rows(rows);
        });
        // Into the order's open production package, which is opened on the first add.
        s.on("UretimPaketeEkle", r -> {
            Map<String, Object> satir = d.find("PaketlemeIsEmirleri", "Id", r.get("IsEmriDetayId").trim());
            if (satir == null) return Reply.text("Hata: iş emri satırı bulunamadı");
            String hata = pakete(d, "IsEmriDetayId", satir, r.get("KaynakLot"), r.get("Miktar"));
            if (hata != null) return Reply.text(hata);
            Map<String, Object> p = paket(d, str(satir.get("SiparisNo")));
            if (p == null) p = yeniPaket(d, "UPK-" + str(satir.get("SiparisNo")) + "-" + d.nextId("Paketler", "Id"), "URETIM", satir);
            kalemEkle(d, p, "IsEmriDetayId", satir, r.get("KaynakLot"), r.get("Miktar"));
            return Reply.text("OK");
        });
        s.on("UretimPaketKapat", r -> {
            Map<String, Object> p = paket(d, r.get("SiparisNo"));
            if (p == null) return Reply.text("Hata: paket bulunamadı: " + r.get("SiparisNo"));
            if ("1".equals(str(p.get("Kapali")))) return Reply.text("Hata: paket zaten kapalı: " + str(p.get("PaketKodu")));
            p.put("Kapali", 1);
            p.put("KapanisTarihi", LocalDate.now().toString());
            return Reply.text("OK");
        });

        // ---- Machines and production ----
        s.on("MakineListesiGetir", r -> Reply.rows(d.table("Makineler")));
        s.on("MakineUretimIsEmirleriniGetir", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : d.where("UretimEmirleri", "MakineId", r.getInt("MakineId"))) {
                if ("1".equals(str(e.get("Kapali")))) continue;
                Map<String, Object> row = new LinkedHashMap<>(e);
                double uretilen = 0;
                for (Map<String, Object> u : d.where("Uretimler", "IsEmriDetayId", e.get("Id"))) uretilen += num(u.get("Miktar"));
                row.put("UretilenMiktar", uretilen);
                row.put("MakineAdi", makineAdi(d, e));
                rows.add(row);
            }
            return Reply.rows(rows);
        });
        s.on("MakineUretimGetirUretimId", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : d.where("Uretimler", "IsEmriDetayId", r.getInt("UretimEmirDetayId"))) {
                Map<String, Object> e = d.find("UretimEmirleri", "Id", u.get("IsEmriDetayId"));
                rows.add(dolu("Aciklama", u.get("Aciklama"), "Miktar", u.get("Miktar"), "Vardiya", u.get("Vardiya"),
                        "TarihStr", tarihStr(u.get("Tarih")), "MakineAdi", makineAdi(d, e), "Id", u.get("Id")));
            }
            return Reply.rows(rows);
        });
        s.on("UretimKalemKaydet", r -> {
            Map<String, Object> e = d.find("UretimEmirleri", "Id", r.getInt("IsEmriDetayId"));
            if (e == null || "1".equals(str(e.get("Kapali")))) return Reply.sonuc(false, "Üretim emri bulunamadı veya kapalı.");
            if (r.getDouble("Miktar") <= 0) return Reply.sonuc(false, "Miktar geçersiz.");
            long id = d.nextId("Uretimler", "Id");
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("Id", id);
            u.put("IsEmriDetayId", e.get("Id"));
            u.put("Aciklama", r.get("Aciklama"));
            u.put("Miktar", r.getDouble("Miktar"));
            u.put("Vardiya", r.get("Vardiya"));
            String tarih = r.get("Tarih");
            u.put("Tarih", tarih.length() >= 10 ? tarih.substring(0, 10) : LocalDate.now().toString());
            d.table("Uretimler").add(u);
            return Reply.sonuc(true, "Kaydedildi", "Id", id);
        });
        // Deletes every production entry of the order.
        s.on("UretimSil", r -> {
            Map<String, Object> e = d.find("UretimEmirleri", "Id", r.getInt("IsEmriDetayId"));
            if (e == null) return Reply.sonuc(false, "Üretim emri bulunamadı.");
            d.table("Uretimler").removeAll(d.where("Uretimler", "IsEmriDetayId", e.get("Id")));
            return Reply.sonuc(true, "Silindi", "Id", e.get("Id"));
        });
        s.on("UretimDetaySil", r -> {
            Map<String, Object> u = d.find("Uretimler", "Id", r.getInt("UretimDetayId"));
            if (u == null) return Reply.sonuc(false, "Üretim kaydı bulunamadı.");
            d.table("Uretimler").remove(u);
            return Reply.sonuc(true, "Silindi", "Id", u.get("Id"));
        });
        s.on("UretimEmirKapat", r -> {
            Map<String, Object> e = d.find("UretimEmirleri", "Id", r.getInt("IsEmriDetayId"));
            if (e == null || "1".equals(str(e.get("Kapali")))) return Reply.sonuc(false, "Üretim emri bulunamadı veya kapalı.");
            e.put("Kapali", 1);
            return Reply.sonuc(true, "Kapatıldı", "Id", e.get("Id"));
        });

        // ---- Barcoded packages ----
        s.on("BarkodluPaketListesiGetir", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> paketler = new ArrayList<>(d.table("BarkodluPaketler"));
            paketler.sort(Comparator.comparingDouble(p -> -num(p.get("Id"))));
            for (Map<String, Object> p : paketler) {
                String aciklama = str(p.get("Aciklama")) + ("1".equals(str(p.get("Kapali"))) ? " (Kapatıldı)" : "");
                rows.add(dolu("Id", p.get("Id"), "SiparisNo", p.get("PaketNo"), "CariAdi", aciklama.trim(), "Olcu", tarihStr(p.get("Tarih"))));
            }
            return Reply.rows(rows);
        });
        s.on("BarkodluPaketIcerigiGetir", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> k : d.where("BarkodluPaketKalemleri", "PaketNo", r.get("PaketNo").trim())) {
                rows.add(dolu("Id", k.get("Id"), "MalzemeKodu", k.get("MalzemeKodu"), "MalzemeAdi", k.get("MalzemeAdi"),
                        "Olcu", k.get("Birim"), "ParcaAdeti", k.get("Miktar"), "LotNo", k.get("LotNo")));
            }
            return Reply.rows(rows);
        });
        // One line; the package is opened with its first line.
        s.on("BarkodluPaketKalemEkle", r -> {
            String no = r.get("PaketNo").trim();
            if (no.isEmpty()) return Reply.text("Hata: paket no boş");
            if (d.find("Malzemeler", "Kodu", r.get("MalzemeKodu").trim()) == null) {
                return Reply.text("Hata: malzeme bulunamadı: " + r.get("MalzemeKodu"));
            }
            if (!(sayi(r.get("Miktar")) > 0)) return Reply.text("Hata: miktar geçersiz");
            Map<String, Object> p = d.find("BarkodluPaketler", "PaketNo", no);
            if (p == null) {
                p = new LinkedHashMap<>();
                p.put("Id", d.nextId("BarkodluPaketler", "Id"));
                p.put("PaketNo", no);
                p.put("Aciklama", r.get("PaketAciklama").trim());
                p.put("Tarih", LocalDate.now().toString());
                p.put("Kapali", 0);
                d.table("BarkodluPaketler").add(p);
            } else if ("1".equals(str(p.get("Kapali")))) {
                return Reply.text("Hata: paket kapalı: " + no);
            }
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("Id", d.nextId("BarkodluPaketKalemleri", "Id"));
            k.put("PaketNo", no);
            for (String f : new String[]{"MalzemeKodu", "MalzemeAdi", "Birim", "LotNo", "SatirAciklamasi"}) k.put(f, r.get(f).trim());
            k.put("Miktar", sayi(r.get("Miktar")));
            k.put("BirimSira", r.getInt("BirimSira"));
            k.put("BirimCarpan", sayi(r.get("BirimCarpan")));
            d.table("BarkodluPaketKalemleri").add(k);
            return Reply.text("OK");
        });
        s.on("BarkodluPaketKapat", r -> {
            Map<String, Object> p = d.find("BarkodluPaketler", "PaketNo", r.get("PaketNo").trim());
            if (p == null) return Reply.text("Hata: paket bulunamadı: " + r.get("PaketNo"));
            if ("1".equals(str(p.get("Kapali")))) return Reply.text("Hata: paket zaten kapalı: " + r.get("PaketNo"));
            p.put("Kapali", 1);
            return Reply.text("OK");
        });
        s.on("BarkodluPaketYazdir", r -> {
            Map<String, Object> p = d.find("BarkodluPaketler", "PaketNo", r.get("PaketNo").trim());
            if (p == null) return Reply.text("Hata: paket bulunamadı: " + r.get("PaketNo"));
            Map<String, Object> y = new LinkedHashMap<>();
            y.put("Id", d.nextId("Yazdirmalar", "Id"));
            y.put("PaketNo", p.get("PaketNo"));
            y.put("KalemSayisi", d.where("BarkodluPaketKalemleri", "PaketNo", p.get("PaketNo")).size());
            y.put("Tarih", LocalDate.now().toString());
            d.table("Yazdirmalar").add(y);
            return Reply.text("OK");
        });
    }

    /** Weight in kg as the app computes it: a round bar or tube when DisCap and Boy are given, else a plate. */
    static double agirlik(double en, double boy, double kal, double dis, double ic, double adet) {
        if (dis > 0 && boy > 0) return (dis * dis - ic * ic) / 4 * Math.PI * boy * YOGUNLUK / 1_000_000d * adet;
        return kal > 0 && en > 0 && boy > 0 ? kal * en * boy * YOGUNLUK / 1_000_000d * adet : 0;
    }

    static double yuvarla(double kg) {
        return Math.round(kg * 1000) / 1000.0;
    }

    /** A number sent as text; NaN when it is none. */
    static double sayi(String s) {
        try {
            return Double.parseDouble(s.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The first free lot number kok-1, kok-2 ... */
    static String yeniLotNo(Data d, String kok) {
        int n = 1;
        while (d.find("Lotlar", "LotNo", kok + "-" + n) != null) n++;
        return kok + "-" + n;
    }

    static List<Map<String, Object>> kesimdekiler(Data d, String malzemeKodu) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> l : d.where("Lotlar", "Durum", "KESIM")) {
            if (malzemeKodu.isEmpty() || Data.same(l.get("MalzemeKodu"), malzemeKodu)) list.add(l);
        }
        list.sort(Comparator.comparing(l -> str(l.get("CikisTarihi")), Comparator.reverseOrder()));
        return list;
    }

    /** A row of name, value pairs without the empty ones, for the readers that do not strip "anyType{}". */
    static Map<String, Object> dolu(Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (!str(kv[i + 1]).isEmpty()) row.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return row;
    }

    /** yyyy-MM-dd as dd.MM.yyyy. */
    static String tarihStr(Object tarih) {
        String t = str(tarih);
        return t.length() == 10 ? t.substring(8) + "." + t.substring(5, 7) + "." + t.substring(0, 4) : t;
    }

    static String makineAdi(Data d, Map<String, Object> emir) {
        Map<String, Object> m = emir == null ? null : d.find("Makineler", "Id", emir.get("MakineId"));
        return m == null ? "" : str(m.get("Adi"));
    }

    /** Pieces already packed for an order line (alan: SiparisDetayId or IsEmriDetayId). */
    static double paketlenen(Data d, String alan, Object satirId) {
        double toplam = 0;
        for (Map<String, Object> k : d.where("PaketKalemleri", alan, satirId)) toplam += num(k.get("ParcaAdeti"));
        return toplam;
    }

    /** A package by its Id or code, else the open package of the order with that number. */
    static Map<String, Object> paket(Data d, String anahtar) {
        String a = anahtar.trim();
        for (Map<String, Object> p : d.table("Paketler")) {
            if (Data.same(p.get("Id"), a) || Data.same(p.get("PaketKodu"), a)) return p;
        }
        for (Map<String, Object> p : d.where("Paketler", "SiparisNo", a)) {
            if (!"1".equals(str(p.get("Kapali")))) return p;
        }
        return null;
    }

    static Map<String, Object> yeniPaket(Data d, String kod, String tur, Map<String, Object> satir) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("Id", d.nextId("Paketler", "Id"));
        p.put("PaketKodu", kod);
        p.put("Tur", tur);
        p.put("SiparisNo", satir.get("SiparisNo"));
        p.put("CariAdi", satir.get("CariAdi"));
        p.put("Tarih", LocalDate.now().toString());
        p.put("Kapali", 0);
        d.table("Paketler").add(p);
        return p;
    }

    /** Why the lot and quantity can't be packed for the order line, or null. */
    static String pakete(Data d, String alan, Map<String, Object> satir, String lotNo, String miktarText) {
        if (d.find("Lotlar", "LotNo", lotNo.trim()) == null) return "Hata: lot bulunamadı: " + lotNo.trim();
        double miktar = sayi(miktarText);
        if (!(miktar > 0)) return "Hata: miktar geçersiz: " + miktarText;
        double kalan = num(satir.get("ParcaAdeti")) - paketlenen(d, alan, satir.get("Id"));
        return miktar > kalan ? "Hata: kalan parça adedi aşıldı (kalan " + str(kalan) + ")" : null;
    }

    static void kalemEkle(Data d, Map<String, Object> p, String alan, Map<String, Object> satir, String lotNo, String miktarText) {
        Map<String, Object> k = new LinkedHashMap<>();
        k.put("Id", d.nextId("PaketKalemleri", "Id"));
        k.put("PaketId", p.get("Id"));
        k.put(alan, satir.get("Id"));
        k.put("LotNo", lotNo.trim());
        k.put("MalzemeKodu", satir.get("MalzemeKodu"));
        k.put("MalzemeAdi", satir.get("MalzemeAdi"));
        k.put("ParcaAdeti", sayi(miktarText));
        k.put("Olcu", satir.get("Olcu"));
        d.table("PaketKalemleri").add(k);
    }

    /** Lot packages, open (kapali 0) or closed (1), newest first, 100 at most. */
    static List<Map<String, Object>> paketListesi(Data d, int kapali) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : d.where("Paketler", "Tur", "LOT")) {
            if (num(p.get("Kapali")) != kapali) continue;
            rows.add(0, dolu("Id", p.get("Id"), "SiparisNo", p.get("PaketKodu"), "CariAdi", p.get("CariAdi"), "Olcu", tarihStr(p.get("Tarih"))));
        }
        return rows.size() > 100 ? rows.subList(0, 100) : rows;
    }

    static List<Map<String, Object>> paketIcerigi(Data d, String anahtar) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> p = paket(d, anahtar);
        if (p == null) return rows;
        for (Map<String, Object> k : d.where("PaketKalemleri", "PaketId", p.get("Id"))) {
            rows.add(dolu("Id", k.get("Id"), "MalzemeKodu", k.get("MalzemeKodu"), "MalzemeAdi", k.get("MalzemeAdi"),
                    "Olcu", k.get("Olcu"), "ParcaAdeti", k.get("ParcaAdeti"), "LotNo", k.get("LotNo")));
        }
        return rows;
    }
}
