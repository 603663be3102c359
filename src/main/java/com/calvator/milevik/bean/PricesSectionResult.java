/*
 * Result bean that pairs what BaseResultBean carries with a list of PriceSection entries,
 * reachable through a public field or its getter and setter.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class PricesSectionResult extends BaseResultBean {

    private static final long serialVersionUID = -3419709542313270665L;

    public ArrayList<PriceSection> PricesSection;

    public ArrayList<PriceSection> getPricesSection() {
        return PricesSection;
    }

    public void setPricesSection(ArrayList<PriceSection> pricesSection) {
        PricesSection = pricesSection;
    }

}
