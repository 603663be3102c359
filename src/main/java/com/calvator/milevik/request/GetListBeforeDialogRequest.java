/*
 * Builds the call for an older page of a user's dialogs: userId, filterState and begin are sent,
 * and the reply is parsed as GetListDialogResponse, the same type the newest-dialogs request uses.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetListDialogResponse;

import java.util.Map;

/**
 * begin（上一页最后一条的RecentTimeStamp）之前的会话
 */
public class GetListBeforeDialogRequest extends BaseRequest<GetListDialogResponse> {

	private Long userId;
	private Integer filterState;
	private Long begin;

	/**
	 * All three keys are put on each call; a begin never set goes in as null.
	 */
	@Override
	public Map<String, Object> getTextParams() {
		map.put("userId", userId);
		map.put("filterState", filterState);
		map.put("begin", begin);
		return map;
	}

	@Override
	public Class<GetListDialogResponse> getResponseClass() {
		return GetListDialogResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/message/listbeforedialog";
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setFilterState(int filterState) {
		this.filterState = filterState;
	}

	public void setBegin(long begin) {
		this.begin = begin;
	}
}
