/*
 * Shows the pending app update held in the application's updateResponse and lets the user skip or
 * install it. onCreate fills the text with version, size and change log. The ignore row toggles a
 * checkbox, cancel marks this version ignored only while the box is checked, and update installs
 * an already downloaded file or starts the download. Both buttons close the screen, and the ignore
 * row is hidden when the launching intent says it came from "MineActivity".
 */
package com.calvator.milevik.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevik.plugin.message.base.MessageBaseActivity;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.utils.Utils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 
 * Description: 提示版本升级界面 <br/>
 */
public class UpdateActivity extends MessageBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private TextView versionText;
	private CheckBox ignoreCheck;
	private Button cancelButton, updateButton;
	private LinearLayout ignoreLayout;
	private String sourceActivity;
	public BaseApplication app;
	UpdateResponse updateResponse = null;
	
	//版本大小的显示格式
	DecimalFormat sizeFormat = new DecimalFormat("#.00");

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping anywhere in the row flips the checkbox, so the row acts as a larger hit area for
		// it.
		case R.id.ll_ignore:
			// 判断当期checkbox的状态
			if(ignoreCheck.isChecked()){
				ignoreCheck.setChecked(false);
				System.out.println("未选中");
			}else{
				ignoreCheck.setChecked(true);
				System.out.println("已选中");
			}
			
			break;
		case R.id.btn_cancel_update:
			// The checkbox state matters only here: the ignore is recorded only when cancel is
			// pressed with the box checked.
			if (ignoreCheck.isChecked()) {
				UmengUpdateAgent.ignoreUpdate(this, updateResponse);
			}
			finish();
			break;
		case R.id.btn_update:
			// A null file means no finished download exists for this response yet.
			File file = UmengUpdateAgent.downloadedFile(UpdateActivity.this,
					updateResponse);
			if (file == null) {
				UmengUpdateAgent.startDownload(this, updateResponse);
			} else {
				UmengUpdateAgent.startInstall(this, file);
			}
			finish();
			break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置窗口背景
		 Drawable drawable=getResources().getDrawable(R.color.pubblock_alpha5);
		 getWindow().setBackgroundDrawable(drawable);
		 
		setContentView(R.layout.pub_update);

		app = (BaseApplication) this.getApplication();
		app.addActivity(this);
		
		// 获取传递过来的值
		updateResponse = app.updateResponse;
		sourceActivity = this.getIntent().getStringExtra("from");
		
		// 加载组件
		versionText = (TextView) findViewById(R.id.tv_version_text);
		ignoreCheck = (CheckBox) findViewById(R.id.cb_ignore);
		cancelButton = (Button) findViewById(R.id.btn_cancel_update);
		updateButton = (Button) findViewById(R.id.btn_update);
		ignoreLayout = (LinearLayout) findViewById(R.id.ll_ignore);
		
		// 从MineActivity进入时隐藏忽略选项
		if(!Utils.isNullOrEmpty(sourceActivity)){
			if(sourceActivity.equals("MineActivity")){
				ignoreLayout.setVisibility(View.GONE);
			}
		}
		
		// 设置点击事件
		ignoreCheck.setOnCheckedChangeListener(this);
		cancelButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		ignoreLayout.setOnClickListener(this);
		
		//更新内容
		if(updateResponse != null){
			//最新的版本名称
			String updateVersion = "";
			if(updateResponse.version != null){
				updateVersion += "最新版本:"+updateResponse.version;
			}
			// 最新版本大小
			double newVersionSize = 0;
			String vSize = "最新版本大小:";
			// The first step divides by 1024 only above 1024 and the second converts the result
			// to megabytes, e.g. 5242880 becomes 5120, then 5.0, shown as "5.00M". An empty string
			// or a value of 1024 or less shows as zero. A non-numeric string makes parseDouble
			// throw NumberFormatException.
			if(updateResponse.target_size != null){
				if(StringUtils.isNotEmpty((Object)updateResponse.target_size)){
					newVersionSize = Double.parseDouble(updateResponse.target_size);
				}
				
				if(newVersionSize > 1024){
					newVersionSize /= 1024;
				}else{
					newVersionSize = 0;
				}
				
				if(newVersionSize > 0){
					newVersionSize /= 1024;
				}
			}
			 vSize += sizeFormat.format(newVersionSize)+"M";
			 
			 String versionCon  = "";
			 if(updateResponse.updateLog != null){
				 String con = updateResponse.updateLog;
				 versionCon += "更新内容\n"+con;
			 }
			// A missing version or log leaves an empty line in its place, so the text is always
			// version, size, a blank line, then the log.
			this.versionText.setText(updateVersion+"\n"+vSize+"\n\n"+versionCon);
		}
	}

}
