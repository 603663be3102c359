/*
 * Shows a residential community's price index. onCreateView reads a HousePriceIndexResult from the
 * "result" argument. It writes the latest listing price, listing change, deal price and deal
 * change into four text views, and copies the label, price and deal-count lists into fields.
 * drawCharts reads those fields to draw two line charts: building and deal prices on a shared left
 * axis in priceChart, and up to the first six deal counts in rateChart. When the result has no
 * price chart, the fields keep their empty lists and drawCharts still runs on them.
 */
package com.calvator.milevik.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.HousePriceIndexResult;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.PercentAxisFormatter;
import com.calvator.milevik.view.PriceAxisFormatter;

import java.util.ArrayList;

/**
 * 用于展示小区详情页
 *
 */
public class CheckLineTableFragment extends BaseFragment {

	private LineChart priceChart;
	private LineChart rateChart;
	 /**
	  * Replaced by the "result" argument in onCreateView; it must be present, since it is used
	  * without a null check.
	  */
	 HousePriceIndexResult priceIndexResult=new HousePriceIndexResult();
	private TextView buildingPriceText;
	private TextView buildingRateText;
	private TextView exchangePriceText;
	private TextView exchangeRateText;



	 private Button detailButton;

	/**
	 * These lists start empty and are replaced in onCreateView only when the result has a price
	 * chart. drawCharts pairs labels, buildingPrices and exchangePrices by position, so the i-th
	 * label, building price and deal price fall in the same column.
	 */
	ArrayList<String> labels=new ArrayList<String>();
	ArrayList<Long> exchangePrices=new ArrayList<Long>();
	ArrayList<Long> buildingPrices=new ArrayList<Long>();

	/**
	 * Deal counts plotted on rateChart; only the first six are used.
	 */
	ArrayList<Long> exchangeCounts=new ArrayList<Long>();
	 
	

	 /**
	  * Only read, never assigned here, so it stays 0.0. It is always the third value given to
	  * MaxIn3.
	  */
	 private double baseValue;

	 
	 /**
	  * Styles both charts, then builds their data from the field lists, so it must run after
	  * onCreateView has copied them. It replaces the data of priceChart every time, and the data
	  * of rateChart only when exchangeCounts is not null.
	  */
	 private void drawCharts(){



			 priceChart.setNoDataTextDescription("没有数据");
			 rateChart.setNoDataTextDescription("没有数据");

			 priceChart.setDrawBorders(false);
			 rateChart.setDrawBorders(false);

			 // no description text
			 priceChart.setDescription(null);
			 rateChart.setDescription(null);


			 priceChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
				priceChart.getXAxis().setGridColor(Color.WHITE);
				
				rateChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
				rateChart.getXAxis().setGridColor(Color.WHITE);


				
			 // enable touch gestures
			 priceChart.setTouchEnabled(true);
			 rateChart.setTouchEnabled(true);
			 
			 // enable scaling and dragging
			 priceChart.setDragDecelerationFrictionCoef(0.9f);
			 rateChart.setDragDecelerationFrictionCoef(0.9f);


			 priceChart.setDragEnabled(true);//开启拖拽

			 priceChart.setScaleEnabled(false);//禁止缩放
			 priceChart.setDrawGridBackground(false);
			 priceChart.setHighlightPerDragEnabled(true);
			 
			 rateChart.setDragEnabled(true);//开启拖拽

			 rateChart.setScaleEnabled(false);//禁止缩放
			 rateChart.setDrawGridBackground(false);
			 rateChart.setHighlightPerDragEnabled(true);

			 priceChart.setPinchZoom(true);
			 rateChart.setPinchZoom(true);
			 
			 priceChart.setBackgroundColor(Color.WHITE);
			 rateChart.setBackgroundColor(Color.WHITE);
			 

			 priceChart.animateX(2500);
			 rateChart.animateX(2500);
			 
		
			 // get the legend
			 Legend l1 = priceChart.getLegend();
			 Legend l2 = rateChart.getLegend();
			 
			 // modify the legend ...
			 l1.setForm(Legend.LegendForm.Null);
			 l1.setTextSize(11f);
			 l1.setTextColor(this.getActivity().getResources().getColor(R.color.text_gray_normal));
			 l1.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
			 
			 
			 l2.setForm(Legend.LegendForm.Null);
			 l2.setTextSize(11f);
			 l2.setTextColor(this.getActivity().getResources().getColor(R.color.text_gray_normal));
			 l2.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
			 
			 XAxis xl1 = priceChart.getXAxis();
			 xl1.setTextSize(11f);
			 xl1.setTextColor(this.getActivity().getResources().getColor(R.color.text_gray_normal));
			 xl1.setDrawGridLines(false);
			 xl1.setDrawAxisLine(true);
			 xl1.setSpaceBetweenLabels(1);
			 
			 XAxis xl2 = rateChart.getXAxis();
			 xl2.setTextSize(11f);
			 xl2.setTextColor(this.getActivity().getResources().getColor(R.color.text_gray_normal));
			 xl2.setDrawGridLines(false);
			 xl2.setDrawAxisLine(true);
			 xl2.setSpaceBetweenLabels(1);

			 // One PriceAxisFormatter instance is shared by leftAxis and leftAxis2.
			 PriceAxisFormatter l = new PriceAxisFormatter();
			 
			 YAxis leftAxis = priceChart.getAxisLeft();
			 leftAxis.setTextColor(this.getActivity().getResources().getColor(R.color.text_gray_normal));
			 // The price axis does not start at zero; setLabelCount(6, true) forces exactly six
			 // labels across the range set below.
			 leftAxis.setStartAtZero(false);
			 leftAxis.setLabelCount(6, true);
			 leftAxis.setValueFormatter(l);
			 // The upper bound is the Utils maximum over both price lists times 1.1, and the lower
			 // bound the Utils minimum times 0.9. For example, if the helpers yield 50000 and
			 // 30000, the axis runs from 27000 to 55000. MinIn3 takes three values, so the
			 // building-price minimum is passed twice. If a helper throws, the exception is
			 // printed and the bound that failed stays unset.
			 try{
				 leftAxis.setAxisMaxValue((float)(Utils.MaxIn3(Utils.ArrayListMax(exchangePrices),Utils.ArrayListMax(buildingPrices), baseValue)*1.1));
				 leftAxis.setAxisMinValue((float)(Utils.MinIn3(Utils.ArrayListMin(exchangePrices),Utils.ArrayListMin(buildingPrices), Utils.ArrayListMin(buildingPrices))*0.9));
			 }catch(Exception e){
                 e.printStackTrace();
			 }
			 
			 // getAxisLeft returns the price chart's left axis again, so this block applies the
			 // same settings and bounds to the object leftAxis already refers to.
			 YAxis leftAxis2 = priceChart.getAxisLeft();
			 leftAxis2.setTextColor(this.getActivity().getResources().getColor(R.color.text_gray_normal));
			 leftAxis2.setStartAtZero(false);
			 leftAxis2.setLabelCount(6, true);
			 leftAxis2.setValueFormatter(l);
			 
			 try{
				 leftAxis2.setAxisMaxValue((float)(Utils.MaxIn3(Utils.ArrayListMax(exchangePrices),Utils.ArrayListMax(buildingPrices), baseValue)*1.1));
				 leftAxis2.setAxisMinValue((float)(Utils.MinIn3(Utils.ArrayListMin(exchangePrices),Utils.ArrayListMin(buildingPrices), Utils.ArrayListMin(buildingPrices))*0.9));
			 }catch(Exception e){
				 e.printStackTrace();
			 }
			 
			 
			 // The deal-count axis starts at zero, with about six labels that are not forced,
			 // formatted by PercentAxisFormatter.
			 PercentAxisFormatter l3 = new PercentAxisFormatter();
			 YAxis leftAxis3 = rateChart.getAxisLeft();
			 leftAxis3.setTextColor(this.getActivity().getResources().getColor(R.color.text_gray_normal));
			 leftAxis3.setStartAtZero(true);
			 leftAxis3.setLabelCount(6, false);
			 leftAxis3.setValueFormatter(l3);
			 leftAxis3.setDrawLabels(true);
			 
			 leftAxis.setDrawGridLines(true);
			 leftAxis2.setDrawGridLines(true);
			 leftAxis3.setDrawGridLines(true);
			 
			 // Only left axes are shown; every data set below is bound to the left axis.
			 priceChart.getAxisRight().setEnabled(false);
			
			 
			 rateChart.getAxisRight().setEnabled(false);

			
			 // One x label per entry of labels. A label containing 年 is replaced by
			 // Utils.stringAfter(label, "年"); any other label is kept as it is.
			 ArrayList<String> xVals = new ArrayList<String>();
			
			if(labels!=null) {
				for (int i = 0; i < labels.size(); i++) {
					String label = "";
					if (labels.get(i).indexOf("年") >= 0)
						label = Utils.stringAfter(labels.get(i), "年");
					else
						label = labels.get(i);
					xVals.add(label);
				}
			}
			
			 // create a dataset and give it a type
			 ArrayList<Entry> yVals1 = new ArrayList<Entry>();
			 // Each price becomes an Entry whose x index is its list position.
			 if(buildingPrices!=null){
			   for(int i = 0; i < buildingPrices.size(); i++){
				
				// The Long is unboxed and widened to float; a null element makes the unboxing
				// throw a NullPointerException.
				float val=(float)buildingPrices.get(i);
				
		        yVals1.add(new Entry(val, i));

			 }
			 }
			 // Building prices use holo green and deal prices holo blue, each with line width 2
			 // and solid circles of size 4.
			 LineDataSet set1 = new LineDataSet(yVals1, "");
			 set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			 set1.setColor(ColorTemplate.getHoloGreen());
			 set1.setCircleColor(ColorTemplate.getHoloGreen());
			 set1.setLineWidth(2f);
			 set1.setCircleSize(4f);
			 set1.setHighLightColor(ColorTemplate.getHoloGreen());
			 set1.setDrawCircleHole(false);


			 ArrayList<Entry> yVals2 = new ArrayList<Entry>();
			 if(exchangePrices!=null){
			   for(int i = 0; i < exchangePrices.size(); i++){
				
				float val=(float)exchangePrices.get(i);
				
		        yVals2.add(new Entry(val, i));

			 } 
			 }
			 
			 LineDataSet set2 = new LineDataSet(yVals2, "");
			 set2.setAxisDependency(YAxis.AxisDependency.LEFT);
			 set2.setColor(ColorTemplate.getHoloBlue());
			 set2.setCircleColor(ColorTemplate.getHoloBlue());
			 set2.setLineWidth(2f);
			 set2.setCircleSize(4f);
			 set2.setDrawCircleHole(false);
			 set2.setHighLightColor(ColorTemplate.getHoloBlue());

			 // Building prices are added first and deal prices second; both sets share xVals.
			 ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
			 dataSets.add(set1); // add the datasets		
			 dataSets.add(set2); // add the datasets

			 
			// create a data object with the datasets
			 LineData data = new LineData(xVals, dataSets);
			 data.setValueTextColor(Color.WHITE);
			 data.setValueTextSize(9f);
			
			 
			 // set data
			 priceChart.setData(data);
			
			 // Flips each set's draw-values flag after setData, the same way as on rateChart
			 // below.
			 for (DataSet<?> dataset : ((LineData) priceChart.getData()).getDataSets())
					dataset.setDrawValues(!dataset.isDrawValuesEnabled());

			 
			 
			 // The deal-count chart uses at most the first six labels, with the same 年 handling,
			 // e.g. 10 labels give x labels for indices 0 to 5, and four labels give all four.
			 ArrayList<String> xVals2 = new ArrayList<String>();
			 
			 if(labels!=null){
				 if(labels.size()>6) {
					 for (int i = 0; i <6; i++) {
						 String label = "";
						 if (labels.get(i).indexOf("年") >= 0)
							 label = Utils.stringAfter(labels.get(i), "年");
						 else
							 label = labels.get(i);
						 xVals2.add(label);
					 }
				 }else{
					 for (int i = 0; i <labels.size() ; i++) {
						 String label = "";
						 if (labels.get(i).indexOf("年") >= 0)
							 label = Utils.stringAfter(labels.get(i), "年");
						 else
							 label = labels.get(i);
						 xVals2.add(label);
					 }
					 
				 }
			 }
		
			 
			 // create a dataset and give it a type
			 ArrayList<Entry> yVals3 = new ArrayList<Entry>();
			 // Counts are capped at six in the same way as xVals2, so counts and labels line up by
			 // index. When exchangeCounts is null, rateChart gets no data here.
			 if(exchangeCounts!=null){
				 if(exchangeCounts.size()>6) {
					 for (int i = 0; i < 6; i++) {
						 // The long is widened to float, which selects Math.round(float); the int
						 // result is widened back to float. Counts above 2^24 can lose precision,
						 // and counts above Integer.MAX_VALUE are clamped to it.
						 float val = Math.round(exchangeCounts.get(i).longValue());
						 yVals3.add(new Entry(val, i));
					 }
				 }else{
					 for (int i = 0; i < exchangeCounts.size(); i++) {
						 float val = Math.round(exchangeCounts.get(i).longValue());

						 yVals3.add(new Entry(val, i));
					 }
					 
				 }
						// The deal-count line uses holo blue, like the deal-price line.
						LineDataSet set3 = new LineDataSet(yVals3, "");
						 set3.setAxisDependency(YAxis.AxisDependency.LEFT);
						 
						 set3.setColor(ColorTemplate.getHoloBlue());
						 set3.setCircleColor(ColorTemplate.getHoloBlue());
						 set3.setLineWidth(2f);
						 set3.setCircleSize(4f);
						 set3.setDrawCircleHole(false);
						 set3.setHighLightColor(ColorTemplate.getHoloBlue());

						 ArrayList<LineDataSet> dataSets2 = new ArrayList<LineDataSet>();
						
						 dataSets2.add(set3); // add the datasets

						 
						// create a data object with the datasets
						 LineData data2 = new LineData(xVals2, dataSets2);
						 data2.setValueTextColor(Color.WHITE);
						 data2.setValueTextSize(9f);
						 
						 
						 // set data
						 rateChart.setData(data2);
						 
						 
						 for (DataSet<?> dataset:((LineData) rateChart.getData()).getDataSets())
								dataset.setDrawValues(!dataset.isDrawValuesEnabled());
			 }
			 // Redraws both charts so the new data and axis settings appear.
			 priceChart.invalidate();
			 rateChart.invalidate();
			
	 }


	/**
	 * Inflates the layout only on the first call. It fills the four summary texts from the last
	 * element of each series in the price chart, copies the series into fields, then calls
	 * drawCharts.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.checkline_table_fragment,container,false);
			
			buildingPriceText=(TextView)rootView.findViewById(R.id.buildingPrice);
			buildingRateText=(TextView)rootView.findViewById(R.id.buildingRate);
			exchangePriceText=(TextView)rootView.findViewById(R.id.exchangePrice);
			exchangeRateText=(TextView)rootView.findViewById(R.id.exchangeRate);
			priceChart=(LineChart)rootView.findViewById(R.id.lineChart1);
			rateChart=(LineChart)rootView.findViewById(R.id.lineChart2);
			detailButton=(Button)rootView.findViewById(R.id.detailButton);
			// DetailButtonListener receives this fragment.
			detailButton.setOnClickListener(new DetailButtonListener(this));

			priceIndexResult = ((HousePriceIndexResult) getArguments().get("result"));

			// Without a price chart, the four summary texts keep their layout text and the chart
			// fields keep their empty lists.
			if(priceIndexResult.getHangExchangePriceChart()!=null ) {
				if(priceIndexResult.getHangExchangePriceChart().getBuildingPrice()!=null) {
					// The latest listing price is the last element of the list, so a non-null list
					// must hold at least one element. A value that Utils.str2long turns into 0 or
					// less is shown as --, as is a null list.
					String strBuildPrice = "" + String.valueOf(priceIndexResult.getHangExchangePriceChart().getBuildingPrice().get(priceIndexResult.getHangExchangePriceChart().getBuildingPrice().size() - 1));
					if (Utils.str2long(strBuildPrice) > 0) {
						String buildingPriceStr = "<font color ='#000000' >挂牌均价：</font><font color='#e16600'><B>" +
								strBuildPrice + "</font></B>" +
								"<font color='#000000'>元/平米</font>";
						buildingPriceText.setText(Html.fromHtml(buildingPriceStr));
					} else {
						String buildingPriceStr = "<font color ='#000000' >挂牌均价：</font><font color='#e16600'><B>" +
								"--" + "</font></B>" +
								"<font color='#000000'>元/平米</font>";
						buildingPriceText.setText(Html.fromHtml(buildingPriceStr));
					}
				}else{
					String buildingPriceStr = "<font color ='#000000' >挂牌均价：</font><font color='#e16600'><B>" +
							"--" + "</font></B>" +
							"<font color='#000000'>元/平米</font>";
					buildingPriceText.setText(Html.fromHtml(buildingPriceStr));
				}
				if(priceIndexResult.getHangExchangePriceChart().getBuildingRate()!=null) {
					// For the latest listing change, a non-zero value gets a % sign and a colour.
					// With no minus sign it gets an up arrow in text_orger; with a minus sign, a
					// down arrow in text_grass_deep. For example, 2.5 shows 2.5%↑ and -1.2 shows
					// -1.2%↓; zero or a null list shows -- in text_grass_deep.
					String strBuildRate = "" + String.valueOf(priceIndexResult.getHangExchangePriceChart().getBuildingRate().get(priceIndexResult.getHangExchangePriceChart().getBuildingRate().size() - 1));
					if(Utils.str2float(strBuildRate)!=0f) {
						if (strBuildRate.indexOf("-") == -1) {
							buildingRateText.setText(strBuildRate + "%"+"↑");
							buildingRateText.setTextColor(this.getActivity().getResources().getColor(R.color.text_orger));
						} else {
							buildingRateText.setText(strBuildRate + "%"+"↓");
							buildingRateText.setTextColor(this.getActivity().getResources().getColor(R.color.text_grass_deep));
						}
					}else{
						buildingRateText.setText("--");
						buildingRateText.setTextColor(this.getActivity().getResources().getColor(R.color.text_grass_deep));
					}
				}else{
					buildingRateText.setText("--");
					buildingRateText.setTextColor(this.getActivity().getResources().getColor(R.color.text_grass_deep));
				}

				if(priceIndexResult.getHangExchangePriceChart().getExchangePrice()!=null) {
					// The deal price follows the same rule as the listing price, under the 成交均价
					// caption.
					String strExchangePriceStr = "" + String.valueOf(priceIndexResult.getHangExchangePriceChart().getExchangePrice().get(priceIndexResult.getHangExchangePriceChart().getExchangePrice().size() - 1));
					if (Utils.str2long(strExchangePriceStr) > 0) {

						String exchangePriceStr = "<font color ='#000000' >成交均价：</font><font color='#e16600'><B>" +
								strExchangePriceStr + "</font></B>" +
								"<font color='#000000'>元/平米</font>";
						exchangePriceText.setText(Html.fromHtml(exchangePriceStr));
					} else {
						String exchangePriceStr = "<font color ='#000000' >成交均价：</font><font color='#e16600'><B>" +
								"--" + "</font></B>" +
								"<font color='#000000'>元/平米</font>";
						exchangePriceText.setText(Html.fromHtml(exchangePriceStr));
					}
				}else{
					String exchangePriceStr = "<font color ='#000000' >成交均价：</font><font color='#e16600'><B>" +
							"--" + "</font></B>" +
							"<font color='#000000'>元/平米</font>";
					exchangePriceText.setText(Html.fromHtml(exchangePriceStr));
				}

				if(priceIndexResult.getHangExchangePriceChart().getExchangeRate()!=null) {
					// The deal change follows the same arrow and colour rule as the listing
					// change.
					String strExchangeRate = "" + String.valueOf(priceIndexResult.getHangExchangePriceChart().getExchangeRate().get(priceIndexResult.getHangExchangePriceChart().getExchangeRate().size() - 1));
					if(Utils.str2float(strExchangeRate)!=0f) {
						if (strExchangeRate.indexOf("-") == -1) {
							exchangeRateText.setText(strExchangeRate + "%"+"↑");
							exchangeRateText.setTextColor(this.getActivity().getResources().getColor(R.color.text_orger));
						} else {
							exchangeRateText.setText(strExchangeRate + "%"+"↓");
							exchangeRateText.setTextColor(this.getActivity().getResources().getColor(R.color.text_grass_deep));
						}
					}else{
						exchangeRateText.setText("--");
						exchangeRateText.setTextColor(this.getActivity().getResources().getColor(R.color.text_grass_deep));
					}
				}else{
					exchangeRateText.setText("--");
					exchangeRateText.setTextColor(this.getActivity().getResources().getColor(R.color.text_grass_deep));
				}


				// drawCharts reads the fields set here. exchangeCounts comes from a separate count
				// chart, which is used without a null check once a price chart is present.
				labels=  priceIndexResult.getHangExchangePriceChart().getLabels();
				exchangePrices=priceIndexResult.getHangExchangePriceChart().getExchangePrice();
				buildingPrices=priceIndexResult.getHangExchangePriceChart().getBuildingPrice();

				exchangeCounts=priceIndexResult.getExchangeCountChart().getCount();
			}
			// Runs even when the result has no price chart, drawing from the initial empty lists.
			drawCharts();
			
		}
		
		return rootView;
	}
	
	
	
	
}
