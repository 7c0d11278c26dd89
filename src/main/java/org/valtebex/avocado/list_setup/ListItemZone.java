/*
 * Holds a title, a second text, a third text and a tag for a zone row. All are final and stored as
 * passed to the constructor, and getters return them unchanged. Only isItemZone returns true among
 * its Item checks, so code holding a plain Item casts to this class after that check.
 */
package org.valtebex.avocado.list_setup;

public class ListItemZone implements Item{

    private final String title, secondText, thirdText;
    private final Integer tag;
  
    /**
     * Arguments map in order to title, secondText, thirdText and tag. For example, new
     * ListItemZone("A", "B", "C", 4) returns "C" from getThirdText and 4 from getTag. A null
     * argument stays null.
     */
    public ListItemZone(String title, String secondText, String thirdText, Integer tag){
        this.title = title;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }
    
    public String getSecondText(){
        return secondText;
    }
    
    public Integer getTag(){
        return tag;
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
    
    /**
     * Returns the third string as stored; it is the only text field that the subtitle and option
     * classes in this package do not have.
     */
    public String getThirdText() {
        return thirdText;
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

    /**
     * This is the only check in this class that returns true; every other is-method here returns
     * false.
     */
    @Override
    public boolean isItemZone() {
        return true;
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

    @Override
    public boolean isItemSavings() {
        return false;
    }
}
