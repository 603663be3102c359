/*
 * Draws concentric rings that spread outward from a center point and fade toward the edge,
 * animated by a background thread. setupWave takes geometry and paints from the current size and
 * starts the thread. run advances waveOffset every 80 ms and calls postInvalidate, and onDraw
 * turns waveOffset into ring radii. Clearing running on focus loss or detach ends the loop, and
 * the next focus gain starts a fresh thread.
 */
package com.calvator.milevik.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleWaveView extends View implements Runnable {

	private float viewWidth;
	private float viewHeight;
	private float centerX;
	private float centerY;
	/**
	 * -1 means geometry is not computed yet; onDraw draws nothing until setupWave sets a positive
	 * value.
	 */
	private float maxRadius = -1;

	private volatile boolean running = false;
	private volatile Thread waveThread;
	private float waveOffset;
	private int waveColor = Color.argb(255, 255, 255, 255);
	private int waveSpacing = 80;
	private boolean centered = true;
	private float bottomOffset = 0;
	private boolean showInnerRing = true;
	private Paint ringPaint = new Paint();
	private Paint innerRingPaint = new Paint();

	public CircleWaveView(Context context) {
		this(context, null);
	}

	public CircleWaveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}	

	private void setupWave() {
		viewWidth = getWidth();
		viewHeight = getHeight();
				
		ringPaint.setAntiAlias(true);
		ringPaint.setStrokeWidth(30);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(waveColor);
		
		if (showInnerRing) {
			innerRingPaint.setStyle(Paint.Style.STROKE);
			innerRingPaint.setStrokeWidth(waveSpacing);
			innerRingPaint.setColor(waveColor);
		}
		
		centerX = viewWidth / 2f;
		if (centered)
			centerY = viewHeight / 2f;
		else
			centerY = viewHeight - bottomOffset;
		
		if (viewWidth >= viewHeight)
			maxRadius = viewHeight / 2f;
		else
			maxRadius = viewWidth / 2f;
		// Sets the starting phase so a ring lands exactly on maxRadius; e.g. maxRadius 300 and
		// spacing 80 give 60.
		waveOffset = maxRadius % waveSpacing;
		
		if (!running) {
			running = true;
			waveThread = new Thread(this);
			waveThread.start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// At attach the size can still be 0, which gives maxRadius 0 so onDraw skips; the
		// focus-gain call recomputes it from real dimensions.
		setupWave();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		running = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (maxRadius <= 0f)
			return;
		float radius = (waveOffset) % waveSpacing; // 不断调整半径，使圆环不断向外侧扩散
		while (true) {
			// Alpha falls linearly to 0 at maxRadius: with maxRadius 300, spacing 80 and offset
			// 60, rings at 60, 140 and 220 get alpha 204, 136 and 68, and 300 ends the loop.
			int alpha = (int) (255 * (1f - radius / maxRadius));
			if (alpha <= 0)
				break;
			if (showInnerRing) {
				// The wide band sits half a spacing inside each ring at a quarter of its alpha
				// (204 >> 2 = 51).
				innerRingPaint.setAlpha(alpha >> 2);
				canvas.drawCircle(centerX, centerY, radius - waveSpacing / 2,
						innerRingPaint);
			}
			ringPaint.setAlpha(alpha);
			canvas.drawCircle(centerX, centerY, radius, ringPaint);
			radius += waveSpacing;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		if (hasWindowFocus)
			setupWave();
		else
			running = false;
	}

	@Override
	public void run() {
		// The identity check makes an older thread exit once setupWave has replaced waveThread.
		while (running && waveThread == Thread.currentThread()) {
			waveOffset += 4f;
			if (waveOffset > maxRadius)
				waveOffset = maxRadius % waveSpacing;
			this.postInvalidate();
			try {
				Thread.sleep(80);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
