/*
 * Prints the axis value as given, not multiplied by 100, with at least one whole digit and one
 * decimal, so 7f becomes "7.0%".
 */
package com.calvator.milevik.view;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 百分比轴的刻度：保留一位小数加 %，如 12.5%。
 */
public class PercentAxisFormatter implements YAxisValueFormatter {

	private DecimalFormat format = new DecimalFormat("##0.0");

	@Override
	public String getFormattedValue(float value, YAxis yAxis) {
		return format.format(value) + "%";
	}
}
