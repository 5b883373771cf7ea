/*
 * Lets a user who holds stock or management-report rights open a new item card for a scanned
 * barcode the system does not know, or edit an existing item. It shows a form dialog, sends the
 * form to the web service and, after a successful save, writes the item into the local SQLite
 * tables. Entry points are barkodBulunamadi for an unmatched scan, bindDuzenleButonu and
 * bindDuzenleButonuUrun for a list-row edit button, and showKaydetDialog directly. In edit mode
 * showKaydetDialog first reloads the item through tamMalzemeYukle before acKaydetDialogIc builds
 * the form. A save runs kaydet and then sonucIsle, which can reopen the form for a conflicting
 * item or call kaydet again after the user confirms similar items. Credentials, the salesperson
 * code and the image folder come from static fields of MainActivity, and network calls run in
 * AsyncTask background work.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Malzeme kartı açma / düzenleme — Barkod yok uyarısı, liste satırı kalemi ve tekil düzenle butonu.
 */
public final class MalzemeKartiHelper {

    /**
     * Private constructor, so the class is never instantiated and is used only through its static
     * members.
     */
    private MalzemeKartiHelper() {
    }

    /** Yeni kart açma veya mevcut malzeme düzenleme yetkisi */
    public static boolean kartAcmaYetkisiVar() {
        // Before the parameters are loaded there is no right at all, so the dialogs are blocked
        // and edit buttons are hidden.
        if (MainActivity.AktifParametreler == null) {
            return false;
        }
        // Either flag must be exactly 1 to grant the right; any other value, such as 0 or 2,
        // denies it.
        return MainActivity.AktifParametreler.getStokYetki() == 1
                || MainActivity.AktifParametreler.getYonetimRapor() == 1;
    }

    /** Kayıt için el terminali adı (üretici / model veya yalnızca model) */
    public static String terminalAdi() {
        try {
            // Each Build field is null-checked and trimmed on its own, so a missing manufacturer
            // does not lose the model.
            String model = Build.MODEL != null ? Build.MODEL.trim() : "";
            String vendor = Build.MANUFACTURER != null ? Build.MANUFACTURER.trim() : "";
            // Example: manufacturer "ABC" and model "X1" give "ABC X1"; only model "X1" gives
            // "X1"; with both blank the result is "-".
            if (!vendor.isEmpty() && !model.isEmpty()) {
                return vendor + " " + model;
            }
            return model.isEmpty() ? "-" : model;
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * Callback for tamMalzemeYukle; it receives null when the server reply could not be parsed.
     */
    public interface MalzemeYukleListener {
        void onYuklendi(Malzemeler malzeme);
    }

    /**
     * onBasarili receives the final code, which may be one assigned by the server, plus the name,
     * the barcode and an item object built from the saved values. onIptal is called only from the
     * form's İptal button.
     */
    public interface KayitSonucListener {
        void onBasarili(String malzemeKodu, String malzemeAdi, String barkod, Malzemeler yeniKayit);

        void onIptal();
    }

    /**
     * Sunucudan malzemenin mevcut bilgilerini yükler.
     */
    public static void tamMalzemeYukle(final AppCompatActivity activity, final String malzemeKodu,
            final MalzemeYukleListener listener) {
        // The load runs in the background behind a progress dialog, and the reply is turned into
        // an item by malzemeBilgiParse.
        new AsyncTask<Void, Void, Malzemeler>() {
            ProgressDialog pd;

            @Override
            protected void onPreExecute() {
                // The progress dialog cannot be cancelled, so the user cannot start another action
                // until the load ends.
                pd = new ProgressDialog(activity);
                pd.setMessage("Malzeme bilgisi yükleniyor...");
                pd.setCancelable(false);
                pd.show();
            }

            @Override
            protected Malzemeler doInBackground(Void... voids) {
                OnlineBaglantiService baglanti = new OnlineBaglantiService();
                String sonuc = baglanti.MalzemeBilgiSorgula(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        malzemeKodu);
                // Parsing also runs on the background thread; any reply that does not start with
                // "OK|", or that has fewer than 11 fields, gives null.
                return malzemeBilgiParse(sonuc);
            }

            @Override
            protected void onPostExecute(Malzemeler sonuc) {
                // Closing the dialog is guarded and its exceptions are ignored, so the listener is
                // still called even if the dialog is already gone.
                try {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception ignored) {
                }
                // The listener also gets null results; showKaydetDialog then falls back to the
                // caller's own object.
                if (listener != null) {
                    listener.onYuklendi(sonuc);
                }
            }
        }.execute();
    }

    /**
     * Overload without a save callback: after a successful save the only feedback is the toast.
     */
    public static void barkodBulunamadi(final AppCompatActivity activity, final String barkod,
            final Runnable kartAcmadanDevam) {
        barkodBulunamadi(activity, barkod, kartAcmadanDevam, null);
    }

    /**
     * Barkod yok uyarısı — onay alındığında malzeme kartı açar.
     *
     * @param kartAcmadanDevam yetki yoksa veya kullanıcı vazgeçerse çalıştırılır (null olabilir)
     * @param kayitSonrasi     kayıt başarılı olunca çağrılır
     */
    public static void barkodBulunamadi(final AppCompatActivity activity, final String barkod,
            final Runnable kartAcmadanDevam, final KayitSonucListener kayitSonrasi) {
        // Without the right, the user sees a toast and the scan flow continues through
        // kartAcmadanDevam, the same as if they had declined.
        if (!kartAcmaYetkisiVar()) {
            Toast.makeText(activity, "Malzeme kartı açma yetkiniz yok.", Toast.LENGTH_LONG).show();
            if (kartAcmadanDevam != null) {
                kartAcmadanDevam.run();
            }
            return;
        }
        // Barcodes of five or fewer non-blank characters end here with no dialog, and
        // kartAcmadanDevam is not run.
        if (barkod == null || barkod.trim().length() <= 5) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Barkod Bulunamadı")
                .setMessage("Okutulan barkod sistemde yok.\n\nMalzeme kartı açılsın mı?")
                .setPositiveButton("Malzeme Kartı Aç", (dialog, which) -> {
                    // Confirming opens the form in new-card mode with the trimmed barcode.
                    // kartAcmadanDevam is not run on this path, so the caller hears back only
                    // through kayitSonrasi.
                    showKaydetDialog(activity, barkod.trim(), null, false, kayitSonrasi);
                })
                .setNegativeButton("Vazgeç", (dialog, which) -> {
                    if (kartAcmadanDevam != null) {
                        kartAcmadanDevam.run();
                    }
                })
                .show();
    }

    /**
     * Malzeme kartı dialogu — düzenleme modunda mevcut malzemenin tam bilgisi sunucudan yüklenir.
     */
    public static void showKaydetDialog(final AppCompatActivity activity, final String gelenBarkod,
            final Malzemeler mevcutMalzeme, final boolean duzenleModu,
            final KayitSonucListener listener) {
        if (!kartAcmaYetkisiVar()) {
            Toast.makeText(activity, "Malzeme kartı açma yetkiniz yok.", Toast.LENGTH_LONG).show();
            return;
        }

        // Captures the arguments for the path that needs no server reload.
        final Runnable acDialog = () -> acKaydetDialogIc(activity, gelenBarkod, mevcutMalzeme, duzenleModu, listener);

        // The reload happens only in edit mode with a non-empty code. A new card, or an item
        // without a code, opens the form at once with the data that was passed in.
        if (duzenleModu && mevcutMalzeme != null && mevcutMalzeme.MalzemeKodu != null && !mevcutMalzeme.MalzemeKodu.isEmpty()) {
            tamMalzemeYukle(activity, mevcutMalzeme.MalzemeKodu, yuklenen -> {
                // If the reload fails, the caller's object is used instead, and the scanned
                // barcode is then written into that object's OkutulanBarkod so the form shows it
                // first.
                Malzemeler kaynak = yuklenen != null ? yuklenen : mevcutMalzeme;
                if (gelenBarkod != null && !gelenBarkod.trim().isEmpty()) {
                    kaynak.OkutulanBarkod = gelenBarkod.trim();
                }
                acKaydetDialogIc(activity, gelenBarkod, kaynak, true, listener);
            });
        } else {
            acDialog.run();
        }
    }

    private static void acKaydetDialogIc(final AppCompatActivity activity, final String gelenBarkod,
            final Malzemeler mevcutMalzeme, final boolean duzenleModu,
            final KayitSonucListener listener) {
        // Inflated without a parent because the AlertDialog below hosts the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_malzeme_karti_ac, null, false);

        TextView tvAciklama = view.findViewById(R.id.tvMkAciklama);
        EditText etBarkod = view.findViewById(R.id.etMkBarkod);
        EditText etKod = view.findViewById(R.id.etMkMalzemeKodu);
        EditText etAdi = view.findViewById(R.id.etMkMalzemeAdi);
        EditText etBrm1 = view.findViewById(R.id.etMkBrm1);

        CheckBox cbBirimDetay = view.findViewById(R.id.cbMkBirimDetay);
        View layoutBirimDetay = view.findViewById(R.id.layoutMkBirimDetay);
        EditText etBrm2 = view.findViewById(R.id.etMkBrm2);
        EditText etBrm3 = view.findViewById(R.id.etMkBrm3);
        EditText etCarpan2 = view.findViewById(R.id.etMkCarpan2);
        EditText etCarpan3 = view.findViewById(R.id.etMkCarpan3);

        EditText etKdv = view.findViewById(R.id.etMkKdv);
        TextView tvElemanKodu = view.findViewById(R.id.tvMkEkleyen);
        TextView tvTerminal = view.findViewById(R.id.tvMkTerminal);

        // The checkbox only toggles the second- and third-unit section; its starting state is set
        // further down from the data.
        cbBirimDetay.setOnCheckedChangeListener((cb, checked) -> {
            layoutBirimDetay.setVisibility(checked ? View.VISIBLE : View.GONE);
        });

        // The displayed barcode is chosen in this order: the barcode passed in, then
        // OkutulanBarkod, then Barkod, then MalzemeKodu. Example: with nothing passed, an empty
        // OkutulanBarkod and Barkod "12345678", the form shows "12345678".
        String gosterilecekBarkod = gelenBarkod != null ? gelenBarkod.trim() : "";
        if (mevcutMalzeme != null) {
            if (gosterilecekBarkod.isEmpty()) {
                if (mevcutMalzeme.OkutulanBarkod != null && !mevcutMalzeme.OkutulanBarkod.isEmpty()) {
                    gosterilecekBarkod = mevcutMalzeme.OkutulanBarkod;
                } else if (mevcutMalzeme.Barkod != null && !mevcutMalzeme.Barkod.isEmpty()) {
                    gosterilecekBarkod = mevcutMalzeme.Barkod;
                } else if (mevcutMalzeme.MalzemeKodu != null) {
                    gosterilecekBarkod = mevcutMalzeme.MalzemeKodu;
                }
            }

            etBarkod.setText(gosterilecekBarkod);
            etKod.setText(mevcutMalzeme.MalzemeKodu != null ? mevcutMalzeme.MalzemeKodu : "");
            etAdi.setText(mevcutMalzeme.MalzemeAdi != null ? mevcutMalzeme.MalzemeAdi : "");
            // A missing or empty first unit is shown as "ADET".
            etBrm1.setText(mevcutMalzeme.Brm1 != null && !mevcutMalzeme.Brm1.isEmpty() ? mevcutMalzeme.Brm1 : "ADET");
            etBrm2.setText(mevcutMalzeme.Brm2 != null ? mevcutMalzeme.Brm2 : "");
            etBrm3.setText(mevcutMalzeme.Brm3 != null ? mevcutMalzeme.Brm3 : "");
            // Multipliers of zero or below are shown as 1.
            etCarpan2.setText(String.valueOf(mevcutMalzeme.Carpan2 > 0 ? mevcutMalzeme.Carpan2 : 1));
            etCarpan3.setText(String.valueOf(mevcutMalzeme.Carpan3 > 0 ? mevcutMalzeme.Carpan3 : 1));
            // A negative KDV is shown as 20; a real 0% rate stays 0. A missing KDV already reads
            // as 20 (malzemeBilgiParse, urundenMalzeme).
            etKdv.setText(String.valueOf(mevcutMalzeme.KdvOrani >= 0 ? mevcutMalzeme.KdvOrani : 20));

            // In edit mode code and barcode are locked, so a save keeps the item's code and the
            // barcode shown here.
            etKod.setEnabled(false);
            etBarkod.setEnabled(false);

            // The unit section opens on its own when a second or third unit is set and differs
            // from Brm1, or when a multiplier exceeds 1.0001. Example: Brm1 "ADET", Brm2 "KOLI",
            // Carpan2 12 opens it; Brm2 "ADET" with both multipliers at 1 keeps it closed.
            boolean detayVar = (mevcutMalzeme.Brm2 != null && !mevcutMalzeme.Brm2.isEmpty() && !mevcutMalzeme.Brm2.equals(
                    mevcutMalzeme.Brm1 != null ? mevcutMalzeme.Brm1 : ""))
                    || (mevcutMalzeme.Brm3 != null && !mevcutMalzeme.Brm3.isEmpty() && !mevcutMalzeme.Brm3.equals(
                    mevcutMalzeme.Brm1 != null ? mevcutMalzeme.Brm1 : ""))
                    || mevcutMalzeme.Carpan2 > 1.0001
                    || mevcutMalzeme.Carpan3 > 1.0001;
            cbBirimDetay.setChecked(detayVar);
            layoutBirimDetay.setVisibility(detayVar ? View.VISIBLE : View.GONE);

            tvAciklama.setText("Malzeme bilgilerini düzenleyip kaydedin.");
        } else {
            // A new card prefills the code with the barcode and leaves both fields editable.
            etBarkod.setText(gosterilecekBarkod);
            etKod.setText(gosterilecekBarkod);
            etAdi.setText("");
            etBrm1.setText("ADET");
            etBrm2.setText("");
            etBrm3.setText("");
            etCarpan2.setText("1");
            etCarpan3.setText("1");
            etKdv.setText("20");
            cbBirimDetay.setChecked(false);
            layoutBirimDetay.setVisibility(View.GONE);
            etKod.setEnabled(true);
            etBarkod.setEnabled(true);
            tvAciklama.setText("Yeni malzeme kartı açılacak. Barkod ve kod ayrı kaydedilir.");
        }

        // Shows the salesperson code followed by the trimmed name, or "-" when the code is
        // missing; this text is only displayed and is not sent with the save.
        String satis = MainActivity.PlasiyerKodu != null ? MainActivity.PlasiyerKodu : "-";
        if (MainActivity.PlasiyerAdi != null && !MainActivity.PlasiyerAdi.trim().isEmpty()) {
            satis += " " + MainActivity.PlasiyerAdi.trim();
        }
        tvElemanKodu.setText(satis);
        tvTerminal.setText(terminalAdi());

        etAdi.requestFocus();

        LinearLayout layoutWebOneri = view.findViewById(R.id.layoutMkWebOneri);
        ProgressBar pbWebYukleniyor = view.findViewById(R.id.pbMkWebYukleniyor);
        ImageView ivWebResim = view.findViewById(R.id.ivMkWebResim);
        TextView tvWebAdi = view.findViewById(R.id.tvMkWebAdi);
        TextView tvWebKaynak = view.findViewById(R.id.tvMkWebKaynak);
        Button btnWebAdiKullan = view.findViewById(R.id.btnMkWebAdiKullan);
        Button btnGoogleGorsel = view.findViewById(R.id.btnMkGoogleGorsel);
        Button btnGoogleAra = view.findViewById(R.id.btnMkGoogleAra);

        // New-card mode needs both a false duzenleModu and no item. A non-null item passed with
        // duzenleModu false is still saved as an update, because guncellemeModu is the opposite of
        // this flag.
        final boolean yeniKartMi = !duzenleModu && mevcutMalzeme == null;
        String dialogBaslik = yeniKartMi ? "Yeni Malzeme Kartı" : "Malzeme Düzenle";
        // Used at save time when the barcode box has been cleared, which can only happen in
        // new-card mode because edit mode locks the field.
        final String varsayilanBarkod = gosterilecekBarkod;

        // The positive button gets a null listener here and its real handler in the show listener.
        // A default AlertDialog button dismisses the dialog on click, and this setup keeps it open
        // when validation fails.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(dialogBaslik)
                .setView(view)
                .setPositiveButton("Kaydet", null)
                .setNegativeButton("İptal", (d, w) -> {
                    if (listener != null) {
                        listener.onIptal();
                    }
                })
                .create();

        // getButton returns the button only after the dialog is shown, so the handler is attached
        // inside the show listener.
        dialog.setOnShowListener(d -> {
            Button btnKaydet = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btnKaydet.setOnClickListener(v -> {
                // A fresh request is built from the fields on every click, so editing after a
                // rejected click is picked up.
                final KaydetIstek istek = new KaydetIstek();
                istek.malzemeKodu = etKod.getText().toString().trim();
                istek.malzemeAdi = etAdi.getText().toString().trim();
                istek.barkod = etBarkod.getText().toString().trim();
                if (istek.barkod.isEmpty() && varsayilanBarkod != null) {
                    istek.barkod = varsayilanBarkod.trim();
                }
                istek.brm1 = etBrm1.getText().toString().trim();
                istek.brm2 = etBrm2.getText().toString().trim();
                istek.brm3 = etBrm3.getText().toString().trim();
                // parseDoubleSafe accepts a comma as the decimal point, e.g. "12,5" gives 12.5;
                // unreadable multipliers become 1.0 and an unreadable KDV becomes 20.0.
                istek.carpan2 = parseDoubleSafe(etCarpan2.getText().toString(), 1.0);
                istek.carpan3 = parseDoubleSafe(etCarpan3.getText().toString(), 1.0);
                istek.kdvOrani = parseDoubleSafe(etKdv.getText().toString(), 20.0);
                istek.birimDetayli = cbBirimDetay.isChecked();
                istek.guncellemeModu = !yeniKartMi;

                // A negative KDV typed by the user is saved as 0, unlike the display, which shows
                // 20 for a negative value.
                if (istek.kdvOrani < 0) {
                    istek.kdvOrani = 0;
                }

                // The name is checked before the barcode; on either failure the toast shows and
                // the dialog stays open.
                if (istek.malzemeAdi.isEmpty()) {
                    Toast.makeText(activity, "Malzeme adı boş olamaz.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (istek.barkod.isEmpty()) {
                    Toast.makeText(activity, "Barkod boş olamaz.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A blank code defaults to the barcode, e.g. barcode "86900012" with an empty code
                // field is saved under code "86900012".
                if (istek.malzemeKodu.isEmpty()) {
                    istek.malzemeKodu = istek.barkod;
                }
                // An empty unit or "AD" in any case, such as "ad", is normalised to "ADET".
                if (istek.brm1.isEmpty() || "AD".equalsIgnoreCase(istek.brm1)) {
                    istek.brm1 = "ADET";
                }
                // With the unit section unchecked, typed second and third units are discarded and
                // both multipliers reset to 1. With it checked, only multipliers of zero or below
                // are forced to 1.
                if (!istek.birimDetayli) {
                    istek.brm2 = "";
                    istek.brm3 = "";
                    istek.carpan2 = 1.0;
                    istek.carpan3 = 1.0;
                } else {
                    if (istek.brm2.isEmpty()) {
                        istek.brm2 = "";
                    }
                    if (istek.brm3.isEmpty()) {
                        istek.brm3 = "";
                    }
                    if (istek.carpan2 <= 0) {
                        istek.carpan2 = 1.0;
                    }
                    if (istek.carpan3 <= 0) {
                        istek.carpan3 = 1.0;
                    }
                }

                // The form closes before the network call; any follow-up from sonucIsle opens a
                // new dialog.
                dialog.dismiss();
                kaydet(activity, istek, listener);
            });
        });

        dialog.show();

        // The web suggestion and the search buttons are wired only for a new card whose barcode
        // has at least six characters; otherwise this code neither shows the suggestion panel nor
        // sets listeners on the search buttons.
        if (yeniKartMi && gosterilecekBarkod.length() >= 6) {
            webGoogleAramaBagla(activity, btnGoogleGorsel, btnGoogleAra, gosterilecekBarkod, etAdi);
            webBarkodOneriYukle(activity, layoutWebOneri, pbWebYukleniyor, ivWebResim, tvWebAdi,
                    tvWebKaynak, btnWebAdiKullan, btnGoogleGorsel, btnGoogleAra, etAdi, gosterilecekBarkod);
        }
    }

    /**
     * Reads the name field at call time, so a name typed later narrows the search. Example: name
     * "Cay 500g" and barcode "12345678" give "Cay 500g 12345678"; an empty name gives the trimmed
     * barcode alone.
     */
    private static String webAramaSorgusu(final String barkod, final EditText etAdi) {
        String adiSorgu = etAdi != null ? etAdi.getText().toString().trim() : "";
        if (!adiSorgu.isEmpty()) {
            return adiSorgu + " " + barkod;
        }
        return barkod != null ? barkod.trim() : "";
    }

    private static void webGoogleAramaBagla(final AppCompatActivity activity, final Button btnGoogleGorsel,
            final Button btnGoogleAra, final String barkod, final EditText etAdi) {
        // Each click recomputes the query through webAramaSorgusu, so it always reflects the
        // current name text.
        if (btnGoogleGorsel != null) {
            btnGoogleGorsel.setOnClickListener(v -> googleGorselAc(activity, webAramaSorgusu(barkod, etAdi)));
        }
        if (btnGoogleAra != null) {
            btnGoogleAra.setOnClickListener(v -> googleMetinAra(activity, webAramaSorgusu(barkod, etAdi)));
        }
    }

    /**
     * Opens an image search on Google through an ACTION_VIEW intent. An empty query shows a toast
     * instead, and a failure such as having no app that can handle the intent shows an error
     * toast.
     */
    private static void googleGorselAc(final AppCompatActivity activity, String sorgu) {
        if (sorgu == null || sorgu.trim().isEmpty()) {
            Toast.makeText(activity, "Arama için barkod girin.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // UTF-8 encoding keeps spaces and non-ASCII letters in the query intact inside the
            // URL.
            String q = URLEncoder.encode(sorgu.trim(), "UTF-8");
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/search?tbm=isch&q=" + q)));
        } catch (Exception e) {
            Toast.makeText(activity, "Google Görseller açılamadı.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as googleGorselAc but opens a plain web search.
     */
    private static void googleMetinAra(final AppCompatActivity activity, String sorgu) {
        if (sorgu == null || sorgu.trim().isEmpty()) {
            Toast.makeText(activity, "Arama için barkod girin.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String q = URLEncoder.encode(sorgu.trim(), "UTF-8");
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/search?q=" + q)));
        } catch (Exception e) {
            Toast.makeText(activity, "Google araması açılamadı.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Server values take priority, and local values only fill an empty name or image. The sources
     * are joined with " / " unless the server source already contains the local one, e.g.
     * "Katalog" and "Yerel görsel" become "Katalog / Yerel görsel".
     */
    private static WebBarkodOneri webBarkodOneriBirlestir(WebBarkodOneri sunucu, final WebBarkodOneri yerel) {
        if (sunucu == null && yerel == null) {
            return null;
        }
        // When the server gave nothing, the merge starts from an empty suggestion so the local
        // fields can be copied in.
        if (sunucu == null) {
            sunucu = new WebBarkodOneri();
        }
        if (yerel != null) {
            if ((sunucu.adi == null || sunucu.adi.isEmpty()) && yerel.adi != null && !yerel.adi.isEmpty()) {
                sunucu.adi = yerel.adi;
            }
            if ((sunucu.resimUrl == null || sunucu.resimUrl.isEmpty()) && yerel.resimUrl != null && !yerel.resimUrl.isEmpty()) {
                sunucu.resimUrl = yerel.resimUrl;
            }
            if (sunucu.kaynak == null || sunucu.kaynak.isEmpty()) {
                if (yerel.kaynak != null && !yerel.kaynak.isEmpty()) {
                    sunucu.kaynak = yerel.kaynak;
                }
            } else if (yerel.kaynak != null && !yerel.kaynak.isEmpty() && sunucu.kaynak != null && !sunucu.kaynak.isEmpty()
                    && !sunucu.kaynak.contains(yerel.kaynak)) {
                sunucu.kaynak = sunucu.kaynak + " / " + yerel.kaynak;
            }
        }
        // A suggestion that carries only a source text is dropped, so the caller gets null and
        // shows the no-match message.
        if ((sunucu.adi == null || sunucu.adi.isEmpty())
                && (sunucu.resimUrl == null || sunucu.resimUrl.isEmpty())) {
            return null;
        }
        return sunucu;
    }

    /**
     * Does nothing for a missing view or a blank address; otherwise it makes the view visible
     * before loading.
     */
    private static void webResimYukle(final AppCompatActivity activity, final ImageView iv, final String resimUrl) {
        if (iv == null || resimUrl == null || resimUrl.trim().isEmpty()) {
            return;
        }
        iv.setVisibility(View.VISIBLE);
        String kaynak = resimUrl.trim();
        try {
            // Values that start with "/" or contain ":\" are loaded as files, and everything else
            // is passed to Glide as a string; the same icon serves as placeholder and error image.
            if (kaynak.startsWith("/") || kaynak.contains(":\\")) {
                Glide.with(activity).load(new File(kaynak)).placeholder(R.drawable.yeniitemicon)
                        .error(R.drawable.yeniitemicon).fitCenter().into(iv);
            } else {
                Glide.with(activity).load(kaynak).placeholder(R.drawable.yeniitemicon)
                        .error(R.drawable.yeniitemicon).fitCenter().into(iv);
            }
        } catch (Exception e) {
            // If Glide throws, the view falls back to the same icon.
            iv.setImageResource(R.drawable.yeniitemicon);
        }
    }

    /**
     * Sunucu katalog yanıtını çözer.
     * Dönen format: OK|Adı|ResimUrl|Kaynak
     */
    private static WebBarkodOneri webBarkodOneriParse(final String sonuc) {
        // The suggestion is created before validation but returned only when the reply passes the
        // checks below.
        WebBarkodOneri oneri = new WebBarkodOneri();
        if (sonuc == null || !sonuc.startsWith("OK|")) {
            return null;
        }
        // Limit 4 keeps any further pipes inside the source field, e.g. "OK|Su|a.jpg|A|B" gives
        // the source "A|B". A positive limit also keeps trailing empty fields, so "OK|Su||" still
        // has four parts, while "OK|Su" has two and is rejected.
        String[] p = sonuc.split("\\|", 4);
        if (p.length < 4) {
            return null;
        }
        oneri.adi = p[1] != null ? p[1].trim() : "";
        oneri.resimUrl = p[2] != null ? p[2].trim() : "";
        oneri.kaynak = p[3] != null ? p[3].trim() : "";
        // A reply with neither a name nor an image counts as no match.
        if (oneri.adi.isEmpty() && oneri.resimUrl.isEmpty()) {
            return null;
        }
        return oneri;
    }

    /** Yerel dosyada, yoksa genel görsel adresinde barkoda ait resim arar */
    private static WebBarkodOneri webBarkodOneriYerel(final String barkod) {
        // Uses the same six-character minimum as the form.
        if (barkod == null || barkod.trim().length() < 6) {
            return null;
        }
        String bc = barkod.trim();
        WebBarkodOneri oneri = new WebBarkodOneri();
        try {
            // The barcode is appended directly to PathResimYolu, so that value needs its trailing
            // separator for the ".djpg" file to be found.
            if (MainActivity.PathResimYolu != null) {
                File dosya = new File(MainActivity.PathResimYolu + bc + ".djpg");
                if (dosya.exists()) {
                    oneri.resimUrl = dosya.getAbsolutePath();
                    oneri.kaynak = "Yerel görsel";
                }
            }
        } catch (Exception ignored) {
        }
        // Without a local file, a HEAD request checks the shared image library. This runs inside
        // doInBackground, so the network wait stays off the UI thread.
        if (oneri.resimUrl.isEmpty()) {
            String genelUrl = "http://image.gorsel-depo.example/UrunResimleri/" + bc + ".jpg";
            if (webUrlVarMi(genelUrl)) {
                oneri.resimUrl = genelUrl;
                oneri.kaynak = "Merkez görsel kütüphanesi";
            }
        }
        if (oneri.resimUrl.isEmpty()) {
            return null;
        }
        return oneri;
    }

    /**
     * Sends a HEAD request with an 8 s connect timeout and an 8 s read timeout. Only HTTP 200
     * counts as present; any exception gives false, and the connection is closed in finally on
     * every path.
     */
    private static boolean webUrlVarMi(final String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void webBarkodOneriYukle(final AppCompatActivity activity, final LinearLayout layoutWebOneri,
            final ProgressBar pbWebYukleniyor, final ImageView ivWebResim, final TextView tvWebAdi,
            final TextView tvWebKaynak, final Button btnWebAdiKullan, final Button btnGoogleGorsel,
            final Button btnGoogleAra, final EditText etAdi, final String barkod) {
        // Before the background work starts, the panel shows the spinner and a "searching" text,
        // and hides the image, the source and the use-name button until a result arrives.
        layoutWebOneri.setVisibility(View.VISIBLE);
        pbWebYukleniyor.setVisibility(View.VISIBLE);
        ivWebResim.setVisibility(View.GONE);
        tvWebAdi.setText("Ürün kataloglarında aranıyor…");
        tvWebAdi.setVisibility(View.VISIBLE);
        tvWebKaynak.setVisibility(View.GONE);
        btnWebAdiKullan.setVisibility(View.GONE);

        new AsyncTask<String, Void, WebBarkodOneri>() {
            @Override
            protected WebBarkodOneri doInBackground(String... params) {
                // The server catalog query and the image lookup run one after the other, so the
                // panel waits for both, including up to 16 s for the HEAD check alone.
                String bc = params[0];
                OnlineBaglantiService baglanti = new OnlineBaglantiService();
                String sonuc = baglanti.MalzemeBarkodWebSorgula(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        bc);
                WebBarkodOneri sunucu = webBarkodOneriParse(sonuc);
                WebBarkodOneri yerel = webBarkodOneriYerel(bc);
                return webBarkodOneriBirlestir(sunucu, yerel);
            }

            @Override
            protected void onPostExecute(WebBarkodOneri oneri) {
                pbWebYukleniyor.setVisibility(View.GONE);
                // This query is captured now for image taps, while the re-bound search buttons
                // recompute the query on each click.
                String aramaSorgusu = webAramaSorgusu(barkod, etAdi);
                if (btnGoogleGorsel != null) {
                    btnGoogleGorsel.setOnClickListener(v -> googleGorselAc(activity, webAramaSorgusu(barkod, etAdi)));
                }
                if (btnGoogleAra != null) {
                    btnGoogleAra.setOnClickListener(v -> googleMetinAra(activity, webAramaSorgusu(barkod, etAdi)));
                }

                if (oneri == null) {
                    tvWebAdi.setText("Katalogda eşleşme bulunamadı.\nGörsel veya ürün bilgisi için Google'da arayabilirsiniz.");
                    tvWebAdi.setVisibility(View.VISIBLE);
                    ivWebResim.setVisibility(View.GONE);
                    btnWebAdiKullan.setVisibility(View.GONE);
                    return;
                }
                // A suggested name is shown with a button to apply it. It is also filled in on its
                // own only when the name field is still empty, so a name the user typed is
                // replaced only by pressing the button.
                if (!oneri.adi.isEmpty()) {
                    tvWebAdi.setText(oneri.adi);
                    tvWebAdi.setVisibility(View.VISIBLE);
                    btnWebAdiKullan.setVisibility(View.VISIBLE);
                    btnWebAdiKullan.setOnClickListener(v -> {
                        etAdi.setText(oneri.adi);
                        etAdi.setSelection(oneri.adi.length());
                        Toast.makeText(activity, "Önerilen isim uygulandı.", Toast.LENGTH_SHORT).show();
                    });
                    if (etAdi.getText().toString().trim().isEmpty()) {
                        etAdi.setText(oneri.adi);
                    }
                } else {
                    // Reached when the suggestion has an image but no name.
                    tvWebAdi.setText("Global katalogda görsel bulundu; malzeme adını girin veya öneriyi bekleyin.");
                    tvWebAdi.setVisibility(View.VISIBLE);
                }
                // The suggestion's fields start as "" and the parser trims them, so isEmpty needs
                // no null check here.
                if (!oneri.kaynak.isEmpty()) {
                    tvWebKaynak.setText("Kaynak: " + oneri.kaynak);
                    tvWebKaynak.setVisibility(View.VISIBLE);
                }
                // Tapping the image opens an image search with the query captured when the result
                // arrived.
                if (!oneri.resimUrl.isEmpty()) {
                    webResimYukle(activity, ivWebResim, oneri.resimUrl);
                    ivWebResim.setOnClickListener(v -> googleGorselAc(activity, aramaSorgusu));
                } else {
                    ivWebResim.setVisibility(View.GONE);
                    ivWebResim.setOnClickListener(null);
                }
            }
        }.execute(barkod);
    }

    /**
     * Saves in the background behind a non-cancellable progress dialog, calling the update or the
     * insert service according to guncellemeModu.
     */
    private static void kaydet(final AppCompatActivity activity, final KaydetIstek istek,
            final KayitSonucListener listener) {
        new AsyncTask<KaydetIstek, Void, String>() {
            ProgressDialog pd;

            @Override
            protected void onPreExecute() {
                pd = new ProgressDialog(activity);
                pd.setMessage(istek.guncellemeModu ? "Malzeme güncelleniyor..." : "Malzeme kartı kaydediliyor...");
                pd.setCancelable(false);
                pd.show();
            }

            @Override
            protected String doInBackground(KaydetIstek... params) {
                KaydetIstek p = params[0];
                OnlineBaglantiService baglanti = new OnlineBaglantiService();
                // The update call has no similar-items flag; only the insert sends onayBenzer.
                if (p.guncellemeModu) {
                    return baglanti.MalzemeGuncelle(
                            MainActivity.Webserviceusername,
                            MainActivity.Webservicepass,
                            MainActivity.PlasiyerKodu,
                            p.malzemeKodu,
                            p.malzemeAdi,
                            p.barkod,
                            p.brm1,
                            terminalAdi(),
                            p.kdvOrani,
                            p.brm2,
                            p.brm3,
                            p.carpan2,
                            p.carpan3,
                            p.birimDetayli);
                }
                return baglanti.MalzemeEkle(
                        MainActivity.Webserviceusername,
                        MainActivity.Webservicepass,
                        MainActivity.PlasiyerKodu,
                        p.malzemeKodu,
                        p.malzemeAdi,
                        p.barkod,
                        p.brm1,
                        terminalAdi(),
                        p.kdvOrani,
                        p.brm2,
                        p.brm3,
                        p.carpan2,
                        p.carpan3,
                        p.birimDetayli,
                        p.onayBenzer);
            }

            @Override
            protected void onPostExecute(String sonuc) {
                try {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception ignored) {
                }
                // All reply handling happens in sonucIsle on the UI thread after the dialog
                // closes.
                sonucIsle(activity, istek, sonuc, listener);
            }
        }.execute(istek);
    }

    /**
     * Holds the validated form values. The same object is reused on a retry after the
     * similar-items prompt, and sonucIsle may replace malzemeKodu with the code returned by the
     * server.
     */
    private static class KaydetIstek {
        String malzemeKodu;
        String malzemeAdi;
        String barkod;
        String brm1;
        String brm2;
        String brm3;
        double carpan2;
        double carpan3;
        double kdvOrani;
        boolean birimDetayli;
        /**
         * Starts false and is set only after the user confirms saving despite similar items.
         */
        boolean onayBenzer;
        boolean guncellemeModu;
    }

    private static void sonucIsle(AppCompatActivity activity, KaydetIstek istek, String sonuc,
            KayitSonucListener listener) {
        // A null reply shows a failure toast and calls neither listener method.
        if (sonuc == null) {
            Toast.makeText(activity, "Kayıt başarısız", Toast.LENGTH_LONG).show();
            return;
        }

        // Expects "BARKODVAR|id|code|name" or "KODVAR|id|code|name". With fewer than four parts
        // nothing is shown and the method simply returns.
        if (sonuc.startsWith("BARKODVAR|") || sonuc.startsWith("KODVAR|")) {
            String[] parca = sonuc.split("\\|");
            if (parca.length >= 4) {
                String baglanMesaji = "Bu barkod/kod kayıtlı:\n"
                        + parca[2] + " - " + parca[3] + "\n\nBağlı malzemeyi inceleyip düzenlemek ister misiniz?";
                new AlertDialog.Builder(activity)
                        .setTitle("Kayıtlı Malzeme")
                        .setMessage(baglanMesaji)
                        .setPositiveButton("Düzenle", (dialog, which) -> {
                            // Builds a minimal item from the reply. A non-numeric id leaves the
                            // object's default, and showKaydetDialog then reloads the full item by
                            // its code, with the same listener.
                            Malzemeler mevcut = new Malzemeler();
                            try {
                                mevcut.Id = Integer.parseInt(parca[1]);
                            } catch (Exception ignored) {
                            }
                            mevcut.MalzemeKodu = parca[2];
                            mevcut.MalzemeAdi = parca[3];
                            mevcut.Barkod = istek.barkod;
                            mevcut.OkutulanBarkod = istek.barkod;
                            showKaydetDialog(activity, istek.barkod, mevcut, true, listener);
                        })
                        .setNegativeButton("Vazgeç", null)
                        .show();
            }
            return;
        }

        if (sonuc.startsWith("BENZER|")) {
            // Drops the seven-character "BENZER|" prefix, turns "||" into line breaks and the
            // remaining "|" into " - ". Example: "BENZER|K1|Su||K2|Maden" becomes "K1 - Su" and
            // "K2 - Maden" on separate lines.
            String ozet = sonuc.substring(7).replace("||", "\n").replace("|", " - ");
            new AlertDialog.Builder(activity)
                    .setTitle("Benzer Malzeme Var")
                    .setMessage("Benzer kayıtlar bulundu:\n" + ozet + "\n\nYine de yeni kart açılsın mı?")
                    .setPositiveButton("Yine de Kaydet", (dialog, which) -> {
                        // Sends the same request again with the confirmation flag set; its reply
                        // comes back through this method.
                        istek.onayBenzer = true;
                        kaydet(activity, istek, listener);
                    })
                    .setNegativeButton("Vazgeç", null)
                    .show();
            return;
        }

        if (sonuc.startsWith("HATA|")) {
            // The text after "HATA|" is shown unchanged.
            Toast.makeText(activity, sonuc.substring(5), Toast.LENGTH_LONG).show();
            return;
        }

        // Expects "OK|id|code"; e.g. "OK|42|M0042" gives id 42 and code "M0042". If the id does
        // not parse, the exception also skips the code update. Replies matching none of the
        // prefixes end with no message and no callback.
        if (sonuc.startsWith("OK")) {
            int yeniId = 0;
            try {
                String[] parca = sonuc.split("\\|");
                if (parca.length >= 2) {
                    yeniId = Integer.parseInt(parca[1].trim());
                }
                if (parca.length >= 3 && parca[2] != null && !parca[2].trim().isEmpty()) {
                    istek.malzemeKodu = parca[2].trim();
                }
            } catch (Exception ignored) {
            }
            // The local tables are written before the callback, so a list refresh started by the
            // listener already sees the row.
            syncUrunlerSqlite(activity, istek);
            Malzemeler yeniKayit = new Malzemeler();
            yeniKayit.Id = yeniId;
            yeniKayit.MalzemeKodu = istek.malzemeKodu;
            yeniKayit.MalzemeAdi = istek.malzemeAdi;
            yeniKayit.Barkod = istek.barkod;
            yeniKayit.OkutulanBarkod = istek.barkod;
            yeniKayit.Brm1 = istek.brm1 != null && !istek.brm1.isEmpty() ? istek.brm1 : "ADET";
            yeniKayit.Brm2 = istek.birimDetayli && istek.brm2 != null ? istek.brm2 : "";
            yeniKayit.Brm3 = istek.birimDetayli && istek.brm3 != null ? istek.brm3 : "";
            yeniKayit.Carpan2 = istek.birimDetayli ? istek.carpan2 : 1.0;
            yeniKayit.Carpan3 = istek.birimDetayli ? istek.carpan3 : 1.0;
            // The returned object keeps the saved KDV, 0 included, like the local table.
            yeniKayit.KdvOrani = istek.kdvOrani;
            // Unit order 1 matches the BRMSIRA written for the barcode row.
            yeniKayit.BirimSira = 1;
            // The reply contains "|GUNCELLENDI" for an update, which selects the wording by name;
            // a new card is announced by code.
            String basari = sonuc.contains("|GUNCELLENDI")
                    ? "Malzeme güncellendi: " + istek.malzemeAdi
                    : "Malzeme kartı açıldı: " + istek.malzemeKodu;
            Toast.makeText(activity, basari, Toast.LENGTH_LONG).show();
            if (listener != null) {
                listener.onBasarili(istek.malzemeKodu, istek.malzemeAdi, istek.barkod, yeniKayit);
            }
        }
    }

    /**
     * Sunucuda açılan malzemeyi cihazda da yerel Urunler / Urunbarkod tablolarına işler.
     */
    public static void syncUrunlerSqlite(Context context, KaydetIstek istek) {
        // Without a code nothing is written locally.
        if (context == null || istek == null || istek.malzemeKodu == null || istek.malzemeKodu.isEmpty()) {
            return;
        }
        Veritabani vt = null;
        try {
            vt = new Veritabani(context);
            SQLiteDatabase db = vt.getWritableDatabase();
            // Quotes are doubled only for the string-built SELECT; the update below passes the
            // code as a bound argument.
            String kod = istek.malzemeKodu.replace("'", "''");

            ContentValues cv = new ContentValues();
            cv.put("KODU", istek.malzemeKodu);
            cv.put("ADI", istek.malzemeAdi != null ? istek.malzemeAdi : "");
            cv.put("BRM1", istek.brm1 != null && !istek.brm1.isEmpty() ? istek.brm1 : "ADET");
            cv.put("BRM2", istek.birimDetayli && istek.brm2 != null ? istek.brm2 : "");
            cv.put("BRM3", istek.birimDetayli && istek.brm3 != null ? istek.brm3 : "");
            cv.put("CARPAN2", istek.birimDetayli ? istek.carpan2 : 1.0);
            cv.put("CARPAN3", istek.birimDetayli ? istek.carpan3 : 1.0);
            cv.put("KDVORAN", istek.kdvOrani);
            cv.put("BARKOD1", istek.barkod != null ? istek.barkod : "");
            // A new row starts with stock 0; an update keeps the row's stock.
            cv.put("STOK", 0.0);

            boolean varMi = false;
            Cursor c = db.rawQuery("SELECT ID FROM URUNLER WHERE KODU='" + kod + "' LIMIT 1", null);
            if (c != null) {
                varMi = c.moveToFirst();
                c.close();
            }
            // The existence check is by code, and the update touches every row with that code.
            if (varMi) {
                cv.remove("STOK");
                db.update("URUNLER", cv, "KODU=?", new String[]{istek.malzemeKodu});
            } else {
                db.insert("URUNLER", null, cv);
            }

            // A barcode row is added only when that exact code and barcode pair is missing.
            // Earlier barcodes for the code stay, so one code can gather several barcode rows.
            if (istek.barkod != null && !istek.barkod.isEmpty()) {
                ContentValues bcv = new ContentValues();
                bcv.put("KODU", istek.malzemeKodu);
                bcv.put("BARKOD", istek.barkod);
                bcv.put("BRMSIRA", 1);
                Cursor bc = db.rawQuery("SELECT ID FROM URUNBARKOD WHERE KODU=? AND BARKOD=? LIMIT 1",
                        new String[]{istek.malzemeKodu, istek.barkod});
                boolean barkodVar = bc != null && bc.moveToFirst();
                if (bc != null) {
                    bc.close();
                }
                if (!barkodVar) {
                    db.insert("URUNBARKOD", null, bcv);
                }
            }
        } catch (Exception ignored) {
        } finally {
            // The database is closed on every path. Exceptions above are swallowed, so a failed
            // local write still leads sonucIsle to report success.
            if (vt != null) {
                vt.close();
            }
        }
    }

    /** Liste/grid Urunler modelinden Malzemeler (düzenleme için) */
    public static Malzemeler urundenMalzeme(Urunler urun) {
        // A missing Id becomes 0, missing multipliers become 1 and a missing KDV becomes 20.
        if (urun == null) {
            return null;
        }
        // The ID read is wrapped so that an exception from the getter leaves 0 instead of aborting
        // the conversion.
        Malzemeler m = new Malzemeler();
        try {
            m.Id = urun.getID();
        } catch (Exception ignored) {
            m.Id = 0;
        }
        m.MalzemeKodu = urun.getKod();
        m.MalzemeAdi = urun.getAd();
        m.Brm1 = urun.getBrm1();
        m.Brm2 = urun.getBrm2();
        m.Brm3 = urun.getBrm3();
        try {
            // The multipliers are read from the _carpan2 and _carpan3 fields directly, not through
            // getters.
            m.Carpan2 = urun._carpan2 != null ? urun._carpan2.doubleValue() : 1.0;
            m.Carpan3 = urun._carpan3 != null ? urun._carpan3.doubleValue() : 1.0;
        } catch (Exception ignored) {
            m.Carpan2 = 1.0;
            m.Carpan3 = 1.0;
        }
        try {
            m.KdvOrani = urun.getKdvoran() != null ? urun.getKdvoran().doubleValue() : 20.0;
        } catch (Exception ignored) {
            m.KdvOrani = 20.0;
        }
        // Barkod1 is preferred, and a blank one falls back to Barkod2, which may itself be null or
        // empty.
        String barkod = urun.getBarkod1();
        if (barkod == null || barkod.trim().isEmpty()) {
            barkod = urun.getBarkod2();
        }
        m.Barkod = barkod;
        return m;
    }

    /** Urunler modelinden düzenleme butonu bağla */
    public static void bindDuzenleButonuUrun(final View rootView, final AppCompatActivity activity,
            final Urunler urun, final Runnable yenile) {
        // Converts the list model and binds the same way as for an item; a null product reaches
        // the button as a null item.
        bindDuzenleButonu(rootView, activity, urundenMalzeme(urun), yenile);
    }

    /** Düzenleme ve arama dialogları için öncelikli barkod değeri */
    public static String malzemeKartBarkodu(final Malzemeler m) {
        // Priority: Barkod; then OkutulanBarkod if it looks like a barcode; then the code; then
        // OkutulanBarkod anyway. Example: empty Barkod, OkutulanBarkod "AB12" (too short) and code
        // "M1" give "M1".
        if (m == null) {
            return "";
        }
        if (m.Barkod != null && !m.Barkod.trim().isEmpty()) {
            return m.Barkod.trim();
        }
        if (m.OkutulanBarkod != null && barkodGibiMi(m.OkutulanBarkod)) {
            return m.OkutulanBarkod.trim();
        }
        if (m.MalzemeKodu != null && !m.MalzemeKodu.trim().isEmpty()) {
            return m.MalzemeKodu.trim();
        }
        if (m.OkutulanBarkod != null) {
            return m.OkutulanBarkod.trim();
        }
        return "";
    }

    /** En az 6 karakterli ve karakterlerinin en az %70'i rakam olan değerler barkod sayılır */
    private static boolean barkodGibiMi(final String deger) {
        if (deger == null) {
            return false;
        }
        String s = deger.trim();
        if (s.length() < 6) {
            return false;
        }
        // Counts the characters that Character.isDigit accepts, which includes non-ASCII digits.
        // Example: "12345ABC" has 5 of 8 (5 < 5.6, rejected), while "1234567A" has 7 of 8
        // (accepted).
        int rakam = 0;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                rakam++;
            }
        }
        return rakam >= s.length() * 0.7;
    }

    /** Liste satırına düzenle butonu bağla (yetki yoksa gizli) */
    public static void bindDuzenleButonu(final View rootView, final AppCompatActivity activity,
            final Malzemeler malzeme, final Runnable yenile) {
        // A row without this button is left as it is.
        ImageButton btn = rootView.findViewById(R.id.btnMkListeDuzenle);
        if (btn == null) {
            return;
        }
        // Visibility is set on every call in both directions, so a row view that is bound again
        // reflects the current rights.
        if (!kartAcmaYetkisiVar()) {
            btn.setVisibility(View.GONE);
            return;
        }
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(v -> {
            // The form's barcode is chosen by malzemeKartBarkodu, and edit mode makes
            // showKaydetDialog reload the item from the server first.
            String barkod = malzemeKartBarkodu(malzeme);
            showKaydetDialog(activity, barkod, malzeme, true, new KayitSonucListener() {
                @Override
                public void onBasarili(String malzemeKodu, String malzemeAdi, String barkodStr, Malzemeler yeniKayit) {
                    // Copies the saved values back into the caller's object in place, so the row
                    // shows them even before a reload; the code and the barcode are not copied.
                    if (malzeme != null && yeniKayit != null) {
                        malzeme.MalzemeAdi = yeniKayit.MalzemeAdi;
                        malzeme.Brm1 = yeniKayit.Brm1;
                        malzeme.Brm2 = yeniKayit.Brm2;
                        malzeme.Brm3 = yeniKayit.Brm3;
                        malzeme.Carpan2 = yeniKayit.Carpan2;
                        malzeme.Carpan3 = yeniKayit.Carpan3;
                        malzeme.KdvOrani = yeniKayit.KdvOrani;
                    }
                    // The refresh callback runs after the local tables are updated in sonucIsle.
                    if (yenile != null) {
                        yenile.run();
                    }
                }

                // Cancelling the edit changes nothing here.
                @Override
                public void onIptal() {
                }
            });
        });
    }

    /**
     * Every field starts as "", so the code that reads suggestions can test isEmpty without null
     * checks.
     */
    private static class WebBarkodOneri {
        String adi = "";
        String resimUrl = "";
        String kaynak = "";
    }

    /**
     * Trailing empty fields are kept by split with a negative limit, so a record whose last field
     * (Barkod) is empty still yields 11 parts.
     */
    public static Malzemeler malzemeBilgiParse(String sonuc) {
        if (sonuc == null || !sonuc.startsWith("OK|")) {
            return null;
        }
        // Text fields are taken as sent, without trimming, while numeric fields go through the
        // safe parsers below.
        String[] p = sonuc.split("\\|", -1);
        // OK|Id|Kod|Ad|Brm1|Brm2|Brm3|carpan2|carpan3|kdv|Barkod
        if (p.length < 11) {
            return null;
        }
        Malzemeler m = new Malzemeler();
        try {
            // A non-numeric id becomes 0, and blank or unreadable multipliers and KDV fall back to
            // 1, 1 and 20.
            m.Id = Integer.parseInt(p[1]);
        } catch (Exception e) {
            m.Id = 0;
        }
        m.MalzemeKodu = p[2];
        m.MalzemeAdi = p[3];
        m.Brm1 = p[4];
        m.Brm2 = p[5];
        m.Brm3 = p[6];
        m.Carpan2 = parseDoubleSafe(p[7], 1.0);
        m.Carpan3 = parseDoubleSafe(p[8], 1.0);
        m.KdvOrani = parseDoubleSafe(p[9], 20.0);
        m.Barkod = p[10];
        return m;
    }

    /**
     * Trims the input and turns a comma into a dot, e.g. " 18,5 " gives 18.5. Null, blank or
     * unreadable input, such as "abc", returns the given default.
     */
    public static double parseDoubleSafe(String s, double varsayilan) {
        try {
            String v = s != null ? s.trim().replace(',', '.') : "";
            if (v.isEmpty()) {
                return varsayilan;
            }
            return Double.parseDouble(v);
        } catch (Exception e) {
            return varsayilan;
        }
    }
}
