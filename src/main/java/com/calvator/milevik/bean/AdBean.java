/*
 * Adds an AdCode string and an IsShowHtml flag to what CityBean holds; the fields are public, and
 * the accessors only read and write them.
 */
package com.calvator.milevik.bean;

public class AdBean extends CityBean{

    public String AdCode;

    public boolean IsShowHtml;

    public String getAdCode() {
        return AdCode;
    }

    public boolean isIsShowHtml() {
        return IsShowHtml;
    }

    public void setAdCode(String AdCode) {
        this.AdCode = AdCode;
    }

    public void setIsShowHtml(boolean IsShowHtml) {
        this.IsShowHtml = IsShowHtml;
    }
}
