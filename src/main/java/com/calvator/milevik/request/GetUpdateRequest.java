/*
 * Gives the path for the update check and binds its reply to GetUpdateResponse; it adds no
 * parameters, as it does not override getTextParams.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetUpdateResponse;

/**
 * 检查更新
 */
public class GetUpdateRequest extends BaseRequest<GetUpdateResponse> {

	@Override
	public String getApiMethodName() {
		return "/tool/tryupdate";
	}

	@Override
	public Class<GetUpdateResponse> getResponseClass() {
		return GetUpdateResponse.class;
	}

}
