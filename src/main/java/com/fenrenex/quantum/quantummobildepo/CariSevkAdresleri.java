/*
 * Plain holder of three public String fields, all null until assigned.
 */
package com.fenrenex.quantum.quantummobildepo;

public class CariSevkAdresleri {
    public String CariKodu;
    public String SevkAdresiKodu;
    public String SevkAdresiAdi;
}
