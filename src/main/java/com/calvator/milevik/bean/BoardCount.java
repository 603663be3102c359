/*
 * Named item with a GisPosition centre and a count. Count is a primitive long that reads 0 when
 * never set, while Id is a boxed Long that stays null; the accessors only read and write.
 */
package com.calvator.milevik.bean;

public class BoardCount {

    public GisPosition CenterPos;

    public long Count;

    public Long Id;

    public String Name;

    public GisPosition getCenterPos() {
        return CenterPos;
    }

    public long getCount() {
        return Count;
    }

    public Long getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setCenterPos(GisPosition CenterPos) {
        this.CenterPos = CenterPos;
    }

    public void setCount(long Count) {
        this.Count = Count;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
