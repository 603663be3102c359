/*
 * Pairs a Label with a Section string; the fields are public and the accessors add no checks.
 */
package com.calvator.milevik.bean;

public class AreaSection {

    public String Label;

    public String Section;

    public String getLabel() {
        return Label;
    }

    public String getSection() {
        return Section;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public void setSection(String Section) {
        this.Section = Section;
    }

}
