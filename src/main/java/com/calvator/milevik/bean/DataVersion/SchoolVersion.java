/*
 * Leaf under DataVersionResult holding two float values, Level and SchoolType, which read 0.0f
 * until set.
 */
package com.calvator.milevik.bean.DataVersion;

public class SchoolVersion {
	public float Level;
	public float SchoolType;
	public float getLevel() {
		return Level;
	}
	public float getSchoolType() {
		return SchoolType;
	}
	public void setLevel(float level) {
		Level = level;
	}
	public void setSchoolType(float schoolType) {
		SchoolType = schoolType;
	}
}
