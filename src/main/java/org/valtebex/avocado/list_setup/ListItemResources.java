/*
 * Holds a title, a link string and a tag for one resource entry of a list; the three values are
 * fixed at construction and exposed through getters. Only isItemResource returns true among the
 * Item checks overridden here. Code with an Item reference uses that check to know it can treat
 * the object as this class and read its link.
 */
package org.valtebex.avocado.list_setup;

public class ListItemResources implements Item {
    private final String title;
    /**
     * Kept as a plain String; nothing here parses or checks it, so a malformed or null link is
     * returned unchanged by getUrl.
     */
    private final String url;
    private final Integer tag;

    /**
     * Construye un item para armar una seccion con un encabezado y un enlace.
     * @param title encabezado de la seccion
     * @param url link que se colocara al momento de utilizar el recurso
     * @param tag identificador del item para seleccionar al momento de crear el objeto.
     */
    
    public ListItemResources(String title, String url, Integer tag) {
        // The parameter order is title, url, tag. For example, new ListItemResources("Guide",
        // "guide-url", 3) gives getTitle "Guide", getUrl "guide-url" and getTag 3. Both texts are
        // Strings, so swapping them still compiles without complaint.
        this.title = title;
        this.url = url;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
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

    /**
     * This is the one check that returns true in this class. The result does not depend on the
     * stored values, so even an item with null fields reports itself as a resource.
     */
    @Override
    public boolean isItemResource() {
        return true;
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
