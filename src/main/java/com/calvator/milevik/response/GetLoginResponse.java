/*
 * Extends BaseResponse rather than Response and carries a single Login object read from the key
 * Data.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.model.Login;
import com.calvator.milevik.parser.ApiField;

public class GetLoginResponse extends BaseResponse{
	@ApiField("Data")
	private Login Data;

	public Login getData() {
		return Data;
	}

	public void setData(Login data) {
		Data = data;
	}
}
