/*
 * Holds one product as plain fields, with a getter and usually a setter for each, and no logic
 * beyond storing values. The empty constructor leaves every string at "" and every Double at null.
 * The full constructor copies its arguments as given, so a null argument replaces the "" default.
 * Neither constructor sets _okutulanbarkod, _birimsira or _barkodlar, so a search that needs them
 * must call their setters after building the object. _id and _fiyat2 have no setter, so the full
 * constructor is the only way to fill them.
 */
package com.fenrenex.quantum.quantummobildepo;

/**
 * One product (a URUNLER row, or one entry of the MalzemeleriGetir1 reply). Fields have package
 * access; the list adapters and MalzemeKartiHelper read _brm2, _carpan2 and _carpan3 directly.
 */
public class Urunler {
    /**
     * Has no setter, so a product built with the empty constructor keeps id 0.
     */
    int _id;
    /**
     * These "" defaults hold only for the empty constructor; the full constructor overwrites them
     * with whatever it is passed, null included.
     */
    String _kod = "";
    String _ad = "";
    String _kategori = "";
    String _altkategori = "";
    String _grup = "";
    /**
     * Three unit names, read by getBrm1 to getBrm3; nothing here checks that Brm2 or Brm3 is set
     * when a carpan value is.
     */
    String _brm1 = "";
    String _brm2 = "";
    String _brm3 = "";
    /**
     * The number fields start null with the empty constructor until their setters are called.
     */
    Double _carpan2;
    Double _carpan3;
    Double _kdvoran;
    Double _fiyat1;
    /**
     * Only the full constructor fills this; there is no setFiyat2, so an object built empty keeps
     * null.
     */
    Double _fiyat2;
    String _barkod1 = "";
    String _barkod2 = "";
    /**
     * All barcodes of the product as the server sends them. Only stored; nothing reads it back.
     */
    String _barkodlar = "";
    /**
     * Null until set, like the other Double fields; a reader that unboxes it to a double without a
     * null check throws on an empty-constructed product.
     */
    Double _stok;
    String _vade = "";
    String _kod1 = "";
    String _kod2 = "";
    String _kod3 = "";
    String _kod4 = "";
    String _kod5 = "";
    String _grupkod = "";
    String _kull1s = "";
    String _kull2s = "";
    String _kull3s = "";
    /**
     * The barcode (or, in name search, the typed text) that found this product in a search.
     */
    String _okutulanbarkod = "";
    /**
     * Unit order of the matched barcode: 1 = Brm1, 2 = Brm2, 3 = Brm3. Stays 1 unless set.
     */
    int _birimsira = 1;

    /**
     * Used when the fields come in one by one through the setters; check the Double fields for
     * null before reading them.
     */
    public Urunler() {
    }

    /**
     * Copies each argument as passed (nulls included), in the URUNLER column order.
     */
    public Urunler(int id, String kod, String ad, String kategori, String altkategori, String grup,
                   String brm1, String brm2, String brm3, Double carpan2, Double carpan3, Double kdvoran,
                   Double fiyat1, Double fiyat2, String barkod1, String barkod2, Double stok, String vade,
                   String kod1, String kod2, String kod3, String kod4, String kod5, String grupkod,
                   String kull1s, String kull2s, String kull3s) {
        // Stores the id that getID returns; no other code here can change it.
        this._id = id;
        this._kod = kod;
        this._ad = ad;
        this._kategori = kategori;
        this._altkategori = altkategori;
        this._grup = grup;
        this._brm1 = brm1;
        this._brm2 = brm2;
        this._brm3 = brm3;
        this._carpan2 = carpan2;
        this._carpan3 = carpan3;
        this._kdvoran = kdvoran;
        this._fiyat1 = fiyat1;
        this._fiyat2 = fiyat2;
        this._barkod1 = barkod1;
        this._barkod2 = barkod2;
        this._stok = stok;
        this._vade = vade;
        this._kod1 = kod1;
        this._kod2 = kod2;
        this._kod3 = kod3;
        this._kod4 = kod4;
        this._kod5 = kod5;
        this._grupkod = grupkod;
        this._kull1s = kull1s;
        this._kull2s = kull2s;
        // _okutulanbarkod, _birimsira and _barkodlar stay at their defaults ("", 1, "") after this
        // constructor.
        this._kull3s = kull3s;
    }

    /**
     * The id comes only from the full constructor.
     */
    public int getID() { return this._id; }
    public void setKod(String kod) { this._kod = kod; }
    public String getKod() { return this._kod; }
    public void setAd(String ad) { this._ad = ad; }
    public String getAd() { return this._ad; }
    public void setKategori(String kategori) { this._kategori = kategori; }
    public String getKategori() { return this._kategori; }
    public void setAltKategori(String altkategori) { this._altkategori = altkategori; }
    public String getAltKategori() { return this._altkategori; }
    public void setGrup(String grup) { this._grup = grup; }
    public String getGrup() { return this._grup; }
    public void setBrm1(String brm1) { this._brm1 = brm1; }
    public String getBrm1() { return this._brm1; }
    public void setBrm2(String brm2) { this._brm2 = brm2; }
    public String getBrm2() { return this._brm2; }
    public void setBrm3(String brm3) { this._brm3 = brm3; }
    public String getBrm3() { return this._brm3; }
    public void setCarpan2(Double carpan2) { this._carpan2 = carpan2; }
    public Double getCarpan2() { return this._carpan2; }
    public void setCarpan3(Double carpan3) { this._carpan3 = carpan3; }
    public Double getCarpan3() { return this._carpan3; }
    public void setKdvoran(Double kdvoran) { this._kdvoran = kdvoran; }
    public Double getKdvoran() { return this._kdvoran; }
    public void setFiyat1(Double fiyat1) { this._fiyat1 = fiyat1; }
    public Double getFiyat1() { return this._fiyat1; }
    /**
     * Getter without a matching setter; see _fiyat2.
     */
    public Double getFiyat2() { return this._fiyat2; }
    public void setBarkod1(String barkod1) { this._barkod1 = barkod1; }
    public String getBarkod1() { return this._barkod1; }
    public void setBarkod2(String barkod2) { this._barkod2 = barkod2; }
    public String getBarkod2() { return this._barkod2; }
    /**
     * Write-only: there is no getBarkodlar.
     */
    public void setBarkodlar(String barkodlar) { this._barkodlar = barkodlar; }
    public void setStok(Double stok) { this._stok = stok; }
    public Double getStok() { return this._stok; }
    public void setVade(String vade) { this._vade = vade; }
    public String getVade() { return this._vade; }
    public void setKod1(String kod1) { this._kod1 = kod1; }
    public String getKod1() { return this._kod1; }
    public void setKod2(String kod2) { this._kod2 = kod2; }
    public String getKod2() { return this._kod2; }
    public void setKod3(String kod3) { this._kod3 = kod3; }
    public String getKod3() { return this._kod3; }
    public void setKod4(String kod4) { this._kod4 = kod4; }
    public String getKod4() { return this._kod4; }
    public void setKod5(String kod5) { this._kod5 = kod5; }
    public String getKod5() { return this._kod5; }
    public void setGrupKod(String grupkod) { this._grupkod = grupkod; }
    public String getGrupKod() { return this._grupkod; }
    public void setKull1S(String kull1s) { this._kull1s = kull1s; }
    public String getKull1S() { return this._kull1s; }
    public void setKull2S(String kull2s) { this._kull2s = kull2s; }
    public String getKull2S() { return this._kull2s; }
    public void setKull3S(String kull3s) { this._kull3s = kull3s; }
    public String getKull3S() { return this._kull3s; }
    public void setOkutulanBarkod(String okutulanbarkod) { this._okutulanbarkod = okutulanbarkod; }
    public String getOkutulanBarkod() { return this._okutulanbarkod; }
    /**
     * Stores any int without a range check, so only code outside this class keeps it within 1 to
     * 3.
     */
    public void setBirimSira(int birimsira) { this._birimsira = birimsira; }
    public int getBirimSira() { return this._birimsira; }
}
