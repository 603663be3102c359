/*
 * Holds one page of volume details with QueryPi, QueryPs, ReturnCount and TotalCount but no
 * RankCount, unlike the broker, building and house page responses. Each value sits behind a plain
 * getter and setter and starts as null.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.VolDetail;
import com.calvator.milevik.parser.ApiField;
import com.calvator.milevik.parser.ApiListField;

import java.util.List;

public class GetBuildingVolsResponse extends Response {

	/**
	 * The annotation names the key VolDetails while the field and its accessors say VolList, so a
	 * search for the key will not find getVolList.
	 */
	@ApiListField("VolDetails")
	private List<VolDetail> VolList;
	@ApiField("QueryPi")
	private Integer QueryPi;
	@ApiField("QueryPs")
	private Integer QueryPs;
	@ApiField("ReturnCount")
	private Integer ReturnCount;
	@ApiField("TotalCount")
	private Integer TotalCount;

	public List<VolDetail> getVolList() {
		return VolList;
	}

	public void setVolList(List<VolDetail> volList) {
		VolList = volList;
	}

	public Integer getQueryPi() {
		return QueryPi;
	}

	public void setQueryPi(Integer queryPi) {
		QueryPi = queryPi;
	}

	public Integer getQueryPs() {
		return QueryPs;
	}

	public void setQueryPs(Integer queryPs) {
		QueryPs = queryPs;
	}

	public Integer getReturnCount() {
		return ReturnCount;
	}

	public void setReturnCount(Integer returnCount) {
		ReturnCount = returnCount;
	}

	public Integer getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(Integer totalCount) {
		TotalCount = totalCount;
	}

}
