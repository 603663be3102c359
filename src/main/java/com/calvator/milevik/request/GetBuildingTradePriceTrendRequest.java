/*
 * Builds the call for one building's price trend from a city and the building id; the reply is
 * parsed as GetPriceTrendResponse.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetPriceTrendResponse;

import java.util.Map;

/**
 * 小区二手房挂牌均价走势
 */
public class GetBuildingTradePriceTrendRequest extends BaseRequest<GetPriceTrendResponse> {

	private String city;
	private Long id;

	/**
	 * Only city and id are sent, and both are put as null until their setters run.
	 */
	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		map.put("id", id);
		return map;
	}

	@Override
	public Class<GetPriceTrendResponse> getResponseClass() {
		return GetPriceTrendResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/building/tradepricetrend";
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(long id) {
		this.id = id;
	}
}
