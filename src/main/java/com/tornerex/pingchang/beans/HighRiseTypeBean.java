/*
 * Holds a topic category with its type code, display name and URL. Every field has a setter, but
 * type has no getter, so nothing in this class reads it back.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 高楼互动的专题分类
 */
public class HighRiseTypeBean implements Serializable {
    private static final long serialVersionUID = -4372073554614464233L;

    private String type;
    private String typeName;
    private String typeUrl;

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }
}
