/*
 * Holds one current-weather reading: a conditions text, a whole-number temperature and relative
 * humidity, and a wind speed that keeps fractions.
 */
package org.valtebex.avocado.model;

/**
 * Every field starts as null, and the setters store values without checks.
 */
public class CurrentWeather {
	String conditions;
	Integer temp;
	Integer relHumidity;
	Double windSpeed;
	
	public String getConditions() {
		return conditions;
	}
	public void setConditions(String conditions) {
		this.conditions = conditions;
	}
	/**
	 * Returns a boxed Integer; unboxing it into an int while it is unset throws
	 * NullPointerException.
	 */
	public Integer getTemp() {
		return temp;
	}
	public void setTemp(Integer temp) {
		this.temp = temp;
	}
	public Integer getRelHumidity() {
		return relHumidity;
	}
	public void setRelHumidity(Integer relHumidity) {
		this.relHumidity = relHumidity;
	}
	public Double getWindSpeed() {
		return windSpeed;
	}
	public void setWindSpeed(Double windSpeed) {
		this.windSpeed = windSpeed;
	}
}
