/*
 * Result bean carrying a list with one RegionCount per region. The getter returns the stored list
 * itself, so changes made to it change this bean.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class RegionCountResult extends BaseResultBean {
    private static final long serialVersionUID = -1286210052124609997L;
    public ArrayList<RegionCount> RegionsCount;

    public ArrayList<RegionCount> getRegionsCount() {
        return RegionsCount;
    }

    public void setRegionsCount(ArrayList<RegionCount> regionsCount) {
        RegionsCount = regionsCount;
    }

}
