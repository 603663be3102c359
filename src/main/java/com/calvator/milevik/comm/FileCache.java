/*
 * Downloads images from URLs into a local folder and returns them as files or drawables. The
 * constructor picks a root directory, external storage when it is mounted and the app's internal
 * cache otherwise, and creates an img subfolder inside it. Every other method names a file there
 * as the last URL path segment plus the fixed .city suffix, so isCached, cache, getCache and
 * getCacheFile agree on one path per name. One cache overload stores the downloaded bytes as they
 * are; the one taking a size decodes them into a subsampled bitmap and stores that.
 */
package com.calvator.milevik.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.calvator.milevik.utils.StreamUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * 文件缓存工具类
 */
public class FileCache {
	private static final String TAG = "com.calvator.milevik.comm.FileCache";
	
	private static String IMG_PATH = "img";
	// 用于存放改应用的数据
	private File cacheDir;
	// 只用于存放图片缓存的文件夹
	private File imgDir;
	// 将扩展名固定为".city"
	private String imgExt = ".city";
	
	public FileCache(Context context){
		// 如果SD卡存在，则选择SD卡保存缓存的图片
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = context.getCacheDir();
		} else {
			cacheDir = new File(Environment.getExternalStorageDirectory(), "citystar");
		}
		if (!cacheDir.exists()) {
			// mkdir creates only this one level, so the parent directory must already exist.
			cacheDir.mkdir();
		}
		// 获取存放图片缓存的文件夹
		imgDir = new File(cacheDir, IMG_PATH);
		if (!imgDir.exists()) {
			imgDir.mkdir();
		}
	}
	
	/**
	 * 清空图片缓存
	 */
	protected void clearImgCache() {
		File dir = imgDir;
		if (dir.isDirectory()) {
			File[] imgfiles = dir.listFiles();
			// Deletes only entries directly inside the img folder; File.delete fails on a
			// directory that still has contents.
			for (File imgfile : imgfiles) {
				imgfile.delete();
			}
		}
	}
	
	public File getImgDir(){
		return imgDir;
	}
	
	/**
	 * 判断图片是否已缓存
	 * @param filename
	 * @return 1、如果没有缓存该图片，则返回false；2、如果缓存了该图片，则返回true。
	 */
	public boolean isCached(String filename) {
		File imgFile = new File(imgDir, filename + imgExt);
		return imgFile.exists();
	}
	
	/**
	 * 下载图片并缓存
	 * @param fileUrl	文件的地址
	 */
	public void cache(String fileUrl) {
		if (fileUrl == null || fileUrl.length()==0) {
			return;
		}
		
		// For "a/b/photo.jpg" this gives "photo.jpg", stored as "photo.jpg.city". URLs sharing a
		// last segment map to one file, so the second URL counts as already cached.
		String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
		if (isCached(fileName)) {
			return;
		}
		
		File imgFile = new File(imgDir, fileName + imgExt);
		InputStream imgInputStream = null;
		try {
			imgInputStream = new URL(fileUrl).openStream();
			StreamUtil.save(imgFile, imgInputStream);
		} catch (Exception e) {
			// Removes a partly written file so that isCached does not report a failed download as
			// cached.
			imgFile.delete();
			Log.e(TAG, e.toString() + "图片下载及保存时出现异常！");
		}
	}
	
	/**
	 * size must be non-zero because the byte count is divided by it.
	 */
	public void cache(String fileUrl, int size){
		if (fileUrl == null || fileUrl.length()==0) {
			return;
		}
		
		String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
		if (isCached(fileName)) {
			return;
		}
		
		InputStream imgInputStream = null;
		byte[] imgByte = null;
		try {
			imgInputStream = new URL(fileUrl).openStream();
			imgByte = StreamUtil.readStream(imgInputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (imgByte == null || imgByte.length == 0) {
			return;
		}
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		android.graphics.BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, options);
		options.inJustDecodeBounds = false;
		// 按数据大小与期望大小之比计算采样率，限制在1到10之间
		int tmpSize = imgByte.length / size;
		if (tmpSize <= 0) {
			tmpSize = 1;
		} else if (tmpSize > 10) {
			tmpSize = 10;
		}
		options.inSampleSize = tmpSize;
		Bitmap btmap = null;
		try {
			btmap = android.graphics.BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, options);
		} catch (OutOfMemoryError e) {
			// After an OutOfMemoryError btmap stays null, so nothing is written.
			System.gc();
		}
		if (btmap != null) {
			File save = new File(imgDir, fileName + imgExt);
			// 缓存图片文件
			try {
				save.createNewFile();
				StreamUtil.save(save, btmap);
			} catch (Exception e) {
				save.delete();
				e.printStackTrace();
			}
		}
	}
	
	public Drawable getCache(String filename){
		// Drawable.createFromPath returns null when the file is missing or cannot be decoded.
		return Drawable.createFromPath(new File(imgDir, filename + imgExt).toString());
	}
	
	public File getCacheFile(String filename) {
		return new File(imgDir, filename + imgExt);
	}
}
