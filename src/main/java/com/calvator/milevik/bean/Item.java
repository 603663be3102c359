/*
 * A Serializable name and distance pair for one subway entry. Dist is a BigDecimal, so it keeps
 * decimal values exactly and is null when unset.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 地铁线路bean
 * 
 * @ClassName: Item
 */
public class Item implements Serializable {

	private static final long serialVersionUID = 2766867674593501150L;
	public BigDecimal Dist; // 地铁距离
	public String Name; // 地铁名称

	public BigDecimal getDist() {
		return Dist;
	}

	public String getName() {
		return Name;
	}

	public void setDist(BigDecimal dist) {
		Dist = dist;
	}

	public void setName(String name) {
		Name = name;
	}

}
