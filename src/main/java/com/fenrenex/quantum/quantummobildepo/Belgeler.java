/*
 * Holds one document record as plain mutable state: identifiers, party code and name, a
 * description, a date in both Date and string form, a type string, two strings passed through
 * unchanged, an int image id, and two parallel sets of five amounts, the second with its own
 * currency string. The three constructors fill growing prefixes of these fields, and the getters
 * and setters give direct access to the same fields. Nothing here validates input, derives one
 * amount from another, or keeps the paired fields consistent.
 */
package com.fenrenex.quantum.quantummobildepo;

import java.util.Date;

public class Belgeler {
    String _id;
    String _fisno;
    String _carikod;
    String _cariadi;
    String _aciklama;
    String _belgeno;
    /**
     * The amount fields are boxed Double, so each stays null until a constructor or setter assigns
     * it; callers that unbox a getter result into a double get a NullPointerException in that
     * case.
     */
    Double _brut;
    Double _isktutar;
    Double _nettutar;
    Double _kdvtutar;
    Double _geneltutar;
    /**
     * _tarih and _tarihstr are stored independently, so changing one through its setter leaves the
     * other as it was.
     */
    Date _tarih;
    String _tarihstr;
    String _turu;
    String _netsisFirsip;
    String _netsisFaturatipi;
    /**
     * A primitive int, so it reads 0 on objects built by the no-arg or 16-argument constructor
     * unless setResimid is called.
     */
    int _resimid;
    /**
     * The five currency-side amounts and _dovizturu are assigned only by the 23-argument
     * constructor and by their own setters; objects from the other constructors keep them null.
     */
    Double _dovizlibrut;
    Double _dovizliisktutar;
    Double _dovizlinettutar;
    Double _dovizlikdvtutar;
    Double _dovizligeneltutar;
    String _dovizturu;

    /**
     * Leaves every reference field null and _resimid at 0; fields are expected to be filled
     * through the setters afterwards.
     */
    public Belgeler(){}
    /**
     * Parameters are not stored in declaration order: Yenibelgeno, which comes after the date,
     * lands in _belgeno, and the parameter named Yeniturutoplamtutari becomes _turu, the value
     * later returned by getFaturaTuru.
     */
    public Belgeler(String id, String YeniFisNo, String YeniCariKod, String YeniCariAd, String YeniAciklama,
                    Double Yenibrut, Double Yeniisk, Double Niet, Double YenikdvTutar, Double Yenigeneltutar,
                    Date YeniFaturaTarih, String Yenibelgeno, String Yenitarihstr, String Yeniturutoplamtutari,
                    String YeninetsisFirsip, String YeninetsisFaturatipi){
        this._id = id;
        this._fisno = YeniFisNo;
        this._carikod = YeniCariKod;
        this._cariadi = YeniCariAd;
        this._aciklama = YeniAciklama;
        this._belgeno = Yenibelgeno;
        this._brut = Yenibrut;
        this._isktutar = Yeniisk;
        this._nettutar = Niet;
        this._kdvtutar = YenikdvTutar;
        this._geneltutar = Yenigeneltutar;
        this._tarih = YeniFaturaTarih;
        this._tarihstr = Yenitarihstr;
        this._turu = Yeniturutoplamtutari;
        this._netsisFirsip = YeninetsisFirsip;
        this._netsisFaturatipi = YeninetsisFaturatipi;

    }

    /**
     * Same assignments as the 16-argument constructor plus the image id, so only the currency-side
     * fields remain null here.
     */
    public Belgeler(String id, String YeniFisNo, String YeniCariKod, String YeniCariAd, String YeniAciklama,
                    Double Yenibrut, Double Yeniisk, Double Niet, Double YenikdvTutar, Double Yenigeneltutar,
                    Date YeniFaturaTarih, String Yenibelgeno, String Yenitarihstr, String Yeniturutoplamtutari,
                    String YeninetsisFirsip, String YeninetsisFaturatipi, int Yeniresimid){
        this._id = id;
        this._fisno = YeniFisNo;
        this._carikod = YeniCariKod;
        this._cariadi = YeniCariAd;
        this._aciklama = YeniAciklama;
        this._belgeno = Yenibelgeno;
        this._brut = Yenibrut;
        this._isktutar = Yeniisk;
        this._nettutar = Niet;
        this._kdvtutar = YenikdvTutar;
        this._geneltutar = Yenigeneltutar;
        this._tarih = YeniFaturaTarih;
        this._tarihstr = Yenitarihstr;
        this._turu = Yeniturutoplamtutari;
        this._netsisFirsip = YeninetsisFirsip;
        this._netsisFaturatipi = YeninetsisFaturatipi;
        this._resimid = Yeniresimid;

    }

    /**
     * Yenibrutdoviz is a primitive double and is autoboxed into _dovizlibrut, so that one currency
     * amount can never be null after this constructor, while the other four currency amounts and
     * the currency string may still be passed as null.
     */
    public Belgeler(String id, String YeniFisNo, String YeniCariKod, String YeniCariAd, String YeniAciklama,
                    Double Yenibrut, Double Yeniisk, Double Niet, Double YenikdvTutar, Double Yenigeneltutar,
                    Date YeniFaturaTarih, String Yenibelgeno, String Yenitarihstr, String Yeniturutoplamtutari,
                    String YeninetsisFirsip, String YeninetsisFaturatipi, int Yeniresimid, double Yenibrutdoviz,
                    Double Yenidovizisktutar, Double Yenidovizlinettutar, Double Yenidovizlikdvtutar,
                    Double Yeniddovizligeneltutar, String Yenidovizturu){
        this._id = id;
        this._fisno = YeniFisNo;
        this._carikod = YeniCariKod;
        this._cariadi = YeniCariAd;
        this._aciklama = YeniAciklama;
        this._belgeno = Yenibelgeno;
        this._brut = Yenibrut;
        this._isktutar = Yeniisk;
        this._nettutar = Niet;
        this._kdvtutar = YenikdvTutar;
        this._geneltutar = Yenigeneltutar;
        this._tarih = YeniFaturaTarih;
        this._tarihstr = Yenitarihstr;
        this._turu = Yeniturutoplamtutari;
        this._netsisFirsip = YeninetsisFirsip;
        this._netsisFaturatipi = YeninetsisFaturatipi;
        this._resimid = Yeniresimid;
        this._dovizlibrut = Yenibrutdoviz;
        this._dovizliisktutar = Yenidovizisktutar;
        this._dovizlinettutar = Yenidovizlinettutar;
        this._dovizlikdvtutar = Yenidovizlikdvtutar;
        this._dovizligeneltutar = Yeniddovizligeneltutar;
        this._dovizturu = Yenidovizturu;

    }

    public void setID(String id) { this._id = id; }
    public String getID(){return this._id;}
    public void setFisNo(String fisNo) {this._fisno = fisNo;}
    public String getFisno() {return this._fisno;}
    public void setCariKod(String carikod) { this._carikod = carikod;}
    public String getCariKod() { return this._carikod;}
    public void setCariAd(String cariadi) { this._cariadi = cariadi;}
    public String getCariAd() { return this._cariadi;}
    public void setAciklama(String aciklama) { this._aciklama = aciklama;}
    public String getAciklama() { return this._aciklama;}
    /**
     * Stores the caller's Date reference itself, so later changes to that Date object through any
     * other reference also change what getTarih returns.
     */
    public void setTarih(Date _tarih) {
        this._tarih = _tarih;
    }
    public Date getTarih() {
        return _tarih;
    }
    /**
     * Amount setters take a primitive double that is autoboxed into the Double field, so a setter
     * cannot reset a field back to null; only a constructor argument can leave it null.
     */
    public void setBrut(double _brut) {
        this._brut = _brut;
    }
    /**
     * Returns the boxed field as is, which may be null when the 16-argument, 17-argument or no-arg
     * constructor was used without a later setBrut call.
     */
    public Double getBrut() {
        return _brut;
    }
    public void setIsk(double isk) {
        this._isktutar = isk;
    }
    public Double getIsk() {
        return _isktutar;
    }
    public void setNet(double net) {
        this._nettutar = net;
    }
    public Double getNet() {
        return _nettutar;
    }
    public void setKdvTutar(double kdvtutar) {
        this._kdvtutar = kdvtutar;
    }
    public Double getKdvTutar() {
        return _kdvtutar;
    }
    public void setGenelTutar(double geneltutar) {
        this._geneltutar = geneltutar;
    }
    public Double getGenelTutar() {
        return _geneltutar;
    }
    public void setBelgeNo(String belgeno) {this._belgeno = belgeno;}
    public String getBelgeno() {
        return _belgeno;
    }
    public void setTarihstr(String tarihstr) {this._tarihstr = tarihstr; }
    public String getTarihstr() { return _tarihstr; }
    public void setFaturaTuru(String turu) {
        this._turu = turu;
    }
    public String getFaturaTuru() {
        return _turu;
    }
    public void setNetsisFIrsip(String firsip) {
        this._netsisFirsip = firsip;
    }
    public String getNetsisFIrsip() {
        return _netsisFirsip;
    }
    public void setNetsisFaturaTipi(String faturatipi) {
        this._netsisFaturatipi = faturatipi;
    }
    public String getNetsisFaturaTipi() {
        return _netsisFaturatipi;
    }
    public void setResimid(int resimid) {
        this._resimid = resimid;
    }
    public int getResimid() {
        return _resimid;
    }
    /**
     * Like the other amount setters, this autoboxes the primitive argument, so after this call
     * getDovizliBrut never returns null.
     */
    public void setDovizliBrut(double dovizlibrut) {
        this._dovizlibrut = dovizlibrut;
    }
    public Double getDovizliBrut() {
        return _dovizlibrut;
    }
    public void setDovizliIsk(double dovizliisk) {
        this._dovizliisktutar = dovizliisk;
    }
    public Double getDovizliIsk() {
        return _dovizliisktutar;
    }
    public void setDovizliNet(double dovizlinet) {
        this._dovizlinettutar = dovizlinet;
    }
    public Double getDovizliNet() {
        return _dovizlinettutar;
    }
    public void setDovizliKdvTutar(double dovizlikdvTutar) {
        this._dovizlikdvtutar = dovizlikdvTutar;
    }
    public Double getDovizliKdvTutar() {
        return _dovizlikdvtutar;
    }
    public void setDovizliGenelTutar(double dovizligenelTutar) {
        this._dovizligeneltutar = dovizligenelTutar;
    }
    public Double getDovizliGenelTutar() {
        return _dovizligeneltutar;
    }
    /**
     * The currency string is held separately from the five currency-side amounts; nothing checks
     * that it is set whenever those amounts are.
     */
    public void setDovizturu(String dovizturu) {
        this._dovizturu = dovizturu;
    }
    public String getDovizturu() {
        return _dovizturu;
    }
}
