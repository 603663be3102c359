// Stand-in for AChartEngine's GraphicalView (org.achartengine): the view a chart is drawn in.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// drawn straight into a bitmap the view has no size: the canvas gives it
		int width = getWidth() > 0 ? getWidth() : canvas.getWidth();
		int height = getHeight() > 0 ? getHeight() : canvas.getHeight();
		renderer.drawLineChart(canvas, dataset, width, height);
	}
}
