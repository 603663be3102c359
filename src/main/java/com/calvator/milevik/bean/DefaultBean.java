/*
 * Extends HousePriceBean with three Boolean switches for extra data in one request.
 */
package com.calvator.milevik.bean;

public class DefaultBean extends HousePriceBean {

	private static final long serialVersionUID = 2173941015177213850L;

	/**
	 * The flags are boxed, so null, true and false are all distinct; the isIs accessors return the
	 * boxed value, and unboxing a null one throws NullPointerException.
	 */
	public Boolean IsGetCount;
	public Boolean IsGetRecommendTrade;
	public Boolean IsGetRegionPrice;

	public Boolean isIsGetCount() {
		return IsGetCount;
	}

	public Boolean isIsGetRecommendTrade() {
		return IsGetRecommendTrade;
	}

	public Boolean isIsGetRegionPrice() {
		return IsGetRegionPrice;
	}

	public void setIsGetCount(Boolean isGetCount) {
		IsGetCount = isGetCount;
	}

	public void setIsGetRecommendTrade(Boolean isGetRecommendTrade) {
		IsGetRecommendTrade = isGetRecommendTrade;
	}

	public void setIsGetRegionPrice(Boolean isGetRegionPrice) {
		IsGetRegionPrice = isGetRegionPrice;
	}

}
