/*
 * Paged result that carries the collected Lease items in the public Leases list; the getter and
 * setter read and write that same field.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.PageResultBean;
import java.util.ArrayList;

/**
 * 我收藏的租房
 */
public class LeaseCollectorListResult extends PageResultBean {
	private static final long serialVersionUID = -3179840925202370096L;
	public ArrayList<Lease> Leases;

	public ArrayList<Lease> getLeases() {
		return Leases;
	}

	public void setLeases(ArrayList<Lease> leases) {
		Leases = leases;
	}
}
