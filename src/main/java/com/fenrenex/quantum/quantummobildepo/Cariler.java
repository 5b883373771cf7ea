/*
 * Plain holder of two public String fields, both null until assigned.
 */
package com.fenrenex.quantum.quantummobildepo;

public class Cariler
{
    public String CariKodu;
    public String CariAdi;
}
