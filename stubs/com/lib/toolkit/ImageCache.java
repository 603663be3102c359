// Stand-in for the image loader of the image loader / view injector library (com.lib.toolkit; also named com.imageloader.cache, com.image.cache, com.image.loader, com.bitmap.loader, com.common.image .ImageCache, obfuscated com.a.a.a_2).
package com.lib.toolkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image (or reads a local file or an "assets/" one), decodes it, keeps it in memory and in files under
 * a cache folder, and shows it in a view; on failure the configured failure image is shown.
 */
public class ImageCache {
	private static final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService workers = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "ImageCache");
		t.setDaemon(true);
		return t;
	});
	/** The url each view is waiting for: a recycled row shows only its newest image. */
	private static final Map<View, String> pending = Collections.synchronizedMap(new WeakHashMap<View, String>());

	private final Context context;
	private final File diskDir;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final DisplayConfig defaults = new DisplayConfig();
	private int loadingImage;
	private int loadFailedImage;

	public ImageCache(Context context) {
		this(context, new File(context.getCacheDir(), "images").getPath());
	}

	public ImageCache(Context context, String diskCacheDir) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		diskDir = new File(diskCacheDir);
	}

	public void configLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configLoadFailedImage(int resId) {
		loadFailedImage = resId;
	}

	public void configBitmapConfig(Bitmap.Config config) {
		defaults.setBitmapConfig(config);
	}

	public void configBitmapMaxSize(ScreenInfo screen) {
		defaults.setBitmapMaxSize(screen);
	}

	public void display(View view, String url) {
		display(view, url, null, null);
	}

	public void display(View view, String url, LoadCallback<?> callback) {
		display(view, url, null, callback);
	}

	public void display(View view, String url, DisplayConfig config) {
		display(view, url, config, null);
	}

	@SuppressWarnings("unchecked")
	public void display(final View view, final String url, DisplayConfig config, LoadCallback<?> callback) {
		if (view == null) {
			return;
		}
		final DisplayConfig used = config != null ? config : defaults;
		final LoadCallback<View> cb = callback != null ? (LoadCallback<View>) callback : new DefaultLoadCallback<View>();
		pending.put(view, url);
		if (url == null || url.length() == 0) {
			cb.onLoadFailed(view, url, failedDrawable(view));
			return;
		}
		final String key = url + "|" + used.maxWidth + "x" + used.maxHeight + "|" + used.bitmapConfig;
		Bitmap cached = memory.get(key);
		if (cached != null) {
			cb.onLoadCompleted(view, url, cached, used, LoadFrom.MEMORY);
			return;
		}
		if (loadingImage != 0) {
			if (view instanceof ImageView) {
				((ImageView) view).setImageResource(loadingImage);
			} else {
				view.setBackgroundResource(loadingImage);
			}
		}
		cb.onLoadStarted(view, url, used);
		workers.execute(() -> {
			LoadFrom from = null;
			Bitmap bitmap = null;
			try {
				File file;
				if (url.startsWith("assets/")) {
					file = null;
					from = LoadFrom.FILE;
					try (InputStream in = context.getAssets().open(url.substring("assets/".length()))) {
						bitmap = decode(readAll(in), used);
					}
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					file = new File(diskDir, md5(url));
					from = LoadFrom.DISK;
					if (!file.isFile()) {
						download(url, file);
						from = LoadFrom.NETWORK;
					}
				} else {
					file = new File(url.startsWith("file://") ? url.substring("file://".length()) : url);
					from = LoadFrom.FILE;
				}
				if (file != null) {
					bitmap = file.isFile() ? decode(readAll(file), used) : null;
					if (bitmap == null && from != LoadFrom.FILE) {
						file.delete();
					}
				}
			} catch (IOException e) {
				bitmap = null;
			}
			final Bitmap result = bitmap;
			final LoadFrom source = from;
			if (result != null) {
				memory.put(key, result);
			}
			mainHandler.post(() -> {
				if (!url.equals(pending.get(view))) {
					return;
				}
				pending.remove(view);
				if (result != null) {
					cb.onLoadCompleted(view, url, result, used, source);
				} else {
					cb.onLoadFailed(view, url, failedDrawable(view));
				}
			});
		});
	}

	private Drawable failedDrawable(View view) {
		return loadFailedImage != 0 ? view.getContext().getResources().getDrawable(loadFailedImage) : null;
	}

	private void download(String url, File target) throws IOException {
		if (!diskDir.isDirectory() && !diskDir.mkdirs()) {
			throw new IOException("no cache folder " + diskDir);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			File part = new File(diskDir, target.getName() + ".part");
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
			}
			if (!part.renameTo(target)) {
				part.delete();
				throw new IOException("cannot keep " + target);
			}
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			return readAll(in);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** Decodes no larger than the configured size needs (halving while it stays at least that big). */
	private static Bitmap decode(byte[] bytes, DisplayConfig config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		if (config.maxWidth > 0 && config.maxHeight > 0) {
			while (options.outWidth / (sample * 2) >= config.maxWidth && options.outHeight / (sample * 2) >= config.maxHeight) {
				sample *= 2;
			}
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		if (config.bitmapConfig != null) {
			options.inPreferredConfig = config.bitmapConfig;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(String.format("%02x", b));
			}
			return name.toString();
		} catch (NoSuchAlgorithmException | IOException e) {
			return Integer.toHexString(text.hashCode());
		}
	}
}
