/*
 * Builds the row data and list adapters for the filter menus, and repaints rows when the user
 * picks one. intiMapListView and intiRateMapListView turn a list of beans into maps with the keys
 * "name", "code" and "checked"; "checked" is "true" only where the bean's code equals the value
 * that the caller passed in param. The inti…Adapter factories wrap those maps in one of four
 * adapter classes. The set… methods run from a click handler: they reset the "checked" flag and
 * the colours of the other rows, then mark the clicked view. The row maps are shared state,
 * because the click methods write "checked" back into the same objects that the adapter returned
 * by getItem.
 */
package com.calvator.milevik.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.adapter.RegionValueAdapter;
import com.calvator.milevik.adapter.ValueAdapter;
import com.calvator.milevik.adapter.ValueGrayAdapter;
import com.calvator.milevik.adapter.ValueNavAdapter;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.AgesSection;
import com.calvator.milevik.bean.AreaSection;
import com.calvator.milevik.bean.Board;
import com.calvator.milevik.bean.BorrowRate;
import com.calvator.milevik.bean.BuildingType;
import com.calvator.milevik.bean.City;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.bean.Deck;
import com.calvator.milevik.bean.DeliveryDate;
import com.calvator.milevik.bean.Direct;
import com.calvator.milevik.bean.House_Type;
import com.calvator.milevik.bean.LeaseWay;
import com.calvator.milevik.bean.NewStatus;
import com.calvator.milevik.bean.PriceSection;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.bean.RoomType;
import com.calvator.milevik.bean.SchoolType;
import com.calvator.milevik.bean.SubwayLine;
import com.calvator.milevik.bean.SubwayStation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 列表工具类 分装方法，针对各个列表
 */
public class ListUtils {
	/**
	 * Wraps a list of string maps in a ValueAdapter. The key array and the view id array are
	 * passed side by side, so keep them the same length and in this order when adding a key.
	 */
	public static ValueAdapter intiAdapter(ArrayList<Map<String, String>> menuList, Context context) {
		return new ValueAdapter(context, menuList, new String[] { "name", "code", "checked" }, new int[] {
				R.id.name, R.id.checked, R.id.code });
	}
	

	/**
	 * 商业和写字楼列表
	 * @param menuList
	 * @param context
	 * @return
	 */
	public static ValueGrayAdapter intiGray2Adapter(ArrayList<Map<String, String>> menuList, Context context) {
		// Same wiring as intiAdapter, but it gives a ValueGrayAdapter for lists whose maps hold
		// only strings, such as those from intiMapListView.
		return new ValueGrayAdapter(context, menuList, new String[] { "name", "code", "checked" }, new int[] {
				R.id.name, R.id.checked, R.id.code });
	}
	
	/**
	 * 别墅列表
	 * @param menuList
	 * @param context
	 * @return
	 */
	public static ValueGrayAdapter intiGrayAdapter(ArrayList<Map<String, Object>> menuList, Context context) {
		// Overload for maps with Object values, such as the rows built by intiRateMapListView,
		// whose "code" holds a rate object rather than a string.
		return new ValueGrayAdapter(context, menuList, new String[] { "name", "code", "checked" }, new int[] {
				R.id.name, R.id.checked, R.id.code });
	}
	
	/**
	 * 将数据放入到Map中
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<Map<String, String>> intiMapListView(ArrayList<? extends Object> baseTypes,
			String title, int type, BaseApplication ba, Map<String, String> param) {
		// The result always starts empty, so an unknown type, a null list or an empty list gives
		// back at most the title row.
		ArrayList<Map<String, String>> menuList = new ArrayList<Map<String, String>>();
		// An optional header row goes first, with a null code and never checked, so real entries
		// start at index 1 when a title is given.
		if (title != null) {
			Map<String, String> menu = new HashMap<String, String>();
			menu.put("name", title);
			menu.put("code", null);
			menu.put("checked", "false");
			menuList.add(menu);
		}
		// type chooses the bean class that baseTypes is read as. Because of erasure, the cast
		// below always succeeds, and a wrong type only fails with ClassCastException when the loop
		// reads the first element.
		switch (type) {
		case 1:// 所在区域
			ArrayList<Region> municipalitys = new ArrayList<Region>();
			// Unchecked cast: the loop trusts that type 1 was passed with a list of Region.
			municipalitys = (ArrayList<Region>) baseTypes;
			// A null list is skipped quietly instead of throwing.
			if (municipalitys != null) {
				for (Region region : municipalitys) {
					Map<String, String> menu = new HashMap<String, String>();
					// Entries without a name are dropped, so the result can be shorter than the
					// input. Each case below filters the same way on its own display field.
					if (region.getName() != null) {
						// 当regionCode页面传过来值是不为空
						String test = "----------556699-------" + param.get("regionCode");
						// 如果和区域代号相等，选中，否则没有选中
						if (param.get("regionCode") != null) {

							// Matching compares string forms, so a param value "12" selects the
							// region whose code prints as "12". If several entries match, each of
							// them is marked "true".
							if (param.get("regionCode").toString().equals(region.getCode().toString())) {
								// 将区域名称放到Map中
								menu.put("name", region.getName());
								// 将区域代号放到Map中
								menu.put("code", region.getCode());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								// 将区域名称放到Map中
								menu.put("name", region.getName());
								// 将区域代号放到Map中
								menu.put("code", region.getCode());
								menu.put("checked", "false");
								menuList.add(menu);
							}

						} else {

							// 将区域名称放到Map中
							menu.put("name", region.getName());
							// 将区域代号放到Map中
							menu.put("code", region.getCode());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;

		case 2:// 区域板块
			ArrayList<Board> plates = new ArrayList<Board>();
			plates = (ArrayList<Board>) baseTypes;
			if (plates != null) {
				for (Board plate : plates) {
					Map<String, String> menu = new HashMap<String, String>();
					if (plate.getName() != null) {
						// Boards are matched on their id, not their name. The id goes into "code"
						// as a string, so a later lookup must compare text.
						if (param.get("boardCode") != null) {
							if (param.get("boardCode").toString().equals(plate.getId().toString())) {
								// 将板块名称放到Map中
								menu.put("name", plate.getName());
								// 将板块代号放到Map中
								menu.put("code", plate.getId().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								// 将板块名称放到Map中
								menu.put("name", plate.getName());
								// 将板块代号放到Map中
								menu.put("code", plate.getId().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", plate.getName());
							menu.put("code", plate.getId().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 3:// 城市地铁
			ArrayList<SubwayLine> lines = new ArrayList<SubwayLine>();
			lines = (ArrayList<SubwayLine>) baseTypes;
			if (lines != null) {
				for (SubwayLine subwayLine : lines) {
					Map<String, String> menu = new HashMap<String, String>();
					if (subwayLine.getName() != null) {
						// Lines are matched on "subwayCode" against the line id. The "SubwayId"
						// key read inside is not used to choose the checked state.
						if (param.get("subwayCode") != null) {
							if (param.get("subwayCode").toString().equals(subwayLine.getId().toString())) {
								String testLinesValue = "---------sdsdsdsdsd------" + param.get("SubwayId");

								// 将城市地铁放到Map中
								menu.put("name", subwayLine.getName());
								// 将城市地铁代号放到Map中
								menu.put("code", subwayLine.getId().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								// 将城市地铁放到Map中
								menu.put("name", subwayLine.getName());
								// 将城市地铁代号放到Map中
								menu.put("code", subwayLine.getId().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}

						} else {
							// 将城市地铁放到Map中
							menu.put("name", subwayLine.getName());
							// 将城市地铁代号放到Map中
							menu.put("code", subwayLine.getId().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}

					}
				}
			}
			break;
		case 4:// 沿地铁站
			ArrayList<SubwayStation> stations = new ArrayList<SubwayStation>();
			stations = (ArrayList<SubwayStation>) baseTypes;
			if (stations != null) {
				for (SubwayStation station : stations) {
					Map<String, String> menu = new HashMap<String, String>();
					if (station.getName() != null) {
						// Stations follow the same pattern, with "stationCode" compared to the
						// station id.
						if (param.get("stationCode") != null) {
							if (param.get("stationCode").toString().equals(station.getId().toString())) {
								// 将地铁站放到Map中
								menu.put("name", station.getName());
								// 将地铁站代号放到Map中
								menu.put("code", station.getId().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								// 将地铁站放到Map中
								menu.put("name", station.getName());
								// 将地铁站代号放到Map中
								menu.put("code", station.getId().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							// 将地铁站放到Map中
							menu.put("name", station.getName());
							// 将地铁站代号放到Map中
							menu.put("code", station.getId().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}

					}
				}
			}
			break;
		case 5://价格
			ArrayList<PriceSection> sections = new ArrayList<PriceSection>();
			sections = (ArrayList<PriceSection>) baseTypes;
			if (sections != null) {
				for (PriceSection sec : sections) {
					Map<String, String> menu = new HashMap<String, String>();
					if (sec.getLabel() != null) {
						if (param.get("priceCode") != null) {
							// Price ranges display getLabel but match and store getSection, so
							// param must carry the section value, not the label text.
							if (param.get("priceCode").toString().equals(sec.getSection().toString())) {
								menu.put("name", sec.getLabel());
								menu.put("code", sec.getSection());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", sec.getLabel());
								menu.put("code", sec.getSection());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", sec.getLabel());
							menu.put("code", sec.getSection());
							menu.put("checked", "false");
							menuList.add(menu);
						}

					}
				}
			}
			break;
		case 6:// 户型厅室
			ArrayList<RoomType> rooms = new ArrayList<RoomType>();
			rooms = (ArrayList<RoomType>) baseTypes;
			if (rooms != null) {
				for (RoomType room : rooms) {
					Map<String, String> menu = new HashMap<String, String>();
					if (room.getName() != null) {
						String test = "----------556699room-------" + param.get("roomNode");
						// 如果和户型代号相等，选中，否则没有选中
						if (param.get("roomNode") != null) {

							// Room types match "roomNode" against the id, and the id is stored
							// without toString, so it must already be a String to go into the map.
							if (param.get("roomNode").toString().equals(room.getId().toString())) {
								// 将户型名称放到Map中
								menu.put("name", room.getName());
								// 将户型代号放到Map中
								menu.put("code", room.getId());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								// 将户型名称放到Map中
								menu.put("name", room.getName());
								// 将户型代号放到Map中
								menu.put("code", room.getId());
								menu.put("checked", "false");
								menuList.add(menu);
							}

						} else {

							// 将户型名称放到Map中
							menu.put("name", room.getName());
							// 将户型代号放到Map中
							menu.put("code", room.getId());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;

		case 7:// 面积
			ArrayList<AreaSection> areaSections = new ArrayList<AreaSection>();
			areaSections = (ArrayList<AreaSection>) baseTypes;
			if (areaSections != null) {
				for (AreaSection area : areaSections) {
					Map<String, String> menu = new HashMap<String, String>();
					if (area.getLabel() != null) {
						if (param.get("areaCode") != null) {
							// Area ranges match "areaCode" against the section and show the label,
							// as the price case does.
							if (param.get("areaCode").toString().equals(area.getSection().toString())) {
								menu.put("name", area.getLabel());
								menu.put("code", area.getSection());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", area.getLabel());
								menu.put("code", area.getSection());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", area.getLabel());
							menu.put("code", area.getSection());
							menu.put("checked", "false");
							menuList.add(menu);
						}

					}
				}
			}
			break;
		case 8://楼龄

			ArrayList<AgesSection> agesSections = new ArrayList<AgesSection>();
			agesSections = (ArrayList<AgesSection>) baseTypes;
			if (agesSections != null) {
				for (AgesSection area : agesSections) {
					Map<String, String> menu = new HashMap<String, String>();
					if (area.getLabel() != null) {
						if (param.get("ageCode") != null) {
							// Building-age ranges use the key "ageCode" with the same section and
							// label split.
							if (param.get("ageCode").toString().equals(area.getSection().toString())) {
								menu.put("name", area.getLabel());
								menu.put("code", area.getSection());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", area.getLabel());
								menu.put("code", area.getSection());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", area.getLabel());
							menu.put("code", area.getSection());
							menu.put("checked", "false");
							menuList.add(menu);
						}

					}
				}
			}

			break;
		case 9:// 朝向
			ArrayList<Direct> directs = new ArrayList<Direct>();
			directs = (ArrayList<Direct>) baseTypes;
			if (directs != null) {
				for (Direct direct : directs) {
					Map<String, String> menu = new HashMap<String, String>();
					if (direct.getName() != null) {
						if (param.get("directCode") != null) {
							// Orientation rows match "directCode" against the id.
							if (param.get("directCode").toString().equals(direct.getId().toString())) {
								menu.put("name", direct.getName());
								menu.put("code", direct.getId().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", direct.getName());
								menu.put("code", direct.getId().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", direct.getName());
							menu.put("code", direct.getId().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 10:// 楼层
			ArrayList<Deck> decks = new ArrayList<Deck>();
			decks = (ArrayList<Deck>) baseTypes;
			if (decks != null) {
				for (Deck deck : decks) {
					Map<String, String> menu = new HashMap<String, String>();
					if (deck.getName() != null) {
						if (param.get("deckCode") != null) {
							// Floor rows match "deckCode" against the id.
							if (param.get("deckCode").toString().equals(deck.getId().toString())) {
								menu.put("name", deck.getName());
								menu.put("code", deck.getId().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", deck.getName());
								menu.put("code", deck.getId().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", deck.getName());
							menu.put("code", deck.getId().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 11://户型种类
			ArrayList<House_Type> housetypes = new ArrayList<House_Type>();
			housetypes = (ArrayList<House_Type>) baseTypes;
			if (housetypes != null) {
				for (House_Type housetype : housetypes) {
					Map<String, String> menu = new HashMap<String, String>();
					if (housetype.getName() != null) {
						if (param.get("housetypeCode") != null) {
							// House type rows match "housetypeCode" against the id.
							if (param.get("housetypeCode").toString().equals(housetype.getId().toString())) {
								menu.put("name", housetype.getName());
								menu.put("code", housetype.getId().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", housetype.getName());
								menu.put("code", housetype.getId().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", housetype.getName());
							menu.put("code", housetype.getId().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 12://租赁方式
			ArrayList<LeaseWay> leasewys = new ArrayList<LeaseWay>();
			leasewys = (ArrayList<LeaseWay>) baseTypes;
			if (leasewys != null) {
				for (LeaseWay leasewy : leasewys) {
					Map<String, String> menu = new HashMap<String, String>();
					if (leasewy.getName() != null) {
						if (param.get("leasewayCode") != null) {
							// Lease mode rows match "leasewayCode" against the id.
							if (param.get("leasewayCode").toString().equals(leasewy.getId().toString())) {
								menu.put("name", leasewy.getName());
								menu.put("code", leasewy.getId().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", leasewy.getName());
								menu.put("code", leasewy.getId().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", leasewy.getName());
							menu.put("code", leasewy.getId().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 13:// 客源旧有的来源
			ArrayList<CustomInfo> customs = new ArrayList<CustomInfo>();
			customs = (ArrayList<CustomInfo>) baseTypes;
			if (customs != null) {
				for (CustomInfo custom : customs) {
					Map<String, String> menu = new HashMap<String, String>();
					if (custom.getName() != null) {
						if (param.get("sourceCode") != null) {
							// Source rows match "sourceCode" against the CustomInfo code, not its
							// name.
							if (param.get("sourceCode").toString().equals(custom.getCode().toString())) {
								// 将来源名称放到Map中
								menu.put("name", custom.getName());
								// 将来源代号放到Map中
								menu.put("code", custom.getCode().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								// 将来源名称放到Map中
								menu.put("name", custom.getName());
								// 将来源代号放到Map中
								menu.put("code", custom.getCode().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", custom.getName());
							menu.put("code", custom.getCode().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 14://交房时间
			ArrayList<DeliveryDate> deliverys = new ArrayList<DeliveryDate>();
			deliverys = (ArrayList<DeliveryDate>) baseTypes;
			if (deliverys != null) {
				for (DeliveryDate deliverydate : deliverys) {
					Map<String, String> menu = new HashMap<String, String>();
					if (deliverydate.getLabel() != null) {
						if (param.get("deliverydateCode") != null) {
							// Delivery rows match "deliverydateCode" against getMonths, and that
							// month value is also stored as the code.
							if (param.get("deliverydateCode").toString().equals(deliverydate.getMonths().toString())) {
								menu.put("name", deliverydate.getLabel());
								menu.put("code", deliverydate.getMonths());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", deliverydate.getLabel());
								menu.put("code",deliverydate.getMonths());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", deliverydate.getLabel());
							menu.put("code",deliverydate.getMonths());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 15://新房房产状态
			ArrayList<NewStatus> newstatuss = new ArrayList<NewStatus>();
			newstatuss = (ArrayList<NewStatus>) baseTypes;
			if (newstatuss != null) {
				for (NewStatus newstatus : newstatuss) {
					Map<String, String> menu = new HashMap<String, String>();
					if (newstatus.getName() != null) {
						if (param.get("statusCode") != null) {
							// New-home status rows match "statusCode" against the id.
							if (param.get("statusCode").toString().equals(newstatus.getId().toString())) {
								// 将状态名称放到Map中
								menu.put("name", newstatus.getName());
								// 将状态代号放到Map中
								menu.put("code", newstatus.getId().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								// 将状态名称放到Map中
								menu.put("name", newstatus.getName());
								// 将状态代号放到Map中
								menu.put("code", newstatus.getId().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", newstatus.getName());
							menu.put("code", newstatus.getId().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
			
		case 16://排序
			ArrayList<CustomInfo> sortbys = new ArrayList<CustomInfo>();
			sortbys = (ArrayList<CustomInfo>) baseTypes;
			// The sort case reads two flags that only record whether a key is present. Their
			// values are never parsed.
			boolean AreaSort=false;
			boolean PriceSort=false;
			if (sortbys != null) {
				// Any non-null value of "AreaSort", even "false", turns area matching on.
				if(param.get("AreaSort")!=null)
				{
					AreaSort=true;
				}
				if(param.get("PriceSort")!=null)
				{
					PriceSort=true;
				}
				
				for (CustomInfo prices : sortbys) {
					Map<String, String> menu = new HashMap<String, String>();
					if (prices.getName() != null) {
						
						// Price sorting wins over area sorting: if both flags are set,
						// "areasortCode" is never read.
						if(PriceSort)//如果是按价格
						{
							String compareCode=prices.getCode().toString();
							
							// When "PriceSort" is present, "pricesortCode" must be present too,
							// because it is read without a null check. It is compared to the
							// option code as it stands.
							if (param.get("pricesortCode").toString().equals(compareCode)) {
								
								menu.put("name", prices.getName());
								// 将排序代号放到Map中
								menu.put("code", prices.getCode().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								// 将排序名称放到Map中
								menu.put("name", prices.getName());
								// 将排序代号放到Map中
								menu.put("code", prices.getCode().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
							
						}else if(AreaSort)//如果是按照面积排序
						{
							// 面积排序的代号比选项代号小2
							String compareCode=String.valueOf(prices.getCode().intValue() - 2);
							// Worked example: an option whose code is 3 gives compareCode "1", so
							// it is checked when "areasortCode" is "1". "areasortCode" must be
							// present whenever "AreaSort" is.
							if (param.get("areasortCode").toString().equals(compareCode)) {
								 
								menu.put("name", prices.getName());
								// 将排序代号放到Map中
								menu.put("code", prices.getCode().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								// 将排序名称放到Map中
								menu.put("name", prices.getName());
								// 将排序代号放到Map中
								menu.put("code", prices.getCode().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							// With neither sort flag, every option is listed unchecked.
							menu.put("name", prices.getName());
							menu.put("code", prices.getCode().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
			
		case 17://楼龄
			ArrayList<CustomInfo> yearlist = new ArrayList<CustomInfo>();
			yearlist = (ArrayList<CustomInfo>) baseTypes;
			if (yearlist != null) {
				for (CustomInfo year : yearlist) {
					Map<String, String> menu = new HashMap<String, String>();
					if (year.getName() != null) {
						if (param.get("yearName") != null) {
							// The stored year value carries a ".0" suffix, so a name "5" is
							// checked only when "yearName" is "5.0". A plain "5" would select
							// nothing.
							if (param.get("yearName").toString().equals(year.getName()+".0")) {
								menu.put("name", year.getName());
								menu.put("code", year.getCode().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", year.getName());
								menu.put("code", year.getCode().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", year.getName());
							menu.put("code", year.getCode().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 18://城市列表
			ArrayList<City> citylist = new ArrayList<City>();
			citylist = (ArrayList<City>) baseTypes;
			if (citylist != null) {
				for (City city : citylist) {
					Map<String, String> menu = new HashMap<String, String>();
					// Cities are filtered on the domain, not the name, so a city with a domain but
					// a null name still gets a row.
					if (city.getDomain() != null) {
						if (param.get("city") != null) {
							if (param.get("city").toString().equals(city.getDomain())) {
								menu.put("name", city.getName());
								menu.put("code", city.getDomain());
								// "latlng" appears only in city rows and is written as latitude, a
								// comma, then longitude. For example, 31.2 and 121.4 give
								// "31.2,121.4", and a null coordinate is written as the text
								// "null".
								menu.put("latlng", city.getGisLat()+","+city.getGisLng());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", city.getName());
								menu.put("code", city.getDomain());
								menu.put("latlng", city.getGisLat()+","+city.getGisLng());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", city.getName());
							menu.put("code", city.getDomain());
							menu.put("latlng", city.getGisLat()+","+city.getGisLng());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 19://房源来源
			ArrayList<String> fangFroms = new ArrayList<String>();
			fangFroms = (ArrayList<String>) baseTypes;
			
			if (fangFroms != null) {
				// Source names arrive as plain strings, so the string is both the label and the
				// value that is matched.
				for (String fangFrom : fangFroms) {
					Map<String, String> menu = new HashMap<String, String>();
					if (fangFrom != null) {
						if (param.get("CompanyTitle") != null) {
							if (param.get("CompanyTitle").toString().equals(fangFrom)) {
								menu.put("name", fangFrom);
								// Every source row gets the same code "0", so callers must tell
								// these rows apart by "name", not by "code".
								menu.put("code", "0");
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", fangFrom);
								menu.put("code", "0");
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", fangFrom);
							menu.put("code", "0");
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
			
		case 20://楼栋类型
			ArrayList<BuildingType> buildingTypes = new ArrayList<BuildingType>();
			buildingTypes = (ArrayList<BuildingType>) baseTypes;
			if (buildingTypes != null) {
				for (BuildingType bt : buildingTypes) {
					Map<String, String> menu = new HashMap<String, String>();
					if (bt.getName() != null) {
						if (param.get("BuildTypeCode") != null) {
							// Building type rows match "BuildTypeCode" against the id.
							if (param.get("BuildTypeCode").toString().equals(bt.getId().toString())) {
								menu.put("name", bt.getName());
								menu.put("code", bt.getId().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", bt.getName());
								menu.put("code", bt.getId().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", bt.getName());
							menu.put("code", bt.getId().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 21://学校类型
			ArrayList<SchoolType> schoolTypes = new ArrayList<SchoolType>();
			schoolTypes = (ArrayList<SchoolType>) baseTypes;
			if (schoolTypes != null) {
				for (SchoolType st : schoolTypes) {
					Map<String, String> menu = new HashMap<String, String>();
					if (st.getName() != null) {
						if (param.get("SchoolTypeCode") != null) {
							// School type rows match "SchoolTypeCode" against the id.
							if (param.get("SchoolTypeCode").toString().equals(st.getId().toString())) {
								menu.put("name", st.getName());
								menu.put("code", st.getId().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", st.getName());
								menu.put("code", st.getId().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", st.getName());
							menu.put("code", st.getId().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		case 22://评估楼龄
			ArrayList<CustomInfo> yearlists = new ArrayList<CustomInfo>();
			yearlists = (ArrayList<CustomInfo>) baseTypes;
			if (yearlists != null) {
				for (CustomInfo year : yearlists) {
					Map<String, String> menu = new HashMap<String, String>();
					if (year.getName() != null) {
						if (param.get("YearName") != null) {
							// Unlike case 17, "YearName" is compared to the name as it is, with no
							// ".0" suffix.
							if (param.get("YearName").toString().equals(year.getName())) {
								menu.put("name", year.getName());
								menu.put("code", year.getCode().toString());
								menu.put("checked", "true");
								menuList.add(menu);
							} else {
								menu.put("name", year.getName());
								menu.put("code", year.getCode().toString());
								menu.put("checked", "false");
								menuList.add(menu);
							}
						} else {
							menu.put("name", year.getName());
							menu.put("code", year.getCode().toString());
							menu.put("checked", "false");
							menuList.add(menu);
						}
					}
				}
			}
			break;
		}
		// Rows keep the input order after the optional title row. At most one row is checked
		// unless param matches several entries.
		return menuList;
	}

	/** 商圈的二级菜单 */

	public static ValueNavAdapter intiNavAdapter(ArrayList<Map<String, String>> menuList, Context context) {
		// Gives the ValueNavAdapter that setTextBlueNav styles after a click, using the same keys
		// and view ids as the other factories.
		return new ValueNavAdapter(context, menuList, new String[] { "name", "code", "checked" }, new int[] {
				R.id.name, R.id.checked, R.id.code });
	}
	
	/**
	 * 将数据放入到Map中
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<Map<String, Object>> intiRateMapListView(ArrayList<? extends Object> baseTypes,
			BaseApplication ba, Map<String, String> param) {
		// Builds rows with Object values because "code" holds a rate element taken from the rate
		// list, not a string.
		ArrayList<Map<String, Object>> menuList = new ArrayList<Map<String, Object>>();
		ArrayList<BorrowRate> lines = new ArrayList<BorrowRate>();
			lines = (ArrayList<BorrowRate>) baseTypes;
		if (lines != null) {
			for (BorrowRate rate : lines) {
				Map<String, Object> menu = new HashMap<String, Object>();
				// Rates without a title are skipped. Every kept rate must have a non-empty rate
				// list, because the last element is read by index size()-1 and an empty list would
				// throw.
				if (rate.getTitle() != null) {
					if (param.get("rateName") != null) {
						// Worked example: with rates [a, b, c], "code" gets c. The row is checked
						// when "rateName" equals the title text.
						if (param.get("rateName").toString().equals(rate.getTitle().toString())) {
		
							// 将利率名称放到Map中
							menu.put("name", rate.getTitle());
							// 将最后一个利率放到Map中
							menu.put("code", rate.getRates().get(rate.getRates().size()-1));
							menu.put("checked", "true");
							menuList.add(menu);
						} else {
							// 将利率名称放到Map中
							menu.put("name", rate.getTitle());
							// 将最后一个利率放到Map中
							menu.put("code", rate.getRates().get(rate.getRates().size()-1));
							menu.put("checked", "false");
							menuList.add(menu);
						}

					} else {
						// 将利率名称放到Map中
						menu.put("name", rate.getTitle());
						// 将最后一个利率放到Map中
						menu.put("code", rate.getRates().get(rate.getRates().size()-1));
						menu.put("checked", "false");
						menuList.add(menu);
					}

				}
			}
		}
		// There is no header row here, unlike intiMapListView, so index 0 is the first rate.
		return menuList;
	}

	/** 区域 */

	public static RegionValueAdapter intiRegionAdapter(ArrayList<Map<String, String>> menuList, Context context) {
		// Region menus get a RegionValueAdapter with the same key and view id wiring.
		return new RegionValueAdapter(context, menuList, new String[] { "name", "code", "checked" }, new int[] {
				R.id.name, R.id.checked, R.id.code });
	}
	
	/* 数据 第一个选中展示 */
	public static View setBgGray(AdapterView<?> list, Map<String, Object> navdata, View view, Context context) {
		// Greys every row, clears every row's "checked" flag, and then gives the clicked view the
		// highlight colour. The items must be Map<String, Object>, or the cast inside the loop
		// throws.
		Resources res = context.getResources();

		// The loop walks all adapter positions but only the visible children exist, so i %
		// getChildCount() folds positions onto them. With 10 items and 4 children, position 5
		// repaints child 1. An empty child list would divide by zero.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			((View) list.getChildAt(i % list.getChildCount())).setBackgroundColor(res.getColor(R.color.bg_gray));

			(((Map<String, Object>) list.getAdapter().getItem(i))).put("checked", "false");

		}
		// The highlight goes on after the reset loop, because the loop also repaints the clicked
		// row grey and would otherwise overwrite it.
		view.setBackgroundColor(res.getColor(R.color.rentfilterbg));
		return view;

	}
	
	/* 数据 第一个选中展示 */
	public static View setBgGray2(AdapterView<?> list,  Map<String, String>  navdata, View view, Context context) {
		// Same reset and highlight as setBgGray, for lists whose items are Map<String, String>.
		Resources res = context.getResources();

		// Each visible child may be painted more than once when positions wrap, but the result is
		// the same grey.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			((View) list.getChildAt(i % list.getChildCount())).setBackgroundColor(res.getColor(R.color.bg_gray));
			(((Map<String, String>) list.getAdapter().getItem(i))).put("checked", "false");
		}
		view.setBackgroundColor(res.getColor(R.color.rentfilterbg));
		return view;

	}
	
	/* 区块 */
	public static TextView setRegionTextBlue(AdapterView<?> list, Map<String, String> navdata, View view, Context context) {
		// Resets the other rows to the filter background with black text and puts the clicked row
		// on grey with blue text. The reset depends on the clicked entry's own flag, not on each
		// row's flag.
		Resources res = context.getResources();
		ColorStateList myColor = res.getColorStateList(R.color.blue);

		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// If the clicked entry's "checked" already reads as true through Utils.str2Bool, the
			// whole reset is skipped and only the clicked row is restyled. navdata must hold
			// "checked", or toString throws.
			if (!Utils.str2Bool(navdata.get("checked").toString())) {
				RelativeLayout cat_Layout = (RelativeLayout) list.getChildAt(i%list.getChildCount());
				// Each child row must be a RelativeLayout whose first child is a TextView, because
				// both casts depend on that layout.
				cat_Layout.setBackgroundResource(R.color.rentfilterbg);
				((TextView) cat_Layout.getChildAt(0)).setTextColor(Color.BLACK);
				(((Map<String, String>) list.getAdapter().getItem(i))).put("checked", "false");
			}
		}
		// The clicked view gets the reverse colours from the reset rows, so selected and
		// unselected rows swap backgrounds.
		RelativeLayout nav_Layout = (RelativeLayout) view;

		// The clicked row's background is set after the loop, because the loop may have just
		// painted this same child.
		nav_Layout.setBackgroundResource(R.color.bg_gray);
		TextView nav = ((TextView) nav_Layout.getChildAt(0));
		nav.setTextColor(myColor);
		return (TextView) nav;
	}

	/* 数据 */
	public static TextView setTextBlue(AdapterView<?> list, Map<String, String> navdata, View view, Context context) {
		// Like setRegionTextBlue, but it changes only text colour and leaves every background as
		// it is.
		Resources res = context.getResources();
		ColorStateList myColor = res.getColorStateList(R.color.blue);

		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The same rule applies: the reset runs only when the clicked entry is not already
			// marked checked.
			if (!Utils.str2Bool(navdata.get("checked").toString())) {
				RelativeLayout cat_Layout = (RelativeLayout) list.getChildAt(i%list.getChildCount());
				((TextView) cat_Layout.getChildAt(0)).setTextColor(Color.BLACK);
				(((Map<String, String>) list.getAdapter().getItem(i))).put("checked", "false");
			}
		}
		RelativeLayout nav_Layout = (RelativeLayout) view;

		// The label is read as the first child of the row layout, which must be a TextView.
		TextView nav = ((TextView) nav_Layout.getChildAt(0));
		nav.setTextColor(myColor);
		return (TextView) nav;
	}
	
	
	/**
	 * Only turns the clicked row's label blue. It does not touch other rows or any "checked" flag,
	 * so the caller must clear earlier selections.
	 */
	public static TextView setTextBlue2(AdapterView<?> list, Map<String, Object> navdata, View view, Context context) {
		Resources res = context.getResources();
		ColorStateList myColor = res.getColorStateList(R.color.blue);

		RelativeLayout nav_Layout = (RelativeLayout) view;

		TextView nav = ((TextView) nav_Layout.getChildAt(0));
		nav.setTextColor(myColor);
		return (TextView) nav;

	}
	
	
	/* 商圈的二级菜单 */
	public static TextView setTextBlueNav(AdapterView<?> list, Map<String, String> navdata, View view, Context context) {
		// For the two-level menu: it clears the arrow and blue text from every row, marks only the
		// clicked entry checked, and shows the arrow on the clicked row.
		Resources res = context.getResources();
		ColorStateList myColor = res.getColorStateList(R.color.blue);

		Drawable nav_more = res.getDrawable(R.drawable.nav_more);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set here from its
		// minimum size. Without them the arrow would not show.
		nav_more.setBounds(0, 0, nav_more.getMinimumWidth(), nav_more.getMinimumHeight());
		// Unlike setTextBlue, this reset always runs and sets every item's flag to "false" before
		// the clicked entry is marked.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			RelativeLayout cat_Layout = (RelativeLayout) list.getChildAt(i%list.getChildCount());
			TextView cat = ((TextView) (cat_Layout.getChildAt(0)));
			cat.setCompoundDrawables(null, null, null, null);
			cat.setTextColor(Color.BLACK);
			(((Map<String, String>) list.getAdapter().getItem(i))).put("checked", "false");
		}
		// This writes into the map the click handler passed in, which should be the adapter's own
		// item so that the flag lasts across redraws.
		navdata.put("checked", "true");
		RelativeLayout nav_Layout = (RelativeLayout) view;
		TextView nav = ((TextView) nav_Layout.getChildAt(0));
		// The arrow goes in the right-hand slot only, so one row shows it at a time after the loop
		// above has cleared the others.
		nav.setCompoundDrawables(null, null, nav_more, null);
		nav.setTextColor(myColor);
		return (TextView) nav;
	}
}
