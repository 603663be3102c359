/*
 * Holds one page of building results. BuildingList is marked with ApiListField, and the paging and
 * count figures are marked with ApiField, each under the key matching its field name. Getters and
 * setters pass the values through unchanged, and every field is an object type that starts as
 * null.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.Building;
import com.calvator.milevik.parser.ApiField;
import com.calvator.milevik.parser.ApiListField;

import java.util.List;

public class GetBuildingListResponse extends Response {

	@ApiListField("BuildingList")
	private List<Building> BuildingList;
	@ApiField("QueryPi")
	private Integer QueryPi;
	@ApiField("QueryPs")
	private Integer QueryPs;
	@ApiField("RankCount")
	private Integer RankCount;
	@ApiField("ReturnCount")
	private Integer ReturnCount;
	/**
	 * These are boxed Integer fields, so test for null before unboxing one to int; unboxing null
	 * throws NullPointerException.
	 */
	@ApiField("TotalCount")
	private Integer TotalCount;

	public List<Building> getBuildingList() {
		return BuildingList;
	}

	public void setBuildingList(List<Building> buildingList) {
		BuildingList = buildingList;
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

	public Integer getRankCount() {
		return RankCount;
	}

	public void setRankCount(Integer rankCount) {
		RankCount = rankCount;
	}

	public Integer getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(Integer totalCount) {
		TotalCount = totalCount;
	}


}
