// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis.AxisDependency;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
	private AxisDependency axisDependency = AxisDependency.LEFT;
	private int circleColor = 0xff8cebff;
	private float lineWidth = 1f;
	private float circleSize = 4f;
	private int highLightColor = 0xffbbbbbb;
	private boolean drawCircleHole = true;

	public LineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setAxisDependency(AxisDependency dependency) {
		axisDependency = dependency;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	public int getCircleColor() {
		return circleColor;
	}

	/** In dp. */
	public void setLineWidth(float width) {
		// Stored as given, unlike MPAndroidChart, which clamps the width to 0.2–10 and converts it
		// from dp to pixels.
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	/** Radius in dp. */
	public void setCircleSize(float size) {
		circleSize = size;
	}

	public float getCircleSize() {
		return circleSize;
	}

	public void setHighLightColor(int color) {
		highLightColor = color;
	}

	public void setDrawCircleHole(boolean enabled) {
		drawCircleHole = enabled;
	}

	public boolean isDrawCircleHoleEnabled() {
		return drawCircleHole;
	}
}
