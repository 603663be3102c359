/*
 * Holds one page of house results. HouseList is marked with ApiListField, and the paging and count
 * figures are marked with ApiField, each under the key matching its field name. All fields are
 * boxed or list types that start as null, and the accessors return them unchanged.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.House;
import com.calvator.milevik.parser.ApiField;
import com.calvator.milevik.parser.ApiListField;

import java.util.List;

public class GetHouseListResponse extends Response {

	@ApiListField("HouseList")
	private List<House> HouseList;
	@ApiField("QueryPi")
	private Integer QueryPi;
	@ApiField("QueryPs")
	private Integer QueryPs;
	@ApiField("RankCount")
	private Integer RankCount;
	@ApiField("ReturnCount")
	private Integer ReturnCount;
	/**
	 * As with the other Integer fields here, check for null before unboxing; nothing in this class
	 * keeps TotalCount in step with the size of HouseList.
	 */
	@ApiField("TotalCount")
	private Integer TotalCount;

	public List<House> getHouseList() {
		return HouseList;
	}

	public void setHouseList(List<House> houseList) {
		HouseList = houseList;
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
