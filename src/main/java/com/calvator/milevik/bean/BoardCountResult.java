/*
 * Result holder that adds a list of BoardCount entries to the fields inherited from
 * BaseResultBean.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class BoardCountResult extends BaseResultBean {
	private static final long serialVersionUID = -1945628973827343431L;
	public ArrayList<BoardCount> BoardsCount;
	public ArrayList<BoardCount> getBoardsCount() {
		return BoardsCount;
	}
	public void setBoardsCount(ArrayList<BoardCount> boardsCount) {
		BoardsCount = boardsCount;
	}
}
