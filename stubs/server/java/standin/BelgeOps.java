/*
 * Stand-in server (see StandInServer): the operations for delivery notes, material slips,
 * transfers, PDFs and reports. Notes and slips share the table Fisler (one id space, lines in
 * Kalemler); saving one moves the stock per warehouse (start.json Stoklar) and an edit first takes
 * the old lines' movement back. Mail that the app asks to send is kept in the table Mailler.
 */
package standin;

import static standin.Data.num;
import static standin.Data.str;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class BelgeOps {
    static final List<Integer> ALIM = Arrays.asList(11, 13);     // stock in, the purchase notes list
    static final List<Integer> SATIS = Arrays.asList(16, 18, 19); // stock out, the sales notes list

    static void register(StandInServer s) {
        Data d = s.data;
        s.on("IrsaliyeleriGetir", r -> Reply.rows(liste(d, 1)));
        s.on("IrsaliyeleriGetirSatis", r -> Reply.rows(liste(d, 2)));
        s.on("MalzemeFisleriGetir", r -> Reply.rows(liste(d, 3)));
        s.on("IrsaliyeSatisNoGetir", r -> Reply.sonuc(true, "", "BelgeNo", yeniNo(d, r.getInt("Turu"))));
        s.on("CarileriGetir", r -> {
            String a = r.get("Param").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : d.table("Cariler")) {
                boolean uyar = a.equals("market") ? num(c.get("Market")) == 1
                        : !a.isEmpty() && (str(c.get("Kodu")) + "|" + str(c.get("Adi"))).toLowerCase(Locale.ROOT).contains(a);
                if (uyar) rows.add(satir("CariKodu", c.get("Kodu"), "CariAdi", c.get("Adi")));
            }
            return Reply.rows(rows);
        });
        s.on("CariSevkleriGetir", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : d.where("SevkAdresleri", "CariKodu", r.get("Param"))) {
                rows.add(satir("CariKodu", a.get("Kodu"), "CariAdi", a.get("Adi")));
            }
            return Reply.rows(rows);
        });
        s.on("TasiyiciFirmalariGetir", r -> Reply.rows(d.table("TasiyiciFirmalar")));
        s.on("TasiyiciPersonelleriGetir", r -> Reply.rows(d.table("TasiyiciPersoneller")));
        s.on("AmbarlariGetir", r -> Reply.rows(d.table("Ambarlar")));
        s.on("MalzemeAmbardakiStokGetir", r -> Reply.text(stok(d, r.get("MalzemeKodu"), r.get("AmbarKodu"))));
        s.on("MalzemeSevkFiyatKontrol", r -> {
            Map<String, Object> cari = d.find("Cariler", "Kodu", r.get("CariKodu"));
            if (cari != null && num(cari.get("Kapali")) == 1) return Reply.text("KAPALI|" + cari.get("Adi") + " sevke kapalı.");
            if (fiyat(d, r.get("CariKodu"), r.get("MalzemeKodu")) == null) {
                return Reply.text("FIYATYOK|" + r.get("MalzemeKodu") + " için " + r.get("CariKodu") + " fiyatı tanımlı değil.");
            }
            return Reply.text("OK");
        });
        s.on("MalzemeSevkStokHesapla", r -> {
            String kodu = r.get("MalzemeKodu");
            if (d.find("Malzemeler", "Kodu", kodu) == null) return Reply.text("HATA|Malzeme bulunamadı: " + kodu);
            double kaynak = stok(d, kodu, r.get("SeciliAmbarKodu"));
            // A market customer (120.03.<warehouse>) is filled up to the maximum stock of its warehouse.
            String cari = r.get("CariKodu");
            String hedef = cari.startsWith("120.03.") ? cari.substring(7) : "";
            Map<String, Object> ambar = d.find("Ambarlar", "Kodu", hedef);
            double hedefStok = ambar == null ? 0 : stok(d, kodu, hedef);
            double guvenli = 0, max = 0, sevk = kaynak;
            String mesaj = "";
            for (Map<String, Object> l : d.where("StokLimitleri", "Kodu", kodu)) {
                if (ambar != null && Data.same(l.get("AmbarKodu"), hedef)) {
                    guvenli = num(l.get("GuvenliStok"));
                    max = num(l.get("MaxStok"));
                    sevk = Math.max(0, Math.min(kaynak, max - hedefStok));
                    if (hedefStok < guvenli) mesaj = "Hedef ambar güvenli stoğun altında.";
                }
            }
            return Reply.text("OK|" + Reply.format(kaynak) + "|" + Reply.format(hedefStok) + "|" + Reply.format(guvenli) + "|"
                    + Reply.format(max) + "|" + Reply.format(sevk) + "|" + (ambar == null ? "" : str(ambar.get("Adi"))) + "|" + mesaj);
        });
        s.on("IrsaliyeGonderV1", r -> kaydet(d, r, null));
        s.on("IrsaliyeGuncelleV1", r -> {
            Map<String, Object> eski = d.find("Fisler", "Id", r.getInt("FisId"));
            return eski == null ? Reply.sonuc(false, "Belge bulunamadı: " + r.get("FisId")) : kaydet(d, r, eski);
        });
        s.on("MalzemeFisiGonder", r -> kaydet(d, r, null));
        s.on("MalzemeFisiKalemleriGetir", r -> {
            Map<String, Object> fis = d.find("Fisler", "Id", r.getInt("FisId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> k : fis == null ? new ArrayList<Map<String, Object>>() : kalemler(fis)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String f : new String[]{"MalzemeKodu", "MalzemeAdi", "Barkod", "Brm", "SatirAciklama", "SktTarihi",
                        "DepoKodu", "DepoKoduHedef", "Miktar", "BrmSira", "Carpan"}) {
                    row.put(f, k.get(f));
                }
                rows.add(row);
            }
            return Reply.rows(rows);
        });
        s.on("MobilMFisGetirVeGonder", r -> {
            Map<String, Object> fis = d.find("Fisler", "Id", r.getInt("FisId"));
            return fis == null ? Reply.none() : Reply.base64(fisPdf(d, fis));
        });
        s.on("MobilPdfGonder", r -> {
            String adres = r.get("MailAdresi").trim();
            byte[] pdf = Base64.getMimeDecoder().decode(r.get("PdfVeri"));
            if (!adres.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.sonuc(false, "Geçersiz e-posta adresi: " + adres);
            if (pdf.length < 5 || !new String(pdf, 0, 5, "ISO-8859-1").equals("%PDF-")) return Reply.sonuc(false, "PDF verisi okunamadı.");
            Map<String, Object> mail = satir("Id", d.nextId("Mailler", "Id"), "MailAdresi", adres, "Konu", r.get("Icerik"),
                    "PdfBoyut", pdf.length);
            d.table("Mailler").add(mail);
            return Reply.sonuc(true, r.get("Icerik") + " " + adres + " adresine gönderildi.", "Id", mail.get("Id"));
        });
        s.on("PdfRaporListesiniGetir", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : d.table("Raporlar")) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.remove("Pdf");
                rows.add(row);
            }
            return Reply.rows(rows);
        });
        s.on("PdfRaporGetirMobilRapor", r -> {
            Map<String, Object> rapor = d.find("Raporlar", "Id", r.getInt("RaporId"));
            if (rapor == null) return Reply.none();
            byte[] pdf = raporPdf(d, rapor, tarih(r.get("Baslangic")), tarih(r.get("Bitis")));
            rapor.put("Pdf", Base64.getEncoder().encodeToString(pdf));
            rapor.put("HazirlanmaDurumu", "Hazır");
            rapor.put("SonHazirlanmaZamaniStr", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
            return Reply.base64(pdf);
        });
        s.on("PdfHazirRaporuGetirMobilRapor", r -> {
            Map<String, Object> rapor = d.find("Raporlar", "Id", r.getInt("RaporId"));
            if (rapor == null) return Reply.none();
            if (num(rapor.get("HazirlanmaGerekli")) == 0) return Reply.base64(raporPdf(d, rapor, "", "9999"));
            return rapor.get("Pdf") == null ? Reply.none() : Reply.base64(Base64.getDecoder().decode(str(rapor.get("Pdf"))));
        });
    }

    /**
     * Stores a new note or slip (eski null) or replaces one: lines checked against the materials,
     * stock moved, a number given where the app sends none (the sales types).
     */
    static Reply kaydet(Data d, Request r, Map<String, Object> eski) {
        int turu = r.getInt("Turu");
        List<Map<String, Object>> kalemler = Data.GSON.fromJson(r.get("JsonKalemler"),
                new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
        if (kalemler == null || kalemler.isEmpty()) return Reply.sonuc(false, "Belgede kalem yok.");
        for (Map<String, Object> k : kalemler) {
            Map<String, Object> m = d.find("Malzemeler", "Kodu", k.get("MalzemeKodu"));
            if (m == null) return Reply.sonuc(false, "Malzeme bulunamadı: " + str(k.get("MalzemeKodu")));
            if (num(k.get("Miktar")) <= 0) return Reply.sonuc(false, "Miktar sıfır olamaz: " + m.get("Kodu"));
            if (str(k.get("MalzemeAdi")).isEmpty()) k.put("MalzemeAdi", m.get("Adi"));
            if (!ALIM.contains(turu) && !SATIS.contains(turu) && Data.same(k.get("DepoKodu"), k.get("DepoKoduHedef"))) {
                return Reply.sonuc(false, "Çıkış ve giriş ambarı aynı olamaz.");
            }
        }
        String cari = r.get("CariKodu");
        if (!cari.isEmpty() && d.find("Cariler", "Kodu", cari) == null) return Reply.sonuc(false, "Cari bulunamadı: " + cari);
        if (turu == 18 && cari.isEmpty()) return Reply.sonuc(false, "Satış irsaliyesinde cari zorunludur.");
        String no = eski != null ? str(eski.get("No")) : r.get("No").trim();
        if (no.isEmpty()) no = yeniNo(d, turu);
        for (Map<String, Object> f : d.where("Fisler", "No", no)) {
            if (f != eski && num(f.get("Turu")) == turu) return Reply.sonuc(false, no + " numaralı belge zaten kayıtlı.");
        }
        Map<String, Object> fis = satir("Id", eski != null ? eski.get("Id") : d.nextId("Fisler", "Id"), "No", no,
                "Tarih", tarih(r.get("Tarih")), "Turu", turu, "CariKodu", cari, "SevkAdresiKodu", r.get("SevkAdresiKodu"),
                "TasiyiciFirmaId", r.getInt("TasiyiciFirmaId"), "TasiyiciPersonelId", r.getInt("TasiyiciPersonelId"),
                "Aciklama", r.get("Aciklama"), "Ozelkodu", r.get("Ozelkodu"), "BelgeNo", r.get("BelgeNo"),
                "PlasiyerKodu", r.get("PlasiyerKodu"), "Kalemler", kalemler);
        if (eski != null) hareket(d, eski, -1);
        String eksik = hareket(d, fis, 1);
        if (eksik != null) {
            hareket(d, fis, -1);
            if (eski != null) hareket(d, eski, 1);
            return Reply.sonuc(false, "Yetersiz stok: " + eksik);
        }
        if (eski != null) d.table("Fisler").set(d.table("Fisler").indexOf(eski), fis);
        else d.table("Fisler").add(fis);
        return Reply.sonuc(true, turAdi(turu) + " " + no + (eski != null ? " güncellendi." : " kaydedildi."),
                "Id", fis.get("Id"), "BelgeNo", no);
    }

    /**
     * Moves the stock of a document's lines (sign -1 takes it back), in the main unit. Returns the
     * first material and warehouse left below zero, or null.
     */
    static String hareket(Data d, Map<String, Object> fis, int sign) {
        int turu = (int) num(fis.get("Turu"));
        String eksik = null;
        for (Map<String, Object> k : kalemler(fis)) {
            double miktar = num(k.get("Miktar")) * (num(k.get("Carpan")) > 0 ? num(k.get("Carpan")) : 1) * sign;
            String kodu = str(k.get("MalzemeKodu"));
            if (ALIM.contains(turu)) {
                ekle(d, kodu, str(k.get("DepoKodu")), miktar);
                continue;
            }
            double kalan = ekle(d, kodu, str(k.get("DepoKodu")), -miktar);
            if (!SATIS.contains(turu) && !str(k.get("DepoKoduHedef")).isEmpty()) ekle(d, kodu, str(k.get("DepoKoduHedef")), miktar);
            if (kalan < -0.0001 && eksik == null) {
                eksik = kodu + " / " + k.get("DepoKodu") + " (mevcut " + Reply.format(kalan + miktar) + ")";
            }
        }
        return eksik;
    }

    static double ekle(Data d, String kodu, String ambar, double miktar) {
        for (Map<String, Object> s : d.where("Stoklar", "Kodu", kodu)) {
            if (Data.same(s.get("AmbarKodu"), ambar)) {
                s.put("Miktar", num(s.get("Miktar")) + miktar);
                return num(s.get("Miktar"));
            }
        }
        d.table("Stoklar").add(satir("Kodu", kodu, "AmbarKodu", ambar, "Miktar", miktar));
        return miktar;
    }

    static double stok(Data d, String kodu, String ambar) {
        for (Map<String, Object> s : d.where("Stoklar", "Kodu", kodu)) {
            if (Data.same(s.get("AmbarKodu"), ambar)) return num(s.get("Miktar"));
        }
        return 0;
    }

    /**
     * The price of a material for a customer: a customer with a price list (Fiyatlar) buys only at
     * its prices, any other at the material's list price. null when there is none.
     */
    static Double fiyat(Data d, String cari, String kodu) {
        List<Map<String, Object>> liste = d.where("Fiyatlar", "CariKodu", cari);
        for (Map<String, Object> f : liste) {
            if (Data.same(f.get("MalzemeKodu"), kodu)) return num(f.get("Fiyat"));
        }
        Map<String, Object> m = d.find("Malzemeler", "Kodu", kodu);
        return m == null || !liste.isEmpty() ? null : num(m.get("Fiyat1"));
    }

    /** The rows of one list: 1 purchase notes, 2 sales notes, 3 material slips; newest first. */
    static List<Map<String, Object>> liste(Data d, int hangi) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : d.table("Fisler")) {
            int turu = (int) num(f.get("Turu"));
            if ((hangi == 1) != ALIM.contains(turu) || (hangi == 2) != SATIS.contains(turu)) continue;
            Map<String, Object> cari = d.find("Cariler", "Kodu", f.get("CariKodu"));
            double tutar = 0;
            for (Map<String, Object> k : kalemler(f)) {
                Double bf = fiyat(d, str(f.get("CariKodu")), str(k.get("MalzemeKodu")));
                double carpan = num(k.get("Carpan")) > 0 ? num(k.get("Carpan")) : 1;
                tutar += num(k.get("Miktar")) * (num(k.get("Fiyat")) > 0 ? num(k.get("Fiyat")) : carpan * (bf == null ? 0 : bf));
            }
            Map<String, Object> row = satir("Id", f.get("Id"), "No", f.get("No"), "TarihStr", tarihStr(str(f.get("Tarih"))),
                    "Turu", turAdi(turu), "TuruKodu", turu, "Aciklama", f.get("Aciklama"), "Tutar", Math.round(tutar * 100) / 100.0);
            if (hangi == 3) {
                List<Map<String, Object>> k = kalemler(f);
                row.put("CikisAmbar", k.isEmpty() ? "" : ambarAdi(d, k.get(0).get("DepoKodu")));
                row.put("GirisAmbar", k.isEmpty() ? "" : ambarAdi(d, k.get(0).get("DepoKoduHedef")));
            } else {
                row.put("CariKodu", f.get("CariKodu"));
                row.put("CariAdi", cari == null ? "" : cari.get("Adi"));
            }
            rows.add(0, row);
        }
        return rows;
    }

    /** The next number of a type that the server numbers: prefix and six digits after the largest one stored. */
    static String yeniNo(Data d, int turu) {
        String onek = turu == 16 ? "AIR" : turu == 18 || turu == 19 ? "SIR" : turu == 27 ? "FF" : "FIS";
        long max = 0;
        for (Map<String, Object> f : d.table("Fisler")) {
            String no = str(f.get("No"));
            if (no.startsWith(onek) && no.substring(onek.length()).matches("\\d+")) max = Math.max(max, Long.parseLong(no.substring(onek.length())));
        }
        return onek + String.format("%06d", max + 1);
    }

    static byte[] fisPdf(Data d, Map<String, Object> fis) {
        List<String> lines = new ArrayList<>();
        lines.add("Tarih: " + tarihStr(str(fis.get("Tarih"))) + "   Açıklama: " + str(fis.get("Aciklama")));
        Map<String, Object> cari = d.find("Cariler", "Kodu", fis.get("CariKodu"));
        if (cari != null) lines.add("Cari: " + cari.get("Kodu") + " " + cari.get("Adi"));
        lines.add("");
        for (Map<String, Object> k : kalemler(fis)) {
            String hedef = str(k.get("DepoKoduHedef")).isEmpty() ? "" : " -> " + ambarAdi(d, k.get("DepoKoduHedef"));
            lines.add(str(k.get("MalzemeKodu")) + "  " + str(k.get("MalzemeAdi")) + "  " + Reply.format(num(k.get("Miktar")))
                    + " " + str(k.get("Brm")) + "  " + ambarAdi(d, k.get("DepoKodu")) + hedef);
        }
        return Pdf.text(turAdi((int) num(fis.get("Turu"))) + " " + str(fis.get("No")), lines);
    }

    /** Report 1: stock per warehouse; report 2: the notes and slips dated in the range. */
    static byte[] raporPdf(Data d, Map<String, Object> rapor, String bas, String bit) {
        List<String> lines = new ArrayList<>();
        if (num(rapor.get("Id")) == 1) {
            for (Map<String, Object> s : d.table("Stoklar")) {
                Map<String, Object> m = d.find("Malzemeler", "Kodu", s.get("Kodu"));
                lines.add(str(s.get("Kodu")) + "  " + (m == null ? "" : str(m.get("Adi"))) + "  " + ambarAdi(d, s.get("AmbarKodu"))
                        + "  " + Reply.format(num(s.get("Miktar"))) + " " + (m == null ? "" : str(m.get("Brm1"))));
            }
        } else {
            lines.add("Tarih: " + tarihStr(bas) + " - " + tarihStr(bit));
            for (Map<String, Object> f : d.table("Fisler")) {
                String t = str(f.get("Tarih"));
                if (t.compareTo(bas) >= 0 && t.compareTo(bit) <= 0) {
                    lines.add(str(f.get("No")) + "  " + tarihStr(t) + "  " + turAdi((int) num(f.get("Turu"))) + "  " + str(f.get("CariKodu"))
                            + "  " + kalemler(f).size() + " kalem");
                }
            }
        }
        return Pdf.text(str(rapor.get("Ad")), lines);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> kalemler(Map<String, Object> fis) {
        return (List<Map<String, Object>>) fis.get("Kalemler");
    }

    static String turAdi(int turu) {
        switch (turu) {
            case 11: return "Alım İrsaliyesi";
            case 13: return "Satıştan İade İrsaliyesi";
            case 16: return "Alımdan İade İrsaliyesi";
            case 18: case 19: return "Satış İrsaliyesi";
            case 20: return "Ambar Transfer";
            case 27: return "Fire Fişi";
            default: return "Malzeme Fişi";
        }
    }

    static String ambarAdi(Data d, Object kodu) {
        Map<String, Object> a = d.find("Ambarlar", "Kodu", kodu);
        return a == null ? str(kodu) : str(a.get("Kodu")) + " " + str(a.get("Adi"));
    }

    /** The date part (yyyy-MM-dd) of the date the app sends (yyyy-MM-ddTHH:mm:ss). */
    static String tarih(String soap) {
        return soap.length() >= 10 ? soap.substring(0, 10) : new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String tarihStr(String iso) {
        return iso.length() >= 10 ? iso.substring(8, 10) + "." + iso.substring(5, 7) + "." + iso.substring(0, 4) : iso;
    }

    static Map<String, Object> satir(Object... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < fields.length; i += 2) row.put(String.valueOf(fields[i]), fields[i + 1]);
        return row;
    }
}
