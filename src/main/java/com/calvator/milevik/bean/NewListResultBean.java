/*
 * One page of new houses: the ArrayList of New entries sits beside the TotalCount and TotalPage
 * values inherited from PageResultBean.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 
 * 新房列表数据
 * 
 * @ClassName: NewListResultBean
 */
public class NewListResultBean extends PageResultBean {

	private static final long serialVersionUID = 690266647649337546L;
	public ArrayList<New> List;

	public ArrayList<New> getList() {
		return List;
	}

	public void setList(ArrayList<New> list) {
		List = list;
	}

}
