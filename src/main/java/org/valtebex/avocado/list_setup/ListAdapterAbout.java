/*
 * Builds the rows of an about screen from a list of Item objects. getView asks each item which
 * kind it is, casts it to the matching row class, inflates that layout and fills its labels or
 * image from the item. It handles section headers, blank rows, centered descriptions, text,
 * subtitle-with-image and action rows. Any other kind falls through and gets back the recycled
 * view that was passed in.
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

public class ListAdapterAbout extends ArrayAdapter<Item> {
	
    private ArrayList<Item> items;
    private LayoutInflater vi;

    public ListAdapterAbout(Context context, ArrayList<Item> items) {
        // Resource id 0 is passed because getView builds every row itself and never relies on
        // ArrayAdapter's default inflation.
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Starts as the recycled view, so a null item, or an item of no handled kind, returns it
        // unchanged, and that may be null.
        View v = convertView;
        final Item i = items.get(position);
        if (i != null) {
        	
        	// The kind checks are separate ifs, not else-if, so an item answering true for more
        	// than one kind gets the view of the last matching block.
        	if(i.isSection()){
            	final ListSection s = (ListSection)i;
                // A new view is inflated on every call instead of reusing convertView, because
                // rows of different kinds need different layouts.
                v = vi.inflate(R.layout.list_section, null);
                final TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
          		mainLabel.setText(s.getTitle());
        	}
        	
        	if(i.isItemBlank()){
        		v = vi.inflate(R.layout.list_item_blank, null);
        	}

        	
        	if (i.isItemDescription()) {
        		final ListItemDescription s = (ListItemDescription)i;
                v = vi.inflate(R.layout.list_item_description_center, null);
                final TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
        		mainLabel.setText(s.getTitle());            	
        	}
        	
        	if (i.isItemText()) {
        		final ListItemText s = (ListItemText)i;
                v = vi.inflate(R.layout.list_item_text_about, null);
                final TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
        		mainLabel.setText(s.getTitle());            	
        	}

        	
        	if (i.isItemSubtitleImage()) {
        		final ListItemSubtitleImage s = (ListItemSubtitleImage)i;
                v = vi.inflate(R.layout.list_item_subtitle_image, null);
                final TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                final TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
                final ImageView image = (ImageView) v.findViewById(R.id.image);
        		mainLabel.setText(s.getTitle());              
        		secondLabel.setText(s.getSecondText());
        		// The value from getImage is used directly as a drawable resource id.
        		image.setImageResource(s.getImage());
        	}    	
        	
        	if (i.isItemAction()) {
        		final ListItemAction s = (ListItemAction)i;
                v = vi.inflate(R.layout.list_item_action, null);
        		final TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
        		// setTextSize with a bare number uses scaled pixels, so action titles show at
        		// 16sp.
        		mainLabel.setTextSize(16);
        		mainLabel.setText(s.getTitle());            	
        	}
        	
        	
        } 
        return v;
    }
}
