/*
 * Holds one day of forecast: a date text, maximum and minimum temperature, relative humidity, wind
 * speed and rain amount, all whole-number or fractional as typed.
 */
package org.valtebex.avocado.model;

/**
 * date, relHumidity and rainAmount start as null; the temperatures and wind speed are
 * primitives and start at 0.
 */
public class Forecast {
	String date;
	double tempMax;
	double tempMin;
	Integer relHumidity;
	double windSpeed;
	Integer rainAmount;
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	/**
	 * A double, so a temperature that was never set reads 0.0, the same as a real zero reading.
	 */
	public double getTempMax() {
		return tempMax;
	}
	public void setTempMax(double tempMax) {
		this.tempMax = tempMax;
	}
	public double getTempMin() {
		return tempMin;
	}
	public void setTempMin(double tempMin) {
		this.tempMin = tempMin;
	}
	/**
	 * relHumidity and rainAmount are boxed and can be null, so unboxing them needs a null check
	 * first.
	 */
	public Integer getRelHumidity() {
		return relHumidity;
	}
	public void setRelHumidity(Integer relHumidity) {
		this.relHumidity = relHumidity;
	}
	public double getWindSpeed() {
		return windSpeed;
	}
	public void setWindSpeed(double windSpeed) {
		this.windSpeed = windSpeed;
	}
	public Integer getRainAmount() {
		return rainAmount;
	}
	public void setRainAmount(Integer rainAmount) {
		this.rainAmount = rainAmount;
	}
}
