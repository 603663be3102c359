/*
 * Turns a trade or new-house detail, passed in the arguments as an int "type" and a bean under
 * "values", into a header and a price line chart. onCreateView reads the arguments and calls
 * showDetail first. showDetail fills the average price and the change-rate text, and copies the x
 * labels, the region and building price series and the single price into fields. The chart setup
 * then uses those fields for the left-axis range and for up to three data sets, so it must run
 * after showDetail. The view is built only once; later calls return the cached rootView.
 */
package com.calvator.milevik.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.bean.LeaseDetailResultBean;
import com.calvator.milevik.bean.NewDetailResultBean;
import com.calvator.milevik.bean.TradeDetailResultBean;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.PriceAxisFormatter;

import java.util.ArrayList;

/**
 * Shows the price trend of a house detail as a line chart.
 */
public class LineFragment extends BaseFragment {

	private LineChart mChart;
	private TextView text_price;
	private TextView text_rate;
	private TextView text_build_price_title;
	private TextView text_region_price_title;
	private TextView text_detail;
	private TextView text_footer;
	TradeDetailResultBean tradeDetail = new TradeDetailResultBean();
	LeaseDetailResultBean leaseDetail = new LeaseDetailResultBean();
	NewDetailResultBean newDetail = new NewDetailResultBean();
	/**
	 * Set by showDetail only for types 1 and 3; otherwise it keeps the default 0.0 and still feeds
	 * the axis range and the extra point.
	 */
	private double singlePrice;
	private String rate;
	private int type;
	/**
	 * These three start as empty lists and are replaced only by non-null series, so type 2 or a
	 * missing series gives empty data sets rather than null.
	 */
	ArrayList<String> xLabels = new ArrayList<String>();
	ArrayList<Long> regionPriceList = new ArrayList<Long>();
	ArrayList<Long> buildingPriceList = new ArrayList<Long>();

	/**
	 * Fills the header for any type, then chart fields for types 1 and 3. The cast inside each
	 * case must match the bean class sent with that type.
	 */
	private void showDetail(HouseDetailResultBean obj) {
		// The float average is rounded to a whole number, so 12345.6 is shown as 12346.
		text_price.setText("本月均价" + Math.round(obj.getBuildAvgPrice().floatValue())
				+ "元/平米");
		// Type 2 has no branch body, so for lease details only the header price is set and every
		// chart field keeps its initial value.
		switch (type) {
		case 1:
			tradeDetail = (TradeDetailResultBean) obj;
			// The rate shown is the last element of the building-rate list. A null or empty list
			// leaves text_rate as laid out.
			if (tradeDetail.getHangChart().getBuildingRate() != null
					&& !tradeDetail.getHangChart().getBuildingRate().isEmpty()) {
				rate = ""
						+ tradeDetail.getHangChart()
								.getBuildingRate()
								.get(tradeDetail.getHangChart()
										.getBuildingRate().size() - 1);
				String rateLog = "---------rate-------" + rate;
				// A zero rate shows "--". Otherwise the sign is found by looking for "-" in the
				// string: a last rate of -0.5 shows "-0.5%↓" in green, and 1.2 shows "1.2%↑" in
				// red.
				if (Utils.str2float(rate) != 0.0) {
					if (rate.indexOf("-") == -1) {
						text_rate.setText(rate + "%↑");
						text_rate.setTextColor(getActivity().getResources()
								.getColor(R.color.line_red));
					} else {
						text_rate.setText(rate + "%↓");
						text_rate.setTextColor(getActivity().getResources()
								.getColor(R.color.line_green));
					}
				} else {
					text_rate.setText("--");
					text_rate.setTextColor(getActivity().getResources()
							.getColor(R.color.line_green));
				}
			}
			// Each series is copied only when non-null, so a null series keeps the list already
			// held.
			if (tradeDetail.getHangChart().getLabels() != null) {
				xLabels = tradeDetail.getHangChart().getLabels();
			}
			if (tradeDetail.getHangChart().getRegionPrice() != null) {
				regionPriceList = tradeDetail.getHangChart().getRegionPrice();
			}
			if (tradeDetail.getHangChart().getBuildingPrice() != null) {
				buildingPriceList = tradeDetail.getHangChart()
						.getBuildingPrice();
			}
			// The single price is narrowed to float and then widened back into the double field.
			singlePrice = tradeDetail.getSinglePrice().floatValue();
			text_build_price_title.setText("本小区均价");
			text_region_price_title.setText(tradeDetail.getRegionName() + "均价");
			break;
		case 2:
			break;
		case 3:
			// Same steps as the trade branch, read from the new-house bean's chart data.
			newDetail = (NewDetailResultBean) obj;
			if (newDetail.getHangChart().getBuildingRate() != null
					&& !newDetail.getHangChart().getBuildingRate().isEmpty()) {
				rate = ""
						+ newDetail.getHangChart()
								.getBuildingRate()
								.get(newDetail.getHangChart().getBuildingRate()
										.size() - 1);
				String rateLog = "---------rate-------" + rate;
				if (Utils.str2float(rate) != 0.0) {
					if (rate.indexOf("-") == -1) {
						text_rate.setText(rate + "%↑");
						text_rate.setTextColor(getActivity().getResources()
								.getColor(R.color.line_red));
					} else {
						text_rate.setText(rate + "%↓");
						text_rate.setTextColor(getActivity().getResources()
								.getColor(R.color.line_green));
					}
				} else {
					text_rate.setText("--");
					text_rate.setTextColor(getActivity().getResources()
							.getColor(R.color.line_green));
				}
			}
			if (newDetail.getHangChart().getLabels() != null) {
				xLabels = newDetail.getHangChart().getLabels();
			}
			if (newDetail.getHangChart().getRegionPrice() != null) {
				regionPriceList = newDetail.getHangChart().getRegionPrice();
			}
			if (newDetail.getHangChart().getBuildingPrice() != null) {
				buildingPriceList = newDetail.getHangChart().getBuildingPrice();
			}
			singlePrice = newDetail.getSinglePrice().floatValue();
			text_build_price_title.setText("本小区均价");
			text_region_price_title.setText(newDetail.getRegionName() + "均价");
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Guards against rebuilding when the fragment's view is created again; the fields below
		// then keep their earlier values.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_line, container,
					false);

			text_price = (TextView) rootView
					.findViewById(R.id.text_house_price);
			text_rate = (TextView) rootView.findViewById(R.id.text_status_rate);
			text_build_price_title = (TextView) rootView
					.findViewById(R.id.text_build_price_title);
			text_region_price_title = (TextView) rootView
					.findViewById(R.id.text_region_price_title);
			text_detail = (TextView) rootView.findViewById(R.id.text_detail);
			mChart = (LineChart) rootView.findViewById(R.id.linechart);
			text_footer = (TextView) rootView.findViewById(R.id.text_footer);

			// The fragment must be created with an arguments bundle. A missing "type" reads as 0,
			// matches no case, and leaves showDetail uncalled.
			Bundle args = getArguments();
			type = args.getInt("type");
			// showDetail must run here, before the axis and data set code below, because both read
			// the fields it fills.
			switch (type) {
			case 1:

				tradeDetail = (TradeDetailResultBean) args.get("values");
				showDetail(tradeDetail);
				break;
			case 2:

				leaseDetail = (LeaseDetailResultBean) args.get("values");
				showDetail(leaseDetail);
				break;
			case 3:

				newDetail = (NewDetailResultBean) args.get("values");
				showDetail(newDetail);
				break;
			}

			mChart.setDrawBorders(false);
			mChart.setDescription("");
			mChart.setNoDataText(null);
			mChart.setNoDataTextDescription("没有数据");
			mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
			mChart.getXAxis().setGridColor(Color.WHITE);
			mChart.setTouchEnabled(true); // 设置是否可以触摸
			mChart.setDragDecelerationFrictionCoef(0.9f); // 拖拽过程中摩擦系数（值越小，摩擦阻力越大）
			mChart.setDragEnabled(true); // 是否可以拖拽
			mChart.setScaleEnabled(false);// 是否可以缩放

			mChart.setDrawGridBackground(false);
			mChart.setHighlightPerDragEnabled(true);
			// if disabled, scaling can be done on x- and y-axis separately
			mChart.setPinchZoom(true); // 若设置为true，则图表的x与y轴将一起被放缩；若false，则x与y轴可单独被放缩
			mChart.setBackgroundColor(Color.WHITE); // 设置背景色
			// Animates the lines drawing along the x axis over 2500 milliseconds.
			mChart.animateX(2500);

			Legend l = mChart.getLegend();
			// The data sets all have empty labels, and the Null form draws no colour keys, so the
			// legend shows nothing meaningful.
			l.setForm(Legend.LegendForm.Null);
			l.setTextSize(11f);
			l.setTextColor(getActivity().getResources().getColor(
					R.color.gray_unsel));

			l.setPosition(LegendPosition.BELOW_CHART_LEFT);
			XAxis xAxis = mChart.getXAxis();
			xAxis.setTextSize(11f);
			xAxis.setTextColor(getActivity().getResources().getColor(
					R.color.gray_unsel));
			xAxis.setDrawGridLines(false);
			xAxis.setDrawAxisLine(true);

			xAxis.setSpaceBetweenLabels(1);
			PriceAxisFormatter mPriceFormatter = new PriceAxisFormatter();

			YAxis leftAxis = mChart.getAxisLeft();

			leftAxis.setTextColor(ColorTemplate.getHoloBlue());
			// Lets the axis minimum come from the computed lower bound instead of being forced to
			// zero.
			leftAxis.setStartAtZero(false);
			// Forces exactly six evenly spaced labels between the axis minimum and maximum.
			leftAxis.setLabelCount(6, true);
			leftAxis.setValueFormatter(mPriceFormatter);
			// The axis spans the largest and smallest values across both series and the single
			// price, padded by 10%. A maximum of 20000 gives a top of 22000, and a minimum of
			// 15000 gives a bottom of 13500. If the minimum step throws after the maximum is set,
			// only the top limit is applied; otherwise the limits stay as the library picks them.
			try {
				double maxPrice = Utils.MaxIn3(
						Utils.ArrayListMax(regionPriceList),
						Utils.ArrayListMax(buildingPriceList), singlePrice);
				leftAxis.setAxisMaxValue((float) (maxPrice * 1.10));
				double minPrice = Utils
						.MinIn3(Utils.ArrayListMin(regionPriceList),
								Utils.ArrayListMin(buildingPriceList),
								singlePrice);
				leftAxis.setAxisMinValue((float) (minPrice * 0.90));
			} catch (Exception e) {
				e.printStackTrace();
			}

			leftAxis.setDrawGridLines(true);

			YAxis rightAxis = mChart.getAxisRight();
			rightAxis.setEnabled(false);

			// Copies the labels into a new list that is handed to LineData.
			ArrayList<String> xLabelList = new ArrayList<String>();
			for (int i = 0; i < xLabels.size(); i++)
				xLabelList.add(xLabels.get(i));
			// Each region price becomes an entry at x index i, so point i lines up with label i.
			// The long is converted to float.
			ArrayList<Entry> regionPrices = new ArrayList<>();
			for (int i = 0; i < regionPriceList.size(); i++) {
				float groupPrice = regionPriceList.get(i).longValue();
				regionPrices.add(new Entry(groupPrice, i));
			}

			// The region series is drawn in blue against the left axis, with an empty label.
			LineDataSet area = new LineDataSet(regionPrices, "");
			area.setAxisDependency(AxisDependency.LEFT);
			area.setColor(ColorTemplate.getHoloBlue());

			area.setCircleColor(ColorTemplate.getHoloBlue());
			area.setLineWidth(2f);
			area.setCircleSize(4f);
			area.setHighLightColor(ColorTemplate.getHoloBlue());
			area.setDrawCircleHole(false);

			ArrayList<Entry> buildingPrices = new ArrayList<>();
			// The building series is drawn in green, built the same way as the region series.
			if (buildingPriceList != null) {
				for (int i = 0; i < buildingPriceList.size(); i++) {
					float regionPrice = buildingPriceList.get(i).longValue();
					buildingPrices.add(new Entry(regionPrice, i));
				}
			}

			LineDataSet building = new LineDataSet(buildingPrices, "");
			building.setAxisDependency(AxisDependency.LEFT);
			building.setColor(ColorTemplate.getHoloGreen());
			building.setCircleColor(ColorTemplate.getHoloGreen());
			building.setLineWidth(2f);
			building.setCircleSize(4f);
			building.setDrawCircleHole(false);
			building.setHighLightColor(ColorTemplate.getHoloGreen());

			ArrayList<Entry> buildPrices = new ArrayList<>();
			// With more than one building price, adds a lone point at the last building index
			// carrying the single price. For six building prices it sits at index 5. Zero line
			// width leaves only its orange circle.
			if (buildingPriceList != null && buildingPriceList.size() > 1) {
				float buildingPrice = (float) singlePrice;
				buildPrices.add(new Entry(buildingPrice, buildingPriceList
						.size() - 1));
			}
			LineDataSet build = new LineDataSet(buildPrices, "");
			build.setAxisDependency(AxisDependency.LEFT);
			build.setLineWidth(0f);
			build.setCircleSize(4f);
			build.setDrawCircleHole(false);
			build.setCircleColor(ColorTemplate.getHoloOranger());

			// Building goes in first, then region, then the lone point, only when it was created.
			ArrayList<LineDataSet> dataSets = new ArrayList<>();
			dataSets.add(building);
			dataSets.add(area);
			if (buildingPriceList != null && buildingPriceList.size() > 1) {
				dataSets.add(build);
			}

			LineData data = new LineData(xLabelList, dataSets);

			data.setValueTextColor(Color.WHITE);
			data.setValueTextSize(9f);

			// add data
			mChart.setData(data);
			// Flips each set's value-label flag. Since the library draws values by default, this
			// hides the numbers on the points.
			for (LineDataSet set : mChart.getData().getDataSets())
				set.setDrawValues(!set.isDrawValuesEnabled());
			// Forces a redraw so the new data and axis settings appear.
			mChart.invalidate();

		}
		return rootView;
	}
}
