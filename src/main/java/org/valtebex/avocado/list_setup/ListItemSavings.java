/*
 * Carries three display strings for one savings entry of a list: a main text, a second text and a
 * third text, all set in the constructor and never changed. It has no tag field, unlike the other
 * item classes alongside it that store one, so code that reads a tag from items has none to read
 * here. Among the Item checks it overrides, only isItemSavings returns true. Code holding an Item
 * uses that check to find this kind and then read its three getters.
 */
package org.valtebex.avocado.list_setup;

public class ListItemSavings implements Item{
  /**
   * The three fields are final and Strings cannot change, so an item's texts stay the same for its
   * whole life once built.
   */
  private final String mainText;
  private final String secondText;
  private final String thirdText;

    
    /**
     * Construye un item para armar una seccion con texto generado por substraccion y en dos lineas con espacio.
     * @param mainText es el texto principal
     * @param secondText texto que se encontrara al lado izquierdo del mainText.
     * @param thirdText texto que se encontrara debajo del mainText. 
     */
    
    public ListItemSavings(String mainText, String secondText, String thirdText) {
        // Arguments are kept in the order received. This class computes nothing, so any figure
        // shown in these texts arrives already worked out and formatted by the caller.
        this.mainText = mainText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Returns the stored reference; because the constructor does no null check, this can be null.
     */
    public String getMainText() {
        return mainText;
    }

    public String getSecondText() {
        return secondText;
    }

    public String getThirdText() {
        return thirdText;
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
    
    /**
     * This is the only check here that returns true, whatever the stored texts are, including null
     * ones.
     */
    @Override
    public boolean isItemSavings(){
        return true;
    }
    
    @Override
    public boolean isItemSlider() {
        return false;
    }
    
}
