/*
 * Mutable record of one cari account, holding strings, boxed numbers and a coordinate pair. It is
 * filled either all at once by the long constructor or field by field through the paired set/get
 * accessors. No method computes or checks anything: each setter stores its argument as given and
 * each getter returns the stored value, so null stays null. The Double and Integer fields are
 * boxed, so any of them may be null, and unboxing one to a primitive throws NullPointerException.
 * The constructor fills every field except _kilitli, which only setKilitli can change.
 */
package com.fenrenex.quantum.quantummobildepo;

public class CariHesaplar {
    /**
     * Fields have package-private access, so code in the same package can read or write them
     * directly without going through the accessors.
     */
    int _id;
    String _ad;
    String _adres;
    String _telefon;
    Double _bakiye;
    Double _acikrisk;
    String _kodu;
    String _il;
    String _ilce;
    String _tckno;
    String _vno;
    String _vdaire;
    Double _cekriski;
    Double _senetriski;
    Double _risklimiti;
    String _ortalamaVade;
    Double _islemtarihigec;
    Double _vadetarihigec;
    String _YoneticiNotu;
    String _kosulkodu;
    String _kull1s;
    String _kull2s;
    String _kull3s;
    String _kull4s;
    String _kull5s;
    String _kull6s;
    String _kull7s;
    String _kod1;
    String _kod2;
    String _kod3;
    String _kod4;
    String _kod5;
    String _fiyatgrubu;
    String _aciklama1;
    String _aciklama2;
    String _aciklama3;
    String _grupkodu;
    String _anacari;
    /**
     * _kilitli has no constructor parameter, so after either constructor it is null until
     * setKilitli is called.
     */
    Integer _kilitli;
    Double _bakiyesb1;
    Double _bakiyesb2;
    Double _bakiyesb3;
    Integer _riskinsiyatifli;
    Integer _gunugecinsiyatifli;
    String _email;
    String _vade;
    String _ceptel;
    String _ilgili;
    /**
     * Coordinates are stored as given; no setter or constructor checks their range or that both
     * are present.
     */
    Double _lat;
    Double _lon;

    /**
     * Leaves _id at 0 and every other field null, for callers that fill the object through the
     * setters.
     */
    public CariHesaplar(){}

    /**
     * Arguments are positional and many share a type, so a caller that shifts one String or Double
     * argument gets no compile error, only values in the wrong fields. The list ends with lon
     * before lat, the reverse of the field order.
     */
    public CariHesaplar(int id, String ad, String adres, String telefon,
                        Double bakiye, Double acikrisk, String kodu, String il,
                        String ilce, String tckno, String vno, String vdaire,
                        Double cekriski, Double senetriski, Double risklimiti, String ortalamaVade,
                        Double islemtarihigec,Double vadetarihigec,String yoneticiNotu,String kosulkodu,
                        String kull1s,String kull2s,String kull3s,String kull4s,String kull5s,String kull6s,
                        String kull7s,String kod1,String kod2,String kod3,String kod4,String kod5,String fiyatgrubu,
                        String aciklama1,String aciklama2,String aciklama3,String grupkodu,
                        String anacari,
                        Double bakiyesb1,
                        Double bakiyesb2,
                        Double bakiyesb3,
                        Integer riskinsiyatifli,
                        Integer gunugecinsiyatifli,
                        String email,
                        String vade,
                        String ceptel,
                        String ilgili,
                        Double lon,
                        Double lat) {
        this._id = id;
        this._ad = ad;
        this._adres = adres;
        this._telefon = telefon;
        this._bakiye = bakiye;
        this._acikrisk = acikrisk;
        this._kodu = kodu;
        this._il = il;
        this._ilce = ilce;
        this._tckno = tckno;
        this._vno = vno;
        this._vdaire = vdaire;
        this._cekriski = cekriski;
        this._senetriski = senetriski;
        this._risklimiti = risklimiti;
        this._ortalamaVade = ortalamaVade;
        this._islemtarihigec = islemtarihigec;
        this._vadetarihigec = vadetarihigec;
        this._YoneticiNotu = yoneticiNotu;
        this._kosulkodu = kosulkodu;
        this._kull1s = kull1s;
        this._kull2s = kull2s;
        this._kull3s = kull3s;
        this._kull4s = kull4s;
        this._kull5s = kull5s;
        this._kull6s = kull6s;
        this._kull7s = kull7s;
        this._kod1 = kod1;
        this._kod2 = kod2;
        this._kod3 = kod3;
        this._kod4 = kod4;
        this._kod5 = kod5;
        this._fiyatgrubu = fiyatgrubu;
        this._aciklama1 = aciklama1;
        this._aciklama2 = aciklama2;
        this._aciklama3 = aciklama3;
        this._grupkodu = grupkodu;
        this._anacari = anacari;
        this._bakiyesb1 = bakiyesb1;
        this._bakiyesb2 = bakiyesb2;
        this._bakiyesb3 = bakiyesb3;
        this._riskinsiyatifli = riskinsiyatifli;
        this._gunugecinsiyatifli = gunugecinsiyatifli;
        this._email = email;
        this._vade = vade;
        this._ceptel = ceptel;
        this._ilgili = ilgili;
        // Assignments go by parameter name, so each coordinate lands in its own field even though
        // lon is passed first; e.g. new CariHesaplar(..., 29.0, 41.0) stores _lon = 29.0 and _lat
        // = 41.0.
        this._lat = lat;
        this._lon = lon;

    }

    public void setID(int id){
        this._id = id;
    }
    /**
     * _id is a primitive int, so getID never returns null; an id that was never set reads as 0.
     */
    public int getID(){
        return this._id;
    }

    public void setAd(String ad){this._ad = ad; }
    public String getAd(){ return this._ad;}

    public void setAdres(String adres){this._adres = adres;}
    public String getAdres(){ return this._adres; }

    public void setTelefon(String telefon){this._telefon = telefon;}
    public String getTelefon(){return  this._telefon;}

    /**
     * Like every setter here, it stores the argument as given, including null, with no validation
     * or rounding.
     */
    public void  setBakiye(Double bakiye) { this._bakiye = bakiye;}
    public Double getBakiye(){ return this._bakiye;}

    public void  setAcikrisk(Double acikrisk) { this._acikrisk = acikrisk;}
    public Double getAcikrisk(){ return this._acikrisk;}

    public void setKodu(String kodu){ this._kodu = kodu;}
    public String getKodu(){return this._kodu; }

    /**
     * Accessor and field names differ here: the AnaCariKodu pair reads and writes _anacari.
     */
    public void setAnaCariKodu(String anacari){this._anacari = anacari;}
    public String getAnaCariKodu(){return this._anacari;}

    public void setIl(String il){this._il = il;}
    public String getIl(){return this._il;}

    public void setIlce(String ilce){this._ilce = ilce;}
    public String getIlce(){return this._ilce;}

    public void setTckno(String tckno){this._tckno = tckno;}
    public String getTckno(){return this._tckno;}

    public void setVno(String vno){ this._vno = vno;}
    public String getVno(){return this._vno;}

    public void setVdaire(String vdaire){this._vdaire = vdaire;}
    public String getVdaire(){return this._vdaire;}

    public void setCekriski(Double cekriski){this._cekriski = cekriski;}
    public Double getCekriski(){return this._cekriski;}

    public void setSenetriski(Double senetriski){this._senetriski = senetriski;}
    public Double getSenetriski(){return this._senetriski;}

    public void setRisklimiti(Double risklimiti){this._risklimiti = risklimiti; }
    public Double getRisklimiti(){return this._risklimiti;}

    public void setIslemTarihiGec(Double islemtarihigec){this._islemtarihigec = islemtarihigec;}
    /**
     * This getter does not follow its setter's naming: setIslemTarihiGec pairs with
     * get_Islemtarihigec, and setVadeTarihiGec pairs with get_Vadetarihigec, so callers must use
     * these exact names.
     */
    public Double get_Islemtarihigec(){return this._islemtarihigec;}

    public void setVadeTarihiGec(Double vadetarihigec){this._vadetarihigec = vadetarihigec;}
    public Double get_Vadetarihigec(){return this._vadetarihigec;}

    public void setOrtalamaVade(String ortalamaVade){this._ortalamaVade = ortalamaVade;}
    /**
     * Pairs with setOrtalamaVade despite the different spelling, and returns a String, unlike the
     * Double fields such as _risklimiti.
     */
    public String getOrtalamVade(){return  this._ortalamaVade;}

    /**
     * Writes _YoneticiNotu, the only field whose name starts with a capital letter.
     */
    public void setYoneticiNotu(String yoneticiNotu){this._YoneticiNotu = yoneticiNotu;}
    public String getYoneticiNotu(){ return this._YoneticiNotu;}

    public void setKosulKodu(String kosulkodu){ this._kosulkodu = kosulkodu;}
    public String getKosulKodu(){return this._kosulkodu;}

    public void setKull1S(String kull1s){ this._kull1s = kull1s;}
    public String getKull1S(){return this._kull1s;}

    public void setKull2S(String kull2s){ this._kull2s = kull2s;}
    public String getKull2S(){return this._kull2s;}

    public void setKull3S(String kull3s){ this._kull3s = kull3s;}
    public String getKull3S(){return this._kull3s;}

    public void setKull4S(String kull4s){ this._kull4s = kull4s;}
    public String getKull4S(){return this._kull4s;}

    public void setKull5S(String kull5s){ this._kull5s = kull5s;}
    public String getKull5S(){return this._kull5s;}

    public void setKull6S(String kull6s){ this._kull6s = kull6s;}
    public String getKull6S(){return this._kull6s;}

    public void setKull7S(String kull7s){ this._kull7s = kull7s;}
    public String getKull7S(){return this._kull7s;}

    public void setKod1(String kod1){ this._kod1 = kod1;}
    public String getKod1(){return this._kod1;}

    public void setKod2(String kod2){ this._kod2 = kod2;}
    public String getKod2(){return this._kod2;}

    public void setKod3(String kod3){ this._kod3 = kod3;}
    public String getKod3(){return this._kod3;}

    public void setKod4(String kod4){ this._kod4 = kod4;}
    public String getKod4(){return this._kod4;}

    public void setKod5(String kod5){ this._kod5 = kod5;}
    public String getKod5(){return this._kod5;}

    public void setFiyatgrubu(String fiyatgrubu){this._fiyatgrubu = fiyatgrubu;}
    public String getFiyatgrubu(){ return this._fiyatgrubu;}

    public void setAciklama1(String aciklama1){this._aciklama1 = aciklama1;}
    public String getAciklama1(){return this._aciklama1;}

    public void setAciklama2(String aciklama2){this._aciklama2 = aciklama2;}
    public String getAciklama2(){return this._aciklama2;}

    public void setAciklama3(String aciklama3){this._aciklama3 = aciklama3;}
    public String getAciklama3(){return this._aciklama3;}

    public void setGrupkodu(String grupkodu){this._grupkodu = grupkodu;}
    public String getGrupkodu(){return this._grupkodu;}

    public void setKilitli(Integer kilitli){this._kilitli = kilitli;}
    public Integer getKilitli(){ return  this._kilitli;}

    public void setBakiyeSb1(Double bakiyesb1){this._bakiyesb1 = bakiyesb1;}
    public Double getBakiyeSb1(){return  this._bakiyesb1;}

    public void setBakiyeSb2(Double bakiyesb2){this._bakiyesb2 = bakiyesb2;}
    public Double getBakiyeSb2(){return  this._bakiyesb2;}

    public void setBakiyeSb3(Double bakiyesb3){this._bakiyesb3 = bakiyesb3;}
    public Double getBakiyeSb3(){return  this._bakiyesb3;}

    /**
     * _riskinsiyatifli, _gunugecinsiyatifli and _kilitli are nullable Integer values. The class
     * accepts any number or null for them without checking.
     */
    public void setRiskInsiyatifli(Integer riskinsiyatifli){this._riskinsiyatifli = riskinsiyatifli;}
    public Integer getRiskInsiyatifli(){return this._riskinsiyatifli;}

    public void setGunugecinsiyatifli(Integer gunugecinsiyatifli){this._gunugecinsiyatifli = gunugecinsiyatifli;}
    public Integer getGunugecinsiyatifli(){return  this._gunugecinsiyatifli;}

    public void setEmail(String email){this._email = email;}
    public String getEmail(){return  this._email;}

    public void setVade(String vade){this._vade = vade;}
    public String getVade(){return this._vade;}

    public void setCeptel(String ceptel){this._ceptel = ceptel;}
    public String getCeptel(){return this._ceptel;}

    public void setIlgili(String ilgili){this._ilgili = ilgili;}
    public String getIlgili(){return this._ilgili;}

    /**
     * setLon and setLat are separate calls, so between them an object holds one updated coordinate
     * and one old one.
     */
    public void setLon(Double lon){this._lon = lon;}
    public Double getLon(){return this._lon;}

    public void setLat(Double lat){this._lat = lat;}
    public Double getLat(){return  this._lat;}
}
