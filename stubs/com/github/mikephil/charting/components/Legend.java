// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), with the app's patched LegendForm.Null (no legend drawn).
package com.github.mikephil.charting.components;

public class Legend {
	public enum LegendForm {
		Null
	}

	public enum LegendPosition {
		BELOW_CHART_LEFT
	}

	LegendForm form;
	LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
	float textSize = 10f;
	int textColor = 0xff000000;

	public void setForm(LegendForm form) {
		this.form = form;
	}

	public void setPosition(LegendPosition position) {
		this.position = position;
	}

	public void setTextSize(float size) {
		textSize = size;
	}

	public void setTextColor(int color) {
		textColor = color;
	}
}
