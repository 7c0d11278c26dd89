/*
 * Holds the fixed data for one text-input row of a list: a text value, a placeholder and a tag,
 * all set in the constructor and read back through getters. As an Item it answers false to every
 * type check it overrides except isItemInputText, which returns true. That lets code holding only
 * an Item reference tell this kind apart, cast it and read its getters.
 */
package org.valtebex.avocado.list_setup;

public class ListItemInputText implements Item {

    private final String text ;
    private final String placeHolder;
    /**
     * This is a boxed Integer, so it may hold null. A caller that unboxes a null tag to int gets a
     * NullPointerException.
     */
    private final Integer tag;

    /**
     * Construye un item para armar una lista.
     * @param text texto que llenara el campo.
     * @param placeHolder nombre del campo.
     * @param tag identificador del objeto para indicar el tipo de campo a usar.
     */
    
    public ListItemInputText(String text, String placeHolder, Integer tag) {
        // Values are stored as given, with no null or empty check, so a null text or placeholder
        // comes back unchanged from its getter.
        this.text = text;
        this.placeHolder = placeHolder;
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public Integer getTag() {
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
     * This is the only check in this class that returns true. The other checks all return false,
     * so changing this one would leave the item matching none of the kinds tested here.
     */
    @Override
    public boolean isItemInputText() {
        return true;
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
    public boolean isItemDescription(){
        return false;
    }
    
    @Override
    public boolean isItemResult(){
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
    public boolean isItemForecast(){
        return false;
    }
    
    @Override
    public boolean isItemSchedule() {
        return false;
    }
    
    @Override
    public boolean isItemStage(){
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
    public boolean isItemSavings(){
        return false;
    }
}
