/*
 * Reads a list of PriceTrend items bound to the key named default, not to a key matching the field
 * name trends.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.PriceTrend;
import com.calvator.milevik.parser.ApiField;

import java.util.List;

public class GetPriceTrendResponse extends Response {

	@ApiField("default")
	private List<PriceTrend> trends;

	public List<PriceTrend> getTrends() {
		return trends;
	}

	public void setTrends(List<PriceTrend> trends) {
		this.trends = trends;
	}

}
