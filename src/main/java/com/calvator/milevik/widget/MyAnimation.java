/*
 * Builds a 200 ms slide whose end is reported to the subclass through doSomethingEnd. Offsets are
 * fractions of the parent's size, so 0 to 1 on X moves the view by one parent width. fillAfter
 * keeps the view at the end position.
 */
package com.calvator.milevik.widget;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public abstract class MyAnimation {
	/**
	 * 设置位移动画
	 * @param fromXDelta
	 * @param toXDelta
	 * @param fromYDelta
	 * @param toYDelta
	 * @return
	 */
	public AnimationSet setTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta){
		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromXDelta, Animation.RELATIVE_TO_PARENT, toXDelta, 
				Animation.RELATIVE_TO_PARENT, fromYDelta, Animation.RELATIVE_TO_PARENT, toYDelta);
		animSet.addAnimation(translate);
		animSet.setDuration(200L);
		animSet.setFillAfter(true);
		animSet.setFillBefore(false);
		animSet.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				doSomethingEnd();
			}
		});
		return animSet;
	}
	
	/**
	 * Called from the listener when the slide finishes; each returned set triggers it on its own
	 * end.
	 */
	public abstract void doSomethingEnd();
}
