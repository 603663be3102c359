/*
 * Result bean carrying a list of Ad next to the error code and message it inherits; serializing it
 * also serializes each element of the list.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class AdResultBean extends BaseResultBean {

    public ArrayList<Ad> Ads;

    private static final long serialVersionUID = 5287319842947948934L;

    public ArrayList<Ad> getAds() {
        return Ads;
    }

    public void setAds(ArrayList<Ad> Ads) {
        this.Ads = Ads;
    }

}
