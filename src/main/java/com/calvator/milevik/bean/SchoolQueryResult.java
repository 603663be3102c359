/*
 * One page of school search results: PageResultBean's paging data plus the Schools list.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 学校搜索结果
 */
public class SchoolQueryResult extends PageResultBean {
	private static final long serialVersionUID = -3101727527882908677L;
	public ArrayList<School> Schools;

	public ArrayList<School> getSchools() {
		return Schools;
	}

	public void setSchools(ArrayList<School> schools) {
		Schools = schools;
	}
}
