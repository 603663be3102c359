/*
 * One page of the user's published listings: PageResultBean's paging data plus the List of
 * BasePublish.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 我发布的房源
 */
public class PublishListResult extends PageResultBean {
	private static final long serialVersionUID = 4545545051961931231L;
	public ArrayList<BasePublish> List;

	public ArrayList<BasePublish> getList() {
		return List;
	}

	public void setList(ArrayList<BasePublish> list) {
		List = list;
	}
}
