/*
 * Stores a text and a tag for one location-selection entry of a list, both fixed in the
 * constructor and read through getters. Only isItemSelectLocation returns true among the Item
 * checks overridden here. Code holding an Item uses that check to identify this entry and then
 * reads its text and tag. The object keeps no selected state of its own.
 */
package org.valtebex.avocado.list_setup;

public class ListItemSelectLocation implements Item {
    
    private final String text;
    /**
     * This is boxed and may be null. Compare tags with equals, because == on Integer compares
     * references and is only reliable for small cached values.
     */
    private final Integer tag;

    /**
     * Construye un item para armar una seccion con texto a espacio izquierdo y un ciruclo para selecionar al final del recuadro.
     * @param text texto principal
     * @param tag identificador de objeto.
     */
    
    public ListItemSelectLocation(String text, Integer tag) {
        // Neither argument is validated, so null or empty values pass straight through to the
        // getters.
        this.text = text;
        this.tag = tag;
    }

    /**
     * Returns the stored String reference; Strings are immutable, so callers cannot change the
     * item through it.
     */
    public String getText() {
        return text;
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
    public boolean isItemDescription(){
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

    /**
     * This is the only true result in this class. It ignores the stored text and tag, so every
     * instance answers the same way.
     */
    @Override
    public boolean isItemSelectLocation() {
        return true;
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
