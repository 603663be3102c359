package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

/**
 * Reply that carries a result code: a non-zero Code means the call succeeded.
 */
public class BaseResponse extends Response {
	@ApiField("Code")
	private Integer Code;

	public Integer getCode() {
		return Code;
	}
}
