/*
 * Runs a shake-to-find screen: when the device is shaken while this activity is in the foreground,
 * it animates two image halves and plays a sound, fetches brokers near the current location on a
 * background task, and lists them in a sliding drawer. onCreate wires the views, starts loading
 * two sounds on a worker thread into soundPoolMap, and registers the shake callback. onResume and
 * onPause toggle isshow, which gates that callback. The callback calls stop() on the listener and
 * onPostExecute calls start() again. getBrokerCounts stores the fetched list in brokers, which the
 * inner adapter returns from executeFirst.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.calvator.milevik.Client;
import com.calvator.milevik.Constants;
import com.calvator.milevik.R;
import com.calvator.milevik.comm.AsyncImageLoader;
import com.calvator.milevik.model.Broker;
import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.request.GetBrokerListRequest;
import com.calvator.milevik.response.GetBrokerListResponse;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.widget.BaseLoadList;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShakeActivity extends BaseActivity {

	private ShakeListener mShakeListener = null;
	private Vibrator mVibrator;
	private RelativeLayout mImgUp;
	private RelativeLayout mImgDn;
	private RelativeLayout mTitle;
	/**
	 * True only between onResume and onPause; shakes reported outside that window are ignored.
	 */
	private boolean isshow;
	private SlidingDrawer mDrawer;
	private Button mDrawerBtn;
	private SoundPool sndPool;
	/**
	 * Key 0 holds the shake sound id and key 1 the match sound id. The loader thread writes it
	 * while the UI thread reads it, so the shake callback and the loader lock on the map itself.
	 */
	private HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
	private ListView listview;
	/**
	 * Written by getBrokerCounts on the background thread, then read by
	 * BrokerListAdapter.executeFirst once onPostExecute builds the adapter.
	 */
	private List<Broker> brokers;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_activity);
		mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		mImgUp = (RelativeLayout) findViewById(R.id.shakeImgUp);
		mImgDn = (RelativeLayout) findViewById(R.id.shakeImgDown);
		mTitle = (RelativeLayout) findViewById(R.id.shake_title_bar);
		listview = (ListView) findViewById(R.id.broker_list_context);
		// Opens BrokerInfoActivity for the tapped row, passing the broker id under the key "id"; a
		// null item does nothing.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Adapter adapter = parent.getAdapter();
				Broker broker = (Broker) adapter.getItem(position);
				if (broker != null) {
					Intent intent;
					intent = new Intent(ShakeActivity.this, BrokerInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("id", broker.getBrokerId());
					intent.putExtras(bundle);
					ShakeActivity.this.startActivity(intent);
				}
			}
		});
		mDrawer = (SlidingDrawer) findViewById(R.id.slidingDrawer1);
		mDrawerBtn = (Button) findViewById(R.id.handle);
		// The open and close listeners swap the handle's background between the down and up
		// dragger images, so the handle matches the drawer state.
		mDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

			public void onDrawerOpened() {
				mDrawerBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shake_report_dragger_down));
			}
		});
		mDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

			public void onDrawerClosed() {
				mDrawerBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shake_report_dragger_up));
			}
		});

		loadSound();
		mShakeListener = new ShakeListener(this);
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			public void onShake() {
				// Only acts while resumed; otherwise the shake is dropped.
				if (isshow) {
					mDrawer.close();
					startAnim();
					// Stops listening until onPostExecute calls start() again after the query
					// finishes.
					mShakeListener.stop();
					Integer shakeSound;
					// Sounds load asynchronously, so the shake id may be absent yet; it is read
					// under the lock and playback is skipped if it is null.
					synchronized (soundPoolMap) {
						shakeSound = soundPoolMap.get(0);
					}
					if (shakeSound != null) {
						// Plays at rate 1.2, slightly faster than normal.
						sndPool.play(shakeSound, 1, 1, 0, 0, (float) 1.2);
					}
					loadBrokers();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		isshow = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isshow = false;
	}

	/**
	 * Runs on the AsyncTask's background thread. It asks for page 1 in the current city, around
	 * the stored latitude and longitude with radius 1, and returns the server's return count, or 0
	 * if it is null. Any exception is printed and yields 0, leaving brokers at its earlier value.
	 */
	private int getBrokerCounts() {
		int count = 0;
		GetBrokerListRequest request = new GetBrokerListRequest();
		request.setPi(1);
		request.setCity(mApplication.getCityDomain());
		QueryJson query = new QueryJson();
		query.setHasSurround(true);
		query.setIsWgs(false);
		query.setLat(mApplication.getLocData().latitude);
		query.setLng(mApplication.getLocData().longitude);
		query.setRadius(1d);
		request.setQry(query);
		try {
			GetBrokerListResponse res = mApplication.client.doJsonPost(request);
			brokers = res.getBrokers();
			count = res.getReturnCount() != null ? res.getReturnCount() : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	private void loadBrokers() {
		new AsyncTask<Void, Void, Integer>() {

			@Override
			protected Integer doInBackground(Void... params) {
				return getBrokerCounts();
			}

			@Override
			protected void onPostExecute(Integer result) {
				// A zero count, including one from a failed request, shows the toast instead of
				// opening the drawer.
				if (result != 0) {
					startVibrato();
					sndPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
					// A new adapter is built per successful shake; it takes its rows from brokers
					// through executeFirst.
					listview.setAdapter(new BrokerListAdapter(ShakeActivity.this));
					mDrawer.animateOpen();
				} else {
					Toast.makeText(getApplicationContext(), "当前所在地附近没有房产经纪人", Toast.LENGTH_SHORT).show();
				}
				// Restarts shake detection in both branches so the next shake can run another
				// query.
				mShakeListener.start();
			}
		}.execute();
	}

	private void loadSound() {
		// At most 2 simultaneous streams on the system audio stream.
		sndPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		// Loads the asset files off the UI thread, so onCreate does not wait for decoding.
		new Thread() {
			public void run() {
				try {
					int shakeId = sndPool.load(getAssets().openFd("sound/shake_sound_male.mp3"), 1);
					synchronized (soundPoolMap) {
						soundPoolMap.put(0, shakeId);
					}
					int matchId = sndPool.load(getAssets().openFd("sound/shake_match.mp3"), 1);
					synchronized (soundPoolMap) {
						soundPoolMap.put(1, matchId);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Each half moves by half its own height for 1000 ms, then moves back over the next 1000 ms
	 * (start offset 1000). The upper half goes -0.5 then +0.5, and the lower half +0.5 then -0.5,
	 * so both end where they started.
	 */
	public void startAnim() {
		AnimationSet animup = new AnimationSet(true);

		TranslateAnimation mytranslateanimup0 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
		        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
		mytranslateanimup0.setDuration(1000);
		TranslateAnimation mytranslateanimup1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
		        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
		mytranslateanimup1.setDuration(1000);
		mytranslateanimup1.setStartOffset(1000);
		animup.addAnimation(mytranslateanimup0);
		animup.addAnimation(mytranslateanimup1);
		mImgUp.startAnimation(animup);

		AnimationSet animdn = new AnimationSet(true);
		TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
		        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
		mytranslateanimdn0.setDuration(1000);
		TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
		        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
		mytranslateanimdn1.setDuration(1000);
		mytranslateanimdn1.setStartOffset(1000);
		animdn.addAnimation(mytranslateanimdn0);
		animdn.addAnimation(mytranslateanimdn1);
		mImgDn.startAnimation(animdn);

	}

	public void startVibrato() {
		// Pattern values alternate off and on: wait 500 ms, vibrate 200 ms, wait 500 ms, vibrate
		// 200 ms. A repeat index of -1 plays it once.
		mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}

	public void shake_activity_back(View v) {
		this.finish();
	}

	/**
	 * Replays the animation alone, without a query or sound.
	 */
	public void linshi(View v) {
		startAnim();
	}

	@Override
	protected void onDestroy() {
		// Stops the listener, cancels any vibration and releases the sound pool; no sound can be
		// played after release.
		super.onDestroy();
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		mVibrator.cancel();
		sndPool.release();
	}

	/**
	 * getHolder collects a row's views into a map keyed by string, initItem fills them from one
	 * Broker, and executeFirst returns the already fetched brokers rather than querying again.
	 */
	private class BrokerListAdapter extends BaseLoadList<Broker> {

		public BrokerListAdapter(BaseActivity context) {
			super(context);
		}

		@Override
		public void initItem(Broker broker, Map<String, Object> holder) {
			final ImageView imageView = (ImageView) holder.get("image");
			TextView name = (TextView) holder.get("name");
			TextView comp = (TextView) holder.get("comp");
			name.setText(broker.getBrokerName());
			comp.setText(broker.getCompanyName());
			if (!StringUtils.isEmpty(broker.getPhoto())) {
				// The photo URL is stored as the view's tag, so the callback only sets the image
				// if this view still shows the same URL.
				imageView.setTag(broker.getPhoto());
				Drawable image = mApplication.imageLoader.loadDrawable(ShakeActivity.this, broker.getPhoto(), getResources().getDrawable(R.drawable.picture_frame),
				        new AsyncImageLoader.ImageCallback() {
					        public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						        if (imageView.getTag().equals(imageUrl)) {
							        imageView.setImageDrawable(imageDrawable);
						        }
					        }
				        });
				// Shows whatever loadDrawable returns right away; the callback may replace it
				// later.
				imageView.setImageDrawable(image);
			}
			ImageView imageCrown = (ImageView) holder.get("imageCrown");
			ImageView imageDiamond = (ImageView) holder.get("imageDiamond");
			ImageView imageHeart = (ImageView) holder.get("imageHeart");

			// Levels up to 5 show a heart, 6 to 10 a diamond, and above 10 a crown. Each image is
			// cropped to a fifth of its width per step, multiplying before the integer division.
			// For example, level 3 gives heart width*3/5, level 7 diamond width*2/5, and level 12
			// crown width*2/5.
			int level = Constants.getBrokerLevel(broker.getBrokerScore());
			if (level <= 5) {
				imageCrown.setVisibility(View.GONE);
				imageDiamond.setVisibility(View.GONE);
				imageHeart.setVisibility(View.VISIBLE);
				Bitmap oriBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_heart);
				Bitmap tarBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth() * level / 5, oriBitmap.getHeight());
				imageHeart.setImageBitmap(tarBitmap);
			} else if (level <= 10) {
				imageCrown.setVisibility(View.GONE);
				imageHeart.setVisibility(View.GONE);
				imageDiamond.setVisibility(View.VISIBLE);
				Bitmap oriBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_diamond);
				Bitmap tarBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth() * (level - 5) / 5, oriBitmap.getHeight());
				imageDiamond.setImageBitmap(tarBitmap);
			} else {
				imageDiamond.setVisibility(View.GONE);
				imageHeart.setVisibility(View.GONE);
				imageCrown.setVisibility(View.VISIBLE);
				Bitmap oriBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_crown);
				Bitmap tarBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth() * (level - 10) / 5, oriBitmap.getHeight());
				imageCrown.setImageBitmap(tarBitmap);
			}
		}

		@Override
		public Map<String, Object> getHolder(View v) {
			Map<String, Object> root = new HashMap<String, Object>();
			ImageView imageView = (ImageView) v.findViewById(R.id.broker_listItem_img);
			TextView name = (TextView) v.findViewById(R.id.broker_listItem_nameTxt);
			TextView comp = (TextView) v.findViewById(R.id.broker_listItem_compTxt);
			ImageView imageCrown = (ImageView) v.findViewById(R.id.broker_listItem_levelcrownimg);
			ImageView imageDiamond = (ImageView) v.findViewById(R.id.broker_listItem_leveldiamondimg);
			ImageView imageHeart = (ImageView) v.findViewById(R.id.broker_listItem_levelheartimg);
			root.put("image", imageView);
			root.put("name", name);
			root.put("comp", comp);
			root.put("imageCrown", imageCrown);
			root.put("imageDiamond", imageDiamond);
			root.put("imageHeart", imageHeart);
			return root;
		}

		@Override
		public void showLoading(boolean show) {
		}

		@Override
		public List<Broker> executeFirst(Client c) throws Exception {
			// Returns the list fetched by getBrokerCounts before this adapter was created.
			return brokers;
		}

		@Override
		public int getLayoutId() {
			return R.layout.broker_list_item;
		}
	}

}
