/*
 * Wraps the list of Reply entries for one item; the list is read-only and stays null until
 * assigned.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 问政的回复详情
 */
public class ReplyDetail implements Serializable {
    private static final long serialVersionUID = 2865639970717476521L;

    private List<Reply> reply;

    public List<Reply> getReply() {
        return reply;
    }
}
