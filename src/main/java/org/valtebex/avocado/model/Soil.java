/*
 * Mutable bean for one soil type: an id, a description, field capacity and wilting point, a root
 * depth range with default, and an index. All fields are boxed, stay null until set, and are
 * stored without validation.
 */
package org.valtebex.avocado.model;

public class Soil {
	Integer soilId;
	String description;
	/**
	 * Field capacity and wilting point are stored independently; nothing here orders the two
	 * values or limits their range.
	 */
	Double fieldCapacity;
	Double wiltingPoint;
	/**
	 * No setter checks that the minimum, default and maximum root depths are ordered; Zone keeps
	 * its own rootDepth as an Integer while these are Doubles.
	 */
	Double minimumRootDepth;
	Double defaultRootDepth;
	Double maximumRootDepth;
	Integer soilIndex;
	
	public Integer getSoilId() {
		return soilId;
	}
	public void setSoilId(Integer soilId) {
		this.soilId = soilId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Double getFieldCapacity() {
		return fieldCapacity;
	}
	public void setFieldCapacity(Double fieldCapacity) {
		this.fieldCapacity = fieldCapacity;
	}
	public Double getWiltingPoint() {
		return wiltingPoint;
	}
	public void setWiltingPoint(Double wiltingPoint) {
		this.wiltingPoint = wiltingPoint;
	}
	public Double getMinimumRootDepth() {
		return minimumRootDepth;
	}
	public void setMinimumRootDepth(Double minimumRootDepth) {
		this.minimumRootDepth = minimumRootDepth;
	}
	public Double getDefaultRootDepth() {
		return defaultRootDepth;
	}
	public void setDefaultRootDepth(Double defaultRootDepth) {
		this.defaultRootDepth = defaultRootDepth;
	}
	public Double getMaximumRootDepth() {
		return maximumRootDepth;
	}
	public void setMaximumRootDepth(Double maximumRootDepth) {
		this.maximumRootDepth = maximumRootDepth;
	}
	public Integer getSoilIndex() {
		return soilIndex;
	}
	public void setSoilIndex(Integer soilIndex) {
		this.soilIndex = soilIndex;
	}
}
