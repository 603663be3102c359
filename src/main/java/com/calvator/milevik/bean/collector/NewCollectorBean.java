/*
 * Request that wraps one New item in NewInfo, on top of the fields inherited from
 * BaserCollectorBean.
 */
package com.calvator.milevik.bean.collector;

/**
 * 收藏新房
 */
public class NewCollectorBean extends BaserCollectorBean {
	private static final long serialVersionUID = 4550346788412366797L;
	public New NewInfo;

	public New getNewInfo() {
		return NewInfo;
	}

	public void setNewInfo(New newInfo) {
		NewInfo = newInfo;
	}
}
