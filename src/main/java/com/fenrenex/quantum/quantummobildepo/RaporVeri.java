/*
 * Plain data holder for one report row: an id, up to seven text lines, an image resource id, a
 * text colour and a bitmap. Each constructor fills a different subset of fields, and any field it
 * skips keeps the Java default: null for the strings and the bitmap, 0 for the ints. The getters
 * and setters read and write the same package-visible fields, so other classes in this package can
 * also reach those fields directly.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.graphics.Bitmap;

public class RaporVeri {

    String _id,_satir1,_satir2,_satir3,_satir4,_satir5,_satir6,_satir7;
    int _resimid,_yazirenk;
    Bitmap _resim;

    public RaporVeri(){

         }

    /**
     * Parameters arrive in the order satir3, satir2, satir1, so the second argument goes to
     * _satir3 and the fourth to _satir1. Only this constructor sets _resim; _resimid and _yazirenk
     * stay 0.
     */
    public RaporVeri(String id, String satir3,String satir2,String satir1,Bitmap resim){
       this._id = id;
        this._satir1 = satir1;
        this._satir2 = satir2;
        this._satir3 = satir3;

        this._resim = resim;

    }
    /**
     * Sets six lines and an image resource id. _satir7 and _resim stay null, and getYazirenk
     * returns 0 for objects built this way.
     */
    public RaporVeri(String id, String satir1,String satir2,String satir3,String satir4,String satir5,String satir6,int resimid){


        this._id = id;
        this._satir1 = satir1;
        this._satir2 = satir2;
        this._satir3 = satir3;
        this._satir4 = satir4;
        this._satir5 = satir5;
        this._satir6 = satir6;
        this._resimid = resimid;

    }

    /**
     * Same as the six-line constructor plus a text colour; _satir7 and _resim remain null.
     */
    public RaporVeri(String id, String satir1,String satir2,String satir3,String satir4,String satir5,String satir6,int resimid,int yazirenk){


        this._id = id;
        this._satir1 = satir1;
        this._satir2 = satir2;
        this._satir3 = satir3;
        this._satir4 = satir4;
        this._satir5 = satir5;
        this._satir6 = satir6;
        this._resimid = resimid;
        this._yazirenk = yazirenk;

    }


    /**
     * Fills every field except _resim, which stays null.
     */
    public RaporVeri(String id, String satir1,String satir2,String satir3,String satir4,String satir5,String satir6,String satir7,int resimid,int yazirenk){


        this._id = id;
        this._satir1 = satir1;
        this._satir2 = satir2;
        this._satir3 = satir3;
        this._satir4 = satir4;
        this._satir5 = satir5;
        this._satir6 = satir6;
        this._satir7 = satir7;
        this._resimid = resimid;
        this._yazirenk = yazirenk;

    }

    public void setID(String id)
    {
        this._id = id;
    }

    public String getID()
    {
        return this._id;
    }

    public void setSatir1(String satir1)
    {
        this._satir1 = satir1;
    }

    public String getSatir1()
    {
        return this._satir1;
    }

    public void setSatir2(String satir2)
    {
        this._satir2 = satir2;
    }

    public String getSatir2()
    {
        return this._satir2;
    }

    public void setSatir3(String satir3)
    {
        this._satir3 = satir3;
    }

    public String getSatir3()
    {
        return this._satir3;
    }

    public void setSatir4(String satir4)
    {
        this._satir4 = satir4;
    }

    public String getSatir4()
    {
        return this._satir4;
    }



    public void setSatir5(String satir5)
    {
        this._satir5 = satir5;
    }

    public String getSatir5()
    {
        return this._satir5;
    }

    public void setSatir6(String satir6)
    {
        this._satir6 = satir6;
    }

    public String getSatir6()
    {
        return this._satir6;
    }

    public void setSatir7(String satir7)
    {
        this._satir7 = satir7;
    }

    public String getSatir7()
    {
        return this._satir7;
    }

    public void setResimid(int resimid)
    {
        this._resimid = resimid;
    }

    public int getResimid()
    {
        return this._resimid;
    }

    public void setYazirenk(int yazirenk)
    {
        this._yazirenk = yazirenk;
    }

    public int getYazirenk()
    {
        return this._yazirenk;
    }

    public void setResim(Bitmap resim)
    {
        this._resim = resim;
    }

    public Bitmap getResim()
    {
        return this._resim;
    }
}
