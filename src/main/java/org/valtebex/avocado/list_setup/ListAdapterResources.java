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
 * Class to populate List View for Resources.
 */
public class ListAdapterResources extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterResources(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is returned unchanged only when the item is null or neither blank nor a
		// resource.
		View v = convertView;
		Item i = items.get(position);
		if (i != null) {
			if (i.isItemBlank()) {
				v = vi.inflate(R.layout.list_item_blank, null);
			}
			if (i.isItemResource()) {
				// Only the name is shown. The url is opened by the screen when the row is tapped.
				ListItemResources s = (ListItemResources) i;
				v = vi.inflate(R.layout.list_item_resources, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}
		}
		return v;
	}
}
