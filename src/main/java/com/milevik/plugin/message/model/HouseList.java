/*
 * Groups a list of House objects under one integer Type; the list is stored by reference and
 * neither value is checked.
 */
package com.milevik.plugin.message.model;

import java.util.List;

public class HouseList {
    private int Type;
    private List<House> Houses;

    /**
     * Leaves Houses null until setHouses is called.
     */
    public  HouseList()
    {

    }

    public HouseList(int type,List<House> houses)
    {
        Type = type;
        Houses = houses;
    }

    public List<House> getHouses() {
        return Houses;
    }

    public int getType() {
        return Type;
    }

    public void setHouses(List<House> houses) {
        Houses = houses;
    }

    public void setType(int type) {
        Type = type;
    }
}
