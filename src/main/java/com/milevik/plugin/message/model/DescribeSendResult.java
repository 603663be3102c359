/*
 * Extends SendResult with an AgentDescroption, so the send outcome and the broker details come
 * back together.
 */
package com.milevik.plugin.message.model;

/**
 * 自我描述发送结果
 *
 */
public class DescribeSendResult extends SendResult {
    //经纪人信息
    private AgentDescroption Info;

    public DescribeSendResult()
    {

    }

    public AgentDescroption getInfo() {
        return Info;
    }

    public void setInfo(AgentDescroption info) {
        Info = info;
    }
}
