/*
 * Backs the form for adding a system. Its rows are a name field, station and soil-type options, a
 * low-temperature stepper and a location selector. The adapter holds the form state in name,
 * stationSelected, soilTypeSelected and lowTemp. Rows read that state when bound, listeners write
 * it back, and the owner uses the getters and setters. A stepper tap changes lowTemp by one and
 * calls AddSystemViewController.lowTempChanged. A long press sets an auto flag and starts a chain
 * of RptUpdater runnables on the shared Handler, each posting the next one 50 ms later, until a
 * touch up or cancel clears the flag.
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
import org.valtebex.avocado.view_controller.AddSystemViewController;

public class ListAdapterAddSystem extends ArrayAdapter<Item> {

	/** The items. */
	private ArrayList<Item> items;
	
	/** The vi. */
	private LayoutInflater vi;
	
	/** The m context. */
	Context mContext;
	
	/** The app delegate. */
	AppDelegate appDelegate;
	
	/** The name. */
	String name = "";
	
	/** The station selected. */
	Integer stationSelected = 0;
	
	/** The soil type selected. */
	Integer soilTypeSelected = 0;
	
	/** The low temp. */
	Double lowTemp = 0.0;
	
	/** The repeat update handler. */
	private Handler repeatUpdateHandler =  new Handler(); 

	/** The m auto decrement. */
	private boolean mAutoDecrement = false;

	/** The m auto increment. */
	private boolean mAutoIncrement = false;
	
	/**
	 * Instantiates a new list adapter add system.
	 * 
	 * @param context
	 *            the context
	 * @param items
	 *            the items
	 */
	public ListAdapterAddSystem(Context context, ArrayList<Item> items) {
		// Resource id 0 is passed because getView inflates each row itself.
		super(context, 0, items);
		this.items = items;
		mContext = context;
		// The shared AppDelegate supplies the station list and the chosen coordinates read in
		// getView.
		appDelegate = AppDelegate.getInstance();
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the station selected.
	 * 
	 * @return the station selected
	 */
	public Integer getStationSelected() {
		// getView compares this against each station row's tag to decide which row shows its
		// indicator; within the adapter it changes only through the setter.
		return stationSelected;
	}

	/**
	 * Sets the station selected.
	 * 
	 * @param stationSelected
	 *            the new station selected
	 */
	public void setStationSelected(Integer stationSelected) {
		this.stationSelected = stationSelected;
	}

	/**
	 * Gets the soil type selected.
	 * 
	 * @return the soil type selected
	 */
	public Integer getSoilTypeSelected() {
		return soilTypeSelected;
	}

	/**
	 * Sets the soil type selected.
	 * 
	 * @param soilTypeSelected
	 *            the new soil type selected
	 */
	public void setSoilTypeSelected(Integer soilTypeSelected) {
		// getView compares this against each soil-type row's tag in the same way; within the
		// adapter it changes only through the setter.
		this.soilTypeSelected = soilTypeSelected;
	}

	/**
	 * Gets the low temp.
	 * 
	 * @return the low temp
	 */
	public Double getLowTemp() {
		return lowTemp;
	}

	/**
	 * Sets the low temp.
	 * 
	 * @param lowTemp
	 *            the new low temp
	 */
	public void setLowTemp(Double lowTemp) {
		// Besides this setter, the stepper's tap handlers and RptUpdater also overwrite lowTemp.
		this.lowTemp = lowTemp;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Stays the recycled view when the item is null or of no handled kind; each handled kind
		// replaces it with a freshly inflated layout.
		View v = convertView;
		final Item i = items.get(position);
		if (i != null) {

			if (i.isSection()) {
				final ListSection s = (ListSection) i;
				v = vi.inflate(R.layout.list_section, null);
				final TextView mainLabel = (TextView) v
						.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}

			if (i.isItemBlank()) {
				v = vi.inflate(R.layout.list_item_blank, null);
			}

			if (i.isItemInputText()) {
				final ListItemInputText s = (ListItemInputText) i;
				v = vi.inflate(R.layout.list_item_input_text, null);
				final EditText textEdit = (EditText) v
						.findViewById(R.id.main_text);
				textEdit.setHint(s.getPlaceHolder());
				textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
				textEdit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				// Views are recreated on every bind, so the typed name is restored from the field.
				// The watcher is attached after this call, so the initial fill does not reach it.
				textEdit.setText(name);
				textEdit.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable e) {
						// Every edit is copied into name, which is where getName reads it.
						name = textEdit.getText().toString();
					}

				});
			}

			if (i.isItemOption()) {

				final ListItemTextOption s = (ListItemTextOption) i;
				v = vi.inflate(R.layout.list_item_text_option, null);
				final TextView mainText = (TextView) v
						.findViewById(R.id.main_label);

				final TextView secondText = (TextView) v
						.findViewById(R.id.second_label);
				final ImageView selectedImage = (ImageView) v
						.findViewById(R.id.disclosure_indicator);
				// The indicator starts hidden; only the row whose tag matches the current
				// selection shows it.
				selectedImage.setVisibility(View.GONE);

				// Type 1 marks a station row and type 2 a soil-type row. Any other type keeps the
				// layout's default labels, with the indicator hidden.
				switch (s.getType()) {
				// station row
				case 1:
					// The row's index points into the AppDelegate station list.
					final StationList sl = appDelegate
							.getStationlist().get(s.getIndex());
					// The tag becomes the station id, so both the selection check below and
					// getItemId use the id rather than the position.
					s.setTag(sl.getStationId());
					mainText.setText(sl.getDescription());
					// "#.#" keeps at most one decimal and drops a trailing zero: 3.46 shows as
					// "3.5" and 12.0 as "12".
					DecimalFormat df = new DecimalFormat("#.#");
					secondText.setText(df.format(sl.getDistance()) + " "
							+ mContext.getResources().getString(R.string.miles));
					if (stationSelected.equals(s.getTag()))
						selectedImage.setVisibility(View.VISIBLE);
					break;
				// soil type row
				case 2:
					mainText.setText(s.getTitle());
					secondText.setVisibility(View.GONE);
					if (soilTypeSelected.equals(s.getTag()))
						selectedImage.setVisibility(View.VISIBLE);
					break;
				}

			}

			// The stepper text always comes from lowTemp, not from the item's own value, so after
			// a rebind it shows the adapter's number.
			if (i.isItemStepper()) {
				final ListItemStepper s = (ListItemStepper) i;
				v = vi.inflate(R.layout.list_item_stepper, null);
				final TextView mainText = (TextView) v
						.findViewById(R.id.main_label);
				final Button minus = (Button) v.findViewById(R.id.minus_button);
				final Button plus = (Button) v.findViewById(R.id.plus_button);
				// The pattern comes from the item, so, for example, "#" shows 28.0 as "28".
				DecimalFormat df = new DecimalFormat(s.getDecimals());

				minus.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
		            public boolean onLongClick(View view) {
		                mAutoDecrement = true;
		                // Returning false leaves the long press unconsumed. The first updater
		                // starts from the item's current value and counts toward its minimum.
		                repeatUpdateHandler.post(new RptUpdater(s.getValue(),s.getMinimumValue(),mainText,s) );
		                return false;
		            }
		        });

				minus.setOnTouchListener(new View.OnTouchListener() {
		            @Override
		            public boolean onTouch(View v, MotionEvent event) {
		                // Only up and cancel are watched; clearing the flag makes the next
		                // RptUpdater run stop reposting. Returning false keeps the button's own
		                // click and long-press handling working.
		                if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
		                 && mAutoDecrement ){
		                    mAutoDecrement = false;
		                }
		                return false;
		            }
		        });
		        
				minus.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Steps down by one only while above the minimum. For example, with
						// minimum 32, a tap at 33 gives 32 and the next tap does nothing. The new
						// value is mirrored into the item before the controller is notified.
						if (lowTemp > s.getMinimumValue()) {
							lowTemp -= 1;
							s.value = lowTemp;
							AddSystemViewController add = AddSystemViewController.getAddSystemViewController();
							add.lowTempChanged();
						}

					}
				});

				plus.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
		            public boolean onLongClick(View view) {
		                mAutoIncrement = true;
		                // Same chain as the minus button, but counting toward the item's maximum.
		                repeatUpdateHandler.post( new RptUpdater(s.getValue(),s.getMaximumValue(),mainText,s) );
		                return false;
		            }
		        });
				
				plus.setOnTouchListener(new View.OnTouchListener() {
		            @Override
		            public boolean onTouch(View v, MotionEvent event) {
		                // Ends the auto-increment chain when the finger lifts or the gesture is
		                // cancelled.
		                if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
		                 && mAutoIncrement ){
		                    mAutoIncrement = false;
		                }
		                return false;
		            }
		        });
		        
				plus.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Steps up by one only while below the maximum, mirroring into the item
						// and notifying the controller as the minus button does.
						if (lowTemp < s.getMaximumValue()) {
							lowTemp += 1;
							s.value = lowTemp;
							AddSystemViewController add = AddSystemViewController.getAddSystemViewController();
							add.lowTempChanged();
						}

					}
				});
				// Shows lowTemp with the item's pattern followed by its unit.
				mainText.setText(df.format(lowTemp) + " " + s.getUnity());

			}

			if (i.isItemSelectLocation()) {
				final ListItemSelectLocation s = (ListItemSelectLocation) i;
				v = vi.inflate(R.layout.list_item_select_location, null);
				final TextView mainText = (TextView) v
						.findViewById(R.id.main_text);
				// "#.#####" keeps up to five decimals, so 40.1234567 shows as "40.12346".
				DecimalFormat df = new DecimalFormat("#.#####");

				// Shows the chosen latitude and longitude once a location is selected; until then
				// the row shows the item's prompt text.
				if (appDelegate.isLocationSelected()) {
					mainText.setText(mContext.getResources().getString(
							R.string.lat)
							+ ": "
							+ df.format(appDelegate.getNewSystemLatitude())
							+ "   "
							+ mContext.getResources().getString(R.string.lon)
							+ ": "
							+ df.format(appDelegate.getNewSystemLongitude()));

				} else {
					mainText.setText(s.getText());
				}
			}

		}
		return v;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Option rows return their tag (station id or soil type) instead of the position. Other
		// rows and out-of-range positions return the position itself.
		long id = position;
		// Positions past the end skip the lookup and fall back to the position.
		if (position < items.size()) {
			Item i = items.get(position);
			if (i.isItemOption()) {
				ListItemTextOption l = (ListItemTextOption) i;
				id = l.getTag();
			}
		}
		return id;
	}

	
	/**
	 * The Class RptUpdater.
	 */
	class RptUpdater implements Runnable {
		
		/** The value. */
		Double value;
		
		/** The value limit. */
		Double valueLimit;
		
		/** The df. */
		DecimalFormat df;
		
		/** The title. */
		TextView title;
		
		/** The item. */
		ListItemStepper item;
		
		/**
		 * Instantiates a new rpt updater.
		 * 
		 * @param value
		 *            the value
		 * @param valueLimit
		 *            the value limit
		 * @param title
		 *            the title
		 * @param item
		 *            the item
		 */
		public RptUpdater(Double value,Double valueLimit, TextView title, ListItemStepper item){
			// Each updater carries the value reached so far, so the chain advances without
			// rereading the item.
			this.value = value;
			this.valueLimit = valueLimit;
			this.title = title;
			this.item = item;
			// Uses the same number pattern as the stepper row, so auto-repeat text matches a
			// tap-driven bind.
			df = new DecimalFormat(item.getDecimals());
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			// Each run moves one step and then reposts a fresh updater 50 ms later while its flag
			// stays set. Once both flags are false, it returns without reposting and the chain
			// ends.
			if( mAutoIncrement ){
				// At the limit the value stops changing, but the chain keeps reposting until
				// release. For example, from 30 toward a limit of 35, five runs reach 35 and later
				// runs only repost.
				if (value < valueLimit) {
					value += 1;
					item.value = value;
					// lowTemp is updated together with the item, so later taps and rebinds
					// continue from the auto-repeated value.
					lowTemp = value;
					title.setText(df.format(value) + " " + item.unity);
				}
				repeatUpdateHandler.postDelayed( new RptUpdater(value,valueLimit,title,item), 50 );
			} else if( mAutoDecrement ){
				// Mirrors the increment branch, stepping down while above the minimum.
				if (value >valueLimit) {
					value -= 1;
					item.value = value;
					lowTemp = value;
					title.setText(df.format(value) + " " + item.unity);
				}
				repeatUpdateHandler.postDelayed( new RptUpdater(value,valueLimit,title,item), 50 );
			}           
		}
	}
	
}
