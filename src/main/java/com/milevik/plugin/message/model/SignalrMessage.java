/*
 * Holds one message for a SignalR notification: the sender's id, type and name, the platform, the
 * message type, the time as text, the message body, its MsgId and the PreviousId before it. Values
 * enter through the nine-argument constructor or the setters and are returned unchanged.
 */
package com.milevik.plugin.message.model;

/**
 * 通知signalR
 *
 */
public class SignalrMessage {
    //发送消息人的Id
    private Object From;
    //发送消息人类型
    private int FromType;
    //发送人姓名
    private String FromName;
    //发送平台类型
    private String Platform;
    //消息类型
    private int MsgType;
    //发送时间
    private String DateTime;
    //消息
    private String Msg;
    //消息ID
    private long MsgId;
    //上一个消息ID
    private long PreviousId;

    /**
     * Leaves From and every String null, both ints at 0 and both ids at 0.
     */
    public SignalrMessage() { }

    /**
     * from is typed String here, while the From field and setFrom accept any Object, so a value
     * set through setFrom may be a number or another type, and callers of getFrom must not assume
     * a String.
     */
    public SignalrMessage(String from,int fromType,String fromName,String platform,int msgType,String dateTime,String msg,long msgId,long previousId)
    {
        From = from;
        FromType = fromType;
        FromName = fromName;
        Platform = platform;
        MsgType = msgType;
        DateTime = dateTime;
        Msg = msg;
        MsgId = msgId;
        PreviousId = previousId;
    }

    public String getDateTime() {
        return DateTime;
    }

    public Object getFrom() {
        return From;
    }

    public String getFromName() {
        return FromName;
    }

    public int getFromType() {
        return FromType;
    }

    public String getMsg() {
        return Msg;
    }

    public long getMsgId() {
        return MsgId;
    }

    public int getMsgType() {
        return MsgType;
    }

    public String getPlatform() {
        return Platform;
    }

    public long getPreviousId() {
        return PreviousId;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setFrom(Object from) {
        From = from;
    }

    public void setFromName(String fromName) {
        FromName = fromName;
    }

    public void setFromType(int fromType) {
        FromType = fromType;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setMsgId(long msgId) {
        MsgId = msgId;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public void setPreviousId(long previousId) {
        PreviousId = previousId;
    }
}
