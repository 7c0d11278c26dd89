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
 * Lists the user's fields: blanks, field rows and the section that stands in when there are no
 * fields. A field row shows its name and its zone count.
 */
public class ListAdapterFields extends ArrayAdapter<Item> {
	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterFields(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A new view is inflated for each known kind, ignoring convertView. A null or unmatched item
	 * returns convertView unchanged.
	 */
	@Override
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
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
			}
		}
		return v;
	}

	/**
	 * Field rows return their tag, the field's index in the field list, instead of the position.
	 * Blank rows sit between the fields, so the position alone would point at the wrong field.
	 * Other rows and out-of-range positions return the position itself.
	 */
	@Override
	public long getItemId(int position) {
		long id = position;
		if (position < items.size()) {
			Item i = items.get(position);
			if (i.isItemField()) {
				ListItemField l = (ListItemField) i;
				id = l.getTag();
			}
		}
		return id;
	}
}
