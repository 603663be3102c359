/*
 * Pairs a company Title with a list of Fee items, held in public fields behind plain pass-through
 * accessors.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class AgencyCompany {


    public ArrayList<Fee> Items;
    public String Title;//公司名称;

    public ArrayList<Fee> getItems() {
        return Items;
    }

    public String getTitle() {
        return Title;
    }

    public void setItems(ArrayList<Fee> Items) {
        this.Items = Items;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }


}
