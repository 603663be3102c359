package com.calvator.milevik.request;

import com.calvator.milevik.response.GetHouseResponse;

import java.util.Map;

/**
 * 二手房/出租房源详情
 */
public class GetHouseRequest extends BaseRequest<GetHouseResponse> {

	private String city;
	private Long id;
	private boolean lease;

	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		map.put("id", id);
		return map;
	}

	@Override
	public Class<GetHouseResponse> getResponseClass() {
		return GetHouseResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return lease ? "/house/leaseget" : "/house/get";
	}

	/**
	 * Marks the request as one for a rented house (出租), which has its own method name.
	 */
	public boolean isLease() {
		lease = true;
		return lease;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(long id) {
		this.id = id;
	}
}
