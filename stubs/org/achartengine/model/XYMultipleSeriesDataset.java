// Stand-in for AChartEngine's XYMultipleSeriesDataset (org.achartengine.model).
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries s) {
		series.add(s);
	}

	/**
	 * Returns the live list, where AChartEngine returns an array copy.
	 */
	public List<XYSeries> getSeries() {
		return series;
	}
}
