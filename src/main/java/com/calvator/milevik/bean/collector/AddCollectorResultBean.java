/*
 * Same shape as AddCollectorResult, but NewId is a Long wrapper: it reads null when unset, and
 * unboxing that null into a long throws NullPointerException.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.BaseResultBean;

public class AddCollectorResultBean extends BaseResultBean {

	private static final long serialVersionUID = -1508420380866896191L;
	public Long NewId;

	public Long getNewId() {
		return NewId;
	}

	public void setNewId(Long newId) {
		NewId = newId;
	}
}
