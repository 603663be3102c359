/*
 * Lets the user pick one of two loan ways from a small screen. The current way arrives as the
 * "loanWay" extra: 1 gives the second button pub_color5 and the first white, 0 does the reverse,
 * and any other value, including the default -1, leaves both backgrounds as the layout set them.
 * Each button has its own listener, and any touch not consumed by a view closes the screen.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;

import com.milevik.plugin.message.base.MessageBaseActivity;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseApplication;

import java.util.ArrayList;

public class WayActivity extends MessageBaseActivity {
	private BaseApplication app;
	Resources	resources;
	private Button firstWayButton;
	ArrayList<String> items = new ArrayList<String>();
	private int loanWay;
	private Button  secondWayButton;
	
	Context context;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_way);
		context=this;
		app = (BaseApplication)getApplication();
		resources=context.getResources();
		loanWay=this.getIntent().getIntExtra("loanWay",-1);
		String logw="-------way-------"+loanWay;
		firstWayButton=(Button) findViewById(R.id.loanway1);
		secondWayButton=(Button) findViewById(R.id.loanway2);
		String logway="-------way2222222222222--------"+loanWay;
		if(loanWay==1)
			{
			  secondWayButton.setBackgroundColor(resources.getColor(R.color.pub_color5));
			  firstWayButton.setBackgroundColor(resources.getColor(android.R.color.white));
			}
		if(loanWay==0)
		{
		  firstWayButton.setBackgroundColor(resources.getColor(R.color.pub_color5));
		  secondWayButton.setBackgroundColor(resources.getColor(android.R.color.white));
		}
		firstWayButton.setOnClickListener(new FirstWayClickListener(this));
		secondWayButton.setOnClickListener(new SecondWayClickListener(this));
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
}
