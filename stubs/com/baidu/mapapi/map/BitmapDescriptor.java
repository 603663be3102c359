// Stand-in for the Baidu SDK class com.baidu.mapapi.map.BitmapDescriptor: a marker icon, decoded from a drawable
// resource or drawn from a view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptor {

	private final int resourceId;
	private Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}

	/** The icon, decoded on first use when it came from a resource; null once recycled or when it can't be decoded. */
	Bitmap getBitmap(Context context) {
		if (bitmap == null && resourceId != 0) {
			Context ctx = context != null ? context : SDKInitializer.getContext();
			if (ctx != null) {
				bitmap = BitmapFactory.decodeResource(ctx.getResources(), resourceId);
			}
		}
		return bitmap != null && !bitmap.isRecycled() ? bitmap : null;
	}

	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}
}
