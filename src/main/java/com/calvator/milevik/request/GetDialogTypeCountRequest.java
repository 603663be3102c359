/*
 * Builds the call that counts a user's dialogs by type, sending only userId and parsing the reply
 * as GetDialogTypeCountResponse.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetDialogTypeCountResponse;

import java.util.Map;

/**
 * 各类会话的数目（Key 1 = 未读）
 */
public class GetDialogTypeCountRequest extends BaseRequest<GetDialogTypeCountResponse> {

	/**
	 * Null until setUserId runs, and then put into the map as null.
	 */
	private Long userId;

	@Override
	public Map<String, Object> getTextParams() {
		map.put("userId", userId);
		return map;
	}

	@Override
	public Class<GetDialogTypeCountResponse> getResponseClass() {
		return GetDialogTypeCountResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/message/dialogtypecount";
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
