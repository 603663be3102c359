package com.calvator.milevik.model;

import com.calvator.milevik.Response;

/**
 * 发送消息的结果
 */
public class SendMessageResult extends Response {
}
