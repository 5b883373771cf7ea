/*
 * Holds senetno, a vade kept both as a Date and as the string vadestr, and two doubles for the
 * total and remaining amounts, with plain getters and setters.
 */
package com.fenrenex.quantum.quantummobildepo;

import java.util.Date;

public class Senet {
    String senetno,vadestr;
    Date vade;
    double toplamtutar,kalantutar;
    public Senet(){

    }
    /**
     * vade and vadestr are set independently, and nothing here keeps the string in step with the
     * Date, so callers must pass matching values.
     */
    public Senet(String senetno, Date vade, double toplamtutar,double kalantutar,String vadestr){
        this.senetno = senetno;
        this.vade = vade;
        this.toplamtutar = toplamtutar;
        this.kalantutar = kalantutar;
        this.vadestr = vadestr;

    }
    public void setSenetno(String senetno){
        this.senetno = senetno;
    }
    public String getSenetno(){
        return senetno;
    }
    public void setVade(Date vade){
        this.vade = vade;
    }
    public Date getVade(){
        return vade;
    }
    public void setToplamTutar(double toplamtutar){
        this.toplamtutar = toplamtutar;
    }
    public double getToplamTutar(){
        return toplamtutar;
    }
    public void setKalanTutar(double kalantutar){
        this.kalantutar = kalantutar;
    }
    public double getKalanTutar(){
        return kalantutar;
    }
    public void setVadestr(String vadestr){
        this.vadestr = vadestr;
    }
    public String getVadestr(){
        return vadestr;
    }
}
