/*
 * Carries a broker's id, photo, name, phone, company, score and two pairs of position values, each
 * tagged with an @ApiField key equal to its field name, behind plain getters and setters. Every
 * field is a boxed wrapper, so any value never set stays null. Unboxing a null from getBrokerScore
 * or getHasCoordinate into a primitive throws NullPointerException, so callers doing that must
 * guard first.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

public class Broker extends Response{
@ApiField("BrokerId")
private Long BrokerId;
@ApiField("Photo")
private String Photo;
@ApiField("BrokerName")
private String BrokerName;
@ApiField("Tel")
private String Tel;
@ApiField("CompanyName")
private String CompanyName;
@ApiField("BrokerScore")
private Integer BrokerScore;
/**
 * HasCoordinate is a Boolean, not a boolean, so it can be true, false or null. Nothing here ties
 * it to the PosX/PosY or GisLat/GisLng values, which are set separately.
 */
@ApiField("HasCoordinate")
private Boolean HasCoordinate;
@ApiField("PosX")
private Long PosX;
@ApiField("PosY")
private Long PosY;
@ApiField("GisLat")
private Double GisLat;
@ApiField("GisLng")
private Double GisLng;
public Long getBrokerId() {
	return BrokerId;
}
public void setBrokerId(Long brokerId) {
	BrokerId = brokerId;
}
public String getPhoto() {
	return Photo;
}
public void setPhoto(String photo) {
	Photo = photo;
}
public String getBrokerName() {
	return BrokerName;
}
public void setBrokerName(String brokerName) {
	BrokerName = brokerName;
}
public String getTel() {
	return Tel;
}
public void setTel(String tel) {
	Tel = tel;
}
public String getCompanyName() {
	return CompanyName;
}
public void setCompanyName(String companyName) {
	CompanyName = companyName;
}
public Integer getBrokerScore() {
	return BrokerScore;
}
public void setBrokerScore(Integer brokerScore) {
	BrokerScore = brokerScore;
}
public Boolean getHasCoordinate() {
	return HasCoordinate;
}
public void setHasCoordinate(Boolean hasCoordinate) {
	HasCoordinate = hasCoordinate;
}
public Long getPosX() {
	return PosX;
}
public void setPosX(Long posX) {
	PosX = posX;
}
public Long getPosY() {
	return PosY;
}
public void setPosY(Long posY) {
	PosY = posY;
}
public Double getGisLat() {
	return GisLat;
}
public void setGisLat(Double gisLat) {
	GisLat = gisLat;
}
public Double getGisLng() {
	return GisLng;
}
public void setGisLng(Double gisLng) {
	GisLng = gisLng;
}
}
