/*
 * Shows a list of ImageViews as a swipeable banner with one dot per real page, and can loop and
 * advance on a timer. setData copies the views into imageViews, builds the dots and chooses the
 * start page; CyclePagerAdapter serves those views as pages. onPageSelected maps pager positions
 * to dot indexes and picks a page to rest on. When the pager goes idle, onPageScrollStateChanged
 * jumps to that page without animation. Looping must be enabled with enableLoop or startAutoScroll
 * before setData, which reads it to size the dots and pick the first page.
 */
package com.calvator.milevik.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.ADInfo;
import com.calvator.milevik.handler.AutoScrollHandler;
import com.calvator.milevik.viewpage.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements OnPageChangeListener {

	BaseViewPager viewPager;
	private BaseViewPager nestedPager;

	private LinearLayout dotLayout;
	private ImageView[] dots;

	AutoScrollHandler autoScrollHandler;
	PageClickListener listener;
	List<ImageView> imageViews = new ArrayList<ImageView>();
	List<ADInfo> adInfos;
	private CyclePagerAdapter pagerAdapter;
	/**
	 * Milliseconds before autoScrollTask runs: 5000 by default, 2000 after useShortDelay.
	 */
	int scrollDelay = 5000;
	/**
	 * Pager position to settle on. In loop mode, onPageSelected moves it off the end copies onto
	 * the matching real page.
	 */
	int currentIndex = 0;
	boolean dragging = false;
	private FrameLayout placeholderLayout;
	private boolean looping = false;
	boolean autoPlay = false;
	/**
	 * Time at which the pager last came to rest, set in onPageScrollStateChanged.
	 */
	long lastScrollTime = 0;
	int startMessage = 100;
	int stopMessage = 101;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the container passed in plays no part in the layout.
		View wrapperView = LayoutInflater.from(getActivity()).inflate(R.layout.pagerlayout, null);
		viewPager = (BaseViewPager) wrapperView.findViewById(R.id.cycleviewpager_remote_viewpager);
		dotLayout = (LinearLayout) wrapperView.findViewById(R.id.cycleviewpager_location_layout);
		placeholderLayout = (FrameLayout) wrapperView.findViewById(R.id.cycleviewpager_placeholder_layout);

		// The handler is created here, so startAutoScroll must not run before onCreateView.
		autoScrollHandler = new CycleHandler(this, this.getActivity());

		return wrapperView;
	}

	public final void setData(List<ImageView> imageViews, List<ADInfo> adInfos,
			PageClickListener listener) {
		this.listener = listener;
		this.adInfos = adInfos;
		// The fragment's own list is cleared before the empty check, so an empty call also leaves
		// the adapter with no pages.
		this.imageViews.clear();

		// An empty list hides the placeholder, clears the shown pages and dots, and returns
		// before the adapter is replaced.
		if (imageViews.size() == 0) {
			placeholderLayout.setVisibility(View.GONE);
			dots = new ImageView[0];
			dotLayout.removeAllViews();
			if (pagerAdapter != null) {
				pagerAdapter.notifyDataSetChanged();
			}
			return;
		}

		// Copies the views into this fragment's own list, which the adapter reads, and lets each
		// page take the listener's taps.
		for (final ImageView view : imageViews) {
			this.imageViews.add(view);
			view.setOnClickListener(listener);
		}

		// in loop mode the first and last pages are wrap-around copies and get no dot
		int seament;
		if (looping) {
			// With 5 views in loop mode (a copy of C, then A, B, C, then a copy of A), 3 dots are
			// made.
			seament = imageViews.size() - 2;
		} else {
			seament = imageViews.size();
		}

		dots = new ImageView[seament];
		dotLayout.removeAllViews();

		for (int i = 0; i < dots.length; i++) {
			View dotIndicator = LayoutInflater.from(this.getActivity()).inflate(R.layout.dot, null);
			ImageView dot = (ImageView) dotIndicator.findViewById(R.id.cycleviewpager_dot);
			dots[i] = dot;
			dotLayout.addView(dotIndicator);
		}

		// A new adapter is made on every call, replacing any earlier one on the pager.
		pagerAdapter = new CyclePagerAdapter();

		// The first dot is highlighted before any page is selected.
		updateDots(0);

		// Keeps up to 3 pages on each side attached, so nearby ImageViews stay in the pager during
		// quick swipes.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(pagerAdapter);
		if (imageViews == null || imageViews.size() <= 0) {
			return;
		}

		// In loop mode position 0 is the leading copy, so the pager starts on position 1, the
		// first real page.
		int item = looping ? 1 : 0;
		viewPager.setCurrentItem(item);
	}

	public final void setDotsVisibility(int visiblity) {

		dotLayout.setVisibility(visiblity);

	}

	public final void layoutDots() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// These rules and params only apply when the dot strip's parent is a RelativeLayout.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		dotLayout.setLayoutParams(lp);
	}

	/**
	 * Resets every dot to the plain shape, then highlights dot i if i is below the dot count; a
	 * larger index leaves none highlighted.
	 */
	private void updateDots(int i) {
		for (int j = 0; j < dots.length; j++) {
			dots[j].setBackgroundResource(R.drawable.shape_oval);
		}

		if (dots.length > i) {
			dots[i].setBackgroundResource(R.drawable.shape_oval_selected);
		}
	}

	public final void startAutoScroll(boolean now) {
		autoPlay = now;
		looping = true;
		if (now) {

			// Only schedules the task when now is true; looping is switched on either way.
			autoScrollHandler.postDelayed(autoScrollTask, scrollDelay);
		}
	}

	public final void enableLoop() {
		looping = true;
	}

	public final void setPagingEnabled(boolean enabled) {
		viewPager.setScrollable(enabled);
	}

	public final boolean isLooping() {
		return looping;
	}

	public final void useShortDelay() {
		this.scrollDelay = 2000;
	}

	private class CyclePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// The count includes any wrap-around copies the caller placed in the list.
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, which lets the
			// empty branch of setData clear the pager.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			// Each page is the caller's own ImageView instance, added to the pager when it comes
			// into range and removed by destroyItem.
			ImageView image = imageViews.get(position);
			((ViewPager) container).addView(image);

			return image;
		}
	}

	@Override
	public void onPageScrollStateChanged(int which) {
		if (which == ViewPager.SCROLL_STATE_DRAGGING) {
			// Marks a user drag in progress; any other scroll state clears the flag below.
			this.dragging = true;

		} else {
			if (which == ViewPager.SCROLL_STATE_IDLE) {
				if (nestedPager != null) {
					// When the pager comes to rest, scrolling is switched back on for nestedPager
					// if one is set.
					nestedPager.setScrollable(true);
				}

				this.lastScrollTime = System.currentTimeMillis();

				// jump without animation, so a wrap-around copy is swapped for the real page
				this.viewPager.setCurrentItem(this.currentIndex, false);
			}

			this.dragging = false;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// In loop mode with 5 views, max is 4. Selecting 0 sets currentIndex to 3 and dot 2,
		// selecting 4 sets currentIndex to 1 and dot 0, and selecting 2 keeps currentIndex at 2
		// and shows dot 1.
		int max = imageViews.size() - 1;
		this.currentIndex = index;
		if (looping) {
			if (index == 0) {

				this.currentIndex = max - 1;

			} else if (index == max) {
				this.currentIndex = 1;
			}
			// Position 1 holds the first real page, so subtracting 1 turns a pager position into a
			// dot index.
			index = this.currentIndex - 1;
		}

		updateDots(index);
	}

	final Runnable autoScrollTask = new AutoScrollRunnable(this);

}
