/*
 * Data holder for one broker record: identity, name, phone, photo, company and level, plus the
 * boards and buildings it serves. These are given both as a single name string and as a String
 * array. Getters return the stored references directly, so an array read through getServiceBoards
 * is the same object the bean holds.
 */
package com.calvator.milevik.bean.collector;

public class Broker {

	 public String CompanyName;

     public Long Id;
     public Integer Level;
     public String Name;
     /**
      * Unlike the other fields this one is private, so code outside the class reaches it only
      * through getNewId and setNewId. It is kept separate from Id.
      */
     private Long NewId;
     public String Phone;
     public String Photo;
     public String ServiceBoardName;
     public String[] ServiceBoards;
     public String ServiceBuildingName;
     public String[] ServiceBuildings;
	public String getCompanyName() {
		return CompanyName;
	}
	public Long getId() {
		return Id;
	}
	public Integer getLevel() {
		return Level;
	}
	public String getName() {
		return Name;
	}
	public Long getNewId() {
		return NewId;
	}
	public String getPhone() {
		return Phone;
	}
	public String getPhoto() {
		return Photo;
	}
	public String getServiceBoardName() {
		return ServiceBoardName;
	}
	public String[] getServiceBoards() {
		return ServiceBoards;
	}
	public String getServiceBuildingName() {
		return ServiceBuildingName;
	}
	public String[] getServiceBuildings() {
		return ServiceBuildings;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public void setId(Long id) {
		Id = id;
	}
	public void setLevel(Integer level) {
		Level = level;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setNewId(Long newId) {
		NewId = newId;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setServiceBoardName(String serviceBoardName) {
		ServiceBoardName = serviceBoardName;
	}
	public void setServiceBoards(String[] serviceBoards) {
		ServiceBoards = serviceBoards;
	}
	public void setServiceBuildingName(String serviceBuildingName) {
		ServiceBuildingName = serviceBuildingName;
	}
	public void setServiceBuildings(String[] serviceBuildings) {
		ServiceBuildings = serviceBuildings;
	}
}
