/*
 * Public-field record for one counted item: id, material code, name, barcode, three unit strings
 * and three quantities.
 */
package com.fenrenex.quantum.quantummobildepo;

public class SayimKalemleri
{

	public int Id;
	public String Brm1;
	public String Brm2;
	public String Brm3;
	public double Miktar1;
	public double Miktar2;
	public double Miktar3;
	public String MalzemeAdi;
	public String MalzemeKodu;
	public String Barkod;

}
