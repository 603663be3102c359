/*
 * Builds the building detail call from a city and a building id, with the reply parsed straight
 * into a Building.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.model.Building;

import java.util.Map;

/**
 * 小区详情
 */
public class GetBuildingRequest extends BaseRequest<Building> {

	private String city;
	private Long id;

	/**
	 * Overwrites the same two keys on each call; an id never set is put as null.
	 */
	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		map.put("id", id);
		return map;
	}

	@Override
	public Class<Building> getResponseClass() {
		return Building.class;
	}

	@Override
	public String getApiMethodName() {
		return "/building/get";
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(long id) {
		this.id = id;
	}
}
