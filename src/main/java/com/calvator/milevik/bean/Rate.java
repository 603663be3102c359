/*
 * Plain holder for loan settings: commercial and provident-fund interest rates and the allowed
 * range of loan years. The fields are primitives, so a fresh instance reads 0 for each rate and
 * year, and the setters store values as given.
 */
package com.calvator.milevik.bean;

/**
 * 利率等基础信息
 * 
 */
public class Rate {
    /** 商业贷利率 */
    public float BizRate;

    /** 能贷款的最大年限 */
    public int MaxYear;

    /** 能贷款的最小年限 */
    public int MinYear;

    /** 公积金利率 */
    public float ProvidentRate;

    public float getBizRate() {
        return BizRate;
    }

    public int getMaxYear() {
        return MaxYear;
    }

    public int getMinYear() {
        return MinYear;
    }

    public float getProvidentRate() {
        return ProvidentRate;
    }

    public void setBizRate(float bizRate) {
        BizRate = bizRate;
    }

    public void setMaxYear(int maxYear) {
        MaxYear = maxYear;
    }

    public void setMinYear(int minYear) {
        MinYear = minYear;
    }

    public void setProvidentRate(float providentRate) {
        ProvidentRate = providentRate;
    }

}
