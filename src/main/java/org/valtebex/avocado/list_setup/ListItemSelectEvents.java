/*
 * Wraps a list of Integer event values for one event-selection entry of a list. It keeps the list
 * passed to the constructor and hands that same list back from getEvents. Only isItemSelectEvents
 * returns true among the Item checks overridden here, which is how code with an Item reference
 * recognises this entry before reading the list.
 */
package org.valtebex.avocado.list_setup;

import java.util.ArrayList;

public class ListItemSelectEvents implements Item {
    
    /**
     * The field is final, but only the reference is fixed. The ArrayList itself stays mutable, so
     * adding or removing elements through the caller's list or through getEvents changes what this
     * item reports.
     */
    private final ArrayList<Integer> events;

    /**
     * Construye un item para armar una seccion con checkboxes.
     * @param events tipo de evento que nos interesa.
     */
    
    public ListItemSelectEvents(ArrayList<Integer> events) {
        // The list is neither copied nor checked, so a null argument is stored and later returned
        // as null, and duplicate or null elements are kept.
        this.events = events;
    }

    public ArrayList<Integer> getEvents() {
        return events;
    }

    @Override
    public boolean isSection() {
        return false;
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
    public boolean isItemInputText() {
        return false;
    }

    @Override
    public boolean isItemSpinner() {
        return false;
    }

    @Override
    public boolean isItemAction() {
        return false;
    }

    @Override
    public boolean isItemText() {
        return false;
    }

    @Override
    public boolean isItemField() {
        return false;
    }

    @Override
    public boolean isItemZone() {
        return false;
    }

    @Override
    public boolean isItemSubtitle() {
        return false;
    }

    @Override
    public boolean isItemDescription() {
        return false;
    }

    @Override
    public boolean isItemResult() {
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
    public boolean isItemSchedule() {
        return false;
    }

    @Override
    public boolean isItemStage() {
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

    /**
     * This is the single check that answers true in this class, and it does so whether or not the
     * list is empty.
     */
    @Override
    public boolean isItemSelectEvents() {
        return true;
    }

    @Override
    public boolean isItemTextSubtextOption() {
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
    public boolean isItemResource() {
        return false;
    }

    @Override
    public boolean isItemSubtitleImage() {
        return false;
    }
    
    @Override
    public boolean isItemSlider() {
        return false;
    }
    
    @Override
    public boolean isItemSavings(){
        return false;
    }
}
