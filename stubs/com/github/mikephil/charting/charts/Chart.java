// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting.charts): a view that keeps its data and settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {
	protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Legend legend = new Legend();
	private T data;
	private String description = "Description";
	private String noDataText = "No chart data available.";
	private String noDataTextDescription;
	private boolean touchEnabled = true;
	private float dragDecelerationFrictionCoef = 0.9f;
	private Highlight[] highlighted;
	private int animationMillis;

	public Chart(Context context) {
		super(context);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Chart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setData(T data) {
		this.data = data;
		invalidate();
	}

	public T getData() {
		return data;
	}

	/**
	 * The legend's settings are kept, but this stub never draws a legend, whereas MPAndroidChart
	 * draws one by the chart.
	 */
	public Legend getLegend() {
		return legend;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNoDataText(String text) {
		noDataText = text;
	}

	public void setNoDataTextDescription(String text) {
		noDataTextDescription = text;
	}

	/**
	 * The flag is only stored, since this stub handles no touch, unlike MPAndroidChart, where it
	 * turns gestures on or off.
	 */
	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setDragDecelerationFrictionCoef(float coef) {
		dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
	}

	/**
	 * The highlights are stored but never drawn here, unlike MPAndroidChart, which marks the
	 * highlighted entries.
	 */
	public void highlightValues(Highlight[] highs) {
		highlighted = highs;
		invalidate();
	}

	/** The chart is drawn whole at once; the duration is only kept. */
	public void animateX(int durationMillis) {
		animationMillis = durationMillis;
		invalidate();
	}

	protected float dp(float value) {
		return value * getResources().getDisplayMetrics().density;
	}

	/** The canvas size when the view was never laid out (drawn straight into a bitmap). */
	protected int chartWidth(Canvas canvas) {
		return getWidth() > 0 ? getWidth() : canvas.getWidth();
	}

	protected int chartHeight(Canvas canvas) {
		return getHeight() > 0 ? getHeight() : canvas.getHeight();
	}

	protected abstract boolean hasValues();

	protected abstract void drawChart(Canvas canvas, int width, int height);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = chartWidth(canvas);
		int height = chartHeight(canvas);
		textPaint.setColor(0xff555555);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(dp(12f));
		if (data == null || !hasValues()) {
			if (noDataText != null && noDataText.length() > 0) {
				canvas.drawText(noDataText, width / 2f, height / 2f, textPaint);
			}
			if (noDataTextDescription != null && noDataTextDescription.length() > 0) {
				canvas.drawText(noDataTextDescription, width / 2f, height / 2f + dp(16f), textPaint);
			}
			return;
		}
		drawChart(canvas, width, height);
		if (description != null && description.length() > 0) {
			textPaint.setTextAlign(Paint.Align.RIGHT);
			textPaint.setTextSize(dp(9f));
			canvas.drawText(description, width - dp(4f), height - dp(4f), textPaint);
		}
	}
}
