/*
 * One reply, with its date and content held as read-only strings.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 问政的回复
 */
public class Reply implements Serializable {
    private static final long serialVersionUID = -3648227591922725695L;

    /**
     * The date is kept as the raw string; nothing here parses it.
     */
    private String replyDate;
    private String replyContent;

    public String getReplyDate() {
        return replyDate;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
