/*
 * Drives the whole app under Robolectric against the in-JVM StandIn server and prints each
 * screen's visible text instead of asserting. One method walks MainActivity's first start, which
 * opens the download screen by itself, then the main menu, the settings screen with the connection
 * test dialog, a save and a second download, and a new MainActivity where typing the password logs
 * in. Each step waits with StandIn.bekle and then takes the next screen with acilan, which pops
 * the intent the previous click queued, so the clicks must stay in this order. goster keeps a
 * toast count in a field so that each toast is printed once.
 */
package com.fenrenex.quantum.quantummobildepo;

import static com.fenrenex.quantum.quantummobildepo.StandIn.acilan;
import static com.fenrenex.quantum.quantummobildepo.StandIn.bekle;
import static com.fenrenex.quantum.quantummobildepo.StandIn.menudenAc;
import static com.fenrenex.quantum.quantummobildepo.StandIn.metin;
import static com.fenrenex.quantum.quantummobildepo.StandIn.yaz;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start (README: mvn -B -q test -Dtest=ProgramStart): the stand-in server, then
 * MainActivity as the phone starts it, from the first start through the settings (pointed at the
 * stand-in), the download and the login to the main menu, printing what each screen shows. Its
 * name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class ProgramStart {
    /**
     * Toast count ShadowToast reported at the last goster; it starts at 0 for each test instance
     * and only grows.
     */
    private int toastlar;

    @Test
    public void start() {
        // server() starts the server on its first call and resets its data on every call; the port
        // it reports is the one printed here and typed into the settings below.
        int port = StandIn.server().port();
        System.out.println("Stand-in server: http://127.0.0.1:" + port + "/ServiceMobile.asmx\n\nFirst start");
        // setup() takes the activity through create, start and resume; on a first start
        // MainActivity queues the download screen, which acilan reads next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        goster(main);
        BlgiAlActivity bilgiAl = acilan(main, BlgiAlActivity.class);
        // bekle idles the main looper and polls every 20 ms, failing after 20 s, until the report
        // shows the completion line.
        bekle(() -> metin(bilgiAl, R.id.textViewBilgiAlRapor).contains("Aktarım Tamamlandı."));
        goster(bilgiAl);

        System.out.println("Ana Menü, then Ayarlar");
        bilgiAl.findViewById(R.id.buttonBilgiAlmaAnaMenu).performClick();
        YeniAnaMenuActivity menu = acilan(bilgiAl, YeniAnaMenuActivity.class);
        goster(menu);
        // menudenAc scrolls the menu list one row at a time until a bound row has this title,
        // clicks it and builds the activity the click started.
        AyarlarActivity ayarlar = menudenAc(menu, "Ayarlar", AyarlarActivity.class);
        goster(ayarlar);
        System.out.println("The stand-in's address, service user " + StandIn.SERVIS_KULLANICI + " and salesman 01 typed, Bağlantı Test Et");
        yaz(ayarlar, R.id.editTextSunucuIp, "127.0.0.1");
        yaz(ayarlar, R.id.editTextSunucuIpLocal, "127.0.0.1");
        yaz(ayarlar, R.id.editTextportno, String.valueOf(port));
        yaz(ayarlar, R.id.editTextUserName, StandIn.SERVIS_KULLANICI);
        yaz(ayarlar, R.id.editTextParola, StandIn.SERVIS_PAROLA);
        yaz(ayarlar, R.id.editTextStKodu, "01");
        ayarlar.findViewById(R.id.buttonBaglantiTest).performClick();
        // The connection test first shows a ProgressDialog; the wait passes over it and stops at
        // the first other dialog, the result.
        bekle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Blank lines in the message are collapsed and the rest indented four spaces, so the
        // dialog prints as one block under its title.
        System.out.println("[dialog] " + shadowOf(dialog).getTitle() + "\n    " + String.valueOf(shadowOf(dialog).getMessage()).replace("\n\n", "\n").replace("\n", "\n    "));
        dialog.dismiss();

        System.out.println("Kaydet, then Bilgi Al");
        ayarlar.findViewById(R.id.buttonYeniSiparisKaydet).performClick();
        // Kaydet stores the typed values and starts the main menu, from which Bilgi Al is opened.
        BlgiAlActivity indir = menudenAc(acilan(ayarlar, YeniAnaMenuActivity.class), "Bilgi Al", BlgiAlActivity.class);
        // This download is started with the button, unlike the first one, which began on its own.
        indir.findViewById(R.id.imageButtonBilgiAlma).performClick();
        bekle(() -> metin(indir, R.id.textViewBilgiAlRapor).contains("Aktarım Tamamlandı."));
        goster(indir);

        System.out.println("The app started again");
        // A second MainActivity built from scratch stands for a restart; only the password is
        // typed before the login click.
        MainActivity giris = Robolectric.buildActivity(MainActivity.class).setup().get();
        goster(giris);
        System.out.println("Password " + StandIn.PAROLA + " typed, Giriş");
        yaz(giris, R.id.editTextKullaniciSifresi, StandIn.PAROLA);
        giris.findViewById(R.id.rltlogin).performClick();
        goster(acilan(giris, YeniAnaMenuActivity.class));
    }

    /** Prints the screen's texts in layout order (fields in brackets) and the latest new toast. */
    private void goster(Activity ekran) {
        // A condition that is already true makes bekle idle the main looper once, so posted work
        // lands before the texts are read.
        bekle(() -> true);
        StringBuilder sb = new StringBuilder("[" + ekran.getClass().getSimpleName() + "]\n");
        metinler(ekran.getWindow().getDecorView(), sb);
        // Because the saved count is compared, a toast is printed only on the first screen printed
        // after it appeared; if several appeared in between, only the latest text shows.
        if (ShadowToast.shownToastCount() > toastlar) {
            toastlar = ShadowToast.shownToastCount();
            sb.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        System.out.println(sb);
    }

    /**
     * Depth first in child order; a view that is not VISIBLE is skipped along with its whole
     * subtree, and TextViews with empty text print nothing, while EditText, itself a TextView, is
     * put in brackets.
     */
    private static void metinler(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String t = ((TextView) v).getText().toString().trim().replace("\n", "\n    ");
            sb.append("  ").append(v instanceof EditText ? "[" + t + "]" : t).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) metinler(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
