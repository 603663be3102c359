/*
 * Builds the broker detail call from a city and a broker id, with the reply parsed straight into a
 * Broker.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.model.Broker;

import java.util.Map;

/**
 * 经纪人详情
 */
public class GetBrokerRequest extends BaseRequest<Broker> {

	private String city;
	/**
	 * Boxed, so it stays null until setId is called.
	 */
	private Long id;

	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		map.put("id", id);
		return map;
	}

	@Override
	public Class<Broker> getResponseClass() {
		return Broker.class;
	}

	@Override
	public String getApiMethodName() {
		return "/broker/get";
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(long id) {
		this.id = id;
	}
}
