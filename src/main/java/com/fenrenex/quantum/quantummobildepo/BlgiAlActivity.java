/*
 * Downloads product, barcode, parameter and optional stock-movement data from a SOAP web service
 * into local SQLite tables, and separately downloads product images by barcode into a local
 * folder. A tap on the image button, or opening the screen when the configured address matches a
 * fixed host text, starts BilgiAlAsyntax. That task calls the four web-service methods in a fixed
 * order on a background thread. Each method empties its table, parses the response into model
 * objects and bulk-inserts them. Progress goes to the progressana bar, and text goes through
 * RaporYaz into one shared report string. A second button runs ResimGuncelleAsyntax, which reads
 * distinct barcodes from URUNLER and fetches one image per barcode on a small thread pool.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.Manifest;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen that pulls master data from the central server and fetches product images; all network
 * and database work runs in AsyncTask subclasses, with results shown in a report TextView.
 */
public class BlgiAlActivity extends AppCompatActivity {

    /**
     * Determinate bar: BilgiAlAsyntax sets it to fixed steps (10, 60, 85, 92, 100) and
     * ResimGuncelleAsyntax sets it to a completion percentage.
     */
    ProgressBar progressana;
    /**
     * Spinner-style bar made visible while a task runs and hidden in that task's onPostExecute or
     * onCancelled.
     */
    ProgressBar mProgress;
    private String[] Liste;
    private Veritabani satisotomasyondb;
    /**
     * Report text grown line by line by RaporYaz; BilgiAlmayaBasla resets it to a header line and
     * the image button resets it to empty before each run.
     */
    private String Rapor;
    TextView txtRapor;
    Switch swichtThreadBilgiAl;
    Switch swichtMalzemeHareketAl;

    /**
     * Snapshot of the movement switch taken on the UI thread when a download starts, so the
     * background task reads this field instead of touching the view.
     */
    private boolean bilgiAlMalzemeHareket = false;

    /**
     * Request namespace shared by all four calls; each SOAP_ACTION value is this namespace
     * followed by the method name it pairs with.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME_MALZEMEAL = "MalzemeleriGetir1";

    private static String SOAP_ACTION_MALZEMEAL = "http://tempuri.org/MalzemeleriGetir1";
    private static String SOAP_ACTION_MALZEMEBARKODAL = "http://tempuri.org/MalzemeBarkodGetir";
    private static String SOAP_ACTION_PARAMETRELER= "http://tempuri.org/ParametreleriGetir";
    private static String SOAP_ACTION_MALZEMEHAREKETLERIAL = "http://tempuri.org/MalzemeHareketBilgiGetir";


    private static final String METHOD_NAME_PARAMETRELER= "ParametreleriGetir";
    private static final String METHOD_NAME_MALZEMEHAREKETLERIAL = "MalzemeHareketBilgiGetir";

    /**
     * Filled by populateUrunList, which clears it first, so it holds only the rows of the most
     * recent search.
     */
    private List<Urunler> urunler = new ArrayList<Urunler>();

    /**
     * Created while the activity is constructed on the main thread, so Runnables posted to it run
     * on the UI thread; RaporYaz relies on it to update the TextView from background threads.
     */
    final Handler handler = new Handler();
    public Thread workerThread;
    public Thread workerThread2;
    public Thread workerThread3;
    public Thread workerThread4;
    public Thread workerThread5;
    public Thread workerThread6;
    public Thread workerThread7;
    public Thread workerThread8;
    public Thread workerThread9;
    public Thread workerThread10;

    private static final String METHOD_NAME_MALZEMEBARKODAL = "MalzemeBarkodGetir";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blgi_al);
        satisotomasyondb = new Veritabani(this);

        progressana=(ProgressBar) findViewById(R.id.progressBarBilgiAlma);
        mProgress = (ProgressBar) findViewById(R.id.progressBarSinirsizZaman);
        // The spinner stays hidden until a task starts.
        mProgress.setVisibility(View.GONE);
        txtRapor=(TextView) findViewById(R.id.textViewBilgiAlRapor);
        swichtThreadBilgiAl= findViewById(R.id.switchBilgiAlThreadOff);
        swichtMalzemeHareketAl= findViewById(R.id.switchBilgiAlMalzemeHareketAktar);
        ImageButton imageButton = (ImageButton) findViewById(R.id.imageButtonBilgiAlma);
        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same entry point as the automatic start below, so a manual tap and an auto start
                // behave identically.
                BilgiAlmayaBasla();
            }
        });

        Button buttonBilgiAlmaAnaMenu = findViewById(R.id.buttonBilgiAlmaAnaMenu);

        buttonBilgiAlmaAnaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this screen through the shared navigation helper; the boolean is passed
                // through unchanged.
                MainMenuNavigationHelper.goToMainMenu(BlgiAlActivity.this, true);
            }
        });

        Button buttonResimlerial = findViewById(R.id.buttonResimlerial);
        buttonResimlerial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Image download writes files, so it runs only when storage write permission
                    // is already granted; otherwise the permission is requested and the user must
                    // tap again after granting it.
                    if (EasyPermissions.hasPermissions(BlgiAlActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Rapor="";
                        mProgress.setVisibility(View.VISIBLE);
                        // The image task reports progress from 0 to 100, so the bar starts at 0
                        // instead of keeping the value left by an earlier data download.
                        progressana.setProgress(0);
                        ResimGuncelleAsyntax syntax = new ResimGuncelleAsyntax();
                        syntax.execute();
                    } else {
                        // Request code 123 identifies this request in the permission result
                        // callback.
                        EasyPermissions.requestPermissions(BlgiAlActivity.this, "Devam etmek için izin vermelisiniz.", 123, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } catch (Exception ex) {
                    // Covers failures while starting the task; errors inside the task's background
                    // work are handled there and do not reach this catch.
                    Toast.makeText(getApplicationContext(),"Resim Aktarim Hatası : " + ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        String ip = MainActivity.Ipno;

        // When the configured address contains this fixed host text, the data download starts as
        // soon as the screen opens.
        if (ip.contains("vendor.example")) {
            BilgiAlmayaBasla();
        }

    }

    /**
     * Resets the report, reads the movement switch and launches BilgiAlAsyntax; each call creates
     * a new task instance, because an AsyncTask can run only once.
     */
    private void BilgiAlmayaBasla(){
        Rapor = "Bilgi Alma Durum Raporu\n";
        bilgiAlMalzemeHareket = swichtMalzemeHareketAl.isChecked();
        mProgress.setVisibility(View.VISIBLE);
        // A small nonzero value shows movement right away, before the task publishes its first
        // real step of 10.
        progressana.setProgress(3);
        BilgiAlAsyntax syntax = new BilgiAlAsyntax();
        syntax.execute();



    }

    /**
     * Loads products from URUNLER into the urunler list, optionally filtered by a search word,
     * sorted by name or by code depending on a user preference.
     */
    private void populateUrunList(String kelime)
    {
        String kayitsorgu;

        Cursor cursor;

        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
            kayitsorgu="SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S  FROM URUNLER   ";
            String[] aramaArgs = null;


            // This is a reference comparison, so it is false only when the exact "" instance is
            // passed in; any other string, even an empty one built at runtime, goes down the
            // filtered branch.
            if (kelime!="")
            {
                // Arama kelimesi sorguya parametre olarak bağlanır
                kayitsorgu="SELECT ID,KODU,ADI,KATEGORI,ALTKATEGORI,GRUP,BRM1,BRM2,BRM3,CARPAN2,CARPAN3,KDVORAN,FIYAT1,FIYAT2,BARKOD1,BARKOD2,STOK,VADE,OZELKOD1,OZELKOD2,OZELKOD3,OZELKOD4,OZELKOD5,GRUPKOD,KULL1S,KULL2S,KULL3S  FROM URUNLER    where";
                kayitsorgu=kayitsorgu +" ( ADI LIKE ? " ;
                kayitsorgu=kayitsorgu +" OR KODU LIKE ? " ;
                kayitsorgu=kayitsorgu +" OR BARKOD1 LIKE ? " ;
                kayitsorgu=kayitsorgu +" OR BARKOD2 LIKE ? ) " ;
                // The word is bound as a parameter wrapped in wildcards, so matching is a
                // substring match: "abc" becomes "%abc%", which hits "xabcx" in any of the four
                // columns.
                String desen = "%" + kelime + "%";
                aramaArgs = new String[]{desen, desen, desen, desen};
            }

            // ORDER BY is appended after the optional WHERE clause, so it applies to both the full
            // and the filtered query.
            if (MainActivity.TercihMalzemeAdaGoreSirala)
            {
                kayitsorgu=kayitsorgu +  " ORDER BY ADI" ;
            }
            else
            {
                kayitsorgu= kayitsorgu +  " ORDER BY KODU";
            }

            cursor = db.rawQuery(kayitsorgu,aramaArgs);
            // Hands the cursor to the activity's lifecycle management as well as closing it below.
            startManagingCursor(cursor);

            urunler.clear();

            Double Carpan2,Carpan3,Fiyat1,Fiyat2,Stok,KdvOran;
            int ID;
            String Kodu,Adi,Kategori,Altkategori,Grup,Brm1,Brm2,Barkod1,Barkod2,Brm3,Vade,OzelKod1;
            String OzelKod2,OzelKod3,OzelKod4,OzelKod5,GrupKod,kull1,kull2,kull3;

            while (cursor.moveToNext())
            {
                // Numeric fields are reset on every row, so a row whose getDouble call throws
                // keeps these defaults (multipliers 1.0, everything else 0.0) and never inherits
                // the previous row's values.
                Carpan2=1.0;
                Carpan3=1.0;
                KdvOran=0.0;
                Fiyat1=0.0;
                Fiyat2=0.0;
                Stok=0.0;

                ID=cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                Kodu=cursor.getString(cursor.getColumnIndexOrThrow("KODU"));
                Adi=cursor.getString(cursor.getColumnIndexOrThrow("ADI"));
                Kategori=cursor.getString(cursor.getColumnIndexOrThrow("KATEGORI"));
                Altkategori=cursor.getString(cursor.getColumnIndexOrThrow("ALTKATEGORI"));
                Grup=cursor.getString(cursor.getColumnIndexOrThrow("GRUP"));
                Brm1=cursor.getString(cursor.getColumnIndexOrThrow("BRM1"));
                Brm2=cursor.getString(cursor.getColumnIndexOrThrow("BRM2"));
                Brm3=cursor.getString(cursor.getColumnIndexOrThrow("BRM3"));

                // Each numeric group is read in its own try, so a failure on one column does not
                // stop the other columns or the row from being added.
                try
                {
                    Carpan2 = cursor.getDouble(cursor.getColumnIndexOrThrow("CARPAN2"));
                    Carpan3 = cursor.getDouble(cursor.getColumnIndexOrThrow("CARPAN3"));
                }
                catch (Exception exx)
                {

                }

                try
                {
                    KdvOran = cursor.getDouble(cursor.getColumnIndexOrThrow("KDVORAN"));
                }
                catch (Exception exx)
                {

                }

                try
                {
                    Fiyat1 = cursor.getDouble(cursor.getColumnIndexOrThrow("FIYAT1"));
                    Fiyat2 = cursor.getDouble(cursor.getColumnIndexOrThrow("FIYAT2"));
                }
                catch (Exception exx)
                {

                }

                Barkod1=cursor.getString(cursor.getColumnIndexOrThrow("BARKOD1"));
                Barkod2=cursor.getString(cursor.getColumnIndexOrThrow("BARKOD2"));

                try
                {
                    Stok=cursor.getDouble(cursor.getColumnIndexOrThrow("STOK"));

                }
                catch (Exception exx)
                {

                }
                Vade=cursor.getString(cursor.getColumnIndexOrThrow("VADE"));
                OzelKod1=cursor.getString(cursor.getColumnIndexOrThrow("OZELKOD1"));
                OzelKod2=cursor.getString(cursor.getColumnIndexOrThrow("OZELKOD2"));
                OzelKod3=cursor.getString(cursor.getColumnIndexOrThrow("OZELKOD3"));
                OzelKod4=cursor.getString(cursor.getColumnIndexOrThrow("OZELKOD4"));
                OzelKod5=cursor.getString(cursor.getColumnIndexOrThrow("OZELKOD5"));
                GrupKod=cursor.getString(cursor.getColumnIndexOrThrow("GRUPKOD"));
                kull1=cursor.getString(cursor.getColumnIndexOrThrow("KULL1S"));
                kull2=cursor.getString(cursor.getColumnIndexOrThrow("KULL2S"));
                kull3=cursor.getString(cursor.getColumnIndexOrThrow("KULL3S"));
                Urunler urun=new Urunler(ID,Kodu,Adi,Kategori,Altkategori, Grup, Brm1, Brm2, Brm3, Carpan2, Carpan3, KdvOran, Fiyat1, Fiyat2, Barkod1, Barkod2, Stok, Vade, OzelKod1, OzelKod2, OzelKod3, OzelKod4, OzelKod5, GrupKod, kull1, kull2, kull3);
                urunler.add(urun);
            }
            // The cursor has already been iterated by this point, so this check does not guard the
            // loop above.
            if (cursor == null) {
                return;
            }
            try
            {
                cursor.close();
            }
            catch (Exception ex)
            {
            }
        } catch (Exception ex) {

            // Query, parsing and insert errors all end here as a toast; the list keeps whatever
            // rows were added before the failure.
            Toast.makeText(getApplicationContext(), "Hata Arama :" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Appends one line to the shared report and shows the whole report again. Callers on a
     * background thread pass true so the TextView update is posted to the UI thread via handler;
     * onPostExecute passes false because it already runs on the UI thread.
     */
    public void RaporYaz(String mesaj,boolean threadkapali){

        // The string append itself happens on the calling thread; only the setText call is moved
        // to the UI thread.
        this.Rapor = this.Rapor + mesaj + "\n";
        if(threadkapali){

            handler.post(new Runnable() {
                @Override public void run() {
                    txtRapor.setText(Rapor);
                }
            });
        }else{
            txtRapor.setText(Rapor);
        }

    }

    /**
     * Calls the product-list SOAP method and replaces the URUNLER table with its result. The three
     * credentials go as string properties. A null response returns silently, with no report and no
     * deletion. Otherwise the method reports the received count, empties URUNLER, maps each child
     * object to Urunler and bulk-inserts the list in one transaction through KayitEkleMalzeme.
     */
    private void UrunAlWebService(String UserName,String Parola,String PlasiyerKodu,boolean threadkapali)
    {
        // Lets network and disk access run on the current thread without StrictMode objections;
        // this is set for the thread that calls the method.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propUsername=new PropertyInfo();
        propUsername.name = "UserName";
        propUsername.setValue(UserName);
        propUsername.type=PropertyInfo.STRING_CLASS;

        PropertyInfo propParola=new PropertyInfo();
        propParola.name = "Parola";
        propParola.setValue(Parola);
        propParola.type=PropertyInfo.STRING_CLASS;

        PropertyInfo propPlasiyerKodu=new PropertyInfo();
        propPlasiyerKodu.name = "PlasiyerKodu";
        propPlasiyerKodu.setValue(PlasiyerKodu);
        propPlasiyerKodu.type=PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_MALZEMEAL);

        request.addProperty(propUsername);
        request.addProperty(propParola);
        request.addProperty(propPlasiyerKodu);

        // SOAP 1.1 envelope with dotNet set, so ksoap2 uses the .NET style of encoding for the
        // request and response.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The second argument is the transport timeout in milliseconds, so about 100 seconds for
        // this large product list; the parameters call below uses the library default.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,99999);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMEAL, envelope);
            SoapObject rootObj = (SoapObject) envelope.getResponse();
            if(rootObj==null)
                return;

            // The count reported here is the number of child objects received; the later
            // "aktarıldı" line reports how many made it into the list, so the two can differ.
            RaporYaz(String.valueOf(rootObj.getPropertyCount())+" Adet Malzeme Stok Kartı  Alındı.",threadkapali);
            Liste = new String[rootObj.getPropertyCount()];
            final ArrayList<Urunler> listem=new ArrayList<Urunler>();
            // All old products are deleted before the new ones are parsed, so after this point
            // URUNLER holds only rows from this response.
            EskiMalzemeleriSil();

            for(int i = 0; i < rootObj.getPropertyCount(); i++) {

                Urunler urun=new Urunler();
                try
                {
                    // A child that is not a SoapObject throws here, and the outer catch skips that
                    // product but keeps going with the next index.
                    SoapObject pii2 = (SoapObject) rootObj.getProperty(i);

                    try {
                        // Each field sits in its own try, so a missing or malformed element leaves
                        // that field at the Urunler default and the rest of the product still
                        // loads.
                        urun.setKod(pii2.getProperty("Kodu").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setAd(pii2.getProperty("Adi").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setKategori(pii2.getProperty("Kategori").toString());
                    } catch (Exception e) {
                    }

                    try {
                        // Server names are shifted against local ones: Kategori1 feeds the
                        // sub-category, Kategori2 the group, Anabrm the first unit, Brm1 and Brm2
                        // the second and third units.
                        urun.setAltKategori(pii2.getProperty("Kategori1").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setGrup(pii2.getProperty("Kategori2").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setBrm1(pii2.getProperty("Anabrm").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setBrm2(pii2.getProperty("Brm1").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setBrm3(pii2.getProperty("Brm2").toString());
                    } catch (Exception e) {
                    }

                    try {
                        // Server Carpan1 is the local second-unit multiplier and Carpan2 the
                        // third; a missing or unparsable value falls back to 1.0, so converting
                        // between units leaves amounts unchanged.
                        urun.setCarpan2(Double.parseDouble(pii2.getProperty("Carpan1").toString()));
                    } catch (Exception e) {
                        urun.setCarpan2(1.0);
                    }

                    try {
                        urun.setCarpan3(Double.parseDouble(pii2.getProperty("Carpan2").toString()));
                    } catch (Exception e) {
                        urun.setCarpan3(1.0);
                    }

                    try {
                        // Stock comes from the main-unit stock element; missing or unparsable
                        // stock, price or VAT values default to 0.0.
                        urun.setStok(Double.parseDouble(pii2.getProperty("StokAnaBrm").toString()));
                    } catch (Exception e) {
                        urun.setStok(0.0);
                    }

                    try {
                        urun.setFiyat1(Double.parseDouble(pii2.getProperty("Fiyat1").toString()));
                    } catch (Exception e) {
                        urun.setFiyat1(0.0);
                    }

                    try {
                        urun.setKdvoran(Double.parseDouble(pii2.getProperty("KdvOran").toString()));
                    } catch (Exception e) {
                        urun.setKdvoran(0.0);
                    }

                    try {
                        urun.setBrm3(pii2.getProperty("Brm2").toString());
                    } catch (Exception e) {
                    }

                    try {
                        // The server's Barkod element fills the first barcode, which is the column
                        // the image downloader later reads.
                        urun.setBarkod1(pii2.getProperty("Barkod").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setBarkod2(pii2.getProperty("Barkod2").toString());
                    } catch (Exception e) {
                    }
                    try {
                        urun.setBarkodlar(pii2.getProperty("Barkodlar").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setKod1(pii2.getProperty("Kod1").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setKod2(pii2.getProperty("Kod2").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setKod3(pii2.getProperty("Kod3").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setKod4(pii2.getProperty("Kod4").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setKod5(pii2.getProperty("Kod5").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setGrupKod(pii2.getProperty("Grupkod").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setKull1S(pii2.getProperty("Kull1s").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setKull2S(pii2.getProperty("Kull2s").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setKull3S(pii2.getProperty("Kull3s").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setVade(pii2.getProperty("VadeGun").toString());
                    }
                    catch (Exception e) {
                    }

                    try {
                        listem.add(urun);
                    } catch (Exception ex) {
                        RaporYaz("Ürün Aktarım Hata :" + ex.toString() + " " + ex.getMessage() + "\n",threadkapali);
                    }
                }
                catch (Exception e) {
                    RaporYaz("Ürün Aktarım Hata :" + e.toString() + " " + e.getMessage() + "\n",threadkapali);
                }
            }

            // Inserts run in one transaction; rows whose insert fails are skipped silently, so
            // listem.size() below counts parsed products, not stored ones.
            KayitEkleMalzeme(listem);
            RaporYaz(String.valueOf(listem.size())+" Adet Malzeme Merkezden Aktarıldı.",threadkapali);


        } catch (final Exception e) {
            // Transport errors, SOAP faults and cast failures of the root all end here as a report
            // line; URUNLER may already be empty if the failure came after the delete.
            RaporYaz("Ürün Aktarım Hata :" + e.toString() + " " + e.getMessage() + "\n",threadkapali);
        }
    }

    /**
     * Calls the parameters SOAP method, maps each child to a Parametre and writes the first one
     * into the MERKEZ row for its salesperson code, then reloads general settings. Unlike the
     * product call, the table is updated, not emptied.
     */
    private void ParametreleriAlWebService(String UserName,String Parola,String PlasiyerKodu,boolean threadkapali)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propUsername=new PropertyInfo();
        propUsername.name = "UserName";
        propUsername.setValue(UserName);
        propUsername.type=PropertyInfo.STRING_CLASS;

        PropertyInfo propParola=new PropertyInfo();
        propParola.name = "Parola";
        propParola.setValue(Parola);
        propParola.type=PropertyInfo.STRING_CLASS;

        PropertyInfo propPlasiyerKodu=new PropertyInfo();
        propPlasiyerKodu.name = "PlasiyerKodu";
        propPlasiyerKodu.setValue(PlasiyerKodu);
        propPlasiyerKodu.type=PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_PARAMETRELER);

        request.addProperty(propUsername);
        request.addProperty(propParola);
        request.addProperty(propPlasiyerKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // No timeout argument, so this call uses the ksoap2 default.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION_PARAMETRELER, envelope);
            SoapObject rootObj = (SoapObject) envelope.getResponse();
            if(rootObj==null)
                return;

            // Reported before parsing, as soon as a non-null root arrives.
            RaporYaz(" Parametreler Bilgisi Alındı.",threadkapali);
            Liste = new String[rootObj.getPropertyCount()];
            final ArrayList<Parametre> listem=new ArrayList<Parametre>();

            for(int i = 0; i < rootObj.getPropertyCount(); i++) {

                Parametre parametre=new Parametre();
                try
                {
                    SoapObject pii2 = (SoapObject) rootObj.getProperty(i);

                    try {
                        parametre.setStKodu(pii2.getProperty("Stkodu").toString());
                    } catch (Exception e) {
                    }

                    try {
                        parametre.setKulladi(pii2.getProperty("KullaniciAdi").toString());
                    } catch (Exception e) {
                    }
                    try {
                        parametre.setAdSoyad(pii2.getProperty("AdSoyad").toString());
                    } catch (Exception e) {
                    }
                    try {
                        parametre.setParola(pii2.getProperty("Parola").toString());
                    } catch (Exception e) {
                    }
                    try {
                        parametre.setFirma(pii2.getProperty("Firma").toString());
                    } catch (Exception e) {
                    }
                    try {
                        parametre.setFirmaAdres(pii2.getProperty("Adres").toString());
                    } catch (Exception e) {
                    }
                    try {
                        // Permission flags are parsed as integers; a missing element leaves the
                        // Parametre default, because these catches do not set a fallback.
                        parametre.setCariYetki(Integer.valueOf(pii2.getProperty("CariYetki").toString()));
                    } catch (Exception ex ) {
                    }
                    try {
                        parametre.setSiparisyetki(Integer.valueOf(pii2.getProperty("SiparisYetki").toString()));
                    } catch (Exception ex ) {
                    }

                    try {
                        parametre.setStokYetki(Integer.valueOf(pii2.getProperty("StokYetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setVadeYetki(Integer.valueOf(pii2.getProperty("VadeYetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setIsk1Yetki(Integer.valueOf(pii2.getProperty("Isk1Yetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setIsk2Yetki(Integer.valueOf(pii2.getProperty("Isk2Yetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setIsk3Yetki(Integer.valueOf(pii2.getProperty("Isk3Yetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setIsk4Yetki(Integer.valueOf(pii2.getProperty("Isk4Yetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setIsk5Yetki(Integer.valueOf(pii2.getProperty("Isk5Yetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setIsk6Yetki(Integer.valueOf(pii2.getProperty("Isk6Yetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setIsk1Yetki(Integer.valueOf(pii2.getProperty("Isk1Yetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setFiyatDegistirmeYetkisi(Integer.valueOf(pii2.getProperty("FiyatDegisimYetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setCekSenetYetki(Integer.valueOf(pii2.getProperty("CekSenetYetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setExtreYetkisi(Integer.valueOf(pii2.getProperty("ExtreYetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setFaturaGoruntulemeYetkisi(Integer.valueOf(pii2.getProperty("FaturaGorYetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setZiyaretYetkisi(Integer.valueOf(pii2.getProperty("ZiyaretYetki").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        // The discount ceiling is a double, unlike the integer flags around it.
                        parametre.setIskUstsiniri(Double.parseDouble(pii2.getProperty("IskUstSiniri").toString()));
                    }catch (Exception ex ) {
                    }

                    try {
                        parametre.setIsk1Onaya(Integer.valueOf(pii2.getProperty("Isk1Onaya").toString()));
                    }catch (Exception ex ) {
                    }
                    try {
                        parametre.setIsk2Onaya(Integer.valueOf(pii2.getProperty("Isk2Onaya").toString()));
                    }catch (Exception ex ) {
                    }
                    try {
                        parametre.setIsk3Onaya(Integer.valueOf(pii2.getProperty("Isk3Onaya").toString()));
                    }catch (Exception ex ) {
                    }
                    try {
                        parametre.setIsk4Onaya(Integer.valueOf(pii2.getProperty("Isk4Onaya").toString()));
                    }catch (Exception ex ) {
                    }
                    try {
                        parametre.setIsk5Onaya(Integer.valueOf(pii2.getProperty("Isk5Onaya").toString()));
                    }catch (Exception ex ) {
                    }
                    try {
                        parametre.setIsk6Onaya(Integer.valueOf(pii2.getProperty("Isk6Onaya").toString()));
                    }catch (Exception ex ) {
                    }
                    try {
                        parametre.setMaxBilgiAlmaSiniri(Integer.valueOf(pii2.getProperty("MaxBilgiAlmaSiniri").toString()));
                    }
                    catch (Exception ex ) {
                    }

                    try {
                        parametre.setMaxKalemSayisi(Integer.valueOf(pii2.getProperty("MaxKalemSayisi").toString()));
                    }
                    catch (Exception ex ) {
                    }

                    try {
                        parametre.setOnTanimliBirimsira(Integer.valueOf(pii2.getProperty("OndegerSiparisBirimSirasi").toString()));
                    }
                    catch (Exception ex ) {
                    }
                    // From here on, several flags set an explicit 0 when the element is missing or
                    // unparsable, so those fields are never left unset.
                    try {
                        parametre.setOtomasyonkosulukullan(Integer.valueOf(pii2.getProperty("Otomasyonkosulukullan").toString()));
                    }
                    catch (Exception ex ) {
                        parametre.setOtomasyonkosulukullan(0);
                    }

                    try {
                        parametre.setVadeTarihiGecinceSiparisGiremez(Integer.valueOf(pii2.getProperty("VadeTarihiGecenVarIseSiparisGiremez").toString()));
                    }
                    catch (Exception ex ) {
                        parametre.setVadeTarihiGecinceSiparisGiremez(0);
                    }

                    try {
                        parametre.setIslemTarihiGecinceSiparisGiremez(Integer.valueOf(pii2.getProperty("IslemTarihiGecenVarIseSiparisGiremez").toString()));
                    }
                    catch (Exception ex ) {
                        parametre.setIslemTarihiGecinceSiparisGiremez(0);
                    }

                    try {
                        parametre.setNetsisKilitliCariSiparisGiremez(Integer.valueOf(pii2.getProperty("NetsisKilitliCariSiparisGiremez").toString()));
                    }
                    catch (Exception ex ) {
                        parametre.setNetsisKilitliCariSiparisGiremez(0);
                    }

                    try {
                        parametre.setAyniGuneAitAktarilanTahsilatRisktenDussun(Integer.valueOf(pii2.getProperty("AyniGuneAitAktarilanTahsilatRisktenDussun").toString()));
                    }
                    catch (Exception ex ) {
                        parametre.setAyniGuneAitAktarilanTahsilatRisktenDussun(0);
                    }

                    try {
                        parametre.setRiskliMusteriyeSiparisDurdurulsun(Integer.valueOf(pii2.getProperty("RiskliMusteriyeSiparisDurdurulsun").toString()));
                    }
                    catch (Exception ex ) {
                        parametre.setRiskliMusteriyeSiparisDurdurulsun(0);
                    }

                    try {
                        parametre.setSube1Adi(pii2.getProperty("Sube1ad").toString());
                    }
                    catch (Exception ex ) {
                    }

                    try {
                        parametre.setSube2Adi(pii2.getProperty("Sube2ad").toString());
                    }
                    catch (Exception ex ) {
                    }

                    try {
                        parametre.setSube3Adi(pii2.getProperty("Sube3ad").toString());
                    }
                    catch (Exception ex ) {
                    }

                    try {
                        parametre.setSubeliCarilerdeRiskiMerkezdenOku(Integer.valueOf(pii2.getProperty("SubeliCarilerdeRiskiMerkezdenOku").toString()));
                    }
                    catch (Exception ex ) {
                        parametre.setSubeliCarilerdeRiskiMerkezdenOku(0);
                    }

                    try {
                        // Parsed as a double limit and defaulted to 0.0 on failure.
                        parametre.setGunuGecmisKisitLimiti(Double.valueOf(pii2.getProperty("GunuGecmisKisitLimiti").toString()));
                    } catch (Exception ex ) {
                        parametre.setGunuGecmisKisitLimiti(0.0);
                    }

                    try {
                        parametre.setKonumzorunlu(Integer.valueOf(pii2.getProperty("KonumZorunlu").toString()));
                    } catch (Exception ex ) {
                        parametre.setKonumzorunlu(0);
                    }

                    try {
                        parametre.setYonetimRapor(Integer.valueOf(pii2.getProperty("YonetimRaporYetki").toString()));
                    } catch (Exception ex ) {
                        parametre.setYonetimRapor(0);
                    }


                    try {

                        listem.add(parametre);
                    } catch (Exception ex) {
                        RaporYaz("Parametre Al Aktarmada Hata : " + ex.toString() + " " + ex.getMessage() + ex.getStackTrace().toString(), threadkapali);
                    }

                }
                catch (Exception e) {
                    RaporYaz("Parametre Al Aktarmada Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), threadkapali);
                }
            }

            // Only the first parsed record is applied; an empty response list makes get(0) throw,
            // which the catch below turns into a report line and skips the settings reload.
            ParametreleriGuncelle(listem.get(0));
            RaporYaz(" Parametreler Merkezden Aktarıldı.",threadkapali);

            // Runs after MERKEZ has been updated, so the helper reads the values just written.
            satisotomasyondb.GenelAyarlariOku();

        } catch (final Exception e) {
            RaporYaz("Parametre Al Aktarmada Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), threadkapali);
        }
    }

    /**
     * Calls the stock-movement SOAP method and replaces MALZEMEHAREKETLERI with its rows; runs
     * only when the movement switch was on at start. Unlike the product call, a null response is
     * reported before returning.
     */
    private void MalzemeleHareketleriAl(String UserName, String Parola, String PlasiyerKodu, boolean threadkapali)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propUsername=new PropertyInfo();
        propUsername.name = "UserName";
        propUsername.setValue(UserName);
        propUsername.type=PropertyInfo.STRING_CLASS;

        PropertyInfo propParola=new PropertyInfo();
        propParola.name = "Parola";
        propParola.setValue(Parola);
        propParola.type=PropertyInfo.STRING_CLASS;

        PropertyInfo propPlasiyerKodu=new PropertyInfo();
        propPlasiyerKodu.name = "PlasiyerKodu";
        propPlasiyerKodu.setValue(PlasiyerKodu);
        propPlasiyerKodu.type=PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_MALZEMEHAREKETLERIAL);

        request.addProperty(propUsername);
        request.addProperty(propParola);
        request.addProperty(propPlasiyerKodu);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMEHAREKETLERIAL, envelope);
            SoapObject rootObj = (SoapObject) envelope.getResponse();
            if(rootObj==null)
            {
                RaporYaz("  Malzeme Hareketleri  Alınamadı!", threadkapali);
                return;
            }

            RaporYaz(String.valueOf(rootObj.getPropertyCount())+" Adet Malzeme Hareketleri Alındı.",threadkapali);
            Liste = new String[rootObj.getPropertyCount()];
            final ArrayList<MalzemeHareketleri> listem=new ArrayList<MalzemeHareketleri>();

            // The old movements are deleted before parsing, as for products.
            EskiMalzemeHareketleriSil();

            for(int i = 0; i < rootObj.getPropertyCount(); i++) {

                MalzemeHareketleri parametre=new MalzemeHareketleri();
                try
                {
                    SoapObject pii2 = (SoapObject) rootObj.getProperty(i);
                    // The server sends dates as day.month.year with dots; a new formatter per item
                    // keeps parse state out of shared use.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");

                    try {
                        // A date that fails to parse leaves Tarih unset; the later insert formats
                        // Tarih, so such a row can make the insert step fail.
                        parametre.setTarih(formatter.parse(pii2.getProperty("TarihStr").toString()));
                    } catch (Exception e) {
                    }

                    try {
                        parametre.setFisno(pii2.getProperty("FisNo").toString());
                    } catch (Exception e) {
                    }

                    try {
                        parametre.setTuru(pii2.getProperty("Turu").toString());
                    } catch (Exception e) {
                    }

                    try {
                        parametre.setCarikod(pii2.getProperty("CariKodu").toString());
                    } catch (Exception e) {
                    }

                    try {
                        parametre.setCariadi(pii2.getProperty("CariAdi").toString());
                    } catch (Exception e) {
                    }

                    try {
                        parametre.setMalzemekodu(pii2.getProperty("MalzemeKodu").toString());
                    } catch (Exception e) {
                    }
                    try {
                        parametre.setMalzemeadi(pii2.getProperty("MalzemeAdi").toString());
                    } catch (Exception e) {
                    }
                    try {
                        parametre.setMiktar(Double.valueOf(pii2.getProperty("Miktar").toString()));
                    } catch (Exception e) {
                    }
                    try {
                        parametre.setGckod(Integer.parseInt(pii2.getProperty("GCKodu").toString()));
                    } catch (Exception e) {
                    }
                    try {
                        parametre.setBrm(pii2.getProperty("Birim").toString());
                    } catch (Exception e) {
                    }
                    try {
                        parametre.setFiyat(Double.valueOf(pii2.getProperty("Fiyat").toString()));
                    } catch (Exception ex) {
                    }

                    try {
                        parametre.setBrut(Double.valueOf(pii2.getProperty("Brut").toString()));
                    } catch (Exception ex) {
                    }

                    try {
                        parametre.setNet(Double.valueOf(pii2.getProperty("Net").toString()));
                    } catch (Exception ex) {
                    }

                    try {
                        parametre.setGenel(Double.valueOf(pii2.getProperty("Genel").toString()));
                    } catch (Exception ex) {
                    }

                    try {
                        parametre.setAciklama(pii2.getProperty("Aciklama").toString());
                    } catch (Exception ex) {
                    }


                    try {

                        listem.add(parametre);
                    } catch (Exception ex) {
                        RaporYaz(" Malzeme Hareketleri Aktarımda Hata : " + ex.toString() + " " + ex.getMessage() + ex.getStackTrace().toString(), threadkapali);
                    }

                }
                catch (Exception e) {
                    RaporYaz(" Malzeme Hareketleri Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), threadkapali);
                }
            }

            // Rows are inserted one by one with no transaction or per-row catch, so the first
            // failing insert stops the rest and lands in the catch below.
            KayitEkleMalzemeHareketleri(listem);
            RaporYaz(String.valueOf(listem.size())+" Adet  Malzeme Hareketleri Merkezden Aktarıldı.",threadkapali);

        } catch (final Exception e) {
            RaporYaz("Malzeme Hareketleri Aktarımda Hata : " + e.toString() + " " + e.getMessage() + e.getStackTrace().toString(), threadkapali);
        }
    }

    /**
     * Calls the barcode SOAP method and replaces URUNBARKOD with code, barcode and unit-order
     * rows, using the same request shape and 99999 ms timeout as the product call.
     */
    private void UrunBarkodAlWebService(String UserName,String Parola,String PlasiyerKodu,boolean threadkapali)
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        PropertyInfo propUsername=new PropertyInfo();
        propUsername.name = "UserName";
        propUsername.setValue(UserName);
        propUsername.type=PropertyInfo.STRING_CLASS;

        PropertyInfo propParola=new PropertyInfo();
        propParola.name = "Parola";
        propParola.setValue(Parola);
        propParola.type=PropertyInfo.STRING_CLASS;

        PropertyInfo propPlasiyerKodu=new PropertyInfo();
        propPlasiyerKodu.name = "PlasiyerKodu";
        propPlasiyerKodu.setValue(PlasiyerKodu);
        propPlasiyerKodu.type=PropertyInfo.STRING_CLASS;

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_MALZEMEBARKODAL);
        request.addProperty(propUsername);
        request.addProperty(propParola);
        request.addProperty(propPlasiyerKodu);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL,99999);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION_MALZEMEBARKODAL, envelope);
            SoapObject rootObj = (SoapObject) envelope.getResponse();
            if(rootObj==null)
                return;

            RaporYaz(String.valueOf(rootObj.getPropertyCount())+" Adet Malzeme Barkod Kartı  Alındı.",threadkapali);
            Liste = new String[rootObj.getPropertyCount()];
            final ArrayList<UrunBarkod> listem=new ArrayList<UrunBarkod>();

            // Old barcodes are cleared only after a non-null response arrives, so a null response
            // keeps the previous barcode table.
            EskiMalzemeBarkodSil();

            for(int i = 0; i < rootObj.getPropertyCount(); i++) {
                UrunBarkod urun=new UrunBarkod();
                try
                {
                    SoapObject pii2 = (SoapObject) rootObj.getProperty(i);
                    try {
                        urun.setKod(pii2.getProperty("Kodu").toString());
                    } catch (Exception e) {
                    }

                    try {
                        urun.setBarkod(pii2.getProperty("Barkod").toString());
                    } catch (Exception e) {
                    }

                    try
                    {
                        // Unit order says which unit the barcode belongs to; a missing or
                        // unparsable value defaults to 1, the first unit.
                        urun.setBirimSira(Integer.parseInt(pii2.getProperty("BirimSira").toString()));
                    }
                    catch (Exception ex)
                    {
                        urun.setBirimSira(1);
                    }

                    try {
                        listem.add(urun);
                    } catch (Exception ex) {
                        RaporYaz("Ürün Aktarım Hata :" + ex.toString() + " " + ex.getMessage() + "\n",threadkapali);
                    }
                }
                catch (Exception e) {
                    RaporYaz("Ürün Aktarım Hata :" + e.toString() + " " + e.getMessage() + "\n",threadkapali);
                }
            }

            // Same transactional bulk insert as products: failing rows are skipped and the rest
            // are committed.
            KayitEkleMalzemeBarkod(listem);
            RaporYaz(String.valueOf(listem.size())+" Adet Malzeme Barkodu Merkezden Aktarıldı.",threadkapali);

        } catch (final Exception e) {
            RaporYaz("Ürün Aktarım Hata :" + e.toString() + " " + e.getMessage() + "\n",threadkapali);
        }
    }

    /**
     * Each Eski...Sil helper empties one whole table: a null where clause passed to delete removes
     * every row.
     */
    private void EskiCarileriSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("CARILER",null,null);
    }

    private void EskiTeslimCarileriSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("SEVKIYATADRESLERI",null,null);
    }

    private void EskiMalzemeleriSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("URUNLER",null,null);
    }

    private void EskiMalzemeBarkodSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("URUNBARKOD",null,null);
    }

    private void EskiRutlariSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("RUT",null,null);
    }

    private void EskiKosullariSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("KOSUL",null,null);
    }

    private void EskiKosulCariSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("KOSULCARILER",null,null);
    }

    private void EskiKosulHaricCariSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("KOSULHARICCARILER",null,null);
    }

    private void EskiKosulPesinSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("KOSULPESIN",null,null);
    }

    private void EskiBankalariSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("BANKA",null,null);
    }

    private void EskiFİyatlariSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("FIYATLAR",null,null);
    }

    private void EskiMalFiyatlariSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("MALIYETFIYATLARI",null,null);
    }

    private void EskiKampanyaSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYA",null,null);
    }

    private void EskiKampanyaCariSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYACARI",null,null);
    }

    private void EskiKampanyaDetaySil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYADETAYLARI",null,null);
    }

    private void EskiKampanyaDetayAlternatifSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("KAMPANYADETAYALTERNATIF",null,null);
    }

    private void EskiCariUrunYasaklariSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("CARIURUNYASAK",null,null);
    }

    private void EskiMalzemeHareketleriSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("MALZEMEHAREKETLERI",null,null);
    }

    private void EskiCariHareketleriSil()
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.delete("CARIHAREKETLERI",null,null);
    }

    /**
     * Background task that runs the download steps one after another. Progress values are fixed
     * checkpoints rather than measured work: 10 before products, 60 before barcodes, 85 before
     * parameters, 92 before movements when enabled, then 100.
     */
    public class BilgiAlAsyntax extends AsyncTask<Void,Integer,Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            publishProgress(10);
            // Products run first because barcodes and images are keyed by product code and
            // barcode; each step catches its own errors, so one failed step does not stop the
            // next.
            UrunAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,true);

            publishProgress(60);
            UrunBarkodAlWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,true);

            publishProgress(85);
            ParametreleriAlWebService( MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,true);

            // Reads the snapshot taken in BilgiAlmayaBasla, not the switch, so toggling the switch
            // mid-run has no effect on this run.
            if (bilgiAlMalzemeHareket)
            {
                publishProgress(92);
                MalzemeleHareketleriAl( MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu,true);
            }

            publishProgress(100);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread, so RaporYaz is called with false and writes to the TextView
            // directly.
            Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.", Toast.LENGTH_LONG).show();
            // INVISIBLE keeps the spinner's layout space, while the image task hides it with GONE.
            mProgress.setVisibility(View.INVISIBLE);

            RaporYaz("Aktarım Tamamlandı.",false);
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Integer deger=values[0];
            // publishProgress passes one value per call, so only the first element is read.
            progressana.setProgress(deger);
        }

        /**
         * Hides the spinner if the task is cancelled; no report line is written in that case.
         */
        @Override
        protected void onCancelled(Void aVoid) {
            mProgress.setVisibility(View.INVISIBLE);
            super.onCancelled(aVoid);
        }
    }

    /**
     * Downloads one image per distinct product barcode in parallel and returns {total, succeeded}.
     * Barcodes are read from URUNLER first; each download is submitted to a fixed pool through a
     * CompletionService, and results are taken in completion order so progress rises as soon as
     * any download finishes.
     */
    public class ResimGuncelleAsyntax extends AsyncTask<Void, Integer, int[]> {

        @Override
        protected int[] doInBackground(Void... voids) {

            List<String> barkodlar = getResimBarkodListesi();
            int toplam = barkodlar.size();
            // With no barcodes, no pool is created and onPostExecute reports 0/0.
            if (toplam == 0) {
                return new int[]{0, 0};
            }

            int başarılı = 0;
            // Pool size is the processor count clamped to 2..6: one core gives 2 threads, four
            // cores give 4, eight cores give 6.
            final ExecutorService executor = Executors.newFixedThreadPool(
                    Math.max(2, Math.min(6, Runtime.getRuntime().availableProcessors())));
            final CompletionService<Boolean> completionService = new ExecutorCompletionService<>(executor);

            try {
                for (final String barkod : barkodlar) {
                    // Every barcode is submitted up front; the pool queues those beyond its thread
                    // count.
                    completionService.submit(new Callable<Boolean>() {
                        @Override
                        public Boolean call() {
                            return downloadSingleImage(barkod);
                        }
                    });
                }

                int tamamlanan = 0;
                while (tamamlanan < toplam) {
                    try {
                        // take blocks until the next download finishes, in whatever order they
                        // complete; a task that threw counts as processed but not as a success.
                        Future<Boolean> future = completionService.take();
                        if (Boolean.TRUE.equals(future.get())) {
                            başarılı++;
                        }
                    } catch (Exception ignored) {
                    }

                    tamamlanan++;
                    // Percentage of finished downloads, rounded: 37 of 150 gives 3700/150 = 24.67,
                    // published as 25.
                    int oran = Math.round((tamamlanan * 100f) / toplam);
                    publishProgress(oran);

                    // The report gets a line every 100 images and once at the end: with 250
                    // images, lines appear at 100, 200 and 250.
                    if (tamamlanan % 100 == 0 || tamamlanan == toplam) {
                        RaporYaz(tamamlanan + "/" + toplam + " resim işlendi.", true);
                    }
                }
            } finally {
                // The finally stops the pool even if the loop exits early; by then every submitted
                // download has normally been taken.
                executor.shutdownNow();
            }

            return new int[]{toplam, başarılı};
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressana.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(int[] result) {
            super.onPostExecute(result);
            mProgress.setVisibility(View.GONE);
            // Index 0 is the total and index 1 the success count, matching the array built in
            // doInBackground.
            int toplam = result[0];
            int başarılı = result[1];
            RaporYaz("Resim güncelleme tamamlandı. Başarılı: " + başarılı + "/" + toplam, false);
            Toast.makeText(getApplicationContext(), "Resim güncelleme tamamlandı (" + başarılı + "/" + toplam + ")", Toast.LENGTH_LONG).show();
        }

        /**
         * Hides the spinner on cancellation; no summary is written.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Spreads each CariHesaplar object into the long-argument overload below, one insert per
     * account, without a transaction.
     */
    private void KayitEkleCari(ArrayList<CariHesaplar> cariler)
    {
        for(int i=0;i<cariler.size();i++)
        {
            CariHesaplar cari=cariler.get(i);
            KayitEkleCari(cari.getKodu(),cari.getAd(),cari.getAdres(),cari.getIl(),cari.getIlce(),cari.getTelefon(),
                    cari.getRisklimiti(),cari.getBakiye(),cari.getCekriski(),cari.getSenetriski(),cari.getTckno(),
                    cari.getVno(),cari.getVdaire(),cari.get_Islemtarihigec(),cari.get_Vadetarihigec(),
                    cari.getOrtalamVade(),cari.getYoneticiNotu(),cari.getKosulKodu(),cari.getKull1S(),
                    cari.getKull2S(),cari.getKull3S(),cari.getKull4S(),cari.getKull5S(),cari.getKull6S(),
                    cari.getKull7S(),cari.getKod1(),cari.getKod2(),cari.getKod3(),cari.getKod4(),cari.getKod5(),
                    cari.getFiyatgrubu(),cari.getAciklama1(),cari.getAciklama2(),cari.getAciklama3(),
                    cari.getGrupkodu(),cari.getAnaCariKodu(),cari.getKilitli(),cari.getBakiyeSb1(),
                    cari.getBakiyeSb2(),cari.getBakiyeSb3(),cari.getRiskInsiyatifli(),cari.getGunugecinsiyatifli(),
                    cari.getEmail(),cari.getVade(),cari.getCeptel(),cari.getIlgili(),cari.getLat(),cari.getLon());
        }
    }

    /**
     * Inserts one customer row into CARILER. String fields have any literal anyType{} text removed
     * before storage; numeric fields are stored as given. insertOrThrow means a constraint or
     * database error propagates to the caller instead of returning -1.
     */
    private void KayitEkleCari(String Kodu,String Adi,String Adres,String Il,String Ilce,String Tel1,
                               Double RiskLimiti,Double AcikHesap,Double CekRiski,Double SenetRiski,String TckNo,
                               String VergiNo,String VergiDairesi,Double IslemTarihiGecTutar,
                               Double VadeTarihiGecTutar,String OrtalamaVade,String YoneticiNotu,String KosulKodu,
                               String Kull1,String Kull2,String Kull3,String Kull4,String Kull5,String Kull6,String Kull7,
                               String Kod1,String Kod2,String Kod3,String Kod4,String Kod5,String FiyatGrubu,
                               String Aciklama1,String Aciklama2,String Aciklama3,String GrupKod,
                               String AnaCariKoudu, Integer Kilitli, Double AcikHesap1,
                               Double AcikHesap2, Double AcikHesap3, Integer RiskInsiyatifli, Integer GunuGecInsiyatifli,
                               String EMail, String Vade, String Ceptel, String Ilgili, Double Lat,
                               Double Lon){

        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();

        // replace is called on each string argument, so a null string here throws before the
        // insert.
        values.put("KODU", Kodu.replace("anyType{}",""));
        values.put("ADI", Adi.replace("anyType{}",""));
        values.put("ADRES", Adres.replace("anyType{}",""));
        values.put("IL", Il.replace("anyType{}",""));
        values.put("ILCE", Ilce.replace("anyType{}",""));
        values.put("TEL1", Tel1.replace("anyType{}",""));
        values.put("RISKLIMITI", RiskLimiti);
        values.put("ACIKHESAP", AcikHesap);
        values.put("TCKNO", TckNo.replace("anyType{}",""));
        values.put("VERGINO", VergiNo.replace("anyType{}",""));
        values.put("VDAIRE", VergiDairesi.replace("anyType{}",""));
        values.put("CEKRISKI", CekRiski);
        values.put("SENETRISKI", SenetRiski);
        values.put("ISLEMTARIHIGECTUTAR", IslemTarihiGecTutar);
        values.put("VADETARIHIGECTUTAR", VadeTarihiGecTutar);
        values.put("ORTALAMAVADE", OrtalamaVade.replace("anyType{}",""));
        values.put("YONETICINOTU", YoneticiNotu.replace("anyType{}",""));
        values.put("CARIKULL1", Kull1.replace("anyType{}",""));
        values.put("CARIKULL2", Kull2.replace("anyType{}",""));
        values.put("CARIKULL3", Kull3.replace("anyType{}",""));
        values.put("CARIKULL4", Kull4.replace("anyType{}",""));
        values.put("CARIKULL5", Kull5.replace("anyType{}",""));
        values.put("CARIKULL6", Kull6.replace("anyType{}",""));
        values.put("CARIKULL7", Kull7.replace("anyType{}",""));
        values.put("CARIKOD1", Kod1.replace("anyType{}",""));
        values.put("CARIKOD2", Kod2.replace("anyType{}",""));
        values.put("CARIKOD3", Kod3.replace("anyType{}",""));
        values.put("CARIKOD4", Kod4.replace("anyType{}",""));
        values.put("CARIKOD5", Kod5.replace("anyType{}",""));
        values.put("KOSULKODU", KosulKodu.replace("anyType{}",""));

        values.put("FIYATGRUBU", FiyatGrubu.replace("anyType{}",""));
        values.put("ACIKLAMA1", Aciklama1.replace("anyType{}",""));
        values.put("ACIKLAMA2", Aciklama2.replace("anyType{}",""));
        values.put("ACIKLAMA3", Aciklama3.replace("anyType{}",""));
        values.put("GRUPKOD", GrupKod.replace("anyType{}",""));
        values.put("ANACARIKODU", AnaCariKoudu.replace("anyType{}",""));

        // Optional columns are each put in their own try so one problem does not stop the others.
        try
        {
            values.put("ACIKHESAP1", AcikHesap1);
            values.put("ACIKHESAP2", AcikHesap2);
            values.put("ACIKHESAP3", AcikHesap3);
        }
        catch (Exception ex){

        }

        try
        {
            values.put("KILITLI", Kilitli);
        }
        catch (Exception ex){

        }

        try
        {
            values.put("RISKINSIYATIFLI", RiskInsiyatifli);
        }
        catch (Exception ex){

        }

        try
        {
            values.put("GUNUGECINSIYATIFLI", GunuGecInsiyatifli);
        }
        catch (Exception ex){

        }

        try
        {
            values.put("EMAIL", EMail);
        }
        catch (Exception ex){

        }

        try
        {
            values.put("VADE", Vade);
        }
        catch (Exception ex){

        }

        try
        {
            values.put("CEPTEL", Ceptel);
        }
        catch (Exception ex){

        }

        try
        {
            values.put("ILGILI", Ilgili);
        }
        catch (Exception ex){

        }


        // Longitude goes into KONUMLAN and latitude into KONUMLAT.
        try
        {
            values.put("KONUMLAN", Lon);
        }
        catch (Exception ex){

        }

        try
        {
            values.put("KONUMLAT", Lat);
        }
        catch (Exception ex){

        }


        db.insertOrThrow("CARILER", null, values);

    }

    /**
     * Inserts one delivery-address row for a customer into SEVKIYATADRESLERI, removing anyType{}
     * text from each string.
     */
    private void KayitEkleTeslimCarisi(String CariKodu, String CariAdi,String Kodu,String Adi,String Adres,String Il,String Ilce,String Tel1
            ,String Tel2)
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("KODU", Kodu.replace("anyType{}",""));
        values.put("ADI", Adi.replace("anyType{}",""));
        values.put("CARIKODU", CariKodu.replace("anyType{}",""));
        values.put("CARIADI", CariAdi.replace("anyType{}",""));
        values.put("ADRES", Adres.replace("anyType{}",""));
        values.put("IL", Il.replace("anyType{}",""));
        values.put("ILCE", Ilce.replace("anyType{}",""));
        values.put("TEL1", Tel1.replace("anyType{}",""));
        values.put("TEL2", Tel1.replace("anyType{}",""));

        db.insertOrThrow("SEVKIYATADRESLERI", null, values);

    }

    /**
     * Single-row product insert with the same column mapping as the list version below, outside
     * any transaction.
     */
    private void KayitEkleMalzeme(String Kodu,String Adi,String Kategori,String Altkategori,String Grup,String Brm1,String Brm2,String Brm3,Double Carpan2,Double Carpan3
            ,Double KdvOran,Double Fiyat1,Double Fiyat2,String Barkod1,String Barkod2,Double Stok,String Vade,
                                  String OzelKod1,String OzelKod2,String OzelKod3,String OzelKod4,String OzelKod5,String GrupKod,String KUll1S,String KUll2S,String KULL3S,
                                  String Aciklama){

        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();


        values.put("KODU",Kodu.replace("anyType{}",""));
        values.put("ADI",Adi.replace("anyType{}",""));
        values.put("KATEGORI",Kategori.replace("anyType{}",""));
        values.put("ALTKATEGORI",Altkategori.replace("anyType{}",""));
        values.put("GRUP",Grup.replace("anyType{}",""));
        values.put("BRM1",Brm1.replace("anyType{}",""));
        values.put("BRM2",Brm2.replace("anyType{}",""));
        // BRM3 and VADE are stored without the anyType{} cleanup applied to the other text
        // columns.
        values.put("BRM3",Brm3);
        values.put("CARPAN2",Carpan2);
        values.put("CARPAN3",Carpan3);
        values.put("KDVORAN",KdvOran);
        values.put("FIYAT1",Fiyat1);
        values.put("FIYAT2",Fiyat2);
        values.put("BARKOD1",Barkod1.replace("anyType{}",""));
        values.put("BARKOD2",Barkod2.replace("anyType{}",""));
        values.put("STOK",Stok);
        values.put("VADE",Vade);
        values.put("OZELKOD1",OzelKod1.replace("anyType{}",""));
        values.put("OZELKOD2",OzelKod2.replace("anyType{}",""));
        values.put("OZELKOD3",OzelKod3.replace("anyType{}",""));
        values.put("OZELKOD4",OzelKod4.replace("anyType{}",""));
        values.put("OZELKOD5",OzelKod5.replace("anyType{}",""));
        values.put("GRUPKOD",GrupKod.replace("anyType{}",""));

        // The three user fields may be null; null is stored as an empty string instead of SQL
        // NULL.
        if (KUll1S != null)
        {
            values.put("KULL1S", KUll1S.replace("anyType{}", ""));
        }
        else{
            values.put("KULL1S","");
        }
        if (KUll2S != null)
        {
            values.put("KULL2S",KUll2S.replace("anyType{}",""));
        }
        else{
            values.put("KULL2S","");
        }
        if  (KULL3S != null)
        {
            values.put("KULL3S",KULL3S.replace("anyType{}",""));
        }
        else{
            values.put("KULL3S","");
        }
        db.insertOrThrow("URUNLER", null, values);
    }

    /**
     * Inserts all products inside one transaction, which commits everything in a single write
     * instead of one per row. Each row has its own catch, so a row with a null text field or a
     * failing insert is skipped and the rest still commit: with 1000 rows and one bad row, 999 are
     * stored.
     */
    private void KayitEkleMalzeme(ArrayList<Urunler> urunlerr)
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.beginTransaction();

        try {
            for (int x = 0; x < urunlerr.size(); ++x) {

                try {
                    Urunler urun = urunlerr.get(x);
                    ContentValues values = new ContentValues();


                    // Text getters other than the user fields are dereferenced directly, so a
                    // product whose code or name element was missing fails here and is skipped by
                    // the row catch.
                    values.put("KODU", urun.getKod().replace("anyType{}", ""));
                    values.put("ADI", urun.getAd().replace("anyType{}", ""));
                    values.put("KATEGORI", urun.getKategori().replace("anyType{}", ""));
                    values.put("ALTKATEGORI", urun.getAltKategori().replace("anyType{}", ""));
                    values.put("GRUP", urun.getGrup().replace("anyType{}", ""));
                    values.put("BRM1", urun.getBrm1().replace("anyType{}", ""));
                    values.put("BRM2", urun.getBrm2().replace("anyType{}", ""));
                    values.put("BRM3", urun.getBrm3());
                    values.put("CARPAN2", urun.getCarpan2());
                    values.put("CARPAN3", urun.getCarpan3());
                    values.put("KDVORAN", urun.getKdvoran());
                    values.put("FIYAT1", urun.getFiyat1());
                    values.put("FIYAT2", urun.getFiyat2());
                    values.put("BARKOD1", urun.getBarkod1().replace("anyType{}", ""));
                    values.put("BARKOD2", urun.getBarkod2().replace("anyType{}", ""));
                    values.put("STOK", urun.getStok());
                    values.put("VADE", urun.getVade());
                    // Local OZELKOD1..5 columns take the product's Kod1..Kod5 values.
                    values.put("OZELKOD1", urun.getKod1().replace("anyType{}", ""));
                    values.put("OZELKOD2", urun.getKod2().replace("anyType{}", ""));
                    values.put("OZELKOD3", urun.getKod3().replace("anyType{}", ""));
                    values.put("OZELKOD4", urun.getKod4().replace("anyType{}", ""));
                    values.put("OZELKOD5", urun.getKod5().replace("anyType{}", ""));
                    values.put("GRUPKOD", urun.getGrupKod().replace("anyType{}", ""));

                    if (urun.getKull1S() != null) {
                        values.put("KULL1S", urun.getKull1S().replace("anyType{}", ""));
                    } else {
                        values.put("KULL1S", "");
                    }
                    if (urun.getKull2S() != null) {
                        values.put("KULL2S", urun.getKull2S().replace("anyType{}", ""));
                    } else {
                        values.put("KULL2S", "");
                    }
                    if (urun.getKull3S() != null) {
                        values.put("KULL3S", urun.getKull3S().replace("anyType{}", ""));
                    } else {
                        values.put("KULL3S", "");
                    }

                    db.insertOrThrow("URUNLER", null, values);
                }
                catch (Exception ex)
                {

                }
            }

            // Reached even when some rows failed, because those failures are caught inside the
            // loop; only an exception outside the loop would roll the batch back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Barcode counterpart of the product bulk insert: one transaction, per-row catch, failing rows
     * skipped silently.
     */
    private void KayitEkleMalzemeBarkod(ArrayList<UrunBarkod> urunlerr)
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int x = 0; x < urunlerr.size(); ++x) {
                try
                {
                    UrunBarkod urun = urunlerr.get(x);
                    ContentValues values = new ContentValues();
                    values.put("KODU", urun.getKod().replace("anyType{}", ""));
                    values.put("BARKOD", urun.getBarkod().replace("anyType{}", ""));
                    values.put("BRMSIRA", urun.getBirimSira());
                    db.insertOrThrow("URUNBARKOD", null, values);
                }
                catch (Exception ex)
                {

                }

            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Single-row barcode insert with the same mapping, outside a transaction.
     */
    private void KayitEkleMalzemeBarkod(String Kodu,String Barkod,int BirimSira){

        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();

        values.put("KODU",Kodu.replace("anyType{}",""));
        values.put("BARKOD",Barkod.replace("anyType{}",""));
        values.put("BRMSIRA",BirimSira);

        db.insertOrThrow("URUNBARKOD", null, values);

    }

    /**
     * Inserts one visit-route row: customer code, four week flags, day number and order within the
     * day.
     */
    private void KayitEkleRut(String CariKodu,Integer Hafta1,Integer Hafta2,Integer Hafta3,Integer Hafta4,Integer GunNo,Integer SiraNo)
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("CARIKODU",CariKodu);
        values.put("HAFTA1",Hafta1);
        values.put("HAFTA2",Hafta2);
        values.put("HAFTA3",Hafta3);
        values.put("HAFTA4",Hafta4);
        values.put("GUNNO",GunNo);
        values.put("SIRANO",SiraNo);
        db.insertOrThrow("RUT", null, values);
    }

    /**
     * Inserts one sales-condition row into KOSUL; start and end dates are stored as "yyyy-MM-dd
     * HH:mm:ss" text, and all code fields have anyType{} text removed.
     */
    private void KayitEkleSatiskosul(String KOSULKOD,String RAPORKOD,Date BASTARIH,Date BITTARIH,String STOKKOD,
                                     String KOD1,String KOD2,String KOD3,String KOD4,String KOD5,Integer VADEGUN,
                                     Double ISK1,Double ISK2,Double ISK3,Double ISK4,Double ISK5,Double ISK6,
                                     String MALFSTOKKOD,String VADEKOSKOD,String FIYATGRUBU,
                                     Integer UYGULAMASEKLI,
                                     String CARIILISKI,Integer CARIYEOZEL, Integer KOSULID, String GRUPKOD,
                                     String STOKILISKI
                                     ){
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("KOSULKOD",KOSULKOD.replace("anyType{}",""));
        values.put("RAPORKOD",RAPORKOD.replace("anyType{}",""));

        // Dates are formatted with the device's default locale, so digits follow that locale's
        // formatting.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
        values.put("BASTARIH",formatter.format(BASTARIH) );
        values.put("BITTARIH",formatter.format(BITTARIH) );
        values.put("STOKKOD",STOKKOD.replace("anyType{}",""));
        values.put("KOD1",KOD1.replace("anyType{}",""));
        values.put("KOD2",KOD2.replace("anyType{}",""));
        values.put("KOD3",KOD3.replace("anyType{}",""));
        values.put("KOD4",KOD4.replace("anyType{}",""));
        values.put("KOD5",KOD5.replace("anyType{}",""));
        values.put("VADEGUN",VADEGUN);
        values.put("ISK1",ISK1);
        values.put("ISK2",ISK2);
        values.put("ISK3",ISK3);
        values.put("ISK4",ISK4);
        values.put("ISK5",ISK5);
        values.put("ISK6",ISK6);
        values.put("MALFSTOKKOD",MALFSTOKKOD.replace("anyType{}",""));
        values.put("VADEKOSKOD",VADEKOSKOD.replace("anyType{}",""));
        values.put("FIYATGRUBU",FIYATGRUBU.replace("anyType{}",""));
        values.put("UYGULAMASEKLI",UYGULAMASEKLI);
        values.put("CARIILISKI",CARIILISKI.replace("anyType{}",""));
        values.put("CARIYEOZEL",CARIYEOZEL);
        values.put("KOSULID",KOSULID);
        values.put("GRUPKOD",GRUPKOD.replace("anyType{}",""));

        values.put("STOKILISKI",STOKILISKI.replace("anyType{}",""));
        db.insertOrThrow("KOSUL", null, values);
    }

    /**
     * Links a customer code to a condition id in KOSULCARILER.
     */
    private void KayitEkleSatiskosulCari(String CARIKODU,Integer KOSULID)
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("CARIKODU",CARIKODU);
        values.put("KOSULID",KOSULID);
        db.insertOrThrow("KOSULCARILER", null, values);
    }

    /**
     * Inserts a customer excluded from a condition, with six integer discount columns.
     */
    private void KayitEkleSatiskosulHaricCari(String CARIKODU,Integer KOSULID,Integer ISK1,Integer ISK2,
                                              Integer ISK3,Integer ISK4,Integer ISK5,Integer ISK6)
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("CARIKODU",CARIKODU);
        values.put("KOSULID",KOSULID);
        values.put("ISK1",ISK1);
        values.put("ISK2",ISK2);
        values.put("ISK3",ISK3);
        values.put("ISK4",ISK4);
        values.put("ISK5",ISK5);
        values.put("ISK6",ISK6);
        db.insertOrThrow("KOSULHARICCARILER", null, values);
    }

    /**
     * Inserts a bank row; TUR is fixed at 1 for every bank written here.
     */
    private void KayitEkleBanka(String KODU,String ADI, Double VADEGUN)
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("KODU",KODU);
        values.put("VADEGUN",VADEGUN);
        values.put("TUR",1);
        values.put("ADI",ADI);
        db.insertOrThrow("BANKA", null, values);
    }

    /**
     * Inserts a cash-payment condition: code, day count and discount.
     */
    private void KayitEkleSatiskosulPesin(String KODU,Integer GUN,Double ISK)
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("KODU",KODU);
        values.put("GUN",GUN);
        values.put("ISK",ISK);
        db.insertOrThrow("KOSULPESIN", null, values);
    }

    /**
     * Writes the downloaded parameters into the MERKEZ row for the salesperson code and stamps the
     * current time as the last download. Values are put column by column from Parametre getters;
     * the update changes existing rows only, so if no MERKEZ row has a matching PLASIYERKODU,
     * nothing is stored.
     */
    private void ParametreleriGuncelle(Parametre parametre)
    {
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();

        values.put("ADI",parametre.getAdSoyad());
        values.put("PRGKULADI",parametre.getKulladi());
        // The program user name and password from the server are stored locally together with the
        // permission flags.
        values.put("PRGPAROLA",parametre.getParola());

        values.put("FIRMAADI",parametre.getFirma());
        values.put("YETKICARI",parametre.getCariYetki());
        values.put("YETKISIPARIS",parametre.getSiparisyetki());
        values.put("YETKISTOK",parametre.getStokYetki());
        values.put("YETKIVADE",parametre.getVadeYetki());

        values.put("YETKIISK1",parametre.getIsk1Yetki());
        values.put("YETKIISK2",parametre.getIsk2Yetki());
        values.put("YETKIISK3",parametre.getIsk3Yetki());
        values.put("YETKIISK4",parametre.getIsk4Yetki());
        values.put("YETKIISK5",parametre.getIsk5Yetki());
        values.put("YETKIISK6",parametre.getIsk6Yetki());

        values.put("YETKIFIYAT",parametre.getFiyatDegistirmeYetkisi());
        values.put("CEKSENETGOREBILIR",parametre.getCekSenetYetki());
        values.put("EXTREGOREBILIR",parametre.getExtreYetkisi());
        values.put("FATURAGOREBILIR",parametre.getFaturaGoruntulemeYetkisi());

        values.put("ZIYARETKULLANIYOR",parametre.getZiyaretYetkisi());

        values.put("ISKUSTSINIRI",parametre.getIskUstsiniri());
        values.put("ISK1ONAYA",parametre.getIsk1Onaya());
        values.put("ISK2ONAYA",parametre.getIsk2Onaya());
        values.put("ISK3ONAYA",parametre.getIsk3Onaya());
        values.put("ISK4ONAYA",parametre.getIsk4Onaya());
        values.put("ISK5ONAYA",parametre.getIsk5Onaya());
        values.put("ISK6ONAYA",parametre.getIsk6Onaya());

        values.put("MAXBILGIALMASAAT",parametre.getMaxBilgiAlmaSiniri());
        values.put("MAXKALEMSAYISI",parametre.getMaxKalemSayisi());

        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dTrh=new Date();
        // The last-download time is stored as Date.toString() text, not in the "yyyy-MM-dd
        // HH:mm:ss" form used by the other date columns.
        values.put("SONBILGIALMA",dTrh.toString());
        values.put("FIRMAADRESI",parametre.getFirmaAdres());
        values.put("ONTANIMLIBIRIMSIRA",parametre.getOnTanimliBirimsira());
        values.put("OTOMASYONKOSULUKULLAN",parametre.getOtomasyonkosulukullan());

        try {
            values.put("VADETARIHIGECUYARISIDAVRANIM",parametre.getVadeTarihiGecinceSiparisGiremez());
        }catch (Exception ex)
        {
        }

        try {
            values.put("ISLEMTARIHIGECUYARISIDAVRANIM",parametre.getIslemTarihiGecinceSiparisGiremez());
        }catch (Exception ex)
        {
        }

        try {
            values.put("NETSISKILITLICARISIPARISGIREMEZ", parametre.getNetsisKilitliCariSiparisGiremez());
        }catch (Exception ex)
        {
        }

        try {
            values.put("AYNIGUNEAITAKTARILANTAHSILATRISKTENDUSSUN",parametre.getAyniGuneAitAktarilanTahsilatRisktenDussun());
        }catch (Exception ex)
        {
        }

        try {
            values.put("RISKLIMITIDAVRANIM", parametre.getRiskliMusteriyeSiparisDurdurulsun());
        }catch (Exception ex)
        {
        }


        try {

            values.put("SUBE1ADI",parametre.getSube1Adi());
            values.put("SUBE2ADI",parametre.getSube2Adi());
            values.put("SUBE3ADI",parametre.getSube3Adi());
        }catch (Exception ex)
        {
        }

        try {
            values.put("NETSISSUBERISKLERIMERKEZDENOKU", parametre.getSubeliCarilerdeRiskiMerkezdenOku());
        }catch (Exception ex){};

        try {
            values.put("GUNUGECMISHESAPKILITLIMITI", parametre.getGunuGecmisKisitLimiti());
        }catch (Exception ex){};

        try {
            values.put("ZIYARETKONUMZORUNLU", parametre.getKonumZorunlu());
        }catch (Exception ex){};

        try {
            values.put("YETKIYONETIMRAPOR", parametre.getYonetimRapor());
        }catch (Exception ex) {};

        try
        {
            // The in-memory copies in MainActivity get the same timestamp as the database row, so
            // screens reading either source agree.
            MainActivity.SonBilgiAlmaZamani = dTrh;
            MainActivity.AktifParametreler.setSonBilgiAlma(dTrh);

        }catch (Exception ex){
            ex.toString();
        }


        MainActivity.SonBilgiAlmaZamani=dTrh;

        // The where argument is String.valueOf of the code, so a null code becomes the text "null"
        // and matches no normal row.
        db.update("MERKEZ", values, "PLASIYERKODU=?", new String[]{String.valueOf(parametre.getStKodu())});

    }

    /**
     * Inserts one price rule: validity range as formatted text, product, customer and code
     * filters, priority, price and price group.
     */
    private void KayitEkleFiyat(Date BaslangicTarihi,Date BitisTarihi,String UrunKodu,String CariKod,String Kod1,
                                String Kod2,String Kod3,String Kod4,String Kod5,Integer Oncelik,Double Fiyat,String FiyatGrubu){
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
        values.put("BASLANGICTARIHI",formatter.format(BaslangicTarihi) );
        values.put("BITISTARIHI",formatter.format(BitisTarihi) );
        values.put("URUNKODU",UrunKodu.replace("anyType{}",""));
        values.put("KOD1",Kod1.replace("anyType{}",""));
        values.put("KOD2",Kod2.replace("anyType{}",""));
        values.put("KOD3",Kod3.replace("anyType{}",""));
        values.put("KOD4",Kod4.replace("anyType{}",""));
        values.put("KOD5",Kod5.replace("anyType{}",""));
        values.put("ONCELIK",Oncelik);
        values.put("FIYAT",Fiyat);
        values.put("CARIKOD",CariKod.replace("anyType{}",""));
        values.put("FIYATGRUBU",FiyatGrubu.replace("anyType{}",""));
        db.insertOrThrow("FIYATLAR", null, values);
    }

    /**
     * Inserts one stock-movement row into MALZEMEHAREKETLERI with the date formatted as
     * "yyyy-MM-dd HH:mm:ss".
     */
    private void KayitEkleMalzemeHareketleri(String MalzemeKodu,String MalzemeAdi,Date Tarih,String FisNo, double Miktar,
                                             int GCkod,String CariKodu,String CariAdi,String Turu,String Aciklama,double Fiyat,
                                             String Birim,double Brut,double Net,double Genel    ){
        SQLiteDatabase db=satisotomasyondb.getWritableDatabase();
        ContentValues values=new ContentValues();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
        // Tarih is formatted before any other column, so a null date throws here and the row is
        // not inserted.
        values.put("TARIH",formatter.format(Tarih) );

        values.put("BELGENO",FisNo.replace("anyType{}",""));
        values.put("CARIKOD",CariKodu.replace("anyType{}",""));
        values.put("CARIADI",CariAdi.replace("anyType{}",""));

        values.put("MALZEMEKODU",MalzemeKodu.replace("anyType{}",""));
        values.put("GC",GCkod);
        values.put("MIKTAR",Miktar);
        values.put("BIRIM",Birim.replace("anyType{}",""));
        values.put("FIYAT",Fiyat);
        values.put("TURU",Turu.replace("anyType{}",""));
        values.put("ACIKLAMA",Aciklama.replace("anyType{}",""));
        db.insertOrThrow("MALZEMEHAREKETLERI", null, values);

    }

    /**
     * Inserts movements one at a time with no transaction and no per-row catch; an exception from
     * any row ends the loop and reaches the caller.
     */
    private void KayitEkleMalzemeHareketleri(ArrayList<MalzemeHareketleri> stokHareketleri)
    {
        for(int i=0;i<stokHareketleri.size();i++)
        {
            MalzemeHareketleri hareket=stokHareketleri.get(i);
            KayitEkleMalzemeHareketleri(hareket.getMalzemekodu(),hareket.getMalzemeadi(),hareket.getTarih(),hareket.getFisno()
                    ,hareket.getMiktar(),hareket.getGckod(),hareket.getCarikod(),hareket.getCariadi(),
                    hareket.getTuru(),hareket.getAciklama(),hareket.getFiyat(),hareket.getBrm(),
                    hareket.getBrut(),hareket.getNet(),hareket.getGenel());
        }
    }

    /**
     * Collects the barcodes whose images should be downloaded. SQL removes NULL and blank values
     * and exact duplicates; the Java pass trims again, drops the literal anyType{} in any letter
     * case, and deduplicates through a LinkedHashSet that keeps first-seen order, so "123" and
     * "123 " end up as one entry. On a query error the failure is reported and an empty list is
     * returned, because the set is added only after the loop ends.
     */
    private List<String> getResimBarkodListesi() {
        List<String> barkodlar = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = satisotomasyondb.getReadableDatabase();
            cursor = db.rawQuery("SELECT DISTINCT BARKOD1 FROM URUNLER WHERE BARKOD1 IS NOT NULL AND TRIM(BARKOD1)<>''", null);
            Set<String> tekil = new LinkedHashSet<>();
            while (cursor.moveToNext()) {
                String barkod = cursor.getString(0);
                if (barkod != null) {
                    barkod = barkod.trim();
                    if (!barkod.isEmpty() && !"anyType{}".equalsIgnoreCase(barkod)) {
                        tekil.add(barkod);
                    }
                }
            }
            barkodlar.addAll(tekil);
        } catch (Exception ex) {
            RaporYaz("Resim listesi alınamadı: " + ex.getMessage(), true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return barkodlar;
    }

    /**
     * Downloads one product image by barcode into the local image folder and returns true only
     * when a 200 response body has been fully written. Every failure path returns false instead of
     * throwing, so the caller counts it and moves on.
     */
    private boolean downloadSingleImage(String barkod) {
        HttpURLConnection connection = null;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            String ilk = "http://image.vendor.example/UrunResimleri/" + barkod + ".jpg";
            URL url = new URL(ilk);

            File dizin = new File(MainActivity.PathResimYolu);
            // Creates the folder when missing; mkdirs can return false when another pool thread
            // has just created it, so the second check of exists is what keeps this from failing
            // in that case.
            if (!dizin.exists() && !dizin.mkdirs()) {
                return false;
            }

            // The local file name is the barcode with a ".djpg" extension, separate from the
            // ".jpg" name used in the request URL.
            File hedefDosya = new File(dizin, barkod + ".djpg");
            String dizinYolu = dizin.getCanonicalPath();
            // A trailing separator makes the prefix check exact: folder "/a/img" becomes
            // "/a/img/", so "/a/imgx/..." does not count as inside it.
            if (!dizinYolu.endsWith(File.separator)) {
                dizinYolu = dizinYolu + File.separator;
            }
            // A barcode whose path segments resolve outside the image folder, such as one
            // containing "../", is refused before any network call.
            if (!hedefDosya.getCanonicalPath().startsWith(dizinYolu)) {
                return false;
            }
            // The old file is removed before the request, so a failed or non-200 download leaves
            // no image for that barcode.
            if (hedefDosya.exists()) {
                hedefDosya.delete();
            }

            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Connect timeout 10 seconds and read timeout 20 seconds, so a stalled server ties up
            // one pool thread for at most about that long per read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.connect();

            // Any status other than 200, including redirects that are not followed, counts as a
            // failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }

            input = connection.getInputStream();
            output = new FileOutputStream(hedefDosya);

            byte[] buffer = new byte[8192];
            int okunan;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((okunan = input.read(buffer)) > 0) {
                output.write(buffer, 0, okunan);
            }
            output.flush();
            return true;
        } catch (Exception ignored) {
            return false;
        } finally {
            // The file stream is closed first so its data is on disk before the connection is
            // released; each close has its own catch so one failure does not skip the others.
            if (output != null) {
                try { output.close(); } catch (Exception ignored) {}
            }
            if (input != null) {
                try { input.close(); } catch (Exception ignored) {}
            }
            if (connection != null) {
                try { connection.disconnect(); } catch (Exception ignored) {}
            }
        }
    }

}
