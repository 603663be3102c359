/*
 * Builds the building list call: city, pi and the QueryJson filter go into the inherited parameter
 * map, and the reply is parsed as GetBuildingListResponse.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.response.GetBuildingListResponse;

import java.util.Map;

/**
 * 小区列表
 */
public class GetBuildingListRequest extends BaseRequest<GetBuildingListResponse> {

	private String city;
	private Integer pi;
	private QueryJson qry;

	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		map.put("pi", pi);
		map.put("qry", qry);
		return map;
	}

	@Override
	public Class<GetBuildingListResponse> getResponseClass() {
		return GetBuildingListResponse.class;
	}

	/**
	 * Returns a fixed path, so a name given through setApiMethodName has no effect on this
	 * request.
	 */
	@Override
	public String getApiMethodName() {
		return "/building/list";
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPi(int pi) {
		this.pi = pi;
	}

	public void setQry(QueryJson qry) {
		this.qry = qry;
	}
}
