package com.calvator.milevik.fragment;

/**
 * Turns the carousel to its next page while it plays, unless the user is dragging it or turned it
 * lately, and comes back after the delay.
 */
public class AutoScrollRunnable implements Runnable {
	private final CycleViewPager fragment;

	public AutoScrollRunnable(CycleViewPager fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || !fragment.autoPlay) {
			return;
		}
		int count = fragment.imageViews.size();
		if (count > 1 && !fragment.dragging
				&& System.currentTimeMillis() - fragment.lastScrollTime >= fragment.scrollDelay - 500) {
			int next = (fragment.currentIndex + 1) % count;
			fragment.viewPager.setCurrentItem(next, true);
		}
		fragment.autoScrollHandler.removeCallbacks(this);
		fragment.autoScrollHandler.postDelayed(this, fragment.scrollDelay);
	}
}
