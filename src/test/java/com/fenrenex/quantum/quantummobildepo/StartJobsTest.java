package com.fenrenex.quantum.quantummobildepo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void downloadFillsProductsBarcodesAndParametersThenLoginOpensMenu() {
        YeniAnaMenuActivity menu = StandIn.anaMenu();

        Veritabani db = new Veritabani(RuntimeEnvironment.getApplication());
        Cursor c = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM URUNLER", null);
        c.moveToFirst();
        assertEquals(6, c.getInt(0));
        c.close();
        c = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM URUNBARKOD", null);
        c.moveToFirst();
        assertEquals(12, c.getInt(0));
        c.close();
        assertEquals("depo", MainActivity.AktifParametreler.getKulladi());
        assertTrue(menu != null);
    }
}
