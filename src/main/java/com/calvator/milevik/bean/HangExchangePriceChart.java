/*
 * Groups five lists on top of BaseResultBean: string Labels, Float rates for building and
 * exchange, and Long prices for building and exchange. The setters store the caller's list object
 * itself and the getters hand back that same object, so an edit made through either reference is
 * seen by every holder of the bean. Each list stays null until set.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class HangExchangePriceChart extends BaseResultBean {
	private static final long serialVersionUID = -6256589136761324606L;
	public ArrayList<String> Labels;
	public ArrayList<Float> BuildingRate;
	public ArrayList<Float> ExchangeRate;
	/**
	 * Prices are Long lists while rates are Float lists, so code reading both must handle the two
	 * element types separately.
	 */
	public ArrayList<Long> BuildingPrice;
	public ArrayList<Long> ExchangePrice;

	public ArrayList<String> getLabels() {
		return Labels;
	}

	public void setLabels(ArrayList<String> labels) {
		this.Labels = labels;
	}

	public ArrayList<Float> getBuildingRate() {
		return BuildingRate;
	}

	public void setBuildingRate(ArrayList<Float> buildingRate) {
		this.BuildingRate = buildingRate;
	}

	public ArrayList<Float> getExchangeRate() {
		return ExchangeRate;
	}

	public void setExchangeRate(ArrayList<Float> exchangeRate) {
		this.ExchangeRate = exchangeRate;
	}

	public ArrayList<Long> getBuildingPrice() {
		return BuildingPrice;
	}

	public void setBuildingPrice(ArrayList<Long> buildingPrice) {
		this.BuildingPrice = buildingPrice;
	}

	public ArrayList<Long> getExchangePrice() {
		return ExchangePrice;
	}

	public void setExchangePrice(ArrayList<Long> exchangePrice) {
		this.ExchangePrice = exchangePrice;
	}

}
