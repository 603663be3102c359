/*
 * Checks the let form in a fixed order and stops at the first failure with a toast. If every check
 * passes, it fills the shared rentBean from the activity's fields and calls
 * RentOutActivity.publishRent to send it. A missing custId opens the login screen with
 * from=RentOutActivity instead. Because all checks come before the first setter, the bean is
 * changed only when every required field is valid.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * Submits the house to let. A user not logged in is sent to log in first. The estate, room, area
 * and monthly rent are required; the deposit, when given, goes into the description. The user's
 * phone is the one logged in with.
 */
public class RentSubmitClickListener implements View.OnClickListener {
	private final RentOutActivity activity;

	public RentSubmitClickListener(RentOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Utils.isNullOrEmpty(activity.custId)) {
			ToastUtils.showToast(activity, R.string.publish_login_first);
			activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("from", "RentOutActivity"));
			return;
		}
		if (Utils.isNullOrEmpty(activity.buildingName)) {
			ToastUtils.showToast(activity, R.string.publish_building_empty);
			return;
		}
		if (activity.roomNode == null) {
			ToastUtils.showToast(activity, R.string.publish_room_empty);
			return;
		}
		// Utils.amount turns the input into a number, and any result of zero or below counts as
		// missing, so an area of 0 is refused just like an empty box.
		float area = Utils.amount(activity.areaInput);
		if (area <= 0) {
			ToastUtils.showToast(activity, R.string.publish_area_empty);
			return;
		}
		float rent = Utils.amount(activity.priceInput);
		if (rent <= 0) {
			ToastUtils.showToast(activity, R.string.publish_rent_price_empty);
			return;
		}
		// The deposit is optional and never checked; only its trimmed text is used.
		String deposit = activity.depositInput.getText().toString().trim();
		activity.rentBean.setCity(activity.app.getCity());
		activity.rentBean.setToken(activity.token);
		activity.rentBean.setClientId(activity.clientId);
		activity.rentBean.setCustId(Utils.str2long(activity.custId));
		// A buildingCode that is null, zero or negative sends no buildingId, which leaves only the
		// typed buildingName to identify the estate.
		activity.rentBean.setBuildingId(activity.buildingCode != null && activity.buildingCode > 0 ? activity.buildingCode
				: null);
		activity.rentBean.setBuildingName(activity.buildingName);
		activity.rentBean.setRoomCount(activity.roomNode);
		activity.rentBean.setArea(area);
		activity.rentBean.setPrice(rent);
		// The phone is the Name entry in the PatrolerInfo preferences, or null when that entry is
		// absent.
		activity.rentBean.setPhone(activity.getSharedPreferences("PatrolerInfo", 0).getString("Name", null));
		activity.rentBean.setPlatform("android_zf");
		// A deposit of "500" becomes the publish_desc_deposit text with 500 filled in. An empty
		// deposit sets the description to null, clearing any earlier one.
		activity.rentBean.setDescription(deposit.length() > 0 ? activity.getString(R.string.publish_desc_deposit, deposit)
				: null);
		RentOutActivity.publishRent(activity);
	}
}
