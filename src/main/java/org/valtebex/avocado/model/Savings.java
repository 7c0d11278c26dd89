/*
 * Mutable bean for one zone's savings figures on a date: the date as a string, the zone
 * description, inches irrigated and by default, an integer area, and savings in gallons and as a
 * percentage. The savings values are stored, not computed from the inches and area here, so they
 * stay consistent only if the caller sets them that way.
 */
package org.valtebex.avocado.model;

public class Savings {
	Integer zoneId;
	String date;
    String zoneDescription;
    Double inchesIrrigated;
    /**
     * The field is spelled inchesDefaut and its accessors keep that spelling.
     */
    Double inchesDefaut;
    /**
     * Area is an Integer here, while Zone stores area as a Double, so copying between them needs a
     * conversion.
     */
    Integer area;
	Double savingsGallons;
	Double savingsPercentage;
	
	public Integer getZoneId() {
		return zoneId;
	}
	public void setZoneId(Integer zoneId) {
		this.zoneId = zoneId;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getZoneDescription() {
		return zoneDescription;
	}
	public void setZoneDescription(String zoneDescription) {
		this.zoneDescription = zoneDescription;
	}
	public Double getInchesIrrigated() {
		return inchesIrrigated;
	}
	public void setInchesIrrigated(Double inchesIrrigated) {
		this.inchesIrrigated = inchesIrrigated;
	}
	public Double getInchesDefaut() {
		return inchesDefaut;
	}
	public void setInchesDefaut(Double inchesDefaut) {
		this.inchesDefaut = inchesDefaut;
	}
	public Integer getArea() {
		return area;
	}
	public void setArea(Integer area) {
		this.area = area;
	}
	public Double getSavingsGallons() {
		return savingsGallons;
	}
	public void setSavingsGallons(Double savingsGallons) {
		this.savingsGallons = savingsGallons;
	}
	public Double getSavingsPercentage() {
		return savingsPercentage;
	}
	public void setSavingsPercentage(Double savingsPercentage) {
		this.savingsPercentage = savingsPercentage;
	}
}
