/*
 * Builds the rows of a contact list: blank spacer rows and contact rows with five text labels.
 * getView inflates a new layout for each row according to the item's kind. It copies the item's
 * title and its second to fifth texts into the matching labels. Items of any other kind return the
 * view that was passed in.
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

/**
 * Class to populate List View for Contact.
 */
public class ListAdapterContact extends ArrayAdapter<Item>{

    /**
     * Kept alongside the superclass copy so getView can read items by position.
     */
    private ArrayList<Item> items;
    private LayoutInflater vi;
	
	public ListAdapterContact(Context context,ArrayList<Item> items) {
        super(context, 0, items);
        this.items= items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A null item skips both blocks and returns convertView as given.
        Item i = items.get(position);
        if (i != null) {
            if(i.isItemBlank()){
            	v = vi.inflate(R.layout.list_item_blank, null);
            }
            // The labels are filled in fixed order from the title through the fifth text; they are
            // set even when a text is empty.
            if(i.isItemContact()){
            	ListItemContact s=(ListItemContact)i;
            	v = vi.inflate(R.layout.list_item_contact, null);
            	TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
            	TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
            	TextView thirdLabel = (TextView) v.findViewById(R.id.third_label);
            	TextView fourthLabel = (TextView) v.findViewById(R.id.fourth_label);
            	TextView fifthLabel = (TextView) v.findViewById(R.id.fifth_label);
            	mainLabel.setText(s.getTitle());
            	secondLabel.setText(s.getSecondText());
            	thirdLabel.setText(s.getThirdText());
            	fourthLabel.setText(s.getFourthText());
            	fifthLabel.setText(s.getFifthText());
            }
        }
        return v;
    }
}
