package org.valtebex.avocado.list_setup;

/**
 *
 * The daily forecast row for ListView: five days under the columns of ListSectionForecast.
 *
 */
public class ListItemForecast implements Item {
	/**
	 * Five days, in order: the day label, maximum and minimum temperature, relative humidity, rain
	 * amount and wind speed. The numbers are kept raw; ListAdapterForecast formats them and reads
	 * these fields directly, so there are no getters.
	 */
	final String date1;
	final String date2;
	final String date3;
	final String date4;
	final String date5;
	final float max1;
	final float max2;
	final float max3;
	final float max4;
	final float max5;
	final float min1;
	final float min2;
	final float min3;
	final float min4;
	final float min5;
	final float rh1;
	final float rh2;
	final float rh3;
	final float rh4;
	final float rh5;
	final float rain1;
	final float rain2;
	final float rain3;
	final float rain4;
	final float rain5;
	final float wind1;
	final float wind2;
	final float wind3;
	final float wind4;
	final float wind5;

	/**
	 * Construye un item para armar el pronostico de los proximos cinco dias.
	 * Recibe por cada dia la fecha, la maxima, la minima, la humedad relativa y la lluvia, y al final
	 * la velocidad del viento de los cinco dias.
	 */
	public ListItemForecast(String date1, float max1, float min1, float rh1, float rain1,
			String date2, float max2, float min2, float rh2, float rain2,
			String date3, float max3, float min3, float rh3, float rain3,
			String date4, float max4, float min4, float rh4, float rain4,
			String date5, float max5, float min5, float rh5, float rain5,
			float wind1, float wind2, float wind3, float wind4, float wind5) {
		this.date1 = date1;
		this.max1 = max1;
		this.min1 = min1;
		this.rh1 = rh1;
		this.rain1 = rain1;
		this.date2 = date2;
		this.max2 = max2;
		this.min2 = min2;
		this.rh2 = rh2;
		this.rain2 = rain2;
		this.date3 = date3;
		this.max3 = max3;
		this.min3 = min3;
		this.rh3 = rh3;
		this.rain3 = rain3;
		this.date4 = date4;
		this.max4 = max4;
		this.min4 = min4;
		this.rh4 = rh4;
		this.rain4 = rain4;
		this.date5 = date5;
		this.max5 = max5;
		this.min5 = min5;
		this.rh5 = rh5;
		this.rain5 = rain5;
		this.wind1 = wind1;
		this.wind2 = wind2;
		this.wind3 = wind3;
		this.wind4 = wind4;
		this.wind5 = wind5;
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

	/**
	 * This is the only type flag that returns true, so isItemForecast is the one way to recognise
	 * this item.
	 */
	@Override
	public boolean isItemForecast() {
		return true;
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
