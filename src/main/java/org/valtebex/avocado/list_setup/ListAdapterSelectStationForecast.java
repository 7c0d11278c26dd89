/*
 * Adapts a list of Item rows for choosing among text options. For each item it inflates a section
 * header, a blank spacer or a text row. On a text row, the indicator image is shown only when the
 * row's field matches the savings field held in the shared AppDelegate. getItemId gives callers
 * the chosen row's tag rather than its position.
 */
package org.valtebex.avocado.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.util.AppDelegate;

public class ListAdapterSelectStationForecast extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;
	AppDelegate appDelegate = AppDelegate.getInstance();
	
	public ListAdapterSelectStationForecast(Context context,ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A fresh view is inflated for every matching item. convertView is returned untouched only
	 * when the item is null or none of the three flags holds.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		Item i = items.get(position);
		if (i != null) {	
			if(i.isSection()){
				ListSection s = (ListSection)i;
				v = vi.inflate(R.layout.list_section, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}
			if(i.isItemBlank()){
				v = vi.inflate(R.layout.list_item_blank, null);
			}
			if(i.isItemText()){
				ListItemText listItemText = (ListItemText)i;
				v = vi.inflate(R.layout.list_item_text_option, null);
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				ImageView image = (ImageView)v.findViewById(R.id.disclosure_indicator);				
				mainLabel.setText(listItemText.getTitle());
				image.setVisibility(View.GONE);
				// Both sides must be non-null before the ids are compared. intValue compares
				// numbers, so two distinct Integer objects holding the same id still match.
				if(listItemText.getField() != null && appDelegate.getFieldSelectedSavings() != null){
					if(listItemText.getField().getFieldId().intValue() == appDelegate.getFieldSelectedSavings().getFieldId().intValue())
						image.setVisibility(View.VISIBLE);
				}
			}
		}
		return v;
	}
	
	/**
	 * Text rows report their tag, so a click handler receives it as the id. Every other row
	 * reports its position.
	 */
	@Override
	public long getItemId(int position) {
	    long id = position;
	    if (position < items.size()) {
	        Item i = items.get(position);
	        if (i.isItemText()){
	        	ListItemText l = (ListItemText)i;
				id = l.getTag();
			}
	    }
		return id; 
	}
	
}
