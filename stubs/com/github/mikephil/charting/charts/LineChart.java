// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): draws plain lines over a left y axis and bottom x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	/**
	 * This axis is kept for callers only, because drawChart never draws a right axis, whereas
	 * MPAndroidChart draws one while it is enabled, as it is by default.
	 */
	private final YAxis axisRight = new YAxis();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean drawBorders;
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;
	private boolean drawGridBackground = true;
	private boolean highlightPerDrag = true;
	private boolean pinchZoom;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public void setDrawBorders(boolean enabled) {
		drawBorders = enabled;
	}

	/**
	 * This setter and the next gesture setters only store their flags, since the stub handles no
	 * touch, unlike MPAndroidChart, where they allow dragging, zooming and highlighting.
	 */
	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		scaleEnabled = enabled;
	}

	public void setDrawGridBackground(boolean enabled) {
		drawGridBackground = enabled;
	}

	public void setHighlightPerDragEnabled(boolean enabled) {
		highlightPerDrag = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		pinchZoom = enabled;
	}

	@Override
	protected boolean hasValues() {
		for (LineDataSet set : getData().getDataSets()) {
			if (set.getEntryCount() > 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void drawChart(Canvas canvas, int width, int height) {
		LineData data = getData();
		float min = Float.MAX_VALUE;
		float max = -Float.MAX_VALUE;
		int xCount = data.getXVals().size();
		for (LineDataSet set : data.getDataSets()) {
			for (Entry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
				xCount = Math.max(xCount, e.getXIndex() + 1);
			}
		}
		if (axisLeft.getAxisMinValue() != null) {
			min = axisLeft.getAxisMinValue();
		} else if (axisLeft.isStartAtZeroEnabled()) {
			min = Math.min(0f, min);
		}
		if (axisLeft.getAxisMaxValue() != null) {
			max = axisLeft.getAxisMaxValue();
		}
		if (max <= min) {
			max = min + 1f;
		}
		int labels = axisLeft.getLabelCount();
		if (!axisLeft.isForceLabelsEnabled()) {
			// round the range out to an even step
			float step = niceStep((max - min) / (labels - 1));
			min = (float) Math.floor(min / step) * step;
			max = (float) Math.ceil(max / step) * step;
			labels = Math.round((max - min) / step) + 1;
		}

		textPaint.setTextSize(dp(axisLeft.getTextSize()));
		float left = dp(8f);
		if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
			float widest = Math.max(textPaint.measureText(axisLeft.getFormattedLabel(min)), textPaint.measureText(axisLeft.getFormattedLabel(max)));
			left += widest + dp(4f);
		}
		float top = dp(12f);
		float right = width - dp(12f);
		float bottom = height - dp(xAxis.getTextSize()) - dp(10f);
		if (right <= left || bottom <= top) {
			return;
		}

		if (drawGridBackground) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xfff0f0f0);
			canvas.drawRect(left, top, right, bottom, paint);
		}

		// y grid and labels
		for (int i = 0; i < labels; i++) {
			float value = min + (max - min) * i / (labels - 1);
			float y = bottom - (bottom - top) * i / (labels - 1);
			if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(1f);
				paint.setColor(axisLeft.getGridColor());
				canvas.drawLine(left, y, right, y, paint);
			}
			if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
				textPaint.setColor(axisLeft.getTextColor());
				textPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(axisLeft.getFormattedLabel(value), left - dp(4f), y + textPaint.getTextSize() / 3f, textPaint);
			}
		}

		// x axis and labels
		float slot = xCount > 1 ? (right - left) / (xCount - 1) : 0f;
		paint.setStyle(Paint.Style.STROKE);
		if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
			paint.setColor(0xff888888);
			canvas.drawLine(left, bottom, right, bottom, paint);
		}
		textPaint.setTextSize(dp(xAxis.getTextSize()));
		textPaint.setColor(xAxis.getTextColor());
		textPaint.setTextAlign(Paint.Align.CENTER);
		int every = Math.max(1, xAxis.getSpaceBetweenLabels() + 1);
		for (int i = 0; i < data.getXVals().size(); i += every) {
			float x = xCount > 1 ? left + slot * i : (left + right) / 2f;
			if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
				paint.setColor(xAxis.getGridColor());
				canvas.drawLine(x, top, x, bottom, paint);
			}
			if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
				canvas.drawText(String.valueOf(data.getXVals().get(i)), x, bottom + dp(xAxis.getTextSize()) + dp(4f), textPaint);
			}
		}
		if (drawBorders) {
			paint.setColor(0xff000000);
			canvas.drawRect(left, top, right, bottom, paint);
		}

		// the lines, their points and values
		for (LineDataSet set : data.getDataSets()) {
			Path path = new Path();
			boolean first = true;
			for (Entry e : set.getYVals()) {
				float x = xCount > 1 ? left + slot * e.getXIndex() : (left + right) / 2f;
				float y = bottom - (bottom - top) * (e.getVal() - min) / (max - min);
				if (first) {
					path.moveTo(x, y);
					first = false;
				} else {
					path.lineTo(x, y);
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(dp(set.getLineWidth()));
			paint.setColor(set.getColor(0));
			canvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);
			textPaint.setColor(data.getValueTextColor());
			textPaint.setTextSize(dp(data.getValueTextSize()));
			for (Entry e : set.getYVals()) {
				float x = xCount > 1 ? left + slot * e.getXIndex() : (left + right) / 2f;
				float y = bottom - (bottom - top) * (e.getVal() - min) / (max - min);
				paint.setColor(set.getCircleColor());
				canvas.drawCircle(x, y, dp(set.getCircleSize()), paint);
				if (set.isDrawCircleHoleEnabled()) {
					paint.setColor(0xffffffff);
					canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2f, paint);
				}
				if (set.isDrawValuesEnabled()) {
					canvas.drawText(axisLeft.getFormattedLabel(e.getVal()), x, y - dp(set.getCircleSize()) - dp(3f), textPaint);
				}
			}
		}
	}

	private static float niceStep(float raw) {
		if (raw <= 0f) {
			return 1f;
		}
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		double fraction = raw / magnitude;
		double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
		return (float) (nice * magnitude);
	}
}
