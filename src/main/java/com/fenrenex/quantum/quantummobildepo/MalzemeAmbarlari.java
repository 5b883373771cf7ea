/*
 * Plain data holder with two public string fields, Kodu and Adi, and no behavior.
 */
package com.fenrenex.quantum.quantummobildepo;

public class MalzemeAmbarlari {
    public String Kodu;
    public String Adi;
}
