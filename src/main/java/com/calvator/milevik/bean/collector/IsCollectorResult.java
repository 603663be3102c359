/*
 * Result extending BaseResultBean that carries one boxed NewId, which stays null until set.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.BaseResultBean;

public class IsCollectorResult extends BaseResultBean {
	public static final long serialVersionUID = 18502829110522161L;

	public Long NewId;// 收藏app内部每个收藏的唯一id

	public Long getNewId() {
		return NewId;
	}

	public void setNewId(Long newId) {
		NewId = newId;
	}

}
