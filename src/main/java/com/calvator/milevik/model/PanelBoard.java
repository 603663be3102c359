/*
 * Reply model with a board's id, read from the key BoradId and spelled so in the getter too, and
 * its name.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

/**
 * 板块
 */
public class PanelBoard extends Response {
	@ApiField("BoradId")
	private Long BoradId;
	@ApiField("BoardName")
	private String BoardName;

	public Long getBoradId() {
		return BoradId;
	}

	public String getBoardName() {
		return BoardName;
	}
}
