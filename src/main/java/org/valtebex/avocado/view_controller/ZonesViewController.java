/*
 * Lists the zones of the field selected in AppDelegate and lets the user open one. onCreate checks
 * for a connected Wi-Fi or mobile network and then either shows an error or calls setupList, which
 * adds a blank spacer and a zone row for each zone. Tapping a zone stores it as the selected zone
 * and opens ZoneViewController; a long press only stores it. getData clears the list and asks
 * GetFields for the user's fields, and fieldsLoaded refreshes the title and rebuilds the rows. The
 * menu leads to adding a zone or editing the field.
 */
package org.valtebex.avocado.view_controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.get.GetFields;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterZones;
import org.valtebex.avocado.list_setup.ListItemBlank;
import org.valtebex.avocado.list_setup.ListItemZone;
import org.valtebex.avocado.model.Zone;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.Messages;

/* --------------------------------------------------------------------------
ZonesViewController
-------------------------------------------------------------------------- */

public class ZonesViewController extends AppCompatActivity {

    private static final String TAG = "ZonesViewController";

    AppDelegate appDelegate = AppDelegate.getInstance();
    ListView listView;
    ListAdapterZones adapter;
    Context mContext;
    Menu mainMenu;
    ArrayList<Item> items = new ArrayList<Item>();
    ProgressBar progress;

    /**
     * Written by haveNetworkConnection and read by onCreate to choose between the error and the
     * list.
     */
    boolean haveConnectedWifi = false;
    boolean haveConnectedMobile = false;

    public ZonesViewController() {
    }


    //--------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_zones);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        mContext = this;

        // Only onCreate sets this here; outside code clears it through setZonesViewController.
        zonesViewController = this;

        // A field must already be selected in AppDelegate before this screen starts.
        setTitle(appDelegate.getFieldSelected().getDescription());

        progress = (ProgressBar) findViewById(R.id.progressBar);

        listView = (ListView) findViewById(R.id.listview);

        haveNetworkConnection();

        // With no connected network the list is never built and only the error is shown.
        if (!haveConnectedWifi && !haveConnectedMobile) {

            connectionError();

        } else {

            setupList();
        }
    }


    //--------------------------------------------------------------------------
    public void setupList() {

        // Emptying both the list and the adapter lets fieldsLoaded rebuild without duplicates.
        items.clear();
        if (adapter != null) {
            adapter.clear();
        }
        progress.setVisibility(View.INVISIBLE);

        //----------------------------------------------------------------------
        String rateDescription = mContext.getResources().getString(R.string.rate);

        // Each zone takes two positions, a spacer and then its row, so zone j is at position 2j +
        // 1; with three zones the rows are at 1, 3 and 5. A field with no zones leaves the list
        // empty.
        for (int j = 0; j < appDelegate.getFieldSelected().getZones().size(); j++) {
            items.add(
                    new ListItemBlank()
            );

            Zone z = appDelegate.getFieldSelected().getZones().get(j);

            // The zone index j travels with the row because the position no longer equals the
            // index.
            items.add(
                    new ListItemZone(
                            z.getDescription(),
                            z.getIrrigationTypeDescription(),
                            rateDescription + " " + z.getRate() + " " + z.getRateUnit(),
                            j
                    )
            );

        }

        //----------------------------------------------------------------------
        adapter = new ListAdapterZones(mContext, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {

                if (position < items.size()) {
                    Item i = items.get(position);
                    // Spacer rows are skipped. The zone is fetched by the click id, so this relies
                    // on the adapter reporting the j given to ListItemZone as the row id.
                    if (i.isItemZone()) {
                        appDelegate.setZoneSelected(appDelegate.getFieldSelected().getZones().get((int) id));
                        Intent goHome = new Intent(mContext, ZoneViewController.class);
                        mContext.startActivity(goHome);
                    }
                }
            }

        });

        // Returning true consumes the long press, so the zone is selected without the click
        // listener also opening it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v, final int position, final long id) {

                if (position < items.size()) {
                    Item i = items.get(position);
                    if (i.isItemZone()) {
                        appDelegate.setZoneSelected(appDelegate.getFieldSelected().getZones().get((int) id));
                    }
                }

                return true;

            }

        });


    }


    //--------------------------------------------------------------------------
    // Menu ----------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.zones, menu);
        return true;
    }


    //--------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;

        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.action_add_zone) {

            // Hands the current field to AppDelegate's tempNewField before AddZoneViewController
            // starts.
            appDelegate.setTempNewField(appDelegate.getFieldSelected());

            Intent goAddZone = new Intent(mContext, AddZoneViewController.class);
            mContext.startActivity(goAddZone);
            result = true;


        } else if (id == R.id.action_edit_field) {

            Intent goEditField = new Intent(mContext, EditSystemViewController.class);
            mContext.startActivity(goEditField);
            result = true;


        } else if (id == android.R.id.home) {

            this.finish();
            result = true;

        }

        // Any id not handled above, or the home press if unmatched, goes to the superclass.
        if (!result) {
            result = super.onOptionsItemSelected(item);
        }

        return result;

    }


    //--------------------------------------------------------------------------
    // Web Service Handlers -----------------------------------------------------

    public void getData() {

        // Unlike the single-zone screen, no flag blocks menu actions while this download runs.
        items.clear();
        if (adapter != null) {
            adapter.clear();
        }
        progress.setVisibility(View.VISIBLE);

        GetFields fields = new GetFields();
        // Needs a current user in AppDelegate. This method returns without redrawing; fieldsLoaded
        // rebuilds the rows.
        fields.get(mContext, appDelegate.getCurrentUser().getUserId());

    }


    /**
     * Fields have been downloaded from server, so take action now
     */
    public void fieldsLoaded() {
        // Refreshes the title from the selected field, then rebuilds the zone rows from
        // AppDelegate.
        setTitle(appDelegate.getFieldSelected().getDescription());
        setupList();
    }


    /**
     * Resets both flags, then marks Wi-Fi or mobile as available when a network with that type
     * name, in any letter case, reports connected; returns true if either is set.
     */
    private boolean haveNetworkConnection() {

        haveConnectedWifi = false;
        haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(mContext.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }

        return haveConnectedWifi || haveConnectedMobile;

    }


    //--------------------------------------------------------------------------
    public void connectionError() {

        // GONE removes the bar from the layout; the list stays empty and only the message appears.
        progress.setVisibility(View.GONE);

        Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getConnectionError());

    }


    //--------------------------------------------------------------------------
    @Override
    protected void onResume() {
        // Only the superclass runs, so the zone list is not refreshed on return to this screen.
        super.onResume();
    }


    //--------------------------------------------------------------------------
    private static ZonesViewController zonesViewController;

    /**
     * Returns the instance last created, or null before the first onCreate or after
     * setZonesViewController(null).
     */
    public static ZonesViewController getZonesViewController() {
        return zonesViewController;
    }


    public static void setZonesViewController(ZonesViewController zonesViewController) {
        ZonesViewController.zonesViewController = zonesViewController;
    }


}
