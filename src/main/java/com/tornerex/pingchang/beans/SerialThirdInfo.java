/*
 * Serializable copy of a third-party login profile. from() builds it out of a ShareSDK PlatformDb
 * by copying the user icon, id and name, and records which kind of login it came from as openType.
 */
package com.tornerex.pingchang.beans;

import cn.sharesdk.framework.PlatformDb;

import java.io.Serializable;

public class SerialThirdInfo implements Serializable {

    private static final long serialVersionUID = -8058605451055400267L;
    private String openAvatar;
    private String openId;
    private String openName;
    private int openType;

    /**
     * Returns null when db is null. openType is stored only when it is positive, so from(db, 0) or
     * from(db, -1) leaves openType at its default of 0.
     */
    public static SerialThirdInfo from(PlatformDb db, final int openType) {
        SerialThirdInfo info = null;
        if (db != null) {
            info = new SerialThirdInfo();
            info.setOpenAvatar(db.getUserIcon());
            info.setOpenId(db.getUserId());
            info.setOpenName(db.getUserName());
            if (openType > 0) {
                info.setOpenType(openType);
            }
        }
        return info;
    }

    public String getOpenAvatar() {
        return openAvatar;
    }

    public void setOpenAvatar(String openAvatar) {
        this.openAvatar = openAvatar;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenName() {
        return openName;
    }

    public void setOpenName(String openName) {
        this.openName = openName;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
