package com.calvator.milevik.request;

import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.parser.ModelObj;

import java.util.HashMap;
import java.util.Map;

/**
 * A Client call: the method name ("/panel/city") appended to the server URL, the text parameters
 * it sends, and the class its reply is parsed into.
 */
public abstract class BaseRequest<T extends ModelObj> {

	/**
	 * The parameters sent; subclasses put their fields here in getTextParams.
	 */
	protected Map<String, Object> map = new HashMap<String, Object>();

	private String apiMethodName;

	/**
	 * The server address without the trailing '/', from the server_url setting.
	 */
	public String getServerUrl() {
		return ApiClient.getServerUrl();
	}

	public String getApiMethodName() {
		return apiMethodName;
	}

	public void setApiMethodName(String apiMethodName) {
		this.apiMethodName = apiMethodName;
	}

	public Map<String, Object> getTextParams() {
		return map;
	}

	public abstract Class<T> getResponseClass();
}
