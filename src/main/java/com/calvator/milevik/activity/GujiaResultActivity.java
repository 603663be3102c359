/*
 * Shows a finished valuation: total and average price arrive as float extras and are displayed
 * only when positive, with the confirm and back listeners each receiving this activity.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

public class GujiaResultActivity extends BaseActivity {
	private Context context;
	// 价格
	private TextView priceText;
	// 均价
	private TextView avPriceText;
	// 按钮
	private Button confirmButton;
	// 价格
	private Float price;
	private Float avPrice;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.gujia_result_layout);
		context = this;
		setTitleText("房屋估价");
		hideRightIcon();
		hideSubtitle();
		price = getIntent().getFloatExtra("price", -1);
		avPrice = getIntent().getFloatExtra("avPrice", -1);
		priceText = (TextView) findViewById(R.id.priceText);
		avPriceText = (TextView) findViewById(R.id.avPriceText);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		// Missing extras default to -1, so an absent or zero price leaves the layout's own text; a
		// price of 1500000f is shown as "1500000.0".
		if(price>0)
		priceText.setText(price+"");
		if(avPrice>0)
		avPriceText.setText(avPrice+"");
		confirmButton.setOnClickListener(new ResultConfirmListener(this));
		rlLeft.setOnClickListener(new ResultBackListener(this));
	}

}
