/*
 * Android screen for editing an existing field: it loads the field's stored values, shows them in
 * a sectioned list where the user picks a weather station and soil type, and then saves or deletes
 * the field. onCreate seeds the working location and values from AppDelegate's selected field. If
 * soil types are not cached yet, it starts GetSoilTypes and waits until soilsLoaded runs, which
 * ranks stations by distance and only then builds the list. Selections live both in the fields
 * here and in the adapter; editSystem reads them back from the adapter. The static self-reference
 * exposes the live instance so other code can reach callbacks such as soilsLoaded, systemEdited,
 * fieldDeleted and connectionError.
 */
package org.valtebex.avocado.view_controller;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.valtebex.avocado.MainActivity;
import org.valtebex.avocado.R;
import org.valtebex.avocado.delete.DeleteSystem;
import org.valtebex.avocado.edit.EditSystem;
import org.valtebex.avocado.get.GetPhenologies;
import org.valtebex.avocado.get.GetSoilTypes;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterEditSystem;
import org.valtebex.avocado.list_setup.ListItemInputText;
import org.valtebex.avocado.list_setup.ListItemSelectLocation;
import org.valtebex.avocado.list_setup.ListItemStepper;
import org.valtebex.avocado.list_setup.ListItemTextOption;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.model.Soil;
import org.valtebex.avocado.model.Station;
import org.valtebex.avocado.model.StationList;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.DistanceMethods;
import org.valtebex.avocado.util.Messages;

public class EditSystemViewController extends AppCompatActivity {
    /**
     * Set in onCreate and reset to null on each path that finishes this screen: home, a finished
     * edit, or a finished delete.
     */
    private static EditSystemViewController editSystemViewController;
    private static final String TAG = "EditSystemViewControlle";
    AppDelegate appDelegate = AppDelegate.getInstance();

    ListView listView;
    ListAdapterEditSystem adapter;

    Context mContext;
    //Menu
    Menu mainMenu;

    //progress dialog
    ProgressDialog pg;

    //progress
    ProgressBar progress;

    /**
     * Rows in display order: each section header is followed by its own rows. setupList clears and
     * rebuilds this list.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    String name;
    Double lowTemp;
    /**
     * Copied from the selected field in onCreate. These are changed by row taps, and
     * stationSelected is also changed by getClosestStations.
     */
    Integer soilSelected;
    Integer stationSelected;

    /**
     * True while a save or delete request is running. onOptionsItemSelected ignores Save and
     * Delete while it is set. systemEdited, fieldDeleted, connectionError and a failed validation
     * in editSystem reset it.
     */
    boolean savingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_edit_system);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Action Bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        mContext = this;
        editSystemViewController = this;

        setTitle(getResources().getString(R.string.action_edit_field));

        listView = (ListView) findViewById(R.id.listview);
        progress = (ProgressBar) findViewById(R.id.progressBar);

        //Location selected
        appDelegate.setNewSystemLatitude(appDelegate.getFieldSelected().getLatitude());
        // The field's saved coordinates become the working location. Marking the location as
        // selected lets the location check in editSystem pass without reopening the picker.
        appDelegate.setNewSystemLongitude(appDelegate.getFieldSelected().getLongitude());
        appDelegate.setLocationSelected(true);

        name = appDelegate.getFieldSelected().getDescription();
        lowTemp = appDelegate.getFieldSelected().getColdProtectionThreshold();
        soilSelected = appDelegate.getFieldSelected().getSoil();
        stationSelected = appDelegate.getFieldSelected().getStation();

        // Stations must be ranked before setupList runs, because setupList reads the first four
        // entries of the ranked station list. When soils still have to be fetched, both steps wait
        // for soilsLoaded.
        if (!appDelegate.isSoilsLoaded()) {
            progress.setVisibility(View.VISIBLE);
            new GetSoilTypes().execute("");
        } else {
            getClosestStations();
            setupList();
        }
    }

    public void setupList()
    {
        progress.setVisibility(View.INVISIBLE);

        // Clearing first means a repeated call, such as one from soilsLoaded, replaces the rows
        // instead of adding a second copy.
        items.clear();
        ListSection s = null;
        //Location Section - 0 - For selection of the location
        s = new ListSection(mContext.getResources().getString(R.string.location));
        items.add(s);
        Item i = new ListItemSelectLocation(getResources().getString(R.string.placeholder_location), 0);
        items.add(i);

        //Name Section - 1 - For setting the name of the system
        s = new ListSection(mContext.getResources().getString(R.string.name));
        items.add(s);
        Item nameItem = new ListItemInputText("", getResources().getString(R.string.placeholder_system_name),0);
        items.add(nameItem);

        //Weather Section - 2 - For Closest Weather Station
        s = new ListSection(mContext.getResources().getString(R.string.select_station_section));
        items.add(s);

        DecimalFormat df = new DecimalFormat("#.#");
        // Assumes the sorted station list holds at least four entries. Each row carries type 1 so
        // the click handler can treat it as a station, and its station id as the tag.
        for (int j=0; j<4; j++)
        {
            StationList st = appDelegate.getStationlist().get(j);
            // "#.#" keeps at most one decimal, so 3.46 shows as "3.5" and 2.0 shows as "2".
            Item station = new ListItemTextOption(st.getDescription(),df.format(st.getDistance())+" "+mContext.getResources().getString(R.string.miles),st.getStationId(),1,j);
            items.add(station);
        }

        //Soil Section - 3 - For Soil Type
        s = new ListSection(mContext.getResources().getString(R.string.soil_type));
        items.add(s);

        for (int k=0; k<appDelegate.getArraySoilTypes().size(); k++)
        {
            Soil soil = appDelegate.getArraySoilTypes().get(k);
            // Soil rows use type 2 and carry the soil id as their tag. That lets one click handler
            // tell soil rows apart from station rows.
            Item soilType = new ListItemTextOption(soil.getDescription(),"",soil.getSoilId(),2,k);
            items.add(soilType);
        }

        //Frost Protection Section - 4 - For Low Temp Selection
        s = new ListSection(mContext.getResources().getString(R.string.cold_protection));
        items.add(s);
        // The stepper starts at the field's stored cold-protection threshold.
        Item stepper = new ListItemStepper(lowTemp, mContext.getResources().getString(R.string.fahrenheit),15.0,40.0,60.0,1.0,"#",1,0);
        items.add(stepper);

        // The adapter gets the current selections so the matching rows render as chosen. It also
        // holds the edited name and low temperature, which editSystem later reads back.
        adapter = new ListAdapterEditSystem(mContext,items);
        adapter.setStationSelected(stationSelected);
        adapter.setSoilTypeSelected(soilSelected);
        adapter.setName(name);
        adapter.setLowTemp(lowTemp);

        listView.setAdapter(adapter);

        //Set item click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Guards against a position beyond the row list before indexing into it.
                if (position < items.size())
                {
                    Item i = items.get(position);
                    if (i.isItemSelectLocation())
                    {
                        //Select Location
                        Intent intent = new Intent(mContext, SelectLocationViewController.class);
                        mContext.startActivity(intent);
                    }

                    if (i.isItemOption())
                    {
                        ListItemTextOption l = (ListItemTextOption)i;
                        // The tag is a station or soil id, not a row position. Both selections are
                        // pushed back to the adapter, so the highlight moves to the tapped row.
                        switch (l.getType())
                        {
                            case 1: //Station
                                stationSelected = l.getTag();
                                break;

                            case 2: //Soil Type
                                soilSelected = l.getTag();
                                break;

                            default:
                                break;
                        }
                        adapter.setStationSelected(stationSelected);
                        adapter.setSoilTypeSelected(soilSelected);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean ret = true;
        int id = item.getItemId();

        // While a request is running, Save and Delete skip this block and fall through to the
        // superclass. Home still closes the screen.
        if (!savingData) {

           if (id == R.id.action_save)
           {
               editSystem();
               return ret;
           }
           else if (id == R.id.action_delete)
           {
               deleteSystem();
               return ret;
           }
        }

        if (id == android.R.id.home)
        {
            finish();
            setEditSystemViewController(null);
        }
        else
        {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Only refreshes the list so the adapter's current low temperature is redrawn.
     */
    public void lowTempChanged()
    {
        adapter.notifyDataSetChanged();
    }

    public void editSystem()
    {
        // Set before validation and reset on each failed check, so a rejected save does not block
        // later taps.
        savingData = true;
        Integer fieldId = appDelegate.getFieldSelected().getFieldId();
        String name = adapter.getName();
        Double lat = appDelegate.getNewSystemLatitude();
        Double lon = appDelegate.getNewSystemLongitude();
        Integer soil = adapter.getSoilTypeSelected();
        Integer station = adapter.getStationSelected();
        Double lowTemp = adapter.getLowTemp();

        boolean canCreateSystem = true;

        // Location is checked before the name, so only the first failing check shows a message.
        if (!appDelegate.isLocationSelected())
        {
            canCreateSystem = false;
            savingData = false;
            Messages message = new Messages(mContext);
            message.showMessage(mContext, message.getSelectLocation());
        }
        else if (name.length() <= 0)
        {
            canCreateSystem = false;
            savingData = false;
            Messages message = new Messages(mContext);
            message.showMessage(mContext, message.getTypeSystemName());
        }

        if (canCreateSystem)
        {
            pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
            pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pg.show();

            //numberFormat
            DecimalFormat df = new DecimalFormat("#.######");
            DecimalFormat dff = new DecimalFormat("#");
            // "Y" when the soil or the station differs from the stored field. For example, the
            // same soil with a new station gives "Y". equals compares the Integer values, where ==
            // would compare object identity.
            String updateSchedule = "N";
            //check soil
            if (!soil.equals(appDelegate.getFieldSelected().getSoil()))
            {
                updateSchedule = "Y";
            }
            //check station
            if (!station.equals(appDelegate.getFieldSelected().getStation()))
            {
                updateSchedule = "Y";
            }

            // Spaces in the name become '+'. "#.######" rounds coordinates to six decimals, so
            // 34.1234567 becomes "34.123457". "#" rounds the low temperature to a whole number
            // using DecimalFormat's default half-even mode, so 32.5 becomes "32".
            new EditSystem().execute(fieldId.toString(),name.replace(" ","+"),df.format(lat),df.format(lon),soil.toString(),station.toString(),dff.format(lowTemp),updateSchedule);
        }
    }

    /**
     * Nothing is sent until the user confirms. The negative button only closes the dialog.
     */
    public void deleteSystem()
    {
        //are you sure you want to delete
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setMessage(mContext.getResources().getString(R.string.are_you_sure_delete_system));
        alert.setPositiveButton(mContext.getResources().getString(R.string.delete_field), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Same guard and spinner as in editSystem, so the menu cannot start a second
                // request while the delete runs.
                savingData = true;
                pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
                pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pg.show();

                new DeleteSystem().execute(appDelegate.getFieldSelected().getFieldId().toString());
            }
        });
        alert.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Do nothing.
            }
        });
        alert.setTitle(mContext.getResources().getString(R.string.warning));
        alert.setIcon(mContext.getResources().getDrawable(R.drawable.ic_launcher));
        alert.show();
    }

    /**
     * Handles a finished edit: it clears the busy flag, dismisses the spinner, reloads the zones
     * screen if one is open, and then closes this screen.
     */
    public void systemEdited()
    {
        savingData = false;

        if (pg != null)
        {
            pg.dismiss();
        }

        if (ZonesViewController.getZonesViewController() != null)
        {
            ZonesViewController.getZonesViewController().getData();
        }

        finish();
        setEditSystemViewController(null);
    }

    /**
     * Handles a finished delete. Cached weather and forecast data is dropped and the main screen
     * reloads its data. The zones screen is closed because it belonged to the deleted field.
     */
    public void fieldDeleted()
    {
        savingData = false;

        if (pg != null)
        {
            pg.dismiss();
        }

        appDelegate.setCurrentWeather(null);
        appDelegate.setArrayHourlyForecast(new ArrayList<>());
        appDelegate.setArrayForecast(new ArrayList<>());
        MainActivity.getMainActivity().getData();

        if (ZonesViewController.getZonesViewController() != null)
        {
            ZonesViewController.getZonesViewController().finish();
        }

        finish();
        setEditSystemViewController(null);
    }

    /**
     * Leaves this screen open with its edits in place, so the user can try saving or deleting
     * again.
     */
    public void connectionError() {
        savingData = false;

        if (pg != null)
        {
            pg.dismiss();
        }

        //message for error
        Messages message = new Messages(mContext);
        message.showMessage(mContext, message.getConnectionError());
    }


    @Override
    protected void onResume() {
        super.onResume();
        appDelegate.setAddingNewField(false);

        // The adapter is null until setupList has run. After returning from the location picker,
        // stations are ranked again against the possibly new coordinates before the list is
        // redrawn.
        if (adapter != null)
        {
            if (appDelegate.isLocationSelected()) {
                getClosestStations();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ranks stations before building the list, then starts fetching phenologies.
     */
    public void soilsLoaded()
    {
        getClosestStations();
        setupList();

        new GetPhenologies().execute("");
    }

    public void phenologiesLoaded()
    {
        appDelegate.setPhenologiesLoaded(true);
    }

    /**
     * Builds one entry for every station, giving each its distance from the working location, then
     * sorts them nearest first. If the stored station is not among the four shown, the nearest
     * station replaces it. That way the selection always matches a visible row.
     */
    public void getClosestStations()
    {
        //Get the closest weather stations
        ArrayList<StationList> stationl = new ArrayList<StationList>();
        DistanceMethods dm = new DistanceMethods();
        boolean isNear = false;

        for (int m=0; m<appDelegate.getArrayStations().size(); m++)
        {
            Station s = appDelegate.getArrayStations().get(m);
            double distance = dm.distFrom(appDelegate.getNewSystemLatitude(),appDelegate.getNewSystemLongitude(), s.getLatitude(), s.getLongitude());
            StationList st = new StationList();
            st.setStationId(s.getStationId());
            st.setDescription(s.getName());
            // meters to miles
            st.setDistance((float)(0.000621371*distance));
            // Keeps the station's position in the unsorted station array, since sorting changes
            // the order.
            st.setIndex(m);
            stationl.add(st);
        }

        appDelegate.setStationlist(stationl);

        // Sorts the list returned by getStationlist in ascending distance.
        Collections.sort(appDelegate.getStationlist(), new CustomComparator());

        for (int j=0; j<4; j++)
        {
            StationList st = appDelegate.getStationlist().get(j);

            // Uses equals because both values are Integer objects, so == would compare identity
            // instead of the id.
            if (stationSelected.equals(st.getStationId()))
            {
                isNear = true;
            }
        }

        if (!isNear) {
            stationSelected = appDelegate.getStationlist().get(0).getStationId();
        }

        if (adapter != null)
        {
            adapter.setStationSelected(stationSelected);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Orders stations by ascending distance. Float.compare gives a consistent order even for equal
     * or NaN distances.
     */
    public class CustomComparator implements Comparator<StationList> {
        @Override
        public int compare(StationList o1, StationList o2) {
            return Float.compare(o1.getDistance(), o2.getDistance());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The focused view is captured before dispatch, because handling the touch can move focus
        // away from the text box.
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (view instanceof EditText) {

            View w = view;
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the focused view's parent coordinates. For
            // example, with left 20, screen origin x 120 and raw x 130, x = 130 + 20 - 120 = 30,
            // which is inside when right is above 30.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            // When a finger lifts outside the focused text box, the soft keyboard is hidden. A
            // touch inside leaves it open.
            if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()) ) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(w.getWindowToken(), 0);
            }
        }
        return ret;
    }

    /**
     * Returns the current instance, or null once the screen has been finished through one of the
     * paths above.
     */
    public static EditSystemViewController getEditSystemViewController() {
        return editSystemViewController;
    }

    public static void setEditSystemViewController(EditSystemViewController editSystemViewController) {
        EditSystemViewController.editSystemViewController = editSystemViewController;
    }
}
