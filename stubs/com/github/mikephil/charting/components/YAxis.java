// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
	public enum AxisDependency {
		LEFT
	}

	private boolean startAtZero = true;
	private int labelCount = 6;
	private boolean forceLabels;
	private YAxisValueFormatter formatter;
	private Float axisMax;
	private Float axisMin;

	public void setStartAtZero(boolean startAtZero) {
		this.startAtZero = startAtZero;
	}

	public boolean isStartAtZeroEnabled() {
		return startAtZero;
	}

	/** force: exactly count labels, spread evenly from the minimum to the maximum. */
	public void setLabelCount(int count, boolean force) {
		// This stub keeps only the lower bound of 2, while MPAndroidChart also caps the count at
		// 25.
		labelCount = Math.max(2, count);
		forceLabels = force;
	}

	public int getLabelCount() {
		return labelCount;
	}

	public boolean isForceLabelsEnabled() {
		return forceLabels;
	}

	public void setValueFormatter(YAxisValueFormatter formatter) {
		this.formatter = formatter;
	}

	public String getFormattedLabel(float value) {
		if (formatter != null) {
			return formatter.getFormattedValue(value, this);
		}
		return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
	}

	public void setAxisMaxValue(float max) {
		axisMax = max;
	}

	public void setAxisMinValue(float min) {
		axisMin = min;
	}

	/** The fixed maximum, or null when the data decide. */
	public Float getAxisMaxValue() {
		return axisMax;
	}

	public Float getAxisMinValue() {
		return axisMin;
	}
}
