/*
 * Serializable group of Item entries under a String Type.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RoundInfo implements Serializable {

	private static final long serialVersionUID = 471006039456688765L;

	public String Type;
	public ArrayList<Item> items;

	public ArrayList<Item> getItems() {
		return items;
	}

	public String getType() {
		return Type;
	}

	public void setItems(ArrayList<Item> items) {
		// The parameter shares the field's name, so this. is required; a bare items = items would
		// only reassign the parameter.
		this.items = items;
	}

	public void setType(String type) {
		Type = type;
	}

}
