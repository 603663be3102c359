/*
 * Result bean holding the list of per-region price records.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 各个区域的均价信息
 * 
 */
public class RegionPriceResult extends BaseResultBean {

    private static final long serialVersionUID = 994359721334883736L;

    /**
     * Set to null explicitly, which matches the default, so the getter returns null until
     * setRegionPrices supplies a list.
     */
    public ArrayList<RegionPrice> RegionPrices = null;

    public ArrayList<RegionPrice> getRegionPrices() {
        return RegionPrices;
    }

    public void setRegionPrices(ArrayList<RegionPrice> regionPrices) {
        RegionPrices = regionPrices;
    }

}
