/*
 * Mutable pixel width and height; both public fields start at 0.
 */
package com.calvator.milevik.bean;

/**
 * 宽高（像素）
 */
public class Dimension {
	public int mWidth;
	public int mHeight;

	public void setmWidth(int mWidth) {
		this.mWidth = mWidth;
	}

	public void setmHeight(int mHeight) {
		this.mHeight = mHeight;
	}
}
