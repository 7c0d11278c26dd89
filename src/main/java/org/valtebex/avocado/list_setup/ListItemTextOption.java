/*
 * Holds a title, a second text, a tag, a type and an index for an option row. Only the tag can
 * change after construction, through setTag; the other fields are final. Among the Item checks
 * only isItemOption returns true, not isItemTextSubtextOption, even though
 * ListItemTextSubtextOption takes the same five constructor arguments.
 */
package org.valtebex.avocado.list_setup;

public class ListItemTextOption implements Item{

    private final String title, secondText;
    private final Integer index, type;
    /**
     * Unlike the other fields this one is not final, so getTag returns whatever the last setTag
     * call stored, or the constructor value if setTag was never called.
     */
    private Integer tag;
  
    /**
     * Note the order title, secondText, tag, type, index. For example, new ListItemTextOption("a",
     * "b", 3, 1, 0) gives getTag 3, getType 1 and getIndex 0.
     */
    public ListItemTextOption(String title, String secondText, Integer tag, Integer type, Integer index){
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

    /**
     * Replaces the tag with no check, so null is accepted and later getTag calls return it.
     */
    public void setTag(Integer tag) {
        this.tag = tag;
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
     * This is the single true check in this class, so code that branches on isItemOption reaches
     * this class and can read or change its tag.
     */
    @Override
    public boolean isItemOption() {
        return true;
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
