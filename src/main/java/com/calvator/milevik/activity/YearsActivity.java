/*
 * Shows a list of the preset yearsOptions and hands item taps to YearsItemClickListener. onCreate
 * stores the "yearName" extra in params. The first onResume turns each option string into a
 * CustomInfo, builds the row maps and adapter through ListUtils with params, and attaches them;
 * the loaded flag keeps later resumes from rebuilding. Any touch not consumed by a view closes the
 * screen.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ListView;

import com.milevik.plugin.message.base.MessageBaseActivity;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.ValueAdapter;
import com.calvator.milevik.common.PresetValues;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.utils.ListUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YearsActivity extends MessageBaseActivity{
	private BaseApplication app;
    private  ListView listView;
	ValueAdapter adapter;
	Context context;
	ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
	Map<String, String > params= new HashMap<String,String>();
	String yearName;
	private Boolean loaded=false;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_years);
		context=this;
		app = (BaseApplication)getApplication();
		listView=(ListView) findViewById(R.id.areas_list);
		yearName=getIntent().getStringExtra("yearName");
		String logyear="-----------99999999992---------"+yearName;
		// The key is lowercase "yearName", matching the extra read above; a missing extra stores
		// null.
		params.put("yearName",yearName);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		if(!loaded){
			ArrayList<CustomInfo> itemInfos=new ArrayList<CustomInfo>();
			for(int i=0;i<PresetValues.yearsOptions.length;i++)
			{
				CustomInfo temp=new CustomInfo();
				temp.setName(PresetValues.yearsOptions[i]);
				temp.setCode(Utils.str2int(PresetValues.yearsOptions[i]));
				itemInfos.add(temp);
			}
			items=ListUtils.intiMapListView(itemInfos,null,17,app,params);
			adapter=ListUtils.intiAdapter(items,context);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new YearsItemClickListener(this));
		}
		// Set outside the if, so it is simply true after the first resume and the list is never
		// rebuilt while this instance lives.
		loaded=true;
	}
	@Override
	 public boolean onTouchEvent(MotionEvent event)
	 {
		 finish();
		 return true;
	 }
	
}
