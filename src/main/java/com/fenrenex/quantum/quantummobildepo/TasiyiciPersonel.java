package com.fenrenex.quantum.quantummobildepo;

/** Taşıyıcı personeli (ad soyad + plaka) */
public class TasiyiciPersonel {
    /**
     * Public fields only. The plate is kept apart from the name.
     */
    public int Id;
    public String Adi;
    public String Soyadi;
    public String Plaka;
}
