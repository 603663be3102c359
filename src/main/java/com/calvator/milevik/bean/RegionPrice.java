/*
 * Price statistics for one region, keyed by region code and name. It is Serializable and its
 * numbers are primitives, so any value never set reads 0 rather than null.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class RegionPrice implements Serializable {

    /**
     * Java serialization checks this constant when reading an instance back, so keep it fixed for
     * earlier serialized forms to load.
     */
    private static final long serialVersionUID = 6508618261367693017L;
    /** 当月在售二手房均价 */
    public float HangPriceAvg;

    /** 上月同比 */
    public float HangPriceAvgGrowth;
    /** 出租案例数 */
    public long LeaseCount;

    /** 所属区域的编码 */
    public String RegionCode;
    /** 所属区域的名字 */
    public String RegionName;

    /** 二手房成交案例数 */
    public long TradeCount;

    public float getHangPriceAvg() {
        return HangPriceAvg;
    }

    /**
     * Returns the stored float unchanged; no scaling or rounding happens here, so the caller gets
     * exactly what setHangPriceAvgGrowth received.
     */
    public float getHangPriceAvgGrowth() {
        return HangPriceAvgGrowth;
    }

    public long getLeaseCount() {
        return LeaseCount;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public String getRegionName() {
        return RegionName;
    }

    public long getTradeCount() {
        return TradeCount;
    }

    public void setHangPriceAvg(float hangPriceAvg) {
        HangPriceAvg = hangPriceAvg;
    }

    public void setHangPriceAvgGrowth(float hangPriceAvgGrowth) {
        HangPriceAvgGrowth = hangPriceAvgGrowth;
    }

    public void setLeaseCount(long leaseCount) {
        LeaseCount = leaseCount;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public void setTradeCount(long tradeCount) {
        TradeCount = tradeCount;
    }

}
