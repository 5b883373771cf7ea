package com.fenrenex.quantum.quantummobildepo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Test helper: the stand-in server in this JVM, and the app driven the way a user gets to a
 * screen: settings pointed at the stand-in, download, login, main menu row.
 */
final class StandIn {
    static final String SERVIS_KULLANICI = "mobil";
    static final String SERVIS_PAROLA = "mobil123";
    static final String KULLANICI = "depo";
    static final String PAROLA = "1234";

    private static StandInServer server;

    private StandIn() {
    }

    /** The stand-in, started once, with its data read again for each test. */
    static StandInServer server() {
        try {
            if (server == null) {
                server = new StandInServer(0, new File("stubs/server/data"));
                // The app's picture host (and checkip) reach the stand-in through the JVM proxy;
                // 127.0.0.1 itself bypasses it.
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(server.port()));
            }
            server.data.reset();
            return server;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and background work until the condition holds (20 s at most). */
    static void bekle(BooleanSupplier kosul) {
        long son = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (kosul.getAsBoolean()) return;
            if (System.currentTimeMillis() > son) throw new AssertionError("Zaman aşımı");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void yaz(Activity a, int id, String metin) {
        ((EditText) a.findViewById(id)).setText(metin);
    }

    static String metin(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity that a started with startActivity, created from that intent. */
    static <T extends Activity> T acilan(Activity a, Class<T> beklenen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("Ekran açılmadı", intent);
        assertEquals(beklenen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(beklenen, intent).setup().get();
    }

    /** The settings screen: the stand-in's address, the service user and salesman 01, saved. */
    static void ayarla(String parola) {
        AyarlarActivity ayarlar = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
        yaz(ayarlar, R.id.editTextSunucuIp, "127.0.0.1");
        yaz(ayarlar, R.id.editTextSunucuIpLocal, "127.0.0.1");
        yaz(ayarlar, R.id.editTextportno, String.valueOf(server().port()));
        yaz(ayarlar, R.id.editTextUserName, SERVIS_KULLANICI);
        yaz(ayarlar, R.id.editTextParola, parola);
        yaz(ayarlar, R.id.editTextStKodu, "01");
        ayarlar.findViewById(R.id.buttonYeniSiparisKaydet).performClick();
    }

    /** The download screen's button, waited for until the report says it is done. */
    static BlgiAlActivity bilgiAl() {
        BlgiAlActivity bilgiAl = Robolectric.buildActivity(BlgiAlActivity.class).setup().get();
        bilgiAl.findViewById(R.id.imageButtonBilgiAlma).performClick();
        bekle(() -> metin(bilgiAl, R.id.textViewBilgiAlRapor).contains("Aktarım Tamamlandı."));
        return bilgiAl;
    }

    /** The start screen with the user and password typed and the login pressed. */
    static MainActivity girisYap(String kullanici, String parola) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        yaz(main, R.id.editTextKullaniciAdi, kullanici);
        yaz(main, R.id.editTextKullaniciSifresi, parola);
        main.findViewById(R.id.rltlogin).performClick();
        return main;
    }

    /**
     * A new user's way to the main menu: settings, the app started again, download, login.
     */
    static YeniAnaMenuActivity anaMenu() {
        server();
        ayarla(SERVIS_PAROLA);
        Robolectric.buildActivity(MainActivity.class).setup();
        bilgiAl();
        return acilan(girisYap(KULLANICI, PAROLA), YeniAnaMenuActivity.class);
    }

    /** The main menu row with this title, scrolled into view. */
    static RecyclerView.ViewHolder menuSatiri(Activity menu, String baslik) {
        RecyclerView liste = menu.findViewById(R.id.recycler_viewAnaMenu);
        for (int i = 0; i < liste.getAdapter().getItemCount(); i++) {
            liste.scrollToPosition(i);
            bekle(() -> true);
            RecyclerView.ViewHolder satir = liste.findViewHolderForAdapterPosition(i);
            if (satir != null && ((TextView) satir.itemView.findViewById(R.id.tvTitle)).getText().toString().equals(baslik)) {
                return satir;
            }
        }
        throw new AssertionError("Menüde yok: " + baslik);
    }

    /** Taps the main menu row with this title and returns the screen it opens. */
    static <T extends Activity> T menudenAc(Activity menu, String baslik, Class<T> ekran) {
        menuSatiri(menu, baslik).itemView.performClick();
        return acilan(menu, ekran);
    }

    /** A scan: the scanner types the text into the field, then Enter. */
    static void okut(Activity a, int id, String metin) {
        EditText alan = a.findViewById(id);
        alan.setText(metin);
        alan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        bekle(() -> true);
    }

    /** The first view of this type under kok. */
    static <T extends View> T bul(View kok, Class<T> tur) {
        if (tur.isInstance(kok)) return tur.cast(kok);
        if (kok instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) kok).getChildCount(); i++) {
                T t = bul(((ViewGroup) kok).getChildAt(i), tur);
                if (t != null) return t;
            }
        }
        return null;
    }
}
