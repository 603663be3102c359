// Stand-in for the Baidu SDK class com.baidu.mapapi.map.LocationData (map SDK v2): a located point.
package com.baidu.mapapi.map;

public class LocationData {

	public double latitude;
	public double longitude;
}
