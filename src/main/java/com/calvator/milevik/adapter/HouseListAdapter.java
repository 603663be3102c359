/*
 * Feeds a ListView with one row per house listing, where the constructor's type says how to read
 * the shared list: 1 as Trade (sale), 2 as Lease (rent), 3 as New (new build). The constructor
 * sets the image loader's placeholder, failure image and RGB_565 decoding before any row is drawn.
 * getView recycles row views through a holder that ViewInjector fills, then loads the photo and
 * fills the name, distance and price. A switch on type then sets the type-specific text and tags.
 * The add methods append to that same list, so each added element must match type.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lib.toolkit.ImageCache;
import com.lib.toolkit.ViewInjector;
import com.calvator.milevik.R;
import com.calvator.milevik.bean.HouseListResultBean.House;
import com.calvator.milevik.bean.Lease;
import com.calvator.milevik.bean.New;
import com.calvator.milevik.bean.Trade;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.DisplayOptions;

import java.util.ArrayList;

/**
 * 房源信息列表的Adapter
 */
public class HouseListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so adds here and changes made by the caller
     * reach the same rows.
     */
    ArrayList<? extends House> houses;
    /**
     * The constructor changes this loader's loading image, failure image and bitmap config, so
     * those settings also apply to the caller's instance.
     */
    private ImageCache imageLoader;
    private ListView listView;
    private boolean enableClick;
    private LayoutInflater inflater;
    private boolean enableSelect;
    /**
     * One DisplayOptions instance is shared by every display call this adapter makes.
     */
    private DisplayOptions displayListener;


	/**
	 * enableClick and enableSelect are Boolean but are unboxed into boolean fields, so passing
	 * null throws NullPointerException.
	 */
	public HouseListAdapter(Context context, ArrayList<? extends House> houses,int type,ImageCache imageLoader,ListView listView,Boolean enableClick,Boolean enableSelect) {
		this.type = type;
        this.houses = houses;
        this.context = context;
        this.imageLoader = imageLoader;
		// These settings are made before any getView call can reach display.
		imageLoader.configLoadingImage(R.drawable.photo_default);
		imageLoader.configLoadFailedImage(R.drawable.photo_default_small);
		imageLoader.configBitmapConfig(Bitmap.Config.RGB_565);
        this.listView = listView;
        this.enableClick= enableClick;
        inflater = LayoutInflater.from(context);
        this.enableSelect= enableSelect;
		displayListener=new DisplayOptions();
    }
	
	/**
	 * Appends through an unchecked cast of the shared list. Nothing checks that the rows are
	 * leases, and the ListView is not notified, so the caller must call notifyDataSetChanged to
	 * show the new row.
	 */
	public final void addLease(Lease l){
		ArrayList<Lease> leases = new ArrayList<Lease>();
		leases = (ArrayList<Lease>) this.houses;
		leases.add(l);
	}
	
	/**
	 * Works like addLease, for sale rows (type 1).
	 */
	public final void addTrade(Trade t){
		ArrayList<Trade> trades = new ArrayList<Trade>();
		trades = (ArrayList<Trade>) this.houses;
		trades.add(t);
	}
	/**
	 * Works like addLease, for new-build rows (type 3).
	 */
	public final void addNew(New n){
		ArrayList<New> news = new ArrayList<New>();
		news = (ArrayList<New>) this.houses;
		news.add(n);
	}

	/**
	 * Selects the switch branch in getView and, through it, the class each row is cast to.
	 */
	private int type;
	@Override
	public int getCount() {
		// A null list gives zero rows instead of an exception.
		return this.houses != null ? this.houses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end returns null. A negative position still reaches get and
		// throws.
		if (position >= this.getCount()) {
			return null;
		}

		return this.houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        HouseViewHolder2 holder = null;
        // Inflates only when ListView has no view to recycle. The holder is kept as the tag, so a
        // recycled view reuses its bound children without another injection.
        if(convertView==null){
        	convertView = inflater.inflate(R.layout.houselistinfo, null);
        	holder=new HouseViewHolder2(this);
        	ViewInjector.inject(holder, convertView);
        	convertView.setTag(holder);
        }else{
        	holder=(HouseViewHolder2) convertView.getTag();
        }
        
        // If the position is no longer in the list, the recycled view is returned as is and may
        // still show its previous row.
        if(houses==null||houses.size()<=position){
        	return convertView;
        }
		//图片
		if(!Utils.isNullOrEmpty(houses.get(position).getPic())){
			// The picture path goes through Utils.s2m and is appended to ApiClient's server URL.
			imageLoader.display(holder.housePic, ApiClient.getServerUrl() + Utils.s2m(houses.get(position).getPic()),displayListener);
		}else{
			// Clearing the drawable stops a recycled row from keeping the previous photo; the
			// default picture then shows as the background.
			holder.housePic.setImageDrawable(null);
			holder.housePic.setBackgroundResource(R.drawable.photo_default);
		}
		//房源描述
		if(!Utils.isNullOrEmpty(houses.get(position).getHouseCommend())){
			holder.houseCommend.setText(houses.get(position).getHouseCommend());
		}else{
			holder.houseCommend.setText("");
		}
		//小区名称
		if(!Utils.isNullOrEmpty(houses.get(position).getBoardName())){
			// Board and building name are joined by two spaces. With no board name, only the
			// building name shows.
			holder.houseName.setText(houses.get(position).getBoardName()+"  "+houses.get(position).getBuildingName());
		}else{
			holder.houseName.setText(houses.get(position).getBuildingName());
		}
		//距离
		if(houses.get(position).getDist()!=null&&houses.get(position).getDist()>0){
			// Rounds to one decimal place: 2.347 gives Math.round(23.47) = 23, then 23 / 10 = 2.3,
			// shown as "2.3km". A null or non-positive distance hides the view.
			float f=houses.get(position).getDist();
			double d=(double)Math.round(f * 10) / 10;
			holder.houseDistance.setText(d+"km");
			holder.houseDistance.setVisibility(View.VISIBLE);
		}else{
			holder.houseDistance.setVisibility(View.GONE);
		}
		//价格
		if(Utils.toCents(houses.get(position).getRefPrice())==((long)houses.get(position).getRefPrice() *100)){
			holder.housePrice.setText(Math.round(houses.get(position).getRefPrice())+"");
		}else{
			holder.housePrice.setText(Utils.toCents(houses.get(position).getRefPrice())/100.0f+"");
		};
		//价格单位
		holder.priceUnit.setText(houses.get(position).getPriceUnit());
		
		// Each case sets the tags it uses to both visible and gone, because rows are recycled.
		// Tags a case does not touch keep the state from the layout or the last bind.
		switch (type) {
		case 1:// 二手房
			// Sale rows use roomInfo and hide the lease line. 3 rooms, 2 halls, area 89.6 and
			// floor 5 of 18 give "3室2厅 90㎡  5/18F".
			holder.leaseRoomInfo.setVisibility(View.GONE);
			holder.roomInfo.setVisibility(View.VISIBLE);
			//户型中间的6个元素内容
			holder.roomInfo.setText(houses.get(position).getRoomCount()+"室"+houses.get(position).getHollCount()+"厅 "+Math.round(houses.get(position).getBldgArea())+"㎡  "+houses.get(position).getFloor()+"/"+houses.get(position).getFloorCount()+"F");
				//标签类
			   	ArrayList<Trade> trades = new ArrayList<Trade>();
			   	// Reading sale-only flags needs each element to be a Trade; any other element
			   	// throws ClassCastException at the getter call.
			   	trades = (ArrayList<Trade>) this.houses;
				String taxless = "-------测试IsTaxless--------"+trades.get(position).getIsTaxless();
				// The tax tag shows only when IsTaxless is explicitly false; null or true hide it.
				if(trades.get(position).getIsTaxless()!=null&&!trades.get(position).getIsTaxless()){
					holder.taxTag.setVisibility(View.VISIBLE);
		            
				}else{
					holder.taxTag.setVisibility(View.GONE);
				}
	            String hot = "-------测试IsHot--------"+trades.get(position).getIsHot();
	            // Hot, school and urgent-sale tags each show only for an explicit true; null
	            // counts as false.
	            if(trades.get(position).getIsHot()!=null&&trades.get(position).getIsHot()){
	            	holder.hotTag.setVisibility(View.VISIBLE);
		            
	            }else{
	            	holder.hotTag.setVisibility(View.GONE);
	            }
	            String school = "-------测试IsSchoolHouse--------"+trades.get(position).getIsSchoolHouse();
				if(trades.get(position).getIsSchoolHouse()!=null&&trades.get(position).getIsSchoolHouse()){
					holder.schoolTag.setVisibility(View.VISIBLE);
					
		          
				}else{
					holder.schoolTag.setVisibility(View.GONE);
				}
				String urgent = "-------测试IsUrgentSale--------"+trades.get(position).getIsUrgentSale();
				
				//是否急售标签
				 if(trades.get(position).getIsUrgentSale()!=null&&trades.get(position).getIsUrgentSale()){
					 	holder.urgentSaleTag.setVisibility(View.VISIBLE);
							}else{
							    holder.urgentSaleTag.setVisibility(View.GONE);
							}
			break;
		case 3:// 新房
			// New-build rows use the same room line as sales but read the list as New.
			holder.leaseRoomInfo.setVisibility(View.GONE);
			holder.roomInfo.setVisibility(View.VISIBLE);
			//户型中间的6个元素内容
			holder.roomInfo.setText(houses.get(position).getRoomCount()+"室"+houses.get(position).getHollCount()+"厅 "+Math.round(houses.get(position).getBldgArea())+"㎡  "+houses.get(position).getFloor()+"/"+houses.get(position).getFloorCount()+"F");
			    //标签类
			   	ArrayList<New> news = new ArrayList<New>();
			   	news = (ArrayList<New>) this.houses;
			    if(news.get(position).getIsHot()!=null&&news.get(position).getIsHot()){
		        	holder.hotTag.setVisibility(View.VISIBLE);
			            
		        }else{
		        	holder.hotTag.setVisibility(View.GONE);
		        }
			    
			    if(news.get(position).getIsSchoolHouse()!=null&&news.get(position).getIsSchoolHouse()){
			        	holder.schoolTag.setVisibility(View.VISIBLE);
				            
			        }else{
			        	holder.schoolTag.setVisibility(View.GONE);
			        }
			    // The tax tag never applies to new builds, so it is always hidden here.
			    holder.taxTag.setVisibility(View.GONE);
			    if(news.get(position).getIsUrgentSale()!=null&&news.get(position).getIsUrgentSale()){
			        	holder.urgentSaleTag.setVisibility(View.VISIBLE);
				            
			        }else{
			        	holder.urgentSaleTag.setVisibility(View.GONE);
			        }
//				开/期房标签
			    if(!Utils.isNullOrEmpty(news.get(position).getNewHouseType())){
			        // Only the exact value 期房 shows the future tag. Any other non-empty type shows
			        // the ready tag, and an empty type hides both.
			        if(news.get(position).getNewHouseType().equals("期房")){
			        	holder.futureHouseTag.setVisibility(View.VISIBLE);
			        	holder.readyHouseTag.setVisibility(View.GONE);
                    }else{
		        		holder.futureHouseTag.setVisibility(View.GONE);
		        		holder.readyHouseTag.setVisibility(View.VISIBLE);
                    }
			    }else{
			    	holder.futureHouseTag.setVisibility(View.GONE);
			    	holder.readyHouseTag.setVisibility(View.GONE);
					}
			break;
		case 2:// 租房
			// Rent rows swap to leaseRoomInfo, which ends with getDirect from the Lease instead of
			// the floor numbers.
			holder.leaseRoomInfo.setVisibility(View.VISIBLE);
			holder.roomInfo.setVisibility(View.GONE);
			// 朝向
			ArrayList<Lease> leases = new ArrayList<Lease>();
			leases = (ArrayList<Lease>) this.houses;
			holder.leaseRoomInfo.setText(houses.get(position).getRoomCount()+"室"+houses.get(position).getHollCount()+"厅 "+Math.round(houses.get(position).getBldgArea())+"㎡  "+leases.get(position).getDirect());
			//标签类
		    if(leases.get(position).getIsHot()!=null&&leases.get(position).getIsHot()){
	        	holder.hotTag.setVisibility(View.VISIBLE);
		            
	        }else{
	        	holder.hotTag.setVisibility(View.GONE);
	        }
		    
		    if(leases.get(position).getIsSchoolHouse()!=null&&leases.get(position).getIsSchoolHouse()){
		        	holder.schoolTag.setVisibility(View.VISIBLE);
			            
		        }else{
		        	holder.schoolTag.setVisibility(View.GONE);
		        }
		    
		    // The urgent-rent tag replaces urgent-sale for leases and shows only for an explicit
		    // true.
		    if(leases.get(position).getIsUrgentRent()!=null&&leases.get(position).getIsUrgentRent()){
	        	holder.urgentRentTag.setVisibility(View.VISIBLE);
		            
	        }else{
	        	holder.urgentRentTag.setVisibility(View.GONE);
	        }
			//是否是整租标签
			if("整租".equals(leases.get(position).getRentWay())){
				holder.wholeRentTag.setVisibility(View.VISIBLE);
			}else{
				holder.wholeRentTag.setVisibility(View.GONE);
			}
			  //是否是合租标签
				if("合租".equals(leases.get(position).getRentWay())){
					holder.sharedRentTag.setVisibility(View.VISIBLE);
				}else{
					holder.sharedRentTag.setVisibility(View.GONE);
				}
			break;
		// Any other type value binds only the common fields above.
		default:
			
			break;
		}

		return convertView;
	}


}
