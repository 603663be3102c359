/*
 * Detail result for a new house, extending HouseDetailResultBean with dates, property term and
 * company, developer, fees, record number, sale flags, a HangPriceChart, a description string and
 * a list of recommended houses. Dates stay as Strings, so parsing and formatting are left to
 * callers. Every field is public and has a matching getter and setter, with no checks in between.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 新房详细返回数据类
 * 
 * @ClassName: NewDetailResultBean
 */
public class NewDetailResultBean extends HouseDetailResultBean {

	private static final long serialVersionUID = 1314930279501590476L;
	public String ActiveDate; // 拿房时间
	public String HouseLife; // 物业期限
	public String DevelopCompany; // 开发商
	/**
	 * ProjectArea is kept as a String, so a rate cannot be compared or summed without parsing it
	 * first.
	 */
	public String ProjectArea; // 入住率
	/**
	 * FixManagePrice is the only numeric amount here, and as a boxed Double it is null when never
	 * set.
	 */
	public Double FixManagePrice; // 物业费
	public String MatialComp; // 物业公司
	public String HouseNo; // 备案证号
	public String DeliveryDate; // 交房时间
	/**
	 * These four flags are boxed Booleans, so each may be null as well as true or false. This
	 * class names its urgency flag IsUrgentSale, where the rental types use IsUrgentRent.
	 */
	public Boolean IsTaxless;// 是否免税
	public Boolean IsHot; // 热销
	public Boolean IsSchoolHouse; // 是否是学区
	public Boolean IsUrgentSale;// 是否紧急出售
	public HangPriceChart HangChart;
	public String NewHouseType; // 新房描述

	public String getActiveDate() {
		return ActiveDate;
	}

	public String getDeliveryDate() {
		return DeliveryDate;
	}

	public String getDevelopCompany() {
		return DevelopCompany;
	}

	public Double getFixManagePrice() {
		return FixManagePrice;
	}

	public HangPriceChart getHangChart() {
		return HangChart;
	}

	public String getHouseLife() {
		return HouseLife;
	}

	public String getHouseNo() {
		return HouseNo;
	}

	public Boolean getIsHot() {
		return IsHot;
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

	public String getMatialComp() {
		return MatialComp;
	}

	public String getNewHouseType() {
		return NewHouseType;
	}

	public String getProjectArea() {
		return ProjectArea;
	}

	public ArrayList<RecommendHouse> getRecommentList() {
		return RecommentList;
	}

	public void setActiveDate(String ActiveDate) {
		this.ActiveDate = ActiveDate;
	}

	public void setDeliveryDate(String DeliveryDate) {
		this.DeliveryDate = DeliveryDate;
	}

	public void setDevelopCompany(String DevelopCompany) {
		this.DevelopCompany = DevelopCompany;
	}

	public void setFixManagePrice(Double FixManagePrice) {
		this.FixManagePrice = FixManagePrice;
	}

	public void setHangChart(HangPriceChart HangChart) {
		this.HangChart = HangChart;
	}

	public void setHouseLife(String HouseLife) {
		this.HouseLife = HouseLife;
	}

	public void setHouseNo(String HouseNo) {
		this.HouseNo = HouseNo;
	}

	public void setIsHot(Boolean IsHot) {
		this.IsHot = IsHot;
	}

	public void setIsSchoolHouse(Boolean IsSchoolHouse) {
		this.IsSchoolHouse = IsSchoolHouse;
	}

	public void setIsTaxless(Boolean IsTaxless) {
		this.IsTaxless = IsTaxless;
	}

	public void setIsUrgentSale(Boolean IsUrgentSale) {
		this.IsUrgentSale = IsUrgentSale;
	}

	public void setMatialComp(String MatialComp) {
		this.MatialComp = MatialComp;
	}

	public void setNewHouseType(String NewHouseType) {
		this.NewHouseType = NewHouseType;
	}

	public void setProjectArea(String ProjectArea) {
		this.ProjectArea = ProjectArea;
	}

	public void setRecommentList(ArrayList<RecommendHouse> RecommentList) {
		this.RecommentList = RecommentList;
	}

	/**
	 * Declared after its accessors; the element type matches LeaseDetailResultBean.RecommentList.
	 */
	public ArrayList<RecommendHouse> RecommentList;

}
