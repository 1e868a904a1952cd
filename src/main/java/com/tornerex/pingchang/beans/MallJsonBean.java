/*
 * Holds the url, json and ptype strings passed from a mall page's script call; all three are
 * read-only.
 */
package com.tornerex.pingchang.beans;

/**
 * 商城页面 JS 调用携带的数据
 */
public class MallJsonBean {
    private String url;
    private String json;
    private String ptype;

    public String getUrl() {
        return url;
    }

    public String getJson() {
        return json;
    }

    public String getPtype() {
        return ptype;
    }

    public String toAllString() {
        // Wraps each field in single quotes; a null field prints as null.
        return "MallJsonBean{" +
                "url='" + url + '\'' +
                ", json='" + json + '\'' +
                ", ptype='" + ptype + '\'' +
                '}';
    }
}
