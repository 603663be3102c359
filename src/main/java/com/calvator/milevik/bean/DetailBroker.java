/*
 * Holds the full profile of one broker as plain data: identity and contact text, company and store
 * names, flags, counts, a rate and two lists of service entries. It has no behaviour of its own;
 * every method reads or writes one public field, and nothing ties the fields to each other.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class DetailBroker {

	private static final long serialVersionUID = -7746905659807724505L;

	/**
	 * BrokerType and Level are plain ints with no range check here, so any value is accepted,
	 * including 0 when unset.
	 */
	public int BrokerType;
	public String Bulletin;
	public String CompanyName;
	/**
	 * Id is the only boxed number, so it alone can be null; every other numeric field defaults to
	 * zero.
	 */
	public Long Id;
	public String Intr;
	/**
	 * The six Is flags are primitive booleans, so a missing value and an explicit false look the
	 * same.
	 */
	public boolean IsBusiCard;
	public boolean IsCardCert;
	public boolean IsExpert;
	public boolean IsOnline;
	public boolean IsPhotoCert;
	public boolean IsWorkCert;
	/**
	 * LeaseCount and TradeCount are longs, so large totals are not limited to the int range.
	 */
	public long LeaseCount;
	public int Level;
	public String Name;
	public String Photo;
	/**
	 * ReplyRate is a double with no bounds enforced, so its scale, fraction or percentage, is set
	 * by whoever fills it.
	 */
	public double ReplyRate;
	/**
	 * Both lists are kept and handed out by reference; they stay null until set, so callers must
	 * check before iterating.
	 */
	public ArrayList<ServiceBoard> ServiceBoards;
	public ArrayList<ServiceBuilding> ServiceBuildings;
	public String StoreName;
	public String Tel;
	public long TradeCount;
	public String WorkTime;

	public int getBrokerType() {
		return BrokerType;
	}

	public String getBulletin() {
		return Bulletin;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public Long getId() {
		return Id;
	}

	public String getIntr() {
		return Intr;
	}

	public long getLeaseCount() {
		return LeaseCount;
	}

	public int getLevel() {
		return Level;
	}

	public String getName() {
		return Name;
	}

	public String getPhoto() {
		return Photo;
	}

	public double getReplyRate() {
		return ReplyRate;
	}

	public ArrayList<ServiceBoard> getServiceBoards() {
		return ServiceBoards;
	}

	public ArrayList<ServiceBuilding> getServiceBuildings() {
		return ServiceBuildings;
	}

	public String getStoreName() {
		return StoreName;
	}

	public String getTel() {
		return Tel;
	}

	public long getTradeCount() {
		return TradeCount;
	}

	public String getWorkTime() {
		return WorkTime;
	}

	public boolean isIsBusiCard() {
		return IsBusiCard;
	}

	public boolean isIsCardCert() {
		return IsCardCert;
	}

	public boolean isIsExpert() {
		return IsExpert;
	}

	public boolean isIsOnline() {
		return IsOnline;
	}

	public boolean isIsPhotoCert() {
		return IsPhotoCert;
	}

	public boolean isIsWorkCert() {
		return IsWorkCert;
	}

	public void setBrokerType(int brokerType) {
		BrokerType = brokerType;
	}

	public void setBulletin(String bulletin) {
		Bulletin = bulletin;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setId(Long id) {
		Id = id;
	}

	public void setIntr(String intr) {
		Intr = intr;
	}

	public void setIsBusiCard(boolean isBusiCard) {
		IsBusiCard = isBusiCard;
	}

	public void setIsCardCert(boolean isCardCert) {
		IsCardCert = isCardCert;
	}

	public void setIsExpert(boolean isExpert) {
		IsExpert = isExpert;
	}

	public void setIsOnline(boolean isOnline) {
		IsOnline = isOnline;
	}

	public void setIsPhotoCert(boolean isPhotoCert) {
		IsPhotoCert = isPhotoCert;
	}

	public void setIsWorkCert(boolean isWorkCert) {
		IsWorkCert = isWorkCert;
	}

	public void setLeaseCount(long leaseCount) {
		LeaseCount = leaseCount;
	}

	public void setLevel(int level) {
		Level = level;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setReplyRate(double replyRate) {
		ReplyRate = replyRate;
	}

	public void setServiceBoards(ArrayList<ServiceBoard> serviceBoards) {
		ServiceBoards = serviceBoards;
	}

	public void setServiceBuildings(ArrayList<ServiceBuilding> serviceBuildings) {
		ServiceBuildings = serviceBuildings;
	}

	public void setStoreName(String storeName) {
		StoreName = storeName;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public void setTradeCount(long tradeCount) {
		TradeCount = tradeCount;
	}

	public void setWorkTime(String workTime) {
		WorkTime = workTime;
	}

}
