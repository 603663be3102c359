/*
 * Lets a caller fill a SearchParams through setMap, which stores that very map as its params.
 */
package com.calvator.milevik.base;

import java.util.HashMap;

/**
 * 计算结果的参数表，与SearchParams一样放在"values"中传给结果页
 */
public class SerializableMap extends SearchParams {

	private static final long serialVersionUID = -6817415939212843127L;

	public void setMap(HashMap<String, String> map) {
		setValues(map);
	}

}
