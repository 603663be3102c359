/*
 * Data record for one broker: its id, company and store ids and names, name, phone and photo
 * strings, a coordinate, status flags, level, reply rate, and the boards and buildings it serves.
 * Every field is public, and every accessor is a plain read or write with no checks or copying.
 * Each number and flag uses a boxed type, so any of them can be null when the source left it out.
 * Unboxing such a value in a caller throws NullPointerException.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class AttentionBroker {

    public Long CompanyId;

    public String CompanyName;

    public GisPosition Coord;

    public Long Id;

    /**
     * The five Is flags have three states: true, false, and null when unset;
     * Boolean.TRUE.equals(flag) tests one without risking an unboxing error.
     */
    public Boolean IsBusiCard;

    public Boolean IsCardCert;

    public Boolean IsExpert;

    public Boolean IsOnline;

    public Boolean IsPhotoCert;

    public Boolean IsWorkCert;

    public Integer Level;

    public String Name;

    public String Phone;

    public String Photo;

    /**
     * No range is enforced for the rate; it is stored exactly as given.
     */
    public Double ReplyRate;

    /**
     * ServiceBoardName is kept apart from ServiceBoards, and nothing here keeps the name in step
     * with the list; the same holds for ServiceBuildingName and ServiceBuildings.
     */
    public String ServiceBoardName;

    public ArrayList<ServiceBoard> ServiceBoards;

    public String ServiceBuildingName;

    public ArrayList<ServiceBuilding> ServiceBuildings;

    public Long StoreId;

    public String StoreName;

    public Long getCompanyId() {
        return CompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public GisPosition getCoord() {
        return Coord;
    }

    public Long getId() {
        return Id;
    }

    public Boolean getIsBusiCard() {
        return IsBusiCard;
    }

    public Boolean getIsCardCert() {
        return IsCardCert;
    }

    public Boolean getIsExpert() {
        return IsExpert;
    }

    public Boolean getIsOnline() {
        return IsOnline;
    }

    public Boolean getIsPhotoCert() {
        return IsPhotoCert;
    }

    public Boolean getIsWorkCert() {
        return IsWorkCert;
    }

    public Integer getLevel() {
        return Level;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPhoto() {
        return Photo;
    }

    public Double getReplyRate() {
        return ReplyRate;
    }

    public String getServiceBoardName() {
        return ServiceBoardName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this record.
     */
    public ArrayList<ServiceBoard> getServiceBoards() {
        return ServiceBoards;
    }

    public String getServiceBuildingName() {
        return ServiceBuildingName;
    }

    public ArrayList<ServiceBuilding> getServiceBuildings() {
        return ServiceBuildings;
    }

    public Long getStoreId() {
        return StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }

    /**
     * Setters take null as well, which puts a field back into the unset state.
     */
    public void setCompanyId(Long CompanyId) {
        this.CompanyId = CompanyId;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setCoord(GisPosition Coord) {
        this.Coord = Coord;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setIsBusiCard(Boolean IsBusiCard) {
        this.IsBusiCard = IsBusiCard;
    }

    public void setIsCardCert(Boolean IsCardCert) {
        this.IsCardCert = IsCardCert;
    }

    public void setIsExpert(Boolean IsExpert) {
        this.IsExpert = IsExpert;
    }

    public void setIsOnline(Boolean IsOnline) {
        this.IsOnline = IsOnline;
    }

    public void setIsPhotoCert(Boolean IsPhotoCert) {
        this.IsPhotoCert = IsPhotoCert;
    }

    public void setIsWorkCert(Boolean IsWorkCert) {
        this.IsWorkCert = IsWorkCert;
    }

    public void setLevel(Integer Level) {
        this.Level = Level;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public void setReplyRate(Double ReplyRate) {
        this.ReplyRate = ReplyRate;
    }

    public void setServiceBoardName(String ServiceBoardName) {
        this.ServiceBoardName = ServiceBoardName;
    }

    public void setServiceBoards(ArrayList<ServiceBoard> ServiceBoards) {
        this.ServiceBoards = ServiceBoards;
    }

    public void setServiceBuildingName(String ServiceBuildingName) {
        this.ServiceBuildingName = ServiceBuildingName;
    }

    public void setServiceBuildings(ArrayList<ServiceBuilding> ServiceBuildings) {
        this.ServiceBuildings = ServiceBuildings;
    }

    public void setStoreId(Long StoreId) {
        this.StoreId = StoreId;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

}
