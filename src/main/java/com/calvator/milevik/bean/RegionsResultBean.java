/*
 * Result bean returning the list of administrative regions, through a public field and plain
 * accessors.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class RegionsResultBean extends BaseResultBean {

    public ArrayList<Region> Regions;

    public ArrayList<Region> getRegions() {
        return Regions;
    }

    public void setRegions(ArrayList<Region> regions) {
        Regions = regions;
    }

}
