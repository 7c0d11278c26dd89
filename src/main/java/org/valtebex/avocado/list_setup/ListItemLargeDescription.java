/*
 * Carries a title and a tag for one large-description entry of a list; both are set once in the
 * constructor and only read afterwards. Of the Item checks it overrides, only
 * isItemLargeDescription returns true. That is how code working with the Item type alone can
 * recognise this entry and reach getTitle and getTag.
 */
package org.valtebex.avocado.list_setup;

public class ListItemLargeDescription implements Item {
    private final String title;
    /**
     * This may be null because it is a boxed Integer. Compare it with equals rather than == when
     * checking against another Integer, because == on boxed values compares references outside the
     * small cached range.
     */
    private final Integer tag;

    /**
     * Construye un item para armar una seccion con un encabezado.
     * @param title encabezado de la seccion
     * @param tag identificador del item para seleccionar al momento de crear el objeto.
     */
    
    public ListItemLargeDescription(String title,  Integer tag) {
        // There is no validation, so a null or empty title is kept as is and returned by getTitle.
        this.title = title;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTag() {
        return tag;
    }

    /**
     * Like every check here except isItemLargeDescription, this answers false whatever the stored
     * title or tag.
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

    /**
     * This is the single true answer among this class's checks. If it were false as well, the item
     * would match none of the kinds tested here.
     */
    @Override
    public boolean isItemLargeDescription() {
        return true;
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
