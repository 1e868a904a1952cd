/*
 * Wraps the unread message count in a single read-only int field.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class MessageStateBean implements Serializable {
    private static final long serialVersionUID = -1096801002856107724L;

    private int count;

    public int getCount() {
        return count;
    }
}
