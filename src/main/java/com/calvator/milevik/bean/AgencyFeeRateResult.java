/*
 * Serializable result holding a list of AgencyCompany entries next to the inherited error code and
 * message; the list stays null until set.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class AgencyFeeRateResult extends BaseResultBean {

    public ArrayList<AgencyCompany> companies;
    public static final long serialVersionUID = 3065591362264600597L;

    public ArrayList<AgencyCompany> getCompanies() {
        return companies;
    }

    public void setCompanies(ArrayList<AgencyCompany> companies) {
        this.companies = companies;
    }


}
