/*
 * Serializable summary of one building's position, id, name, listing count and average price, with
 * direct accessors.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class BuildingCount implements Serializable {
	/**
	 * 楼盘中心点经纬度
	 */
	public GisPosition CenterPos;
	/**
	 * 楼盘Id
	 */
	public Long BuildingID;
	/**
	 * 楼盘名称
	 */
	public String BuildingName;
	/**
	 * 楼盘挂牌量
	 */
	public long Count;
	/**
	 *楼盘平均房价
	 */
	public float BuildAvgPrice;
	public GisPosition getCenterPos() {
		return CenterPos;
	}
	public Long getBuildingID() {
		return BuildingID;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	/**
	 * Count and BuildAvgPrice are primitives, so an unset entry reads 0 and 0.0 rather than null,
	 * unlike the Double price on Building.
	 */
	public long getCount() {
		return Count;
	}
	/**
	 * A float holds about seven significant digits, so large prices may lose precision compared
	 * with a double.
	 */
	public float getBuildAvgPrice() {
		return BuildAvgPrice;
	}
	public void setCenterPos(GisPosition centerPos) {
		CenterPos = centerPos;
	}
	public void setBuildingID(Long buildingID) {
		BuildingID = buildingID;
	}
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}
	public void setCount(long count) {
		Count = count;
	}
	public void setBuildAvgPrice(float buildAvgPrice) {
		BuildAvgPrice = buildAvgPrice;
	}
}
