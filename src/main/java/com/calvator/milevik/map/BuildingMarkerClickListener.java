/*
 * Serves both map screens: one constructor fills houseMap, the other fills schoolMap, and
 * onMarkerClick tests houseMap to pick the branch. Either branch builds a HouseListFragment
 * carrying the estate name and id, a copy of the screen's filters and the type. It then swaps that
 * list for any list already shown and stores it on the activity.
 */
package com.calvator.milevik.map;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calvator.milevik.R;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.fragment.HouseListFragment;

import java.util.HashMap;

/**
 * An estate's label on the map: the houses of that estate under the page's filters open as a list
 * over the map, headed by the estate's name and average price (on the school map, the average of
 * the school's area).
 */
public class BuildingMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	/**
	 * Exactly one of these two is set, by the constructor used, so they cannot be final.
	 */
	private HouseMapActivity houseMap;
	private SchoolHouseMapActivity schoolMap;
	private final Marker marker;
	private final LatLng position;
	private final String buildingName;
	private final String avgPrice;
	private final long buildingId;

	public BuildingMarkerClickListener(HouseMapActivity activity, Marker marker, LatLng position,
			String buildingName, String avgPrice, long buildingId) {
		this.houseMap = activity;
		this.marker = marker;
		this.position = position;
		this.buildingName = buildingName;
		this.avgPrice = avgPrice;
		this.buildingId = buildingId;
	}

	public BuildingMarkerClickListener(SchoolHouseMapActivity activity, Marker marker, LatLng position,
			String buildingName, String avgPrice, long buildingId) {
		this.schoolMap = activity;
		this.marker = marker;
		this.position = position;
		this.buildingName = buildingName;
		this.avgPrice = avgPrice;
		this.buildingId = buildingId;
	}

	@Override
	public boolean onMarkerClick(Marker clicked) {
		if (clicked != marker) {
			return false;
		}
		Bundle bundle = new Bundle();
		bundle.putString("buildName", buildingName);
		bundle.putLong("buildId", buildingId);
		SearchParams values = new SearchParams();
		HouseListFragment fragment = new HouseListFragment();
		if (houseMap != null) {
			// Copying into a new HashMap keeps later filter changes on the map out of the list's
			// arguments.
			values.setParams(new HashMap<String, String>(houseMap.filterParams));
			bundle.putInt("type", houseMap.dealType);
			bundle.putString("buildAvPrice", avgPrice);
			bundle.putSerializable("values", values);
			fragment.setArguments(bundle);
			FragmentTransaction transaction = houseMap.fragmentManager.beginTransaction();
			// Removing the previous list in the same transaction keeps one list over the map.
			// Storing the new one lets the back button remove it.
			if (houseMap.listFragment != null) {
				transaction.remove(houseMap.listFragment);
			}
			houseMap.listFragment = fragment;
			transaction.add(R.id.map_container, fragment);
			// Allows the commit even after the activity's state is saved, though the change can
			// then be lost on restore.
			transaction.commitAllowingStateLoss();
			return true;
		}
		// Reaching here means the school constructor was used. The list gets "from" set to
		// "school" and its average under schoolAvPrice instead.
		values.setParams(new HashMap<String, String>(schoolMap.queryParams));
		bundle.putInt("type", schoolMap.houseType);
		bundle.putString("from", "school");
		bundle.putString("schoolAvPrice", avgPrice);
		bundle.putSerializable("values", values);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = schoolMap.fragmentManager.beginTransaction();
		if (schoolMap.houseListFragment != null) {
			transaction.remove(schoolMap.houseListFragment);
		}
		schoolMap.houseListFragment = fragment;
		transaction.add(R.id.list_container, fragment);
		transaction.commitAllowingStateLoss();
		// Unlike the house map, the school list's container is explicitly animated in and made
		// visible.
		schoolMap.listContainer.startAnimation(AnimationUtils.loadAnimation(schoolMap, R.anim.fade_in_translate_right));
		schoolMap.listContainer.setVisibility(View.VISIBLE);
		return true;
	}
}
