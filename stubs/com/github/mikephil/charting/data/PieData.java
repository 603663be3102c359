// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data): one data set of slices.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {

	public PieData(List<String> xVals, PieDataSet dataSet) {
		super(xVals, single(dataSet));
	}

	private static List<PieDataSet> single(PieDataSet dataSet) {
		List<PieDataSet> sets = new ArrayList<PieDataSet>();
		sets.add(dataSet);
		return sets;
	}
}
