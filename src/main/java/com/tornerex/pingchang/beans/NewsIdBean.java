/*
 * Holds a news id and type for a view-count query. It has setters only, so nothing in this class
 * reads the values back.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 查询浏览量的新闻标识
 */
public class NewsIdBean implements Serializable {
    private static final long serialVersionUID = -162953008106863444L;

    private String id;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
