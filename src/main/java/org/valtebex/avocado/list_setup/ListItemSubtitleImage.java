/*
 * Holds a title, a second text, an integer image and an integer tag for a subtitle row that also
 * carries an image. All four are set once in the constructor and read back through getters. Of the
 * Item checks only isItemSubtitleImage returns true, which tells it apart from ListItemSubtitle;
 * that class takes the same four constructor arguments but reports isItemSubtitle instead.
 */
package org.valtebex.avocado.list_setup;

public class ListItemSubtitleImage implements Item{

    private final String title, secondText;
    /**
     * image is kept as a plain Integer with no check, so it may be null.
     */
    private final Integer image, tag;
  
    /**
     * Arguments map in order to title, secondText, image and tag. For example, ("A", "B", 5, 2)
     * gives getImage 5 and getTag 2.
     */
    public ListItemSubtitleImage(String title, String secondText, Integer image, Integer tag){
        this.title = title;
        this.secondText = secondText;
        this.image = image;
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
    
    /**
     * Returns exactly the Integer passed to the constructor, so unboxing a null here throws.
     */
    public Integer getImage(){
        return image;
    }
    
    /**
     * Each check in this class returns a constant, and only isItemSubtitleImage returns true, so a
     * caller can cast to this class once that check passes.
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

    /**
     * This is the only true check here. ListItemSubtitle returns false for it, so the two classes
     * never match the same branch.
     */
    @Override
    public boolean isItemSubtitleImage() {
        return true;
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
