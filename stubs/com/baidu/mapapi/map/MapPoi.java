// Stand-in for the Baidu SDK class com.baidu.mapapi.map.MapPoi: a place label on the base map. The stand-in draws no
// base map, so onMapPoiClick is never called.
package com.baidu.mapapi.map;

public final class MapPoi {
}
