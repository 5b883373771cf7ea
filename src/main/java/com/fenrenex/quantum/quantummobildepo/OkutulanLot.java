/*
 * Holds one lot number and its quantity in public fields set by the constructor.
 */
package com.fenrenex.quantum.quantummobildepo;

public class OkutulanLot {
    public String LotNo;
    public double Miktar;

    public OkutulanLot(String LotNo, double Miktar) {
        this.LotNo = LotNo;
        this.Miktar = Miktar;
    }
}
