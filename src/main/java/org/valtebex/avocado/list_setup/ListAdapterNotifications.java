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
 * Class to populate List View for Notifications: a section per date, a text row per system and a
 * subtitle row per notification, with blanks between systems.
 */
public class ListAdapterNotifications extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterNotifications(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each recognised item kind inflates a fresh row. convertView is returned unchanged only
		// when the item is null or matches no kind.
		View v = convertView;
		Item i = items.get(position);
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
			if (i.isItemText()) {
				// The system the following notifications belong to.
				ListItemText s = (ListItemText) i;
				v = vi.inflate(R.layout.list_item_text, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}
			if (i.isItemSubtitle()) {
				// One notification: the zone name above its description.
				ListItemSubtitle s = (ListItemSubtitle) i;
				v = vi.inflate(R.layout.list_item_subtitle, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
			}
		}
		return v;
	}
}
