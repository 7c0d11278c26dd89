/*
 * Builds list rows for a zone screen from a mixed list of Item objects: section headers, spacers,
 * field and zone rows, weekly schedule rows and a growth-stage timeline row. getView picks the
 * layout from the item's type flags and fills its views from the item. For stage rows it also
 * reads the selected zone's phase duration from the shared AppDelegate singleton. The stage
 * timeline is laid out as five screen-wide phase blocks inside a horizontal scroll. Markers are
 * placed from the item's day and duration, and the scroll moves to the current phase after a short
 * delay. getItemId exposes zone tags as row ids.
 */
package org.valtebex.avocado.list_setup;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.util.AppDelegate;

public class ListAdapterZone extends ArrayAdapter<Item> {

	/**
	 * Used to create the placeholder TextViews and to resolve drawables and colors in stage rows.
	 */
	Context mContext;
	private ArrayList<Item> items;
	private LayoutInflater vi;
	AppDelegate appDelegate;

	public ListAdapterZone(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		this.mContext = context;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		appDelegate = AppDelegate.getInstance();
	}
    
	/**
	 * The type checks are separate ifs rather than else-ifs, so an item reporting more than one
	 * flag ends up with the view from the last matching branch. A matching item always gets a
	 * newly inflated view instead of convertView.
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
				// Zone rows in this list hide the disclosure arrow found in the list_item_zone
				// layout.
				ImageView disclosureIndicator = (ImageView)v.findViewById(R.id.disclosure_indicator);			
				disclosureIndicator.setVisibility(View.GONE);
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				thirdLabel.setText(s.getThirdText());
			}
			if (i.isItemSchedule()) {
				ListItemSchedule s = (ListItemSchedule) i;
				v = vi.inflate(R.layout.list_item_schedule, null);
				
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				TextView thirdLabel = (TextView) v.findViewById(R.id.third_label);
				TextView fourthLabel = (TextView) v.findViewById(R.id.fourth_label);
				TextView fifthLabel = (TextView) v.findViewById(R.id.fifth_label);
				
				LinearLayout sunday = (LinearLayout) v.findViewById(R.id.Sunday);
				LinearLayout monday = (LinearLayout) v.findViewById(R.id.Monday);
				LinearLayout tuesday = (LinearLayout) v.findViewById(R.id.Tuesday);
				LinearLayout wednesday = (LinearLayout) v.findViewById(R.id.Wednesday);
				LinearLayout thursday = (LinearLayout) v.findViewById(R.id.Thursday);
				LinearLayout friday = (LinearLayout) v.findViewById(R.id.Friday);
				LinearLayout saturday = (LinearLayout) v.findViewById(R.id.Saturday);
				
				// All seven day cells start hidden, and only the days listed in the events string
				// are shown below.
				sunday.setVisibility(View.GONE);
				monday.setVisibility(View.GONE);
				tuesday.setVisibility(View.GONE);
				wednesday.setVisibility(View.GONE);
				thursday.setVisibility(View.GONE);
				friday.setVisibility(View.GONE);
				saturday.setVisibility(View.GONE);
				
				// Events is a string of digits, one per selected day, from 0 for Sunday through 6
				// for Saturday. lastAdded ends as the value of the final character: "135" shows
				// Monday, Wednesday and Friday and leaves lastAdded at 5.
				int lastAdded = 0;
				int day;
				for (int j = 0; j < s.getEvents().length(); j++) {
					// A character giving -1 (non-numeric) or a value above 6 matches no case. It
					// shows no day but still becomes lastAdded.
					day = Character.getNumericValue(s.getEvents().charAt(j));
					lastAdded = day;
					
					switch(day){
					  case 0: sunday.setVisibility(View.VISIBLE);break;
					  case 1: monday.setVisibility(View.VISIBLE);break;
					  case 2: tuesday.setVisibility(View.VISIBLE);break;
					  case 3: wednesday.setVisibility(View.VISIBLE);break;
					  case 4: thursday.setVisibility(View.VISIBLE);break;
					  case 5: friday.setVisibility(View.VISIBLE);break;
					  case 6: saturday.setVisibility(View.VISIBLE);break;
					}
				}
				
				// Every cell first gets a left-only border and Saturday a full border. The last
				// listed day is then switched to the full border so the visible strip is closed on
				// its right; in the "135" example Friday gets it. An empty string leaves lastAdded
				// at 0, so Sunday gets the full border while staying hidden.
				sunday.setBackgroundResource(R.drawable.border_left);
				monday.setBackgroundResource(R.drawable.border_left);
				tuesday.setBackgroundResource(R.drawable.border_left);
				wednesday.setBackgroundResource(R.drawable.border_left);
				thursday.setBackgroundResource(R.drawable.border_left);
				friday.setBackgroundResource(R.drawable.border_left);
				saturday.setBackgroundResource(R.drawable.border);
				
				switch(lastAdded){
				  case 0: sunday.setBackgroundResource(R.drawable.border);break;
				  case 1: monday.setBackgroundResource(R.drawable.border);break;
				  case 2: tuesday.setBackgroundResource(R.drawable.border);break;
				  case 3: wednesday.setBackgroundResource(R.drawable.border);break;
				  case 4: thursday.setBackgroundResource(R.drawable.border);break;
				  case 5: friday.setBackgroundResource(R.drawable.border);break;
				  case 6: saturday.setBackgroundResource(R.drawable.border);break;
				}
				
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				thirdLabel.setText(s.getThirdText());
				fourthLabel.setText(s.getFourthText());
				fifthLabel.setText(s.getFifthText());

				// An empty fourth or fifth text removes that label entirely, so it takes no space
				// in the row.
				if(s.getFourthText().length() == 0){
					fourthLabel.setVisibility(View.GONE);
				}
				
				if(s.getFifthText().length() == 0){
					fifthLabel.setVisibility(View.GONE);
				}
			}
			if (i.isItemStage()) {
				ListItemStage s = (ListItemStage) i;
				v = vi.inflate(R.layout.list_item_stage, null);
				
				TextView dayText = (TextView) v.findViewById(R.id.gddText);
				// These detached TextViews give the setText calls after the switch a target when
				// the phase is outside 1 to 5. In that case the texts are never shown.
				TextView startText = new TextView(mContext);
				TextView endText = new TextView(mContext);
				
				dayText.setText(s.getTitle());
				
				LinearLayout phase1Background = (LinearLayout) v.findViewById(R.id.phase1Background);
				LinearLayout phase2Background = (LinearLayout) v.findViewById(R.id.phase2Background);
				LinearLayout phase3Background = (LinearLayout) v.findViewById(R.id.phase3Background);
				LinearLayout phase4Background = (LinearLayout) v.findViewById(R.id.phase4Background);
				LinearLayout phase5Background = (LinearLayout) v.findViewById(R.id.phase5Background);
				
				TextView phase1Text = (TextView) v.findViewById(R.id.phase1Text);
				TextView phase2Text = (TextView) v.findViewById(R.id.phase2Text);
				TextView phase3Text = (TextView) v.findViewById(R.id.phase3Text);
				TextView phase4Text = (TextView) v.findViewById(R.id.phase4Text);
				TextView phase5Text = (TextView) v.findViewById(R.id.phase5Text);
				
				// setBackground exists only from API 16. On older devices the phase blocks keep
				// their layout defaults and no phase is highlighted.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {  //Jelly bean supported code.
					phase1Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology_disabled));
					phase2Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology_disabled));
					phase3Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology_disabled));
					phase4Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology_disabled));
					phase5Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology_disabled));
					
					phase1Text.setTextColor(ContextCompat.getColor(mContext,R.color.Black));
					phase2Text.setTextColor(ContextCompat.getColor(mContext,R.color.Black));
					phase3Text.setTextColor(ContextCompat.getColor(mContext,R.color.Black));
					phase4Text.setTextColor(ContextCompat.getColor(mContext,R.color.Black));
					phase5Text.setTextColor(ContextCompat.getColor(mContext,R.color.Black));
				}
				
				// Phases are 1-based and cumulative: phase n colours blocks 1 through n with the
				// active border and white text, then picks the start and end labels of block n.
				// For example, phase 3 highlights blocks 1 to 3 and writes into ff0 and ff.
				switch(s.getPhase()){
				  case 1: 
					  startText = (TextView) v.findViewById(R.id.p);
					  endText = (TextView) v.findViewById(R.id.pe);
					  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						  phase1Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase1Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
					  }
					  break;
				  case 2: 
					  startText = (TextView) v.findViewById(R.id.ef0);
					  endText = (TextView) v.findViewById(R.id.ef);
					  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						  phase1Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase2Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase1Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
						  phase2Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
					  }
					  break;
				  case 3: 
					  startText = (TextView) v.findViewById(R.id.ff0);
					  endText = (TextView) v.findViewById(R.id.ff);
					  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						  phase1Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase2Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase3Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase1Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
						  phase2Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
						  phase3Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
					  }
					  break;
				  case 4: 
					  startText = (TextView) v.findViewById(R.id.fo0);
					  endText = (TextView) v.findViewById(R.id.fo);
					  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						  phase1Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase2Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase3Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase4Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase1Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
						  phase2Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
						  phase3Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
						  phase4Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
					  }
					  break;
				  case 5: 
					  startText = (TextView) v.findViewById(R.id.fb0);
					  endText = (TextView) v.findViewById(R.id.fb);
					  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						  phase1Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase2Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase3Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase4Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase5Background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_phenology));
						  phase1Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
						  phase2Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
						  phase3Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
						  phase4Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));
						  phase5Text.setTextColor(ContextCompat.getColor(mContext,R.color.White));	  
					  }
					  break;
				}
				
				startText.setText(s.getSecondText());
				// The end label shows the phase duration of the zone selected in AppDelegate, not
				// the item's own duration used for the marker below. getZoneSelected must
				// therefore be non-null whenever a stage row is drawn.
				endText.setText(String.valueOf(appDelegate.getZoneSelected().getPhaseDuration()));
				
				Context context = v.getContext();
				// These are raw pixels and the density factor; n*dp converts n density-independent
				// pixels to pixels.
				float wi = context.getResources().getDisplayMetrics().widthPixels;
				float dp = context.getResources().getDisplayMetrics().density;

				final HorizontalScrollView scroll = (HorizontalScrollView) v.findViewById(R.id.scroll);
				
				final LinearLayout phase1 = (LinearLayout) v.findViewById(R.id.phase1);
				final LinearLayout phase2 = (LinearLayout) v.findViewById(R.id.phase2);
				final LinearLayout phase3 = (LinearLayout) v.findViewById(R.id.phase3);
				final LinearLayout phase4 = (LinearLayout) v.findViewById(R.id.phase4);
				final LinearLayout phase5 = (LinearLayout) v.findViewById(R.id.phase5);

				RelativeLayout.LayoutParams lpPhase1 = (RelativeLayout.LayoutParams) phase1.getLayoutParams();
				RelativeLayout.LayoutParams lpPhase2 = (RelativeLayout.LayoutParams) phase2.getLayoutParams();
				RelativeLayout.LayoutParams lpPhase3 = (RelativeLayout.LayoutParams) phase3.getLayoutParams();
				RelativeLayout.LayoutParams lpPhase4 = (RelativeLayout.LayoutParams) phase4.getLayoutParams();
				RelativeLayout.LayoutParams lpPhase5 = (RelativeLayout.LayoutParams) phase5.getLayoutParams();
				
				// Each phase block is as wide as the screen less 40dp, so one block fills the
				// visible area. For example, 1080 px at density 3 gives 1080 - 120 = 960 px.
				lpPhase1.width = (int) (wi-(40*dp));
				lpPhase2.width = (int) (wi-(40*dp));
				lpPhase3.width = (int) (wi-(40*dp));
				lpPhase4.width = (int) (wi-(40*dp));
				lpPhase5.width = (int) (wi-(40*dp));
				
				// Zero-based index of the current block, used to offset positions by whole block
				// widths.
				final int phase = s.getPhase()-1;
				float endLimit = s.getDuration();
				int day = s.getDay();
				
				LinearLayout gddLayout = (LinearLayout) v.findViewById(R.id.gddLayout);
				RelativeLayout.LayoutParams lpGdd = (RelativeLayout.LayoutParams) gddLayout.getLayoutParams();

				// Fraction of the current phase already elapsed. endLimit is a float, so this is
				// floating-point division, and a zero duration yields Infinity or NaN instead of
				// throwing.
				float positionFactor = ((float)day/endLimit);
				final int sizeOfGraph = (int) (wi-(40*dp));

				// The scroll runs 100 ms later, after getView has returned the row. It moves right
				// by one block per earlier phase so the current phase is in view: phase index 2
				// with 960 px blocks scrolls 1920 px.
				scroll.postDelayed(new Runnable() {
					@Override
					public void run() {
						 scroll.scrollBy(phase * sizeOfGraph, 0);
					}
				}, 100L);

				// The marker label offset is the elapsed fraction of one block plus all earlier
				// blocks, shifted 35dp left and 10dp right. With 960 px blocks, density 3, phase
				// index 2 and day 10 of 40: 960*0.25 + 1920 - 105 + 30 = 2085 px.
				lpGdd.leftMargin = (int) ((sizeOfGraph * positionFactor + (phase*sizeOfGraph)-(35*dp)) + (10*dp));
				
				LinearLayout haste = (LinearLayout) v.findViewById(R.id.haste);
				RelativeLayout.LayoutParams lpHaste = (RelativeLayout.LayoutParams) haste.getLayoutParams();
				
				// The marker line uses the same position without the 35dp shift, which is 2190 px
				// in that example, so the label sits 35dp to its left.
				lpHaste.leftMargin = (int) ((sizeOfGraph * positionFactor + (phase*sizeOfGraph)) + (10*dp));
			}
		}
		return v;
	}

	@Override
	public long getItemId(int position) {
	    // Zone rows report their tag as id. Other rows, and positions at or past the end of the
	    // list, report the position itself.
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
