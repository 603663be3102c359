/*
 * Builds an image carousel for a house or building listing and hands it to the CycleViewPager
 * fragment found in the host activity. onCreateView reads the detail beans and a style from the
 * arguments. Style 1 goes straight to loadAdImages, while style 2 starts BuildingImgTask when the
 * network is available. loadAdImages turns the main picture plus gallery entries into ADInfo items
 * and URLs, pads the view list and configures the pager. onDestroyView removes that pager fragment
 * while the activity is not finishing.
 */
package com.calvator.milevik.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.ADInfo;
import com.calvator.milevik.bean.BuildingDetailResultBean;
import com.calvator.milevik.bean.BuildingImg;
import com.calvator.milevik.bean.BuildingImgBean;
import com.calvator.milevik.bean.BuildingImgResult;
import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.bean.HouseImg;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.viewpage.util.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class AdFragment extends Fragment {
	
	/**
	 * Kept across view recreation so the layout is reused and the setup below runs once per
	 * fragment instance.
	 */
	View rootView;	
	Handler handler;	
	private SharedPreferences prefs;
	CycleViewPager cycleViewPager;
	BaseApplication app;
	private  String token;	
	String []imageUrls;
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<ADInfo> adInfos = new ArrayList<ADInfo>();
	HouseDetailResultBean houseDetail = new HouseDetailResultBean();
 	BuildingDetailResultBean buildingDetail=new BuildingDetailResultBean();
	BuildingImgBean buildingImgBean=new BuildingImgBean();
	BuildingImgResult buildingImgResult=new BuildingImgResult();
	private int style;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ad_fragment, container, false);	
			app = (BaseApplication) getActivity().getApplication();
			prefs = getActivity().getSharedPreferences("PatrolerInfo", 0);
			token = prefs.getString("Token", "");
			String tokenLog = "-------token-------"+token;
			// Message 0 is the only one handled; it is posted 300 ms after finding no network and
			// shows the network-settings toast.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
			            ToastUtils.showToast(getActivity(), "请检查你的网络设置");
					}
					
				};
			};
			
			if (cycleViewPager == null) {
				cycleViewPager =(CycleViewPager) getActivity().getSupportFragmentManager().findFragmentById(R.id.cycleViewPager);
			}
			
			Bundle bd = getArguments();// 获取Activity穿过来的值
			// "values" carries the house detail used by style 1 and "build" the building detail
			// used by style 2.
			houseDetail = (HouseDetailResultBean) bd.get("values");
			buildingDetail = (BuildingDetailResultBean) bd.get("build");
			style = bd.getInt("style");
			if (style==2) {
				if (Utils.isNetworkAvailable(getActivity())) {
					// The request asks for the building's gallery rather than room-type images:
					// page 1, 15 entries per page, in the app's current city.
					buildingImgBean.setId(buildingDetail.getId());
					buildingImgBean.setCity(app.getCity());
					buildingImgBean.setToken(token);
					buildingImgBean.setIsRoomType(false);
					buildingImgBean.setPi(1L);
					buildingImgBean.setPs(15);					
					new BuildingImgTask(this).execute(new Void[0]);

				} else {
					handler.sendEmptyMessageDelayed(0, 300);
				}
			}else {
				loadAdImages();
			}
	
		}	

		return rootView;
	}

	@SuppressLint("NewApi")
	final void loadAdImages(){
		switch (style) {
		case 1:
			if (houseDetail.getImgs() != null
					&& houseDetail.getImgs().size() > 0) {
				// One slot per gallery image plus slot 0 for the main picture; if the main picture
				// is missing, slot 0 stays null and adInfos holds only gallery items.
				imageUrls = new String[houseDetail.getImgs().size() + 1];
				for (int i = 0; i < houseDetail.getImgs().size() + 1; i++) {
					ADInfo info1 = new ADInfo();
					if (i == 0) {
						if (houseDetail.getPics() == null) {
							continue;
						}
						// String.replace swaps every "s" character in the stored path for "l", not
						// only the first.
						info1.setUrl(ApiClient.getServerUrl()
								+ houseDetail.getPics().replace("s", "l"));
						info1.setName("主图");
						adInfos.add(info1);
						imageUrls[i] = info1.getUrl();
					} else {
						// URL is server URL + path + "l_" + file name, e.g. path "a/" and file
						// "b.jpg" end in "a/l_b.jpg".
						info1.setUrl(ApiClient.getServerUrl()
								+ ((HouseImg) houseDetail.getImgs().get(i - 1)).getPath()
								+ "l" + "_"
								+ ((HouseImg) houseDetail.getImgs().get(i - 1)).getFileName());
						String imgLog = "-----img-----"+houseDetail.getImgs().size();
						info1.setName(((HouseImg) houseDetail.getImgs().get(i - 1)).getTitle());
						adInfos.add(info1);
						imageUrls[i] = info1.getUrl();
					}
				}
			} else {
				
				// Without gallery images only the main picture is used, in a one-element array; if
				// it is also missing nothing is added.
				if (houseDetail.getPics() != null) {
					imageUrls=new String[1];
					ADInfo info1 = new ADInfo();
					info1.setUrl(ApiClient.getServerUrl()
							+ houseDetail.getPics().replace("s", "l"));
					info1.setName("主图");
					adInfos.add(info1);
					imageUrls[0]=info1.getUrl();
				}
				
			}
			break;
		case 2:
			// Same layout as case 1, built from buildingImgResult and the building's photo.
			if (buildingImgResult.getImgs() != null
			&& buildingImgResult.getImgs().size() > 0) {
		imageUrls = new String[buildingImgResult.getImgs().size() + 1];
		for (int i = 0; i < buildingImgResult.getImgs().size() + 1; i++) {
			ADInfo info1 = new ADInfo();
			if (i == 0) {
				if (buildingDetail.getPhoto() == null) {
					continue;
				}
				info1.setUrl(ApiClient.getServerUrl()
						+ buildingDetail.getPhoto().replace("s", "l"));
				info1.setName("主图");
				adInfos.add(info1);
				imageUrls[i] = info1.getUrl();
			} else {
				info1.setUrl(ApiClient.getServerUrl()
						+ ((BuildingImg) buildingImgResult.getImgs().get(i - 1)).getPath()
						+ "l" + "_"
						+ ((BuildingImg) buildingImgResult.getImgs().get(i - 1)).getFileName());
				String imgLog = "-----img-----"+buildingImgResult.getImgs().size();
				info1.setName(((BuildingImg) buildingImgResult.getImgs().get(i - 1)).getTitle());
				adInfos.add(info1);
				imageUrls[i] = info1.getUrl();
			}
		}
	    }else {
				
				if (buildingDetail.getPhoto() != null) {
					imageUrls=new String[1];
					ADInfo info1 = new ADInfo();
					info1.setUrl(ApiClient.getServerUrl()
							+ buildingDetail.getPhoto().replace("s", "l"));
					info1.setName("主图");
					adInfos.add(info1);
					imageUrls[0]=info1.getUrl();
				}
				
			}
			break;
		default:
			break;
		}
		
				
		// adInfos and imageViews are fields that are not cleared here, so each call appends to
		// earlier results; with nothing collected the pager is left untouched.
		if (adInfos != null && adInfos.size() > 0) {
			// Pads both ends with copies: for items A, B, C the views are C, A, B, C, A, so the
			// first and last pages mirror the opposite ends.
			imageViews.add(ViewFactory.getImageView(getActivity(),
					adInfos.get(adInfos.size() - 1).getUrl()));
			for (int i = 0; i < adInfos.size(); i++) {
				imageViews.add(ViewFactory.getImageView(getActivity(),
						adInfos.get(i).getUrl()));
			}
			imageViews.add(ViewFactory.getImageView(getActivity(), adInfos
					.get(0).getUrl()));
			cycleViewPager.enableLoop();			
			cycleViewPager.setData(imageViews, adInfos, pageListener);			
			cycleViewPager.startAutoScroll(true);
			cycleViewPager.useShortDelay();
			cycleViewPager.layoutDots();							
		} else {
	    	
			return;
		}		
	}

	/**
	 * Created with the fragment and passed to setData with each carousel.
	 */
	private PageClickListener pageListener = new AdImageClickListener(this);
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();		
		if (getActivity() != null && !getActivity().isFinishing()) {			
			cycleViewPager =  (CycleViewPager) getActivity().getSupportFragmentManager().findFragmentById(R.id.cycleViewPager);
			if (cycleViewPager != null) {
				// commitAllowingStateLoss lets the removal go through even after the activity has
				// saved its state, where commit would throw.
				getActivity().getSupportFragmentManager().beginTransaction().remove(cycleViewPager).commitAllowingStateLoss();// 移除该fragment
		    }
		}
	}
}
