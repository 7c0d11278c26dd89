/*
 * Builds the rows of a zone-editing list and holds the zone values being edited as its own fields.
 * getView picks a layout from each Item's kind and binds it to those fields: the text row edits
 * description; option rows mark the row whose tag matches irrigationType, weeklyReport or
 * waterConservationMode; stepper rows show and change one of nine numeric fields chosen by a type
 * code; the events row colours weekdays. Callers fill the fields through the setters before the
 * list is drawn and read them back through the getters. A stepper tap changes its field and the
 * item's value, then calls EditZoneViewController.stepperChanged. Holding a stepper button starts
 * a chain of RptUpdater tasks on repeatUpdateHandler, 50 ms apart, that runs until a touch
 * listener clears the shared flag.
 */
package org.valtebex.avocado.list_setup;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.view_controller.EditZoneViewController;

public class ListAdapterEditZone extends ArrayAdapter<Item> {
    /**
     * The same list handed to the superclass; getView and getItemId index it directly by position.
     */
    private ArrayList<Item> items;
    private LayoutInflater vi;
    AppDelegate appDelegate;
    
    /**
     * Zone values under edit. The boxed fields start as null, and the option, subtext and stepper
     * rows call equals on them or unbox them for comparison and formatting. Each field a visible
     * row uses must therefore be set before that row is bound, or a NullPointerException is
     * thrown.
     */
    String description;
    Integer irrigationType;
    Double area;
    Double numberOftrees;
    Double irrigationRate;
    Double irrigationRateGal;
    Double efficiency;
    Double rootDepth;
    Double minutesToPressurize;
    Double sprayDiameter;
    Double pattern;
    Integer waterConservationMode;
    Integer weeklyReport;
    
    Context mContext;
    
    /**
     * Starts as an empty list. getView draws weekday states from each ListItemSelectEvents item's
     * own list, not from this one.
     */
    ArrayList<Integer> events = new ArrayList<Integer>();
    
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIrrigationType() {
        return irrigationType;
    }

    public void setIrrigationType(Integer irrigationType) {
        this.irrigationType = irrigationType;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public Double getNumberOftrees() {
        return numberOftrees;
    }

    public void setNumberOftrees(Double numberOftrees) {
        this.numberOftrees = numberOftrees;
    }

    public Double getIrrigationRate() {
        return irrigationRate;
    }

    public void setIrrigationRate(Double irrigationRate) {
        this.irrigationRate = irrigationRate;
    }

    public Double getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(Double efficiency) {
        this.efficiency = efficiency;
    }

    public Double getRootDepth() {
        return rootDepth;
    }

    public void setRootDepth(Double rootDepth) {
        this.rootDepth = rootDepth;
    }

    public Double getMinutesToPressurize() {
        return minutesToPressurize;
    }

    public void setMinutesToPressurize(Double minutesToPressurize) {
        this.minutesToPressurize = minutesToPressurize;
    }

    /**
     * Returns the list object the adapter holds, not a copy, so a caller's changes to it are seen
     * here.
     */
    public ArrayList<Integer> getEvents() {
        return events;
    }

    /**
     * Stores the given list reference as it is; later changes by the caller show through
     * getEvents.
     */
    public void setEvents(ArrayList<Integer> events) {
        this.events = events;
    }

    public Integer getWaterConservationMode() {
        return waterConservationMode;
    }

    public void setWaterConservationMode(Integer waterConservationMode) {
        this.waterConservationMode = waterConservationMode;
    }

    public Double getIrrigationRateGal() {
        return irrigationRateGal;
    }

    public void setIrrigationRateGal(Double irrigationRateGal) {
        this.irrigationRateGal = irrigationRateGal;
    }

    public Double getSprayDiameter() {
        return sprayDiameter;
    }

    public void setSprayDiameter(Double sprayDiameter) {
        this.sprayDiameter = sprayDiameter;
    }

    public Double getPattern() {
        return pattern;
    }

    public void setPattern(Double pattern) {
        this.pattern = pattern;
    }

    public Integer getWeeklyReport() {
        return weeklyReport;
    }

    public void setWeeklyReport(Integer weeklyReport) {
        this.weeklyReport = weeklyReport;
    }

    
    
    public ListAdapterEditZone(Context context, ArrayList<Item> items) {
          // Layout resource 0 is passed because getView inflates every row itself and never uses
          // the superclass's default row layout.
          super(context, 0, items);
          this.items = items;
          mContext = context;
          appDelegate = AppDelegate.getInstance();
          // One inflater, fetched once and reused by every getView call.
          vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
          // The recycled view is returned unchanged only when the item is null or matches no kind.
          // Every matching branch inflates a fresh view, so no listener or colour from a recycled
          // row carries over.
          View v = convertView;
          
          // Position must lie within items; ArrayList.get throws for anything outside 0..size-1.
          final Item item = items.get(position);
          if (item != null) {
              // The kind checks are separate ifs rather than else-ifs, so if an item reported more
              // than one kind, the view from the last matching branch would be the one returned.
              if(item.isSection()){
                  ListSection si = (ListSection)item;
                  // Inflated with a null root, so the layout is not attached to parent here; the
                  // ListView attaches whatever view is returned.
                  v = vi.inflate(R.layout.list_section, null);
                  
                  TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                  mainLabel.setText(si.getTitle());
              }
              
              if(item.isItemBlank()){
                  v = vi.inflate(R.layout.list_item_blank, null);
              }
              
              if(item.isItemInputText()){
                  final ListItemInputText itemText = (ListItemInputText)item;
                  v = vi.inflate(R.layout.list_item_input_text, null);
                  
                  final EditText textEdit = (EditText) v.findViewById(R.id.main_text);
                  
                  textEdit.setHint(itemText.getPlaceHolder());
                  textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                  textEdit.setGravity(Gravity.CENTER);
                  
                  // The text is set before the watcher is added, so filling in the stored
                  // description does not fire afterTextChanged.
                  textEdit.setText(description);
                  
                  textEdit.addTextChangedListener(new TextWatcher() {
                      @Override
                      public void afterTextChanged(Editable s) {
                          // Copies the whole current text on every edit, so description always
                          // holds the field's latest content even if the row is never rebound.
                          description = textEdit.getText().toString();
                          }
                      
                      public void beforeTextChanged(CharSequence s, int start,
                              int count, int after) {
                          }

                      public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
                      }
                  });
              }
              
              if(item.isItemOption()){
                  // Each option row starts with its check indicator and second label hidden. The
                  // indicator is shown only when the row's tag equals the field that its type
                  // selects.
                  final ListItemTextOption itemText = (ListItemTextOption)item;
                  v = vi.inflate(R.layout.list_item_text_option, null);
                  
                  TextView mainText = (TextView) v.findViewById(R.id.main_label);
                  TextView secondText = (TextView) v.findViewById(R.id.second_label);
                  ImageView selectedImage = (ImageView) v.findViewById(R.id.disclosure_indicator);
                  
                  selectedImage.setVisibility(View.GONE);
                  mainText.setText(itemText.getTitle());
                  
                  secondText.setVisibility(View.GONE);
                  
                  // Type 1 compares against irrigationType and type 2 against weeklyReport; any
                  // other type leaves the indicator hidden. For example, with irrigationType 2 and
                  // option rows tagged 1, 2 and 3, only the row tagged 2 shows the indicator.
                  switch(itemText.getType()){
                      case 1:
                          if(irrigationType.equals(itemText.getTag())){
                              selectedImage.setVisibility(View.VISIBLE);
                          }
                          break;
                      case 2:
                          if(weeklyReport.equals(itemText.getTag())){
                              selectedImage.setVisibility(View.VISIBLE);
                          }
                          break;
                  }
              }
              
              if(item.isItemTextSubtextOption()){
                  final ListItemTextSubtextOption itemText = (ListItemTextSubtextOption)item;
                  v = vi.inflate(R.layout.list_item_text_subtext_option, null);
                  
                  TextView mainText = (TextView) v.findViewById(R.id.main_label);
                  TextView secondText = (TextView) v.findViewById(R.id.second_label);
                  ImageView selectedImage = (ImageView) v.findViewById(R.id.disclosure_indicator);
                  
                  selectedImage.setVisibility(View.GONE);
                  
                  mainText.setText(itemText.getTitle());
                  secondText.setText(itemText.getSecondText());
                  
                  // Unlike plain option rows, there is no type switch here: every text-and-subtext
                  // option is compared against waterConservationMode.
                  if(waterConservationMode.equals(itemText.getTag())){
                      selectedImage.setVisibility(View.VISIBLE);
                  }
              }
              
              if(item.isItemStepper()){
                  final ListItemStepper itemText = (ListItemStepper)item;
                  v = vi.inflate(R.layout.list_item_stepper, null);
                  
                  final TextView mainText = (TextView) v.findViewById(R.id.main_label);
                  ImageView infoButton = (ImageView) v.findViewById(R.id.info_button);
                  final Button minus = (Button) v.findViewById(R.id.minus_button);
                  final Button plus = (Button) v.findViewById(R.id.plus_button);
                  // The number pattern comes from the item, so each stepper row can show its own
                  // count of decimals.
                  final DecimalFormat df = new DecimalFormat(itemText.getDecimals());
                  
                  //button dekremen
                  minus.setOnLongClickListener(new OnLongClickListener() {

                      // Long press sets the shared decrement flag and posts the first RptUpdater
                      // at once. It starts from the item's stored value and uses the item's
                      // minimum as its limit.
                      @Override
                      public boolean onLongClick(View arg0) {
                          mAutoDecrement = true;                          
                          repeatUpdateHandler.post(new RptUpdater(itemText.getValue(),itemText.getMinimumValue(),itemText.getStepValue(),mainText,itemText) );
                          
                          // Returning false leaves the long press unconsumed, so the button still
                          // treats the release as a click and onClick runs once more after the
                          // repeat ends.
                          return false;
                      }           
                  });
                  
                  minus.setOnTouchListener(new OnTouchListener() {
                      @Override
                      public boolean onTouch(View v, MotionEvent event) {
                          // Releasing or cancelling the touch clears the flag; the running
                          // RptUpdater sees this on its next tick and stops reposting.
                          if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) && mAutoDecrement ){
                              mAutoDecrement = false;
                          }
                          // Returning false lets the button keep its own touch handling, which is
                          // what detects the long press and the click in the first place.
                          return false;
                      }
                  });

                  minus.setOnClickListener( new OnClickListener() {
                      @Override
                      public void onClick( View arg0 ) {
                          
                          // The type code picks the field: 1 numberOftrees, 2 irrigationRateGal, 3
                          // area, 4 irrigationRate, 5 efficiency, 6 rootDepth, 7 sprayDiameter, 8
                          // pattern, 9 minutesToPressurize. The bound is tested before the step is
                          // taken. With minimum 1 and step 1, a value of 5 becomes 4 and a value
                          // of 1 stays put; with step 2, a value of 2 becomes 0.
                          switch(itemText.getType()){
                              case 1:
                                  if(numberOftrees > itemText.getMinimumValue()){
                                      numberOftrees -= itemText.getStepValue();
                                      
                                      // Mirroring the new value into the item means a later long
                                      // press starts its repeat from here rather than from a stale
                                      // value.
                                      itemText.value = numberOftrees;
                                  }
                                  break;
                              case 2:
                                  if(irrigationRateGal > itemText.getMinimumValue()){
                                      irrigationRateGal -= itemText.getStepValue();
                                      
                                      itemText.value = irrigationRateGal;
                                  }
                                  break;
                              case 3:
                                  if(area > itemText.getMinimumValue()){
                                      area -= itemText.getStepValue();
                                      
                                      itemText.value = area;
                                  }
                                  break;
                              case 4:
                                  if(irrigationRate > itemText.getMinimumValue()){
                                      irrigationRate -= itemText.getStepValue();
                                      
                                      itemText.value = irrigationRate;
                                  }
                                  break;
                              case 5:
                                  if(efficiency > itemText.getMinimumValue()){
                                      efficiency -= itemText.getStepValue();
                                      
                                      itemText.value = efficiency;
                                  }
                                  break;
                              case 6:
                                  if(rootDepth > itemText.getMinimumValue()){
                                      rootDepth -= itemText.getStepValue();
                                      
                                      itemText.value = rootDepth;
                                  }
                                  break;
                              case 7:
                                  if(sprayDiameter > itemText.getMinimumValue()){
                                      sprayDiameter -= itemText.getStepValue();
                                      
                                      itemText.value = sprayDiameter;
                                  }
                                  break;
                              case 8:
                                  if(pattern > itemText.getMinimumValue()){
                                      pattern -= itemText.getStepValue();
                                      
                                      itemText.value = pattern;
                                  }
                                  break;
                              case 9:
                                  if(minutesToPressurize > itemText.getMinimumValue()){
                                      minutesToPressurize -= itemText.getStepValue();
                                      
                                      itemText.value = minutesToPressurize;
                                  }
                                  break;
                          }
                          
                          // Runs after every tap, including one that hit the limit and changed
                          // nothing. This handler does not touch mainText itself; the label is
                          // written only when the row is bound or while RptUpdater is repeating.
                          EditZoneViewController edit = EditZoneViewController.getEditZoneViewController();
                          edit.stepperChanged();
                      }
                  });
                  
                  //button inkremen
                  plus.setOnLongClickListener(new OnLongClickListener() {
     
                      @Override
                      public boolean onLongClick(View arg0) {
                          // Same as the minus long press, but with the increment flag and the
                          // item's maximum as the limit.
                          mAutoIncrement = true;                      
                          repeatUpdateHandler.post( new RptUpdater(itemText.getValue(),itemText.getMaximumValue(),itemText.getStepValue(),mainText,itemText) );
                          
                          return false;
                      }                                     
                  });

                  plus.setOnTouchListener(new OnTouchListener() {
                      @Override
                      public boolean onTouch(View v, MotionEvent event) {
                          if( (event.getAction()==MotionEvent.ACTION_UP ||event.getAction()==MotionEvent.ACTION_CANCEL) && mAutoIncrement ){
                              mAutoIncrement = false;
                          }
                          return false;
                      }
                  });

                  // Mirror of the minus handler: the same type-to-field map, a strict less-than
                  // test against the maximum before adding the step, and the same notification
                  // afterwards. For example, with maximum 10 and step 1, a value of 9 becomes 10
                  // and a value of 10 stays put.
                  plus.setOnClickListener( new OnClickListener() {
                      @Override
                      public void onClick( View view ) {
                          switch(itemText.getType()){
                              case 1:
                                  if(numberOftrees < itemText.getMaximumValue()){
                                      numberOftrees += itemText.getStepValue();
                                      
                                      itemText.value = numberOftrees;
                                  }
                                  break;
                              case 2:
                                  if(irrigationRateGal < itemText.getMaximumValue()){
                                      irrigationRateGal += itemText.getStepValue();
                                      
                                      itemText.value = irrigationRateGal;
                                  }
                                  break;
                              case 3:
                                  if(area < itemText.getMaximumValue()){
                                      area += itemText.getStepValue();
                                      
                                      itemText.value = area;
                                  }
                                  break;
                              case 4:
                                  if(irrigationRate < itemText.getMaximumValue()){
                                      irrigationRate += itemText.getStepValue();
                                      
                                      itemText.value = irrigationRate;
                                  }
                                  break;
                              case 5:
                                  if(efficiency < itemText.getMaximumValue()){
                                      efficiency += itemText.getStepValue();
                                      
                                      itemText.value = efficiency;
                                  }
                                  break;
                              case 6:
                                  if(rootDepth < itemText.getMaximumValue()){
                                      rootDepth += itemText.getStepValue();
                                      
                                      itemText.value = rootDepth;
                                  }
                                  break;
                              case 7:
                                  if(sprayDiameter < itemText.getMaximumValue()){
                                      sprayDiameter += itemText.getStepValue();
                                      
                                      itemText.value = sprayDiameter;
                                  }
                                  break;
                              case 8:
                                  if(pattern < itemText.getMaximumValue()){
                                      pattern += itemText.getStepValue();
                                      
                                      itemText.value = pattern;
                                  }
                                  break;
                              case 9:
                                  if(minutesToPressurize < itemText.getMaximumValue()){
                                      minutesToPressurize += itemText.getStepValue();
                                      
                                      itemText.value = minutesToPressurize;
                                  }
                                  break;
                          }
                          
                          EditZoneViewController edit = EditZoneViewController.getEditZoneViewController();
                          edit.stepperChanged();
                      }
                  });
                  
                  // The label is built from the adapter field, not from the item's value, using
                  // the item's pattern and unit. For example, area 3.5 with pattern "0.0" and unit
                  // "u" shows "3.5 u".
                  switch(itemText.getType()){
                      case 1:
                          mainText.setText(df.format(numberOftrees) + " " + itemText.getUnity());
                          break;
                      case 2:
                          mainText.setText(df.format(irrigationRateGal) + " " + itemText.getUnity());
                          break;
                      case 3:
                          mainText.setText(df.format(area) + " " + itemText.getUnity());
                          break;
                      case 4:
                          mainText.setText(df.format(irrigationRate) + " " + itemText.getUnity());
                          break;
                      case 5:
                          mainText.setText(df.format(efficiency) + " " + itemText.getUnity());
                          break;
                      case 6:
                          // Type 6 is the only stepper case that shows the info button; every
                          // other case leaves its visibility as the layout sets it.
                          infoButton.setVisibility(View.VISIBLE);
                          mainText.setText(df.format(rootDepth) + " " + itemText.getUnity());
                          break;
                      case 7:
                          mainText.setText(df.format(sprayDiameter) + " " + itemText.getUnity());
                          break;
                      case 8:
                          mainText.setText(df.format(pattern) + " " + itemText.getUnity());
                          break;
                      case 9:
                          mainText.setText(df.format(minutesToPressurize) + " " + itemText.getUnity());
                          break;
                  }
              }
              
              if(item.isItemSelectEvents()){
                  final ListItemSelectEvents itemText = (ListItemSelectEvents)item;
                  // Each weekday cell has a background and two labels. All of them are first drawn
                  // in the deselected style, and the loop below then recolours only the chosen
                  // days.
                  v = vi.inflate(R.layout.list_item_select_events, null);
                  
                  //background events
                  LinearLayout sundayBackground = (LinearLayout) v.findViewById(R.id.Sunday);
                  LinearLayout mondayBackground = (LinearLayout) v.findViewById(R.id.Monday);
                  LinearLayout tuesdayBackground = (LinearLayout) v.findViewById(R.id.Tuesday);
                  LinearLayout wednesdayBackground = (LinearLayout) v.findViewById(R.id.Wednesday);
                  LinearLayout thursdayBackground = (LinearLayout) v.findViewById(R.id.Thursday);
                  LinearLayout fridayBackground = (LinearLayout) v.findViewById(R.id.Friday);
                  LinearLayout saturdayBackground = (LinearLayout) v.findViewById(R.id.Saturday);
                  
                  //initial text
                  TextView sunText = (TextView) v.findViewById(R.id.sun1);
                  TextView monText = (TextView) v.findViewById(R.id.mon1);
                  TextView tueText = (TextView) v.findViewById(R.id.tue1);
                  TextView wedText = (TextView) v.findViewById(R.id.wed1);
                  TextView thuText = (TextView) v.findViewById(R.id.thu1);
                  TextView friText = (TextView) v.findViewById(R.id.fri1);
                  TextView satText = (TextView) v.findViewById(R.id.sat1);
                  
                  //first letter text
                  TextView sun2Text = (TextView) v.findViewById(R.id.sun2);
                  TextView mon2Text = (TextView) v.findViewById(R.id.mon2);
                  TextView tue2Text = (TextView) v.findViewById(R.id.tue2);
                  TextView wed2Text = (TextView) v.findViewById(R.id.wed2);
                  TextView thu2Text = (TextView) v.findViewById(R.id.thu2);
                  TextView fri2Text = (TextView) v.findViewById(R.id.fri2);
                  TextView sat2Text = (TextView) v.findViewById(R.id.sat2);
                  
                  
                  //initialize days color deselect
                  sundayBackground.setBackgroundResource(R.drawable.border_left_deselected);
                  // Every day but Saturday uses the left-border drawables; Saturday uses
                  // border_deselected here and border when it is selected.
                  mondayBackground.setBackgroundResource(R.drawable.border_left_deselected);
                  tuesdayBackground.setBackgroundResource(R.drawable.border_left_deselected);
                  wednesdayBackground.setBackgroundResource(R.drawable.border_left_deselected);
                  thursdayBackground.setBackgroundResource(R.drawable.border_left_deselected);
                  fridayBackground.setBackgroundResource(R.drawable.border_left_deselected);
                  saturdayBackground.setBackgroundResource(R.drawable.border_deselected);
                  
                  
                  // Grey is the deselected text colour for both labels of each day; selected days
                  // switch to white below.
                  sunText.setTextColor(Color.parseColor("#696969"));
                  monText.setTextColor(Color.parseColor("#696969"));
                  tueText.setTextColor(Color.parseColor("#696969"));
                  wedText.setTextColor(Color.parseColor("#696969"));
                  thuText.setTextColor(Color.parseColor("#696969"));
                  friText.setTextColor(Color.parseColor("#696969"));
                  satText.setTextColor(Color.parseColor("#696969"));
                  

                  sun2Text.setTextColor(Color.parseColor("#696969"));
                  mon2Text.setTextColor(Color.parseColor("#696969"));
                  tue2Text.setTextColor(Color.parseColor("#696969"));
                  wed2Text.setTextColor(Color.parseColor("#696969"));
                  thu2Text.setTextColor(Color.parseColor("#696969"));
                  fri2Text.setTextColor(Color.parseColor("#696969"));
                  sat2Text.setTextColor(Color.parseColor("#696969"));
                  
                  // Codes 0 to 6 map to Sunday through Saturday. Any other code is ignored, and a
                  // repeated code just repaints the same day. For example, events [1, 3] turns
                  // Monday and Wednesday white on border_left and leaves the rest grey.
                  for(int m=0; m < itemText.getEvents().size(); m++){
                      switch(itemText.getEvents().get(m)){
                          case 0:
                              sundayBackground.setBackgroundResource(R.drawable.border_left);
                              sunText.setTextColor(Color.parseColor("#FFFFFF"));
                              sun2Text.setTextColor(Color.parseColor("#FFFFFF"));
                              break;
                          case 1:
                              mondayBackground.setBackgroundResource(R.drawable.border_left);
                              monText.setTextColor(Color.parseColor("#FFFFFF"));
                              mon2Text.setTextColor(Color.parseColor("#FFFFFF"));
                              break;
                          case 2:
                              tuesdayBackground.setBackgroundResource(R.drawable.border_left);
                              tueText.setTextColor(Color.parseColor("#FFFFFF"));
                              tue2Text.setTextColor(Color.parseColor("#FFFFFF"));
                              break;
                          case 3:
                              wednesdayBackground.setBackgroundResource(R.drawable.border_left);
                              wedText.setTextColor(Color.parseColor("#FFFFFF"));
                              wed2Text.setTextColor(Color.parseColor("#FFFFFF"));
                              break;
                          case 4:
                              thursdayBackground.setBackgroundResource(R.drawable.border_left);
                              thuText.setTextColor(Color.parseColor("#FFFFFF"));
                              thu2Text.setTextColor(Color.parseColor("#FFFFFF"));
                              break;
                          case 5:
                              fridayBackground.setBackgroundResource(R.drawable.border_left);
                              friText.setTextColor(Color.parseColor("#FFFFFF"));
                              fri2Text.setTextColor(Color.parseColor("#FFFFFF"));
                              break;
                          case 6:
                              saturdayBackground.setBackgroundResource(R.drawable.border);
                              satText.setTextColor(Color.parseColor("#FFFFFF"));
                              sat2Text.setTextColor(Color.parseColor("#FFFFFF"));
                              break;
                      }
                  }
              }
          }
          return v;
    }
    
    //id get tag
    @Override
    public long getItemId(int position) {
        // Defaults to the position. Option and text-and-subtext rows report their tag instead, so
        // an item id for those rows carries the option's tag value rather than where the row sits.
        long id = position;
        
        // The bounds check means a position past the end is returned as it is instead of throwing.
        if(position < items.size()){
            Item item = items.get(position);
            if(item.isItemOption()){
                ListItemTextOption textOption = (ListItemTextOption)item;
                id = textOption.getTag();
            }
            
            if(item.isItemTextSubtextOption()){
                ListItemTextSubtextOption textSubtextOption = (ListItemTextSubtextOption)item;
                id = textSubtextOption.getTag();
            }
        }
        
        return id;
    }

    //button auto increment and decrement
    class RptUpdater implements Runnable {
        /**
         * Each instance is one tick of a repeating step. value is the value before this tick's
         * step, valueLimit is the maximum or minimum it moves toward, and title is the label it
         * rewrites.
         */
        DecimalFormat df = null;
        Double value;
        Double valueLimit;
        Double step;
        TextView title;
        ListItemStepper item;
        
        public RptUpdater(Double inputValue, Double valueLimit, Double step, TextView title, ListItemStepper item) {
            this.value = inputValue;
            this.valueLimit = valueLimit;
            this.title = title;
            this.step = step;
            this.item = item;
            
            // A DecimalFormat is built per tick from the item's pattern, matching the format the
            // row used when it was bound.
            df = new DecimalFormat(item.getDecimals());
        }
        
        public void run() {
            
            // Copies this tick's starting value into the field before stepping, so during a hold
            // the field trails the label by one tick. Example with step 1, start 10 and limit 12:
            // tick one sets the field to 10 and the label to 11; tick two sets the field to 11 and
            // the label to 12. After release, the final tick sets the field to 12 and posts
            // nothing more.
            switch(item.getType()){
                case 1:
                    numberOftrees = value;
                    break;
                case 2:
                    irrigationRateGal = value;
                    break;
                case 3:
                    area = value;
                    break;
                case 4:
                    irrigationRate = value;
                    break;
                case 5:
                    efficiency = value;
                    break;
                case 6:
                    rootDepth = value;
                    break;
                case 7:
                    sprayDiameter = value;
                    break;
                case 8:
                    pattern = value;
                    break;
                case 9:
                    minutesToPressurize = value;
                    break;
            }
            
            // The increment flag is checked first. Once the limit is reached the value stops
            // changing, but the chain keeps reposting every 50 ms until the flag is cleared.
            if( mAutoIncrement ){
                if(value < valueLimit){
                    value += step;
                    item.value = value;
                    title.setText(df.format(value) + " " + item.unity);
                }
                // A fresh updater carrying the stepped value is posted, so each tick starts from
                // the previous tick's result.
                repeatUpdateHandler.postDelayed( new RptUpdater(value,valueLimit,step,title,item), 50 );
                
            } else if( mAutoDecrement ){
                // Same as the increment branch but stepping down toward the minimum. When neither
                // flag is set, run has already copied value into the field and simply ends the
                // chain.
                if(value > valueLimit){
                    value -= step;
                    item.value = value;
                    title.setText(df.format(value) + " " + item.unity);
                }
                repeatUpdateHandler.postDelayed( new RptUpdater(value,valueLimit,step,title,item), 50 );
            }
        }        
    }
    
    /**
     * Created by the no-argument Handler constructor during field initialisation, so it posts to
     * the Looper of the thread that constructs the adapter.
     */
    private Handler repeatUpdateHandler = new Handler();
    /**
     * One pair of flags shared by all stepper rows. Whichever row is held drives them, and any
     * release on a matching button clears them.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
}
