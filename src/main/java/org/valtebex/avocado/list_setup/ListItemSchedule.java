/*
 * Holds the texts and tag for one schedule entry of a list: a title, four further texts, an events
 * string and a tag. All of them are passed to a single constructor and read back through matching
 * getters. Nothing is computed or validated, so each getter returns exactly what was given. Of the
 * Item checks overridden here, only isItemSchedule returns true, so code with an Item reference
 * uses it to recognise this entry before reading its fields.
 */
package org.valtebex.avocado.list_setup;

public class ListItemSchedule implements Item{
    private final String title;
    private final String secondText;
    private final String thirdText;
    private final String fourthText;
    private final String fifthText;
    /**
     * This is stored as one String rather than a collection, so any structure inside it is up to
     * the code that builds and reads it.
     */
    private final String events;
    private final Integer tag;

    /**
     * Construye un item para armar una lista con un titulo y subtitulo.
     * @param title es el titulo del evento.
     * @param secondText texto que se vera debajo del titulo.
     * @param thirdText fecha o tipo de fecha de inicio.
     * @param fourthText fecha o tipo de fecha de fin.
     * @param events ateriores.
     * @param tag identificador de tipo de lista.
     */
    
    public ListItemSchedule(String title, String secondText, String thirdText, String fourthText, String fifthText, String events, Integer tag) {
        // Six String parameters come before the tag, so swapped texts compile silently. For
        // example, new ListItemSchedule("Planting", "Field 2", "start", "end", "note", "rain", 4)
        // makes getThirdText return "start", getFifthText return "note" and getEvents return
        // "rain".
        this.title = title;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.events = events;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondText() {
        return secondText;
    }

    /**
     * This is a boxed Integer, so null is possible, and unboxing a null tag would throw a
     * NullPointerException.
     */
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
     * Getters and type checks are interleaved in this class; the order of the methods has no
     * effect on behaviour.
     */
    public String getThirdText() {
        return thirdText;
    }

    public String getFourthText() {
        return fourthText;
    }
    
    public String getFifthText(){
        return fifthText;
    }

    public String getEvents() {
        return events;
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
    public boolean isItemForecast(){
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

    /**
     * This is the only true answer among this class's checks. It depends on no field, so it holds
     * even when every text is null.
     */
    @Override
    public boolean isItemSchedule() {
        return true;
    }
    
    @Override
    public boolean isItemStage(){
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
