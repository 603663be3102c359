/*
 * Process-wide device size array; null until some code assigns it.
 */
package com.calvator.milevik.utils;

public class Config {
	public static int[] deviceWidthHeight = null;
}
