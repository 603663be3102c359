/*
 * Builds the request-posting call: the twelve fields filled by the setters are copied into the
 * inherited parameter map under their own names, and the reply is parsed as
 * GetMessageGroupResponse. Nothing is checked here, so each field left unset reaches the map as
 * null.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetMessageGroupResponse;

import java.util.Map;

/**
 * 发布求购/求租（reqType 0 求购, 1 求租），回复匹配的经纪人
 */
public class GetMessageGroupRequest extends BaseRequest<GetMessageGroupResponse> {

	private String cityName;
	private String regionCode;
	private String regionName;
	private String plateName;
	private String price;
	private String arear;
	private String houseType;
	private String custName;
	private String tel;
	/**
	 * reqType, epoX and epoY are boxed, so like the string fields they stay null until their
	 * setters run.
	 */
	private Integer reqType;
	private Double epoX;
	private Double epoY;

	/**
	 * Rewrites all twelve keys on each call, so a second call after a setter changes a field
	 * replaces the old value under the same key.
	 */
	@Override
	public Map<String, Object> getTextParams() {
		map.put("cityName", cityName);
		map.put("regionCode", regionCode);
		map.put("regionName", regionName);
		map.put("plateName", plateName);
		map.put("price", price);
		map.put("arear", arear);
		map.put("houseType", houseType);
		map.put("custName", custName);
		map.put("tel", tel);
		map.put("reqType", reqType);
		map.put("epoX", epoX);
		map.put("epoY", epoY);
		return map;
	}

	@Override
	public Class<GetMessageGroupResponse> getResponseClass() {
		return GetMessageGroupResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/req/add";
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setPlateName(String plateName) {
		this.plateName = plateName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setArear(String arear) {
		this.arear = arear;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setReqType(int reqType) {
		this.reqType = reqType;
	}

	public void setEpoX(double epoX) {
		this.epoX = epoX;
	}

	public void setEpoY(double epoY) {
		this.epoY = epoY;
	}
}
