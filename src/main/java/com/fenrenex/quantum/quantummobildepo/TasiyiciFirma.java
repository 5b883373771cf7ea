package com.fenrenex.quantum.quantummobildepo;

/** Taşıyıcı firma (lojistik şirketi) */
public class TasiyiciFirma {
    /**
     * Public fields with no accessors. An unset Id reads as 0.
     */
    public int Id;
    public String Kodu;
    public String Adi;
}
