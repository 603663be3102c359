/*
 * Has the same shape as PricesSectionResult: a BaseResultBean subclass with a public PriceSection
 * list and plain accessors, but it declares no serialVersionUID.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class PricesSectionResultBean extends BaseResultBean {

    public ArrayList<PriceSection> PricesSection;

    public ArrayList<PriceSection> getPricesSection() {
        return PricesSection;
    }

    public void setPricesSection(ArrayList<PriceSection> pricesSection) {
        PricesSection = pricesSection;
    }

}
