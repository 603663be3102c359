/*
 * Carries the parameters of a house price trend request on top of what CityBean holds: optional
 * board, building and region identifiers, an EndDate string and a Months count.
 */
package com.calvator.milevik.bean;

/**
 * @ClassName: HousePriceBean
 * @Description: 房价走势
 */
public class HousePriceBean extends CityBean {


	/**
	 * 端口请求房屋价格趋势所需的实体类
	 */
	private static final long serialVersionUID = -794628842205784828L;
	public Long BoardId;
	public Long BuildingId;
	public String EndDate;
	/**
	 * Months is a primitive int, so it holds 0 when never set, whereas the Long and String fields
	 * stay null.
	 */
	public int Months;
	public String RegionCode;

	public Long getBoardId() {
		return BoardId;
	}

	public Long getBuildingId() {
		return BuildingId;
	}

	public String getEndDate() {
		return EndDate;
	}

	public int getMonths() {
		return Months;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setBoardId(Long boardId) {
		BoardId = boardId;
	}

	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setMonths(int months) {
		Months = months;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

}
