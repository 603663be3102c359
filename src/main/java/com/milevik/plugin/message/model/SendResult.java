/*
 * Reports the outcome of a send as a MsgId, a PreviousId, an IsOnline flag and an error code with
 * message text; DescribeSendResult extends it.
 */
package com.milevik.plugin.message.model;

public class SendResult {
    private long MsgId;
    private long PreviousId;
    private boolean IsOnline;
    private int ErrorCode;
    private String Msg;

    public SendResult()
    {
    }

    /**
     * Sets only the online flag and the error fields, so MsgId and PreviousId stay 0 until their
     * setters are called.
     */
    public SendResult(boolean isOnline, int errorCode, String msg)
    {
        IsOnline = isOnline;
        ErrorCode = errorCode;
        Msg = msg;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMsg() {
        return Msg;
    }

    public long getMsgId() {
        return MsgId;
    }

    public long getPreviousId() {
        return PreviousId;
    }

    public boolean isOnline() {
        return IsOnline;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setIsOnline(boolean isOnline) {
        IsOnline = isOnline;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setMsgId(long msgId) {
        MsgId = msgId;
    }

    public void setPreviousId(long previousId) {
        PreviousId = previousId;
    }
}
