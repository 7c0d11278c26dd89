/*
 * Mutable holder for one hourly forecast entry: a time string with temp and rainProb, read and
 * written through getters and setters.
 */
package org.valtebex.avocado.model;

public class HourlyForecast {
	String time;
	/**
	 * Boxed, so null until set; unboxing an unset value throws NullPointerException.
	 */
	Integer temp;
	Integer rainProb;
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public Integer getTemp() {
		return temp;
	}
	public void setTemp(Integer temp) {
		this.temp = temp;
	}
	public Integer getRainProb() {
		return rainProb;
	}
	public void setRainProb(Integer rainProb) {
		this.rainProb = rainProb;
	}
}
