/*
 * Builds the rows of a list that shows growth phases. The list has section headers, blank spacers,
 * option rows that can be selected, and text rows that give a phase's length in days. getView
 * picks a layout from each item's kind and reads phase durations from the zone held by the shared
 * AppDelegate. It compares each row's tag with phaseSelected to decide whether to show the
 * selection image or a "day X of Y" caption. phaseSelected must be set before any option row is
 * drawn, because its equals method is called there.
 */
package org.valtebex.avocado.list_setup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.util.AppDelegate;

/**
 * Class to populate List View for Adjust Stages.
 */
public class ListAdapterAdjustStages extends ArrayAdapter<Item>{

    /**
     * The same list that is handed to the superclass; getView and getItemId index into it
     * directly.
     */
    private ArrayList<Item> items;
    Context mContext;
    AppDelegate appDelegate;
    private LayoutInflater vi;
    /**
     * Tag of the chosen phase; option rows and text rows compare their own tag with it.
     */
    Integer phaseSelected;
    /**
     * Current day within the selected phase; it appears only in that phase's text row.
     */
    Integer day;
	
	public Integer getPhaseSelected() {
		return phaseSelected;
	}


	public void setPhaseSelected(Integer phaseSelected) {
		this.phaseSelected = phaseSelected;
	}


	public Integer getDay() {
		return day;
	}


	public void setDay(Integer day) {
		this.day = day;
	}


	public ListAdapterAdjustStages(Context context,ArrayList<Item> items) {
        super(context, 0, items);
        this.items= items;
        this.mContext=context;
		appDelegate = AppDelegate.getInstance();
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            // The kind checks are separate ifs, so an item that reports several kinds keeps the
            // view from the last matching block. An item that matches none returns convertView
            // unchanged.
            if(i.isSection()){
                ListSection s = (ListSection) i;
                v = vi.inflate(R.layout.list_section, null);
                TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                mainLabel.setText(s.getTitle());
            }
            if(i.isItemBlank()){
            	v = vi.inflate(R.layout.list_item_blank, null);
            }
            if(i.isItemOption()){
            	ListItemTextOption s=(ListItemTextOption)i;
            	v = vi.inflate(R.layout.list_item_text_option, null);
            	TextView mainText = (TextView) v.findViewById(R.id.main_label);
            	TextView secondText = (TextView) v.findViewById(R.id.second_label);
            	ImageView selectedImage=(ImageView)v.findViewById(R.id.disclosure_indicator);
            	// The image is hidden first and shown again only for the option whose tag equals
            	// phaseSelected.
            	selectedImage.setVisibility(View.GONE);	
            	mainText.setText(s.getTitle());
            	secondText.setVisibility(View.GONE);
            	mainText.setTypeface(null, Typeface.BOLD);
            	if(phaseSelected.equals(s.getTag())) selectedImage.setVisibility(View.VISIBLE);
            }
            if(i.isItemText()){
            	ListItemText s=(ListItemText)i;
            	v = vi.inflate(R.layout.list_item_text, null);
            	TextView mainText = (TextView) v.findViewById(R.id.main_label);
            	// Label strings are fetched from resources on every call rather than cached.
            	String durationString = mContext.getResources().getString(R.string.duration_string);
            	String dayString = mContext.getResources().getString(R.string.day_c);
            	String daysString = mContext.getResources().getString(R.string.days);
            	String ofString = mContext.getResources().getString(R.string.of);
            	Integer duration=0;
            	// the item tag identifies the phenological phase whose duration is shown
            	switch (s.getTag()) {
				// Tags 1 to 5 each choose a different duration getter on the selected zone's field
				// phenology.
				case 1:
					duration = appDelegate.getZoneSelected().getFieldPhenology().getFbdDuration();
					break;
				case 2:
					duration = appDelegate.getZoneSelected().getFieldPhenology().getFfDuration();
					break;
				case 3:
					duration = appDelegate.getZoneSelected().getFieldPhenology().getFgDuration();
					break;
				case 4:
					duration = appDelegate.getZoneSelected().getFieldPhenology().getAhDuration();
					break;
				case 5:
					duration = appDelegate.getZoneSelected().getFieldPhenology().getdDuration();
					break;
				// Any other tag leaves duration at 0, so the row still shows a number.
				default:
					break;
				}
            	// For the selected phase with day 12 and duration 30, the row reads day_c, 12, of,
            	// 30. Every other phase reads duration_string, ": 30", days.
            	if(s.getTag().equals(phaseSelected)) mainText.setText(dayString+" "+day+" "+ofString+" "+duration);
            	else mainText.setText(durationString+": "+duration+" "+daysString);
            }
        }
        return v;
    }
	
	@Override   
    public long getItemId(int position){
		// The id defaults to the position. For an option row it becomes the row's tag, so click
		// handlers receive the phase tag. A position past the end just returns itself.
		long id = position;
		if(position<items.size()){
			Item i=items.get(position);
			if(i.isItemOption()){
				ListItemTextOption l=(ListItemTextOption)i;
				id=l.getTag();
			}
		}
    	return id;
    }
	
}
