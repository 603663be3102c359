/*
 * Holds one trade listing's detail result on top of what HouseDetailResultBean carries: building
 * facts in a nested TradeBuilding, a HangPriceChart, a list of RecommendHouse entries, several
 * Boolean flags and a count. Each field is public and has a plain getter and setter that read or
 * write it with no checks or conversion, so code using either path sees the same value. Because
 * every field is a boxed type, an unset field reads as null, not false or zero.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class TradeDetailResultBean extends HouseDetailResultBean {
	/**
	 * Fixed serialization id: changing it makes instances serialized before the change fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 3677953623534754482L;
	public TradeBuilding BuildingInfo;
	public HangPriceChart HangChart;
	public Boolean IsHot;//是否成交量大的小区
	public Boolean IsNew;//是否新上市的房源
	public Boolean IsSchoolHouse;//是否满足该区划的学区范围
	public Boolean IsTaxless;//是否是免税房
	public Boolean IsUrgentSale;//出售心切
	public ArrayList<RecommendHouse> RecommentList;
	/**
	 * SchoolIds is one String, while TradeListBean carries a single Long SchoolId; nothing here
	 * splits or parses it.
	 */
	public String SchoolIds;
	public Integer TradeAcount;
	public TradeBuilding getBuildingInfo() {
		return BuildingInfo;
	}
	public HangPriceChart getHangChart() {
		return HangChart;
	}
	/**
	 * The Boolean getters return the boxed field, so code like if (getIsHot()) throws a
	 * NullPointerException when the flag was never set.
	 */
	public Boolean getIsHot() {
		return IsHot;
	}
	public Boolean getIsNew() {
		return IsNew;
	}
	public Boolean getIsSchoolHouse() {
		return IsSchoolHouse;
	}
	public Boolean getIsTaxless() {
		return IsTaxless;
	}
	public Boolean getIsUrgentSale() {
		return IsUrgentSale;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
	 * bean's list.
	 */
	public ArrayList<RecommendHouse> getRecommentList() {
		return RecommentList;
	}
	public String getSchoolIds() {
		return SchoolIds;
	}
	public Integer getTradeAcount() {
		return TradeAcount;
	}
	public void setBuildingInfo(TradeBuilding buildingInfo) {
		BuildingInfo = buildingInfo;
	}
	public void setHangChart(HangPriceChart hangChart) {
		HangChart = hangChart;
	}
	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}
	public void setIsNew(Boolean isNew) {
		IsNew = isNew;
	}
	public void setIsSchoolHouse(Boolean isSchoolHouse) {
		IsSchoolHouse = isSchoolHouse;
	}
	public void setIsTaxless(Boolean isTaxless) {
		IsTaxless = isTaxless;
	}
	public void setIsUrgentSale(Boolean isUrgentSale) {
		IsUrgentSale = isUrgentSale;
	}
	/**
	 * Keeps the caller's list reference as given; null is accepted, and later getRecommentList
	 * calls then return null.
	 */
	public void setRecommentList(ArrayList<RecommendHouse> recommentList) {
		RecommentList = recommentList;
	}
	public void setSchoolIds(String schoolIds) {
		SchoolIds = schoolIds;
	}
	public void setTradeAcount(Integer tradeAcount) {
		TradeAcount = tradeAcount;
	}

	/**
	 * Non-static inner class, so code outside this bean creates an instance as outer.new
	 * TradeBuilding(), and each instance holds a reference to that outer bean.
	 */
	public class TradeBuilding {
		public String Address;
		/**
		 * BirthYear, BuildingSize, GreenRate and VolumeRate are Strings, so any numeric use needs
		 * parsing by the caller; the setters store the text unchanged.
		 */
		public String BirthYear;
		public String BuildingName;
		public String BuildingSize;
		public String BuildingType;
		public String CompanyName;
		public Double FixManagePrice;
		/**
		 * GisLat and GisLng are separate boxed Doubles set independently, so one may be null while
		 * the other holds a value.
		 */
		public Double GisLat;
		public Double GisLng;
		public String GreenRate;
		/**
		 * Id, LeaseCount, TotalHouse and TradeCount are Long, unlike the outer bean's Integer
		 * TradeAcount.
		 */
		public Long Id;
		public Long LeaseCount;
		public String MatialComp;
		public String RegionCode;
		public String RegionName;
		public Long TotalHouse;
		public Long TradeCount;
		public String VolumeRate;
		
		public String getAddress() {
			return Address;
		}
		public String getBirthYear() {
			return BirthYear;
		}
		public String getBuildingName() {
			return BuildingName;
		}
		public String getBuildingSize() {
			return BuildingSize;
		}
		public String getBuildingType() {
			return BuildingType;
		}
		public String getCompanyName() {
			return CompanyName;
		}
		public Double getFixManagePrice() {
			return FixManagePrice;
		}
		public Double getGisLat() {
			return GisLat;
		}
		public Double getGisLng() {
			return GisLng;
		}
		public String getGreenRate() {
			return GreenRate;
		}
		public Long getId() {
			return Id;
		}
		public Long getLeaseCount() {
			return LeaseCount;
		}
		public String getMatialComp() {
			return MatialComp;
		}
		public String getRegionCode() {
			return RegionCode;
		}
		public String getRegionName() {
			return RegionName;
		}
		public Long getTotalHouse() {
			return TotalHouse;
		}
		public Long getTradeCount() {
			return TradeCount;
		}
		public String getVolumeRate() {
			return VolumeRate;
		}
		public void setAddress(String address) {
			Address = address;
		}
		public void setBirthYear(String birthYear) {
			BirthYear = birthYear;
		}
		public void setBuildingName(String buildingName) {
			BuildingName = buildingName;
		}
		public void setBuildingSize(String buildingSize) {
			BuildingSize = buildingSize;
		}
		public void setBuildingType(String buildingType) {
			BuildingType = buildingType;
		}
		public void setCompanyName(String companyName) {
			CompanyName = companyName;
		}
		public void setFixManagePrice(Double fixManagePrice) {
			FixManagePrice = fixManagePrice;
		}
		public void setGisLat(Double gisLat) {
			GisLat = gisLat;
		}
		public void setGisLng(Double gisLng) {
			GisLng = gisLng;
		}
		public void setGreenRate(String greenRate) {
			GreenRate = greenRate;
		}
		public void setId(Long id) {
			Id = id;
		}
		public void setLeaseCount(Long leaseCount) {
			LeaseCount = leaseCount;
		}
		public void setMatialComp(String matialComp) {
			MatialComp = matialComp;
		}
		public void setRegionCode(String regionCode) {
			RegionCode = regionCode;
		}
		public void setRegionName(String regionName) {
			RegionName = regionName;
		}
		public void setTotalHouse(Long totalHouse) {
			TotalHouse = totalHouse;
		}
		public void setTradeCount(Long tradeCount) {
			TradeCount = tradeCount;
		}
		public void setVolumeRate(String volumeRate) {
			VolumeRate = volumeRate;
		}
	}
}
