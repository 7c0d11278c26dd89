/*
 * Groups the data of one field: an id, a description, coordinates, a soil code and soil text, a
 * cold-protection threshold, a user id, a station id, rain, a tag and its zones. The class only
 * stores and returns these values; it does not link them to the Zone or Station objects they name.
 */
package org.valtebex.avocado.model;

import java.util.ArrayList;

/**
 * A system (field) with its location, soil, station and zones. Every field starts as null,
 * and the setters store values without checks.
 */
public class Field {
	Integer fieldId;
	String description;
	Double latitude;
	Double longitude;
	Integer soil;
	String soilDescription;
	Double coldProtectionThreshold;
	Integer user;
	Integer station;
	Double rain;
	Integer fieldTag;
	/**
	 * Holds whatever list reference setZones was given; it stays null until set.
	 */
	ArrayList<Zone> zones;
	
	public Integer getFieldId() {
		return fieldId;
	}
	public void setFieldId(Integer fieldId) {
		this.fieldId = fieldId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public Integer getSoil() {
		return soil;
	}
	public void setSoil(Integer soil) {
		this.soil = soil;
	}
	/**
	 * soilDescription can be written but has no getter, so it is read only within the package.
	 */
	public void setSoilDescription(String soilDescription) {
		this.soilDescription = soilDescription;
	}
	public Double getColdProtectionThreshold() {
		return coldProtectionThreshold;
	}
	public void setColdProtectionThreshold(Double coldProtectionThreshold) {
		this.coldProtectionThreshold = coldProtectionThreshold;
	}
	/**
	 * user has no getter here either; only package code can read it.
	 */
	public void setUser(Integer user) {
		this.user = user;
	}
	public Integer getStation() {
		return station;
	}
	public void setStation(Integer station) {
		this.station = station;
	}
	public Double getRain() {
		return rain;
	}
	public void setRain(Double rain) {
		this.rain = rain;
	}
	public Integer getFieldTag() {
		return fieldTag;
	}
	public void setFieldTag(Integer fieldTag) {
		this.fieldTag = fieldTag;
	}
	/**
	 * Returns the held list itself, so zones that a caller adds or removes change this Field.
	 */
	public ArrayList<Zone> getZones() {
		return zones;
	}
	public void setZones(ArrayList<Zone> zones) {
		this.zones = zones;
	}
}
