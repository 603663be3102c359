/*
 * Holds a String ClientId and a Long UserId, each under an @ApiField key equal to its name, with
 * plain getters and setters.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

public class Login extends Response{
	@ApiField("ClientId")
	private String ClientId;
	@ApiField("UserId")
	private Long UserId;
	
	public String getClientId() {
		return ClientId;
	}
	public void setClientId(String clientId) {
		ClientId = clientId;
	}
	public Long getUserId() {
		return UserId;
	}
	public void setUserId(Long userId) {
		UserId = userId;
	}

	
	
	

}
