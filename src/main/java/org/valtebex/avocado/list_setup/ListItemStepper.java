/*
 * Holds the settings for one stepper row: a current value, a unit string, a minimum, default,
 * maximum and step, a decimals string, and integer type and tag. The constructor stores each
 * argument as given and the getters return them, so nothing here checks ranges or rounds. Of the
 * Item checks, only isItemStepper returns true, which lets code holding a plain Item know it can
 * cast to this class and read the stepper fields.
 */
package org.valtebex.avocado.list_setup;

public class ListItemStepper implements Item{

    /**
     * value and unity have package access and are not final, so code in this package can change
     * them after construction; every other field is fixed once set.
     */
    Double value;
    String unity;
    private final Double minimumValue, maximumValue, defaultValue, stepValue;
    private final String decimals;
    private final Integer type, tag;
  
    /**
     * The argument order is minimum, default, maximum, step, which differs from the field order.
     * For example, new ListItemStepper(2.0, "x", 0.0, 1.0, 10.0, 0.5, "0", 1, 7) gives minimum
     * 0.0, default 1.0, maximum 10.0 and step 0.5. Nothing checks that value lies between minimum
     * and maximum.
     */
    public ListItemStepper(Double value, String unity, Double minimumValue, Double defaultValue, Double maximumValue, Double stepValue, String decimals, Integer type, Integer tag){
        this.value = value;
        this.unity = unity;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        this.defaultValue = defaultValue;
        this.stepValue = stepValue;
        this.decimals = decimals;
        this.type = type;
        this.tag = tag;
    }
    
    /**
     * Returns the boxed Double, which is null if null was passed in, so unboxing it without a
     * check throws.
     */
    public Double getValue(){
        return this.value;
    }

    
    public String getUnity(){
        return unity;
    }
    
    public Double getMinimumValue(){
        return this.minimumValue;
    }
    
    public Double getDefaultValue(){
        return this.defaultValue;
    }
    
    public Double getMaximumValue(){
        return this.maximumValue;
    }
    
    public Integer getType(){
        return type;
    }
    
    public Integer getTag(){
        return tag;
    }
    
    public Double getStepValue(){
        return stepValue;
    }
    
    public String getDecimals(){
        return decimals;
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

    @Override
    public boolean isItemOption() {
        return false;
    }

    /**
     * This is the only check in this class that returns true, so testing the flags one by one
     * matches this class only here.
     */
    @Override
    public boolean isItemStepper() {
        return true;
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
