// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components): settings both axes share.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
	private boolean enabled = true;
	private boolean drawLabels = true;
	private boolean drawGridLines = true;
	private boolean drawAxisLine = true;
	private int textColor = 0xff000000;
	private float textSize = 10f;
	/**
	 * The default is light gray here, whereas MPAndroidChart defaults the grid color to
	 * Color.GRAY.
	 */
	private int gridColor = 0xffc0c0c0;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setDrawLabels(boolean enabled) {
		drawLabels = enabled;
	}

	public boolean isDrawLabelsEnabled() {
		return drawLabels;
	}

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}

	public void setDrawAxisLine(boolean enabled) {
		drawAxisLine = enabled;
	}

	public boolean isDrawAxisLineEnabled() {
		return drawAxisLine;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public int getTextColor() {
		return textColor;
	}

	/** In dp. */
	public void setTextSize(float size) {
		textSize = size;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public int getGridColor() {
		return gridColor;
	}
}
