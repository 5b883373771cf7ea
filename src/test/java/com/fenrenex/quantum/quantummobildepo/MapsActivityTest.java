package com.fenrenex.quantum.quantummobildepo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The customer map. Play services can't draw here, so the map that getMapAsync would hand
 * over is a GoogleMap on a delegate of this test that keeps what is on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    /** Marker titles and circles on the map; clear() empties it, as the map does. */
    private final List<String> haritada = new ArrayList<>();
    private zzar uzunBasma;

    /** A delegate of the given maps interface; what it returns is again such a delegate. */
    private <T> T vekil(Class<T> tip) {
        return tip.cast(Proxy.newProxyInstance(tip.getClassLoader(), new Class<?>[]{tip}, (o, m, a) -> {
            switch (m.getName()) {
                case "addMarker": haritada.add(((MarkerOptions) a[0]).getTitle()); break;
                case "addCircle": haritada.add("Çember " + ((CircleOptions) a[0]).getRadius()); break;
                case "clear": haritada.clear(); break;
                case "setOnMapLongClickListener": uzunBasma = (zzar) a[0]; break;
            }
            Class<?> r = m.getReturnType();
            return r.isInterface() ? vekil(r) : r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : null;
        }));
    }

    /** The value of the first field of o of that type. */
    private static Object alan(Object o, Class<?> tip) throws Exception {
        for (Field f : o.getClass().getDeclaredFields()) {
            if (tip.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                return f.get(o);
            }
        }
        throw new AssertionError(tip.getName());
    }

    @Test
    public void haritaMenudenAcilirIsaretlerKonulur() throws Exception {
        MapsActivity harita = StandIn.menudenAc(StandIn.anaMenu(), "Harita", MapsActivity.class);
        // Without Play services the map fragment keeps the getMapAsync callbacks until a map exists.
        Object bekleyen = alan(harita.getSupportFragmentManager().findFragmentById(R.id.map), DeferredLifecycleHelper.class);
        assertTrue(((List<?>) alan(bekleyen, List.class)).contains(harita));

        // What Play services hands in before the map is ready (camera and marker icons).
        CameraUpdateFactory.zza(vekil(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(vekil(zzi.class));
        shadowOf(harita.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        harita.onMapReady(new GoogleMap(vekil(IGoogleMapDelegate.class)));
        assertEquals(Arrays.asList("Antalya, Türkiye"), haritada);

        Location konum = new Location(LocationManager.GPS_PROVIDER);
        konum.setLatitude(36.9);
        konum.setLongitude(30.7);
        shadowOf((LocationManager) harita.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, konum);
        haritada.clear(); // a new map
        harita.onMapReady(new GoogleMap(vekil(IGoogleMapDelegate.class)));
        assertEquals(Arrays.asList("Konumum"), haritada);

        // A long press, delivered by the map to the listener the screen registered.
        uzunBasma.zzb(new LatLng(36.95, 30.75));
        assertEquals(Arrays.asList("Konumum", "Çember 1000.0"), haritada);
    }
}
