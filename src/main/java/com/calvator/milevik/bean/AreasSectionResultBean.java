/*
 * Result bean whose payload is a list of AreaSection entries, next to the error code and message
 * inherited from BaseResultBean.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class AreasSectionResultBean extends BaseResultBean {

    public ArrayList<AreaSection> AreasSection;

    private static final long serialVersionUID = -5726235448231161272L;

    public ArrayList<AreaSection> getAreasSection() {
        return AreasSection;
    }

    public void setAreasSection(ArrayList<AreaSection> AreasSection) {
        this.AreasSection = AreasSection;
    }

}
