/*
 * One page of an estate's images: PageResultBean's paging data plus the Imgs list, null until set.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 小区图片
 */
public class BuildingImgResult extends PageResultBean {
	private static final long serialVersionUID = 3102228744887297882L;
	public ArrayList<BuildingImg> Imgs;

	public ArrayList<BuildingImg> getImgs() {
		return Imgs;
	}

	public void setImgs(ArrayList<BuildingImg> imgs) {
		Imgs = imgs;
	}
}
