/*
 * Extends BaseResultBean with one set of customer details: names, a phone string, type and level
 * codes, certificate flags, an expiry string, a version number, and lists of ServiceBoard and
 * ServiceBuilding entries. Every field is public and also has a getter and setter over the same
 * storage, with no validation or copying.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class SimpleResult extends BaseResultBean {
	private static final long serialVersionUID = 7724398428656427095L;
	
	/**
	 * The certificate and flag fields are primitive booleans, so any that are never set read as
	 * false, indistinguishable from an explicit false.
	 */
	public boolean CardCertificate;
	public String  CompanyName ;
	public boolean CreditCertificate;
	public String  CustName;
	public int     CustType;
	/**
	 * ExpireDate is kept as a raw String; nothing here parses or compares it, so callers must
	 * interpret its format themselves.
	 */
	public String  ExpireDate;
	/**
	 * Its getter is isIsEnableAutoRfresh, following the JavaBean "is" prefix for primitive
	 * booleans applied to the field name.
	 */
	public boolean IsEnableAutoRfresh;
	public boolean IsExpert;
	
	/**
	 * Level and CustType are ints that default to 0 when unset; no code here defines what each
	 * number means.
	 */
	public int     Level;
	public String  Photo;
	public boolean PhotoCertificate;
	public boolean PracticeCertificate;
	/**
	 * Both lists stay null until set, so iterating one that was never filled throws
	 * NullPointerException.
	 */
	public ArrayList<ServiceBoard> ServiceBoards;
	public ArrayList<ServiceBuilding> ServiceBuildings;
	public String  ServiceName;
	public String  StoreName;
	public String  Tel;
	/**
	 * Version is a double, so a value such as 1.1 is stored as the nearest binary fraction, and
	 * exact equality checks against a literal can fail.
	 */
	public double  Version;
		
	public String getCompanyName() {
		return CompanyName;
	}
	public String getCustName() {
		return CustName;
	}
	public int getCustType() {
		return CustType;
	}
	public String getExpireDate() {
		return ExpireDate;
	}

	public int getLevel() {
		return Level;
	}
	public String getPhoto() {
		return Photo;
	}

	public ArrayList<ServiceBoard> getServiceBoards() {
		return ServiceBoards;
	}
	public ArrayList<ServiceBuilding> getServiceBuildings() {
		return ServiceBuildings;
	}
	public String getServiceName() {
		return ServiceName;
	}
	public String getStoreName() {
		return StoreName;
	}
	public String getTel() {
		return Tel;
	}
	public double getVersion() {
		return Version;
	}
	public boolean isCardCertificate() {
		return CardCertificate;
	}
	public boolean isCreditCertificate() {
		return CreditCertificate;
	}
	public boolean isIsEnableAutoRfresh() {
		return IsEnableAutoRfresh;
	}
	public boolean isIsExpert() {
		return IsExpert;
	}
	public boolean isPhotoCertificate() {
		return PhotoCertificate;
	}
	public boolean isPracticeCertificate() {
		return PracticeCertificate;
	}
	public void setCardCertificate(boolean cardCertificate) {
		CardCertificate = cardCertificate;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public void setCreditCertificate(boolean creditCertificate) {
		CreditCertificate = creditCertificate;
	}
	public void setCustName(String custName) {
		CustName = custName;
	}
	public void setCustType(int custType) {
		CustType = custType;
	}
	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}
	public void setIsEnableAutoRfresh(boolean isEnableAutoRfresh) {
		IsEnableAutoRfresh = isEnableAutoRfresh;
	}
	public void setIsExpert(boolean isExpert) {
		IsExpert = isExpert;
	}
	public void setLevel(int level) {
		Level = level;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setPhotoCertificate(boolean photoCertificate) {
		PhotoCertificate = photoCertificate;
	}
	public void setPracticeCertificate(boolean practiceCertificate) {
		PracticeCertificate = practiceCertificate;
	}
	public void setServiceBoards(ArrayList<ServiceBoard> serviceBoards) {
		ServiceBoards = serviceBoards;
	}
	public void setServiceBuildings(ArrayList<ServiceBuilding> serviceBuildings) {
		ServiceBuildings = serviceBuildings;
	}
	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public void setVersion(double version) {
		Version = version;
	}
 	
 
}
