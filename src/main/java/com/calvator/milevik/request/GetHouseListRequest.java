/*
 * Builds the house list call from city, pi, ps and a QueryJson filter; the lease flag only picks
 * which of two paths is used and is never put into the parameters.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.response.GetHouseListResponse;

import java.util.Map;

/**
 * 二手房/出租房源列表
 */
public class GetHouseListRequest extends BaseRequest<GetHouseListResponse> {

	private String city;
	private Integer pi;
	private Integer ps;
	private QueryJson qry;
	/**
	 * False by default, which gives /house/list; only isLease turns it on.
	 */
	private boolean lease;

	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		map.put("pi", pi);
		map.put("ps", ps);
		map.put("qry", qry);
		return map;
	}

	@Override
	public Class<GetHouseListResponse> getResponseClass() {
		return GetHouseListResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return lease ? "/house/leaselist" : "/house/list";
	}

	/**
	 * Marks the request as one for a rented house (出租), which has its own method name.
	 */
	public boolean isLease() {
		// Once set it stays true for this object, so every later getApiMethodName returns
		// /house/leaselist.
		lease = true;
		return lease;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPi(int pi) {
		this.pi = pi;
	}

	public void setPs(int ps) {
		this.ps = ps;
	}

	public void setQry(QueryJson qry) {
		this.qry = qry;
	}
}
