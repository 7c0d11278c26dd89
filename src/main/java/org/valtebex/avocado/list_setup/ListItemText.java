/*
 * Holds a title, a tag, an index and an optional Field from the model package for a text row. The
 * three-argument constructor leaves field null, the four-argument one stores the given Field, and
 * getField returns whichever it holds. Of the Item checks only isItemText returns true, so code
 * holding a plain Item can cast here after that check.
 */
package org.valtebex.avocado.list_setup;

import org.valtebex.avocado.model.Field;

public class ListItemText implements Item{

    private final String title;
    private final Integer tag, index;
    /**
     * This field is not final and the three-argument constructor does not set it, so it stays null
     * for those instances. No setter exists, so it never changes after construction.
     */
    private Field field;

    /**
     * Use this form when no Field applies; getField then returns null.
     */
    public ListItemText(String title, Integer tag, Integer index){
        this.title = title;
        this.tag = tag;
        this.index = index;
    }

    public ListItemText(String title, Integer tag, Integer index, Field field){
        this.title = title;
        this.tag = tag;
        this.index = index;
        this.field = field;
    }

    public String getTitle() {
        return title;
    }
    
    public Integer getTag(){
        return tag;
    }
    
    /**
     * Callers must handle null here, because instances built with the three-argument constructor
     * never set this field.
     */
    public Field getField() {
        return field;
    }
    
    @Override
    public boolean isSection() {
        return false;
    }

    /**
     * Returns the index stored at construction, with no range check, so it may be null or negative
     * if that was passed in.
     */
    public Integer getIndex() {
        return index;
    }
    
    @Override
    public boolean isItemBlank() {
        return false;
    }
    
    @Override
    public boolean isItemInput() {
        return false;
    }
    
    @Override
    public boolean isItemAction() {
        return false;
    }
    
    /**
     * This is the only true check in this class; every other is-method returns false.
     */
    @Override
    public boolean isItemText() {
        return true;
    }
    
    @Override
    public boolean isItemResult() {
        return false;
    }
    
    @Override
    public boolean isItemCurrentConditions() {
        return false;
    }
    
    @Override
    public boolean isItemHourlyForecast() {
        return false;
    }
    
    @Override
    public boolean isItemForecast() {
        return false;
    }
    
    @Override
    public boolean isSectionHourlyForecast() {
        return false;
    }
    
    @Override
    public boolean isSectionForecast() {
        return false;
    }
    
    @Override
    public boolean isItemSpinner() {
        return false;
    }
    
    @Override
    public boolean isItemDescription() {
        return false;
    }
    
    @Override
    public boolean isItemInputText() {
        return false;
    }
    
    @Override
    public boolean isItemField() {
        return false;
    }

    @Override
    public boolean isItemSubtitle() {
        return false;
    }
    
    @Override
    public boolean isItemContact() {
        return false;
    }

    @Override
    public boolean isItemLargeDescription() {
        return false;
    }
    
    @Override
    public boolean isItemZone() {
        return false;
    }

    @Override
    public boolean isItemOption() {
        return false;
    }

    @Override
    public boolean isItemStepper() {
        return false;
    }

    @Override
    public boolean isItemSelectLocation() {
        return false;
    }

    @Override
    public boolean isItemSchedule() {
        return false;
    }

    @Override
    public boolean isItemStage() {
        return false;
    }

    @Override
    public boolean isItemResource() {
        return false;
    }

    @Override
    public boolean isItemSubtitleImage() {
        return false;
    }

    @Override
    public boolean isItemTextSubtextOption() {
        return false;
    }

    @Override
    public boolean isItemSelectEvents() {
        return false;
    }

    @Override
    public boolean isItemSlider() {
        return false;
    }

    @Override
    public boolean isItemSavings() {
        return false;
    }
}
