/*
 * Bean for one lot row in the KesimBitenLotlarActivity list. Text fields start as empty strings
 * and numbers as zero, so a row built without setters holds no nulls. The setters still accept
 * null, which the list's display code turns into "-".
 */
package com.fenrenex.quantum.quantummobildepo;

public class KesimBitenLotModel {
    private String lotNo = "";
    private String urunKodu = "";
    private String urunAdi = "";

    /**
     * The list shows kalinlik, en and boy as "Kal/En/Boy" under an "Ölçü (mm)" label with no
     * decimals, so 1250.6 is shown as 1251.
     */
    private double en = 0;
    private double boy = 0;
    private double kalinlik = 0;

    /**
     * Stored as a double, but the list prints it with %.0f, so a value of 2.5 is shown rounded to
     * 3.
     */
    private double parcaAdeti = 0;
    /**
     * The list prints this with three decimals, so 1234.5678 is shown as 1234.568.
     */
    private double toplamKg = 0;

    private String tarihStr = "";
    /**
     * The list adds a "KaynakLot" segment only when this holds real text after cleaning; null,
     * blank or "anyType{}" leaves it out.
     */
    private String kaynakLotNo = "";

    public String getLotNo() { return lotNo; }
    public void setLotNo(String lotNo) { this.lotNo = lotNo; }

    public String getKaynakLotNo() { return kaynakLotNo; }
    public void setKaynakLotNo(String kaynakLotNo) { this.kaynakLotNo = kaynakLotNo; }

    public String getUrunKodu() { return urunKodu; }
    public void setUrunKodu(String urunKodu) { this.urunKodu = urunKodu; }

    public String getUrunAdi() { return urunAdi; }
    public void setUrunAdi(String urunAdi) { this.urunAdi = urunAdi; }

    public double getEn() { return en; }
    public void setEn(double en) { this.en = en; }

    public double getBoy() { return boy; }
    public void setBoy(double boy) { this.boy = boy; }

    public double getKalinlik() { return kalinlik; }
    public void setKalinlik(double kalinlik) { this.kalinlik = kalinlik; }

    public double getParcaAdeti() { return parcaAdeti; }
    public void setParcaAdeti(double parcaAdeti) { this.parcaAdeti = parcaAdeti; }

    public double getToplamKg() { return toplamKg; }
    public void setToplamKg(double toplamKg) { this.toplamKg = toplamKg; }

    public String getTarihStr() { return tarihStr; }
    public void setTarihStr(String tarihStr) { this.tarihStr = tarihStr; }
}
