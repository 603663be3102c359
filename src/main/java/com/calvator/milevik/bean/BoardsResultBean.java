/*
 * Wraps a list of Board entries alongside what BaseResultBean supplies; the list stays null until
 * set.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 版块返回的Json类
 */
public class BoardsResultBean extends BaseResultBean{
	public ArrayList<Board> Boards;

	public ArrayList<Board> getBoards() {
		return Boards;
	}

	public void setBoards(ArrayList<Board> boards) {
		Boards = boards;
	}
}
