package com.calvator.milevik.base;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 页面间传递的查询条件（Bundle中的"values"）
 */
public class SearchParams implements Serializable {

	private static final long serialVersionUID = 3120546281953416624L;

	/**
	 * params and values name the same map: one screen sets it under one name and the next reads it
	 * under the other.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private String rentOrSale = "";

	public HashMap<String, String> getParams() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	public HashMap<String, String> getValues() {
		return params;
	}

	public void setValues(HashMap<String, String> values) {
		this.params = values;
	}

	public String getRentOrSale() {
		return rentOrSale;
	}

	/**
	 * A copy, so the reader may add its own request keys.
	 */
	public HashMap<String, String> toMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		if (params != null) {
			map.putAll(params);
		}
		return map;
	}

}
