/*
 * Holds one phenology stage: an id, a description, three duration values, a kc coefficient and an
 * index.
 */
package org.valtebex.avocado.model;

/**
 * Every field starts as null, and the setters store values without checks.
 */
public class Phenology {
	Integer phenologyId;
	String description;
	/**
	 * durationMax, durationMin and duration are stored independently, and nothing keeps duration
	 * between the other two.
	 */
	Integer durationMax;
	Integer durationMin;
	Integer duration;
	Double kc;
	Integer index;
	
	public Integer getPhenologyId() {
		return phenologyId;
	}
	public void setPhenologyId(Integer phenologyId) {
		this.phenologyId = phenologyId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getDurationMax() {
		return durationMax;
	}
	public void setDurationMax(Integer durationMax) {
		this.durationMax = durationMax;
	}
	public Integer getDurationMin() {
		return durationMin;
	}
	public void setDurationMin(Integer durationMin) {
		this.durationMin = durationMin;
	}
	public Integer getDuration() {
		return duration;
	}
	public void setDuration(Integer duration) {
		this.duration = duration;
	}
	/**
	 * kc can be set but has no getter, so it is read only from within the package.
	 */
	public void setKc(Double kc) {
		this.kc = kc;
	}
	/**
	 * Returns the boxed index, null if it was never set.
	 */
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
}
