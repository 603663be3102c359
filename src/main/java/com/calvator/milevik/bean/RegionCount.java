/*
 * Pairs a region's code and name with a count and the position of that region's centre.
 */
package com.calvator.milevik.bean;

public class RegionCount {
    public GisPosition CenterPos;
    public String Code;
    /**
     * Primitive long, so a region whose count was never set reads 0 rather than null, unlike the
     * reference-typed fields beside it.
     */
    public long Count;
    public String Name;

    public GisPosition getCenterPos() {
        return CenterPos;
    }

    public String getCode() {
        return Code;
    }

    public long getCount() {
        return Count;
    }

    public String getName() {
        return Name;
    }

    public void setCenterPos(GisPosition centerPos) {
        CenterPos = centerPos;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCount(long count) {
        Count = count;
    }

    public void setName(String name) {
        Name = name;
    }

}
