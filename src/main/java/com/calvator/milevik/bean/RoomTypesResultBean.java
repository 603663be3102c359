/*
 * Result bean carrying a list of RoomType entries, exposed through a public field and plain
 * accessors.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class RoomTypesResultBean extends BaseResultBean {

    public ArrayList<RoomType> RoomTypes;

    public ArrayList<RoomType> getRoomTypes() {
        return RoomTypes;
    }

    public void setRoomTypes(ArrayList<RoomType> roomTypes) {
        RoomTypes = roomTypes;
    }

}
