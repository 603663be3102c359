/*
 * Shows a swipeable gallery of house pictures passed in the launching Intent, with a row of dot
 * indicators and a caption for the current picture. onCreate binds the caption and container
 * views, builds the pager from the "bigPics" list and "initialPosition" extras, then makes a tap
 * on the container close the screen. ImageGuideListener creates one dot per picture and, after
 * each page switch, highlights the matching dot and writes that picture's title into the
 * activity's imageName field, which it shares with the outer class.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.model.HouseImg;
import com.calvator.milevik.widget.FlowIndicator;
import com.calvator.milevik.widget.ImagesAdapter;
import com.calvator.milevik.widget.PostViewSwitchedListener;
import com.calvator.milevik.widget.ViewFlow;

import java.util.List;

public class HouseImagesActivity extends BaseActivity {

	private TextView imageName;
	private RelativeLayout viewLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_images);
		initView();
		getData();
		setListener();
	}

	private void initView() {
		imageName = (TextView) findViewById(R.id.house_image_name);
		viewLayout = (RelativeLayout) findViewById(R.id.house_image_viewLayout);
	}

	private void getData() {

		// When the "bigPics" extra is absent this is null and nothing below runs, so no pager,
		// dots or caption are set up.
		List<HouseImg> bigPics = getIntent().getParcelableArrayListExtra(
				"bigPics");
		int initialPosition = getIntent().getIntExtra("initialPosition", 0);

		if (bigPics != null) {
			// Copies each picture's getPic value in list order, so adapter position i, dot i and
			// bigPics index i all refer to the same picture.
			String[] data = new String[bigPics.size()];
			for (int i = 0; i < data.length; i++) {
				data[i] = bigPics.get(i).getPic();
			}

			ImageGuideListener guiListener = new ImageGuideListener(
					HouseImagesActivity.this, (ViewGroup) findViewById(R.id.house_image_dot),
					bigPics);
			// The dots must exist before the pager reports a switch, because onPostViewSwitched
			// only walks the group's current children.
			guiListener.initView();
			ViewFlow viewFlow = (ViewFlow) findViewById(R.id.house_image);
			viewFlow.setPostViewSwitchedListener(guiListener);
			// initialPosition falls back to 0 when the extra is missing.
			viewFlow.setAdapter(new ImagesAdapter(HouseImagesActivity.this, data),
					initialPosition);
		}
	}

	private void setListener() {
		viewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	class ImageGuideListener implements PostViewSwitchedListener, FlowIndicator {

		Context context;
		private ViewGroup group;
		private List<HouseImg> data;

		public ImageGuideListener(Context context, ViewGroup group,
				List<HouseImg> data) {
			this.context = context;
			this.group = group;
			this.data = data;
		}

		public void initView() {
			group.removeAllViews();
			for (int i = 0; i < data.size(); i++) {
				ImageView v = new ImageView(context);
				v.setPadding(4, 0, 4, 0);
				v.setImageResource(R.drawable.focus_circle_white);
				group.addView(v);
			}
		}

		public void onPostViewSwitched(int position) {
			// Wraps the position into the list's range; with 5 pictures, position 7 selects index
			// 2. With an empty list the modulo throws ArithmeticException.
			int s = position % data.size();
			int c = group.getChildCount();
			for (int i = 0; i < c; i++) {
				ImageView view = (ImageView) group.getChildAt(i);
				if (i == s) {
					view.setImageResource(R.drawable.focus_circle_black);
					// Only the selected index updates the caption, so the title always matches the
					// black dot.
					imageName.setText(data.get(i).getTitle());
				} else {
					view.setImageResource(R.drawable.focus_circle_white);
				}
			}
		}

		/**
		 * Left empty; only the post-switch callback drives the dots and caption.
		 */
		public void onSwitched(View view, int position) {
		}

		@Override
		public void setViewFlow(ViewFlow view) {
		}

		@Override
		public void onScrolled(int h, int v, int oldh, int oldv) {
		}

		@Override
		public void onBeforeSwitched(int position) {
		}
	}
}
