/*
 * Returns one page of lease postings as SendHouse objects, together with two integer date values,
 * paging totals, and an error code with its message. TradeList has the same fields, with the list
 * under the name Trades.
 */
package com.milevik.plugin.message.model;

import java.util.List;

/**
 * 发布出租集合
 *
 */
public class LeaseList {
    private List<SendHouse> Leases;
    /**
     * ExpireDate and DisplayDate are plain ints, not date types, so whatever unit or encoding they
     * use comes from the caller.
     */
    private int ExpireDate;
    private int DisplayDate;
    private int TotalCount;
    private int TotalPage;
    private int ErrorCode;
    private String Msg;

    public LeaseList()
    {

    }

    /**
     * The parameter order puts expireDate before displayDate, while the body assigns them in the
     * other order; each still goes to its own field, so the result is the same.
     */
    public LeaseList(List<SendHouse> leases,int expireDate,int displayDate,int totalCount,int totalPage,int errorCode,String msg)
    {
        Leases = leases;
        DisplayDate = displayDate;
        ExpireDate = expireDate;
        TotalCount = totalCount;
        TotalPage = totalPage;
        ErrorCode = errorCode;
        Msg = msg;
    }

    public int getDisplayDate() {
        return DisplayDate;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public int getExpireDate() {
        return ExpireDate;
    }

    public List<SendHouse> getLeases() {
        return Leases;
    }

    public String getMsg() {
        return Msg;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setDisplayDate(int displayDate) {
        DisplayDate = displayDate;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setExpireDate(int expireDate) {
        ExpireDate = expireDate;
    }

    public void setLeases(List<SendHouse> leases) {
        Leases = leases;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }
}
