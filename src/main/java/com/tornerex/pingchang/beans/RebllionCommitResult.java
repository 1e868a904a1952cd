/*
 * Carries the infoId returned after a submission; it is read-only, with no setter.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 投稿/问政提交的返回结果
 */
public class RebllionCommitResult implements Serializable {
    private static final long serialVersionUID = -4412118045929824510L;

    private String infoId;

    public String getInfoId() {
        return infoId;
    }
}
