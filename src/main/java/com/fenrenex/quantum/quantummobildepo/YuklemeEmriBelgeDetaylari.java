/*
 * Plain field holder for one detail row: several int ids, text fields, the Miktar and
 * YuklenenAnaMiktar amounts, unit fields, two barcodes, and the date both as TarihStr and as a
 * Date.
 */
package com.fenrenex.quantum.quantummobildepo;

import java.util.Date;

public class YuklemeEmriBelgeDetaylari {
    public int  Id;
    public int FisTuru;
    public int BelgeId;
    public int BelgeDetayId;
    public String MalzemeAdi;
    public String MalzemeKodu;
    public double Miktar;
    public double YuklenenAnaMiktar;
    public int BrmSira;
    public String Brm;
    public double BrmCarpan;
    public String Barkod;
    public String Barkod2;
    public String TarihStr;
    public Date Tarih;
}
