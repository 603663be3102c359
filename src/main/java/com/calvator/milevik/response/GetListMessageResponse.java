/*
 * Holds a list of Message entries from the key Datas together with a TotalCount, both starting as
 * null.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.Message;
import com.calvator.milevik.parser.ApiField;

import java.util.List;

public class GetListMessageResponse extends Response {

	@ApiField("Datas")
	private List<Message> Datas;
	/**
	 * Read on its own; nothing here ties it to the number of entries in Datas.
	 */
	@ApiField("TotalCount")
	private Integer TotalCount;

	public List<Message> getDatas() {
		return Datas;
	}

	public void setDatas(List<Message> datas) {
		Datas = datas;
	}

	public Integer getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(Integer totalCount) {
		TotalCount = totalCount;
	}

}
