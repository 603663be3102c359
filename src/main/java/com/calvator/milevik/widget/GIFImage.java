/*
 * ImageView that plays a GIF resource with Movie and loops it by redrawing every frame. The movie
 * comes from index 0 of the GIFView styleable or from setD, and a duration of 0 is replaced with
 * 150 ms.
 */
package com.calvator.milevik.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import com.calvator.milevik.R;

public class GIFImage extends ImageView {
	
	/**
	 * Loop length in milliseconds, never 0 after loading, so the modulo in onDraw has a nonzero
	 * divisor.
	 */
	private double dur = 0;  // GIF duration
	private Movie mMovie;
	private long mMovieStart;
	private int movieResourceId;

	public GIFImage(Context context, AttributeSet aSet) {

		super(context, aSet);
		TypedArray a = context.obtainStyledAttributes(aSet,R.styleable.GIFView);
		// 0 means no movie, and onDraw then draws nothing of its own.
		movieResourceId = a.getResourceId(0, 0);

		if (movieResourceId != 0) {
			mMovie = decodeMovie(movieResourceId);
			dur = mMovie.duration();
			if (dur == 0) {
				dur = 150;
			}
		}

	}

	/**
	 * The stream is closed in finally even if decoding throws; a failing close is ignored.
	 */
	private Movie decodeMovie(int resId) {
		InputStream is = getResources().openRawResource(resId);
		try {
			return Movie.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// nothing more to release
			}
		}
	}

	public int getD() {
		return movieResourceId;
	}

	public void setD(int movieResourceId) {
		this.movieResourceId = movieResourceId;
		mMovie = decodeMovie(movieResourceId);
		dur = mMovie.duration();
		if (dur == 0) {
			dur = 150;
		}
	}

	public GIFImage(Context context) {
		super(context);
	}

	public GIFImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (movieResourceId != 0) {
			long now = SystemClock.uptimeMillis();

			// The first draw fixes the start time that all later frame times count from.
			if (mMovieStart == 0) {  
				mMovieStart = now;
			}
			if (mMovie != null) {
				// Example: 1000 ms after the start with a 400 ms loop, frame time 200 is shown.
				int relTime = (int) ((now - mMovieStart) % dur);
				mMovie.setTime(relTime);
				mMovie.draw(canvas, 0, 0);
				// Schedules the next draw, so the animation keeps running.
				invalidate();
			}
		}
	}

}
