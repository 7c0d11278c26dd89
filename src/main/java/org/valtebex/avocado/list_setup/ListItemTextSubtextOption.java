/*
 * Holds a title, a second text, a tag, a type and an index for a row that shows text with a
 * subtext as an option. All fields are final and set once by the constructor. Only
 * isItemTextSubtextOption returns true among its Item checks. That separates it from
 * ListItemTextOption, which takes the same arguments but answers isItemOption and allows its tag
 * to change.
 */
package org.valtebex.avocado.list_setup;

public class ListItemTextSubtextOption implements Item{

    private final String title, secondText;
    /**
     * All three are final and have no setters, so an instance keeps the values it was built with.
     */
    private final Integer tag, type, index;
  
    /**
     * Arguments map in order to title, secondText, tag, type and index. For example, ("t", "s", 8,
     * 2, 4) gives getTag 8, getType 2 and getIndex 4, and a null argument stays null.
     */
    public ListItemTextSubtextOption(String title, String secondText, Integer tag, Integer type, Integer index){
        this.title = title;
        this.secondText = secondText;
        this.tag = tag;
        this.type = type;
        this.index = index;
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
    
    public Integer getType(){
        return type;
    }

    public Integer getIndex() {
        return index;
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

    /**
     * This returns false here even though the fields match ListItemTextOption, so code branching
     * on isItemOption never receives this class.
     */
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

    /**
     * This is the only true check in this class, so code can cast to this class after it passes.
     */
    @Override
    public boolean isItemTextSubtextOption() {
        return true;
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
