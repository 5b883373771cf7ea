/*
 * Plain data holder for one menu entry: an id, a name, a description, a photo resource id and a
 * flag saying whether the entry needs internet. The flag is false unless the five-argument
 * constructor or setInternetGerekli sets it. photo_id has a getter but no setter, so only a
 * constructor can give it a value.
 */
package com.fenrenex.quantum.quantummobildepo;

/**
 * Menü listesinde gösterilen bir öğenin bilgileri
 */
public class MenuListesi {

    int _id;
    String _ad;
    String _aciklama; //Menü kullanılıyor
    String _iconid; //Menü kullanılıyor
    private int photo_id;
    /**
     * Defaults to false, so entries built with the empty or four-argument constructor count as not
     * needing internet.
     */
    private boolean _internetGerekli = false;

    /**
     *  Boş yapıcı
     */
    public MenuListesi(){

    }
    /**
     *  Tam yapıcı for Menu
     */
    public MenuListesi(int id, String ad, String aciklama,int photo_id){
        _id = id;
        _ad = ad;
        _aciklama = aciklama;
        this.photo_id = photo_id;
    }
    public MenuListesi(int id, String ad, String aciklama,int photo_id, boolean isThereInternet){

        _id = id;
        _ad = ad;
        _aciklama = aciklama;
        this.photo_id = photo_id;
        _internetGerekli = isThereInternet;
    }

    // #####################SETTER et GETTER metotları
    public boolean isInternetGerekli() {
        return _internetGerekli;
    }

    public void setInternetGerekli(boolean _internetGerekli) {
        this._internetGerekli = _internetGerekli;
    }

    public void setID(int id){
        _id = id;
    }
    public int getID(){
        return _id;
    }
    public void setAd(String ad){
        this._ad = ad;
    }
    public String getAd(){
        return this._ad;
    }
    public void setAciklama(String Aciklama){
        this._aciklama = Aciklama;
    }
    public String getAciklama(){
        return this._aciklama;
    }
    public int getPhoto_id() {
        return photo_id;
    }

}
