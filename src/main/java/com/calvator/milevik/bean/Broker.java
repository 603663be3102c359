/*
 * Serializable record of one broker: identity, store and company links, contact details, several
 * flags, a reply rate, an online flag, a position, and the boards and buildings served. Every
 * field is public and has a getter and setter that read or write it directly, with no checks or
 * derived values. Wrapper types are used throughout, so any value may be null when it was never
 * set.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Broker  implements Serializable{
	/**
	 * Fixed serialization id; changing it makes previously serialized Broker instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -7405031113318441772L;
	public Long Id;
	public Long StoreId;
	/**
	 *店名
	 */
	public String StoreName;
	/**
	 *公司ID
	 */
	public Long CompanyId;
	/**
	 *公司名称
	 */
	public String CompanyName;
	/**
	 *头像
	 */
	public String Photo;
	/**
	 *姓名
	 */
	public String Name;
	/**
	 *电话
	 */
	public String Tel;
	/**
	 * 服务板块名
	 */
	public String ServiceBoardName;
	/**
	 * 服务楼盘
	 */
	public String ServiceBuildingName;
	/**
	 * Boxed Integer, so a missing level stays null; unboxing it into an int without a null check
	 * throws a NullPointerException.
	 */
	public Integer Level;
	/**
	 * This and the following Boolean flags are objects, and testing one directly in an if
	 * statement unboxes it and throws on null, so compare with Boolean.TRUE instead.
	 */
	public Boolean IsExpert;
	public Boolean IsWorkCert;
	public Boolean IsPhotoCert;
	public Boolean IsCardCert;
	public Boolean IsBusiCard;
	/**
	 * Stored as received; nothing here clamps or scales it, so its range is whatever the producer
	 * supplies.
	 */
	public Double ReplyRate;
	public Boolean IsOnline;
	
	public GisPosition Coord;
	
	/**
	 * Kept apart from ServiceBuildingName; setting one does not update the other, so callers must
	 * keep them consistent themselves.
	 */
	public ArrayList<ServiceBuilding> ServiceBuildings;

	/**
	 * Likewise independent of ServiceBoardName, with no syncing between the two.
	 */
	public ArrayList<ServiceBoard> ServiceBoards;
	
	public Long getId() {
		return Id;
	}
	public Long getStoreId() {
		return StoreId;
	}
	public String getStoreName() {
		return StoreName;
	}
	public Long getCompanyId() {
		return CompanyId;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public String getPhoto() {
		return Photo;
	}
	public String getName() {
		return Name;
	}
	public String getTel() {
		return Tel;
	}
	public String getServiceBoardName() {
		return ServiceBoardName;
	}
	public String getServiceBuildingName() {
		return ServiceBuildingName;
	}
	public Integer getLevel() {
		return Level;
	}
	public Boolean getIsExpert() {
		return IsExpert;
	}
	public Boolean getIsWorkCert() {
		return IsWorkCert;
	}
	public Boolean getIsPhotoCert() {
		return IsPhotoCert;
	}
	public Boolean getIsCardCert() {
		return IsCardCert;
	}
	public Boolean getIsBusiCard() {
		return IsBusiCard;
	}
	public Double getReplyRate() {
		return ReplyRate;
	}
	public Boolean getIsOnline() {
		return IsOnline;
	}
	public GisPosition getCoord() {
		return Coord;
	}
	/**
	 * Returns the stored list reference, so edits to the returned list change this broker's data.
	 */
	public ArrayList<ServiceBuilding> getServiceBuildings() {
		return ServiceBuildings;
	}
	public ArrayList<ServiceBoard> getServiceBoards() {
		return ServiceBoards;
	}
	public void setId(Long id) {
		Id = id;
	}
	public void setStoreId(Long storeId) {
		StoreId = storeId;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public void setCompanyId(Long companyId) {
		CompanyId = companyId;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public void setServiceBoardName(String serviceBoardName) {
		ServiceBoardName = serviceBoardName;
	}
	public void setServiceBuildingName(String serviceBuildingName) {
		ServiceBuildingName = serviceBuildingName;
	}
	public void setLevel(Integer level) {
		Level = level;
	}
	public void setIsExpert(Boolean isExpert) {
		IsExpert = isExpert;
	}
	public void setIsWorkCert(Boolean isWorkCert) {
		IsWorkCert = isWorkCert;
	}
	public void setIsPhotoCert(Boolean isPhotoCert) {
		IsPhotoCert = isPhotoCert;
	}
	public void setIsCardCert(Boolean isCardCert) {
		IsCardCert = isCardCert;
	}
	public void setIsBusiCard(Boolean isBusiCard) {
		IsBusiCard = isBusiCard;
	}
	public void setReplyRate(Double replyRate) {
		ReplyRate = replyRate;
	}
	public void setIsOnline(Boolean isOnline) {
		IsOnline = isOnline;
	}
	public void setCoord(GisPosition coord) {
		Coord = coord;
	}
	public void setServiceBuildings(ArrayList<ServiceBuilding> serviceBuildings) {
		ServiceBuildings = serviceBuildings;
	}
	public void setServiceBoards(ArrayList<ServiceBoard> serviceBoards) {
		ServiceBoards = serviceBoards;
	}
	
}
