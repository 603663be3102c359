/*
 * All four one-argument methods behave the same and differ only in name, each returning a new
 * ImageCache for the context.
 */
package com.calvator.milevik.image;

import android.content.Context;

import com.lib.toolkit.ImageCache;

/**
 * 图片加载器的出处。每次给出一个新的加载器，调用方各自设置占位图；内存缓存为所有加载器共用，
 * 文件缓存默认在应用缓存目录的 images 下（也可指定目录）。
 */
public class ImageLoaderFactory {

	public static ImageCache create(Context context) {
		return new ImageCache(context);
	}

	/**
	 * Passes the given directory to ImageCache in place of the default cache location.
	 */
	public static ImageCache create(Context context, String diskCacheDir) {
		return new ImageCache(context, diskCacheDir);
	}

	public static ImageCache getImageCache(Context context) {
		return new ImageCache(context);
	}

	public static ImageCache getInstance(Context context) {
		return new ImageCache(context);
	}

	public static ImageCache getImageLoader(Context context) {
		return new ImageCache(context);
	}
}
