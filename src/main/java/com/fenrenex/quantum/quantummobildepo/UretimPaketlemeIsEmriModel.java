/*
 * Plain holder for one packaging work-order line, covering material, dimensions, order, customer,
 * lot and part counts. Every field is set and read only through its paired getter and setter, with
 * no validation or derived values.
 */
package com.fenrenex.quantum.quantummobildepo;

public class UretimPaketlemeIsEmriModel {
	// Data
	private int Id;
	private String MalzemeKodu;
	private String MalzemeAdi;
	private String Olcu;
	/**
	 * En, Boy and Yukseklik are primitive doubles, so an unset value reads as 0.0 rather than
	 * null, unlike the String fields.
	 */
	private double En;
	private double Boy;
	private double Yukseklik;
	private String SatirAciklamasi;
	/**
	 * Also a double, so fractional part counts are accepted and an unset count reads as 0.0.
	 */
	private double ParcaAdeti;
	private String SiparisNo;
	private String CariAdi;
	private String LotNo;

	/**
	 * Stored on its own; no method here derives it from ParcaAdeti or keeps the two consistent.
	 */
	private double KalanParca;

	public String getLotNo() {
		return LotNo;
	}

	public void setLotNo(String lotNo) {
		LotNo = lotNo;
	}

	public String getSatirAciklamasi() {
		return SatirAciklamasi;
	}

	public void setSatirAciklamasi(String satirAciklamasi) {
		SatirAciklamasi = satirAciklamasi;
	}

	public double getKalanParca() {
		return KalanParca;
	}

	public void setKalanParca(double kalanParca) {
		KalanParca = kalanParca;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getMalzemeKodu() {
		return MalzemeKodu;
	}

	public void setMalzemeKodu(String malzemeKodu) {
		MalzemeKodu = malzemeKodu;
	}

	public String getMalzemeAdi() {
		return MalzemeAdi;
	}

	public void setMalzemeAdi(String malzemeAdi) {
		MalzemeAdi = malzemeAdi;
	}

	public String getOlcu() {
		return Olcu;
	}

	public void setOlcu(String olcu) {
		Olcu = olcu;
	}

	public double getEn() {
		return En;
	}

	public void setEn(double en) {
		En = en;
	}

	public double getBoy() {
		return Boy;
	}

	public void setBoy(double boy) {
		Boy = boy;
	}

	public double getYukseklik() {
		return Yukseklik;
	}

	public void setYukseklik(double yukseklik) {
		Yukseklik = yukseklik;
	}

	public double getParcaAdeti() {
		return ParcaAdeti;
	}

	public void setParcaAdeti(double parcaAdeti) {
		ParcaAdeti = parcaAdeti;
	}

	public String getSiparisNo() {
		return SiparisNo;
	}

	public void setSiparisNo(String siparisNo) {
		SiparisNo = siparisNo;
	}

	public String getCariAdi() {
		return CariAdi;
	}

	public void setCariAdi(String cariAdi) {
		CariAdi = cariAdi;
	}

}
