/*
 * Adds no members; it is a CityListBean with its own serialVersionUID.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.CityListBean;

public class BuildingCollectorListBean extends CityListBean{

	private static final long serialVersionUID = -2512052511152678412L;
	
}
