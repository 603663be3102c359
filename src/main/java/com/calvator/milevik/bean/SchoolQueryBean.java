/*
 * School search request: CityListBean fields plus the keyword to match.
 */
package com.calvator.milevik.bean;

/**
 * 学校搜索
 */
public class SchoolQueryBean extends CityListBean {
	private static final long serialVersionUID = -1295574776892591065L;
	public String Keyword;

	public String getKeyword() {
		return Keyword;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}
}
