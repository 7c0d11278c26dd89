/*
 * Turns forecast items into list rows, inflating one layout per item type and filling its cells.
 * getView picks a branch from the item's type checks, inflates a new layout on each call, and
 * copies the item's fields into cells found through the static id arrays, with one loop per wide
 * row. The hourly row has 18 columns of time, temperature and rain chance; the header has six unit
 * texts with icons; the daily row has five days of values. Each id array and the value array built
 * for it in getView must keep the same order.
 */
package org.valtebex.avocado.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.valtebex.avocado.R;

/**
 * Class to populate List View for Forecast: sections, the current conditions, the hourly row, the
 * column header of the daily table and the daily row. The forecast rows keep their values in
 * package-private fields, which are read here directly.
 */
public class ListAdapterForecast extends ArrayAdapter<Item> {

	/**
	 * Cell ids of the wide rows, in column order, so each row is filled in a loop. Index n of an
	 * array matches value n+1 of the item.
	 */
	private static final int[] TIME_IDS = {
		R.id.time1, R.id.time2, R.id.time3, R.id.time4, R.id.time5, R.id.time6,
		R.id.time7, R.id.time8, R.id.time9, R.id.time10, R.id.time11, R.id.time12,
		R.id.time13, R.id.time14, R.id.time15, R.id.time16, R.id.time17, R.id.time18 };
	private static final int[] TEMP_IDS = {
		R.id.temp1, R.id.temp2, R.id.temp3, R.id.temp4, R.id.temp5, R.id.temp6,
		R.id.temp7, R.id.temp8, R.id.temp9, R.id.temp10, R.id.temp11, R.id.temp12,
		R.id.temp13, R.id.temp14, R.id.temp15, R.id.temp16, R.id.temp17, R.id.temp18 };
	/**
	 * RAIN_PROB_IDS and RAIN_IDS share the rain1 to rain5 ids, but each is looked up only inside
	 * its own row layout, so the two never meet in one view.
	 */
	private static final int[] RAIN_PROB_IDS = {
		R.id.rain1, R.id.rain2, R.id.rain3, R.id.rain4, R.id.rain5, R.id.rain6,
		R.id.rain7, R.id.rain8, R.id.rain9, R.id.rain10, R.id.rain11, R.id.rain12,
		R.id.rain13, R.id.rain14, R.id.rain15, R.id.rain16, R.id.rain17, R.id.rain18 };
	private static final int[] VALUE_IDS = {
		R.id.value1, R.id.value2, R.id.value3, R.id.value4, R.id.value5, R.id.value6 };
	private static final int[] IMAGE_IDS = {
		R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6 };
	private static final int[] DATE_IDS = {
		R.id.date1, R.id.date2, R.id.date3, R.id.date4, R.id.date5 };
	private static final int[] MAX_IDS = {
		R.id.max1, R.id.max2, R.id.max3, R.id.max4, R.id.max5 };
	private static final int[] MIN_IDS = {
		R.id.min1, R.id.min2, R.id.min3, R.id.min4, R.id.min5 };
	private static final int[] RH_IDS = {
		R.id.rh1, R.id.rh2, R.id.rh3, R.id.rh4, R.id.rh5 };
	private static final int[] RAIN_IDS = {
		R.id.rain1, R.id.rain2, R.id.rain3, R.id.rain4, R.id.rain5 };
	private static final int[] WIND_IDS = {
		R.id.wind1, R.id.wind2, R.id.wind3, R.id.wind4, R.id.wind5 };

	/**
	 * getView reads this list by position, so the position must lie within it.
	 */
	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterForecast(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The incoming view is returned as is only when the item is null or matches no branch; it
		// is never refilled, and every match inflates a fresh layout.
		View v = convertView;
		// An out-of-range position makes get throw IndexOutOfBoundsException.
		Item i = items.get(position);
		if (i != null) {
			// These are separate ifs, not else-ifs, so an item answering true to more than one
			// check would get the view of the last matching branch.
			if (i.isSection()) {
				ListSection s = (ListSection) i;
				v = vi.inflate(R.layout.list_section, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}
			if (i.isItemCurrentConditions()) {
				// Temperature, conditions, humidity and wind, already formatted by the screen.
				ListItemCurrentConditions s = (ListItemCurrentConditions) i;
				v = vi.inflate(R.layout.list_item_current_conditions, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				TextView thirdLabel = (TextView) v.findViewById(R.id.third_label);
				TextView fourthLabel = (TextView) v.findViewById(R.id.fourth_label);
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				thirdLabel.setText(s.getThirdText());
				fourthLabel.setText(s.getFourthText());
			}
			if (i.isItemHourlyForecast()) {
				ListItemHourlyForecast s = (ListItemHourlyForecast) i;
				v = vi.inflate(R.layout.list_item_hourly_forecast, null);
				// The fields are gathered in column order, so times[n] lands in cell TIME_IDS[n];
				// for example n = 0 puts time1 in the time1 cell.
				String[] times = {
					s.time1, s.time2, s.time3, s.time4, s.time5, s.time6,
					s.time7, s.time8, s.time9, s.time10, s.time11, s.time12,
					s.time13, s.time14, s.time15, s.time16, s.time17, s.time18 };
				String[] temps = {
					s.temp1, s.temp2, s.temp3, s.temp4, s.temp5, s.temp6,
					s.temp7, s.temp8, s.temp9, s.temp10, s.temp11, s.temp12,
					s.temp13, s.temp14, s.temp15, s.temp16, s.temp17, s.temp18 };
				String[] rains = {
					s.rain1, s.rain2, s.rain3, s.rain4, s.rain5, s.rain6,
					s.rain7, s.rain8, s.rain9, s.rain10, s.rain11, s.rain12,
					s.rain13, s.rain14, s.rain15, s.rain16, s.rain17, s.rain18 };
				// TIME_IDS has 18 entries and bounds the loop, so TEMP_IDS, RAIN_PROB_IDS and all
				// three value arrays need at least 18 entries each.
				for (int n = 0; n < TIME_IDS.length; n++) {
					TextView time = (TextView) v.findViewById(TIME_IDS[n]);
					TextView temp = (TextView) v.findViewById(TEMP_IDS[n]);
					TextView rain = (TextView) v.findViewById(RAIN_PROB_IDS[n]);
					time.setText(times[n]);
					temp.setText(temps[n]);
					rain.setText(rains[n]);
				}
			}
			if (i.isSectionForecast()) {
				// ListSectionForecast answers false to isSection, so the table header needs its own
				// branch: a unit text and an icon per column.
				ListSectionForecast s = (ListSectionForecast) i;
				v = vi.inflate(R.layout.list_section_forecast, null);
				String[] values = {
					s.value1, s.value2, s.value3, s.value4, s.value5, s.value6 };
				Integer[] images = {
					s.image1, s.image2, s.image3, s.image4, s.image5, s.image6 };
				// VALUE_IDS has six entries and bounds the loop; IMAGE_IDS, values and images must
				// each hold six.
				for (int n = 0; n < VALUE_IDS.length; n++) {
					TextView value = (TextView) v.findViewById(VALUE_IDS[n]);
					ImageView image = (ImageView) v.findViewById(IMAGE_IDS[n]);
					value.setText(values[n]);
					// Each image must be a drawable resource id; a null one would throw on unboxing.
					image.setImageResource(images[n]);
				}
			}
			if (i.isItemForecast()) {
				ListItemForecast s = (ListItemForecast) i;
				v = vi.inflate(R.layout.list_item_forecast, null);
				// Whole numbers only, so 71.6 shows as 72. The units are in the header row.
				DecimalFormat df = new DecimalFormat("0");
				String[] dates = {
					s.date1, s.date2, s.date3, s.date4, s.date5 };
				float[] maxs = {
					s.max1, s.max2, s.max3, s.max4, s.max5 };
				float[] mins = {
					s.min1, s.min2, s.min3, s.min4, s.min5 };
				float[] rhs = {
					s.rh1, s.rh2, s.rh3, s.rh4, s.rh5 };
				float[] rains = {
					s.rain1, s.rain2, s.rain3, s.rain4, s.rain5 };
				float[] winds = {
					s.wind1, s.wind2, s.wind3, s.wind4, s.wind5 };
				// DATE_IDS has five entries, one per day column, and bounds the loop over all six
				// id arrays and value arrays.
				for (int n = 0; n < DATE_IDS.length; n++) {
					TextView date = (TextView) v.findViewById(DATE_IDS[n]);
					TextView max = (TextView) v.findViewById(MAX_IDS[n]);
					TextView min = (TextView) v.findViewById(MIN_IDS[n]);
					TextView rh = (TextView) v.findViewById(RH_IDS[n]);
					TextView rain = (TextView) v.findViewById(RAIN_IDS[n]);
					TextView wind = (TextView) v.findViewById(WIND_IDS[n]);
					date.setText(dates[n]);
					// DecimalFormat rounds half to even by default, so 72.5 shows as 72 while 73.5
					// shows as 74.
					max.setText(df.format(maxs[n]));
					min.setText(df.format(mins[n]));
					rh.setText(df.format(rhs[n]));
					rain.setText(df.format(rains[n]));
					wind.setText(df.format(winds[n]));
				}
			}
		}
		// The view comes from the branch that matched last, or is the incoming view when none
		// matched.
		return v;
	}
}
