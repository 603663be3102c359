/*
 * Extends BaserCollectorBean with one nested Lease record, null until setLeaseInfo is called.
 */
package com.calvator.milevik.bean.collector;

public class LeaseCollectorBean extends BaserCollectorBean {

	private static final long serialVersionUID = -3410356240944450618L;
	public Lease LeaseInfo;
	
	public Lease getLeaseInfo() {
		return LeaseInfo;
	}
	public void setLeaseInfo(Lease leaseInfo) {
		LeaseInfo = leaseInfo;
	}
	
}
