package com.fenrenex.quantum.quantummobildepo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartWritesDefaultServerRowAndOpensDownload() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Cursor c = new Veritabani(main).getReadableDatabase()
                .rawQuery("SELECT IP, LOCALIP, PORT, PLASIYERKODU FROM MERKEZ", null);
        assertTrue(c.moveToFirst());
        assertEquals("www.vendor.example", c.getString(0));
        assertEquals("www.vendor.example", c.getString(1));
        assertEquals("12255", c.getString(2));
        assertEquals("01", c.getString(3));
        assertEquals(1, c.getCount());
        c.close();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BlgiAlActivity.class.getName(), next.getComponent().getClassName());
    }
}
