/*
 * Shows the details of the zone selected in AppDelegate as a list. The list has a header row with
 * irrigation type, rate and efficiency, then an irrigation schedule section and a growth stage
 * section. onCreate checks for a connected Wi-Fi or mobile network and then either shows a
 * connection error or builds the list with setupList. getData clears the list, shows the progress
 * bar and asks GetFields for the user's fields; fieldsLoaded clears the gettingData flag,
 * refreshes the title and rebuilds the list. While gettingData is true, the edit, adjust-stage and
 * Up actions are passed to the superclass instead.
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
import org.valtebex.avocado.list_setup.ListAdapterZone;
import org.valtebex.avocado.list_setup.ListItemBlank;
import org.valtebex.avocado.list_setup.ListItemSchedule;
import org.valtebex.avocado.list_setup.ListItemStage;
import org.valtebex.avocado.list_setup.ListItemZone;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.model.Zone;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.Messages;
import org.valtebex.avocado.util.RoundTime;

/* --------------------------------------------------------------------------
ZoneViewController
-------------------------------------------------------------------------- */

public class ZoneViewController extends AppCompatActivity  {

    private static final String TAG = "ZoneViewController";

    AppDelegate appDelegate = AppDelegate.getInstance();
    ListView listView;
    ListAdapterZone adapter;
    Context mContext;
    Menu mainMenu;
    ProgressBar progress;
    /**
     * True from getData until fieldsLoaded or connectionError resets it; onOptionsItemSelected
     * reads it to block navigation during a download.
     */
    boolean gettingData;

    ArrayList<Item> items = new ArrayList<Item>();

    /**
     * Written by haveNetworkConnection; onCreate reads these flags rather than that method's
     * return value.
     */
    boolean haveConnectedWifi = false;
    boolean haveConnectedMobile = false;

    public ZoneViewController() {
    }


    //--------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_zone);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        mContext = this;

        // Only onCreate sets this here; outside code clears it through setZoneViewController.
        zoneViewController = this;

        // A zone must already be selected in AppDelegate before this screen starts, or this call
        // fails.
        setTitle(appDelegate.getZoneSelected().getDescription());

        listView = (ListView) findViewById(R.id.listview);
        progress = (ProgressBar) findViewById(R.id.progressBar);

        haveNetworkConnection();

        // With neither network connected, setupList never runs and the list stays empty behind the
        // error message.
        if (!haveConnectedWifi && !haveConnectedMobile){
            connectionError();
        }
        else {
            setupList();
        }


    }


    //--------------------------------------------------------------------------
    public void setupList() {

        // Both the item list and the adapter are emptied so a rebuild after fieldsLoaded starts
        // from nothing. The progress bar is hidden because the rows come straight from
        // AppDelegate.
        items.clear();
        if (adapter != null) {
            adapter.clear();
        }
        progress.setVisibility(View.INVISIBLE);

        //----------------------------------------------------------------------
        Zone z = appDelegate.getZoneSelected();

        String rateLiteral = mContext.getResources().getString(R.string.rate);
        String efficiencyLiteral = mContext.getResources().getString(R.string.efficiency);
        String percentLiteral = mContext.getResources().getString(R.string.per);
        String irrigationTimeLiteral = mContext.getResources().getString(R.string.irrigation_time);
        String irrigationAmountLiteral = mContext.getResources().getString(R.string.irrigation_amount);
        String inPerEventLiteral = mContext.getResources().getString(R.string.in_per_event);
        String accumulatedRainLiteral = mContext.getResources().getString(R.string.accumulated_rain);
        // These two stay empty unless the checks below fill them, and they are passed to the
        // schedule row either way.
        String maxIrrigationAmountLiteral = "";
        String waterConservationModeActiveLiteral = "";
        String inLiteral = mContext.getResources().getString(R.string.in);
        String dayLiteral = mContext.getResources().getString(R.string.day_);

        RoundTime rt = new RoundTime();
        // Formats the zone duration through RoundTime for the irrigation time line of the schedule
        // row.
        String irt = rt.minutesToHoursMinutes(z.getDuration(), mContext);

        items.add(
                new ListItemBlank()
        );


        // Each line is built as label, space, value, space, unit; a rate of 2 becomes rateLiteral
        // + " 2 " + the rate unit.
        items.add(
                new ListItemZone(
                        z.getIrrigationTypeDescription(),
                        rateLiteral + " " + z.getRate() + " " + z.getRateUnit(),
                        efficiencyLiteral + " " + z.getEf() + " " + percentLiteral,
                        0)
        );

        items.add(
                new ListSection(mContext.getResources().getString(R.string.irrigation_schedule)));

        // Any positive getNeedMoreEvents value adds the max irrigation amount note; zero or below
        // leaves it empty.
        if(z.getNeedMoreEvents() > 0){
            maxIrrigationAmountLiteral = mContext.getResources().getString(R.string.max_irrigation_amount);
        }

        // getWcsApplied must not return null here. Both branches add the same schedule row; "Y"
        // only adds the water conservation text, which otherwise stays empty.
        if( z.getWcsApplied().equals("Y") ){
            waterConservationModeActiveLiteral = mContext.getResources().getString(R.string.wcm_description);

            items.add(
                    new ListItemSchedule(
                            irrigationTimeLiteral + " " + irt,
                            irrigationAmountLiteral + " " + z.getInches() + " " + inPerEventLiteral,
                            accumulatedRainLiteral + " " + appDelegate.getFieldSelected().getRain() + " " + inLiteral,
                            maxIrrigationAmountLiteral,
                            waterConservationModeActiveLiteral,
                            z.getEvents(),
                            1
                    )
            );

        }else{

            items.add(
                    new ListItemSchedule(
                            irrigationTimeLiteral + " " + irt,
                            irrigationAmountLiteral + " " + z.getInches() + " " + inPerEventLiteral,
                            accumulatedRainLiteral + " " + appDelegate.getFieldSelected().getRain() + " " + inLiteral,
                            maxIrrigationAmountLiteral,
                            waterConservationModeActiveLiteral,
                            z.getEvents(),
                            1
                    )
            );

        }

        items.add(
                new ListSection(mContext.getResources().getString(R.string.growth_stage)));

        // Phase day and duration are passed both as text and as raw numbers; with day 12 and
        // duration 30 the first argument reads dayLiteral + " 12" and the third is "30".
        items.add(
                new ListItemStage(dayLiteral + " " + z.getPhaseDay(), "0", "" + z.getPhaseDuration(), z.getPhenologicalPhase(), z.getPhaseDay(), z.getPhaseDuration(), 2)
        );

        //----------------------------------------------------------------------
        adapter = new ListAdapterZone(mContext, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {

                // This ListView has no header or footer, so the test only guards against a
                // position past the end of items.
                if (position < items.size()) {
                    Item i = items.get(position);
                    // Only rows whose isItemField is true react. The field is taken from
                    // AppDelegate by the row id, and another ZoneViewController is started on top
                    // of this one.
                    if (i.isItemField()) {
                        appDelegate.setFieldSelected(appDelegate.getArrayFields().get((int) id));
                        Intent goHome = new Intent(mContext, ZoneViewController.class);
                        mContext.startActivity(goHome);
                    }
                }
            }

        });

        // Returning true consumes the long press, so the click listener does not also fire; the
        // long press only updates the selected field.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v, final int position, final long id) {

                if (position < items.size()) {
                    Item i = items.get(position);
                    if (i.isItemField()) {
                        appDelegate.setFieldSelected(appDelegate.getArrayFields().get((int) id));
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
        getMenuInflater().inflate(R.menu.zone, menu);
        return true;
    }


    //--------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;

        // Handle item selection
        int id = item.getItemId();

        // During a download none of the three actions match, so result stays false and the
        // superclass receives the item.
        if (!gettingData) {

            if (id == R.id.action_edit_zone) {

                Intent goEditZone = new Intent(mContext, EditZoneViewController.class);
                mContext.startActivity(goEditZone);

                result = true;

            } else if (id == android.R.id.home) {

                this.finish();

                result = true;

            } else if (id == R.id.action_adjust_stage) {

                Intent goAdjustStage = new Intent(mContext, AdjustStagesViewController.class);
                mContext.startActivity(goAdjustStage);

                result = true;

            }

        }

        if (!result) {
            result = super.onOptionsItemSelected(item);
        }

        return result;

    }


    //--------------------------------------------------------------------------
    // Web Service Handlers -----------------------------------------------------

    public void getData() {

        // Set before the request so menu navigation stays blocked until fieldsLoaded or
        // connectionError clears it.
        gettingData = true;

        items.clear();
        if (adapter != null) {
            adapter.clear();
        }
        progress.setVisibility(View.VISIBLE);

        GetFields fields = new GetFields();
        // Needs a current user in AppDelegate. This method returns without rebuilding the list;
        // fieldsLoaded does that.
        fields.get(mContext, appDelegate.getCurrentUser().getUserId());

    }


    /**
     * Fields have been downloaded from server, so take action now
     */
    public void fieldsLoaded() {
        gettingData = false;
        // Re-reads the title from the selected zone before rebuilding the rows from AppDelegate.
        setTitle(appDelegate.getZoneSelected().getDescription());
        setupList();
    }


    /**
     * Resets both flags, then scans every network the ConnectivityManager reports. A network
     * counts only if its type name is WIFI or MOBILE, in any letter case, and it is connected. For
     * example, with Wi-Fi connected and mobile disconnected, it leaves haveConnectedWifi true and
     * haveConnectedMobile false, and it returns true.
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

        gettingData = false;
        // GONE removes the bar from the layout, while setupList only makes it invisible.
        progress.setVisibility(View.GONE);

        Messages message = new Messages(mContext);

        Messages.showMessage(mContext, message.getConnectionError());

    }


    //--------------------------------------------------------------------------
    @Override
    protected void onResume() {
        // Does nothing beyond the superclass, so returning to this screen does not rebuild the
        // list.
        super.onResume();

    }


    //--------------------------------------------------------------------------
    private static ZoneViewController zoneViewController;

    /**
     * Returns the instance last created, or null before the first onCreate or after
     * setZoneViewController(null).
     */
    public static ZoneViewController getZoneViewController() {
        return zoneViewController;
    }


    public static void setZoneViewController(ZoneViewController zoneViewController) {
        ZoneViewController.zoneViewController = zoneViewController;
    }


}
