/*
 * Builds the rows of a system editing form and holds the values entered there. The form has a name
 * field, option lists of weather stations and soil types, a low-temperature stepper, and a row
 * showing the chosen location. name, stationSelected, soilTypeSelected and lowTemp live in the
 * adapter, and listeners created in getView write into them. The getters read them back. A stepper
 * tap moves lowTemp by 1 within the item's limits and calls lowTempChanged on the
 * EditSystemViewController singleton. A long press starts RptUpdater, which reposts itself on a
 * shared Handler every 50 ms until the button is released.
 */
package org.valtebex.avocado.list_setup;

import android.content.Context;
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
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.model.StationList;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.view_controller.EditSystemViewController;

/**
 * Class to populate List View for Edit System.
 */
public class ListAdapterEditSystem extends ArrayAdapter<Item>{

    private ArrayList<Item> items;
    /**
     * Form values start out empty or zero until the caller sets them through the setters.
     */
    String name="";
    Integer stationSelected=0;
    Integer soilTypeSelected=0;
    Double lowTemp=0.0;
    Context mContext;
    AppDelegate appDelegate;
    private LayoutInflater vi;
    /**
     * Created with no arguments, so it posts to the looper of the thread that built the adapter.
     * All repeat steps run there.
     */
    private Handler repeatUpdateHandler = new Handler();
	/**
	 * Set by a long press and cleared on touch up or cancel. RptUpdater checks these on each step
	 * and stops reposting once both are false.
	 */
	private boolean mAutoIncrement = false;
	private boolean mAutoDecrement = false;
	
	public ListAdapterEditSystem(Context context,ArrayList<Item> items) {
        super(context, 0, items);
        this.items= items;
        this.mContext=context;
		appDelegate = AppDelegate.getInstance();
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getStationSelected() {
		return stationSelected;
	}

	public void setStationSelected(Integer stationSelected) {
		this.stationSelected = stationSelected;
	}

	public Integer getSoilTypeSelected() {
		return soilTypeSelected;
	}

	public void setSoilTypeSelected(Integer soilTypeSelected) {
		this.soilTypeSelected = soilTypeSelected;
	}

	public Double getLowTemp() {
		return lowTemp;
	}

	public void setLowTemp(Double lowTemp) {
		this.lowTemp = lowTemp;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            if(i.isSection()){
                ListSection s = (ListSection) i;
                v = vi.inflate(R.layout.list_section, null);
                TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                mainLabel.setText(s.getTitle());
            }
            if(i.isItemBlank()){
            	v = vi.inflate(R.layout.list_item_blank, null);
            }
            if(i.isItemInputText()){
            	ListItemInputText s=(ListItemInputText)i;
            	v = vi.inflate(R.layout.list_item_input_text, null);
            	final EditText textEdit = (EditText) v.findViewById(R.id.main_text);
            	textEdit.setHint(s.getPlaceHolder());
            	textEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            	textEdit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            	// The field is refilled from name every time the row is built. afterTextChanged
            	// copies each edit back, so the typed text is kept when the row is rebuilt and can
            	// be read with getName.
            	textEdit.setText(name);
            	textEdit.addTextChangedListener(new TextWatcher() {

            		@Override
					public void onTextChanged(CharSequence s, int start,int before, int count){

            		}

            		@Override
					public void beforeTextChanged(CharSequence s, int start,int count, int after){

            		}
					
            		@Override
					public void afterTextChanged(Editable e){
						name=textEdit.getText().toString();
            		} 
            	});
            }
            if(i.isItemOption()){
            	ListItemTextOption s=(ListItemTextOption)i;
            	v = vi.inflate(R.layout.list_item_text_option, null);
            	TextView mainText = (TextView) v.findViewById(R.id.main_label);
            	TextView secondText = (TextView) v.findViewById(R.id.second_label);
            	ImageView selectedImage=(ImageView)v.findViewById(R.id.disclosure_indicator);
            	selectedImage.setVisibility(View.GONE);
            	// option type: 1 = weather station, 2 = soil type
            	switch (s.getType()) {
            	case 1:
            		// The item index picks an entry from AppDelegate's station list. The item's
            		// tag is then overwritten with that station's id, so stationSelected and
            		// getItemId both deal in station ids.
            		StationList sl = appDelegate.getStationlist().get(s.getIndex());
            		s.setTag(sl.getStationId());
            		mainText.setText(sl.getDescription());
            		// "#.#" keeps at most one decimal, so a distance of 3.46 shows as 3.5 and 12.0
            		// shows as 12.
            		DecimalFormat df = new DecimalFormat("#.#");
            		secondText.setText(df.format(sl.getDistance())+ " " + mContext.getResources().getString(R.string.miles));
            		if(stationSelected.equals(s.getTag())) selectedImage.setVisibility(View.VISIBLE);	
            		break;
            	case 2:
            		mainText.setText(s.getTitle());
            		secondText.setVisibility(View.GONE);
            		// Soil rows keep the tag they were built with and compare it with
            		// soilTypeSelected.
            		if(soilTypeSelected.equals(s.getTag())) selectedImage.setVisibility(View.VISIBLE);	
            		break;
            	default:
					break;
            	}	
            }
            if(i.isItemStepper()){
            	final ListItemStepper s=(ListItemStepper)i;
            	v = vi.inflate(R.layout.list_item_stepper, null);
            	final TextView mainText = (TextView) v.findViewById(R.id.main_label);
            	Button minus = (Button) v.findViewById(R.id.minus_button);
            	Button plus = (Button) v.findViewById(R.id.plus_button);
            	final DecimalFormat df = new DecimalFormat(s.getDecimals());
            	
            	//set a onlongcliklistener, ontouchlistener and onclicklistener on minus button
        		minus.setOnLongClickListener(new OnLongClickListener() {
        					
        					@Override
        					public boolean onLongClick(View arg0) {
								mAutoDecrement = true;
								// The repeat starts from the item's stored value, not from
								// lowTemp, and counts down toward the item's minimum.
								repeatUpdateHandler.post(new RptUpdater(s.getValue(),s.getMinimumValue(),mainText,s) );
        						return false;
        					}
        		});
        				
        		minus.setOnTouchListener(new OnTouchListener() {
        					
        					@Override
        					public boolean onTouch(View v, MotionEvent event) {
        		                // Returning false lets the press still reach the click and
        		                // long-click handling. Only lifting or cancelling clears the
        		                // repeat flag.
        		                if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
        		                		&& mAutoDecrement ){
                                    mAutoDecrement = false;
                                }
        						return false;
        					}
        		});
            				
        		minus.setOnClickListener(new OnClickListener() {
        					
        					@Override
        					public void onClick(View v) {
        						// A tap lowers the value only while it is above the minimum; with
        						// minimum 0 and lowTemp 0 nothing happens. The item is updated
        						// before the controller is notified.
        						if(lowTemp > s.getMinimumValue()){
        							lowTemp -= 1.0;
        							s.value=lowTemp;
        							final EditSystemViewController add=EditSystemViewController.getEditSystemViewController();
        							add.lowTempChanged();
        						}
        					}
        		});
        		
        		//set a onlongcliklistener, ontouchlistener and onclicklistener on plus button
        		plus.setOnLongClickListener(new OnLongClickListener() {
        			
        					@Override
        					public boolean onLongClick(View arg0) {
        						mAutoIncrement = true;
     		                    repeatUpdateHandler.post(new RptUpdater(s.getValue(),s.getMaximumValue(),mainText,s) );
        						return false;
        					}
        		});
        				
        		plus.setOnTouchListener(new OnTouchListener() {
        					
        					@Override
        					public boolean onTouch(View v, MotionEvent event) {
        						if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
        		                		&& mAutoIncrement ){
                                    mAutoIncrement = false;
                                }
        						return false;
        					}
        		});
        				
        		plus.setOnClickListener(new OnClickListener(){
        					
        					@Override
        					public void onClick(View v) {
        						// Mirrors the minus tap: the value rises by 1 only while below the
        						// maximum, for example 9 to 10 with maximum 10, after which
        						// further taps do nothing.
        						if(lowTemp < s.getMaximumValue()){
        							lowTemp += 1.0;
        							s.value=lowTemp;
        							final EditSystemViewController add=EditSystemViewController.getEditSystemViewController();
        							add.lowTempChanged();
        						}
        					}
        		});
            	
            	// The label shows lowTemp, not the item's value, formatted with the item's pattern
            	// and followed by its unit.
            	mainText.setText(df.format(lowTemp)+" "+s.getUnity());
            }
            
            if(i.isItemSelectLocation()){
            	final ListItemSelectLocation s=(ListItemSelectLocation)i;
            	v = vi.inflate(R.layout.list_item_select_location, null);
            	TextView mainText = (TextView) v.findViewById(R.id.main_text);
            	DecimalFormat df = new DecimalFormat("#.#####");
            	// Once AppDelegate reports a chosen location, the row shows latitude and longitude
            	// to at most five decimals. Until then it shows the item's own text.
            	if(appDelegate.isLocationSelected()){
            		mainText.setText(mContext.getResources().getString(R.string.lat)+": "+df.format(appDelegate.getNewSystemLatitude())+"   "+mContext.getResources().getString(R.string.lon)+": "+df.format(appDelegate.getNewSystemLongitude()));
            	}else{
            		mainText.setText(s.getText());
            	}
            }
        }
        return v;
    }
	
	@Override   
    public long getItemId(int position){
		// For station options the tag is the station id set in getView. Before that row has been
		// drawn, the id is whatever tag the item was built with.
		long id = position;
		if(position<items.size()){
			Item i=items.get(position);
			if(i.isItemOption()){
				ListItemTextOption l=(ListItemTextOption)i;
				id=l.getTag();
			}
		}
    	return id;
    }
	
	//class to handle long click on the stepper buttons
	class RptUpdater implements Runnable {
        /**
         * Each instance carries one step's state; the next step gets a new instance with the
         * updated value.
         */
        Double value;
        Double valueLimit;
        DecimalFormat df;
        TextView title;
        ListItemStepper item;
        
        public RptUpdater(Double value,Double valueLimit,TextView title,ListItemStepper item) {
        	this.value=value;
            this.valueLimit=valueLimit;
            this.title=title;
            this.item=item;
            // The format pattern is taken from the item, so repeated steps display the same way a
            // tap does.
            this.df = new DecimalFormat(item.getDecimals());
        }

        @Override
        public void run() {
            // The increment flag is checked first. If both flags are set, only increments happen.
            if( mAutoIncrement ){
                    if(value<valueLimit){
                    	value += 1.0;
                    	item.value=value;
                    	// Each step updates lowTemp, the item and the label directly. The
                    	// controller's lowTempChanged is not called here.
                    	lowTemp=value;
                    	title.setText(df.format(value)+" "+item.unity);
                    }
                    // Reposting continues after the limit is reached: the value stops changing,
                    // but the loop runs until the flag clears.
                    repeatUpdateHandler.postDelayed( new RptUpdater(value,valueLimit,title,item), 50 );
            } else if( mAutoDecrement ){
            	if(value>valueLimit){
            		value -= 1.0;
            		item.value=value;
                	lowTemp=value;
                	title.setText(df.format(value)+" "+item.unity);
            	}
                // At 50 ms per step, one second of holding changes the value by about 20 until it
                // reaches the minimum.
                repeatUpdateHandler.postDelayed( new RptUpdater(value,valueLimit,title,item), 50 );
            }
        }
    }
}
