/*
 * Wraps one page of followed customers together with paging totals and an error code and message,
 * so one object carries both the data and the outcome. It only stores these values and does not
 * check that TotalPage agrees with TotalCount or with the size of Customs.
 */
package com.milevik.plugin.message.model;

import java.util.List;

/**
 * 关注客户集合
 *
 */
public class AttentionCustomList {
    private List<AttentionCustom> Customs;
    private int TotalCount;
    private int TotalPage;
    private int ErrorCode;
    private String Msg;

    public AttentionCustomList()
    {

    }

    /**
     * The customs list is kept by reference, not copied, so later changes to the caller's list
     * show through getCustoms.
     */
    public AttentionCustomList(List<AttentionCustom> customs,int totalCount,int totalPage,int errorCode,String msg)
    {
        Customs = customs;
        TotalCount = totalCount;
        TotalPage = totalPage;
        ErrorCode = errorCode;
        Msg = msg;
    }

    public List<AttentionCustom> getCustoms() {
        return Customs;
    }

    public int getErrorCode() {
        return ErrorCode;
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

    public void setCustoms(List<AttentionCustom> customs) {
        Customs = customs;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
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
