package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.QueryParameter;
import com.calvator.milevik.parser.ApiField;

import java.util.List;

/**
 * The options of one panel filter (prices, areas, room types, house kinds), read from key
 * "default" like the other panel replies.
 */
public class GetQueryParameterResponse extends Response {
	@ApiField("default")
	private List<QueryParameter> Parameters;

	public List<QueryParameter> getParameters() {
		return Parameters;
	}
}
