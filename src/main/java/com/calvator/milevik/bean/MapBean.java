/*
 * Map query request built on CityBean, carrying the coordinate pairs SLat/SLng and ELat/ELng, a
 * Direct value, a list of subway station ids, a Size and a bus line id. All fields are boxed or a
 * list, so each one is null until set.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class MapBean extends CityBean {

	private static final long serialVersionUID = -1502851199970292851L;
    public Double SLat;
    public Double SLng;
    public Double ELat;
    public Double ELng;
    public Integer Direct;
    /**
     * Despite the singular name this is a list, so several station ids can be sent at once.
     */
    public ArrayList<Long> SubwayStationId;
    public Integer Size;
    public Long BusLineId;
	public Long getBusLineId() {
		return BusLineId;
	}
	public Integer getDirect() {
		return Direct;
	}
	public Double getELat() {
		return ELat;
	}
	public Double getELng() {
		return ELng;
	}
	public Double getSLat() {
		return SLat;
	}
	public Double getSLng() {
		return SLng;
	}
	public Integer getSize() {
		return Size;
	}
	public ArrayList<Long> getSubwayStationId() {
		return SubwayStationId;
	}
	public void setBusLineId(Long busLineId) {
		BusLineId = busLineId;
	}
	public void setDirect(Integer direct) {
		Direct = direct;
	}
	public void setELat(Double eLat) {
		ELat = eLat;
	}
	public void setELng(Double eLng) {
		ELng = eLng;
	}
	public void setSLat(Double sLat) {
		SLat = sLat;
	}
	public void setSLng(Double sLng) {
		SLng = sLng;
	}
	public void setSize(Integer size) {
		Size = size;
	}
	public void setSubwayStationId(ArrayList<Long> subwayStationId) {
		SubwayStationId = subwayStationId;
	}



}
