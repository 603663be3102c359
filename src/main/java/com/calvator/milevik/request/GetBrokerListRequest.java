/*
 * Builds the broker list call: the city, pi and QueryJson filter set through the setters go into
 * the inherited parameter map, and the reply is parsed as GetBrokerListResponse.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.response.GetBrokerListResponse;

import java.util.Map;

/**
 * 经纪人列表
 */
public class GetBrokerListRequest extends BaseRequest<GetBrokerListResponse> {

	private String city;
	private Integer pi;
	private QueryJson qry;

	/**
	 * Refills the same keys on each call, so any field never set is put as null.
	 */
	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		map.put("pi", pi);
		map.put("qry", qry);
		return map;
	}

	@Override
	public Class<GetBrokerListResponse> getResponseClass() {
		return GetBrokerListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/broker/list";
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
