/*
 * Describes one slider entry of a list by its upper bound, lower bound, starting value, tag and
 * index, all fixed in the constructor. The fields are public and final, so reading them directly
 * or through the getters gives the same result. Only isItemSlider returns true among the Item
 * checks overridden here. That lets code holding an Item recognise a slider and read its range.
 */
package org.valtebex.avocado.list_setup;

public class ListItemSlider implements Item{

    /**
     * These primitive int fields cannot hold null. They are final, so the range cannot change
     * after construction even though the fields are public.
     */
    public final int maxValue;
    public final int minValue;
    public final int defaultValue;
    /**
     * These are declared Integer but filled from int parameters by autoboxing, so tag and index
     * are never null for an object built by this constructor.
     */
    public final Integer tag ;
    public final Integer index;

    /**
     * Construye un item para armar una seccion con un ListItemText que produce un slider.
     * @param maxValue valor superior para el slider.
     * @param minValue valor inferior para el slider.
     * @param defaultValue valor predeterminado para el slider.
     * @param tag identificador de tipo de objeto.
     * @param index identificador para saber si el observer es un ListItem.
     */
    
    public ListItemSlider(int maxValue, int minValue, int defaultValue, int tag, int index) {
        // The argument order puts the maximum first, then the minimum. For example, new
        // ListItemSlider(100, 0, 25, tag, index) gives getMaxValue 100, getMinValue 0 and
        // getDefaultValue 25. Nothing here checks that the default lies between the bounds or that
        // the minimum is below the maximum.
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.defaultValue = defaultValue;
        this.tag = tag;
        this.index = index;
    }

    public Integer getTag() {
        return tag;
    }
    
        
    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getDefaultValue() {
        return defaultValue;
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
    public boolean isItemTextSubtextOption() {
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
    public boolean isItemSelectEvents(){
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
        // This is the only check in this class that returns true, whatever the stored values are.
        return true;
    }
    
    @Override
    public boolean isItemSavings(){
        return false;
    }
    
}
