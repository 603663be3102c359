/*
 * Fills a house-detail screen from one listing: the price and lease text, a photo pager, an
 * attribute grid, a floor-plan image, a broker card and a Baidu map marker. Taps on these views
 * are turned into launches of other activities. The constructor receives views that are already
 * inflated, in a name-keyed map, and registers listeners. init must then supply the house, its
 * response and the broker, and setData renders them. setData also starts a background fetch of the
 * building's monthly price trend; through initPrice the result feeds inital, which orders the
 * points, builds an AChartEngine line chart and draws it into a bitmap shown by imageView1. The
 * lifecycle methods pass pause, resume and destroy on to the map view and refresh the favourite
 * icon and the broker photo.
 */
package com.calvator.milevik.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.calvator.milevik.Client;
import com.calvator.milevik.Constants;
import com.calvator.milevik.R;
import com.calvator.milevik.activity.BaseActivity;
import com.calvator.milevik.activity.BrokerInfoActivity;
import com.calvator.milevik.activity.BuildingInfoActivity;
import com.calvator.milevik.activity.HouseImagesActivity;
import com.calvator.milevik.activity.HouseListActivity;
import com.calvator.milevik.activity.ChatActivity;
import com.calvator.milevik.comm.AsyncImageLoader;
import com.calvator.milevik.map.BuildMapActivity;
import com.calvator.milevik.model.Broker;
import com.calvator.milevik.model.House;
import com.calvator.milevik.model.HouseImg;
import com.calvator.milevik.model.PriceTrend;
import com.calvator.milevik.request.GetBuildingTradePriceTrendRequest;
import com.calvator.milevik.response.GetHouseResponse;
import com.calvator.milevik.response.GetPriceTrendResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * One instance is the click listener for every view it registers, so onClick tells those views
 * apart by view id.
 */
public class HouseInfoView implements View.OnClickListener {
	
	
	
	/**
	 * setData reads the lease image list from this for type 2 and the trade image list for any
	 * other type.
	 */
	private GetHouseResponse response;
	private House house;
	private List<HouseImg> bigPics;
	private Broker broker;
	/**
	 * The hosting activity supplies the application object, with its HTTP client, database cache
	 * and image loader, as well as the intent and resources.
	 */
	private BaseActivity context;
	private MyMapView mMapView = null;
	public List<Long> listFav=new ArrayList<Long>();

	private ViewFlow viewFlow;
	private ViewGroup viewGroup;
	private TextView name;
	private TextView lastModifyTime;
	private TextView price;
	private TextView singlePrice;
	private TextView priceUnit1;
	private TextView priceUnit2;
	private TextView tNum1;
	private TextView tNum2;
	private View supportLayout;
	private TextView support;
	private GridView attrGridview;
	private TextView buildingt;
	private TextView building;
	private TextView desc;
	private TextView descExpande;
	private TextView descToggle;
	private ImageView roomImg;
	private TextView roomImgNotip;
	private TextView addr;
	private RelativeLayout mapviewLayout;

	private ImageView brokerImg;
	private TextView brokerName;
	private TextView brokerComp;
	private LinearLayout contactLayout;
	private LinearLayout contactPhone;
	private LinearLayout contactMsg;
	private LinearLayout contactChat;
	
	/**
	 * setData builds this as the formatted price plus its unit, and onClick reuses it as the price
	 * part of the SMS text. It stays null until setData runs.
	 */
	private String msgContent;

	private View loading;
	private View favButton;

	/**
	 * inital builds these month labels in the order the trend arrived, and setChartSettings reads
	 * them, so inital must fill them first.
	 */
	private String[] ttStrings;
	/**
	 * onResume sets this and the next setData clears it; on that call setData re-reads the
	 * favourite state.
	 */
	private boolean loaded;
	
	private ImageView imageView1;
   
	/**
	 * initPrice stores the trend points here. inital reads them in their received order and also
	 * copies them into mou, avg and year.
	 */
	private List<PriceTrend> pTrend;
	private PriceTrend priceTrend;
	/**
	 * These are the chart x values. inital turns the month numbers into continuous month counts,
	 * sorts them, and then replaces them with positions counted from 1 at the end of the array.
	 */
	private  double[] mou;
	private  double[] avg;
	/**
	 * The lowest and highest trend averages; each is widened by 1600 to set the chart's y range.
	 */
	private double minAvg;
	private  double maxAvg;
	private  int[] year;
	private  GraphicalView gView;
	private LinearLayout contactViewLayout;
	private ImageView line9;

	private GetPriceTrendResponse responsePrice;
	/**
	 * The listing kind given to init. In this class 2 is treated as a rental, 1 enables the price
	 * chart, and the value is also a key of the favourite records.
	 */
	private int type;
	
	/**
	 * Holds the URL of the floor-plan image: the last picture whose category is tht or lht.
	 */
	private String huxingPic;
	
	/**
	 * Each key must be present and hold a view of the cast type. A missing key yields null, and
	 * setListener or the grid calls below then throw NullPointerException. contactViewLayout is
	 * read from key linView and imageView1 from key imageView.
	 */
	public HouseInfoView(BaseActivity context, Map<String, Object> objs) {
		this.context = context;
		this.viewFlow = (ViewFlow) objs.get("viewFlow");
		this.viewGroup = (ViewGroup) objs.get("viewGroup");
		this.name = (TextView) objs.get("name");
		this.lastModifyTime = (TextView) objs.get("lastModifyTime");
		this.price = (TextView) objs.get("price");
		this.singlePrice = (TextView) objs.get("singlePrice");
		this.priceUnit1 = (TextView) objs.get("priceUnit1");
		this.priceUnit2 = (TextView) objs.get("priceUnit2");
		this.tNum1 = (TextView) objs.get("tNum1");
		this.tNum2 = (TextView) objs.get("tNum2");
		this.supportLayout = (View) objs.get("supportLayout");
		this.support = (TextView) objs.get("support");
		this.attrGridview = (GridView) objs.get("attrGridview");
		this.buildingt = (TextView) objs.get("buildingt");
		this.building = (TextView) objs.get("building");
		this.desc = (TextView) objs.get("desc");
		this.descExpande = (TextView) objs.get("descExpande");
		this.descToggle = (TextView) objs.get("descToggle");
		this.roomImg = (ImageView) objs.get("roomImg");
		this.roomImgNotip = (TextView) objs.get("roomImgNotip");
		this.addr = (TextView) objs.get("addr");
		this.mapviewLayout = (RelativeLayout) objs.get("mapviewLayout");
		this.mMapView = (MyMapView) objs.get("mMapView");
		this.brokerImg = (ImageView) objs.get("brokerImg");
		this.brokerName = (TextView) objs.get("brokerName");
		this.brokerComp = (TextView) objs.get("brokerComp");
		this.contactLayout = (LinearLayout) objs.get("contactLayout");
		this.contactPhone = (LinearLayout) objs.get("contactPhone");
		this.contactMsg = (LinearLayout) objs.get("contactMsg");
		this.contactChat = (LinearLayout) objs.get("contactChat");
		this.contactViewLayout=(LinearLayout)objs.get("linView");
		this.line9=(ImageView)objs.get("line9");

		this.loading = (View) objs.get("loading");
		this.favButton = (View) objs.get("favButton");
		this.imageView1=(ImageView)objs.get("imageView");
		
		/*
		 * 取消gridview滚动，让所在的scrollview滚动
		 */
		attrGridview.setEnabled(false);
		attrGridview.setClickable(false);
		attrGridview.setLongClickable(false);
		attrGridview.setFastScrollEnabled(false);
		attrGridview.setFocusable(false);
		attrGridview.setFocusableInTouchMode(false);
		
		// This registers the fixed contact, description, map and count views. Views set up later,
		// such as the building labels, the broker photo and the pager pages, get this listener
		// inside setData.
		setListener();
	}
	/**
	 * Only stores the records; nothing is drawn until setData, which needs house and response to
	 * be non-null. broker may be null, and setData then hides the contact section.
	 */
	public void init(GetHouseResponse response,House house,Broker broker,int type) {
		this.response = response;
		this.house = house;
		this.broker = broker;
		this.type = type;
	}
	/**
	 * loadPrice calls this before inital, which depends on pTrend being set.
	 */
	public void initPrice(GetPriceTrendResponse responsePrice,List<PriceTrend> pTrend) {
		this.responsePrice = responsePrice;
		this.pTrend = pTrend;
	}
	
	/**
	 * The trend is fetched off the UI thread and handled back on it. A null response shows a
	 * network-error toast. Fewer than two points show a no-trend toast and hide the chart image.
	 * Otherwise the points are stored; type 1 charts them, and any other type hides the chart's
	 * container and the divider line9.
	 */
	private void loadPrice(final HouseInfoView houseInfoView,final Long position){
		new AsyncTask<Void, Void, GetPriceTrendResponse>(){

			@Override
			protected GetPriceTrendResponse doInBackground(Void... arg0) {
				// position is unboxed to long for getPrice, so a null building id throws inside
				// the background task.
				GetPriceTrendResponse responsePrices=getPrice(position,context.mApplication.client);
				return responsePrices;
			}
			@Override
			protected void onPostExecute(GetPriceTrendResponse result) {
				if (result != null) {
					List<PriceTrend> listTrends=result.getTrends();
					if(listTrends!=null && listTrends.size()>1){
						houseInfoView.initPrice(result, listTrends);
						if(type==1){
							inital();
						}else{
							contactViewLayout.setVisibility(View.GONE);
							line9.setVisibility(View.GONE);
						}
						
						}else{
							Toast.makeText(context.getApplicationContext(), "暂无房价走势", Toast.LENGTH_LONG).show();
						    imageView1.setVisibility(View.GONE);
						}
					
				} else {
					Toast.makeText(context.getApplicationContext(), "网络异常!", Toast.LENGTH_LONG).show();
				}
				
				
			}
			
		}.execute();
		
		
	}
	/**
	 * Runs on the background thread. Any exception from the request is printed and becomes a null
	 * return, which loadPrice reports as a network failure.
	 */
	private GetPriceTrendResponse getPrice(long communityId,Client client){
		GetBuildingTradePriceTrendRequest request=new GetBuildingTradePriceTrendRequest();
		request.getApiMethodName();
		// The city domain and the community id are the only parameters set on the request.
		request.setCity(context.mApplication.getCityDomain());
		request.setId(communityId);
		GetPriceTrendResponse response=null;
		try {
			response=client.doGet(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
		
	}
	/**
	 * Needs init to have run first. It parses the price, rent and area strings with
	 * Double.parseDouble, so a null or non-numeric value throws. It also starts loadPrice, whose
	 * chart step finishes later on the UI thread.
	 */
	public void setData() {
      // The favourite icon is re-read from the database cache only on the first setData after
      // onResume.
      if (loaded) {
        if (context.mApplication.dbCache.haveFavHouseRecord(house.getHouId(),type)) {
	      favButton.setBackgroundResource(R.drawable.btn_fav);
		} else {
			favButton.setBackgroundResource(R.drawable.btn_fav_no);
		}
	      loaded = false;
      }
     if (type == 2) {// 出租房
			// For a rent of "3500" and any unit other than 352, the price shows the formatted 3500
			// and the unit reads per month. msgContent keeps both parts for the SMS text.
			Double rentPrice = Double.parseDouble(house.getRefRent());
			msgContent = Constants.DEFAULT_DECIMAL_FORMAT.format(rentPrice);
			price.setText(msgContent);
			if (house.getPriceUnit() == 352) {
				priceUnit1.setText(" 元/m²·天    ");
				msgContent += "元/m²·天";
			} else {
				priceUnit1.setText(" 元/月    ");
				msgContent += "元/月";
			}
			String leaseWay;
			// Lease way 98 gives the whole-unit label and any other value gives the shared label.
			// Each is followed by the pay and deposit counts.
			if (house.getLeaseWay() == 98) {
				leaseWay = "整租" + " " + "付" + house.getPayWay() + "押"
						+ house.getBail();
			} else {
				leaseWay = "合租" + " " + "付" + house.getPayWay() + "押"
						+ house.getBail();
			}
			singlePrice.setText(leaseWay);
			priceUnit2.setVisibility(View.GONE);
			bigPics = response.getLeaseHouseImgs();
			supportLayout.setVisibility(View.VISIBLE);
			support.setText(house.getHouseFixing());
		} else {// 出售房
			// refPrice is counted in units of ten thousand, so the per-square-metre price
			// multiplies by 10000 before dividing by the area. For example, 150 and 90 m² give
			// 1500000 / 90 ≈ 16666.67. An area of 0 gives Infinity, not an exception.
			msgContent = Constants.DEFAULT_DECIMAL_FORMAT.format(Double
					.parseDouble(house.getRefPrice()));
			price.setText(msgContent);
			msgContent += "万";
			singlePrice.setText(Constants.DEFAULT_DECIMAL_FORMAT.format(Double
					.parseDouble(house.getRefPrice()) * 10000
					/ Double.parseDouble(house.getBldgArea())));
			bigPics = response.getTradeHouseImgs();
		}
      //获取通贸价的走势
      loadPrice(this, house.getBuildingId());
      name.setText(house.getTitle());
		lastModifyTime.setText("发布时间:" + house.getCreatedTime());
		building.setText(house.getBuildingName());
		building.setOnClickListener(this);
		buildingt.setOnClickListener(this);
		// Windows line breaks become blank lines in both the collapsed and the expanded
		// description.
		desc.setText(house.getRemark().replace("\r\n", "\n\n"));
		descExpande.setText(house.getRemark().replace("\r\n", "\n\n"));
		addr.setText("地址：" + house.getAddress());
		
		// This local type comes from the activity intent, defaults to 0 and shadows the field. A
		// value of 1 selects trade counts and any other value selects lease counts. A null count
		// shows as 0套, which onClick checks for.
		int type  = context.getIntent().getIntExtra("type", 0);
        if (type == 1) {
            int num = (house.getBuildingTradeNum()!=null)?house.getBuildingTradeNum():0;
            int num1 = (house.getBoardTradeNum()!=null)?house.getBoardTradeNum():0;
            tNum1.setText(num+"套");
    		tNum2.setText(num1+"套");
        }else {
            int num = (house.getBuildingLeaseNum()!=null)?house.getBuildingLeaseNum():0;
            int num1 = (house.getBoardLeaseNum()!=null)?house.getBoardLeaseNum():0;
            tNum1.setText(num+"套");
    		tNum2.setText(num1+"套");
        }
		

		// 获得大图列表，设置viewflow
		if (bigPics != null) {
			// Page URLs keep the order of bigPics, so a pager position indexes the same image in
			// HouseImagesActivity.
			String[] data = new String[bigPics.size()];
			for (int i = 0; i < data.length; i++) {
				data[i] = bigPics.get(i).getPic();
				if("tht".equals(bigPics.get(i).getCategory()) || "lht".equals(bigPics.get(i).getCategory())){
					huxingPic = data[i];
				}
			}
			// The guide listener draws the page indicator into viewGroup and is notified after
			// each page switch.
			GuideListenerNoTitle guiListener = new GuideListenerNoTitle(
					context, viewGroup, data);
			guiListener.initView();
			viewFlow.setPostViewSwitchedListener(guiListener);
			viewFlow.setAdapter(new ImagesAdapter(context, data) {
				public int getCount() {
					
					return super.getCount();
				}
				public String getItem(int position) {
					return super.getItem(position);
				}
				
				public long getItemId(int position) {
					
					return super.getItemId(position);
				}
				
				// Every page gets this object as its click listener. Unless a page carries one of
				// the ids handled in onClick, it falls to the default case there, which opens the
				// gallery.
				public View getView(int position, View convertView, ViewGroup parent) {
					
					View flow= super.getView(position, convertView, parent);
                   flow.getId();
					flow.setOnClickListener(HouseInfoView.this);
					return flow;
					
				}
			});
		}

		// 填充attr属性信息
		Map<String, Object> data1 = new HashMap<String, Object>();
		// Each key is a row title and each value the text that HashMapAdapter puts in the item's
		// two text views.
		data1.put("户型：", house.getRoomCount() + "室" + house.getHollCount()
				+ "厅" + house.getLooCount() + "卫");
		data1.put("面积：", Constants.DEFAULT_DECIMAL_FORMAT.format(Double
				.parseDouble(house.getBldgArea()))
				+ "m²");
		data1.put("装修：", house.getDeckName());
		data1.put("楼层：", house.getFloor() + "/" + house.getFloorCount());
		data1.put("年代：", house.getBirthYear());
		data1.put("朝向：", house.getDirectName());
		attrGridview.setAdapter(new HashMapAdapter(context, data1,
				R.layout.attr_gridview_item, R.id.attrGridviewItem_title,
				R.id.attrGridviewItem_txt));

		// 户型图，如果图片不存在，则显示提示信息。
		if(huxingPic != null){
			final String _huxingPic = huxingPic;
			// loadDrawable returns a drawable at once, either the placeholder frame or an image
			// already loaded. The callback later swaps in the downloaded drawable, but only when
			// its URL equals the requested one.
			Drawable image = context.mApplication.imageLoader.loadDrawable(
					context,
					huxingPic,
					context.getResources()
							.getDrawable(R.drawable.picture_frame),
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							if(imageUrl.equals(_huxingPic)){
								roomImg.setMinimumHeight(context.getViewHeight(imageDrawable)-20);
								roomImg.setImageDrawable(imageDrawable);
							}
						}
					});
			roomImg.setMinimumHeight(context.getViewHeight(image)-20);
			roomImg.setImageDrawable(image);
		}else{
			roomImg.setVisibility(View.GONE);
			roomImgNotip.setVisibility(View.VISIBLE);
		}

		// Without a broker the whole contact block is hidden. With a broker but no photo, only the
		// photo view is hidden and its click to the broker page is not registered.
		if (broker != null) {
			if (broker.getPhoto() != null) {
				final String _photo = broker.getPhoto();
				Drawable image = context.mApplication.imageLoader.loadDrawable(
						context,
						broker.getPhoto(),
						context.getResources().getDrawable(
								R.drawable.picture_frame),
						new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								if (_photo.equals(imageUrl)) {
									brokerImg.setImageDrawable(imageDrawable);
								}
							}
						});
				brokerImg.setImageDrawable(image);
				brokerImg.setOnClickListener(this);
			} else {
				brokerImg.setVisibility(View.GONE);
			}
			brokerName.setText(broker.getBrokerName());
			brokerComp.setText(broker.getCompanyName());
		} else {
			contactLayout.setVisibility(View.GONE);
		}

		// Zoom 18 and disabled map clicks keep the small map static; the click listener sits on
		// the surrounding mapviewLayout.
		mMapView.getController().setZoom(18f);
		mMapView.getController().enableClick(false);// 设置地图是否响应点击事件 .
		mMapView.setBuiltInZoomControls(false); // 不启用内置的缩放控件
		// GeoPoint takes integer microdegrees, so 31.2304 becomes 31230400. The house's GCJ-02
		// coordinates are then converted to Baidu's system before the map is centred.
		GeoPoint baiduP1 = CoordinateConvert.fromGcjToBaidu(new GeoPoint(
				(int) (house.getGisLat() * 1E6), (int) (house.getGisLng() * 1E6)));
		mMapView.getController().setCenter(baiduP1);

		OverlayItem item1 = new OverlayItem(baiduP1, house.getBuildingName(), "");
		ItemizedOverlay mOverlay = new ItemizedOverlay(context.getResources()
				.getDrawable(R.drawable.icon_gcoding), mMapView);
		mOverlay.addItem(item1);

		// refresh redraws the map so the new marker overlay appears.
		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();
	}
	/**
	 * Requires pTrend to hold at least two points and contactViewLayout to be laid out; it is
	 * called only from loadPrice, for type 1. It copies the points into parallel arrays, orders
	 * them by time, assigns x positions, builds the dataset and renderer, and renders the chart
	 * into a bitmap for imageView1.
	 */
	public void inital(){
		/**
	     * chart数据填充
	     */
	
		String[] titles = new String[] { "" };
	    List<double[]> x = new ArrayList<double[]>();
	    List<double[]> y = new ArrayList<double[]>();
	    mou=new double[pTrend.size()];
	    avg=new double[pTrend.size()];
	    year=new int[pTrend.size()];
	    for (int i = 0; i < pTrend.size(); i++) {
	    	mou[i]=pTrend.get(i).getMonth().intValue();
			avg[i]=pTrend.get(i).getTradeHangPriceAvg();
			year[i]=pTrend.get(i).getYear();
		}
	    ttStrings = new String[mou.length];
	    for (int i = 0; i < ttStrings.length; i++) {
			// These labels keep the received order of pTrend, not the sorted order.
			ttStrings[i]=(int)mou[i]+"";
		}
	   //排序
	    double avgPrice1 ;
	    double mouth1;
	    double year1;
	    //年排序
	    for (int i = 0; i < year.length-1; i++)
		{
			for (int j = i+1; j < year.length; j++)
			{
			if (year[i]>year[j])
			{
				year1=year[i]; year[i]=year[j]; year[j]=(int)year1;
				 mouth1=mou[i];mou[i]=mou[j]; mou[j]=mouth1;
				 avgPrice1=avg[i]; avg[i]=avg[j]; avg[j]=avgPrice1;
				}
			}
		}
	    // Adds 12 months per year after the earliest year, so entries 2013/11, 2013/12, 2014/1
	    // become months 11, 12, 13.
	    for (int i = 0; i <year.length-1; i++) {
	    	if (year[0]<year[i+1]) {
	    		mou[i+1]=mou[i+1]+(year[i+1]-year[0])*12;
			}
		   }
	    //月排序
	    for (int i = 0; i < mou.length-1; i++)
		{
		for (int j = i+1; j < mou.length; j++)
		   {
		if (mou[i]>mou[j])
		{
			 mouth1=mou[i];mou[i]=mou[j]; mou[j]=mouth1;
			 avgPrice1=avg[i]; avg[i]=avg[j]; avg[j]=avgPrice1;
			}
		}
	}
	    // Points are renumbered from the end, so the newest point gets x 1 and the oldest gets x
	    // n. For counts 11, 12 and 13 the x values become 3, 2 and 1.
	    int temp=1;
	   for (int i = mou.length-1; i >=0; i--) {
		 mou[i]=temp;
		 temp++;
	}
		x.add(mou);
	    y.add(avg);
	    
	    // Builds one untitled series, with x values from mou and y values from avg.
	    XYMultipleSeriesDataset dataset = buildDataset(titles, x, y);
	
	/*
	 * color 左下角按钮颜色
	 * styles 左下角按钮形状
	 * fill 焦点的形状
	 */
	    int[] colors = new int[] { Color.RED};
	    PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE };
	
	    XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles, true);
	    //最小单价
	    minAvg=avg[0];
	   for (int i = 0; i <avg.length; i++) {
		if (avg[i]<minAvg) {
			minAvg=avg[i];
		}
	}
	    //最大单价
	   maxAvg=avg[0];
	   for (int i = 0; i <avg.length; i++) {
		if (avg[i]>maxAvg) {
			maxAvg=avg[i];
		}
	}
	    //环比上月增长
	    double nu=0;
	    // True with two or more trends, as loadPrice requires.
	    if (mou.length-2>=0) {
	    	 // Uses pTrend in its received order, not the sorted arrays. For averages 12000 and
	    	 // 11800 the result is (12000 - 11800) / 11800 * 100 ≈ 1.69, shown as the percentage.
	    	 nu=(pTrend.get(mou.length-1).getTradeHangPriceAvg()-pTrend.get(mou.length-2).getTradeHangPriceAvg())/pTrend.get(mou.length-2).getTradeHangPriceAvg()*100.0;
		    // With three points the x axis spans 0 to 4, which leaves one empty unit at each end.
		    // The y axis pads the lowest and highest averages by 1600. These settings are applied
		    // only inside this branch.
		    setChartSettings(renderer, "本月均价"+pTrend.get(mou.length-1).getTradeHangPriceAvg()+"元/平米，环比上月增长："+Constants.DEFAULT_DECIMAL_FORMAT.format(nu)+"%", "", "单位(元)", 0, mou.length+1, minAvg-1600, maxAvg+1600, Color.WHITE, Color.RED);
		}
	  
	    // The chart view is not added to a layout here; it exists only to be drawn into a bitmap
	    // sized to contactViewLayout.
	    gView = (GraphicalView) ChartFactory.getLineChartView(context, dataset, renderer);
		
		 // contactViewLayout must already have a nonzero width and height, because
		 // Bitmap.createBitmap throws IllegalArgumentException for zero sizes.
		 imageView1.setImageBitmap(convertViewToBitmap(gView,contactViewLayout.getWidth(),contactViewLayout.getHeight()));
		 
	}
	
	/**
	 * view转换成bitmap
	 * @param view 要转换的view
	 * @param bitmapWidth 生成的bitmap的宽
	 * @param bitmapHeight 生成的bitmap的高
	 * @return 返回View转换的bitmap
	 */
	public static Bitmap convertViewToBitmap(View view,int bitmapWidth,int bitmapHeight){
	    // ARGB_8888 uses four bytes per pixel, so a 720 by 400 bitmap takes about 1.1 MB.
	    Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
	    // The view draws with whatever size and layout it already has; this method does not
	    // measure or lay it out.
	    view.draw(new Canvas(bitmap));
	    return bitmap;
	}
	/**
	 * 
	 * @param titles 左下角按钮的文本
	 * @param x   x轴上坐标值
	 * @param y  y轴坐标值
	 * @return 
	 */
	private XYMultipleSeriesDataset buildDataset(String[] titles, List<double[]> x,
	      List<double[]> y) {
	    // Each title yields one series that pairs x.get(i) with y.get(i) point by point. Each y
	    // array must be at least as long as its x array.
	    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	    int length = titles.length;
	    for (int i = 0; i < length; i++) {
	      XYSeries series = new XYSeries(titles[i]);
	      double[] xV = x.get(i);
	      double[] yV = y.get(i);
	      int seriesLength = xV.length;
	      for (int k = 0; k < seriesLength; k++) {
	        series.add(xV[k], yV[k]);
	      }
	      dataset.addSeries(series);
	    }
	    return dataset;
	}

	/**
	 * 
	 * @param colors
	 * @param styles
	 * @param fill  折点是否是圆点
	 * @return
	 */
	private XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles, boolean fill) {
	    // Creates one series renderer per colour. A style is applied only when styles has an entry
	    // at that index, and fill applies to every series.
	    XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
	    int length = colors.length;
	    for (int i = 0; i < length; i++) {
	      XYSeriesRenderer sRender = new XYSeriesRenderer();
	      sRender.setColor(colors[i]);
	      if (styles.length > i) {
	        sRender.setPointStyle(styles[i]);
	      }
	      sRender.setFillPoints(fill);
	      renderer.addSeriesRenderer(sRender);
	    }
	    return renderer;
	}

	/**
	 * Sets a few of the rendered properties.
	 * 
	 * @param renderer the renderer to set the properties to
	 * @param title the title of the chart
	 * @param xTitle the title for the X axis
	 * @param yTitle the title for the Y axis
	 * @param xMin the minimum value on the X axis
	 * @param xMax the maximum value on the X axis
	 * @param yMin the minimum value on the Y axis
	 * @param yMax the maximum value on the Y axis
	 * @param axesColor the axes color
	 * @param labelsColor the labels color
	 */
	private void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle,
	      String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor,
	      int labelsColor) {
	    // Reads ttStrings, so inital must build that array before calling this.
	    renderer.setChartTitle(title);
	    renderer.setXTitle(xTitle);
	    renderer.setYTitle(yTitle);
	    renderer.setXAxisMin(xMin);
	    renderer.setXAxisMax(xMax);
	    renderer.setYAxisMin(yMin);
	    renderer.setYAxisMax(yMax);
	    renderer.setBarSpacing(40);
	    renderer.setAxesColor(axesColor);
	    renderer.setLabelsColor(labelsColor);
	    renderer.setAxisTitleTextSize(20);
	    renderer.setChartTitleTextSize(17);
	    renderer.setLabelsTextSize(14);
	    renderer.setLegendTextSize(16);
	    renderer.setLabelsColor(Color.BLACK);
	    renderer.setYLabels(10);
	    // No numeric x labels are drawn, so only the month text labels added below appear.
	    renderer.setXLabels(0);
	    // Text label j is placed at x = j and reads the months from the end of ttStrings. It lines
	    // up with inital's renumbering, where x 1 is the newest point, when pTrend arrived oldest
	    // first.
	    for (int j = 1; j <= ttStrings.length; j++) {
	    	renderer.addTextLabel(j,ttStrings[ttStrings.length-j]+"月");

		}
	    
	    // Panning is disabled on both axes and zoom is disabled below, so the chart keeps the
	    // ranges set above.
	    renderer.setPanLimits(new double[] { 0, 13, 0, 0 });
	    renderer.setPanEnabled(false,false);
	    renderer.setBackgroundColor(Color.WHITE);
	    renderer.setApplyBackgroundColor(true);
		 renderer.setDisplayChartValues(true);
		 renderer.setMarginsColor(Color.WHITE);
		 renderer.setMargins(new int[] {40, 70, 20, 0 });
		 renderer.setBackgroundColor(Color.WHITE);
		 renderer.setZoomEnabled(false, false);
		 renderer.setShowGrid(true);
		 renderer.setYLabelsAlign(Paint.Align.RIGHT);
	}
	
	@Override
	public void onClick(View v) {
		// Matches the id of the tapped view; any view without one of these ids falls to the
		// default case.
		switch (v.getId()) {
		case R.id.houseDetail_broker_image:
			Intent i = new Intent(context, BrokerInfoActivity.class);
			Bundle b = new Bundle();
			// Passes the broker id to the broker page under the key id.
			b.putLong("id", broker.getBrokerId());
			i.putExtras(b);
			context.startActivity(i);
			break;
		case R.id.brokerDetail_contactPhoneLayout:
			// ACTION_CALL places the call directly instead of opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + broker.getTel()));
			context.startActivity(callIntent);
			break;
		case R.id.brokerDetail_contactMsgLayout:
			// The smsto URI opens a messaging app addressed to the broker, with a body that names
			// the building, the area, the msgContent price and the floor.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
					+ broker.getTel()));
			intent.putExtra("sms_body", "你好！" + broker.getBrokerName() + " 我在房途网上看到："
					+ house.getBuildingName() + " "
					+ Constants.DEFAULT_DECIMAL_FORMAT.format(Double.parseDouble(house.getBldgArea()))
					+ "平方 " + msgContent + " " + house.getFloor() + "/"
					+ house.getFloorCount() + "楼的房子还在吗？");
			context.startActivity(intent);
			break;
		case R.id.brokerDetail_contactChatLayout:
			int typeFilter;
			// Rentals (type 2) map to chat filter 3 and every other type maps to 2.
			if (type == 2) {
			    typeFilter = 3;
			} else {
			    typeFilter = 2;
			}
			Intent intent2 = new Intent(context, ChatActivity.class);
			// Uses the application's user id when it is positive. Otherwise it uses the client_id
			// stored in the chat_message preferences, or an empty string if none is stored.
			intent2.putExtra("userid", context.mApplication.getUserId_2() > 0 ? String.valueOf(context.mApplication.getUserId_2()) : context.getSharedPreferences("chat_message", 0).getString("client_id", ""));
			intent2.putExtra("outerid", String.valueOf(broker.getBrokerId()));
			intent2.putExtra("utitle", broker.getBrokerName());
			intent2.putExtra("outeravatar", broker.getPhoto());
			intent2.putExtra("myTitle", broker.getBrokerName());
			intent2.putExtra("myContent", house.getTitle());
			intent2.putExtra("otherContent", house.getTitle());
			intent2.putExtra("toId", broker.getBrokerId());
			intent2.putExtra("toAppType", 3);
			intent2.putExtra("typeFilter", typeFilter);
			intent2.putExtra("typeKey", "" + house.getHouId());
			intent2.putExtra("otherHeader", broker.getPhoto());
			intent2.putExtra("house", house);
			
			context.startActivity(intent2);
			break;
		case R.id.houseDetail_image:
             // Opens the full-screen gallery at the page currently selected in the pager.
             int initialPosition=viewFlow.getSelectedItemPosition();
			Intent intent1 = new Intent(context, HouseImagesActivity.class);
			intent1.putParcelableArrayListExtra("bigPics", (ArrayList<HouseImg>) bigPics);
			intent1.putExtra("initialPosition",initialPosition);
			context.startActivity(intent1);
			
			break;
		case R.id.houseDetail_desc_toggle:
			if (desc.isShown()) {
				desc.setVisibility(View.GONE);
				descExpande.setVisibility(View.VISIBLE);
				descToggle.setText("收起－");
			} else {
				desc.setVisibility(View.VISIBLE);
				descExpande.setVisibility(View.GONE);
				descToggle.setText("展开＋");
			}
			break;
		// Relies on the exact text setData writes. A zero count shows a toast instead of opening
		// an empty list.
		case R.id.txt1:
			if (tNum1.getText().toString().equals("0套")) {
				Toast.makeText(context, "没有同小区房源", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent0 = new Intent(context, HouseListActivity.class);
				intent0.putExtra("type", type);
				intent0.putExtra("buildingId",house.getBuildingId());
				context.startActivity(intent0);
			}
			break;
		case R.id.txt2:
			if (tNum2.getText().toString().equals("0套")) {
				Toast.makeText(context, "没有同小区房源", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent01 = new Intent(context, HouseListActivity.class);
				intent01.putExtra("type", type);
				intent01.putExtra("regionBoardId", house.getBoardId());//小区板块id
				if (type==1) {
					// Float.valueOf parses the sale price for type 1 and the rent string for any
					// other type.
					intent01.putExtra("priceAverage", Float.valueOf(house.getRefPrice()));//均价()
				}else{
					intent01.putExtra("priceAverage", Float.valueOf(house.getRefRent()));//均价()
				}
				
				context.startActivity(intent01);
			}
			break;
		case R.id.houseDetail_building:
		case R.id.houseDetail_buildingTxt:
			Intent intent2So = new Intent(context, BuildingInfoActivity.class);
			intent2So.putExtra("buildingId", house.getBuildingId());
			context.startActivity(intent2So);
			break;
		case R.id.houseDetail_mapview:
			Intent intentMap = new Intent(context,BuildMapActivity.class);
			intentMap.putExtra("locationName", house.getBuildingName());
			intentMap.putExtra("locationLat", house.getGisLat());
			intentMap.putExtra("locationLng", house.getGisLng());
			context.startActivity(intentMap);
		    break;
		// Any other registered view, including pager pages, opens the gallery at the pager's
		// current position.
		default:
			Intent intent4 = new Intent(context, HouseImagesActivity.class);
			intent4.putParcelableArrayListExtra("bigPics", (ArrayList<HouseImg>) bigPics);
			intent4.putExtra("initialPosition",viewFlow.getSelectedItemPosition());
			context.startActivity(intent4);
			break;
		}

	}

	/**
	 * 收藏此房源
	 */
	public void favHouse() {

		// Favourites are keyed by house id and type. An existing record only shows a toast. A new
		// record is saved before the dialog opens, and the icon changes only when the dialog's
		// button is pressed.
		if (context.mApplication.dbCache.haveFavHouseRecord(house
				.getHouId(), type)
				) {
			Toast.makeText(context, "已收藏...", Toast.LENGTH_SHORT).show();
		} else {
			context.mApplication.dbCache.recordFavHouse(house, type);
			new AlertDialog.Builder(context)
					.setTitle("添加收藏成功")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									favButton.setBackgroundResource(R.drawable.btn_fav);
									dialog.dismiss();
								}
							}).show();
		}
	}

	private void setListener() {
		contactPhone.setOnClickListener(this);
		contactMsg.setOnClickListener(this);
		contactChat.setOnClickListener(this);
		descToggle.setOnClickListener(this);
		mapviewLayout.setOnClickListener(this);
		tNum1.setOnClickListener(this);
		tNum2.setOnClickListener(this);
	}

	
	/**
	 * Prefixes the id by listing kind: for hid 42, type 2 gives "l42" and any other type gives
	 * "t42".
	 */
	private String genSubjectId(long hid) {
		if (type == 2) {
			return "l" + hid;
		} else {
			return "t" + hid;
		}
	}

	public void showLoading(boolean s) {
		if (s) {
			loading.setVisibility(View.VISIBLE);
		} else {
			loading.setVisibility(View.GONE);
		}
	}

	/**
	 * Forwards the pause to the map view.
	 */
	public void onPause() {
		mMapView.onPause();
	}

	public void onResume() {
		// Arms setData to re-read the favourite state, and refreshes the icon here at once when a
		// house is already set.
		loaded = true;
		if (house != null && favButton != null) {
			if (context.mApplication.dbCache.haveFavHouseRecord(house
					.getHouId(), type)) {
				favButton.setBackgroundResource(R.drawable.btn_fav);
			} else {
				favButton.setBackgroundResource(R.drawable.btn_fav_no);
			}
		}
		
		mMapView.onResume();
	}

	public void onDestroy() {
		mMapView.destroy();
	}

	/**
	 * Reloads the broker photo through loadDrawable1, which takes no callback, so the view keeps
	 * whatever drawable that call returns.
	 */
	public void onRestart() {
		if (broker != null && broker.getPhoto() != null) {
			Drawable image = context.mApplication.imageLoader.loadDrawable1(
					context, broker.getPhoto(), context.getResources()
							.getDrawable(R.drawable.picture_frame));
			brokerImg.setImageDrawable(image);
		}
	}
}
