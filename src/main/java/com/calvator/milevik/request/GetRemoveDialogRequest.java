/*
 * Builds the call that deletes one dialog of a user from userId and dialogId, with the reply read
 * as a BaseResponse holding only the result code.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.BaseResponse;

import java.util.Map;

/**
 * 删除会话
 */
public class GetRemoveDialogRequest extends BaseRequest<BaseResponse> {

	private Long userId;
	private Long dialogId;

	/**
	 * Both ids are put each time, as null when their setters never ran.
	 */
	@Override
	public Map<String, Object> getTextParams() {
		map.put("userId", userId);
		map.put("dialogId", dialogId);
		return map;
	}

	@Override
	public Class<BaseResponse> getResponseClass() {
		return BaseResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/message/removedialog";
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setDialogId(long dialogId) {
		this.dialogId = dialogId;
	}
}
