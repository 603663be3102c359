/*
 * Gives a drawable for an image URL without blocking on the network. A memory LruCache keyed by
 * URL is checked first, then a file that FileCache keeps under the last path segment of the URL;
 * only when both miss does a worker ask FileCache to cache the URL and decode the file again.
 * loadDrawable hands a late bitmap to its ImageCallback on the main looper, while loadDrawable1
 * only warms the caches so that a later call finds the image. Both return the given default until
 * the image is in a cache.
 */
package com.calvator.milevik.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步图片加载：先查内存缓存，没有就在后台线程里读文件缓存或下载（FileCache），完成后在主线程回调。
 */
public class AsyncImageLoader {

	private LruCache<String, Bitmap> memoryCache;
	private FileCache fileCache;
	/**
	 * Three workers are shared by all loads, so at most three fetches run at a time and the rest
	 * wait in the queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	private Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader() {
		// The cache budget is one eighth of the heap, counted in KB; for example, a 256 MB heap
		// gives 32768 KB.
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		memoryCache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Sizes are in KB to match maxKb; the +1 makes even a tiny bitmap count as at
				// least 1 KB.
				return bitmap.getByteCount() / 1024 + 1;
			}
		};
	}

	/**
	 * 内存里有就直接返回；否则返回默认图，图片取到后在主线程调用 callback。
	 */
	public Drawable loadDrawable(final Context context, final String imageUrl, Drawable defaultImg,
			final ImageCallback callback) {
		Drawable cached = fromMemory(context, imageUrl);
		if (cached != null) {
			return cached;
		}
		// An empty or null URL gets the default without starting a task, because it has no file
		// name to look up.
		if (imageUrl == null || imageUrl.length() == 0) {
			return defaultImg;
		}
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = fetch(context, imageUrl);
				// If the fetch fails, the callback is not called and the caller keeps showing the
				// default.
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						if (callback != null) {
							callback.imageLoaded(new BitmapDrawable(context.getResources(), bitmap), imageUrl);
						}
					}
				});
			}
		});
		return defaultImg;
	}

	/**
	 * 不回调：内存或文件缓存里有就返回，否则返回默认图，并在后台把图片取进缓存。
	 */
	public Drawable loadDrawable1(final Context context, final String imageUrl, Drawable defaultImg) {
		Drawable cached = fromMemory(context, imageUrl);
		if (cached != null) {
			return cached;
		}
		if (imageUrl == null || imageUrl.length() == 0) {
			return defaultImg;
		}
		// Unlike loadDrawable, this decodes a cached file on the caller's thread.
		Bitmap onDisk = fromFile(context, imageUrl);
		if (onDisk != null) {
			return new BitmapDrawable(context.getResources(), onDisk);
		}
		executor.execute(new Runnable() {
			public void run() {
				fetch(context, imageUrl);
			}
		});
		return defaultImg;
	}

	private Drawable fromMemory(Context context, String imageUrl) {
		if (imageUrl == null) {
			return null;
		}
		Bitmap bitmap = memoryCache.get(imageUrl);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	private Bitmap fromFile(Context context, String imageUrl) {
		File file = fileCache(context).getCacheFile(fileName(imageUrl));
		if (!file.exists()) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bitmap != null) {
			// Decoded files go into the memory cache so that the next request is answered by
			// fromMemory.
			memoryCache.put(imageUrl, bitmap);
		}
		return bitmap;
	}

	// runs off the main thread
	private Bitmap fetch(Context context, String imageUrl) {
		Bitmap bitmap = fromFile(context, imageUrl);
		if (bitmap != null) {
			return bitmap;
		}
		// After FileCache.cache the file is read again; the result is null if it is still missing
		// or cannot be decoded.
		fileCache(context).cache(imageUrl);
		return fromFile(context, imageUrl);
	}

	/**
	 * Synchronized because several workers and the caller can reach it at once; it is built once
	 * from the application context.
	 */
	private synchronized FileCache fileCache(Context context) {
		if (fileCache == null) {
			fileCache = new FileCache(context.getApplicationContext());
		}
		return fileCache;
	}

	private static String fileName(String imageUrl) {
		// The name is the text after the last slash, so "a/b/c.jpg" becomes "c.jpg", and a URL
		// with no slash is used whole (-1 + 1 = 0); URLs ending in the same name map to the same
		// file.
		return imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
	}

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
