/*
 * Result object extending BaseResultBean that carries one NewId as a primitive long, which reads 0
 * when never set.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.BaseResultBean;

public class AddCollectorResult extends BaseResultBean {

	private static final long serialVersionUID = 1091983739693150075L;
	public long NewId;

	public long getNewId() {
		return NewId;
	}

	public void setNewId(long newId) {
		NewId = newId;
	}
}
