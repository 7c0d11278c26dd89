/*
 * Holds one station: an id, a name, coordinates in two Doubles, a state text, a type text and a
 * tag.
 */
package org.valtebex.avocado.model;

/**
 * Every field starts as null, and the setters store values without checks.
 */
public class Station {
	Integer stationId;
	String name;
	Double latitude;
	Double longitude;
	String state;
	String type;
	Integer tag;
	
	public Integer getStationId() {
		return stationId;
	}
	public void setStationId(Integer stationId) {
		this.stationId = stationId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	/**
	 * state, type and tag have setters but no getters; being package-private, they can be read
	 * only by code in this package.
	 */
	public void setState(String state) {
		this.state = state;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTag(Integer tag) {
		this.tag = tag;
	}
}
