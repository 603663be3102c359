/*
 * Serializable holder of one carousel ad's name and image URL; its public fields are mirrored by
 * getters and setters.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

/**
 * 广告轮播图的一项：名称和图片地址
 */
public class ADInfo implements Serializable {
	private static final long serialVersionUID = 2671521945691753783L;
	public String Name;
	public String Url;

	public String getName() {
		return Name;
	}

	public String getUrl() {
		return Url;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
