/*
 * Extends BaseResultBean with a Lines list of SubwayLine, which setLines stores by reference.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class SubwayLineResultBean extends BaseResultBean {

	public ArrayList<SubwayLine> Lines;

	public ArrayList<SubwayLine> getLines() {
		return Lines;
	}

	public void setLines(ArrayList<SubwayLine> lines) {
		Lines = lines;
	}
}
