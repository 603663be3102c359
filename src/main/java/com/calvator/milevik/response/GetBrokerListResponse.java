/*
 * Holds one page of broker results: the Brokers list plus paging and count figures, each field
 * tied by its ApiField annotation to a reply key of the same name. Plain getters and setters
 * expose them, and all are object types, so each starts as null and stays null unless set.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.Broker;
import com.calvator.milevik.parser.ApiField;

import java.util.List;

public class GetBrokerListResponse extends Response {

	@ApiField("Brokers")
	private List<Broker> Brokers;
	/**
	 * QueryPi and QueryPs are kept as read; nothing here checks them or relates them to RankCount,
	 * ReturnCount or TotalCount.
	 */
	@ApiField("QueryPi")
	private Integer QueryPi;
	@ApiField("QueryPs")
	private Integer QueryPs;
	@ApiField("RankCount")
	private Integer RankCount;
	@ApiField("ReturnCount")
	private Integer ReturnCount;
	@ApiField("TotalCount")
	private Integer TotalCount;

	public List<Broker> getBrokers() {
		return Brokers;
	}

	public void setBrokers(List<Broker> brokers) {
		Brokers = brokers;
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
