/*
 * Holds one house record together with its broker, separate trade and lease image lists, and an
 * IsSuccess flag, each under the reply key matching its field name.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.Broker;
import com.calvator.milevik.model.House;
import com.calvator.milevik.model.HouseImg;
import com.calvator.milevik.parser.ApiField;
import com.calvator.milevik.parser.ApiListField;

import java.util.List;

public class GetHouseResponse extends Response {

	/**
	 * Each field shares its name with its type. Inside this class a bare Broker or House used as
	 * an expression means the field, which is why setBroker's assignment writes the field.
	 */
	@ApiField("Broker")
	private Broker Broker;
	@ApiField("House")
	private House House;
	/**
	 * The trade and lease images are kept under separate keys and set independently, so one list
	 * being set says nothing about the other.
	 */
	@ApiListField("TradeHouseImgs")
	private List<HouseImg> TradeHouseImgs;
	@ApiListField("LeaseHouseImgs")
	private List<HouseImg> LeaseHouseImgs;
	/**
	 * A Boolean that starts null; unboxing it in a condition while null throws
	 * NullPointerException.
	 */
	@ApiField("IsSuccess")
	private Boolean IsSuccess;

	public Broker getBroker() {
		return Broker;
	}

	public void setBroker(Broker broker) {
		Broker = broker;
	}

	public House getHouse() {
		return House;
	}

	public void setHouse(House house) {
		House = house;
	}

	public List<HouseImg> getTradeHouseImgs() {
		return TradeHouseImgs;
	}

	public void setTradeHouseImgs(List<HouseImg> tradeHouseImgs) {
		TradeHouseImgs = tradeHouseImgs;
	}

	public List<HouseImg> getLeaseHouseImgs() {
		return LeaseHouseImgs;
	}

	public void setLeaseHouseImgs(List<HouseImg> leaseHouseImgs) {
		LeaseHouseImgs = leaseHouseImgs;
	}

	public Boolean getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(Boolean isSuccess) {
		IsSuccess = isSuccess;
	}

}
