/*
 * Holds a list of Dialog entries from the key Datas together with a TotalCount, both starting as
 * null.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.Dialog;
import com.calvator.milevik.parser.ApiField;

import java.util.List;

public class GetListDialogResponse extends Response {

	@ApiField("Datas")
	private List<Dialog> Datas;
	/**
	 * Read on its own; nothing here ties it to the size of Datas.
	 */
	@ApiField("TotalCount")
	private Integer TotalCount;

	public List<Dialog> getDatas() {
		return Datas;
	}

	public void setDatas(List<Dialog> datas) {
		Datas = datas;
	}

	public Integer getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(Integer totalCount) {
		TotalCount = totalCount;
	}

}
