/*
 * Plain data holder for eleven values, _id through _emirno, with one getter and one setter per
 * field and no checks or logic. Values are stored and returned exactly as given, so nulls pass
 * through unchanged.
 */
package com.fenrenex.quantum.quantummobildepo;

/**
 * The fields are package-private, so code in this package can read them directly as well as
 * through the accessors. The Double fields are boxed and may hold null.
 */
public class UretimKalemi {
	//variables
	
	int _id; String _makinaad; Double _miktar; String _aciklama; Double _uretilenmiktar; String _brm; String _tarihstr; String _vardiya; String _ulke; String _cariadi; String _emirno;
	
	//Empty Constructor
    public UretimKalemi(){
        
    }// Konstructor
    /**
     * Arguments come in a different order than the fields: aciklama before miktar, and vardiya
     * before tarih. Both vardiya and tarih are Strings, so swapping them at a call site still
     * compiles and stores each value in the other's field.
     */
    public UretimKalemi(int id, String makinaad, String aciklama, Double miktar, Double uretilenmiktar, String brm, String vardiya, String tarih, String ulke, String cariadi, String emirno){
        this._id = id;
        this._makinaad = makinaad;
        this._miktar = miktar;
        this._aciklama = aciklama;
        this._uretilenmiktar = uretilenmiktar;
        this._brm = brm;
        this._tarihstr = tarih;
        this._vardiya = vardiya;
        this._ulke = ulke;
        this._cariadi = cariadi;
        this._emirno = emirno;
    }
	
	// setting id
	 public void setID(int id){
	        this._id = id;
	    }
	    
	 // getting ID 
	 public int getID(){
	        return this._id;
	    }
	 public void setMakinaAdi(String makinaad){
	        
	        this._makinaad = makinaad;
	    }
	 public String getMakinaAdi(){
	        return this._makinaad;
	    }
	 public void setAciklama(String aciklama){
	       
	        this._aciklama = aciklama;
	    }
	 public String getAciklama(){
	        return this._aciklama;
	    }
	 public void setMiktar(Double miktar){
	        
	        this._miktar = miktar;
	    }
	 /**
	  * Returns the boxed value, so unboxing it to a double throws NullPointerException if it was
	  * never set, as after the empty constructor.
	  */
	 public Double getMiktar(){
	        return this._miktar;
	    }
	 public void setUretilenMiktar(Double uretilenmiktar){
	        
	        this._uretilenmiktar = uretilenmiktar;
	    }
	 public Double getUretilenMiktar(){
	        return this._uretilenmiktar;
	    }
	 public void setBrm(String brm){
	        
	        this._brm = brm;
	    }
	 public String getBrm(){
	        return this._brm;
	    }
	 public void setVardiya(String vardiya){
	        
	        this._vardiya = vardiya;
	    }
	 public String getVardiya(){
	        return this._vardiya;
	    }
	 public void setTarih(String tarih){
	        
	        this._tarihstr = tarih;
	    }
	 /**
	  * Reads _tarihstr. The date is kept only as text, with no parsing or format check.
	  */
	 public String getTarih(){
	        return this._tarihstr;
	    }
	 public void setUlke(String ulke){
	        
	        this._ulke = ulke;
	    }
	 public String getUlke(){
	        return this._ulke;
	    }
	 public void setCariAdi(String cariadi){
	        
	        this._cariadi = cariadi;
	    }
	 public String getCariAdi(){
	        return this._cariadi;
	    }
	 public void setEmirno(String emirno){
	        
	        this._emirno = emirno;
	    }
	 public String getEmirno(){
	        return this._emirno;
	    }
}
