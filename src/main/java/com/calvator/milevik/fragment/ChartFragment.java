/*
 * Shows a mortgage calculator panel with a pie chart for a house detail. onCreateView sets up the
 * chart and reads an integer "type" and a "values" bean from the arguments. For types 1, 2 and 3
 * it casts the bean to the trade, lease or new-house detail type and passes it to drawHousePie.
 * drawHousePie stores refPrice, picks bizRate and fills rates from RateUtils.singleCal;
 * updateLoanSummary reads those three fields, so it must run after drawHousePie. Any other type
 * leaves the chart and the summary texts as the layout defines them.
 */
package com.calvator.milevik.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.bean.LeaseDetailResultBean;
import com.calvator.milevik.bean.NewDetailResultBean;
import com.calvator.milevik.bean.TradeDetailResultBean;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.RateUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 楼盘详情页，计算器面板碎片
 */
public class ChartFragment extends BaseFragment {

	private TextView priceText;
	private TextView repayText;
	private TextView downPaymentText;
	private TextView loanText;
	private TextView interestText;
	private TextView titleText;
	
	private Button calcButton;
	
	private PieChart pieChart;
	
	 private int chartType;          //保存传入的参数，决定表格的类型
	 TradeDetailResultBean tradeDetail=new TradeDetailResultBean();
	 LeaseDetailResultBean leaseDetail=new LeaseDetailResultBean();

	 NewDetailResultBean newDetail=new NewDetailResultBean();
	 float refPrice;                                     //房屋参考总价(万元）

	 /**
	  * Filled by drawHousePie; updateLoanSummary reads its "aveRepay" and "rateTotal" entries.
	  */
	 HashMap<String,String> rates=new HashMap<String,String>();

	DataCache rateLoader;
	private BaseApplication app;



	/**
	 * Annual rate as a fraction, e.g. 0.0515, which updateLoanSummary shows as a percentage.
	 */
	private float bizRate;
	/**
	 * Writes the summary texts from refPrice, rates and bizRate and attaches the calculator button
	 * listener; with no "aveRepay" entry the monthly repayment text keeps its layout value.
	 */
	private void updateLoanSummary(){                   //更新贷款概览信息

		String str = String.format(getResources().getString(R.string.text_house_detail_price),refPrice);
		priceText.setText(str);

		calcButton.setOnClickListener(new CalcButtonListener(this));

		if(rates.get("aveRepay")!=null) {
			String repayStr = "<font color ='#000000' >月均还款</font><font color='#e16600'><B>"
					+ Math.round(Utils.str2double(rates.get("aveRepay"))) + "</font></B>" +
					"<font color='#000000'>元</font>";
			repayText.setText(Html.fromHtml(repayStr));
		}
		// Down payment and loan are 20% and 80% of refPrice, rounded to whole 万, e.g. refPrice
		// 123.4 gives 25 and 99.
		String str1="<font color='#000000'><big>首付" +(Math.round(refPrice*0.2)) + "万</big></font><font  color='#999999'><small>(2成)</small></font>";
		downPaymentText.setText(Html.fromHtml(str1));

		String str2="<font color='#000000'><big>贷款" +(Math.round(refPrice*0.8)) + "万</big></font><font  color='#999999'><small>(20年)</small></font>";
		loanText.setText(Html.fromHtml(str2));

		// bizRate*1e6/10000 equals bizRate*100, so 0.0515 is shown as about 5.15%.
		String str3="<font color='#000000'><big>利息" +( Math.round((Utils.str2double(rates.get("rateTotal"))-refPrice*0.8)/10000)) + "万</big></font><font  color='#999999'><small>("+(bizRate*1e6f/10000f)+"%)</small></font>";
		interestText.setText(Html.fromHtml(str3));

	}

	/**
	 * Fills a three-slice pie: the down payment (20% of refPrice), the loan (80%) and the total
	 * repayment from RateUtils, all in yuan because refPrice is multiplied by 10000.
	 */
	private void drawHousePie(HouseDetailResultBean houseDetail){         //买房计算器饼状图


		refPrice=houseDetail.getRefPrice();


		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		app=(BaseApplication)this.getActivity().getApplication();
		rateLoader=new DataCache(this.getActivity().getBaseContext(), app.getCity());

		// Uses the first rate of the first borrow-rate entry for the current city. It falls back
		// to 5.15% when the cache has none.
		if(rateLoader.getBorrowRates()!=null&&rateLoader.getBorrowRates().size()>0) {
			bizRate=rateLoader.getBorrowRates().get(0).getRates().get(0).getBizRate();

		}else{
			bizRate=0.0515f;
		}
		// Principal in yuan over 20 years of monthly payments, e.g. refPrice 100 gives 800000 yuan
		// over 240 months at bizRate.
		rates=RateUtils.singleCal((refPrice*0.8)*10000,20*12,bizRate,0);
		double totalRepay=Math.round(Utils.str2double(rates.get("rateTotal")));

		// The second Entry argument is the slice index; it matches the order of the three colours
		// and the three empty x labels.
		yVals1.add(new Entry((float)(refPrice*0.2*10000), 0));
		yVals1.add(new Entry((float)(refPrice*0.8*10000), 1));
		yVals1.add(new Entry((float)totalRepay, 2));

		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add("");
		xVals.add("");
		xVals.add("");



		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(3f);
		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(ColorTemplate.getHoloGreen());
		colors.add(ColorTemplate.getHoloBlue());
		colors.add(ColorTemplate.getHoloOranger());

		dataSet.setColors(colors);

		final PieData data = new PieData(xVals, dataSet);

		// undo all highlights
		pieChart.setData(data);
		pieChart.highlightValues(null);


		// Flips each data set's draw-values flag once the data is attached.
		for (DataSet<?> set : pieChart.getData().getDataSets())
			set.setDrawValues(!set.isDrawValuesEnabled());

		pieChart.animateX(1400);

		pieChart.invalidate();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The chart and the summary are built only on the first call, when rootView is still null.
		if (null == rootView) {			
			rootView =inflater.inflate(R.layout.chart_fragment, container,false);
			pieChart=(PieChart)rootView.findViewById(R.id.pieChart);
			calcButton=(Button)rootView.findViewById(R.id.calcButton);
			repayText = (TextView) rootView.findViewById(R.id.textRepay);
			priceText=(TextView)rootView.findViewById(R.id.textPrice);
			downPaymentText=(TextView)rootView.findViewById(R.id.textDownPayment);
			loanText=(TextView)rootView.findViewById(R.id.textLoan);
			interestText=(TextView)rootView.findViewById(R.id.textInterest);
			titleText=(TextView)rootView.findViewById(R.id.textChartTitle);
			pieChart.setDescription("");
			pieChart.setNoDataText(null);
			pieChart.setNoDataTextDescription("没有数据");
			pieChart.setDrawHoleEnabled(true);
			pieChart.setRotationAngle(0);
			pieChart.setHoleRadius(80f);
			pieChart.setTransparentCircleRadius(80f);
			pieChart.setRotationEnabled(true);
			// Percent mode makes the chart treat each slice as a share of the three-slice sum
			// rather than as its yuan value.
			pieChart.setUsePercentValues(true);
			Bundle bundle=getArguments();
			chartType=bundle.getInt("type");

			switch(chartType){
				case 1:
					tradeDetail=(TradeDetailResultBean)bundle.get("values");
					drawHousePie(tradeDetail);




					updateLoanSummary();
					break;
				case 2:
					leaseDetail=(LeaseDetailResultBean)bundle.get("values");
					drawHousePie(leaseDetail);




					updateLoanSummary();
					break;
				case 3:
					newDetail=(NewDetailResultBean)bundle.get("values");
					drawHousePie(newDetail);

					updateLoanSummary();
					break;
			}

			// The Null legend form draws no colour marker next to the empty slice labels.
			pieChart.getLegend().setForm(Legend.LegendForm.Null);
			pieChart.animateX(1400);
			
		}
		
		return rootView;
	}





}
