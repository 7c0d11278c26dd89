/*
 * Builds the rows of a stage editing screen. Text row tag 0 shows the duration, tag 1 shows "day X
 * of Y". Slider index 0 sets the duration between the item's limits, index 1 sets the day within
 * that duration. The adapter owns duration and day and keeps references to the text rows and the
 * day slider it inflated. That lets a slider move rewrite them directly instead of redrawing the
 * list. duration and day must be set before the first draw because getView does arithmetic on
 * both. Releasing a slider hands it to the EditStageViewController singleton through valueChanged.
 */
package org.valtebex.avocado.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.view_controller.EditStageViewController;

/**
 * Class to populate List View for Edit Stage.
 */
public class ListAdapterEditStage extends ArrayAdapter<Item>{

    private ArrayList<Item> items;
    Context mContext;
    AppDelegate appDelegate;
    private LayoutInflater vi;
    /**
     * Stage length in days; slider 0 writes it and both text rows read it.
     */
    Integer duration;
    /**
     * One-based day within the stage; it is kept no greater than duration.
     */
    Integer day;
    /**
     * These three are assigned only when their rows are built. The change methods use them, so
     * those rows must have been drawn before a slider moves.
     */
    private TextView mainDurationText;
    private TextView mainDayText;
    private SeekBar sliderDay;
	
	public Integer getDuration() {
		return duration;
	}


	public void setDuration(Integer duration) {
		this.duration = duration;
	}


	public Integer getDay() {
		return day;
	}


	public void setDay(Integer day) {
		this.day = day;
	}


	public ListAdapterEditStage(Context context,ArrayList<Item> items) {
        super(context, 0, items);
        this.items= items;
        this.mContext=context;
		appDelegate = AppDelegate.getInstance();
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            if(i.isSection()){
                ListSection s = (ListSection) i;
                v = vi.inflate(R.layout.list_section, null);
                TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                mainLabel.setText(s.getTitle());
            }
            if(i.isItemBlank()){
            	v = vi.inflate(R.layout.list_item_blank, null);
            }
            if(i.isItemText()){
            	final ListItemText s=(ListItemText)i;
            	v = vi.inflate(R.layout.list_item_text, null);
            	String dayString = mContext.getResources().getString(R.string.day_c);
            	String daysString = mContext.getResources().getString(R.string.days);
            	String ofString = mContext.getResources().getString(R.string.of);
            	if(s.getTag().equals(0)){
            		mainDurationText = (TextView) v.findViewById(R.id.main_label);
            		mainDurationText.setText(duration+" "+daysString);
            	}
            	if(s.getTag().equals(1)){
            		mainDayText = (TextView) v.findViewById(R.id.main_label);
            		mainDayText.setText(dayString+" "+day+" "+ofString+" "+duration);
            	}
            }
            if(i.isItemSlider()){
            	final ListItemSlider s=(ListItemSlider)i;
            	v = vi.inflate(R.layout.list_item_slider, null);
            	SeekBar slider;
            	slider = (SeekBar) v.findViewById(R.id.slider);
            	switch (s.getIndex()) {
				case 0:
					// Slider 0 runs from 0 to max minus min, and progress is duration minus min.
					// For example, min 10, max 40 and duration 25 give max 30 and progress 15.
					slider.setMax(s.getMaxValue()-s.getMinValue());
            		slider.setProgress(duration-s.getMinValue());
					break;
				case 1:
					sliderDay=slider;
					// The day slider is zero-based: a 30-day duration gives range 0 to 29, with
					// day 1 at progress 0.
					slider.setMax(duration-1);
					slider.setProgress(day-1);
					break;
				default:
					break;
				}
            	
            	slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The controller is told only when the slider is released, not on each
						// step of a drag.
						final EditStageViewController editStage=EditStageViewController.getEditStageViewController();
						editStage.valueChanged(seekBar);
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						switch (s.getIndex()) {
						case 0:
							// Progress maps back by adding the minimum. Shrinking below the
							// current day pulls the day down: duration 20 with day 25 sets day to
							// 20.
							duration=s.getMinValue()+progress;
							if(duration<day) day=duration;
							break;
						case 1:
							// Progress 0 is day 1.
							day=progress+1;
							break;
						default:
							break;
					}
						changeDurationValue();
						// With three or fewer items only the duration text is refreshed. The day
						// row and the day slider are left untouched.
						if(items.size()>3){
							changeCurrentDayValue();
							changeSliderDayProgress();
						}
					}
				});
            }
        }
        return v;
    }
	
	public void changeDurationValue(){
		String daysString = mContext.getResources().getString(R.string.days);
		mainDurationText.setText(duration+" "+daysString);
	}
	
	public void changeCurrentDayValue(){
		String dayString = mContext.getResources().getString(R.string.day_c);
    	String ofString = mContext.getResources().getString(R.string.of);
    	mainDayText.setText(dayString+" "+day+" "+ofString+" "+duration);
	}
	
	public void changeSliderDayProgress(){
		// Max is set before progress so the new day is limited by the new range, not the old one.
		sliderDay.setMax(duration-1);
		sliderDay.setProgress(day-1);
	}
	
	@Override   
    public long getItemId(int position){
		// Option rows return their tag as the id; every other row returns its position.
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
