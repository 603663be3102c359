/*
 * Carries one Data list of KeyValuePair entries from the reply, with a single getter and setter
 * and no other fields.
 */
package com.calvator.milevik.response;

import com.calvator.milevik.Response;
import com.calvator.milevik.model.KeyValuePair;
import com.calvator.milevik.parser.ApiField;

import java.util.List;

public class GetDialogTypeCountResponse extends Response {
	@ApiField("Data")
	private List<KeyValuePair> Data;

	public List<KeyValuePair> getData() {
		return Data;
	}

	public void setData(List<KeyValuePair> data) {
		Data = data;
	}

}
