// Stand-in for the Baidu SDK class com.baidu.mapapi.search.core.CityInfo: a city suggested for an ambiguous keyword.
package com.baidu.mapapi.search.core;

public class CityInfo {

	public String city;
	public int num;
}
