package com.fenrenex.quantum.quantummobildepo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;

public class Veritabani extends SQLiteOpenHelper {

    public void DbUpgrade()
    {

        try {
            int dbVersion = 0;
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                db.execSQL("CREATE TABLE IF NOT EXISTS APP_META(KEY TEXT PRIMARY KEY, VALUE TEXT)");
                Cursor c = null;
                try {
                    c = db.rawQuery("SELECT VALUE FROM APP_META WHERE KEY='DbSchemaVersion' LIMIT 1", null);
                    if (c != null && c.moveToFirst()) {
                        try { dbVersion = Integer.parseInt(c.getString(0)); } catch (Exception ignore) { dbVersion = 0; }
                    }
                } finally {
                    if (c != null) try { c.close(); } catch (Exception ignore) {}
                }
            } catch (Exception ignore) { dbVersion = 0; }

            // Temel tablo/sütun kontrolü (idempotent eklemeler)
            if (dbVersion>=3) {

                try {
                    getReadableDatabase().execSQL("ALTER TABLE URUNBARKOD ADD COLUMN BRMSIRA INTEGER DEFAULT 1");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("CREATE TABLE IF NOT EXISTS IRSALIYEDETAY(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "TURU INTEGER," +
                            "TARIH DATE," +
                            "URUNKODU TEXT," +
                            "MALZEMEADI TEXT," +
                            "MIKTAR DOUBLE," +
                            "BIRIM TEXT, " +
                            "CARPAN DOUBLE," +
                            "KDVORAN DOUBLE," +
                            "BRMSIRA INTEGER," +
                            "BARKOD TEXT, " +
                            "ACIKLAMA TEXT," +
                            "DEPOKODU TEXT," +
                            "SKTTARIHI TEXT," +
                            "AKTARIM INTEGER" +
                            " ) ;");
                } catch (Exception ex) {
                }



            }else {



                try {
                    getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN KONUMLAN DOUBLE");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE SIPARISFIS ADD COLUMN KONUMLAT DOUBLE");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN KONUMLAN DOUBLE");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN KONUMLAT DOUBLE");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN ZIYARETKONUMZORUNLU INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN MAXBILGIALMASAAT INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN MAXKALEMSAYISI INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SONBILGIALMA DATE ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN FIRMAADRESI TEXT ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN GRUPKOD TEXT ");
                } catch (Exception e) {
                }


                try {
                    getReadableDatabase().execSQL("ALTER TABLE TAHSILAT ADD COLUMN BASIM INTEGER ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN ONTANIMLIBIRIMSIRA INTEGER ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE SIPARISDETAY ADD COLUMN KAMPANYAID INTEGER ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE FIYATLAR ADD COLUMN FIYATGRUBU TEXT ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN FIYATGRUBU TEXT ");
                } catch (Exception e) {
                }

                try {

                    getReadableDatabase().execSQL("CREATE TABLE SEVKIYATADRESLERI(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "KODU TEXT," +
                            "ADI TEXT," +
                            "CARIKODU TEXT," +
                            "CARIADI TEXT," +
                            "ADRES TEXT," +
                            "TEL1 TEXT," +
                            "TEL2 TEXT," +
                            "IL TEXT," +
                            "ILCE TEXT " +
                            ");");

                } catch (Exception ex) {
                }


                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN OTOMASYONKOSULUKULLAN INTEGER ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKLAMA1 TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKLAMA2 TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKLAMA3 TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ANACARIKODU TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN KULL1S TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN KULL2S TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE URUNLER ADD COLUMN KULL3S TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE KOSUL ADD COLUMN STOKILISKI TEXT ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN VADETARIHIGECUYARISIDAVRANIM INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN ISLEMTARIHIGECUYARISIDAVRANIM INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN NETSISKILITLICARISIPARISGIREMEZ INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN KILITLI INTEGER ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN INTEGER ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN RISKLIMITIDAVRANIM INTEGER ");
                } catch (Exception e) {
                }


                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKHESAP1 DOUBLE ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKHESAP2 DOUBLE ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ACIKHESAP3 DOUBLE ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SUBE1ADI TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SUBE2ADI TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN SUBE3ADI TEXT ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN RISKINSIYATIFLI INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN GUNUGECINSIYATIFLI INTEGER ");
                } catch (Exception e) {
                }
                try {

                    getReadableDatabase().execSQL("CREATE TABLE MALZEMEHAREKETLERI("  +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "TARIH DATE," +
                            "BELGENO TEXT," +
                            "MALZEMEKODU TEXT," +
                            "CARIKOD TEXT," +
                            "CARIADI TEXT," +
                            "GC INTEGER," +
                            "MIKTAR DOUBLE," +
                            "BIRIM TEXT," +
                            "FIYAT DOUBLE," +
                            "TURU TEXT ," +
                            "ACIKLAMA TEXT" +
                            ");");
                } catch (Exception ex) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN NETSISSUBERISKLERIMERKEZDENOKU INTEGER ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN GUNUGECMISHESAPKILITLIMITI DOUBLE ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN LOCALIP TEXT ");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN VADE TEXT");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN CEPTEL TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN ILGILI TEXT ");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN KONUMLAN DOUBLE");
                } catch (Exception e) {
                }
                try {

                    getReadableDatabase().execSQL("ALTER TABLE CARILER ADD COLUMN KONUMLAT DOUBLE");
                } catch (Exception e) {
                }

                try {

                    getReadableDatabase().execSQL("CREATE TABLE TALEPDETAY("  +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "FISREF INTEGER," +
                            "URUNKODU TEXT," +
                            "MIKTAR DOUBLE," +
                            "BRM TEXT," +
                            "BRMSIRA INTEGER," +
                            "CARPAN DOUBLE," +
                            "BRMFIYAT DOUBLE," +
                            "BRUT DOUBLE," +
                            "ISKTUT DOUBLE," +
                            "NET DOUBLE," +
                            "KDV DOUBLE," +
                            "TOPLAM DOUBLE," +
                            "ISK1 DOUBLE," +
                            "ISK2 DOUBLE," +
                            "ISK3 DOUBLE," +
                            "ISK4 DOUBLE," +
                            "ISK5 DOUBLE," +
                            "ISK6 DOUBLE," +

                            "VADE TEXT," +
                            "KAMPANYAID INTEGER," +
                            "YUKLENENMIKTAR DOUBLE," +
                            "ACIKLAMA TEXT" +
                            " ) ;");
                } catch (Exception ex) {
                }

                try {
                    getReadableDatabase().execSQL("CREATE TABLE TALEPFIS("  +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "FISNO TEXT," +
                            "TUR INTEGER," +
                            "TARIH DATE," +
                            "CARIKOD TEXT," +
                            "BRUT DOUBLE," +

                            "ISK DOUBLE," +
                            "NET DOUBLE," +
                            "KDV DOUBLE," +
                            "TOPLAM DOUBLE," +
                            "ACIKLAMA TEXT," +
                            "ACIKLAMA2 TEXT," +
                            "KAYITZAMAN DATE," +
                            "AKTARIM INTEGER," +
                            "GENISK1 DOUBLE," +
                            "GENISK2 DOUBLE," +
                            "RISKUYARI INTEGER," +
                            "ISKUYARI INTEGER," +
                            "ODEMETURU TEXT," +
                            "OZELKODU TEXT," +
                            "KONUMLAN DOUBLE," +
                            "KONUMLAT DOUBLE," +
                            "TESLIMCARI TEXT," +

                            "BASIM INTEGER," +
                            "GIZLIBELGE INTEGER," +
                            "ZIYARETID INTEGER " +

                            ");");
                } catch (Exception ex) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE TALEPFIS ADD COLUMN ZIYARETID INTEGER");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE MERKEZ ADD COLUMN YETKIYONETIMRAPOR INTEGER");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE FATURA ADD COLUMN EFATURAID INTEGER");
                } catch (Exception e) {
                }

                try {
                    getReadableDatabase().execSQL("CREATE TABLE SAYIMDETAY(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "SAYIMREF INTEGER," +
                            "TARIH DATE," +
                            "URUNKODU TEXT," +
                            "MIKTARBRM1 DOUBLE, " +
                            "MIKTARBRM2 DOUBLE," +
                            "MIKTARBRM3 DOUBLE," +
                            "MIKTARBRM4 DOUBLE,  " +
                            "TOPLAMMIKTAR DOUBLE," +
                            "BARKOD TEXT, " +
                            "ACIKLAMA TEXT," +
                            "AKTARIM INTEGER" +
                            " ) ;");
                } catch (Exception ex) {
                }

                try {
                    getReadableDatabase().execSQL("CREATE TABLE TRANSFERDETAY(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "TRASNFERREF INTEGER," +
                            "TARIH DATE," +
                            "URUNKODU TEXT," +
                            "MIKTAR DOUBLE," +
                            "BIRIM TEXT, " +
                            "CARPAN DOUBLE," +
                            "KDVORAN DOUBLE," +
                            "BRMSIRA INTEGER," +
                            "BARKOD TEXT, " +
                            "ACIKLAMA TEXT," +
                            "AKTARIM INTEGER" +
                            " ) ;");
                } catch (Exception ex) {
                }

                try {
                    getReadableDatabase().execSQL("CREATE TABLE IF NOT EXISTS IRSALIYEDETAY(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "TURU INTEGER," +
                            "TARIH DATE," +
                            "URUNKODU TEXT," +
                            "MALZEMEADI TEXT," +
                            "MIKTAR DOUBLE," +
                            "BIRIM TEXT, " +
                            "CARPAN DOUBLE," +
                            "KDVORAN DOUBLE," +
                            "BRMSIRA INTEGER," +
                            "BARKOD TEXT, " +
                            "ACIKLAMA TEXT," +
                            "DEPOKODU TEXT," +
                            "SKTTARIHI TEXT," +
                            "AKTARIM INTEGER" +
                            " ) ;");
                } catch (Exception ex) {
                }

                try {
                    getReadableDatabase().execSQL("CREATE TABLE URUNBARKOD(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "KODU TEXT," +
                            "BARKOD TEXT," +
                            "BRMSIRA INTEGER DEFAULT 1" +
                            " ) ;");
                } catch (Exception ex) {
                }

                try {
                    getReadableDatabase().execSQL("ALTER TABLE URUNBARKOD ADD COLUMN BRMSIRA INTEGER DEFAULT 1");
                } catch (Exception e) {
                }
                try {
                    getReadableDatabase().execSQL("ALTER TABLE SAYIMDETAY ADD COLUMN BARKODOKUTULAN TEXT");
                } catch (Exception e) {
                }

                // Sürüm bilgisini güncelle
                try {
                    SQLiteDatabase db = getWritableDatabase();
                    db.execSQL("CREATE TABLE IF NOT EXISTS APP_META(KEY TEXT PRIMARY KEY, VALUE TEXT)");
                    db.execSQL("INSERT OR REPLACE INTO APP_META(KEY, VALUE) VALUES('DbSchemaVersion','3')");
                } catch (Exception ignore) {}
            }
        } catch (Exception ignore) {}
    }



    // kosul is a raw WHERE clause; an empty one selects every row
    public List<CariHesaplar> getAllCariler(String kosul) {

        String sb = "";
        if ("".equals(kosul)) sb=" 1=1  ";else{sb=kosul;}

        List<CariHesaplar> all = new ArrayList<CariHesaplar>();
        String selectQuery = "SELECT * FROM CARILER where "+sb+" ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                CariHesaplar n = new CariHesaplar();
                n.setID(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("ID"))));
                n.setKodu(cursor.getString(cursor.getColumnIndexOrThrow("KODU")));
                n.setAd(cursor.getString(cursor.getColumnIndexOrThrow("ADI")));
                n.setAdres(cursor.getString(cursor.getColumnIndexOrThrow("ADRES")));
                n.setTelefon(cursor.getString(cursor.getColumnIndexOrThrow("TEL1")));
                n.setIl(cursor.getString(cursor.getColumnIndexOrThrow("IL")));
                n.setIlce(cursor.getString(cursor.getColumnIndexOrThrow("ILCE")));
                n.setTckno(cursor.getString(cursor.getColumnIndexOrThrow("TCKNO")));
                n.setVno(cursor.getString(cursor.getColumnIndexOrThrow("VERGINO")));
                n.setVdaire(cursor.getString(cursor.getColumnIndexOrThrow("VDAIRE")));
                n.setBakiye(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP")));
                n.setRisklimiti(cursor.getDouble(cursor.getColumnIndexOrThrow("RISKLIMITI")));
                n.setCekriski(cursor.getDouble(cursor.getColumnIndexOrThrow("CEKRISKI")));
                n.setSenetriski(cursor.getDouble(cursor.getColumnIndexOrThrow("SENETRISKI")));
                n.setIslemTarihiGec(cursor.getDouble(cursor.getColumnIndexOrThrow("ISLEMTARIHIGECTUTAR")));
                n.setVadeTarihiGec(cursor.getDouble(cursor.getColumnIndexOrThrow("VADETARIHIGECTUTAR")));
                n.setOrtalamaVade(cursor.getString(cursor.getColumnIndexOrThrow("ORTALAMAVADE")));
                n.setYoneticiNotu(cursor.getString(cursor.getColumnIndexOrThrow("YONETICINOTU")));
                n.setKosulKodu(cursor.getString(cursor.getColumnIndexOrThrow("KOSULKODU")));
                n.setAnaCariKodu(cursor.getString(cursor.getColumnIndexOrThrow("ANACARIKODU")));

                try {
                    n.setKilitli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("KILITLI"))));
                }catch (Exception ex){n.setKilitli(0);}

                try {
                    n.setBakiyeSb1(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP1")));
                }catch (Exception ex){n.setBakiyeSb1(0.0);}
                try {
                    n.setBakiyeSb2(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP2")));
                }catch (Exception ex){n.setBakiyeSb2(0.0);}
                try {
                    n.setBakiyeSb3(cursor.getDouble(cursor.getColumnIndexOrThrow("ACIKHESAP3")));
                }catch (Exception ex){n.setBakiyeSb3(0.0);}

                try {
                    n.setRiskInsiyatifli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("RISKINSIYATIFLI"))));
                }catch (Exception ex){n.setRiskInsiyatifli(0);}
                try {
                    n.setGunugecinsiyatifli(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("GUNUGECINSIYATIFLI"))));
                }catch (Exception ex){n.setGunugecinsiyatifli(0);}
                try {
                    n.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("EMAIL")));
                }catch (Exception ex){n.setEmail("");}
                try {
                    n.setLon(cursor.getDouble(cursor.getColumnIndexOrThrow("KONUMLAN")));
                }catch (Exception ex){n.setLon(0.0);}
                try {
                    n.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("KONUMLAT")));
                }catch (Exception ex){n.setLat(0.0);}

                all.add(n);
            } while (cursor.moveToNext());
        }
        return all;
    }

    public List<UrunAnaKategorileri> getAllAnaKategoriler(String kosul) {
        List<UrunAnaKategorileri> urunkategori_list = new ArrayList<UrunAnaKategorileri>();
        String selectQuery = "select KATEGORI,COUNT(ID) FROM URUNLER GROUP BY KATEGORI ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                UrunAnaKategorileri n = new UrunAnaKategorileri();
                n.setUrunSayisi(Integer.parseInt(cursor.getString(1)));
                n.setKod(cursor.getString(0));
                n.setAd(cursor.getString(0));
                urunkategori_list.add(n);
            } while (cursor.moveToNext());
        }
        return urunkategori_list;
    }

}
