package com.fenrenex.quantum.quantummobildepo;

public class Malzemeler {
    public int Id;
    public String MalzemeKodu;
    public String MalzemeAdi;
    public double KdvOrani;

    // Çoklu barkod desteği için alanlar
    public String Barkodlar; // Ham barkod listesi
    
    public String Brm1, Brm2, Brm3;
    public String Barkod, Barkod2;
    /**
     * Both multipliers are 0 unless set.
     */
    public double Carpan2, Carpan3;
    
    // Scan işlemi için okutulan barkod ve birim sırası
    public String OkutulanBarkod; // Okutulan barkod değeri
    /**
     * Stays 1 unless a scan sets another unit order for the scanned barcode.
     */
    public int BirimSira = 1; // Okutulan barkodun birim sırası
    
    // SKT (Son Kullanma Tarihi) zorunluluk durumu
    public boolean SktZorunlu = false;
}
