/*
 * Renders one house record (trade, lease or new, chosen by the integer type 1, 2 or 3 in the
 * fragment arguments) into a detail view and manages its collected checkbox. onCreateView binds
 * the views and reads the customer id and token from preferences. It then passes the argument bean
 * to showDetail, which fills the text and icons, estimates a monthly repayment and sets the first
 * checkbox state from the local DataCache or, for a signed-in user, a status request. The static
 * helpers prepareCollector, addCollector and removeCollector read and fill the request beans held
 * in this fragment's fields. They rely on app and collectDao having been set by showDetail first.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.BorrowRate;
import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.bean.LeaseDetailResultBean;
import com.calvator.milevik.bean.NewDetailResultBean;
import com.calvator.milevik.bean.Rate;
import com.calvator.milevik.bean.RemoveBean;
import com.calvator.milevik.bean.RemoveResult;
import com.calvator.milevik.bean.TradeDetailResultBean;
import com.calvator.milevik.bean.collector.AddCollectorResult;
import com.calvator.milevik.bean.collector.IsCollectorBean;
import com.calvator.milevik.bean.collector.IsCollectorResult;
import com.calvator.milevik.bean.collector.Lease;
import com.calvator.milevik.bean.collector.LeaseCollectorBean;
import com.calvator.milevik.bean.collector.New;
import com.calvator.milevik.bean.collector.NewCollectorBean;
import com.calvator.milevik.bean.collector.Trade;
import com.calvator.milevik.bean.collector.TradeCollectorBean;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.helper.BeanConverter;
import com.calvator.milevik.utils.RateUtils;
import com.calvator.milevik.utils.UpdateUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class HouseInfoFragment extends BaseFragment {

	/**
	 * Each handler is sent message 7 after 300 ms when its network request is skipped for lack of
	 * network: statusHandler by queryCollectorState, detailHandler by addCollector and
	 * collectHandler by removeCollector.
	 */
	Handler detailHandler;
	Handler collectHandler;
	Handler statusHandler;
	private SharedPreferences prefs;
	/**
	 * Record kind: 1 trade, 2 lease, 3 new; with any other value onCreateView never calls
	 * showDetail.
	 */
	int type;
	/**
	 * Null when preferences hold no CustId; a null or empty id means the collector status is never
	 * queried and the box is left unchecked.
	 */
	String custId;
	String token;
	/**
	 * Created in showDetail for the current city; it is consulted for the cached collected state,
	 * collector ids and borrow rates.
	 */
	DataCache collectDao;
	BaseApplication app;
	long houseId;
	private TextView commendView;
	private TextView monthlyRepayView;
	private TextView singlePriceView;
	private TextView refPriceView;
	private TextView roomCountView;
	private TextView areaView;
	private TextView buildTypeView;
	private TextView payView;
	private TextView floorView;
	private TextView directView;
	private TextView deckView;
	private TextView birthYearView;
	private TextView activeDateView;
	private TextView deliveryDateView;
	private ImageView wholeRentIcon;
	private ImageView hotIcon;
	private ImageView shareRentIcon;
	private ImageView urgentRentIcon;
	private ImageView urgentSaleIcon;
    private ImageView schoolIcon;
    private ImageView taxlessIcon;
    private ImageView freshIcon;
    private ImageView readyIcon;
    private TextView modifyTimeView;
	CheckBox collectBox;
	private LinearLayout leaseLayout;
	private LinearLayout priceLayout;
	private LinearLayout infoLayout;
	private LinearLayout roomLayout;
	private LinearLayout newLayout;

	/**
	 * These start as empty beans, and only the one matching type is replaced from the arguments,
	 * so the unused two are non-null placeholders.
	 */
	TradeDetailResultBean tradeDetail = new TradeDetailResultBean();
	LeaseDetailResultBean leaseDetail = new LeaseDetailResultBean();
	NewDetailResultBean newDetail = new NewDetailResultBean();

	TradeCollectorBean tradeCollector = new TradeCollectorBean();
	LeaseCollectorBean leaseCollector = new LeaseCollectorBean();
	NewCollectorBean newCollector = new NewCollectorBean();
	AddCollectorResult addNewResult = new AddCollectorResult();
	AddCollectorResult addTradeResult = new AddCollectorResult();
	AddCollectorResult addLeaseResult = new AddCollectorResult();

	IsCollectorBean isCollectorBean = new IsCollectorBean();
	IsCollectorResult isCollectorResult = new IsCollectorResult();

	RemoveBean removeBean = new RemoveBean();
	RemoveResult removeResult = new RemoveResult();

	/**
	 * Set to true by prepareCollector when BeanConverter throws a reflection exception; nothing
	 * shown here sets it back to false.
	 */
	Boolean conversionFailed = false;

	/**
	 * Fills isCollectorBean with the city, the token, the type and the id of the bean for the
	 * current type, then starts a CollectorStatusTask. It reads app, so it must run after
	 * showDetail has assigned it.
	 */
	private void queryCollectorState() {
		isCollectorBean.setCity(app.getCity());
		isCollectorBean.setToken(token);
		switch (type) {
		case 1:
			isCollectorBean.setType(1);
			isCollectorBean.setInfoId(tradeDetail.getId());
			break;
		case 2:
			isCollectorBean.setType(2);
			isCollectorBean.setInfoId(leaseDetail.getId());
			break;
		case 3:
			isCollectorBean.setType(3);
			isCollectorBean.setInfoId(newDetail.getId());
			break;
		}
		if (Utils.isNetworkAvailable(getActivity())) {
			new CollectorStatusTask(this).execute();
		} else {
			statusHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	/**
	 * Shows the layouts for the type, then writes each field only when its value is non-null, so
	 * absent values keep the layout's default text.
	 */
	private void showDetail(HouseDetailResultBean detail) {
		switch (type) {
		case 1:
			priceLayout.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.VISIBLE);
			roomLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			leaseLayout.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.VISIBLE);
			roomLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			priceLayout.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.VISIBLE);
			roomLayout.setVisibility(View.VISIBLE);
			newLayout.setVisibility(View.VISIBLE);
			break;
		}

		if (detail.getHouseCommend() != null) {
			commendView.setText(detail.getHouseCommend().toString());
		}

		// app and collectDao are assigned here, not in onCreateView, and the rate lookup,
		// collected checks, queryCollectorState and the static helpers all depend on them.
		app = (BaseApplication) getActivity().getApplication();
		collectDao = new DataCache(getActivity().getBaseContext(),
				app.getCity());

		if (detail.getRefPrice() != null) {
			
			if (detail.getRefPrice() != null) {
				// Lease prices show cents only when there are any: if toCents returns 350000 for
				// 3500.0, that equals 3500 * 100, so the text is 3500 plus the unit; otherwise the
				// cents value divided by 100 as a float is shown.
				if(type==2){//租房详细精确到两位
					long a = Utils.toCents(detail.getRefPrice());
					if(a==detail.getRefPrice().longValue()*100){
						refPriceView.setText(Math.round(detail.getRefPrice())
							+ detail.getPriceUnit());
					}else{
						refPriceView.setText(Utils.toCents(detail.getRefPrice())/100.0F+ detail.getPriceUnit());
						
					}
				}else{
					// Sale and new prices are rounded to a whole number, e.g. 312.6 becomes 313.
					refPriceView.setText(Math.round(detail.getRefPrice())
						+ detail.getPriceUnit());
				}
			}

			// Trace: a refPrice of 300 gives 300 * 0.8 * 10000 = 2,400,000, which is passed to
			// RateUtils.singleCal with 240 repayments.
			double borrow = detail.getRefPrice() * 0.8 * 10000;
			double repaytimes = 240;
			ArrayList<BorrowRate> borrowlist = new ArrayList<BorrowRate>();
			
			//获取利率参数

			double rate = 0.0515;
			// The rate stays 0.0515 unless the cache holds at least one BorrowRate, in which case
			// the bizRate of the first Rate of the first BorrowRate is used.
			if (collectDao.getBorrowRates() != null) {
				if (collectDao.getBorrowRates().size() > 0) {
					rate = ((Rate) ((BorrowRate) collectDao.getBorrowRates().get(0)).getRates()
							.get(0)).getBizRate();
					
				}
			}

			HashMap<String, String> ratecal = new HashMap<String, String>();
			ratecal = RateUtils.singleCal(borrow, repaytimes, rate, 0);
			// The aveRepay entry of the result is parsed, rounded to a whole number and shown with
			// 元; the click listener is attached only when a price exists.
			monthlyRepayView.setText(Math.round(Utils
					.str2double(ratecal.get("aveRepay"))) + "元");
			monthlyRepayView.setOnClickListener(new RateClickListener(this));	
		}

		if (detail.getBldgArea() != null) {
			areaView.setText(Math.round(detail.getBldgArea()) + "平米");
		}

		// Counts default to 0 when absent, e.g. 3 rooms, no hall count and 1 loo give 3室0厅1卫.
		String room = "0";
		String hollCount = "0";
		String week = "0";

		if (detail.getRoomCount() != null) {
			room = detail.getRoomCount().toString();
		}
		if (detail.getHollCount() != null) {
			hollCount = detail.getHollCount().toString();
		}
		if(detail.getLooCount()!=null){
			week = detail.getLooCount().toString();
		}
		roomCountView.setText(room + "室" + hollCount + "厅" + week + "卫");

		// The total floor count defaults to 1, so floor 5 with no total reads 5/1F; nothing is
		// written when the floor itself is null.
		String floorCount = "1";

		if (detail.getFloorCount() != null) {
			floorCount = detail.getFloorCount().toString();
		}

		if (detail.getFloor() != null) {
			floorView.setText(detail.getFloor() + "/" + floorCount + "F");
		}

		if (detail.getBuildType() != null) {
			buildTypeView.setText(detail.getBuildType());
		}

		if (detail.getDirect() != null) {
			directView.setText(detail.getDirect().toString());
		}

		if (detail.getDeck() != null) {
			deckView.setText(detail.getDeck().toString());
		}
		
		if(detail.getBirthYear()!=null){
			birthYearView.setText(detail.getBirthYear().toString()+"年");
		}
		
		if(detail.getLastModifyTime()!=null){
			// The T separator becomes a space before UpdateUtils.displayDay, and any Z is stripped
			// from its result.
			modifyTimeView.setText(UpdateUtils.displayDay(detail.getLastModifyTime().replaceAll("T", " ")).replace("Z", ""));
			String timeLog = "-------------time-----------"+detail.getLastModifyTime();
		}

		if (type == 3) {
			NewDetailResultBean detailBean = (NewDetailResultBean) detail;
			if (detailBean.getSinglePrice() != null) {
				singlePriceView.setText(Math.round(detailBean.getSinglePrice())
						+ "元/平米");
			}
			// The active date is shown only when it is non-empty and Utils.stringAgo of it with T
			// is not 1900-01-01; otherwise -- is shown.
			if(!Utils.isNullOrEmpty(detailBean.getActiveDate())&&!Utils.stringAgo(detailBean.getActiveDate(),"T").equals("1900-01-01")){
				activeDateView.setText(Utils.stringAgo(detailBean.getActiveDate(),"T"));	
			}else{
				activeDateView.setText("--");
			}
			if (detailBean.getDeliveryDate() != null) {
				// The delivery date goes through Utils.add8hs before stringAgo; a null date shows
				// --.
				deliveryDateView.setText(Utils.stringAgo(Utils.add8hs(detailBean.getDeliveryDate()), "T"));
			}else{
				deliveryDateView.setText("--");
			}
			
			// 期房 selects the fresh icon and 现房 the ready icon; any other value, or null, shows
			// neither.
			if (detailBean.getNewHouseType() != null && detailBean.getNewHouseType().equals("期房")) {
				freshIcon.setVisibility(View.VISIBLE);
			}
			
			if (detailBean.getNewHouseType() != null && detailBean.getNewHouseType().equals("现房")) {
				readyIcon.setVisibility(View.VISIBLE);
			}
			
			if (detailBean.getIsHot() != null && detailBean.getIsHot()) {
                hotIcon.setVisibility(View.VISIBLE);
            }
			if (detailBean.getIsSchoolHouse() != null && detailBean.getIsSchoolHouse()) {
                schoolIcon.setVisibility(View.VISIBLE);
            }
			// For new houses the tax icon is hidden when isTaxless is false; a null isTaxless
			// leaves the layout's default visibility.
			if (detailBean.getIsTaxless() != null && !detailBean.getIsTaxless()) {
                taxlessIcon.setVisibility(View.GONE);
            }
			if (detailBean.getIsUrgentSale() != null && detailBean.getIsUrgentSale()) {
                urgentSaleIcon.setVisibility(View.VISIBLE);
            }

			// Collected state, decided the same way for all three types: a local cache hit checks
			// the box; otherwise a non-empty custId triggers a server query, and without one the
			// box is unchecked.
			if (collectDao.isCollected(detailBean.getId())) {
				collectBox.setChecked(true);
			} else {
				if ((!Utils.isNullOrEmpty(custId))) {
					queryCollectorState();
				} else {
					collectBox.setChecked(false);
				}
			}
		}

		if (type == 1) {
			TradeDetailResultBean detailBean = (TradeDetailResultBean) detail;
			if (detailBean.getSinglePrice() != null) {
				singlePriceView.setText(Math.round(detailBean.getSinglePrice())
						+ "元/平米");
			}
			if (detailBean.getIsTaxless() != null && !detailBean.getIsTaxless()) {
                // For trades the same isTaxless false condition makes the tax icon visible.
                taxlessIcon.setVisibility(View.VISIBLE);
            }
			if (detailBean.getIsHot() != null && detailBean.getIsHot()) {
                hotIcon.setVisibility(View.VISIBLE);
            }
			if (detailBean.getIsSchoolHouse() != null && detailBean.getIsSchoolHouse()) {
                schoolIcon.setVisibility(View.VISIBLE);
            }
			if (detailBean.getIsUrgentSale() != null && detailBean.getIsUrgentSale()) {
                urgentSaleIcon.setVisibility(View.VISIBLE);
            }
			
			
			if (collectDao.isCollected(detailBean.getId())) {
				collectBox.setChecked(true);
			} else {
				if ((!Utils.isNullOrEmpty(custId))) {
					queryCollectorState();
				} else {
					collectBox.setChecked(false);
				}
			}
		}

		if (type == 2) {
			LeaseDetailResultBean detailBean = (LeaseDetailResultBean) detail;
			// Both payWay and bail are needed, e.g. 3 and 1 give 付3押1; if either is null the text
			// is --.
			if (detailBean.getBail() != null && detailBean.getPayWay() != null) {
				payView.setText("付" + detailBean.getPayWay() + "押"
						+ detailBean.getBail());
			} else {
				payView.setText("--");
			}

			if (detailBean.getIsHot() != null && detailBean.getIsHot()) {
				hotIcon.setVisibility(View.VISIBLE);
			}
			
			if (detailBean.getIsSchoolHouse() != null && detailBean.getIsSchoolHouse()) {
                schoolIcon.setVisibility(View.VISIBLE);
            }
			
			if (detailBean.getIsUrgentRent() != null && detailBean.getIsUrgentRent()) {
				urgentRentIcon.setVisibility(View.VISIBLE);
			}

			// 整租 selects the whole-rent icon and 合租 the shared-rent icon.
			if (detailBean.getLeaseWayName().equals("整租")) {
				wholeRentIcon.setVisibility(View.VISIBLE);
			}

			if (detailBean.getLeaseWayName().equals("合租")) {
				shareRentIcon.setVisibility(View.VISIBLE);
			}
			
			
			if (collectDao.isCollected(detailBean.getId())) {
				collectBox.setChecked(true);
			} else {
				if ((!Utils.isNullOrEmpty(custId))) {
					queryCollectorState();
				} else {
					collectBox.setChecked(false);
				}
			}
		}

		// The listener is attached only after the checkbox state is set above, so those setChecked
		// calls do not reach CollectCheckListener.
		collectBox.setOnCheckedChangeListener(new CollectCheckListener(this));

	}

	// Copies the current house detail into the matching collector request bean
	static void prepareCollector(HouseInfoFragment fragment) {
		// Converts the detail bean for the current type into its collector type with BeanConverter
		// and sets the city and token; for leases the rent way is copied from leaseWayName
		// separately. A reflection failure only sets conversionFailed, so the collector bean keeps
		// whatever info it held before.
		try {
			switch (fragment.type) {
			case 1: {
				Trade trade = new Trade();
				trade = (Trade) BeanConverter.convert(fragment.tradeDetail, Trade.class);
				fragment.tradeCollector.setTradeInfo(trade);
				fragment.tradeCollector.setCity(fragment.app.getCity());
				fragment.tradeCollector.setToken(fragment.token);
				break;
			}
			case 2: {
				Lease lease = new Lease();
				lease = (Lease) BeanConverter.convert(fragment.leaseDetail, Lease.class);
				fragment.leaseCollector.setLeaseInfo(lease);
				fragment.leaseCollector.getLeaseInfo().setRentWay(fragment.leaseDetail.getLeaseWayName());
				fragment.leaseCollector.setCity(fragment.app.getCity());
				fragment.leaseCollector.setToken(fragment.token);
				break;
			}
			case 3: {
				New newInfo = new New();
				newInfo = (New) BeanConverter.convert(fragment.newDetail, New.class);
				fragment.newCollector.setNewInfo(newInfo);
				fragment.newCollector.setCity(fragment.app.getCity());
				fragment.newCollector.setToken(fragment.token);
				break;
			}
			}
		} catch (InstantiationException e) {
			fragment.conversionFailed = true;
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			fragment.conversionFailed = true;
			e.printStackTrace();
		}
	}

	/**
	 * Starts an AddCollectorTask for this fragment when the network is available.
	 */
	static void addCollector(HouseInfoFragment fragment) {
		if (Utils.isNetworkAvailable(fragment.getActivity())) {
			new AddCollectorTask(fragment).execute();
		} else {
			fragment.detailHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	/**
	 * Builds removeBean from the city, the token, the type and the cached collector id of the
	 * current house, and records that house id in houseId.
	 */
	static void removeCollector(HouseInfoFragment fragment) {
		Long collectorId = null;
		fragment.removeBean.setCity(fragment.app.getCity());
		fragment.removeBean.setToken(fragment.token);
		ArrayList<Long> ids = new ArrayList<Long>();
		switch (fragment.type) {
		case 1:
			fragment.removeBean.setType(1);
			collectorId = fragment.collectDao.getCollectorId(fragment.tradeDetail.getId());
			fragment.houseId = fragment.tradeDetail.getId();
			break;
		case 2:
			fragment.removeBean.setType(2);
			collectorId = fragment.collectDao.getCollectorId(fragment.leaseDetail.getId());
			fragment.houseId = fragment.leaseDetail.getId();
			break;
		case 3:
			fragment.removeBean.setType(3);
			collectorId = fragment.collectDao.getCollectorId(fragment.newDetail.getId());
			fragment.houseId = fragment.newDetail.getId();
			break;
		}
		// With no cached collector id, the id list is sent empty.
		if (collectorId != null) {
			ids.add(collectorId);
		}
		fragment.removeBean.setId(ids);
		// Without network, message 7 goes to collectHandler after 300 ms instead.
		if (Utils.isNetworkAvailable(fragment.getActivity())) {
			new RemoveCollectorTask(fragment).execute();
		} else {
			fragment.collectHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Setup runs only while rootView is null; once inflated, the same view is returned as is.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.house_info_fragment, container,
					false);
			prefs = getActivity().getSharedPreferences("PatrolerInfo",
					Context.MODE_PRIVATE);
			// custId is null when not stored, while the token falls back to an empty string.
			custId = prefs.getString("CustId", null);
			String custIdLog = "--------custId-------"+custId;
			token = prefs.getString("Token", "");
			statusHandler = new StatusHandler(this);
			detailHandler = new DetailHandler(this);
			collectHandler = new CollectHandler(this);
			commendView = (TextView) rootView
					.findViewById(R.id.house_info_commend);
			monthlyRepayView = (TextView) rootView
					.findViewById(R.id.house_info_monthly_repay);
			singlePriceView = (TextView) rootView
					.findViewById(R.id.house_info_single_price);
			buildTypeView = (TextView) rootView
					.findViewById(R.id.house_info_building_type);
			payView = (TextView) rootView.findViewById(R.id.house_info_pay);
			activeDateView = (TextView) rootView.findViewById(R.id.house_info_active_date);
			deliveryDateView = (TextView) rootView.findViewById(R.id.house_info_delivery_date);
			
			refPriceView = (TextView) rootView
					.findViewById(R.id.house_info_ref_price);
			roomCountView = (TextView) rootView
					.findViewById(R.id.house_info_room_count);
			areaView = (TextView) rootView.findViewById(R.id.house_info_area);
			floorView = (TextView) rootView.findViewById(R.id.house_info_floor);
			directView = (TextView) rootView
					.findViewById(R.id.house_info_direct);
			deckView = (TextView) rootView.findViewById(R.id.house_info_deck);
			birthYearView=(TextView)rootView.findViewById(R.id.house_info_birth_year);
			collectBox = (CheckBox) rootView
					.findViewById(R.id.house_collect_btn);
			wholeRentIcon = (ImageView) rootView
					.findViewById(R.id.house_whole_rent_icon);
			
			hotIcon = (ImageView) rootView
					.findViewById(R.id.house_hot_icon);
			
			shareRentIcon = (ImageView) rootView
					.findViewById(R.id.house_share_rent_icon);
			urgentRentIcon = (ImageView) rootView
					.findViewById(R.id.house_urgent_rent_icon);
			urgentSaleIcon = (ImageView) rootView
                    .findViewById(R.id.house_urgent_sale_icon);
			schoolIcon = (ImageView) rootView
                    .findViewById(R.id.house_school_icon);
			taxlessIcon = (ImageView) rootView
                    .findViewById(R.id.house_tax_icon);
			freshIcon = (ImageView) rootView
                    .findViewById(R.id.new_fresh_icon);
			readyIcon = (ImageView) rootView
                    .findViewById(R.id.new_ready_icon);
			modifyTimeView = (TextView) rootView
					.findViewById(R.id.house_modify_time);
			
			leaseLayout = (LinearLayout) rootView
					.findViewById(R.id.house_layout_lease);
			priceLayout = (LinearLayout) rootView
					.findViewById(R.id.house_layout_price);
			infoLayout = (LinearLayout) rootView
					.findViewById(R.id.house_layout_info);
			roomLayout = (LinearLayout) rootView
					.findViewById(R.id.house_layout_room);
			newLayout = (LinearLayout) rootView
					.findViewById(R.id.house_layout_new);

			// Arguments must be present: type picks which detail field receives the values bean,
			// and a type outside 1 to 3 skips showDetail.
			Bundle bundle = getArguments();
			type = bundle.getInt("type");
			switch (type) {
			case 1:
				tradeDetail = (TradeDetailResultBean) bundle.get("values");
				showDetail(tradeDetail);
				break;
			case 2:
				leaseDetail = (LeaseDetailResultBean) bundle.get("values");
				showDetail(leaseDetail);
				break;
			case 3:
				newDetail = (NewDetailResultBean) bundle.get("values");
				showDetail(newDetail);
				break;
			}

		}

		return rootView;
	}
}
