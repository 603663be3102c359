/*
 * Serializable description of one image with its full path, file name and category title.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class BuildingImg implements Serializable {
	/**
	 * Path and FileName are set independently; nothing here derives one from the other.
	 */
	private static final long serialVersionUID = -1399958137076844862L;
	/**
	 * 完整路径
	 */
	public String Path;
	/**
	 *文件名
	 */
	public String FileName;
	/**
	 *分类名
	 */
	public String Title;
	
	public String getPath() {
		return Path;
	}
	public String getFileName() {
		return FileName;
	}
	public String getTitle() {
		return Title;
	}
	public void setPath(String path) {
		Path = path;
	}
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	public void setTitle(String title) {
		Title = title;
	}
}
