/*
 * Uploads local SAYIMDETAY rows whose AKTARIM flag is 0 to a SOAP web service, one request per
 * row, and sets AKTARIM to 1 for each row the server accepts. A tap on the image button checks
 * connectivity, resets the per-run counters and report text, and starts BilgiGonderAsyntax, which
 * runs SayimlariGonder on a pool thread. SayimGonderWebService performs one row's call and returns
 * whether the server accepted it. The background loop and the UI thread share the counters and the
 * Rapor text. The loop appends to Rapor and posts text updates through handler, and onPostExecute
 * reads the counters after the loop ends to choose its summary toast. Two helpers read image files
 * into byte arrays, and MarshalDouble lets ksoap2 serialize Double values.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class BilgiGonderActivity extends AppCompatActivity {
    private String[] Liste;
    Switch swichtThreadBilgiGonder;
    /**
     * Holds the launching intent's extras, captured at the end of onCreate; it is null when the
     * intent carries no extras.
     */
    private Bundle gelenveriler;

    private Veritabani satisotomasyondb;
    /**
     * Created while the activity is being constructed on the main thread, so every Runnable posted
     * to it runs on the UI thread; background code uses it to touch views.
     */
    final Handler handler = new Handler();

    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME_SAYIMGONDER = "SayimDetayKaydetV002";
    /**
     * The SOAPAction header value is the namespace followed directly by the method name.
     */
    private static String SOAP_ACTION_SAYIMGONDER = NAMESPACE + METHOD_NAME_SAYIMGONDER;

    //VERİLERİN GÖNDERLDİ DURUMUNU GÖMEEK ADINA KULLNILACAK
    TextView txtRapor;
    /**
     * Newline-separated report lines for the current run; the click handler sets it to empty
     * before any RaporYaz call, so appending never starts from null in that flow.
     */
    private String Rapor;
    /**
     * Set only by the click handler when the connectivity check fails; the background loop does
     * not change it.
     */
    private boolean transferSkippedNoInternet = false;

    /**
     * Becomes true as soon as any row fails in the current run; onPostExecute uses it to choose
     * between the partial and the complete summary.
     */
    private boolean transferHadError = false;
    private int transferSuccessCount = 0;
    private int transferFailCount = 0;
    ProgressBar mProgress;
    /**
     * The last started task, kept so a second tap cannot start another run while this one is
     * pending or running.
     */
    private BilgiGonderAsyntax gonderTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bilgi_gonder);

        satisotomasyondb   = new Veritabani(this);
        mProgress = (ProgressBar) findViewById(R.id.progressBarBilgiGonder);
        // The bar stays hidden until a run actually starts.
        mProgress.setVisibility(View.GONE);

        txtRapor=(TextView)findViewById(R.id.textViewBilgiGonderRapor);

        ImageButton buttonAktar = ( ImageButton)findViewById(R.id.imageButtonBilgiGonderme);
        buttonAktar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An AsyncTask instance can execute only once, so a finished task is replaced with
                // a new instance, while a PENDING or RUNNING task makes the tap do nothing.
                if (gonderTask != null && gonderTask.getStatus() != AsyncTask.Status.FINISHED) {
                    return;
                }
                // State is reset before the connectivity check so an offline tap shows only its
                // own message, not the previous run's lines.
                Rapor="";
                transferSkippedNoInternet = false;
                transferHadError = false;
                transferSuccessCount = 0;
                transferFailCount = 0;

                // Internet yoksa başlatmıyoruz (ayrı ekrana geçmiyoruz)
                if (!isInternetAvailable()) {
                    transferSkippedNoInternet = true;
                    RaporYaz("İnternet yok. Sayımlar cihazda kalır, daha sonra gönderilebilir.", false);
                    Toast.makeText(getApplicationContext(), "İnternet yok, gönderim başlatılmadı.", Toast.LENGTH_SHORT).show();
                    return;
                }

                mProgress.setVisibility(View.VISIBLE);
                gonderTask = new BilgiGonderAsyntax();
                // THREAD_POOL_EXECUTOR runs the task on the parallel pool instead of the default
                // serial executor, so it does not wait behind other AsyncTasks.
                gonderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        swichtThreadBilgiGonder =(Switch)findViewById(R.id.switchbilgiGonderThreadOff);

        Button buttonAnaMenu=(Button)findViewById(R.id.buttonBilgiGonderAnaMenu);
        buttonAnaMenu.setOnClickListener(new View.OnClickListener() {  // Perform action on click
            @Override
            public void onClick(View v) {
                MainMenuNavigationHelper.goToMainMenu(BilgiGonderActivity.this, true);
            }
        });
        gelenveriler = getIntent().getExtras();
    }



    /**
     * Passes true to SayimlariGonder so every report line and toast from the loop is posted
     * through handler rather than applied from the worker thread.
     */
    public class BilgiGonderAsyntax extends AsyncTask<Void, Integer, Void>{

        @Override
        protected Void doInBackground(Void... params) {
            SayimlariGonder(true);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgress.setVisibility(View.GONE);
            if (transferSkippedNoInternet) {
                Toast.makeText(getApplicationContext(), "İnternet yok, gönderim atlandı.", Toast.LENGTH_SHORT).show();
            } else if (transferHadError) {
                Toast.makeText(getApplicationContext(), "Gönderim kısmen tamamlandı. Başarılı: " + transferSuccessCount + " Hata: " + transferFailCount, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Aktarım tamamlandı. Gönderilen: " + transferSuccessCount, Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            Integer progress = values[0];
        }

        @Override
        protected void onCancelled(Void result) {
            super.onCancelled(result);
        }
    }

    /**
     * The loop is sequential, with one blocking network call per row, so a run over many rows can
     * take up to the transport timeout per row. When fromBackground is false, the toast is shown
     * directly, so that path needs a caller on the UI thread.
     */
    private void SayimlariGonder(boolean fromBackground) {
        Cursor DT;
        // The subqueries take the product name and unit names from URUNLER by product code. A code
        // with no matching URUNLER row yields NULL for ADI and the BRM columns, and getString
        // returns null for them.
        DT=satisotomasyondb.SqlLiteOku("SELECT ID,SAYIMREF,URUNKODU, (SELECT ADI FROM URUNLER WHERE KODU=SAYIMDETAY.URUNKODU ) AS  ADI," +
                "(SELECT BRM1 FROM URUNLER WHERE KODU=SAYIMDETAY.URUNKODU ) AS  BRM1," +
                "(SELECT BRM2 FROM URUNLER WHERE KODU=SAYIMDETAY.URUNKODU ) AS  BRM2," +
                "(SELECT BRM3 FROM URUNLER WHERE KODU=SAYIMDETAY.URUNKODU ) AS  BRM3," +
                "MIKTARBRM1,MIKTARBRM2,MIKTARBRM3,TOPLAMMIKTAR,BARKOD,TARIH,BARKODOKUTULAN " +
                "   FROM SAYIMDETAY WHERE AKTARIM=0   ");

        // With nothing to send, the counters stay zero, so onPostExecute then shows the complete
        // toast with a count of 0.
        if (DT.getCount()==0){
            RaporYaz("Aktarılacak Sayım Yok.", fromBackground);
            DT.close();
            return;
        }

        while (DT.moveToNext()) {
            // Defaults let a row be sent even when some reads fail; a failed field goes out as 0
            // or an empty string.
            int id = 0;
            int ref = 0;
            String isim = "";
            String kod = "";
            String stokBarKod = "";

            // These four reads share one try, so an exception on an earlier read leaves the later
            // fields at their defaults.
            try {
                id = DT.getInt(DT.getColumnIndexOrThrow("ID"));
                kod = DT.getString(DT.getColumnIndexOrThrow("URUNKODU"));
                isim = DT.getString(DT.getColumnIndexOrThrow("ADI"));
                stokBarKod = DT.getString(DT.getColumnIndexOrThrow("BARKOD"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }
            String brm1 = "";
            try {
                brm1 = DT.getString(DT.getColumnIndexOrThrow("BRM1"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }
            String brm2 = "";
            try {
                brm2 = DT.getString(DT.getColumnIndexOrThrow("BRM2"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }
            String brm3 = "";
            try {
                brm3 = DT.getString(DT.getColumnIndexOrThrow("BRM3"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }
            String barkodokutulan = "";
            try {
                barkodokutulan = DT.getString(DT.getColumnIndexOrThrow("BARKODOKUTULAN"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }
            try{
                // Removes the literal "anyType{}" text, the form ksoap2 gives an empty element
                // when it is turned into a string. A null unit name throws inside the try and
                // stays null.
                brm1=brm1.replace("anyType{}","");
                brm2=brm2.replace("anyType{}","");
                brm3=brm3.replace("anyType{}","");
            }catch (Exception e){

            }
            try{
                barkodokutulan=barkodokutulan.replace("anyType{}","");

            }catch (Exception e){

            }

            try {
                ref = DT.getInt(DT.getColumnIndexOrThrow("SAYIMREF"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }

            double miktarbrm1 = 0.0;
            double miktarbrm2 = 0.0;
            double miktarbrm3 = 0.0;
            double toplammiktar = 0.0;

            try {
                miktarbrm1 = DT.getDouble(DT.getColumnIndexOrThrow("MIKTARBRM1"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }
            try {
                miktarbrm2 = DT.getDouble(DT.getColumnIndexOrThrow("MIKTARBRM2"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }
            try {
                miktarbrm3 = DT.getDouble(DT.getColumnIndexOrThrow("MIKTARBRM3"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }
            try {
                toplammiktar= DT.getDouble(DT.getColumnIndexOrThrow("TOPLAMMIKTAR"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }

            // TARIH must match this pattern. Null or any other text fails to parse and leaves
            // DtTarihII at the moment of sending, so such rows go out with the current time.
            SimpleDateFormat SimpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault());
            String tarihEdilen  = "";
            try {
                tarihEdilen  = DT.getString(DT.getColumnIndexOrThrow("TARIH"));
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }
            Date DtTarihII = new Date();
            try {
                DtTarihII = SimpleDateFormat.parse(tarihEdilen);
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }
            Boolean alindi=false;
            try {
                if (DT.getShort(DT.getColumnIndexOrThrow("AKTARIM")) == 1)
                    alindi = true;
            }catch(Exception e){
                // sahada tek alanın boş dönmesi satırın atlanmasına sebep olmasın
            }

            // Stays false when the call throws, so an exception counts as a failed row just like a
            // server rejection.
            boolean basarili = false;
            try {
                basarili = SayimGonderWebService(MainActivity.Webserviceusername, MainActivity.Webservicepass, MainActivity.PlasiyerKodu, ref, DtTarihII, id, miktarbrm1, miktarbrm2, miktarbrm3, toplammiktar, kod, isim, stokBarKod, barkodokutulan, fromBackground);
            } catch (Exception ex) {
                RaporYaz("HATA DETAY | Ref:" + ref + " Id:" + id + " Kod:" + kod + " | " + ex.getMessage(), fromBackground);
            }

            if (basarili) {
                transferSuccessCount++;
            } else {
                transferHadError = true;
                transferFailCount++;
            }

        }

        // The cursor is closed only after every row has been attempted; the success and fail
        // counters always add up to the number of rows read.
        DT.close();
        // Both Runnables run on the UI thread after the loop. onPostExecute later also shows its
        // own summary toast and sets the bar to GONE.
        if (fromBackground) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!transferHadError) {
                        Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.", Toast.LENGTH_LONG).show();
                    }
                }
            });
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mProgress.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Aktarım Tamamlandı.", Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Builds one request with thirteen named properties in a fixed order and sends it. It returns
     * true only when the first property of the response carries Basarili equal to 1, and it marks
     * the local row as sent only in that case. Every failure path writes a report line with the
     * reference, id, code and both barcodes, then returns false.
     */
    private Boolean SayimGonderWebService(String UserName, String Password,String PlasiyerKodu,int Ref, Date Tarih, Integer ID,
                                          Double miktarbrm1,Double miktarbrm2,Double miktarbrm3,Double toplammiktar,String UrunKodu,String UrunAdi, String Barkod, String barkodokutulan, boolean fromBackground) {
        // Allows network access on the current thread without StrictMode penalties. Here the
        // caller is already the AsyncTask worker thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);

        PropertyInfo UserNamepi = new PropertyInfo();
        UserNamepi.setName("UserName");
        UserNamepi.setValue(UserName);
        UserNamepi.setType(String.class);

        PropertyInfo parolapi = new PropertyInfo();
        parolapi.setName("Parola");
        parolapi.setValue(Password);
        parolapi.setType(String.class);

        PropertyInfo Yoneticipi = new PropertyInfo();
        Yoneticipi.setName("PlasiyerKodu");
        Yoneticipi.setValue(PlasiyerKodu);
        Yoneticipi.setType(String.class);

        PropertyInfo ReferansPi = new PropertyInfo();
        ReferansPi.setName("SayimRef");
        ReferansPi.setValue(Ref);
        ReferansPi.setType(Integer.class);

        PropertyInfo TarihPi = new PropertyInfo();
        TarihPi.setName("Tarih");
        // The date is sent as the string returned by Kutuphanem.getSOAPDateString, typed as a
        // generic object rather than as a Date.
        String tarihgonder=Kutuphanem.getSOAPDateString(Tarih);
        TarihPi.setValue(tarihgonder);
        TarihPi.setType(PropertyInfo.OBJECT_TYPE);


        // The quantities are Double values. ksoap2 has no built-in mapping for them, which is why
        // MarshalDouble is registered on the envelope below.
        PropertyInfo miktarbrm1pi = new PropertyInfo();
        miktarbrm1pi.setName("Miktar1");
        miktarbrm1pi.setValue(miktarbrm1);
        miktarbrm1pi.setType(Double.class);

        PropertyInfo miktarbrm2pi = new PropertyInfo();
        miktarbrm2pi.setName("Miktar2");
        miktarbrm2pi.setValue(miktarbrm2);
        miktarbrm2pi.setType(Double.class);

        PropertyInfo miktarbrm3pi = new PropertyInfo();
        miktarbrm3pi.setName("Miktar3");
        miktarbrm3pi.setValue(miktarbrm3);
        miktarbrm3pi.setType(Double.class);

        PropertyInfo toplammiktarpi = new PropertyInfo();
        toplammiktarpi.setName("Anamiktar");
        toplammiktarpi.setValue(toplammiktar);
        toplammiktarpi.setType(Double.class);

        PropertyInfo UrunKodupi = new PropertyInfo();
        UrunKodupi.setName("UrunKodu");
        UrunKodupi.setValue(UrunKodu);
        UrunKodupi.setType(String.class);

        PropertyInfo UrunAdipi = new PropertyInfo();
        UrunAdipi.setName("UrunAdi");
        UrunAdipi.setValue(UrunAdi);
        UrunAdipi.setType(String.class);

        PropertyInfo Barkodpi = new PropertyInfo();
        Barkodpi.setName("Barkod");
        Barkodpi.setValue(Barkod);
        Barkodpi.setType(String.class);

        PropertyInfo BarkodOkutulanpi = new PropertyInfo();
        BarkodOkutulanpi.setName("OkutulanBarkod");
        BarkodOkutulanpi.setValue(barkodokutulan);
        BarkodOkutulanpi.setType(String.class);


        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_SAYIMGONDER);

        request.addProperty(UserNamepi);
        request.addProperty(parolapi);
        request.addProperty(Yoneticipi);
        request.addProperty(ReferansPi);
        request.addProperty(TarihPi);
        request.addProperty(miktarbrm1pi);
        request.addProperty(miktarbrm2pi);
        request.addProperty(miktarbrm3pi);
        request.addProperty(toplammiktarpi);
        request.addProperty(UrunKodupi);
        request.addProperty(UrunAdipi);
        request.addProperty(Barkodpi);
        request.addProperty(BarkodOkutulanpi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // bodyOut and setOutputSoapObject both point to the same request object.
        envelope.bodyOut = request;
        // With dotNet set, ksoap2 writes the parameters in the request element's namespace, the
        // layout .NET ASMX services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        new MarshalDouble().register(envelope);


        //*****WEB İLETİŞİM************************************************************************************
        String URL=MainActivity.URL;

        // The second argument is the connect and read timeout in milliseconds, so an unresponsive
        // server fails the row after about ten seconds. debug keeps request and response dumps on
        // the transport.
        HttpTransportSE androidTransport  = new HttpTransportSE(URL,10000);
        androidTransport.debug = true;

        try {
            //Call the Webservice
            androidTransport.call(SOAP_ACTION_SAYIMGONDER, envelope);
            //alınan veri response nesnesinde saklanmıştır
            //and get the response
            SoapObject result = (SoapObject)envelope.getResponse();
            if (result == null) {
                RaporYaz("HATA | Ref:" + Ref + " Id:" + ID + " Kod:" + UrunKodu + " Barkod:" + Barkod + " Okutulan:" + barkodokutulan + " | Sunucu yanıtı boş", fromBackground);
                return false;
            }
            Liste=new String[result.getPropertyCount()];
            try
            {
                // The first response property is expected to be an object with Basarili and Id
                // children. A different shape, a failed cast or a missing child falls into the
                // inner catch.
                SoapObject liste1=(SoapObject)result.getProperty(0);

                // For example, a Basarili of "1" gives 1 and the success path, "0" gives the
                // rejection path, and non-numeric text throws NumberFormatException into the inner
                // catch.
                int basarili=Integer.valueOf(liste1.getProperty("Basarili").toString());
                if (basarili == 1) {
                    //******id gönderilenin sqlite de bürada güncellenecek
                    int idsonuc;
                    try
                    {
                        idsonuc=Integer.valueOf(liste1.getProperty("Id").toString());
                    }catch(Exception e2) {

                    }

                    RaporYaz("OK | Ref:" + Ref + " Id:" + ID + " Kod:" + UrunKodu + " Barkod:" + Barkod + " Okutulan:" + barkodokutulan, fromBackground);
                    //şu andsqlite güncelleniyor
                    satisotomasyondb.SorguCalistir("UPDATE SAYIMDETAY SET AKTARIM=1 WHERE ID="+ID.toString());
                    return true;
                }else {
                    RaporYaz("HATA | Ref:" + Ref + " Id:" + ID + " Kod:" + UrunKodu + " Barkod:" + Barkod + " Okutulan:" + barkodokutulan + " | Sunucu Basarili=0", fromBackground);
                    return false;
                }
            }
            catch (Exception ex) {
                RaporYaz("HATA | Ref:" + Ref + " Id:" + ID + " Kod:" + UrunKodu + " Barkod:" + Barkod + " Okutulan:" + barkodokutulan + " | " + ex.getMessage(), fromBackground);
                return false;
            }

        } catch (Exception e) {
            RaporYaz("HATA | Ref:" + Ref + " Id:" + ID + " Kod:" + UrunKodu + " Barkod:" + Barkod + " Okutulan:" + barkodokutulan + " | " + e.getMessage(), fromBackground);
            return false;
            //gönderilmedi
        }

    }

    /**
     * Reads the whole file ZiyaretImage-<Id>.jpg from saved_images under external storage. mkdirs
     * creates the folder when it is absent. It returns null when the file does not exist or when
     * any exception occurs before the read.
     */
    public byte[] getImageZiyaret( String Id) throws IOException {
        try {
            String filePath = Environment.getExternalStorageDirectory()
                    .toString();

            File dir = new File(filePath + "/saved_images");
            dir.mkdirs();

            String NameImg="ZiyaretImage-" + Id + ".jpg";
            File file = new File(dir,NameImg);

            if (file.exists()) {
                RandomAccessFile f = new RandomAccessFile(file.getAbsolutePath(), "r");
                // The array is sized from the file length cast to int. If readFully fails, the
                // error is printed and the array is still returned, with its unread bytes left as
                // zero.
                byte[] b = new byte[(int)f.length()];
                try {
                    f.readFully(b);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finally{
                    f.close();
                }

                return b;
            }
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Looks up RESIMLOKALYOLU for the given ZIYARET ID and reads that file whole. getPath accepts
     * both a file URI and a plain path, since parsing "/a/b" yields the path "/a/b". A null or
     * failing lookup ends in the catch and returns null.
     */
    public byte[] getImageZiyaretYeni( String Id) throws IOException {
        try {
            Uri myUri = Uri.parse(satisotomasyondb.SqlOkuStr("Select RESIMLOKALYOLU from ZIYARET where ID="+Id));
            File file = new File(myUri.getPath());

            if (file.exists()) {
                RandomAccessFile f = new RandomAccessFile(file.getAbsolutePath(), "r");
                byte[] b = new byte[(int)f.length()];
                try {
                    f.readFully(b);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finally{
                    f.close();
                }

                return b;
            }
        }
        catch (Exception ex) {
        }
        return null;
    }
    /**
     * Maps xsd:double to Double in both directions. Reading parses the element text, and writing
     * emits toString, so 2.5 becomes "2.5" and 10000000.0 becomes "1.0E7", both valid xsd:double
     * forms.
     */
    public class MarshalDouble implements Marshal {
        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException
        {
            return Double.parseDouble(parser.nextText());
        }
        public void register(SoapSerializationEnvelope cm)
        {
            cm.addMapping(cm.xsd, "double", Double.class,this);
        }

        public void writeInstance(XmlSerializer writer, Object obj)throws IOException
        {
            writer.text(obj.toString());
        }
    }//double geçişi veya okunması için istendiği sekilde

    /**
     * Appends one line, then refreshes the view. The posted Runnable reads the field when it runs
     * on the UI thread, so it may already show lines appended after this call.
     */
    public void RaporYaz(String Rapor,boolean fromBackground) {
        this.Rapor=this.Rapor+Rapor+"\n";
        if (fromBackground) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    txtRapor.setText(BilgiGonderActivity.this.Rapor);
                }
            });
        } else {
            txtRapor.setText(this.Rapor);
        }
    }

    /**
     * Reports whether the system has a connected active network. It does not check that the web
     * service is reachable. A missing ConnectivityManager, a null NetworkInfo or any exception
     * counts as offline.
     */
    private boolean isInternetAvailable() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (cm == null) return false;

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                connected = true;
            }
        } catch (Exception ignored) {
        }
        return connected;
    }
}
