/*
 * Holds the parameters of a city-scoped request tied to one line id, with a direction and a switch
 * for coordinates.
 */
package com.calvator.milevik.bean;

public class BusStationBean extends CityBean {

	private static final long serialVersionUID = 6421977005506679437L;

	public Integer Direction;
	/**
	 * Boxed Boolean, so it has three states: null when never set, true or false.
	 */
	public Boolean IsWithCoord;
	public Long LineId;

	public Integer getDirection() {
		return Direction;
	}

	public Boolean getIsWithCoord() {
		return IsWithCoord;
	}

	public Long getLineId() {
		return LineId;
	}

	public void setDirection(Integer direction) {
		Direction = direction;
	}

	public void setIsWithCoord(Boolean isWithCoord) {
		IsWithCoord = isWithCoord;
	}

	public void setLineId(Long lineId) {
		LineId = lineId;
	}

}
