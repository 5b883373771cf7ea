/*
 * Holds one barcode entry: an ID, a code, the barcode itself and birimSira, set through the
 * constructor or the setters.
 */
package com.fenrenex.quantum.quantummobildepo;

public class UrunBarkod {



	/**
	 * Written only by the four-argument constructor, and no accessor reads it.
	 */
	int _id;
	String _kod;
	String _barkod;
	int _birimSira;

	public UrunBarkod() {

	}
	public UrunBarkod( int id,String kod,String barkod,int birimSira) {
		this._id=id;
		this._kod=kod;
		this._barkod=barkod;
		this._birimSira=birimSira;
	}

	public void setKod(String birimAdi) {
		this._kod=birimAdi;
	}
	public String getKod() {
		return this._kod;
	}
	public void setBarkod(String barkod) {
		this._barkod=barkod;
	}
	public String getBarkod() {
		return this._barkod;
	}
	public void setBirimSira(int birimSira) {
		this._birimSira=birimSira;
	}
	public int getBirimSira() {
		return this._birimSira;
	}

}
