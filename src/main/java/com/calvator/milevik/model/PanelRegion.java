/*
 * Region reply model holding a region code, kept as text rather than a number, and its display
 * name, read from RegionCode and RegionName.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

/**
 * 区域
 */
public class PanelRegion extends Response {
	@ApiField("RegionCode")
	private String RegionCode;
	@ApiField("RegionName")
	private String RegionName;

	public String getRegionCode() {
		return RegionCode;
	}

	public String getRegionName() {
		return RegionName;
	}
}
