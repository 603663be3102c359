/*
 * Adds no members beyond a serialVersionUID of its own over CityListBean.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.CityListBean;

/**
 * 我收藏的租房的列表数据实体对象
 */
public class LeaseCollectorListBean extends CityListBean{

	private static final long serialVersionUID = 2424074605874450015L;
}
