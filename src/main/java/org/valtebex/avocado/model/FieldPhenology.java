/*
 * Mutable bean that stores an id, a current phase number and five durations, each a boxed Integer
 * that stays null until its setter is called. Getters return the stored value unchanged, with no
 * validation or derivation.
 */
package org.valtebex.avocado.model;

public class FieldPhenology {
	Integer fieldPhenologyId;
	Integer fbdDuration;
	Integer fgDuration;
	Integer ahDuration;
	Integer dDuration;
	/**
	 * The phase number is stored on its own; nothing here bounds it or ties it to the durations.
	 */
	Integer currentPhase;
	Integer ffDuration;
	
	public Integer getFbdDuration() {
		return fbdDuration;
	}
	public void setFbdDuration(Integer fbdDuration) {
		this.fbdDuration = fbdDuration;
	}
	public Integer getFgDuration() {
		return fgDuration;
	}
	public void setFgDuration(Integer fgDuration) {
		this.fgDuration = fgDuration;
	}
	public Integer getAhDuration() {
		return ahDuration;
	}
	public void setAhDuration(Integer ahDuration) {
		this.ahDuration = ahDuration;
	}
	/**
	 * Accessor names follow the field name dDuration literally, giving getdDuration and
	 * setdDuration.
	 */
	public Integer getdDuration() {
		return dDuration;
	}
	public void setdDuration(Integer dDuration) {
		this.dDuration = dDuration;
	}
	public Integer getCurrentPhase() {
		return currentPhase;
	}
	public void setCurrentPhase(Integer currentPhase) {
		this.currentPhase = currentPhase;
	}
	public Integer getFfDuration() {
		return ffDuration;
	}
	public void setFfDuration(Integer ffDuration) {
		this.ffDuration = ffDuration;
	}
	public Integer getFieldPhenologyId() {
		return fieldPhenologyId;
	}
	public void setFieldPhenologyId(Integer fieldPhenologyId) {
		this.fieldPhenologyId = fieldPhenologyId;
	}
}
