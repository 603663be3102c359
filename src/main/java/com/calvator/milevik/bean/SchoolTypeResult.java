/*
 * Extends BaseResultBean with a Types list of SchoolType; the setter stores the given list
 * reference.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class SchoolTypeResult extends BaseResultBean {
	private static final long serialVersionUID = 6881494811558443509L;
	
	
	public ArrayList<SchoolType> Types;

	public ArrayList<SchoolType> getTypes() {
		return Types;
	}

	public void setTypes(ArrayList<SchoolType> types) {
		Types = types;
	}

}
