/*
 * Activity screen that edits the irrigation zone currently selected in AppDelegate. onCreate
 * copies the zone's values into fields, and setupList builds a sectioned list of rows backed by
 * ListAdapterEditZone. Values move between the fields and the adapter by copying:
 * setValuesToAdapter pushes fields into the adapter, and saveAdapterValues pulls them back after
 * edits. Saving checks the name and the weekly events, shows a spinner, formats each value as a
 * string and hands them to EditZone. Deleting asks for confirmation and hands the zone id to
 * DeleteZone. zoneEdited, zoneDeleted and connectionError end a request, and the static instance
 * reference lets other code reach them.
 */
package org.valtebex.avocado.view_controller;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import org.valtebex.avocado.R;
import org.valtebex.avocado.delete.DeleteZone;
import org.valtebex.avocado.edit.EditZone;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterEditZone;
import org.valtebex.avocado.list_setup.ListItemInputText;
import org.valtebex.avocado.list_setup.ListItemSelectEvents;
import org.valtebex.avocado.list_setup.ListItemStepper;
import org.valtebex.avocado.list_setup.ListItemTextOption;
import org.valtebex.avocado.list_setup.ListItemTextSubtextOption;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.Messages;

public class EditZoneViewController extends AppCompatActivity{
	
	private static final String TAG = "EditZoneViewController";
	/**
	 * Holds the most recently created instance, assigned in onCreate and not cleared anywhere in
	 * this class.
	 */
	private static EditZoneViewController editZoneViewController;
	
	ProgressDialog pg;
	ListView listView;
	ListAdapterEditZone adapter;
	AppDelegate appDelegate= AppDelegate.getInstance();
	Context mContext;
	Menu mainMenu;
	/**
	 * Rebuilt by setupList; indexes match ListView positions, which the click handler relies on.
	 */
	ArrayList<Item> items = new ArrayList<>();
	String name;
	/**
	 * Value 1 selects the micro sprinkler layout (trees and gal/hr); any other value selects the
	 * area and in/hr layout.
	 */
	Integer irrigationType;
	Integer waterConservationMode;
	Integer weeklyReport;
	Double efficiency;
	Double irrigationRate;
	Double irrigationRateGal;
	Double area;
	Double numberOftrees;
	Double pattern;
	Double rootDepth;
	Double minutesToPressurize;
	Double sprayDiameter;
	/**
	 * Day digits as stored in the zone's events string, with 0 for Sunday through 6 for Saturday
	 * as mapped in eventsChanged.
	 */
	private ArrayList<Integer> events= new ArrayList<>();

	/**
	 * True while an edit or delete request is running; onOptionsItemSelected ignores save and
	 * delete while it is set.
	 */
	boolean savingData;
	Messages messages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_edit_zone);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ActionBar actionBar= getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);


		mContext= this;
		editZoneViewController = this;
		setTitle(getResources().getString(R.string.action_edit_zone));
		listView = (ListView)findViewById(R.id.listview);
		name = appDelegate.getZoneSelected().getDescription();
		irrigationType = appDelegate.getZoneSelected().getIrrigationType();
		// The zone stores a single rate whose unit depends on the type. The unused rate gets the
		// middle value of its stepper (.25 in/hr or 22 gal/hr), so switching type starts from a
		// sensible value.
		if(irrigationType.equals(1)) {
			irrigationRate = .25;
			irrigationRateGal = appDelegate.getZoneSelected().getRate();
		}
		else {
			irrigationRate = appDelegate.getZoneSelected().getRate();
			irrigationRateGal = 22.0;
		}
		area = appDelegate.getZoneSelected().getArea();
		numberOftrees = appDelegate.getZoneSelected().getNumberOfTrees().doubleValue();
		weeklyReport = appDelegate.getZoneSelected().getWeeklyReport();
		efficiency = appDelegate.getZoneSelected().getEf().doubleValue();
		rootDepth = appDelegate.getZoneSelected().getRootDepth().doubleValue();
		sprayDiameter = appDelegate.getZoneSelected().getDiameter().doubleValue();
		pattern = appDelegate.getZoneSelected().getPattern().doubleValue();
		minutesToPressurize = appDelegate.getZoneSelected().getPressurizedMinutes().doubleValue();
		// Each character becomes one day number, so an events string "135" yields [1, 3, 5].
		for (int i = 0; i< appDelegate.getZoneSelected().getEvents().length(); i++) {
			char character = appDelegate.getZoneSelected().getEvents().charAt(i);
			Integer day = Character.getNumericValue(character);
			events.add(day);
		}
		waterConservationMode = appDelegate.getZoneSelected().getWaterConservationMode();
		messages = new Messages(mContext);
		setupList();
	}


	//setup List
	public void setupList() {

		String microSprinklerString= mContext.getResources().getString(R.string.micro_sprinkler);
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
		String normalString = mContext.getResources().getString(R.string.normal);
		String seasonalString = mContext.getResources().getString(R.string.seasonal);
		String yearRoundString = mContext.getResources().getString(R.string.year_round);

		String normalDescriptionString = mContext.getResources().getString(R.string.normal_description);
		String seasonalDescriptionString = mContext.getResources().getString(R.string.seasonal_description);
		String yearRoundDescriptionString = mContext.getResources().getString(R.string.year_round_description);
		String weeklyReportEmail = mContext.getResources().getString(R.string.weekly_report_email);
		String yes= mContext.getResources().getString(R.string.yes);
		String no = mContext.getResources().getString(R.string.no);


		// Cleared first because setupList runs again whenever the irrigation type changes;
		// otherwise rows would be appended twice.
		items.clear();


		items.add(new ListSection(descriptionString));
		items.add(new ListItemInputText(name,descriptionPlaceholder, 0));

		items.add(new ListSection(irrigationTypeString));
		// Option rows carry a tag and a type. The click handler treats type 1 as the irrigation
		// type group (tag 1 micro, tag 2 solid) and type 2 as the weekly report group.
		items.add(new ListItemTextOption(microSprinklerString, "", 1, 1, 1));
		items.add(new ListItemTextOption(solidSprinklerString, "", 2, 1, 2));

		// The rows depend on the type, which is why a type change rebuilds the whole list instead
		// of just redrawing it.
		if (irrigationType.equals(1)) {
			items.add(new ListSection(numberOfTreesString));
			items.add(new ListItemStepper(numberOftrees,treesString ,80., 2000.,4000., 10.,"0", 1, 0));

			items.add(new ListSection(irrigationRateString));

			items.add(new ListItemStepper(irrigationRateGal, galHrString, 10., 22.,30., .1,"0.0", 2,0));

		}
		else {
			items.add(new ListSection(areaString));
			items.add(new ListItemStepper(area,acresString , .5, 5.,40., .5,"0.0", 3,0));

			items.add(new ListSection(irrigationRateString));
			items.add(new ListItemStepper(irrigationRate, inHrString, .1, .25,.5, .01, "0.00", 4,0));
		}

		items.add(new ListSection(efficiencyString));
		items.add(new ListItemStepper(efficiency, perString, 60., 80., 100.,1.,"0", 5,0));

		items.add(new ListSection(rootDepthString));
		items.add(new ListItemStepper(rootDepth, inString,1.,9., 36., 1.,"0", 6,0));

		// Spray diameter and pattern rows exist only for type 1, but editZone still sends the
		// stored values for either type.
		if (irrigationType.equals(1)) {
			items.add(new ListSection(sprayDiameterString));
			items.add(new ListItemStepper(sprayDiameter, ftString,1.,3., 20., 1.,"0", 7,0));

			items.add(new ListSection(patternString));
			items.add(new ListItemStepper(pattern, degString, 90., 360., 360., 5.,"0", 8,0));
		}


		items.add(new ListSection(minutesPressurizeString));
		items.add(new ListItemStepper(minutesToPressurize, minString, 1.,2., 6., 1., "0", 9, 0));

		items.add(new ListSection(weekEventsString));
		items.add(new ListItemSelectEvents(events));



		items.add(new ListSection(waterConservationString));
		// Tags 0, 1 and 2 become waterConservationMode and are sent unchanged as the conservation
		// mode string.
		items.add(new ListItemTextSubtextOption(normalString, normalDescriptionString, 0, 0, 0));
		items.add(new ListItemTextSubtextOption(seasonalString, seasonalDescriptionString, 1, 1, 0));
		items.add(new ListItemTextSubtextOption(yearRoundString, yearRoundDescriptionString, 2, 2, 0));

		items.add(new ListSection(weeklyReportEmail));
		// Tag 1 (yes) is the only value that editZone sends as "Y"; any other tag sends "N".
		items.add(new ListItemTextOption(yes, "", 1, 2, 1));
		items.add(new ListItemTextOption(no, "", 2, 2, 2));

		adapter = new ListAdapterEditZone(mContext, items);

		// Values are pushed before the adapter is attached, so the first render shows the zone's
		// current settings.
		setValuesToAdapter();

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (position< items.size()){
					Item i= items.get(position);
					if (i.isItemOption()){
						ListItemTextOption l= (ListItemTextOption)i;
						// The typed description is read from the adapter before anything is
						// redrawn or rebuilt, so a name edited but not yet saved is not lost.
						name=adapter.getDescription();
						switch (l.getType()) {
							case 1:
								irrigationType = l.getTag();
								setValuesToAdapter();
								// The old items and adapter are emptied, then setupList creates a
								// fresh adapter and pushes the fields into it again.
								items.clear();
								adapter.clear();
								setupList();
								break;
							case 2:
								weeklyReport = l.getTag();
								setValuesToAdapter();
								adapter.notifyDataSetChanged();
								break;
						}
					}
					if (i.isItemTextSubtextOption()){
						ListItemTextSubtextOption l= (ListItemTextSubtextOption)i;
						name=adapter.getDescription();
						waterConservationMode = l.getTag();
						setValuesToAdapter();
						adapter.notifyDataSetChanged();
					}
				}
			}
		});

	}


	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.edit, menu);
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While savingData is true, save and delete fall through to the home check and super, so
		// no second request starts; Up still closes the screen.
		boolean ret=true;

		int id = item.getItemId();
		if(!savingData) {
			if(id == R.id.action_save) {
				save();
				return ret;
			}
			else if(id == R.id.action_delete) {
				deleteZone();
				return ret;
			}
		}
		if (id == android.R.id.home) {
			finish();
		} else {
			ret = super.onOptionsItemSelected(item);
		}		
		return ret;
	}

	/**
	 * Pulls every value out of the adapter into the fields, so later saves and rebuilds see the
	 * change, then redraws the list.
	 */
	public void stepperChanged() {
		saveAdapterValues();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Events are read from the adapter first so the toggle works on its current list. Each view id
	 * maps to a day number: Monday 1 through Saturday 6, and Sunday 0.
	 */
	public void eventsChanged(View v) {
		events = adapter.getEvents();
		switch(v.getId()) {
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
			case R.id.Sunday:
				editEventsItems(0);
				break;
			default: break;
		}

	}

	/**
	 * Toggles a day. For example, [1, 3] with day 3 becomes [1], and [1, 3] with day 5 becomes [1,
	 * 3, 5]. New days are appended, so the list follows click order.
	 */
	public void editEventsItems(Integer day) {
		boolean addEvent= true;
		int indexToDelete= 0;
		for (int i = 0; i< events.size(); i++) {
			if (events.get(i) == day) {
				indexToDelete = i;
				addEvent = false;
			}
		}

		// indexToDelete is a primitive int, so remove deletes by position rather than by matching
		// an Integer value.
		if (addEvent)
			events.add(day);
		else
			events.remove(indexToDelete);

		adapter.setEvents(events);
		adapter.notifyDataSetChanged();

	}

	/**
	 * The reverse of setValuesToAdapter: every editable value, including the irrigation type and
	 * events, is taken from the adapter.
	 */
	public void saveAdapterValues () {
		name = adapter.getDescription();
		area = adapter.getArea();
		irrigationType = adapter.getIrrigationType();
		numberOftrees = adapter.getNumberOftrees();
		irrigationRate = adapter.getIrrigationRate();
		irrigationRateGal = adapter.getIrrigationRateGal();
		efficiency = adapter.getEfficiency();
		events= adapter.getEvents();
		rootDepth = adapter.getRootDepth();
		sprayDiameter = adapter.getSprayDiameter();
		pattern = adapter.getPattern();
		minutesToPressurize = adapter.getMinutesToPressurize();
		waterConservationMode = adapter.getWaterConservationMode();
		weeklyReport = adapter.getWeeklyReport();
	}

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
	 * Pulls the latest adapter values, then requires a non-empty name and at least one event. Only
	 * when both hold does it set savingData and show the spinner before sending; otherwise it
	 * shows a message and the screen stays editable.
	 */
	public void save() {

		saveAdapterValues();

		if(name.length() > 0) {
			if (events.size() > 0) {
				savingData = true;
				pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
				pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pg.show();
				editZone();
			} else {
				Messages message = new Messages(mContext);
				Messages.showMessage(mContext, message.getSelectIrrigationEvent());
			}
		}

		else {
			Messages message = new Messages(mContext);
			Messages.showMessage(mContext, message.getTypeZoneName());
		}

	}

	/**
	 * Converts each field into the string form passed to EditZone, in a fixed argument order. For
	 * type 1 the gal/hr rate is sent; otherwise the in/hr rate is sent.
	 */
	public void editZone() {

		DecimalFormat df = new DecimalFormat("0");
		DecimalFormat dfff = new DecimalFormat("0.0");
		DecimalFormat dff = new DecimalFormat("0.00");
		Double rate= irrigationRate;
		if (irrigationType.equals(1)) {
			rate= irrigationRateGal;
		}

		String fieldId= appDelegate.getFieldSelected().getFieldId().toString();
		// Spaces become '+', so "North Block" is sent as "North+Block".
		String description= name.replace(" ", "+");
		String sprinklerType= irrigationType.toString();

		// Days are joined in list order with no separator, so [1, 3, 5] becomes "135".
		String eventsString="";
		for(int i = 0; i< events.size(); i++) {
			Integer day= events.get(i);
			eventsString+=day.toString();
		}

		// "0" drops decimals, "0.0" keeps one and "0.00" keeps two. For example, an area of 5
		// gives "5.0", a rate of 0.25 gives "0.25" and an efficiency of 80.0 gives "80".
		// DecimalFormat rounds half-even by default, so 2.5 formats as "2".
		String farmSize= dfff.format(area);
		String numberOfTrees = df.format(numberOftrees);
		String rateString= dff.format(rate);
		String eff = df.format(efficiency);
		String diameter= df.format(sprayDiameter);
		String degree= df.format(pattern);
		String pWMode= waterConservationMode.toString();
		String rDepth= df.format(rootDepth);
		String zoneId= appDelegate.getZoneSelected().getZoneId().toString();
		String pressurizedMinutes= df.format(minutesToPressurize);
		String weeklyReportString= "N";


		if(weeklyReport.equals(1)){
			weeklyReportString="Y";
		}

		EditZone edit= new EditZone();
		edit.execute(fieldId, description, sprinklerType, eventsString, farmSize, numberOfTrees, rateString, eff, diameter, degree,
				pWMode, rDepth, zoneId, pressurizedMinutes,weeklyReportString);
	}

	/**
	 * Shows a confirmation dialog. Only the positive button starts the request; the negative
	 * button just closes the dialog.
	 */
	public void deleteZone() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage(mContext.getResources().getString(R.string.are_you_sure_delete_zone));
		alert.setPositiveButton(mContext.getResources().getString(R.string.delete_zone),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Set before the request starts, so the menu cannot start another save or
						// delete until a callback clears it.
						savingData = true;
						pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
						pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						pg.show();
						DeleteZone deleteZone = new DeleteZone();
						String zoneId = appDelegate.getZoneSelected().getZoneId().toString();
						deleteZone.execute(zoneId);
					}
				});

        alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
		alert.setTitle(mContext.getResources().getString(R.string.warning));
		alert.setIcon(mContext.getResources().getDrawable(R.drawable.ic_launcher));
		alert.show();
	}

	/**
	 * Clears the busy flag, closes the spinner, asks the zone detail screen to reload if one
	 * exists, then closes this screen.
	 */
	public void zoneEdited() {
		savingData = false;
		if (pg != null) {
			pg.dismiss();
		}
		ZoneViewController zone = ZoneViewController.getZoneViewController();
		if(zone!= null) {
			zone.getData();
		}
		finish();
	}

	/**
	 * After a delete, the zones list reloads and the zone detail screen is closed, because it
	 * would show a zone that no longer exists; then this screen closes.
	 */
	public void zoneDeleted() {
		savingData = false;
		if (pg != null) {
			pg.dismiss();
		}

		ZonesViewController.getZonesViewController().getData();
		ZoneViewController zone = ZoneViewController.getZoneViewController();
		if(zone!= null) {
			zone.finish();
		}
		finish();
	}
	
	/**
	 * Clears the flag and dismisses the spinner but keeps the screen open, so the user can retry
	 * save or delete.
	 */
	public void connectionError() {
		savingData = false;
		if (pg != null) {
			pg.dismiss();
		}
		Messages message= new Messages(mContext);
		Messages.showMessage(mContext, message.getConnectionError());
	}

	protected void onResume(){
		super.onResume();

	}

	/**
	 * Hides the soft keyboard when a touch lifts outside the EditText that had focus.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		// Focus is read before dispatching, so the check applies to the field that was focused
		// when the touch arrived.
		View view = getCurrentFocus();
		// The event is dispatched first, so normal touch handling is unaffected by the keyboard
		// check.
		boolean ret = super.dispatchTouchEvent(event);
		
		if (view instanceof EditText) {
			
			View w = view;
			
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			
			// Converts the raw screen point into the parent coordinates used by getLeft/getRight.
			// For example, left 20, screen x 50 and raw x 300 give x = 300 + 20 - 50 = 270, which
			// is then tested against the field's left and right.
			float x = event.getRawX() + w.getLeft() - scrcoords[0];
			float y = event.getRawY() + w.getTop() - scrcoords[1];
			
			if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) { 
				
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(w.getWindowToken(), 0);
			}   
		}
		
		return ret;
	}

	/**
	 * Shows the root depth info message only while this screen's window is shown, looked up
	 * through the static instance.
	 */
	public void detailButtonPressed(View v) {
		EditZoneViewController vc = EditZoneViewController.getEditZoneViewController();
		if(vc.getWindow().getDecorView().getRootView().isShown()) {
			messages.showMessageWithoutTitle(mContext, mContext.getString(R.string.root_depth_info));
		}
	}

	/**
	 * Returns the instance stored in onCreate, or null if none has been created yet.
	 */
	public static EditZoneViewController getEditZoneViewController() {
		return editZoneViewController;
	}

	public static void setEditZoneViewController(
			EditZoneViewController editZoneViewController) {
		EditZoneViewController.editZoneViewController = editZoneViewController;
	}

	
}
