/*
 * Public fields for a message's id, recipient and text body.
 */
package com.yuntongxun.ecsdk;

/**
 * 一条聊天消息：接收方（账号或群组）和文本内容
 */
public class ECMessage {
    public String msgId;
    public String to;
    public String body;
}
