/*
 * Collected new-house item: HouseCollectorModel plus NewId, which DataCache stores in a column of
 * its own.
 */
package com.calvator.milevik.bean.collector;

/**
 * 收藏的新房
 */
public class New extends HouseCollectorModel {
	public Long NewId;// 收藏的记录id

	public Long getNewId() {
		return NewId;
	}

	public void setNewId(Long newId) {
		NewId = newId;
	}
}
