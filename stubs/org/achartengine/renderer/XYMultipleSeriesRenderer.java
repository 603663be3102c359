// Stand-in for AChartEngine's XYMultipleSeriesRenderer (org.achartengine.renderer): the chart's settings, and a plain line-chart drawing from them.
package org.achartengine.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Pan, zoom, pan limits and bar spacing are stored but never read in this stub, so the chart never
 * pans or zooms under touch, unlike AChartEngine, whose GraphicalView does within these settings.
 */
public class XYMultipleSeriesRenderer {
	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private final Map<Double, String> textLabels = new TreeMap<Double, String>();
	private String chartTitle = "";
	private String xTitle = "";
	private String yTitle = "";
	private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
	private double barSpacing;
	private int axesColor = 0xffcccccc;
	private int labelsColor = 0xffcccccc;
	private float axisTitleTextSize = 12;
	private float chartTitleTextSize = 15;
	private float labelsTextSize = 10;
	private float legendTextSize = 12;
	private int yLabels = 5;
	private int xLabels = 5;
	private double[] panLimits;
	private boolean panX = true, panY = true;
	private boolean zoomX = true, zoomY = true;
	private int backgroundColor = 0xff000000;
	private boolean applyBackgroundColor;
	private boolean displayChartValues;
	private int marginsColor;
	private int[] margins = new int[] { 20, 30, 10, 20 };
	private boolean showGrid;
	private Paint.Align yLabelsAlign = Paint.Align.CENTER;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public void setXAxisMin(double min) {
		xMin = min;
	}

	public void setXAxisMax(double max) {
		xMax = max;
	}

	public void setYAxisMin(double min) {
		yMin = min;
	}

	public void setYAxisMax(double max) {
		yMax = max;
	}

	public void setBarSpacing(double spacing) {
		barSpacing = spacing;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	/** About how many y labels to draw. */
	public void setYLabels(int count) {
		yLabels = count;
	}

	/** About how many numeric x labels to draw; 0 leaves only the text labels. */
	public void setXLabels(int count) {
		xLabels = count;
	}

	public void addTextLabel(double x, String text) {
		textLabels.put(x, text);
	}

	public void setPanLimits(double[] limits) {
		panLimits = limits;
	}

	public void setPanEnabled(boolean enabledX, boolean enabledY) {
		panX = enabledX;
		panY = enabledY;
	}

	public void setZoomEnabled(boolean enabledX, boolean enabledY) {
		zoomX = enabledX;
		zoomY = enabledY;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	/** top, left, bottom, right, in pixels. */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	/** Draws the series of the dataset as lines with points, on axes, into width x height. */
	public void drawLineChart(Canvas canvas, XYMultipleSeriesDataset dataset, int width, int height) {
		// In AChartEngine the chart classes draw and the renderer only holds settings; this stub
		// draws itself, and any point style that is set gives a 3-pixel circle.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		float legendHeight = legendTextSize * 2;
		float left = margins[1], top = margins[0] + chartTitleTextSize, right = width - margins[3], bottom = height - margins[2] - legendHeight;
		if (marginsColor != 0) {
			paint.setColor(marginsColor);
			canvas.drawRect(0, 0, width, height, paint);
		}
		if (applyBackgroundColor) {
			paint.setColor(backgroundColor);
			canvas.drawRect(left, top, right, bottom, paint);
		}
		if (right <= left || bottom <= top) {
			return;
		}

		double minX = xMin, maxX = xMax, minY = yMin, maxY = yMax;
		for (XYSeries s : dataset.getSeries()) {
			for (int i = 0; i < s.getItemCount(); i++) {
				if (Double.isNaN(xMin)) minX = Double.isNaN(minX) ? s.getX(i) : Math.min(minX, s.getX(i));
				if (Double.isNaN(xMax)) maxX = Double.isNaN(maxX) ? s.getX(i) : Math.max(maxX, s.getX(i));
				if (Double.isNaN(yMin)) minY = Double.isNaN(minY) ? s.getY(i) : Math.min(minY, s.getY(i));
				if (Double.isNaN(yMax)) maxY = Double.isNaN(maxY) ? s.getY(i) : Math.max(maxY, s.getY(i));
			}
		}
		if (Double.isNaN(minX) || Double.isNaN(minY)) {
			return;
		}
		if (maxX <= minX) maxX = minX + 1;
		if (maxY <= minY) maxY = minY + 1;

		text.setTextSize(chartTitleTextSize);
		text.setColor(labelsColor);
		text.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(chartTitle, width / 2f, margins[0] + chartTitleTextSize / 2f, text);

		// axes, grid and labels
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1f);
		paint.setColor(axesColor);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		text.setTextSize(labelsTextSize);
		text.setTextAlign(yLabelsAlign);
		for (int i = 0; i <= yLabels && yLabels > 0; i++) {
			double value = minY + (maxY - minY) * i / yLabels;
			float y = (float) (bottom - (bottom - top) * (value - minY) / (maxY - minY));
			if (showGrid) {
				paint.setColor(0x40808080);
				canvas.drawLine(left, y, right, y, paint);
			}
			canvas.drawText(String.valueOf(Math.round(value)), left - 4, y + labelsTextSize / 3, text);
		}
		text.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i <= xLabels && xLabels > 0; i++) {
			double value = minX + (maxX - minX) * i / xLabels;
			float x = (float) (left + (right - left) * (value - minX) / (maxX - minX));
			canvas.drawText(String.valueOf(Math.round(value)), x, bottom + labelsTextSize + 4, text);
		}
		for (Map.Entry<Double, String> label : textLabels.entrySet()) {
			float x = (float) (left + (right - left) * (label.getKey() - minX) / (maxX - minX));
			if (showGrid) {
				paint.setColor(0x40808080);
				canvas.drawLine(x, top, x, bottom, paint);
			}
			canvas.drawText(label.getValue(), x, bottom + labelsTextSize + 4, text);
		}
		text.setTextSize(axisTitleTextSize);
		canvas.drawText(xTitle, (left + right) / 2f, bottom + labelsTextSize + axisTitleTextSize + 8, text);
		canvas.save();
		canvas.rotate(-90, axisTitleTextSize, (top + bottom) / 2f);
		canvas.drawText(yTitle, axisTitleTextSize, (top + bottom) / 2f, text);
		canvas.restore();

		// the series
		List<XYSeries> series = dataset.getSeries();
		text.setTextSize(labelsTextSize);
		for (int s = 0; s < series.size(); s++) {
			XYSeries one = series.get(s);
			// A series without its own renderer is drawn in the default blue in this stub, whereas
			// AChartEngine rejects that mismatch when the chart view is made.
			XYSeriesRenderer r = s < renderers.size() ? renderers.get(s) : new XYSeriesRenderer();
			Path path = new Path();
			for (int i = 0; i < one.getItemCount(); i++) {
				float x = (float) (left + (right - left) * (one.getX(i) - minX) / (maxX - minX));
				float y = (float) (bottom - (bottom - top) * (one.getY(i) - minY) / (maxY - minY));
				if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
			}
			paint.setColor(r.color);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2f);
			canvas.drawPath(path, paint);
			paint.setStyle(r.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
			text.setColor(r.color);
			for (int i = 0; i < one.getItemCount(); i++) {
				float x = (float) (left + (right - left) * (one.getX(i) - minX) / (maxX - minX));
				float y = (float) (bottom - (bottom - top) * (one.getY(i) - minY) / (maxY - minY));
				if (r.pointStyle != null) {
					canvas.drawCircle(x, y, 3f, paint);
				}
				if (displayChartValues) {
					canvas.drawText(String.valueOf(Math.round(one.getY(i))), x, y - 6, text);
				}
			}
			// legend
			text.setTextSize(legendTextSize);
			text.setTextAlign(Paint.Align.LEFT);
			float lx = left + s * (right - left) / Math.max(1, series.size());
			canvas.drawText(one.getTitle() == null ? "" : one.getTitle(), lx + 14, height - margins[2] - legendTextSize / 2f, text);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(lx, height - margins[2] - legendTextSize, lx + 10, height - margins[2] - legendTextSize / 2f, paint);
			text.setTextAlign(Paint.Align.CENTER);
			text.setTextSize(labelsTextSize);
		}
	}
}
