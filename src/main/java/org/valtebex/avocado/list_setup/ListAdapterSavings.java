package org.valtebex.avocado.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;

/**
 * Class to populate List View for Savings: a section per zone followed by one row per date.
 */
public class ListAdapterSavings extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterSavings(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is returned unchanged only when the item is null or neither a section nor a
		// savings row.
		View v = convertView;
		Item i = items.get(position);
		if (i != null) {
			if (i.isSection()) {
				ListSection s = (ListSection) i;
				v = vi.inflate(R.layout.list_section, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}
			if (i.isItemSavings()) {
				// The date, the gallons saved and the signed percentage, all formatted by the screen.
				ListItemSavings s = (ListItemSavings) i;
				v = vi.inflate(R.layout.list_item_savings, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				TextView thirdLabel = (TextView) v.findViewById(R.id.third_label);
				mainLabel.setText(s.getMainText());
				secondLabel.setText(s.getSecondText());
				thirdLabel.setText(s.getThirdText());
			}
		}
		return v;
	}
}
