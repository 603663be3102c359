/*
 * Rounds each axis value to a whole number with a grouping separator every three digits, taken
 * from the default locale's symbols.
 */
package com.calvator.milevik.view;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 价格轴的刻度：取整，千位分隔，如 52,300。
 */
public class PriceAxisFormatter implements YAxisValueFormatter {

	private DecimalFormat format = new DecimalFormat("###,###,##0");

	@Override
	public String getFormattedValue(float value, YAxis yAxis) {
		return format.format(value);
	}
}
