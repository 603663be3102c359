// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): draws plain slices, with an optional hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean drawHole = true;
	private float rotationAngle = 270f;
	private float holeRadius = 50f;
	private float transparentCircleRadius = 55f;
	private boolean rotationEnabled = true;
	private boolean usePercentValues;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PieChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHole = enabled;
	}

	/** Where the first slice starts, in degrees clockwise from 3 o'clock. */
	public void setRotationAngle(float angle) {
		rotationAngle = angle;
	}

	/** In percent of the radius. */
	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	public void setTransparentCircleRadius(float percent) {
		transparentCircleRadius = percent;
	}

	/**
	 * This flag is only stored, and the pie does not turn on touch, whereas MPAndroidChart lets
	 * the user spin it while this is enabled.
	 */
	public void setRotationEnabled(boolean enabled) {
		rotationEnabled = enabled;
	}

	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
	}

	@Override
	protected boolean hasValues() {
		for (PieDataSet set : getData().getDataSets()) {
			if (set.getEntryCount() > 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void drawChart(Canvas canvas, int width, int height) {
		PieDataSet set = getData().getDataSets().get(0);
		float total = 0f;
		for (Entry e : set.getYVals()) {
			total += Math.abs(e.getVal());
		}
		if (total <= 0f) {
			return;
		}
		float radius = Math.min(width, height) / 2f - dp(8f);
		float cx = width / 2f;
		float cy = height / 2f;
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		float angle = rotationAngle;
		paint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(dp(getData().getValueTextSize()));
		textPaint.setColor(getData().getValueTextColor());
		int i = 0;
		for (Entry e : set.getYVals()) {
			float sweep = 360f * Math.abs(e.getVal()) / total;
			float space = set.getYVals().size() > 1 ? Math.min(set.getSliceSpace(), sweep / 2f) : 0f;
			paint.setColor(set.getColor(i++));
			canvas.drawArc(oval, angle + space / 2f, sweep - space, true, paint);
			angle += sweep;
		}
		if (drawHole) {
			paint.setColor(0x66ffffff);
			canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
			paint.setColor(0xffffffff);
			canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
		}
		if (set.isDrawValuesEnabled()) {
			// the values on a ring between the hole and the rim
			float ring = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
			angle = rotationAngle;
			// Only the values are written on the slices and the x labels are never drawn here,
			// while MPAndroidChart writes them on the slices by default.
			for (Entry e : set.getYVals()) {
				float sweep = 360f * Math.abs(e.getVal()) / total;
				double middle = Math.toRadians(angle + sweep / 2f);
				String text = usePercentValues ? String.format("%.1f %%", 100f * Math.abs(e.getVal()) / total) : String.valueOf(e.getVal());
				canvas.drawText(text, cx + (float) Math.cos(middle) * ring, cy + (float) Math.sin(middle) * ring, textPaint);
				angle += sweep;
			}
		}
	}
}
