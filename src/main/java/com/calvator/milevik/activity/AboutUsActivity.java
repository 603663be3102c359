/*
 * Shows the app's own version name on an about screen. onCreate inflates the layout into the base
 * activity's content area, sets the title and hides the right icon and subtitle, then asks
 * PackageManager for this package's info.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

	private TextView versionView;
	private Context context;
	private String versionName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_about_us);
		context = this;
		View unit = contentView;
		setTitleText("关于我们");
		// 隐藏图标
		hideRightIcon();
		hideSubtitle();
		versionView = (TextView)findViewById(R.id.version);
		rlLeft.setOnClickListener(new AboutBackClickListener(this));
		
		
		// getPackageInfo can throw if the package lookup fails. The catch only prints the stack
		// trace, so the version view keeps its layout text.
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm
					.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			versionView.setText("版本号："+versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	
}
