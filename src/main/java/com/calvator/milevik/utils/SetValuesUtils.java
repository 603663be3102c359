/*
 * Builds one of four list-query beans from a HashMap of string parameters, one static method per
 * bean type. Each method creates a new bean and walks a fixed list of keys: an entry that passes
 * the Utils.isNullOrEmpty check is stored either as text or after conversion by Utils.str2long,
 * str2int or str2double, and any other entry leaves the field explicitly null. Three of the
 * methods also stamp the current time from Utils.GetUTCTime as the refresh date, and all four fix
 * Pi at 1. The map is only read, never changed, and each call returns a bean of its own.
 */
package com.calvator.milevik.utils;

import com.calvator.milevik.bean.BuildingListBean;
import com.calvator.milevik.bean.LeaseListBean;
import com.calvator.milevik.bean.NewListBean;
import com.calvator.milevik.bean.TradeListBean;

import java.util.HashMap;

public class SetValuesUtils {

	/**
	 * 设置新房list的实体值
	 */
	public static NewListBean setNew(HashMap<String, String> maps) {
		// Keys are looked up by exact, case-sensitive string, so "Lat", "Lng", "CustId" and
		// "IsSubway" must arrive capitalised while most others are lower camel case; a key under
		// any other spelling counts as absent and its field ends up null.
		NewListBean newListBean = new NewListBean();
		// Token, city and region are copied as text; the else branch sets null, which is the
		// result both for a missing key and for a value rejected by the check.
		if (!Utils.isNullOrEmpty(maps.get("token"))) {
			newListBean.setToken(maps.get("token").toString());
		} else {
			newListBean.setToken(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("city"))) {
			newListBean.setCity(maps.get("city").toString());
		} else {
			newListBean.setCity(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("regionCode"))) {
			newListBean.setRegionCode(maps.get("regionCode")
					.toString());
		} else {
			newListBean.setRegionCode(null);
		}
		// boardCode is stored as a number via Utils.str2long; the toString call returns the same
		// String the map already holds.
		if (!Utils.isNullOrEmpty(maps.get("boardCode"))) {
			newListBean.setBoard(Utils.str2long(maps.get("boardCode")
					.toString()));
		} else {
			newListBean.setBoard(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("subwayCode"))) {
			newListBean
					.setSubwayId(Utils.str2long(maps.get("subwayCode")));
		} else {
			newListBean.setSubwayId(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("stationCode"))) {
			newListBean.setSubwayStaionId(Utils.str2long(maps
					.get("stationCode")));
		} else {
			newListBean.setSubwayStaionId(null);
		}
		// priceCode and, below, areaCode stay as raw text rather than being parsed, so their
		// format is left to whatever reads the bean.
		if (!Utils.isNullOrEmpty(maps.get("priceCode"))) {
			newListBean.setPrice(maps.get("priceCode").toString());
		} else {
			newListBean.setPrice(null);
		}
		// The room type is read from the key roomNode and parsed to an int.
		if (!Utils.isNullOrEmpty(maps.get("roomNode"))) {
			newListBean.setRoomType(Utils.str2int(maps.get("roomNode").toString()));
		} else {
			newListBean.setRoomType(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("areaCode"))) {
			newListBean.setArea(maps.get("areaCode").toString());
		} else {
			newListBean.setArea(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("pricesortCode"))) {
			newListBean.setPriceSort(Utils.str2int(maps.get("pricesortCode")
					));
		} else {
			newListBean.setPriceSort(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("areasortCode"))) {
			newListBean.setAreaSort(Utils.str2int(maps.get("areasortCode")
					));
		} else {
			newListBean.setAreaSort(null);
		}
		// The lookup key contains a trailing space, so the building id is filled only when the map
		// holds an entry under exactly "buildingCode "; an entry named "buildingCode" is not read
		// here or in the other three methods.
		if (!Utils.isNullOrEmpty(maps.get("buildingCode "))) {
			newListBean.setBuildingId(Utils.str2long(maps.get("buildingCode ")));
		} else {
			newListBean.setBuildingId(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("deliverydateCode"))) {
			newListBean.setDeliveryDate(maps.get("deliverydateCode").toString());
		} else {
			newListBean.setDeliveryDate(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("statusCode"))) {
			newListBean.setStatus(Utils.str2int(maps.get("statusCode")));
		} else {
			newListBean.setStatus(null);
		}
		// The refresh date is not taken from the map: it is the string form of Utils.GetUTCTime()
		// at the moment of the call, so two beans built from the same map can differ in this
		// field.
		newListBean.setRefreshDate(Utils.GetUTCTime().toString());// 刷新时间取当前时间
		// Pi is set to 1 for every bean, whatever the map contains.
		newListBean.setPi(1l);
		// Latitude and longitude are parsed independently, so a map with only Lat gives a bean
		// with a latitude and a null longitude.
		if (!Utils.isNullOrEmpty(maps.get("Lat"))) {
			newListBean.setLat(Utils.str2double(maps.get("Lat")));
		} else {
			newListBean.setLat(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("Lng"))) {
			newListBean.setLng(Utils.str2double(maps.get("Lng")));
		} else {
			newListBean.setLng(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("CustId"))) {
			newListBean.setCustId(Utils.str2long(maps.get("CustId")));
		} else {
			newListBean.setCustId(null);
		}
		// IsSubway is never left null: only the exact string "true" (String.equals, so case
		// matters) gives true, while "TRUE", "1", any other text or a missing key all give false.
		if (!Utils.isNullOrEmpty(maps.get("IsSubway"))) {
			if(maps.get("IsSubway").equals("true")){
				newListBean.setIsSubway(true);
			}else{
				newListBean.setIsSubway(false);
			}
		} else {
			newListBean.setIsSubway(false);
		}
		return newListBean;
	}
	
	/**
	 * 设置二手房的实体值
	 */
	public static TradeListBean setTrade(HashMap<String, String> maps) {
		// Builds the trade bean with the same shared keys and conversions as setNew, plus ageCode,
		// deckCode, housetypeCode, sourceCode and SchoolCode; unlike setNew it reads no
		// deliverydateCode or statusCode.
		TradeListBean tradeListBean = new TradeListBean();
		if (!Utils.isNullOrEmpty(maps.get("token"))) {
			tradeListBean.setToken(maps.get("token").toString());
		} else {
			tradeListBean.setToken(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("city"))) {
			tradeListBean.setCity(maps.get("city").toString());
		} else {
			tradeListBean.setCity(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("regionCode"))) {
			tradeListBean.setRegionCode(maps.get("regionCode")
					.toString());
		} else {
			tradeListBean.setRegionCode(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("boardCode"))) {
			tradeListBean.setBoard(Utils.str2long(maps.get("boardCode")));
		} else {
			tradeListBean.setBoard(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("subwayCode"))) {
			tradeListBean
					.setSubwayId(Utils.str2long(maps.get("subwayCode")));
		} else {
			tradeListBean.setSubwayId(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("stationCode"))) {
			tradeListBean.setSubwayStaionId(Utils.str2long(maps
					.get("stationCode")));
		} else {
			tradeListBean.setSubwayStaionId(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("priceCode"))) {
			tradeListBean.setPrice(maps.get("priceCode").toString());
		} else {
			tradeListBean.setPrice(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("roomNode"))) {
			tradeListBean.setRoomType(Utils.str2int(maps.get("roomNode")
					.toString()));
		} else {
			tradeListBean.setRoomType(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("areaCode"))) {
			tradeListBean.setArea(maps.get("areaCode").toString());
		} else {
			tradeListBean.setArea(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("pricesortCode"))) {
			tradeListBean.setPriceSort(Utils.str2int(maps.get("pricesortCode")
					));
		} else {
			tradeListBean.setPriceSort(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("areasortCode"))) {
			tradeListBean.setAreaSort(Utils.str2int(maps
					.get("areasortCode")));
		} else {
			tradeListBean.setAreaSort(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("buildingCode "))) {
			tradeListBean.setBuildingId(Utils.str2long(maps.get("buildingCode ")));
		} else {
			tradeListBean.setBuildingId(null);
		}
		// ageCode is kept as text, while deckCode and housetypeCode below are parsed with str2long
		// and sourceCode with str2int.
		if (!Utils.isNullOrEmpty(maps.get("ageCode"))) {
			tradeListBean.setAge(maps.get("ageCode").toString());
		} else {
			tradeListBean.setAge(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("deckCode"))) {
			tradeListBean.setDeck(Utils.str2long(maps.get("deckCode")));
		} else {
			tradeListBean.setDeck(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("housetypeCode"))) {
			tradeListBean.setHouseType(Utils.str2long(maps.get("housetypeCode")));
		} else {
			tradeListBean.setHouseType(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("sourceCode"))) {
			tradeListBean.setSource(Utils.str2int(maps.get("sourceCode")));
		} else {
			tradeListBean.setSource(null);
		}
		tradeListBean.setRefreshDate(Utils.GetUTCTime().toString());// 刷新时间取当前时间
		tradeListBean.setPi(1l);
		if (!Utils.isNullOrEmpty(maps.get("Lat"))) {
			tradeListBean.setLat(Utils.str2double(maps.get("Lat")));
		} else {
			tradeListBean.setLat(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("Lng"))) {
			tradeListBean.setLng(Utils.str2double(maps.get("Lng")));
		} else {
			tradeListBean.setLng(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("CustId"))) {
			tradeListBean.setCustId(Utils.str2long(maps.get("CustId")));
		} else {
			tradeListBean.setCustId(null);
		}
		// SchoolCode, stored as the school id, is looked up only by this method.
		if (!Utils.isNullOrEmpty(maps.get("SchoolCode"))) {
			tradeListBean.setSchoolId(Utils.str2long(maps.get("SchoolCode")));
		} else {
			tradeListBean.setSchoolId(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("IsSubway"))) {
			if(maps.get("IsSubway").equals("true")){
				tradeListBean.setIsSubway(true);
			}else{
				tradeListBean.setIsSubway(false);
			}
		} else {
			tradeListBean.setIsSubway(false);
		}
		return tradeListBean;
	}

	
	/**
	 * 设置楼盘的实体值
	 */
	public static BuildingListBean setBuild(HashMap<String, String> maps) {
		// Builds the building bean from a smaller key set: no subway, station, sort or room fields
		// are set, the price comes from BuildPriceCode instead of priceCode, and the region goes
		// through setReginCode.
		BuildingListBean buildingListBean = new BuildingListBean();
		if (!Utils.isNullOrEmpty(maps.get("token"))) {
			buildingListBean.setToken(maps.get("token").toString());
		} else {
			buildingListBean.setToken(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("city"))) {
			buildingListBean.setCity(maps.get("city").toString());
		} else {
			buildingListBean.setCity(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("regionCode"))) {
			buildingListBean.setReginCode(maps.get("regionCode")
					.toString());
		} else {
			buildingListBean.setReginCode(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("boardCode"))) {
			buildingListBean
					.setBoard(Utils.str2long(maps.get("boardCode")
							.toString()));
		} else {
			buildingListBean.setBoard(null);
		}
		// BuildPriceCode is kept as text, while BuildTypeCode below is parsed with str2long into
		// the building type.
		if (!Utils.isNullOrEmpty(maps.get("BuildPriceCode"))) {
			buildingListBean.setPrice(maps.get("BuildPriceCode").toString());
		} else {
			buildingListBean.setPrice(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("BuildTypeCode"))) {
			buildingListBean.setBuildingType(Utils.str2long(maps.get("BuildTypeCode")
					.toString()));
		} else {
			buildingListBean.setBuildingType(null);
		}
		// Pi is fixed at 1 here too, but this is the one method that writes no refresh date.
		buildingListBean.setPi(1l);
		if (!Utils.isNullOrEmpty(maps.get("Lat"))) {
			buildingListBean.setLat(Utils.str2double(maps.get("Lat")));
		} else {
			buildingListBean.setLat(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("Lng"))) {
			buildingListBean.setLng(Utils.str2double(maps.get("Lng")));
		} else {
			buildingListBean.setLng(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("buildingCode "))) {
			buildingListBean.setBuildingId(Utils.str2long(maps
					.get("buildingCode ")));
		} else {
			buildingListBean.setBuildingId(null);
		}
		return buildingListBean;
	}
	
	/**
	 * 设置租房的实体值
	 */
	public static LeaseListBean setLease(HashMap<String, String> maps) {
		// Builds the lease bean with the shared keys of setNew and adds directCode, deckCode,
		// leasewayCode, sourceCode, BusId and BusStationId; it reads no deliverydateCode or
		// statusCode.
		LeaseListBean leaseListBean = new LeaseListBean();
		if (!Utils.isNullOrEmpty(maps.get("token"))) {
			leaseListBean.setToken(maps.get("token").toString());
		} else {
			leaseListBean.setToken(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("city"))) {
			leaseListBean.setCity(maps.get("city").toString());
		} else {
			leaseListBean.setCity(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("regionCode"))) {
			leaseListBean.setRegionCode(maps.get("regionCode")
					.toString());
		} else {
			leaseListBean.setRegionCode(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("boardCode"))) {
			leaseListBean.setBoard(Utils.str2long(maps.get("boardCode")
					.toString()));
		} else {
			leaseListBean.setBoard(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("subwayCode"))) {
			leaseListBean
					.setSubwayId(Utils.str2long(maps.get("subwayCode")));
		} else {
			leaseListBean.setSubwayId(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("stationCode"))) {
			leaseListBean.setSubwayStaionId(Utils.str2long(maps
					.get("stationCode")));
		} else {
			leaseListBean.setSubwayStaionId(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("priceCode"))) {
			leaseListBean.setPrice(maps.get("priceCode").toString());
		} else {
			leaseListBean.setPrice(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("roomNode"))) {
			leaseListBean.setRoomType(Utils.str2int(maps.get("roomNode").toString()));
		} else {
			leaseListBean.setRoomType(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("areaCode"))) {
			leaseListBean.setArea(maps.get("areaCode").toString());
		} else {
			leaseListBean.setArea(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("pricesortCode"))) {
			leaseListBean.setPriceSort(Utils.str2int(maps.get("pricesortCode")
					));
		} else {
			leaseListBean.setPriceSort(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("areasortCode"))) {
			leaseListBean.setAreaSort(Utils.str2int(maps.get("areasortCode")
					));
		} else {
			leaseListBean.setAreaSort(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("buildingCode "))) {
			leaseListBean.setBuildingId(Utils.str2long(maps.get("buildingCode ")));
		} else {
			leaseListBean.setBuildingId(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("directCode"))) {
			leaseListBean.setDirect(Utils.str2long(maps.get("directCode")));
		} else {
			leaseListBean.setDirect(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("deckCode"))) {
			leaseListBean.setDeck(Utils.str2long(maps.get("deckCode")));
		} else {
			leaseListBean.setDeck(null);
		}
		// leasewayCode is parsed with str2int and stored as the rent way, while directCode and
		// deckCode above go through str2long.
		if (!Utils.isNullOrEmpty(maps.get("leasewayCode"))) {
			leaseListBean.setRentWay(Utils.str2int(maps.get("leasewayCode")));
		} else {
			leaseListBean.setRentWay(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("sourceCode"))) {
			leaseListBean.setSource(Utils.str2int(maps.get("sourceCode")));
		} else {
			leaseListBean.setSource(null);
		}
		leaseListBean.setRefreshDate(Utils.GetUTCTime().toString());// 刷新时间取当前时间
		leaseListBean.setPi(1l);
		if (!Utils.isNullOrEmpty(maps.get("Lat"))) {
			leaseListBean.setLat(Utils.str2double(maps.get("Lat")));
		} else {
			leaseListBean.setLat(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("Lng"))) {
			leaseListBean.setLng(Utils.str2double(maps.get("Lng")));
		} else {
			leaseListBean.setLng(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("CustId"))) {
			leaseListBean.setCustId(Utils.str2long(maps.get("CustId")));
		} else {
			leaseListBean.setCustId(null);
		}
		// BusId is stored as the raw string, whereas BusStationId just below is parsed with
		// str2long, so the two bus fields end up with different types.
		if (!Utils.isNullOrEmpty(maps.get("BusId"))) {
			leaseListBean.setBusId(maps.get("BusId"));
		} else {
			leaseListBean.setBusId(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("BusStationId"))) {
			leaseListBean.setBusStationId(Utils.str2long(maps.get("BusStationId")));
		} else {
			leaseListBean.setBusStationId(null);
		}
		if (!Utils.isNullOrEmpty(maps.get("IsSubway"))) {
			if(maps.get("IsSubway").equals("true")){
				leaseListBean.setIsSubway(true);
			}else{
				leaseListBean.setIsSubway(false);
			}
		} else {
			leaseListBean.setIsSubway(false);
		}
		return leaseListBean;
	}
}
