/*
 * Adds no members; it is a CityListBean with its own serialVersionUID.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.CityListBean;

public class TradeCollectorListBean extends CityListBean{

	private static final long serialVersionUID = -7399207812916825894L;
	
}
