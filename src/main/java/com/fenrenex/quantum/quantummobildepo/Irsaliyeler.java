/*
 * Public-field record with no logic. Id, Tutar and TuruKodu start at zero, and the string fields
 * start at null until assigned.
 */
package com.fenrenex.quantum.quantummobildepo;

public class Irsaliyeler {
    public int Id;
    public String No;
    public String TarihStr;
    public String CariKodu;
    public String CariAdi;
    public double Tutar=0;
    public String Aciklama;
    public int TuruKodu=0;
    public String Turu;

}
