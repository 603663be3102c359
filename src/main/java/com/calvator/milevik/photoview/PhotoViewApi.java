/*
 * Declares how a caller reads and replaces the view's current image scale type.
 */
package com.calvator.milevik.photoview;

import android.widget.ImageView;

/**
 * 可缩放图片视图的接口：缩放方式由 ImageMatrixHelper 管理。
 */
public interface PhotoViewApi {

	ImageView.ScaleType getScaleType();

	void setScaleType(ImageView.ScaleType scaleType);
}
