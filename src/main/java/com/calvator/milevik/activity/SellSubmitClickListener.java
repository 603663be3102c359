/*
 * Checks the sell form in order and stops at the first missing item with a toast. It then fills
 * the activity's sellBean and calls SellActivity.submit. The checks read state the activity holds
 * (custId, buildingName, buildingCode, roomNode) along with the text of the form's fields and
 * rows.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * Submits the house for sale. A user not logged in is sent to log in first. The estate, room,
 * area and total price (or the unit price, from which the total is worked out) are required; the
 * user's phone is the one logged in with.
 */
public class SellSubmitClickListener implements View.OnClickListener {
	private final SellActivity activity;

	public SellSubmitClickListener(SellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An empty custId means no login. The login screen is opened with "from" set to
		// "SellActivity", the same as the login hint does.
		if (Utils.isNullOrEmpty(activity.custId)) {
			ToastUtils.showToast(activity, R.string.publish_login_first);
			activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("from", "SellActivity"));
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
		float area = Utils.amount(activity.areaEdit);
		if (area <= 0) {
			ToastUtils.showToast(activity, R.string.publish_area_empty);
			return;
		}
		float total = Utils.amount(activity.totalEdit);
		float unitPrice = Utils.amount(activity.priceEdit);
		// A total price takes priority; the unit price is used only when no positive total was
		// entered. For example, 23456 元/㎡ × 87.5 ㎡ gives 2052400 元. Divided by 100 that is 20524,
		// which is rounded and divided by 100 again to give 205.24 万.
		if (total <= 0 && unitPrice > 0) {
			// 元/㎡ × ㎡ in 万, to two places
			total = Math.round(unitPrice * area / 100f) / 100f;
			// The worked-out total is written back into its field, so the form shows the price
			// that is sent.
			activity.totalEdit.setText(String.valueOf(total));
		}
		if (total <= 0) {
			ToastUtils.showToast(activity, R.string.publish_total_empty);
			return;
		}
		// The description is made from the type and date rows, leaving out a blank row. It is null
		// when both rows are blank.
		String description = join(text(R.id.sell_type_text, R.string.publish_desc_type),
				text(R.id.sell_date_text, R.string.publish_desc_date));
		activity.sellBean.setCity(activity.app.getCity());
		activity.sellBean.setToken(activity.token);
		activity.sellBean.setClientId(activity.clientId);
		activity.sellBean.setCustId(Utils.str2long(activity.custId));
		// A missing or non-positive buildingCode is sent as null, so the listing carries only the
		// building name.
		activity.sellBean.setBuildingId(activity.buildingCode != null && activity.buildingCode > 0 ? activity.buildingCode
				: null);
		activity.sellBean.setBuildingName(activity.buildingName);
		activity.sellBean.setRoomCount(activity.roomNode);
		activity.sellBean.setArea(area);
		activity.sellBean.setPrice(total);
		// The phone is read from the "PatrolerInfo" preferences under "Name" with mode 0
		// (private), and is null when that entry is absent.
		activity.sellBean.setPhone(activity.getSharedPreferences("PatrolerInfo", 0).getString("Name", null));
		activity.sellBean.setPlatform("android_zf");
		activity.sellBean.setDescription(description);
		SellActivity.submit(activity);
	}

	private String text(int id, int label) {
		String value = ((TextView) activity.findViewById(id)).getText().toString().trim();
		// A blank row gives null rather than a label with nothing after it.
		return value.length() == 0 ? null : activity.getString(label, value);
	}

	/**
	 * If either part is null, the other part is returned, and two nulls give null. Otherwise the
	 * parts are joined with a full-width comma.
	 */
	private static String join(String a, String b) {
		if (a == null) {
			return b;
		}
		return b == null ? a : a + "，" + b;
	}
}
