/*
 * List request for collected new houses that adds nothing to CityListBean.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.CityListBean;

/**
 * 我收藏的新房的列表请求
 */
public class NewCollectorListBean extends CityListBean {
	private static final long serialVersionUID = -3343233529436053654L;
}
