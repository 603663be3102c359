/*
 * Wraps a single SubwayLine, rather than a list, in a BaseResultBean result.
 */
package com.calvator.milevik.bean;

public class SingleSubwayLineResultBean extends BaseResultBean {

	public SubwayLine Line;

	public SubwayLine getLine() {
		return Line;
	}

	public void setLine(SubwayLine line) {
		Line = line;
	}
	
}
