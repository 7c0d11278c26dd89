/*
 * Mutable bean for one irrigation zone, gathering its layout, irrigation settings, scheduling
 * results and phenology progress, with an embedded FieldPhenology. Every field is a boxed or
 * reference type that stays null until set. No setter validates or derives anything, so values
 * that look related, such as irrigationType and irrigationTypeDescription or rate and rateUnit,
 * agree only if callers set both.
 */
package org.valtebex.avocado.model;

/**
 * 
 * A zone with its irrigation settings.
 * 
 * 
 */
public class Zone {
	Integer zoneId;
	String description;
	/**
	 * Area is a Double here, while Savings holds area as an Integer.
	 */
	Double area;
	Integer numberOfTrees;
	Integer diameter;
	Integer pattern;
	/**
	 * The rate is a plain number; its unit lives separately in rateUnit and is never applied to it
	 * here.
	 */
	Double rate;
	String rateUnit;
	Integer ef;
	Integer rootDepth;
	/**
	 * Events are held as a single string whose format is not parsed in this class.
	 */
	String events;
	/**
	 * The irrigation type is kept as an Integer number, with its readable description stored
	 * separately in the next field.
	 */
	Integer irrigationType;
	String irrigationTypeDescription;
	Double duration;
	Double inches;
	/**
	 * Stored as an opaque string with no parsing here.
	 */
	String wcsApplied;
	/**
	 * Held as an Integer rather than a boolean, so any integer value is accepted.
	 */
	Integer needMoreEvents;
	Integer systemId;
	Integer waterConservationMode;
	/**
	 * The phase fields are independent: nothing keeps phaseDay within phaseDuration or ties
	 * phenologicalPhase to fieldPhenology's current phase.
	 */
	Integer phenologicalPhase;
	Integer phaseDay;
	Integer phaseDuration;
	Integer pressurizedMinutes;
	Integer daysSinceStartPhase;
	Integer zoneTag;
	/**
	 * The getter returns the stored object itself, so changes made through it are visible in this
	 * zone.
	 */
	FieldPhenology fieldPhenology;
	/**
	 * Stored as an Integer; any value is accepted without checks.
	 */
	Integer weeklyReport;
	
	public Integer getZoneId() {
		return zoneId;
	}
	public void setZoneId(Integer zoneId) {
		this.zoneId = zoneId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Double getArea() {
		return area;
	}
	public void setArea(Double area) {
		this.area = area;
	}
	public Integer getNumberOfTrees() {
		return numberOfTrees;
	}
	public void setNumberOfTrees(Integer numberOfTrees) {
		this.numberOfTrees = numberOfTrees;
	}
	public Integer getDiameter() {
		return diameter;
	}
	public void setDiameter(Integer diameter) {
		this.diameter = diameter;
	}
	public Integer getPattern() {
		return pattern;
	}
	public void setPattern(Integer pattern) {
		this.pattern = pattern;
	}
	public Double getRate() {
		return rate;
	}
	public void setRate(Double rate) {
		this.rate = rate;
	}
	public Integer getEf() {
		return ef;
	}
	public void setEf(Integer ef) {
		this.ef = ef;
	}
	public Integer getRootDepth() {
		return rootDepth;
	}
	public void setRootDepth(Integer rootDepth) {
		this.rootDepth = rootDepth;
	}
	public String getEvents() {
		return events;
	}
	public void setEvents(String events) {
		this.events = events;
	}
	public Integer getIrrigationType() {
		return irrigationType;
	}
	public void setIrrigationType(Integer irrigationType) {
		this.irrigationType = irrigationType;
	}
	public String getIrrigationTypeDescription() {
		return irrigationTypeDescription;
	}
	public void setIrrigationTypeDescription(String irrigationTypeDescription) {
		this.irrigationTypeDescription = irrigationTypeDescription;
	}
	public Double getDuration() {
		return duration;
	}
	public void setDuration(Double duration) {
		this.duration = duration;
	}
	public Double getInches() {
		return inches;
	}
	public void setInches(Double inches) {
		this.inches = inches;
	}
	public String getWcsApplied() {
		return wcsApplied;
	}
	public void setWcsApplied(String wcsApplied) {
		this.wcsApplied = wcsApplied;
	}
	public Integer getNeedMoreEvents() {
		return needMoreEvents;
	}
	public void setNeedMoreEvents(Integer needMoreEvents) {
		this.needMoreEvents = needMoreEvents;
	}
	public Integer getSystemId() {
		return systemId;
	}
	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}
	public Integer getWaterConservationMode() {
		return waterConservationMode;
	}
	public void setWaterConservationMode(Integer waterConservationMode) {
		this.waterConservationMode = waterConservationMode;
	}
	public Integer getPhenologicalPhase() {
		return phenologicalPhase;
	}
	public void setPhenologicalPhase(Integer phenologicalPhase) {
		this.phenologicalPhase = phenologicalPhase;
	}
	public Integer getPhaseDay() {
		return phaseDay;
	}
	public void setPhaseDay(Integer phaseDay) {
		this.phaseDay = phaseDay;
	}
	public Integer getPhaseDuration() {
		return phaseDuration;
	}
	public void setPhaseDuration(Integer phaseDuration) {
		this.phaseDuration = phaseDuration;
	}
	public Integer getPressurizedMinutes() {
		return pressurizedMinutes;
	}
	public void setPressurizedMinutes(Integer pressurizedMinutes) {
		this.pressurizedMinutes = pressurizedMinutes;
	}
	public Integer getDaysSinceStartPhase() {
		return daysSinceStartPhase;
	}
	public void setDaysSinceStartPhase(Integer daysSinceStartPhase) {
		this.daysSinceStartPhase = daysSinceStartPhase;
	}
	public String getRateUnit() {
		return rateUnit;
	}
	public void setRateUnit(String rateUnit) {
		this.rateUnit = rateUnit;
	}
	public Integer getZoneTag() {
		return zoneTag;
	}
	public void setZoneTag(Integer zoneTag) {
		this.zoneTag = zoneTag;
	}
	public FieldPhenology getFieldPhenology() {
		return fieldPhenology;
	}
	/**
	 * The reference is stored as given, so the zone and the caller share the same FieldPhenology
	 * instance afterwards.
	 */
	public void setFieldPhenology(FieldPhenology fieldPhenology) {
		this.fieldPhenology = fieldPhenology;
	}
	public Integer getWeeklyReport() {
		return weeklyReport;
	}
	public void setWeeklyReport(Integer weeklyReport) {
		this.weeklyReport = weeklyReport;
	}
}
