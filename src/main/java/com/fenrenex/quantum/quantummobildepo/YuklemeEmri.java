/*
 * Plain field holder for one order row that the orders screen lists and opens.
 */
package com.fenrenex.quantum.quantummobildepo;

public class YuklemeEmri {
    public int Id;
    public String Aciklama;
    public String No;
    public String Tarih;
    public double Tutar;
    public double Kg;
    public int Belgeadeti;
}
