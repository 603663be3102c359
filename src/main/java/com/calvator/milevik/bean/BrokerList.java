/*
 * Holds one row of broker information with Long ids, text fields and a level, each exposed through
 * direct getters and setters.
 */
package com.calvator.milevik.bean;

public class BrokerList {
	public Long PublishCustId;
	public Long BrokerId;
	/**
	 * RobTime is kept as a plain string; no date parsing or format check happens here.
	 */
	public String RobTime;
	public String CompanyName;
	public String Name;
	public String Photo;
	public String Phone;
	/**
	 * Primitive int, so an unset level reads 0 and cannot be told apart from an explicit level of
	 * 0.
	 */
	public int Level;
	public Long getPublishCustId() {
		return PublishCustId;
	}
	public Long getBrokerId() {
		return BrokerId;
	}
	public String getRobTime() {
		return RobTime;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public String getName() {
		return Name;
	}
	public String getPhoto() {
		return Photo;
	}
	public String getPhone() {
		return Phone;
	}
	public int getLevel() {
		return Level;
	}
	public void setPublishCustId(Long publishCustId) {
		PublishCustId = publishCustId;
	}
	public void setBrokerId(Long brokerId) {
		BrokerId = brokerId;
	}
	public void setRobTime(String robTime) {
		RobTime = robTime;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public void setLevel(int level) {
		Level = level;
	}
}
