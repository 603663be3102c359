/*
 * Reads a list of PanelRegion items bound to the key named default, not to a key matching the
 * field name regions.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.PanelRegion;
import com.calvator.milevik.parser.ApiField;

import java.util.List;

public class GetPanelRegionResponse extends Response {

	@ApiField("default")
	private List<PanelRegion> regions;

	public List<PanelRegion> getRegions() {
		return regions;
	}

	public void setRegions(List<PanelRegion> regions) {
		this.regions = regions;
	}

}
