/*
 * Builds a building's price screen from a BuildingDetailResultBean passed in the arguments under
 * "build". On the first onCreateView it fills the average-price, latest-rate and name labels,
 * copies the building price, region price, label and exchange lists into fields, styles two line
 * charts, and then calls setupCharts. setupCharts turns those fields into chart data: building and
 * region prices share one chart by index, and up to seven exchange unit prices go on the second
 * chart. setupCharts only reads the fields, so it must run after they are filled, and the rootView
 * check limits the whole sequence to one run per fragment instance.
 */
package com.calvator.milevik.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.BuildingDetailResultBean;
import com.calvator.milevik.bean.Exchange;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.PriceAxisFormatter;

import java.util.ArrayList;
import java.util.Collections;

public class BuildLineFragment extends BaseFragment{
	private TextView avgPriceText;
	private TextView rateText;
	private TextView buildingNameText;
	private TextView regionNameText;
	
	private LineChart lineChart;
	private LineChart exchangeChart;
	
	private RelativeLayout exchangeLayout;
	private TextView exchangeTitleText;
	
	/**
	 * These lists start empty, and onCreateView replaces each with the bean's list only when that
	 * list is non-null, so setupCharts always has a list to loop over.
	 */
	ArrayList<String> labels = new ArrayList<String>();
	ArrayList<Long> regionPrices = new ArrayList<Long>();
	ArrayList<Long> buildingPrices = new ArrayList<Long>();
	private double buildAvgPrice;
	private String rate;
	ArrayList<Exchange> exchanges = new ArrayList<Exchange>();
	BuildingDetailResultBean buildingDetail = new BuildingDetailResultBean();
	/**
	 * Each entry uses its list index as its x index, so the i-th building price, i-th region price
	 * and i-th label line up. For example, labels A and B with building prices 30000 and 31000 put
	 * 31000 above label B.
	 */
	private void setupCharts(){
		ArrayList<String> labelsList = new ArrayList<String>();
		for(int i = 0; i < labels.size(); i++){
			labelsList.add(labels.get(i));
		}
		
		ArrayList<Entry> valsComp1 = new ArrayList<Entry>();
		for(int i = 0; i < regionPrices.size(); i++) {
            // The long price is widened to float, which is exact only up to 16777216; larger
            // prices are rounded.
            float val = regionPrices.get(i);
            valsComp1.add(new Entry(val, i));
        }
		LineDataSet setComp1 = new LineDataSet(valsComp1, "");
        setComp1.setAxisDependency(AxisDependency.LEFT);
        setComp1.setColor(ColorTemplate.getHoloBlue());
        setComp1.setCircleColor(ColorTemplate.getHoloBlue());
        setComp1.setLineWidth(2f);
        setComp1.setCircleSize(4f);
        setComp1.setHighLightColor(ColorTemplate.getHoloBlue());
        setComp1.setDrawCircleHole(false);
        
        
        ArrayList<Entry> valsComp2 = new ArrayList<Entry>();
		for(int i = 0; i < buildingPrices.size(); i++) {
            float val = buildingPrices.get(i);
            valsComp2.add(new Entry(val, i));
        }
		LineDataSet setComp2 = new LineDataSet(valsComp2, "");
        setComp2.setAxisDependency(AxisDependency.LEFT);
        setComp2.setColor(ColorTemplate.getHoloGreen());
        setComp2.setCircleColor(ColorTemplate.getHoloGreen());
        setComp2.setLineWidth(2f);
        setComp2.setCircleSize(4f);
        setComp2.setDrawCircleHole(false);
        setComp2.setHighLightColor(ColorTemplate.getHoloGreen());

	        // create a data object with the datasets
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        // The building series is added first and the region series second; both have empty labels,
        // so their legend entries carry no text.
        dataSets.add(setComp2);
        dataSets.add(setComp1);
        LineData data = new LineData(labelsList, dataSets);

	        // set data
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        lineChart.setData(data);
        
        // This inverts each set's draw-values flag rather than setting it, so the result depends
        // on the flag's current state; with the library default of drawing values, the per-point
        // numbers are hidden.
        for (DataSet<?> set : lineChart.getData().getDataSets())
            set.setDrawValues(!set.isDrawValuesEnabled());
        
        // 构建成交记录图表
        ArrayList<String> labels = new ArrayList<String>();
        // This local labels list shadows the field, so the exchange chart always gets seven fixed
        // labels, "1套" to "7套"; with fewer records, the later labels have no point above them.
        for(int i = 0; i < 7; i++){
        	labels.add((i+1) + "套");
        }
        ArrayList<Entry> valsComp = new ArrayList<Entry>();
        if(exchanges != null){
        	// This reverses the bean's own list in place, so the first seven after reversal are
        	// the last seven in the original order. With 10 records, original positions 9 down to
        	// 3 become x indexes 0 to 6. setupCharts is private and called only from the guarded
        	// block in onCreateView, so the reversal happens once per instance.
        	Collections.reverse(exchanges);
        	// More than seven records are cut to the first seven, and seven or fewer are all
        	// plotted, so at most seven points reach the chart.
        	if (exchanges.size() > 7) {
        		for(int i = 0; i < 7; i++) {
	            	float val = Utils.str2float(exchanges.get(i).getSingle());
	            	valsComp.add(new Entry(val, i));
	            }
        	} else {
        		for(int i = 0; i < exchanges.size(); i++) {
	            	float val = Utils.str2float(exchanges.get(i).getSingle());
	            	valsComp.add(new Entry(val, i));
	            }
        	}
	
			LineDataSet setComp = new LineDataSet(valsComp, "");
	        setComp.setAxisDependency(AxisDependency.LEFT);
	        setComp.setColor(ColorTemplate.getHoloBlue());
	        setComp.setCircleColor(ColorTemplate.getHoloBlue());
	        setComp.setLineWidth(2f);
	        setComp.setCircleSize(4f);
	        setComp.setDrawCircleHole(false);
	        setComp.setHighLightColor(ColorTemplate.getHoloBlue());
	
		        // create a data object with the datasets
	        ArrayList<LineDataSet> dataSetsRecord = new ArrayList<LineDataSet>();
	        dataSetsRecord.add(setComp);
	        LineData dataRecord = new LineData(labels, dataSetsRecord);
	
		        // set data
	        dataRecord.setValueTextColor(Color.WHITE);
	        dataRecord.setValueTextSize(9f);
	        exchangeChart.setData(dataRecord);
	        
	        for (DataSet<?> set : exchangeChart.getData().getDataSets())
	            set.setDrawValues(!set.isDrawValuesEnabled());
        }
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView comes from BaseFragment and is kept once inflated. Later calls return the same
		// view without reading the arguments again.
		if (rootView == null) {			
			rootView = inflater.inflate(R.layout.buildline_view, null);			

			avgPriceText = (TextView) rootView.findViewById(R.id.avg_price);
			rateText = (TextView) rootView.findViewById(R.id.rate);
			buildingNameText = (TextView) rootView.findViewById(R.id.build_name);
			regionNameText = (TextView) rootView.findViewById(R.id.region_name);
			
			lineChart = (LineChart) rootView.findViewById(R.id.line_chart);
			exchangeChart = (LineChart) rootView.findViewById(R.id.exchange_chart);
			exchangeLayout = (RelativeLayout) rootView.findViewById(R.id.toMore);
			exchangeTitleText = (TextView) rootView.findViewById(R.id.exchange_title);
			
			// The arguments must hold a BuildingDetailResultBean under "build" with a non-null
			// price chart, because both are dereferenced below without checks.
			buildingDetail = (BuildingDetailResultBean) getArguments().get("build");
			
			avgPriceText.setText("本月均价" + buildingDetail.getBuildAvgPrice() + "元/平米");
			// The price is concatenated to text and parsed back. The result, buildAvgPrice, is
			// later a third candidate for the price axis bounds.
			buildAvgPrice = Utils.str2float("" + buildingDetail.getBuildAvgPrice());
			
			
			// Only the last entry of the building rate list is shown; a null or empty list leaves
			// rateText as the layout defines it.
			if(buildingDetail.getPriceChart().getBuildingRate() != null && !buildingDetail.getPriceChart().getBuildingRate().isEmpty()) {
				rate = "" + buildingDetail.getPriceChart().getBuildingRate().get(buildingDetail.getPriceChart().getBuildingRate().size() - 1);
				String rateLog = "---------rate-------" + rate;
				// A rate that parses to zero shows "--" in green. Otherwise the sign is read from
				// the string: "3.5" becomes "3.5%↑" in red, while "-1.2" keeps its minus and
				// becomes "-1.2%↓" in green.
				if(Utils.str2float(rate) != 0){
					if(rate.indexOf("-") == -1){
						rateText.setText(rate + "%↑");
						rateText.setTextColor(getActivity().getResources().getColor(R.color.red));
					} else {
						rateText.setText(rate + "%↓");
						rateText.setTextColor(getActivity().getResources().getColor(R.color.green));
					}
				} else {
					rateText.setText("--");
					rateText.setTextColor(getActivity().getResources().getColor(R.color.green));
				}
				
			}
			
			
			
			// A series the bean does not supply keeps its empty default and is plotted as an empty
			// data set.
			if(buildingDetail.getPriceChart().getBuildingPrice() != null){
				buildingPrices = buildingDetail.getPriceChart().getBuildingPrice();
			}
			
			if(buildingDetail.getPriceChart().getRegionPrice() != null){
				regionPrices = buildingDetail.getPriceChart().getRegionPrice();
			}
			
			if(buildingDetail.getPriceChart().getLabels() != null){
				labels = buildingDetail.getPriceChart().getLabels();
			}
			
			if(buildingDetail.getExchanges() != null){
				exchanges = buildingDetail.getExchanges();
			}

			buildingNameText.setText(buildingDetail.getBuildingName() + "均价");
			regionNameText.setText(buildingDetail.getRegionName() + "均价");
			exchangeTitleText.setText(buildingDetail.getBuildingName()+ "  成交记录");
			
			exchangeLayout.setOnClickListener(new RecordClickListener(this));
			
			lineChart.setNoDataTextDescription("没有数据");
			lineChart.setNoDataText("");
			exchangeChart.setNoDataTextDescription("没有数据");
			exchangeChart.setNoDataText("");

			// no description text
			lineChart.setDrawBorders(false);
			exchangeChart.setDrawBorders(false);
			lineChart.setDescription(null);
			exchangeChart.setDescription(null);
			lineChart.getXAxis().setPosition(XAxisPosition.BOTTOM);
			lineChart.getXAxis().setGridColor(Color.WHITE);
			exchangeChart.getXAxis().setPosition(XAxisPosition.BOTTOM);
			exchangeChart.getXAxis().setGridColor(Color.WHITE);

			// enable touch gestures
			lineChart.setTouchEnabled(true);
			exchangeChart.setTouchEnabled(true);

			lineChart.setDragDecelerationFrictionCoef(0.9f);
			exchangeChart.setDragDecelerationFrictionCoef(0.9f);

			// enable dragging
			lineChart.setDragEnabled(true);
			lineChart.setScaleEnabled(false);
			lineChart.setDrawGridBackground(false);
			lineChart.setHighlightPerDragEnabled(true);
			
			exchangeChart.setDragEnabled(true);
			exchangeChart.setScaleEnabled(false);
			exchangeChart.setDrawGridBackground(false);
			exchangeChart.setHighlightPerDragEnabled(true);

			// force pinch zoom along both axis
			lineChart.setPinchZoom(true);
			exchangeChart.setPinchZoom(true);
			
			lineChart.setBackgroundColor(Color.WHITE);
			exchangeChart.setBackgroundColor(Color.WHITE);

			lineChart.animateX(2500);
			exchangeChart.animateX(2500);

			Legend l = lineChart.getLegend();
			Legend le = exchangeChart.getLegend();

			// LegendForm.Null draws no colour marker, and with the empty data set labels, the
			// legends show neither shape nor name.
			l.setForm(LegendForm.Null);
			l.setTextSize(11f);
			l.setTextColor(getActivity().getResources().getColor(R.color.gray));
			l.setPosition(LegendPosition.BELOW_CHART_LEFT);
			
			le.setForm(LegendForm.Null);
			le.setTextSize(11f);
			le.setTextColor(getActivity().getResources().getColor(R.color.gray));
			le.setPosition(LegendPosition.BELOW_CHART_LEFT);
			
			XAxis xl = lineChart.getXAxis();
			xl.setTextSize(11f);
			xl.setTextColor(getActivity().getResources().getColor(R.color.gray));
			xl.setDrawGridLines(false);
			xl.setDrawAxisLine(true);
			xl.setSpaceBetweenLabels(1);
			
			XAxis xl2 = exchangeChart.getXAxis();
			xl2.setTextSize(11f);
			xl2.setTextColor(getActivity().getResources().getColor(R.color.gray));
			xl2.setDrawGridLines(false);
			xl2.setDrawAxisLine(true);
			xl2.setSpaceBetweenLabels(1);

			PriceAxisFormatter priceAxisFormatter = new PriceAxisFormatter();

			YAxis leftAxis = lineChart.getAxisLeft();
			leftAxis.setTextColor(getActivity().getResources().getColor(
					R.color.gray));
			// Unlike the exchange chart's axis, this axis is not forced to start at zero, so the
			// padded band computed below can sit well above zero.
			leftAxis.setStartAtZero(false);
			leftAxis.setLabelCount(6, true);
			leftAxis.setValueFormatter(priceAxisFormatter);
			try {
				// Each bound adds a 10% margin. The max is 1.1 times the largest of the region
				// maximum, building maximum and average price, and the min is 0.9 times the
				// smallest of the two minima and the average. For example, maxima 30000 and 32000
				// with average 31000 give 35200, and minima 28000 and 29000 give 25200. If a line
				// throws, its stack trace is printed and that bound, plus any after it, keeps the
				// chart's automatic range.
				leftAxis.setAxisMaxValue((float)(1.1 * Utils.MaxIn3(Utils.ArrayListMax(regionPrices), Utils.ArrayListMax(buildingPrices), buildAvgPrice)));
				leftAxis.setAxisMinValue((float)(0.9 * Utils.MinIn3(Utils.ArrayListMin(regionPrices), Utils.ArrayListMin(buildingPrices), buildAvgPrice)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			YAxis leftAxis2 = lineChart.getAxisLeft();
			leftAxis2.setTextColor(getActivity().getResources().getColor(
					R.color.gray));
			leftAxis2.setStartAtZero(false);
			leftAxis2.setLabelCount(6, true);
			leftAxis2.setValueFormatter(priceAxisFormatter);
			try {
				leftAxis2.setAxisMaxValue((float)(1.1 * Utils.MaxIn3(Utils.ArrayListMax(regionPrices), Utils.ArrayListMax(buildingPrices), buildAvgPrice)));
				leftAxis2.setAxisMinValue((float)(0.9 * Utils.MinIn3(Utils.ArrayListMin(regionPrices), Utils.ArrayListMin(buildingPrices), buildAvgPrice)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The exchange axis starts at zero and gets no fixed bounds here, so its top follows
			// the plotted unit prices.
			YAxis leftAxis1 = exchangeChart.getAxisLeft();
			leftAxis1.setTextColor(getActivity().getResources().getColor(R.color.gray));
			leftAxis1.setStartAtZero(true);
			leftAxis1.setLabelCount(6, true);
			leftAxis1.setValueFormatter(priceAxisFormatter);
			
			leftAxis.setDrawGridLines(true);
			leftAxis2.setDrawGridLines(true);
			leftAxis1.setDrawGridLines(true);

			YAxis rightAxis = lineChart.getAxisRight();
			rightAxis.setEnabled(false);
			
			YAxis rightAxis1 = exchangeChart.getAxisRight();
			rightAxis1.setEnabled(false);
			
			// setupCharts runs only after every field and axis is configured; both charts are then
			// invalidated so they redraw with the new data.
			setupCharts();
			lineChart.invalidate();
			exchangeChart.invalidate();
		}
		return rootView;
	}
}
