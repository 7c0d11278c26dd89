package org.valtebex.avocado.list_setup;

/**
 * List item for one contact: a name and four further texts. Only isItemContact answers true and
 * every other type check returns false.
 */
public class ListItemContact implements Item {
	private final String title;
	private final String secondText;
	private final String thirdText;
	private final String fourthText;
	/**
	 * The fifth text holds the contact's email address, which the contact screen reads when a row is
	 * tapped.
	 */
	private final String fifthText;

	/**
	 * Construye un item para armar una lista de contactos.
	 * @param title nombre del contacto.
	 * @param secondText cargo del contacto.
	 * @param thirdText organizacion.
	 * @param fourthText departamento.
	 * @param fifthText correo electronico.
	 * @param tag identificador del item. No se guarda, porque nadie lo lee.
	 */
	public ListItemContact(String title, String secondText, String thirdText, String fourthText, String fifthText, Integer tag) {
		// The five Strings are stored in parameter order with no null or empty check. The tag is
		// accepted for the caller's sake but not kept, since no code reads it.
		this.title = title;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
	}

	public String getTitle() {
		return title;
	}

	public String getSecondText() {
		return secondText;
	}

	public String getThirdText() {
		return thirdText;
	}

	public String getFourthText() {
		return fourthText;
	}

	public String getFifthText() {
		return fifthText;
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

	/**
	 * This is the only check that returns true for this type.
	 */
	@Override
	public boolean isItemContact() {
		return true;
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
