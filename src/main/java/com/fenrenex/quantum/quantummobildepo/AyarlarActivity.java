/*
 * Lets the user view and edit the service connection settings (server and local addresses, port,
 * user name, password and PlasiyerKodu) and save them. Fields start from MainActivity's static
 * values. Saving replaces the MERKEZ row, reloads settings through Veritabani and rebuilds
 * MainActivity.URL. A connection test runs in the background: it first probes the service's WSDL
 * over HTTP, then calls the MalzemeleriGetir SOAP method with the entered credentials, and reports
 * both outcomes in a dialog. The test result and a signature of the tested inputs are kept so a
 * later save can warn when the inputs went untested or changed.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds no settings of its own; the values live in the MERKEZ table and in MainActivity's static
 * fields, which this activity both reads and overwrites.
 */
public class AyarlarActivity extends AppCompatActivity {

    /**
     * Created in onCreate and shared by the save path and the database update button.
     */
    private Veritabani satisotomasyondb;

    // ✅ Loading
    private ProgressDialog progressDialog;

    // ✅ Bağlantı testinden sonra input değiştiyse kayıtta uyarı vermek için
    private boolean sonTestBasarili = false;
    /**
     * Pipe-joined trimmed inputs of the last finished test, compared with the on-screen fields at
     * save time; empty until a test completes.
     */
    private String sonTestImza = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayarlar);
        try {
            // Resizing the window for the soft keyboard keeps lower fields reachable while typing;
            // a failure only affects layout, so it is ignored.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception ex) {
            // ignore
        }

        final EditText txtportno = findViewById(R.id.editTextportno);
        final EditText txtstkodu = findViewById(R.id.editTextStKodu);
        final EditText txtparola = findViewById(R.id.editTextParola);
        final EditText txtsunucu = findViewById(R.id.editTextSunucuIp);
        final EditText txtusername = findViewById(R.id.editTextUserName);
        final EditText txtsunuculocal = findViewById(R.id.editTextSunucuIpLocal);

        // Each field gets its own click and focus handlers so that tapping it raises the keyboard.
        setupKeyboardFocus(txtstkodu);
        setupKeyboardFocus(txtusername);
        setupKeyboardFocus(txtparola);
        setupKeyboardFocus(txtsunucu);
        setupKeyboardFocus(txtsunuculocal);
        setupKeyboardFocus(txtportno);

        satisotomasyondb = new Veritabani(this);

        // ================= MEVCUT DEĞERLER =================
        txtsunucu.setText(MainActivity.Ipno);
        txtportno.setText(MainActivity.Portno);
        txtusername.setText(MainActivity.Webserviceusername);
        txtparola.setText(MainActivity.Webservicepass);
        txtstkodu.setText(MainActivity.PlasiyerKodu);
        txtsunuculocal.setText(MainActivity.LocalIpno);

        // ✅ Bağlantı Test Et
        Button btnBaglantiTest = findViewById(R.id.buttonBaglantiTest);
        btnBaglantiTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = txtsunucu.getText().toString();
                String ipLocal = txtsunuculocal.getText().toString();
                String port = txtportno.getText().toString();
                String user = txtusername.getText().toString();
                String pass = txtparola.getText().toString();
                String plasiyerKodu = txtstkodu.getText().toString();

                // The values are captured here, so the test and its stored signature use this
                // snapshot even if the fields are edited while the test runs.
                runBaglantiTest(ip, ipLocal, port, user, pass, plasiyerKodu);
            }
        });

        // ================= KAYDET & GİT =================
        Button btnKaydet = findViewById(R.id.buttonYeniSiparisKaydet);
        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String ip = txtsunucu.getText().toString();
                String port = txtportno.getText().toString();
                String user = txtusername.getText().toString();
                String pass = txtparola.getText().toString();
                String plasiyerKodu = txtstkodu.getText().toString();
                String ipLocal = txtsunuculocal.getText().toString();

                // Test yapılmadan kayıt uyarısı (kayda engel değil)
                try {
                    // Warns when no test passed or when any trimmed input differs from the tested
                    // one; e.g. testing port 12255 and then saving 12256 warns, while adding
                    // trailing spaces does not.
                    String imza = buildTestSignature(ip, ipLocal, port, user, pass, plasiyerKodu);
                    if (!sonTestBasarili || !imza.equals(sonTestImza)) {
                        Toast.makeText(AyarlarActivity.this,
                                "Not: Bağlantı Test yapılmadı.",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }

                // Saving goes ahead whatever the test said; the toast above is only a notice.
                AyarlariKaydet(
                        ip,
                        ipLocal,
                        port,
                        user,
                        pass,
                        plasiyerKodu,
                        "Demo Firma A.Ş."
                );

                MainMenuNavigationHelper.goToMainMenu(AyarlarActivity.this, true);
            }
        });

        // ================= İPTAL =================
        Button btnIptal = findViewById(R.id.buttonCancel);
        btnIptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainMenuNavigationHelper.goToMainMenu(AyarlarActivity.this, true);
            }
        });

        // ================= DEMO BUTTON =================
        Button btnDemo = findViewById(R.id.buttonDemoAyarlari);
        btnDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes fixed values straight to the database without any connection test, then
                // leaves the screen as a normal save does.
                AyarlariKaydet(
                        "demo-server.example",
                        "demo-server.example",
                        "12255",
                        "DEMO_USERNAME",
                        "DEMO_PASSWORD",
                        "01",
                        "Demo Firma A.Ş."
                );

                MainMenuNavigationHelper.goToMainMenu(AyarlarActivity.this, true);
            }
        });

        Button btnDbGuncelle = findViewById(R.id.buttonVeritabaniGuncelle);
        btnDbGuncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned database is not kept; the call is made only to open it before
                // DbUpgrade runs.
                satisotomasyondb.getWritableDatabase();
                satisotomasyondb.DbUpgrade();
                Toast.makeText(AyarlarActivity.this, "Database Güncellendi..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * firmaAdi is stored as given, and both callers here pass the same fixed name.
     */
    private void AyarlariKaydet(
            String ip,
            String ipLocal,
            String port,
            String user,
            String pass,
            String plasiyerKodu,
            String firmaAdi) {

        SQLiteDatabase satisdb = satisotomasyondb.getWritableDatabase();

        // Deleting every MERKEZ row first leaves only the row written here. No transaction joins
        // the delete and the insert, so if the insert throws, the deletion still stands.
        satisdb.delete("MERKEZ", null, null);

        ContentValues cv = new ContentValues();
        cv.put("IP", ip);
        cv.put("PORT", port);
        cv.put("KULADI", user);
        cv.put("PAROLA", pass);
        cv.put("PLASIYERKODU", plasiyerKodu);
        cv.put("FIRMAADI", firmaAdi);
        cv.put("LOCALIP", ipLocal);

        // insertOrThrow throws SQLException rather than returning -1, and the click handler does
        // not catch it, so navigation is skipped on failure.
        satisdb.insertOrThrow("MERKEZ", null, cv);
        // The running app uses the new server at once, as MainActivity does after its first-start save.
        satisotomasyondb.GenelAyarlariOku();
        MainActivity.URL = "http://" + (ip.contains(String.valueOf(MainActivity.Guncelipadresim)) ? ipLocal : ip) + ":" + port + "/ServiceMobile.asmx";
    }

    // ================= LOADING =================

    private void showLoading(String msg) {
        try {
            // One dialog is created lazily and then reused, with only its message changing; it is
            // not cancelable, so the user cannot dismiss it while the test runs.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(AyarlarActivity.this);
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing())
                progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    private void hideLoading() {
        try {
            // The null and isShowing checks let this run even if showLoading never created the
            // dialog.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    // ================= YARDIMCI =================

    private String buildServiceUrl(String ip, String port) {
        // Null, empty and blank input are treated alike after trimming.
        String cleanIp = (ip == null) ? "" : ip.trim();
        String cleanPort = (port == null) ? "" : port.trim();
        // An empty address gives an empty URL, which runBaglantiTest reads as meaning no local
        // address was entered.
        if (cleanIp.isEmpty())
            return "";
        if (cleanPort.isEmpty())
            cleanPort = "80";
        return "http://" + cleanIp + ":" + cleanPort + "/ServiceMobile.asmx";
    }

    private String buildTestSignature(String ip, String ipLocal, String port, String user, String pass,
            String plasiyerKodu) {
        // Both the test and the save check build the key here, so their field order always
        // matches; the password is part of the key.
        return safe(ip) + "|" + safe(ipLocal) + "|" + safe(port) + "|" + safe(user) + "|" + safe(pass) + "|"
                + safe(plasiyerKodu);
    }

    private String safe(String s) {
        // Maps null to empty and trims, so the signature and URL checks ignore surrounding spaces.
        return (s == null) ? "" : s.trim();
    }

    private void runBaglantiTest(String ip, String ipLocal, String port, String user, String pass,
            String plasiyerKodu) {

        // Both URLs are built from the passed strings before the task starts, so the background
        // thread never touches the views.
        final String urlRemote = buildServiceUrl(ip, port);
        final String urlLocal = buildServiceUrl(ipLocal, port);

        // onPreExecute and onPostExecute run on the UI thread and doInBackground runs on the
        // thread pool, which keeps the task from queuing behind other serial AsyncTasks.
        new AsyncTask<Void, Void, BaglantiTestSonuc>() {

            @Override
            protected void onPreExecute() {
                showLoading("Bağlantı test ediliyor...");
            }

            @Override
            protected BaglantiTestSonuc doInBackground(Void... voids) {
                BaglantiTestSonuc r = new BaglantiTestSonuc();

                // A non-empty local URL is chosen first and the remote one only when the local
                // address is blank, so one run never tries both.
                String testUrl = !safe(urlLocal).isEmpty() ? urlLocal : urlRemote;
                r.kullanilanUrl = testUrl;

                HttpURLConnection conn = null;
                try {
                    // A GET for ?WSDL fetches only the service description, which checks that the
                    // endpoint answers before any SOAP call.
                    String probe = testUrl + "?WSDL";
                    URL u = new URL(probe);
                    conn = (HttpURLConnection) u.openConnection();
                    // Short 2.5 second limits stop an unreachable host from holding the loading
                    // dialog for long.
                    conn.setConnectTimeout(2500);
                    conn.setReadTimeout(2500);
                    conn.setRequestMethod("GET");
                    conn.setUseCaches(false);
                    conn.connect();

                    int code = conn.getResponseCode();
                    r.wsHttpCode = code;
                    // Any 2xx or 3xx status counts as reachable, e.g. 200 passes while 404 and 500
                    // fail; if an exception comes first, wsHttpCode stays 0.
                    r.wsUlasilabilir = (code >= 200 && code < 400);

                } catch (Exception ex) {
                    // An empty URL also lands here, because "?WSDL" alone has no protocol and new
                    // URL rejects it.
                    r.wsUlasilabilir = false;
                    r.wsError = ex.getMessage();
                } finally {
                    if (conn != null)
                        conn.disconnect();
                }

                // The credential call runs whatever the probe found, so both lines of the report
                // are always filled in.
                Object resp = null;
                try {
                    PropertyInfo p1 = new PropertyInfo();
                    p1.setName("UserName");
                    p1.setValue(user);
                    p1.setType(PropertyInfo.STRING_CLASS);

                    PropertyInfo p2 = new PropertyInfo();
                    p2.setName("Parola");
                    p2.setValue(pass);
                    p2.setType(PropertyInfo.STRING_CLASS);

                    PropertyInfo p3 = new PropertyInfo();
                    p3.setName("Param");
                    // Param is fixed to MLZ; the reply's data is never read, only whether one came
                    // back.
                    p3.setValue("MLZ");
                    p3.setType(PropertyInfo.STRING_CLASS);

                    PropertyInfo p4 = new PropertyInfo();
                    p4.setName("PlasiyerKodu");
                    p4.setValue(plasiyerKodu);
                    p4.setType(PropertyInfo.STRING_CLASS);

                    String wsNamespace = "http://tempuri.org/";
                    String wsMethod = "MalzemeleriGetir";
                    String wsAction = "http://tempuri.org/" + wsMethod;

                    SoapObject Request = new SoapObject(wsNamespace, wsMethod);
                    Request.addProperty(p1);
                    Request.addProperty(p2);
                    Request.addProperty(p3);
                    Request.addProperty(p4);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    // dotNet qualifies the parameter elements with the method namespace, as .NET
                    // services expect, and implicitTypes leaves out xsi:type attributes.
                    envelope.dotNet = true;
                    envelope.implicitTypes = true;
                    envelope.setOutputSoapObject(Request);

                    // The SOAP call gets a 10 second timeout, four times the probe's.
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(testUrl, 10000);
                    androidHttpTransport.debug = true;

                    androidHttpTransport.call(wsAction, envelope);
                    resp = envelope.getResponse();

                    // A null reply, or a primitive that is blank or reads anyType{}, counts as
                    // rejected credentials; any other primitive, a SoapObject or any other type
                    // counts as success.
                    if (resp == null) {
                        r.authBasarili = false;
                        r.authError = "Servisten yanıt alınamadı.";
                    } else {
                        if (resp instanceof SoapPrimitive) {
                            String respText = "";
                            try {
                                respText = ((SoapPrimitive) resp).toString();
                            } catch (Exception ignored) {
                            }

                            if (respText == null)
                                respText = "";
                            respText = respText.trim();

                            if (respText.isEmpty() || "anyType{}".equalsIgnoreCase(respText)) {
                                r.authBasarili = false;
                                r.authError = "Kullanıcı/Şifre veya Plasiyer Kodu hatalı (servis null döndü).";
                            } else {
                                r.authBasarili = true;
                            }

                        } else if (resp instanceof SoapObject) {
                            r.authBasarili = true;
                        } else {
                            r.authBasarili = true;
                        }
                    }

                } catch (SoapFault sf) {
                    r.authBasarili = false;
                    // A SOAP fault reports its faultstring, falling back to toString when the
                    // server sent none.
                    r.authError = (sf.faultstring != null) ? sf.faultstring : sf.toString();
                } catch (Exception ex) {
                    r.authBasarili = false;
                    String m = ex.getMessage();
                    // A null or blank message is replaced by toString, so the dialog still shows
                    // the exception class.
                    r.authError = (m == null || m.trim().isEmpty()) ? ex.toString() : m;
                }

                return r;
            }

            @Override
            protected void onPostExecute(BaglantiTestSonuc r) {
                // This runs on the UI thread, so it can dismiss the dialog, write the fields and
                // show the alert.
                hideLoading();

                StringBuilder msg = new StringBuilder();
                msg.append("URL: ").append(r.kullanilanUrl).append("\n\n");
                msg.append("Sunucu Erişim: ").append(r.wsUlasilabilir ? "OK" : "HATA");

                if (!r.wsUlasilabilir) {
                    // The HTTP code is printed only on failure, and it shows 0 when no response
                    // arrived.
                    msg.append("\nHTTP: ").append(r.wsHttpCode);
                    if (r.wsError != null)
                        msg.append("\n").append(r.wsError);
                }

                msg.append("\n\nKullanıcı/Şifre: ").append(r.authBasarili ? "OK" : "HATA");
                if (!r.authBasarili && r.authError != null)
                    msg.append("\n").append(r.authError);

                // The test passes only if both the probe and the credential call succeeded.
                boolean ok = r.wsUlasilabilir && r.authBasarili;

                sonTestBasarili = ok;
                // The signature uses the values captured at click time rather than the current
                // fields, so edits made during the test make the save check warn.
                sonTestImza = buildTestSignature(ip, ipLocal, port, user, pass, plasiyerKodu);

                new AlertDialog.Builder(AyarlarActivity.this)
                        .setTitle(ok ? "Bağlantı Test Başarılı" : "Bağlantı Test Hatalı")
                        .setMessage(msg.toString())
                        .setPositiveButton("Tamam", null)
                        .show();
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setupKeyboardFocus(final EditText et) {
        // A null view is skipped, so one field missing from the layout does not stop the others.
        if (et == null)
            return;

        try {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
        } catch (Exception ignored) {
        }

        // Clicking a field that already has focus fires no focus change, so this listener raises
        // the keyboard in that case.
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    et.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception ignored) {
                }
            }
        });

        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus gained in other ways, such as moving between fields, also shows the
                // keyboard; losing focus does nothing.
                if (!hasFocus)
                    return;
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Result holder passed from doInBackground to onPostExecute; its fields start at false, 0 and
     * null, which onPostExecute reads as failure or absent.
     */
    private static class BaglantiTestSonuc {
        boolean wsUlasilabilir;
        int wsHttpCode;
        String wsError;
        boolean authBasarili;
        String authError;
        String kullanilanUrl;
    }
}
