/*
 * Reads a list of PanelCity items bound to the key named default, not to a key matching the field
 * name cities.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.PanelCity;
import com.calvator.milevik.parser.ApiField;

import java.util.List;

public class GetPanelCityResponse extends Response {

	@ApiField("default")
	private List<PanelCity> cities;

	public List<PanelCity> getCities() {
		return cities;
	}

	public void setCities(List<PanelCity> cities) {
		this.cities = cities;
	}

}
