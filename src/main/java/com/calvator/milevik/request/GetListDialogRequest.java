/*
 * Builds the call for a user's newest dialogs from userId and filterState; it has no begin, and
 * its reply type is shared with the older-page request.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetListDialogResponse;

import java.util.Map;

/**
 * 最新的会话
 */
public class GetListDialogRequest extends BaseRequest<GetListDialogResponse> {

	private Long userId;
	/**
	 * Boxed, so it is put as null until setFilterState runs.
	 */
	private Integer filterState;

	@Override
	public Map<String, Object> getTextParams() {
		map.put("userId", userId);
		map.put("filterState", filterState);
		return map;
	}

	@Override
	public Class<GetListDialogResponse> getResponseClass() {
		return GetListDialogResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/message/listdialog";
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setFilterState(int filterState) {
		this.filterState = filterState;
	}
}
