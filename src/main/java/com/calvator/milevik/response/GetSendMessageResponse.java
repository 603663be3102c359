/*
 * Extends BaseResponse and keeps the SendMessageResult found under Data; GetSendTextRequest names
 * this class as its reply type.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.model.SendMessageResult;
import com.calvator.milevik.parser.ApiField;

public class GetSendMessageResponse extends BaseResponse {
	@ApiField("Data")
	private SendMessageResult Data;

	public SendMessageResult getData() {
		return Data;
	}

	public void setData(SendMessageResult data) {
		Data = data;
	}
}
