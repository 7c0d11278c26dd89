/*
 * Carries a title, a second text and an integer tag for a subtitle row, and identifies itself
 * through the Item checks, where only isItemSubtitle returns true. All stored fields are final, so
 * an instance does not change after the constructor runs, and the getters return the references
 * exactly as they were given.
 */
package org.valtebex.avocado.list_setup;

public class ListItemSubtitle implements Item{

    private final String title, secondText;
    private final Integer tag;
  
    /**
     * Takes four arguments in the same order as ListItemSubtitleImage's constructor; title,
     * secondText and tag are stored as given, null included.
     */
    public ListItemSubtitle(String title, String secondText, Integer image, Integer tag){
        this.title = title;
        this.secondText = secondText;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }
    
    public String getSecondText(){
        return secondText;
    }
    
    /**
     * Returns the boxed tag, which is null when null was passed in, so check it before unboxing or
     * compare it with equals.
     */
    public Integer getTag(){
        return tag;
    }
    
    /**
     * Every check below except isItemSubtitle returns a constant false, so the order in which a
     * caller tests them does not change which branch matches.
     */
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

    /**
     * This true result is what separates this class from ListItemSubtitleImage in the checks,
     * since that class returns false here and true from isItemSubtitleImage.
     */
    @Override
    public boolean isItemSubtitle() {
        return true;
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
