/*
 * Plain data holder for one material movement record. It keeps the material, slip number, the date
 * in both text and Date form, quantity, in/out code, account, type, note, price, unit and three
 * totals. All state sits in private fields reached through getters and setters. Nothing is derived
 * or checked, so brut, net and genel hold whatever the caller passes and are not recomputed when
 * miktar or fiyat change.
 */
package com.fenrenex.quantum.quantummobildepo;

import java.util.Date;

/*
Bu Class  Malzeme Hareketleri Kayıtlarının Listelenmesi Yada Detaylı Gosterımı İçin Bir Sınıftır...
Bu sınıftın oluşturulmasınındaki ana amaç Malzeme Detay Formuna Ait Bilgilerin ve Secili Kaydın
Secili Hesaba Ait Diğer Malzeme Hareketlerinin Detaylı Gösterilmesidir.
 */
public class MalzemeHareketleri {
    /*
    -Malzeme Kodu
    -Malzeme Adı
    -Tarih (String)
    -Tarih (Date)
    -Numara (Fiş No)
    -Miktar
    -Giriş / Çıkış (gc)
    -Cari Kodu
    -Cari Adı
    -Işlem Türü
    -Aciklama
    -Fiyat (Vergiharic)
    -Brm
    -Brut Fiyat : Brut= Miktar*Vergiharic (Ara Toplam)
    -Net Fiyat ( KDV ler Dahil )
    -Genel toplam  (Gtr*Miktar)
     */
    private String malzemekodu;
    private String malzemeadi;
    private String tarihstr;
    /**
     * Kept apart from tarihstr, and setting one never updates the other. A caller that changes the
     * date must set both to keep them matching.
     */
    private Date tarih;
    private String fisno;
    private double miktar;
    /**
     * Stored as given, with no range check. MalzemeHareketleriActivity reads a GC column with 1 as
     * an entry and any other value as an exit.
     */
    private int gckod;
    private String carikod;
    private String cariadi;
    private String turu;
    private String aciklama;
    private double fiyat;
    private String brm;
    /**
     * Under the listed formula, a caller with miktar 3 and fiyat 10 would pass 30. The class never
     * computes or checks this value.
     */
    private double brut;
    private double net;
    private double genel;

    /**
     * Leaves every field at its Java default: null for the strings and the Date, and 0 for the
     * numbers.
     */
    public MalzemeHareketleri() {
    }

    /**
     * Arguments map one to one onto the fields in declaration order. The Date is stored as the
     * passed reference.
     */
    public MalzemeHareketleri(String malzemekodu, String malzemeadi, String tarihstr, Date tarih, String fisno, double miktar, int gckod, String carikod, String cariadi, String turu, String aciklama, double fiyat, String brm, double brut, double net, double genel) {
        this.malzemekodu = malzemekodu;
        this.malzemeadi = malzemeadi;
        this.tarihstr = tarihstr;
        this.tarih = tarih;
        this.fisno = fisno;
        this.miktar = miktar;
        this.gckod = gckod;
        this.carikod = carikod;
        this.cariadi = cariadi;
        this.turu = turu;
        this.aciklama = aciklama;
        this.fiyat = fiyat;
        this.brm = brm;
        this.brut = brut;
        this.net = net;
        this.genel = genel;
    }

    public String getMalzemekodu() {
        return malzemekodu;
    }

    public void setMalzemekodu(String malzemekodu) {
        this.malzemekodu = malzemekodu;
    }

    public String getMalzemeadi() {
        return malzemeadi;
    }

    public void setMalzemeadi(String malzemeadi) {
        this.malzemeadi = malzemeadi;
    }

    public String getTarihstr() {
        return tarihstr;
    }

    public void setTarihstr(String tarihstr) {
        this.tarihstr = tarihstr;
    }

    /**
     * Returns the stored Date object itself, so mutating the returned Date changes this record as
     * well.
     */
    public Date getTarih() {
        return tarih;
    }

    public void setTarih(Date tarih) {
        this.tarih = tarih;
    }

    public String getFisno() {
        return fisno;
    }

    public void setFisno(String fisno) {
        this.fisno = fisno;
    }

    public double getMiktar() {
        return miktar;
    }

    public void setMiktar(double miktar) {
        this.miktar = miktar;
    }

    public int getGckod() {
        return gckod;
    }

    public void setGckod(int gckod) {
        this.gckod = gckod;
    }

    public String getCarikod() {
        return carikod;
    }

    public void setCarikod(String carikod) {
        this.carikod = carikod;
    }

    public String getCariadi() {
        return cariadi;
    }

    public void setCariadi(String cariadi) {
        this.cariadi = cariadi;
    }

    public String getTuru() {
        return turu;
    }

    public void setTuru(String turu) {
        this.turu = turu;
    }

    public String getAciklama() {
        return aciklama;
    }

    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    public double getFiyat() {
        return fiyat;
    }

    public void setFiyat(double fiyat) {
        this.fiyat = fiyat;
    }

    public String getBrm() {
        return brm;
    }

    public void setBrm(String brm) {
        this.brm = brm;
    }

    public double getBrut() {
        return brut;
    }

    public void setBrut(double brut) {
        this.brut = brut;
    }

    public double getNet() {
        return net;
    }

    public void setNet(double net) {
        this.net = net;
    }

    public double getGenel() {
        return genel;
    }

    public void setGenel(double genel) {
        this.genel = genel;
    }
}
