/*
 * Holds one entry of a station list: a station id, a description, a distance and an index.
 */
package org.valtebex.avocado.model;

/**
 * Every field starts as null, and the setters store values without checks.
 */
public class StationList {
	Integer stationId;
	String description;
	Float distance;
	Integer index;
	
	public Integer getStationId() {
		return stationId;
	}
	public void setStationId(Integer stationId) {
		this.stationId = stationId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * A boxed Float, so it returns null when unset; unboxing it then throws.
	 */
	public Float getDistance() {
		return distance;
	}
	public void setDistance(Float distance) {
		this.distance = distance;
	}
	/**
	 * index has no getter, so only package code reads it.
	 */
	public void setIndex(Integer index) {
		this.index = index;
	}
}
