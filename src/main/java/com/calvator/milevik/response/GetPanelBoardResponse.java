/*
 * Reads a list of PanelBoard items bound to the key named default, not to a key matching the field
 * name boards.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.PanelBoard;
import com.calvator.milevik.parser.ApiField;

import java.util.List;

public class GetPanelBoardResponse extends Response {

	@ApiField("default")
	private List<PanelBoard> boards;

	public List<PanelBoard> getBoards() {
		return boards;
	}

	public void setBoards(List<PanelBoard> boards) {
		this.boards = boards;
	}

}
