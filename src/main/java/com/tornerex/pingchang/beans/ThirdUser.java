/*
 * One linked-account entry: openType and an isBound flag, both with setters so the binding state
 * can be changed in place.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 已绑定的第三方账号
 * openType: 1 微博，2 微信，3 QQ
 */
public class ThirdUser implements Serializable {
    private static final long serialVersionUID = -2959878643943535278L;

    private int openType;
    /**
     * Defaults to false until setBound is called.
     */
    private boolean isBound;

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }
}
