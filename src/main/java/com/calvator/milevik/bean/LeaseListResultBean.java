/*
 * One page of lease listings: PageResultBean's paging data plus the List of leases.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 租房列表
 */
public class LeaseListResultBean extends PageResultBean {
	private static final long serialVersionUID = -533446135244924212L;
	public ArrayList<Lease> List;

	public ArrayList<Lease> getList() {
		return List;
	}

	public void setList(ArrayList<Lease> list) {
		List = list;
	}
}
