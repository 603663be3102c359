/*
 * Holds six float amounts under their own short names, each with a plain getter and setter;
 * nothing here sums them or relates them.
 */
package com.calvator.milevik.bean;

public class SfjsBean {

	/**
	 * Primitive floats default to 0.0f and keep about seven significant digits, so 1234567.8 is
	 * stored as 1234567.75.
	 */
	public float cqsxf;
	public float gzf;
	public float mmsxf;
	public float qs;	
	public float yhs;
	public float zj;
	public float getCqsxf() {
		return cqsxf;
	}
	public float getGzf() {
		return gzf;
	}
	public float getMmsxf() {
		return mmsxf;
	}
	public float getQs() {
		return qs;
	}
	public float getYhs() {
		return yhs;
	}
	public float getZj() {
		return zj;
	}
	public void setCqsxf(float cqsxf) {
		this.cqsxf = cqsxf;
	}
	public void setGzf(float gzf) {
		this.gzf = gzf;
	}
	public void setMmsxf(float mmsxf) {
		this.mmsxf = mmsxf;
	}
	public void setQs(float qs) {
		this.qs = qs;
	}
	public void setYhs(float yhs) {
		this.yhs = yhs;
	}
	public void setZj(float zj) {
		this.zj = zj;
	}

	
}
