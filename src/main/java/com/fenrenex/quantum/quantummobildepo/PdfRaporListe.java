/*
 * Carries one entry as six values, five Strings and a Boolean. They are set either together
 * through the constructor or one at a time through get/set pairs that store and return them
 * without checks.
 */
package com.fenrenex.quantum.quantummobildepo;

public class PdfRaporListe {
    String _id;
    String _ad;
    String _aciklama;
    String _hazirlanmadurumu;
    /**
     * A boxed Boolean, so it can be null, and it is null after the no-arg constructor. Unboxing
     * getHazirlamaGerekli() in a condition then throws NullPointerException.
     */
    Boolean _hazirlamagerekli;
    String _hazirlamazamani;

    /**
     * Arguments map to fields in declaration order, and all six are stored as given, nulls
     * included.
     */
    public PdfRaporListe(String id, String ad, String aciklama, String hazirlanmadurumu, Boolean hazirlamagerekli, String hazirlamazamani)
    {
        this._id             = id;
        this._ad            = ad;
        this._aciklama          = aciklama;
        this._hazirlanmadurumu        = hazirlanmadurumu;
        this._hazirlamagerekli = hazirlamagerekli;
        this._hazirlamazamani         = hazirlamazamani;
    }

    /**
     * Leaves all six fields null until their setters run.
     */
    public PdfRaporListe()
    {
    }

    public void setID(String id)
    {
        this._id = id;
    }
    public String getID()
    {
        return this._id;
    }

    public void setAd(String ad)
    {
        this._ad = ad;
    }
    public String getAd()
    {
        return this._ad;
    }

    public void setAciklama(String aciklama)
    {
        this._aciklama = aciklama;
    }
    public String getAciklama()
    {
        return this._aciklama;
    }

    public void setHazirlanmaDurumu(String hazirlanmadurumu)
    {
        this._hazirlanmadurumu = hazirlanmadurumu;
    }
    public String getHazirlanmaDurumu()
    {
        return this._hazirlanmadurumu;
    }

    public void setHazirlamaGerekli(Boolean hazirlamagerekli)
    {
        this._hazirlamagerekli = hazirlamagerekli;
    }
    public Boolean getHazirlamaGerekli()
    {
        return this._hazirlamagerekli;
    }

    public void setHazirlamaZamani(String hazirlamazamani)
    {
        this._hazirlamazamani = hazirlamazamani;
    }
    public String getHazirlamaZamani()
    {
        return this._hazirlamazamani;
    }
}
