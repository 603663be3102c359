/*
 * Adds pinch zoom, double-tap zoom and panning to an ImageView by drawing it through a matrix.
 * baseMatrix fits the drawable to the view for the chosen scaleType, and suppMatrix holds the
 * user's zoom and pan. applyMatrix joins them into drawMatrix and sets that on the view. The
 * gesture detectors edit suppMatrix; onPreDraw rebuilds baseMatrix and clears suppMatrix whenever
 * the drawable or view size changes. After cleanup the view is released, and update, onPreDraw and
 * onTouch do nothing.
 */
package com.calvator.milevik.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * 给 ImageView 加上双指缩放、双击放大/还原、放大后拖动；单击回调 OnViewTapListener，长按回调 OnLongClickListener。
 * 视图的矩阵 = 按 scaleType 适配视图的基础矩阵 × 用户缩放拖动的矩阵。
 */
public class ImageMatrixHelper implements View.OnTouchListener, ViewTreeObserver.OnPreDrawListener {

	/**
	 * Limits for suppMatrix's scale, relative to the base fit: 1 is the fitted image, a double tap
	 * goes to 2, and a pinch stops at 3.
	 */
	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 2f;
	private static final float MAX_SCALE = 3f;

	private ImageView imageView;
	private ScaleType scaleType = ScaleType.FIT_CENTER;
	private Matrix baseMatrix = new Matrix();
	private Matrix suppMatrix = new Matrix();
	private Matrix drawMatrix = new Matrix();
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	private OnViewTapListener viewTapListener;
	private View.OnLongClickListener longClickListener;
	private Drawable lastDrawable;
	private int lastWidth, lastHeight;

	public ImageMatrixHelper(ImageView imageView) {
		this.imageView = imageView;
		// A PhotoViewApi view is not switched here; any other view is set to MATRIX, because
		// setImageMatrix only affects drawing under that scale type.
		if (!(imageView instanceof PhotoViewApi)) {
			imageView.setScaleType(ScaleType.MATRIX);
		}
		imageView.setOnTouchListener(this);
		// The pre-draw listener notices drawable and size changes so the base fit is rebuilt
		// before the frame is drawn.
		imageView.getViewTreeObserver().addOnPreDrawListener(this);

		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				// A pinch is applied only when it moves toward the allowed range, zooming in below
				// 3 or out above 1; otherwise it is ignored.
				if ((scale < MAX_SCALE && factor > 1f) || (scale > MIN_SCALE && factor < 1f)) {
					// Clamps so the new scale stays within [1, 3]. At scale 2.5 a factor of 1.5
					// becomes 3 / 2.5 = 1.2, ending exactly at 3.
					factor = Math.max(MIN_SCALE / scale, Math.min(factor, MAX_SCALE / scale));
					// Scaling about the pinch focus keeps the point between the fingers in place.
					suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
					applyMatrix();
				}
				return true;
			}
		});

		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event makes onTouch report it as handled, so the view keeps
				// receiving the rest of the gesture.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Fires only once a double tap is ruled out. Without a tap listener, the view's
				// own click handling runs instead.
				if (viewTapListener != null) {
					viewTapListener.onViewTap(ImageMatrixHelper.this.imageView, e.getX(), e.getY());
				} else {
					ImageMatrixHelper.this.imageView.performClick();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				// Toggles between two levels: anything under 2 goes to 2, and 2 or more returns to
				// 1. After a pinch to 2.6, the factor 1 / 2.6 brings it back to the fit.
				float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
				float factor = target / scale;
				suppMatrix.postScale(factor, factor, e.getX(), e.getY());
				applyMatrix();
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (longClickListener != null) {
					longClickListener.onLongClick(ImageMatrixHelper.this.imageView);
				}
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Pans only while zoomed in and not mid-pinch. The distances are previous minus
				// current position, so negating them moves the image with the finger.
				if (!scaleDetector.isInProgress() && getScale() > MIN_SCALE) {
					suppMatrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
				}
				return true;
			}
		});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		this.viewTapListener = listener;
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		this.longClickListener = listener;
	}

	public ScaleType getScaleType() {
		return scaleType;
	}

	/**
	 * Null, MATRIX and the current type are ignored; any other type rebuilds the fit and throws
	 * away the user's zoom and pan.
	 */
	public void setScaleType(ScaleType scaleType) {
		// the view itself always draws with MATRIX
		if (scaleType != null && scaleType != ScaleType.MATRIX && scaleType != this.scaleType) {
			this.scaleType = scaleType;
			update();
		}
	}

	/**
	 * 图片或视图大小变了：重算基础矩阵，清掉用户的缩放和拖动。
	 */
	public void update() {
		if (imageView == null) {
			return;
		}
		// Remembering the drawable and size lets onPreDraw tell real changes from ordinary
		// redraws; without this, every frame would reset the zoom.
		lastDrawable = imageView.getDrawable();
		lastWidth = imageView.getWidth();
		lastHeight = imageView.getHeight();
		updateBaseMatrix();
		suppMatrix.reset();
		applyMatrix();
	}

	public void cleanup() {
		if (imageView == null) {
			return;
		}
		// Detaches both listeners and drops the view, so this helper cannot be used with the view
		// again.
		imageView.getViewTreeObserver().removeOnPreDrawListener(this);
		imageView.setOnTouchListener(null);
		viewTapListener = null;
		longClickListener = null;
		imageView = null;
	}

	@Override
	public boolean onPreDraw() {
		if (imageView != null && (imageView.getDrawable() != lastDrawable
				|| imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight)) {
			update();
		}
		// Never cancels the pending draw.
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With no image nothing is consumed, so the view and its parents handle the touch as
		// usual.
		if (imageView == null || imageView.getDrawable() == null) {
			return false;
		}
		// Both detectors see every event, the scale detector first, so onScroll's isInProgress
		// check reflects this same event.
		boolean handled = scaleDetector.onTouchEvent(event);
		handled |= gestureDetector.onTouchEvent(event);
		// The request is lifted again on ACTION_UP so the parent can intercept the next gesture;
		// at scale 1 nothing is requested and the pager can swipe.
		if (getScale() > MIN_SCALE && v.getParent() != null) {
			// zoomed in: the pager must not take the drag
			v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
		}
		return handled;
	}

	/**
	 * Reads only the x scale of suppMatrix, the zoom relative to the fit; this class only applies
	 * uniform scales and translations to it, so x stands for both axes.
	 */
	private float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * baseMatrix stays identity until there is a drawable and the view has a positive content
	 * size. A drawable without intrinsic size, which reports -1, is also left unscaled.
	 */
	private void updateBaseMatrix() {
		baseMatrix.reset();
		Drawable d = imageView.getDrawable();
		float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		if (d == null || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		float dw = d.getIntrinsicWidth();
		float dh = d.getIntrinsicHeight();
		if (dw <= 0 || dh <= 0) {
			return;
		}
		float ws = viewWidth / dw;
		float hs = viewHeight / dh;
		switch (scaleType) {
		case CENTER:
			// Natural size, centred: a 200x100 image in a 400x300 area is moved by (100, 100).
			baseMatrix.postTranslate((viewWidth - dw) / 2f, (viewHeight - dh) / 2f);
			break;
		case CENTER_CROP: {
			// Covers the area: for 400x300 and a 200x100 image, ws is 2 and hs is 3, so s is 3 and
			// the 600x300 result shifts by -100 horizontally.
			float s = Math.max(ws, hs);
			baseMatrix.postScale(s, s);
			baseMatrix.postTranslate((viewWidth - dw * s) / 2f, (viewHeight - dh * s) / 2f);
			break;
		}
		case CENTER_INSIDE: {
			// Never enlarges: the min with 1 keeps a small image at its size and shrinks a large
			// one to fit inside.
			float s = Math.min(1f, Math.min(ws, hs));
			baseMatrix.postScale(s, s);
			baseMatrix.postTranslate((viewWidth - dw * s) / 2f, (viewHeight - dh * s) / 2f);
			break;
		}
		// Each axis is scaled on its own, so the aspect ratio is not kept.
		case FIT_XY:
			baseMatrix.postScale(ws, hs);
			break;
		// FIT_CENTER, FIT_START and FIT_END map through setRectToRect with the matching alignment;
		// MATRIX cannot arrive here, since setScaleType refuses it and the field starts as
		// FIT_CENTER.
		default: {
			RectF src = new RectF(0, 0, dw, dh);
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			Matrix.ScaleToFit fit = scaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
					: scaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
			baseMatrix.setRectToRect(src, dst, fit);
			break;
		}
		}
	}

	// keeps the zoomed image covering the view: no empty edge while a side is larger than the view
	private void checkBounds() {
		// Measures the image's on-screen rectangle through the combined matrix before correcting
		// suppMatrix.
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		float viewWidth = imageView.getWidth();
		float viewHeight = imageView.getHeight();
		float dx = 0, dy = 0;
		// An axis no larger than the view is centred; a larger one has whichever edge has left the
		// view pulled back. With width 400 and the image mapped to left 50, right 850, dx is -50
		// and the left edge snaps to 0.
		if (rect.width() <= viewWidth) {
			dx = (viewWidth - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < viewWidth) {
			dx = viewWidth - rect.right;
		}
		if (rect.height() <= viewHeight) {
			dy = (viewHeight - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewHeight) {
			dy = viewHeight - rect.bottom;
		}
		// The correction goes into suppMatrix, so the next pan starts from the corrected position.
		suppMatrix.postTranslate(dx, dy);
	}

	private void applyMatrix() {
		// At scale 1 or below all user state is dropped, so a pinch that ends at the fit also
		// snaps back to the centred base position.
		if (getScale() > MIN_SCALE) {
			checkBounds();
		} else {
			suppMatrix.reset();
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	/**
	 * 单击图片的回调，坐标为视图内的位置。
	 */
	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}
}
