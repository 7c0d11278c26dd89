/*
 * Turns a list of Item objects into rows for a plain list of zones: section headers, blank
 * spacers, field rows with a title, and zone rows with three text labels. getItemId reports the
 * tag of zone rows so a click handler can identify the zone, and the position for any other row.
 */
package org.valtebex.avocado.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;

public class ListAdapterZones extends ArrayAdapter<Item> {
	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterZones(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A new row is inflated for each matching item. The type checks are independent ifs, so the
	 * last matching flag decides the layout. convertView is returned only when the item is null or
	 * no flag matches.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final Item i = items.get(position);
		if (i != null) {
			if (i.isSection()) {
				ListSection s = (ListSection) i;
				v = vi.inflate(R.layout.list_section, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}
			if (i.isItemBlank()) {
				v = vi.inflate(R.layout.list_item_blank, null);
			}
			if (i.isItemField()) {
				ListItemField s = (ListItemField) i;
				v = vi.inflate(R.layout.list_item_field, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}
			if (i.isItemZone()) {
				ListItemZone s = (ListItemZone) i;
				v = vi.inflate(R.layout.list_item_zone, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				TextView thirdLabel = (TextView) v.findViewById(R.id.third_label);
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				thirdLabel.setText(s.getThirdText());
			}
		}
		return v;
	}

	@Override
	public long getItemId(int position) {
	    long id = position;
	    if (position < items.size()) {
	        Item i = items.get(position);
	        if (i.isItemZone()){
	        	ListItemZone l = (ListItemZone)i;
				id = l.getTag();
			}
	    }
		return id; 
	}	
}
