package com.fenrenex.quantum.quantummobildepo;

/**
 * Malzeme fişi için basit bir özet sınıfı.
 */
public class MalzemeFisiOzet {
    /**
     * Plain data holder with no logic. Strings stay null and numbers stay 0 until assigned.
     */
    public int Id;
    public String No;             // FisNo
    public String TarihStr;       // Tarih string
    public String CariAdi;        // Cari adı
    public String GirisAmbar;     // Giriş ambar
    public String CikisAmbar;     // Çıkış ambar
    public double Tutar;          // Toplam
    public String Turu;           // Fiş türü
    public String Aciklama;       // Açıklama
}
