/*
 * Runs the screen for creating a new field. It collects a location, a name, one of the four
 * nearest stations, a soil type and a cold-protection temperature, then stores a Field in the
 * shared AppDelegate and opens AddZoneViewController. onCreate resets the delegate's new-system
 * coordinates and either starts the soil download, which ends in soilsLoaded or
 * soilsLoadingFailed, or builds the list at once. getClosestStations must rank the stations before
 * setupList reads the first four ranked entries. onResume re-ranks once a location has been
 * picked. The running instance is kept in a static field that other classes reach through the
 * getter.
 */
package org.valtebex.avocado.view_controller;

import android.content.Context;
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

import org.valtebex.avocado.R;
import org.valtebex.avocado.get.GetPhenologies;
import org.valtebex.avocado.get.GetSoilTypes;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterAddSystem;
import org.valtebex.avocado.list_setup.ListItemInputText;
import org.valtebex.avocado.list_setup.ListItemSelectLocation;
import org.valtebex.avocado.list_setup.ListItemStepper;
import org.valtebex.avocado.list_setup.ListItemTextOption;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.model.Field;
import org.valtebex.avocado.model.Soil;
import org.valtebex.avocado.model.Station;
import org.valtebex.avocado.model.StationList;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.DistanceMethods;
import org.valtebex.avocado.util.Messages;

public class AddSystemViewController extends AppCompatActivity {

    private static final String TAG = "AddSystemViewController";

    /**
     * Shared singleton state read and written here: new-system coordinates, the location flag, the
     * station and soil arrays, the ranked station list and the pending new field.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();

    Menu mainMenu;

    //Elements for layout
    Context mContext;
    ProgressBar progress;
    ListView listView;

    //Local variables
    Double lowTemp;
    /**
     * Both selections hold ids taken from getSoilId and getStationId, not list positions. Each
     * change is pushed into the adapter, which uses them to mark the chosen rows.
     */
    Integer soilSelected;
    Integer stationSelected;

    //List adapter and items
    ListAdapterAddSystem adapter;
    /**
     * The adapter and the click listener both use this same list, so setupList clears and refills
     * it instead of replacing it.
     */
    ArrayList<Item> items = new ArrayList<Item>();

    /**
     * Set in onCreate and cleared when the user navigates up, so while it is set the getter
     * returns the live screen.
     */
    private static AddSystemViewController addSystemViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_add_system);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        //Get title from layout resources
        this.mContext = this;
        // Registered before GetSoilTypes is started, so the instance can be reached through
        // getAddSystemViewController by the time loading can finish.
        AddSystemViewController.addSystemViewController = this;
        setTitle(this.getResources().getString(R.string.action_new_field));

        //Initialize field coordinates
        appDelegate.setNewSystemLatitude(0d);
        appDelegate.setNewSystemLongitude(0d);

        appDelegate.setLocationSelected(false);

        //Initialize elements
        this.progress = (ProgressBar) findViewById(R.id.progressBar);

        //Setup list view in the layout
        this.listView = (ListView) findViewById(R.id.listview);

        // The same 40 is passed to the stepper item and to the adapter as the starting
        // cold-protection value.
        this.lowTemp = 40d;

        //Default selected values
        this.stationSelected = appDelegate.getArrayStations().get(0).getStationId();

        //Check if the soil types and stations were already downloaded
        if (!appDelegate.isSoilsLoaded()) {
            // The list is built later by soilsLoaded; until then adapter stays null, which
            // onResume and getClosestStations both check for.
            this.progress.setVisibility(View.VISIBLE);
            new GetSoilTypes().execute("");
        }

        else {
            this.soilSelected = appDelegate.getArraySoilTypes().get(0).getSoilId();
            // Must come before setupList, which reads the ranked station list that this call
            // stores in the delegate.
            getClosestStations();
            setupList();
        }
    }

    public void setupList() {

        //Progress bar visibility
        this.progress.setVisibility(View.INVISIBLE);

        //Clear the element if there is already something in the list
        this.items.clear();

        //Location
        this.items.add(new ListSection(mContext.getResources().getString(R.string.location)));
        this.items.add(new ListItemSelectLocation(
                getResources().getString(R.string.placeholder_location),
                0));

        //Add Name
        this.items.add(new ListSection(mContext.getResources().getString(R.string.name)));
        this.items.add(new ListItemInputText("",
                getResources().getString(R.string.placeholder_system_name),
                0));

        //Station section
        this.items.add(new ListSection(mContext.getResources().getString(R.string.select_station_section)));

        //Format the distance for display
        DecimalFormat df = new DecimalFormat("#.#");

        // Exactly four station rows are shown. With fewer than four stations in the delegate,
        // get(i) throws.
        for (int i = 0; i < 4; i++) {

            StationList s = appDelegate.getStationlist().get(i);

            // Type 1 marks a station row and its tag is the station id. The distance is shown with
            // at most one decimal, so 12.34 becomes "12.3" and 5.0 becomes "5".
            this.items.add(new ListItemTextOption(s.getDescription(),
                    df.format(s.getDistance()) + " " + mContext.getResources().getString(R.string.miles),
                    s.getStationId(),
                    1, i));
        }

        //Soil type
        this.items.add(new ListSection(mContext.getResources().getString(R.string.soil_type)));

        for (int j = 0; j < appDelegate.getArraySoilTypes().size(); j++) {

            Soil s = appDelegate.getArraySoilTypes().get(j);

            // Type 2 marks a soil row tagged with the soil id, with an empty detail text. The last
            // argument is the index within its group.
            this.items.add(new ListItemTextOption(s.getDescription(),
                    "",
                    s.getSoilId(),
                    2, j));
        }

        //Cold protection
        this.items.add(new ListSection(mContext.getResources().getString(R.string.cold_protection)));
        this.items.add(new ListItemStepper(
                lowTemp,
                mContext.getResources().getString(R.string.fahrenheit),
                15d, 40d, 60d, 1d, "#",
                1,
                0));

        //Instantiate adapter
        this.adapter = new ListAdapterAddSystem(mContext, this.items);

        //Set selected station and soil
        this.adapter.setStationSelected(this.stationSelected);
        // The adapter gets the current selections so the right rows appear selected on first
        // display.
        this.adapter.setSoilTypeSelected(this.soilSelected);
        this.adapter.setLowTemp(this.lowTemp);

        //Set the list
        this.listView.setAdapter(this.adapter);

        //Set listener for item clicks
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions at or beyond the item count are ignored before the list is indexed.
                if (!(position < items.size())) {
                    return;
                }

                Item i = items.get(position);


                // On return from the location picker, onResume re-ranks the stations against the
                // newly chosen coordinates.
                if (i.isItemSelectLocation()) {

                    //Start select location view controller
                    Intent intent = new Intent(mContext, SelectLocationViewController.class);
                    mContext.startActivity(intent);
                }

                if (i.isItemOption()) {

                    ListItemTextOption l = (ListItemTextOption) i;

                    // The type codes match those set in setupList. Any other type leaves both
                    // selections unchanged, but the adapter is still refreshed.
                    switch (l.getType()) {
                        case 1:
                            stationSelected = l.getTag();
                            break;

                        case 2:
                            soilSelected = l.getTag();
                            break;
                    }

                    adapter.setStationSelected(stationSelected);
                    adapter.setSoilTypeSelected(soilSelected);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean return_value = true;

        int id = item.getItemId();

        if (id == R.id.action_save) {

            //Save new system
            addSystem();
        }

        else if (id == android.R.id.home) {

            finish();
            // Clearing the static reference after finish keeps the getter from returning a
            // finished screen.
            AddSystemViewController.setAddSystemViewController(null);
        }

        else {
            return_value = super.onOptionsItemSelected(item);
        }

        return return_value;
    }

    /**
     * Only redraws the rows. The temperature itself is read back from the adapter in addSystem,
     * not kept in lowTemp.
     */
    public void lowTempChanged() {
        //Update step buttons status
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Values come from the adapter, which holds what the user entered, and from the delegate for
     * the coordinates. The location is checked first, then the name, and each failure shows its
     * own message.
     */
    public void addSystem() {

        //Call name and location
        String name = this.adapter.getName();
        Double lat = appDelegate.getNewSystemLatitude();
        Double lon = appDelegate.getNewSystemLongitude();
        Integer soil = this.adapter.getSoilTypeSelected();
        Integer station = this.adapter.getStationSelected();
        Integer user = appDelegate.getCurrentUser().getUserId();
        Double lowTemp = this.adapter.getLowTemp();

        if (appDelegate.isLocationSelected()) {

            // An empty name shows the type-name message and saves nothing.
            if (name.length() > 0) {

                //Instantiate new system
                Field f = new Field();

                //Set values for system
                f.setDescription(name);
                f.setLatitude(lat);
                f.setLongitude(lon);
                f.setSoil(soil);
                f.setStation(station);
                f.setUser(user);
                f.setColdProtectionThreshold(lowTemp);

                //Set the new field
                appDelegate.setTempNewField(f);
                appDelegate.setAddingNewField(true);

                //Show the new screen_zone layout
                Intent intent = new Intent(this.mContext, AddZoneViewController.class);
                this.mContext.startActivity(intent);
            }

            else {
                Messages message = new Messages(this.mContext);
                Messages.showMessage(this.mContext, message.getTypeSystemName());
            }
        }

        else {
            Messages message = new Messages(this.mContext);
            Messages.showMessage(this.mContext, message.getSelectLocation());
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        appDelegate.setAddingNewField(false);

        //Re arrange the list
        if (this.adapter != null) {
            if (appDelegate.isLocationSelected()) {
                // Re-ranking happens only after a location exists, since before that distances
                // would be measured from 0,0.
                getClosestStations();
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first soil becomes the default, the stations are ranked, the list is built, and then the
     * phenology download is started.
     */
    public void soilsLoaded() {

        //Update the default soil selected
        soilSelected = appDelegate.getArraySoilTypes().get(0).getSoilId();

        appDelegate.setSoilsLoaded(true);

        getClosestStations();
        setupList();

        //Get phenologies
        new GetPhenologies().execute("");
    }

    public void soilsLoadingFailed() {
        // GONE also frees the bar's space. No list is built, so the screen stays empty after the
        // error.
        this.progress.setVisibility(View.GONE);
        Messages message = new Messages(this.mContext);
        Messages.showMessage(this.mContext, message.getConnectionError());
    }

    public void phenologiesLoaded() {
        appDelegate.setPhenologiesLoaded(true);
    }

    /**
     * Builds a fresh StationList entry for every station, sorts them nearest first, and keeps the
     * current station only if it is among the four shown.
     */
    public void getClosestStations() {

        //Initialize new array for stations
        ArrayList<StationList> stationl = new ArrayList<StationList>();
        DistanceMethods dm = new DistanceMethods();

        boolean isNear = false;

        //Iterate through the station and calculate distance to each one
        for (int i=0; i < appDelegate.getArrayStations().size(); i++) {

            //Get the current station
            Station s = appDelegate.getArrayStations().get(i);

            //Calculate distance to the location selected
            double distance = dm.distFrom(appDelegate.getNewSystemLatitude(),
                    appDelegate.getNewSystemLongitude(),
                    s.getLatitude(),
                    s.getLongitude());

            //Initialize local station list
            StationList st = new StationList();

            //save station and distances in list
            st.setStationId(s.getStationId());
            st.setDescription(s.getName());
            // distFrom's result is scaled by 0.000621371, the meters-to-miles factor, so 16093.4
            // becomes about 10.0 miles. It is then stored as a float for sorting and display.
            st.setDistance((float) (0.000621371*distance));//convert to miles
            st.setIndex(i);

            //Add local station to temp list
            stationl.add(st);
        }

        //Assign temp list to app delegate array
        appDelegate.setStationlist(stationl);

        //Organize the station by distance
        Collections.sort(appDelegate.getStationlist(), new CustomComparator());

        //Verify if the station selected is near
        for (int j=0; j < 4; j++) {

            StationList s = appDelegate.getStationlist().get(j);

            if (this.stationSelected.equals(s.getStationId())) {
                isNear = true;
            }
        }

        if (!isNear) {
            // Falls back to the nearest station. For example, moving the location far away drops
            // an old selection to the closest one.
            this.stationSelected = appDelegate.getStationlist().get(0).getStationId();
        }

        //Refresh list
        if (this.adapter != null) {
            this.adapter.setStationSelected(this.stationSelected);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Focus is read before dispatch, because the touch may move focus to another view.
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (view instanceof EditText) {
            View w = view;
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen position into the view's parent coordinates. For a view at
            // screen x 100 with left 20, a tap at raw x 50 gives 50 + 20 - 100 = -30, which is
            // left of 20 and so outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            // The keyboard is hidden only when a touch is released outside the focused text field.
            if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() ||
                    y < w.getTop() || y > w.getBottom()) ) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(w.getWindowToken(), 0);
            }
        }
        return ret;
    }

    public class CustomComparator implements Comparator<StationList> {

        @Override
        public int compare(StationList o1, StationList o2) {

            // Sorts ascending by distance. Collections.sort is stable, so stations at equal
            // distance keep their original order.
            return Float.compare(o1.getDistance(), o2.getDistance());
        }
    }

    static public AddSystemViewController getAddSystemViewController(){
        return addSystemViewController;
    }

    static public void setAddSystemViewController(AddSystemViewController addSystemViewController){
        AddSystemViewController.addSystemViewController = addSystemViewController;
    }
}
