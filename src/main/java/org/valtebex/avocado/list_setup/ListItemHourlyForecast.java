/*
 * Holds one row of hourly forecast as 54 fixed strings: eighteen time labels, eighteen
 * temperatures and eighteen rain probabilities, all set once by the constructor. Beyond storing
 * them there is no logic, and the Item type checks are constants. Callers must pass the arguments
 * grouped by kind, all times first, then all temperatures, then all rain probabilities, not hour
 * by hour. Every parameter is a String, so the compiler cannot catch a group passed in the wrong
 * place.
 */
package org.valtebex.avocado.list_setup;

/**
 *
 * The hourly forecast row for ListView: 18 columns of time, temperature and rain probability.
 *
 */
public class ListItemHourlyForecast implements Item {
	/**
	 * Eighteen hours, in order: the time label, the temperature and the rain probability of each.
	 * The texts arrive formatted and are stored exactly as given. ListAdapterForecast reads these
	 * fields directly, so there are no getters.
	 */
	final String time1;
	final String time2;
	final String time3;
	final String time4;
	final String time5;
	final String time6;
	final String time7;
	final String time8;
	final String time9;
	final String time10;
	final String time11;
	final String time12;
	final String time13;
	final String time14;
	final String time15;
	final String time16;
	final String time17;
	final String time18;
	/**
	 * Temperature texts for the same eighteen hours; tempN belongs to timeN, so both groups must
	 * keep one hour order.
	 */
	final String temp1;
	final String temp2;
	final String temp3;
	final String temp4;
	final String temp5;
	final String temp6;
	final String temp7;
	final String temp8;
	final String temp9;
	final String temp10;
	final String temp11;
	final String temp12;
	final String temp13;
	final String temp14;
	final String temp15;
	final String temp16;
	final String temp17;
	final String temp18;
	/**
	 * Rain probability texts; rainN belongs to timeN and tempN, so a shift in any group misaligns
	 * a whole column.
	 */
	final String rain1;
	final String rain2;
	final String rain3;
	final String rain4;
	final String rain5;
	final String rain6;
	final String rain7;
	final String rain8;
	final String rain9;
	final String rain10;
	final String rain11;
	final String rain12;
	final String rain13;
	final String rain14;
	final String rain15;
	final String rain16;
	final String rain17;
	final String rain18;

	/**
	 * Construye un item para armar el pronostico de las proximas horas.
	 * Recibe primero las 18 horas, luego las 18 temperaturas y al final las 18 probabilidades de lluvia.
	 */
	public ListItemHourlyForecast(String time1, String time2, String time3, String time4, String time5, String time6,
			String time7, String time8, String time9, String time10, String time11, String time12,
			String time13, String time14, String time15, String time16, String time17, String time18,
			String temp1, String temp2, String temp3, String temp4, String temp5, String temp6,
			String temp7, String temp8, String temp9, String temp10, String temp11, String temp12,
			String temp13, String temp14, String temp15, String temp16, String temp17, String temp18,
			String rain1, String rain2, String rain3, String rain4, String rain5, String rain6,
			String rain7, String rain8, String rain9, String rain10, String rain11, String rain12,
			String rain13, String rain14, String rain15, String rain16, String rain17, String rain18) {
		// Copies each argument into the field of the same name, with no trimming, parsing or null
		// check, so a null argument leaves that cell null.
		this.time1 = time1;
		this.time2 = time2;
		this.time3 = time3;
		this.time4 = time4;
		this.time5 = time5;
		this.time6 = time6;
		this.time7 = time7;
		this.time8 = time8;
		this.time9 = time9;
		this.time10 = time10;
		this.time11 = time11;
		this.time12 = time12;
		this.time13 = time13;
		this.time14 = time14;
		this.time15 = time15;
		this.time16 = time16;
		this.time17 = time17;
		this.time18 = time18;
		// The temperature group starts at the nineteenth parameter. For example, a temperature
		// passed as the third argument ends up in time3 and raises no error.
		this.temp1 = temp1;
		this.temp2 = temp2;
		this.temp3 = temp3;
		this.temp4 = temp4;
		this.temp5 = temp5;
		this.temp6 = temp6;
		this.temp7 = temp7;
		this.temp8 = temp8;
		this.temp9 = temp9;
		this.temp10 = temp10;
		this.temp11 = temp11;
		this.temp12 = temp12;
		this.temp13 = temp13;
		this.temp14 = temp14;
		this.temp15 = temp15;
		this.temp16 = temp16;
		this.temp17 = temp17;
		this.temp18 = temp18;
		// The rain group is the last eighteen parameters, positions 37 to 54.
		this.rain1 = rain1;
		this.rain2 = rain2;
		this.rain3 = rain3;
		this.rain4 = rain4;
		this.rain5 = rain5;
		this.rain6 = rain6;
		this.rain7 = rain7;
		this.rain8 = rain8;
		this.rain9 = rain9;
		this.rain10 = rain10;
		this.rain11 = rain11;
		this.rain12 = rain12;
		this.rain13 = rain13;
		this.rain14 = rain14;
		this.rain15 = rain15;
		this.rain16 = rain16;
		this.rain17 = rain17;
		this.rain18 = rain18;
	}

	/**
	 * Apart from isItemHourlyForecast, each flag below is a constant false, so code testing any
	 * other flag skips this row.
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

	/**
	 * This is the only type flag that returns true, so isItemHourlyForecast is the one way to
	 * recognise this item.
	 */
	@Override
	public boolean isItemHourlyForecast() {
		return true;
	}

	/**
	 * isItemForecast is false here, so the hourly row and the daily row are told apart only by
	 * which of these two flags answers true.
	 */
	@Override
	public boolean isItemForecast() {
		return false;
	}

	/**
	 * This row answers false to isSectionHourlyForecast, so code looking for that section never
	 * matches it.
	 */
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
