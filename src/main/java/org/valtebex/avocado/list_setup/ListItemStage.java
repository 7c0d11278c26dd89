package org.valtebex.avocado.list_setup;

/**
 * List item for one stage row: three texts, a phase, a start day, a duration and a tag. Only
 * isItemStage answers true and every other type check returns false.
 */
public class ListItemStage implements Item{
    
    private final String title;
    private final String secondText;
    private final String thirdText;
    private final Integer phase;
    private final Integer day;
    /**
     * phase, day and duration are boxed Integers and may be null. Unboxing a null into an int
     * throws NullPointerException, so callers doing arithmetic on them must check first.
     */
    private final Integer duration;
    private final Integer tag;

    /**
     * Construye un item para armar una lista con un titulo y subtitulo y texto en el extremo izquierdo.
     * @param title es el titulo del evento.
     * @param secondText texto que se vera debajo del titulo.
     * @param thirdText texto que se vera al lado derecho del titulo.
     * @param phase es la fase que afecta el bicho.
     * @param day es el dia donde empeiza a afectar el bicho.
     * @param duration se usa para saber cuanto tiempo va a permanecer la fase.
     * @param tag identificador de tipo de lista.
     */
    
    public ListItemStage(String title, String secondText, String thirdText, Integer phase, Integer day, Integer duration, Integer tag) {
      // All seven values are stored as given, with no null, range or ordering check, and negative
      // days or durations are not rejected. phase, day, duration and tag are four Integers in a
      // row, so swapping any two compiles without error.
      this.title = title;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.phase = phase;
      this.day = day;
      this.duration = duration;
      this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondText() {
        return secondText;
    }

    public Integer getTag() {
        return tag;
    }

    public Integer getPhase() {
        return phase;
    }

    public Integer getDay() {
        return day;
    }

    public Integer getDuration() {
        return duration;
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

    public String getThirdText() {
        return thirdText;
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

    @Override
    public boolean isItemSchedule() {
        return false;
    }
    
    /**
     * This is the only check that returns true for this type.
     */
    @Override
    public boolean isItemStage(){
        return true;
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
