/*
 * One page of messages: the total page count pageAll, the current pageIndex and that page's
 * MessageInfo list, all read-only.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表(分页)
 */
public class MessageListVo implements Serializable {
    private static final long serialVersionUID = -1863813917438894439L;

    private int pageAll;
    private int pageIndex;
    private List<MessageInfo> msgList;

    public int getPageAll() {
        return pageAll;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<MessageInfo> getMsgList() {
        return msgList;
    }
}
