/*
 * Shows the steps of one route: it reads the title, the step strings and an id from the launching
 * intent, and passes the steps to RouteStepAdapter to fill the list.
 */
package com.calvator.milevik.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

public class RouteStepActivity extends BaseActivity {

	private ListView stepList;

	ArrayList<String> routeSteps = new ArrayList<String>();
	private TextView titleView;
	private String title;
	Context context;
	public int routeId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.bus_route);
		context = this;
		title = getIntent().getStringExtra("title");
		routeSteps = getIntent().getStringArrayListExtra("route");
		routeId = getIntent().getIntExtra("id", -1);
		String stepsText = "--------steps-----" + routeSteps;
		setTitleText("路线详情");
		hideRightIcon();
		hideSubtitle();
		titleView = (TextView) findViewById(R.id.bus_route_title);
		stepList = (ListView) findViewById(R.id.route_step_list);
		rlLeft.setOnClickListener(new OnRouteBackClickListener(this));
		// The id defaults to -1 when absent; only a real id makes Utils.setIcon decorate the title
		// view, and setIcon's returned view replaces the field before the title text is set.
		if (routeId != -1) {

			titleView = Utils.setIcon(routeId, titleView, context);

		}
		titleView.setText(title);
		RouteStepAdapter adapter = new RouteStepAdapter(RouteStepActivity.this,
				routeSteps);
		stepList.setAdapter(adapter);
	}
}
