/*
 * Reply model with two nullable Integers read from the JSON keys Key and Value; a missing key
 * leaves null, not zero.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

/**
 * 键值对，如按会话类型统计的未读数
 */
public class KeyValuePair extends Response {
	@ApiField("Key")
	private Integer Key;
	@ApiField("Value")
	private Integer Value;

	public Integer getKey() {
		return Key;
	}

	public Integer getValue() {
		return Value;
	}
}
