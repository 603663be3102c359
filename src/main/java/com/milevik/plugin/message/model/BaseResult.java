/*
 * Pairs an integer error code with a message text, the two values that SessionInfoResult inherits.
 */
package com.milevik.plugin.message.model;

/**
 * 基本返回类
 *
 */
public class BaseResult {
    //错误代码
    private int ErrorCode;
    //错误信息描述
    private String Msg;

    /**
     * Leaves ErrorCode at 0 and Msg null.
     */
    public BaseResult()
    {
    }

    public BaseResult(int errorCode, String msg)
    {
        ErrorCode = errorCode;
        Msg = msg;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMsg() {
        return Msg;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

}
