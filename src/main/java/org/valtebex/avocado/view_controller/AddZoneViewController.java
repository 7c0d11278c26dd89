/*
 * Lets the user fill in a new irrigation zone in a list-based form, check it, and send it off,
 * first creating its parent system when a new field is being added. onCreate seeds the fields with
 * defaults, and setupList turns them into list rows whose set depends on irrigationType. The
 * adapter holds the values while the user edits; saveAdapterValues and setValuesToAdapter copy
 * them back and forth. Saving goes from save to setField or setZone, and the public methods
 * systemSet, systemSetFailed, zoneSet and zoneSetFailed continue or end that flow. The savingData
 * flag and the progress dialog are shared across those steps and are cleared on each ending path.
 */
package org.valtebex.avocado.view_controller;

import android.app.ProgressDialog;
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.valtebex.avocado.MainActivity;
import org.valtebex.avocado.R;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterAddZone;
import org.valtebex.avocado.list_setup.ListItemInputText;
import org.valtebex.avocado.list_setup.ListItemSelectEvents;
import org.valtebex.avocado.list_setup.ListItemStepper;
import org.valtebex.avocado.list_setup.ListItemTextOption;
import org.valtebex.avocado.list_setup.ListItemTextSubtextOption;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.set.SetSystem;
import org.valtebex.avocado.set.SetZone;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.Messages;

public class AddZoneViewController extends AppCompatActivity {
    private static final String TAG = "AddZoneViewController";
    /**
     * Set to the current instance in onCreate and exposed through the static getter, so code
     * outside this activity can reach it; detailButtonPressed also reads its window through it.
     */
    private static AddZoneViewController addZoneViewController;

	Context mContext;
	AppDelegate appDelegate = AppDelegate.getInstance();
	ProgressDialog pg;
    Messages messages;
 	
	Menu mainMenu;

	String name;
	Integer irrigationType;  //1=micro sprinkler, 2=solid sprinkler
	Double area;
	Double irrigationRate;  //In/hr
    Double irrigationRateGal;  //gal/hr
	Double efficiency;
    Double rootDepth;
    Double sprayDiameter;
    Double pattern;
    Double minutesToPressurize;
    /**
     * 1 means send the weekly report email and 2 means do not; these match the yes and no rows,
     * and setZone sends "Y" only for 1.
     */
    Integer weeklyReport;
    /**
     * 0, 1 or 2, taken from the tag of the tapped row among the three conservation-mode rows and
     * sent as a plain number.
     */
    Integer waterConservationMode;
    /**
     * True from the moment save starts a request until systemSetFailed, zoneSet or zoneSetFailed
     * runs; while true, onOptionsItemSelected hands save and up-navigation to the superclass
     * instead of acting on them.
     */
    boolean savingData;

    Double numberOftrees;

	/**
	 * Watering days as indices, 0 for Sunday through 6 for Saturday, in the order they were
	 * picked, following the mapping in eventsChanged.
	 */
	private ArrayList<Integer> events = new ArrayList<Integer>();

	ListAdapterAddZone adapter;
	/**
	 * Rows shown by the list; setupList rebuilds them from scratch, so row positions shift when
	 * the irrigation type changes.
	 */
	ArrayList<Item> items = new ArrayList<Item>();

	ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_add_zone);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

		mContext = this;
        addZoneViewController = this;
		this.setTitle(getResources().getString(R.string.action_add_zone));

		listView = (ListView)findViewById(R.id.listview);

		// Both rate pairs are kept: trees and gallons per hour serve type 1, area and inches per
		// hour serve type 2, so switching types keeps each side's last value. The default days 1,
		// 3 and 5 are Monday, Wednesday and Friday.
		name = "";
		irrigationType = 1;
        weeklyReport = 2;
		area = 5.0;
        numberOftrees = 2000.0;
		irrigationRate = .25;
        irrigationRateGal = 22.00;
        efficiency = 80.0;
        rootDepth = 9.0;
        sprayDiameter = 3.0;
        pattern = 360.0;
        minutesToPressurize = 2.0;
		events.add(1);
		events.add(3);
		events.add(5);
		waterConservationMode =0;
        messages = new Messages(mContext);

		// Must come after listView and the fields are set, because setupList reads both.
		setupList();
	}
	
	/**
	 * Builds the rows from the current field values, creates a new adapter, loads it with
	 * setValuesToAdapter, attaches it and installs the click listener. It runs again whenever the
	 * irrigation type changes, so it clears items first; each call replaces the adapter, which is
	 * why edits must be copied into the fields before it runs.
	 */
	public void setupList(){
		String microSprinklerString = mContext.getResources().getString(R.string.micro_sprinkler);
		String solidSprinklerString = mContext.getResources().getString(R.string.solid_sprinkler);
		String descriptionString = mContext.getResources().getString(R.string.description);
        String descriptionPlaceholder = getResources().getString(R.string.placeholder_zone_description);
		String irrigationTypeString = mContext.getResources().getString(R.string.irrigation_type);
        String numberOfTreesString = mContext.getResources().getString(R.string.number_trees);
        String treesString = mContext.getResources().getString(R.string.trees);
        String irrigationRateString = mContext.getResources().getString(R.string.irrigation_rate);
        String galHrString = mContext.getResources().getString(R.string.gal_hr);
		String inHrString = mContext.getResources().getString(R.string.in_hr);
		String areaString = mContext.getResources().getString(R.string.area);
		String acresString = mContext.getResources().getString(R.string.acres);
		String efficiencyString = mContext.getResources().getString(R.string.efficiency_section);
		String perString = mContext.getResources().getString(R.string.per);
        String rootDepthString = mContext.getResources().getString(R.string.root_depth);
        String inString = mContext.getResources().getString(R.string.in);
        String sprayDiameterString = mContext.getResources().getString(R.string.spray_diameter);
        String ftString = mContext.getResources().getString(R.string.ft);
        String patternString = mContext.getResources().getString(R.string.pattern);
        String degString = mContext.getResources().getString(R.string.deg);
        String minutesPressurizeString = mContext.getResources().getString(R.string.minutes_pressurize);
        String minString = mContext.getResources().getString(R.string.min);
		String weekEventsString = mContext.getResources().getString(R.string.week_events);
        String waterConservationString = mContext.getResources().getString(R.string.water_conservation_mode);
        String normalString= mContext.getResources().getString(R.string.normal);
        String seasonalString= mContext.getResources().getString(R.string.seasonal);
        String yearRoundString= mContext.getResources().getString(R.string.year_round);
        String normalDescriptionString = mContext.getResources().getString(R.string.normal_description);
        String seasonalDescriptionString= mContext.getResources().getString(R.string.seasonal_description);
        String yearRoundDescriptionString= mContext.getResources().getString(R.string.year_round_description);
        String weeklyReportEmail= mContext.getResources().getString(R.string.weekly_report_email);
        String yes= mContext.getResources().getString(R.string.yes);
        String no= mContext.getResources().getString(R.string.no);

        items.clear();
		items.add(new ListSection(descriptionString));
		items.add(new ListItemInputText(
				name, 
				descriptionPlaceholder, 
				0
				));

		items.add(new ListSection(irrigationTypeString));
		items.add(new ListItemTextOption(microSprinklerString, "", 1, 1, 1));
		items.add(new ListItemTextOption(solidSprinklerString, "", 2, 1, 2));

        // Type 1 shows tree count and gallons per hour; any other type shows area in acres and
        // inches per hour. The hidden pair keeps its values but cannot be edited.
        if(irrigationType.equals(1)){
            items.add(new ListSection(numberOfTreesString));
            items.add(new ListItemStepper(
                    numberOftrees,
                    treesString,
                    80.0,
                    2000.00,
                    4000.0,
                    10.0,
                    "0",
                    1,
                    0));
            items.add(new ListSection(irrigationRateString));
            items.add(new ListItemStepper(
                    irrigationRateGal,
                    galHrString,
                    10.0,
                    22.0,
                    30.0,
                    .10,
                    "0.0",
                    2,
                    1));
        } else {
            items.add(new ListSection(areaString));
            items.add(new ListItemStepper(
                    area,
                    acresString,
                    0.50,
                    5.0,
                    40.0,
                    .50,
                    "0.0",
                    3,
                    2));
            items.add(new ListSection(irrigationRateString));
            items.add(new ListItemStepper(
                    irrigationRate,
                    inHrString,
                    0.10,
                    0.25,
                    0.50,
                    .01,
                    "0.00",
                    4,
                    3));
        }

        items.add(new ListSection(efficiencyString));
		items.add(new ListItemStepper(
				efficiency,
				perString, 
				60.0, 
				80.0, 
				100.0, 
				1.0, 
				"0", 
				5, 
				4));

        items.add(new ListSection(rootDepthString));
        items.add(new ListItemStepper(
                rootDepth,
                inString,
                1.0,
                9.0,
                36.0,
                1.0,
                "0",
                6,
                5));

        // Spray diameter and pattern rows exist only for type 1; for other types their stored
        // values are still sent by setZone.
        if(irrigationType.equals(1)) {
            items.add(new ListSection(sprayDiameterString));
            items.add(new ListItemStepper(
                    sprayDiameter,
                    ftString,
                    1.0,
                    3.0,
                    20.0,
                    1.0,
                    "0",
                    7,
                    6));

            items.add(new ListSection(patternString));
            items.add(new ListItemStepper(
                    pattern,
                    degString,
                    90.0,
                    360.0,
                    360.0,
                    5.0,
                    "0",
                    8,
                    7));
        }
        items.add(new ListSection(minutesPressurizeString));
        items.add(new ListItemStepper(
                minutesToPressurize,
                minString,
                1.0,
                2.0,
                6.0,
                1.0,
                "0",
                9,
                8));
		// The row is given the events list object itself.
		items.add(new ListSection(weekEventsString));
		items.add(new ListItemSelectEvents(
				events));

        items.add(new ListSection(waterConservationString));
        items.add(new ListItemTextSubtextOption(
                normalString,
                normalDescriptionString,
                0,
                0,
                0));
        items.add(new ListItemTextSubtextOption(
                seasonalString,
                seasonalDescriptionString,
                1,
                1,
                0));
        items.add(new ListItemTextSubtextOption(
                yearRoundString,
                yearRoundDescriptionString,
                2,
                2,
                0));

        items.add(new ListSection(weeklyReportEmail));
        items.add(new ListItemTextOption(
                yes,
                "",
                1,
                2,
                1));
        items.add(new ListItemTextOption(
                no,
                "",
                2,
                2,
                2));

		// setValuesToAdapter has to follow the creation of the adapter because it writes into this
		// new instance; only then is the filled adapter handed to the list.
		adapter = new ListAdapterAddZone(mContext, items);
		setValuesToAdapter();
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores clicks on positions that have no entry in items.
				if(position < items.size() ){
					Item i = items.get(position);

					// option type 1 is the irrigation type, type 2 the weekly report choice
					if (i.isItemOption ()) {
						ListItemTextOption l = (ListItemTextOption)i;
						// The description is read back first because the typed text lives only in
						// the adapter; without this, a rebuild or refresh would put back the old
						// name.
						name = adapter.getDescription();

                        switch(l.getType()) {
                            case 1:
                                // Changing the irrigation type needs a full rebuild because the
                                // set of rows differs. setValuesToAdapter and adapter.clear act on
                                // the old adapter just before setupList replaces it.
                                irrigationType = l.getTag();
                                setValuesToAdapter();
                                items.clear();
                                adapter.clear();
                                setupList();
                                break;
                            case 2:
                                // Only a refresh is needed because the rows stay the same; the new
                                // choice is pushed to the adapter so the yes and no rows can show
                                // it.
                                weeklyReport = l.getTag();
                                setValuesToAdapter();
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
					}
					if (i.isItemTextSubtextOption ()) {
						ListItemTextSubtextOption l = (ListItemTextSubtextOption)i;
						name = adapter.getDescription();
						// As with the option rows, the description is saved first so the refresh
						// keeps the typed name.
						waterConservationMode =l.getTag();
						setValuesToAdapter();
						adapter.notifyDataSetChanged();
					}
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
        boolean returnValue;
        int id = item.getItemId();
        if(!savingData){
            if (id == R.id.action_save) {
                save();
                returnValue =  true;
            } else if (id == android.R.id.home) {
                finish();
                returnValue =  true;
            } else {
                returnValue =  super.onOptionsItemSelected(item);
            }
        } else {
            returnValue =  super.onOptionsItemSelected(item);
        }
        return returnValue;
	}

	/**
	 * Copies every value from the adapter into the fields, not just the stepped one, and redraws,
	 * so the fields stay current for a later rebuild or save.
	 */
	public void stepperChanged(){
		saveAdapterValues();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Takes the adapter's list first so the toggle works on the latest days, then maps the tapped
	 * day view to its index, Sunday 0 through Saturday 6; views with other ids change nothing.
	 */
	public void eventsChanged(View v){
		events = adapter.getEvents();

		switch (v.getId()) {
        	case R.id.Sunday:
        		editEventsItems(0);
        		break;
        	case R.id.Monday:
        		editEventsItems(1);
        		break;
        	case R.id.Tuesday:
        		editEventsItems(2);
        		break;
        	case R.id.Wednesday:
        		editEventsItems(3);
        		break;
        	case R.id.Thursday:
        		editEventsItems(4);
        		break;
        	case R.id.Friday:
        		editEventsItems(5);
        		break;
        	case R.id.Saturday:
        		editEventsItems(6);
        		break;
		}
	}

    /**
     * Toggles one day: if it is found it is removed, otherwise it is appended. For events [1, 3,
     * 5], day 3 is found at index 1 and removal leaves [1, 5]; day 0 is absent, so the list
     * becomes [1, 3, 5, 0]. Because indexToDelete is an int, remove works by position, not by
     * value.
     */
    public void editEventsItems(Integer day) {
        boolean addEvent = true;
        int indexToDelete = 0;
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i) == day) {
                indexToDelete = i;
                addEvent = false;
            }
        }

        if (addEvent) {
            events.add(day);
        } else {
            events.remove(indexToDelete);
        }

        adapter.setEvents(events);
        adapter.notifyDataSetChanged();
    }

	/**
	 * Overwrites every field, irrigationType included, with the adapter's current values; save
	 * relies on this before it checks anything.
	 */
	public void saveAdapterValues(){
		name = adapter.getDescription();
		area = adapter.getArea();
		irrigationType = adapter.getIrrigationType();
        numberOftrees = adapter.getNumberOftrees();
		irrigationRate = adapter.getIrrigationRate();
        irrigationRateGal = adapter.getIrrigationRateGal();
		efficiency = adapter.getEfficiency();
		events = adapter.getEvents();
        rootDepth = adapter.getRootDepth();
        sprayDiameter = adapter.getSprayDiameter();
        pattern  = adapter.getPattern();
        minutesToPressurize = adapter.getMinutesToPressurize();
        waterConservationMode = adapter.getWaterConservationMode();
        weeklyReport = adapter.getWeeklyReport();
	}

	/**
	 * Mirror of saveAdapterValues; pushes every field into the adapter so rebuilt or refreshed
	 * rows show the activity's values.
	 */
	public void setValuesToAdapter(){
		adapter.setDescription(name);
		adapter.setIrrigationType(irrigationType);
		adapter.setArea(area);
		adapter.setIrrigationRate(irrigationRate);
        adapter.setIrrigationRateGal(irrigationRateGal);
        adapter.setNumberOftrees(numberOftrees);
		adapter.setEfficiency(efficiency);
        adapter.setRootDepth(rootDepth);
        adapter.setSprayDiameter(sprayDiameter);
        adapter.setPattern(pattern);
        adapter.setMinutesToPressurize(minutesToPressurize);
		adapter.setEvents(events);
        adapter.setWaterConservationMode(waterConservationMode);
        adapter.setWeeklyReport(weeklyReport);
	}

	/**
	 * A name and at least one watering day are required, checked in that order; each failure shows
	 * its own message and sends nothing. When a new field is being added, setField creates the
	 * system first and the zone follows through systemSet; otherwise setZone runs at once.
	 */
	public void save(){
		saveAdapterValues();

		if(name.length() > 0){

			if(events.size()>0){
                // Set before the dialog appears, so further save or back presses are ignored while
                // the request is out.
                savingData = true;
                pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
                pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pg.show();
				if(appDelegate.isAddingNewField()){
					setField();
				} else {
					setZone();
				}
			} else {
				Messages message = new Messages(mContext);
				message.showMessage(mContext, message.getSelectIrrigationEvent());
			}
		} else {
			Messages message = new Messages(mContext);
			message.showMessage(mContext, message.getTypeZoneName());
		}
	}

	public void setField(){
		// Reads the pending field held by AppDelegate, and spaces in its name become '+', as
		// setZone does for the zone name. Latitude and longitude keep up to six decimals without
		// trailing zeros, so 28.5 gives "28.5", and the cold-protection threshold is rounded to a
		// whole number, so 32.4 gives "32".
		String systemName =  appDelegate.getTempNewField().getDescription().replace(" ", "+");
		Double lat = appDelegate.getTempNewField().getLatitude();
		Double lon =  appDelegate.getTempNewField().getLongitude();
		Integer soil = appDelegate.getTempNewField().getSoil();
		Integer station = appDelegate.getTempNewField().getStation();
		Integer user = appDelegate.getCurrentUser().getUserId();
		Double lowTemp = appDelegate.getTempNewField().getColdProtectionThreshold();

		DecimalFormat df = new DecimalFormat("#.######");
		DecimalFormat dff = new DecimalFormat("#");

		new SetSystem().execute(
				systemName, 
				df.format(lat), 
				df.format(lon), 
				soil.toString(), 
				station.toString(), 
				user.toString(), 
				dff.format(lowTemp));
	}

	/**
	 * Continues the new-field path by sending the zone; the progress dialog and savingData stay as
	 * save set them.
	 */
	public void systemSet(){
		setZone();
	}

	/**
	 * Ends the new-field path without a zone: clears savingData so the menu works again, closes
	 * the dialog if present and shows a connection error.
	 */
	public void systemSetFailed(){
		savingData = false;
		if(pg != null){
			pg.dismiss();
		}
		Messages message = new Messages(mContext);
		message.showMessage(mContext, message.getConnectionError());
	}

	/**
	 * Turns the fields into strings for SetZone. The rate sent is gallons per hour for type 1 and
	 * inches per hour otherwise, with two decimals, so 22.0 gives "22.00" and 0.25 gives "0.25".
	 * Area keeps one decimal (5.0 gives "5.0"); trees, efficiency, diameter, pattern, root depth
	 * and minutes are rounded to whole numbers, so 2000.0 gives "2000".
	 */
	public void setZone(){
		DecimalFormat df = new DecimalFormat("0");
		DecimalFormat dfff = new DecimalFormat("0.0");
        DecimalFormat dff = new DecimalFormat("0.00");

        Double rate = irrigationRate;

        if(irrigationType.equals(1)) {
            rate = irrigationRateGal;
        }

		// Days are joined with no separator in the order they were picked, so [1, 5, 0] gives
		// "150"; each day is a single digit.
		String eventsString = "";
		for (int i = 0; i< events.size(); i++){
			Integer day = events.get(i);
			eventsString += day.toString();
		}

        String weeklyReportString = "N";
        if(weeklyReport.equals(1)){
            weeklyReportString = "Y";
        }

		// The field id is read from AppDelegate's pending field on both the new-field and the
		// existing-field path.
		new SetZone().set(
				mContext, 
				appDelegate.getTempNewField().getFieldId().toString(),  
				name.replace(" ", "+"), 
				irrigationType.toString(), 
				eventsString, 
                dfff.format(area),
				df.format(numberOftrees),
                dff.format(rate),
				df.format(efficiency),
                df.format(sprayDiameter),
                df.format(pattern),
                waterConservationMode.toString(),
                df.format(rootDepth),
                "1",
                df.format(minutesToPressurize),
                weeklyReportString);
	}

	/**
	 * Clears the saving state and dialog, then refreshes the screens that show zones: for a new
	 * field the flag is reset, the main data is reloaded and the add-system screen is closed;
	 * otherwise the zones list reloads if it exists. Finally this screen closes and
	 * AdjustStagesViewController opens.
	 */
	public void zoneSet(){
		savingData = false;
		if(pg != null){
			pg.dismiss();
		}
		if(appDelegate.isAddingNewField()){
			appDelegate.setAddingNewField(false);
			MainActivity main = MainActivity.getMainActivity();
			main.getData();
			AddSystemViewController addSystem = AddSystemViewController.getAddSystemViewController();
			addSystem.finish();
		} else {
			ZonesViewController zones = ZonesViewController.getZonesViewController();
			if(zones != null){
				zones.getData();
			}
		}
		finish();
        Intent intent = new Intent(mContext, AdjustStagesViewController.class);
        mContext.startActivity(intent);
	}

	/**
	 * Same ending as systemSetFailed: clears savingData, closes the dialog if present and shows a
	 * connection error, leaving the form as it was so the user can try again.
	 */
	public void zoneSetFailed(){
		savingData = false;
		if(pg != null){
			pg.dismiss();
		}
		Messages message = new Messages(mContext);
		message.showMessage(mContext, message.getConnectionError());
	}

	@Override
	protected void onResume() {
        super.onResume();
	}

    /**
     * Focus is read before the event is dispatched. The keyboard is only considered when focus
     * was in an EditText before the touch, and the touch is judged against that EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (v instanceof EditText) {
            View w = v;
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the same space as the view's left and top. For
            // example, a field at screen x 100 with left 16 and a touch at raw x 50 gives x = 50 +
            // 16 - 100 = -34, which is left of 16, so the keyboard is hidden.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            // hide the keyboard when a touch ends outside the focused text field
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()) ) {

                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(w.getWindowToken(), 0);
            }
        }
        return ret;
    }

    public void detailButtonPressed (View v) {
        // Shows the root depth note only while this activity's window is on screen, reaching the
        // window through the static instance.
        View rootView = addZoneViewController.getWindow().getDecorView().getRootView();
        if (rootView.isShown()) {
            messages.showMessageWithoutTitle(mContext, mContext.getString(R.string.root_depth_info));
        }
    }

    /**
     * Returns the instance last stored by onCreate or the setter, or null if neither has run.
     */
    public static AddZoneViewController getAddZoneViewController() {
        return addZoneViewController;
    }

    /**
     * Replaces the stored instance; passing null means the getter returns null until onCreate runs
     * again.
     */
    public static void setAddZoneViewController(AddZoneViewController addZoneViewController) {
        AddZoneViewController.addZoneViewController = addZoneViewController;
    }
}
