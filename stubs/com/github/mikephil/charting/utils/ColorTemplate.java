// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting.utils), with the app's patched getHoloGreen()/getHoloOranger().
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

	public static int getHoloBlue() {
		return Color.rgb(51, 181, 229);
	}

	public static int getHoloGreen() {
		return Color.rgb(153, 204, 0);
	}

	public static int getHoloOranger() {
		return Color.rgb(255, 187, 51);
	}
}
