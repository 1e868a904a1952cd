/*
 * One message with an id, content, date string and read status. status is the only field with a
 * setter, so a message can be marked read locally.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 消息
 * status 为 1 时已读
 */
public class MessageInfo implements Serializable {
    private static final long serialVersionUID = -2561699438025225930L;

    private String msgId;
    private String content;
    private String date;
    private int status;

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
