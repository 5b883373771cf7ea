/*
 * Holds one mutable set of values as plain fields that are read and written only through get/set
 * pairs with no checks, so whatever a caller stores comes back unchanged. Values arrive either all
 * at once through the 42-argument constructor or one by one after the no-arg constructor. Three
 * fields can be reached only through their setters. Every value is a String, a number or the Date,
 * and the Date is the only one shared with the caller by reference.
 */
package com.fenrenex.quantum.quantummobildepo;

import java.util.Date;

public class Parametre {
    /**
     * Nine String fields in all, these six plus the three sube fields declared below. None is
     * checked for null or emptiness, so a getter returns null until something is stored.
     */
    private String stkodu, kuladi, adsoyad, parola, firma, adres;
    /**
     * These int fields, like the other ints below, default to 0 when the object comes from the
     * no-arg constructor. Their getters box them to Integer, so those getters never return null.
     */
    private int cariyetki, siparisyetki,stokyetki,vadeyetki, isk1yetki, isk2yetki, isk3yetki, isk4yetki, isk5yetki, isk6yetki,fiyatdegistirmeyetki, ceksenetyetki, extreyetki, faturagoryetki, ziyaretYetki,konumzorunlu;
    /**
     * Primitive double: the Double passed to the constructor or to setIskUstsiniri is unboxed into
     * it, so a null argument throws NullPointerException instead of being stored.
     */
    private double iskustSiniri;
    /**
     * Unlike the field above, this is a boxed Double and can hold null. The full constructor does
     * not set it, so getGunuGecmisKisitLimiti returns null until setGunuGecmisKisitLimiti is
     * called.
     */
    private Double gunugeckisitlimiti;
    /**
     * ontanimlibirimsira and subelicarilerderiskiMerkezdenOku are not among the constructor's
     * parameters, so after either constructor they read 0 until their setters run.
     */
    private int isk1onaya, isk2onaya, isk3onaya, isk4onaya, isk5onaya, isk6onaya, maxsipariskalemi, maxbilgialmasinirisaat,ontanimlibirimsira, subelicarilerderiskiMerkezdenOku;
    private String sube1adi, sube2adi, sube3adi;
    /**
     * Stored by reference: the constructor and setSonBilgiAlma keep the caller's Date object, and
     * getSonBilgiAlma hands that same object back. Because Date is mutable, a change made through
     * any holder of it shows here.
     */
    private Date sonbilgialma;
    private int otomasyonkosulukullan,vadeTarihiGecinceSiparisGiremez,islemTarihiGecinceSiparisGiremez,netsisKilitliCariSiparisGiremez,ayniGuneAitAktarilanTahsilatRisktenDussun,riskliMusteriyeSiparisDurdurulsun;
    private int yonetimraporyetki;

    /**
     * Takes 42 positional arguments, most of them adjacent ints, so swapping two still compiles
     * and silently fills the wrong fields. The parameter order is not the field order: adres comes
     * sixth, and the Double iskustSiniri follows ziyaretYetki. Match arguments against this
     * signature rather than against the declarations.
     */
    public Parametre(String stkodu, String kuladi, String adsoyad, String parola, String firma, String adres,int cariyetki, int siparisyetki, int stokyetki, int vadeyetki, int isk1yetki, int isk2yetki, int isk3yetki, int isk4yetki, int isk5yetki, int isk6yetki,int fiyatdegistirmeyetki, int ceksenetyetki, int extreyetki, int faturagoryetki, int ziyaretYetki,Double iskustSiniri, int isk1onaya, int isk2onaya, int isk3onaya, int isk4onaya, int isk5onaya, int isk6onaya, int maxsipariskalemi, int maxbilgialmasinirisaat,  Date sonbilgialma, int otomasyonkosulukullan,int vadeTarihiGecinceSiparisGiremez,int islemTarihiGecinceSiparisGiremez,int netsisKilitliCariSiparisGiremez,int ayniGuneAitAktarilanTahsilatRisktenDussun,int riskliMusteriyeSiparisDurdurulsun,String sube1adi,String sube2adi,String sube3adi,int konumzorunlu,int yonetimraporyetki) {
        this.stkodu = stkodu;
        this.kuladi = kuladi;
        this.adsoyad = adsoyad;
        this.parola = parola;
        this.firma = firma;
        this.cariyetki = cariyetki;
        this.siparisyetki = siparisyetki;
        this.stokyetki = stokyetki;
        this.vadeyetki = vadeyetki;
        this.isk1yetki = isk1yetki;
        this.isk2yetki = isk2yetki;
        this.isk3yetki = isk3yetki;
        this.isk4yetki = isk4yetki;
        this.isk5yetki = isk5yetki;
        this.isk6yetki = isk6yetki;
        this.fiyatdegistirmeyetki=fiyatdegistirmeyetki;
        this.ceksenetyetki = ceksenetyetki;
        this.extreyetki = extreyetki;
        this.faturagoryetki = faturagoryetki;
        this.ziyaretYetki = ziyaretYetki;
        // Unboxing happens on this assignment. A null iskustSiniri makes the constructor throw
        // here, so the partly filled object never reaches the caller.
        this.iskustSiniri = iskustSiniri;
        this.isk1onaya = isk1onaya;
        this.isk2onaya = isk2onaya;
        this.isk3onaya = isk3onaya;
        this.isk4onaya = isk4onaya;
        this.isk5onaya = isk5onaya;
        this.isk6onaya = isk6onaya;
        this.maxsipariskalemi = maxsipariskalemi;
        this.maxbilgialmasinirisaat = maxbilgialmasinirisaat;
        // adres is assigned away from its parameter position. Its accessors are setFirmaAdres and
        // getFirmaAdres.
        this.adres = adres;
        this.sonbilgialma = sonbilgialma;
        this.otomasyonkosulukullan = otomasyonkosulukullan;
        this.vadeTarihiGecinceSiparisGiremez = vadeTarihiGecinceSiparisGiremez;
        this.islemTarihiGecinceSiparisGiremez = islemTarihiGecinceSiparisGiremez;
        this.netsisKilitliCariSiparisGiremez = netsisKilitliCariSiparisGiremez;
        this.ayniGuneAitAktarilanTahsilatRisktenDussun = ayniGuneAitAktarilanTahsilatRisktenDussun;
        this.riskliMusteriyeSiparisDurdurulsun = riskliMusteriyeSiparisDurdurulsun;
        this.sube1adi = sube1adi;
        this.sube2adi = sube2adi;
        this.sube3adi = sube3adi;
        this.konumzorunlu = konumzorunlu;
        // Last assignment. ontanimlibirimsira, subelicarilerderiskiMerkezdenOku and
        // gunugeckisitlimiti are never assigned here, so they keep 0, 0 and null.
        this.yonetimraporyetki = yonetimraporyetki;
    }

    /**
     * Leaves every String, the Date and gunugeckisitlimiti null, and every number 0. Callers must
     * run the setters they need before reading, and getIskUstsiniri returns 0.0 rather than null.
     */
    public Parametre() {
    }

    public void setStKodu(String stkodu) {
        this.stkodu = stkodu;
    }

    public String getStKodu() {
        return this.stkodu;
    }

    public void setKulladi(String kuladi) {
        this.kuladi = kuladi;
    }

    public String getKulladi() {
        return this.kuladi;
    }

    public void setAdSoyad(String adsoyad) {
        this.adsoyad = adsoyad;
    }

    public String getAdSoyad() {
        return this.adsoyad;
    }

    public void setParola(String parola) {
        this.parola = parola;
    }

    public String getParola() {
        return this.parola;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }

    public String getFirma() {
        return this.firma;
    }

    public void setFirmaAdres(String adres) {
        this.adres = adres;
    }

    public String getFirmaAdres() {
        return this.adres;
    }

    /**
     * Every Integer setter in this class unboxes its argument into an int field. So
     * setCariYetki(null) throws NullPointerException and nothing is stored.
     */
    public void setCariYetki(Integer cariyetki) {
        this.cariyetki = cariyetki;
    }

    /**
     * Returns the int boxed as Integer, which is never null. Compare results with equals or
     * intValue, because == between two Integer objects compares identities and can be false for
     * equal values outside the small cached range.
     */
    public Integer getCariYetki() {
        return this.cariyetki;
    }

    public void setSiparisyetki(Integer siparisyetki) {
        this.siparisyetki = siparisyetki;
    }

    public Integer getSiparisyetki() {
        return this.siparisyetki;
    }

    public void setStokYetki(Integer stokyetki) {
        this.stokyetki = stokyetki;
    }

    public Integer getStokYetki() {
        return this.stokyetki;
    }

    public void setVadeYetki(Integer vadeyetki) {
        this.vadeyetki = vadeyetki;
    }

    public Integer getVadeYetki() {
        return this.vadeyetki;
    }

    public void setIsk1Yetki(Integer isk1yetki) {
        this.isk1yetki = isk1yetki;
    }

    public Integer getIsk1Yetki() {
        return this.isk1yetki;
    }

    public void setIsk2Yetki(Integer isk2yetki) {
        this.isk2yetki = isk2yetki;
    }

    public Integer getIsk2Yetki() {
        return this.isk2yetki;
    }

    public void setIsk3Yetki(Integer isk3yetki) {
        this.isk3yetki = isk3yetki;
    }

    public Integer getIsk3Yetki() {
        return this.isk3yetki;
    }

    public void setIsk4Yetki(Integer isk4yetki) {
        this.isk4yetki = isk4yetki;
    }

    public Integer getIsk4Yetki() {
        return this.isk4yetki;
    }

    public void setIsk5Yetki(Integer isk5yetki) {
        this.isk5yetki = isk5yetki;
    }

    public Integer getIsk5Yetki() {
        return this.isk5yetki;
    }

    public void setIsk6Yetki(Integer isk6yetki) {
        this.isk6yetki = isk6yetki;
    }

    public Integer getIsk6Yetki() {
        return this.isk6yetki;
    }


    public void setFiyatDegistirmeYetkisi(Integer fiyatdegistirmeyetki) {
        this.fiyatdegistirmeyetki = fiyatdegistirmeyetki;
    }

    public Integer getFiyatDegistirmeYetkisi() {
        return this.fiyatdegistirmeyetki;
    }

    public void setCekSenetYetki(Integer ceksenetyetki) {
        this.ceksenetyetki = ceksenetyetki;
    }

    public Integer getCekSenetYetki() {
        return this.ceksenetyetki;
    }

    public void setExtreYetkisi(Integer extreyetki) {
        this.extreyetki = extreyetki;
    }

    public Integer getExtreYetkisi() {
        return this.extreyetki;
    }

    public void setFaturaGoruntulemeYetkisi(Integer faturagoryetki) {
        this.faturagoryetki = faturagoryetki;
    }

    public Integer getFaturaGoruntulemeYetkisi() {
        return this.faturagoryetki;
    }

    public void setZiyaretYetkisi(Integer ziyaretYetki) {
        this.ziyaretYetki = ziyaretYetki;
    }

    public Integer getZiyaretYetkisi() {
        return this.ziyaretYetki;
    }

    /**
     * Unboxes into the primitive field, so null throws. The getter below boxes the value back and
     * never returns null, unlike getGunuGecmisKisitLimiti.
     */
    public void setIskUstsiniri(Double iskustSiniri) {
        this.iskustSiniri = iskustSiniri;
    }

    public Double getIskUstsiniri() {
        return this.iskustSiniri;
    }

    public void setIsk1Onaya(Integer isk1onaya) {
        this.isk1onaya = isk1onaya;
    }

    public Integer getIsk1Onaya() {
        return this.isk1onaya;
    }

    public void setIsk2Onaya(Integer isk2onaya) {
        this.isk2onaya = isk2onaya;
    }

    public Integer getIsk2Onaya() {
        return this.isk2onaya;
    }

    public void setIsk3Onaya(Integer isk3onaya) {
        this.isk3onaya = isk3onaya;
    }

    public Integer getIsk3Onaya() {
        return this.isk3onaya;
    }

    public void setIsk4Onaya(Integer isk4onaya) {
        this.isk4onaya = isk4onaya;
    }

    public Integer getIsk4Onaya() {
        return this.isk4onaya;
    }

    public void setIsk5Onaya(Integer isk5onaya) {
        this.isk5onaya = isk5onaya;
    }

    public Integer getIsk5Onaya() {
        return this.isk5onaya;
    }

    public void setIsk6Onaya(Integer isk6onaya) {
        this.isk6onaya = isk6onaya;
    }

    public Integer getIsk6Onaya() {
        return this.isk6onaya;
    }

    /**
     * Several accessor names differ from their field names: maxsipariskalemi sits behind
     * MaxKalemSayisi, maxbilgialmasinirisaat behind MaxBilgiAlmaSiniri and yonetimraporyetki
     * behind YonetimRapor. Trace a field by the accessor body, not by its name.
     */
    public void setMaxKalemSayisi(Integer maxsipariskalemi) {
        this.maxsipariskalemi = maxsipariskalemi;
    }

    public Integer getMaxKalemSayisi() {
        return this.maxsipariskalemi;
    }

    public void setMaxBilgiAlmaSiniri(Integer maxbilgialmasinirisaat) {
        this.maxbilgialmasinirisaat = maxbilgialmasinirisaat;
    }

    public Integer getMaxBilgiAlmaSiniri() {
        return this.maxbilgialmasinirisaat;
    }

    /**
     * One of three values reachable only through a setter. After the full constructor it stays 0
     * unless this is called.
     */
    public void setOnTanimliBirimsira(Integer ontanimlibirimsira) {
        this.ontanimlibirimsira = ontanimlibirimsira;
    }

    public Integer getOnTanimliBirimsira() {
        return this.ontanimlibirimsira;
    }


    public void setSonBilgiAlma(Date sonbilgialma) {
        this.sonbilgialma = sonbilgialma;
    }

    public Date getSonBilgiAlma() {
        return this.sonbilgialma;
    }

    public void setOtomasyonkosulukullan(Integer otomasyonkosulukullan) {
        this.otomasyonkosulukullan = otomasyonkosulukullan;
    }

    public Integer getOtomasyonkosulukullan() {
        return this.otomasyonkosulukullan;
    }

    public void setVadeTarihiGecinceSiparisGiremez(Integer vadeTarihiGecinceSiparisGiremez) {
        this.vadeTarihiGecinceSiparisGiremez = vadeTarihiGecinceSiparisGiremez;
    }

    public Integer getVadeTarihiGecinceSiparisGiremez() {
        return this.vadeTarihiGecinceSiparisGiremez;
    }

    public void setIslemTarihiGecinceSiparisGiremez(Integer islemTarihiGecinceSiparisGiremez) {
        this.islemTarihiGecinceSiparisGiremez = islemTarihiGecinceSiparisGiremez;
    }

    public Integer getIslemTarihiGecinceSiparisGiremez() {
        return this.islemTarihiGecinceSiparisGiremez;
    }

    public void setNetsisKilitliCariSiparisGiremez(Integer netsisKilitliCariSiparisGiremez) {
        this.netsisKilitliCariSiparisGiremez = netsisKilitliCariSiparisGiremez;
    }

    public Integer getNetsisKilitliCariSiparisGiremez() {
        return this.netsisKilitliCariSiparisGiremez;
    }

    public void setAyniGuneAitAktarilanTahsilatRisktenDussun(Integer ayniGuneAitAktarilanTahsilatRisktenDussun) {
        this.ayniGuneAitAktarilanTahsilatRisktenDussun = ayniGuneAitAktarilanTahsilatRisktenDussun;
    }

    public Integer getAyniGuneAitAktarilanTahsilatRisktenDussun() {
        return this.ayniGuneAitAktarilanTahsilatRisktenDussun;
    }

    public void setRiskliMusteriyeSiparisDurdurulsun(Integer riskliMusteriyeSiparisDurdurulsun) {
        this.riskliMusteriyeSiparisDurdurulsun = riskliMusteriyeSiparisDurdurulsun;
    }

    public Integer getRiskliMusteriyeSiparisDurdurulsun() {
        return this.riskliMusteriyeSiparisDurdurulsun;
    }

    public void setSube1Adi(String sube1adi) {
        this.sube1adi = sube1adi;
    }

    public String getSube1Adi() {
        return this.sube1adi;
    }

    public void setSube2Adi(String sube2adi) {
        this.sube2adi = sube2adi;
    }

    public String getSube2Adi() {
        return this.sube2adi;
    }

    public void setSube3Adi(String sube3adi) {
        this.sube3adi = sube3adi;
    }

    public String getSube3Adi() {
        return this.sube3adi;
    }

    /**
     * Not among the constructor parameters, so it holds 0 until it is set here.
     */
    public void setSubeliCarilerdeRiskiMerkezdenOku(Integer subelicarilerderiskiMerkezdenOku) {
        this.subelicarilerderiskiMerkezdenOku = subelicarilerderiskiMerkezdenOku;
    }

    public Integer getSubeliCarilerdeRiskiMerkezdenOku() {
        return this.subelicarilerderiskiMerkezdenOku;
    }

    /**
     * Stores the boxed value as given, so null is accepted here, unlike the Integer setters and
     * setIskUstsiniri.
     */
    public void setGunuGecmisKisitLimiti(Double gunugeckisitlimiti) {
        this.gunugeckisitlimiti = gunugeckisitlimiti;
    }

    public Double getGunuGecmisKisitLimiti() {
        return this.gunugeckisitlimiti;
    }

    /**
     * The setter and getter differ in casing (setKonumzorunlu, getKonumZorunlu), so search for
     * both when tracing this field.
     */
    public void setKonumzorunlu(Integer konumzorunlu) {
        this.konumzorunlu = konumzorunlu;
    }

    public Integer getKonumZorunlu() {
        return this.konumzorunlu;
    }

    /**
     * yonetimraporyetki is the last constructor argument. After construction, this pair is the
     * only way to read or change it.
     */
    public void setYonetimRapor(Integer yonetimraporyetki) {
        this.yonetimraporyetki = yonetimraporyetki;
    }

    public Integer getYonetimRapor() {
        return this.yonetimraporyetki;
    }
}
