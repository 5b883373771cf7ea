/*
 * Pairs a lot number with a material name, and toString builds the display label.
 */
package com.fenrenex.quantum.quantummobildepo;

public class UretimdekiLotModel {
	private String LotNo;
	private String MalzemeAdi;

	public String getLotNo() {
		return LotNo;
	}

	public void setLotNo(String lotNo) {
		LotNo = lotNo;
	}

	public String getMalzemeAdi() {
		return MalzemeAdi;
	}

	public void setMalzemeAdi(String malzemeAdi) {
		MalzemeAdi = malzemeAdi;
	}

	public UretimdekiLotModel(String lot, String malzeme) {
		LotNo = lot;
		MalzemeAdi = malzeme;
	}

	@Override
	public String toString() {
		// A null or blank name shows the lot alone: ("L1", " ") gives "L1", while ("L1", "Vida")
		// gives "L1 - Vida".
		if (MalzemeAdi == null || MalzemeAdi.trim().isEmpty())
			return LotNo;
		return LotNo + " - " + MalzemeAdi;
	}
}
