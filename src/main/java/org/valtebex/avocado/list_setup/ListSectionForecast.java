/*
 * Holds six text values and six image references for one forecast row of a list, and identifies
 * itself through the Item flag methods. Of all the flag methods, only isSectionForecast returns
 * true and every other one returns false, so any code that branches on these flags sees an
 * instance as a forecast section and nothing else. The fields are package-private, so only code in
 * this package can read them directly.
 */
package org.valtebex.avocado.list_setup;

/**
 * 
 * The forecast section for ListView.
 * 
 * 
 */
public class ListSectionForecast implements Item {
	/**
	 * The six values are final and set once in the constructor; nothing here reads them, so their
	 * meaning comes from whoever builds the item.
	 */
	final String value1;
	final String value2;
	final String value3;
	final String value4;
	final String value5;
	final String value6;
	/**
	 * Image references are boxed Integers, may be null, and are not final, so code in this package
	 * can reassign them after construction.
	 */
	Integer image1;
	Integer image2;
	Integer image3;
	Integer image4;
	Integer image5;
	Integer image6;
	
	/**
	 * Arguments are stored in order with no null check; value n and image n belong together only
	 * by their position in this parameter list.
	 */
	public ListSectionForecast(String value1, String value2, String value3, String value4, String value5, String value6
			, Integer image1, Integer image2, Integer image3, Integer image4, Integer image5, Integer image6) {
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.value6 = value6;
		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
		this.image4 = image4;
		this.image5 = image5;
		this.image6 = image6;
	}

	/**
	 * The generic section flag stays false; this type answers to isSectionForecast instead.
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
	public boolean isItemForecast() {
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

	/**
	 * The hourly forecast section is a different flag and returns false here, so the two section
	 * kinds never both match.
	 */
	@Override
	public boolean isSectionHourlyForecast() {
		return false;
	}

	/**
	 * This is the only flag that returns true, so a check on isSectionForecast is what selects
	 * this type.
	 */
	@Override
	public boolean isSectionForecast() {
		return true;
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
	public boolean isItemTextSubtextOption() {
		return false;
	}

	@Override
	public boolean isItemSelectEvents() {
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
