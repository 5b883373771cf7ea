/*
 * Holds one production machine: ID, name, description and capacity, with plain getters and
 * setters.
 */
package com.fenrenex.quantum.quantummobildepo;

public class UretimMakineleri {
	int _id;
    String _makinaad;
    Double _kapasite;
    String _aciklama;
    
    public UretimMakineleri()
    {
    	
    }
    /**
     * Arguments come in the order ID, name, description, capacity, which differs from the field
     * order; the machine screen builds its placeholder as (0, label, "", 0.0).
     */
    public UretimMakineleri(int Id, String MakinaAd, String Aciklama,Double Kapesite)
    {
    	this._id=Id;
    	this._makinaad=MakinaAd;
    	this._kapasite=Kapesite;
    	this._aciklama=Aciklama;
    }
    
    public void setID(int Id)
    {
    	this._id=Id;
    }
    public int getID()
    {
    	return this._id;
    }
    public void setMakinaAdi(String MakinaAd)
    {
    	this._makinaad = MakinaAd;
    }
    public String getMakinaAdi()
    {
    	return this._makinaad;
    }
    public void setAciklama(String Aciklama)
    {
    	this._aciklama=Aciklama;
    }
    public String getAciklama()
    {
    	return this._aciklama;
    }
    public void setKapesite(Double Kapesite)
    {
    	this._kapasite=Kapesite;
    }
    public Double getKapesite()
    {
    	return this._kapasite;
    }
}
