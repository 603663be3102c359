/*
 * Login result adding the user's city domain and city name, user name, photo, agent name, customer
 * type and internal customer id to BaseResultBean. Every field is public with plain accessors, so
 * a value that was set is read back unchanged.
 */
package com.calvator.milevik.bean;

/**
 * 登录结果类
 * 
 * @ClassName: LoginResult
 */
public class LoginResult extends BaseResultBean {

	private static final long serialVersionUID = -8637649151204804388L;

	public String CityDomain;// 城市域名
	public String CityName;// 城市全称
	public String CustName;// 用户姓名
	public String Photo;// 用户头像
	public String ObjectName;// 用户经纪人名
	/**
	 * Because it is boxed, CustType is null when never set, so a switch or comparison on the
	 * listed codes must check null first.
	 */
	public Integer CustType;// 1.经纪人，2.城市经理，3.开发商，4.总部，5.促销人员，6.专采，7.集团副总裁与副总裁，8.下载注册类型，9.新房注册类型
	public Long CustId;// 内网用户Id

	public String getCityDomain() {
		return CityDomain;
	}

	public String getCityName() {
		return CityName;
	}

	public Long getCustId() {
		return CustId;
	}

	public String getCustName() {
		return CustName;
	}

	public Integer getCustType() {
		return CustType;
	}

	public String getObjectName() {
		return ObjectName;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setCityDomain(String CityDomain) {
		this.CityDomain = CityDomain;
	}

	public void setCityName(String CityName) {
		this.CityName = CityName;
	}

	public void setCustId(Long CustId) {
		this.CustId = CustId;
	}

	public void setCustName(String CustName) {
		this.CustName = CustName;
	}

	public void setCustType(Integer CustType) {
		this.CustType = CustType;
	}

	public void setObjectName(String ObjectName) {
		this.ObjectName = ObjectName;
	}

	public void setPhoto(String Photo) {
		this.Photo = Photo;
	}
}
