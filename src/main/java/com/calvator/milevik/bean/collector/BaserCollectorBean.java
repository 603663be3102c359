/*
 * Adds no fields to CityBean; collect requests such as NewCollectorBean extend it.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.CityBean;

/**
 * 收藏请求的基类
 */
public class BaserCollectorBean extends CityBean {
	private static final long serialVersionUID = 1698129939222756607L;
}
