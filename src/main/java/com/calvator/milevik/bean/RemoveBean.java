/*
 * Removal request carrying a list of IDs and a type code, so one request can name several items.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class RemoveBean extends CityBean {

    private static final long serialVersionUID = -6860999299233942935L;

    /**
     * A list rather than a single ID; it may be null or empty, and the setter keeps the caller's
     * own list reference.
     */
    public ArrayList<Long> Id;

    public Integer Type;

    public ArrayList<Long> getId() {
        return Id;
    }

    public Integer getType() {
        return Type;
    }

    public void setId(ArrayList<Long> id) {
        Id = id;
    }

    public void setType(Integer type) {
        Type = type;
    }

}
