/*
 * Carries three Float values on top of BaseResultBean: Price, Rent and TotalPrice. All three stay
 * null until set, and nothing here derives TotalPrice from the other two.
 */
package com.calvator.milevik.bean;

public class GuJiaResult  extends BaseResultBean{

	private static final long serialVersionUID = 7586301875156990662L;
	public Float Price;
	public Float Rent;
	public Float TotalPrice;
	 public Float getPrice() {
		return Price;
	}
	public Float getRent() {
		return Rent;
	}
	public Float getTotalPrice() {
		return TotalPrice;
	}
	public void setPrice(Float price) {
		Price = price;
	}
	public void setRent(Float rent) {
		Rent = rent;
	}
	public void setTotalPrice(Float totalPrice) {
		TotalPrice = totalPrice;
	}
	
}
