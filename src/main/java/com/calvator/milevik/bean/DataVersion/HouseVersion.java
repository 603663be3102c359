/*
 * Middle node of the tree rooted at DataVersionResult, with four float values of its own plus
 * LeaseVersion, NewVersion and TradeVersion children, which stay null until set.
 */
package com.calvator.milevik.bean.DataVersion;

public class HouseVersion {
    public float Deck;
    public float Direct;
    public float HouseType;
    public LeaseVersion Lease;
    public NewVersion New;
    public float RoomType;
    public TradeVersion Trade;
	public float getDeck() {
		return Deck;
	}
	public float getDirect() {
		return Direct;
	}
	public float getHouseType() {
		return HouseType;
	}
	public LeaseVersion getLease() {
		return Lease;
	}
	public NewVersion getNew() {
		return New;
	}
	public float getRoomType() {
		return RoomType;
	}
	public TradeVersion getTrade() {
		return Trade;
	}
	public void setDeck(float deck) {
		Deck = deck;
	}
	public void setDirect(float direct) {
		Direct = direct;
	}
	public void setHouseType(float houseType) {
		HouseType = houseType;
	}
	public void setLease(LeaseVersion lease) {
		Lease = lease;
	}
	/**
	 * The parameter cannot be named new because that is a Java keyword, so the setter takes
	 * newVersion and stores it in the field New.
	 */
	public void setNew(NewVersion newVersion) {
		New = newVersion;
	}
	public void setRoomType(float roomType) {
		RoomType = roomType;
	}
	public void setTrade(TradeVersion trade) {
		Trade = trade;
	}
}
