/*
 * Represents a header row in a list: it stores one title and answers every Item check with a
 * constant.
 */
package org.valtebex.avocado.list_setup;

/**
 * A section header that holds only a title. It is the only Item whose isSection returns true.
 * All item checks return false, and there is no tag, index or value to read.
 */
public class ListSection implements Item{

    /**
     * final and set only by the constructor, so a header's title cannot change; it is null if null
     * was passed in.
     */
    private final String title;
  
    public ListSection(String title){
        this.title = title;
    }

    /**
     * Returns the stored title without change, so code that renders the header must handle a null
     * title itself.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Code that walks a mixed list of Items can test this first to separate header rows from
     * content rows before reading a title.
     */
    @Override
    public boolean isSection() {
        return true;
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
    
    @Override
    public boolean isItemText() {
        return false;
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
    
    /**
     * isSectionHourlyForecast and isSectionForecast both return false here, so a plain header
     * never matches either forecast-section branch even though isSection is true.
     */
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
    public boolean isItemZone() {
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
    public boolean isItemSelectEvents() {
        return false;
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

    /**
     * Like every check here except isSection, this returns false, so casting a ListSection on any
     * item flag would be wrong.
     */
    @Override
    public boolean isItemSavings() {
        return false;
    }
}
