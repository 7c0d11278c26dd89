/*
 * Defines the row-kind tests that the list adapters call on each row to choose the layout to
 * inflate and the concrete row class to cast the item to. Nothing here makes the answers
 * exclusive, so an adapter checks each kind it supports independently.
 */
package org.valtebex.avocado.list_setup;

public interface Item {
	
    public boolean isItemCurrentConditions();
    public boolean isItemResult();
    public boolean isItemDescription();
    public boolean isItemSelectLocation();
    public boolean isItemBlank();
    public boolean isItemForecast();
    public boolean isSectionForecast();
    public boolean isItemSchedule();
    public boolean isItemHourlyForecast();
    public boolean isSectionHourlyForecast();
    public boolean isItemTextSubtextOption();
    /**
     * ListAdapterAddSystem casts a row that answers true here to ListItemTextOption.
     */
    public boolean isItemOption();
    public boolean isItemInput();
    public boolean isItemInputText();
    public boolean isItemStage();
    public boolean isItemSavings();
    public boolean isItemContact();
    public boolean isItemAction();
    public boolean isItemField();
    public boolean isItemResource();
    public boolean isItemSubtitle();
    /**
     * Adapters cast a row that answers true here to ListSection and show its title as a header.
     */
    public boolean isSection();
    public boolean isItemLargeDescription();
    public boolean isItemSpinner();
    public boolean isItemSlider();
    public boolean isItemStepper();
    public boolean isItemSelectEvents();
    public boolean isItemText();
    public boolean isItemSubtitleImage();
    public boolean isItemZone();
    
    
}
