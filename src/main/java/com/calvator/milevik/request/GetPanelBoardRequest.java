/*
 * Builds the call for the boards of one region of a city from city, region and ps, with the reply
 * parsed as GetPanelBoardResponse.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetPanelBoardResponse;

import java.util.Map;

/**
 * 一个区县的板块
 */
public class GetPanelBoardRequest extends BaseRequest<GetPanelBoardResponse> {

	private String city;
	private String region;
	/**
	 * Boxed, so it is put as null when setPs is never called.
	 */
	private Integer ps;

	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		map.put("region", region);
		map.put("ps", ps);
		return map;
	}

	@Override
	public Class<GetPanelBoardResponse> getResponseClass() {
		return GetPanelBoardResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/panel/board";
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setPs(int ps) {
		this.ps = ps;
	}
}
