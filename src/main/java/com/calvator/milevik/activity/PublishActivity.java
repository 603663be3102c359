/*
 * Lets the user choose between selling and renting out, and opens the matching form for a result.
 * The request code doubles as the publish type: 0 for SellActivity and 1 for RentOutActivity. When
 * a form returns RESULT_OK, this screen finishes and passes that code back as PublishType.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * "发布": offers selling (PublishType 0, SellActivity) and renting out (1, RentOutActivity). A
 * publish that succeeds there comes back RESULT_OK, and this screen hands its PublishType back to
 * my listings.
 */
public class PublishActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_publish);
		setTitleText(getString(R.string.publish_title));
		hideRightIcon();
		hideSubtitle();
		rlLeft.setOnClickListener(this);
		findViewById(R.id.publish_sell_layout).setOnClickListener(this);
		findViewById(R.id.publish_rent_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.publish_sell_layout) {
			// Request code 0 becomes PublishType 0 in onActivityResult.
			startActivityForResult(new Intent(this, SellActivity.class).putExtra("from", "PublishActivity"), 0);
		} else if (v.getId() == R.id.publish_rent_layout) {
			startActivityForResult(new Intent(this, RentOutActivity.class).putExtra("from", "PublishActivity"), 1);
		} else {
			// Any other clicked view, here the title bar's rlLeft, closes the screen without a
			// result.
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as a cancelled form, leaves this screen open.
		if (resultCode == RESULT_OK) {
			// For example, a rent-out started with request code 1 comes back as PublishType 1.
			setResult(RESULT_OK, new Intent().putExtra("PublishType", requestCode));
			finish();
		}
	}
}
