package com.calvator.milevik.fragment;

import android.os.Handler;

import com.calvator.milevik.bean.RemoveResult;

/**
 * After a removal on the server: the row leaves the list and the local cache ("删除成功"), or
 * stays ("删除失败，请重试"); 7 means no network.
 */
public class BuildingRemoveHandler extends CollectorRemoveHandler {
	private final CollectorBuildFragment fragment;

	public BuildingRemoveHandler(CollectorBuildFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	RemoveResult removeResult() {
		return fragment.removeResult;
	}

	@Override
	boolean removeSelected() {
		fragment.buildingDao.deleteBuilding(fragment.buildings.get(fragment.selectedPosition).getId());
		fragment.adapter.removeItem(fragment.selectedPosition);
		return fragment.buildings.isEmpty();
	}

	@Override
	Handler loadHandler() {
		return fragment.loadHandler;
	}
}
