/*
 * Holds the result of the update check: a NeedUpdate flag and an UpdateInfos list of AppUpdate
 * entries, each bound to the key of the same name.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.AppUpdate;
import com.calvator.milevik.parser.ApiField;
import com.calvator.milevik.parser.ApiListField;

import java.util.List;

public class GetUpdateResponse extends Response {

	/**
	 * A Boolean that starts null, so check for null before using it as a condition. Nothing here
	 * ties its value to whether UpdateInfos has entries.
	 */
	@ApiField("NeedUpdate")
	private Boolean NeedUpdate;
	@ApiListField("UpdateInfos")
	private List<AppUpdate> UpdateInfos;

	public Boolean getNeedUpdate() {
		return NeedUpdate;
	}

	public void setNeedUpdate(Boolean needUpdate) {
		NeedUpdate = needUpdate;
	}

	public List<AppUpdate> getUpdateInfos() {
		return UpdateInfos;
	}

	public void setUpdateInfos(List<AppUpdate> updateInfos) {
		UpdateInfos = updateInfos;
	}
}
