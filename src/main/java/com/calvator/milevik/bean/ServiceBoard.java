/*
 * Serializable triple of a Long BoardId, a Name and a String RegionCode; SimpleResult keeps a list
 * of these in ServiceBoards. The accessors read and write the public fields as they are.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class ServiceBoard implements Serializable {
	private static final long serialVersionUID = 8382142803106638033L;
	public Long BoardId;
	public String Name;
	public String RegionCode;
	
	public Long getBoardId() {
		return BoardId;
	}
	public String getName() {
		return Name;
	}
	public String getRegionCode() {
		return RegionCode;
	}
	public void setBoardId(Long boardId) {
		BoardId = boardId;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
	
	
}
