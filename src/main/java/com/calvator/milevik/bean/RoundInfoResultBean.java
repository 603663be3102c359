/*
 * Adds a RoundInfos list to BaseResultBean; each RoundInfo holds a Type and its items, and the
 * setter keeps the caller's list.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class RoundInfoResultBean extends BaseResultBean {

	private static final long serialVersionUID = 4258616741265510163L;
	public ArrayList<RoundInfo> RoundInfos;

	public ArrayList<RoundInfo> getRoundInfos() {
		return RoundInfos;
	}

	public void setRoundInfos(ArrayList<RoundInfo> roundInfos) {
		RoundInfos = roundInfos;
	}
}
