/*
 * Holds a product category's name, code and product count, with plain accessors.
 */
package com.fenrenex.quantum.quantummobildepo;

public class UrunAnaKategorileri {
	
	
	int _urunsayisi;
    String _ad;
    String _kod;
    public UrunAnaKategorileri()
    {
    	
    }
    public UrunAnaKategorileri(int UrunSayisi,String Ad,String Kod)
    {
    this._ad=Ad;
    this._kod=Kod;
    this._urunsayisi=UrunSayisi;
    }
  
    public void setUrunSayisi(int urunsayisi)
    {
    this._urunsayisi=urunsayisi;	
    }
    /**
     * Returns the count set by setUrunSayisi or by the constructor's first argument; the class has
     * no separate ID field.
     */
    public int getID()
    {
    	return this._urunsayisi;
    }
    public void setAd(String Ad)
    {
    	this._ad=Ad;
    }
    public String getAd()
    {
    	return this._ad;
    }
    public void setKod(String Kod)
    {
        this._kod=Kod;
    }
    public String getKod()
    {
    	return this._kod;
    }

	 
}
