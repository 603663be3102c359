/*
 * Returns one page of SendHouse postings under the name Trades, together with two integer date
 * values, paging totals, and an error code with its message, matching LeaseList field for field.
 */
package com.milevik.plugin.message.model;

import java.util.List;

/**
 * 发布出售集合
 *
 */
public class TradeList {
    /**
     * The list is stored by reference, not copied, so a caller that keeps and edits it changes
     * what getTrades returns.
     */
    private List<SendHouse> Trades;
    private int ExpireDate;
    private int DisplayDate;
    private int TotalCount;
    private int TotalPage;
    private int ErrorCode;
    private String Msg;

    public TradeList()
    {

    }

    /**
     * Parameters run trades, expireDate, displayDate, totalCount, totalPage, errorCode, msg; the
     * five values after the list are all int, so passing them out of order compiles without error.
     */
    public TradeList(List<SendHouse> trades,int expireDate,int displayDate,int totalCount,int totalPage,int errorCode,String msg)
    {
        Trades = trades;
        ExpireDate = expireDate;
        DisplayDate = displayDate;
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

    public String getMsg() {
        return Msg;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public List<SendHouse> getTrades() {
        return Trades;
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

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }

    public void setTrades(List<SendHouse> trades) {
        Trades = trades;
    }
}
