/*
 * Holds a Type, Unit and UnitName string triple. The fields have capitalised names, but the
 * accessors expose them as the type, unit and unitName properties.
 */
package com.velvilix.bean;

public class UnitBean extends BaseModel {
	private String Type;
	private String Unit;
	private String UnitName;

	public String getType() {
		return Type;
	}

	public String getUnit() {
		return Unit;
	}

	public String getUnitName() {
		return UnitName;
	}

	public void setType(String type) {
		Type = type;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

}
