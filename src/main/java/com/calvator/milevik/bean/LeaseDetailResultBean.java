/*
 * Detail result for a rental house, extending HouseDetailResultBean with the lease count and way,
 * rental flags, school ids, payment and deposit text, a fixing description and a list of
 * recommended houses. All values are plain public fields with getters and setters; none is checked
 * or converted here.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 租房详细结果bean
 * 
 * @ClassName: LeaseDetailResultBean
 */
public class LeaseDetailResultBean extends HouseDetailResultBean {

	private static final long serialVersionUID = -2335967204732075019L;
	public Integer LeaseAcount;// 出租套数
	/**
	 * LeaseWay holds a numeric id and LeaseWayName holds its text. They are set separately, so
	 * nothing here keeps them in agreement.
	 */
	public Long LeaseWay;// 出租方式
	public String LeaseWayName;// 出租类型

	public Boolean IsHot;// 合租还是整租
	public Boolean IsSchoolHouse;// 是否学区房
	public Boolean IsUrgentRent;// 是否急租

	/**
	 * This is a single String rather than a list, and callers split it on the comma themselves, so
	 * "3,7" gives two ids, 3 and 7.
	 */
	public String SchoolIds;// 学区信息（以“,”分隔）

	public String PayWay;// 付款方式
	public String Bail;// 押金

	public String HouseFixing;// 装修情况

	/**
	 * The element type is the same as in NewDetailResultBean, so code that takes an
	 * ArrayList<RecommendHouse> works for both. It is null until set.
	 */
	public ArrayList<RecommendHouse> RecommentList;// 相关推荐

	public Integer getLeaseAcount() {
		return LeaseAcount;
	}

	public Long getLeaseWay() {
		return LeaseWay;
	}

	public String getLeaseWayName() {
		return LeaseWayName;
	}

	public Boolean getIsHot() {
		return IsHot;
	}

	public Boolean getIsSchoolHouse() {
		return IsSchoolHouse;
	}

	public Boolean getIsUrgentRent() {
		return IsUrgentRent;
	}

	public String getSchoolIds() {
		return SchoolIds;
	}

	public String getPayWay() {
		return PayWay;
	}

	public String getBail() {
		return Bail;
	}

	public String getHouseFixing() {
		return HouseFixing;
	}

	public ArrayList<RecommendHouse> getRecommentList() {
		return RecommentList;
	}

	public void setLeaseAcount(Integer LeaseAcount) {
		this.LeaseAcount = LeaseAcount;
	}

	public void setLeaseWay(Long LeaseWay) {
		this.LeaseWay = LeaseWay;
	}

	public void setLeaseWayName(String LeaseWayName) {
		this.LeaseWayName = LeaseWayName;
	}

	public void setIsHot(Boolean IsHot) {
		this.IsHot = IsHot;
	}

	public void setIsSchoolHouse(Boolean IsSchoolHouse) {
		this.IsSchoolHouse = IsSchoolHouse;
	}

	public void setIsUrgentRent(Boolean IsUrgentRent) {
		this.IsUrgentRent = IsUrgentRent;
	}

	public void setSchoolIds(String SchoolIds) {
		this.SchoolIds = SchoolIds;
	}

	public void setPayWay(String PayWay) {
		this.PayWay = PayWay;
	}

	public void setBail(String Bail) {
		this.Bail = Bail;
	}

	public void setHouseFixing(String HouseFixing) {
		this.HouseFixing = HouseFixing;
	}

	public void setRecommentList(ArrayList<RecommendHouse> RecommentList) {
		this.RecommentList = RecommentList;
	}

}
