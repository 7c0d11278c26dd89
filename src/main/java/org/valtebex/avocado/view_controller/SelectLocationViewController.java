/*
 * Lets the user pick a point on a Google map. onCreate calls setupMap, which requests the map
 * asynchronously; once the map is ready, the camera goes to a fixed start point, a marker is drawn
 * at the coordinates held in AppDelegate, and a click listener is installed. A tap stores the
 * tapped latitude and longitude in AppDelegate, sets its location-selected flag and closes the
 * screen, so the choice reaches other screens only through that shared object. The static instance
 * field is cleared when the screen closes by a map tap or by up navigation.
 */
package org.valtebex.avocado.view_controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;

import org.valtebex.avocado.R;
import org.valtebex.avocado.util.AppDelegate;

public class SelectLocationViewController extends AppCompatActivity {


    //Setup logging
    private static final String TAG = "SelectLocationViewContr";
    private static SelectLocationViewController activityInstance;

    // declare variables
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;

    /**
     * Null until onMapReady runs; only that callback and the click listener it installs use it.
     */
    public GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_select_location);

        //lock the orientation to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // set the action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        //set global variables
        mContext = this;
        SelectLocationViewController.setActivityInstance(this);

        // set screen titles and actionbar title
        setTitle(getResources().getString(R.string.placeholder_location));

        setupMap();
    }



    public void setupMap() {
        // Any exception during setup, such as a null map fragment, is printed and swallowed,
        // leaving the screen without a map.
        try {
            //map settings initialize
            MapsInitializer.initialize(mContext);

            //map fragment initialize
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // getMapAsync returns at once and the callback runs later on the main thread, so the
            // catch block does not cover exceptions thrown inside the callback.
            mapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;

                    // center the map on the default location
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.630771, -82.265625), 6));

                    // enable the zoom controls
                    map.getUiSettings().setZoomControlsEnabled(true);
                    // The starting marker uses the coordinates stored in AppDelegate, so after a
                    // tap has stored a point, reopening the screen shows that point.
                    final LatLng point1 = new LatLng(appDelegate.getNewSystemLatitude(), appDelegate.getNewSystemLongitude());
                    // Pattern #.##### prints up to five decimals and drops trailing zeros, so
                    // 29.630771 shows as 29.63077 and 30.5 stays 30.5.
                    final DecimalFormat df = new DecimalFormat("#.#####");

                    // draw the marker
                    map.addMarker(new MarkerOptions()
                            .position(point1)
                            .title(getResources().getString(R.string.lat) + ": " + df.format(point1.latitude) + "   " + getResources().getString(R.string.lon) + ": " + df.format(point1.longitude))
                            .snippet(null));

                    // user clicks the map
                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

                        @Override
                        public void onMapClick(LatLng point) {
                            final DecimalFormat df = new DecimalFormat("#.#####");

                            // draw the marker
                            map.addMarker(new MarkerOptions()
                                    .position(point)
                                    .title(getResources().getString(R.string.lat) + ": " + df.format(point.latitude) + "   " + getResources().getString(R.string.lon) + ": " + df.format(point.longitude))
                                    .snippet(null));

                            // The flag and coordinates are written before finish, so they are in
                            // place when the previous screen resumes.
                            appDelegate.setLocationSelected(true);
                            appDelegate.setNewSystemLatitude(point.latitude);
                            appDelegate.setNewSystemLongitude(point.longitude);
                            finish();
                            SelectLocationViewController.setActivityInstance(null);
                        }
                    });

                    // The my-location layer is enabled only when fine location permission is
                    // already granted, because the map throws a SecurityException without it; this
                    // screen does not request the permission.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        map.setMyLocationEnabled(true);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // ============================================================================================
    // ================================  Action Bar Setup  ========================================
    // ============================================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated; returning true still lets up navigation arrive in
        // onOptionsItemSelected.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the screen without touching AppDelegate, so the stored location and
                // flag stay as they were.
                finish();
                SelectLocationViewController.setActivityInstance(null);
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }




    public static SelectLocationViewController getActivityInstance() {
        return activityInstance;
    }

    public static void setActivityInstance(SelectLocationViewController activityInstance) {
        SelectLocationViewController.activityInstance = activityInstance;
    }
}
