/*
 * Plain field holder for one document row that the detail screen lists, renders, and selects by
 * BelgeId and FisTuru.
 */
package com.fenrenex.quantum.quantummobildepo;

import java.util.Date;

public class YuklemeEmriBelgeleri {
    public int Id;
    public int FisTuru;
    public int BelgeId;
    public String Aciklama;
    public String CariAdi;
    public String No;
    public String TarihStr;
    public Date Tarih;
    public double Tutar;
    public int KalemAdeti;
    public double Kg;
}
