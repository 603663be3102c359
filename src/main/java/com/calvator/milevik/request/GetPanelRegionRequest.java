/*
 * Builds the call for the regions of one city, sending only city and parsing the reply as
 * GetPanelRegionResponse.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetPanelRegionResponse;

import java.util.Map;

/**
 * 一个城市的区县
 */
public class GetPanelRegionRequest extends BaseRequest<GetPanelRegionResponse> {

	private String city;

	/**
	 * Puts city even when it is null because setCity never ran.
	 */
	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		return map;
	}

	@Override
	public Class<GetPanelRegionResponse> getResponseClass() {
		return GetPanelRegionResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/panel/region";
	}

	public void setCity(String city) {
		this.city = city;
	}
}
