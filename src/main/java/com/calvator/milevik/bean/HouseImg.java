/*
 * Describes one image with category, file name, path and title strings. It implements
 * Serializable, which lets HouseDetailResultBean's Imgs list be written by Java serialization.
 * Fields stay null until set, and the accessors do no path joining.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class HouseImg implements Serializable {
	/**
	 * A fixed stream id, so stored images stay readable after fields are added.
	 */
	private static final long serialVersionUID = -558323359909769147L;
	public String Category;
	public String FileName;
	public String Path;
	public String Title;

	public String getCategory() {
		return Category;
	}

	public String getFileName() {
		return FileName;
	}

	public String getPath() {
		return Path;
	}

	public String getTitle() {
		return Title;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public void setPath(String path) {
		Path = path;
	}

	public void setTitle(String title) {
		Title = title;
	}

}
