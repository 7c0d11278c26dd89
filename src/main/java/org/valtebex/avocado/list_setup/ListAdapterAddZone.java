/*
 * Backs an add-zone form list, drawing each row from its Item kind (section title, blank, text
 * input, single-choice option, choice with subtext, numeric stepper or weekday selector) and
 * keeping the form values in adapter fields that the owner reads through the getters. getView
 * reads these fields to draw rows, and the row listeners write edits back into them. Stepper
 * buttons change a field and the item's value, then call AddZoneViewController.stepperChanged(). A
 * long press starts a chain of RptUpdater runs on repeatUpdateHandler that repeats every 50 ms
 * until a touch-up or cancel clears mAutoIncrement or mAutoDecrement. The owner must set
 * irrigationType, weeklyReport, waterConservationMode and the stepper fields before those rows are
 * drawn, because getView compares or formats them directly.
 */
package org.valtebex.avocado.list_setup;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.view_controller.AddZoneViewController;

/**
 * Each row is built from scratch in getView rather than from a single resource layout, and
 * getItemId turns option rows into their tags.
 */
public class ListAdapterAddZone extends ArrayAdapter<Item> {

	/**
	 * Current form values shared by all rows: getView reads them to draw and the listeners
	 * overwrite them, so they always hold the latest edit.
	 */
	String description;
	Double irrigationRate;
	Double irrigationRateGal;
	Integer irrigationType;
	Integer waterConservationMode;
	Integer weeklyReport;
	Double area;
	Double numberOftrees;
	Double efficiency;
	Double rootDepth;
	Double sprayDiameter;
	Double pattern;
	Double minutesToPressurize;
	
	/**
	 * Weekday numbers held for the owner through getEvents/setEvents; the weekday row itself draws
	 * from its item's own list.
	 */
	ArrayList<Integer> events = new ArrayList<Integer>();

	/**
	 * The same list handed to the superclass, indexed directly by getView and getItemId.
	 */
	private ArrayList<Item> items;
	private LayoutInflater vi;
	AppDelegate appDelegate; 
	Context mContext;

	/**
	 * Resource id 0 is passed because getView inflates its own layout per row kind and never
	 * relies on the ArrayAdapter default.
	 */
	public ListAdapterAddZone(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		mContext = context;
		appDelegate = AppDelegate.getInstance();
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public String getDescription(){
		return description;
	}
	
	public void setDescription(String description){
		this.description = description;
	}
	
	public Integer getIrrigationType(){
		return irrigationType;
	}
	
	public void setIrrigationType(Integer irrigationType){
		this.irrigationType = irrigationType;
	}
	
	public Double getArea(){
		return area;
	}
	
	public void setArea(Double area){
		this.area = area;
	}
	
	public Double getNumberOftrees(){
		return numberOftrees;
	}
	
	public void setNumberOftrees(Double numberOftrees){
		this.numberOftrees = numberOftrees;
	}
	
	public Double getIrrigationRate(){
		return irrigationRate;
	}
	
	public void setIrrigationRate(Double irrigationRate){
		this.irrigationRate = irrigationRate;
	}
	
	public Double getEfficiency(){
		return efficiency;
	}
	
	public void setEfficiency(Double efficiency){
		this.efficiency = efficiency;
	}
	
	public Double getRootDepth(){
		return rootDepth;
	}
	
	public void setRootDepth(Double rootDepth){
		this.rootDepth = rootDepth;
	}
	
	public Double getMinutesToPressurize(){
		return minutesToPressurize;
	}
	
	public void setMinutesToPressurize(Double minutesToPressurize){
		this.minutesToPressurize = minutesToPressurize;
	}
	
	/**
	 * Returns the field itself, so changes the caller makes to the list are seen by the adapter.
	 */
	public ArrayList<Integer> getEvents(){
		return events;
	}
	
	/**
	 * Replaces the reference; the passed list is kept and later edits to it by the caller show
	 * here.
	 */
	public void setEvents(ArrayList<Integer> events){
		this.events = events;
	}
	
	public Integer getWaterConservationMode(){
		return waterConservationMode;
	}
	
	public void setWaterConservationMode(Integer waterConservationMode){
		this.waterConservationMode = waterConservationMode;
	}
	
	public Double getIrrigationRateGal(){
		return irrigationRateGal;
	}
	
	public void setIrrigationRateGal(Double irrigationRateGal){
		this.irrigationRateGal = irrigationRateGal;
	}
	
	public Double getSprayDiameter(){
		return sprayDiameter;
	}
	
	public void setSprayDiameter(Double sprayDiameter){
		this.sprayDiameter = sprayDiameter;
	}
	
	public Double getPattern(){
		return pattern;
	}
	
	public void setPattern(Double pattern){
		this.pattern = pattern;
	}
	
	public Integer getWeeklyReport(){
		return weeklyReport;
	}
	
	public void setWeeklyReport(Integer weeklyReport){
		this.weeklyReport = weeklyReport;
	}
	
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the adapter, and RptUpdater runs there alongside the listeners.
	 */
	private Handler repeatUpdateHandler = new Handler();
	/**
	 * Set by a long press and cleared by touch-up or cancel; RptUpdater checks them on each run to
	 * decide whether to keep repeating.
	 */
	private boolean mAutoIncrement = false;
	private boolean mAutoDecrement = false;
	

	/**
	 * Picks the layout from the item's kind flags and fills it from the adapter fields; a null
	 * item, or one matching no kind, returns convertView unchanged.
	 */
	public View getView(int position, View convertView, ViewGroup parent){

		View v = convertView;

		Item i = items.get(position);
		if (i != null) {		
			// The kinds are tested by separate ifs, not else-if, so an item reporting more than
			// one kind ends up with the layout of the last matching test.
			if(i.isSection()){
				final ListSection s = (ListSection)i;
				// A fresh view is inflated on every call with no parent, so convertView is
				// replaced for every recognised kind.
				v = vi.inflate(R.layout.list_section, null);

				final TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());

			}
			if(i.isItemBlank()){
				v = vi.inflate(R.layout.list_item_blank, null);
			}

			if(i.isItemInputText()){
				final ListItemInputText s = (ListItemInputText)i;
				v = vi.inflate(R.layout.list_item_input_text, null);

				final EditText textEdit = (EditText)v.findViewById(R.id.main_text);
				textEdit.setHint(s.getPlaceHolder());
				textEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_WORDS);
				textEdit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				
				// The text is set before the watcher is added, so filling the field does not run
				// afterTextChanged.
				textEdit.setText(description);
				
				textEdit.addTextChangedListener(new TextWatcher() {
					
					
					@Override
					public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
					}

					@Override
					public void afterTextChanged(Editable arg0) {
						// Copies the text on every change, so getDescription always reflects what
						// is typed without any save step.
						description = textEdit.getText().toString();

					}

					@Override
					public void beforeTextChanged(CharSequence s, int arg1, int arg2,
							int arg3) {
					}
				});
			}
			
			// A single-choice row shows its disclosure indicator only when its tag equals the
			// current value of the field selected by its type.
			if(i.isItemOption()){
				final ListItemTextOption s = (ListItemTextOption)i;
				v = vi.inflate(R.layout.list_item_text_option, null);
				TextView mainText = (TextView)v.findViewById(R.id.main_label);
				TextView secondText = (TextView)v.findViewById(R.id.second_label);

				ImageView selectedImage = (ImageView)v.findViewById(R.id.disclosure_indicator);
				selectedImage.setVisibility(View.GONE);

				mainText.setText(s.getTitle());
				secondText.setVisibility(View.GONE);
				
				// Type 1 compares against irrigationType and type 2 against weeklyReport; for
				// example, irrigationType 2 with a row tag of 2 shows the mark. Any other type
				// leaves the indicator hidden.
				switch(s.getType()){
				
				case 1: // Irrigation Type
					if(irrigationType.equals(s.getTag())){
						selectedImage.setVisibility(View.VISIBLE);
					}
					break;
					
				case 2: // Weekly Report
					if(weeklyReport.equals(s.getTag())){
						selectedImage.setVisibility(View.VISIBLE);
					}
					break;
					
				}
				
			}
			
			// Every row of this kind is compared against waterConservationMode, whatever its type.
			if(i.isItemTextSubtextOption()){
				final ListItemTextSubtextOption s = (ListItemTextSubtextOption)i;
				v = vi.inflate(R.layout.list_item_text_subtext_option, null);
				TextView mainText = (TextView)v.findViewById(R.id.main_label);
				TextView secondText = (TextView)v.findViewById(R.id.second_label);

				ImageView selectedImage = (ImageView)v.findViewById(R.id.disclosure_indicator);
				selectedImage.setVisibility(View.GONE);

				mainText.setText(s.getTitle());
				secondText.setText(s.getSecondText());
				
				if(waterConservationMode.equals(s.getTag())){
					selectedImage.setVisibility(View.VISIBLE);
				}
			}

			if(i.isItemStepper()){
				
				final ListItemStepper s = (ListItemStepper)i;
				v = vi.inflate(R.layout.list_item_stepper, null);

				final TextView mainText = (TextView)v.findViewById(R.id.main_label);
				final ImageView info = (ImageView)v.findViewById(R.id.info_button);
				final Button minus = (Button)v.findViewById(R.id.minus_button);
				final Button plus = (Button)v.findViewById(R.id.plus_button);
				
				// The item supplies the DecimalFormat pattern, so each stepper chooses its own
				// number of decimals.
				final DecimalFormat df = new DecimalFormat(s.getDecimals());

				// Minus Button //

				minus.setOnLongClickListener(
						new OnLongClickListener() {
							@Override
							public boolean onLongClick(View arg0) {
								mAutoDecrement = true;
								repeatUpdateHandler.post(new RptUpdater(s.getValue(),s.getMinimumValue(),s.getStepValue(),mainText,s) );
								return false;
							}
						}
						);

				minus.setOnTouchListener( new OnTouchListener() {
					// Returning false lets the button still handle the event for its press state,
					// click and long press. Clearing the flag makes the next queued RptUpdater
					// stop.
					public boolean onTouch(View v, MotionEvent event) {
						if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
								&& mAutoDecrement ){
							mAutoDecrement = false;
						}
						return false;
					}
				});

				// Lowers the field picked by the stepper type by one step only while it is
				// strictly above the minimum, and mirrors it into the item so a later long press
				// starts from it. For example, 5 with minimum 0 and step 1 becomes 4, and 0 stays
				// 0.
				minus.setOnClickListener( new OnClickListener() {
					public void onClick(View v) {
						switch(s.getType()){

						case 1: // Number of Trees
							if(numberOftrees>s.getMinimumValue()){
								numberOftrees = numberOftrees-s.getStepValue();
								s.value = numberOftrees;
							}
							break;
							
						case 2: // Irrigation Rate (Gallons)
							if(irrigationRateGal>s.getMinimumValue()){
								irrigationRateGal = irrigationRateGal-s.getStepValue();
								s.value = irrigationRateGal;
							}
							break;
						
						case 3: // Area
							if(area>s.getMinimumValue()){
								area = area-s.getStepValue();
								s.value = area;
							}
							break;
							
						case 4: // Irrigation Rate
							if(irrigationRate>s.getMinimumValue()){
								irrigationRate = irrigationRate-s.getStepValue();
								s.value = irrigationRate;
							}
							break;
							
						case 5: // Efficiency
							if(efficiency>s.getMinimumValue()){
								efficiency = efficiency-s.getStepValue();
								s.value = efficiency;
							}
							break;
							
						case 6: // Root Depth
							if(rootDepth>s.getMinimumValue()){
								rootDepth = rootDepth-s.getStepValue();
								s.value = rootDepth;
							}
							break;
							
						case 7: // Spray Diameter
							if(sprayDiameter>s.getMinimumValue()){
								sprayDiameter = sprayDiameter-s.getStepValue();
								s.value = sprayDiameter;
							}
							break;
							
						case 8: // Pattern
							if(pattern>s.getMinimumValue()){
								pattern = pattern-s.getStepValue();
								s.value = pattern;
							}
							break;
							
						case 9: // Minutes to Pressurize
							if(minutesToPressurize>s.getMinimumValue()){
								minutesToPressurize = minutesToPressurize-s.getStepValue();
								s.value = minutesToPressurize;
							}
							break;	
							
						}
						// The controller is notified after every click, even when the limit
						// blocked the change; mainText is not rewritten here.
						AddZoneViewController add = AddZoneViewController.getAddZoneViewController();
						add.stepperChanged();
					}
				});


				// Plus Button //

				plus.setOnLongClickListener(
						new OnLongClickListener() {
							@Override
							public boolean onLongClick(View arg0) {
								mAutoIncrement = true;
								// Same as the minus long press, but the limit passed is the
								// maximum.
								repeatUpdateHandler.post( new RptUpdater(s.getValue(),s.getMaximumValue(),s.getStepValue(),mainText,s) );
								return false;
							}
						}
						);

				plus.setOnTouchListener( new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
								&& mAutoIncrement ){
							mAutoIncrement = false;
						}
						return false;
					}
				});

				// Mirror of the minus handler: raises the field by one step only while it is
				// strictly below the maximum and copies it into the item.
				plus.setOnClickListener( new OnClickListener() {
					public void onClick(View v) {
						switch(s.getType()){

						case 1: // Number of Trees
							if(numberOftrees<s.getMaximumValue()){
								numberOftrees = numberOftrees+s.getStepValue();
								s.value = numberOftrees;
							}
							break;
							
						case 2: // Irrigation Rate (Gallons)
							if(irrigationRateGal<s.getMaximumValue()){
								irrigationRateGal = irrigationRateGal+s.getStepValue();
								s.value = irrigationRateGal;
							}
							break;
							
						case 3: // Area
							if(area<s.getMaximumValue()){
								area = area+s.getStepValue();
								s.value = area;
							}
							break;
							
						case 4: // Irrigation Rate
							if(irrigationRate<s.getMaximumValue()){
								irrigationRate = irrigationRate+s.getStepValue();
								s.value = irrigationRate;
							}
							break;
							
						case 5: // Efficiency
							if(efficiency<s.getMaximumValue()){
								efficiency = efficiency+s.getStepValue();
								s.value = efficiency;
							}
							break;
							
						case 6: // Root Depth
							if(rootDepth<s.getMaximumValue()){
								rootDepth = rootDepth+s.getStepValue();
								s.value = rootDepth;
							}
							break;
							
						case 7: // Spray Diameter
							if(sprayDiameter<s.getMaximumValue()){
								sprayDiameter = sprayDiameter+s.getStepValue();
								s.value = sprayDiameter;
							}
							break;
							
						case 8: // Pattern
							if(pattern<s.getMaximumValue()){
								pattern = pattern+s.getStepValue();
								s.value = pattern;
							}
							break;
							
						case 9: // Minutes to Pressurize
							if(minutesToPressurize<s.getMaximumValue()){
								minutesToPressurize = minutesToPressurize+s.getStepValue();
								s.value = minutesToPressurize;
							}
							break;	
						
						}

						AddZoneViewController add = AddZoneViewController.getAddZoneViewController();
						add.stepperChanged();
					}
				});


				///// Initial Draw /////

				switch(s.getType()){

				case 1: // Number of Trees
					mainText.setText(df.format((numberOftrees)) + " " + s.getUnity());
					break;
					
				case 2: // Irrigation Rate (Gallons)
					mainText.setText(df.format((irrigationRateGal)) + " " + s.getUnity());
					break;
					
				case 3: // Area
					mainText.setText(df.format((area)) + " " + s.getUnity());
					break;
					
				case 4: // Irrigation Rate
					mainText.setText(df.format((irrigationRate)) + " " + s.getUnity());
					break;
					
				case 5: // Efficiency
					mainText.setText(df.format((efficiency)) + " " + s.getUnity());
					break;
					
				case 6: // Root Depth
					info.setVisibility(View.VISIBLE);
					mainText.setText(df.format((rootDepth)) + " " + s.getUnity());
					break;
					
				case 7: // Spray Diameter
					mainText.setText(df.format((sprayDiameter)) + " " + s.getUnity());
					break;
					
				case 8: // Pattern
					mainText.setText(df.format((pattern)) + " " + s.getUnity());
					break;
					
				case 9: // Minutes to Pressurize
					mainText.setText(df.format((minutesToPressurize)) + " " + s.getUnity());
					break;	

				}
			}

			// All seven day cells are first reset to the deselected look, then each listed day
			// number is highlighted, so a reused item never keeps a stale highlight.
			if(i.isItemSelectEvents()){
				
				final ListItemSelectEvents s = (ListItemSelectEvents)i;
				v = vi.inflate(R.layout.list_item_select_events, null);
				
				final LinearLayout sunday = (LinearLayout)v.findViewById(R.id.Sunday);
				final LinearLayout monday = (LinearLayout)v.findViewById(R.id.Monday);
				final LinearLayout tuesday = (LinearLayout)v.findViewById(R.id.Tuesday);
				final LinearLayout wednesday = (LinearLayout)v.findViewById(R.id.Wednesday);
				final LinearLayout thursday = (LinearLayout)v.findViewById(R.id.Thursday);
				final LinearLayout friday = (LinearLayout)v.findViewById(R.id.Friday);
				final LinearLayout saturday = (LinearLayout)v.findViewById(R.id.Saturday);
				
				final TextView sundayText = (TextView)v.findViewById(R.id.sun1);
				final TextView mondayText = (TextView)v.findViewById(R.id.mon1);
				final TextView tuesdayText = (TextView)v.findViewById(R.id.tue1);
				final TextView wednesdayText = (TextView)v.findViewById(R.id.wed1);
				final TextView thursdayText = (TextView)v.findViewById(R.id.thu1);
				final TextView fridayText = (TextView)v.findViewById(R.id.fri1);
				final TextView saturdayText = (TextView)v.findViewById(R.id.sat1);
				final TextView sunText = (TextView)v.findViewById(R.id.sun2);
				final TextView monText = (TextView)v.findViewById(R.id.mon2);
				final TextView tueText = (TextView)v.findViewById(R.id.tue2);
				final TextView wedText = (TextView)v.findViewById(R.id.wed2);
				final TextView thuText = (TextView)v.findViewById(R.id.thu2);
				final TextView friText = (TextView)v.findViewById(R.id.fri2);
				final TextView satText = (TextView)v.findViewById(R.id.sat2);
				
				// Saturday takes the drawables without "left" because it is the last cell; the
				// other days use the left-bordered ones.
				sunday.setBackgroundResource(R.drawable.border_left_deselected);
				monday.setBackgroundResource(R.drawable.border_left_deselected);
				tuesday.setBackgroundResource(R.drawable.border_left_deselected);
				wednesday.setBackgroundResource(R.drawable.border_left_deselected);
				thursday.setBackgroundResource(R.drawable.border_left_deselected);
				friday.setBackgroundResource(R.drawable.border_left_deselected);
				saturday.setBackgroundResource(R.drawable.border_deselected);
				
				sundayText.setTextColor(Color.parseColor("#696969"));
				mondayText.setTextColor(Color.parseColor("#696969"));
				tuesdayText.setTextColor(Color.parseColor("#696969"));
				wednesdayText.setTextColor(Color.parseColor("#696969"));
				thursdayText.setTextColor(Color.parseColor("#696969"));
				fridayText.setTextColor(Color.parseColor("#696969"));
				saturdayText.setTextColor(Color.parseColor("#696969"));
				
				sunText.setTextColor(Color.parseColor("#696969"));
				monText.setTextColor(Color.parseColor("#696969"));
				tueText.setTextColor(Color.parseColor("#696969"));
				wedText.setTextColor(Color.parseColor("#696969"));
				thuText.setTextColor(Color.parseColor("#696969"));
				friText.setTextColor(Color.parseColor("#696969"));
				satText.setTextColor(Color.parseColor("#696969"));
				
				// Day numbers run from 0 for Sunday to 6 for Saturday; any other number matches no
				// case and is ignored, and a repeated number just reapplies the same style.
				for(int j=0; j<s.getEvents().size(); j++){
					switch(s.getEvents().get(j)){
					case 0: // Sunday
						sunday.setBackgroundResource(R.drawable.border_left);
						sundayText.setTextColor(Color.parseColor("#FFFFFF"));
						sunText.setTextColor(Color.parseColor("#FFFFFF"));
						break;
					case 1: // Monday
						monday.setBackgroundResource(R.drawable.border_left);
						mondayText.setTextColor(Color.parseColor("#FFFFFF"));
						monText.setTextColor(Color.parseColor("#FFFFFF"));
						break;
					case 2: // Tuesday
						tuesday.setBackgroundResource(R.drawable.border_left);
						tuesdayText.setTextColor(Color.parseColor("#FFFFFF"));
						tueText.setTextColor(Color.parseColor("#FFFFFF"));
						break;
					case 3: // Wednesday
						wednesday.setBackgroundResource(R.drawable.border_left);
						wednesdayText.setTextColor(Color.parseColor("#FFFFFF"));
						wedText.setTextColor(Color.parseColor("#FFFFFF"));
						break;
					case 4: // Thursday
						thursday.setBackgroundResource(R.drawable.border_left);
						thursdayText.setTextColor(Color.parseColor("#FFFFFF"));
						thuText.setTextColor(Color.parseColor("#FFFFFF"));
						break;
					case 5: // Friday
						friday.setBackgroundResource(R.drawable.border_left);
						fridayText.setTextColor(Color.parseColor("#FFFFFF"));
						friText.setTextColor(Color.parseColor("#FFFFFF"));
						break;
					case 6: // Saturday
						saturday.setBackgroundResource(R.drawable.border);
						saturdayText.setTextColor(Color.parseColor("#FFFFFF"));
						satText.setTextColor(Color.parseColor("#FFFFFF"));
						break;
					}
				}
								
			}
			
		}
		return v;
	}
	
	/**
	 * One tick of a long-press repeat, holding the value and limit for that tick; each run posts a
	 * new instance with the updated value rather than reusing itself.
	 */
	class RptUpdater implements Runnable {
		Double value;
		Double valueLimit;
		Double step;
		TextView title;
		ListItemStepper item;
		DecimalFormat df;
		
	    /**
	     * valueLimit is the maximum when called from plus and the minimum when called from minus;
	     * step and the format come from the same item.
	     */
	    public RptUpdater(Double value, Double valueLimit, Double step, TextView title, ListItemStepper item) {
	        this.value = value;
	        this.valueLimit = valueLimit;
	        this.title = title;
	        this.step = step;
	        this.item = item;
			df = new DecimalFormat(item.getDecimals());
	    }

	    /**
	     * Writes the value it was created with into the field for the item's type, then steps and
	     * reposts while a flag is set. Starting at 10 with maximum 100 and step 1, run one stores
	     * 10 and shows 11, and run two stores 11 and shows 12. If the press ends, run three stores
	     * 12 and stops, so the field ends equal to the shown value.
	     */
	    public void run() {
	    	switch(item.getType()){

			case 1: // Number of Trees
				numberOftrees = value;
				break;
				
			case 2: // Irrigation Rate (Gallons)
				irrigationRateGal = value;
				break;
				
			case 3: // Area
				area = value;
				break;
				
			case 4: // Irrigation Rate
				irrigationRate = value;
				break;
				
			case 5: // Efficiency
				efficiency = value;
				break;
				
			case 6: // Root Depth
				rootDepth = value;
				break;
				
			case 7: // Spray Diameter
				sprayDiameter = value;
				break;
				
			case 8: // Pattern
				pattern = value;
				break;
				
			case 9: // Minutes to Pressurize
				minutesToPressurize = value;
				break;	
				
			}
	    	
	        // Increment is tested first, so if both flags were set the chain would only count up.
	        if( mAutoIncrement ){
	        	if(value<valueLimit){
	        		value = value+step;
		        	item.value = value;
		        	title.setText(df.format ((value)) + " " + item.unity);
	        	}
	            // The chain keeps reposting every 50 ms even once the limit is reached; it only
	            // ends when the flag is cleared.
	            repeatUpdateHandler.postDelayed( new RptUpdater(value,valueLimit,step,title,item), 50 );
	        } else if( mAutoDecrement ){
	        	if(value>valueLimit){
	        		value = value-step;
		        	item.value = value;
		        	title.setText(df.format ((value)) + " " + item.unity);
	        	}
	            repeatUpdateHandler.postDelayed( new RptUpdater(value,valueLimit,step,title,item), 50 );
	        }
	    }
	} 
	
	/**
	 * For option and subtext-option rows the id is the row's tag, so a click listener can read the
	 * chosen value directly; for example, position 4 holding an option tagged 2 reports 2. Other
	 * rows, and positions past the end of the list, report the position.
	 */
	public long getItemId (int position){
		
		long id = position;
		if(position<items.size()){
			
			Item i = items.get(position);
			if(i.isItemOption()){
				ListItemTextOption l = (ListItemTextOption)i;
				id = l.getTag();
			}
			
			if(i.isItemTextSubtextOption()){
				ListItemTextSubtextOption l = (ListItemTextSubtextOption)i;
				id = l.getTag();
			}
		}
		
		return id;
	}

}
