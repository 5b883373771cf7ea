/*
 * Shows a Google map for one customer, whose id, name and code arrive as intent extras. Once the
 * map is ready, onMapReady places a default marker, registers the tap, long-press and
 * place-of-interest listeners, and then swaps the marker for the device position that getLocation
 * reads from the network or GPS provider. A tap replaces everything on the map with one marker and
 * remembers that point in SonNokta, while a long press adds a 1 km circle. getLocation registers
 * this screen as a location listener, and onDestroy removes that registration.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;

public class MapsActivity extends FragmentActivity implements
        OnMapReadyCallback,GoogleMap.OnPoiClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, LocationListener {

    private final int REQUEST_LOCATION = 200,REQUEST_CHECK_SETTINGS = 300,REQUEST_GOOGLE_PLAY_SERVICE = 400;
    private GoogleMap mMap;
    private Bundle gelenveriler;
    int Gelencariid;
    public String GelenCariAdi,GelenCariKodu;
    /**
     * Last tapped point. Only onMapClick sets it, and only while mMap exists, so it stays null
     * until the first tap after the map is ready.
     */
    public LatLng SonNokta;
    private GoogleApiClient mGoogleApiClient;
    private android.location.Location mLastLocation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // The launching intent must carry extras. A missing CariId reads as 0 and a missing
        // CariAdi or CariKod reads as null.
        gelenveriler = getIntent().getExtras();
        Gelencariid = gelenveriler.getInt("CariId");
        GelenCariAdi  = gelenveriler.getString("CariAdi");
        GelenCariKodu = gelenveriler.getString("CariKod");
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Adds a marker in Antalya, registers the click listeners and then tries to
     * replace it with a marker at the current location.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap is assigned before the listeners are registered, because onMapClick and
        // displayCircleOnMap do nothing while it is null.
        mMap = googleMap;

        // Add a marker in Antalya and move the camera
        LatLng sydney = new LatLng(36.893368, 30.700817);
        mMap.addMarker(new MarkerOptions().position(sydney).title("Antalya, Türkiye"));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 16));

        // Each listener is registered in its own try block, so one failing registration does not
        // stop the others.
        try {
            mMap.setOnMapLongClickListener(this);
        }catch (Exception x){}
        try {
            mMap.setOnMapClickListener(this);
        }catch (Exception x){}

        try {
            mMap.setOnPoiClickListener(this);
        }catch (Exception x){}

        // If getLocation returns null, getLatitude throws, the empty catch swallows it, and the
        // Antalya marker stays. On success the map is cleared so only the Konumum marker remains,
        // but the camera is not moved and stays on the first point at zoom 16.
        try {
            Location location = getLocation();
            LatLng markerpoint = new LatLng(location.getLatitude(), location.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions().position(markerpoint);
            markerOptions.title("Konumum");
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
            if(mMap != null){
                mMap.clear();
                mMap.addMarker(markerOptions);
            }
        }catch (Exception x){

        }
    }
    /**
     * Shows the tapped place's name, place id and coordinates in a short toast. Tapping a place
     * does not add a marker.
     */
    @Override
    public void onPoiClick(PointOfInterest poi) {
        //Her Poi / point of interest için tıklama
        Toast.makeText(getApplicationContext(), "Clicked: " +
                        poi.name + "\nPlace ID:" + poi.placeId +
                        "\nLatitude:" + poi.latLng.latitude +
                        " Longitude:" + poi.latLng.longitude,
                Toast.LENGTH_SHORT).show();
    }
    // GPS Konum Bilgileri
    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 60000  ; // 1 minute
    /**
     * Set on the first getLocation call. onDestroy uses it to remove the listener and checks it
     * for null because getLocation may never have run.
     */
    protected LocationManager locationManager;
    // flag for GPS Status
    boolean isGPSEnabled = false;
    // flag for network status
    boolean isNetworkEnabled = false;
    // flag for GPS Tracking is enabled
    boolean canGetLocation = false;
    Location location; // Location
    double latitude; // Latitude
    double longitude; // Longitude
    /**
     * Tries the network provider first and reads its last known fix. The GPS provider is asked
     * only when that gives nothing. Each provider it reaches is also registered for updates every
     * 60000 ms or 10 m, with this activity as the listener. The result is the location field, not
     * a local value, so it can carry over from an earlier call.
     */
    public Location getLocation()
    {
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With neither provider enabled, nothing is requested and the current field value is
            // returned, which is null on a first call.
            if (!isGPSEnabled && !isNetworkEnabled)
            {
                // no network provider is enabled
            }
            else
            {
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled)
                {
                    // Holding either fine or coarse permission is enough to continue. With
                    // neither, the method returns null before registering anything.
                    if (ActivityCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    {
                        // no location permission granted
                        return null;
                    }
                    // Updates go to the empty onLocationChanged, so new fixes are not stored and
                    // location only changes when getLastKnownLocation is read again.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (locationManager != null)
                    {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                if (isGPSEnabled) {
                    // Because location is a field, a fix from the network step or from an earlier
                    // call skips the GPS request entirely.
                    if (location == null)
                    {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a SecurityException from the provider calls, is only printed,
            // and whatever location already holds is returned.
            e.printStackTrace();
        }
        return location;
    }
    // getLocation registers this screen for updates; the last known location is what it reads.
    // The three provider methods are abstract below API 30.
    @Override public void onLocationChanged(Location location) { }
    @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
    @Override public void onProviderEnabled(String provider) { }
    @Override public void onProviderDisabled(String provider) { }
    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
    //########################### Map Click Events ########################

    public void onMapClick(LatLng latLng)
    {
        // markerOptions will be shown on mapClick event
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        markerOptions.title("New Location");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
        // clear() removes every marker and circle, including the current-location marker and all
        // long-press circles, so after a tap only this one marker is shown.
        if( mMap != null){
            SonNokta = latLng;
            mMap.clear();
            mMap.addMarker(markerOptions);
        }
    }
    /**
     * Long presses do not clear the map, so circles pile up until the next tap clears them.
     */
    public void onMapLongClick(LatLng latLng) {
        displayCircleOnMap(latLng);
    }
    private void displayCircleOnMap(LatLng latLng) {
        // instantiate the CircleOptions class
       CircleOptions  circleOptions = new CircleOptions();
        circleOptions.center(latLng);
        // The radius is in meters, so 1000 gives a 1 km circle. Color.BLUE is fully opaque, so the
        // fill hides the map beneath it.
        circleOptions.radius(1000);
        circleOptions.fillColor(Color.BLUE);
        circleOptions.strokeColor(Color.RED);
        circleOptions.strokeWidth(10f);
        if( mMap != null){
            mMap.addCircle(circleOptions);
        }
    }
}
