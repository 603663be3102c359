/*
 * Sends only city and parses the reply as GetQueryParameterResponse; with no getApiMethodName
 * override, the path is whatever was given to setApiMethodName, and null if nothing was.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetQueryParameterResponse;

import java.util.Map;

/**
 * 筛选面板的选项（价格、面积、户型、类型）；方法名由调用者设置
 */
public class GetQueryParameterRequest extends BaseRequest<GetQueryParameterResponse> {

	private String city;

	@Override
	public Map<String, Object> getTextParams() {
		map.put("city", city);
		return map;
	}

	@Override
	public Class<GetQueryParameterResponse> getResponseClass() {
		return GetQueryParameterResponse.class;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
