/*
 * Mutable bean describing one irrigation type: a name and description, a rate range with default,
 * unit and step, an efficiency range with default, an index, and a pressurized-minutes range with
 * default. Every field is boxed and stays null until set. No setter checks that a minimum stays at
 * or below its default and maximum, so callers must keep each range consistent themselves.
 */
package org.valtebex.avocado.model;

public class IrrigationType {
	Integer irrigationTypeId;
	String name;
	String description;
	/**
	 * Rates and the step are Doubles, while efficiencies and pressurized minutes are Integers, so
	 * fractional values are only possible for the rate fields.
	 */
	Double minimumRate;
	Double maximumRate;
	Double defaultRate;
	Integer minimumEfficiency;
	Integer maximumEfficiency;
	Integer defaultEfficiency;
	/**
	 * The unit is a free string stored next to the rate values; nothing here converts the rates
	 * when it changes.
	 */
	String rateUnit;
	/**
	 * The step is stored beside the rate bounds, but nothing here checks that it divides the
	 * range.
	 */
	Double stepValue;
	/**
	 * The index is kept separately from irrigationTypeId and both are stored exactly as given.
	 */
	Integer irrigationTypeIndex;
	/**
	 * Accessors use the spelling pressurizedMinutesmMin as it stands.
	 */
	Integer pressurizedMinutesmMin;
	Integer pressurizedMinutesMax;
	Integer pressurizedMinutesDefault;
	
	public Integer getIrrigationTypeId() {
		return irrigationTypeId;
	}
	public void setIrrigationTypeId(Integer irrigationTypeId) {
		this.irrigationTypeId = irrigationTypeId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Double getMinimumRate() {
		return minimumRate;
	}
	public void setMinimumRate(Double minimumRate) {
		this.minimumRate = minimumRate;
	}
	public Double getMaximumRate() {
		return maximumRate;
	}
	public void setMaximumRate(Double maximumRate) {
		this.maximumRate = maximumRate;
	}
	public Double getDefaultRate() {
		return defaultRate;
	}
	public void setDefaultRate(Double defaultRate) {
		this.defaultRate = defaultRate;
	}
	/**
	 * Efficiency accessors appear in a different order from the fields, which has no effect on
	 * behavior.
	 */
	public Integer getDefaultEfficiency() {
		return defaultEfficiency;
	}
	public void setDefaultEfficiency(Integer defaultEfficiency) {
		this.defaultEfficiency = defaultEfficiency;
	}
	public Integer getMinimumEfficiency() {
		return minimumEfficiency;
	}
	public void setMinimumEfficiency(Integer minimumEfficiency) {
		this.minimumEfficiency = minimumEfficiency;
	}
	public Integer getMaximumEfficiency() {
		return maximumEfficiency;
	}
	public void setMaximumEfficiency(Integer maximumEfficiency) {
		this.maximumEfficiency = maximumEfficiency;
	}
	public String getRateUnit() {
		return rateUnit;
	}
	public void setRateUnit(String rateUnit) {
		this.rateUnit = rateUnit;
	}
	public Double getStepValue() {
		return stepValue;
	}
	public void setStepValue(Double stepValue) {
		this.stepValue = stepValue;
	}
	public Integer getIrrigationTypeIndex() {
		return irrigationTypeIndex;
	}
	public void setIrrigationTypeIndex(Integer irrigationTypeIndex) {
		this.irrigationTypeIndex = irrigationTypeIndex;
	}
	public Integer getPressurizedMinutesmMin() {
		return pressurizedMinutesmMin;
	}
	public void setPressurizedMinutesmMin(Integer pressurizedMinutesmMin) {
		this.pressurizedMinutesmMin = pressurizedMinutesmMin;
	}
	public Integer getPressurizedMinutesMax() {
		return pressurizedMinutesMax;
	}
	public void setPressurizedMinutesMax(Integer pressurizedMinutesMax) {
		this.pressurizedMinutesMax = pressurizedMinutesMax;
	}
	public Integer getPressurizedMinutesDefault() {
		return pressurizedMinutesDefault;
	}
	public void setPressurizedMinutesDefault(Integer pressurizedMinutesDefault) {
		this.pressurizedMinutesDefault = pressurizedMinutesDefault;
	}
}
