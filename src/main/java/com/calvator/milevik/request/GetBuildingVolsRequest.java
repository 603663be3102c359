/*
 * Builds the call for a building's trade records from a city, the building id and pi, with the
 * reply parsed as GetBuildingVolsResponse.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetBuildingVolsResponse;

import java.util.Map;

/**
 * 小区成交记录
 */
public class GetBuildingVolsRequest extends BaseRequest<GetBuildingVolsResponse> {

	private String city;
	private Long id;
	/**
	 * Boxed like id, so it is put as null when setPi is never called.
	 */
	private Integer pi;

	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		map.put("id", id);
		map.put("pi", pi);
		return map;
	}

	@Override
	public Class<GetBuildingVolsResponse> getResponseClass() {
		return GetBuildingVolsResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/building/vols";
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPi(int pi) {
		this.pi = pi;
	}
}
