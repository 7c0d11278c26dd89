package org.valtebex.avocado.list_setup;

/**
 * A field row with a title, a secondary text and a tag, all final and without setters.
 * isItemField is its only true check. The tag is the field's index in the field list, which
 * ListAdapterFields reports as the row id.
 */
public class ListItemField implements Item {
	private final String title, secondText;
	private final Integer tag;

	/**
	 * Construye un item para armar una lista de campos con un titulo y subtitulo.
	 * @param title nombre del campo.
	 * @param secondText texto que se vera junto al titulo, por ejemplo el numero de zonas.
	 * @param tag identificador del campo dentro de la lista de campos.
	 */
	public ListItemField(String title, String secondText, Integer tag) {
		this.title = title;
		this.secondText = secondText;
		this.tag = tag;
	}

	public String getTitle() {
		return title;
	}

	public String getSecondText() {
		return secondText;
	}

	/**
	 * Boxed Integer, so a null tag is returned unchanged, and unboxing it into a long would throw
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

	/**
	 * This is the only true check here. Adapters that test it cast the item to ListItemField.
	 */
	@Override
	public boolean isItemField() {
		return true;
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
