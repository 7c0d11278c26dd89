/*
 * Wraps one description string as a list row whose kind is read through the Item type checks
 * rather than through instanceof. The text is fixed when the object is built and read back through
 * getTitle. Every check returns a constant, so an instance never changes kind after it is built.
 */
package org.valtebex.avocado.list_setup;

/**
 * List item holding a single centred description text. Only isItemDescription answers true and
 * all other type checks return false.
 */
public class ListItemDescription implements Item {
	/**
	 * Final and set only in the constructor; a null or empty text is stored as given, with no
	 * check.
	 */
	private final String title;

	/**
	 * Construye un item para armar una descripcion centrada.
	 * @param title texto de la descripcion.
	 */
	public ListItemDescription(String title) {
		this.title = title;
	}

	/**
	 * Returns the stored reference unchanged, so it is null whenever the constructor received
	 * null.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Each override here returns a fixed value. A check added to Item needs a matching false
	 * override in this class too, unless Item supplies a default.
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

	/**
	 * This is the single true flag for this class.
	 */
	@Override
	public boolean isItemDescription() {
		return true;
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
	public boolean isItemSavings() {
		return false;
	}
}
