/*
 * Serializable holder for one node parsed from an HTML body: the type code is set at construction
 * and can be changed later, while src and text start null and are filled through their setters.
 */
package com.briberen.generalibrary.beans;

import java.io.Serializable;

/**
 * HTML 正文解析出的节点
 * type: 0、1 文字段落，2 图片，3 及以上为视频等
 */
public class HtmlNodeItem implements Serializable {
    private static final long serialVersionUID = 2598032404429509722L;

    private int type;
    private String src;
    private String text;

    public HtmlNodeItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
