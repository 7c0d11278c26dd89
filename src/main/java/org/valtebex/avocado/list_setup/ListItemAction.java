/*
 * Immutable list entry for a row that triggers an action, carrying a title and an Integer tag. Of
 * the Item type flags it implements, only isItemAction returns true. Adapters that dispatch on
 * these flags use that to tell it apart from sections, fields, zones and other row kinds.
 */
package org.valtebex.avocado.list_setup;

public class ListItemAction implements Item {
    private final String title;
    /**
     * Declared as Integer rather than int, so null is accepted as a tag.
     */
    private final Integer tag;

    public ListItemAction(String title, Integer tag) {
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
	 * The flags are constants rather than stored state, so an item's kind cannot change after
	 * construction.
	 */
	@Override
	public boolean isSection() {return false;	}
	
	@Override
	public boolean isItemBlank() { return false; }

	@Override
	public boolean isItemInput() { return false; }

	@Override
	public boolean isItemInputText() { return false; }

	@Override
    public boolean isItemSpinner() { return false; }

	/**
	 * This is the one flag set to true; every other flag returns false, so exactly one type test
	 * matches this item.
	 */
	@Override
	public boolean isItemAction() { return true; }
	
	@Override
	public boolean isItemText() { return false; }
	
	@Override
	public boolean isItemField() { return false; }

	@Override
	public boolean isItemZone() { return false; }

    @Override
    public boolean isItemSubtitle() { return false; }
	
	@Override
	public boolean isItemDescription() { return false; }
		
	@Override
	public boolean isItemResult() { return false; }
	
	@Override
	public boolean isItemCurrentConditions() { return false; }

    @Override
    public boolean isItemHourlyForecast() { return false; }
	
	@Override
	public boolean isItemForecast() { return false;	}

	@Override
	public boolean isItemSchedule() { return false;	}	
	
	@Override
	public boolean isItemStage() { return false; } 
	
	@Override
	public boolean isSectionHourlyForecast() { return false; }
	
	@Override
	public boolean isSectionForecast(){ return false; }
	
	@Override
	public boolean isItemOption() { return false; }

	@Override
	public boolean isItemStepper() { return false; }

	@Override
	public boolean isItemSelectLocation() { return false; }

	@Override
	public boolean isItemSelectEvents() { return false; }

	@Override
	public boolean isItemTextSubtextOption() { return false; }

	@Override
	public boolean isItemContact() { return false; }
	
	@Override
	public boolean isItemLargeDescription() { return false; }	
    
	@Override
	public boolean isItemResource() { return false; }

    @Override
    public boolean isItemSubtitleImage() { return false; }
	
	@Override
	public boolean isItemSlider() { return false; }
	
	@Override
    public boolean isItemSavings() { return false; }
}
