/*
 * Builds a share of the loaded estate from buildingResult and passes it to ShareUtils.showShare,
 * or shows a toast when nothing is loaded yet.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.BuildingDetailResultBean;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.ShareUtils;
import com.calvator.milevik.utils.ToastUtils;

/**
 * "分享" shares the loaded estate: its name, a line of its price and address, its page and its
 * picture on the server.
 */
public class BuildInfoShareListener implements View.OnClickListener {
	private final BuildInfoActivity activity;

	public BuildInfoShareListener(BuildInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BuildingDetailResultBean building = activity.buildingResult;
		// Without a loaded estate or its id there is no page link, so sharing stops with a toast.
		if (building == null || building.getId() == null) {
			ToastUtils.showToast(activity, R.string.estate_share_not_loaded);
			return;
		}
		// The average price is cut to a whole number, so 23456.7 becomes "23456". With no price,
		// "--" is shown; with no address, an empty string is used.
		String desc = activity.getString(R.string.estate_share_text, building.getBuildingName(),
				building.getBuildAvgPrice() != null ? String.valueOf(building.getBuildAvgPrice().longValue()) : "--",
				building.getAddress() != null ? building.getAddress() : "");
		// The photo path is joined to the server URL; with no photo, null is passed as the image.
		String image = building.getPhoto() != null ? ApiClient.getServerUrl() + building.getPhoto() : null;
		// The page link is the API base plus "estate/" and the id, so id 42 gives the base
		// followed by "estate/42".
		ShareUtils.showShare(activity, building.getBuildingName(), desc,
				ApiClient.getApiBase() + "estate/" + building.getId(), image);
	}
}
