/*
 * Shows one building's details and lets the user collect it. onCreateView reads CustId and Token
 * from the "PatrolerInfo" preferences and takes the BuildingDetailResultBean from the "build"
 * argument. It sets the collect checkbox from the local DataCache, or asks the server through
 * BuildIsCollectedTask, and formats the price, rate and info texts. The static helpers fill
 * collectorRequest or removeRequest and then either start a task or post a delayed retry to their
 * handler. They read app, token, collectorDb and the handlers set in onCreateView, so they must
 * run after it. addCollector sends collectorRequest without filling it, so prepareCollectorRequest
 * has to run first.
 */
package com.calvator.milevik.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.BuildingDetailResultBean;
import com.calvator.milevik.bean.RemoveBean;
import com.calvator.milevik.bean.RemoveResult;
import com.calvator.milevik.bean.collector.AddCollectorResult;
import com.calvator.milevik.bean.collector.Building;
import com.calvator.milevik.bean.collector.BuildingCollectorBean;
import com.calvator.milevik.bean.collector.IsCollectorBean;
import com.calvator.milevik.bean.collector.IsCollectorResult;
import com.calvator.milevik.helper.BeanConverter;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

public class BuildInfoFragment extends BaseFragment {

	String custId;
	String token;
	private SharedPreferences prefs;
	BaseApplication app;
	/**
	 * Number of text lines the info block shows at first; its height is set to this many line
	 * heights.
	 */
	int infoLineCount = 3;
	View collectView;
	Handler addCollectorHandler;
	BuildingDetailResultBean buildingDetail = new BuildingDetailResultBean();
	private TextView avgPriceText, tradeAvgText, buildRateText, tradeRateText;
	TextView infoText;
	private boolean collectEnabled = true;
	CheckBox collectCheckBox;
	BuildingCollectorBean collectorRequest = new BuildingCollectorBean();
	AddCollectorResult addCollectorResult = new AddCollectorResult();
	Handler removeCollectorHandler;
	RemoveBean removeRequest = new RemoveBean();
	RemoveResult removeResult = new RemoveResult();
	DataCache collectorDb;
	IsCollectorBean isCollectorRequest = new IsCollectorBean();
	IsCollectorResult isCollectorResult = new IsCollectorResult();
	Handler isCollectorHandler;
	/**
	 * Set to true when BeanConverter cannot turn the building detail into a Building.
	 */
	Boolean parseFailed = false;

	/**
	 * fill the collector request with the building detail
	 */
	static void prepareCollectorRequest(BuildInfoFragment fragment) {
		// The city and token are set only after convert succeeds, so on either exception the
		// request keeps none of the three values and only parseFailed records the failure.
		try {
			new Building();
			Building building = (Building) BeanConverter.convert(
					fragment.buildingDetail, Building.class);
			fragment.collectorRequest.setBuildingInfo(building);
			fragment.collectorRequest.setCity(fragment.app.getCity());
			fragment.collectorRequest.setToken(fragment.token);
		} catch (InstantiationException e) {
			fragment.parseFailed = true;
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			fragment.parseFailed = true;
			e.printStackTrace();
		}
	}

	/**
	 * send the collector request, or retry later without network
	 */
	static void addCollector(BuildInfoFragment fragment) {
		if (Utils.isNetworkAvailable(fragment.getActivity())) {
			new BuildAddCollectorTask(fragment).execute();
		} else {
			fragment.addCollectorHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	/**
	 * remove the building from the collection, or retry later without network
	 */
	static void removeCollector(BuildInfoFragment fragment) {
		// The city, token, type and id list are filled before the network check, so the retry path
		// posts its message with the request already complete.
		fragment.removeRequest.setCity(fragment.app.getCity());
		fragment.removeRequest.setToken(fragment.token);
		ArrayList<Long> ids = new ArrayList<Long>();
		fragment.removeRequest.setType(4);
		// The server-side record id comes from the local cache, keyed by the building id. That id
		// must be non-null, because longValue() is called on it.
		Long recordId = fragment.collectorDb.getRecordId(fragment.buildingDetail
				.getId().longValue());
		// With no cached record, an empty id list is sent.
		if (recordId != null) {
			ids.add(recordId);
		}
		fragment.removeRequest.setId(ids);
		if (Utils.isNetworkAvailable(fragment.getActivity())) {
			new BuildRemoveCollectorTask(fragment).execute();
		} else {
			fragment.removeCollectorHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.build_info, container, false);
			prefs = getActivity().getSharedPreferences("PatrolerInfo",
					Activity.MODE_PRIVATE);
			// Defaults to null, which the remote collected check below treats like an empty id and
			// skips.
			custId = prefs.getString("CustId", null);
			String message = "--------custId-------" + custId;
			token = prefs.getString("Token", "");
			app = (BaseApplication) getActivity().getApplication();
			// The cache is opened per city, so the collected state is looked up for the current
			// city.
			collectorDb = new DataCache(getActivity().getBaseContext(),
					app.getCity());
			isCollectorHandler = new BuildIsCollectedHandler(this);
			addCollectorHandler = new BuildAddCollectorHandler(this);
			removeCollectorHandler = new BuildRemoveCollectorHandler(this);

			avgPriceText = (TextView) rootView.findViewById(R.id.build_avg);
			buildRateText = (TextView) rootView.findViewById(R.id.build_rate);
			tradeAvgText = (TextView) rootView.findViewById(R.id.trade_avg);
			tradeRateText = (TextView) rootView.findViewById(R.id.trade_rate);
			infoText = (TextView) rootView.findViewById(R.id.other_info);
			collectView = rootView.findViewById(R.id.collect_this);
			collectCheckBox = (CheckBox) rootView.findViewById(R.id.collect_checkbox);

			// The "build" argument must hold a BuildingDetailResultBean; a different type fails
			// this cast.
			buildingDetail = (BuildingDetailResultBean) getArguments().get(
					"build");

			// whether the building is collected
			// if collector db has this record, status will be "collected"
			if (collectorDb.isCollected(buildingDetail.getId())) {
				collectCheckBox.setChecked(true);
			} else {
				// check with remote server
				if (!Utils.isNullOrEmpty(custId)) {
					// The request uses type 4, the same type that removeCollector sends.
					isCollectorRequest.setCity(app.getCity());
					isCollectorRequest.setToken(token);
					isCollectorRequest.setType(4);
					isCollectorRequest.setInfoId(buildingDetail.getId());
					if (Utils.isNetworkAvailable(getActivity())) {
						new BuildIsCollectedTask(this).execute();
					} else {
						isCollectorHandler.sendEmptyMessageDelayed(7, 300);
					}
				} else {
					// Without a customer id no request is made and the box stays unchecked.
					collectCheckBox.setChecked(false);
				}
			}

			// avg_price price
			String buildAvgText = "";
			// A null average leaves an empty value between label and unit: "挂牌均价：元/平米".
			if (buildingDetail.getBuildAvgPrice() != null) {
				buildAvgText += buildingDetail.getBuildAvgPrice();
			}
			avgPriceText.setText("挂牌均价：" + buildAvgText + "元/平米");

			// building rate
			if (buildingDetail.getPriceChart().getBuildingRate() != null
					&& !buildingDetail.getPriceChart().getBuildingRate().isEmpty()) {
				// Only the last value of the rate list is shown, and its sign is read from its
				// text. For example, 3.1 gives "3.1%↑" in red and -2.5 gives "-2.5%↓" in green.
				String buildingRate = "";
				// 获取列表最后一个数
				buildingRate += buildingDetail.getPriceChart().getBuildingRate()
						.get(buildingDetail.getPriceChart().getBuildingRate()
								.size() - 1);
				// Only the exact text "0.0" skips this block, and then the view keeps the text and
				// colour from its layout.
				if (!buildingRate.equals("0.0")) {
					if (buildingRate.indexOf("-") == -1) {
						buildRateText.setText(buildingRate + "%↑");
						buildRateText.setTextColor(getActivity()
								.getResources().getColor(R.color.red));
					} else {
						buildRateText.setText(buildingRate + "%↓");
						buildRateText.setTextColor(getActivity()
								.getResources().getColor(R.color.green));
					}
				}
			} else {
				buildRateText.setText("--");
				buildRateText.setTextColor(getActivity().getResources().getColor(
						R.color.green));
			}

			// trade avg
			String tradeAvgText = "成交均价：" + buildingDetail.getTradeExPriceAvg()
					+ "元/平米";
			// this. is needed because the local String tradeAvgText above shadows the TextView
			// field of the same name.
			this.tradeAvgText.setText(tradeAvgText);

			// trade rate
			if (buildingDetail.getTradeExPriceRate() != null
					&& buildingDetail.getTradeExPriceRate().doubleValue() != 0) {
				String tradeRate = "";
				tradeRate += buildingDetail.getTradeExPriceRate();
				if (tradeRate.indexOf("-") == -1) {
					tradeRateText.setText(tradeRate + "%↑");
					tradeRateText.setTextColor(getActivity()
							.getResources().getColor(R.color.red));
				} else {
					tradeRateText.setText(tradeRate + "%↓");
					tradeRateText.setTextColor(getActivity()
							.getResources().getColor(R.color.green));
				}
			} else {
				tradeRateText.setText("--");
				tradeRateText.setTextColor(getActivity().getResources()
						.getColor(R.color.green));
			}

			// other info
			String buildingTypeText = "";
			String birthYearText = "";
			String managePriceText = "";
			String regionBoardText = "";
			String locationText = "";
			String schoolsText = "";
			String totalHouseText = "";
			String buildingSizeText = "";

			String volumeRateText = "";
			String greenRateText = "";
			String companyText = "";

			// Each info line is a label plus its value and "\n"; a missing value keeps the label
			// with nothing after it, so all eleven lines always appear.
			if (buildingDetail.getBuildingType() != null) {
				buildingTypeText = "物业类型：" + buildingDetail.getBuildingType()
						+ "\n";
			} else {
				buildingTypeText = "物业类型：" + "\n";
			}

			if (buildingDetail.getBirthYear() != null) {
				birthYearText = "建筑年代：" + buildingDetail.getBirthYear() + "\n";
			} else {
				birthYearText = "建筑年代：" + "\n";
			}

			// Only a fee above zero is shown; null, zero or negative leaves the label empty.
			if (buildingDetail.getFixManagePrice() != null
					&& buildingDetail.getFixManagePrice() > 0) {
				managePriceText = "物业费：" + buildingDetail.getFixManagePrice()
						+ "\n";
			} else {
				managePriceText = "物业费：" + "\n";
			}

			// The two checks below override this one when exactly one name is present. For
			// example, a null region with board "X" ends as "区域板块：X\n", and two nulls keep the
			// bare label.
			if (buildingDetail.getRegionName() != null
					&& buildingDetail.getBoardName() != null) {
				regionBoardText = "区域板块："
						+ buildingDetail.getRegionName() + "-"
						+ buildingDetail.getBoardName() + "\n";
			} else {
				regionBoardText = "区域板块：" + "\n";
			}
			if (buildingDetail.getRegionName() == null
					&& buildingDetail.getBoardName() != null) {
				regionBoardText = "区域板块："
						+ buildingDetail.getBoardName() + "\n";
			}
			if (buildingDetail.getBoardName() == null
					&& buildingDetail.getRegionName() != null) {
				regionBoardText = "区域板块："
						+ buildingDetail.getRegionName() + "\n";
			}
			if (buildingDetail.getAddress() != null) {
				locationText = "地址：" + buildingDetail.getAddress() + "\n";
			} else {
				locationText = "地址：" + "\n";
			}
			if (buildingDetail.getSchools() != null) {
				schoolsText = "学区：" + buildingDetail.getSchools() + "\n";
			} else {
				schoolsText = "学区：" + "\n";
			}
			if (buildingDetail.getTotalHouse() != null) {
				totalHouseText = "总户数：" + buildingDetail.getTotalHouse() + "\n";
			} else {
				totalHouseText = "总户数：" + "\n";
			}
			if (buildingDetail.getBuildingSize() != null) {
				buildingSizeText = "建筑面积：" + buildingDetail.getBuildingSize()
						+ "\n";
			} else {
				buildingSizeText = "建筑面积：" + "\n";
			}
			if (buildingDetail.getVolumeRate() != null) {
				volumeRateText = "容积率：" + buildingDetail.getVolumeRate() + "\n";
			} else {
				volumeRateText = "容积率：" + "\n";
			}
			if (buildingDetail.getGreenRate() != null) {
				greenRateText = "绿化率：" + buildingDetail.getGreenRate() + "\n";
			} else {
				greenRateText = "绿化率：" + "\n";
			}
			if (buildingDetail.getCompanyName() != null) {
				companyText = "开发商：" + buildingDetail.getCompanyName() + "\n";
			} else {
				companyText = "开发商：" + "\n";
			}
			// The lines are joined in this fixed order into one text for the info view.
			infoText.setText(buildingTypeText + birthYearText + managePriceText
					+ regionBoardText + locationText + schoolsText
					+ totalHouseText + buildingSizeText + volumeRateText
					+ greenRateText + companyText);

			// collect building
			collectCheckBox.setOnClickListener(new BuildCollectClickListener(this));
			// start with the other info limited to infoLineCount lines
			infoText.setHeight(infoText.getLineHeight() * infoLineCount);
			// Posted rather than run directly, so it runs later from the view's message queue,
			// after onCreateView has returned.
			infoText.post(new BuildInfoLinesRunnable(this));

			collectView.setOnClickListener(new BuildInfoMoreClickListener(this));
		}
		return rootView;
	}
}
