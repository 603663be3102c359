/*
 * Query object extending CityBean that names one item by InfoId and an Integer Type. Both are
 * boxed and start null.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.CityBean;

public class IsCollectorBean extends CityBean {
	public static final long serialVersionUID = 7505425192353443434L;
	public Long InfoId;
	public Integer Type;

	public Long getInfoId() {
		return InfoId;
	}

	public Integer getType() {
		return Type;
	}

	public void setInfoId(Long infoId) {
		InfoId = infoId;
	}

	public void setType(Integer type) {
		Type = type;
	}

}
