/*
 * Bundles a list of Msg items with an integer SetReadCount and an error code and message text.
 */
package com.milevik.plugin.message.model;

import java.util.List;

/**
 * 消息集合类
 *
 */
public class MsgList {
    /**
     * Msg names both the element type of this list and the String field below; in the generic
     * argument, Java resolves Msg as the type, so the field does not hide it.
     */
    private List<Msg> Messages;
    private int SetReadCount;
    private int ErrorCode;
    private String Msg;

    public MsgList()
    {
    }

    public MsgList(List<Msg> messages,int setReadCount,int errorCode,String msg)
    {
        Messages = messages;
        SetReadCount = setReadCount;
        ErrorCode = errorCode;
        Msg = msg;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public List<Msg> getMessages() {
        return Messages;
    }

    public String getMsg() {
        return Msg;
    }

    public int getSetReadCount() {
        return SetReadCount;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setMessages(List<Msg> messages) {
        Messages = messages;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setSetReadCount(int setReadCount) {
        SetReadCount = setReadCount;
    }
}
