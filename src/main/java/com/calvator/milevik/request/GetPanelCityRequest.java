/*
 * Builds the city list call; with no getTextParams override it sends the inherited map, which
 * stays empty unless a caller adds to it.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetPanelCityResponse;

/**
 * 开通的城市
 */
public class GetPanelCityRequest extends BaseRequest<GetPanelCityResponse> {

	@Override
	public Class<GetPanelCityResponse> getResponseClass() {
		return GetPanelCityResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/panel/city";
	}
}
