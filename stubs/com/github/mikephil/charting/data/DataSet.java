// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data): one labelled series of entries with its colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
	private final List<T> yVals;
	private final String label;
	private List<Integer> colors = new ArrayList<Integer>();
	private boolean drawValues = true;

	public DataSet(List<T> yVals, String label) {
		this.yVals = yVals != null ? yVals : new ArrayList<T>();
		this.label = label;
		colors.add(0xff8cebff);
	}

	public List<T> getYVals() {
		return yVals;
	}

	public int getEntryCount() {
		return yVals.size();
	}

	public String getLabel() {
		return label;
	}

	public void setColor(int color) {
		colors = new ArrayList<Integer>();
		colors.add(color);
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	/** The colour of the entry at index, the colours repeating. */
	public int getColor(int index) {
		return colors.get(index % colors.size());
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	public boolean isDrawValuesEnabled() {
		return drawValues;
	}
}
