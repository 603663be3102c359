/*
 * Result holding the list of LeaseWay options. Unlike most beans here, its field name starts
 * lowercase, as leaseWays.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class LeaseWayResultBean extends BaseResultBean {
	public ArrayList<LeaseWay> leaseWays;

	public ArrayList<LeaseWay> getLeaseWays() {
		return leaseWays;
	}

	public void setLeaseWays(ArrayList<LeaseWay> leaseWays) {
		this.leaseWays = leaseWays;
	}

}
