/*
 * Login and startup screen that prepares process-wide settings held in public static fields for
 * other activities. onCreate asks for runtime permissions, opens Veritabani and has it upgrade and
 * read its general settings. It then builds the web-service URL from Ipno, LocalIpno, Portno and
 * the device's public IP, which resolveCurrentIpInBackground fetches on a worker thread. When Ipno
 * is still empty, it seeds one default server row, opens BlgiAlActivity and stops; otherwise it
 * wires the login controls, whose handler KullaniciGiris checks the typed credentials against
 * AktifParametreler and moves to the main menu. Stored preferences replace the runtime defaults
 * shortly after startup on a background thread.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds the credentials KullaniciGiris compares against; if it is null when onCreate reads the
     * user name, the resulting exception sends the flow into the branch that opens BlgiAlActivity.
     */
    public static Parametre AktifParametreler;

    public static Boolean Logo;
    public static String Ipno; // Server Ip no
    public static String LocalIpno;
    public static String Portno; // Server PortNo

    public static String Versiyonno;

    /**
     * Built from a host, Portno and the ServiceMobile.asmx path; rebuilt in onCreate and again on
     * each successful login, because the host choice depends on Guncelipadresim.
     */
    public static String URL;

    public static String Webserviceusername;
    public static String Webservicepass;
    public static String PlasiyerKodu;
    public static String PlasiyerAdi;
    public static String FirmaAdi;
    public static String FirmaAdresi;
    public static Date SonBilgiAlmaZamani;
    public static String PathResimYolu;
    public static String PathPaylasimYolu;
    public static String QuantumMerkezURL;

    public static boolean NetsisBasitKosulkullan = false;

    /**
     * Public IP of the device as returned by the IP lookup, trimmed; onCreate and KullaniciGiris
     * replace null with "" before using it.
     */
    public static String Guncelipadresim;



    public static Boolean TercihStoguSifirOlanlariGizle;
    public static Boolean TercihFiyatiSifirOlanlariGizle;
    public static Boolean TercihOtoRutAc ;
    public static Boolean TercihMalzemeListelerindeFiyatDahil;
    public static Boolean TercihMalzemeAdaGoreSirala;
    public static Boolean TercihSiparisMiktar1Gelsin;
    public static Boolean TercihSiparisResimGizlensin;
    public static Boolean TercihEskiSiparisEkraniniKullan;
    public static Boolean TercihGenisSiparisEkraniniKullan;
    public static Boolean TercihYalnizcaUrunKategorisindeAra;
    public static Boolean ResimleriFirebaseEYukle;
    public static Boolean TercihMarketCariModu;
    public static Boolean TercihGuvenliStokGoster;

    public static Boolean YaziciTurkceKarekterKaldir;

    public static String YaziciAdi;
    public static String YaziciKarekterSet ;
    public static int Yazicitipi = 0;
    public static int YazdirmaBeklemeSuresi = 0;
    public static byte[] PdfVeri;



    /**
     * Preferences file "durmazayarlar" read by loadUserPreferences, where an int of 1 marks an
     * enabled option.
     */
    SharedPreferences ayarlar;
    private Veritabani satisotomasyondb;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    /**
     * Request code linking requestStartupPermissionsIfNeeded to onRequestPermissionsResult;
     * results with other codes are ignored there.
     */
    private static final int REQ_STARTUP_PERMISSIONS = 7001;

    /**
     * Created while the activity is built on the main thread, so work posted to it runs on the
     * main looper.
     */
    private final Handler startupHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        requestStartupPermissionsIfNeeded();

        satisotomasyondb = new Veritabani(MainActivity.this);
        ayarlar = getSharedPreferences("durmazayarlar", Context.MODE_PRIVATE);
        ResimleriFirebaseEYukle=false;

        // Ipno and LocalIpno are cleared before the settings are read, so the URL below only uses
        // values set during this start.
        Logo=true;
        Ipno = "";
        LocalIpno = "";

        // Bazı Sqlite yükseltmeleri için
        satisotomasyondb = new Veritabani(MainActivity.this);
        satisotomasyondb.DbUpgrade();

        satisotomasyondb.GenelAyarlariOku();


        // A missing package info only skips the version label; Versiyonno then keeps its previous
        // value.
        try {
            PackageInfo pInfo;
            String version = "";
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = "Versiyon : " + pInfo.versionName + "  ";
            Versiyonno  = pInfo.versionName;
            TextView txtVersiyon = (TextView) findViewById(R.id.textViewVersiyonName);
            txtVersiyon.setText(version);
        } catch (PackageManager.NameNotFoundException e) {

        }
        // Lifts StrictMode checks for the main thread, so disk and network calls made on it, here
        // and later, are not reported or blocked.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Guncelipadresim = "";
        // The lookup runs on its own thread, so at the check below Guncelipadresim is usually
        // still the "" set just above and the URL then uses Ipno; KullaniciGiris recomputes it
        // later.
        resolveCurrentIpInBackground();
        if (Guncelipadresim==null)
        {
            Guncelipadresim= "";
        }

        // contains lets the public IP match anywhere inside Ipno; the length check is needed
        // because every string contains "", which would otherwise always pick LocalIpno. Example:
        // with LocalIpno L and Portno 12255, a match points URL at host L, port 12255.
        if (Guncelipadresim.length() > 0 && Ipno.contains(Guncelipadresim)) {
            URL = "http://" + LocalIpno + ":" + Portno + "/ServiceMobile.asmx";
        } else {
            URL = "http://" + Ipno + ":" + Portno + "/ServiceMobile.asmx";
        }
        QuantumMerkezURL = "http://lisans.vendor.example/mobilservice.asmx";

        // Runs before the empty-Ipno branch so the image and share paths are set on both paths
        // through onCreate.
        initInternalStoragePaths();

        // First-run path: writes a default server row to MERKEZ, sets a fixed URL, opens
        // BlgiAlActivity and returns, so the login handlers and the deferred preference load are
        // skipped and only setRuntimeDefaults supplies the options.
        if (Ipno=="")
        {
            AyarlariKaydet("www.vendor.example","12255","YOUR_SERVICE_USERNAME",
                    "YOUR_SERVICE_PASSWORD","01","Örnek Firma Ltd.Şti.");
            URL = "http://www.vendor.example:12255/ServiceMobile.asmx";
            satisotomasyondb.GenelAyarlariOku();

            Intent intt = new Intent(MainActivity.this, BlgiAlActivity.class);
            startActivity(intt);
            Toast.makeText(MainActivity.this, "Parametre Alma İşlemi Başlıyor ...", Toast.LENGTH_SHORT).show();

            setRuntimeDefaults();
            return;
        }


        // Prefills the user name; a null AktifParametreler throws here, and the catch falls back
        // to Kutuphanem.IpAdresim for the IP, rebuilds the URL and opens BlgiAlActivity.
        try
        {
            EditText txtKullaniciAd = (EditText) findViewById(R.id.editTextKullaniciAdi);
            txtKullaniciAd.setText(AktifParametreler.getKulladi());

            EditText txtKullaniciSifre= (EditText) findViewById(R.id.editTextKullaniciSifresi);
            // Only user names containing "Test" get the password field filled in.
            if (txtKullaniciAd.getText().toString().contains("Test")==true)
            {
                txtKullaniciSifre.setText("1234");
            }

        }catch (Exception ex)
        {

            if (Guncelipadresim.length()==0 || Guncelipadresim==null)
            {
                try {
                    Guncelipadresim = Kutuphanem.IpAdresim;
                }catch (Exception ea){

                }
            }

            if (Guncelipadresim==null)
            {
                Guncelipadresim= "";
            }

            if (Guncelipadresim.length() > 0 && Ipno.contains(Guncelipadresim)) {
                URL = "http://" + LocalIpno + ":" + Portno + "/ServiceMobile.asmx";
            } else {
                URL = "http://" + Ipno + ":" + Portno + "/ServiceMobile.asmx";
            }

            Intent intt = new Intent(MainActivity.this, BlgiAlActivity.class);
            startActivity(intt);
            Toast.makeText(MainActivity.this, "Parametre Alma İşlemi Başlıyor ...", Toast.LENGTH_SHORT).show();
        }

        // Tapping the login area runs the same KullaniciGiris check as the keyboard handlers
        // below.
        RelativeLayout relativeLayoutKiritma =(RelativeLayout)findViewById(R.id.rltlogin);
        relativeLayoutKiritma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KullaniciGiris();
            }
        });

        //Şifre alananındaki Enter Tuşuna basıldığında da girişi yapsın diye ekledim
        try {
            EditText txtKullaniciSifre = (EditText) findViewById(R.id.editTextKullaniciSifresi);
            if (txtKullaniciSifre != null) {
                // Mark the password field as the keyboard's Done/Go action target
                txtKullaniciSifre.setImeOptions(EditorInfo.IME_ACTION_DONE);

                // Listen to the keyboard action (Done/Go/Send variants and Enter)
                txtKullaniciSifre.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Soft keyboards report Done, Go or Send as action ids with a null event,
                        // while a hardware Enter comes as a key event; returning true consumes the
                        // action.
                        boolean actionDone = (actionId == EditorInfo.IME_ACTION_DONE ||
                                actionId == EditorInfo.IME_ACTION_GO ||
                                actionId == EditorInfo.IME_ACTION_SEND);
                        boolean enterPressed = (event != null &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                                event.getAction() == KeyEvent.ACTION_UP);
                        if (actionDone || enterPressed) {
                            KullaniciGiris();
                            return true;
                        }
                        return false;
                    }
                });

                // Also listen to raw key events (for devices without standard editor action)
                txtKullaniciSifre.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Covers keyboards that send raw Enter key-downs instead of an editor
                        // action; other keys return false and reach the field normally.
                        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                keyCode == KeyEvent.KEYCODE_ENTER) {
                            KullaniciGiris();
                            return true;
                        }
                        return false;
                    }
                });
            }
        } catch (Exception ignored) {
        }
        //------------------Şifre alananındaki Enter Tuşuna basıldığında da girişi yapsın diye kodlar burada bitiyor


        ImageView iv,iv2,iv3;

        // The three icons open fixed web pages through ACTION_VIEW, leaving the choice of app to
        // the system.
        iv= (ImageView) findViewById(R.id.imageViewfacebook);
        iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse("https://www.facebook.com/OrnekFirma/"));
                startActivity( browse );
            }
        });


        iv2= (ImageView) findViewById(R.id.imageViewinstagram);
        iv2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse("https://www.instagram.com/ornekfirma/"));
                startActivity( browse );
            }
        });


        iv3= (ImageView) findViewById(R.id.imageViewmainupdate);
        iv3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse("http://www.vendor.example"));
                startActivity( browse );
            }
        });

        // Defaults cover the roughly 200 ms before the deferred thread replaces them with stored
        // values, so readers in that window see these values instead of null Booleans.
        setRuntimeDefaults();
        scheduleDeferredNonCriticalInit();

    }

    /**
     * Collects only ungranted permissions: Bluetooth connect and scan from API 31, external read
     * up to API 32 and write up to API 29. An empty list asks for nothing. If the system says a
     * rationale is due for any of them, a dialog explains them first and requests only from its
     * positive button; the result arrives in onRequestPermissionsResult.
     */
    private void requestStartupPermissionsIfNeeded() {
        try {
            java.util.List<String> req = new java.util.ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                req.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                req.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                req.add(Manifest.permission.CAMERA);
            if (Build.VERSION.SDK_INT >= 31) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED)
                    req.add("android.permission.BLUETOOTH_CONNECT");
                if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED)
                    req.add("android.permission.BLUETOOTH_SCAN");
            }
            if (Build.VERSION.SDK_INT <= 32) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    req.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT <= 29) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        req.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
            if (req.isEmpty()) return;

            boolean showRationale = false;
            for (String p : req) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) { showRationale = true; break; }
            }
            if (showRationale) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("İzinler")
                        .setMessage("Uygulamanın düzgün çalışması için bazı izinlere ihtiyaç var:\n\n• Konum: cihaz konumu ve harita işlemleri\n• Kamera: barkod/QR ve fotoğraf işlemleri\n• Bluetooth: yazıcı/cihaz bağlantıları\n• Dosyalar: PDF/rapor ve görsel kayıt/okuma\n\nİzin vermesen de uygulama açılır; ancak bazı menüler kısıtlı çalışabilir.")
                        .setPositiveButton("İzin Ver", (d, w) -> ActivityCompat.requestPermissions(MainActivity.this, req.toArray(new String[0]), REQ_STARTUP_PERMISSIONS))
                        .setNegativeButton("Şimdi Değil", null)
                        .show();
            } else {
                ActivityCompat.requestPermissions(this, req.toArray(new String[0]), REQ_STARTUP_PERMISSIONS);
            }
        } catch (Exception ignored) { }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == REQ_STARTUP_PERMISSIONS) {
                boolean denied = false;
                for (int g : grantResults) { if (g != PackageManager.PERMISSION_GRANTED) { denied = true; break; } }
                if (denied) {
                    Toast.makeText(this, "Bazı izinler verilmedi. Bazı özellikler kısıtlı çalışabilir.", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ignored) { }
    }

    /**
     * Deleting every MERKEZ row before the insert keeps the table at a single server row, with
     * LOCALIP set to the same host as IP. insertOrThrow throws on failure, which propagates out of
     * onCreate and leaves the table empty.
     */
    private void AyarlariKaydet(String ip,String port,String kuladi,String parola,String plasiyerKodu,String firmaAdi)
    {
        SQLiteDatabase db= satisotomasyondb.getWritableDatabase();
        db.delete("MERKEZ",null,null);
        ContentValues values = new ContentValues();
        values.put("IP",ip);
        values.put("PORT",port);
        values.put("KULADI",kuladi);
        values.put("PAROLA",parola);
        values.put("PLASIYERKODU",plasiyerKodu);
        values.put("FIRMAADI",firmaAdi);
        values.put("LOCALIP",ip);
        db.insertOrThrow("MERKEZ", null, values);
    }

    /**
     * These values must match the fallbacks in loadUserPreferences; TercihGuvenliStokGoster is the
     * only option here that starts true.
     */
    private void setRuntimeDefaults() {
        TercihStoguSifirOlanlariGizle = false;
        TercihFiyatiSifirOlanlariGizle = false;
        TercihOtoRutAc = false;
        TercihMalzemeListelerindeFiyatDahil = false;
        TercihMalzemeAdaGoreSirala = false;
        TercihSiparisMiktar1Gelsin = false;
        TercihSiparisResimGizlensin = false;
        TercihEskiSiparisEkraniniKullan = false;
        TercihGenisSiparisEkraniniKullan = false;
        TercihYalnizcaUrunKategorisindeAra = false;
        TercihMarketCariModu = false;
        TercihGuvenliStokGoster = true;

        YaziciAdi = "SPP-R200II";
        YaziciKarekterSet = "ISO-8859-9";
        YaziciTurkceKarekterKaldir = false;
        Yazicitipi = 0;
        YazdirmaBeklemeSuresi = 0;
    }

    /**
     * Waits 200 ms on the main looper, then runs the preference reads and directory creation on a
     * new thread so they stay off the main thread during startup.
     */
    private void scheduleDeferredNonCriticalInit() {
        startupHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadUserPreferences();
                        ensureExternalImageDirectory();
                    }
                }).start();
            }
        }, 200);
    }

    /**
     * Each key is read in its own try, so a value stored under an unexpected type, which makes
     * getInt or getString throw, leaves only that field at its runtime default. Flags are ints
     * where 1 gives true: a missing "stoksuzlarigizle" reads 0 and gives false, while a missing
     * "guvenliStokGoster" reads 1 and gives true.
     */
    private void loadUserPreferences() {
        try {
            TercihStoguSifirOlanlariGizle = ayarlar.getInt("stoksuzlarigizle", 0) == 1;
        } catch (Exception ig1) { }
        try {
            TercihFiyatiSifirOlanlariGizle = ayarlar.getInt("fiyatisifirgizle", 0) == 1;
        } catch (Exception ig2) { }
        try {
            TercihOtoRutAc = ayarlar.getInt("otorutac", 0) == 1;
        } catch (Exception ig3) { }
        try {
            TercihMalzemeListelerindeFiyatDahil = ayarlar.getInt("malzemefiyatdahil", 0) == 1;
        } catch (Exception ig4) { }
        try {
            TercihMalzemeAdaGoreSirala = ayarlar.getInt("malzemeadagoresirala", 0) == 1;
        } catch (Exception ig5) { }
        try {
            TercihSiparisMiktar1Gelsin = ayarlar.getInt("siparisondegerbirgelsin", 0) == 1;
        } catch (Exception ig6) { }
        try {
            TercihSiparisResimGizlensin = ayarlar.getInt("siparisresimgizlensin", 0) == 1;
        } catch (Exception ig7) { }
        try {
            TercihEskiSiparisEkraniniKullan = ayarlar.getInt("eskisiparisgirisikullan", 0) == 1;
        } catch (Exception ig8) { }
        try {
            TercihGenisSiparisEkraniniKullan = ayarlar.getInt("genissiparisekranikullan", 0) == 1;
        } catch (Exception ig9) { }
        try {
            TercihYalnizcaUrunKategorisindeAra = ayarlar.getInt("urunkategorisindeara", 0) == 1;
        } catch (Exception ig10) { }
        try {
            TercihMarketCariModu = ayarlar.getInt("marketcariModu", 0) == 1;
        } catch (Exception ig11) { }
        try {
            TercihGuvenliStokGoster = ayarlar.getInt("guvenliStokGoster", 1) == 1;
        } catch (Exception ig12) { }
        try {
            YaziciAdi = ayarlar.getString("YaziciAdi", "SPP-R200II");
        } catch (Exception ig13) { }
        try {
            Yazicitipi = ayarlar.getInt("YaziciTipi", 0);
        } catch (Exception ig14) { }
        try {
            YazdirmaBeklemeSuresi = ayarlar.getInt("YazdirmaBeklemeSuresi", 0);
        } catch (Exception ig15) { }
        try {
            YaziciKarekterSet = ayarlar.getString("YaziciKarakterSeti", "ISO-8859-9");
        } catch (Exception ig16) { }
        try {
            YaziciTurkceKarekterKaldir = ayarlar.getInt("YaziciTurkceKarekterKaldir", 0) == 1;
        } catch (Exception ig17) { }
    }

    /**
     * getDir returns the app-private Images directory, creating it when absent; the trailing slash
     * lets callers append a file name directly, and sharing uses the same directory.
     */
    private void initInternalStoragePaths() {
        File directory = new ContextWrapper(getApplicationContext()).getDir("Images", Context.MODE_PRIVATE);
        PathResimYolu = Uri.parse(directory.getAbsolutePath()).toString() + "/";
        PathPaylasimYolu = PathResimYolu;
    }

    /**
     * Creates a Quantum folder at the external storage root only when storage is mounted; the
     * mkdir result is ignored and PathResimYolu is not changed here.
     */
    private void ensureExternalImageDirectory() {
        try {
            String path;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Quantum/";
                File dosyas = new File(path);
                if (!dosyas.exists()) {
                    dosyas.mkdir();
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * The external path first assigned to PathResimYolu is overwritten at the end, so on return
     * both paths point to the internal Images directory, as after initInternalStoragePaths.
     */
    private void operateOnFirstUsage() {
        String state;
        String path;
        state = Environment.getExternalStorageState();
        Log.d("Media State",state);
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Quantum/";
        PathResimYolu  = path;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File appDirectroy = new File(path);
            boolean doesExist = appDirectroy.exists();
            Log.d("appDirectroyExist",doesExist+"");
            if (!doesExist) {
                doesExist = appDirectroy.mkdir();
                Log.d("appDir created: ",doesExist+"");
            }
        }

        File directory = new ContextWrapper(getApplicationContext()).getDir("Images", Context.MODE_PRIVATE);
        PathResimYolu = Uri.parse(directory.getAbsolutePath()).toString() + "/";
        PathPaylasimYolu = PathResimYolu;
    }

    /**
     * Compares both fields case-sensitively with AktifParametreler; a wrong user name or password
     * gives the same message. On success it fills a still-empty Guncelipadresim from
     * Kutuphanem.IpAdresim, rebuilds URL with the same host rule as onCreate and opens the main
     * menu, finishing this activity. Any exception, such as a null AktifParametreler, ends in the
     * generic failure toast.
     */
    private void KullaniciGiris()
    {
        try {
            EditText txtKullaniciAdi = (EditText) findViewById(R.id.editTextKullaniciAdi);
            String KullaniciAdi=  txtKullaniciAdi.getText().toString();
            EditText txtKullaniciSifre = (EditText) findViewById(R.id.editTextKullaniciSifresi);
            String KullaniciSifre=  txtKullaniciSifre.getText().toString();

            String AsilKullaniciSifre = AktifParametreler.getParola();

            if(KullaniciAdi.equals(AktifParametreler.getKulladi()))
            {
                if (KullaniciSifre.equals(AsilKullaniciSifre ))
                {
                    if (Guncelipadresim.length()==0 || Guncelipadresim==null)
                    {
                        try {
                            Guncelipadresim = Kutuphanem.IpAdresim;
                        }catch (Exception ea){

                        }
                    }

                    if (Guncelipadresim==null)
                    {
                        Guncelipadresim= "";
                    }

                    if (Guncelipadresim.length() > 0 && Ipno.contains(Guncelipadresim)) {
                        URL = "http://" + LocalIpno + ":" + Portno + "/ServiceMobile.asmx";
                    } else {
                        URL = "http://" + Ipno + ":" + Portno + "/ServiceMobile.asmx";
                    }

                    MainMenuNavigationHelper.goToMainMenu(this, true);

                }

                else
                {
                    Toast.makeText(getApplicationContext(), "Kullanıcı Bilgileriniz Hatalı !!! ", Toast.LENGTH_LONG).show();
                }

            }
            else
            {
                Toast.makeText(getApplicationContext(), "Kullanıcı Bilgileriniz Hatalı !!! ", Toast.LENGTH_LONG).show();
            }
        }catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(), "Giriş Yapılamadı !!! ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the public IP as plain text from an IP-echo web service on a worker thread; trimming
     * drops surrounding whitespace such as a trailing newline. A null reply or any failure leaves
     * Guncelipadresim as it was, and no caller waits for the thread.
     */
    private void resolveCurrentIpInBackground() {
        Thread ipThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String detectedIp = Kutuphanem.getDataFromUrl("http://checkip.amazonaws.com/");
                    if (detectedIp != null) {
                        Guncelipadresim = detectedIp.trim();
                    }
                } catch (Exception ignored) {
                }
            }
        });
        ipThread.start();
    }
}
