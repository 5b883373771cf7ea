/*
 * Plain data holder for one invoice line. LocalId is transient, so Java serialization skips it.
 */
package com.fenrenex.quantum.quantummobildepo;

public class FaturaKalemiBasit {
    public String MalzemeKodu, MalzemeAdi, Barkod, Brm, SktTarihi, DepoKodu,DepoKoduHedef, SatirAciklama;
    public int BrmSira, IsTanimId, IsTanimKalemDetayId;
    public double Miktar, Fiyat, KdvOrani, isk1, isk2, isk3, isk4, isk5, isk6, Carpan, DovizKuru;
    public short DovizTuru;
    public transient int LocalId;
}
