package org.valtebex.avocado.list_setup;

/**
 * The current weather row: temperature, conditions, relative humidity and wind speed, each
 * already formatted with its unit by the caller. isItemCurrentConditions is its only true check.
 */
public class ListItemCurrentConditions implements Item {
	private final String title, secondText, thirdText, fourthText;

	/**
	 * Construye un item para armar las condiciones actuales del clima.
	 * @param title temperatura.
	 * @param secondText condiciones del clima.
	 * @param thirdText humedad relativa.
	 * @param fourthText velocidad del viento.
	 * @param tag identificador del item. No se guarda, porque nadie lo lee.
	 */
	public ListItemCurrentConditions(String title, String secondText, String thirdText, String fourthText, Integer tag) {
		// Stored as given, with no null or empty check. The tag is not kept, since no code reads it.
		this.title = title;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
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

	/**
	 * This is the only true check here.
	 */
	@Override
	public boolean isItemCurrentConditions() {
		return true;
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
